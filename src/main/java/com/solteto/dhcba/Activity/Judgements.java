/*
 * Collects a case type, case number and year from the user and opens JudgementsDetails with them.
 * onCreate binds the views and creates the list fields, then loadCaseTypes fills the case-type
 * labels, their codes, lower-case search keys and the year list, and wires the field, spinner and
 * button. Tapping the case-type field builds a searchable dialog whose adapter reports the pick
 * back through onCaseTypeSelected, which closes the dialog and records the choice in
 * selectedCaseType. The button validates the three inputs and, only if all pass, sends year, case
 * type and number as intent extras.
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
import com.solteto.dhcba.adapter.CaseTypeFilterAdapter;
import com.solteto.dhcba.listener.CaseTypeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the CaseTypeSelectListener handed to the dialog's adapter, so the chosen type flows back
 * into this activity's fields.
 */
public class Judgements extends AppCompatActivity implements CaseTypeSelectListener{

    EditText caseTypeField;
    TextView closeView;
    RecyclerView caseTypesList;
    /**
     * Set only by the two-argument callback; the intent sends selectedCaseType, not this field.
     */
    String selectedCaseTypeCode;

    Spinner yearSpinner;
    EditText caseNumberField;
    String emptyText="";
    Button addCaseButton;
    ArrayList<String> years;
    String selectedYear;
    String caseNumber;
    /**
     * Starts empty so validateInput can tell that nothing was chosen yet; the field's placeholder
     * text does not count as a choice.
     */
    String selectedCaseType="";
    String caseTypeItem;
    String caseTypeCodeItem;
    /**
     * validateInput only ever clears this flag, so the button handler sets it back to true before
     * each check.
     */
    Boolean inputValid=true;
    ArrayList<String> unusedNames;
    ArrayList<String> unusedList;
    ArrayList<String> caseTypes;
    ArrayList<String> caseTypeCodes;
    /**
     * Holds the dialog opened last, so the selection callbacks can dismiss it; they rely on
     * showCaseTypeDialog having run first.
     */
    Dialog caseTypeDialog;
    /**
     * Filled in loadCaseTypes but created in onCreate, which must happen first or the add calls
     * fail.
     */
    ArrayList<String> searchableCaseTypes;
    ProgressDialog progressDialog;
    @Override
    public void onCaseTypeSelected(String caseType){

        Log.i("testcases",caseType);
        caseTypeDialog.dismiss();
        caseTypeField.setText(caseType);
        selectedCaseType=caseType;

    }
    @Override
    public void onCaseTypeSelected(String caseType,String caseTypeCode)
    {

        Log.i("testcases",caseType);
        caseTypeDialog.dismiss();
        selectedCaseTypeCode=caseTypeCode;
        caseTypeField.setText(caseType);
        selectedCaseType=caseTypeCode;

    }

