package com.bravimex.www.essentialsbyartistry.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every RecyclerView item except the first a negative left offset, so the items overlap.
 */
public final class LeftOffsetDecoration extends RecyclerView.ItemDecoration {
    /**
     * Applied as the left inset of every item except the one skipped below; the value is negative,
     * so each such item is drawn over its left neighbour.
     */
    private final int offset;

    public LeftOffsetDecoration() {
        offset = -20;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When parent.getChildAdapterPosition(view) returns 0, outRect keeps its zero insets.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        outRect.set(offset, 0, 0, 0);
    }
}
