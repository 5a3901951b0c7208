/*
 * Collects a year, a case type and a case number from the user and hands them to
 * CaseStatusDetails. initViews, called from onCreate after the layout is set, fills two spinners
 * from hard-coded lists and records each selection in fields through listeners. The type spinner
 * displays entries from typeLabels, but the value kept is the entry at the same index in
 * typeCodes, so the two lists must stay the same length and order. The add button checks that a
 * case number was typed, then starts CaseStatusDetails with the chosen values and finishes this
 * activity.
 */
package com.solteto.dhcba.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.solteto.dhcba.R;

import java.util.ArrayList;

public class CasesStatus extends AppCompatActivity
{
    Spinner yearSpinner,typeSpinner;

    EditText caseNumberInput,fileNumberInput;

    Button addCaseButton;

    /**
     * typeLabels and typeCodes are parallel lists: entry i of one belongs with entry i of the
     * other, and years backs the year spinner.
     */
    ArrayList<String> years,typeLabels,typeCodes,pendingItems,reservedItems;

    /**
     * These hold the latest spinner choices. Only the selection listeners in initViews write them,
     * and the add button reads them.
     */
    String selectedYear,selectedTypeCode;

    /**
     * These hold the text of the two input boxes, captured on each press of the add button.
     */
    String caseNumber,fileNumber;

    ProgressDialog progressDialog;

    int yearIndex=0,maxLength=70;

