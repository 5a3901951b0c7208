/*
 * Collects the details for a certified copy request: a case type chosen from a searchable dialog,
 * a typed case number and a year from a spinner. It then opens CeritifiedCopyDetails with them as
 * extras. onCreate binds the views and allocates the lists, then calls populateForm, which fills
 * the years, builds the case type names, codes and search keys from two inline JSON arrays, and
 * wires the listeners. The dialog's adapter reports the choice through CaseTypeSelectListener,
 * which records it in selectedCaseType, and validateForm checks all three inputs before the
 * details screen starts.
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
import android.widget.Toast;

import com.solteto.dhcba.CeritifiedCopyDetails;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.CaseTypeFilterAdapter;
import com.solteto.dhcba.listener.CaseTypeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

public class CertifiedCopy extends AppCompatActivity implements CaseTypeSelectListener {
    EditText caseTypeField, caseNumberField;
    Spinner yearSpinner;
    Button addCaseButton;
    Dialog caseTypeDialog;

    ProgressDialog progressDialog;

    ArrayList<String> years;
    ArrayList<String> pendingCases, caseNumbers, caseTypeLabels;

    /**
     * selectedYear and selectedCaseType are set by the spinner and dialog callbacks; the submit
     * button reads them as they stand when pressed.
     */
    String selectedYear, caseNumber, selectedCaseCode, caseTypeEntry, caseCode;
    ArrayList<String> selectedCases;
    ArrayList<String> caseTypeNames, caseCodes, caseSearchKeys;

    int selectedIndex = 0;
    /**
     * Kept as a field, so it must be reset to true before each validateForm call or an earlier
     * failure would stick.
     */
    Boolean valid = true;
    /**
     * Starts empty, which validateForm treats as no case type chosen.
     */
    String selectedCaseType = "";

    @Override
    public void onCaseTypeSelected(String caseType) {
        Log.i("testcases", caseType);
        caseTypeDialog.dismiss();
        caseTypeField.setText(caseType);
        selectedCaseType = caseType;
    }

    @Override
    public void onCaseTypeSelected(String name, String code) {
        Log.i("testcases", name);
        caseTypeDialog.dismiss();
        selectedCaseCode = code;
        caseTypeField.setText(name);
        selectedCaseType = code;
    }

    void populateForm() {
        // The year list runs from 1968 up to and including the current year, currentYear - 1967
        // entries in all. This method appends, so calling it twice would duplicate them.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        for (int i = 1968; i <= currentYear; i++)
            years.add(Integer.toString(i));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(CertifiedCopy.this,
                android.R.layout.simple_spinner_item, years);


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        yearSpinner.setAdapter(adapter);
        // Reassigned here, replacing the list made in onCreate, whereas caseSearchKeys is only
        // appended to and must already exist.
        caseTypeNames = new ArrayList<>();
        JSONArray jsonCaseName = null;
        try {
            // The names here and the codes parsed below are built in the same order and passed
            // together to the dialog adapter as separate lists.
            jsonCaseName = new JSONArray("[\"ARB.A.\",\"ARB. A. (COMM.)\",\"ARB.P.\",\"BAIL APPLN.\",\"CA\",\"CAVEAT(CO.)\",\"CCP(CO.)\",\"CCP(O)\",\"CCP(REF)\",\"CEAC\",\"CEAR\",\"CHAT.A.C.\",\"CHAT.A.REF\",\"C.M.APPL.\",\"CMI\",\"CM(M)\",\"C.O.\",\"CO.APP.\",\"CO.APPL.(C)\",\"CO.APPL.(M)\",\"CO.A(SB)\",\"CO.EX.\",\"CONT.APP.(C)\",\"CONT.CAS(C)\",\"CONT.CAS.(CRL)\",\"CO.PET.\",\"CO.SEC.REF\",\"CRL.A.\",\"CRL.C.REF.\",\"CRL.L.P.\",\"CRL.M.A\",\"CRL.M.B.\",\"CRL.M.C.\",\"CRL.M.(CO.)\",\"CRL.M.I.\",\"CRL.O.\",\"CRL.O.(CO.)\",\"CRL.REF.\",\"CRL.REV.P.\",\"C.R.P.\",\"C.RULE\",\"CS COMM\",\"CS(OS)\",\"CUSAA\",\"CUS.A.C.\",\"CUS.A.R.\",\"DEATH SENTENCE R\",\"EDC\",\"EDR\",\"EFA(OS)\",\"EFA(OS)(COMM)\",\"EL.PET.\",\"ESA (COMM)\",\"ETR\",\"Ex.App.\",\"EX.F.A.\",\"EX.P.\",\"EX.S.A.\",\"FAO\",\"FAO(COMM)\",\"FAO(OS)\",\"FAO (OS)(COMM)\",\"GCAC\",\"GCAR\",\"GTA\",\"GTC\",\"GTR\",\"IA\",\"I.P.A.\",\"ITA\",\"ITC\",\"ITR\",\"ITSA\",\"LA.APP.\",\"LPA\",\"MAC.APP.\",\"MAT.\",\"MAT.APP.\",\"MAT.APP.(F.C.)\",\"MAT.CASE\",\"MAT.REF.\",\"O.A.\",\"OCJA\",\"O.M.P.\",\"O.M.P.(COMM)\",\"OMP(CONT.)\",\"O.M.P.(E)\",\"O.M.P (E)(COMM.)\",\"OMP(ENF.)(COMM.)\",\"O.M.P.(I)\",\"O.M.P. (I) (COMM)\",\"O.M.P. (MISC.)\",\"O.M.P.(MISC.)(COMM.)\",\"O.M.P.(T)\",\"O.M.P.(T)(COMM)\",\"O.REF.\",\"RC.REV.\",\"RC.S.A.\",\"REVIEW PETITION\",\"RFA\",\"RFA (COMM)\",\"RFA(OS)\",\"RFA(OS)(COMM)\",\"RSA\",\"RVPET\",\"SCA\",\"SDR\",\"SERTA\",\"ST.APPL.\",\"ST.REF.\",\"SUR.T.REF.\",\"TEST.CAS.\",\"TR.P.(C.)\",\"TR.P.(C)\",\"TR.P.(CRL.)\",\"VATAPPEAL\",\"W.P.(C)\",\"W.P.(CRL)\",\"WTA\",\"WTC\",\"WTR\"]");
            for (int i = 0; i < jsonCaseName.length(); i++) {
                caseTypeEntry = jsonCaseName.getString(i);
                Log.i("test6", caseTypeEntry);
                caseTypeNames.add(caseTypeEntry);
                // The search key removes dots and parentheses and lowercases, e.g. "A.B.(C)"
                // becomes "abc", giving a punctuation-free form alongside each name.
                caseSearchKeys.add(caseTypeEntry.replace(".", "").replace("(", "").replace(")", "").toLowerCase());
            }

        } catch (JSONException e) {
            // If parsing fails, the lists stay empty or partly filled and the error is only
            // printed.
            e.printStackTrace();
        }

        caseCodes = new ArrayList<>();
        JSONArray jsonCaseCode = null;
        try {
            jsonCaseCode = new JSONArray("[ \"AAP\", \"ARBACOMM\", \"AA\", \"BA\", \"CAA\", \"CAVC\", \"CCPCO\", \"CCPO\", \"CCPRF\", \"CEAC\", \"CEAR\", \"CHATAC\", \"CHATRF\", \"CMA\", \"CMI\", \"CMM\", \"CO\", \"COA\", \"CAC\", \"CAM\", \"COASB\", \"COEX\", \"CCA\", \"CCP\", \"CRLCC\", \"CP\", \"COSECR\", \"CRLA\", \"CRLCRF\", \"CRLMP\", \"CRLMA\", \"CRLMB\", \"CRLMM\", \"CRLMC\", \"CRLMI\", \"CRLO\", \"CRLOC\", \"CRLRF\", \"CRLR\", \"CR\", \"CRULE\", \"SC\", \"S\", \"CUSAA\", \"CUSAC\", \"CUSAR\", \"DSRF\", \"EDC\", \"EDR\", \"EFAOS\", \"EFAOSCOMM\", \"EP\", \"EFC\", \"ETR\", \"EA\", \"EFA\", \"EX\", \"ESA\", \"FAO\", \"FAC\", \"FAOOS\", \"FAOOSCOMM\", \"GCAC\", \"GCAR\", \"GTA\", \"GTC\", \"GTR\", \"IA\", \"IPA\", \"ITA\", \"ITC\", \"ITR\", \"ITSA\", \"LAA\", \"LPA\", \"MACA\", \"MAT\", \"MATA\", \"MATFC\", \"MATC\", \"MATRF\", \"O.A.\", \"OCJA\", \"OMP\", \"OMPCOMM\", \"OMP(CONT.) \", \"OE\", \"OMPECOMM\", \"OMPENFCOMM\", \"OI\", \"OMPICOMM\", \"OMPMISC\", \"OMPMISCCOMM\", \"OMPT\", \"OMPTCOMM\", \"OREF\", \"RCR\", \"RCSA\", \"REVIEWPET\", \"RFA\", \"RFC\", \"RFAOS\", \"RFAOSCOMM\", \"RSA\", \"RVPET\", \"SCA\", \"SDR\", \"SERTA\", \"STA\", \"STR\", \"SRTRF\", \"PR\", \"TPC\", \"TRPC\", \"TRP\", \"VATAPPEAL\", \"CW\", \"CRLW\", \"WTA\", \"WTC\", \"WTR\"]");
            for (int i = 0; i < jsonCaseCode.length(); i++) {
                caseCode = jsonCaseCode.getString(i);
                Log.i("test7", caseCode);
                caseCodes.add(caseCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // With this placeholder the field is never empty in normal use, so the
            // selectedCaseType check in validateForm is what detects a missing choice.
            caseTypeField.setText("----Select Case----");

        } catch (Exception e) {
            e.printStackTrace();
        }


        // A tap on the field opens the case type picker.
        caseTypeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCaseTypeDialog();
            }
        });


        // Selects the last entry, the current year, as the default.
        yearSpinner.setSelection(years.size() - 1);

        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its initial selection, so selectedYear is filled
                // without the user touching it.
                selectedYear = (String) parent.getItemAtPosition(position);
                Log.i("value", selectedYear);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        addCaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before validation; see the valid field.
                valid = true;

                // The three values are packed as extras under keyYear, strArrCaseValue and
                // keyCaseNumber only when every check passes.
                if (validateForm()) {
                    caseNumber = caseNumberField.getText().toString();

                    Intent intent = new Intent(CertifiedCopy.this, CeritifiedCopyDetails.class);

                    intent.putExtra("keyYear", selectedYear);
                    intent.putExtra("strArrCaseValue", selectedCaseType);
                    intent.putExtra("keyCaseNumber", caseNumber);

                    startActivity(intent);
                }
            }

        });
    }

    /**
     * Runs every check rather than stopping at the first, so each empty field gets its own error.
     * It only clears valid and never sets it, relying on the caller's reset.
     */
    boolean validateForm() {
        if (caseTypeField.getText().toString().isEmpty()) {
            caseTypeField.setError("Check this field");
            valid = false;
        }
        if (caseNumberField.getText().toString().isEmpty()) {
            caseNumberField.setError("Check this field");
            valid = false;
        }
        if (selectedCaseType.isEmpty()) {
            Toast.makeText(CertifiedCopy.this, "Select Case Type", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    /**
     * Builds a fresh dialog and adapter on every tap over the shared name, code and key lists.
     * This activity is the listener that receives the choice and dismisses caseTypeDialog.
     */
    void showCaseTypeDialog() {
        caseTypeDialog = new Dialog(CertifiedCopy.this);
        caseTypeDialog.setContentView(R.layout.casetype_dialog);
        // A transparent window background lets the layout's own background define the dialog's
        // look.
        caseTypeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        caseTypeDialog.show();
        final CaseTypeFilterAdapter adapter = new CaseTypeFilterAdapter(getApplicationContext(), caseTypeNames, caseCodes, caseSearchKeys, CertifiedCopy.this);
        RecyclerView rvCaseType = (RecyclerView) caseTypeDialog.findViewById(R.id.rvCaseTypes);
        rvCaseType.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvCaseType.setAdapter(adapter);

        EditText search = (EditText) caseTypeDialog.findViewById(R.id.searchCase);
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-filters the list with the full current text.
                adapter.filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
        setContentView(R.layout.activity_certified_copy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Certified Copies");
        yearSpinner = (Spinner) findViewById(R.id.spinnerYear);
        caseNumberField = (EditText) findViewById(R.id.editTextCaseNumber);

        // All lists are allocated here before populateForm, which appends to years and
        // caseSearchKeys and would fail on null.
        caseTypeLabels = new ArrayList<>();
        years = new ArrayList<>();
        addCaseButton = (Button) findViewById(R.id.btnAddCase);

        caseTypeField = (EditText) findViewById(R.id.edtCaseType);
        selectedCases = new ArrayList<>();

        caseTypeNames = new ArrayList<>();
        caseCodes = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);

        years = new ArrayList<>();
        pendingCases = new ArrayList<>();
        caseNumbers = new ArrayList<>();
        caseSearchKeys = new ArrayList<>();

        populateForm();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
