/*
 * getItemOffsets shares each row's gaps among its cells so every cell gets the same total
 * horizontal inset. spaceX and spaceY are fixed in pixels here, and the border setters only affect
 * later layouts.
 */
package com.braredor.common.selectpicture.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid, dpX across and dpY down; on the outer edges too when
 * the borders are set.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final int spaceX;
    private final int spaceY;
    private boolean drawBorderLeftAndRight;
    private boolean drawBorderTopAndBottom;

    /** The callers pass 0 for the colour: the gaps show the list's own background. */
    public ItemDecoration(Context context, int color, float dpX, float dpY) {
        float density = context.getResources().getDisplayMetrics().density;
        // dp are converted once with the screen density; for example, 10dp at density 3 gives
        // 30px.
        spaceX = Math.round(dpX * density);
        spaceY = Math.round(dpY * density);
    }

    public void setDrawBorderLeftAndRight(boolean drawBorderLeftAndRight) {
        this.drawBorderLeftAndRight = drawBorderLeftAndRight;
    }

    public void setDrawBorderTopAndBottom(boolean drawBorderTopAndBottom) {
        this.drawBorderTopAndBottom = drawBorderTopAndBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than a grid is treated as a single column.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = position % spanCount;
        // lastRow compares row indexes: with 7 items in 3 columns, the last row is row 2, which
        // holds only position 6.
        boolean lastRow = position / spanCount == (state.getItemCount() - 1) / spanCount;
        if (drawBorderLeftAndRight) {
            // With borders, spanCount 3 and spaceX 30, the columns get left/right insets of 30/10,
            // 20/20 and 10/30, so both edges and both inner gaps are 30px.
            outRect.left = spaceX - column * spaceX / spanCount;
            outRect.right = (column + 1) * spaceX / spanCount;
        } else {
            // Without borders, the same numbers give 0/20, 10/10 and 20/0: the outer edges are 0
            // and the inner gaps are 30px.
            outRect.left = column * spaceX / spanCount;
            outRect.right = spaceX - (column + 1) * spaceX / spanCount;
        }
        outRect.top = position < spanCount && !drawBorderTopAndBottom ? 0 : spaceY;
        outRect.bottom = lastRow && drawBorderTopAndBottom ? spaceY : 0;
    }
}
