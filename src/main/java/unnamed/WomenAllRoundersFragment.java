/*
 * Shows the women's all-rounder rankings in a list that is reloaded by one Volley POST per fetch.
 * onCreateView checks the network and device state and only then calls setupViews, which builds
 * the progress HUD, the request queue, the players list and the RankingAdapter, wires two toggle
 * buttons and starts the first fetch. fetchPlayers empties players and sends the request; its
 * listener reads the index boundaries and the ranking rows back into players and then notifies the
 * adapter once, while a failure shows a message in errorText. A row tap copies the player's fields
 * into static AppConstants fields and opens the profile screen, and onDestroyView stops the queue.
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

public class WomenAllRoundersFragment extends Fragment {
    private View mRootView;
    private RecyclerView recyclerView;
    private ConstraintLayout testButton , oneDayButton;
    private RequestQueue requestQueue;
    /**
     * The only copy of the rows. The adapter is given this list itself, and fetchPlayers clears
     * and refills it in place rather than replacing it, then only notifies.
     */
    private List<PlayerItem> players ;
    /**
     * Serial ids of the first two index entries, kept as strings between the two loops of
     * onResponse; secondSerialId is the boundary the row loop compares against. Because they are
     * fields, a response with fewer than two index entries leaves the previous fetch's values in
     * place.
     */
    private String firstSerialId,secondSerialId;
    private KProgressHUD pd;
    private TextView errorText,testLabel,oneDayLabel;
    private LinearLayout testBackground , oneDayBackground;
    /**
     * Set once in setupViews. Every fetch passes them on, the first to build the URL and the
     * second to build the JSON body.
     */
    private String primaryPath,secondaryPath;
    private RankingAdapter adapter;

    /**
     * The dialog cannot be cancelled, so it closes only through its button, and that button
     * finishes the host activity; it is the exit when setup is refused.
     */
    private void showErrorDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton(
                "",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getActivity().finish();
                    }
                });
        builder.show();
    }

    private void fetchPlayers(String primaryPath, String secondaryPath,String format) {
        pd.show();
        // Cancelling the requests tagged with this fragment first keeps an answer to an earlier
        // fetch from adding rows after the list has been emptied. The adapter is then notified at
        // once, so the screen shows no stale rows while the HUD spins.
        requestQueue.cancelAll(this);
        players.clear();
        adapter.notifyDataSetChanged();
        // Removing the child views drops rows still drawn from the old data right away instead of
        // at the next layout pass.
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();



        // Volley's method code 1 is POST. Both listeners run on the main thread, so they touch
        // views and the adapter directly.
        JsonObjectRequest headerVolleyRequest =
                new JsonObjectRequest(
                        1,
                        ApiUrls.buildUrl(primaryPath),
                        ApiUrls.buildBody(secondaryPath),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                errorText.setVisibility(View.GONE);
                                try {
                                    // Only entries 0 and 1 of index matter; later entries are
                                    // looped over and logged but not stored. If the first fetch
                                    // has fewer than two entries, a serial field is still null,
                                    // and Integer.parseInt(null) throws NumberFormatException,
                                    // which the catch below handles.
                                    JSONArray jsonArray = response.getJSONArray("index");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject currentObject = jsonArray.getJSONObject(i);
                                        String serialId = currentObject.getString("serial_id");
                                        Log.d("SERIAL_ID_TEAMS", serialId);
                                        if (i == 0){
                                            firstSerialId = serialId;
                                        }if (i == 1){
                                            secondSerialId = serialId;
                                        }

                                    }

                                    // Parsed once, so each row needs only an integer compare; for
                                    // example, index serials "1" and "11" give secondSerial 11.
                                    int firstSerial = Integer.parseInt(firstSerialId);
                                    int secondSerial = Integer.parseInt(secondSerialId);

                                    // A row whose serial_id is not numeric, or that lacks a key
                                    // read here, throws out of the loop. Rows added before it stay
                                    // in players and are shown by the catch's notify.
                                    JSONArray topPlayerArray = response.getJSONArray("all-rounder");
                                    for (int i = 0; i < topPlayerArray.length(); i++) {
                                        JSONObject currentObject = topPlayerArray.getJSONObject(i);
                                        int serialId = Integer.parseInt(currentObject.getString("serial_id"));
                                        // Apart from the format test, the two branches differ only
                                        // in the serial test: with secondSerial 11, a row with
                                        // serial 5 passes the first and a row with serial 11
                                        // passes the second.
                                        if ((format.equals("")) && (serialId < secondSerial)){
                                            String keyValue = currentObject.getString("");
                                            String image = currentObject.getString("image");
                                            String country = currentObject.getString("country");
                                            String name = currentObject.getString("name");
                                            String link = currentObject.getString("link");
                                            String rating = currentObject.getString("rating");



                                            // PlayerItem takes rating before the key value and
                                            // link last, so the argument order here differs from
                                            // the order in which the fields are read.
                                            players.add(new PlayerItem(name, image, country,rating, keyValue,link));
                                        }

                                        if ((format.equals("")) && (serialId >= secondSerial)){
                                            String keyValue = currentObject.getString("");
                                            String image = currentObject.getString("image");
                                            String country = currentObject.getString("country");
                                            String name = currentObject.getString("name");
                                            String link = currentObject.getString("link");
                                            String rating = currentObject.getString("rating");



                                            players.add(new PlayerItem(name, image, country,rating, keyValue,link));
                                        }

                                    }

                                    // One notify after the loop redraws the list once, and the HUD
                                    // is dismissed only when the rows are in place.
                                    adapter.notifyDataSetChanged();

                                    pd.dismiss();

                                } catch (final JSONException | NumberFormatException e) {

                                    e.printStackTrace();
                                    // The response did arrive, so errorText stays hidden and the
                                    // failure is shown only as a toast with the exception's
                                    // message.
                                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    adapter.notifyDataSetChanged();

                                    pd.dismiss();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                //hide the progress dialog
                                pd.dismiss();
                                errorText.setVisibility(View.VISIBLE);
                                String errorMessage = null;
                                // The tests run in this order and the first matching subclass
                                // wins; NoConnectionError is a NetworkError and gets the first
                                // message. An error that matches none of them leaves errorMessage
                                // null, and setText(null) leaves the now visible label blank.
                                if (error instanceof NetworkError) {
                                    errorMessage =
                                            "Cannot connect to Internet...Please check your connection!";
                                } else if (error instanceof ServerError) {
                                    errorMessage =
                                            "The server could not be found. Please try again after some time!!";
                                } else if (error instanceof AuthFailureError) {
                                    errorMessage = "Auth Fail Error!";
                                } else if (error instanceof ParseError) {
                                    errorMessage =
                                            "Parsing error! Please try again after some time!!";
                                } else if (error instanceof ClientError) {
                                    errorMessage = "API Connection Error or Forbidden !!";
                                } else if (error instanceof TimeoutError) {
                                    errorMessage =
                                            "Connection TimeOut! Please check your internet connection.";
                                }

                                errorText.setText(errorMessage);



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
        // The fragment itself is the tag, the key that cancelAll(this) uses at the next fetch and
        // in onDestroyView.
        headerVolleyRequest.setTag(this);
        requestQueue.add(headerVolleyRequest);

    }
    private void setupViews() {

        primaryPath = AppConstants.WOMEN_ALL_ROUNDERS_PATH;
        secondaryPath = AppConstants.ALL_ROUNDER_TYPE;

        // setCancellable(true) lets the user close the spinner with Back; the request keeps
        // running and its answer still fills the list.
        pd = KProgressHUD.create(requireContext());
        pd.setBackgroundColor(
                getResources()
                        .getColor(com.prinevio.cricket.R.color.colorPrimary));
        pd.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        pd.setLabel("Please Wait");
        pd.setCancellable(true);
        pd.setAnimationSpeed(2);
        pd.setDimAmount(0.5f);


        errorText = mRootView.findViewById(com.prinevio.cricket.R.id.errorTV);
        testButton = mRootView.findViewById(com.prinevio.cricket.R.id.testBtnClick);
        oneDayButton = mRootView.findViewById(com.prinevio.cricket.R.id.odiBtnClick);
        testLabel = mRootView.findViewById(com.prinevio.cricket.R.id.testTv);
        oneDayLabel = mRootView.findViewById(com.prinevio.cricket.R.id.odiTV);
        testBackground = mRootView.findViewById(com.prinevio.cricket.R.id.testBg);
        oneDayBackground = mRootView.findViewById(com.prinevio.cricket.R.id.odiBg);



        // One queue per view, created here and stopped in onDestroyView after its requests are
        // cancelled.
        requestQueue = Volley.newRequestQueue(getActivity());
        recyclerView = mRootView.findViewById(com.prinevio.cricket.R.id.rvCategory);
        players = new ArrayList<>();

        // The cast holds because players was made an ArrayList on the line above.
        adapter = new RankingAdapter(
                (ArrayList<PlayerItem>) players,
                requireContext(),new RankingAdapter.OnItemClickListener()
                        {

                            @Override
                            public void onItemClick(View view, int position) {
                                // position indexes players directly, which fits only while this
                                // adapter adds no extra rows. The intent carries no extras: the
                                // player's country, name and two URLs are written to static
                                // AppConstants fields before the profile screen is opened.
                                PlayerItem playerItem = players.get(position);
                                AppConstants.playerCountry = playerItem.getCountry();
                                AppConstants.playerName = playerItem.getName();
                                AppConstants.playerImageUrl = "https://www.cricbuzz.com/" + playerItem.getImage();
                                AppConstants.playerProfileUrl = "https://www.cricbuzz.com" + playerItem.getLink();

                                Intent playerProfileActivity = new Intent(getActivity(), CBB_PlayerProfileActivity.class);

                                // start your next activity
                                AdHelper.openActivity(getActivity(),playerProfileActivity);
                            }
                        });
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Each toggle colours its own background with txt_color and its label white, sets the
        // other label back to black, and reloads through fetchPlayers, which clears the current
        // rows first.
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testBackground.setBackgroundColor(
                        getResources()
                                .getColor(com.prinevio.cricket.R.color.txt_color));
                testLabel.setTextColor(getResources().getColor(com.prinevio.cricket.R.color.white));

                oneDayBackground.setBackgroundColor(Color.parseColor(""));
                oneDayLabel.setTextColor(getResources().getColor(com.prinevio.cricket.R.color.black));

                fetchPlayers(primaryPath, secondaryPath ,"");

            }
        });

        oneDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testBackground.setBackgroundColor(Color.parseColor(""));
                testLabel.setTextColor(getResources().getColor(com.prinevio.cricket.R.color.black));

                oneDayBackground.setBackgroundColor(
                        getResources()
                                .getColor(com.prinevio.cricket.R.color.txt_color));
                oneDayLabel.setTextColor(getResources().getColor(com.prinevio.cricket.R.color.white));

                fetchPlayers(primaryPath, secondaryPath ,"");

            }
        });

        // The first load runs as soon as the views are wired, before either toggle is pressed or
        // highlighted.
        fetchPlayers(primaryPath, secondaryPath ,"");


    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView =
                inflater.inflate(
                        com.prinevio.cricket.R.layout.fragment_woman_all_rounders_cbb, container, false);


        // The checks come before setupViews, so when either dialog is shown no queue, adapter or
        // HUD exists. The inflated view is still returned, and onDestroyView's null check covers
        // this case.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else {
            if (DeviceSecurity.isCompromised()) {
                showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
            } else {
                setupViews();
            }
        }

        return mRootView;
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
