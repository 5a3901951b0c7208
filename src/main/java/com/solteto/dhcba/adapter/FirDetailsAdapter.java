/*
 * Binds FIR detail records into RecyclerView cards that show the number, the registration date and
 * the record-created value. A PDF icon appears only when the record's link contains "http". The
 * RecyclerView overrides hand off to createHolder and bindHolder, and bindHolder passes the item
 * to the holder's bind.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.FirDetails;

import java.util.ArrayList;

public class FirDetailsAdapter extends RecyclerView.Adapter<FirDetailsAdapter.FirDetailsHolder> {

    /**
     * Set from the parent in createHolder, so it is null until the first holder is created.
     */
    Context context;

    ArrayList<FirDetails> items;

    public FirDetailsAdapter(ArrayList<FirDetails> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FirDetailsHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new FirDetailsHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fir_details_listitem, parent, false));
    }

    public void bindHolder(FirDetailsHolder h, int position) {
        FirDetails item = items.get(position);
        h.bind(item);
    }

    @Override
    public FirDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FirDetailsHolder holder, int position) {
        bindHolder(holder, position);
    }

    public class FirDetailsHolder extends RecyclerView.ViewHolder {
        CardView card;
        TextView numberView;
        TextView dateView;
        TextView yearView;
        ImageView pdfIcon;

        public FirDetailsHolder(View v) {
            super(v);
            card = (CardView) v.findViewById(R.id.cardFirDetail);
            numberView = (TextView) v.findViewById(R.id.tvFirNumber);
            dateView = (TextView) v.findViewById(R.id.tvFirDate);
            yearView = (TextView) v.findViewById(R.id.tvFirYear);

            pdfIcon=(ImageView)v.findViewById(R.id.imgPdf);

        }

        /**
         * Every bind sets all four views, since a recycled holder still shows the previous record.
         */
        public void bind(FirDetails item) {

            numberView.setText(item.getFirNumDisplay());
            dateView.setText(item.getFirRegDate());
            yearView.setText(item.getRecordCreatedOn());

            // Any link containing "http" counts, so https links show the icon too; otherwise the
            // icon is GONE and takes no space.
            if (item.getLink().contains("http")){
                pdfIcon.setVisibility(View.VISIBLE);
            }
            else {
                pdfIcon.setVisibility(View.GONE);
            }

        }
    }
}