    /**
     * Must run after the views are bound in onCreate, since it sets adapters and listeners on
     * them. A JSON failure is caught and printed, leaving the list being built with only the
     * entries added before it.
     */
    void loadCaseTypes(){
        caseTypes=new ArrayList<>();
try {
    JSONArray caseTypesArray = new JSONArray("[\"ARB.A.\",\"ARB. A. (COMM.)\",\"ARB.P.\",\"BAIL APPLN.\",\"CA\",\"CAVEAT(CO.)\",\"CCP(CO.)\",\"CCP(O)\",\"CCP(REF)\",\"CEAC\",\"CEAR\",\"CHAT.A.C.\",\"CHAT.A.REF\",\"C.M.APPL.\",\"CMI\",\"CM(M)\",\"C.O.\",\"CO.APP.\",\"CO.APPL.(C)\",\"CO.APPL.(M)\",\"CO.A(SB)\",\"CO.EX.\",\"CONT.APP.(C)\",\"CONT.CAS(C)\",\"CONT.CAS.(CRL)\",\"CO.PET.\",\"CO.SEC.REF\",\"CRL.A.\",\"CRL.C.REF.\",\"CRL.L.P.\",\"CRL.M.A\",\"CRL.M.B.\",\"CRL.M.C.\",\"CRL.M.(CO.)\",\"CRL.M.I.\",\"CRL.O.\",\"CRL.O.(CO.)\",\"CRL.REF.\",\"CRL.REV.P.\",\"C.R.P.\",\"C.RULE\",\"CS COMM\",\"CS(OS)\",\"CUSAA\",\"CUS.A.C.\",\"CUS.A.R.\",\"DEATH SENTENCE R\",\"EDC\",\"EDR\",\"EFA(OS)\",\"EFA(OS)(COMM)\",\"EL.PET.\",\"ESA (COMM)\",\"ETR\",\"Ex.App.\",\"EX.F.A.\",\"EX.P.\",\"EX.S.A.\",\"FAO\",\"FAO(COMM)\",\"FAO(OS)\",\"FAO (OS)(COMM)\",\"GCAC\",\"GCAR\",\"GTA\",\"GTC\",\"GTR\",\"IA\",\"I.P.A.\",\"ITA\",\"ITC\",\"ITR\",\"ITSA\",\"LA.APP.\",\"LPA\",\"MAC.APP.\",\"MAT.\",\"MAT.APP.\",\"MAT.APP.(F.C.)\",\"MAT.CASE\",\"MAT.REF.\",\"O.A.\",\"OCJA\",\"O.M.P.\",\"O.M.P.(COMM)\",\"OMP(CONT.)\",\"O.M.P.(E)\",\"O.M.P (E)(COMM.)\",\"OMP(ENF.)(COMM.)\",\"O.M.P.(I)\",\"O.M.P. (I) (COMM)\",\"O.M.P. (MISC.)\",\"O.M.P.(MISC.)(COMM.)\",\"O.M.P.(T)\",\"O.M.P.(T)(COMM)\",\"O.REF.\",\"RC.REV.\",\"RC.S.A.\",\"REVIEW PETITION\",\"RFA\",\"RFA (COMM)\",\"RFA(OS)\",\"RFA(OS)(COMM)\",\"RSA\",\"RVPET\",\"SCA\",\"SDR\",\"SERTA\",\"ST.APPL.\",\"ST.REF.\",\"SUR.T.REF.\",\"TEST.CAS.\",\"TR.P.(C.)\",\"TR.P.(C)\",\"TR.P.(CRL.)\",\"VATAPPEAL\",\"W.P.(C)\",\"W.P.(CRL)\",\"WTA\",\"WTC\",\"WTR\"]");


    for (int i = 0; i < caseTypesArray.length(); i++) {
        caseTypeItem = caseTypesArray.getString(i);
        Log.i("test6", caseTypeItem);
        caseTypes.add(caseTypeItem);
        // search key: case type without dots and brackets, in lower case
        String withoutDot=caseTypeItem.replace(".","");
        String withoutDot1=withoutDot.replace("(","");
        String withoutDot2=withoutDot1.replace(")","");
        String small=withoutDot2.toLowerCase();
        searchableCaseTypes.add(small);
    }
}
catch(JSONException e){
    e.printStackTrace();
}
        // Codes are read in the same order as the labels above and handed to the dialog's adapter
        // together with them.
        caseTypeCodes=new ArrayList<>();
        try {
            JSONArray caseTypesCodeArray = new JSONArray("[ \"AAP\", \"ARBACOMM\", \"AA\", \"BA\", \"CAA\", \"CAVC\", \"CCPCO\", \"CCPO\", \"CCPRF\", \"CEAC\", \"CEAR\", \"CHATAC\", \"CHATRF\", \"CMA\", \"CMI\", \"CMM\", \"CO\", \"COA\", \"CAC\", \"CAM\", \"COASB\", \"COEX\", \"CCA\", \"CCP\", \"CRLCC\", \"CP\", \"COSECR\", \"CRLA\", \"CRLCRF\", \"CRLMP\", \"CRLMA\", \"CRLMB\", \"CRLMM\", \"CRLMC\", \"CRLMI\", \"CRLO\", \"CRLOC\", \"CRLRF\", \"CRLR\", \"CR\", \"CRULE\", \"SC\", \"S\", \"CUSAA\", \"CUSAC\", \"CUSAR\", \"DSRF\", \"EDC\", \"EDR\", \"EFAOS\", \"EFAOSCOMM\", \"EP\", \"EFC\", \"ETR\", \"EA\", \"EFA\", \"EX\", \"ESA\", \"FAO\", \"FAC\", \"FAOOS\", \"FAOOSCOMM\", \"GCAC\", \"GCAR\", \"GTA\", \"GTC\", \"GTR\", \"IA\", \"IPA\", \"ITA\", \"ITC\", \"ITR\", \"ITSA\", \"LAA\", \"LPA\", \"MACA\", \"MAT\", \"MATA\", \"MATFC\", \"MATC\", \"MATRF\", \"O.A.\", \"OCJA\", \"OMP\", \"OMPCOMM\", \"OMP(CONT.) \", \"OE\", \"OMPECOMM\", \"OMPENFCOMM\", \"OI\", \"OMPICOMM\", \"OMPMISC\", \"OMPMISCCOMM\", \"OMPT\", \"OMPTCOMM\", \"OREF\", \"RCR\", \"RCSA\", \"REVIEWPET\", \"RFA\", \"RFC\", \"RFAOS\", \"RFAOSCOMM\", \"RSA\", \"RVPET\", \"SCA\", \"SDR\", \"SERTA\", \"STA\", \"STR\", \"SRTRF\", \"PR\", \"TPC\", \"TRPC\", \"TRP\", \"VATAPPEAL\", \"CW\", \"CRLW\", \"WTA\", \"WTC\", \"WTR\"]");
            for (int i = 0; i < caseTypesCodeArray.length(); i++) {
                     caseTypeCodeItem = caseTypesCodeArray.getString(i);
                    Log.i("test6", caseTypeCodeItem);
                    caseTypeCodes.add(caseTypeCodeItem);
                }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int startYear=1968;
        // generating list of years from 1968 up to the current year
        for (int i = startYear; i<=year; i++) {
            // Years are added in ascending order as strings, so the last entry is the current year
            // and the spinner adapter and intent extra can take them as text.
            years.add(Integer.toString(i));

        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Judgements.this, android.R.layout.simple_spinner_item, years);
        // Drop down layout style
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        //Setting the adapter for year spinner//

        yearSpinner.setAdapter(dataAdapter);

        try {
            // The placeholder makes the field non-empty, so validateInput's text check on it
            // passes even with no type chosen; the selectedCaseType check catches that case.
            caseTypeField.setText("----Select Case----");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each tap builds and shows a new selection dialog.
        caseTypeField.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                showCaseTypeDialog();
            }
        });

