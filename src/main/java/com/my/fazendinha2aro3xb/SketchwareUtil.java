/*
 * Static helpers for short toasts, checking whether a network is active, and drawing an inclusive
 * random integer.
 */
package com.my.fazendinha2aro3xb;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.Random;

public class SketchwareUtil {
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
	
	public static boolean isConnected(Context _context) {
		ConnectivityManager _connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo _activeNetworkInfo = _connectivityManager.getActiveNetworkInfo();
		// The active network info is null when no network is up, so this returns false then.
		return _activeNetworkInfo != null && _activeNetworkInfo.isConnected();
	}
	
	public static int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both ends are included: min 1 and max 6 give nextInt(6), which is 0 to 5, plus 1, so 1
		// to 6; max below min makes the bound non-positive, and nextInt then throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
}
