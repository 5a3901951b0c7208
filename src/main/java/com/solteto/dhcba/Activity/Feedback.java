/*
 * Collects a name, email, phone, feedback text and a feedback type, validates them, and POSTs them
 * through a Volley queue created in onCreate. Each submit tap copies the trimmed field text into
 * one FeedbackModel and runs validateForm. On success it builds feedbackSubject from type and
 * email, and feedbackContent from name, phone and message; getParams then sends them as the
 * subject and content form fields. The progress dialog is shown on every tap and dismissed on
 * failed validation or when the request ends; a status of successful also closes the activity.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.R;
import com.solteto.dhcba.model.FeedbackModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Feedback extends AppCompatActivity {

    TextView formLabel, nameLabel, emailLabel, phoneLabel, feedbackLabel;
    EditText nameEdit, emailEdit, phoneEdit, feedbackEdit;
    Spinner feedbackTypeSpinner;
    Button submitButton;
    FeedbackModel feedbackModel;
    /**
     * feedbackType stays null until index 1 or 2 is picked in the spinner.
     */
    String feedbackType, feedbackSubject,feedbackContent;
    /**
     * Defaults to 0, the placeholder entry, so submitting without touching the spinner fails
     * validation.
     */
    int selectedTypeIndex;
    ProgressDialog progressDialog;

    StringRequest feedbackRequest;
    RequestQueue requestQueue;

    /**
     * Reset to true on each submit tap, because validateForm only sets it to false.
     */
    boolean valid = true;

    String feedbackUrl ="https://www.courtdata.example/feedback";
    String emailPattern = "^([a-zA-Z0-9_\\-\\&\\*\\+='/\\{\\}~][a-zA-Z0-9_\\-\\.&\\*\\+='/\\{\\}~]*)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
    String digitPattern = "[0-9]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        //to add back button on action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One queue per activity instance; submitFeedback adds every request to it.
        requestQueue = Volley.newRequestQueue(this);
        initViews();
    }
       void initViews(){

           formLabel= (TextView) findViewById(R.id.textViewForm);
           nameLabel = (TextView) findViewById(R.id.textViewName);
           emailLabel = (TextView) findViewById(R.id.textViewEmail);
           phoneLabel = (TextView) findViewById(R.id.textViewPhoneNumber);
           feedbackLabel = (TextView) findViewById(R.id.textViewFeedback);
           nameEdit = (EditText) findViewById(R.id.editTextName);
           emailEdit = (EditText) findViewById(R.id.editTextEmail);
           phoneEdit = (EditText) findViewById(R.id.editTextPhoneNumber);
           feedbackEdit = (EditText) findViewById(R.id.editTextFeedback);
           feedbackTypeSpinner = (Spinner) findViewById(R.id.spinnerFeedback);
           submitButton = (Button) findViewById(R.id.btnSubmit);
           // Not cancelable, so it stays on screen until validation fails or a response or error
           // arrives.
           progressDialog = new ProgressDialog(Feedback.this);
           progressDialog.setMessage("Please Wait..");
           progressDialog.setCancelable(false);

           //making the message scrollable

           // for vertical scroll bar on multi line edittext
           feedbackEdit.setSingleLine(false);
           feedbackEdit.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
           // set content type to get multiline text
           feedbackEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)  ;
           // define the height in terms of visible lines , so starting with 1 lines to show
           feedbackEdit.setLines(1);
           // set MaxLines to keep the editText from growing
           feedbackEdit.setMaxLines(10);
           // enable scrolling
           feedbackEdit.setVerticalScrollBarEnabled(true);
           feedbackEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
           feedbackEdit.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);


           // Must exist before setupTypeSpinner, whose selection listener writes the type into
           // this model.
           feedbackModel = new FeedbackModel();

           setupTypeSpinner();

           submitButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   valid=true;
                   // Shown before validation, so validateForm's failure branch below must dismiss
                   // it.
                   progressDialog.show();

                   // Trimming makes whitespace-only input count as empty in validateForm.
                   feedbackModel.setName(nameEdit.getText().toString().trim());
                   feedbackModel.setEmail(emailEdit.getText().toString().trim());
                   feedbackModel.setPhone(phoneEdit.getText().toString().trim());
                   feedbackModel.setFeedback_message(feedbackEdit.getText().toString().trim());


                   if (validateForm()) {

                       // Each value goes on its own line: the subject is type then email, and the
                       // content is name, phone and message.
                       feedbackSubject = feedbackModel.getFeedback_type()+"\n"+feedbackModel.getEmail();
                       feedbackContent = feedbackModel.getName()+"\n"+feedbackModel.getPhone()+"\n"+feedbackModel.getFeedback_message();
                       Log.i("feedData",feedbackSubject+"\n"+feedbackContent);

                        // The dialog stays open here; only the response or error listener closes
                        // it.
                        submitFeedback();
                   }

                   else{
                       progressDialog.dismiss();
                   }

               }
           });

       }

       void setupTypeSpinner()
       {

           List<String> types = new ArrayList<String>();
           types.add("-- Select Feedback Type --");
           types.add("Suggestion");
           types.add("Complaint");
           ArrayAdapter<String> typeAdapter =new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,types);
           typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
           feedbackTypeSpinner.setAdapter(typeAdapter);

           //store the selected feedback type in the model
           feedbackTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
               @Override
               public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                   selectedTypeIndex = i;

                   // Index 0 is the placeholder and leaves feedbackType at its previous value.
                   // validateForm rejects that case through selectedTypeIndex, not through the
                   // type string.
                   switch (i) {

                       case 1:

                           feedbackType = "Suggestion";

                           break;
                       case 2:

                           feedbackType = "Complaint";
                           break;
                   }

                   feedbackModel.setFeedback_type(feedbackType);
               }
               @Override
               public void onNothingSelected(AdapterView<?> adapterView) {
               }
           });

       }

       boolean validateForm()
       {
           // Errors accumulate across fields; a later check on the same field replaces an earlier
           // error message.
           if(feedbackModel.getName().isEmpty()){

               nameEdit.setError("Check this field");
               valid = false;
           }
           else if(feedbackModel.getName().contains("1") || feedbackModel.getName().contains("2")
                   || feedbackModel.getName().contains("3") || feedbackModel.getName().contains("4") || feedbackModel.getName().contains("5")
                   || feedbackModel.getName().contains("6")|| feedbackModel.getName().contains("7") || feedbackModel.getName().contains("8")
                   || feedbackModel.getName().contains("9")|| feedbackModel.getName().contains("0"))
           {
               nameEdit.setError("Name can't contain numeric value");
               valid = false;

           }


           if(feedbackModel.getEmail().isEmpty()){

                    emailEdit.setError("Check this field");
                    valid = false;
               }

              // Because && binds tighter than ||, the error is set when there is no dot, or when
              // there is no @ and the pattern also fails, or when the text starts with an
              // underscore. An empty email has no dot, so this message replaces the one set just
              // above.
              if(!feedbackModel.getEmail().contains(".")
                      || !feedbackModel.getEmail().contains("@") && !feedbackModel.getEmail().matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.(?:[A-Z]{2,}|com|org))*$")
                      || feedbackModel.getEmail().startsWith("_")
                      || (feedbackModel.getEmail().startsWith("-") && (feedbackModel.getEmail().startsWith(digitPattern)))){
                    emailEdit.setError("Enter the valid email address");
                    valid = false;
           }



           if(feedbackModel.getPhone().isEmpty()){
               phoneEdit.setError("Check this field");
               valid = false;
           }
           // An empty phone also fails this length test, so its error text replaces the one set
           // just above. Length counts characters, not digits.
           if(feedbackModel.getPhone().length() != 10){
               phoneEdit.setError("Fill 10 digit numeric  Phone Number");
               valid = false;
           }

           if(feedbackModel.getFeedback_message().isEmpty()){
               feedbackEdit.setError("Check this field");
               valid = false;
           }

           // The spinner has no error slot, so a toast reports a missing type.
           if(selectedTypeIndex == 0)
           {
               Toast.makeText(this, "Please select a feedback type", Toast.LENGTH_SHORT).show();
               valid=false;
           }
           return valid;

       }

       public void submitFeedback()
       {
           Log.i("object1", "enter");
           // Whether the feedback is accepted depends on the status field of the JSON response
           // body.
           feedbackRequest = new StringRequest(Request.Method.POST,feedbackUrl, new Response.Listener<String>() {
               @Override
               public void onResponse(String response) {
                   try {
                       JSONObject object = new JSONObject(response);
                       Log.i("object3", object.toString());

                       // An unparseable body or a missing status throws JSONException, which closes
                       // the dialog and says the feedback was not sent.
                       if (object.getString("status").equals("successful")) {
                           finish();
                           progressDialog.dismiss();
                           Toast.makeText(Feedback.this,"Feedback Sent",Toast.LENGTH_SHORT).show();

                       }
                       else
                       {
                           progressDialog.dismiss();
                           Toast.makeText(Feedback.this,"Error in sending feedback !",Toast.LENGTH_SHORT).show();

                       }
                       progressDialog.dismiss();

                   } catch (JSONException e) {
                       e.printStackTrace();
                       progressDialog.dismiss();
                       Toast.makeText(Feedback.this,"Error in sending feedback !",Toast.LENGTH_SHORT).show();
                   }

               }
           }, new Response.ErrorListener() {
               @Override
               public void onErrorResponse(VolleyError error) {
                   progressDialog.dismiss();
               }
           }){

               @Override
               protected Map<String, String> getParams() {
                   Map<String, String> map;
                   map = new HashMap<>();

                   map.put("subject",feedbackSubject);
                   map.put("content",feedbackContent);

                   Log.e("mapdata",""+map);


                   return map;
               }
           };

           requestQueue.getCache().clear();
           requestQueue.add(feedbackRequest);

       }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
