/*
 * Builds and shows alert, list, confirm and progress dialogs against one Context supplied at
 * construction. Each show method creates a fresh builder, so no settings carry over between calls.
 * The progress dialog is kept in a field so that dismissProgress can close it later, and only the
 * most recently shown one is held.
 */
package com.bravimex.www.essentialsbyartistry.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bravimex.essentials.R;

public class DialogHelper {
    private Context context;
    private ProgressDialog progressDialog;
    private AlertDialog.Builder builder;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when no progress dialog has been created or when it is already hidden.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog is not cancelable, so the OK button is the only way to close it, and that button
     * just dismisses. themeId is unboxed, so it must not be null.
     */
    public void showAlert(String message, Integer themeId) {
        builder = new AlertDialog.Builder(context, themeId);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        builder.show();
    }

    /**
     * Tapping an item calls clickListener with the item's index as which; the Cancel button only
     * dismisses.
     */
    public void showListDialog(String title, CharSequence[] items, DialogInterface.OnClickListener clickListener) {
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(items, clickListener);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * @param message  message
     * @param positive postive string
     * @param negative negative
     */
    public void showConfirmDialog(String message, String positive, String negative, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        // The dialog is not cancelable, so the user must choose one of the two buttons, whose
        // listeners the caller supplies.
        builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(positive, yesListener);
        builder.setNegativeButton(negative, noListener);

        builder.show();
    }

    /**
     * This overwrites the reference to any earlier progress dialog, so call dismissProgress first
     * if the earlier one must be closed.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Same as showProgress, but the dialog is built with the given theme resource.
     */
    public void showProgressWithTheme(int theme) {
        progressDialog = new ProgressDialog(context, theme);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
