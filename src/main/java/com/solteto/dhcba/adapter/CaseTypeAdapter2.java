/*
 * Backs a searchable RecyclerView of case type names. names and keywords are parallel lists:
 * filter tests the typed text against keywords[i] and, on a hit, shows names[i]. filteredNames is
 * what the rows actually display. Tapping a row stores the upper-cased name in
 * Constants.selectedCaseTypeName and then hands the same text to the CaseTypeSelectListener.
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

public class CaseTypeAdapter2 extends RecyclerView.Adapter<CaseTypeAdapter2.CaseTypeHolder> {

    Context context;
    ArrayList<String> names;

    ArrayList<String> keywords;
    CaseTypeSelectListener listener;

    /**
     * Working copy read by getItemCount and onBindViewHolder. names itself is only read, so
     * clearing this list never loses entries.
     */
    ArrayList<String> filteredNames;


    public CaseTypeAdapter2(Context context, ArrayList<String> names, ArrayList<String> keywords, CaseTypeSelectListener listener) {
        this.context = context;
        this.names = names;
        this.keywords = keywords;
        this.listener = listener;

        // Starts as a full copy so every name shows before any filter is applied.
        this.filteredNames = new ArrayList<>();
        this.filteredNames.addAll(names);

        Log.i("show", "adapter " +this.names.toString()+ "\n\n" + this.keywords.toString());
        Log.i("showlen",""+names.size()+"\n"+keywords.size());
    }

    @Override
    public int getItemCount() {
        return filteredNames.size();
    }

    @Override
    public CaseTypeAdapter2.CaseTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.casetype_lisitem,parent,false);
        return new CaseTypeAdapter2.CaseTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(CaseTypeHolder holder, final int position) {

        holder.label.setText(filteredNames.get(position).toUpperCase());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared constant is written before the listener is called, so the listener
                // can already read the selected name from Constants.
                Constants.selectedCaseTypeName= filteredNames.get(position).toUpperCase();
                Log.i("testUtil",filteredNames.get(position).toUpperCase());
                listener.onCaseTypeSelected(filteredNames.get(position).toUpperCase());
            }
        });
    }

    public class CaseTypeHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView label;


        public CaseTypeHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.linearCaseType);
            label = itemView.findViewById(R.id.tvCaseType);

            // replaced in onBindViewHolder
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        }
    }


    /**
     * Rebuilds filteredNames from scratch on each call and keeps the original order of names.
     */
    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        filteredNames.clear();

        // Empty text restores the full list. Otherwise a case-insensitive substring test on each
        // keyword decides: keyword "writ petition civil" with text "civ" keeps names[i]. keywords
        // must hold at least as many entries as names, or get(i) throws.
        if(text.length() == 0)
        {
            filteredNames.addAll(names);
        }
        else
        {
            for (int i=0; i<names.size(); i++)
            {
                if(keywords.get(i).toLowerCase().contains(text.toLowerCase()))
                {
                    Log.i("testfor",names.get(i)+" - "+keywords.get(i)+" - "+text);
                    filteredNames.add(names.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
