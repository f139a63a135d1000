/*
 * A four-page pager of ranking lists, giving batsmen, bowlers, all-rounders and teams at positions
 * 0 to 3, each with a matching tab title.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class IccRankingManPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public IccRankingManPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 3 falls back to the batsmen list, though getCount keeps the
        // pager within that range.
        if (position == 0) {
            return new BatsmanListFragment();
        } else if (position == 1) {
            return new BowlersFragment();
        } else if (position == 2) {
            return new AllRoundersFragment();
        } else if (position == 3) {
            return new TeamsFragment();
        } else
            return new BatsmanListFragment();

    }

    @Override
    public int getCount() {
        // getItem and getPageTitle each cover exactly four positions. Raising this count without
        // adding cases gives the extra pages a batsmen fragment and a null title.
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
