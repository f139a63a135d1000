package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Pager with three fixed pages: info, batting and bowling.
 */
public class CricketPagerAdapter extends androidx.fragment.app.s
{
    @Override
    public Fragment p(int position) {

        if (position == 0) {
            return new InfoFragment();
        } else if (position == 1) {
            return new BattingFragment();
        }else if (position == 2) {
            return new BowlingFragment();
        }
        else {
            // Positions outside 0 to 2 fall back to the info page, while the title for those
            // positions is null.
            return new InfoFragment();
        }
    }

    public CricketPagerAdapter(androidx.fragment.app.n fm) {
        super(fm);
    }

    @Override
    public int c() {
        return 3;
    }

    @Override
    public CharSequence e(int position) {
        if (position == 0) {

            return "Info";
        } else if (position == 1) {
            return "Batting";
        } else if (position == 2){
            return "Bowling";
        } else {
            return null;
        }
    }
}
