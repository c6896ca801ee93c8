/*
 * Binds one home tab's layout: a FrameLayout root holding a SwipeRefreshLayout and an
 * AutoPlayRecyclerView, both resolved once in bind. Each inflate path ends in bind, which throws
 * and names the first absent id, so a returned binding always holds both views.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.autoplay.AutoPlayRecyclerView;
import com.privoza.delta.dcgdelta.R;

/**
 * View binding for R.layout.fragment_home_category: one home tab.
 */
public final class FragmentHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoPlayRecyclerView categoryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout categorySwipeRefreshLayout;

  private FragmentHomeCategoryBinding(@NonNull FrameLayout rootView, @NonNull AutoPlayRecyclerView categoryRecyclerView, @NonNull SwipeRefreshLayout categorySwipeRefreshLayout) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.categorySwipeRefreshLayout = categorySwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the FrameLayout root is what bind receives; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCategoryBinding bind(@NonNull View rootView) {
    int id;
    // categoryRecyclerView is checked before categorySwipeRefreshLayout. These ids are written in
    // camel case, and the fields carry them exactly as written.
    missingId: {
      id = R.id.categoryRecyclerView;
      // The search covers all descendants, so the list is found even when it is nested inside the
      // SwipeRefreshLayout rather than placed directly under the root.
      AutoPlayRecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.categorySwipeRefreshLayout;
      SwipeRefreshLayout categorySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorySwipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentHomeCategoryBinding((FrameLayout) rootView, categoryRecyclerView, categorySwipeRefreshLayout);
    }
    // Reached only through a break, with id still on the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
