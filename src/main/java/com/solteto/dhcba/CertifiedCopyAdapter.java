/*
 * Turns each CertifiedCopy in its list into a row showing the diary number, case number,
 * applicant, status and the filing, ready and delivery dates. It plays a slide animation on the
 * row each time the row is built.
 */
package com.solteto.dhcba;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solteto.dhcba.model.CertifiedCopy;

import java.util.ArrayList;

class CertifiedCopyAdapter extends ArrayAdapter {
    Context context;
    /**
     * The same list is passed to the ArrayAdapter superclass, so the row count comes from it and
     * position indexes it directly.
     */
    ArrayList<CertifiedCopy> records;

    public CertifiedCopyAdapter(Context context, int resource, ArrayList<CertifiedCopy> records) {
        super(context, resource,records);
        this.context = context;
        this.records = records;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so every field is set each time and the animation
        // replays whenever a row is rebuilt, such as when it scrolls back into view.
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attach set to false, parent only supplies layout parameters; the ListView adds the
        // returned row itself.
        View view = inflater.inflate(R.layout.activity_ceritified_copy_adapter, parent,
                false);
        TextView sNo = (TextView) view.findViewById(R.id.txtSno);
        TextView diaryno = (TextView) view.findViewById(R.id.diaryNumber);
        TextView caseno = (TextView) view.findViewById(R.id.caseNumber);
        TextView appliedby = (TextView) view.findViewById(R.id.txtAppliedBy);
        TextView status = (TextView) view.findViewById(R.id.status);
        TextView filing_date = (TextView) view.findViewById(R.id.filingDate);
        TextView ready_date = (TextView) view.findViewById(R.id.ready);
        TextView delivery_date = (TextView) view.findViewById(R.id.delivery);
        CertifiedCopy copyObj = records.get(position);
        // The serial-number view is set to empty text rather than the position.
        sNo.setText("");
        diaryno.setText(copyObj.getDiaryno());
        caseno.setText(copyObj.getCaseno());
        appliedby.setText(copyObj.getApplied_by());
        status.setText(copyObj.getStatus());
        filing_date.setText(copyObj.getFiling_date());
        ready_date.setText(copyObj.getReady_date());
        delivery_date.setText(copyObj.getDelivery_date());
        LinearLayout l1 = (LinearLayout) view.findViewById(R.id.linear);
        // getContext returns the context passed to the superclass, which is the same one stored in
        // context.
        Animation aniSlide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_animation);
        l1.startAnimation(aniSlide);

        return view;
    }
}
