// Stand-in for the ad service's interstitial: it never loads, so isLoaded() is false and nothing shows.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
	private String adUnitId;

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Reaches no network: the request is only logged. */
	public void loadAd(PublisherAdRequest request) {
		Log.i("Ads", "interstitial requested for " + adUnitId + "; none loads here");
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
