/*
 * Holds two style resource IDs: one theme and one popup dialog style.
 */
package com.quararen.share.umeng;

public final class R$style {
    public static final int Theme_UMDefault = 2131755479;
    public static final int umeng_socialize_popup_dialog = 2131755748;

    private R$style() {
    }
}