    /**
     * This must run after setContentView, because every findViewById here looks up views in the
     * activity_cases_status layout. Called earlier, the lookups would return null and the later
     * setAdapter and listener calls would throw.
     */
    void initViews()
    {
        yearSpinner=(Spinner) findViewById(R.id.spinnerYear);

        typeSpinner=(Spinner) findViewById(R.id.spinnerType);

        caseNumberInput=(EditText) findViewById(R.id.editTextCaseNumber);

        fileNumberInput=(EditText) findViewById(R.id.editTextFileNumber);

        addCaseButton=(Button) findViewById(R.id.btnAddCase);

        progressDialog=new ProgressDialog(CasesStatus.this);
        progressDialog.setMessage("Please Wait..");
        // With setCancelable(false), Back presses and outside taps do not close the dialog, so it
        // can only be dismissed from code.
        progressDialog.setCancelable(false);


        // YEAR ARRAY

        years =new ArrayList<>();


        //CASE TYPE ARRAY

        typeLabels =new ArrayList<>();

        //CASE CODE  ARRAY

        typeCodes =new ArrayList<>();

        pendingItems =new ArrayList<String>();

        reservedItems =new ArrayList<String>();



        // YEAR SPINNER

        years.add("2017");
        // The years run in descending order, so the first spinner position is the newest year and
        // the last position is the oldest.
        years.add("2016");
        years.add("2015");
        years.add("2014");
        years.add("2013");
        years.add("2012");
        years.add("2011");
        years.add("2010");
        years.add("2009");
        years.add("2008");
        years.add("2007");
        years.add("2006");
        years.add("2005");
        years.add("2004");
        years.add("2003");
        years.add("2002");
        years.add("2001");
        years.add("2000");
        years.add("1999");
        years.add("1998");
        years.add("1997");
        years.add("1996");
        years.add("1995");
        years.add("1994");
        years.add("1993");
        years.add("1992");
        years.add("1991");
        years.add("1990");
        years.add("1989");
        years.add("1988");
        years.add("1987");
        years.add("1986");
        years.add("1985");
        years.add("1984");
        years.add("1983");
        years.add("1982");
        years.add("1981");
        years.add("1980");
        years.add("1979");
        years.add("1978");
        years.add("1977");
        years.add("1976");
        years.add("1975");
        years.add("1974");
        years.add("1973");
        years.add("1972");
        years.add("1971");
        years.add("1970");
        years.add("1969");
        years.add("1968");
        years.add("1967");
        years.add("1966");
        years.add("1965");
        years.add("1964");
        years.add("1963");
        years.add("1962");
        years.add("1961");
        years.add("1960");
        years.add("1959");
        years.add("1958");
        years.add("1957");
        years.add("1956");
        years.add("1955");
        years.add("1954");
        years.add("1953");
        years.add("1952");
        years.add("1951");
        years.add("1950");


        // The ArrayAdapter shows each String with simple_spinner_item in the closed spinner. The
        // next line sets the row layout used when the list drops down.
        ArrayAdapter<String> yearAdapter=new ArrayAdapter<String>(CasesStatus.this,android.R.layout.simple_spinner_item,years);

        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // When the spinner is laid out, it reports its initial selection, position 0, to the
        // listener set further down. This fills selectedYear even if the user never opens the
        // spinner.
        yearSpinner.setAdapter(yearAdapter);

        // CASE TYPE SPINNER

        typeLabels.add("ARB. A. (COMM.) - [ARB]");
        // Each label is the text shown in the type spinner. The bracketed part is only for
        // display, because the value sent comes from typeCodes and is never parsed out of this
        // string. Repeated labels stay as separate rows, since removing one would shift every
        // later index out of line with typeCodes.
        typeLabels.add("ARB.A. - [AAP]");
        typeLabels.add("ARB.P. - [AA]");
        typeLabels.add("AW - [AW]");
        typeLabels.add("BAIL APPLN. - [BAILA]");
        typeLabels.add("C.O. - [XOBJ]");
        typeLabels.add("C.O. - [CO]");
        typeLabels.add("C.R.P. - [CR]");
        typeLabels.add("C.REF.(O) - [CRO]");
        typeLabels.add("C.RULE - [CRULE]");
        typeLabels.add("CA - [CAV]");
        typeLabels.add("CA - [CAA]");
        typeLabels.add("CA - [CAA]");
        typeLabels.add("CAVEAT(CO.) - [CAVE]");
        typeLabels.add("CC - [CC]");
        typeLabels.add("CC(ARB.) - [CCR]");
        typeLabels.add("CCP(CO.) - [CCPCO]");
        typeLabels.add("CCP(O) - [CCPO]");
        typeLabels.add("CCP(REF) - [CCPRF]");
        typeLabels.add("CEAC - [CEAC]");
        typeLabels.add("CEAR - [CEAR]");
        typeLabels.add("CF - [CF]");
        typeLabels.add("CHAT.A.C. - [CHAC]");
        typeLabels.add("CHAT.A.REF - [CHAR]");
        typeLabels.add("CM APPL. - [CM2]");
        typeLabels.add("CM APPL. - [CM1]");
        typeLabels.add("CM(M) - [CMM]");
        typeLabels.add("CMI - [CMI]");
        typeLabels.add("CMI - [CMI]");
        typeLabels.add("CO.A(SB) - [COASB]");
        typeLabels.add("CO.A(SB) - [CO.A]");
        typeLabels.add("CO.APP. - [COA]");
        typeLabels.add("CO.APPL. - [CA]");
        typeLabels.add("CO.APPL.(C) - [CA(C)]");
        typeLabels.add("CO.APPL.(M) - [CA(M)]");
        typeLabels.add("CO.EX. - [CO.EX]");
        typeLabels.add("CO.PET. - [CP]");
        typeLabels.add("CONT.APP.(C) - [CCA]");
        typeLabels.add("CONT.CAS(C) - [CCP]");
        typeLabels.add("CONT.CAS.(CRL) - [CRLCP]");
        typeLabels.add("CRL.A. - [CRLA]");
        typeLabels.add("CRL.C.REF. - [CRLCR]");
        typeLabels.add("CRL.L.P. - [CRLMP]");
        typeLabels.add("CRL.L.P. - [CRLMA]");
        typeLabels.add("CRL.M.(BAIL) - [CRLMB]");
        typeLabels.add("CRL.M.(CO.) - [CRLMC]");
        typeLabels.add("CRL.M.A. - [CRLM]");
        typeLabels.add("CRL.M.C. - [CRLMM]");
        typeLabels.add("CRL.M.I. - [CRLMI]");
        typeLabels.add("CRL.O. - [CRLO]");
        typeLabels.add("CRL.O.(CO.) - [CRLOC]");
        typeLabels.add("CRL.REF. - [CRLRF]");
        typeLabels.add("CRL.REV.P. - [CRLR]");
        typeLabels.add("CS(COMM) - [SC]");
        typeLabels.add("CS(OS) - [S]");
        typeLabels.add("CS(OS) GP - [SG]");
        typeLabels.add("CUS.A.C. - [CUSAC]");
        typeLabels.add("CUS.A.R. - [CUSAR]");
        typeLabels.add("CUSAA - [CUSAA]");
        typeLabels.add("CUSTOM A. - [CUSA]");
        typeLabels.add("DEATH SENTENCE REF. - [MREF]");
        typeLabels.add("DEATH SENTENCE REF. - [DSRF]");
        typeLabels.add("EDA - [EDA]");
        typeLabels.add("EDC - [EDC]");
        typeLabels.add("EDR - [EDR]");
        typeLabels.add("EFA(OS) - [EFAOS]");
        typeLabels.add("EL.PET. - [EP]");
        typeLabels.add("ETR - [ETR]");
        typeLabels.add("EX.APPL.(OS) - [EA]");
        typeLabels.add("EX.F.A. - [EFA]");
        typeLabels.add("EX.P. - [EX]");
        typeLabels.add("EX.S.A. - [ESA]");
        typeLabels.add("FAO - [FAO]");
        typeLabels.add("FAO(OS) - [FAOOS]");
        typeLabels.add("FAO(OS) (COMM) - [FAC]");
        typeLabels.add("GCAC - [GCAC]");
        typeLabels.add("GCAR - [GCAR]");
        typeLabels.add("GTA - [GTA]");
        typeLabels.add("GTC - [GTC]");
        typeLabels.add("GTR - [GTR]");
        typeLabels.add("I.A. - [IA]");
        typeLabels.add("I.P.A. - [IPA]");
        typeLabels.add("ITA - [ITA]");
        typeLabels.add("ITC - [ITC]");
        typeLabels.add("ITR - [ITR]");
        typeLabels.add("ITSA - [ITSA]");
        typeLabels.add("LA.APP. - [LAA]");
        typeLabels.add("LPA - [LPA]");
        typeLabels.add("MAC.APP. - [MACA]");
        typeLabels.add("MAT. - [MAT]");
        typeLabels.add("MAT.APP. - [MATA]");
        typeLabels.add("MAT.APP.(F.C.) - [MATFC]");
        typeLabels.add("MAT.CASE - [MATC]");
        typeLabels.add("MAT.REF. - [MATR]");
        typeLabels.add("NA - [NA]");
        typeLabels.add("O.A. - [OAA]");
        typeLabels.add("O.A. - [OA]");
        typeLabels.add("O.M.P. - [OMP]");
        typeLabels.add("O.M.P. (COMM) - [OMC]");
        typeLabels.add("O.M.P. (E) (COMM.) - [OME]");
        typeLabels.add("O.M.P. (J) (COMM.) - [OMJ]");
        typeLabels.add("O.M.P. (MISC.) - [OMM]");
        typeLabels.add("O.M.P. (T) (COMM.) - [OMT]");
        typeLabels.add("O.M.P.(E) - [OE]");
        typeLabels.add("O.M.P.(EFA)(COMM.) - [OMA]");
        typeLabels.add("O.M.P.(I) - [OI]");
        typeLabels.add("O.M.P.(I) (COMM.) - [OMI]");
        typeLabels.add("O.M.P.(MISC.)(COMM.) - [OMMC]");
        typeLabels.add("O.M.P.(T) - [OMPT]");
        typeLabels.add("O.REF. - [OREF]");
        typeLabels.add("O.REF. - [CRF]");
        typeLabels.add("OBJ. IN SUIT - [OBJ]");
        typeLabels.add("OCJA - [OCJA]");
        typeLabels.add("OD - [OD]");
        typeLabels.add("OLR - [OLR]");
        typeLabels.add("OMP (ENF.) (COMM.) - [OMF]");
        typeLabels.add("R.A. - [RA]");
        typeLabels.add("RC.REV. - [RCR]");
        typeLabels.add("RC.S.A. - [SAO]");
        typeLabels.add("RC.S.A. - [RCSA]");
        typeLabels.add("REVIEW PET. - [RP]");
        typeLabels.add("RFA - [RFA]");
        typeLabels.add("RFA(OS) - [RFAOS]");
        typeLabels.add("RFA(OS)(COMM) - [RFC]");
        typeLabels.add("RSA - [RSA]");
        typeLabels.add("SCA - [SCA]");
        typeLabels.add("SDR - [SDR]");
        typeLabels.add("SERTA - [SERTA]");
        typeLabels.add("ST.APPL. - [STA]");
        typeLabels.add("ST.APPL. - [STC]");
        typeLabels.add("ST.REF. - [STR]");
        typeLabels.add("STC - [STC]");
        typeLabels.add("SUR.T.REF. - [SRTR]");
        typeLabels.add("TEST.CAS. - [PR]");
        typeLabels.add("TR.P.(C) - [TRP]");
        typeLabels.add("TR.P.(C) - [TPC]");
        typeLabels.add("TR.P.(CRL.) - [TPCRL]");
        typeLabels.add("VAT APPEAL - [VATA]");
        typeLabels.add("W.P.(C) - [CW]");
        typeLabels.add("W.P.(CRL) - [CRLW]");
        typeLabels.add("WTA - [WTA]");
        typeLabels.add("WTC - [WTC]");
        typeLabels.add("WTR - [WTR]");

        // typeCodes must hold one entry per label in the same order, and each entry is the label's
        // text before " - ". For example, the third label "ARB.P. - [AA]" at index 2 maps to
        // "ARB.P.".
        typeCodes.add("ARB. A. (COMM.)");
        typeCodes.add("ARB.A.");
        typeCodes.add("ARB.P.");
        typeCodes.add("AW");
        typeCodes.add("BAIL APPLN.");
        typeCodes.add("C.O.");
        typeCodes.add("C.O.");
        typeCodes.add("C.R.P.");
        typeCodes.add("C.REF.(O)");
        typeCodes.add("C.RULE");
        typeCodes.add("CA");
        typeCodes.add("CA");
        typeCodes.add("CA");
        typeCodes.add("CAVEAT(CO.)");
        typeCodes.add("CC");
        typeCodes.add("CC(ARB.)");
        typeCodes.add("CCP(CO.)");
        typeCodes.add("CCP(O)");
        typeCodes.add("CCP(REF)");
        typeCodes.add("CEAC");
        typeCodes.add("CEAR");
        typeCodes.add("CF");
        typeCodes.add("CHAT.A.C.");
        typeCodes.add("CHAT.A.REF");
        typeCodes.add("CM APPL.");
        typeCodes.add("CM APPL.");
        typeCodes.add("CM(M)");
        typeCodes.add("CMI");
        typeCodes.add("CMI");
        typeCodes.add("CO.A(SB)");
        typeCodes.add("CO.A(SB)");
        typeCodes.add("CO.APP.");
        typeCodes.add("CO.APPL.");
        typeCodes.add("CO.APPL.(C)");
        typeCodes.add("CO.APPL.(M)");
        typeCodes.add("CO.EX.");
        typeCodes.add("CO.PET.");
        typeCodes.add("CONT.APP.(C)");
        typeCodes.add("CONT.CAS(C)");
        typeCodes.add("CONT.CAS.(CRL)");
        typeCodes.add("CRL.A.");
        typeCodes.add("CRL.C.REF.");
        typeCodes.add("CRL.L.P.");
        typeCodes.add("CRL.L.P.");
        typeCodes.add("CRL.M.(BAIL)");
        typeCodes.add("CRL.M.(CO.)");
        typeCodes.add("CRL.M.A.");
        typeCodes.add("CRL.M.C.");
        typeCodes.add("CRL.M.I.");
        typeCodes.add("CRL.O.");
        typeCodes.add("CRL.O.(CO.)");
        typeCodes.add("CRL.REF.");
        typeCodes.add("CRL.REV.P.");
        typeCodes.add("CS(COMM)");
        typeCodes.add("CS(OS)");
        typeCodes.add("CS(OS) GP");
        typeCodes.add("CUS.A.C.");
        typeCodes.add("CUS.A.R.");
        typeCodes.add("CUSAA");
        typeCodes.add("CUSTOM A.");
        typeCodes.add("DEATH SENTENCE REF.");
        typeCodes.add("DEATH SENTENCE REF.");
        typeCodes.add("EDA");
        typeCodes.add("EDC");
        typeCodes.add("EDR");
        typeCodes.add("EFA(OS)");
        typeCodes.add("EL.PET.");
        typeCodes.add("ETR");
        typeCodes.add("EX.APPL.(OS)");
        typeCodes.add("EX.F.A.");
        typeCodes.add("EX.P.");
        typeCodes.add("EX.S.A.");
        typeCodes.add("FAO");
        typeCodes.add("FAO(OS)");
        typeCodes.add("FAO(OS) (COMM)");
        typeCodes.add("GCAC");
        typeCodes.add("GCAR");
        typeCodes.add("GTA");
        typeCodes.add("GTC");
        typeCodes.add("GTR");
        typeCodes.add("I.A.");
        typeCodes.add("I.P.A.");
        typeCodes.add("ITA");
        typeCodes.add("ITC");
        typeCodes.add("ITR");
        typeCodes.add("ITSA");
        typeCodes.add("LA.APP.");
        typeCodes.add("LPA");
        typeCodes.add("MAC.APP.");
        typeCodes.add("MAT.");
        typeCodes.add("MAT.APP.");
        typeCodes.add("MAT.APP.(F.C.)");
        typeCodes.add("MAT.CASE");
        typeCodes.add("MAT.REF.");
        typeCodes.add("NA");
        // Rows that differ only in their bracketed part, such as the two "O.A." rows here, send
        // the same code, so that difference never reaches CaseStatusDetails.
        typeCodes.add("O.A.");
        typeCodes.add("O.A.");
        typeCodes.add("O.M.P.");
        typeCodes.add("O.M.P. (COMM)");
        typeCodes.add("O.M.P. (E) (COMM.)");
        typeCodes.add("O.M.P. (J) (COMM.)");
        typeCodes.add("O.M.P. (MISC.)");
        typeCodes.add("O.M.P. (T) (COMM.)");
        typeCodes.add("O.M.P.(E)");
        typeCodes.add("O.M.P.(EFA)(COMM.)");
        typeCodes.add("O.M.P.(I)");
        typeCodes.add("O.M.P.(I) (COMM.)");
        typeCodes.add("O.M.P.(MISC.)(COMM.)");
        typeCodes.add("O.M.P.(T)");
        typeCodes.add("O.REF.");
        typeCodes.add("O.REF.");
        typeCodes.add("OBJ. IN SUIT");
        typeCodes.add("OCJA");
        typeCodes.add("OD");
        typeCodes.add("OLR");
        typeCodes.add("OMP (ENF.) (COMM.)");
        typeCodes.add("R.A.");
        typeCodes.add("RC.REV.");
        typeCodes.add("RC.S.A.");
        typeCodes.add("RC.S.A.");
        typeCodes.add("REVIEW PET.");
        typeCodes.add("RFA");
        typeCodes.add("RFA(OS)");
        typeCodes.add("RFA(OS)(COMM)");
        typeCodes.add("RSA");
        typeCodes.add("SCA");
        typeCodes.add("SDR");
        typeCodes.add("SERTA");
        typeCodes.add("ST.APPL.");
        typeCodes.add("ST.APPL.");
        typeCodes.add("ST.REF.");
        typeCodes.add("STC");
        typeCodes.add("SUR.T.REF.");
        typeCodes.add("TEST.CAS.");
        typeCodes.add("TR.P.(C)");
        typeCodes.add("TR.P.(C)");
        typeCodes.add("TR.P.(CRL.)");
        typeCodes.add("VAT APPEAL");
        typeCodes.add("W.P.(C)");
        typeCodes.add("W.P.(CRL)");
        typeCodes.add("WTA");
        typeCodes.add("WTC");
        typeCodes.add("WTR");

        // The adapter reads typeLabels for display, and onItemSelected receives a position into
        // this same list, which is then used to index typeCodes.
        ArrayAdapter<String> typeAdapter=new ArrayAdapter<String>(CasesStatus.this,android.R.layout.simple_spinner_item, typeLabels);

        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        typeSpinner.setAdapter(typeAdapter);

        // Only the position is used, not the selected label text, which is why the two lists must
        // line up index for index.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Position i is valid in typeCodes only while both lists have equal length; a
                // shorter typeCodes would throw IndexOutOfBoundsException here. For example,
                // picking "CS(OS) - [S]" stores "CS(OS)".
                selectedTypeCode= typeCodes.get(i);
            }
            // This keeps selectedTypeCode at its last stored value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView){}
        });

        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The string is taken straight from the adapter, so the year sent is exactly the
                // text the spinner shows.
                selectedYear=(String)adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        addCaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the case number is required. An empty string shows the field error and
                // returns before any activity is started.
                caseNumber= caseNumberInput.getText().toString();

                if(caseNumber.isEmpty())
                {
                    // setError puts the message on the field itself, and the return keeps the user
                    // on this form to correct it.
                    caseNumberInput.setError("Fill in the required data");
                    return;
                }
                else
                {
                    // The file number is read only after the case number has passed the empty
                    // check.
                    fileNumber=fileNumberInput.getText().toString();
                }

                // selectedYear and selectedTypeCode hold whatever the listeners last stored. If no
                // selection callback has run yet, they are still null and go into the intent as
                // null extras.
                Intent intent = new Intent(CasesStatus.this, CaseStatusDetails.class);

                intent.putExtra("keyYear",selectedYear);
                // "keyCase" carries the type code and "keyCaseNumber" the typed number. These are
                // the same keys CaseStatusMain uses when opening a saved case.
                intent.putExtra("keyCase",selectedTypeCode);
                intent.putExtra("keyCaseNumber", caseNumber);
                // viewclicked is 1 here, as in CaseStatusMain's View action, so CaseStatusDetails
                // gets the same flag from both entry points.
                intent.putExtra("viewclicked",1);

                startActivity(intent);
                // Finishing removes this form from the back stack, so Back from the details screen
                // does not return to it.
                CasesStatus.this.finish();
            }
        });

    }

    /**
     * This only delegates to the default behaviour, which finishes the activity.
     */
    @Override
    public void onBackPressed()
    {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cases_status);
        // No toolbar is installed in this class, so this line relies on the activity's theme
        // supplying an action bar. Without one, getSupportActionBar returns null and this line
        // throws NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // initViews is called after setContentView so that its lookups find this layout's views.
        initViews();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes the form without starting CaseStatusDetails, so nothing
                // typed or selected is passed on.
                finish();
                break;

            default:
                break;
        }
        // This runs after finish() for every item, so the home case still passes through to the
        // default handling.
        return super.onOptionsItemSelected(item);
    }

}
