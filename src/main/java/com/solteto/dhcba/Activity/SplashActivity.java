/*
 * Decides where the app goes after launch by asking the backend for its maintenance flag, latest
 * version code and popup text, and by reading saved login values. onCreate loads the installed
 * version code, the launching intent's "signal" extra and the saved enrollment and password
 * values. It then queues two Volley requests on one queue. One posts the device's push token and
 * saves the returned notification switches. The other either shows a blocking maintenance or
 * update dialog, or posts a delayed message to messageHandler, which opens the login screen or the
 * main grid.
 */
package com.solteto.dhcba.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.Class.Constants;
import com.solteto.dhcba.R;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity
{

    /**
     * dhcbaPrefs is only checked for whether PREF_LOGIN exists; prefsEditor edits the
     * NOTIFICATIONS file and is used later by the registerDevice response handler.
     */
    SharedPreferences dhcbaPrefs, enrollmentPrefs, passwordPrefs, notificationsPrefs;
    SharedPreferences.Editor prefsEditor;
    String baseUrl="https://api.backend.example";
    String notificationsUrl="https://api.backend.example/notifications_enabled";
    /**
     * Saved login values, read once in onCreate with an empty-string default; checkForUpdate
     * routes on whether they are empty.
     */
    String enrollmentId, passwordId;
    /**
     * Filled from the update response before any routing message is posted, then passed to
     * MainGrid as the popup extra.
     */
    String popupText;
    RequestQueue requestQueue;
    /**
     * Holds whichever of the two dialogs was shown last, since both dialog methods assign it.
     */
    AlertDialog updateDialog;
    /**
     * Installed version code from the package manager; it stays at the default 0 if the lookup
     * fails, and is compared with the server's version_code.
     */
    int versionCode;


    /**
     * Shown when the server's version code differs from the installed one: Cancel closes the
     * splash, and Update opens the store page for this package.
     */
    private void showUpdateDialog()
    {

        View view = getLayoutInflater().inflate(R.layout.update_dialog, null);

        TextView tvUpdateCancel=(TextView)view.findViewById(R.id.tvUACancel);
        TextView tvUpdateUpdate=(TextView)view.findViewById(R.id.tvUAUpdate);

        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setView(view);
        // With cancelable false, the back button and outside taps cannot dismiss it, so the user
        // must pick one of the two actions.
        builder.setCancelable(false);
        updateDialog=builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.show();

        tvUpdateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashActivity.this.finish();
            }
        });

        tvUpdateUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app handles the market URI, startActivity throws; the catch shows a toast
                // and skips finish, so the splash and the dialog stay open.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solteto.dhcba"));
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Toast.makeText(SplashActivity.this, "The app you are looking for is not Available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    // If maintenance setting is on (1), the user will not be able to pass this dialog.
    private void showMaintenanceDialog()
    {

        View view = getLayoutInflater().inflate(R.layout.maintainance_dialog, null);

        TextView tvUpdateCancel=(TextView)view.findViewById(R.id.tvUACancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setView(view);
        builder.setCancelable(false);
        updateDialog=builder.create();
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.show();

        tvUpdateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is the only way out of the maintenance dialog, because the dialog itself
                // cannot be cancelled.
                SplashActivity.this.finish();

            }
        });

    }

    /**
     * Handles routing on the main thread, where the activity created it, once checkForUpdate posts
     * a delayed message: 200 opens LoginOrSignup, 100 opens MainGrid, 301 opens Judgements, and
     * any other code does nothing.
     */
    Handler messageHandler=new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Intent intent=null;

            if(msg.what==200)
            {
               intent=new Intent(SplashActivity.this, LoginOrSignup.class);
            }
            else if(msg.what==100){
                // The main grid gets the signal carried in from the launching intent and the
                // server popup text. finishAffinity then closes this activity and those beneath it
                // in the task, and the return skips the shared start below.
                intent=new Intent(SplashActivity.this, MainGrid.class);
                intent.putExtra("signal",Constants.selectedId);
                intent.putExtra("popup",popupText);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finishAffinity();
                return;
            }
            else if (msg.what==301)
            {
               intent=new Intent(SplashActivity.this, Judgements.class);
            }
            else
            {
                return;
            }

            // Shared path for 200 and 301: start the chosen screen and finish only the splash.
            startActivity(intent);
            finish();
        }

    };

    /**
     * Posts the device's Firebase token with type=get and stores the seven notification switches
     * the server returns under key_ names in the NOTIFICATIONS preferences. prefsEditor must
     * already exist, so onCreate creates it before calling this.
     */
    void registerDevice() {
        final String token = FirebaseInstanceId.getInstance().getToken();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, notificationsUrl, new Response.Listener() {

            private void handleRegisterResponse(String response) {
                Log.i("Response Sign up", response);
                try {
                    JSONObject json = new JSONObject(response);
                    Log.i("jsonObject1",json.toString());

                    Log.i("jsonObject2",json.getString("bar_notifications"));
                    // getString throws JSONException for any missing field, which jumps to the
                    // catch before commit, so this call saves none of the values. A response with
                    // all fields present is written by the synchronous commit.
                    prefsEditor.putString("key_BarNotifications", json.getString("bar_notifications"));
                    prefsEditor.putString("key_CauseList", json.getString("cause_list"));
                    prefsEditor.putString("key_EventsAndPhotos", json.getString("events"));
                    prefsEditor.putString("key_JudgesRoster", json.getString("judges_roster"));
                    prefsEditor.putString("key_NominatedCounsel", json.getString("nominated_counsel"));
                    prefsEditor.putString("key_Notices", json.getString("notices"));
                    prefsEditor.putString("key_Obituaries", json.getString("obituary"));
                    prefsEditor.commit();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Log.i("testError", e1.getMessage());
                    Toast.makeText(SplashActivity.this, "Some problem in connectivity.", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onResponse(Object response) {
                handleRegisterResponse((String) response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "get");
                map.put("device_id", token != null ? token : "");
                Log.i("bean", map.toString());
                return map;
            }
        };


        // 50000 ms timeout per attempt with one retry; Volley's default backoff multiplier sets
        // the second attempt's timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Clears the queue's whole response cache before queuing, so an earlier stored response is
        // not reused.
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);

    }

    /**
     * Fetches the server config with a GET and routes on it; only this response decides what the
     * user sees after the splash.
     */
    void checkForUpdate() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, baseUrl, new Response.Listener() {

            private void handleUpdateResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.i("updateTest", jsonObject.toString());

                    String maintenanceStatus = jsonObject.getString("maintainence_status");
                    String dbVersionCode = jsonObject.getString("version_code");
                    // Stored in the field before any branching so that the delayed handler message
                    // can later pass it to MainGrid.
                    popupText= jsonObject.getString("popup");

                    int dbVcode = Integer.parseInt(dbVersionCode);

                    Log.i("updateTest", maintenanceStatus + "\n" + dbVersionCode + "\nPop Up : " + popupText);

                    //IF maintenance setting is on
                    if (maintenanceStatus.contains("1"))
                    {
                        // The check uses contains, not equals: a status of "1", "10" or "01" all
                        // show the maintenance dialog, and this check wins over a matching
                        // version.
                        showMaintenanceDialog();

                    }
                    //IF the version code is same as code saved in the database
                    else if(SplashActivity.this.versionCode==dbVcode)
                    {
                        //If enrollment ID and password ID are empty(false), go to log in
                        if(SplashActivity.this.enrollmentId.isEmpty() && SplashActivity.this.passwordId.isEmpty())
                        {
                            // Reached only when versions match; with both values empty, the login
                            // screen follows after one second. If exactly one of them is empty,
                            // neither branch runs and no message is posted.
                            Log.i("test6","pref1 : "+SplashActivity.this.enrollmentId+"\n"+SplashActivity.this.passwordId);
                            SplashActivity.this.messageHandler.sendEmptyMessageDelayed(200,1000);
                        }
                        //If enrollment ID and password ID are not empty(true), go to Home Activity
                        else if(!SplashActivity.this.enrollmentId.isEmpty() && !SplashActivity.this.passwordId.isEmpty())
                        {
                            Log.i("test6","pref2 : "+SplashActivity.this.enrollmentId);
                            SplashActivity.this.messageHandler.sendEmptyMessageDelayed(100,1000);
                        }
                    }
                    else {
                        // Any version difference, higher or lower, shows the update dialog; a
                        // versionCode of 0 from a failed lookup lands here unless the server also
                        // sends 0.
                        showUpdateDialog();
                    }

                } catch (JSONException e1) {
                    // A malformed body or missing field leaves the splash showing, with no dialog
                    // and no routing message.
                    e1.printStackTrace();
                }

            }

            @Override
            public void onResponse(Object response) {
                // The listener is raw-typed, so the StringRequest's String result arrives as
                // Object and is cast back.
                handleUpdateResponse((String) response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SplashActivity.this, "Some problem in connectivity.", Toast.LENGTH_SHORT).show();
            }
        }){};

        // Same 50000 ms timeout and single retry as registerDevice; both requests share
        // requestQueue, so their responses can arrive in either order.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        RelativeLayout splashLayout=(RelativeLayout)findViewById(R.id.activity_splash);

        requestQueue= Volley.newRequestQueue(SplashActivity.this);

        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            Log.i("update",""+versionCode);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }


        Log.i("test6","splash - "+getIntent().getStringExtra("signal"));
        // Copies the launching intent's signal into a static field; it is null when the app is
        // started without that extra.
        Constants.selectedId=getIntent().getStringExtra("signal");
        Log.i("test6","splashOn"+Constants.selectedId);

        //Accessing DHCBA shared preference for PREF_LOGIN
        dhcbaPrefs=this.getSharedPreferences("DHCBA",MODE_PRIVATE);

        //Accessing shared preference for enrollment ID
        enrollmentPrefs=getSharedPreferences("keyEnrollmentId", MODE_PRIVATE);

        //Accessing shared preference for password ID
        passwordPrefs=getSharedPreferences("keyPasswordId", MODE_PRIVATE);

        //Accessing Shared preferences for Notifications
        notificationsPrefs=this.getSharedPreferences("NOTIFICATIONS", Context.MODE_PRIVATE);

        boolean hasLogin=dhcbaPrefs.contains("PREF_LOGIN");
        prefsEditor=notificationsPrefs.edit();
        enrollmentId=enrollmentPrefs.getString("keyEnrollmentId","");
        passwordId=passwordPrefs.getString("keyPasswordId","");

        Log.i("test6","pref : "+enrollmentId);


        //register device
        registerDevice();

        //Checking update
        checkForUpdate();


        Log.i("test6",hasLogin+"\n");

    }
}
