/*
 * Base activity for the collage screens. onCreate stores the activity as appContext, reads display
 * metrics and makes sure extras is never null. A loading dialog can be shown while saving and is
 * dismissed on destroy. Pause and resume are forwarded to AppHelper, and onClick is an empty hook.
 */
package com.jalsavo.collage.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import app.helper.AppHelper;

import com.androidx.librarys.view.ZoomAdView;
import com.jalsavo.collage.R;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    //变量
    public Handler handler = new Handler();
    public Bundle extras;
    public Context appContext;
    public DisplayMetrics displayMetrics;
    public ZoomAdView adView;
    public Dialog loadingDialog;

    public void showLoading() {
        // Each call creates a new dialog and replaces the reference, so dismissLoading reaches
        // only the most recent one.
        this.loadingDialog = com.xinlan.imageeditlibrary.BaseActivity.getLoadingDialog(this.appContext, R.string.saving_image, false);
        this.loadingDialog.show();
    }

    public void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.appContext = this;
        this.displayMetrics = this.getResources().getDisplayMetrics();
        this.extras = getIntent().getExtras();
        if (this.extras == null) this.extras = new Bundle();
        this.getSupportFragmentManager();
        this.getResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity ends is dismissed here.
        this.dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppHelper.pause(this.appContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.resume(this.appContext);
    }

    @Override
    public void onClick(View v) {

    }
}
