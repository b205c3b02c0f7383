/*
 * Binds the fragment_orden layout: a RelativeLayout root holding a nested RelativeLayout, five
 * TextViews, a ListView and a ProgressBar. The root is stored only as rootView, while layouttotal
 * is a separate nested child found by lookup. inflate produces the view, and bind checks all eight
 * children in a fixed order and either returns one instance holding them or throws for the first
 * absent ID.
 */
package com.example.appcomandera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.appcomandera.R;

public final class FragmentOrdenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layouttotal;

  @NonNull
  public final TextView lblConsultandoorden;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final TextView lblaviso;

  @NonNull
  public final ListView lvorden;

  @NonNull
  public final ProgressBar pbOrden;

  @NonNull
  public final TextView sectionLabel;

  @NonNull
  public final TextView textView6;

  /**
   * Eight child views plus the root; the constructor only stores them, with every null already
   * ruled out by bind.
   */
  private FragmentOrdenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layouttotal, @NonNull TextView lblConsultandoorden,
      @NonNull TextView lblTotal, @NonNull TextView lblaviso, @NonNull ListView lvorden,
      @NonNull ProgressBar pbOrden, @NonNull TextView sectionLabel, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.layouttotal = layouttotal;
    this.lblConsultandoorden = lblConsultandoorden;
    this.lblTotal = lblTotal;
    this.lblaviso = lblaviso;
    this.lvorden = lvorden;
    this.pbOrden = pbOrden;
    this.sectionLabel = sectionLabel;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so no container layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params and the caller stays
    // responsible for attaching the root.
    View root = inflater.inflate(R.layout.fragment_orden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layouttotal;
      RelativeLayout layouttotal = ViewBindings.findChildViewById(rootView, id);
      if (layouttotal == null) {
        break missingId;
      }

      id = R.id.lblConsultandoorden;
      TextView lblConsultandoorden = ViewBindings.findChildViewById(rootView, id);
      if (lblConsultandoorden == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.lblaviso;
      TextView lblaviso = ViewBindings.findChildViewById(rootView, id);
      if (lblaviso == null) {
        break missingId;
      }

      id = R.id.lvorden;
      ListView lvorden = ViewBindings.findChildViewById(rootView, id);
      if (lvorden == null) {
        break missingId;
      }

      id = R.id.pbOrden;
      ProgressBar pbOrden = ViewBindings.findChildViewById(rootView, id);
      if (pbOrden == null) {
        break missingId;
      }

      // The field is sectionLabel but the resource ID is section_label; renaming the ID in the
      // layout means changing this lookup too.
      id = R.id.section_label;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root is cast to RelativeLayout here, so a root of another
      // type throws ClassCastException only after every child was found.
      return new FragmentOrdenBinding((RelativeLayout) rootView, layouttotal, lblConsultandoorden,
          lblTotal, lblaviso, lvorden, pbOrden, sectionLabel, textView6);
    }
    // For example, if lvorden is missing, id still holds R.id.lvorden and the message ends with
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
