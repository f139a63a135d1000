/*
 * Shows the point table for one category, in one of two forms chosen by the server's reply.
 * onCreate loads a native banner and creates the Volley queue. If the network and device checks
 * pass, initViews reads the "url" and "name" extras and calls loadPointTable. The response holds
 * either a flat "single" array, bound as ranked TeamStanding rows in the single layout, or a
 * "group" array whose entries become GroupItems in the group layout. Tapping a group opens
 * CBB_PointTableDetails2Activity with that group's id, the category url and the group name. Both
 * layouts start hidden, and each successful response makes at most one of them visible.
 */
package com.prinevio.cricket.CBB_activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import unnamed.GroupAdapter;
import unnamed.GroupItem;
import com.android.volley.toolbox.JsonObjectRequest;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import unnamed.TeamStandingAdapter;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Response;
import unnamed.TeamStanding;
import com.android.volley.VolleyError;

public class CBB_PointTableDetailsActivity extends AppCompatActivity {

    /**
     * singleRecyclerView lists the teams of a flat table, and groupRecyclerView lists the groups
     * of a split table.
     */
    private RecyclerView singleRecyclerView, groupRecyclerView;
    private List<TeamStanding> teamRows;
    private List<GroupItem> groupRows;
    private TeamStandingAdapter pointTableAdapter;
    private GroupAdapter groupAdapter;
    private RequestQueue requestQueue;
    private TextView categoryNameText, noPointTableText;
    private KProgressHUD progressDialog;
    /**
     * url is the category link from the "url" extra. It is sent in this request and also copied
     * into every GroupItem, so the group screen can send it again.
     */
    private String baseUrl, categoryName, url, apiKey;
    private ConstraintLayout singleLayout, groupLayout;
    /**
     * singleTableContainer holds the flat table. It is swapped with noPointTableText whenever
     * there are no rows to show.
     */
    private LinearLayout singleTableContainer;

    private void initViews() {
        baseUrl = AppConstants.baseUrl;
        apiKey = AppConstants.apiKey;
        KProgressHUD hud = KProgressHUD.create(this);
        hud.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Please Wait");
        hud.setCancellable(true);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);
        progressDialog = hud;
        url = getIntent().getStringExtra("url");
        categoryName = getIntent().getStringExtra("name");
        singleLayout = findViewById(R.id.detailsLayoutView);
        groupLayout = findViewById(R.id.groupLayoutView);
        singleTableContainer = findViewById(R.id.m1LinearLayout);
        singleRecyclerView = findViewById(R.id.detailsPointRecView);
        groupRecyclerView = findViewById(R.id.groupPointRcvView);
        // Both lists are created before the request so that either response branch can append to
        // its own list.
        groupRows = new ArrayList<>();
        teamRows = new ArrayList<>();
        categoryNameText = findViewById(R.id.tvCategoryName);
        noPointTableText = findViewById(R.id.noPointTable);

