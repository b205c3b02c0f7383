/*
 * Binds the activity_prueba layout, whose RelativeLayout root is exposed twice, as rootView and as
 * activityPrueba, next to one GridView child. The layout is inflated detached, optionally added to
 * a parent, then passed to bind. bind either returns a complete instance or throws when the grid
 * is absent.
 */
package com.example.appcomandera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.appcomandera.R;

public final class ActivityPruebaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityPrueba;

  @NonNull
  public final GridView gvprueba;

  private ActivityPruebaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPrueba, @NonNull GridView gvprueba) {
    this.rootView = rootView;
    this.activityPrueba = activityPrueba;
    this.gvprueba = gvprueba;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPruebaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPruebaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prueba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPruebaBinding bind(@NonNull View rootView) {
    // The root itself is the activityPrueba view, so no lookup is needed; the cast runs before any
    // child search and throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout activityPrueba = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.gvprueba;
      GridView gvprueba = ViewBindings.findChildViewById(rootView, id);
      if (gvprueba == null) {
        break missingId;
      }

      return new ActivityPruebaBinding((RelativeLayout) rootView, activityPrueba, gvprueba);
    }
    // Reached only when gvprueba is absent; getResourceName turns the ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