        //Setting the current year as default selected item in spinner
        yearSpinner.setSelection(years.size()-1);
        // selectedYear is only set by this listener, from the text of the chosen spinner entry.
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               selectedYear =(String)parent.getItemAtPosition(position);
               Log.i("value",selectedYear);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        addCaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset first, because validateInput only ever sets the flag to false; without it
                // one failed attempt would block every later one.
                inputValid=true;
               Boolean isValid =validateInput();
               if (isValid) {
                   caseNumber = caseNumberField.getText().toString();
                   Intent intent = new Intent(Judgements.this, JudgementsDetails.class);
                   intent.putExtra("keyYear", selectedYear);
                   // Holds the code when the choice came through the two-argument
                   // onCaseTypeSelected and the label when it came through the one-argument one.
                   intent.putExtra("keyCase", selectedCaseType);
                   intent.putExtra("keyCaseNumber", caseNumber);
                   intent.putExtra("viewclicked", 0);
                   startActivity(intent);
               }
            }
        });
    }
    /**
     * Runs all three checks without stopping at the first failure, so every empty field gets its
     * error marker or toast in one pass, then returns the shared flag.
     */
    boolean validateInput()
    {
        if(caseTypeField.getText().toString().isEmpty())
        {
            caseTypeField.setError("Check this field");
            inputValid=false;
        }
        if(caseNumberField.getText().toString().isEmpty())
        {
            caseNumberField.setError("Check this field");
            inputValid=false;
        }
        if(selectedCaseType.isEmpty())
        {
            Toast.makeText(Judgements.this, "Select Case Type", Toast.LENGTH_SHORT).show();
            inputValid=false;
        }
        return inputValid;

    }
    /**
     * A new Dialog and adapter are built on each call over the same caseTypes, caseTypeCodes and
     * searchableCaseTypes lists, with this activity passed as the listener that receives the pick.
     * The dialog is stored in caseTypeDialog before any pick can arrive, so the callbacks dismiss
     * this one.
     */
    void showCaseTypeDialog()
    {
        caseTypeDialog=new Dialog(Judgements.this);
        caseTypeDialog.setContentView(R.layout.casetype_dialog);
        // The transparent window background replaces the default dialog background, so only the
        // layout's own drawing shows.
        caseTypeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        caseTypeDialog.show();
        final CaseTypeFilterAdapter caseTypeAdapter=new CaseTypeFilterAdapter(getApplicationContext(),caseTypes,caseTypeCodes,searchableCaseTypes,Judgements.this);
        RecyclerView type_list=(RecyclerView)caseTypeDialog.findViewById(R.id.rvCaseTypes);
        type_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        type_list.setAdapter(caseTypeAdapter);
        EditText caseTypeSearch=(EditText)caseTypeDialog.findViewById(R.id.searchCase);
        caseTypeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke passes the whole current search text to the adapter's filter, so
                // the list follows the text as it is typed or deleted.
                String text = s.toString();
                caseTypeAdapter.filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        caseTypeDialog.show();
    }
    /**
     * The list fields are created before loadCaseTypes runs, because it appends to years and
     * searchableCaseTypes without creating them; caseTypes and caseTypeCodes it creates itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judgements2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Judgements");
        yearSpinner=(Spinner)findViewById(R.id.spinnerYear);
        caseNumberField=(EditText)findViewById(R.id.editTextCaseNumber);
        addCaseButton=(Button)findViewById(R.id.btnAddCase);
        caseTypesList=(RecyclerView)findViewById(R.id.rvCaseTypes);
        caseTypeField=(EditText)findViewById(R.id.edtCaseType);
        closeView=(TextView)findViewById(R.id.close);
        progressDialog=new ProgressDialog(Judgements.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        years=new ArrayList<String>();
        unusedNames=new ArrayList<>();
        unusedList=new ArrayList<>();
        searchableCaseTypes=new ArrayList<>();
        loadCaseTypes();


    }
    /**
     * The action bar's up arrow finishes this activity, returning to the screen that started it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home)
        {
            finish();


        }

        return super.onOptionsItemSelected(item);
    }

}
