// Stand-in for the customer-service SDK's CustomerServiceManager
// (com.qizhou.customerservicemodule). Plain stand-in: no service is reached; the request is logged.
package com.qizhou.customerservicemodule;

import android.app.Activity;
import android.util.Log;

public class CustomerServiceManager {
    private static final CustomerServiceManager INSTANCE = new CustomerServiceManager();

    public static CustomerServiceManager getInstance() {
        return INSTANCE;
    }

    /** Opens the customer-service chat for this user. */
    public void openChat(Activity activity, String userId, String nickname, String face, String... extras) {
        Log.i("CustomerService", "openChat user " + userId + " (" + nickname + ")");
    }
}