        categoryNameText.setText(categoryName);
        loadPointTable(baseUrl, apiKey, url);
    }

    private void loadPointTable(String baseUrl, String apiKey, String url) {
        progressDialog.show();
        singleLayout.setVisibility(View.GONE);
        groupLayout.setVisibility(View.GONE);

        // This is the category endpoint. The group screen posts to ApiUrls.pointTableGroupUrl
        // instead.
        String apiUrl = ApiUrls.pointTableDetailsUrl(baseUrl);

        // The body here comes from ApiUrls.urlRequestBody with only the key and url, while the
        // group screen builds its body by hand and adds "count".
        JSONObject requestBody = ApiUrls.urlRequestBody(apiKey, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                1, // POST
                apiUrl,
                requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // "value" other than "1" means the table is split into groups
                            if (!response.getString("value").equals("1")) {
                                JSONArray jsonArray = response.getJSONArray("group");
                                // An empty group list shows the "no point table" text, as an
                                // empty flat table does.
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // Each group keeps its own id and name but carries the
                                        // parent category url. For example, group id "3" under
                                        // category url U becomes GroupItem("3", name, U).
                                        groupRows.add(new GroupItem(jsonObject.getString("id"), jsonObject.getString("name"), url));
                                    }
                                    // The click listener reads groupRows by adapter position, so
                                    // it relies on the list order staying the same as when it was
                                    // bound. Nothing here changes the list after binding.
                                    groupAdapter = new GroupAdapter(getApplication(), groupRows, new GroupAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // These extra keys must match what
                                            // CBB_PointTableDetails2Activity reads. There, "id" is
                                            // sent as "count" and "mUlr" as "url".
                                            Intent iPointDetails2 = new Intent(CBB_PointTableDetailsActivity.this, CBB_PointTableDetails2Activity.class);
                                            iPointDetails2.putExtra("id", groupRows.get(position).getId());
                                            iPointDetails2.putExtra("mUlr", groupRows.get(position).getUrl());
                                            iPointDetails2.putExtra("name", groupRows.get(position).getName());
                                            // The details screen is started through AdHelper with
                                            // the prepared intent, not through startActivity.
                                            AdHelper.showRotatingAdThenStart(CBB_PointTableDetailsActivity.this, iPointDetails2);
                                        }
                                    });
                                    groupRecyclerView.setLayoutManager(new LinearLayoutManager(getApplication()));
                                    groupRecyclerView.setAdapter(groupAdapter);
                                    groupAdapter.notifyDataSetChanged();
                                    progressDialog.dismiss();
                                    groupLayout.setVisibility(View.VISIBLE);
                                    // The single layout is hidden again in case it was visible
                                    // before.
                                    singleLayout.setVisibility(View.GONE);
                                } else {
                                    // An empty group list reuses the single layout: its table
                                    // container is hidden and the message is shown in its place.
                                    singleTableContainer.setVisibility(View.GONE);
                                    noPointTableText.setVisibility(View.VISIBLE);
                                    progressDialog.dismiss();
                                    singleLayout.setVisibility(View.VISIBLE);
                                }
                            } else {

                                JSONArray jsonArray = response.getJSONArray("single");
                                // Ranks are numbered from 1 in array order. For example, three
                                // entries get "1", "2" and "3".
                                int s = 1;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String name = jsonObject.getString("teamName");
                                    String match = jsonObject.getString("mat");
                                    String wins = jsonObject.getString("won");
                                    String losses = jsonObject.getString("lost");
                                    String ties = jsonObject.getString("tied");
                                    String no_results = jsonObject.getString("nr");
                                    String points = jsonObject.getString("pts");
                                    String net_run_rate = jsonObject.getString("nnr");
                                    teamRows.add(new TeamStanding(String.valueOf(s), name, match, wins, losses, ties, no_results, points, net_run_rate));
                                    s++;
                                }
                                // An empty "single" array still binds an empty adapter, but it
                                // shows the message in place of the table container.
                                if (teamRows.size() == 0) {
                                    singleTableContainer.setVisibility(View.GONE);
                                    noPointTableText.setVisibility(View.VISIBLE);
                                } else {
                                    singleTableContainer.setVisibility(View.VISIBLE);
                                    noPointTableText.setVisibility(View.GONE);
                                }
                                // The adapter is created only after every row is parsed. If any
                                // entry fails to parse, the catch skips binding entirely.
                                pointTableAdapter = new TeamStandingAdapter(getApplication(), teamRows);
                                singleRecyclerView.setLayoutManager(new LinearLayoutManager(getApplication()));
                                singleRecyclerView.setAdapter(pointTableAdapter);
                                pointTableAdapter.notifyDataSetChanged();
                                progressDialog.dismiss();
                                singleLayout.setVisibility(View.VISIBLE);
                                groupLayout.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Both layouts stay hidden here, so a malformed reply leaves the
                            // screen empty apart from the banner and title.
                            progressDialog.dismiss(); // Hide dialog on error
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Back navigation goes through AdHelper with this activity, not through a direct finish().
     */
    public void onBackPress(View view) {
        AdHelper.showRotatingAdThenFinish(this);
    }

    private void showErrorDialog(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // The dialog can't be cancelled, and its OK button finishes the activity, so a failed
        // check always ends this screen.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK", (dialog, which) -> finish());
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_table_details_cbb);
        // Ad Loading
        LinearLayout nativeBannerContainer = findViewById(R.id.banner_container1);
        AdHelper.showNativeBannerAd(this, nativeBannerContainer);
        // The queue is created before the checks so that onDestroy always has a queue to stop.
        requestQueue = Volley.newRequestQueue(this);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCompromised()) {
            showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
        } else {
            initViews();
        }
    }
}
