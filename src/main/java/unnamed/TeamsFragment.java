/*
 * Screen that lists teams for one of three match formats. onCreateView either blocks with a
 * dialog, when there is no network or DeviceSecurity reports the device compromised, or calls
 * initViews. initViews binds the views, builds the Volley queue and the adapter over the shared
 * teams list, wires the three format buttons and loads TEST. Each button recolours the tabs and
 * calls fetchTeams, which posts one JSON request; its response splits a single teams array into
 * formats using serial-id boundaries taken from an index array. Every request is tagged with the
 * fragment so that earlier ones can be cancelled.
 */
package unnamed;

import android.app.AlertDialog;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamsFragment extends Fragment {

    /**
     * Copied from AppConstants in initViews and passed to every fetch.
     */
    private String seriesId, teamsId;
    private View rootView;
    private KProgressHUD progressHud;
    private LinearLayout testBg, odiBg, t20Bg;
    private RequestQueue requestQueue;
    private List<TeamItem> teams;
    private TeamsAdapter teamsAdapter;
    private TextView errorText;
    private RecyclerView categoryList;
    /**
     * Serial-id boundaries from the latest response's index array; because they are fields, they
     * keep the previous response's values when a new index has fewer than three entries.
     */
    private String testStartSerial, odiStartSerial, t20StartSerial;
    private TextView testText, odiText, t20Text;

    private ConstraintLayout testButton, odiButton, t20Button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teams_cbb, container, false);
        // Network is checked before device security; when either dialog shows, initViews is
        // skipped, so no views are bound and no request is made.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCompromised()) {
            showDialog(AppConstants.securityTitle, AppConstants.securityMessage);
        } else {
            initViews();
        }
        return rootView;
    }

    private void showDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(message);
        // The dialog cannot be cancelled, and its only button finishes the hosting activity, so
        // the user cannot get past it.
        builder.setCancelable(false);
        builder.setNegativeButton("OK", (dialog, which) -> {
            getActivity().finish();
        });
        builder.show();
    }

    private void initViews() {
        seriesId = AppConstants.SERIES_ID;
        teamsId = AppConstants.TEAMS_ID;
        // Built here but shown only by fetchTeams and dismissed in its callbacks.
        progressHud = KProgressHUD.create(requireContext())
                .setBackgroundColor(getResources().getColor(R.color.colorPrimary))
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please Wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        errorText = rootView.findViewById(R.id.errorTV);
        testButton = rootView.findViewById(R.id.testBtnClick);
        odiButton = rootView.findViewById(R.id.odiBtnClick);
        t20Button = rootView.findViewById(R.id.t20BtnClick);
        testText = rootView.findViewById(R.id.testTv);
        odiText = rootView.findViewById(R.id.odiTV);
        t20Text = rootView.findViewById(R.id.t20TV);
        testBg = rootView.findViewById(R.id.testBg);
        odiBg = rootView.findViewById(R.id.odiBg);
        t20Bg = rootView.findViewById(R.id.t20bg);
        // Volley.newRequestQueue starts its own worker threads right away, so the queue is created
        // only once, here.
        requestQueue = Volley.newRequestQueue(getActivity());
        teams = new ArrayList<>();

        categoryList = rootView.findViewById(R.id.rvCategory);
        // TeamsAdapter receives the list instance itself, so filling that list and calling
        // notifyDataSetChanged is what changes the rows.
        teamsAdapter = new TeamsAdapter(teams);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryList.setAdapter(teamsAdapter);

        // Each tab button highlights itself with txt_color and white text, resets the other two to
        // one fixed background colour with black text, then reloads for its own format.
        testButton.setOnClickListener(v -> {
            testBg.setBackgroundColor(getResources().getColor(R.color.txt_color));
            testText.setTextColor(getResources().getColor(R.color.white));

            odiBg.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
            odiText.setTextColor(getResources().getColor(R.color.black));

            t20Bg.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
            t20Text.setTextColor(getResources().getColor(R.color.black));
            // Refetches on every tap, even when TEST is already selected.
            fetchTeams(seriesId, teamsId, "TEST");
        });
        odiButton.setOnClickListener(v -> {
            testBg.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
            testText.setTextColor(getResources().getColor(R.color.black));

            odiBg.setBackgroundColor(getResources().getColor(R.color.txt_color));
            odiText.setTextColor(getResources().getColor(R.color.white));

            t20Bg.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
            t20Text.setTextColor(getResources().getColor(R.color.black));
            fetchTeams(seriesId, teamsId, "ODI");

        });
        t20Button.setOnClickListener(v -> {
            testBg.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
            testText.setTextColor(getResources().getColor(R.color.black));

            odiBg.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
            odiText.setTextColor(getResources().getColor(R.color.black));

            t20Bg.setBackgroundColor(getResources().getColor(R.color.txt_color));
            t20Text.setTextColor(getResources().getColor(R.color.white));
            fetchTeams(seriesId, teamsId, "T20");

        });
        // Loads TEST at startup without running the TEST button's recolouring, so the tabs keep
        // their layout colours.
        fetchTeams(seriesId, teamsId, "TEST");
    }

    private void fetchTeams(String seriesId, String teamsId, String matchType) {

        // Shown before the request goes out; both the success and error listeners dismiss it.
        progressHud.show();
        // teams is the adapter's backing list, so it is cleared in place rather than replaced. The
        // earlier format's request goes with it.
        requestQueue.cancelAll(this);
        teams.clear();
        teamsAdapter.notifyDataSetChanged();
        categoryList.removeAllViews();
        categoryList.removeAllViewsInLayout();

        // Volley method 1 is POST, and the body is the JSON object from ApiUrls.teamsBody; Volley
        // delivers both listeners on the main thread, so they can touch views directly.
        JsonObjectRequest teamsRequest = new JsonObjectRequest(1, ApiUrls.seriesUrl(seriesId), ApiUrls.teamsBody(teamsId),
                response -> {
                    // Hidden as soon as any response arrives, even one that later fails to parse.
                    errorText.setVisibility(View.GONE);
                    try {
                        // Only the first three index entries are kept, as the start serials of
                        // TEST, ODI and T20 in that order; later entries are logged and otherwise
                        // ignored.
                        JSONArray indexArray = response.getJSONArray("index");
                        for (int i = 0; i < indexArray.length(); i++) {
                            JSONObject index = indexArray.getJSONObject(i);
                            String serial = index.getString("serial_id");
                            Log.d("SERIAL_ID_TEAMS", serial);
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
                        // On a first response a missing boundary is still null, and
                        // Integer.parseInt(null) throws NumberFormatException, which the catch
                        // below reports.
                        int testStart = Integer.parseInt(testStartSerial);
                        int odiStart = Integer.parseInt(odiStartSerial);
                        int t20Start = Integer.parseInt(t20StartSerial);

                        JSONArray teamsArray = response.getJSONArray("teams");

                        // Worked example: index serials 1, 11 and 21 give odiStart 11 and t20Start
                        // 21, so TEST takes serial ids below 11, ODI takes 11 to 20 and T20 takes
                        // 21 and above; a team with serial 15 appears only under ODI.
                        for (int i = 0; i < teamsArray.length(); i++) {
                            JSONObject each = teamsArray.getJSONObject(i);
                            // serial_id arrives as a string; a non-numeric value throws
                            // NumberFormatException and a missing key throws JSONException, and
                            // either one ends the loop.
                            int serialId = Integer.parseInt(each.getString("serial_id"));
                            // Callers pass TEST, ODI or T20, so at most one of these three blocks
                            // adds a given entry; any other value adds nothing.
                            if (matchType.equals("TEST")) {
                                if (serialId < odiStart) {
                                    String teamName = each.getString("team");
                                    String id = each.getString("id");
                                    String rating = each.getString("rating");
                                    String point = each.getString("point");
                                    Log.d("TEST_TEAM_NAME", teamName);
                                    teams.add(new TeamItem(id, teamName, rating, point));
                                }
                            }
                            if (matchType.equals("ODI")) {
                                if (serialId < t20Start && serialId >= odiStart) {
                                    String teamName = each.getString("team");
                                    String id = each.getString("id");
                                    String rating = each.getString("rating");
                                    String point = each.getString("point");
                                    teams.add(new TeamItem(id, teamName, rating, point));
                                    Log.d("ODI_TEAM_NAME", teamName);
                                }
                            }
                            if (matchType.equals("T20")) {
                                if (serialId >= t20Start) {
                                    String teamName = each.getString("team");
                                    String id = each.getString("id");
                                    String rating = each.getString("rating");
                                    String point = each.getString("point");
                                    teams.add(new TeamItem(id, teamName, rating, point));
                                    Log.d("T20_TEAM_NAME", teamName);
                                }
                            }
                        }

                        // One refresh after the whole array has been filtered, rather than one per
                        // team.
                        teamsAdapter.notifyDataSetChanged();
                        progressHud.dismiss();
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        // On a JSON failure the list keeps whatever teams were added before the
                        // failing entry, below a toast with the error.
                        Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        teamsAdapter.notifyDataSetChanged();
                        // Dismissing here as well keeps a parse failure from leaving the progress
                        // HUD on screen.
                        progressHud.dismiss();
                    }
                }, error -> {
            error.printStackTrace();
            progressHud.dismiss();
            errorText.setVisibility(View.VISIBLE);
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
            // An error type that matches none of the branches leaves message null, and TextView
            // shows null as empty text.
            errorText.setText(message);
        }) {
            // No form parameters are sent; JsonObjectRequest sends the JSON object given to its
            // constructor as the body.
            @Override
            public Map<String, String> getParams() {
                return new HashMap<>();
            }

            // Declares the body as UTF-8 JSON, matching what JsonObjectRequest sends.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // Using the fragment as the tag is what lets cancelAll(this) match the request, both at
        // the next fetch and in onDestroyView.
        teamsRequest.setTag(this);
        // Queued requests run asynchronously, so fetchTeams returns before either listener is
        // called.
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
