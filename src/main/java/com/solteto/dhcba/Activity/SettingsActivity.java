/*
 * Lets the user choose which of seven notification categories to receive and sends that choice to
 * a server. onCreate reads each category's stored "true"/"false" string from the NOTIFICATIONS
 * preferences, sets the matching switch, and copies the switch states into the string fields. Each
 * switch click updates its field and puts the new value into one shared Editor without saving it.
 * The submit button shows a blocking dialog and calls submitNotificationSettings, which posts the
 * fields with the stored device id. Only a reply whose status is successful commits the Editor and
 * closes the screen, so local preferences change only after the server has accepted them.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends AppCompatActivity{

    /**
     * Each category has one switch, one String field below, one key_ preference key and one
     * parameter name in getParams; adding a category means touching all four.
     */
    Switch switchNotices,switchBarNotifications,switchCauseList,switchEventsAndPhotos,
            switchJudgesRoster,switchNominatedCounsel,switchObituaries;
    /**
     * Every category starts as "true"; onCreate sets each to the state its switch is shown in, so
     * a switch the user never touches is sent as shown.
     */
    String barNotificationsValue = "true";String noticesValue = "true";String causeListValue = "true";
    String eventsAndPhotosValue = "true";String judgesRosterValue = "true";String nominatedCounselValue = "true";
    /**
     * deviceId is filled in onCreate from key_DeviceId and sent as device_id; it is "default" when
     * that key was never stored.
     */
    String obituariesValue = "true",deviceId;String defaultFlag = "true";
    Button submitButton;
    SharedPreferences preferences;
    /**
     * This is the single Editor for the whole screen. Switch clicks only stage values in it, and
     * the one commit in the success branch of submitNotificationSettings writes them. After a
     * failed submit the staged values stay pending, and a later successful submit writes them
     * while this activity lives.
     */
    SharedPreferences.Editor preferencesEdit;
    /**
     * Shown by the submit click and dismissed on every outcome of the request: success, a status
     * that is not successful, an unparsable body and a network error.
     */
    ProgressDialog progressDialog = null;
    String notificationsUrl = "https://api.example/notifications_enabled";
    RequestQueue requestQueue;




    /**
     * Queues an asynchronous form POST of the current category values and returns at once; the
     * listeners run later on the main thread. The caller must already have shown progressDialog,
     * since every listener path dismisses it.
     */
    void submitNotificationSettings(){
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST,
                notificationsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("statuscheckone",response);
                JSONObject json;
                String status= null;
                try {
                    json = new JSONObject(response);
                    Log.i("statuschecktwo",json.toString());
                    status = json.getString("status");
                    Log.i("statuscheck",status);
                    // Both spellings of the status count as success; any other status, including a
                    // different letter case, goes to the else branch.
                    if(status.equals("successful")||status.equals("successfull")){
                        // commit writes the staged switch values synchronously before the screen
                        // closes, so the next opening of this screen shows what the server
                        // accepted.
                        preferencesEdit.commit();
                        progressDialog.dismiss();
                        finish();
                        Toast.makeText(SettingsActivity.this, "Notifications Saved", Toast.LENGTH_LONG).show();

                    }

                    else{
                        // The staged edits are neither written nor discarded here, and the screen
                        // stays open so the user can submit again.
                        progressDialog.dismiss();
                        Toast.makeText(SettingsActivity.this, "Some Connectivity Error",
                                Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // Reached when the body is not JSON or has no status field; the dialog is
                    // dismissed and the staged edits stay uncommitted.
                    e.printStackTrace();
                    Log.i("except",e.toString());
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A timeout or HTTP error only removes the dialog, with no message, once Volley's
                // single retry has also failed.
                progressDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Volley calls this when it builds the request body and form-encodes the map, so
                // it sends the field values as they are at that moment.
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", deviceId);
                params.put("notices", noticesValue);
                params.put("bar_notifications", barNotificationsValue);
                // The parameter names differ from the preference keys: events carries the
                // events-and-photos switch and obituary the obituaries switch.
                params.put("events", eventsAndPhotosValue);
                params.put("type","set");
                params.put("cause_list", causeListValue);
                params.put("judges_roster",judgesRosterValue);
                params.put("nominated_counsel", nominatedCounselValue);
                params.put("obituary", obituariesValue);
                Log.i("paramCheck",params.toString());
                return params;

            }
        };
        requestQueue.getCache().clear();
        // Volley adds timeout × multiplier after each failure. With 50000 ms, one retry and
        // multiplier 1.0, the retry waits up to 100000 ms, so the dialog can stay up for about 150
        // seconds before the error listener runs.
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                1,
                1.0f);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Notifications");
        // The queue and dialog must exist before the submit listener below can fire, because
        // submitNotificationSettings and its listeners use both.
        requestQueue = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(SettingsActivity.this);

        switchBarNotifications = (Switch)findViewById(R.id.switchBarNotifications);
        switchNotices = (Switch)findViewById(R.id.switchNotices);
        switchCauseList = (Switch)findViewById(R.id.switchCauselist);
        switchEventsAndPhotos = (Switch)findViewById(R.id.switchEventsAndPhotos);
        switchJudgesRoster = (Switch)findViewById(R.id.switchJudgesRoster);
        switchNominatedCounsel = (Switch)findViewById(R.id.switchNominatedCounsel);
        switchObituaries = (Switch)findViewById(R.id.switchObituaries);
        submitButton = (Button)findViewById(R.id.btnSubmit);
        
        // All category flags and the device id are kept in the private NOTIFICATIONS file as
        // strings, not booleans.
        preferences = getSharedPreferences("NOTIFICATIONS", MODE_PRIVATE);
        preferencesEdit = preferences.edit();


        // The default "default" does not contain "true", so a category that was never stored is
        // shown unchecked, and sent as "false" unless toggled.
        if(preferences.getString("key_BarNotifications", "default").contains("true")){
            switchBarNotifications.setChecked(true);
        }else
            switchBarNotifications.setChecked(false);

        if(preferences.getString("key_Notices", "default").contains("true")){
            switchNotices.setChecked(true);
        }else
            switchNotices.setChecked(false);
        if(preferences.getString("key_CauseList", "default").contains("true")){
            switchCauseList.setChecked(true);
        }else
            switchCauseList.setChecked(false);
        if(preferences.getString("key_EventsAndPhotos", "default").contains("true")){
            switchEventsAndPhotos.setChecked(true);
        }else
            switchEventsAndPhotos.setChecked(false);
        if(preferences.getString("key_JudgesRoster", "default").contains("true")){
            switchJudgesRoster.setChecked(true);
        }else
            switchJudgesRoster.setChecked(false);
        if(preferences.getString("key_NominatedCounsel", "default").contains("true")){
            switchNominatedCounsel.setChecked(true);
        }else
            switchNominatedCounsel.setChecked(false);
        if(preferences.getString("key_Obituaries", "default").contains("true")){
            switchObituaries.setChecked(true);
        }else
            switchObituaries.setChecked(false);
        // String.valueOf gives exactly "true" or "false", the same strings the click listeners
        // store, whereas the stored value above is only tested with contains.
        barNotificationsValue = String.valueOf(switchBarNotifications.isChecked());noticesValue = String.valueOf(switchNotices.isChecked());
        causeListValue = String.valueOf(switchCauseList.isChecked());eventsAndPhotosValue = String.valueOf(switchEventsAndPhotos.isChecked());
        judgesRosterValue = String.valueOf(switchJudgesRoster.isChecked());nominatedCounselValue = String.valueOf(switchNominatedCounsel.isChecked());
        obituariesValue = String.valueOf(switchObituaries.isChecked());
        deviceId = preferences.getString("key_DeviceId","default");
        Log.i("PrefCheck",deviceId);


  // The dialog is made non-cancelable before the request starts, so submit cannot be tapped again
  // until a response listener dismisses it.
  submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDialog.setTitle("Please wait");
                progressDialog.setMessage("Saving Notification Access...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                submitNotificationSettings();
            }
        });
        // A click listener runs after the switch has toggled, so isChecked is already the new
        // state. The setChecked calls above do not fire it, so they stage no edits.
        switchBarNotifications.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(switchBarNotifications.isChecked()){
                    preferencesEdit.putString("key_BarNotifications",("true"));
                    barNotificationsValue = "true";
                    Log.i("test",barNotificationsValue+"\n");
                }else{barNotificationsValue = "false";
                    Log.i("test",barNotificationsValue+"\n");
                    preferencesEdit.putString("key_BarNotifications", ("false"));}
            }
        }  );

        // The remaining listeners repeat this pattern, each with its own field and preference key;
        // the value put into the Editor stays staged until a successful submit.
        switchNotices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(switchNotices.isChecked()){
                    preferencesEdit.putString("key_Notices",("true"));

                    noticesValue = "true";
                }else
                {preferencesEdit.putString("key_Notices", ("false"));noticesValue = "false";}
            }
        });

        switchCauseList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(switchCauseList.isChecked()){
                    causeListValue = "true";
                    preferencesEdit.putString("key_CauseList",("true"));
                }else
                {causeListValue = "false";preferencesEdit.putString("key_CauseList", ("false"));}
            }
        });

        switchEventsAndPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(switchEventsAndPhotos.isChecked()){
                    eventsAndPhotosValue = "true";
                    preferencesEdit.putString("key_EventsAndPhotos",("true"));
                }else
                {eventsAndPhotosValue = "false";preferencesEdit.putString("key_EventsAndPhotos", ("false"));}
            }
        });

        switchJudgesRoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(switchJudgesRoster.isChecked()){
                    judgesRosterValue = "true";
                    preferencesEdit.putString("key_JudgesRoster",("true"));
                }else{judgesRosterValue = "false";preferencesEdit.putString("key_JudgesRoster", ("false"));}

            }
        });

        switchNominatedCounsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(switchNominatedCounsel.isChecked()){
                    nominatedCounselValue = "true";
                    preferencesEdit.putString("key_NominatedCounsel",("true"));
                }else{nominatedCounselValue = "false"; preferencesEdit.putString("key_NominatedCounsel", ("false"));}
            }
        });

        switchObituaries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(switchObituaries.isChecked()){
                    obituariesValue = "true";
                    preferencesEdit.putString("key_Obituaries",("true"));
                }else{obituariesValue = "false";preferencesEdit.putString("key_Obituaries", ("false"));}

            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Get the menu item id.
        int id=item.getItemId();

        // The action-bar up arrow closes the screen without submitting, so any staged switch
        // changes are not written.
        if(id== android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
