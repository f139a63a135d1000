/*
 * Holds one bowling line of a scorecard as the server's text, never changed after construction.
 */
package unnamed;

/**
 * One bowler of a scorecard innings: runs, economy, name, wickets, maidens and overs.
 */
public class BowlingRow {
    private String runs, economy, playerName, wickets, maidens, overs;

    /**
     * Runs comes first and overs last, the reverse of BowlingAdapter's column order; because every
     * argument is a String, a swapped pair compiles and shows in the wrong column.
     */
    public BowlingRow(String runs, String economy, String playerName, String wickets, String maidens, String overs) {
        this.runs = runs;
        this.economy = economy;
        this.playerName = playerName;
        this.wickets = wickets;
        this.maidens = maidens;
        this.overs = overs;
    }

    public String getRuns() { return runs; }
    public String getEconomy() { return economy; }
    public String getPlayerName() { return playerName; }
    public String getWickets() { return wickets; }
    public String getMaidens() { return maidens; }
    public String getOvers() { return overs; }
}
