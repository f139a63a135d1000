/*
 * Shows a bowler ranking list fetched from a web API and opens a profile screen when a player is
 * tapped. onCreateView inflates the layout, then shows a blocking dialog that ends the activity
 * when there is no network or the device check fails; only otherwise does setupViews run.
 * setupViews creates the progress HUD, the Volley queue and a RankingAdapter over the players
 * list, wires the two format buttons and starts the first load. Each load cancels earlier requests
 * tagged with this fragment, clears the list, posts a JSON request and refills the list from the
 * index and bowling arrays in the response.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.CBB_activity.CBB_PlayerProfileActivity;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.R;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WomenBowlersFragment extends Fragment {

    /**
     * Serial ids of the first two index entries; as fields they keep the previous response's
     * values when a new index array has fewer than two entries.
     */
    private String firstSerialId, secondSerialId;
    private KProgressHUD progressHud;
    private TextView errorText,testLabel,odiLabel;
    private ConstraintLayout testButton, odiButton;
    private RequestQueue requestQueue;
    /**
     * Set once in setupViews; both buttons reload with these same values.
     */
    private String rankingsPath, rankingsType;
    private RecyclerView recyclerView;
    private LinearLayout testBackground, odiBackground;
    private RankingAdapter rankingAdapter;
    /**
     * Shared by reference with rankingAdapter and the click listener, so adapter positions index
     * straight into it.
     */
    private List<PlayerItem> players;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_woman_bowlers_cbb, container, false);

        // Network is checked before the device check; setupViews, and every field it sets, runs
        // only when both pass.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCompromised()) {
            showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
        } else {
            setupViews();
        }

        // Returned even when a dialog was shown, in which case no views are wired and no request
        // is made.
        return rootView;
    }

    private void showErrorDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        // Back and outside taps cannot close the dialog; its only button finishes the hosting
        // activity.
        builder.setCancelable(false);
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.show();
    }

    private void loadRankings(String rankingsPath, String rankingsType, String format) {
        progressHud.show();
        // Pending requests are cancelled before the list is cleared, so a late reply from an
        // earlier load cannot add rows to the new list; the adapter hears of the empty list before
        // its views are removed.
        requestQueue.cancelAll(this);
        players.clear();
        rankingAdapter.notifyDataSetChanged();
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();

        // Method 1 is Volley's Request.Method.POST; the URL and JSON body come from ApiUrls for
        // the given path and type.
        JsonObjectRequest request = new JsonObjectRequest(
                1,
                ApiUrls.buildUrl(rankingsPath),
                ApiUrls.buildBody(rankingsType),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        errorText.setVisibility(View.GONE);
                        try {
                            JSONArray indexArray = response.getJSONArray("index");
                            // Only the first two index entries are kept; the rest are only logged.
                            for (int i = 0; i < indexArray.length(); i++) {
                                JSONObject indexObj = indexArray.getJSONObject(i);
                                String serial_id = indexObj.getString("serial_id");
                                Log.d("SERIAL_ID_TEAMS", serial_id);
                                if (i == 0) firstSerialId = serial_id;
                                if (i == 1) secondSerialId = serial_id;
                            }

                            // A missing or non-numeric id throws NumberFormatException, caught
                            // below like a JSON error; Integer.parseInt(null) throws it too.
                            int firstSerial = Integer.parseInt(firstSerialId);
                            int secondSerial = Integer.parseInt(secondSerialId);

                            JSONArray bowlingArray = response.getJSONArray("bowling");
                            // Apart from the format test, the two conditions split entries at
                            // secondSerial: with index ids "1" and "11", serial 5 meets the first
                            // and 11 or more the second.
                            for (int i = 0; i < bowlingArray.length(); i++) {
                                JSONObject playerObj = bowlingArray.getJSONObject(i);
                                int currentSerialId = Integer.parseInt(playerObj.getString("serial_id"));

                                if (format.equals("") && currentSerialId < secondSerial) {
                                    players.add(new PlayerItem(
                                            playerObj.getString("name"),
                                            playerObj.getString("image"),
                                            playerObj.getString("country"),
                                            playerObj.getString("rating"),
                                            playerObj.getString(""),
                                            playerObj.getString("link")
                                    ));
                                }

                                if (format.equals("") && currentSerialId >= secondSerial) {
                                    players.add(new PlayerItem(
                                            playerObj.getString("name"),
                                            playerObj.getString("image"),
                                            playerObj.getString("country"),
                                            playerObj.getString("rating"),
                                            playerObj.getString(""),
                                            playerObj.getString("link")
                                    ));
                                }
                            }

                            // Redraws once after every row is added, then hides the HUD.
                            rankingAdapter.notifyDataSetChanged();
                            progressHud.dismiss();
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            // On a parse failure, rows added so far stay and are shown, and the
                            // exception text appears as a toast.
                            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            rankingAdapter.notifyDataSetChanged();
                            progressHud.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressHud.dismiss();
                        errorText.setVisibility(View.VISIBLE);

                        // If no branch matches, message stays null and that null is set on the
                        // text view.
                        String message = null;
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
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // No extra request headers are sent.
                return new HashMap<>();
            }

            @Override
            public String getBodyContentType() {
                // Declares the body as UTF-8 JSON, matching the JSONObject body passed above.
                return "application/json; charset=utf-8";
            }
        };

        // cancelAll(this) matches this tag, both in the next load and in onDestroyView.
        request.setTag(this);
        requestQueue.add(request);
    }

    private void setupViews() {
        rankingsPath = AppConstants.WOMEN_BOWLERS_PATH;
        rankingsType = AppConstants.BOWLING_TYPE;

        KProgressHUD progress = KProgressHUD.create(getContext());
        progress.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progress.setLabel("Please Wait");
        // The user may dismiss the HUD; nothing here cancels the request when that happens.
        progress.setCancellable(true);
        progress.setAnimationSpeed(2);
        progress.setDimAmount(0.5f);
        progressHud = progress;

        errorText = rootView.findViewById(R.id.errorTV);
        testButton = rootView.findViewById(R.id.testBtnClick);
        odiButton = rootView.findViewById(R.id.odiBtnClick);
        testLabel = rootView.findViewById(R.id.testTv);
        odiLabel = rootView.findViewById(R.id.odiTV);
        testBackground = rootView.findViewById(R.id.testBg);
        odiBackground = rootView.findViewById(R.id.odiBg);

        // One queue per view; onDestroyView cancels and stops it.
        requestQueue = Volley.newRequestQueue(getActivity());

        recyclerView = rootView.findViewById(R.id.rvCategory);
        players = new ArrayList<>();
        rankingAdapter = new RankingAdapter(players, getContext(), new RankingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes players directly, which works because the adapter
                // shows this same list.
                PlayerItem player = players.get(position);
                // The chosen player reaches the profile screen through static AppConstants fields;
                // the intent carries no extras.
                AppConstants.playerName = player.getName();
                AppConstants.playerCountry = player.getCountry();
                // The image path is joined after a slash, the profile link directly after the
                // host.
                AppConstants.playerImageUrl = "https://www.cricbuzz.com/" + player.getImage();
                AppConstants.playerProfileUrl = "https://www.cricbuzz.com" + player.getLink();
                Intent intent = new Intent(getActivity(), CBB_PlayerProfileActivity.class);
                // The profile activity is started through AdHelper rather than directly.
                AdHelper.showRotatingAdThenStart(getActivity(), intent);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(rankingAdapter);

        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the first tab and resets the other before reloading.
                testBackground.setBackgroundColor(getResources().getColor(R.color.txt_color));
                testLabel.setTextColor(getResources().getColor(R.color.white));
                odiBackground.setBackgroundColor(Color.parseColor(""));
                odiLabel.setTextColor(getResources().getColor(R.color.black));
                // Both tabs reload with the same path, type and format, so the list is fetched
                // again under the same selection rules.
                loadRankings(rankingsPath, rankingsType, "");
            }
        });

        odiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testBackground.setBackgroundColor(Color.parseColor(""));
                testLabel.setTextColor(getResources().getColor(R.color.black));
                odiBackground.setBackgroundColor(getResources().getColor(R.color.txt_color));
                odiLabel.setTextColor(getResources().getColor(R.color.white));
                loadRankings(rankingsPath, rankingsType, "");
            }
        });

        // First load, made once all views and the adapter are ready.
        loadRankings(rankingsPath, rankingsType, "");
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
