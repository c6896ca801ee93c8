/*
 * Adds spacing around RecyclerView items. Every item gets top and bottom padding. Under a
 * GridLayoutManager each item also gets horizontal padding chosen by its span index: the grid's
 * outer edges use padOuter and the gaps between columns use padInner.
 */
package com.privoza.delta.commonuilib.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Adds padding to each item in a Grid.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final int padTop;
    private final int padInner;
    private final int padOuter;
    private final int padBottom;

    public PaddingItemDecoration(int padding) {
        this(padding, padding, padding, padding);
    }

    /**
     * The arguments run bottom, inner, outer, top, which is not the order of the fields above.
     */
    public PaddingItemDecoration(int padBottom, int padInner, int padOuter, int padTop) {
        this.padBottom = padBottom;
        this.padInner = padInner;
        this.padOuter = padOuter;
        this.padTop = padTop;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, RecyclerView parent, @NotNull RecyclerView.State state) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Other layout managers get no horizontal padding, only top and bottom.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            final int spanCount = manager.getSpanCount();

            final int position = parent.getChildAdapterPosition(view);
            final int column = manager.getSpanSizeLookup().getSpanIndex(position, spanCount);

            // With 3 spans, padOuter 16 and padInner 8, column 0 gets left 16 and right 8, column
            // 1 gets 8 and 8, and column 2 gets 8 and 16. With a single span only this branch
            // matches, so the right side gets padInner.
            if (column == 0) {
                outRect.left += padOuter;
                outRect.right += padInner;
            } else if (column == spanCount - 1) {
                outRect.right += padOuter;
                outRect.left += padInner;
            } else {
                outRect.left += padInner;
                outRect.right += padInner;
            }
        }

        outRect.top += padTop;
        outRect.bottom += padBottom;
    }

}
