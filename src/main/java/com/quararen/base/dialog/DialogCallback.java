/*
 * Invoked only by the confirm button; cancelling or dismissing the dialog never calls it.
 */
package com.quararen.base.dialog;

/** Called when the user confirms a dialog built by {@link CommonDialogBuilder}. */
public interface DialogCallback {
    void onConfirm();
}
