/*
 * Binds the downloads list layout: a LinearLayout root holding the list, a browse button, an info
 * line, a storage ProgressBar and an empty-state LinearLayout with its own text. inflate always
 * ends in bind, which looks up all six ids in order and either builds a complete instance or
 * throws, naming the first absent id. The lookup finds views whatever their visibility, so the
 * list and the empty-state group are both present in every binding, whichever one is on screen.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

/**
 * View binding for R.layout.fragment_download: the list of downloaded shows.
 */
public final class FragmentDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBrowse;

  @NonNull
  public final TextView downloadInfo;

  @NonNull
  public final RecyclerView downloadsRv;

  @NonNull
  public final TextView emptyDownloadText;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar spaceProgressBar;

  /**
   * Private: instances come only from bind, after every argument has been checked non-null.
   */
  private FragmentDownloadBinding(@NonNull LinearLayout rootView, @NonNull Button btnBrowse, @NonNull TextView downloadInfo, @NonNull RecyclerView downloadsRv, @NonNull TextView emptyDownloadText, @NonNull LinearLayout emptyView, @NonNull ProgressBar spaceProgressBar) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.downloadInfo = downloadInfo;
    this.downloadsRv = downloadsRv;
    this.emptyDownloadText = emptyDownloadText;
    this.emptyView = emptyView;
    this.spaceProgressBar = spaceProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the LinearLayout root comes back, then added to the parent only
    // when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from btn_browse to space_progress_bar; the first null breaks out
    // and leaves id on that view's identifier.
    missingId: {
      id = R.id.btn_browse;
      Button btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.download_info;
      TextView downloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfo == null) {
        break missingId;
      }

      id = R.id.downloads_rv;
      RecyclerView downloadsRv = ViewBindings.findChildViewById(rootView, id);
      if (downloadsRv == null) {
        break missingId;
      }

      id = R.id.empty_download_text;
      TextView emptyDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDownloadText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // emptyView is a LinearLayout inside the root, found by id like the others; it is a
      // different view from the root.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.space_progress_bar;
      ProgressBar spaceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceProgressBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new FragmentDownloadBinding((LinearLayout) rootView, btnBrowse, downloadInfo, downloadsRv, emptyDownloadText, emptyView, spaceProgressBar);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
