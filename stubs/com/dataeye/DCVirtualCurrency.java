// Stand-in for DataEye analytics: each payment goes to the log, tag DataEye.
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {
	public static void paymentSuccess(String orderId, String iapId, double amount, String currency, String paymentType) {
		Log.i("DataEye", "paymentSuccess " + orderId + " " + iapId + " " + amount + " " + currency + " " + paymentType);
	}
}
