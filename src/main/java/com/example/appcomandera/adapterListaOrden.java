/*
 * Binds each fila of an order to a row of layoutlistaorden showing product, unit price, unit,
 * total, movement code and quantity, and lets the user cancel lines not yet sent. A Holder keeps
 * the row's views in the view tag, so recycled rows skip the findViewById lookups. Tapping the
 * cancel icon clears the "xbimprimir" flag in the "configComanderasapp" preferences. It then
 * either warns that the order cannot be left empty or opens dialogocancela with the remission,
 * seller, movement code, quantity and product name. The remission, seller and item count come from
 * the constructor and nothing changes them, so the empty-order check only sees a new count when a
 * new adapter is built.
 */
package com.example.appcomandera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class adapterListaOrden extends ArrayAdapter<fila> implements View.OnClickListener {

    private LayoutInflater inflador;
    private Context contexto;
    /**
     * Number of lines in the order when the adapter was built; the cancel handler opens no dialog
     * while it is below 2.
     */
    private int itemsenlista;
    private String cnremision;
    private int cnvendedor;
    private String cnmovimiento;
    private SharedPreferences sharedPref;
    /**
     * Holds the sent flag of the row most recently bound in getView; every bind overwrites it.
     */
    private boolean xbcoman;

    /**
     * Passes resource id 0 because getView inflates its own layout instead of relying on
     * ArrayAdapter's default row.
     */
    public adapterListaOrden(Context contexto_, List<fila> listafila_, int itemsenlista_, String cnremision_, int cnvendedor_) {

        super(contexto_,0, listafila_);
        inflador = LayoutInflater.from(contexto_);
        contexto = contexto_;
        itemsenlista = itemsenlista_;
        cnvendedor = cnvendedor_;
        cnremision = cnremision_;
    }

    /**
     * Every row reports id 0, so callers cannot tell rows apart by id.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int posicion, View convertview, final ViewGroup parent) {


        final Holder holder;


        // Views are inflated and looked up only for a new row; a recycled row already carries its
        // Holder in its tag.
        if (convertview == null) {


            inflador = LayoutInflater.from(contexto);
            holder = new Holder();

            // With a null parent, the list does not apply the layout parameters of the XML root.
            convertview = inflador.inflate(R.layout.layoutlistaorden, null);


            holder.setTextViewOrden(convertview.findViewById(R.id.lblproductoorden));
            holder.setTextViewPreciouni(convertview.findViewById(R.id.lblpunitorden));
            holder.setTextUnidad(convertview.findViewById(R.id.lblunidadorden));
            holder.setTexttotal(convertview.findViewById(R.id.lblpreciototalorden));
            holder.setTextViewmovimiento(convertview.findViewById(R.id.lblcnmovimiento));
            holder.setTextcantidad(convertview.findViewById(R.id.lblcantidadorden));

            holder.setimagecancelar(convertview.findViewById(R.id.imgcancelar));

            // Storing the Holder in the tag is what lets the else branch below recover the views.
            convertview.setTag(holder);
        } else {

            holder = (Holder) convertview.getTag();
        }
        // All six labels are set on every bind, so a recycled row never shows values left from an
        // earlier item.
        final fila row = getItem(posicion);
        holder.getTextViewOrden().setText(row.getproducto());
        holder.getTextViewPreciouni().setText(row.getpreciouni());
        holder.gettxtunidad().setText(row.getunidad());
        holder.gettxttotal().setText(row.gettotal());
        holder.getTextViewcnmovimiento().setText(row.getcnmovimiento());
        holder.gettxtcantidad().setText(row.getmfcantidad());

        holder.getTextViewOrden().setElevation(10);
        // Stores the row's sent flag in xbcoman and hides the cancel icon for lines already sent.
        // VISIBLE must be set again in the other branch because a recycled row may have been
        // hidden before.
        if(xbcoman = row.getcomandado())
            holder.getimagecancelar().setVisibility(View.GONE);
        else
            holder.getimagecancelar().setVisibility(View.VISIBLE);

        // A new listener is attached on every bind so it captures the row now shown, not the one
        // the view first held.
        holder.getimagecancelar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Already-sent lines cannot be cancelled
                if(row.getcomandado()) return;

                // xbimprimir is cleared before either branch, so it ends up false even when only
                // the warning appears; commit writes it synchronously.
                sharedPref = contexto.getSharedPreferences("configComanderasapp", Context.MODE_PRIVATE);
                SharedPreferences.Editor edicion = sharedPref.edit();
                edicion.putBoolean("xbimprimir", false);
                edicion.commit();
                cnmovimiento = row.getcnmovimiento();
                // The stored quantity text must be a whole number, such as "3", for parseInt to
                // succeed.
                final int cantidad_ = Integer.parseInt(row.getmfcantidad());
                final String producto = row.getproducto();


                // With itemsenlista at 1 (or 0), cancelling would leave the order empty, so only a
                // warning is shown; with 2 or more lines the dialog opens.
                if (itemsenlista < 2) {
                    AlertDialog.Builder alertDialog=new AlertDialog.Builder(getContext());
                    alertDialog.setTitle("Aviso");
                    alertDialog.setMessage("La cuenta no puede quedar sin productos, primero agregue el nuevo producto y proceda a cancelar el anterior");

                    alertDialog.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();


                        }
                    });


                    alertDialog.show();

                }
                else{

                    // dialogocancela reads these extras under the same keys; cnvendedor and
                    // cantidad travel as ints and are read with getInt.
                    final Intent actcancela = new Intent(contexto, dialogocancela.class);
                    actcancela.putExtra("cnremision", cnremision);
                    actcancela.putExtra("cnvendedor", cnvendedor);
                    actcancela.putExtra("cnmovimiento", cnmovimiento);
                    actcancela.putExtra("cantidad", cantidad_);
                    actcancela.putExtra("dxproducto", producto);

                    contexto.startActivity(actcancela);
                }


            }
        });

        return convertview;


    }
    @Override
    public void onClick(final View view) {
        ImageButton b = (ImageButton) view;
        int rowPosition = (Integer) view.getTag();

    }

    /**
     * Caches the seven views of one row; one Holder is created per inflated view and travels with
     * it.
     */
    static class Holder {
        TextView textViewOrden;
        TextView textViewPreciouni;
        TextView txtUnidad;
        TextView txtcantidad;
        TextView txtTotal;
        TextView txtCnmovimiento;
        ImageView imgcancelar;

        public TextView getTextViewOrden() {
            return textViewOrden;
        }

        public void setTextViewOrden(TextView textViewOrder) {
            this.textViewOrden = textViewOrder;
        }

        public TextView getTextViewcnmovimiento() {
            return txtCnmovimiento;
        }

        public void setTextViewmovimiento(TextView textViewmovimiento_) {
            this.txtCnmovimiento = textViewmovimiento_;
        }

        public TextView getTextViewPreciouni() {
            return textViewPreciouni;
        }
        public void setTextUnidad(TextView textViewunidad_) {
            this.txtUnidad = textViewunidad_;
        }
        public TextView gettxtunidad () { return txtUnidad; }

        public void setTexttotal(TextView texttotal_) {
            this.txtTotal = texttotal_;
        }
        public TextView gettxttotal () { return txtTotal; }

        public void setTextcantidad(TextView textcantidad_) {
            this.txtcantidad = textcantidad_;
        }
        public TextView gettxtcantidad () { return txtcantidad; }

        public void setTextViewPreciouni(TextView textViewUni) {
            this.textViewPreciouni = textViewUni;
        }

        public ImageView getimagecancelar() {
            return imgcancelar;
        }

        public void setimagecancelar(ImageView imgcancelar_) {
            this.imgcancelar = imgcancelar_;
        }


    }

}
