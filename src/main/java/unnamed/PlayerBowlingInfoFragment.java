/*
 * Loads a player's bowling career with one Volley POST and lists it in a RecyclerView.
 * onCreateView checks network availability and then the device, and shows a dialog instead of
 * loading if either check fails. Otherwise initViews sets up the spinner, error label and request
 * queue, sends the request, and then prepares the list, the items and the adapter. The response
 * listener appends rows and only then attaches the adapter, so the screen stays empty until a
 * reply is parsed. Each handled failure dismisses the spinner and reveals the error label.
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

/**
 * Shows bowling career figures as twelve stat rows, Matches through 10W, in a fixed order. Each
 * row has up to four value columns, one for each of the first four entries of the "bow-career"
 * array.
 */
public class PlayerBowlingInfoFragment extends Fragment {
    /**
     * Created in initViews and filled only by onResponse, which appends a block of twelve rows for
     * each parsed array. Nothing clears it.
     */
    private List<StatRow> items ;
    private RecyclerView recyclerView;
    private CareerStatsAdapter adapter;
    /**
     * Read from AppConstants once in initViews. endpointUrl becomes the full URL through
     * ApiUrls.buildUrl, and requestParam goes into the POST body.
     */
    private String endpointUrl, requestParam;


    /**
     * Shown before the request is queued. The success path, each catch and onErrorResponse all
     * dismiss it.
     */
    private KProgressHUD progressHud;
    /**
     * Created in initViews from the activity and stopped in onDestroyView.
     */
    private RequestQueue requestQueue;
    /**
     * Made visible on any handled failure. Only onErrorResponse also replaces its text, with a
     * message chosen by the error type.
     */
    private TextView errorView;


