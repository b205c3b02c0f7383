/*
 * Binds the content_activity_configuraciones layout, a RelativeLayout holding a save button and
 * four label and text field pairs. bind checks nine children and assembles them with the root into
 * one instance, and both inflate overloads produce their result through it. Every field is final
 * and set once in the private constructor, so a binding never changes which views it points to
 * after bind returns.
 */
package com.example.appcomandera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.appcomandera.R;

public final class ContentActivityConfiguracionesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final RelativeLayout contentActivityConfiguraciones;

  @NonNull
  public final TextView lblbasedatosconf;

  @NonNull
  public final TextView lblpassconf;

  @NonNull
  public final TextView lblservidorconf;

  @NonNull
  public final TextView lblusuarioconf;

  @NonNull
  public final EditText txtbasedatosconf;

  @NonNull
  public final EditText txtpassconf;

  @NonNull
  public final EditText txtservidor;

  @NonNull
  public final EditText txtusuarioconf;

  /**
   * Takes the root twice, once as rootView and once as contentActivityConfiguraciones; both refer
   * to the same object passed to bind.
   */
  private ContentActivityConfiguracionesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGuardar, @NonNull RelativeLayout contentActivityConfiguraciones,
      @NonNull TextView lblbasedatosconf, @NonNull TextView lblpassconf,
      @NonNull TextView lblservidorconf, @NonNull TextView lblusuarioconf,
      @NonNull EditText txtbasedatosconf, @NonNull EditText txtpassconf,
      @NonNull EditText txtservidor, @NonNull EditText txtusuarioconf) {
    this.rootView = rootView;
    this.btnGuardar = btnGuardar;
    this.contentActivityConfiguraciones = contentActivityConfiguraciones;
    this.lblbasedatosconf = lblbasedatosconf;
    this.lblpassconf = lblpassconf;
    this.lblservidorconf = lblservidorconf;
    this.lblusuarioconf = lblusuarioconf;
    this.txtbasedatosconf = txtbasedatosconf;
    this.txtpassconf = txtpassconf;
    this.txtservidor = txtservidor;
    this.txtusuarioconf = txtusuarioconf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityConfiguracionesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no container and is not attached; the
    // caller places it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityConfiguracionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root; when
    // attachToParent is true the root is added afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.content_activity_configuraciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityConfiguracionesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID before searching so that, on a break, id names the child that was
      // not found; the button is checked first, so its absence is reported even if later views are
      // also missing.
      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      // The root needs no lookup; this cast comes after the button check, so a missing button is
      // reported before a wrong root type.
      RelativeLayout contentActivityConfiguraciones = (RelativeLayout) rootView;

      id = R.id.lblbasedatosconf;
      TextView lblbasedatosconf = ViewBindings.findChildViewById(rootView, id);
      if (lblbasedatosconf == null) {
        break missingId;
      }

      id = R.id.lblpassconf;
      TextView lblpassconf = ViewBindings.findChildViewById(rootView, id);
      if (lblpassconf == null) {
        break missingId;
      }

      id = R.id.lblservidorconf;
      TextView lblservidorconf = ViewBindings.findChildViewById(rootView, id);
      if (lblservidorconf == null) {
        break missingId;
      }

      id = R.id.lblusuarioconf;
      TextView lblusuarioconf = ViewBindings.findChildViewById(rootView, id);
      if (lblusuarioconf == null) {
        break missingId;
      }

      id = R.id.txtbasedatosconf;
      EditText txtbasedatosconf = ViewBindings.findChildViewById(rootView, id);
      if (txtbasedatosconf == null) {
        break missingId;
      }

      id = R.id.txtpassconf;
      EditText txtpassconf = ViewBindings.findChildViewById(rootView, id);
      if (txtpassconf == null) {
        break missingId;
      }

      id = R.id.txtservidor;
      EditText txtservidor = ViewBindings.findChildViewById(rootView, id);
      if (txtservidor == null) {
        break missingId;
      }

      id = R.id.txtusuarioconf;
      EditText txtusuarioconf = ViewBindings.findChildViewById(rootView, id);
      if (txtusuarioconf == null) {
        break missingId;
      }

      return new ContentActivityConfiguracionesBinding((RelativeLayout) rootView, btnGuardar,
          contentActivityConfiguraciones, lblbasedatosconf, lblpassconf, lblservidorconf,
          lblusuarioconf, txtbasedatosconf, txtpassconf, txtservidor, txtusuarioconf);
    }
    // Reached only through a break; the message pairs the fixed text with the resource name of the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
