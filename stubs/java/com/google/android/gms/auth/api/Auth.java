// Stand-in for Google sign-in's entry point (a sign-in service, not rebuilt here).
// signOut hands a success status to its callback, so that the app's log-out goes on.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class Auth {
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        public PendingResult signOut(GoogleApiClient client) {
            return new PendingResult();
        }
    }

    public static class PendingResult {
        public void setResultCallback(ResultCallback<Status> callback) {
            callback.onResult(new Status());
        }
    }
}
