/*
 * Loads the women's team rankings with one Volley POST per chosen format and lists them through
 * TeamsAdapter. onCreateView runs the network and device checks and only then calls initViews,
 * which builds the HUD, the queue, the teams list and the adapter, wires the two toggles and
 * starts an ODI load. fetchTeams empties teams and cancels earlier requests; its listener then
 * keeps the rows of the chosen format, notifies the adapter once and hides the HUD, while a failed
 * request shows a message in errorText instead. onDestroyView cancels and stops the queue.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Women's team rankings, ODI or T20, chosen by two toggle buttons as on the other women's pages:
 * rows below the second index serial are ODI, the rest T20.
 */
public class WomenTeamsFragment extends Fragment {

    private View rootView;
    private KProgressHUD progressHud;
    private LinearLayout testBg, odiBg;
    private RequestQueue requestQueue;
    /**
     * The adapter is given this list itself; fetchTeams empties and refills it in place and then
     * only notifies.
     */
    private List<TeamItem> teams;
    private TeamsAdapter teamsAdapter;
    private TextView errorText, testText, odiText;
    private RecyclerView categoryList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_woman_teams_cbb, container, false);
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCompromised()) {
            showDialog(AppConstants.securityTitle, AppConstants.securityMessage);
        } else {
            initViews();
        }
        return rootView;
    }

    /**
     * Not cancellable, so the only way out is OK, which finishes the host activity.
     */
    private void showDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("OK", (dialog, which) -> getActivity().finish());
        builder.show();
    }

    private void initViews() {
        // setCancellable(true) lets Back close the spinner without cancelling the request, whose
        // answer still fills the list.
        progressHud = KProgressHUD.create(requireContext())
                .setBackgroundColor(getResources().getColor(R.color.colorPrimary))
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please Wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        errorText = rootView.findViewById(R.id.errorTV);
        ConstraintLayout testButton = rootView.findViewById(R.id.testBtnClick);
        ConstraintLayout odiButton = rootView.findViewById(R.id.odiBtnClick);
        testText = rootView.findViewById(R.id.testTv);
        odiText = rootView.findViewById(R.id.odiTV);
        testBg = rootView.findViewById(R.id.testBg);
        odiBg = rootView.findViewById(R.id.odiBg);
        // Created only here, which is why onDestroyView checks it for null when a dialog stopped
        // setup.
        requestQueue = Volley.newRequestQueue(getActivity());
        teams = new ArrayList<>();

        categoryList = rootView.findViewById(R.id.rvCategory);
        teamsAdapter = new TeamsAdapter(teams);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryList.setAdapter(teamsAdapter);

        // As on the women's batsmen page, the Test button loads the T20 rows.
        testButton.setOnClickListener(v -> {
            testBg.setBackgroundColor(getResources().getColor(R.color.txt_color));
            testText.setTextColor(getResources().getColor(R.color.white));
            odiBg.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
            odiText.setTextColor(getResources().getColor(R.color.black));
            fetchTeams("T20");
        });
        odiButton.setOnClickListener(v -> {
            testBg.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
            testText.setTextColor(getResources().getColor(R.color.black));
            odiBg.setBackgroundColor(getResources().getColor(R.color.txt_color));
            odiText.setTextColor(getResources().getColor(R.color.white));
            fetchTeams("ODI");
        });
        // The first load is ODI, but this call highlights neither button.
        fetchTeams("ODI");
    }

    private void fetchTeams(String matchType) {
        progressHud.show();
        teams.clear();
        // The earlier format's request goes with the old rows.
        requestQueue.cancelAll(this);
        // Notifying right after clearing, and removing the child views, takes the old rows off
        // screen before the new answer comes.
        teamsAdapter.notifyDataSetChanged();
        categoryList.removeAllViews();
        categoryList.removeAllViewsInLayout();

        // Volley's method code 1 is POST; the URL is built from SERIES_ID and the body from
        // WOMEN_TEAMS_ID. Both lambdas run on the main thread.
        JsonObjectRequest teamsRequest = new JsonObjectRequest(1, ApiUrls.seriesUrl(AppConstants.SERIES_ID),
                ApiUrls.teamsBody(AppConstants.WOMEN_TEAMS_ID), response -> {
                    errorText.setVisibility(View.GONE);
                    try {
                        // The second index entry gives the first T20 serial
                        JSONArray indexArray = response.getJSONArray("index");
                        // An index array with fewer than two entries makes getJSONObject(1) throw
                        // JSONException, and a non-numeric serial throws NumberFormatException;
                        // both end in the catch with an empty list.
                        int t20Start = Integer.parseInt(indexArray.getJSONObject(1).getString("serial_id"));

                        JSONArray teamsArray = response.getJSONArray("teams");
                        for (int i = 0; i < teamsArray.length(); i++) {
                            JSONObject each = teamsArray.getJSONObject(i);
                            int serialId = Integer.parseInt(each.getString("serial_id"));
                            // With t20Start 11, ODI keeps serials 3 and 10, while any other
                            // matchType, such as T20, keeps 11 and 15.
                            if (matchType.equals("ODI") ? serialId < t20Start : serialId >= t20Start) {
                                // Each row needs id, team, rating and point. A missing key throws
                                // out of the loop, leaving only the rows added before it.
                                teams.add(new TeamItem(each.getString("id"), each.getString("team"),
                                        each.getString("rating"), each.getString("point")));
                            }
                        }
                        teamsAdapter.notifyDataSetChanged();
                        progressHud.dismiss();
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        teamsAdapter.notifyDataSetChanged();
                        progressHud.dismiss();
                    }
                }, error -> {
            error.printStackTrace();
            progressHud.dismiss();
            errorText.setVisibility(View.VISIBLE);
            String message = null;
            // The first matching type wins. An error that matches none leaves message null, so the
            // label is shown blank.
            if (error instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                message = "Auth Fail Error!";
            } else if (error instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof ClientError) {
                message = "API Connection Error or Forbidden !!";
            } else if (error instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            errorText.setText(message);
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // The tag lets cancelAll(this) find this request at the next fetch and in onDestroyView.
        teamsRequest.setTag(this);
        requestQueue.add(teamsRequest);
    }

    /**
     * The queue exists only when the views were set up. Answers still on their way are dropped
     * with the view, and the queue's threads end.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
    }
}
