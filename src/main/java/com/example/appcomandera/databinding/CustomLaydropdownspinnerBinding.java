/*
 * Binds the custom_laydropdownspinner layout, a LinearLayout root with a single TextView exposed
 * as lblitemdropdown. Both inflate overloads end in bind, which looks up that one child. If it is
 * absent, bind throws a NullPointerException naming its ID.
 */
package com.example.appcomandera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.appcomandera.R;

public final class CustomLaydropdownspinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblitemdropdown;

  private CustomLaydropdownspinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblitemdropdown) {
    this.rootView = rootView;
    this.lblitemdropdown = lblitemdropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLaydropdownspinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLaydropdownspinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps root as the LinearLayout itself, which bind
    // casts; with attachToRoot true the parent would be returned instead.
    View root = inflater.inflate(R.layout.custom_laydropdownspinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLaydropdownspinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lblitemdropdown;
      TextView lblitemdropdown = ViewBindings.findChildViewById(rootView, id);
      if (lblitemdropdown == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the label is found; any other root type throws
      // ClassCastException here.
      return new CustomLaydropdownspinnerBinding((LinearLayout) rootView, lblitemdropdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
