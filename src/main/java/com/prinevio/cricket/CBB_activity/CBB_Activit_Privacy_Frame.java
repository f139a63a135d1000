/*
 * Shows the privacy policy page bundled in the app's assets in a WebView, with a native banner ad
 * in the llbanner container, and closes through AdHelper so an ad may be shown on the way out.
 */
package com.prinevio.cricket.CBB_activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.R;

public class CBB_Activit_Privacy_Frame extends AppCompatActivity {
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_cbb);
        LinearLayout llbanner = findViewById(R.id.llbanner);
        AdHelper.showNativeBannerAd(CBB_Activit_Privacy_Frame.this,llbanner);
        webView=findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl("file:///android_asset/privacypolicy.htm");
    }

    public void onBackClick(View view) {
        // Closing goes through AdHelper.showRotatingAdThenFinish instead of calling finish here.
        AdHelper.showRotatingAdThenFinish(CBB_Activit_Privacy_Frame.this);
    }
}
