/*
 * Builds a search form in one of two modes picked by the "activitySignal" extra. Mode 1 asks for a
 * judge chosen from a list fetched over HTTP, and mode 2 asks for a typed party name with a
 * petitioner, respondent or unknown choice. onCreate sets the layout and title, then initViews
 * finds the views, picks the mode and wires the click handlers. fetchJudgeNames fills two parallel
 * lists, which are shown in a searchable dialog, and the pick comes back through
 * onCaseTypeSelected into selectedValue. Date fields are filled from picker dialogs as
 * day/month/year text.
 */
package com.solteto.dhcba.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.CaseTypeAdapter3;
import com.solteto.dhcba.listener.CaseTypeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JudgementByNameActivity extends AppCompatActivity implements CaseTypeSelectListener {

    TextView titleView;
    EditText judgeNameEdit,partyNameEdit,dateFromEdit,dateToEdit;
    Button submitButton;
    RadioGroup radioGroup;
    RadioButton radioOneButton,radioTwoButton,radioThreeButton;

    /**
     * 1 selects judge-name mode and 2 party-name mode. The default 0, or any other value, matches
     * neither branch and leaves the layout's own visibility.
     */
    int signal;
    /**
     * Holds the most recently opened judge dialog; onCaseTypeSelected dismisses whatever this
     * holds.
     */
    android.app.Dialog dialog;
    RequestQueue requestQueue;
    JSONObject judgeObject;
    String judgeUrl,judgeValue = "",judgeName = "";
    String selectedValue = "";
    /**
     * partyType "O" matches radioThree, which initViews checks at start, so an untouched form
     * means "O".
     */
    String partyType = "O",partyTypeLabel = "Dont't Know";
    Calendar calendar;
    int year,month,day;

    /**
     * Parallel lists filled in response order by fetchJudgeNames, so index i of judgeNames is the
     * label for index i of judgeValues. They are only appended to, never cleared.
     */
    ArrayList<String> judgeNames = new ArrayList<>();
    ArrayList<String> judgeValues = new ArrayList<>();

    void initViews(){
        titleView = (TextView) findViewById(R.id.tvNameTitle);
        judgeNameEdit = (EditText) findViewById(R.id.edtJudgeName);
        partyNameEdit = (EditText) findViewById(R.id.edtPartyName);
        dateFromEdit = (EditText) findViewById(R.id.edtDateFrom);
        dateToEdit = (EditText) findViewById(R.id.edtDateTo);
        submitButton = (Button) findViewById(R.id.btnSubmit);

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioOneButton = (RadioButton) findViewById(R.id.radioOne);
        radioTwoButton = (RadioButton) findViewById(R.id.radioTwo);
        radioThreeButton = (RadioButton) findViewById(R.id.radioThree);
        radioThreeButton.setChecked(true);

        // One queue is made per activity creation and used only by fetchJudgeNames.
        requestQueue = Volley.newRequestQueue(this);

        Log.i("testJudge",partyType+"\n"+partyTypeLabel);

        Intent signal_intent = getIntent();
        signal = signal_intent.getIntExtra("activitySignal",0);

        // Captured once here, so both date pickers open on this day rather than on a date already
        // chosen.
        calendar = Calendar.getInstance();
        year = calendar.get(calendar.YEAR);
        month = calendar.get(calendar.MONTH);
        day = calendar.get(calendar.DAY_OF_MONTH);

        Log.i("testJudge",year+"======="+month+"======="+day);

        // In mode 1 the name field holds prompt text and a click opens the dialog. The request
        // starts now, so a dialog opened before the response arrives is built from whatever the
        // lists hold at that moment.
        if (signal == 1){
            titleView.setText("Judge Name");

            judgeNameEdit.setText("----Select Name----");
            judgeNameEdit.setVisibility(View.VISIBLE);
            partyNameEdit.setVisibility(View.GONE);
            judgeUrl = "https://www.records-service.example/judgments_judgename";
            fetchJudgeNames();

        }else if (signal == 2){
            // Only mode 2 shows the party-type choice.
            radioGroup.setVisibility(View.VISIBLE);
            titleView.setText("Party Name");
            judgeNameEdit.setVisibility(View.GONE);
            partyNameEdit.setVisibility(View.VISIBLE);
            partyNameEdit.setFocusable(true);

        }

        judgeNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJudgeDialog();
            }
        });

        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateFromPicker();
            }
        });

        dateToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateToPicker();
            }
        });

    }

    void showJudgeDialog(){

        // A new dialog is built on each click and stored in the field so the selection callback
        // can close it.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.casetype_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The adapter is built from the two lists, with this activity passed as the listener whose
        // onCaseTypeSelected receives the pick.
        CaseTypeAdapter3 adapter = new CaseTypeAdapter3(getApplicationContext(),this.judgeNames,this.judgeValues,this);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rvCaseTypes);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);

        EditText searchEdit = (EditText) dialog.findViewById(R.id.searchCase);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, using the full current text of the search box.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
    }

    void showDateFromPicker(){

        // Example: picking the ninth day of month index 0 writes "9/1/" followed by the year. Day
        // and month are not zero-padded.
        android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(this, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month is zero-based
                dateFromEdit.setText(dayOfMonth+"/"+(month+1)+"/"+year);
            }
        }, calendar.get(calendar.YEAR),calendar.get(calendar.MONTH),calendar.get(calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }


    void showDateToPicker(){


        // Mirrors showDateFromPicker, but writes into dateToEdit.
        android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(this, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month is zero-based
                dateToEdit.setText(dayOfMonth+"/"+(month+1)+"/"+year);
            }
        }, calendar.get(calendar.YEAR),calendar.get(calendar.MONTH),calendar.get(calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    void fetchJudgeNames(){
        // The body must be a JSON array of objects, each carrying "value" and "judgename"; each
        // pair is appended to the lists.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, judgeUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("testName",response);
                // A missing key throws JSONException, which stops the loop. Pairs read before it
                // stay in the lists, and later ones are skipped.
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    Log.i("testName1"," 1 : "+jsonArray.toString());

                    for (int i=0; i<jsonArray.length(); i++){
                        // judgeObject, judgeValue and judgeName are fields, so after the loop they
                        // hold the last entry read.
                        judgeObject = (JSONObject) jsonArray.get(i);
                        Log.i("testName2"," 2 : "+judgeObject.toString());
                        judgeValue = judgeObject.getString("value");
                        judgeName = judgeObject.getString("judgename");
                        Log.i("testName3",judgeValue);
                        Log.i("testName4",judgeName);

                        judgeValues.add(judgeValue);
                        judgeNames.add(judgeName);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so a failed request leaves the lists as they were.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Sets a 50000 ms timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Clearing the cache first means a cached copy of an earlier response is not reused.
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up every view by id.
        setContentView(R.layout.activity_judgement_by_name);

        // action bar home button, handled in onOptionsItemSelected
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent title_intent = getIntent();
        String strTitle = title_intent.getStringExtra("title");

        setTitle(strTitle);

        initViews();
    }

    /**
     * The single-argument callback comes from the listener interface and is left empty here.
     */
    @Override
    public void onCaseTypeSelected(String caseTypeName) {

    }

    @Override
    public void onCaseTypeSelected(String judgeName, String judgeValue) {
        // The name is shown with two leading spaces, while the value, not the label, is kept in
        // selectedValue.
        dialog.dismiss();
        judgeNameEdit.setText("  "+judgeName);
        selectedValue = judgeValue;
        Log.i("testName5",judgeName+"\n"+selectedValue);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each of the three radio ids maps to a party code and label: radioOne gives P/Petitioner,
     * radioTwo R/Respondent and radioThree O/Don't Know. Unchecked events and other ids leave both
     * fields unchanged.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radioOne:
                if (checked) {
                    partyType = "P";
                    partyTypeLabel = "Petitioner";
                    Log.i("testJudge", partyType + "\n" + partyTypeLabel);
                }
                    break;
            case R.id.radioTwo:
                if (checked) {
                    partyType = "R";
                    partyTypeLabel = "Respondent";
                    Log.i("testJudge", partyType + "\n" + partyTypeLabel);
                }
                    break;
            case R.id.radioThree:
                if (checked) {
                    partyType = "O";
                    partyTypeLabel = "Don't Know";
                    Log.i("testJudge", partyType + "\n" + partyTypeLabel);
                }
                    break;
        }
    }
}
