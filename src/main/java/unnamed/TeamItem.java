package unnamed;

/**
 * One row of a team ranking: the rank ("id"), the team, its rating and its points.
 */
public class TeamItem {

    /**
     * All fields are text as received; the shown rank is the id field, not a number the app works
     * out.
     */
    private String id, team, rating, point;

    public TeamItem(String id, String team, String rating, String point) {
        this.id = id;
        this.team = team;
        this.rating = rating;
        this.point = point;
    }

    public String getId() {
        return id;
    }

    public String getTeam() {
        return team;
    }

    public String getRating() {
        return rating;
    }

    public String getPoint() {
        return point;
    }
}
