/*
 * Binds the content_dialogocancela layout: a RelativeLayout root, exposed also as
 * contentDialogocancela, with two buttons, two labels and one text field. The inflate overloads
 * inflate the layout detached and optionally attach it, then hand it to bind. bind finds each
 * child under the root and either returns a complete instance or throws for the first one absent.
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

public final class ContentDialogocancelaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnaceptar;

  @NonNull
  public final Button btncancelar;

  @NonNull
  public final RelativeLayout contentDialogocancela;

  @NonNull
  public final TextView lblpreguntacanc;

  @NonNull
  public final TextView lblproductocanc;

  @NonNull
  public final EditText txtcantcanc;

  /**
   * Arguments arrive in the order bind finds them, with the root passed both as rootView and as
   * contentDialogocancela.
   */
  private ContentDialogocancelaBinding(@NonNull RelativeLayout rootView, @NonNull Button btnaceptar,
      @NonNull Button btncancelar, @NonNull RelativeLayout contentDialogocancela,
      @NonNull TextView lblpreguntacanc, @NonNull TextView lblproductocanc,
      @NonNull EditText txtcantcanc) {
    this.rootView = rootView;
    this.btnaceptar = btnaceptar;
    this.btncancelar = btncancelar;
    this.contentDialogocancela = contentDialogocancela;
    this.lblpreguntacanc = lblpreguntacanc;
    this.lblproductocanc = lblproductocanc;
    this.txtcantcanc = txtcantcanc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDialogocancelaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDialogocancelaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent false inflates without container layout params; true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_dialogocancela, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDialogocancelaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both buttons are checked before the root is cast, so a missing button is reported ahead of
      // any ClassCastException from a root of another type.
      id = R.id.btnaceptar;
      Button btnaceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnaceptar == null) {
        break missingId;
      }

      id = R.id.btncancelar;
      Button btncancelar = ViewBindings.findChildViewById(rootView, id);
      if (btncancelar == null) {
        break missingId;
      }

      RelativeLayout contentDialogocancela = (RelativeLayout) rootView;

      id = R.id.lblpreguntacanc;
      TextView lblpreguntacanc = ViewBindings.findChildViewById(rootView, id);
      if (lblpreguntacanc == null) {
        break missingId;
      }

      id = R.id.lblproductocanc;
      TextView lblproductocanc = ViewBindings.findChildViewById(rootView, id);
      if (lblproductocanc == null) {
        break missingId;
      }

      // txtcantcanc is the last required view; passing this check means all five children exist
      // and the constructor is reached.
      id = R.id.txtcantcanc;
      EditText txtcantcanc = ViewBindings.findChildViewById(rootView, id);
      if (txtcantcanc == null) {
        break missingId;
      }

      return new ContentDialogocancelaBinding((RelativeLayout) rootView, btnaceptar, btncancelar,
          contentDialogocancela, lblpreguntacanc, lblproductocanc, txtcantcanc);
    }
    // Here id holds the first ID whose lookup returned null, for example btncancelar when
    // btnaceptar was found but btncancelar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
