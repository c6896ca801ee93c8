/*
 * Tells DiffUtil how two snapshots of a paginated list differ, counting one trailing loading row
 * on each side whose pagination has a next link. Items are matched by equals, any position past
 * the real data is the loading row and never matches, and contents are treated as unchanged unless
 * a subclass overrides that check.
 */
package com.privoza.delta.commonuilib;

import androidx.recyclerview.widget.DiffUtil;

import com.privoza.delta.network.model.shared.PaginationView;
import com.privoza.delta.network.model.shared.item.AbstractItem;

import java.util.ArrayList;
import java.util.List;

public class PaginatedDiffCallback extends DiffUtil.Callback {

    protected List<AbstractItem> oldData;
    protected List<AbstractItem> newData;
    protected final PaginationView newPaginationView;
    protected final PaginationView oldPaginationView;

    private boolean hasMoreResults(PaginationView paging) {
        return paging != null && paging.getNext() != null;
    }

    /**
     * Creates a new callback.
     *
     * @param oldList              old list of items
     * @param newList              the new items
     * @param oldPagination        pagination belonging to the old list
     * @param newPagination        pagination belonging to the new list
     */
    public PaginatedDiffCallback(List<AbstractItem> oldList, List<AbstractItem> newList, PaginationView oldPagination, PaginationView newPagination) {
        // Both lists are copied so the callback keeps its own snapshot while the adapter clears
        // and refills its list.
        oldData = new ArrayList<>();
        for (AbstractItem item : oldList) {
            oldData.add(item);
        }
        newData = new ArrayList<>();
        for (AbstractItem item : newList) {
            newData.add(item);
        }
        newPaginationView = newPagination;
        oldPaginationView = oldPagination;
    }

    @Override
    public int getOldListSize() {
        // E.g. 20 old items with a next link give an old size of 21.
        return oldData.size() + getAdditionalItemCount(oldPaginationView);
    }

    public int getAdditionalItemCount(PaginationView paging) {
        return hasMoreResults(paging) ? 1 : 0;
    }

    @Override
    public int getNewListSize() {
        return newData.size() + getAdditionalItemCount(newPaginationView);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Positions past the data are the loading row; it never matches, so it is reported as
        // removed and inserted rather than kept.
        if (oldItemPosition >= oldData.size()) {
            return false;
        }
        if (newItemPosition >= newData.size()) {
            return false;
        }
        return oldData.get(oldItemPosition).equals(newData.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Any matched pair counts as unchanged, so no change notifications are sent unless a
        // subclass overrides this.
        return true;
    }
}
