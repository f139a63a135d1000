package unnamed;

/**
 * One batsman at the crease, as the live score lists him: name, runs, balls, fours, sixes and
 * strike rate, all as the server sends them.
 */
public class Batsman {
    /**
     * All figures are strings. Nothing here parses or checks them, so the list shows whatever text
     * arrived.
     */
    private String name, runs, balls, fours, sixes, strikeRate;

    /**
     * The argument order matches the cells order in BatsmenAdapter.
     */
    public Batsman(String name, String runs, String balls, String fours, String sixes, String strikeRate) {
        this.name = name;
        this.runs = runs;
        this.balls = balls;
        this.fours = fours;
        this.sixes = sixes;
        this.strikeRate = strikeRate;
    }

    public String getName() { return name; }
    public String getRuns() { return runs; }
    public String getBalls() { return balls; }
    public String getFours() { return fours; }
    public String getSixes() { return sixes; }
    public String getStrikeRate() { return strikeRate; }
}
