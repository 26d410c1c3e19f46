/*
 * Base activity that sets up shared state in onCreate (the activity as appContext, display metrics
 * and an extras Bundle that is never null) and manages one interstitial ad through an AdHelper.
 * loadAd releases any previous helper before creating and loading a new one, showAd calls show
 * only once the helper reports loaded and not destroyed, and onDestroy releases it. Pause, resume
 * and permission results are forwarded to AppHelper, while the click and permission callbacks are
 * empty hooks for subclasses.
 */
package com.dorrilio.zoomcamera.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import app.common.ad.AdHelper;
import app.helper.AppHelper;

import com.androidx.librarys.view.ZoomAdView;
import com.facebook.ads.InterstitialAd;

import d.a.a.c_2;

import java.util.List;

/**
 * 主界面基类
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, c_2 {
	//变量
	public Bundle extras;
	public Context appContext;
	public DisplayMetrics displayMetrics;
	public ZoomAdView adView;

	public AdHelper adHelper;

	public BaseActivity() {
		new Handler();
	}

	/**
	 * 关闭广告
	 */
	public void releaseAd() {
		// The helper is marked destroyed first, so showAd refuses it even if clearing fails below.
		// Its references are then dropped so it no longer holds the context or listeners.
		// this.adHelper still points at the released helper, so showAd depends on the destroyed
		// flag.
		try {
			if (this.adHelper != null) {
				AdHelper helper = this.adHelper;
				helper.destroyed = true;
				try {
					InterstitialAd interstitialAd = helper.interstitialAd;
					if (interstitialAd != null) {
						interstitialAd.destroy();
					}
					helper.interstitialAd = null;
					helper.adListener = null;
					helper.context = null;
					helper.loadListener = null;
					helper.closeListener = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载广告
	 */
	public void loadAd() {
		try {
			// Releasing first keeps at most one helper per activity, so repeated calls do not
			// leave an earlier interstitial undestroyed.
			releaseAd();

			this.adHelper = new AdHelper(this.appContext, false);
			this.adHelper.load();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示广告
	 *
	 * @return 是否显示成功
	 */
	public boolean showAd() {
		try {
			// Both flags are checked, so before loading finishes or after releaseAd this returns
			// false without calling show.
			if ((this.adHelper != null) && (this.adHelper.loaded && !this.adHelper.destroyed)) {
				this.adHelper.show();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// appContext is the activity itself, so helpers created with it hold an activity reference
		// until releaseAd clears it.
		this.appContext = this;
		getSupportFragmentManager();
		this.displayMetrics = this.getResources().getDisplayMetrics();

		this.extras = getIntent().getExtras();
		// getExtras returns null when the launching intent carried none, and the empty Bundle lets
		// subclasses read extras without null checks.
		if (this.extras == null) {
			this.extras = new Bundle();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseAd();
	}

	@Override
	public void onPause() {
		super.onPause();
		AppHelper.pause(this.appContext);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		AppHelper.onRequestPermissionResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// adView is not assigned in this class, so the call is skipped until a subclass sets it.
		if (this.adView != null) {
			this.adView.j();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AppHelper.resume(this.appContext);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {

	}
}
