package unnamed;

/**
 * One team's row of a point table: rank, name, matches, won, lost, tied, no result, points and
 * net run rate, as the server sends them.
 */
public class TeamStanding {

    private final String[] cells;

    public TeamStanding(String position, String name, String matches, String won, String lost,
                        String tied, String noResult, String points, String netRunRate) {
        cells = new String[]{position, name, matches, won, lost, tied, noResult, points, netRunRate};
    }

    /** The row's values in column order. */
    public String[] getCells() {
        // Returns the array itself, not a copy; a caller's changes show in later binds.
        return cells;
    }
}
