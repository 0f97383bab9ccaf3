/*
 * The caller sets the fields, then build() turns them into an AlertDialog that is created but not
 * shown, so the caller must call show() on it. Title, message and button texts are read once at
 * build time, but the confirm listener reads callback only when it is clicked.
 */
package com.quararen.base.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Builds the app's plain confirm dialog: title, message, a cancel and a confirm button. */
public class CommonDialogBuilder {
    private String title;
    private String message;
    private Context context;
    private String cancelText;
    private String confirmText;
    private DialogCallback callback;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public String getCancelText() { return cancelText; }
    public void setCancelText(String cancelText) { this.cancelText = cancelText; }
    public String getConfirmText() { return confirmText; }
    public void setConfirmText(String confirmText) { this.confirmText = confirmText; }
    public DialogCallback getCallback() { return callback; }
    public void setCallback(DialogCallback callback) { this.callback = callback; }

    public AlertDialog build() {
        // Cancel has no listener, so it only closes the dialog. A null or empty button text leaves
        // that button out.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    // Reads the field at click time, so a callback set after build still runs.
                    // With no callback, confirm just closes the dialog.
                    if (callback != null) callback.onConfirm();
                })
                .create();
    }
}
