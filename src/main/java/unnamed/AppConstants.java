package unnamed;

import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.SharedPrefs;

import org.json.JSONArray;

/**
 * Dialog texts, the request paths and parameters the screens send to the data server, and the
 * selection one screen hands to the next. The server address is not here: ApiUrls reads it from
 * the Server_Dom setting on every call.
 */
public class AppConstants {

    // Dialog texts
    public static final String noNetworkTitle = "No Internet Connection";
    public static final String noNetworkMessage = "Please check your internet connection and try again.";

    public static final String securityTitle = "Security Alert";
    public static final String securityMessage = "This app can't run on a rooted or modified device.";

    public static final String blockedTitle = "Service Unavailable";
    public static final String blockedMessage = "The app is not available right now. Please try again later.";

    public static final String captureTitle = "Screen Capture Detected";
    public static final String captureMessage = "Please stop screen recording or casting to watch live video.";

    // The data server's key, as stored from Remote Config when this class is first used
    public static String apiKey = SharedPrefs.getStringSetting(AdSettingKey.Server_Token);

    // Request paths and parameters
    public static final String baseUrl = "api";
    public static final String clientId = "cricket";
    public static final String newsPath = "news";
    public static final String pointTablePath = "point_table";
    public static final String pointTableParam = "all";
    public static final String requestType = "live";
    public static final String matchType = "full";
    public static final String requestParam = "scorecard";
    /**
     * Each schedule path is sent with SCHEDULE_TYPE and its own param. CompletedSeriesFragment
     * pairs COMPLETED_PATH with COMPLETED_PARAM.
     */
    public static final String UPCOMING_PATH = "schedule/upcoming";
    public static final String SCHEDULE_TYPE = "all";
    public static final String SCHEDULE_PARAM = "upcoming";
    public static final String COMPLETED_PATH = "schedule/completed";
    public static final String COMPLETED_PARAM = "completed";
    public static final String SERIES_ID = "icc";
    public static final String TEAMS_ID = "men";
    public static final String MEN_BATSMEN_PATH = "rankings/men/batsmen";
    public static final String MEN_BOWLERS_PATH = "rankings/men/bowlers";
    public static final String BOWLING_TYPE = "bowling";
    public static final String MEN_ALL_ROUNDERS_PATH = "rankings/men/all_rounders";
    public static final String WOMEN_BATSMEN_PATH = "rankings/women/batsmen";
    public static final String BATTING_TYPE = "batting";
    public static final String WOMEN_BOWLERS_PATH = "rankings/women/bowlers";
    public static final String WOMEN_ALL_ROUNDERS_PATH = "rankings/women/all_rounders";
    /**
     * This value is hyphenated, unlike the underscore in the ranking paths.
     */
    public static final String ALL_ROUNDER_TYPE = "all-rounder";
    public static final String BATTING_PATH = "player/batting";
    public static final String BOWLING_PATH = "player/bowling";
    public static final String DEFAULT_LABEL = "Batting";
    public static final String liveVideoPath = "live_video";
    public static final String WOMEN_TEAMS_ID = "women";

    // Request headers for restricted streams: {name, value} pairs
    public static JSONArray headers = new JSONArray();

    // The selection a screen hands to the next one
    public static String selectedMatchUrl;
    public static String selectedScorecardUrl;
    public static boolean isLive;
    public static String selectedSeriesTitle;
    // The player a ranking row hands to the profile
    public static String playerName, playerImageUrl, playerCountry, playerProfileUrl;
    public static String playerImage, selectedPlayerImage, selectedPlayerId;
}
