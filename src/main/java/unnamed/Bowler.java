package unnamed;

/**
 * One bowler of the live score: name, overs, maidens, runs, wickets and economy, as sent.
 */
public class Bowler {
    /**
     * Kept as text as sent. Economy is not recomputed from runs and overs here.
     */
    private String name, overs, maidens, runs, wickets, economy;

    /**
     * The arguments follow the column order that BowlersAdapter shows.
     */
    public Bowler(String name, String overs, String maidens, String runs, String wickets, String economy) {
        this.name = name;
        this.overs = overs;
        this.maidens = maidens;
        this.runs = runs;
        this.wickets = wickets;
        this.economy = economy;
    }

    public String getName() { return name; }
    public String getOvers() { return overs; }
    public String getMaidens() { return maidens; }
    public String getRuns() { return runs; }
    public String getWickets() { return wickets; }
    public String getEconomy() { return economy; }
}
