/*
 * Runs the live matches screen. Once the view exists, it checks the network and then
 * DeviceSecurity, and if either check fails it shows a dialog that closes the activity. Otherwise
 * it builds the list and posts one request for live scores. The response fills the shared matches
 * list that MatchListAdapter reads, and the adapter's notify reaches the ad wrapper around it. A
 * tap is mapped from a wrapped position back to a list index, the match is published through
 * AppConstants fields, and the details screen opens after an ad.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.prinevio.cricket.CBB_Application;
import com.prinevio.cricket.CBB_activity.CBB_DetailsScoreActivity;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.AdType;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "LIVE MATCHES" tab: the live-score list through MatchListAdapter, with ad rows between. A row
 * opens the match details as the home slider does.
 */
public class RankingFragment extends Fragment {
    private RecyclerView matchRecycler;
    private TextView errorText;
    private KProgressHUD progressHud;
    private RequestQueue requestQueue;
    /**
     * This same list object is handed to MatchListAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<MatchItem> matches;
    private MatchListAdapter matchAdapter;

    private void loadLiveMatches() {
        progressHud.show();
        // Cleared before the request so old rows are not mixed with new ones; the adapter is told
        // of the change only when the response arrives.
        matches.clear();
        // Volley method 1 is POST, and the body is built by ApiUrls.requestBody from the API key.
        JsonObjectRequest liveRequest = new JsonObjectRequest(1, ApiUrls.liveScoresUrl(AppConstants.baseUrl),
                ApiUrls.requestBody(AppConstants.apiKey), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("score");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A bad entry throws JSONException and ends the loop: entries before it
                        // stay in the list, but the error text update and notify below are
                        // skipped.
                        matches.add(MatchItem.fromScore(jsonArray.getJSONObject(i)));
                    }
                    // The error text is shown only when the response held no matches.
                    errorText.setVisibility(matches.size() != 0 ? View.GONE : View.VISIBLE);
                    matchAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissed after the catch as well, so a parse failure still hides the spinner.
                progressHud.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressHud.dismiss();
            }
        });
        requestQueue.add(liveRequest);
    }

    private void openScoreDetails(MatchItem match) {
        // The same hand-off as the home slider: the match URL, its scorecard URL, and live.
        AppConstants.selectedMatchUrl = match.getMatchId();
        // String.replace swaps every occurrence, so an id "a/live/b" becomes "a/scorecard/b", and
        // an id without "live" comes back unchanged.
        AppConstants.selectedScorecardUrl = match.getMatchId().replace("live", "scorecard");
        AppConstants.isLive = true;
        // The AppConstants fields are set first because the Intent itself carries no extras.
        AdHelper.showRotatingAdThenStart(getActivity(), new Intent(requireContext(), CBB_DetailsScoreActivity.class));
    }

    private void showErrorDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(msg);
        // Not cancellable, so OK is the only way out, and it finishes the host activity.
        builder.setCancelable(false);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.show();
    }

    private void initViews(View view) {
        progressHud = KProgressHUD.create(requireContext())
                .setBackgroundColor(getResources().getColor(R.color.colorPrimary))
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please Wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        errorText = view.findViewById(R.id.errorTV);
        matchRecycler = view.findViewById(R.id.keyScheduleRcvView);
        matches = new ArrayList<>();
        matchAdapter = new MatchListAdapter(matches, requireContext(), new MatchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position counts the ad rows too, so it is mapped back to a list index.
                openScoreDetails(matches.get(CBB_Application.toDataPosition(position,
                        SharedPrefs.getIntSetting(AdType.Native_Ad_List))));
            }
        });
        matchRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The RecyclerView gets the ad wrapper rather than matchAdapter, which is why clicks
        // report wrapped positions.
        matchRecycler.setAdapter(AdAdapterWrapper.Builder.create(matchAdapter, getActivity()).build());
        // Called last, after the adapter is attached, because the request callbacks use the
        // spinner, list and adapter created above.
        loadLiveMatches();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_key_schedule_cbb, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The queue is created before the checks, but a request is only added on the path that
        // reaches initViews.
        requestQueue = Volley.newRequestQueue(requireContext());
        // The network check runs first; when it fails, DeviceSecurity is never consulted and no
        // list is built.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCompromised()) {
            showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
        } else {
            initViews(view);
        }
    }
}
