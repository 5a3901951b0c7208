/*
 * Shows each CaseStatus as a two-line list row: the first line joins type, case number and year,
 * and the second shows the file number after cleaning it up. The adapter is also a Predicate over
 * CaseStatus: apply forwards to matches, which answers false for every case. getView reads from
 * the same list handed to ArrayAdapter, so a position maps straight into that list.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.solteto.dhcba.R;
import com.solteto.dhcba.model.CaseStatus;

import java.util.ArrayList;

public class CaseStatusAdapter2 extends ArrayAdapter implements Predicate<CaseStatus> {
    Context context;
    ArrayList<CaseStatus> cases;

    public CaseStatusAdapter2(Context context, int resource, ArrayList<CaseStatus> cases) {
        super(context, resource, cases);
        this.context = context;
        this.cases = cases;
    }

    public boolean matches(CaseStatus caseStatus) {
        return false;
    }

    @Override
    public boolean apply(CaseStatus caseStatus) {
        return matches(caseStatus);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.activity_case_status_adapter,viewGroup,false);
        TextView top = view1.findViewById(R.id.txtCase);
        TextView bot = view1.findViewById(R.id.txtFileNumber);
        CaseStatus caseStatus = cases.get(position);
        top.setText(caseStatus.getType()+" "+caseStatus.getCaseNum()+"/"+caseStatus.getYear());
        String filenum=caseStatus.getFileNum();
        // An empty file number is shown as the fixed text "Case Not Found", and that same text
        // arriving from the data is passed through without splitting. Any other value keeps only
        // its first two "<br>" pieces, joined by a space, so "A<br>B<br>C" shows "A B".
        if(filenum.isEmpty())
        {
            filenum="Case Not Found";
        }
        else if(!filenum.equals("Case Not Found")){
            // splitting on <br>
            String parts[] = filenum.split("<br>");
            // Needs at least one "<br>" in the text; with none, parts has length 1 and this throws
            // ArrayIndexOutOfBoundsException.
            filenum = parts[0]+" "+parts[1];
        }
        bot.setText(filenum);
        return view1;
    }
}
