/*
 * Offers two buttons, one starting LoginActivity and one starting Registration, and publishes
 * itself through a static field so another screen can reach it.
 */
package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.solteto.dhcba.R;

//First screen without a saved login: opens Login or Sign Up; LoginActivity finishes it through getInstance() once logged in
public class LoginOrSignup extends AppCompatActivity {

    /**
     * Holds the most recently created instance; it is null until the first onCreate and is never
     * cleared here, so it can still point at a finished screen.
     */
    static LoginOrSignup instance;

    public static LoginOrSignup getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_signup);
        instance = this;

        ((Button) findViewById(R.id.buttonLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginOrSignup.this, LoginActivity.class));
            }
        });
        ((Button) findViewById(R.id.buttonSignup)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginOrSignup.this, Registration.class));
            }
        });
    }
}
