/*
 * Binds the CCPA settings layout to typed view fields. inflate turns the fragment_ccpa_settings
 * layout into a view tree and passes its root to bind. bind looks up seven child views by ID and,
 * once all are found, wraps them with the root ScrollView in a binding whose fields are final. If
 * a view is missing, bind stops at the first missing ID and throws with that ID's resource name.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentCcpaSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Switch ccpaToggle;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subheadingExplainer;

  @NonNull
  public final TextView toggleConfirmation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentCcpaSettingsBinding(@NonNull ScrollView rootView, @NonNull Switch ccpaToggle,
      @NonNull TextView disclaimer, @NonNull View divider, @NonNull TextView subheadingExplainer,
      @NonNull TextView toggleConfirmation, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ccpaToggle = ccpaToggle;
    this.disclaimer = disclaimer;
    this.divider = divider;
    this.subheadingExplainer = subheadingExplainer;
    this.toggleConfirmation = toggleConfirmation;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent until the caller
   * adds it to a view hierarchy.
   */
  @NonNull
  public static FragmentCcpaSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcpaSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call; when attachToParent is true, the root is added with
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ccpa_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcpaSettingsBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break out of the labeled block it holds the ID of
    // the first view that was not found.
    int id;
    missingId: {
      id = R.id.ccpa_toggle;
      Switch ccpaToggle = ViewBindings.findChildViewById(rootView, id);
      if (ccpaToggle == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subheading_explainer;
      TextView subheadingExplainer = ViewBindings.findChildViewById(rootView, id);
      if (subheadingExplainer == null) {
        break missingId;
      }

      id = R.id.toggle_confirmation;
      TextView toggleConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (toggleConfirmation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; a different root type raises
      // ClassCastException here instead of the missing-view error.
      return new FragmentCcpaSettingsBinding((ScrollView) rootView, ccpaToggle, disclaimer, divider,
          subheadingExplainer, toggleConfirmation, toolbar, toolbarTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so the error names the missing
    // view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
