/*
 * Runs the sign-up form. A button click copies the fields into a User, validateForm checks them,
 * and register posts them through Volley to the signup endpoint along with the device's Firebase
 * messaging token. On a success status it opens MainGrid, closes this screen and commits a login
 * flag, the phone and the password to three SharedPreferences files. Form state is shared through
 * fields: bean and formValid are rebuilt on each click, and the progress dialog is shown by
 * register and dismissed by either response callback. onActivityResult separately turns a returned
 * image file into a Base64 JPEG and a preview.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.solteto.dhcba.model.User;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Registration extends AppCompatActivity {
    SharedPreferences.Editor prefsEditor;
    RequestQueue requestQueue;
    String imagePath;
    private Pattern emailPattern;
    ImageView imageView;
    SharedPreferences.Editor enrollmentEditor,passwordEditor;
    TextView textView,txtFirst,txtSecond,txtFour;
    EditText editName, editEmail, editPass, editENo, editRNo,editPhone;
    SharedPreferences pref;
    EditText editConfirmPass;
    EditText editTextLastName;
    Button btnRegister;
    User bean;
    String base64;
    SharedPreferences enrollmentPrefs;
    ProgressDialog dialog;
    /**
     * Reset to true on each click. validateForm only ever sets it false, so one failing check
     * keeps the whole form invalid.
     */
    Boolean formValid = true;
    String errorPrefix = "Error: ";
    String signupUrl="https://www.backend.example/signup";
    /**
     * validateForm checks the enrollment and registration numbers only when the matching flag is
     * 1; within this class both keep their initial 0.
     */
    int registration = 0;
    int enrollment=0;
    String emailRegex="^([a-zA-Z0-9_\\-\\&\\*\\+='/\\{\\}~][a-zA-Z0-9_\\-\\.&\\*\\+='/\\{\\}~]*)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
    String digitRegex="[0-9]";
    String url1 = Constants.registerAdvocateUrl;
    String bucket="dhcapi";
    String url="https://s3.ap-south-1.amazonaws.com/dhcapi/";
    /**
     * Shows the blocking dialog, then queues one POST whose listeners run later on the main
     * thread. Both listeners dismiss the dialog, so every way out of the request closes it.
     */
    void register(final User bean) {
        Log.i("bean", "0: => " + bean.toString());

        dialog.show();
        // Read once and captured as final, so getParams, which Volley calls later while building
        // the body, sends this same value. A null token is sent as an empty string.
        final String token = FirebaseInstanceId.getInstance().getToken();
        Log.i("TOKEN", token != null ? "received" : "missing");
        Log.i("testone","putData");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, signupUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("Response Sign up", response);

                        dialog.dismiss();
                        try {

                            // A body that is not JSON, or that lacks a status key, throws
                            // JSONException and ends in the connectivity toast below.
                            JSONObject jsonObject = new JSONObject(response);
                            Log.i("jsonObject1", jsonObject.toString());
                            String status = jsonObject.getString("status");
                            Log.i("jsonObject2", status);

                            // Two spellings of the success status are accepted; any other value is
                            // treated as an already registered account.
                            if (status.equals("successful")||status.equals("successfull")) {

                                // finish only schedules the close, so the preference writes below
                                // still run in this same callback.
                                Intent intent = new Intent(Registration.this, MainGrid.class);
                                startActivity(intent);
                                Registration.this.finish();
                                pref = getSharedPreferences("DHCBA", MODE_PRIVATE);
                                prefsEditor = pref.edit();
                                prefsEditor.putBoolean("PREF_LOGIN", true);

                                // The phone number, not an enrollment number, is what gets stored
                                // under the keyEnrollmentId key. commit writes each file
                                // synchronously before the callback returns.
                                enrollmentEditor.putString("keyEnrollmentId",bean.getEditTextPhone());
                                passwordEditor.putString("keyPasswordId",bean.getEditTextPassword());

                                enrollmentEditor.commit();
                                passwordEditor.commit();
                                prefsEditor.commit();

                            }else{
                                Toast.makeText(Registration.this,"You are already signed up with same Email Id or Phone No.",Toast.LENGTH_SHORT).show();
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            Log.i("testError",e.getMessage());
                            Toast.makeText(Registration.this,"Some problem in connectivity.",Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures only close the dialog; no message is shown and
                        // the form keeps what was typed.
                        dialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                {
                    // Volley calls this to build the form-encoded body. Last name is always sent
                    // empty and verified is always sent as 1; only the map's keys are logged.
                    Map<String, String> MyData = new HashMap<String, String>();
                    MyData.put("firstname", bean.getEditTextName());
                    MyData.put("lastname","");
                    MyData.put("phone", bean.getEditTextPhone());
                    MyData.put("email", bean.getEditTextEmail());
                    MyData.put("password", bean.getEditTextPassword());
                    MyData.put("verified", String.valueOf(1));
                    MyData.put("device_id", token != null ? token : "");


                    Log.i("bean",MyData.keySet().toString());

                    return MyData;
                }
            }
        };


        // The first attempt times out after 50000 ms, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Binds every view, prepares the dialog that register shows, turns two text views into
     * whole-text links and attaches the register handler. Must run after setContentView.
     */
    void initViews() {

        imageView = (ImageView)findViewById(R.id.image);
        textView = (TextView) findViewById(R.id.textViewTitle);
        txtFirst=(TextView)findViewById(R.id.txtFirst);
        txtSecond = (TextView) findViewById(R.id.txtSecond);
        txtFour=(TextView)findViewById(R.id.txtFour);
        editName = (EditText) findViewById(R.id.editTextName);
        editPhone=(EditText)findViewById(R.id.editTextPhone);
        editEmail = (EditText) findViewById(R.id.editTextEmail);
        editPass = (EditText) findViewById(R.id.editTextPassword);
        editENo = (EditText) findViewById(R.id.editTextENo);
        editRNo = (EditText) findViewById(R.id.editTextRNo);

        editConfirmPass = (EditText) findViewById(R.id.edtxtConfirmPassword);
        editTextLastName=(EditText) findViewById(R.id.editTextLastName);
        btnRegister = (Button) findViewById(R.id.btnRegister);
        emailPattern = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.(?:[A-Z]{2,}|com|org))*$");

        dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait..");
        // Not cancelable, so Back cannot close it; only the response and error listeners in
        // register dismiss it.
        dialog.setCancelable(false);

        // LinkMovementMethod is what delivers taps to a ClickableSpan; without it, the span below
        // would not react.
        txtSecond.setMovementMethod(LinkMovementMethod.getInstance());
        // The cast only works if the view keeps its text as a Spannable, as a spannable buffer
        // type in the layout would; otherwise it throws ClassCastException.
        Spannable termsText = (Spannable)txtSecond.getText();
        ClickableSpan termsLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(Registration.this,TermsAndConditionsActivity.class));
            }
        };
        // The span runs from 0 to the text's length, so a tap anywhere on it opens the terms
        // screen; the privacy link below works the same way.
        termsText.setSpan(termsLink, 0, termsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtFour.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable privacyText = (Spannable)txtFour.getText();
        ClickableSpan privacyLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(Registration.this,PrivacyPolicyActivity.class));
            }
        };
        privacyText.setSpan(privacyLink, 0, privacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be reset here, since validateForm never sets it back to true; without this,
                // one failed attempt would block every later one.
                formValid = true;
                // Values are trimmed before they are stored, while validateForm reads the views
                // untrimmed. Last name and confirm password are not copied.
                bean = new User();
                bean.setEditTextName(editName.getText().toString().trim());
                bean.setEditTextPhone(editPhone.getText().toString().trim());
                bean.setEditTextEmail(editEmail.getText().toString().trim());
                bean.setEditTextPassword(editPass.getText().toString().trim());
                bean.setEditTextENo(editENo.getText().toString().trim());
                bean.setEditTextRNo(editRNo.getText().toString().trim());

                Log.i("bean", "OnClick : " + bean.toString());

                if(!validateForm())
                {
                    dialog.dismiss();
                    Toast.makeText(Registration.this, "Enter Required Fields", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    register(bean);
                }

            }
        });
    }

    /**
     * Runs every check instead of stopping at the first, so each failing field gets an error. When
     * two checks fail on one field, the later setError wins. For example, an empty phone fails
     * both the empty check and the length check and shows the 10-digit message. An empty email
     * fails the @ check and then shows Check this field.
     */
    boolean validateForm() {

        if (editName.getText().toString().isEmpty()) {
            editName.setError("Check this field");
            formValid = false;
        }
        if (editName.getText().toString().contains("1") || editName.getText().toString().contains("2") || editName.getText().toString().contains("3")
                || editName.getText().toString().contains("4") || editName.getText().toString().contains("5") || editName.getText().toString().contains("6")
                || editName.getText().toString().contains("7") || editName.getText().toString().contains("8") || editName.getText().toString().contains("9") || editName.getText().toString().contains("0")) {

            editName.setError("Name can't contain numeric value");
            formValid = false;
        }
        if (editPhone.getText().toString().isEmpty()) {
            editPhone.setError("Check this field");
            formValid = false;
        }
        // Counts characters only: a 9-character entry fails and any 10 characters pass.
        if (editPhone.getText().toString().length() != 10) {
            editPhone.setError("Fill 10 digit numeric  Phone Number");
            formValid = false;
        }
        if (!editEmail.getText().toString().contains("@")||editEmail.getText().toString().startsWith("_")||editEmail.getText().toString().startsWith("-")||editEmail.getText().toString().startsWith(digitRegex)) {
            editEmail.setError("Enter the valid email address");
            formValid = false;
        }

        if (editEmail.getText().toString().isEmpty()) {
            editEmail.setError("Check this field");
            formValid = false;
        }
        if (editPass.getText().toString().isEmpty()) {
            editPass.setError("Check this field");
            formValid = false;
        }
        if (editConfirmPass.getText().toString().isEmpty()) {
            editConfirmPass.setError("Check this field");
            formValid = false;
        }
        // Passwords are compared after trimming, so spaces at either end do not count as a
        // mismatch.
        if (!(editPass.getText().toString().trim().equals(editConfirmPass.getText().toString().trim()))) {
            editConfirmPass.setError("Password doesn't match");
            formValid = false;
        }


        // Reads bean, so this method relies on the click handler having built it first.
        if(enrollment==1) {
            if (bean.getEditTextENo().isEmpty()) {
                editENo.setError("Check this field");
                formValid = false;
            }
        }
        if(registration==1) {
            if (bean.getEditTextRNo().isEmpty()) {
                editRNo.setError("Check this field");
                formValid = false;
            }
        }

        return formValid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == 101) {
                if (data != null) {
                    try {
                        imagePath = data.getStringExtra("imagePath");
                        Uri uri = Uri.fromFile(new File(imagePath));
                        Bitmap bitmapImage = null;
                        try {
                            bitmapImage = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        base64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        BitmapFactory.decodeFile(imagePath, options);
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapImage, imageView.getWidth(), imageView.getHeight(), true);

                        imageView.setImageBitmap(scaledBitmap);

                        Log.i("imgcheck", base64);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Sign Up");

        // initViews runs before the queue and editors exist. That works because they are only used
        // after a register click.
        initViews();
        requestQueue = Volley.newRequestQueue(this);

        pref = getSharedPreferences("DHCBA", MODE_PRIVATE);
        prefsEditor = pref.edit();

        // Three separate preference files are used; the enrollment file and the password file are
        // each named after the one key written into them.
        enrollmentPrefs=getSharedPreferences("keyEnrollmentId",MODE_PRIVATE);
        enrollmentEditor=enrollmentPrefs.edit();

        passwordPrefs=getSharedPreferences("keyPasswordId",MODE_PRIVATE);
        passwordEditor=passwordPrefs.edit();


    }
    SharedPreferences passwordPrefs;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate closes the screen; the superclass still receives the
        // item.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
