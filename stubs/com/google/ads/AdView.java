// Stand-in for the old AdMob SDK's com.google.ads.AdView, which no registry here serves:
// a blank view that a layout can hold; it loads and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
