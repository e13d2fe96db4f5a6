/*
 * A GestureDetector fed from onInterceptTouchEvent decides when a gesture ends as a tap, and the
 * tile under the touch point is then reported as a click. Long presses reach the listener from the
 * detector's own callback instead. Only a tap over a tile is consumed; everything else is handed
 * back to the RecyclerView.
 */
package com.jaltetix.womenphotosuits114;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on the grid's tiles into calls with the tile's view and adapter
 * position. Other touches (scrolling) go on to the RecyclerView.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView,
                                     final OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report the finger-up of a single tap, which is
                // the only case onInterceptTouchEvent treats as a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The child is looked up from the long-press event's own coordinates; a press over
                // a gap between tiles reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector sees every event, even off tiles, because the call comes first in the
        // condition; it needs the down event to time a long press. A tap over empty space is not
        // consumed.
        if (gestureDetector.onTouchEvent(e) && child != null) {
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
