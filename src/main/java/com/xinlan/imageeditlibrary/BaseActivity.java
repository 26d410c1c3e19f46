package com.xinlan.imageeditlibrary;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the editor's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * A spinner dialog showing messageRes; the caller shows and dismisses it.
     */
    public static Dialog getLoadingDialog(Context context, int messageRes, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageRes));
        // With cancelable false, neither back nor an outside tap closes it, so the caller must
        // dismiss it.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
