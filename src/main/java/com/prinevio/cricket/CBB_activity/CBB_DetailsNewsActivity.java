/*
 * Shows the full text of one news article in one of two layouts, chosen by the type intent extra.
 * The value HOME goes to readNewsExtras and loadNewsDetails, which read newsUrl, newsImage and
 * title and fill the coverImage, homeDetailsScroll and newsDataLoadRcv views. Any other value goes
 * to loadEspnDetails and loadEspnNews, which read the news_url, image, date and intro extras sent
 * by CBB_CricketNewsActivity. Both paths POST the article URL with the API key through Volley,
 * turn each desc entry of the details array into a StringHolder, show the list with
 * NewsDetailAdapter and switch between errorText and the scroll view. onCreate must set serverUrl,
 * serverKey, errorText, progressHud and imageTransformation first, because both paths use them.
 */
package com.prinevio.cricket.CBB_activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.R;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.AppConstants;
import unnamed.DeviceSecurity;
import unnamed.NewsDetailAdapter;
import unnamed.StringHolder;

public class CBB_DetailsNewsActivity extends AppCompatActivity {

    private RecyclerView newsRecycler;
    private List<StringHolder> detailItems;
    private NewsDetailAdapter detailAdapter;

    /**
     * HOME-path values, read from the intent in readNewsExtras.
     */
    private String newsUrl;
    private String newsImage;
    private String newsTitle;
    private String serverUrl;
    private String serverKey;

    private KProgressHUD progressHud;
    private RequestQueue requestQueue;
    private TextView errorText;
    private ImageView coverImage;

    /**
     * ESPN-path values, read from the intent in loadEspnDetails; each path fills only its own
     * group of fields and views.
     */
    private String espnNewsUrl;
    private String espnImage;
    private String espnDate;
    private String espnIntro;


    private RecyclerView espnRecycler;
    private NewsDetailAdapter espnAdapter;
    private List<StringHolder> espnItems;

    private ImageView espnCoverImage;

    /**
     * Built once in onCreate and applied to every cover image: 6dp rounded corners with a 1dp
     * border, not oval.
     */
    private Transformation imageTransformation;
    private NestedScrollView allNewsScroll;
    private NestedScrollView homeDetailsScroll;

