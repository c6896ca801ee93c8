/*
 * Binds a two-way scrolling grid made of four views: a horizontal scroll view and three lists, for
 * column headers, row headers and the grid. The layout has no root of its own, so the binding
 * keeps the caller's container as its root. inflate places the views and then binds against that
 * same container, and bind can also be used on a container that already holds them.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.epg.ListenableHorizontalScrollView;

/**
 * View binding for R.layout.merge_two_way_scroll_grid_view, whose root is a merge tag: the views are
 * inflated into the given parent, which becomes the root.
 */
public final class MergeTwoWayScrollGridViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the caller supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ListenableHorizontalScrollView horizontalScrollView;

  @NonNull
  public final RecyclerView rvColumnHeaders;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final RecyclerView rvRowHeaders;

  private MergeTwoWayScrollGridViewBinding(@NonNull View rootView,
      @NonNull ListenableHorizontalScrollView horizontalScrollView, @NonNull RecyclerView rvColumnHeaders,
      @NonNull RecyclerView rvGrid, @NonNull RecyclerView rvRowHeaders) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.rvColumnHeaders = rvColumnHeaders;
    this.rvGrid = rvGrid;
    this.rvRowHeaders = rvRowHeaders;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag and the parent is non-null, because a merge layout can only be
   * inflated into an existing parent.
   */
  @NonNull
  public static MergeTwoWayScrollGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null parent this two-argument inflate attaches, as a merge root requires. Its
    // return value is the parent, so it is ignored and the parent is bound directly.
    inflater.inflate(R.layout.merge_two_way_scroll_grid_view, parent);
    return bind(parent);
  }

  /**
   * The search covers the container's whole subtree, so a view with one of these ids elsewhere in
   * the container may be matched first.
   */
  @NonNull
  public static MergeTwoWayScrollGridViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; on a break, id names the first of the four that was not found.
      id = R.id.horizontal_scroll_view;
      ListenableHorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.rv_column_headers;
      RecyclerView rvColumnHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rvColumnHeaders == null) {
        break missingId;
      }

      id = R.id.rv_grid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.rv_row_headers;
      RecyclerView rvRowHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rvRowHeaders == null) {
        break missingId;
      }

      // No cast: the container is stored as it came, whatever its class.
      return new MergeTwoWayScrollGridViewBinding(rootView, horizontalScrollView, rvColumnHeaders, rvGrid, rvRowHeaders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
