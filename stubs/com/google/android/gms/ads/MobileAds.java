// Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which no registry here
// serves: it shows no ad and makes no call out.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	
	public static void initialize(Context context) {
	}
}
