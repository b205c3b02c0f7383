/*
 * Shows the products of a package as rows of itemgridpaquete with name, quantity and unit, each
 * row taken from one filaprodpaquete in the list handed to ArrayAdapter. A Holder keeps the three
 * labels in the view's tag so recycled rows reuse them. Every bind rewrites all three labels, so
 * no stale values remain.
 */
package com.example.appcomandera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class adaptergvprodpaq extends ArrayAdapter<filaprodpaquete> implements View.OnClickListener{

    private LayoutInflater inflador;
    private Context contexto;

    public adaptergvprodpaq(Context contexto_, List<filaprodpaquete> listafila_ ) {

        // Resource id 0 because getView inflates its own layout.
        super(contexto_,0, listafila_);
        inflador = LayoutInflater.from(contexto_);
        contexto = contexto_;

    }

    /**
     * Every item reports id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int posicion, View convertview, final ViewGroup parent) {

        final Holder holder;


        // Only new rows are inflated and given a Holder; recycled rows fetch theirs from the tag.
        if (convertview == null) {


            inflador = LayoutInflater.from(contexto);
            holder = new Holder();

            // With a null parent, the container does not apply the root layout attributes from the
            // XML.
            convertview = inflador.inflate(R.layout.itemgridpaquete, null);


            holder.setTextViewprodpaq(convertview.findViewById(R.id.lbldxpaquete));
            holder.setTextViewunidad(convertview.findViewById(R.id.lblunidadprodpaq));
            holder.setTextViewcantidad(convertview.findViewById(R.id.lblcantidadprodpaq));

            convertview.setTag(holder);
        } else {

            holder = (Holder) convertview.getTag();
        }
        filaprodpaquete row = getItem(posicion);
        holder.getTextViewprodpaq().setText(row.getproducto());
        // Appending "" turns the quantity into a String so the CharSequence form of setText is
        // called; setText given a bare int would look up a string resource instead.
        holder.getTextViewcantidad().setText(row.getcantidad()+"");
        holder.getTextViewUnidad().setText(row.getunidad());


        return convertview;


    }

    @Override
    public void onClick(View view) {




    }
    /**
     * Holds one row's three labels between binds.
     */
    static class Holder {
        TextView textViewProducto;
        TextView textViewCantidad;
        TextView textViewUnidad;


        public TextView getTextViewprodpaq() {
            return textViewProducto;
        }

        public void setTextViewprodpaq(TextView textViewProducto) {
            this.textViewProducto = textViewProducto;
        }

        public TextView getTextViewcantidad() {
            return textViewCantidad;
        }
        public void setTextViewcantidad(TextView textViewcantidad) {
            this.textViewCantidad = textViewcantidad;
        }

        public TextView getTextViewUnidad() {
            return textViewUnidad;
        }

        public void setTextViewunidad(TextView textViewunidad_) {
            this.textViewUnidad = textViewunidad_;
        }






    }
}
