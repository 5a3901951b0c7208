/*
 * Shows a three-item menu of ways to search judgements and opens the matching screen on tap.
 * setupList binds the list, logs two string lists received as extras, and fills menuItems with
 * Case Number, Judge Name and Party Name. A touch listener maps the tapped position to an
 * activity: position 0 opens the Judgements form, and positions 1 and 2 open
 * JudgementByNameActivity with activitySignal 1 or 2 and a matching title.
 */
package com.solteto.dhcba.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.solteto.dhcba.R;
import com.solteto.dhcba.Class.RecyclerItemClickListener;
import com.solteto.dhcba.adapter.FirListAdapter;
import com.solteto.dhcba.model.FirList;

import java.util.ArrayList;

public class JudgementsTypeActivity extends AppCompatActivity{
   ArrayList<FirList> menuItems=new ArrayList<>();
   RecyclerView typeList;
    FirListAdapter typeAdapter;
    ArrayList<String> caseTypes;
    ArrayList<String> caseTypesWithoutDot;
   void setupList()
   {
       typeList=(RecyclerView)findViewById(R.id.rvJudgements);
       Intent intent=getIntent();
       // Both extras must be present, since the log lines below call toString on the lists.
       caseTypes=intent.getStringArrayListExtra("casetypeArray");
       caseTypesWithoutDot=intent.getStringArrayListExtra("caseTypeWithoutDot");
         Log.i("testJudge"," 1 : "+ caseTypes.toString());
        Log.i("testJudge"," 2 : "+ caseTypesWithoutDot.toString());
       // The order of these adds fixes the positions the click switch relies on; reordering them
       // means changing the cases too.
       menuItems.add(new FirList("Case Number"));
       menuItems.add(new FirList("Judge Name"));
       menuItems.add(new FirList("Party Name"));
       typeAdapter = new FirListAdapter(menuItems);
       typeList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
       typeList.setAdapter(typeAdapter);
       typeList.addOnItemTouchListener(new RecyclerItemClickListener(JudgementsTypeActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
           @Override
           public void onItemClick(View view, int position) {
               // Only positions 0 to 2 exist, one for each item added above.
               switch (position)
               {
                   case 0:Intent intent1=new Intent(JudgementsTypeActivity.this,Judgements.class);
                       startActivity(intent1);
                       break;
                   case 1:Intent intent2=new Intent(JudgementsTypeActivity.this,JudgementByNameActivity.class);
                       intent2.putExtra("activitySignal",1);
                       intent2.putExtra("title","Judge Name");
                       startActivity(intent2);
                       break;
                   case 2 :Intent intent3=new Intent(JudgementsTypeActivity.this,JudgementByNameActivity.class);
                       intent3.putExtra("activitySignal",2);
                       intent3.putExtra("title","Party Name");
                       startActivity(intent3);
                       break;
               }

           }
       }));
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judgements_type);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Judgements");
        // setupList runs once here; calling it again would append three more items to menuItems.
        setupList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
