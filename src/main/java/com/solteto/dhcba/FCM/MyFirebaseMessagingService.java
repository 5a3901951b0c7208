/*
 * Receives Firebase Cloud Messaging messages and turns the data payload's "title" and "signal"
 * values into a system notification that opens SplashActivity. It also adds one to one of eight
 * per-category counters kept in SharedPreferences. onMessageReceived opens every preferences file
 * and editor and stores the title in a field. It then copies the data map into JSON and hands it
 * to handlePayload, which reads those fields, so handlePayload depends on onMessageReceived having
 * run first. The chosen signal is also written to the static Constants.selectedId.
 */
package com.solteto.dhcba.FCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.solteto.dhcba.Activity.SplashActivity;
import com.solteto.dhcba.Class.AppStateChecker;
import com.solteto.dhcba.Class.Constants;
import com.solteto.dhcba.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Title from the data payload's "title" key, or null when that key is absent; it is set for
     * each message before handlePayload reads it.
     */
    String notificationTitle;

    /**
     * One preferences file per notification category, each holding a single int counter whose key
     * equals the file name, e.g. file and key "BarNotification".
     */
    SharedPreferences barPrefs, noticePrefs, obituariesPrefs, eventPrefs, causeListPrefs, judgesRosterPrefs, counselPrefs, electionsPrefs;
    /**
     * Editors for the preferences above, reopened on every message together with their
     * preferences.
     */
    SharedPreferences.Editor barEditor, noticeEditor, obituariesEditor, eventEditor, causeListEditor, judgesRosterEditor, counselEditor, electionsEditor;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e("checkone", remoteMessage.getData().toString());

        // Preferences and editors are opened here for every message, so handlePayload never
        // depends on any other code having set these fields.
        barPrefs = getSharedPreferences("BarNotification", Context.MODE_PRIVATE);
        barEditor = barPrefs.edit();

        noticePrefs = getSharedPreferences("NoticeNotification", Context.MODE_PRIVATE);
        noticeEditor = noticePrefs.edit();

        obituariesPrefs = getSharedPreferences("ObituariesNotification",Context.MODE_PRIVATE);
        obituariesEditor = obituariesPrefs.edit();

        eventPrefs = getSharedPreferences("EventNotification", Context.MODE_PRIVATE);
        eventEditor = eventPrefs.edit();

        causeListPrefs = getSharedPreferences("CauseListNotification", Context.MODE_PRIVATE);
        causeListEditor = causeListPrefs.edit();

        judgesRosterPrefs = getSharedPreferences("JudgesRosterNotification", Context.MODE_PRIVATE);
        judgesRosterEditor = judgesRosterPrefs.edit();

        counselPrefs = getSharedPreferences("NominatedCounselNotification", Context.MODE_PRIVATE);
        counselEditor = counselPrefs.edit();

        electionsPrefs = getSharedPreferences("ElectionsNotification", Context.MODE_PRIVATE);
        electionsEditor = electionsPrefs.edit();


        // The notification part of a message is only logged; what gets shown is built from the
        // data map alone.
        if(remoteMessage.getNotification() != null) {
            Log.d("FCM Service", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        Log.i("test1","Notify : " + remoteMessage.getData().get("signal")+"\n" + remoteMessage.getData().get("title"));

        // Kept in a field rather than passed along, because handlePayload reads it when building
        // the notification.
        notificationTitle = remoteMessage.getData().get("title");

        Log.i("test2",remoteMessage.getFrom());
        if(remoteMessage.getNotification() != null) {
            Log.i("test3",""+remoteMessage.getNotification().getBody());
        }
        Log.i("test4",remoteMessage.getMessageType()+"");
        Log.i("test5",""+remoteMessage.getData().get("signal"));

        Log.i("fcm",""+remoteMessage.getNotification());
        Log.i("fcmData",""+remoteMessage.getData());

        if(remoteMessage == null)
            return;

        // Messages with an empty data map stop here: no notification is posted and no counter
        // changes.
        if (remoteMessage.getData().size() > 0) {

            Log.i("fcmDataPayload:", remoteMessage.getData().toString());
            Log.i("fcmsize", String.valueOf(remoteMessage.getData().size()));
            try {
                // FCM data values are all strings, so the JSON copy holds only string values,
                // which getString in handlePayload reads back.
                JSONObject json = new JSONObject(remoteMessage.getData());
                Log.i("fcm", json.toString());

                handlePayload(json);


            } catch (Exception e) {
                // Any failure while parsing or handling is logged and swallowed, so the service
                // carries on with later messages.
                Log.i("fcmcatch", e.getMessage());
            }
        }
    }

    /**
     * Requires a "signal" key; if it is missing, getString throws JSONException, which is caught
     * below, and no notification or counter update happens.
     */
    void handlePayload(JSONObject json) {

        try {
            String signal = json.getString("signal");
            // The signal is stored in the static Constants.selectedId and also put into the
            // intent, so readers of either see the same value.
            Constants.selectedId = signal;
            Log.i("test6","handle : " + Constants.selectedId);
            boolean isMyAppRunning = AppStateChecker.isAppRunning(this,"com.solteto.dhcba");
            Log.i("test", isMyAppRunning ? "Running" : "Not Running");

            // Tapping the notification opens SplashActivity with the signal as the "signal" extra.
            // With CLEAR_TOP and SINGLE_TOP, an existing SplashActivity at the top of the task is
            // reused and receives this intent, instead of a new one being stacked.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("signal", Constants.selectedId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 and the same target mean that every message maps to one
            // PendingIntent. FLAG_UPDATE_CURRENT swaps in the newest extras, and FLAG_ONE_SHOT
            // lets it fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setContentTitle(notificationTitle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSmallIcon(R.drawable.dhcba_logo);
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Because the id is fixed at 0, each new notification replaces the previous one, so at
            // most one notification from this service is visible.
            notificationManager.notify(0 , notificationBuilder.build());

            // The checks run in order from 1 to 8 using contains, so the first digit matched wins.
            // Signal "12" counts only as bar, "28" only as notice, and a signal with none of 1 to
            // 8, such as "9", updates no counter. A missing counter starts from 0, and commit
            // writes the value before returning.
            if (Constants.selectedId.contains("1")){
                barEditor.putInt("BarNotification", barPrefs.getInt("BarNotification", 0) + 1);
                barEditor.commit();
            }else if (Constants.selectedId.contains("2")){
                noticeEditor.putInt("NoticeNotification", noticePrefs.getInt("NoticeNotification", 0) + 1);
                noticeEditor.commit();
            }else if (Constants.selectedId.contains("3")){
                obituariesEditor.putInt("ObituariesNotification", obituariesPrefs.getInt("ObituariesNotification", 0) + 1);
                obituariesEditor.commit();
            }else if (Constants.selectedId.contains("4")){
                eventEditor.putInt("EventNotification", eventPrefs.getInt("EventNotification", 0) + 1);
                eventEditor.commit();
            }else if (Constants.selectedId.contains("5")){
                causeListEditor.putInt("CauseListNotification", causeListPrefs.getInt("CauseListNotification", 0) + 1);
                causeListEditor.commit();
            }else if (Constants.selectedId.contains("6")){
                judgesRosterEditor.putInt("JudgesRosterNotification", judgesRosterPrefs.getInt("JudgesRosterNotification", 0) + 1);
                judgesRosterEditor.commit();
            }else if (Constants.selectedId.contains("7")){
                counselEditor.putInt("NominatedCounselNotification", counselPrefs.getInt("NominatedCounselNotification", 0) + 1);
                counselEditor.commit();
            }else if (Constants.selectedId.contains("8")){
                electionsEditor.putInt("ElectionsNotification", electionsPrefs.getInt("ElectionsNotification", 0) + 1);
                electionsEditor.commit();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
