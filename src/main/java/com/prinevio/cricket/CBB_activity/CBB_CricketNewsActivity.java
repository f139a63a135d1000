/*
 * Shows a list of cricket news items fetched from the server and opens the chosen one in
 * CBB_DetailsNewsActivity. onCreate shows a banner ad and creates the Volley queue. If there is no
 * network or the DeviceSecurity check fails, it shows an alert whose OK button closes the screen.
 * Otherwise setupNewsList creates the progress HUD and an adapter over newsItemList, and fetchNews
 * POSTs the request and appends each parsed item to that same list. A tap reads the item by
 * position from the list and passes its fields on as intent extras.
 */
package com.prinevio.cricket.CBB_activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.ApiUrls;
import unnamed.DeviceSecurity;
import com.android.volley.toolbox.JsonObjectRequest;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import unnamed.NewsAdapter;
import unnamed.NewsItem;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CBB_CricketNewsActivity extends AppCompatActivity {

    private RecyclerView rvNews;
    /**
     * Shared by the adapter and the response callback: fetchNews appends to this exact list, so it
     * must not be replaced after the adapter is built.
     */
    private ArrayList<NewsItem> newsItemList;
    private KProgressHUD progressHud;
    private RequestQueue requestQueue;
    private NewsAdapter newsAdapter;
    private String serverUrl, serverKey;


    /**
     * Each call appends to newsItemList without clearing it, so a second call would list every
     * item twice. Every array entry needs all five string keys, because getString throws on a
     * missing one and that stops the loop before the adapter is attached. For example, if the
     * third entry lacks guid, the first two are in the list but rvNews has no adapter and shows
     * nothing. A network error only dismisses the HUD and shows no message.
     */
    private void fetchNews(String url, String key) {
        progressHud.show();
        // request method 1 is POST
        JsonObjectRequest newsFetchRequest = new JsonObjectRequest(1, ApiUrls.newsListUrl (url),
                ApiUrls.requestBody (key), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray newsArrayJson = response.getJSONArray("espn_news");
                    for (int i = 0; i < newsArrayJson.length(); i++) {
                        JSONObject newsObjectBody = newsArrayJson.getJSONObject(i);

                        String eachTitle = newsObjectBody.getString("title");
                        String eachDetail = newsObjectBody.getString("description");
                        String eachImage = newsObjectBody.getString("image");
                        String eachUrl = newsObjectBody.getString("guid");
                        String eachDate = newsObjectBody.getString("pubdate");

                        NewsItem eachNewsItem = new NewsItem(eachTitle, eachDetail, eachImage, eachUrl, eachDate);
                        newsItemList.add(eachNewsItem);

                    }

                    // The adapter is attached only here, after parsing, not when the list is set
                    // up.
                    rvNews.setAdapter(newsAdapter);
                    newsAdapter.notifyDataSetChanged();

                    progressHud.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressHud.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressHud.dismiss();
            }
        });
        requestQueue.add(newsFetchRequest);

    }

    /**
     * These extra keys match what CBB_DetailsNewsActivity reads on its non-HOME path: a type of
     * Others sends it to loadEspnDetails, which reads news_url, image, date and intro.
     */
    private void openNewsDetails(String newsUrl, String image, String date, String intro) {
        Intent intent = new Intent(CBB_CricketNewsActivity.this, CBB_DetailsNewsActivity.class);

        intent.putExtra("type", "Others");
        intent.putExtra("news_url", newsUrl);
        intent.putExtra("image", image);
        intent.putExtra("date", date);
        intent.putExtra("intro", intro);

        AdHelper.showRotatingAdThenStart(CBB_CricketNewsActivity.this,intent);


    }

    /**
     * The dialog cannot be cancelled, and its only button finishes the activity.
     */
    private void showAlert(String ttl, String msg) {
        AlertDialog.Builder builder = null;
        builder = new AlertDialog.Builder(CBB_CricketNewsActivity.this);
        builder.setTitle(ttl).setMessage(msg).setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
                return;
            }
        });
        builder.show();
    }


    /**
     * progressHud must exist before fetchNews, which shows it at once. The HUD is cancellable, so
     * the user can dismiss it, but the request itself is not cancelled here.
     */
    private void setupNewsList() {
        serverUrl = AppConstants.newsPath;
        serverKey = AppConstants.apiKey;
        progressHud = KProgressHUD.create(CBB_CricketNewsActivity.this).setBackgroundColor(getResources().getColor(R.color.colorPrimary)).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please Wait").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f);
        rvNews = findViewById(R.id.rvNews);
        newsItemList = new ArrayList<>();
        newsAdapter = new NewsAdapter(CBB_CricketNewsActivity.this, newsItemList, new NewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from the same list handed to the adapter, using the adapter position as
                // the index.
                String newsUrl = newsItemList.get (position).getNewsUrl ();
                String image = newsItemList.get (position).getImage ();
                String date = newsItemList.get (position).getDate ();
                String intro = newsItemList.get (position).getIntro ();

                openNewsDetails(newsUrl, image, date, intro);


            }
        });

        rvNews.setLayoutManager(new LinearLayoutManager(this));

        /*News Items method call*/
        fetchNews(serverUrl, serverKey);
    }

    public void onBackPress(View view) {
        AdHelper.showRotatingAdThenFinish(CBB_CricketNewsActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cricket_news_cbb);

        LinearLayout llbanner = findViewById(R.id.ads_container);
        AdHelper.showNativeBannerAd(CBB_CricketNewsActivity.this,llbanner);

        requestQueue = Volley.newRequestQueue(this);
        // The network check comes first, so without a network the security alert is never reached.
        // When either alert is shown, setupNewsList is skipped and progressHud, rvNews and the
        // adapter stay null.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showAlert(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCompromised()) {
            showAlert(AppConstants.securityTitle, AppConstants.securityMessage);
        } else {

            setupNewsList();
        }

    }


}
