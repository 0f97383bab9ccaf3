/*
 * Holds layout resource IDs for the share, login and authorization-dialog screens, passed to
 * Android calls that inflate a layout by ID.
 */
package com.quararen.share.umeng;

public final class R$layout {
    public static final int com_facebook_activity_layout = 2131493059;
    public static final int com_facebook_login_fragment = 2131493060;
    public static final int socialize_share_menu_item = 2131493382;
    public static final int umeng_socialize_oauth_dialog = 2131493396;
    public static final int umeng_socialize_share = 2131493397;

    private R$layout() {
    }
}
