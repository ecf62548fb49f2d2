/*
 * Stores the user's chosen interface language, one of two names, in preferences through Utilities,
 * and shows the dialogs for picking it and for exiting. showLanguageSelectionDialog preselects the
 * saved index from getLanguageSaved and saves a tapped choice via onLanguageClicked. When that
 * dialog is dismissed it may open showExitDialog to ask for a restart. The constructor's context
 * is cast to Activity on that dismissal path.
 */
package com.brabelor.musiclib.v2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;

import com.brabelor.musiclib.utilities.Utilities;

public class LanguageUtil {

	protected Utilities mUtilities;
	public static String SELECTED_LANGUAGE = "SELECTED_LANGUAGE";
	public static final String MARATHI = "Marathi";
	public static final String ENGLISH = "English";
	Context context;
	/**
	 * Position here is the index that getLanguageSaved returns and onLanguageClicked takes, so
	 * Marathi is 0 and English 1.
	 */
	public static final String[] LanguageItems = { MARATHI, ENGLISH };

	public LanguageUtil(Context context) {
		this.context = context;
		mUtilities = new Utilities(context);
		mainActivity = new BaseAct();
	}

	private void saveSelectedLanguage(String selectedLang) {
		try {
			mUtilities.saveInPreferences(SELECTED_LANGUAGE, selectedLang);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Compares the stored name case-insensitively with each entry; when nothing is stored the
	 * empty default matches none and -1 is returned, so the choice list opens with no item
	 * checked.
	 */
	public int getLanguageSaved() {
		String selectedLang = mUtilities.getFromPreferences(SELECTED_LANGUAGE,
				"");
		int counter = 0;
		for (String s : LanguageItems) {
			if (s.equalsIgnoreCase(selectedLang)) {

				return counter;

			}
			counter++;

		}

		return -1;

	}

	/**
	 * Unlike getLanguageSaved, this falls back to Marathi when nothing has been saved.
	 */
	public String getLanguageSavedName() {
		return mUtilities.getFromPreferences(SELECTED_LANGUAGE, MARATHI );

	}

	/**
	 * Maps a list position to its name, e.g. 1 saves "English".
	 */
	public void onLanguageClicked(int mSelectedLang) {
		switch (mSelectedLang) {

		case 0:
			saveSelectedLanguage(LanguageItems[0]);

			break;
		case 1:
			saveSelectedLanguage(LanguageItems[1]);

			break;
		

		case 2:
			saveSelectedLanguage(LanguageItems[2]);

		default:
			break;
		}
	}

	public void showExitDialog(String message, String negativeButtonText,
			final Activity context) {
		Context contextThemeWrapper = new ContextThemeWrapper(context,
				android.R.style.Theme_DeviceDefault);

		// The title comes from the application's label resource, and the dialog is not cancelable,
		// so only its buttons close it.
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
				contextThemeWrapper);
		alertBuilder.setTitle(context.getString(context
				.getApplicationInfo().labelRes));
		alertBuilder
				.setMessage(message);
		alertBuilder.setCancelable(false);
		alertBuilder.setPositiveButton("Yes. Exit",
				new AlertDialog.OnClickListener() {
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Closes this activity and those below it in its task, then ends the
						// process.
						context.finishAffinity();
						System.exit(0);
						android.os.Process.killProcess(android.os.Process
								.myPid());
					}
				});
		alertBuilder.setNegativeButton(negativeButtonText,
				new AlertDialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});

		alertBuilder.show();

	}

	BaseAct mainActivity;
	public interface LanguageSelectionListener {
		public void refreshOnLanguageSelect();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void showLanguageSelectionDialog() {
		
		// One-element arrays let the anonymous listeners write and read these values, because
		// captured locals must be final.
		final int [] selectedLangNumber  = new int[1];
		final int [] prevSaveLang = new int[1];
	    
		prevSaveLang[0]  = getLanguageSaved();

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Select Default Language");
		builder.setSingleChoiceItems(LanguageItems, getLanguageSaved(),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						
					    // Recorded so the dismiss listener can compare it with the language saved
					    // before.
					    selectedLangNumber[0] = item;
						onLanguageClicked(item);
						dialog.dismiss();
						dialog.cancel();
					}
				});

		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				try {
					// With English (1) saved and Marathi (0) tapped, 1 differs from 0, so the
					// negative button gets the empty label instead of "No. Continue".
					if (BaseAct.currentReplaceFragment instanceof Fragment
							&& getLanguageSaved() != -1) {
						// The "continue" option is only offered when the language was left unchanged
						showExitDialog("Please exit and restart the application to change language settings",

						prevSaveLang[0]==selectedLangNumber[0]?"No. Continue":"", (Activity)context);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		// Back presses and outside touches cannot close the list, so it is closed by tapping an
		// item, which records the choice before dismissal.
		builder.setCancelable(false);

		builder.show();

	}

}
