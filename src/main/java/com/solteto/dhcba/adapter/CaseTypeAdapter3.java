/*
 * Shows case-type names in a RecyclerView, narrows them with a search string and reports the
 * chosen type. allItems and codes are parallel lists that stay untouched, while filtered holds the
 * rows on screen and is rebuilt by filter. On a tap, the row's label is mapped back to its code
 * through its index in allItems. The label is then stored upper-cased in Constants.caseType and
 * passed with the code to the CaseTypeSelectListener.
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

import com.solteto.dhcba.Class.Constants;
import com.solteto.dhcba.R;
import com.solteto.dhcba.listener.CaseTypeSelectListener;

import java.util.ArrayList;
import java.util.Locale;

public class CaseTypeAdapter3 extends RecyclerView.Adapter<CaseTypeAdapter3.CaseTypeHolder> {
    Context context;
    ArrayList<String> allItems;
    ArrayList<String> filtered;
    /**
     * Codes that match allItems by index; it must be at least as long as allItems, or the lookups
     * in bindHolder and filter go out of range.
     */
    ArrayList<String> codes;
    CaseTypeSelectListener listener;
    /**
     * Code from the last tap, or after filter the code of the last item that matched the search.
     */
    String selectedCode;


    public CaseTypeAdapter3(Context context, ArrayList<String> allItems, ArrayList<String> codes, CaseTypeSelectListener listener) {
        this.context = context;
        this.allItems = allItems;
        this.codes = codes;
        this.listener = listener;
        filtered = new ArrayList<>();
        // filtered starts as a copy of every item, so all rows show before any search.
        filtered.addAll(allItems);
    }

    @Override
    public int getItemCount() {
        return filtered.size();
    }

    public CaseTypeHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.casetype_lisitem, parent, false);
        return new CaseTypeHolder(view);
    }

    public void bindHolder(CaseTypeHolder holder, final int position) {

        holder.label.setText(filtered.get(position).toUpperCase());
        // The listener closes over the position it was bound with and reads filtered only when the
        // row is tapped.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order in a tap is fixed: the global case type is set, then the code is
                // looked up, then the listener fires. indexOf returns the first match, so if a
                // label repeats in allItems, the first copy's code is sent.
                Constants.caseType=filtered.get(position).toUpperCase();
                Log.i("testUtil",filtered.get(position).toUpperCase());
                // Codes are indexed like the unfiltered list
                selectedCode = codes.get(allItems.indexOf(filtered.get(position)));
                listener.onCaseTypeSelected(filtered.get(position).toUpperCase(), selectedCode);
            }
        });

    }

    public void filter(String searching) {
        String toSearch = searching.toLowerCase(Locale.getDefault());
        filtered.clear();

        // An empty search brings back every item in its original order.
        if (toSearch.length() == 0) {
            filtered.addAll(allItems);
        } else {

            for (int i = 0; i < allItems.size(); i++) {
                String item = allItems.get(i);

                // The test is a case-insensitive substring match; for example, the search "rit"
                // keeps "Writ Petition".
                if (item.toLowerCase().contains(toSearch.toLowerCase())) {
                    Log.i("testfor", item + " - " + codes.get(i) + " - " + toSearch);
                    filtered.add(item);

                    // Each match overwrites selectedCode, so after the loop it holds the code of
                    // the last match in allItems order. It keeps its old value when nothing
                    // matches.
                    selectedCode = codes.get(i);
                    Log.i("testforr",selectedCode);
                }
            }
        }

        // A full refresh is used because the row count and order may both change.
        notifyDataSetChanged();
    }

    @Override
    public CaseTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CaseTypeHolder holder, int position) {
        bindHolder(holder, position);
    }

    public class CaseTypeHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView label;


        public CaseTypeHolder(View v) {
            super(v);
            container = (LinearLayout) v.findViewById(R.id.linearCaseType);
            label = (TextView) v.findViewById(R.id.tvCaseType);

            // This listener does nothing; bindHolder sets the real one on the same container each
            // time the holder is bound.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        }


    }
}
