/*
 * Holds one match row for the match lists, built either by the public constructor for an upcoming
 * fixture or by fromScore from one JSON score entry. fromScore also fills the id, the raw
 * timestamp and both teams' score and overs. Every field is a String with no setter, and a field
 * that a build path never writes stays null, so for an upcoming fixture the score, over, id and
 * timestamp getters return null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One match row: an upcoming fixture (UpcomingMatchAdapter) or a match with its scores
 * (MatchListAdapter). Fields a row does not have stay null.
 */
public class MatchItem {

    private String status, matchInfo, seriesName, matchDate, matchNote, matchId, timestamp;
    private String team1Name, team1Image, team1Score, team1Over, team2Name, team2Image, team2Score, team2Over;

    /** An upcoming fixture; the venue is its note. */
    public MatchItem(String status, String day, String venue, String matchInfo, String seriesName, String time,
                     String localTime, String matchDate, String team1Image, String team1Name, String team2Image,
                     String team2Name) {
        // The day, time and localTime arguments are not stored, so no getter returns them.
        this.status = status;
        this.matchNote = venue;
        this.matchInfo = matchInfo;
        this.seriesName = seriesName;
        this.matchDate = matchDate;
        this.team1Image = team1Image;
        this.team1Name = team1Name;
        this.team2Image = team2Image;
        this.team2Name = team2Name;
    }

    /**
     * A match of the score lists, from one entry of the data server's score shape (as the live-score
     * list sends it); the date is formatted from "timestamp", epoch seconds.
     */
    public static MatchItem fromScore(JSONObject score) throws JSONException {
        JSONObject t1 = score.getJSONObject("t1scr");
        JSONObject t2 = score.getJSONObject("t2scr");
        String timestamp = score.getString("timestamp");
        // The seconds are multiplied by 1000 to give the milliseconds Date expects, in long
        // arithmetic after parseLong. For example, "60" gives 60000 ms, which the pattern prints
        // as "01 Jan, 1970 - 12:01 AM" when the default zone is UTC, because SimpleDateFormat uses
        // the device's default zone and locale. A non-numeric timestamp throws
        // NumberFormatException, which the throws clause does not cover.
        MatchItem item = new MatchItem(score.getString("status"), null, score.getString("vanue"), null,
                score.getString("series"), null, null,
                new SimpleDateFormat("dd MMM, yyyy - hh:mm aa").format(new Date(Long.parseLong(timestamp) * 1000)),
                t1.getString("t1Img"), t1.getString("t1Name"), t2.getString("t2Img"), t2.getString("t2Name"));
        // These fields are set after construction because the constructor has no parameters for
        // them. Any missing key makes getString throw JSONException, and then no item is returned.
        item.matchId = score.getString("match-id");
        item.timestamp = timestamp;
        // This runs after the constructor has stored "vanue" in matchNote, so for a score entry
        // getMatchNote returns the note.
        item.matchNote = score.getString("note");
        item.team1Score = t1.getString("score");
        item.team1Over = t1.getString("over");
        item.team2Score = t2.getString("score");
        item.team2Over = t2.getString("over");
        return item;
    }

    public String getStatus() {
        return status;
    }

    public String getMatchInfo() {
        return matchInfo;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getMatchNote() {
        return matchNote;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam1Image() {
        return team1Image;
    }

    public String getTeam1Score() {
        return team1Score;
    }

    public String getTeam1Over() {
        return team1Over;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getTeam2Image() {
        return team2Image;
    }

    public String getTeam2Score() {
        return team2Score;
    }

    public String getTeam2Over() {
        return team2Over;
    }
}
