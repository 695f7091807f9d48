/*
 * smoothScrollToPosition creates a new CenterSmoothScroller from the RecyclerView's context for
 * each request, sets the target position and starts it. The scroller overrides only the per-pixel
 * speed and the offset calculation.
 */
package com.motorola.livewallpaper3.ui.customization.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical layout manager whose smooth scrolling centers the target item.
 *
 */
public final class CenterLayoutManager extends LinearLayoutManager {

    @Override
    public void smoothScrollToPosition(
            RecyclerView recyclerView,
            RecyclerView.State state,
            int position) {
        CenterLayoutManager.CenterSmoothScroller centerSmoothScroller =
                new CenterLayoutManager.CenterSmoothScroller(recyclerView.getContext());

        centerSmoothScroller.setTargetPosition(position);
        this.startSmoothScroll(centerSmoothScroller);
    }

   //Constructor
    public CenterLayoutManager(Context context) {
        // false means the layout is not reversed.
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    public static final class CenterSmoothScroller extends LinearSmoothScroller {
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The result is in milliseconds per pixel: at densityDpi 400 it is 0.25 ms, so 1000
            // pixels take 250 ms. A null DisplayMetrics falls back to 1, giving 100 ms per pixel.
            return 100.0F / (float)(displayMetrics != null ? displayMetrics.densityDpi : 1);
        }

        // Offset that puts the center of the view on the center of the box
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd,
                                    int boxStart, int boxEnd,
                                    int snapPreference) {
            // snapPreference is ignored. Example: a box from 0 to 1000 and a view from 100 to 300
            // give 500 + 0 - 100 - 100 = 300, moving the view to 400 to 600, centered at 500.
            return (boxEnd - boxStart) / 2 + boxStart - viewStart - (viewEnd - viewStart) / 2;
        }

        public CenterSmoothScroller(Context context) {
            super(context);
        }
    }
}
