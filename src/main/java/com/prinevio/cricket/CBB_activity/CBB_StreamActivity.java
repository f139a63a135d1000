/*
 * Stream screen that checks the network first and screen capture second, showing a blocking error
 * dialog for either. Otherwise it places a LiveVideoFragment in the main container.
 */
package com.prinevio.cricket.CBB_activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.R;

import unnamed.AppConstants;
import unnamed.DeviceSecurity;
import unnamed.LiveVideoFragment;

public class CBB_StreamActivity extends AppCompatActivity {

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container held before adding this one.
        transaction.replace(R.id.main_fragment_container, fragment);
        transaction.commit();
    }

    private void showErrorDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable, so the only way out is OK, which finishes the activity.
        builder.setCancelable(false);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    private void showMainFragment() {
        showFragment(new LiveVideoFragment());
    }

    public void onBackPress(View v) {
        // Leaving is handed to AdHelper.showRotatingAdThenFinish instead of calling finish here.
        AdHelper.showRotatingAdThenFinish(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_cbb);
        // Order matters: with no network and an active capture, the network message is the one
        // shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCapturing()) {
            showErrorDialog(AppConstants.captureTitle, AppConstants.captureMessage);
        } else {
            showMainFragment();
        }
    }
}
