/*
 * Holds integer constants naming drawable resources for the share screens and platform icons, each
 * passed to Android APIs that take a drawable resource ID; the class has no state or behavior
 * beyond these values.
 */
package com.quararen.share.umeng;

public final class R$drawable {
    /**
     * Each field is a static final int constant, so Java copies its value into any code that reads
     * it; a changed value only reaches callers that are recompiled.
     */
    public static final int com_facebook_close = 2131231532;
    public static final int umeng_socialize_back_icon = 2131232293;
    public static final int umeng_socialize_btn_bg = 2131232294;
    public static final int umeng_socialize_copy = 2131232295;
    public static final int umeng_socialize_copyurl = 2131232296;
    public static final int umeng_socialize_delete = 2131232297;
    public static final int umeng_socialize_edit_bg = 2131232298;
    public static final int umeng_socialize_facebook = 2131232299;
    public static final int umeng_socialize_fav = 2131232300;
    public static final int umeng_socialize_fbmessage = 2131232301;
    public static final int umeng_socialize_line = 2131232302;
    public static final int umeng_socialize_menu_default = 2131232303;
    public static final int umeng_socialize_more = 2131232304;
    public static final int umeng_socialize_qq = 2131232305;
    public static final int umeng_socialize_qzone = 2131232306;
    public static final int umeng_socialize_share_music = 2131232307;
    public static final int umeng_socialize_share_video = 2131232308;
    public static final int umeng_socialize_share_web = 2131232309;
    public static final int umeng_socialize_sina = 2131232310;
    public static final int umeng_socialize_twitter = 2131232311;
    public static final int umeng_socialize_wechat = 2131232312;
    public static final int umeng_socialize_wxcircle = 2131232313;

    /**
     * The constructor is private so the class cannot be instantiated; it is used only through its
     * static fields.
     */
    private R$drawable() {
    }
}
