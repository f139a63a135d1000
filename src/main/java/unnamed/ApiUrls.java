package unnamed;

import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the data server's URLs and the JSON bodies posted to them. The server address is the
 * Server_Dom setting, read on every call; each path below is one document on the server, and a
 * body value that names an item (a match, a news link, a player) picks that item's document.
 */
public class ApiUrls {

    /**
     * Plain static flags with no synchronization. This class only holds them.
     */
    public static boolean playerOpen;
    public static boolean showAppOpen;

    private static String url(String path) {
        // The path is appended after one "/". For example, with the domain D, "api/live_scores"
        // gives "D/api/live_scores".
        return SharedPrefs.getStringSetting(AdSettingKey.Server_Dom) + "/" + path;
    }

    /** The key first, then name/value pairs. */
    private static JSONObject body(String key, String... pairs) {
        JSONObject body = new JSONObject();
        try {
            body.put("api_key", key);
            // The test i + 1 < length drops a trailing unpaired name, so ("a", "1", "b") puts only
            // a=1.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                body.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // The exception is only logged, and the body is returned with whatever was put before
            // it.
            e.printStackTrace();
        }
        return body;
    }

    private static String key() {
        // Read on each call, so a changed Server_Token applies to the next request.
        return SharedPrefs.getStringSetting(AdSettingKey.Server_Token);
    }

    public static String buildUrl(String path) {
        return url(path);
    }

    /** The match's own path, as the live-score list gives it. */
    public static String scorecardUrl(String matchPath) {
        // No prefix is added, so matchPath is joined to the domain exactly as given.
        return url(matchPath);
    }

    public static String seriesUrl(String seriesId) {
        // For example, "icc" gives "D/series/icc/teams".
        return url("series/" + seriesId + "/teams");
    }

    public static String upcomingMatchesUrl(String seriesId) {
        return url("series/" + seriesId + "/upcoming");
    }

    public static String liveScoresUrl(String base) {
        // base is the first path segment. AppConstants.baseUrl "api" gives "D/api/live_scores".
        return url(base + "/live_scores");
    }

    public static String topStoriesUrl(String base) {
        return url(base + "/top_stories");
    }

    public static String popularSeriesUrl(String base, String clientId) {
        return url(base + "/popular_series/" + clientId);
    }

    public static String newsListUrl(String base) {
        return url(base + "/list");
    }

    public static String homeNewsDetailsUrl(String base) {
        return url(base + "/home_details");
    }

    public static String espnNewsDetailsUrl(String base) {
        return url(base + "/details");
    }

    public static String pointTableDetailsUrl(String base) {
        return url(base + "/point_table_details");
    }

    public static String pointTableGroupUrl(String base) {
        return url(base + "/point_table_group");
    }

    /**
     * This body holds only api_key, taken from the caller's key rather than the stored one.
     */
    public static JSONObject requestBody(String key) {
        return body(key);
    }

    /**
     * These overloads use the stored Server_Token. The builders that take a key parameter use the
     * caller's key instead.
     */
    public static JSONObject buildBody(String type) {
        // For example, ("all", "completed") gives {"api_key": token, "type": "all", "param":
        // "completed"}.
        return body(key(), "type", type);
    }

    public static JSONObject buildBody(String type, String param) {
        return body(key(), "type", type, "param", param);
    }

    public static JSONObject teamsBody(String teamsId) {
        return body(key(), "teams", teamsId);
    }

    public static JSONObject buildParams(String playerId, String key) {
        // The player id comes first and the key second, which is the reverse of the other
        // key-taking builders.
        return body(key, "id", playerId);
    }

    public static JSONObject urlRequestBody(String key, String url) {
        return body(key, "url", url);
    }

    public static JSONObject scorecardParams(String key, String type) {
        return body(key, "type", type);
    }
}
