/*
 * Lists former members with a name, an info line and a photo, and filters them with a search that
 * checks both text fields. items is the caller's list, which filter rebuilds in place from the
 * allItems copy. Rows are recycled through an ExMemberHolder kept as the view's tag, and Picasso
 * loads each photo into the row's ImageView.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.ExMember;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExMemberAdapter extends BaseAdapter {

    Context context;

    private List<ExMember> items = null;
    LayoutInflater inflater;

    /**
     * A copy of the starting members, left unchanged so each filter starts from the full set.
     */
    private ArrayList<ExMember> allItems;

    public ExMemberAdapter(Context context, ArrayList<ExMember> exMembers) {
        this.context = context;
        items = exMembers;
        inflater = LayoutInflater.from(context);

        this.allItems = new ArrayList<ExMember>();
        this.allItems.addAll(items);
    }

    public ExMember getMember(int index) {
        return items.get(index);
    }

    public class ExMemberHolder {
        TextView nameView, infoView;
        ImageView photo;

    }

    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        items.clear();
        if (text.length() == 0) {
            items.addAll(allItems);
        } else {
            for (ExMember member : allItems) {
                // A member whose name matches is added there, and the else-if stops a second add
                // when the info matches too, so each member appears at most once.
                if (member.getName().toLowerCase(Locale.getDefault())
                        .contains(text)) {
                    items.add(member);
                } else if (member.getInfo().toLowerCase(Locale.getDefault())
                        .contains(text)) {
                    items.add(member);
                }


            }
        }
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return getMember(position);

    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExMemberHolder memberHolder = null;

        // New rows get a holder saved as the tag; recycled rows read it back.
        if (convertView == null) {
            memberHolder = new ExMemberHolder();

            convertView = inflater.inflate(R.layout.list_item_exmember, null);

            memberHolder.nameView = (TextView) convertView.findViewById(R.id.textView);
            memberHolder.photo = (ImageView) convertView.findViewById(R.id.imageView);
            memberHolder.infoView = (TextView) convertView.findViewById(R.id.textViewDesignation);



            convertView.setTag(memberHolder);
        } else {
            memberHolder = (ExMemberHolder) convertView.getTag();
        }

        // Both texts are set on every call because a recycled row still shows the previous member.
        memberHolder.nameView.setText(items.get(position).getName());
        memberHolder.infoView.setText(items.get(position).getInfo());

        // fit() scales the image to the ImageView's measured size, and each call starts a new load
        // into the same ImageView.
        Picasso.with(context)
                .load(items.get(position).getImage())
                .fit()
                .into(memberHolder.photo);

        return convertView;
    }

}
