/*
 * Pager adapter with four women's ranking pages: batsmen, bowlers, all-rounders and teams, in that
 * order. getItem builds a new fragment on each call, and FragmentStatePagerAdapter saves and
 * destroys those fragments as pages move.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class IccRankingWomanPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public IccRankingWomanPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 3 falls back to a new batsmen fragment, while getPageTitle
        // returns null there; getCount keeps the pager within range.
        if (position == 0) {
            return new WomanBatsmanFragment();
        } else if (position == 1) {
            return new  WomenBowlersFragment();
        } else if (position == 2) {
            return new  WomenAllRoundersFragment();
        } else if (position == 3) {
            return new  WomenTeamsFragment();
        } else
            return new WomanBatsmanFragment();

    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {

        if(position == 0)
        {
            return "Batsmen";
        }
        else if(position == 1)
        {
            return "Bowlers";
        }else if(position == 2)
        {
            return "All Rounders";
        }  else if(position == 3)
        {
            return "Teams";
        }
        else
        {
            return null;
        }
    }
}
