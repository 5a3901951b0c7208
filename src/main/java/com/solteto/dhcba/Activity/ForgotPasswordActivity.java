/*
 * Checks that the email field is filled, then posts it as the form parameter email to
 * Constants.otpUserUrl with Volley and shows the message field of the JSON reply as a long toast.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.Class.Constants;
import com.solteto.dhcba.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//Asks the server to reset the password of the member with the given email, the id used to log in
public class ForgotPasswordActivity extends AppCompatActivity {

    EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        emailField = (EditText) findViewById(R.id.editTextEmail);

        ((Button) findViewById(R.id.buttonReset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked, so a field holding just spaces passes here and is
                // sent as an empty string after trimming.
                if (emailField.getText().toString().isEmpty()) {
                    emailField.setError("Check this field");
                    Toast.makeText(ForgotPasswordActivity.this, "Enter All Fields", Toast.LENGTH_SHORT).show();
                } else {
                    sendResetRequest();
                }
            }
        });
    }

    void sendResetRequest() {
        // Each tap on Reset that passes the check sends a separate POST through a new request
        // queue.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.otpUserUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply must be a JSON object with a message string; otherwise
                    // JSONException is caught and no toast appears.
                    Toast.makeText(ForgotPasswordActivity.this, new JSONObject(response).getString("message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors show nothing to the user.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", emailField.getText().toString().trim());
                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
