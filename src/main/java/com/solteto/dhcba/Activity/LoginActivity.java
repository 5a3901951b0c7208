/*
 * Logs a user in with email and password through Volley, then stores the credentials and fetches
 * per-device notification settings. onCreate checks connectivity and creates the request queue
 * before initViews wires the buttons. After the form passes validation, sendLoginRequest posts the
 * credentials and Firebase token. Only a "successful" status saves the email and password to three
 * preference files, calls loadNotificationSettings, closes LoginOrSignup and opens MainGrid. Both
 * requests share the one RequestQueue and the notificationsEditor, whose pending writes are saved
 * only when the settings response commits.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.R;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    EditText emailField, passwordField;
    ImageView logoImage;
    TextView titleText, forgotPasswordText;
    Button loginButton;
    String enteredEmail, enteredPassword;

    RequestQueue requestQueue;
    ProgressDialog progressDialog;
    String trimmedEmail, trimmedPassword, deviceToken;
    /**
     * Reset to true at the start of every validateFields call, so errors from an earlier attempt
     * do not carry over.
     */
    boolean formValid = true;
    String otp;

    String loginUrl = "https://www.backend.example/login";
    String notificationsUrl = "https://www.backend.example/notifications_enabled";
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    String barNotifications, causeList, events, judgesRoster, nominatedCounsel, notices, obituary;

    SharedPreferences loginPrefs;
    SharedPreferences.Editor loginEditor;

    SharedPreferences notificationsPrefs;
    SharedPreferences.Editor notificationsEditor;

    SharedPreferences enrollmentPrefs, passwordPrefs;
    SharedPreferences.Editor enrollmentEditor, passwordEditor;


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The check counts a network that is still connecting as available, and it is false when
        // there is no active network at all.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Does nothing when a network is available. Otherwise it shows a dialog that cannot be
     * cancelled: Retry checks again and reshows itself while still offline, and Cancel closes this
     * screen.
     */
    void showNoInternetDialog() {
        if (!isNetworkAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setMessage("Please enable and Retry.")
                    .setTitle("No Internet Connection")
                    .setPositiveButton(" Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            showNoInternetDialog();
                        }
                    });
            builder.setNegativeButton(" Cancel ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.setCancelable(false);
            alert.show();
        }
    }

    /**
     * The preference files and their editors are opened once here and reused by both request
     * callbacks. Each editor builds up its puts until its commit call.
     */
    void initViews() {
        emailField = (EditText) findViewById(R.id.editTextEmail);
        passwordField = (EditText) findViewById(R.id.editTextPassword);
        logoImage = (ImageView) findViewById(R.id.imageView);
        titleText = (TextView) findViewById(R.id.textViewTitle);
        forgotPasswordText = (TextView) findViewById(R.id.txtForgotPassword);
        loginButton = (Button) findViewById(R.id.buttonLogin);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);

        loginPrefs = getSharedPreferences("PREF_LOGIN", Context.MODE_PRIVATE);
        loginEditor = loginPrefs.edit();

        notificationsPrefs = getSharedPreferences("NOTIFICATIONS", Context.MODE_PRIVATE);
        notificationsEditor = notificationsPrefs.edit();

        enrollmentPrefs = getSharedPreferences("keyEnrollmentId", Context.MODE_PRIVATE);
        enrollmentEditor = enrollmentPrefs.edit();

        passwordPrefs = getSharedPreferences("keyPasswordId", Context.MODE_PRIVATE);
        passwordEditor = passwordPrefs.edit();

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is checked on the raw text, so a field containing only spaces passes
                // here and is trimmed to empty before sending.
                if (validateFields()) {

                    trimmedEmail = emailField.getText().toString().trim();
                    trimmedPassword = passwordField.getText().toString().trim();

                    Log.i("btnInfo", trimmedEmail);
                    progressDialog.show();
                    // The progress dialog stays up until one of the request callbacks dismisses
                    // it.
                    sendLoginRequest();
                } else {
                    Toast.makeText(LoginActivity.this, "Enter All Fields", Toast.LENGTH_SHORT)
                            .show();
                    progressDialog.dismiss();
                }
            }
        });

        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Both fields are checked independently, so an empty email and an empty password are flagged
     * at the same time.
     */
    boolean validateFields() {

        formValid = true;
        if (emailField.getText().toString().isEmpty()) {
            formValid = false;
            emailField.setError("Check this field");
        }
        if (passwordField.getText().toString().isEmpty()) {
            formValid = false;
            passwordField.setError("Check this field");
        }

        return formValid;
    }

    /**
     * Builds a POST with a 50-second timeout and queues it on requestQueue, so requestQueue must
     * already exist (onCreate creates it before initViews). The untrimmed entries are kept here
     * for storage, while getParams sends trimmed values.
     */
    void sendLoginRequest() {

        enteredEmail = emailField.getText().toString();
        enteredPassword = passwordField.getText().toString();
        // The token may not be ready yet; in that case the request sends an empty device_id.
        deviceToken = FirebaseInstanceId.getInstance().getToken();
        Log.i("TOKEN", deviceToken != null ? "received" : "missing");
        Log.i("valueone", enteredEmail);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, loginUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("statuscheckone", response);
                try {
                    JSONObject json = new JSONObject(response);
                    Log.i("statuschecktwo", json.toString());
                    String status = json.getString("status");
                    Log.i("statuscheck", status);
                    // Any status other than "successful" shows "Invalid Credentials". A body that
                    // is not JSON, or that has no "status" key, shows the same toast through the
                    // catch block.
                    if (status.equals("successful")) {
                        progressDialog.dismiss();
                        loginEditor.putString("Otp", otp);

                        // Nothing commits notificationsEditor in this block. The device id stays
                        // pending until loadNotificationSettings' success handler commits it.
                        notificationsEditor.putString("key_DeviceId", deviceToken);

                        loginEditor.putString("keyEnrollmentId", enteredEmail);
                        loginEditor.putString("keyPasswordId", enteredPassword);

                        // The same email and password go both into PREF_LOGIN and into two
                        // single-key files, keyEnrollmentId and keyPasswordId.
                        enrollmentEditor.putString("keyEnrollmentId", enteredEmail);
                        passwordEditor.putString("keyPasswordId", enteredPassword);

                        enrollmentEditor.commit();
                        passwordEditor.commit();
                        loginEditor.commit();

                        Log.i("test6", "after login save : " + enrollmentPrefs.getString("keyEnrollmentId", ""));

                        // Started before this activity finishes. Its response arrives later and
                        // writes to the shared notificationsEditor.
                        loadNotificationSettings();
                        LoginOrSignup.getInstance().finish();
                        Intent intent = new Intent(LoginActivity.this, MainGrid.class);
                        startActivity(intent);
                        LoginActivity.this.finish();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "Invalid Credentials", Toast.LENGTH_LONG)
                                .show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Log.i("except", e.toString());
                    Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_LONG)
                            .show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors only close the dialog; the user gets no message and can
                // tap login again.
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                params.put("email", emailField.getText().toString().trim());
                params.put("password", passwordField.getText().toString().trim());
                params.put("device_id", deviceToken != null ? deviceToken : "");

                Log.i("paramCheck", params.keySet().toString());
                return params;
            }
        };
        // The whole response cache is cleared before each login request.
        requestQueue.getCache().clear();
        // 5 * 10000 = 50000 ms initial timeout, with Volley's default retry count and backoff
        // multiplier.
        int socketTimeout = 5 * 10000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * Asks the server for this device's seven notification switches with type "get", and stores
     * them under the key_* names in the NOTIFICATIONS file.
     */
    public void loadNotificationSettings() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, notificationsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    Log.i("testnotify", json.toString());

                    // All seven getString calls run before any put, so one missing key throws
                    // before anything is written, and that commit is skipped as well.
                    barNotifications = json.getString("bar_notifications");
                    causeList = json.getString("cause_list");
                    events = json.getString("events");
                    judgesRoster = json.getString("judges_roster");
                    nominatedCounsel = json.getString("nominated_counsel");
                    notices = json.getString("notices");
                    obituary = json.getString("obituary");

                    Log.i("resCheck", "Bar Notifications : " + barNotifications + "\n" + "Cause List : " + causeList + "\n" + "Events : " + events + "\n" + "Judges Roaster : " + judgesRoster + "\n" + "Nominated Counsel : " + nominatedCounsel + "\n" + "Notices : " + notices + "\n" + "Obituary : " + obituary);

                    notificationsEditor.putString("key_BarNotifications", barNotifications);
                    notificationsEditor.putString("key_CauseList", causeList);
                    // The server names and the stored names differ for two switches: "events" is
                    // stored as key_EventsAndPhotos and "obituary" as key_Obituaries.
                    notificationsEditor.putString("key_EventsAndPhotos", events);
                    notificationsEditor.putString("key_JudgesRoster", judgesRoster);
                    notificationsEditor.putString("key_NominatedCounsel", nominatedCounsel);
                    notificationsEditor.putString("key_Notices", notices);
                    notificationsEditor.putString("key_Obituaries", obituary);

                    // This commit also saves the key_DeviceId value that the login handler left
                    // pending in this editor.
                    notificationsEditor.commit();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("device_id", deviceToken != null ? deviceToken : "");
                map.put("type", "get");
                Log.i("notifiData", map.toString());
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Runs before the queue and views exist. The dialog only reads connectivity, so the order
        // is harmless, and Cancel still finishes the screen.
        showNoInternetDialog();

        requestQueue = Volley.newRequestQueue(LoginActivity.this);
        initViews();
    }
}
