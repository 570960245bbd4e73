// Stand-in for Google's mobile ads SDK (com.google.android.gms.ads): a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
	
	public static class Builder {
		
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