    /**
     * The dialog cannot be cancelled. Its only button calls finish() on getActivity(), so closing the dialog
     * always runs that call.
     */
    private void showAlertDialog(String title, String message) {
        // requireContext throws IllegalStateException when the fragment is detached. The only
        // caller here is onCreateView, where the fragment is attached.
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
     * Posts the param to the built URL and fills items from the response. Any value column
     * beyond the number of returned entries is shown as "--".
     */
    private void loadBowlingCareer(String endUrl, String param) {
        // The spinner is shown first so that it covers the whole time the request is queued and in
        // flight.
        progressHud.show();
        // The request body names the player (param) and carries the key.
        JSONObject requestBody=ApiUrls.buildParams(param, AppConstants.apiKey);

        // method 1 is POST
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                1, ApiUrls.buildUrl(endUrl),
                requestBody, new Response.Listener<JSONObject>() {
            // Called on a successful reply. It builds rows from the "bow-career" array and
            // attaches the adapter at the end.
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getJSONArray throws JSONException when the key is missing or is not an
                    // array. The outer catch then shows the error label, and no rows are added.
                    JSONArray jsonArray = response.getJSONArray("bow-career");
                    Log.d("sndksdj", String.valueOf(jsonArray));
                    // An empty array still yields all twelve rows with "--" in every column, so
                    // the table has the same shape as a full reply.
                    if(jsonArray.length()<1){
                        items.add(new StatRow("Matches", "--", "--", "--", "--"));

                        items.add(new StatRow("Innings", "--", "--", "--", "--"));


                        items.add(new StatRow("Balls", "--", "--", "--", "--"));


                        items.add(new StatRow("Runs", "--", "--", "--", "--"));

                        items.add(new StatRow("Wickets", "--", "--", "--", "--"));


                        items.add(new StatRow("AVG", "--", "--", "--", "--"));


                        items.add(new StatRow("BBI", "--", "--", "--", "--"));


                        items.add(new StatRow("BBM", "--", "--", "--", "--"));


                        items.add(new StatRow("Econ", "--", "--", "--", "--"));


                        items.add(new StatRow("SR", "--", "--", "--", "--"));


                        items.add(new StatRow("5W", "--", "--", "--", "--"));

                        items.add(new StatRow("10W", "--", "--", "--", "--"));
                    }else {
                        // Holders for column 1, filled from array index 0; in each block the
                        // suffix is the array index. tw0 takes "5W" and tw00 takes "10W", and the
                        // other blocks follow that pattern. Each holder starts as an empty string,
                        // so a failure partway through an entry leaves the keys after the failing
                        // one blank. The keys read before the failure keep their values.
                        String matches0 = "";
                        String inns0 = "";
                        String balls0 = "";
                        String runs0 = "";
                        String wickets0 = "";
                        String ave0 = "";
                        String bbi0 = "";
                        String bbm0 = "";
                        String econ0 = "";
                        String sr0 = "";
                        String tw0 = "";
                        String tw00 = "";

                        String matches1 = "";
                        String inns1 = "";
                        String balls1 = "";
                        String runs1 = "";
                        String wickets1 = "";
                        String ave1 = "";
                        String bbi1 = "";
                        String bbm1 = "";
                        String econ1 = "";
                        String sr1 = "";
                        String tw1 = "";
                        String tw11 = "";


                        String matches2 = "";
                        String inns2 = "";
                        String balls2 = "";
                        String runs2 = "";
                        String wickets2 = "";
                        String ave2 = "";
                        String bbi2 = "";
                        String bbm2 = "";
                        String econ2 = "";
                        String sr2 = "";
                        String tw2 = "";
                        String tw22 = "";


                        String matches3 = "";
                        String inns3 = "";
                        String balls3 = "";
                        String runs3 = "";
                        String wickets3 = "";
                        String ave3 = "";
                        String bbi3 = "";
                        String bbm3 = "";
                        String econ3 = "";
                        String sr3 = "";
                        String tw3 = "";
                        String tw33 = "";

                        // Only entries 0 to 3 are stored. The length checks below choose the
                        // columns from the full array length; five or more entries show the first
                        // four.
                        for (int j = 0; j < jsonArray.length(); j++) {
                            try {
                                // getJSONObject throws when the element is not an object. The
                                // catch inside the loop turns that into a skipped entry, and later
                                // entries are still read.
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                Log.d("kskdjsjd", String.valueOf(jsonArray.length()));

                                if (j == 0) {
                                    // The "type" value is discarded; reading it only makes a
                                    // missing key throw before any column-1 value is set. On
                                    // Android, getString coerces numbers, so an "M" of 12 becomes
                                    // "12".
                                    jsonObject.getString("type");
                                    matches0 = jsonObject.getString("M");
                                    inns0 = jsonObject.getString("Inn");
                                    balls0 = jsonObject.getString("B");
                                    runs0 = jsonObject.getString("Runs");
                                    wickets0 = jsonObject.getString("Wkts");
                                    ave0 = jsonObject.getString("Avg");
                                    bbi0 = jsonObject.getString("BBI");
                                    bbm0 = jsonObject.getString("BBM");
                                    econ0 = jsonObject.getString("Econ");
                                    sr0 = jsonObject.getString("SR");
                                    tw0 = jsonObject.getString("5W");
                                    tw00 = jsonObject.getString("10W");

                                }

                                // Index 1 reads the same keys into the second column's holders.
                                if (j == 1) {
                                    jsonObject.getString("type");
                                    matches1 = jsonObject.getString("M");
                                    inns1 = jsonObject.getString("Inn");
                                    balls1 = jsonObject.getString("B");
                                    runs1 = jsonObject.getString("Runs");
                                    wickets1 = jsonObject.getString("Wkts");
                                    ave1 = jsonObject.getString("Avg");
                                    bbi1 = jsonObject.getString("BBI");
                                    bbm1 = jsonObject.getString("BBM");
                                    econ1 = jsonObject.getString("Econ");
                                    sr1 = jsonObject.getString("SR");

                                    tw1 = jsonObject.getString("5W");
                                    tw11 = jsonObject.getString("10W");

                                }
                                // Index 2 fills the third column.
                                if (j == 2) {
                                    jsonObject.getString("type");
                                    matches2 = jsonObject.getString("M");
                                    inns2 = jsonObject.getString("Inn");
                                    balls2 = jsonObject.getString("B");
                                    runs2 = jsonObject.getString("Runs");
                                    wickets2 = jsonObject.getString("Wkts");
                                    ave2 = jsonObject.getString("Avg");
                                    bbi2 = jsonObject.getString("BBI");
                                    bbm2 = jsonObject.getString("BBM");
                                    econ2 = jsonObject.getString("Econ");
                                    sr2 = jsonObject.getString("SR");
                                    tw2 = jsonObject.getString("5W");
                                    tw22 = jsonObject.getString("10W");

                                }

                                // Index 3 fills the fourth column.
                                if (j == 3) {
                                    jsonObject.getString("type");
                                    matches3 = jsonObject.getString("M");
                                    inns3 = jsonObject.getString("Inn");
                                    balls3 = jsonObject.getString("B");
                                    runs3 = jsonObject.getString("Runs");
                                    wickets3 = jsonObject.getString("Wkts");
                                    ave3 = jsonObject.getString("Avg");
                                    bbi3 = jsonObject.getString("BBI");
                                    bbm3 = jsonObject.getString("BBM");
                                    econ3 = jsonObject.getString("Econ");
                                    sr3 = jsonObject.getString("SR");
                                    tw3 = jsonObject.getString("5W");
                                    tw33 = jsonObject.getString("10W");

                                }
                            } catch (JSONException e) {
                                // A bad entry shows the error label and drops the spinner, but the
                                // loop continues. The rows below are still built and attached, so
                                // the table and the label can show together.
                                e.printStackTrace();
                                errorView.setVisibility(View.VISIBLE);
                                progressHud.dismiss();
                            }
                        }

                        // The four length checks exclude each other, so exactly one of them adds
                        // the twelve rows. With one entry, column 1 holds its values and columns 2
                        // to 4 show "--".
                        if(jsonArray.length()==1) {
                            try {
                                items.add(new StatRow("Matches", matches0, "--", "--", "--"));

                                items.add(new StatRow("Innings", inns0, "--", "--", "--"));


                                items.add(new StatRow("Balls", balls0, "--", "--", "--"));


                                items.add(new StatRow("Runs", runs0, "--", "--", "--"));

                                items.add(new StatRow("Wickets", wickets0, "--", "--", "--"));


                                items.add(new StatRow("AVG", ave0, "--", "--", "--"));


                                items.add(new StatRow("BBI", bbi0, "--", "--", "--"));


                                items.add(new StatRow("BBM", bbm0, "--", "--", "--"));


                                items.add(new StatRow("Econ", econ0, "--", "--", "--"));


                                items.add(new StatRow("SR", sr0, "--", "--", "--"));


                                items.add(new StatRow("5W", tw0, "--", "--", "--"));

                                items.add(new StatRow("10W", tw00, "--", "--", "--"));


                            } catch (Exception e) {
                                // Rows added before a failure stay in items and are still shown
                                // once the adapter is attached.
                                e.printStackTrace();
                                errorView.setVisibility(View.VISIBLE);
                                progressHud.dismiss();
                            }
                        }

                        // With two entries whose "M" values are 10 and 4, the first row reads
                        // Matches, 10, 4, --, --.
                        if(jsonArray.length()==2) {
                            items.add(new StatRow("Matches", matches0, matches1, "--", "--"));
                            items.add(new StatRow("Innings", inns0, inns1, "--", "--"));
                            items.add(new StatRow("Balls", balls0, balls1, "--", "--"));
                            items.add(new StatRow("Runs", runs0, runs1, "--", "--"));
                            items.add(new StatRow("Wickets", wickets0, wickets1, "--", "--"));
                            items.add(new StatRow("AVG", ave0, ave1, "--", "--"));
                            items.add(new StatRow("BBI", bbi0, bbi1, "--", "--"));
                            items.add(new StatRow("BBM", bbm0, bbm1, "--", "--"));
                            items.add(new StatRow("Econ", econ0, econ1, "--", "--"));
                            items.add(new StatRow("SR", sr0, sr1, "--", "--"));
                            items.add(new StatRow("5W", tw0, tw1, "--", "--"));
                            items.add(new StatRow("10W", tw00, tw11, "--", "--"));
                        }
                        // Three entries fill three columns, and only the fourth shows "--".
                        if(jsonArray.length()==3) {
                            items.add(new StatRow("Matches", matches0, matches1, matches2, "--"));
                            items.add(new StatRow("Innings", inns0, inns1, inns2, "--"));
                            items.add(new StatRow("Balls", balls0, balls1, balls2, "--"));
                            items.add(new StatRow("Runs", runs0, runs1, runs2, "--"));
                            items.add(new StatRow("Wickets", wickets0, wickets1, wickets2, "--"));
                            items.add(new StatRow("AVG", ave0, ave1, ave2, "--"));
                            items.add(new StatRow("BBI", bbi0, bbi1, bbi2, "--"));
                            items.add(new StatRow("BBM", bbm0, bbm1, bbm2, "--"));
                            items.add(new StatRow("Econ", econ0, econ1, econ2, "--"));
                            items.add(new StatRow("SR", sr0, sr1, sr2, "--"));
                            items.add(new StatRow("5W", tw0, tw1, tw2, "--"));
                            items.add(new StatRow("10W", tw00, tw11, tw22, "--"));
                        }
                        // Lengths of four and above share this branch, with all four columns
                        // filled from indices 0 to 3.
                        if(jsonArray.length()>=4) {
                            items.add(new StatRow("Matches", matches0, matches1, matches2, matches3));
                            items.add(new StatRow("Innings", inns0, inns1, inns2, inns3));
                            items.add(new StatRow("Balls", balls0, balls1, balls2, balls3));
                            items.add(new StatRow("Runs", runs0, runs1, runs2, runs3));
                            items.add(new StatRow("Wickets", wickets0, wickets1, wickets2, wickets3));
                            items.add(new StatRow("AVG", ave0, ave1, ave2, ave3));
                            items.add(new StatRow("BBI", bbi0, bbi1, bbi2, bbi3));
                            items.add(new StatRow("BBM", bbm0, bbm1, bbm2, bbm3));
                            items.add(new StatRow("Econ", econ0, econ1, econ2, econ3));
                            items.add(new StatRow("SR", sr0, sr1, sr2, sr3));
                            items.add(new StatRow("5W", tw0, tw1, tw2, tw3));
                            items.add(new StatRow("10W", tw00, tw11, tw22, tw33));
                        }
                    }


                    // The adapter already wraps items, so attaching it now shows every row added
                    // above without a notify call. This line is reached whenever the array was
                    // read, even after a failure in a single entry.
                    recyclerView.setAdapter(adapter);
                    progressHud.dismiss();
                } catch (JSONException e) {
                    // Only getJSONArray can throw to here, because entry errors are caught inside
                    // the loop. The RecyclerView is then left without an adapter.
                    e.printStackTrace();
                    errorView.setVisibility(View.VISIBLE);
                    progressHud.dismiss();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs instead of onResponse when the request fails. The spinner goes and the
                // label appears before the text is chosen.
                error.printStackTrace();
                progressHud.dismiss();
                errorView.setVisibility(View.VISIBLE);
                // The first instanceof check that matches picks the text. A VolleyError of none of
                // the listed types leaves message null when it reaches setText.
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

                errorView.setText(message);
            }


        })
        {
            @Override
            public Map<String, String> getHeaders() {
                // An empty map, so no custom headers are sent.
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };





        // Adding to the queue starts the call. The method returns at once, before any listener
        // runs.
        requestQueue.add(jsonObjectRequest);

    }



