// Stand-in for Firebase's push-message service base class (push is a Google service not rebuilt here).
// A message is handed to onMessageReceived as the push host would hand it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
