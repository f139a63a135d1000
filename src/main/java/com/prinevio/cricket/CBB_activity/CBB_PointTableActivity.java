/*
 * Lists point tables fetched with one Volley POST and opens a details screen for the tapped row.
 * Once the network and DeviceSecurity.isBlocked() checks pass, setupView builds a spinner, an item
 * list shared with PointTableAdapter, and an AdAdapterWrapper around that adapter for the
 * RecyclerView, and then starts the request. The response appends rows to the shared list and
 * toggles between the list and an error text. A tap maps the wrapper's row position back to a list
 * index and starts CBB_PointTableDetailsActivity after a rotating ad.
 */
package com.prinevio.cricket.CBB_activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.CBB_Application;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.AdType;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdAdapterWrapper;
import unnamed.AppConstants;
import unnamed.ApiUrls;
import unnamed.DeviceSecurity;
import com.android.volley.toolbox.JsonObjectRequest;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import unnamed.PointTableAdapter;
import unnamed.PointTableItem;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CBB_PointTableActivity extends AppCompatActivity {

    /**
     * Both are set from AppConstants in setupView just before the single call to loadPointTable.
     */
    private String apiPath, apiParam;
    private RequestQueue requestQueue;
    /**
     * The same list instance is handed to PointTableAdapter, so rows added in onResponse are what
     * the adapter displays.
     */
    private List<PointTableItem> pointTableItems;
    private RecyclerView recyclerView;
    private TextView errorText;
    private PointTableAdapter adapter;
    private AdAdapterWrapper adAdapter;


    private void loadPointTable(String url, String param) {
        // progressDialog must already be built, which is why setupView creates it before calling
        // this method.
        progressDialog.show();
        // Method 1 is Volley's POST. The address comes from ApiUrls.buildUrl(url) and the request
        // body from ApiUrls.buildBody(param).
        JsonObjectRequest jsonRequest = new JsonObjectRequest(1, ApiUrls.buildUrl(url),
                ApiUrls.buildBody(param), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing "point" array, or a missing id, link or title in any element,
                    // throws JSONException and jumps to the catch. Rows added before the throw
                    // stay in the list, but the adapter is not notified.
                    JSONArray jsonArray = response.getJSONArray("point");
                    // Rows are appended without clearing the list, so calling this method again
                    // would add to the rows already there.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj_course = jsonArray.getJSONObject(i);
                        pointTableItems.add(new PointTableItem(obj_course.getString("id"),
                                obj_course.getString("link"),
                                obj_course.getString("title")
                        ));
                    }
                    // An empty "point" array shows errorTv and hides the list; otherwise the list
                    // is shown and errorTv hidden.
                    if (pointTableItems.size() == 0) {
                        errorText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        errorText.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();
            }
        });
        // requestQueue is created in onCreate before any check, so it exists whenever this method
        // runs.
        requestQueue.add(jsonRequest);
    }

    //   open  Point table details activity from adapter click
    private void openDetails(String title, String link) {
        Intent intent = new Intent(CBB_PointTableActivity.this, CBB_PointTableDetailsActivity.class);
        // The details screen receives the row title under "name" and its link under "url".
        intent.putExtra("name", title);
        intent.putExtra("url", link);
        AdHelper.showRotatingAdThenStart(this, intent);
    }

    //   error dialog
    private void showErrorDialog(String title, String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.setCancelable(false);
        alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alert.show();
    }

    /**
     * This field is assigned in setupView; only code running after that point may use it.
     */
    private KProgressHUD progressDialog;

     //init activity, adapter & wrapper
    private void setupView() {
        apiPath = AppConstants.pointTablePath;
        apiParam = AppConstants.pointTableParam;

        KProgressHUD hud = KProgressHUD.create(CBB_PointTableActivity.this);
        hud.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Please Wait");
        // Cancellable, so the user can dismiss the spinner while the request keeps running and may
        // still fill the list later.
        hud.setCancellable(true);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);
        progressDialog = hud;

        pointTableItems = new ArrayList<>();

        errorText = findViewById(R.id.errorTv);
        recyclerView = findViewById(R.id.ptbTableRecyclerView);
        adapter = new PointTableAdapter(this, pointTableItems, new PointTableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View rootView, int position) {
                // The click position counts rows in the ad-wrapped list. It is passed through
                // toDataPosition with the Native_Ad_List setting before it indexes
                // pointTableItems. The setting is read at click time, so it should match the value
                // the wrapper used.
                String title = pointTableItems.get(CBB_Application.toDataPosition(position,
                        SharedPrefs.getIntSetting(AdType.Native_Ad_List))).getName();
                // The same mapping is computed again for the link, so both reads use the same
                // index as long as the setting does not change between them.
                String link = pointTableItems.get(CBB_Application.toDataPosition(position,
                        SharedPrefs.getIntSetting(AdType.Native_Ad_List))).getUrl();
                openDetails(title, link);
            }
        });

        // The RecyclerView gets the wrapper rather than PointTableAdapter itself, which is why
        // click positions need mapping back to list indexes.
        adAdapter = AdAdapterWrapper.Builder.create(adapter, CBB_PointTableActivity.this).build();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adAdapter);
        // Loading starts last, after the list, adapters and spinner exist, because the callbacks
        // use all of them.
        loadPointTable(apiPath, apiParam);
    }


    public void onBackPress(View view) {
        AdHelper.showRotatingAdThenFinish(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_table_cbb);
        // The queue is created before the network and block checks, so it exists even when an
        // error dialog is shown.
        requestQueue = Volley.newRequestQueue(this);

        if (NetworkUtils.isNetworkAvailable(this)) {
            if (DeviceSecurity.isBlocked()) {
                showErrorDialog(AppConstants.blockedTitle, AppConstants.blockedMessage);
            } else {
                setupView();
            }
        } else {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        }
    }
}
