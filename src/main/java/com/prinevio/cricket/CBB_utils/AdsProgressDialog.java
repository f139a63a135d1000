/*
 * A progress dialog styled with R.style.PthinkProgressDialog that replaces its content with the
 * ads_progress_cbb layout and shows the title passed in. The view is built in onCreate, so the
 * title must be supplied at construction; show adds nothing to the superclass.
 */
package com.prinevio.cricket.CBB_utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinevio.cricket.R;

/**
 * Non-cancelable full-width progress dialog showing a title.
 */
public class AdsProgressDialog extends ProgressDialog {

    private final String title;

    public AdsProgressDialog(Activity activity, String title) {
        super(activity, R.style.PthinkProgressDialog);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The window attributes are changed after setContentView, which makes the dialog span the full
     * screen width and fit its height to the content.
     */
    private void setupView() {

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.ads_progress_cbb);

        TextView tvTitle = findViewById(R.id.tv_title_ads);
        tvTitle.setText(title);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);
    }
}
