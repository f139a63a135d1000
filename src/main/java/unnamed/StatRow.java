package unnamed;

/**
 * One row of a player's career table: its title and one value per format.
 */
public class StatRow {

    /**
     * Values are stored as given, as text; nothing here parses or checks them, and null is kept.
     */
    private String title, test, odi, t20, ipl;

    public StatRow(String title, String test, String odi, String t20, String ipl) {
        this.title = title;
        this.test = test;
        this.odi = odi;
        this.t20 = t20;
        this.ipl = ipl;
    }

    public String getTitle() {
        return title;
    }

    public String getTest() {
        return test;
    }

    public String getOdi() {
        return odi;
    }

    public String getT20() {
        return t20;
    }

    public String getIpl() {
        return ipl;
    }
}
