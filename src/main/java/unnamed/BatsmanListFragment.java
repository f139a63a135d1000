/*
 * Shows batting rankings split into Test, ODI and T20 tabs, all fetched from one JSON endpoint.
 * onCreateView first checks for a network and then DeviceSecurity.isCompromised, and shows a
 * blocking dialog if either check fails. Only when both pass does setUpViews wire the views, queue
 * and adapter and load the Test tab. Each tab click recolors the three tabs and calls loadPlayers,
 * which cancels this fragment's pending request, empties the shared players list and posts a new
 * request; the response keeps only the rows whose serial id falls in that format's range. Tapping
 * a row passes the player's details to the profile screen through AppConstants fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.kaopiz.kprogresshud.KProgressHUD;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatsmanListFragment extends Fragment {

    private View rootView;

    private TextView errorText;
    private ConstraintLayout testButton, odiButton, t20Button;
    private TextView testText, odiText, t20Text;
    private LinearLayout testBackground, odiBackground, t20Background;

    /**
     * Shown at the start of each load and dismissed on all three ends of a request: success, parse
     * failure and network error.
     */
    private KProgressHUD progressHud;
    private RequestQueue requestQueue;

    /**
     * Shared with the adapter: loadPlayers clears it and the response listener appends to it, both
     * on the main thread where Volley delivers.
     */
    private List<PlayerItem> players;
    private RecyclerView playerList;
    private RankingAdapter playerAdapter;

    /**
     * Set once in setUpViews and passed unchanged to every loadPlayers call.
     */
    private String seriesKey, authToken;

    /**
     * Start ids of the three sections, written from each response's index. They persist between
     * loads, so an index with fewer than three entries leaves the older values, or null before any
     * load.
     */
    private String firstSerialId, secondSerialId, thirdSerialId;

    public BatsmanListFragment() {

    }

    /**
     * The dialog cannot be cancelled, so it can only be left through OK, which calls finish() on
     * what getActivity() returns.
     */
    private void showErrorDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getActivity().finish();
            }
        });
        builder.show();
    }

    /**
     * matchType must be exactly TEST, ODI or T20; any other text matches no branch and leaves the
     * list empty. key and token are used only through ApiUrls to build the URL and the body.
     */
    private void loadPlayers(String key, String token, String matchType) {
        progressHud.show();
        // Old rows and the earlier tab's request are dropped before the request, so a tab switch
        // never mixes two formats.
        requestQueue.cancelAll(this);
        // The list is emptied and the adapter told before the new rows arrive, so the previous
        // format vanishes while the request runs.
        players.clear();
        playerAdapter.notifyDataSetChanged();
        playerList.removeAllViews();
        playerList.removeAllViewsInLayout();
        // Method 1 is Volley's POST; the body comes from ApiUrls.requestBody with the token.
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, ApiUrls.buildUrl(key), ApiUrls.requestBody(token), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                errorText.setVisibility(View.GONE);
                try {
                    // The index holds the serial ids at which the Test, ODI and T20 sections begin
                    JSONArray jsonArray = response.getJSONArray("index");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject indexObj = jsonArray.getJSONObject(i);
                        String serialId = indexObj.getString("serial_id");

                        if (i == 0) {
                            firstSerialId = serialId;
                        }
                        if (i == 1) {
                            secondSerialId = serialId;
                        }
                        if (i == 2) {
                            thirdSerialId = serialId;
                        }
                    }

                    // This parse only acts as a check: a missing or non-numeric first id throws
                    // into the catch below. The second and third ids are the only bounds the row
                    // filters use.
                    Integer.parseInt(firstSerialId);
                    int secondSerial = Integer.parseInt(secondSerialId);
                    int thirdSerial = Integer.parseInt(thirdSerialId);

                    JSONArray battingArray = response.getJSONArray("batting");

                    for (int x = 0; x < battingArray.length(); x++) {

                        JSONObject jsonObject = battingArray.getJSONObject(x);
                        // Every row's serial id must parse as an int; a bad one ends the loop
                        // through the catch, and rows already added are kept.
                        int serialId = Integer.parseInt(jsonObject.getString("serial_id"));

                        // Ranges: Test is below the second id, ODI runs from the second id up to
                        // but not including the third, and T20 starts at the third. With index ids
                        // 1, 101 and 201, a row with serial id 150 is not below 101, does lie in
                        // 101 to 200, and is below 201, so it appears only on the ODI tab.
                        if (matchType.equals("TEST")) {
                            if (serialId < secondSerial) {

                                // A row missing any of these six keys throws JSONException, which
                                // stops the whole parse at that row.
                                String pId = jsonObject.getString("id");
                                String pImage = jsonObject.getString("image");
                                String pCountry = jsonObject.getString("country");
                                String pName = jsonObject.getString("name");
                                String pLink = jsonObject.getString("link");
                                String pRating = jsonObject.getString("rating");

                                players.add(new PlayerItem(pName, pImage, pCountry, pRating, pId, pLink));
                            }
                        }

                        if (matchType.equals("ODI")) {
                            if (serialId < thirdSerial && serialId >= secondSerial) {

                                String pId = jsonObject.getString("id");
                                String pImage = jsonObject.getString("image");
                                String pCountry = jsonObject.getString("country");
                                String pName = jsonObject.getString("name");
                                String pLink = jsonObject.getString("link");
                                String pRating = jsonObject.getString("rating");

                                players.add(new PlayerItem(pName, pImage, pCountry, pRating, pId, pLink));
                            }
                        }

                        if (matchType.equals("T20")) {
                            if (serialId >= thirdSerial) {

                                String pId = jsonObject.getString("id");
                                String pImage = jsonObject.getString("image");
                                String pCountry = jsonObject.getString("country");
                                String pName = jsonObject.getString("name");
                                String pLink = jsonObject.getString("link");
                                String pRating = jsonObject.getString("rating");

                                players.add(new PlayerItem(pName, pImage, pCountry, pRating, pId, pLink));
                            }
                        }
                    }
                    // One notify after the loop redraws the full list at once.
                    playerAdapter.notifyDataSetChanged();
                    progressHud.dismiss();

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(BatsmanListFragment.this.getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    playerAdapter.notifyDataSetChanged();
                    progressHud.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            // On failure the list stays empty, since loadPlayers cleared it, and the error text is
            // shown in its place.
            @SuppressLint("WrongConstant")
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressHud.dismiss();
                errorText.setVisibility(View.VISIBLE);

                // The types are tested with instanceof in this order, and the first match wins; an
                // error of none of these types leaves message null.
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
                Toast.makeText(BatsmanListFragment.this.getActivity(), "" + message, Toast.LENGTH_SHORT).show();
            }
        }) {
            // No extra headers are added to the request.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            // Declares the request body as UTF-8 JSON.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        // The tag lets cancelAll(this), here and in onDestroyView, drop only this fragment's
        // requests.
        jsonObjectRequest.setTag(this);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Must run after rootView is inflated and before any loadPlayers call, because it creates the
     * queue, list and adapter that loadPlayers uses; it ends by starting the first load.
     */
    private void setUpViews() {
        seriesKey = AppConstants.MEN_BATSMEN_PATH;
        authToken = AppConstants.MEN_BOWLERS_PATH;

        KProgressHUD progressDialog = KProgressHUD.create(this.requireContext());
        progressDialog.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel("Please Wait");
        progressDialog.setCancellable(true);
        progressDialog.setAnimationSpeed(2);
        progressDialog.setDimAmount(0.50f);
        progressHud = progressDialog;

        errorText = rootView.findViewById(R.id.errorTV);

        testButton = rootView.findViewById(R.id.testBtnClick);
        odiButton = rootView.findViewById(R.id.odiBtnClick);
        t20Button = rootView.findViewById(R.id.t20BtnClick);

        testText = rootView.findViewById(R.id.testTv);
        odiText = rootView.findViewById(R.id.odiTV);
        t20Text = rootView.findViewById(R.id.t20TV);

        testBackground = rootView.findViewById(R.id.testBg);
        odiBackground = rootView.findViewById(R.id.odiBg);
        t20Background = rootView.findViewById(R.id.t20bg);

        // One queue per view, stopped in onDestroyView.
        requestQueue = Volley.newRequestQueue(this.getActivity());

        players = new ArrayList<>();
        playerList = rootView.findViewById(R.id.rvCategory);

        playerAdapter = new RankingAdapter(players, requireContext(), new RankingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes players directly, so it relies on the adapter showing that same
                // list in the same order.
                PlayerItem playerItem = players.get(position);

                String name, image, path, link;
                name = playerItem.getName();
                image = playerItem.getImage();
                // The path is joined after a slash, but the link below is appended directly.
                path = "https://www.cricbuzz.com/" + playerItem.getImage();

                link = "https://www.cricbuzz.com" + playerItem.getLink();

                // The details travel through static AppConstants fields. The intent carries no
                // extras, so these must be set before the activity starts.
                AppConstants.playerName = name;
                AppConstants.playerImage = image;
                AppConstants.playerImageUrl = path;
                AppConstants.playerProfileUrl = link;

                Intent intent = new Intent(requireContext(), CBB_PlayerProfileActivity.class);
                AdHelper.showRotatingAdThenStart(getActivity(), intent);
            }
        });
        playerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        playerList.setAdapter(playerAdapter);

        // Each tab handler highlights its own tab, greys the other two, then reloads for that
        // format.
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testBackground.setBackgroundColor(getResources().getColor(R.color.txt_color));
                testText.setTextColor(getResources().getColor(R.color.white));
                odiBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                odiText.setTextColor(getResources().getColor(R.color.black));
                t20Background.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                t20Text.setTextColor(getResources().getColor(R.color.black));

                loadPlayers(seriesKey, authToken, "TEST");
            }
        });

        odiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                testText.setTextColor(getResources().getColor(R.color.black));
                odiBackground.setBackgroundColor(getResources().getColor(R.color.txt_color));
                odiText.setTextColor(getResources().getColor(R.color.white));
                t20Background.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                t20Text.setTextColor(getResources().getColor(R.color.black));

                loadPlayers(seriesKey, authToken, "ODI");
            }
        });

        t20Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                testText.setTextColor(getResources().getColor(R.color.black));
                odiBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                odiText.setTextColor(getResources().getColor(R.color.black));
                t20Background.setBackgroundColor(getResources().getColor(R.color.txt_color));
                t20Text.setTextColor(getResources().getColor(R.color.white));

                loadPlayers(seriesKey, authToken, "T20");
            }
        });


        // The first load shows the Test tab.
        loadPlayers(seriesKey, authToken, "TEST");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_batsman_cbb, container, false);

        // The network is checked before device security. If either check fails, setUpViews never
        // runs, so the tabs and list stay unwired and no request is made, yet the inflated view is
        // still returned behind the dialog.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCompromised()) {
            showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
        } else {
            setUpViews();
        }


        return rootView;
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
