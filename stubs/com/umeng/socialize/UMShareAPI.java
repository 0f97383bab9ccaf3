// Stand-in for UMeng's UMShareAPI (com.umeng.socialize): third-party sign-in. No platform app is
// reached here: a sign-in answers cancelled unless a test has set the signed-in identity.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> identity;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests only: the identity (e.g. uid, name, iconurl) every sign-in answers with; null: cancelled. */
    public static void setSignedInIdentity(Map<String, String> signedIn) {
        identity = signedIn;
    }

    /** Signs in on platform (e.g. "wechat", "qq") and answers the listener at once. */
    public void getPlatformInfo(Activity activity, String platform, UMAuthListener listener) {
        // No sign-in ever fails here, unlike UMeng, whose listener also has onStart and onError.
        if (identity == null) listener.onCancel(platform);
        else listener.onComplete(platform, identity);
    }

    /** Results of the platform apps' pages; none is started here, so there is nothing to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public interface UMAuthListener {
        void onComplete(String platform, Map<String, String> data);

        void onCancel(String platform);
    }
}
