/*
 * Backs a RecyclerView that lists case type names in upper case, lets the user narrow them by
 * typed text and pick one. caseTypes and caseCodes are parallel lists matched by index, while
 * filteredCaseTypes holds the names currently shown and drives the count and bindings. A tap
 * stores the upper-cased name in Util.selectedCaseType and passes the name and its code to the
 * callback.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solteto.dhcba.Class.Util;
import com.solteto.dhcba.R;
import com.solteto.dhcba.listener.CaseTypeSelectCallback;

import java.util.ArrayList;
import java.util.Locale;

public class CaseTypeAdapter extends RecyclerView.Adapter {


    /**
     * Code of the last tapped row; filter also overwrites it with the code of the last match it
     * finds.
     */
    String selectedValue;
    Context context;
    ArrayList<String> caseTypes;
    ArrayList<String> caseCodes;

    CaseTypeSelectCallback selectionCallback;

    public CaseTypeAdapter(Context context, ArrayList<String> caseTypes, ArrayList<String> caseCodes,CaseTypeSelectCallback selectionCallback) {
        this.context = context;
        this.caseTypes = caseTypes;
        this.caseCodes = caseCodes;
        this.selectionCallback = selectionCallback;
        // Starts as a copy of every case type so all show before any filter runs; being a separate
        // list, clearing it never empties caseTypes.
        filteredCaseTypes = new ArrayList<String>();
        filteredCaseTypes.addAll(caseTypes);
    }

    ArrayList<String> filteredCaseTypes;

    @Override
    public int getItemCount() {
        return (filteredCaseTypes.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCaseTypeViewHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((CaseTypeViewHolder)viewHolder,i);
    }

    public CaseTypeViewHolder createCaseTypeViewHolder(ViewGroup viewGroup, int i){
        View view  = LayoutInflater.from(context).inflate(R.layout.casetype_lisitem,viewGroup,false);
        return new CaseTypeViewHolder(view);
    }

    public  void bindViewHolder(CaseTypeViewHolder viewHolder,final int position){
        viewHolder.caseTypeText.setText(filteredCaseTypes.get(position).toUpperCase());

        // A new listener replaces the placeholder set in the view holder each time the row is
        // bound.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.selectedCaseType=filteredCaseTypes.get(position).toUpperCase();
                Log.i("testUtil",filteredCaseTypes.get(position).toUpperCase());
                // Positions refer to the filtered list, so map back to the full list for the code
                selectedValue = caseCodes.get(caseTypes.indexOf(filteredCaseTypes.get(position)));
                // indexOf finds the first equal name, so a name listed twice always yields the
                // code of its first occurrence.
                selectionCallback.onPoliceStationSelected(filteredCaseTypes.get(position).toUpperCase(),selectedValue);

            }
        });

    }

    public class CaseTypeViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout;
        TextView caseTypeText;
        public CaseTypeViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.linearCaseType);
            caseTypeText = (TextView) itemView.findViewById(R.id.tvCaseType);

            // Empty placeholder; bindViewHolder installs the listener that acts.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }

    public void filter(String text) {

        // The query is lower-cased here and each name is lower-cased before a substring check, so
        // matching ignores case, e.g. "writ" matches "WRIT PETITION".
        text = text.toLowerCase(Locale.getDefault());

        filteredCaseTypes.clear();
        // An empty query restores the full list in its original order.
        if (text.length() == 0) {
            filteredCaseTypes.addAll(caseTypes);
        } else {
            for (int i = 0; i < caseTypes.size(); i++) {
                if (caseTypes.get(i).toLowerCase().contains(text.toLowerCase())) {
                    Log.i("testfor",caseTypes.get(i)+" - "+caseCodes.get(i)+" - "+text);
                    filteredCaseTypes.add(caseTypes.get(i));
                    selectedValue = caseCodes.get(i);
                    Log.i("testforr",selectedValue);

                }
            }
        }


        notifyDataSetChanged();

    }
}
