/*
 * Binds the activity_selec_paquete layout: the RelativeLayout root, exposed also as
 * activitySelecPaquete, a GridView and three TextViews. The lookups use IDs whose names end in an
 * underscore while the public fields drop it, so a layout edit must keep the underscored IDs or
 * bind will fail. Callers use inflate or bind, and both end in one constructor call that stores
 * every reference.
 */
package com.example.appcomandera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.appcomandera.R;

public final class ActivitySelecPaqueteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activitySelecPaquete;

  @NonNull
  public final GridView gvpaquetes;

  @NonNull
  public final TextView lblcantidadpaq;

  @NonNull
  public final TextView lblproductopaq;

  @NonNull
  public final TextView textView4;

  /**
   * Private: instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivitySelecPaqueteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitySelecPaquete, @NonNull GridView gvpaquetes,
      @NonNull TextView lblcantidadpaq, @NonNull TextView lblproductopaq,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.activitySelecPaquete = activitySelecPaquete;
    this.gvpaquetes = gvpaquetes;
    this.lblcantidadpaq = lblcantidadpaq;
    this.lblproductopaq = lblproductopaq;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelecPaqueteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelecPaqueteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_selec_paquete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelecPaqueteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Reused as both rootView and activitySelecPaquete; a root that is not a RelativeLayout
      // fails here with ClassCastException, before any child is looked up.
      RelativeLayout activitySelecPaquete = (RelativeLayout) rootView;
      // Four lookups follow in a fixed order; if, say, gvpaquetes_ is present but lblcantidadpaq_
      // is not, id is left at lblcantidadpaq_ and only that one is reported.
      id = R.id.gvpaquetes_;
      GridView gvpaquetes = ViewBindings.findChildViewById(rootView, id);
      if (gvpaquetes == null) {
        break missingId;
      }

      id = R.id.lblcantidadpaq_;
      TextView lblcantidadpaq = ViewBindings.findChildViewById(rootView, id);
      if (lblcantidadpaq == null) {
        break missingId;
      }

      id = R.id.lblproductopaq_;
      TextView lblproductopaq = ViewBindings.findChildViewById(rootView, id);
      if (lblproductopaq == null) {
        break missingId;
      }

      id = R.id.textView4_;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new ActivitySelecPaqueteBinding((RelativeLayout) rootView, activitySelecPaquete,
          gvpaquetes, lblcantidadpaq, lblproductopaq, textView4);
    }
    // The exception carries the resource name, not the raw integer, so the message names the
    // layout ID that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
