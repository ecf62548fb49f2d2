// Stand-in for the Android Support Library v4 ContextCompat (absent from support-v4 r7): hands the calls to the framework Context.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
