/*
 * Grid adapter that pairs each product description with its code in one layoutlistaproducto cell,
 * reading two parallel String arrays. getCount and getItem use the code array, so the description
 * array must match it in length and order.
 */
package com.example.appcomandera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class adapterlistaproductos extends BaseAdapter {

    private Context ctx;

    private String [] productos ;
    private String [] cnproducto;
    private boolean [] xbprecio;

    private LayoutInflater inflador;

    public adapterlistaproductos(Context ctx_, String [] producto_, String [] cnproducto_){

        ctx = ctx_;
        productos = producto_;
        cnproducto = cnproducto_;

    }


    @Override
    public int getCount() {
        return cnproducto.length;
    }

    /**
     * Returns the product code at the position.
     */
    @Override
    public Object getItem(int posicion) {
        return cnproducto[posicion] ;
    }

    @Override
    public long getItemId(int posicion) {
        return posicion;
    }

    @Override
    public View getView(int posicion, View view, ViewGroup viewGroup) {

        View gridView = view;

        // A cell is inflated only when none is offered for recycling; both labels are rewritten on
        // every bind.
        if(view == null)
        {
            inflador = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflador.inflate(R.layout.layoutlistaproducto,null);
        }

        TextView LBLDXPRODUCTO = gridView.findViewById(R.id.lblproductoproductos);

        TextView LBLCNPRODUCTO = gridView.findViewById(R.id.lblcnproducto);


        LBLDXPRODUCTO.setText(productos[posicion]);
        LBLCNPRODUCTO.setText(cnproducto[posicion]);



        return gridView;

    }
}
