/*
 * Gives a view an over-scroll effect, either by turning on the platform's edge glow or by watching
 * a list's touches. In the list case, a downward drag that starts or continues while the list is
 * at its top moves the root layout, and lifting the finger lets it spring back.
 */
package com.ta.util.customview.overscroll;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Gives a view the over-scroll effect: the platform's edge glow, or for a list whose page root is
 * an OverScrollRelativeLayout, the root following a pull past the list's top.
 */
public class OverScrollHelper {

    public static void attach(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    public static void attach(ListView listView, OverScrollRelativeLayout root) {
        listView.setOnTouchListener(new PullListener(listView, root));
    }

    static class PullListener implements View.OnTouchListener {
        final ListView listView;
        final OverScrollRelativeLayout root;
        /**
         * The y where the current pull is counted from; -1 means there is none yet.
         */
        float startY = -1;

        PullListener(ListView listView, OverScrollRelativeLayout root) {
            this.listView = listView;
            this.root = root;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    View first = listView.getChildAt(0);
                    // A list with no children counts as being at the top; otherwise the first row
                    // must be the first item and not scrolled above the edge.
                    boolean atTop = listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
                    // Re-anchoring on every move while not at the top means the pull is counted
                    // from where the list reached the top, not from where the finger went down.
                    if (startY < 0 || !atTop) {
                        startY = event.getY();
                    } else if (event.getY() > startY) {
                        // With an anchor at y 300 and the finger at 380, the root is pulled by 80
                        // and shifts 40 px.
                        root.pull(event.getY() - startY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    // Clearing the anchor and springing back on both lift and cancel means an
                    // interrupted gesture does not leave the root displaced.
                    root.release();
                    break;
                default:
                    // A down event or any other action starts a fresh anchor at the touch point.
                    startY = event.getY();
                    break;
            }
            // The list keeps handling the touch, so its own scrolling and listeners still run.
            return false;
        }
    }
}
