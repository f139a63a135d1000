/*
 * Shows a bowler ranking list with Test, ODI and T20 tabs, fed by a Volley POST whose JSON
 * response holds all three rankings in one array. onCreateView sets up the views only after the
 * network and device checks pass; otherwise a blocking error dialog closes the screen. Each tab
 * click recolours the tabs and calls loadPlayers, which cancels the earlier request, empties the
 * player list and refills it with the rows whose serial id falls in that tab's band. A row tap
 * stores the player's details in static AppConstants fields and opens the profile screen.
 */
package unnamed;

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

public class BowlersFragment extends Fragment {

    private LinearLayout testBackground,odiBackground,t20Background;
    private ConstraintLayout testButton,odiButton,t20Button;
    private TextView testLabel,odiLabel,t20Label,errorText;


    /**
     * Set from the first three "index" entries of each response and kept between calls; each
     * response overwrites them.
     */
    private String testStartSerial, odiStartSerial, t20StartSerial;


    private RecyclerView categoryList;
    /**
     * This same list object is given to the adapter and changed in place, and the click listener
     * reads it by adapter position, so every change is followed by notifyDataSetChanged.
     */
    private List<PlayerItem> players;
    private RankingAdapter playerAdapter;

    private KProgressHUD progressHud;
    private RequestQueue requestQueue;
    /**
     * Set once in initViews from AppConstants and passed unchanged to every loadPlayers call.
     */
    private String authToken, accountId;
    private View rootView;

