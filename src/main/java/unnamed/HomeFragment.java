/*
 * Builds a home screen with three network-fed sections: a horizontally snapping live-score
 * carousel, a popular-series list and two news lists. onCreateView inflates the layout and runs
 * setupViews only when a network is available and DeviceSecurity does not report a compromised
 * device. setupViews finds the views, creates the lists and the live-score adapter, then sends
 * three POST requests on one Volley queue. Each response handler fills its list and hides its
 * section when that list is empty. Taps store selections in AppConstants statics or intent extras
 * and open detail screens through AdHelper, and pull-to-refresh repeats only the news and
 * live-score loads.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.prinevio.cricket.CBB_Application;
import com.prinevio.cricket.CBB_activity.CBB_DetailsNewsActivity;
import com.prinevio.cricket.CBB_activity.CBB_DetailsScoreActivity;
import com.prinevio.cricket.CBB_activity.CBB_KeySeriesDetailsActivity;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.AdType;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class HomeFragment extends Fragment {

    /**
     * Section containers whose visibility follows whether their list came back empty;
     * promotionLayout wraps the live-score carousel.
     */
    private ConstraintLayout promotionLayout;
    private LinearLayout popularSeriesLayout, topStoriesLayout, moreNewsLayout;

    /**
     * Copied from AppConstants in setupViews and reused for the refresh requests.
     */
    private String baseUrl, clientId, apiToken;
    private KProgressHUD progressHud;
    private RequestQueue requestQueue;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Kept from onCreateView so setupViews can look up the child views.
     */
    private View rootView;
    private RecyclerView headerCoverRecycler, keySeriesRecycler, topStoriesRecycler, moreNewsRecycler;
    private LiveScoreAdapter liveScoreAdapter;
    private PopularSeriesAdapter keySeriesAdapter;
    private TopStoriesAdapter topStoriesAdapter;
    private MoreNewsAdapter moreNewsAdapter;
    /**
     * These wrappers, not the raw adapters, are set on the two news RecyclerViews, so tapped
     * positions are converted with toDataPosition before the lists are indexed.
     */
    private AdAdapterWrapper topStoriesHeaderAdapter, moreNewsHeaderAdapter;
    /**
     * All four lists stay null until setupViews runs, so every load method and click handler
     * relies on it having run first.
     */
    private List<LiveScore> liveScoreList;
    private List<PopularSeries> popularSeriesList;
    private List<TopStory> topStoriesList;
    private List<MoreNews> moreNewsList;
    private ScrollingPagerIndicator headerPagerIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_home_cbb, container, false);

        // This one queue carries every request the fragment sends.
        requestQueue = Volley.newRequestQueue(requireContext());

        // Without a network, or when the device check fails, a blocking dialog is shown instead
        // and nothing is loaded.
        if (NetworkUtils.isNetworkAvailable(requireContext())){
            if (DeviceSecurity.isCompromised()){
                showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
            }else {
                setupViews();
            }

        }else {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        }

        return rootView;
    }

    /**
     * Returns the English ordinal suffix for a day of month and rejects values outside 1..31. 11,
     * 12 and 13 are caught before the last-digit switch, so 12 gives "th" rather than "nd", while
     * 22 gives 22 % 10 = 2, which is "nd".
     */
    private String ordinalSuffix(int n) {
        com.google.android.gms.common.internal.Preconditions.checkArgument(n >= 1 && n <= 31, "illegal day of month: " + n);
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Loads top stories and more news in one request. Key "0" marks a first load and shows the
     * progress HUD; any other key, such as the "1" the refresh passes, dismisses it and leaves the
     * swipe spinner as the only indicator.
     */
    private void loadNews(String baseUrl, String token, String key) {
        if (key.equals("0")){
            progressHud.show();
        }else {
            progressHud.dismiss();
        }

        // Lists are cleared before the request is queued, so the old items are gone while the new
        // response is still pending; their adapters, once made, are told so their rows go too.
        topStoriesList.clear();
        moreNewsList.clear();
        if (topStoriesAdapter != null){
            topStoriesAdapter.notifyDataSetChanged();
        }
        if (moreNewsAdapter != null){
            moreNewsAdapter.notifyDataSetChanged();
        }

        // Method 1 is Volley's POST, and the token goes in the body built by ApiUrls.requestBody.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(1, ApiUrls.topStoriesUrl(baseUrl),
                ApiUrls.requestBody(token), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Both arrays are read before any item is added, so a response missing either
                    // key adds nothing and goes straight to the catch.
                    JSONArray jsonArray = response.getJSONArray("topStores");
                    JSONArray newsJsonArray = response.getJSONArray("more");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject storyObject = jsonArray.getJSONObject(i);

                        // getString throws on a missing key, which ends the loop with only the
                        // items parsed so far and skips the adapter setup below.
                        topStoriesList.add(new TopStory(
                                storyObject.getString("sl_no"),
                                storyObject.getString("mIntro"),
                                storyObject.getString("link"),
                                storyObject.getString("image"),
                                storyObject.getString("title"),
                                storyObject.getString("intr"),
                                storyObject.getString("date"),
                                storyObject.getString("show")));
                    }

                    if ((topStoriesList.size() == 0)){
                        topStoriesLayout.setVisibility(View.GONE);
                    }else {
                        topStoriesLayout.setVisibility(View.VISIBLE);
                    }

                    // initialize the adapter
                    topStoriesAdapter = new TopStoriesAdapter(topStoriesList, requireContext()
                            , new TopStoriesAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            // The adapter position is converted to a list index using the
                            // Native_Ad_List setting, and the same conversion is repeated for each
                            // of the three fields.
                            String link = topStoriesList.get(
                                    CBB_Application.toDataPosition(position,
                                            SharedPrefs.getIntSetting(AdType.Native_Ad_List))).getLink();
                            String image = topStoriesList.get(
                                    CBB_Application.toDataPosition(position,
                                            SharedPrefs.getIntSetting(AdType.Native_Ad_List))).getImage();
                            String title = topStoriesList.get(
                                    CBB_Application.toDataPosition(position,
                                            SharedPrefs.getIntSetting(AdType.Native_Ad_List))).getTitle();
                            openNewsDetails(link, image, title);
                        }
                    });

                    // The RecyclerView shows this wrapper, not topStoriesAdapter directly.
                    topStoriesHeaderAdapter = AdAdapterWrapper.Builder
                            .create(topStoriesAdapter, getActivity())
                            .build();

                    topStoriesRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
                    topStoriesRecycler.setAdapter(topStoriesHeaderAdapter);
                    topStoriesAdapter.notifyDataSetChanged();

                    //Adding new items
                    for (int i = 0; i < newsJsonArray.length(); i++) {
                        JSONObject newsObject = newsJsonArray.getJSONObject(i);

                        moreNewsList.add(new MoreNews(
                                newsObject.getString("sl_no"),
                                newsObject.getString("mIntro"),
                                newsObject.getString("link"),
                                newsObject.getString("image"),
                                newsObject.getString("title"),
                                newsObject.getString("intr"),
                                newsObject.getString("date"),
                                newsObject.getString("show")));
                    }

                    if ((moreNewsList.size() == 0)){
                        moreNewsLayout.setVisibility(View.GONE);
                    }else {
                        moreNewsLayout.setVisibility(View.VISIBLE);
                    }

                    // initialize the adapter
                    moreNewsAdapter = new MoreNewsAdapter(moreNewsList, requireContext()
                            , new MoreNewsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            String link = moreNewsList.get(
                                    CBB_Application.toDataPosition(position,
                                            SharedPrefs.getIntSetting(AdType.Native_Ad_List))).getLink();
                            String image = moreNewsList.get(
                                    CBB_Application.toDataPosition(position,
                                            SharedPrefs.getIntSetting(AdType.Native_Ad_List))).getImage();
                            String title = moreNewsList.get(
                                    CBB_Application.toDataPosition(position,
                                            SharedPrefs.getIntSetting(AdType.Native_Ad_List))).getTitle();
                            openNewsDetails(link, image, title);
                        }
                    });

                    moreNewsHeaderAdapter = AdAdapterWrapper.Builder
                            .create(moreNewsAdapter, getActivity())
                            .build();

                    moreNewsRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
                    moreNewsRecycler.setAdapter(moreNewsHeaderAdapter);
                    moreNewsAdapter.notifyDataSetChanged();

                    progressHud.dismiss();
                } catch (JSONException e) {
                    // After a parse failure the HUD is dismissed, and the news sections keep
                    // whatever visibility they had before.
                    e.printStackTrace();
                    progressHud.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        requestQueue.add(jsonRequest);
    }

    /**
     * Popular series load once from setupViews; the refresh listener does not call this, and no
     * progress HUD is shown for it.
     */
    private void loadPopularSeries(String baseUrl, String token, String clientId) {
        popularSeriesList.clear();

        // The URL is built from baseUrl and clientId, while the token again travels in the request
        // body.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(1, ApiUrls.popularSeriesUrl(baseUrl, clientId),
                ApiUrls.requestBody(token), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dataObject = jsonArray.getJSONObject(i);

                        popularSeriesList.add(new PopularSeries(
                                dataObject.getString("id"),
                                dataObject.getString("title"),
                                dataObject.getString("description"),
                                dataObject.getString("action_url")));
                    }

                    if ((popularSeriesList.size() == 0)){
                        popularSeriesLayout.setVisibility(View.GONE);
                    }else {
                        popularSeriesLayout.setVisibility(View.VISIBLE);
                    }

                    // initialize the adapter
                    keySeriesAdapter = new PopularSeriesAdapter(popularSeriesList, requireContext()
                            , new PopularSeriesAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            // The URL goes to the series screen as the "name" extra, and the title
                            // is passed through the shared static below.
                            String seriesUrl = popularSeriesList.get(position).getActionUrl();
                            AppConstants.selectedSeriesTitle = popularSeriesList.get(position).getTitle();
                            openSeriesDetails(seriesUrl);
                        }
                    });

                    keySeriesRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
                    keySeriesRecycler.setAdapter(keySeriesAdapter);
                    keySeriesAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        requestQueue.add(jsonRequest);
    }

    /**
     * Hands the intent to AdHelper.showRotatingAdThenStart rather than calling startActivity here.
     */
    private void openSeriesDetails(String seriesUrl) {
        Intent detailsIntent = new Intent(requireContext(), CBB_KeySeriesDetailsActivity.class);
        detailsIntent.putExtra("name", seriesUrl);
        AdHelper.showRotatingAdThenStart(getActivity(), detailsIntent);
    }

    /**
     * Passes the article under the keys type, newsUrl, newsImage and title; type is "HOME" for
     * every article opened from this fragment.
     */
    private void openNewsDetails(String link, String image, String title) {
        Intent detailsIntent = new Intent(requireContext(), CBB_DetailsNewsActivity.class);
        detailsIntent.putExtra("type", "HOME");
        detailsIntent.putExtra("newsUrl", link);
        detailsIntent.putExtra("newsImage", image);
        detailsIntent.putExtra("title", title);
        AdHelper.showRotatingAdThenStart(getActivity(), detailsIntent);
    }


    /**
     * No extras are sent; the chosen match reaches this screen only through the AppConstants
     * statics set in the carousel click handler.
     */
    private void openScoreDetails() {
        Intent statsIntent = new Intent(requireContext(), CBB_DetailsScoreActivity.class);
        AdHelper.showRotatingAdThenStart(getActivity(), statsIntent);
    }

    /**
     * Loads live scores into the liveScoreAdapter that setupViews must already have created.
     * Unlike the news adapters, this adapter is reused rather than rebuilt, and the same key rule
     * as loadNews decides whether the HUD shows.
     */
    private void loadLiveScores(String baseUrl, String apiToken, String key) {
        if (key.equals("0")){
            progressHud.show();
        }else {
            progressHud.dismiss();
        }

        // Clearing and notifying first empties the carousel while the request is pending.
        liveScoreList.clear();
        liveScoreAdapter.notifyDataSetChanged();

        JsonObjectRequest jsonRequest = new JsonObjectRequest(1, ApiUrls.liveScoresUrl(baseUrl),
                ApiUrls.requestBody(apiToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("score");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dataObject = jsonArray.getJSONObject(i);

                        String series, scoreUrl, status, venue, timestamp, matchTime, note,
                        t1Name, t1Flag, t1Score, t1Over, t2Name, t2Flag, t2Score, t2Over;

                        series = dataObject.getString("series");
                        // Stored as scoreUrl and later read back with getMatchId to build the
                        // scorecard URL.
                        scoreUrl = dataObject.getString("match-id");
                        timestamp = dataObject.getString("timestamp");
                        status = dataObject.getString("status");
                        venue = dataObject.getString("vanue");
                        note = dataObject.getString("note");

                        JSONObject t1Object = dataObject.getJSONObject("t1scr");
                        t1Name = t1Object.getString("t1Name");
                        t1Flag = t1Object.getString("t1Img");
                        t1Score = t1Object.getString("score");
                        t1Over = t1Object.getString("over");

                        JSONObject t2Object = dataObject.getJSONObject("t2scr");
                        // Throws NumberFormatException if the timestamp is not numeric; that is
                        // caught with the JSONException below.
                        matchTime = formatMatchDate(timestamp);

                        t2Name = t2Object.getString("t2Name");
                        t2Flag = t2Object.getString("t2Img");
                        t2Score = t2Object.getString("score");
                        t2Over = t2Object.getString("over");

                        liveScoreList.add(new LiveScore(series, scoreUrl, matchTime, timestamp, status,
                                venue, note, t1Name, t1Flag, t1Score, t1Over, t2Name, t2Flag, t2Score, t2Over));
                    }

                    Log.e("--VV--", "Home Live : " + liveScoreList.size());

                    // An empty result hides the whole carousel section.
                    if ((liveScoreList.size() == 0)){
                        promotionLayout.setVisibility(View.GONE);
                    }else {
                        promotionLayout.setVisibility(View.VISIBLE);
                    }

                    liveScoreAdapter.notifyDataSetChanged();
                    // Ends the swipe spinner, as the catch and the error listener do.
                    refreshLayout.setRefreshing(false);

                    progressHud.dismiss();
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    liveScoreAdapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    progressHud.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                refreshLayout.setRefreshing(false);
                progressHud.dismiss();
            }
        });
        requestQueue.add(jsonRequest);
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap, and its only button finishes the
     * host activity.
     */
    private void showErrorDialog(String title, String message){
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(false);

        dialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getActivity().finish();
            }
        });

        dialog.show();
    }

    /**
     * Must run before any load, because it creates the four lists and liveScoreAdapter that the
     * loads and their handlers use.
     */
    private void setupViews(){
        //Get Params
        baseUrl =AppConstants.baseUrl;
        clientId = AppConstants.clientId;
        apiToken = AppConstants.apiKey;

        progressHud = KProgressHUD.create(requireContext());
        progressHud.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setLabel("Please Wait");
        // Cancellable lets the user close the HUD with back while a request is still pending.
        progressHud.setCancellable(true);
        progressHud.setAnimationSpeed(2);
        progressHud.setDimAmount(0.5f);

        headerCoverRecycler = rootView.findViewById(R.id.headerCoverRcv);
        keySeriesRecycler = rootView.findViewById(R.id.keySeriesRcv);
        topStoriesRecycler = rootView.findViewById(R.id.topStoriesRecyclerView);
        moreNewsRecycler = rootView.findViewById(R.id.moreNewsRecyclerView);
        headerPagerIndicator = rootView.findViewById(R.id.indicatorHeader);
        refreshLayout = rootView.findViewById(R.id.pullToRefresh);
        promotionLayout= rootView.findViewById(R.id.promotionSliderView);
        popularSeriesLayout = rootView.findViewById(R.id.popularSeriesView);
        topStoriesLayout= rootView.findViewById(R.id.topStoriesView);
        moreNewsLayout = rootView.findViewById(R.id.moreNewsView);

        topStoriesList = new ArrayList<>();
        popularSeriesList = new ArrayList<>();
        moreNewsList = new ArrayList<>();

        // The horizontal layout and the PagerSnapHelper below make the carousel move one card per
        // swipe, and headerPagerIndicator shows the current card.
        headerCoverRecycler.setLayoutManager(new LinearLayoutManager(requireContext(),
                LinearLayoutManager.HORIZONTAL, false));

        liveScoreList = new ArrayList<>();
        // initialize the adapter
        liveScoreAdapter = new LiveScoreAdapter((ArrayList<LiveScore>) liveScoreList, requireContext()
                , new LiveScoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // String.replace changes every "live" in the match id to "scorecard", so
                // ".../live/42" gives ".../scorecard/42". Both URLs and isLive = true go into
                // AppConstants before the score screen opens.
                String link = liveScoreList.get(position).getMatchId();
                String statsUrl = link.replace("live", "scorecard");
                AppConstants.selectedMatchUrl = link;
                AppConstants.selectedScorecardUrl = statsUrl;
                AppConstants.isLive = true;
                openScoreDetails();
            }
        });

        headerCoverRecycler.setAdapter(liveScoreAdapter);

        androidx.recyclerview.widget.PagerSnapHelper helper = new androidx.recyclerview.widget.PagerSnapHelper();
        helper.attachToRecyclerView(headerCoverRecycler);
        headerPagerIndicator.attachToRecyclerView(headerCoverRecycler);

        // The three requests run concurrently, and each handler touches only its own list and
        // views. Both live scores and news pass "0", so the HUD shows and is dismissed by
        // whichever of the two succeeds first.
        loadLiveScores(baseUrl, apiToken, "0");
        loadNews(baseUrl, apiToken, "0");
        loadPopularSeries(baseUrl, apiToken, clientId);

        // Refresh repeats only news and live scores, with key "1"; the popular series keep their
        // first load.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews(baseUrl, apiToken, "1");
                loadLiveScores(baseUrl, apiToken, "1");
            }
        });
    }

    /**
     * Turns a Unix time in seconds into the pattern "dd'<suffix> MMM, yyyy - hh:mm aa", using the
     * default locale and time zone. Input that Long.parseLong cannot read throws
     * NumberFormatException.
     */
    private String formatMatchDate(String timestamp){
        long longTime = Long.parseLong(timestamp);
        // Date expects milliseconds, so the seconds are multiplied by 1000.
        long millisecondTime = longTime * 1000L;

        SimpleDateFormat day = new SimpleDateFormat("dd");
        // The day is formatted twice, once as text and once parsed to an int for ordinalSuffix, so
        // a leading zero drops only there: "03" becomes 3, giving "03'rd".
        String date = day.format(new Date(millisecondTime)) +"'" + ordinalSuffix(Integer.parseInt(day.format(new Date(millisecondTime))));
        String monthYearTime = new SimpleDateFormat("MMM, yyyy - hh:mm aa").format(new Date(millisecondTime));

        return date+" "+monthYearTime;
    }

}
