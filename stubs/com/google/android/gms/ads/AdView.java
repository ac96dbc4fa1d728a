// Stand-in for the ad service's banner view: it stays empty and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Reaches no network: the request is only logged. */
	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner ad requested; none loads here");
	}
}
