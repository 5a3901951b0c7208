/*
 * Shows one dues amount fetched from the server for the stored member. onCreateView finds the text
 * view and then calls loadDues, which POSTs the enrollment id kept in shared preferences and
 * writes the returned amount into that view. Subclasses change only duesUrl and duesLabel.
 */
package com.solteto.dhcba.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.Class.Constants;
import com.solteto.dhcba.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MembershipDuesFragment extends Fragment {

    TextView duesView;
    /**
     * These are the membership defaults; a subclass constructor may overwrite both before
     * onCreateView reads them.
     */
    String duesUrl = Constants.membershipDuesUrl, duesLabel = "Membership Dues";

    public MembershipDuesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membership_dues, container, false);
        duesView = (TextView) view.findViewById(R.id.textViewDues);
        // duesView is assigned before loadDues runs because the response listener writes into it.
        loadDues();
        return view;
    }

    void loadDues() {
        // The preferences file and the key both have the name "keyEnrollmentId"; when no id is
        // stored, an empty string is sent.
        final String enrollmentId = getActivity().getSharedPreferences("keyEnrollmentId", Context.MODE_PRIVATE).getString("keyEnrollmentId", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, duesUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body must be a JSON object with a "dues" value; {"dues":"1200"} shows
                    // "Membership Dues : Rs. 1200". A body that is not such JSON is only logged,
                    // and the view keeps its text. Volley delivers onResponse on the main thread,
                    // so setting the text here is allowed.
                    duesView.setText(duesLabel + " : Rs. " + new JSONObject(response).getString("dues"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The id travels as the form field enrollment_id in the POST body.
                params.put("enrollment_id", enrollmentId);
                return params;
            }
        };
        // Each call creates a new request queue.
        Volley.newRequestQueue(getContext()).add(stringRequest);
    }
}
