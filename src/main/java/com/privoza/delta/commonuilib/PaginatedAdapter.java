/*
 * Keeps a list of items fetched page by page and shows it in a RecyclerView, with one extra
 * loading row at the end while the current pagination has a next link. Binding that loading row
 * starts the next page request through the abstract loadNextPage, and the subclass hands the
 * response back through setItems, setItemsNoPaging or updateListItems. Each response is diffed
 * against the current list and pagination, the list is replaced, and the diff is dispatched to the
 * RecyclerView. The time from request to update is reported to an optional listener.
 */
package com.privoza.delta.commonuilib;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.commonuilib.viewholder.LoadingViewHolder;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.PaginationView;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.VideoItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Encapsulates common methods for RecyclerView.Adapters that display a paginated list of items.
 * <p>
 * The next page is requested when the loading item at the end of the list gets bound.
 */
public abstract class PaginatedAdapter extends RecyclerView.Adapter {

    /**
     * Listens for onPageLoad events. Currently this is time measured from when the next page is requested
     * to when the new data for that page has been set to this adapter.
     */
    private OnPageLoadListener onPageLoadListener;

    private OnDataChangedListener onDataChangedListener;
    /**
     * Current items, without the loading row or any additional views; replaced as a whole on each
     * update.
     */
    private final List<AbstractItem> items;
    /**
     * Pagination of the latest applied page; its next link decides whether the loading row is
     * shown.
     */
    protected PaginationView nextPage;
    private LayoutInflater mInflater;
    /**
     * Time in milliseconds when the last page request was dispatched; null when none is pending,
     * and reset once its load time has been reported.
     */
    @Nullable
    private Long loadingNextPageAt = null;
    /**
     * Layout of the loading row; because view types are layout ids, this is also the default view
     * type.
     */
    @LayoutRes
    private int mLoadingLayoutId;

    public PaginatedAdapter(LayoutInflater inflater, @LayoutRes int loadingLayoutId) {
        mInflater = inflater;
        mLoadingLayoutId = loadingLayoutId;
        items = new ArrayList<>();
    }

    /**
     * The diff is computed against the old pagination before nextPage is overwritten, so a loading
     * row that appears or disappears is animated; the listener is told appendItems is true.
     */
    public void setItems(Items pageResponse) {
        DiffData result = getDiff(pageResponse, false);
        nextPage = pageResponse.getPaginationView();
        updateListItems(result, true, true);
    }

    /**
     * Goes through the page-number check in updateListItems unless shouldForceFetchPage is true.
     */
    public void setItems(Context context, Items pageResponse, boolean shouldForceFetchPage) {
        DiffData result = getDiff(pageResponse, false);
        updateListItems(context, result, shouldForceFetchPage);
    }

    /**
     * Replaces the list but leaves nextPage as it was, so the paging state stays unchanged.
     */
    public void setItemsNoPaging(Items pageResponse) {
        DiffData result = getDiff(pageResponse, false);
        updateListItems(result, true, false);
    }

