/*
 * Logs the current Firebase instance ID token under the tag REG_TOKEN each time Firebase reports a
 * token refresh, and does nothing else with it.
 */
package com.solteto.dhcba.FCM;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService{
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken(); //returns the updated token
        Log.i("REG_TOKEN", refreshedToken);
    }
}
