/*
 * Shows one match's scorecard, fetched as JSON through Volley and spread over text views, images
 * and four RecyclerView lists. onCreateView checks for a network, then
 * DeviceSecurity.isCompromised, and shows a non-cancelable dialog if either fails. Otherwise
 * initView binds views, builds adapters and either loads once or, in live mode, polls every eight
 * seconds. loadScorecard is the only data path: it clears lists, posts the request and fills views
 * in the callbacks. The loaded flag, shared by the poll, swipe refresh and callbacks, pauses timed
 * polls while a swipe request is pending; onDestroyView cancels the poll and stops the queue.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveScoreFragment extends Fragment {

    private TextView venueView, statusView, teamName1View, teamScore1View, teamName2View, partnershipView, teamScore2View, statusNoteView, seriesNameView, crrView, seriesNoLiveView, recentTextView, commentariesTextView, tossView;
    private ImageView image1View, image2View;
    private ProgressBar progressBar;

    /**
     * Both are copied from AppConstants in initView and passed to every later loadScorecard call.
     */
    private String apiKey, matchId;
    private ArrayList<Batsman> batsmen;
    private ArrayList<Bowler> bowlers;
    private ArrayList<StringHolder> recentMatches;
    private ArrayList<Commentary> commentaries;
    private RecyclerView batsmenRecycler, bowlersRecycler, recentRecycler, commentariesRecycler;
    private View rootView;
    private BatsmenAdapter batsmenAdapter;
    private BowlersAdapter bowlersAdapter;
    private RecentAdapter recentAdapter;
    private CommentariesAdapter commentariesAdapter;

    private RequestQueue requestQueue;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Taken from AppConstants.isLive. It chooses polling over a single load, and when false it
     * forces the live status block hidden at the end of each successful response.
     */
    private boolean liveMode;
    private LinearLayout liveStatusLayout;
    boolean swipeRefreshing;
    /**
     * Bound to the looper of the thread that constructs the fragment; it carries the repeating
     * poll runnable, which onDestroyView removes.
     */
    final Handler handler = new Handler();


    /**
     * True when a timed poll may start a request. A swipe refresh sets it false, and the response,
     * a parse failure or a network error sets it true again, so polls skip while a swipe request
     * is pending. The non-Live branches also set it false, but the success path sets it true right
     * after.
     */
    private boolean loaded = false;

    /**
     * Must run after bindViews, because it configures the recycler views that bindViews looks up.
     * The adapters are built on these list instances, and loadScorecard refills the same lists
     * before calling notifyDataSetChanged. The recent list lays out horizontally; the other three
     * stack vertically.
     */
    private void setupAdapters() {
        Context context = requireContext();
        batsmen = new ArrayList<>();
        bowlers = new ArrayList<>();
        recentMatches = new ArrayList<>();
        commentaries = new ArrayList<>();

        batsmenAdapter = new BatsmenAdapter(batsmen, context);
        bowlersAdapter = new BowlersAdapter(bowlers, context);
        recentAdapter = new RecentAdapter(recentMatches, context);
        commentariesAdapter = new CommentariesAdapter(commentaries, context);

        batsmenRecycler.setHasFixedSize(true);
        bowlersRecycler.setHasFixedSize(true);
        recentRecycler.setHasFixedSize(true);
        commentariesRecycler.setHasFixedSize(true);

        batsmenRecycler.setLayoutManager(new LinearLayoutManager(context));
        bowlersRecycler.setLayoutManager(new LinearLayoutManager(context));
        recentRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        commentariesRecycler.setLayoutManager(new LinearLayoutManager(context));

    }

    /**
     * rootView must already be inflated, since every view the response handler writes to is looked
     * up from it; liveStatusLayout is looked up separately in initView.
     */
    private void bindViews() {
        venueView = rootView.findViewById(R.id.fragment_live_score_venue);
        tossView = rootView.findViewById(R.id.fragment_live_score_toss);
        statusView = rootView.findViewById(R.id.fragment_live_score_status);
        teamName1View = rootView.findViewById(R.id.fragment_live_score_teamName1);
        teamScore1View = rootView.findViewById(R.id.fragment_live_score_teamScore1);
        teamName2View = rootView.findViewById(R.id.fragment_live_score_teamName2);
        teamScore2View = rootView.findViewById(R.id.fragment_live_score_teamScore2);
        statusNoteView = rootView.findViewById(R.id.fragment_live_score_status_note);
        image1View = rootView.findViewById(R.id.fragment_live_score_image1);
        image2View = rootView.findViewById(R.id.fragment_live_score_image2);

        batsmenRecycler = rootView.findViewById(R.id.fragment_live_score_batsmen_recyclerview);
        bowlersRecycler = rootView.findViewById(R.id.fragment_live_score_bowlering_recyclerview);
        recentRecycler = rootView.findViewById(R.id.fragment_live_score_recent_recyclerview);
        commentariesRecycler = rootView.findViewById(R.id.fragment_live_score_commentaries_recyclerview);
        partnershipView = rootView.findViewById(R.id.fragment_live_score_current_partnership);
        crrView = rootView.findViewById(R.id.fragment_live_score_crr);
        progressBar = rootView.findViewById(R.id.progressBar);
        seriesNameView = rootView.findViewById(R.id.fragment_live_score_series_name);
        seriesNoLiveView = rootView.findViewById(R.id.fragment_live_score_series_no_live);
        refreshLayout = rootView.findViewById(R.id.fragment_live_score_refresh);
        recentTextView = rootView.findViewById(R.id.fragment_live_score_recent_text);
        commentariesTextView = rootView.findViewById(R.id.fragment_live_score_commentaries_text);
    }

    /**
     * Fetches the scorecard for matchId and redraws the screen from the response. initView and the
     * timed poll pass "0"; the swipe listeners pass "1", because the swipe spinner already shows
     * progress there.
     */
    private void loadScorecard(String matchId, String apiKey, String swipeStatus) {
        // "0" shows the progress bar, any other value hides it
        if(swipeStatus.equals("0")){
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // These are cleared before the request is sent, so rows from the previous response are not
        // kept; recentMatches is cleared later, when the response arrives.
        batsmen.clear();
        bowlers.clear();
        commentaries.clear();
        // Volley method code 1 is POST, and the object from ApiUrls.scorecardParams is sent as the
        // JSON request body. Volley delivers both callbacks on the main thread, so they can touch
        // views directly.
        JsonObjectRequest request = new JsonObjectRequest(1, ApiUrls.scorecardUrl(matchId), ApiUrls.scorecardParams(apiKey, AppConstants.requestType), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The recent strip is cleared and notified before parsing starts, so a
                    // response that fails further down leaves it empty instead of showing stale
                    // entries.
                    recentMatches.clear();
                    recentAdapter.notifyDataSetChanged();

                    JSONObject score = response.getJSONObject("scorecard");
                    String status = score.getString("status");
                    String image1 = score.getString("image1");
                    String teamName1 = score.getString("shortName1");
                    // Html.fromHtml strips the markup from the score text, and String.valueOf
                    // keeps just the characters.
                    String teamScore1 = String.valueOf(Html.fromHtml(score.getString("teamScore1")));
                    String image2 = score.getString("image2");
                    String teamName2 = score.getString("shortName2");
                    String teamScore2 = String.valueOf(Html.fromHtml(score.getString("teamScore2")));
                    String statusNote = score.getString("status_note");
                    String seriesName = String.valueOf(Html.fromHtml(score.getString("seriesName")));

                    teamName1View.setText(teamName1);
                    teamName2View.setText(teamName2);
                    seriesNameView.setText(seriesName);

                    statusView.setText(status);
                    // The response can arrive after the fragment has left its activity, where
                    // requireContext would throw IllegalStateException. In that case only the team
                    // names, series name, status and the cleared recent list change, and loaded
                    // keeps its value.
                    if (getActivity() != null) {
                        Glide.with(requireContext()).load(image1).placeholder(R.drawable.ic_launcher_round).into(image1View);
                        Glide.with(requireContext()).load(image2).placeholder(R.drawable.ic_launcher_round).into(image2View);
                        teamScore1View.setText(teamScore1);
                        teamScore2View.setText(teamScore2);
                        statusNoteView.setText(statusNote);
                        seriesNameView.setSelected(true);

                        // A Live status shows the live status block; any other status hides it and
                        // writes the status into seriesNoLiveView. The same choice is made again
                        // below once the batting and bowling arrays are known.
                        if (status.equals("Live")) {
                            liveStatusLayout.setVisibility(View.VISIBLE);
                            seriesNoLiveView.setText("");
                        } else {
                            liveStatusLayout.setVisibility(View.GONE);
                            seriesNoLiveView.setText(status);
                            loaded = false;
                        }

                        JSONArray batsmanArray = response.getJSONArray("batting");
                        for (int i = 0; i < batsmanArray.length(); i++) {
                            JSONObject batsmanObj = batsmanArray.getJSONObject(i);
                            Batsman batsman = new Batsman(batsmanObj.getString("batsmen"), batsmanObj.getString(""), batsmanObj.getString(""), batsmanObj.getString(""), batsmanObj.getString(""), batsmanObj.getString(""));
                            batsmen.add(batsman);
                        }
                        // An empty batting array still gets one placeholder row named Player with
                        // zero figures, so the list is never blank; the bowling list below does
                        // the same.
                        if (batsmanArray.length() == 0) {
                            Batsman batsman = new Batsman("Player", "0", "0", "0", "0", "0");
                            batsmen.add(batsman);
                        }
                        // The adapter is set again on every response, not only once in
                        // setupAdapters.
                        batsmenRecycler.setAdapter(batsmenAdapter);
                        batsmenAdapter.notifyDataSetChanged();

                        JSONArray bowlerArray = response.getJSONArray("bowlerling");
                        for (int i = 0; i < bowlerArray.length(); i++) {
                            JSONObject bowlerObj = bowlerArray.getJSONObject(i);
                            Bowler bowler = new Bowler(bowlerObj.getString("bowlerName"), bowlerObj.getString(""), bowlerObj.getString(""), bowlerObj.getString(""), bowlerObj.getString(""), bowlerObj.getString("econ"));
                            bowlers.add(bowler);
                        }
                        if (bowlerArray.length() == 0) {
                            Bowler bowler = new Bowler("Player", "0", "0", "0", "0", "0");
                            bowlers.add(bowler);
                        }
                        bowlersRecycler.setAdapter(bowlersAdapter);
                        bowlersAdapter.notifyDataSetChanged();

                        // This overrides the status decision above. With no batting and no bowling
                        // data, the live block and the status text are both hidden, even when the
                        // status is Live. With a Live status, one batsman and no bowlers, the live
                        // block still shows.
                        if (batsmanArray.length() == 0 && bowlerArray.length() == 0) {
                            liveStatusLayout.setVisibility(View.GONE);
                            seriesNoLiveView.setVisibility(View.GONE);
                        } else {
                            if (status.equals("Live")) {
                                liveStatusLayout.setVisibility(View.VISIBLE);
                                seriesNoLiveView.setText("");
                            } else {
                                liveStatusLayout.setVisibility(View.GONE);
                                seriesNoLiveView.setText(status);
                                loaded = false;
                            }
                        }

                        JSONObject crrObj = response.getJSONObject("basic_info");
                        String partnership = crrObj.getString("current_partnership");
                        String crr = crrObj.getString("");
                        // org.json returns a JSON null from getString as the text "null", so that
                        // string and an empty string both blank the partnership and run-rate
                        // views.
                        if (!crr.equals("null") && !crr.isEmpty() && crr != null) {
                            partnershipView.setText(partnership);
                            crrView.setText(crr);
                        } else {
                            partnershipView.setText("");
                            crrView.setText("");
                        }

                        JSONArray commentariesArray = response.getJSONArray("commentaries_info");
                        for (int i = 0; i < commentariesArray.length(); i++) {
                            JSONObject currentObj = commentariesArray.getJSONObject(i);
                            Commentary commentary = new Commentary(currentObj.getString("score"), currentObj.getString(""), currentObj.getString("text"));
                            commentaries.add(commentary);
                        }
                        commentariesRecycler.setAdapter(commentariesAdapter);
                        commentariesAdapter.notifyDataSetChanged();
                        // The commentary heading is hidden when there are no entries; the recent
                        // heading below follows the same rule.
                        if(commentaries.size() == 0){
                            commentariesTextView.setVisibility(View.GONE);
                        } else {
                            commentariesTextView.setVisibility(View.VISIBLE);
                        }

                        JSONArray recentArray = response.getJSONArray("recent_info");
                        for (int i = 0; i < recentArray.length(); i++) {
                            JSONObject currentObj = recentArray.getJSONObject(i);
                            recentMatches.add(new StringHolder(currentObj.getString("")));
                        }
                        recentRecycler.setAdapter(recentAdapter);
                        recentAdapter.notifyDataSetChanged();
                        if(recentMatches.size() == 0){
                            recentTextView.setVisibility(View.GONE);
                        } else {
                            recentTextView.setVisibility(View.VISIBLE);
                        }

                        JSONObject matchDtls = response.getJSONObject("matchDtls_info");
                        String venue = matchDtls.getString("venue");
                        String toss = matchDtls.getString("toss");
                        venueView.setText("Venue: "+venue);
                        // The toss text is shown as formatted HTML rather than flattened like the
                        // scores.
                        tossView.setText(Html.fromHtml(toss));


                        // Reached only when every key above has parsed. It stops the swipe
                        // spinner, reveals the content and opens the way for timed polls again.
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        loaded = true;
                        // Outside live mode the live status block is hidden at the end, whatever
                        // the status checks above chose.
                        if (!liveMode) {
                            liveStatusLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loaded = true;
                    refreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            // On a network or HTTP failure, a still-attached fragment shows a toast and backs out
            // of the screen. In every case the content is hidden and loaded is set to true.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if(getActivity() != null){
                    Toast.makeText(requireContext(), "Please try again. Thank you.", Toast.LENGTH_LONG).show();
                    getActivity().onBackPressed();
                }
                refreshLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loaded = true;
            }
        });
        requestQueue.add(request);
    }

    /**
     * The dialog is not cancelable, so it stays until its button is tapped, and that button
     * finishes the whole activity.
     */
    private void showErrorDialog(String title, String errorMessage) {
        AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(requireContext());
        errorDialogBuilder.setTitle(title);
        errorDialogBuilder
                .setMessage(errorMessage).setCancelable(false)
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getActivity().finish();
                    }
                });
        AlertDialog errorDialog = errorDialogBuilder.create();
        errorDialog.show();
    }

    private void startAutoRefresh(){
        handler.postDelayed(new Runnable() {
            // The first run comes 100 ms after posting, and each run re-posts itself 8000 ms later
            // until onDestroyView removes it. Each run calls loadScorecard only when loaded is
            // true. Of the steps that set loaded false, only a pending swipe refresh leaves it
            // false, so otherwise polls fire on schedule.
            @Override
            public void run() {

                swipeRefreshing = false;
                    if(loaded) {
                        loadScorecard(matchId, apiKey, "0");
                    }

                handler.postDelayed(this, 8000);

            }
        }, 100);


        // In live mode a swipe clears loaded first, so timed polls skip until this request
        // finishes.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshing = true;
                loaded = false;
                    loadScorecard(matchId, apiKey,"1");
            }
        });
    }

    /**
     * Order matters here: liveStatusLayout, the request queue, the bound views and the adapters
     * must all exist before the first loadScorecard. In live mode that first call comes from the
     * poll, 100 ms later.
     */
    private void initView() {
        matchId = AppConstants.selectedMatchUrl;
        apiKey = AppConstants.apiKey;
        liveStatusLayout = rootView.findViewById(R.id.liveStatusView);

        requestQueue = Volley.newRequestQueue(requireContext());

        bindViews();
        setupAdapters();

        liveMode = AppConstants.isLive;

       // Starting loaded at liveMode lets the first poll fetch at once in live mode. In the other
       // mode it stays false until the single load below returns.
       loaded = liveMode;

        if (liveMode) {
            startAutoRefresh();
            Toast.makeText(requireContext(), "Enjoy live match. It's auto refresh.", Toast.LENGTH_LONG).show();
        } else {
            // Swipe refresh is disabled outside live mode, so the listener set below gets no
            // swipes while it stays disabled.
            refreshLayout.setEnabled(false);
            loadScorecard(matchId, apiKey,"0");
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadScorecard(matchId, apiKey,"1");
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_live_score_cbb, container, false);
        // The network check comes before the device check. If either fails, a dialog is shown and
        // initView is skipped, so no request or poll starts, but the inflated root view is still
        // returned.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else {
            if (DeviceSecurity.isCompromised()) {
                showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
            } else {
                initView();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending post, including the repeating poll. requestQueue is
        // still null when initView never ran, hence the check.
        handler.removeCallbacksAndMessages(null);
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

}
