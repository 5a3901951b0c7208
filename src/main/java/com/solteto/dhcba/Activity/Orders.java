/*
 * A form for choosing a case type, case number and year, which then opens CaseStatusDetails with
 * those values. The case-type lists come in as intent extras and are shown in a searchable dialog.
 * Its adapter calls back onCaseTypeSelected with the user's pick. The filingStatus extra decides
 * whether the outgoing intent also carries OrderClicked.
 */
package com.solteto.dhcba.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.CaseTypeAdapter2;
import com.solteto.dhcba.listener.CaseTypeSelectListener;
import com.solteto.dhcba.model.CaseOrder;

import java.util.ArrayList;
import java.util.Calendar;

public class Orders extends AppCompatActivity implements CaseTypeSelectListener{
    EditText caseNumberInput,caseTypeInput;
    TextView caseLabel;
    Spinner yearSpinner;
    Button displayButton;
    ArrayList<String> years;
    /**
     * selectedCaseType starts empty, so validation fails until a type is picked in the dialog.
     * selectedYear is set only by the spinner listener.
     */
    String selectedCaseType = "",selectedYear,caseNumber;
    int l=0,filingStatus;
    /**
     * validateInputs only ever sets this to false, so the click handler resets it to true before
     * each check.
     */
    Boolean inputValid = true;
    ProgressDialog progressDialog;

    ArrayList<CaseOrder> orders;
    ArrayList<String> caseTypes,caseTypesNoDot,caseTypeNames,unusedList;
    RecyclerView caseTypeList;
    TextView closeButton;
    Dialog caseTypeDialog;

    @Override
    public void onCaseTypeSelected(String caseType) {
        Log.i("testcases", caseType);
        caseTypeDialog.dismiss();
        caseTypeInput.setText(caseType);
        selectedCaseType = caseType;
    }

    @Override
    public void onCaseTypeSelected(String caseType, String caseTypeWithoutDot) {

    }

    void initViews(){
        yearSpinner = (Spinner)findViewById(R.id.spinnerYear);
        caseNumberInput = (EditText)findViewById(R.id.editTextCaseNumber);
        displayButton = (Button)findViewById(R.id.btnDisplay);
        orders= new ArrayList<CaseOrder>();
        caseTypeList = (RecyclerView)findViewById(R.id.rvCaseTypes);
        caseLabel = (TextView)findViewById(R.id.textViewCase);
        caseTypeInput = (EditText)findViewById(R.id.edtCaseType);
        closeButton = (TextView)findViewById(R.id.close);
        years = new ArrayList<String>();
        caseTypeNames= new ArrayList<String>();
        unusedList=new ArrayList<String>();
        Intent intent = getIntent();
        // Defaults to 0 when the caller supplies no filingStatus.
        filingStatus = intent.getIntExtra("filingStatus",0);

        setTitle("Case/Filling Status");
        caseTypes = intent.getStringArrayListExtra("casetypeArray");
        caseTypesNoDot = intent.getStringArrayListExtra("caseTypeWithoutDot");
        // Both lists must be supplied by the caller, because toString is called on them here.
        Log.i("testOrdercase",caseTypes.toString());
        Log.i("testOrderdot",caseTypesNoDot.toString());

        try{
        // With placeholder text in the field, its emptiness check passes, so only the
        // selectedCaseType check catches an unpicked type.
        caseTypeInput.setText("----Select Case----");
    }
        catch (Exception e){
        e.printStackTrace();
    }
        // The field acts as a button that opens the picker dialog.
        caseTypeInput.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showCaseTypeDialog();
        }
    });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);

        //Add years to the spinner and select the last one
        int i;
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Builds one entry per year from 1968 through the current year, giving current year minus
        // 1967 entries.
        for (i=1968;i<=year;i++){
            years.add(Integer.toString(i));
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,years);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(arrayAdapter);
        // Preselects the last entry, which is the current year.
        yearSpinner.setSelection(years.size()-1);


        //Add Item selected listener Case Year Spinner
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedYear = (String)parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        displayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputValid = true;
                if(validateInputs()){
                    Intent intent;
                    // Both branches build the same intent. Only a filingStatus other than 7 adds
                    // OrderClicked = 5, and keyfiling is added either way.
                    if (filingStatus == 7) {
                        caseNumber = caseNumberInput.getText().toString();
                        intent = new Intent(Orders.this, CaseStatusDetails.class);
                        intent.putExtra("keyYear", selectedYear);
                        intent.putExtra("keyCase", selectedCaseType);
                        intent.putExtra("keyCaseNumber", caseNumber);
                    } else {
                        caseNumber = caseNumberInput.getText().toString();
                        intent = new Intent(Orders.this, CaseStatusDetails.class);
                        intent.putExtra("keyYear", selectedYear);
                        intent.putExtra("keyCase", selectedCaseType);
                        intent.putExtra("keyCaseNumber", caseNumber);
                        intent.putExtra("OrderClicked",5);
                    }
                    intent.putExtra("keyfiling", filingStatus);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Runs every check instead of stopping at the first one, so all empty fields get their error
     * marks at once.
     */
    boolean validateInputs(){
        if(caseTypeInput.getText().toString().isEmpty()){
            caseTypeInput.setError("Check this field");
            inputValid = false;
        }
        if(caseNumberInput.getText().toString().isEmpty()){
            caseNumberInput.setError("Check this field");
            inputValid = false;
        }
        if(selectedCaseType.isEmpty()){
            Toast.makeText(Orders.this, "Select Case Type",Toast.LENGTH_SHORT).show();
            inputValid = false;
        }
        return (inputValid);
    }

    /**
     * Builds a new dialog on every call. The adapter gets both case-type lists and this activity
     * as the selection listener.
     */
    void showCaseTypeDialog(){
        caseTypeDialog = new Dialog(Orders.this);
        caseTypeDialog.setContentView(R.layout.casetype_dialog);
        caseTypeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        caseTypeDialog.show();

        final CaseTypeAdapter2 caseTypeAdapter2 = new CaseTypeAdapter2(getApplicationContext(),caseTypes,caseTypesNoDot,this);
        RecyclerView rvCaseTypes = (RecyclerView)caseTypeDialog.findViewById(R.id.rvCaseTypes);
        rvCaseTypes.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvCaseTypes.setAdapter(caseTypeAdapter2);

        EditText searchCase = (EditText)caseTypeDialog.findViewById(R.id.searchCase);
        searchCase.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters the list on every keystroke with the full current search text.
                caseTypeAdapter2.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        caseTypeDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
