package com.brabelor.musiclib.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;

/**
 * A helper tied to one context. It keeps a single progress dialog and a single alert dialog and
 * reuses them across calls.
 */
public class Utilities {

	Context mContext = null;
	ProgressDialog pgdialog = null;
	AlertDialog alertDialog = null;
	
	/**
	 * 
	 * creates the instance of the custom Utilities.
	 * 
	 * pass the parent context to utilities with that it creates the progress
	 * dialog and alert dialog
	 * 
	 */
	public Utilities(Context context) {
		mContext = context;
		pgdialog = new ProgressDialog(context);
		alertDialog = new AlertDialog.Builder(mContext).create();
	}

	/**
	 * 
	 * hides the keyboard of android
	 * 
	 * pass the activity whose window currently shows the keyboard
	 * 
	 */
	public static void hidekeyboad(Activity context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A new unattached View stands in when nothing has focus, which avoids calling
		// getWindowToken on null.
		imm.hideSoftInputFromWindow((context.getCurrentFocus() == null ? new View(context) : context.getCurrentFocus())
						.getWindowToken(), 0);
	}

	/**
	 * 
	 * To accesss the float value from the preferneces
	 * 
	 * pass the key of the required value and pass the default value to return
	 * incase if key not found.
	 * 
	 * if the parent context is null it return -1.
	 * 
	 */
	public float getFromPreferences(String key, float defaultValue) {
		if (mContext != null) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
			return pref.getFloat(key, defaultValue);
		}
		// With no context this returns -1 whatever defaultValue is, so callers cannot tell it
		// apart from a stored -1.
		return -1f;
	}

	/**
	 * 
	 * To accesss the int value from the preferneces
	 * 
	 * pass the key of the required value and pass the default value to return
	 * incase if key not found.
	 * 
	 * if the parent context is null it return -1.
	 * 
	 */
	public int getFromPreferences(String key, int defaultValue) {
		if (mContext != null) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
			return pref.getInt(key, defaultValue);
		}
		return -1;
	}

	/**
	 * 
	 * To accesss the long value from the preferneces
	 * 
	 * pass the key of the required value and pass the default value to return
	 * incase if key not found.
	 * 
	 * if the parent context is null it return -1.
	 * 
	 */
	public long getFromPreferences(String key, long defaultValue) {
		if (mContext != null) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
			return pref.getLong(key, defaultValue);
		}
		return -1L;
	}

	/**
	 * 
	 * To accesss the String value from the preferneces
	 * 
	 * pass the key of the required value and pass the default value to return
	 * incase if key not found.
	 * 
	 * if the parent context is null it returns an empty string.
	 * 
	 */
	public String getFromPreferences(String key, String defaultValue) {
		if (mContext != null) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
			return pref.getString(key, defaultValue);
		}
		// With no context this returns an empty string, not defaultValue.
		return "";
	}

	/**
	 * 
	 * To accesss the boolean value from the preferneces
	 * 
	 * pass the key of the required value and pass the default value to return
	 * incase if key not found.
	 * 
	 * if the parent context is null it return false.
	 * 
	 */
	public boolean getFromPreferences(String key, boolean defaultValue) {
		if (mContext != null) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
			return pref.getBoolean(key, defaultValue);
		}
		// With no context this returns false, not defaultValue.
		return false;
	}

	/**
	 * 
	 * hides the progress dialog from showing
	 * 
	 * if not showing it simply ignores, Safe to call any number of times.
	 * 
	 */
	public void hideProgressDialog() {
		try {
			if (pgdialog.isShowing())
				pgdialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * Useful only incase of download operation.
	 * 
	 * it validates if there are at least 5 MB of space in SD card or not
	 * 
	 * if status is less than 5 MB this method gives false.
	 * 
	 */
	public boolean isFreeSpaceAvailableOnSDCard() {
		
		boolean bSpaceAvail = false;
		
		// Any failure leaves the result false, which reports that there is not enough space.
		try {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// The cast to long comes before the multiply to avoid int overflow. For example,
			// 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, which is above the int
			// maximum.
			long sdAvailSize = (long) stat.getBlockSize() * stat.getAvailableBlocks();
			
			// 1048576 bytes is 1 MiB. Integer division floors, so 5,242,879 bytes gives 4, and the
			// method returns false.
			long megAvailable = sdAvailSize / 1048576L;
			
			if (megAvailable < 5L) {
				bSpaceAvail = false;
			} else {
				bSpaceAvail = true;
			}
		} catch (Exception e) {

		}
		return bSpaceAvail;
	}

	/**
	 * 
	 * validates the network connection with network manager.
	 * 
	 * returns true if network available else false.
	 * 
	 */
	public boolean isOnline() {
		try {
			// A null mContext throws here, is caught, and yields false.
			ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The network must be both available and connected. The null check comes first so the
			// later calls do not dereference null.
			return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo()
							.isConnected());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 
	 * validates the network connection with network manager.
	 * 
	 * returns true if network available else false.
	 * @param context 
	 * 
	 */
	public boolean isOnline(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo()
							.isConnected());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 
	 * validates the sdcard is mounted or not.
	 * 
	 * creates the Android folder on external storage and reports whether it exists.
	 * 
	 */
	public boolean isSDCardAvailable() {
		try {
			// mkdirs creates the folder as a side effect. exists is also true when the folder was
			// already present.
			File sdDir = new File(Environment.getExternalStorageDirectory().toString() + "/Android");
			sdDir.mkdirs();
			return sdDir.exists();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 
	 * to write float in to shared preference
	 * 
	 * pass the key name and value to store it.
	 * 
	 */
	public void saveInPreferences(String key, float value) {
		if (mContext != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
			editor.putFloat(key, value);
			// commit writes synchronously, and its success result is ignored.
			editor.commit();
		}
	}

	/**
	 * 
	 * to write int in to shared preference
	 * 
	 * pass the key name and value to store it.
	 * 
	 */
	public void saveInPreferences(String key, int value) {
		if (mContext != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
			editor.putInt(key, value);				
			editor.commit();
		}
	}

	/**
	 * 
	 * to write long in to shared preference
	 * 
	 * pass the key name and value to store it.
	 * 
	 */
	public void saveInPreferences(String key, long value) {
		if (mContext != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
			editor.putLong(key, value);
			editor.commit();
		}
	}

	/**
	 * 
	 * to write String in to shared preference
	 * 
	 * pass the key name and value to store it.
	 * 
	 */
	public void saveInPreferences(String key, String value) {
		if (mContext != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	/**
	 * 
	 * to write boolean in to shared preference
	 * 
	 * pass the key name and value to store it.
	 * 
	 */
	public void saveInPreferences(String key, boolean value) {
		if (mContext != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
	}

	/**
	 * 
	 * shows a alert dialog with the message and context passed as a parameter
	 * 
	 * it returns the Alert dialog instance so it give control over the shown
	 * dialog to cancel and handle as per need.
	 * 
	 * @param message
	 * @param context
	 * 
	 * 
	 */
	public AlertDialog showAlertDialog(String message, Context context) {
		try {
			hideProgressDialog();
			// The same dialog instance is dismissed and then reconfigured, so every call returns
			// the same object. setButton replaces the earlier OK listener.
			if (alertDialog != null) {
				alertDialog.dismiss();
				alertDialog.cancel();
			}
			// The context argument is used only on this path. Otherwise the dialog stays bound to
			// the context it was created with.
			if (alertDialog == null) {
				alertDialog = new AlertDialog.Builder(context).create();
			}
			alertDialog.setMessage(message);
			alertDialog.setTitle(AppConstants.DialogTitle);

			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);

			alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					dialog.cancel();
				}
			});
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alertDialog;
	}

	/**
	 * 
	 * shows a alert dialog with the message and context passed as a parameter
	 * 
	 * it returns the Alert dialog instance so it give control over the shown
	 * dialog to cancel and handle as per need.
	 * 
	 * Here dialog can not be cancelable by clicking outside dialog. on back key
	 * press shown dialog gets destroyed.
	 * 
	 * @param message
	 * @param context
	 * 
	 * 
	 */
	public AlertDialog showDialog(String message, Context context) {
		try {
			hideProgressDialog();
			if (alertDialog != null) {
				alertDialog.dismiss();
				alertDialog.cancel();
			}
			if (alertDialog == null) {
				alertDialog = new AlertDialog.Builder(context).create();
			}
			alertDialog.setMessage(message);
			alertDialog.setTitle(AppConstants.DialogTitle);

			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					dialog.cancel();
				}
			});
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alertDialog;
	}

	/**
	 * Unlike the other dialog methods, this one does not dismiss the current dialog first. Back
	 * closes it without finishing the activity, because it is cancelable.
	 */
	public AlertDialog showFinishingDialog(String message, final Activity context) {
		try {
			hideProgressDialog();
			if (alertDialog == null) {
				alertDialog = new AlertDialog.Builder(mContext).create();
			}
			alertDialog.setMessage(message);
			alertDialog.setTitle(AppConstants.DialogTitle);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					dialog.cancel();
					// Only the OK button finishes the passed activity.
					context.finish();
				}
			});
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alertDialog;
	}

	/**
	 * 
	 * shows a network error message toast using the parent context
	 * 
	 * @param context
	 * 
	 */
	public void showNetworkErrotToast(Context context) {
		try {
			// The toast uses mContext, not the context parameter.
			Toast toast = Toast.makeText(mContext, AppConstants.NetworkNotAvailable, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * prepares the progress dialog with context passed as a parameter
	 * 
	 * pass the parent context as a parameter.
	 * 
	 * @param context
	 * 
	 * 
	 */
	public void showProgressDialog(Context context) {
		try {
			// A showing dialog is dismissed first, so the check below always passes and a new
			// dialog is created.
			if (pgdialog != null && pgdialog.isShowing()) {
				pgdialog.dismiss();
			}
			if (pgdialog == null || !pgdialog.isShowing()) {
				pgdialog = ProgressDialog.show(context, "", "Please wait...", true);
				
			}
			
			
			// The dialog cannot be closed by back or an outside touch, so only hideProgressDialog
			// removes it.
			pgdialog.setCancelable(false);
			pgdialog.setCanceledOnTouchOutside(false);
			// The stored context is replaced, so later preference calls and mContext toasts use
			// this context.
			mContext = context;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * shows a toast with the context passed as first parameter and the message
	 * as second parameter.
	 * 
	 * @param context
	 * @param string
	 * 
	 * 
	 */
	public void showToast(Context context, String string) {
		try {
			Toast toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * shows a toast with the parent context and the message passed as a
	 * parameter.
	 * 
	 * @param string
	 * 
	 * 
	 */
	public void showToast(String string) {
		try {
			// A null mContext makes makeText throw, and the catch swallows it, so no toast
			// appears.
			Toast toast = Toast.makeText(mContext, string, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
