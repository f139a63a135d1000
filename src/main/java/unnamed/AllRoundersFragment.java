/*
 * Shows all-rounder rankings for three match formats chosen by three tab buttons. onCreateView
 * checks network availability and device state first and shows a blocking dialog instead of
 * building the screen if either check fails; otherwise setupViews wires the views, progress
 * indicator, Volley queue and adapter, then starts the first load. Each load cancels older
 * requests tagged with this fragment, clears the shared players list and posts a request. On reply
 * it sorts the response's all-rounder entries into formats using serial IDs from the response's
 * index entries. Tapping a row copies the player's details into static AppConstants fields and
 * then starts the profile screen.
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

import com.prinevio.cricket.R;
import com.prinevio.cricket.CBB_activity.CBB_PlayerProfileActivity;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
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

public class AllRoundersFragment extends Fragment {

    private View rootView;


    //TextViews and Buttons
    private TextView testText, t20Text, odiText, errorText;
    /**
     * Each tab's background and text views are recoloured together whenever a tab is chosen.
     */
    private LinearLayout testBackground, t20Background, odiBackground;
    private ConstraintLayout testButton, t20Button, odiButton;

    //RecyclerView and its convenients
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, so loads edit it in place and notify the adapter
     * instead of replacing it.
     */
    private RankingAdapter playerAdapter;
    private List<PlayerItem> players;


    /**
     * Created only in setupViews, so it stays null when either startup check fails; onDestroyView
     * checks for that.
     */
    private RequestQueue requestQueue;

    /**
     * Shown at the start of each load and dismissed on success, on a parse failure or on a network
     * error.
     */
    private KProgressHUD progressHud;


    //Serials id
    private String firstSerialId, secondSerialId, thirdSerialId;


    //API Variables
    private String apiUrlPrimary, apiUrlSecondary;


    //Set the ErrorMessage
    private void showErrorDialog(String title, String message) {
        // The dialog cannot be cancelled, so its single button, which finishes the host activity,
        // is the only way to leave it.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                getActivity().finish();
            }
        });
        builder.show();
    }


    /**
     * Called for every tab. Cancelling requests tagged with this fragment first stops a reply for
     * an older tab from being added to the freshly cleared list.
     */
    private void loadPlayers(String path, String requestType, final String type) {
        progressHud.show();
        requestQueue.cancelAll(this);
        // Clearing and notifying before the request empties the list on screen while the reply is
        // pending.
        players.clear();
        playerAdapter.notifyDataSetChanged();
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();

        // Method code 1 is Volley's POST; both the URL and the JSON body come from ApiUrls.
        JsonObjectRequest request = new JsonObjectRequest(
                1,
                ApiUrls.buildUrl(path),
                ApiUrls.buildBody(requestType),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        errorText.setVisibility(View.GONE);
                        try {
                            // Only index entries 0 to 2 are kept, and only the second and third
                            // serials are used as boundaries below; the first is parsed but never
                            // compared.
                            JSONArray indexArray = response.getJSONArray("index");
                            for (int s = 0; s < indexArray.length(); s++) {
                                JSONObject indexObject = indexArray.getJSONObject(s);
                                String serialId = indexObject.getString("serial_id");
                                Log.d("SERIAL_ID_TEAMS", serialId);
                                if (s == 0) {
                                    firstSerialId = serialId;
                                }
                                if (s == 1) {
                                    secondSerialId = serialId;
                                }
                                if (s == 2) {
                                    thirdSerialId = serialId;
                                }
                            }

                            // With fewer than three index entries, a missing field keeps its value
                            // from an earlier load, or null on the first. parseInt(null) throws
                            // NumberFormatException, which the catch below reports in a toast.
                            int firstSerial = Integer.parseInt(firstSerialId);
                            int secondSerial = Integer.parseInt(secondSerialId);
                            int thirdSerial = Integer.parseInt(thirdSerialId);


                            // Each entry's serial chooses its block. The test filter keeps serials
                            // below the second boundary, and the other two blocks keep those from
                            // the second up to the third, and from the third on. With boundaries
                            // 50 and 100, serial 49 is test, 70 is in the middle block and 120 in
                            // the last.
                            JSONArray allRounderArray = response.getJSONArray("all-rounder");
                            for (int i = 0; i < allRounderArray.length(); i++) {
                                JSONObject object = allRounderArray.getJSONObject(i);
                                int serial = Integer.parseInt(object.getString("serial_id"));

                                if (type.equals("TEST")) {
                                    if (serial < secondSerial) {
                                        {
                                            String detail = object.getString("");
                                            String imageUrl = object.getString("image");
                                            String country = object.getString("country");
                                            String name = object.getString("name");
                                            String link = object.getString("link");
                                            // PlayerItem takes name, image, country, rating,
                                            // detail and link in this order. A missing key throws
                                            // JSONException, which ends the loop but keeps the
                                            // rows already added.
                                            players.add(new PlayerItem(name,
                                                    imageUrl,
                                                    country,
                                                    object.getString("rating"),
                                                    detail,
                                                    link));
                                        }
                                    }
                                }

                                if (type.equals("")) {
                                    if (serial < thirdSerial && serial >= secondSerial) {
                                        {
                                            String detail = object.getString("");
                                            String imageUrl = object.getString("image");
                                            String country = object.getString("country");
                                            String name = object.getString("name");
                                            String link = object.getString("link");
                                            players.add(new PlayerItem(name,
                                                    imageUrl,
                                                    country,
                                                    object.getString("rating"),
                                                    detail,
                                                    link));
                                        }
                                    }
                                }

                                if (type.equals("")) {
                                    if (serial >= thirdSerial) {
                                        {
                                            String detail = object.getString("");
                                            String imageUrl = object.getString("image");
                                            String country = object.getString("country");
                                            String name = object.getString("name");
                                            String link = object.getString("link");
                                            players.add(new PlayerItem(name,
                                                    imageUrl,
                                                    country,
                                                    object.getString("rating"),
                                                    detail,
                                                    link));
                                        }
                                    }
                                }
                            }


                            // One notification after the loop redraws the list once for all added
                            // rows.
                            playerAdapter.notifyDataSetChanged();
                            progressHud.dismiss();
                        } catch (JSONException | NumberFormatException e) {
                            // JSON and number errors both end here. The adapter is still notified,
                            // so any rows added before the failure are shown with the error
                            // message in a toast.
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "" +e.getMessage(), Toast.LENGTH_SHORT).show();
                            playerAdapter.notifyDataSetChanged();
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
                        // The error text is made visible for every failure, but only the listed
                        // Volley error types set a message; any other type leaves null, so the
                        // text is shown empty.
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

                }) {
            // An empty map adds no form parameters; the request data is the JSON body passed to
            // the constructor.
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                return params;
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


    /**
     * Runs only after both startup checks pass, and must run before any load, since loadPlayers
     * uses the HUD, queue, list and adapter created here.
     */
    private void setupViews() {
        // Every tab sends the same path and request type; tabs differ only in the format filter
        // passed as the third argument to loadPlayers.
        apiUrlPrimary = AppConstants.MEN_ALL_ROUNDERS_PATH;
        apiUrlSecondary = AppConstants.BOWLING_TYPE;


        KProgressHUD hud = KProgressHUD.create(requireContext());
        hud.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Please Wait");
        // The spinner can be cancelled by the user, but that does not cancel the request; a later
        // reply still fills the list.
        hud.setCancellable(true);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(.5f);
        progressHud = hud;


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

        requestQueue = Volley.newRequestQueue(getActivity());
        players = new ArrayList<>();

        recyclerView = rootView.findViewById(R.id.rvCategory);

        playerAdapter = new RankingAdapter(players, requireContext(), new RankingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes the current players list. Image and link become absolute by
                // prefixing a fixed site root, and they are stored in static fields before
                // AdHelper is handed the intent.
                PlayerItem item = players.get(pos);
                AppConstants.playerCountry = item.getCountry();
                AppConstants.playerName = item.getName();
                AppConstants.playerImageUrl = "https://www.cricbuzz.com/" + item.getImage();
                AppConstants.playerProfileUrl = "https://www.cricbuzz.com" + item.getLink();
                Intent intent = new Intent(requireContext(), CBB_PlayerProfileActivity.class);
                AdHelper.showRotatingAdThenStart(getActivity(), intent);
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(playerAdapter);


        // Each tab button highlights its own background and text and resets the other two before
        // loading, so one tab at a time looks selected.
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testBackground.setBackgroundColor(getResources().getColor(R.color.txt_color));
                testText.setTextColor(getResources().getColor(R.color.white));

                odiBackground.setBackgroundColor(Color.parseColor(""));
                odiText.setTextColor(getResources().getColor(R.color.black));

                t20Background.setBackgroundColor(Color.parseColor(""));
                t20Text.setTextColor(getResources().getColor(R.color.black));

                loadPlayers(apiUrlPrimary, apiUrlSecondary, "TEST");
            }
        });

        odiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testBackground.setBackgroundColor(Color.parseColor(""));
                testText.setTextColor(getResources().getColor(R.color.black));

                odiBackground.setBackgroundColor(getResources().getColor(R.color.txt_color));
                odiText.setTextColor(getResources().getColor(R.color.white));

                t20Background.setBackgroundColor(Color.parseColor(""));
                t20Text.setTextColor(getResources().getColor(R.color.black));

                loadPlayers(apiUrlPrimary, apiUrlSecondary, "");
            }
        });

        t20Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testBackground.setBackgroundColor(Color.parseColor(""));
                testText.setTextColor(getResources().getColor(R.color.black));

                odiBackground.setBackgroundColor(Color.parseColor(""));
                odiText.setTextColor(getResources().getColor(R.color.black));

                t20Background.setBackgroundColor(getResources().getColor(R.color.txt_color));
                t20Text.setTextColor(getResources().getColor(R.color.white));

                loadPlayers(apiUrlPrimary, apiUrlSecondary, "");
            }
        });


        // The first load uses the test filter without running the test button's highlight code.
        loadPlayers(apiUrlPrimary, apiUrlSecondary, "TEST");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_rounders_cbb, container, false);

        // Without network, the security check is skipped. In either failure path setupViews never
        // runs, so the views stay unwired and the queue stays null.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else {
            if (DeviceSecurity.isCompromised()) {
                showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
                return rootView;
            } else {
                setupViews();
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
