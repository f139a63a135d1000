/*
 * A two-page pager for the match details screen. Position 1 gives the scorecard and any other
 * position gives the live score, while titles are null outside 0 and 1.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager of the match details screen: the live score, then the scorecard.
 */
public class DetailsScorePagerAdapter extends FragmentStatePagerAdapter {

    public DetailsScorePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a new fragment on each call; FragmentStatePagerAdapter calls getItem only when
        // it needs to create a page.
        if (position == 1) {
            return new ScoreCardFragment();
        } else
            return new LiveScoreFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Live";
        } else if (position == 1) {
            return "Scorecard";
        } else {
            return null;
        }
    }
}
