/*
 * Grid adapter over parallel String arrays of package items. Each cell of itemgridpaquete shows
 * only the product description. getCount and getItem use the product code array, so the
 * description array must be at least as long.
 */
package com.example.appcomandera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class adapteritemgvpaquetes extends BaseAdapter {

    private Context contexto;

    private String [] arraycnproducto ;
    private String [] arraydxproducto;

    private String [] arraycantidad ;
    private String [] arraymfprecioadicional ;

    private LayoutInflater inflador;

    public adapteritemgvpaquetes(Context contexto_, String [] arraycnproducto_, String [] arraydxproducto_,
                                 String [] arraymfprecioadicional_,String [] arraycantidad_ )
    {

        arraycnproducto = arraycnproducto_;
        arraydxproducto = arraydxproducto_;
        arraycantidad = arraycantidad_;
        arraymfprecioadicional = arraymfprecioadicional_;
        contexto = contexto_;

    }

    /**
     * Cells are counted from the code array.
     */
    @Override
    public int getCount() {
        return arraycnproducto.length;
    }

    @Override
    public Object getItem(int posicion) {
        return arraycnproducto[posicion];
    }

    /**
     * The position doubles as the item id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int posicion, View view, ViewGroup viewGroup) {

        View gridView = view;

        // A cell is inflated only when none is offered for recycling; on each bind only its
        // description label is rewritten, and the layout's other labels keep what they show.
        if(view == null)
        {
            inflador = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflador.inflate(R.layout.itemgridpaquete,null);
        }

        // The label is looked up on every bind because no holder is kept.
        TextView LBLDXproducto = gridView.findViewById(R.id.lbldxpaquete);

        LBLDXproducto.setText(arraydxproducto[posicion]);

        return gridView;

    }
}