    /**
     * Reads the endpoint and param from AppConstants, configures the progress HUD, starts the load,
     * and then sets up the list and adapter.
     */
    private void initViews(View view) {
        // Both values are read once here, so the request uses whatever AppConstants holds when the
        // view is created.
        endpointUrl = AppConstants.BOWLING_PATH;
        requestParam = AppConstants.playerProfileUrl;
        // Being cancellable lets the user dismiss the spinner early. The listeners still call
        // dismiss again later.
        KProgressHUD hud = KProgressHUD.create(requireContext());
        hud.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Please Wait");
        hud.setCancellable(true);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);


        // progressHud must be set before loadBowlingCareer, which calls progressHud.show() first.
        progressHud = hud;


        // Looked up on the inflated view passed in, because the fragment's getView is not set
        // until onCreateView returns.
        errorView = view.findViewById(R.id.errorTV);


        // A new queue is made each time the view is built, with the activity as context.
        // onDestroyView stops it.
        requestQueue = Volley.newRequestQueue(getActivity());


        // Volley posts listener callbacks to the main thread, which is busy running this method.
        // So no callback runs before items and adapter are assigned below.
        loadBowlingCareer(endpointUrl, requestParam);



        recyclerView = view.findViewById(R.id.rvList);

        // A LinearLayoutManager stacks the twelve rows one per line.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The response listener adds rows to this list, and the same list is handed to
        // CareerStatsAdapter.
        items = new ArrayList<>();

        // Not attached yet. onResponse attaches it after filling the list, so the first layout
        // already shows the rows.
        adapter = new CareerStatsAdapter(items);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_player_blowing_info_cbb, container, false);

        // Network availability is checked first, then the device. When either check fails, a
        // dialog is shown, initViews is skipped and no request is made.
        if(!NetworkUtils.isNetworkAvailable(requireContext())) {
            showAlertDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        }
        else if(DeviceSecurity.isCompromised()) {
            showAlertDialog(AppConstants.securityTitle, AppConstants.securityMessage);
        } else {
            initViews(view);

        }



        // The inflated layout is returned on every branch, with an empty list when a dialog was
        // shown.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // requestQueue is null when onCreateView took a dialog branch, because only initViews
        // creates it.
        if (requestQueue != null) {
            // stop halts the queue's dispatcher threads, which were started when the queue was
            // created.
            requestQueue.stop();
        }
    }





}
