/*
 * View IDs for the three environment-choice buttons in the environment switch dialog.
 */
package com.quararen.switchenv;

public final class R$id {
    public static final int beta_btn = 2131296398;
    public static final int dev_btn = 2131296556;
    public static final int release_btn = 2131297321;

    private R$id() {
    }
}
