/*
 * Supplies a three-page pager with info, batting and bowling pages, creating a new fragment for
 * each position and returning a matching tab title.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class CricketPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter
{
    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return new InfoFragment();
        } else if (position == 1) {
            return new PlayerBattingFragment();
        }else if (position == 2) {
            return new PlayerBowlingInfoFragment();
        }
        else {
            // Positions outside 0 to 2 fall back to the info page, though getCount reports only
            // three pages.
            return new InfoFragment();
        }
    }

    public CricketPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must stay in step with the branches in getItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {

            return "Info";
        } else if (position == 1) {
            return "Batting";
        } else if (position == 2){
            return "Bowling";
        } else {
            // Positions outside 0 to 2 get no title.
            return null;
        }
    }
}
