/*
 * Turns single taps on RecyclerView rows into onItemClick calls with the row view and its adapter
 * position. Every touch event passes through onInterceptTouchEvent to a GestureDetector that
 * reports only a completed single tap, and the method always returns false so scrolling and the
 * rows' own views still get every event.
 */
package com.solteto.dhcba.Class;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener listener;
    GestureDetector gestureDetector;


    public RecyclerItemClickListener( Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Returning true from onSingleTapUp makes onTouchEvent report true only on the lifting
        // event of a tap; drags, flings and long presses give false.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            };
        });
    }



    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if(childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a row being removed
            // or not yet laid out, so listeners should check the position.
            listener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        // Returning false leaves the gesture with the RecyclerView, which is why onTouchEvent is
        // never needed.
        return false;
    }
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {}

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position) ;
    }
}
