/*
 * Fetches one match's scorecard as JSON over Volley and shows it as two team sections, each with
 * batting and bowling lists, extras, total and fall of wickets. onCreateView fixes the call order:
 * bindViews looks up every view, setupRecyclerViews builds the request queue, the four lists and
 * their adapters, then loadScorecard sends the request, and swipe-to-refresh calls loadScorecard
 * again with the same ids. The response handler clears nothing itself; it refills the lists that
 * loadScorecard cleared and attaches the adapters. Collapse flags and the dataLoaded flag persist
 * on the instance across reloads and steer which views each reload shows.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreCardFragment extends Fragment {

    private View rootView;
    /**
     * Copied once from AppConstants in onCreateView and reused by every refresh, so a later change
     * in AppConstants only applies when the view is created again.
     */
    private String matchId, matchType;

    private NestedScrollView scrollView;
    private ProgressBar progressBar;
    /**
     * Built in setupRecyclerViews and stopped in onDestroyView, so each created view gets its own
     * queue.
     */
    RequestQueue requestQueue;

    /**
     * True while team one's rows are hidden; flipped by the header click and read on each response
     * so a reload keeps the section as the user left it.
     */
    private boolean teamOneCollapsed = false;
    private boolean teamTwoCollapsed = false;
    /**
     * Set only after a response parses without a JSONException; from then on reloads keep the old
     * content visible instead of showing the spinner.
     */
    private boolean dataLoaded = false;

    private TextView noDataText;
    private SwipeRefreshLayout swipeRefresh;

    private ConstraintLayout teamOneClickLayout;
    private LinearLayout teamOneBattingContainer;
    private ImageView teamOneArrow;
    private TextView nameTeamOneText, scoreTeamOneText;
    private RecyclerView battingRecyclerTeamOne, bowlingRecyclerTeamOne;
    private TextView extraTeamOneText, fallOfWicketsTeamOneText, totalTeamOneText;

    private ConstraintLayout teamTwoClickLayout;
    private LinearLayout teamTwoBattingContainer;
    private ImageView teamTwoArrow;
    private TextView nameTeamTwoText, scoreTeamTwoText;
    private RecyclerView battingRecyclerTeamTwo, bowlingRecyclerTeamTwo;
    private TextView extraTeamTwoText, fallOfWicketsTeamTwoText, totalTeamTwoText;

    /**
     * Each adapter is built over one of the lists below; loadScorecard changes those same list
     * objects in place and then calls notifyDataSetChanged.
     */
    private BattingAdapter battingAdapterOne, battingAdapterTwo;
    private BowlingAdapter bowlingAdapterOne, bowlingAdapterTwo;

    /**
     * Created once per view and never replaced, only cleared and refilled, so the adapters stay
     * bound to the same lists.
     */
    private ArrayList<BattingRow> battingTeamOneList, battingTeamTwoList;
    private ArrayList<BowlingRow> bowlingTeamOneList, bowlingTeamTwoList;

    /**
     * Needs bindViews to have run first, since the four RecyclerView fields are used without null
     * checks. Adapters are only attached later, in the response handler.
     */
    private void setupRecyclerViews() {
        requestQueue = Volley.newRequestQueue(getContext());

        battingTeamOneList = new ArrayList<>();
        battingTeamTwoList = new ArrayList<>();
        bowlingTeamOneList = new ArrayList<>();
        bowlingTeamTwoList = new ArrayList<>();

        battingAdapterOne = new BattingAdapter(battingTeamOneList, getContext());
        battingAdapterTwo = new BattingAdapter(battingTeamTwoList, getContext());
        bowlingAdapterOne = new BowlingAdapter(bowlingTeamOneList, getContext());
        bowlingAdapterTwo = new BowlingAdapter(bowlingTeamTwoList, getContext());

        battingRecyclerTeamOne.setLayoutManager(new LinearLayoutManager(getContext()));
        battingRecyclerTeamOne.setHasFixedSize(true);

        battingRecyclerTeamTwo.setLayoutManager(new LinearLayoutManager(getContext()));
        battingRecyclerTeamTwo.setHasFixedSize(true);

        bowlingRecyclerTeamOne.setLayoutManager(new LinearLayoutManager(getContext()));
        bowlingRecyclerTeamOne.setHasFixedSize(true);

        bowlingRecyclerTeamTwo.setLayoutManager(new LinearLayoutManager(getContext()));
        bowlingRecyclerTeamTwo.setHasFixedSize(true);
    }

    private void loadScorecard(String matchId,String matchType) {
        // Cleared before the request, and the adapters told, so they show empty lists until
        // onResponse refills them.
        battingTeamOneList.clear();
        battingTeamTwoList.clear();
        bowlingTeamOneList.clear();
        bowlingTeamTwoList.clear();
        battingAdapterOne.notifyDataSetChanged();
        battingAdapterTwo.notifyDataSetChanged();
        bowlingAdapterOne.notifyDataSetChanged();
        bowlingAdapterTwo.notifyDataSetChanged();
        // First load hides the scroll view behind the spinner; once data has loaded, a refresh
        // keeps the scroll view shown with the just-cleared lists while the request runs.
        if (dataLoaded) {
            scrollView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        }
        // With no attached activity no request is queued, so neither handler runs and the views
        // stay as set above; on a first load that leaves the spinner showing.
        if (getActivity() != null) {
            // Method code 1 is Volley's POST; the URL is built from the match id and the body from
            // the match type and AppConstants.requestParam.
            requestQueue.add(new JsonObjectRequest(1, ApiUrls.scorecardUrl(matchId), ApiUrls.buildBody(matchType,AppConstants.requestParam), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Any missing key or wrong type from here on throws JSONException and
                        // jumps to the outer catch, leaving whatever rows were already added in
                        // the lists.
                        String team_one_name = response.getString("team_one_fn");
                        String team_one_sn = response.getString("team_one_sn");
                        // The two patterns strip leading and trailing whitespace, so "  145/3 "
                        // becomes "145/3".
                        String team_one_score = response.getString("team_one_score").replaceAll("^\\s+", "").replaceAll("\\s+$", "");
                        // An empty full name hides both the header and the rows; otherwise the
                        // header shows and the rows follow the collapse flag.
                        if (team_one_name.equals("") || team_one_name.isEmpty() || team_one_name == null) {
                            teamOneClickLayout.setVisibility(View.GONE);
                            teamOneBattingContainer.setVisibility(View.GONE);
                        } else {
                            teamOneClickLayout.setVisibility(View.VISIBLE);
                            teamOneBattingContainer.setVisibility(teamOneCollapsed ? View.GONE : View.VISIBLE);
                        }
                        // The header shows the short name; the full name only decides visibility.
                        nameTeamOneText.setText(team_one_sn);
                        scoreTeamOneText.setText(team_one_score);
                        // A new listener is set on every response. Because it replaces the old
                        // one, and the rows above follow the collapsed flag, which is kept across
                        // refreshes, the flag stays in step.
                        teamOneClickLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Expanded shows the down arrow and collapsed the up arrow; the
                                // flag is flipped after the views so the next click reverses this
                                // one.
                                if (teamOneCollapsed) {
                                    teamOneBattingContainer.setVisibility(View.VISIBLE);
                                    teamOneArrow.setImageResource(R.drawable.ic_arrow_down);
                                    teamOneCollapsed = false;
                                } else {
                                    teamOneBattingContainer.setVisibility(View.GONE);
                                    teamOneArrow.setImageResource(R.drawable.ic_arrow_up);
                                    teamOneCollapsed = true;
                                }
                            }
                        });

                        JSONArray battingTeamOne = response.getJSONArray("batting_t1");
                        for (int i = 0; i < battingTeamOne.length(); i++) {
                            JSONObject obj = battingTeamOne.getJSONObject(i);
                            String playername = obj.getString("playerName");
                            String howout = obj.getString("how_out");
                            String r = obj.getString("r");
                            String b = obj.getString("b");
                            String four = obj.getString("4s");
                            String six = obj.getString("6s");
                            String sr = obj.getString("sr");
                            // Arguments go in the order runs, balls, how out, name, sixes, fours,
                            // strike rate, as the variable names give them.
                            battingTeamOneList.add(new BattingRow(r, b, howout, playername, six, four, sr));
                        }
                        // An empty array still yields one row named "Player" with zeros, so the
                        // list is never blank; the final empty check uses the JSON lengths, not
                        // these list sizes.
                        if (battingTeamOne.length() == 0) {
                            battingTeamOneList.add(new BattingRow("0", "0", "0", "Player", "0", "0", "0"));
                        }
                        // Set on every response; attaching the same adapter again is harmless and
                        // ensures it is bound after the first load.
                        battingRecyclerTeamOne.setAdapter(battingAdapterOne);
                        battingAdapterOne.notifyDataSetChanged();

                        // Index 0 must hold the "Extra" object and index 1 the "Total" object; an
                        // empty array skips both and leaves the previous texts in place.
                        JSONArray extraTeamOne = response.getJSONArray("extra_t1");
                        if (extraTeamOne.length() != 0) {
                            // Only team one's extras have their own catch: a one-element array
                            // throws at getJSONObject(1), the message is shown, and parsing goes
                            // on with bowling. If any array is non-empty, the final branch below
                            // hides the message again.
                            try {
                                JSONObject extraJsonObj = extraTeamOne.getJSONObject(0);
                                JSONObject totalJsonObj = extraTeamOne.getJSONObject(1);
                                extraTeamOneText.setText(extraJsonObj.getString("Extra"));
                                totalTeamOneText.setText(totalJsonObj.getString("Total"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                                noDataText.setVisibility(View.VISIBLE);
                                noDataText.setText("This Match Scorecard List \n Not Available!");
                            }
                        }

                        JSONArray bowlingTeamOne = response.getJSONArray("bowling_t1");
                        for (int i = 0; i < bowlingTeamOne.length(); i++) {
                            JSONObject obj = bowlingTeamOne.getJSONObject(i);
                            String playername = obj.getString("playerName");
                            String ov = obj.getString("o");
                            String mn = obj.getString("m");
                            String r = obj.getString("r");
                            String wc = obj.getString("w");
                            String eco = obj.getString("econ");
                            // Arguments go in the order runs, economy, name, wickets, maidens,
                            // overs.
                            bowlingTeamOneList.add(new BowlingRow(r, eco, playername, wc, mn, ov));
                        }
                        if (bowlingTeamOne.length() == 0) {
                            bowlingTeamOneList.add(new BowlingRow("0", "0", "Player", "0", "0", "0"));
                        }
                        bowlingRecyclerTeamOne.setAdapter(bowlingAdapterOne);
                        bowlingAdapterOne.notifyDataSetChanged();

                        String fallOfWicketsTeamOne = response.getString("Fall-of-wickets-1");
                        // Html.fromHtml turns the HTML markup into styled text, and String.valueOf
                        // flattens it back to plain text, so tags vanish and only the characters
                        // remain.
                        fallOfWicketsTeamOneText.setText(String.valueOf(Html.fromHtml(fallOfWicketsTeamOne)));

                        String team_two_name = response.getString("team_two_fn");
                        String team_two_sn = response.getString("team_two_sn");
                        // Unlike team one's score, this value is shown exactly as received.
                        String team_two_score = response.getString("team_two_score");
                        if (team_two_name.equals("") || team_two_name.isEmpty() || team_two_name == null) {
                            teamTwoClickLayout.setVisibility(View.GONE);
                            teamTwoBattingContainer.setVisibility(View.GONE);
                        } else {
                            teamTwoClickLayout.setVisibility(View.VISIBLE);
                            // Same visibility rule as team one, driven by teamTwoCollapsed.
                            teamTwoBattingContainer.setVisibility(teamTwoCollapsed ? View.GONE : View.VISIBLE);
                        }
                        nameTeamTwoText.setText(team_two_sn);
                        scoreTeamTwoText.setText(team_two_score);
                        teamTwoClickLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (teamTwoCollapsed) {
                                    teamTwoBattingContainer.setVisibility(View.VISIBLE);
                                    teamTwoArrow.setImageResource(R.drawable.ic_arrow_down);
                                    teamTwoCollapsed = false;
                                } else {
                                    teamTwoBattingContainer.setVisibility(View.GONE);
                                    teamTwoArrow.setImageResource(R.drawable.ic_arrow_up);
                                    teamTwoCollapsed = true;
                                }
                            }
                        });

                        JSONArray battingTeamTwo = response.getJSONArray("batting_t2");
                        for (int i = 0; i < battingTeamTwo.length(); i++) {
                            JSONObject obj = battingTeamTwo.getJSONObject(i);
                            String playername = obj.getString("playerName");
                            String howout = obj.getString("how_out");
                            String r = obj.getString("r");
                            String b = obj.getString("b");
                            String four = obj.getString("4s");
                            String six = obj.getString("6s");
                            String sr = obj.getString("sr");
                            battingTeamTwoList.add(new BattingRow(r, b, howout, playername, six, four, sr));
                        }
                        if (battingTeamTwo.length() == 0) {
                            battingTeamTwoList.add(new BattingRow("0", "0", "0", "Player", "0", "0", "0"));
                        }
                        battingRecyclerTeamTwo.setAdapter(battingAdapterTwo);
                        battingAdapterTwo.notifyDataSetChanged();

                        // Here a short array has no inner catch: the exception goes to the outer
                        // catch, so bowling_t2 and team two's fall of wickets are not read on that
                        // response.
                        JSONArray extraTeamTwo = response.getJSONArray("extra_t2");
                        if (extraTeamTwo.length() != 0) {
                            JSONObject extraJsonObj = extraTeamTwo.getJSONObject(0);
                            JSONObject totalJsonObj = extraTeamTwo.getJSONObject(1);
                            extraTeamTwoText.setText(extraJsonObj.getString("Extra"));
                            totalTeamTwoText.setText(totalJsonObj.getString("Total"));
                        }

                        JSONArray bowlingTeamTwo = response.getJSONArray("bowling_t2");
                        for (int i = 0; i < bowlingTeamTwo.length(); i++) {
                            JSONObject obj = bowlingTeamTwo.getJSONObject(i);
                            String playername = obj.getString("playerName");
                            String ov = obj.getString("o");
                            String mn = obj.getString("m");
                            String r = obj.getString("r");
                            String wc = obj.getString("w");
                            String eco = obj.getString("econ");
                            bowlingTeamTwoList.add(new BowlingRow(r, eco, playername, wc, mn, ov));
                        }
                        if (bowlingTeamTwo.length() == 0) {
                            bowlingTeamTwoList.add(new BowlingRow("0", "0", "Player", "0", "0", "0"));
                        }
                        bowlingRecyclerTeamTwo.setAdapter(bowlingAdapterTwo);
                        bowlingAdapterTwo.notifyDataSetChanged();

                        // Team two's fall of wickets is read under a different key from team one's
                        // and rendered the same way.
                        String fallOfWicketsTeamTwo = response.getString("fallofwktsTwo");
                        fallOfWicketsTeamTwoText.setText(String.valueOf(Html.fromHtml(fallOfWicketsTeamTwo)));
                        // The message appears only when all four JSON arrays are empty. With
                        // eleven batting_t1 entries and the other three arrays empty, the scroll
                        // view shows, with placeholder rows in the three empty lists.
                        if (battingTeamOne.length() == 0 && battingTeamTwo.length() == 0 &&
                                bowlingTeamOne.length() == 0 && bowlingTeamTwo.length() == 0) {
                            scrollView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            noDataText.setText("This Match Scorecard List \n Not Available!");
                        } else {
                            noDataText.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                        // Only reached after every key parsed, so a failed first load keeps the
                        // next refresh on the spinner path.
                        dataLoaded = true;
                        // The refresh indicator is stopped here and in the JSON and network error
                        // handlers.
                        swipeRefresh.setRefreshing(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        noDataText.setText("This Match Scorecard List \n Not Available!");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failure: the lists were already cleared before the request,
                    // so on a refresh the scroll view stays up with empty lists and the message.
                    error.printStackTrace();
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setText("This Match Scorecard List \n Not Available!");
                }
            }));
        }
    }


    /**
     * Every field assigned here is used by setupRecyclerViews, loadScorecard and the click
     * listeners with no null checks, so each id must exist in the inflated layout.
     */
    private void bindViews(View root) {
        teamOneClickLayout = root.findViewById(R.id.fragment_constraintLayoutClickTeamOne);
        teamTwoClickLayout = root.findViewById(R.id.fragment_constraintLayoutClickTeamTwo);

        teamOneBattingContainer = root.findViewById(R.id.fragment_score_card_batsman_parent_team_one);
        teamTwoBattingContainer = root.findViewById(R.id.fragment_score_card_batsman_parent_team_two);

        progressBar = root.findViewById(R.id.progressBar);
        scrollView = root.findViewById(R.id.fragment_score_card_nested_scrollview);
        noDataText = root.findViewById(R.id.fragment_score_card_no_data);
        swipeRefresh = root.findViewById(R.id.fragment_score_card__swipe_refresh);

        teamOneArrow = root.findViewById(R.id.fragment_score_card_batsman_arrow_team_one);
        nameTeamOneText = root.findViewById(R.id.fragment_score_card_batsman_s_name_team_one);
        scoreTeamOneText = root.findViewById(R.id.fragment_score_batsman_card_score_team_one);

        teamTwoArrow = root.findViewById(R.id.fragment_score_card_batsman_arrow_team_two);
        nameTeamTwoText = root.findViewById(R.id.fragment_score_card_batsman_s_name_team_two);
        scoreTeamTwoText = root.findViewById(R.id.fragment_score_batsman_card_score_team_two);

        battingRecyclerTeamOne = root.findViewById(R.id.fragment_score_card_recyclerview_batsman_team_one);
        battingRecyclerTeamTwo = root.findViewById(R.id.fragment_score_card_recyclerview_batsman_team_two);
        bowlingRecyclerTeamOne = root.findViewById(R.id.fragment_score_card_recyclerview_bowling_team_one);
        bowlingRecyclerTeamTwo = root.findViewById(R.id.fragment_score_card_recyclerview_bowling_team_two);

        extraTeamOneText = root.findViewById(R.id.fragment_score_card_extra_batsman_team_one);
        totalTeamOneText = root.findViewById(R.id.fragment_score_card_total_batsman_team_one);
        fallOfWicketsTeamOneText = root.findViewById(R.id.fragment_score_card_bowling_fall_of_wickets_team_one);

        extraTeamTwoText = root.findViewById(R.id.fragment_score_card_extra_batsman_team_two);
        totalTeamTwoText = root.findViewById(R.id.fragment_score_card_total_batsman_team_two);
        fallOfWicketsTeamTwoText = root.findViewById(R.id.fragment_score_card_bowling_fall_of_wickets_team_two);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_score_card_cbb, container, false);

        // Two separate native ad slots, each given its container and placeholder from the same
        // root view.
        AdHelper.showNativeAd(getActivity(),
                rootView.findViewById(R.id.native_ad_container),
                rootView.findViewById(R.id.fl_adplaceholder));
        AdHelper.showNativeAd(getActivity(),
                rootView.findViewById(R.id.native_ad_container1),
                rootView.findViewById(R.id.fl_adplaceholder1));
        // Read from shared static state at view creation.
        matchId = AppConstants.selectedScorecardUrl;
        matchType = AppConstants.matchType;
        bindViews(rootView);
        setupRecyclerViews();
        // The first load runs before the refresh listener is set; both use the same stored ids.
        loadScorecard(matchId,matchType);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadScorecard(matchId,matchType);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue this view built in setupRecyclerViews; a recreated view gets a fresh
        // queue from setupRecyclerViews.
        requestQueue.stop();
    }
}
