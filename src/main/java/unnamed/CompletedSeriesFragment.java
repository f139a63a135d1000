/*
 * Fetches the completed matches with a single POST and lists them, after checking the network and
 * the device. onViewCreated creates the request queue and then either shows a dialog that ends the
 * activity or runs initViews. initViews builds the progress HUD, the list and its adapter, and
 * only then calls loadResults. The response fills the matches list in place. That list must
 * therefore be cleared and refilled rather than replaced, since the adapter holds that very
 * object.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The key series' completed matches, the sibling of UpcomingSeriesFragment in the same container:
 * the results with their scores through MatchListAdapter, with ad rows between; errorTV shows when
 * there are none.
 */
public class CompletedSeriesFragment extends Fragment {
    private RecyclerView resultsRecycler;
    private TextView errorText;
    private KProgressHUD progressHud;
    private RequestQueue requestQueue;
    private List<MatchItem> matches;
    private MatchListAdapter matchAdapter;

    /**
     * Each path dismisses the HUD: the success listener does so even after a parse error, and the
     * error listener does too. Dropping either call would leave the spinner up.
     */
    private void loadResults() {
        progressHud.show();
        matches.clear();
        // Method 1 is Volley's POST. Through ApiUrls.buildBody, the body carries api_key from the
        // Server_Token setting, type "all" and param "completed".
        JsonObjectRequest resultsRequest = new JsonObjectRequest(1,
                ApiUrls.buildUrl(AppConstants.COMPLETED_PATH),
                ApiUrls.buildBody(AppConstants.SCHEDULE_TYPE, AppConstants.COMPLETED_PARAM),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A response without a "completed" array throws into the catch. That
                            // skips the empty-text update and the refresh, but dismiss below still
                            // runs.
                            JSONArray jsonArray = response.getJSONArray("completed");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                matches.add(MatchItem.fromScore(jsonArray.getJSONObject(i)));
                            }
                            // errorTV shows only when no match was parsed. For example, an empty
                            // array leaves size 0 and makes it VISIBLE, while one item hides it.
                            errorText.setVisibility(matches.size() != 0 ? View.GONE : View.VISIBLE);
                            matchAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progressHud.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressHud.dismiss();
            }
        });
        requestQueue.add(resultsRequest);
    }

    /**
     * The dialog can't be cancelled, and its only button finishes the host activity, so a failed
     * check always ends the screen.
     */
    private void showErrorDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.show();
    }

    /**
     * Must run before loadResults, because the response callbacks use progressHud, errorText,
     * matches and matchAdapter, all of which are set here.
     */
    private void initViews(View view) {
        progressHud = KProgressHUD.create(requireContext())
                .setBackgroundColor(getResources().getColor(R.color.colorPrimary))
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please Wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        errorText = view.findViewById(R.id.errorTV);
        resultsRecycler = view.findViewById(R.id.keyScheduleRcvView);
        matches = new ArrayList<>();
        // Completed rows take no clicks.
        matchAdapter = new MatchListAdapter(matches, requireContext(), null);
        resultsRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The RecyclerView is given the ad wrapper built around matchAdapter, not matchAdapter
        // itself.
        resultsRecycler.setAdapter(AdAdapterWrapper.Builder.create(matchAdapter, getActivity()).build());
        loadResults();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_key_schedule_cbb, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The queue is created before the checks. When a check fails, initViews never runs, so no
        // request is sent and no list is built.
        requestQueue = Volley.newRequestQueue(requireContext());
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCompromised()) {
            showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
        } else {
            initViews(view);
        }
    }
}
