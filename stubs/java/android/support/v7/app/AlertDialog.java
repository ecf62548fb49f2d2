// Stand-in for the Android Support Library v7 AlertDialog: the framework's android.app.AlertDialog, built by a Builder that applies its settings to it.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

	protected AlertDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context mContext;
		private CharSequence mTitle, mMessage, mPositiveText, mNegativeText, mNeutralText;
		private DialogInterface.OnClickListener mPositiveListener, mNegativeListener, mNeutralListener;
		private DialogInterface.OnKeyListener mOnKeyListener;
		private boolean mCancelable = true;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setTitle(CharSequence title) {
			mTitle = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			mMessage = message;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			mCancelable = cancelable;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mPositiveText = text;
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mNegativeText = text;
			mNegativeListener = listener;
			return this;
		}

		public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mNeutralText = text;
			mNeutralListener = listener;
			return this;
		}

		public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
			mOnKeyListener = onKeyListener;
			return this;
		}

		public AlertDialog create() {
			AlertDialog dialog = new AlertDialog(mContext);
			if (mTitle != null) dialog.setTitle(mTitle);
			if (mMessage != null) dialog.setMessage(mMessage);
			if (mPositiveText != null) dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
			if (mNegativeText != null) dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
			if (mNeutralText != null) dialog.setButton(BUTTON_NEUTRAL, mNeutralText, mNeutralListener);
			dialog.setCancelable(mCancelable);
			dialog.setOnKeyListener(mOnKeyListener);
			return dialog;
		}

		public AlertDialog show() {
			AlertDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
}
