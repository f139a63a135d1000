package unnamed;

/**
 * One line of ball-by-ball commentary: the score at that ball, the over, and the text.
 */
public class Commentary {
    private String score, over, text;

    public Commentary(String score, String over, String text) {
        this.score = score;
        this.over = over;
        this.text = text;
    }

    public String getScore() { return score; }
    public String getOver() { return over; }
    public String getText() { return text; }
}