    public void setOnDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.onDataChangedListener = dataChangedListener;
    }

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        onPageLoadListener = listener;
    }

    public int getLoadingLayoutId() {
        return mLoadingLayoutId;
    }

    @CallSuper
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types are layout resource ids, so the type is inflated directly; subclasses return
        // their own holders and fall back to this for the loading row.
        return new LoadingViewHolder(mInflater.inflate(viewType, parent, false));
    }

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding the loading row is what starts the next page request; the position check skips
        // positions beyond the current count.
        if (holder instanceof LoadingViewHolder && position < getItemCount()) {
            loadNextPage(holder.itemView.getContext());
        }
    }

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * True only for the last position while another page exists; e.g. 20 items, no extra rows and
     * a next link give 21 rows, so only position 20.
     */
    protected boolean showLoadingItem(int position) {
        return hasMoreResults() && position == getItemCount() - 1;
    }

    @CallSuper
    @Override
    public int getItemViewType(int position) {
        return mLoadingLayoutId;
    }

    @CallSuper
    @Override
    public int getItemCount() {
        // Items plus any subclass extra rows plus one loading row when another page exists.
        return items.size() + getAdditionalViewCount() + (hasMoreResults() ? 1 : 0);
    }

    /**
     * Another page exists only when there is a pagination and it has a next link.
     */
    protected boolean hasMoreResults() {
        return nextPage != null && nextPage.getNext() != null;
    }

    /**
     * Builds the new list (old items followed by the page's members when appendItems, otherwise
     * the members alone) and diffs it against the current items, passing old and incoming
     * pagination so the loading row is counted on each side.
     */
    protected DiffData getDiff(Items newItems, boolean appendItems) {
        List<AbstractItem> newList = new ArrayList<>();
        if (appendItems) {
            newList.addAll(items);
        }
        List<AbstractItem> nextPageItems = newItems.getMembers();
        newList.addAll(nextPageItems);

        PaginationView futureNextPagination = newItems.getPaginationView();
        DiffUtil.Callback diffCallback = getDiffCallback(items, newList, nextPage, futureNextPagination);

        // Move detection is off, so moved items show as removals plus insertions.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, false);

        return new DiffData(diffResult, newItems, newList);
    }

    protected PaginationView getNextPage() {
        return nextPage;
    }

    @NonNull
    protected PaginatedDiffCallback getDiffCallback(List<AbstractItem> oldItems,
                                                    List<AbstractItem> newItems,
                                                    PaginationView oldPagination,
                                                    PaginationView newPagination) {
        return new PaginatedDiffCallback(oldItems, newItems, oldPagination, newPagination) {
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Video items compare contents with their own check; other items fall back to the
                // base callback, which treats contents as unchanged.
                if (oldData.get(oldItemPosition) instanceof VideoItem && newData.get(newItemPosition) instanceof VideoItem) {
                    VideoItem oldItem = (VideoItem) oldData.get(oldItemPosition);
                    VideoItem newItem = (VideoItem) newData
                            .get(newItemPosition);
                    return newItem.areContentsTheSame(oldItem);
                }
                return super.areContentsTheSame(oldItemPosition, newItemPosition);
            }
        };
    }

    /**
     * Subclasses fetch the page described by nextPage and then pass the response to setItems or
     * updateListItems.
     */
    protected abstract void loadNextPage(@Nullable Context context, @Nullable PaginationView nextPage);

    private void loadNextPage(Context context) {
        dispatchLoadNextPage(context, nextPage);
    }

    private void dispatchLoadNextPage(Context context, PaginationView from) {
        // Stamped before the request so updateListItems can report how long the page took.
        loadingNextPageAt = System.currentTimeMillis();
        loadNextPage(context, from);
    }

    /**
     * Updates nextPage when asked, replaces the items with the new list, dispatches the diff, then
     * informs the data-changed listener.
     */
    private void updateListItems(DiffData result, boolean appendItems, boolean updateNextPage) {
        if (updateNextPage) {
            nextPage = result.newItems.getPaginationView();
        }
        items.clear();
        items.addAll(result.newList);
        // The list must already hold the new data here, because the RecyclerView may bind rows
        // from it during these notifications.
        dispatchDiffResult(result.diffResult);
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged(appendItems);
        }
    }

    /**
     * Update the list items and if applicable, fetch the next page if your cursor is behind the paging call.
     *
     * @param context
     * @param result            The next set of {@link DiffData}
     * @param shouldForceUpdate If forced, this method ignores the entries cursor
     */
    public void updateListItems(Context context, DiffData result, boolean shouldForceUpdate) {
        // Unforced updates first report the load time of a pending request, then check whether the
        // response is behind the cursor.
        if (!shouldForceUpdate) {
            if (loadingNextPageAt != null) {
                Long pageLoadingTime = System.currentTimeMillis() - loadingNextPageAt;
                if (onPageLoadListener != null) {
                    onPageLoadListener.onLoadPage(pageLoadingTime, nextPage);
                }
                loadingNextPageAt = null;
            }
            PaginationView futureNextPage = result.newItems.getPaginationView();
            // Compares the page query parameter of the current and incoming pagination ids; e.g.
            // current page=5 and incoming page=3 gives 5 > 3, so a request is dispatched from the
            // incoming pagination and this response is not applied.
            if (nextPage != null && futureNextPage != null) {
                Uri nextPageUri = Uri.parse(nextPage.getRefId());
                Uri futureNextPageUri = Uri.parse(futureNextPage.getRefId());
                String nextPageNumber = nextPageUri.getQueryParameter("page");
                String futureNextPageNumber = futureNextPageUri.getQueryParameter("page");
                if (nextPageNumber != null && futureNextPageNumber != null) {
                    boolean shouldLoadNextPage = false;
                    try {
                        // If either value is not an integer this stays false and the response is
                        // applied.
                        shouldLoadNextPage = Integer.parseInt(nextPageNumber) > Integer.parseInt(futureNextPageNumber);
                    } catch (NumberFormatException e) {
                        Timber.w("Unable to parse the integers. nextPageNumber: " + nextPageNumber + " futureNextPageNumber: " +
                            futureNextPageNumber);
                    }
                    if (shouldLoadNextPage) {
                        dispatchLoadNextPage(context, futureNextPage);
                        return;
                    }
                }
            }
        }
        // Applies the response and takes its pagination; the listener receives shouldForceUpdate
        // as its appendItems flag.
        updateListItems(result, shouldForceUpdate, true);
    }

    private void dispatchDiffResult(DiffUtil.DiffResult result) {
        result.dispatchUpdatesTo(this);
    }

    public List<AbstractItem> getItems() {
        return items;
    }

    /**
     * Subclasses override this to count extra rows; they add to getItemCount but not to the diff
     * callback's list sizes.
     */
    protected int getAdditionalViewCount() {
        return 0;
    }

    public interface OnPageLoadListener {
        void onLoadPage(@Nullable Long pageLoadingTime, @Nullable PaginationView from);
    }

    public interface OnDataChangedListener {
        void onDataChanged(boolean appendItems);
    }

    /**
     * Carries a computed diff together with the page it came from and the merged list the adapter
     * will show.
     */
    public static class DiffData {
        DiffUtil.DiffResult diffResult;
        Items newItems;
        List<AbstractItem> newList;

        public DiffData(DiffUtil.DiffResult diffResult, Items newItems, List<AbstractItem> newList) {
            this.diffResult = diffResult;
            this.newItems = newItems;
            this.newList = newList;
        }
    }

}
