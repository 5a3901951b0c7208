/*
 * Same search-and-select list as a RecyclerView adapter, except that each name also carries a
 * code. names, codes and keywords are parallel lists indexed alike. filter copies names[i] and
 * codes[i] together whenever keywords[i] contains the typed text, so filteredNames and
 * filteredCodes share indices. A tap records the upper-cased name in
 * Constants.selectedCaseTypeName and passes both the upper-cased name and the upper-cased code to
 * CaseTypeSelectListener.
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

import com.solteto.dhcba.R;
import com.solteto.dhcba.Class.Constants;
import com.solteto.dhcba.listener.CaseTypeSelectListener;

import java.util.ArrayList;
import java.util.Locale;

public class CaseTypeFilterAdapter extends RecyclerView.Adapter<CaseTypeFilterAdapter.CaseTypeFilterHolder> {

    Context context;
    ArrayList<String> names;
    ArrayList<String> codes;

    ArrayList<String> keywords;
    CaseTypeSelectListener listener;

    ArrayList<String> filteredNames;
    /**
     * Kept the same length as filteredNames, so a row's code is found at the same position as its
     * name.
     */
    ArrayList<String> filteredCodes;


    public CaseTypeFilterAdapter(Context context, ArrayList<String> names, ArrayList<String> codes, ArrayList<String> keywords, CaseTypeSelectListener listener) {
        this.context = context;
        this.names = names;
        this.codes = codes;
        this.keywords = keywords;
        this.listener = listener;

        // Both working lists start as full copies, so every entry is visible before the first
        // filter call.
        this.filteredNames = new ArrayList<>();
        this.filteredNames.addAll(names);
        this.filteredCodes = new ArrayList<>();
        this.filteredCodes.addAll(codes);

        Log.i("show", "adapter " +this.names.toString()+ "\n" + this.codes.toString() + "\n" + this.keywords.toString());
        Log.i("showlen",""+names.size()+"\n"+codes.size());
    }

    @Override
    public int getItemCount() {
        return filteredNames.size();
    }

    @Override
    public CaseTypeFilterAdapter.CaseTypeFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.casetype_lisitem,parent,false);
        return new CaseTypeFilterAdapter.CaseTypeFilterHolder(view);
    }

    @Override
    public void onBindViewHolder(CaseTypeFilterHolder holder, final int position) {

        holder.label.setText(filteredNames.get(position).toUpperCase());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.selectedCaseTypeName= filteredNames.get(position).toUpperCase();
                Log.i("testUtil",(filteredCodes.get(position).toUpperCase()) + " - " + (filteredNames.get(position).toUpperCase()) + " - " + (keywords.get(position)) + " - " + (names.get(position).toUpperCase()));
                // Both values are upper-cased on the way out, so name "civil" with code "c1"
                // reaches the listener as "CIVIL" and "C1".
                listener.onCaseTypeSelected(filteredNames.get(position).toUpperCase(), filteredCodes.get(position).toUpperCase());
            }
        });
    }

    public class CaseTypeFilterHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView label;


        public CaseTypeFilterHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.linearCaseType);
            label = itemView.findViewById(R.id.tvCaseType);


        }
    }


    /**
     * The two working lists are cleared together and refilled in the same loop. Adding to one
     * without the other would misalign names and codes.
     */
    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        filteredNames.clear();
        filteredCodes.clear();

        // Empty text restores both full lists, in their original order.
        if(text.length() == 0)
        {
            filteredNames.addAll(names);
            filteredCodes.addAll(codes);
        }
        else
        {
            // The loop runs to names.size(), so codes and keywords need at least as many entries
            // as names.
            for (int i=0; i<names.size(); i++)
            {
                if(keywords.get(i).toLowerCase().contains(text.toLowerCase()))
                {
                    filteredNames.add(names.get(i));
                    filteredCodes.add(codes.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