    /**
     * The dialog cannot be cancelled by back or by touching outside it. Its only button calls
     * finish() on getActivity(), so dismissing it leaves the screen.
     */
    private void showErrorDialog(String title, String message) {
        // requireContext throws if the fragment is no longer attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(message);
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
     * Callers pass authToken as path and accountId as type. The list is emptied before
     * the request, so a failed request leaves it empty.
     */
    private void loadPlayers(String path, String type, String categoryType) {
        // The HUD is dismissed on each of the three outcomes below: success, parse failure and
        // request error.
        progressHud.show();
        // Old rows and the earlier tab's request are dropped at once, and the adapter is told.
        requestQueue.cancelAll(this);
        players.clear();
        playerAdapter.notifyDataSetChanged();
        // Child views are also removed from the RecyclerView, so no rows from the earlier tab stay
        // on screen.
        categoryList.removeAllViews();
        categoryList.removeAllViewsInLayout();

        // Method 1 = POST
        JsonObjectRequest request = new JsonObjectRequest(1, ApiUrls.buildUrl(path), ApiUrls.buildBody(type), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Clears any message left by an earlier failed call.
                errorText.setVisibility(View.GONE);
                try {
                    // The first three serial ids mark where the Test, ODI and T20 rankings start
                    JSONArray indexArray = response.getJSONArray("index");
                    for (int i=0; i<indexArray.length(); i++)
                    {
                        JSONObject indexObj = indexArray.getJSONObject(i);
                        String serial = indexObj.getString("serial_id");

                        // Only indexes 0 to 2 are stored, and later entries are read but ignored.
                        // With fewer than three entries, a serial keeps its value from an earlier
                        // response or stays null, and Integer.parseInt(null) throws
                        // NumberFormatException, which the catch below handles.
                        if (i == 0) {
                            testStartSerial = serial;
                        }
                        if (i == 1) {
                            odiStartSerial = serial;
                        }
                        if (i == 2) {
                            t20StartSerial = serial;
                        }
                    }
                    // The two starts split the serial range into three bands. With index serials
                    // 1, 101 and 201, Test covers serials below 101, ODI covers 101 to 200 and T20
                    // covers 201 and up.
                    int odiStartIndex = Integer.parseInt(odiStartSerial);
                    int t20StartIndex = Integer.parseInt(t20StartSerial);

                    JSONArray playerArray = response.getJSONArray("bowling");
                    for (int i = 0; i < playerArray.length(); i++) {
                        JSONObject playerObj = playerArray.getJSONObject(i);
                        // Each row is placed by its own serial. In the example above, serial 150
                        // passes only the ODI test and serial 250 passes only the T20 test.
                        int currentIndex = Integer.parseInt(playerObj.getString("serial_id"));

                        // Serials below the ODI start always count as Test, including any below
                        // the first index serial.
                        if (categoryType.equals("TEST") && currentIndex < odiStartIndex) {
                            String id = playerObj.getString("id");
                            String imgUrl = playerObj.getString("image");
                            String country = playerObj.getString("country");
                            String name = playerObj.getString("name");
                            String profileLink = playerObj.getString("link");
                            String rating = playerObj.getString("rating");
                            PlayerItem item = new PlayerItem(name, imgUrl, country, rating, id, profileLink);
                            players.add(item);
                        }

                        // ODI uses a half-open band: the ODI start is included and the T20 start
                        // is excluded.
                        if (categoryType.equals("ODI") && currentIndex < t20StartIndex && currentIndex >= odiStartIndex) {
                            String id = playerObj.getString("id");
                            String imgUrl = playerObj.getString("image");
                            String country = playerObj.getString("country");
                            String name = playerObj.getString("name");
                            String profileLink = playerObj.getString("link");
                            String rating = playerObj.getString("rating");
                            PlayerItem item = new PlayerItem(name, imgUrl, country, rating, id, profileLink);
                            players.add(item);
                        }

                        // The T20 band has no upper bound, so every row from the T20 start to the
                        // end of the array is included.
                        if (categoryType.equals("T20") && currentIndex >= t20StartIndex) {
                            String id = playerObj.getString("id");
                            String imgUrl = playerObj.getString("image");
                            String country = playerObj.getString("country");
                            String name = playerObj.getString("name");
                            String profileLink = playerObj.getString("link");
                            String rating = playerObj.getString("rating");
                            PlayerItem item = new PlayerItem(name, imgUrl, country, rating, id, profileLink);
                            players.add(item);
                        }

                    }

                        // The list is shown only after the whole array has been walked.
                        playerAdapter.notifyDataSetChanged();
                        progressHud.dismiss();
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        playerAdapter.notifyDataSetChanged();
                        progressHud.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The list was emptied before the request, so it stays empty and the error text
                // takes its place.
                error.printStackTrace();
                progressHud.dismiss();
                errorText.setVisibility(View.VISIBLE);
                // The first matching type decides the message. If none of the listed types
                // matches, msg stays null and the text view is given null.
                String msg = null;
                if (error instanceof NetworkError) {
                    msg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    msg = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    msg = "Auth Fail Error!";
                } else if (error instanceof ParseError) {
                    msg = "Parsing error! Please try again after some time!!";
                } else if (error instanceof ClientError) {
                    msg = "API Connection Error or Forbidden !!";
                } else if (error instanceof TimeoutError) {
                    msg = "Connection TimeOut! Please check your internet connection.";
                }

                errorText.setText(msg);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // The tag lets cancelAll(this) in loadPlayers and onDestroyView find this request.
        request.setTag(this);
        requestQueue.add(request);
    }

    private void initViews() {
        // These values are what every tab sends, so only the category differs between tabs.
        authToken = AppConstants.MEN_BOWLERS_PATH;
        accountId = AppConstants.BOWLING_TYPE;

        progressHud = KProgressHUD.create(requireContext());
        progressHud.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setLabel("Please Wait");
        // Being cancellable, the HUD can be closed by the user while the request keeps running.
        progressHud.setCancellable(true);
        progressHud.setAnimationSpeed(2);
        progressHud.setDimAmount(0.5f);

        errorText = rootView.findViewById(R.id.errorTV);
        testButton = rootView.findViewById(R.id.testBtnClick);
        odiButton = rootView.findViewById(R.id.odiBtnClick);
        t20Button = rootView.findViewById(R.id.t20BtnClick);

        testLabel = rootView.findViewById(R.id.testTv);
        odiLabel = rootView.findViewById(R.id.odiTV);
        t20Label = rootView.findViewById(R.id.t20TV);

        testBackground = rootView.findViewById(R.id.testBg);
        odiBackground = rootView.findViewById(R.id.odiBg);
        t20Background = rootView.findViewById(R.id.t20bg);

        // A queue is created for each view and stopped in onDestroyView.
        requestQueue =  Volley.newRequestQueue(getActivity());
        players = new ArrayList<>();
        categoryList = rootView.findViewById(R.id.rvCategory);
        playerAdapter = new RankingAdapter(players, requireContext(),new RankingAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the shared list, which only matches the rows if
                // notifyDataSetChanged followed the last change.
                PlayerItem player = players.get(position);

                String selectedPlayerName = player.getName();
                String selectedPlayerImage = player.getImage();
                // Both addresses are built by putting the site address in front of a value from
                // the player item.
                String selectedPlayerProfileLink = "https://www.cricbuzz.com/" + player.getImage();
                String selectedPlayerLiveLink = "https://www.cricbuzz.com" + player.getLink();

                // The selection is handed over through static AppConstants fields, not intent
                // extras, so they are set before the activity is started.
                AppConstants.playerName=selectedPlayerName;
                AppConstants.selectedPlayerImage=selectedPlayerImage;
                AppConstants.playerImageUrl=selectedPlayerProfileLink;
                AppConstants.playerProfileUrl=selectedPlayerLiveLink;
                Intent intent = new Intent(requireContext(), CBB_PlayerProfileActivity.class);
                // Starting the profile screen is left to AdHelper, which receives the prepared
                // intent.
                AdHelper.showRotatingAdThenStart(getActivity(),intent);
            }
        });
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryList.setAdapter(playerAdapter);


        // Each tab handler paints its own tab in txt_color with white text, paints the other two
        // grey with black text, and then reloads with its category.
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                testBackground.setBackgroundColor(getResources().getColor(R.color.txt_color));
                testLabel.setTextColor(getResources().getColor(R.color.white));

                odiBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                odiLabel.setTextColor(getResources().getColor(R.color.black));

                t20Background.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                t20Label.setTextColor(getResources().getColor(R.color.black));

                loadPlayers(authToken, accountId, "TEST");

            }
        });

        odiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                testBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                testLabel.setTextColor(getResources().getColor(R.color.black));

                odiBackground.setBackgroundColor((getResources().getColor(R.color.txt_color)));
                odiLabel.setTextColor(getResources().getColor(R.color.white));

                t20Background.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                t20Label.setTextColor(getResources().getColor(R.color.black));

                loadPlayers(authToken, accountId, "ODI");

            }
        });

        t20Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                testBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                testLabel.setTextColor(getResources().getColor(R.color.black));

                odiBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
                odiLabel.setTextColor(getResources().getColor(R.color.black));

                t20Background.setBackgroundColor(getResources().getColor(R.color.txt_color));
                t20Label.setTextColor(getResources().getColor(R.color.white));

                loadPlayers(authToken, accountId, "T20");

            }
        });

        // The first load on creation shows the Test ranking.
        loadPlayers(authToken, accountId, "TEST");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated before the checks, so a view is always returned, even when only the
        // error dialog will be shown.
        rootView = inflater.inflate(R.layout.fragment_bowlers_cbb,container,false);

        // Network is checked first, then the device. initViews runs only when both pass; otherwise
        // requestQueue and the other views stay null.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else {
            if (DeviceSecurity.isCompromised()) {
                showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
            } else {

                initViews();

            }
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
