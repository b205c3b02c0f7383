/*
 * Binds the content_activity_mesas layout: the RelativeLayout root, also exposed as
 * contentActivityMesas, with a GridView, a TextView and a ProgressBar beneath it. Views reach bind
 * either from an inflate overload or from a caller that already has the inflated layout. bind
 * returns a fully populated instance or throws.
 */
package com.example.appcomandera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.appcomandera.R;

public final class ContentActivityMesasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentActivityMesas;

  @NonNull
  public final GridView gridviewmesas;

  @NonNull
  public final TextView lblavisomesas;

  @NonNull
  public final ProgressBar pbmesas;

  private ContentActivityMesasBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentActivityMesas, @NonNull GridView gridviewmesas,
      @NonNull TextView lblavisomesas, @NonNull ProgressBar pbmesas) {
    this.rootView = rootView;
    this.contentActivityMesas = contentActivityMesas;
    this.gridviewmesas = gridviewmesas;
    this.lblavisomesas = lblavisomesas;
    this.pbmesas = pbmesas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityMesasBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates detached with no parent, leaving the caller to place the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityMesasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, still supplies layout params during inflation, but the view is
    // attached only by the addView call below.
    View root = inflater.inflate(R.layout.content_activity_mesas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityMesasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is bound by cast, not lookup, so it can never trigger the missing-ID exception; a
      // wrong root type throws ClassCastException instead.
      RelativeLayout contentActivityMesas = (RelativeLayout) rootView;

      id = R.id.gridviewmesas;
      GridView gridviewmesas = ViewBindings.findChildViewById(rootView, id);
      if (gridviewmesas == null) {
        break missingId;
      }

      id = R.id.lblavisomesas;
      TextView lblavisomesas = ViewBindings.findChildViewById(rootView, id);
      if (lblavisomesas == null) {
        break missingId;
      }

      // pbmesas is checked last; if both it and gridviewmesas were absent, the message would name
      // only gridviewmesas.
      id = R.id.pbmesas;
      ProgressBar pbmesas = ViewBindings.findChildViewById(rootView, id);
      if (pbmesas == null) {
        break missingId;
      }

      return new ContentActivityMesasBinding((RelativeLayout) rootView, contentActivityMesas,
          gridviewmesas, lblavisomesas, pbmesas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
