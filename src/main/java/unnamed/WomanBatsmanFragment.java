/*
 * Shows a ranking list of women batters under two tabs, fetched from one JSON endpoint with
 * Volley. onCreateView first checks for a network and then for a compromised device, and either
 * failure shows a dialog whose OK button finishes the activity. Only when both checks pass are the
 * HUD, request queue, list and adapter set up and the ODI rows loaded. Each load cancels this
 * fragment's earlier requests, clears the list, posts the request, and fills the list from the
 * response according to the tab's type. Tapping a row stores that player's details in static
 * AppConstants fields and opens the profile screen through an ad helper.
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

public class WomanBatsmanFragment extends Fragment {
    private View rootView;
    private KProgressHUD hud;
    private RequestQueue requestQueue;
    private  RecyclerView recyclerView;
    /**
     * Shared by the adapter, the row click handler and loadPlayers, which clears and refills it in
     * place.
     */
    private List<PlayerItem> players;
    private RankingAdapter adapter;
    private String seriesName;
    /**
     * firstSerialId and secondSerialId hold the serial_id of the first two entries of the
     * response's index array. The second one marks where T20 rows begin in the batting array.
     */
    private String seriesId, firstSerialId,secondSerialId;
    /**
     * In the click handlers the test views select T20 rows and the odi views select ODI rows.
     */
    private LinearLayout testBackground, odiBackground;
    private TextView testLabel,odiLabel, errorTextView;
    private ConstraintLayout testButton, odiButton;

    /**
     * Not cancelable, so pressing OK is the only way to close the dialog, and it finishes the host
     * activity.
     */
    private void showErrorDialog(String headerText, String msgText) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
        alertDialog.setTitle(headerText);
        alertDialog.setMessage(msgText);
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Loads one tab's rows. type must be "ODI" or "T20"; with any other value a successful
     * response still leaves the list empty. The HUD is shown first and dismissed in every response
     * and error path.
     */
    private void loadPlayers(String seriesName, String seriesId, String type) {
        hud.show();
        // Old rows and the earlier tab's request are dropped before the request is sent. The list
        // stays empty until a response arrives, and stays empty if the request fails.
        requestQueue.cancelAll(this);
        players.clear();
        adapter.notifyDataSetChanged();
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        // Method 1 is POST in Volley's request methods. The URL is built from the path and the
        // JSON body from the batting type.
        JsonObjectRequest request = new JsonObjectRequest(1, ApiUrls.buildUrl(seriesName), ApiUrls.buildBody(seriesId),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Hides any error text left by an earlier failed load.
                        errorTextView.setVisibility(View.GONE);
                        try {
                            // Entry 0's serial_id goes to firstSerialId and entry 1's to
                            // secondSerialId. Any further entries are only logged.
                            JSONArray jsonSerialArray = response.getJSONArray("index");
                            for (int i=0; i<jsonSerialArray.length(); i++){
                                String serial_id = jsonSerialArray.getJSONObject(i).getString("serial_id");
                                Log.d("SERIAL_ID_TEAMS", serial_id);
                                if (i==0) firstSerialId = serial_id;
                                if (i==1) secondSerialId = serial_id;
                            }

                            // Both values must parse as ints. When index has fewer than two
                            // entries, a field keeps its value from an earlier response or stays
                            // null, and parseInt on null throws NumberFormatException, which the
                            // catch below handles.
                            int firstSerial = Integer.parseInt(firstSerialId);
                            int secondSerial = Integer.parseInt(secondSerialId);

                            JSONArray battingArray = response.getJSONArray("batting");
                            for (int i=0; i<battingArray.length(); i++){
                                JSONObject playerObject = battingArray.getJSONObject(i);
                                // Each row's serial_id is compared with the second index value.
                                // For example, with index ids 1 and 101, rows 1 to 100 go to ODI
                                // and rows from 101 on go to T20.
                                int serial_id = Integer.parseInt(playerObject.getString("serial_id"));
                                if(type.equals("ODI")){
                                    // ODI keeps rows strictly below the split. A row missing any
                                    // of the six fields throws JSONException, which ends the loop
                                    // with the rows added so far.
                                    if(serial_id < secondSerial){
                                        String ptId = playerObject.getString("id");
                                        String ptImage = playerObject.getString("image");
                                        String ptCountry = playerObject.getString("country");
                                        String ptName = playerObject.getString("name");
                                        String ptLink = playerObject.getString("link");
                                        String ptRating = playerObject.getString("rating");

                                        PlayerItem playerItem = new PlayerItem(ptName, ptImage, ptCountry, ptRating, ptId, ptLink);
                                        players.add(playerItem);
                                    }

                                }

                                if(type.equals("T20")){
                                    // T20 keeps rows at or above the split, so each row lands in
                                    // exactly one of the two tabs.
                                    if(serial_id >= secondSerial){
                                        String ptId = playerObject.getString("id");
                                        String ptImage = playerObject.getString("image");
                                        String ptCountry = playerObject.getString("country");
                                        String ptName = playerObject.getString("name");
                                        String ptLink = playerObject.getString("link");
                                        String ptRating = playerObject.getString("rating");

                                        PlayerItem playerItem = new PlayerItem(ptName, ptImage, ptCountry, ptRating, ptId, ptLink);
                                        players.add(playerItem);
                                    }
                                }



                            }
                            // The adapter is refreshed once, after every matching row has been
                            // added.
                            adapter.notifyDataSetChanged();
                            hud.dismiss();
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            // When the JSON is malformed, the rows added so far are still shown,
                            // below a toast with the error.
                            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            adapter.notifyDataSetChanged();
                            hud.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides the HUD and shows the error text. For a VolleyError subclass outside these
                // checks, errorMsg stays null, and setText shows empty text.
                error.printStackTrace();
                hud.dismiss();
                errorTextView.setVisibility(View.VISIBLE);
                String errorMsg = null;

                if (error instanceof NetworkError) {
                    errorMsg  = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMsg  = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMsg  = "Auth Fail Error!";
                } else if (error instanceof ParseError) {
                    errorMsg  = "Parsing error! Please try again after some time!!";
                } else if (error instanceof ClientError) {
                    errorMsg  = "API Connection Error or Forbidden !!";
                } else if (error instanceof TimeoutError) {
                    errorMsg  = "Connection TimeOut! Please check your internet connection.";
                }

                errorTextView.setText(errorMsg);

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };


        // The tag lets cancelAll(this) in the next loadPlayers call and in onDestroyView find this
        // request.
        request.setTag(this);
        requestQueue.add(request);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Not attached to the container here; the fragment manager adds the returned view.
        rootView = inflater.inflate(R.layout.fragment_woman_batsman_cbb, container, false);

        // The network check runs first, then the device check. If either shows the dialog,
        // setupViews is skipped and requestQueue stays null, which onDestroyView checks for.
        if(!NetworkUtils.isNetworkAvailable(requireContext())){
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if(DeviceSecurity.isCompromised()){
            showErrorDialog(AppConstants.blockedTitle, AppConstants.blockedMessage);
        } else {
            setupViews();
        }

        return rootView;
    }

    private void setupViews() {
        // The path and batting type are fixed here and reused by every tab load.
        seriesName = AppConstants.WOMEN_BATSMEN_PATH;
        seriesId = AppConstants.BATTING_TYPE;

        //dialog
        hud = KProgressHUD.create(requireContext());
        // Configures the spinner once and reuses it for every load.
        hud.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please Wait");
        // Lets the user dismiss the spinner before the response arrives.
        hud.setCancellable(true);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);

        //init
        errorTextView = rootView.findViewById(R.id.errorTV);
        testButton = rootView.findViewById(R.id.testBtnClick);
        odiButton = rootView.findViewById(R.id.odiBtnClick);
        testLabel = rootView.findViewById(R.id.testTv);
        odiLabel = rootView.findViewById(R.id.odiTV);
        testBackground = rootView.findViewById(R.id.testBg);
        odiBackground = rootView.findViewById(R.id.odiBg);
        // One queue per created view; onDestroyView cancels this fragment's requests and stops the
        // queue.
        requestQueue = Volley.newRequestQueue(getActivity());
        // init
        recyclerView = rootView.findViewById(R.id.rvCategory);
        players = new ArrayList<>();
        // The adapter is given the same list that loadPlayers fills, so its notify calls are
        // enough to show new rows.
        adapter = new RankingAdapter(players, requireContext(), new RankingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the current players list, so a tap reads from the rows of
                // the tab loaded last.
                PlayerItem playerItem = players.get(position);
                String plyrName = playerItem.getName();
                String plyrId = playerItem.getId();
                String plyrLink = playerItem.getLink();
                String plyrImg  = playerItem.getImage();

                // Hands the selected player to the profile screen through static fields, not
                // intent extras. The link and image path are joined onto a fixed site prefix, with
                // an extra slash before the image path.
                AppConstants.playerName = plyrName;
                AppConstants.selectedPlayerId = plyrId;
                AppConstants.playerProfileUrl = "https://www.cricbuzz.com" + plyrLink;
                AppConstants.playerImageUrl = "https://www.cricbuzz.com/" + plyrImg;

                Intent playerIntent = new Intent(getActivity(), CBB_PlayerProfileActivity.class);
                // Passes the intent to AdHelper instead of calling startActivity here.
                AdHelper.showRotatingAdThenStart(getActivity(), playerIntent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the test tab, greys the odi tab with a fixed ARGB color, then loads
                // the T20 rows.
                testBackground.setBackgroundColor(getResources().getColor(R.color.txt_color));
                testLabel.setTextColor(getResources().getColor(R.color.white));
                odiBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                odiLabel.setTextColor(getResources().getColor(R.color.black));
                loadPlayers(seriesName, seriesId, "T20");
            }
        });

        odiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the test handler: the odi tab is highlighted and the ODI rows are
                // loaded.
                testBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                testLabel.setTextColor(getResources().getColor(R.color.black));
                odiBackground.setBackgroundColor(getResources().getColor(R.color.txt_color));
                odiLabel.setTextColor(getResources().getColor(R.color.white));
                loadPlayers(seriesName, seriesId, "ODI");
            }
        });

        // The first load runs without changing the tab colors, so the layout's initial colors stay
        // until a tab is tapped.
        loadPlayers(seriesName, seriesId, "ODI");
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
