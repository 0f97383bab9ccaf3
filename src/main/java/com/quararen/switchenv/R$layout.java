/*
 * Layout resource ID for the environment switch dialog.
 */
package com.quararen.switchenv;

public final class R$layout {
    public static final int env_switch_dialog = 2131493083;

    private R$layout() {
    }
}
