/*
 * Shows the case records stored by CaseStatusDbHelper as a list and lets the user either delete
 * one or open it in CaseStatusDetails. onCreate reads the records once. When there are none, it
 * only reveals the empty-state text and wires no row clicks. Tapping a row opens a dialog whose
 * buttons act on the record at that position: Delete removes it from the database and the adapter,
 * and View passes its year, type and case number as intent extras. The floating button and the
 * View action both finish this activity after starting the next one, so the list is rebuilt from
 * the database whenever this screen is started again.
 */
package com.solteto.dhcba.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solteto.dhcba.R;
import com.solteto.dhcba.Class.CaseStatusDbHelper;
import com.solteto.dhcba.adapter.CaseStatusAdapter2;
import com.solteto.dhcba.model.CaseStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CaseStatusMain extends AppCompatActivity
{
    private ListView caseListView;

    ArrayList<String> caseTitles;

    ArrayList<String> fileNames;

    private ArrayList<CaseStatus> caseList;

    private CaseStatusAdapter2 caseAdapter;

    private Toolbar toolbar;

    private FloatingActionButton addCaseButton;

    private CaseStatusDbHelper caseRepository;

    AlertDialog.Builder dialogBuilder;

    private TextView noCaseText;

    CaseStatus selectedCase;

    List<CaseStatus> cases;

    private LinkedHashMap<Integer,Integer> positionMap=new LinkedHashMap<Integer, Integer>();

    String selectedCaseNumber,selectedType,selectedYear;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_status_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because the line before installed it
        // as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        caseRepository=new CaseStatusDbHelper(CaseStatusMain.this);

        caseListView = (ListView) findViewById( R.id.listView);

        caseTitles = new ArrayList<>();

        fileNames = new ArrayList<>();

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);

        addCaseButton=(FloatingActionButton) findViewById(R.id.floatingButtonAddCase);

        caseList=new ArrayList<>();

        noCaseText = (TextView)findViewById(R.id.no_case_text);

        dialogBuilder =new AlertDialog.Builder(CaseStatusMain.this);

        // The records are read a single time here, and the only later change to them is made by
        // the Delete action below.
        cases=caseRepository.getCaseStatuses();

        Log.i("size", "" + cases.size());

        if (!cases.isEmpty()) {

            // The cast needs getCaseStatuses to return an ArrayList at runtime, since any other
            // List type throws ClassCastException. The adapter gets the same list object that the
            // click handlers later index with cases.get(position).
            caseAdapter = new CaseStatusAdapter2(CaseStatusMain.this, R.layout.activity_case_status_adapter, (ArrayList<CaseStatus>) cases);

            caseListView.setAdapter(caseAdapter);

            caseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {


                    // One builder serves every tap. Its buttons are set again on each click, so
                    // the listeners capture the position of the row just tapped, and show() builds
                    // a dialog from these current settings.
                    dialogBuilder.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // The record is taken from cases before the adapter removal two lines
                            // down, so the database delete targets the row the user tapped.
                            selectedCase = cases.get(position);
                            caseRepository.deleteCaseStatus(selectedCase);
                            caseAdapter.remove(caseAdapter.getItem(position));
                            // Tells the ListView to redraw from the adapter's current items, so
                            // the removed row disappears without another database read.
                            caseAdapter.notifyDataSetChanged();
                            Toast.makeText(CaseStatusMain.this, "Case Deleted", Toast.LENGTH_SHORT).show();

                        }
                    })
                            .setPositiveButton("View", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // The extras below use the same keys CasesStatus sends, with
                                    // viewclicked set to 1. CaseStatusDetails therefore receives
                                    // the same shape from both screens. "keyCase" carries the
                                    // type, not the number.
                                    selectedCase = cases.get(position);

                                    selectedYear = selectedCase.getYear();
                                    selectedType = selectedCase.getType();
                                    selectedCaseNumber = selectedCase.getCaseNum();

                                    Intent intent = new Intent(CaseStatusMain.this, CaseStatusDetails.class);
                                    intent.putExtra("keyYear",selectedYear);
                                    intent.putExtra("keyCase",selectedType);
                                    intent.putExtra("keyCaseNumber",selectedCaseNumber);
                                    intent.putExtra("viewclicked",1);

                                    startActivity(intent);
                                    CaseStatusMain.this.finish();

                                }
                            }).setTitle("Do you want to delete ? ").create();
                    dialogBuilder.show();


                }
            });
        }
        else
            noCaseText.setVisibility(View.VISIBLE);


        // This is the same view already held in addCaseButton, and it opens the entry form in
        // CasesStatus.
        final FloatingActionButton floatingButtonAddCase = (FloatingActionButton)findViewById(R.id.floatingButtonAddCase);
        floatingButtonAddCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(CaseStatusMain.this, CasesStatus.class);
                startActivity(intent);
                CaseStatusMain.this.finish();
            }
        });


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes this screen and returns to whatever activity sits below it
                // in the back stack.
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