    /**
     * Loads the HOME-path article. url is the server base path, detailsUrl is the article address
     * sent in the request body, and fallbackImage is shown when the response's big-image is empty.
     * The cover image is requested before the details are parsed, so it appears even if parsing
     * fails later. A missing big-image or details key, or an entry without desc, throws
     * JSONException; the catch then hides the HUD and shows errorText.
     */
    private void loadNewsDetails(String url, final String detailsUrl, String key, final String fallbackImage) {
        progressHud.show();
        // request method 1 is POST
        JsonObjectRequest detailsRequest = new JsonObjectRequest(1, ApiUrls.homeNewsDetailsUrl (url), ApiUrls.urlRequestBody (key, detailsUrl), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    String coverImg = response.getString("big-image");
                    if (coverImg.isEmpty()) {
                        RequestCreator detailsImageRequest = Picasso.get().load(fallbackImage);
                        detailsImageRequest.fit();
                        detailsImageRequest.transform(imageTransformation);
                        detailsImageRequest.into(coverImage);
                    } else {
                        RequestCreator detailsImageRequest = Picasso.get().load(coverImg);
                        detailsImageRequest.fit();
                        detailsImageRequest.transform(imageTransformation);
                        detailsImageRequest.into(coverImage);
                    }
                    JSONArray newsArrayJson = response.getJSONArray("details");

                    // With an empty details array only the HUD is dismissed; errorText and
                    // homeDetailsScroll keep their current visibility.
                    if (newsArrayJson != null && newsArrayJson.length() > 0) {
                        for (int i = 0; i < newsArrayJson.length(); i++) {
                            JSONObject newsObjectBody = newsArrayJson.getJSONObject(i);
                            String descBody = newsObjectBody.getString("desc");
                            StringHolder newsDesc = new StringHolder(descBody);
                            detailItems.add(newsDesc);

                        }

                        // errorText and the scroll view are toggled as a pair so that only one of
                        // them shows.
                        if (detailItems.size()==0) {
                            errorText.setVisibility(View.VISIBLE);
                            homeDetailsScroll.setVisibility(View.GONE);
                        } else {
                            errorText.setVisibility(View.GONE);
                            homeDetailsScroll.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is built for each response over detailItems, which is
                        // appended to and never cleared.
                        detailAdapter = new NewsDetailAdapter(detailItems, CBB_DetailsNewsActivity.this);
                        newsRecycler.setLayoutManager(new LinearLayoutManager(CBB_DetailsNewsActivity.this));
                        newsRecycler.setAdapter(detailAdapter);
                        detailAdapter.notifyDataSetChanged();
                        progressHud.dismiss();
                    } else {
                        progressHud.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressHud.dismiss();
                    errorText.setVisibility(View.VISIBLE);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error reveals homeDetailsScroll with whatever it already holds and
                // does not touch errorText.
                progressHud.dismiss();

                homeDetailsScroll.setVisibility(View.VISIBLE);

            }
        }) {
            // Sets the Content-Type header sent with the POST body to JSON in UTF-8.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        requestQueue.add(detailsRequest);
    }

    /**
     * Reads the HOME-path extras and finds the views the response callback writes to. The lookups
     * happen before the request is queued, because the callback uses coverImage, homeDetailsScroll
     * and newsRecycler without null checks.
     */
    private void readNewsExtras() {
        newsUrl = getIntent().getStringExtra("newsUrl");

        newsImage = getIntent().getStringExtra("newsImage");
        newsTitle = getIntent().getStringExtra("title");

        coverImage = findViewById(R.id.coverImage);
        homeDetailsScroll = findViewById(R.id.homeDetailsNewsView);

        TextView title = (TextView) findViewById(R.id.newsIntro);
        title.setText(newsTitle);



        newsRecycler = findViewById(R.id.newsDataLoadRcv);

        detailItems = new ArrayList<>();

        loadNewsDetails(serverUrl, newsUrl, serverKey, newsImage);
    }

    /**
     * Same blocking alert as in the news list: it cannot be cancelled, and OK finishes the
     * activity.
     */
    private void showAlert(String ttl, String msg) {
        AlertDialog.Builder builder = null;
        builder = new AlertDialog.Builder(CBB_DetailsNewsActivity.this);
        builder.setTitle(ttl).setMessage(msg).setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
                return;
            }
        });
        builder.show();
    }

    /**
     * Reads the extras sent by CBB_CricketNewsActivity.openNewsDetails. The cover comes straight
     * from the image extra, with no server-provided image or fallback as on the HOME path. The
     * intro and date extras are shown before any request is made.
     */
    private void loadEspnDetails() {
        espnNewsUrl = getIntent().getStringExtra("news_url");
        espnImage = getIntent().getStringExtra("image");
        espnDate = getIntent().getStringExtra("date");
        espnIntro = getIntent().getStringExtra("intro");

        espnCoverImage = findViewById(R.id.espnCoverImage);
        RequestCreator detailsImageRequest = Picasso.get().load(espnImage);
        detailsImageRequest.fit();
        detailsImageRequest.transform(imageTransformation);
        detailsImageRequest.into(espnCoverImage);

        TextView title = (TextView) findViewById(R.id.espnNewIntroTv);
        title.setText(espnIntro);

        TextView espnDateTv = (TextView) findViewById(R.id.espnNewsDateTv);
        espnDateTv.setText(espnDate);

        espnItems = new ArrayList<>();

        espnRecycler = findViewById(R.id.espnNewsRcv);
        allNewsScroll= findViewById(R.id.allNewsShowView);

        loadEspnNews(serverUrl, espnNewsUrl, serverKey);
    }

    /**
     * Same POST as loadNewsDetails, but to the ESPN details URL. Unlike the HOME path, an empty
     * details array reaches the size check: with details = [], espnItems has 0 entries, so
     * errorText shows and allNewsScroll is hidden. A JSONException shows errorText but leaves
     * allNewsScroll as it was.
     */
    private void loadEspnNews(String url, String detailsUrl, String key) {
        progressHud.show();
        // request method 1 is POST
        JsonObjectRequest detailsRequest = new JsonObjectRequest(1, ApiUrls.espnNewsDetailsUrl (url), ApiUrls.urlRequestBody (key, detailsUrl), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    JSONArray newsArrayJson = response.getJSONArray("details");

                    for (int i = 0; i < newsArrayJson.length(); i++) {
                        JSONObject newsObjectBody = newsArrayJson.getJSONObject(i);
                        String descBody = newsObjectBody.getString("desc");
                        StringHolder newsDesc = new StringHolder(descBody);
                        espnItems.add(newsDesc);

                    }

                    if (espnItems.size()==0) {
                        errorText.setVisibility(View.VISIBLE);
                        allNewsScroll.setVisibility(View.GONE);
                    } else {
                        errorText.setVisibility(View.GONE);
                        allNewsScroll.setVisibility(View.VISIBLE);
                    }
                    espnAdapter = new NewsDetailAdapter(espnItems, CBB_DetailsNewsActivity.this);
                    espnRecycler.setLayoutManager(new LinearLayoutManager(CBB_DetailsNewsActivity.this));
                    espnRecycler.setAdapter(espnAdapter);
                    espnAdapter.notifyDataSetChanged();
                    progressHud.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressHud.dismiss();
                    errorText.setVisibility(View.VISIBLE);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As on the HOME path, a network error shows the scroll view and does not touch
                // errorText.
                progressHud.dismiss();
                allNewsScroll.setVisibility(View.VISIBLE);

            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        requestQueue.add(detailsRequest);
    }

    public void onBackPress(View view) {
        AdHelper.showRotatingAdThenFinish(CBB_DetailsNewsActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue is created in onCreate before the network and security checks, so it is set
        // here even when an alert was shown. Stopping it halts its dispatch threads when the
        // screen closes.
        requestQueue.stop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_news_cbb);
        LinearLayout llbanner = findViewById(R.id.banner_container1);
        AdHelper.showNativeBannerAd(CBB_DetailsNewsActivity.this,llbanner);
        requestQueue = Volley.newRequestQueue(this);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showAlert(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCompromised()) {
            showAlert(AppConstants.securityTitle, AppConstants.securityMessage);
        } else {
            serverUrl = AppConstants.newsPath;
            serverKey = AppConstants.apiKey;

            errorText = findViewById(R.id.errorMatchTv);

            // Cancellable, so the user can dismiss the HUD with back; the request keeps running
            // and its callback dismisses the HUD again.
            progressHud = KProgressHUD.create(CBB_DetailsNewsActivity.this).setBackgroundColor(getResources().getColor(R.color.colorPrimary)).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please Wait").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f);


            RoundedTransformationBuilder transformation = new RoundedTransformationBuilder();
            transformation.borderColor(-1);
            transformation.borderWidthDp(1);
            transformation.cornerRadiusDp(6);
            transformation.oval(false);
            imageTransformation = transformation.build();


            // Callers must put a type extra, because getStringExtra returns null when it is absent
            // and equals would then throw. Only the exact, case-sensitive value HOME selects the
            // HOME path; Others, as sent by the news list, selects the ESPN path.
            if (getIntent().getStringExtra("type").equals("HOME")) {
                readNewsExtras();
            } else {
                loadEspnDetails();
            }
        }

    }


}
