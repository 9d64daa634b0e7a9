// Stand-in for DataEye analytics: each event goes to the log, tag DataEye.
package com.dataeye;

import android.util.Log;

public class DCEvent {
	public static void onEvent(String eventId, String label) {
		Log.i("DataEye", "onEvent " + eventId + " " + label);
	}
}
