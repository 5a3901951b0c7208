/*
 * Shows a list of FIR types as RecyclerView cards, one text line each. onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindHolder, which inflate the card layout and pass
 * each FirList item to FirHolder.bind.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.FirList;

import java.util.ArrayList;

public class FirListAdapter extends RecyclerView.Adapter<FirListAdapter.FirHolder> {

    /**
     * Taken from the parent view in createHolder, so it is null before the first holder exists.
     */
    Context context;

    ArrayList<FirList> items;

    public FirListAdapter(ArrayList<FirList> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FirHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new FirHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fir_list_item, parent, false));
    }

    public void bindHolder(FirHolder h, int position) {
        FirList item = items.get(position);
        h.bind(item);
    }

    @Override
    public FirHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FirHolder holder, int position) {
        bindHolder(holder, position);
    }

    public class FirHolder extends RecyclerView.ViewHolder {
        CardView card;
        TextView firTypeView;

        public FirHolder(View v) {
            super(v);
            card = (CardView) v.findViewById(R.id.cardFIRModules);
            firTypeView = (TextView) v.findViewById(R.id.tvFireType);
        }

        /**
         * Only the type text is set here; the card view is looked up but not used.
         */
        public void bind(FirList item) {

            firTypeView.setText(item.getFirType());
        }
    }
}
