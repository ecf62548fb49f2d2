/*
 * Shows a full-screen, non-cancelable dialog with the privacy policy page in a WebView and an
 * accept button. Accepting dismisses the dialog and then calls the callback's onPrivacyAccepted.
 * Showing and closing the dialog are each reported to AnalyticsHelper. The back key steps back
 * through the WebView's page history instead of closing the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.syvinor.toplagnageet.R;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.rateus.AnalyticsHelper;

public class PrivacyPolicyDialog {
    public static final String PRIVACY_POLICY_ID = "PRIVACY_POLICY";
    public static String currentUrl = "";
    public Context context;
    public Dialog dialog;
    public ProgressDialog progressDialog;
    public Utilities utilities;
    public PrivacyCallback callback;
    Activity activity;
    public PrivacyPolicyDialog(Context context, Activity activity, PrivacyCallback callback) {
        this.context = context;
        this.activity=activity;
        this.callback = callback;
        utilities = new Utilities(this.context);
    }

    /**
     * Replaces any visible progress dialog with a new one, so only one is on screen.
     */
    private void showProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    /**
     * When progressDialog is null, the resulting exception is caught and printed, so a call before
     * showProgressDialog has no visible effect.
     */
    private void hideProgressDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The close event is logged only when a dialog was actually showing, so repeated calls log it
     * once.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AnalyticsHelper.getInstance(activity).TrackEvent("Privacy Policy", "Privacy Policy Dialogue Close","Privacy Policy Dialogue Hide",null);
        }

    }

    public void showPrivacyDialog(String url) {
        // Closes any earlier dialog first, so repeated calls never stack two dialogs.
        dismissDialog();
        View rootView = View.inflate(context, R.layout.dialog_privacy_policy_google,
                null);
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(rootView);
        // With both flags false, neither the back key nor a touch outside can dismiss the dialog;
        // the accept button is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.dialog_pb_wait);

        final WebView webView = (WebView) rootView.findViewById(R.id.dialog_wv_privacy);
        Button acceptBtn = (Button) rootView.findViewById(R.id.dialog_btn_accept);
        progressBar.setVisibility(View.VISIBLE);
        // The spinner shown above is hidden only by onPageFinished, so a page that never finishes
        // leaves it visible.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
            // Loading the URL and returning true keeps link navigation inside this WebView instead
            // of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
        acceptBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismissDialog runs before the callback, so the close is logged and the dialog is
                // gone before the caller reacts.
                dismissDialog();
                callback.onPrivacyAccepted();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Only the key-up half of a back press is handled, so one press triggers one
                // goBack, not two.
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)

                {
                    if(webView.canGoBack())
                    {
                        webView.goBack();
                        return true;
                    }
                }

                // Returns false for other keys and when there is no history left; since the dialog
                // is not cancelable, back then has no effect.
                return false;

            }
        });
        dialog.show();
        AnalyticsHelper.getInstance(activity).TrackEvent("Privacy Policy", "Privacy Policy Dialogue Show ","Privacy Policy Dialogue Show",null);
        dialog.show();
    }
}
