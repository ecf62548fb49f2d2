// Stand-in for Google Play in-app billing as the v1 music library calls it: nothing is ever bought here.
// Every product answers "not purchased" unless a test marks it with setPurchased.
package com.android.vending.billing;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

public class InAppBilling {

	private static final Set<String> purchased = new HashSet<String>();
	private final Context context;

	public InAppBilling(Context context) {
		this.context = context;
	}

	public static void setPurchased(String productId, boolean bought) {
		if (bought)
			purchased.add(productId);
		else
			purchased.remove(productId);
	}

	public boolean is_inApp_done(String productId) {
		return purchased.contains(productId);
	}

	public void askForPurchase(String productId) {
		Log.d("InAppBilling", "purchase not available for " + productId);
		Toast.makeText(context, "Purchase is not available", Toast.LENGTH_SHORT).show();
	}
}
