/*
 * Shows a player's career batting figures as 13 statistic rows of up to four value columns, loaded
 * by a Volley POST request. onCreateView checks the network and then
 * DeviceSecurity.isCompromised(). A failed check shows a blocking alert that closes the activity;
 * otherwise setupViews builds the HUD, queue, list and adapter and calls loadBattingStats. The
 * response listener copies the first four "bat-career" entries into per-column strings, appends
 * rows to the adapter's list and only then attaches the adapter. Failures show the error TextView
 * and dismiss the HUD, and onDestroyView stops the queue.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class PlayerBattingFragment extends Fragment {

    /**
     * Receives battingAdapter only after a successful response has filled statRows.
     */
    private RecyclerView statsList;
    /**
     * Spinner shown for the whole request; the success path and every failure path dismiss it.
     */
    private KProgressHUD progressDialog;
    /**
     * Error view from the layout; each failure path makes it visible, and the Volley error
     * listener also sets its text.
     */
    private TextView errorText;
    /**
     * Created in setupViews; it stays null when onCreateView shows an alert instead, which is why
     * onDestroyView checks it before stopping.
     */
    private RequestQueue requestQueue;
    /**
     * apiPath and playerId are both copied from AppConstants in setupViews and passed to
     * loadBattingStats, which builds the URL from apiPath and the request body from playerId.
     */
    private String apiPath;
    private String playerId;
    private CareerStatsAdapter battingAdapter;
    /**
     * Handed to battingAdapter at construction; the response listener only appends to it and never
     * clears it, so a second load would add another 13 rows after the first.
     */
    private List<StatRow> statRows;

    /**
     * The dialog can't be dismissed by back or an outside tap. Its only button, OK, finishes the
     * hosting activity, so the user leaves the screen instead of returning to an empty fragment.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setCancelable(false);
        alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requireActivity().finish();
            }
        });
        alert.show();
    }

    /**
     * Must run before loadBattingStats, because the response callbacks use progressDialog,
     * errorText, statsList, statRows and battingAdapter; all of them are created here and the
     * request is started as the last step.
     */
    private void setupViews(View view) {
        apiPath = AppConstants.BATTING_PATH;
        // The value of AppConstants.playerProfileUrl is what the request body is built from.
        playerId = AppConstants.playerProfileUrl;

        // The HUD gets the primary colour as background and an indeterminate spinner, and it dims
        // the screen behind it to half strength.
        progressDialog = KProgressHUD.create(requireContext());

        progressDialog.setBackgroundColor(getResources()
                .getColor(R.color.colorPrimary));
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel("Please Wait");
        // Cancellable, so the user can close the spinner early; nothing here cancels the network
        // request when that happens.
        progressDialog.setCancellable(true);
        progressDialog.setAnimationSpeed(2);
        progressDialog.setDimAmount(0.5f);
        errorText=view.findViewById(R.id.errorTV);

        // A new queue for each call to setupViews, tied to the activity context; onDestroyView
        // stops it.
        requestQueue = Volley.newRequestQueue(requireActivity());

        statsList = view.findViewById(R.id.rvList);
        // A vertical linear layout, one row per statistic.
        statsList.setLayoutManager(
                new LinearLayoutManager(requireActivity()));

        // The list starts empty and goes to the adapter now, but the adapter is set on statsList
        // only after onResponse has added rows.
        statRows = new ArrayList<>();
        battingAdapter = new CareerStatsAdapter(statRows);

        loadBattingStats(apiPath, playerId);
    }

    /**
     * Sends one request and turns the reply into 13 rows in a fixed order: Matches, Innings, Not
     * Out, Runs, HS, AVG, BF, SR, 100s, 200s, 50s, 4s, 6s. Column n holds the value from array
     * entry n-1, and columns with no entry show "--".
     */
    private void loadBattingStats(String apiPath, String playerId) {
        // Shown before the request is queued; every callback path below dismisses it.
        progressDialog.show();

        // Method 1 is Volley's POST. The JSON object from ApiUrls.buildParams is sent as the body,
        // and the reply must be a JSON object.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1,
                ApiUrls.buildUrl(apiPath),
                ApiUrls.buildParams(playerId, AppConstants.apiKey),
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray battingArray;
                try {
                    // Throws JSONException when the reply lacks "bat-career" or it isn't an array;
                    // the outer catch then shows the error view and no rows are added.
                    battingArray = response.getJSONArray("bat-career");
                    // An empty array still yields the full 13-row table with "--" in all four
                    // columns, so the screen keeps the same shape as the filled cases below.
                    if (battingArray.length() < 1) {
                        statRows.add(new StatRow("Matches",
                                "--",
                                "--",
                                "--", "--"));
                        statRows.add(new StatRow("Innings",
                                "--",
                                "--",
                                "--",
                                "--"));
                        statRows.add(new StatRow("Not Out",
                                "--",
                                "--",
                                "--",
                                "--"));
                        statRows.add(new StatRow("Runs",
                                "--",
                                "--",
                                "--",
                                "--"));
                        statRows.add(new StatRow("HS",
                                "--",
                                "--",
                                "--",
                                "--"));
                        statRows.add(new StatRow("AVG",
                                "--",
                                "--",
                                "--",
                                "--"));
                        statRows.add(new StatRow("BF",
                                "--",
                                "--",
                                "--",
                                "--"));
                        statRows.add(new StatRow("SR",
                                "--",
                                "--",
                                "--",
                                "--"));
                        statRows.add(new StatRow("100s",
                                "--",
                                "--",
                                "--",
                                "--"));
                        statRows.add(new StatRow("200s",
                                "--",
                                "--",
                                "--",
                                "--"));
                        statRows.add(new StatRow("50s",
                                "--",
                                "--",
                                "--",
                                "--"));
                        statRows.add(new StatRow("4s",
                                "--",
                                "--",
                                "--",
                                "--"));
                        statRows.add(new StatRow("6s",
                                "--",
                                "--",
                                "--",
                                "--"));
                    } else {

                        /////////THIRD////////////////
                        String ttt = "";
                        String mmm = "";
                        String iii = "";
                        String nnn = "";
                        String sss = "";
                        String aaa = "";
                        String bbb = "";
                        String ccc = "";
                        String ddd = "";
                        String eee = "";
                        String fff = "";
                        String ggg = "";
                        String hhh = "";

                        /////////FIRST////////////////
                        String m2 = "";
                        // Column one values from entry 0; l holds its 6s value.
                        String i2 = "";
                        String n2 = "";
                        String s2 = "";
                        String a2 = "";
                        String h2 = "";
                        String b2 = "";
                        String c2 = "";
                        String d2 = "";
                        String e2 = "";
                        String f2 = "";
                        String g2 = "";
                        String l = "";

                        //////////////SECOND/////////////
                        String m3 = "";
                        // Column two values from entry 1; oo holds its 6s value.
                        String i3 = "";
                        String n3 = "";
                        String s3 = "";
                        String a3 = "";

                        String h3 = "";
                        String b3 = "";
                        String c3 = "";
                        String d3 = "";
                        String e3 = "";
                        String f3 = "";
                        String g3 = "";
                        String oo = "";

                        //////////////FOURTH/////////////
                        String m4 = "";
                        // Column four values from entry 3; o4 holds its 6s value.
                        String i4 = "";
                        String n4 = "";
                        String s4 = "";
                        String a4 = "";
                        String h4 = "";
                        String b4 = "";
                        String c4 = "";
                        String d4 = "";
                        String e4 = "";
                        String f4 = "";
                        String g4 = "";
                        String o4 = "";


                        // Each entry fills one column's variables by index. Entry 0 fills the *2
                        // names plus l, entry 1 the *3 names plus oo, entry 2 ttt to hhh plus mmm,
                        // and entry 3 the *4 names plus o4. Entries past index 3 are fetched but
                        // none of their fields are stored, and any variable left unset keeps "".
                        for (int i = 0; i < battingArray.length(); i++) {
                            try {

                                // Throws if the entry isn't an object; that lands in the per-entry
                                // catch below rather than ending the loop.
                                JSONObject JsonLocal = battingArray.getJSONObject(i);
                                // Logs the total array length once per entry, not the current
                                // index.
                                Log.d("kskdjsjd",String.valueOf(battingArray.length()));
                                if (i == 0) {

                                    // The "type" value is read and dropped. The call still throws
                                    // when the key is missing, so such an entry stops before any
                                    // of its numbers are read and its column stays "".
                                    JsonLocal.getString("type");
                                    // getString also converts a numeric JSON value to text, so
                                    // each figure is shown as text whether the reply sends it as a
                                    // string or a number.
                                    m2 = JsonLocal.getString("M");
                                    i2 = JsonLocal.getString("Inn");
                                    n2 = JsonLocal.getString("NO");

                                    s2 = JsonLocal.getString("Runs");
                                    a2 = JsonLocal.getString("HS");
                                    h2 = JsonLocal.getString("Avg");
                                    b2 = JsonLocal.getString("BF");
                                    c2 = JsonLocal.getString("SR");
                                    d2 = JsonLocal.getString("100");
                                    e2 = JsonLocal.getString("200");
                                    f2 = JsonLocal.getString("50");
                                    g2 = JsonLocal.getString("4s");
                                    l = JsonLocal.getString("6s");

                                }

                                //Second entry


                                if (i == 1) {

                                    JsonLocal.getString("type");
                                    // Entry 1 fills column two; its 6s value goes to oo rather
                                    // than to a *3 name.
                                    m3 = JsonLocal.getString("M");
                                    i3 = JsonLocal.getString("Inn");
                                    n3 = JsonLocal.getString("NO");

                                    s3 = JsonLocal.getString("Runs");
                                    a3 = JsonLocal.getString("HS");
                                    h3 = JsonLocal.getString("Avg");
                                    b3 = JsonLocal.getString("BF");
                                    c3 = JsonLocal.getString("SR");
                                    d3 = JsonLocal.getString("100");
                                    e3 = JsonLocal.getString("200");
                                    f3 = JsonLocal.getString("50");
                                    g3 = JsonLocal.getString("4s");
                                    oo = JsonLocal.getString("6s");


                                }


                                if (i == 2) {

                                    JsonLocal.getString("type");
                                    // Entry 2 is read into local temporaries first and then copied
                                    // into the column-three variables declared before the loop.
                                    String m5 = JsonLocal.getString("M");
                                    String i5 = JsonLocal.getString("Inn");
                                    String n5 = JsonLocal.getString("NO");

                                    String s5 = JsonLocal.getString("Runs");
                                    String a5 = JsonLocal.getString("HS");
                                    String h5 = JsonLocal.getString("Avg");
                                    String b5 = JsonLocal.getString("BF");
                                    String c5 = JsonLocal.getString("SR");
                                    String d5 = JsonLocal.getString("100");
                                    String e5 = JsonLocal.getString("200");
                                    String f5 = JsonLocal.getString("50");
                                    String g5 = JsonLocal.getString("4s");
                                    String o = JsonLocal.getString("6s");


                                    // The column-three names don't follow the field letters: ttt
                                    // gets M, bbb Avg, ccc BF, ddd SR, eee 100, fff 200, ggg 50,
                                    // hhh 4s and mmm 6s. The rows built for lengths 3 and above
                                    // rely on exactly this pairing.
                                    ttt = m5;
                                    iii = i5;
                                    nnn = n5;
                                    sss = s5;
                                    aaa = a5;
                                    bbb = h5;
                                    ccc = b5;
                                    ddd = c5;
                                    eee = d5;
                                    fff = e5;
                                    ggg = f5;
                                    hhh = g5;
                                    mmm = o;


                                }

                                if (i == 3) {

                                    JsonLocal.getString("type");
                                    // Entry 3 fills column four; its 6s value goes to o4.
                                    m4 = JsonLocal.getString("M");
                                    i4 = JsonLocal.getString("Inn");
                                    n4 = JsonLocal.getString("NO");

                                    s4 = JsonLocal.getString("Runs");
                                    a4 = JsonLocal.getString("HS");
                                    h4 = JsonLocal.getString("Avg");
                                    b4 = JsonLocal.getString("BF");
                                    c4 = JsonLocal.getString("SR");
                                    d4 = JsonLocal.getString("100");
                                    e4 = JsonLocal.getString("200");
                                    f4 = JsonLocal.getString("50");
                                    g4 = JsonLocal.getString("4s");

                                    o4 = JsonLocal.getString("6s");


                                }


                            } catch (JSONException e) {
                                // A failed entry shows the error view and dismisses the HUD, but
                                // the loop goes on and the table is still built below. Fields of
                                // that entry read before the failing key keep their values, and
                                // the rest stay "".
                                e.printStackTrace();
                                errorText.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                            }

                        }


                        // For lengths 1 to 4, exactly one of the length branches below runs, and
                        // it fills the unused columns with "--". Five or more entries take the
                        // length 4 branch, which shows the first four.
                        if (battingArray.length() == 1) {
                            try {
                                // With one entry only column one has data; for example, an entry
                                // with M "12" gives the row Matches, 12, --, --, --.
                                statRows.add(new StatRow("Matches",
                                        m2,
                                        "--",
                                        "--", "--"));
                                statRows.add(new StatRow("Innings",
                                        i2,
                                        "--",
                                        "--",
                                        "--"));
                                statRows.add(new StatRow("Not Out",
                                        n2,
                                        "--",
                                        "--",
                                        "--"));
                                statRows.add(new StatRow("Runs",
                                        s2,
                                        "--",
                                        "--",
                                        "--"));
                                statRows.add(new StatRow("HS",
                                        a2,
                                        "--",
                                        "--",
                                        "--"));
                                statRows.add(new StatRow("AVG",
                                        h2,
                                        "--",
                                        "--",
                                        "--"));
                                statRows.add(new StatRow("BF",
                                        b2,
                                        "--",
                                        "--",
                                        "--"));
                                statRows.add(new StatRow("SR",
                                        c2,
                                        "--",
                                        "--",
                                        "--"));
                                statRows.add(new StatRow("100s",
                                        d2,
                                        "--",
                                        "--",
                                        "--"));
                                statRows.add(new StatRow("200s",
                                        e2,
                                        "--",
                                        "--",
                                        "--"));
                                statRows.add(new StatRow("50s",
                                        f2,
                                        "--",
                                        "--",
                                        "--"));
                                statRows.add(new StatRow("4s",
                                        g2,
                                        "--",
                                        "--",
                                        "--"));
                                statRows.add(new StatRow("6s",
                                        l,
                                        "--",
                                        "--",
                                        "--"));
                            } catch (Exception e) {
                                // Any exception while adding these rows shows the error view and
                                // dismisses the HUD; control still reaches the adapter attach
                                // below with whatever rows were added.
                                e.printStackTrace();
                                errorText.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                            }


                        }


                        if (battingArray.length() == 2) {
                            // Columns one and two come from entries 0 and 1; for example, M values
                            // "10" and "4" give Matches, 10, 4, --, --.
                            statRows.add(new StatRow("Matches",
                                    m2,
                                    m3,
                                    "--", "--"));
                            statRows.add(new StatRow("Innings",
                                    i2,
                                    i3,
                                    "--",
                                    "--"));
                            statRows.add(new StatRow("Not Out",
                                    n2,
                                    n3,
                                    "--",
                                    "--"));
                            statRows.add(new StatRow("Runs",
                                    s2,
                                    s3,
                                    "--",
                                    "--"));
                            statRows.add(new StatRow("HS",
                                    a2,
                                    a3,
                                    "--",
                                    "--"));
                            statRows.add(new StatRow("AVG",
                                    h2,
                                    h3,
                                    "--",
                                    "--"));
                            statRows.add(new StatRow("BF",
                                    b2,
                                    b3,
                                    "--",
                                    "--"));
                            statRows.add(new StatRow("SR",
                                    c2,
                                    c3,
                                    "--",
                                    "--"));
                            statRows.add(new StatRow("100s",
                                    d2,
                                    d3,
                                    "--",
                                    "--"));
                            statRows.add(new StatRow("200s",
                                    e2,
                                    e3,
                                    "--",
                                    "--"));
                            statRows.add(new StatRow("50s",
                                    f2,
                                    f3,
                                    "--",
                                    "--"));
                            statRows.add(new StatRow("4s",
                                    g2,
                                    g3,
                                    "--",
                                    "--"));
                            statRows.add(new StatRow("6s",
                                    l,
                                    oo,
                                    "--",
                                    "--"));


                        }

                        if (battingArray.length() == 3) {
                            // Column three uses the ttt group filled from entry 2, so only column
                            // four shows "--".
                            statRows.add(new StatRow("Matches",
                                    m2,
                                    m3,
                                    ttt, "--"));
                            statRows.add(new StatRow("Innings",
                                    i2,
                                    i3,
                                    iii,
                                    "--"));
                            statRows.add(new StatRow("Not Out",
                                    n2,
                                    n3,
                                    nnn,
                                    "--"));
                            statRows.add(new StatRow("Runs",
                                    s2,
                                    s3,
                                    sss,
                                    "--"));
                            statRows.add(new StatRow("HS",
                                    a2,
                                    a3,
                                    aaa,
                                    "--"));
                            statRows.add(new StatRow("AVG",
                                    h2,
                                    h3,
                                    bbb,
                                    "--"));
                            statRows.add(new StatRow("BF",
                                    b2,
                                    b3,
                                    ccc,
                                    "--"));
                            statRows.add(new StatRow("SR",
                                    c2,
                                    c3,
                                    ddd,
                                    "--"));
                            statRows.add(new StatRow("100s",
                                    d2,
                                    d3,
                                    eee,
                                    "--"));
                            statRows.add(new StatRow("200s",
                                    e2,
                                    e3,
                                    fff,
                                    "--"));
                            statRows.add(new StatRow("50s",
                                    f2,
                                    f3,
                                    ggg,
                                    "--"));
                            statRows.add(new StatRow("4s",
                                    g2,
                                    g3,
                                    hhh,
                                    "--"));
                            statRows.add(new StatRow("6s",
                                    l,
                                    oo,
                                    mmm,
                                    "--"));

                        }

                        if (battingArray.length() >= 4) {
                            // All four columns hold data here, taken from entries 0 to 3 in that
                            // order.
                            statRows.add(new StatRow("Matches",
                                    m2,
                                    m3,
                                    ttt, m4));
                            statRows.add(new StatRow("Innings",
                                    i2,
                                    i3,
                                    iii,
                                    i4));
                            statRows.add(new StatRow("Not Out",
                                    n2,
                                    n3,
                                    nnn,
                                    n4));
                            statRows.add(new StatRow("Runs",
                                    s2,
                                    s3,
                                    sss,
                                    s4));
                            statRows.add(new StatRow("HS",
                                    a2,
                                    a3,
                                    aaa,
                                    a4));
                            statRows.add(new StatRow("AVG",
                                    h2,
                                    h3,
                                    bbb,
                                    h4));
                            statRows.add(new StatRow("BF",
                                    b2,
                                    b3,
                                    ccc,
                                    b4));
                            statRows.add(new StatRow("SR",
                                    c2,
                                    c3,
                                    ddd,
                                    c4));
                            statRows.add(new StatRow("100s",
                                    d2,
                                    d3,
                                    eee,
                                    d4));
                            statRows.add(new StatRow("200s",
                                    e2,
                                    e3,
                                    fff,
                                    e4));
                            statRows.add(new StatRow("50s",
                                    f2,
                                    f3,
                                    ggg,
                                    f4));
                            statRows.add(new StatRow("4s",
                                    g2,
                                    g3,
                                    hhh,
                                    g4));
                            statRows.add(new StatRow("6s",
                                    l,
                                    oo,
                                    mmm,
                                    o4));

                        }
                    }

                    // The adapter is attached only after all rows are in statRows, so the list
                    // first appears complete. The HUD is dismissed here even if a per-entry catch
                    // already showed the error view.
                    statsList.setAdapter(battingAdapter);
                    progressDialog.dismiss();

                } catch (JSONException e) {
                    // Reached when "bat-career" is missing or not an array; no rows exist and
                    // statsList is left without an adapter.
                    e.printStackTrace();
                    errorText.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // For every Volley error the HUD is dismissed and the error view shown before a
                // message is picked.
                error.printStackTrace();
                progressDialog.dismiss();
                errorText.setVisibility(View.VISIBLE);
                String errorMsg = null;

                // The first matching instanceof test picks the message. An error of any other type
                // leaves errorMsg null, and that null is what setText receives.
                if (error instanceof NetworkError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMsg = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "Auth Fail Error!";
                } else if (error instanceof ParseError) {
                    errorMsg = "Parsing error! Please try again after some time!!";
                } else if (error instanceof ClientError) {
                    errorMsg = "API Connection Error or Forbidden !!";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                errorText.setText(errorMsg);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Returns an empty map, so the request adds no headers of its own.
                HashMap<String, String> headers = new HashMap<String, String>();

                return headers;
            }


            @Override
            public String getBodyContentType() {
                // Declares the body as UTF-8 JSON, matching the JSON object passed as the body.
                return "application/json; charset=utf-8";
            }
        };

        // Queuing sends the request asynchronously. The listeners above run later on the main
        // thread, which is why they can touch views directly.
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container.
        View view = inflater.inflate(R.layout.fragment_player_batting_info_cbb, container, false);

        // The network check runs before the security check, so with no network the user sees only
        // the network alert. When either alert is shown, setupViews never runs and no request is
        // made.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showAlert(AppConstants.noNetworkTitle,
                    AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCompromised()) {
            showAlert(AppConstants.securityTitle,
                    AppConstants.securityMessage);
        }else{
            setupViews(view);
        }


        // The view is returned in every case; after an alert it stays empty until the button
        // finishes the activity.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue so it dispatches no further requests once the view is gone; the null
        // check covers the case where setupViews was skipped.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

}
