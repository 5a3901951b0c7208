/*
 * Computes a court fee live as the user types an amount. A TextWatcher on valueField takes 6,248,
 * adds 48.80 for every 5,000 above 400,000, and writes the result to outputField; below 50,000 it
 * writes a prompt instead. The same calculation runs in onTextChanged and again in
 * afterTextChanged, so the text set by the later one is what stays on screen.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;

import com.solteto.dhcba.R;

public class CourtFeeCalculatorActivity extends AppCompatActivity {

 /**
  * valueField takes the typed amount, and outputField shows either the fee or the prompt.
  */
 EditText valueField,outputField;
 void setupCalculator()
 {
     outputField=(EditText)findViewById(R.id.edtxtOutput);
     valueField=(EditText)findViewById(R.id.edtValue);
     valueField.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
             // Before each edit the output is reset to the prompt. The two later callbacks then
             // overwrite it.
             outputField.setText("Enter Amount Greater Than 50,000");
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count)
         {
             double amount=0,output=0;
             // Empty input leaves amount at 0, which falls below the threshold and shows the prompt
             // text.
             if (!valueField.getText().toString().isEmpty())
                 amount = Double.parseDouble(valueField.getText().toString());
             // Amounts below 400,000 give negative multiples, which lower the fee. For 50,000:
             // (50,000 − 400,000) / 5,000 = −70, × 48.8 = −3,416, + 6,248 = 2,832. For 450,000: 10
             // × 48.8 + 6,248 = 6,736, shown as 6736.0 because output is a double.
             double multiples=(amount-400000)/5000 ;
             double extraFee=multiples*48.8;
             // truncated to a whole amount after adding the base fee
             output=(int)(extraFee+6248);
             Log.i("test",""+amount);
             Log.i("output",""+output);
             // The check uses the parsed amount, so exactly 50,000 shows a fee.
             if (amount>=50000)
                 outputField.setText("" + String.valueOf(output));

             else
                 outputField.setText("Enter Amount Greater Than 50,000");
         }

         @Override
         public void afterTextChanged(Editable s)
         {

             // Repeats the onTextChanged calculation after the text has settled, giving the final
             // output.
             double amount=0,output=0;
             if (!valueField.getText().toString().isEmpty())
                 amount = Double.parseDouble(valueField.getText().toString());
             double multiples=(amount-400000)/5000 ;
             double extraFee=multiples*48.8;
             output=(int)(extraFee+6248);


             Log.i("test",""+amount);
             Log.i("output",""+output);
             if (amount>=50000)
                 outputField.setText("" + String.valueOf(output));

             else
                 outputField.setText("Enter Amount Greater Than 50,000");
         }
     });
 }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_court_fee_calculator);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Court Fee Calculator");
        setupCalculator();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
