/*
 * Shows the team standings of one group of a cricket point table. onCreate creates the Volley
 * queue and then runs a network check and a device check. Only when both pass does initViews read
 * the intent extras, build the spinner and views, and call loadPointTable. That method posts a
 * JSON body to the group endpoint and hides the content while it waits. Its listener turns each
 * entry of the "single" array into a TeamStanding row, binds the list and shows the layout.
 */
package com.prinevio.cricket.CBB_activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.AppConstants;
import unnamed.DeviceSecurity;
import com.android.volley.toolbox.JsonObjectRequest;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import unnamed.TeamStandingAdapter;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Response;
import unnamed.TeamStanding;
import com.android.volley.VolleyError;

public class CBB_PointTableDetails2Activity extends AppCompatActivity {
    /**
     * Created in initViews and filled by one successful response, so it exists only when both
     * checks in onCreate passed.
     */
    private List<TeamStanding> teamRows;

    private TeamStandingAdapter pointTableAdapter;

    private RecyclerView pointTableRecyclerView;
    /**
     * categoryId holds the "id" extra and detailUrl holds the "mUlr" extra, and both are sent
     * unchanged in the request body.
     */
    private String apiKey, baseUrl, detailUrl, teamName, categoryId;

    private RequestQueue requestQueue;
    private KProgressHUD progressDialog;
    private ConstraintLayout detailsLayout;

    private void initViews() {
        baseUrl = AppConstants.baseUrl;
        apiKey = AppConstants.apiKey;
        // These keys must match the extras the group list screen puts: "id", "mUlr" and "name".
        categoryId = getIntent().getStringExtra("id");
        detailUrl = getIntent().getStringExtra("mUlr");
        teamName = getIntent().getStringExtra("name");
        KProgressHUD hud = KProgressHUD.create(this);
        hud.setBackgroundColor(getResources().getColor(R.color.black));
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Please Wait");
        // The user can dismiss the spinner, but nothing cancels the request with it, so a later
        // response still fills and shows the table.
        hud.setCancellable(true);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);
        progressDialog = hud;
        TextView titleTextView = findViewById(R.id.titleNameTv);
        titleTextView.setText(teamName);
        detailsLayout = findViewById(R.id.detailsLayoutView);
        pointTableRecyclerView = findViewById(R.id.detailsPointRecView);

        // The list must exist before loadPointTable runs, because onResponse appends to it.
        teamRows = new ArrayList<>();

        // Called last, so that progressDialog, detailsLayout and the RecyclerView are already
        // assigned when loadPointTable uses them.
        loadPointTable(baseUrl, apiKey, detailUrl, categoryId);
    }

    private void loadPointTable(String baseUrl, String apiKey, String detailUrl, String categoryId) {
        progressDialog.show();
        // The table stays hidden until a response parses fully. On a parse or network error only
        // the spinner is dismissed, so the layout remains hidden.
        detailsLayout.setVisibility(View.GONE);

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("api_key", apiKey);
            requestBody.put("url", detailUrl);
            // The group id arrives as the "id" extra and is sent under the "count" key. For
            // example, a group row with id "3" sends "count":"3".
            requestBody.put("count", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String apiUrl = ApiUrls.pointTableGroupUrl(baseUrl);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                1, // POST
                apiUrl,
                requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing key makes getJSONArray or getString throw, which jumps to
                            // the catch. Rows added before that stay in teamRows but are never
                            // bound.
                            JSONArray jsonArray = response.getJSONArray("single");
                            int s = 1;
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject teamObj = jsonArray.getJSONObject(j);

                                String teamNameStr = teamObj.getString("teamName");
                                String mat = teamObj.getString("mat");
                                String won = teamObj.getString("won");
                                String lost = teamObj.getString("lost");
                                String tied = teamObj.getString("tied");
                                String nr = teamObj.getString("nr");
                                String pts = teamObj.getString("pts");
                                String nnr = teamObj.getString("nnr");

                                // The rank is the row's position in the list, starting at 1
                                teamRows.add(new TeamStanding(String.valueOf(s), teamNameStr, mat, won, lost, tied, nr, pts, nnr));
                                s++;
                            }

                            // The adapter is built only after the loop, with the complete list.
                            pointTableAdapter = new TeamStandingAdapter(getApplication(), teamRows);
                            pointTableRecyclerView.setLayoutManager(new LinearLayoutManager(getApplication()));
                            pointTableRecyclerView.setAdapter(pointTableAdapter);
                            pointTableAdapter.notifyDataSetChanged();

                            progressDialog.dismiss();
                            detailsLayout.setVisibility(View.VISIBLE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressDialog.dismiss();
                    }
                });

        // Volley runs both listeners on the main thread, so they can update views directly.
        requestQueue.add(jsonObjectRequest);
    }

    public void onBackPress(View view) {
        AdHelper.showRotatingAdThenFinish(this);
    }

    private void showErrorDialog(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .create();

        // Set the title and message of the dialog
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The dialog can't be cancelled, so the only way out is OK, which finishes the activity.
        // After a failed check the screen never stays open without data.
        alertDialog.setCancelable(false);

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK", (dialog, which) -> {
            // Finish the current activity
            finish();
        });

        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue is created in onCreate before the checks, so it exists here even when
        // initViews never ran.
        requestQueue.stop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_table_details2_cbb);
        requestQueue = Volley.newRequestQueue(this);

        // Check for Internet Connectivity
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        }
        else if (DeviceSecurity.isCompromised()) {
            showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
        }
        else {
            // If all checks pass, initialize the following views
            initViews();
        }
    }
}
