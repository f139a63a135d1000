/*
 * Holds one match of the live-score slider as the server's text, with fields that never change
 * after construction.
 */
package unnamed;

/**
 * One match of the home live-score slider, as HomeFragment reads it from the "score" list.
 */
public class LiveScore {
    private String seriesName, matchId, playDate, startAt, matchStatus, matchNote;
    /**
     * The two teams have parallel fields, each a group of four (name, image, score, overs), with
     * team 1's group first.
     */
    private String team1Name, team1Image, team1Score, team1Over, team2Name, team2Image, team2Score, team2Over;

    /**
     * Takes fifteen Strings in a fixed order: series, match id, date, start time, status, venue
     * and note, then name, image, score and overs for team 1 and again for team 2. Since all of
     * them are Strings, a swapped pair compiles and shows in the wrong place.
     */
    public LiveScore(String seriesName, String matchId, String playDate, String startAt, String matchStatus,
                     String venue, String matchNote, String team1Name, String team1Image, String team1Score,
                     String team1Over, String team2Name, String team2Image, String team2Score, String team2Over) {
        this.seriesName = seriesName;
        this.matchId = matchId;
        this.playDate = playDate;
        this.startAt = startAt;
        this.matchStatus = matchStatus;
        this.matchNote = matchNote;
        this.team1Name = team1Name;
        this.team1Image = team1Image;
        this.team1Score = team1Score;
        this.team1Over = team1Over;
        this.team2Name = team2Name;
        this.team2Image = team2Image;
        this.team2Score = team2Score;
        this.team2Over = team2Over;
    }

    public String getSeriesName() { return seriesName; }
    public String getMatchId() { return matchId; }
    public String getPlayDate() { return playDate; }
    public String getStartAt() { return startAt; }
    public String getMatchStatus() { return matchStatus; }
    public String getMatchNote() { return matchNote; }
    public String getTeam1Name() { return team1Name; }
    public String getTeam1Image() { return team1Image; }
    public String getTeam1Score() { return team1Score; }
    public String getTeam1Over() { return team1Over; }
    public String getTeam2Name() { return team2Name; }
    public String getTeam2Image() { return team2Image; }
    public String getTeam2Score() { return team2Score; }
    public String getTeam2Over() { return team2Over; }
}
