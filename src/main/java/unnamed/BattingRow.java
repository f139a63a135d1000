/*
 * Holds one batting line of a scorecard as the server's text, never changed after construction.
 */
package unnamed;

/**
 * One batsman of a scorecard innings: runs, balls, how out, name, sixes, fours and strike rate.
 */
public class BattingRow {
    private String runs, balls, howOut, playerName, sixes, fours, strikeRate;

    /**
     * The argument order (runs first, name fourth, sixes before fours) differs from the column
     * order BattingAdapter shows; every argument is a String, so a swapped pair still compiles and
     * lands in the wrong column.
     */
    public BattingRow(String runs, String balls, String howOut, String playerName, String sixes, String fours, String strikeRate) {
        this.runs = runs;
        this.balls = balls;
        this.howOut = howOut;
        this.playerName = playerName;
        this.sixes = sixes;
        this.fours = fours;
        this.strikeRate = strikeRate;
    }

    public String getRuns() { return runs; }
    public String getBalls() { return balls; }
    public String getHowOut() { return howOut; }
    public String getPlayerName() { return playerName; }
    public String getSixes() { return sixes; }
    public String getFours() { return fours; }
    public String getStrikeRate() { return strikeRate; }
}
