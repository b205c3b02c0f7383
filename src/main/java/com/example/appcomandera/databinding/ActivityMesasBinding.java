/*
 * Holds typed references to the views of the activity_mesas layout: its RelativeLayout root, an
 * AppBarLayout and a Toolbar. Both inflate overloads funnel into bind, which looks up each
 * required child and builds the immutable holder. A view inflated elsewhere can also be passed
 * straight to bind.
 */
package com.example.appcomandera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.appcomandera.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMesasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarlay;

  @NonNull
  public final Toolbar toolbarmesas;

  private ActivityMesasBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbarlay,
      @NonNull Toolbar toolbarmesas) {
    this.rootView = rootView;
    this.appbarlay = appbarlay;
    this.toolbarmesas = toolbarmesas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMesasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMesasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own root rather than the
    // parent, so bind searches the right view; attaching is then done by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_mesas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMesasBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first missing child breaks out with id still holding its
    // resource ID, which the exception message below uses.
    missingId: {
      id = R.id.appbarlay;
      AppBarLayout appbarlay = ViewBindings.findChildViewById(rootView, id);
      if (appbarlay == null) {
        break missingId;
      }

      id = R.id.toolbarmesas;
      Toolbar toolbarmesas = ViewBindings.findChildViewById(rootView, id);
      if (toolbarmesas == null) {
        break missingId;
      }

      return new ActivityMesasBinding((RelativeLayout) rootView, appbarlay, toolbarmesas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
