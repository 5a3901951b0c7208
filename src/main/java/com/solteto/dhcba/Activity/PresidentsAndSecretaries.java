/*
 * Shows a fixed list of office-bearer records in a ListView. onCreate inflates the layout, turns
 * on the action bar's Up arrow and then calls populateList. populateList fills an ArrayList with
 * hard-coded records and hands it to a PresidentAdapter bound to the list. The three fields are
 * shared between these steps and stay null until populateList runs. Pressing Up closes the screen.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.PresidentAdapter;
import com.solteto.dhcba.model.BarOfficeBearers;

import java.util.ArrayList;

public class PresidentsAndSecretaries extends AppCompatActivity {

    /**
     * Must run after setContentView, because findViewById only finds the list once the layout is
     * inflated; called earlier, it would return null and setAdapter would throw. Each record is a
     * term label and two names, passed to BarOfficeBearers in that order. The list keeps the order
     * of the add calls, so rows follow the order written here, from the earliest term to the
     * latest.
     */
    void populateList(){
        listView=(ListView)findViewById(R.id.listView);
        presidents=new ArrayList<BarOfficeBearers>();

        // Term labels are plain strings, not keys. They are neither parsed nor checked, the same
        // label can appear on more than one record, and a label may span several years or be left
        // open-ended, as in the last entry.
        presidents.add(new BarOfficeBearers("1962-63","Sh. Gurbachan Singh","Sh. Dalip K.Kapur"));
        presidents.add(new BarOfficeBearers("1963-64","Sh. R.S. Narula","Sh. Dalip K.Kapur"));
        presidents.add(new BarOfficeBearers("1964-65","Sh. Hardyal Hardy","Sh. M.K. Chawla"));
        presidents.add(new BarOfficeBearers("1965-66","Sh. Radhey Lal Agarwal","Sh. M. K. Chawla"));
        presidents.add(new BarOfficeBearers("1965-66","Sh. S.N. Shankar"," Sh. Yogeshwar Dayal"));
        presidents.add(new BarOfficeBearers("1967-68","Sh. D.D. Chawla"," Sh. R.L. Tandon"));
        presidents.add(new BarOfficeBearers("1968-69","Sh. D.D. Chawla","Sh. R.L. Tandon"));
        presidents.add(new BarOfficeBearers("1969-70","Sh. Radhey Lal Agarwal","Sh. Daljit Singh"));
        presidents.add(new BarOfficeBearers("1970-71","Sh. D.D.Chawla","Sh. H.S. Dhir"));
        presidents.add(new BarOfficeBearers("1971-72","Sh. Radhey Lal Agarwal"," Sh. H.S. Dhir"));
        presidents.add(new BarOfficeBearers("1972-73","Sh. S.L. Bhatia","Sh. Y.K.Sabharwal"));
        presidents.add(new BarOfficeBearers("1973-74","Sh. P.L. Vohra","Sh. Y.K.Sabharwal"));
        presidents.add(new BarOfficeBearers("1974-75","Sh. P.L. Vohra","Sh. S.K. Puri"));
        presidents.add(new BarOfficeBearers("1975-76","Sh. S.L. Bhatia","Sh. S.K. Puri"));
        presidents.add(new BarOfficeBearers("1976-77","Sh. P.N. Lekhi","Sh. Arun Kumar"));
        presidents.add(new BarOfficeBearers("1977-78","Sh. P.N. Lekhi"," Sh. Arun Kumar"));
        presidents.add(new BarOfficeBearers("1978-79","Sh. S.L. Bhatia"," Sh. Y.K. Sabharwal"));
        presidents.add(new BarOfficeBearers("1979-80","Sh. S.L. Bhatia"," Sh. S.K. Puri"));
        presidents.add(new BarOfficeBearers("1980-81","Sh. R.K. Makhija","Sh. S.K. Puri"));
        presidents.add(new BarOfficeBearers("1981-82","Sh. R.K. Makhija","Sh. Ravinder Sethi"));
        presidents.add(new BarOfficeBearers("1982-83","Sh. D.C. Mathur","Sh. Ravinder Sethi"));
        presidents.add(new BarOfficeBearers("1983-84","Sh. D.C. Mathur","Sh. S.K. Puri"));
        presidents.add(new BarOfficeBearers("1984-85","Sh. Y.K. Sabharwal","Sh. S.K. Puri"));
        presidents.add(new BarOfficeBearers("1985-86","Sh. Y.K. Sabharwal","Sh. Ravinder Sethi "));
        presidents.add(new BarOfficeBearers("1986-88","Sh. D.C. Mathur","Sh. Ravinder Sethi"));
        presidents.add(new BarOfficeBearers("1988-89","Sh. Arun Kumar","Sh. R.K. Watel"));
        presidents.add(new BarOfficeBearers("1989-90","Sh. Ravinder Sethi","Sh. R.K. Watel"));
        presidents.add(new BarOfficeBearers("1990-91","Sh. D.C. Mathur","Sh. Alakh Kumar"));
        presidents.add(new BarOfficeBearers("1991-92","Sh. P.N. Lekhi","Sh. Alakh Kumar"));
        presidents.add(new BarOfficeBearers("1993-94","Sh. P.N. Lekhi","Sh. Ashok Kashyap"));
        presidents.add(new BarOfficeBearers("1994-95","Sh. Dinesh Mathur","Sh. Ashok Kashyap"));
        presidents.add(new BarOfficeBearers("1995-96","Sh. P.N. Lekhi","Sh. R.K. Watel"));
        presidents.add(new BarOfficeBearers("1996-97","Sh. V.K. Makhija","Sh. Alakh Kumar"));
        presidents.add(new BarOfficeBearers("1997-98","Sh. V.K. Makhija","Sh. Anoop Bagai"));
        presidents.add(new BarOfficeBearers("1998-00","Sh. A.S. Chandhiok","Sh. Anoop Bagai "));
        presidents.add(new BarOfficeBearers("2000-02","Sh. A.S. Chandhiok"," Sh. D.K. Sharma"));
        presidents.add(new BarOfficeBearers("2000-04","Sh.D.C.Mathur","Sh. D.K. Sharma"));
        presidents.add(new BarOfficeBearers("2004-05","Sh. A.S. Chandhiok","Sh. Kirti Uppal"));
        presidents.add(new BarOfficeBearers("2005-07","Sh. A.S. Chandhiok","Sh. Kirti Uppal"));
        presidents.add(new BarOfficeBearers("2007-09","Sh. K.C. Mittal","Sh. D.K.Sharma"));
        presidents.add(new BarOfficeBearers("2009-11","Sh. A.S.Chandhiok","Sh. D.K.Sharma"));
        presidents.add(new BarOfficeBearers("2011-13","Sh. A.S.Chandhiok"," Sh. Mohit Mathur"));
        presidents.add(new BarOfficeBearers("2013-16","Sh. Rajiv Khosla","Sh. Abhijat"));
        presidents.add(new BarOfficeBearers("2016-","Sh. Kirti Uppal","Sh. Amit Sharma"));

        // The adapter gets this same list object together with the list_item_presidents row
        // layout, so it works from exactly the records added above.
        adapter=new PresidentAdapter(this,R.layout.list_item_presidents,presidents);
        listView.setAdapter(adapter);

    }
    /**
     * Set only by populateList. Kept as fields so the activity holds the adapter and its data for
     * as long as it lives.
     */
    PresidentAdapter adapter;
    ArrayList<BarOfficeBearers>presidents;
    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presidents_and_secretaries);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        populateList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate arrives as android.R.id.home. finish closes this
        // screen, and the call still falls through to the superclass, whose result is returned.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
