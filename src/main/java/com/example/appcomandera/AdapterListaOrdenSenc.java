/*
 * Shows one row per ordered product, using parallel arrays for the name, unit price and quantity
 * text of each row. A fourth array supplies the value returned as each row's item. getCount uses
 * the product array's length, so the other arrays must be at least that long or an
 * ArrayIndexOutOfBoundsException is thrown. Rows are inflated once and reused when the list hands
 * back a recycled view.
 */
package com.example.appcomandera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class AdapterListaOrdenSenc extends BaseAdapter {
    private Context contexto;
    private LayoutInflater inflador;
    private String[] listaproducto;
    private String[] listacnproducto;
    private String[] listacantidad;
    private String[] listamfpreciouni;

    //constructor
    public  AdapterListaOrdenSenc(Context contexto_,String[]cantidad_,String[] preciosuni_,String[] productos_, String[] cnproductos_){
        // The fields keep references to the caller's arrays, so later changes to those arrays show
        // up when rows are redrawn.
        this.contexto=contexto_;
        this.listaproducto=productos_;
        this.listacnproducto=cnproductos_;
        this.listacantidad=cantidad_;
        this.listamfpreciouni=preciosuni_;
    }
    @Override
    public int getCount() {
        //regresar el tamaño
        return listaproducto.length;
    }

    /**
     * Returns the fourth array's entry rather than the product name; for example, position 2 gives
     * cnproductos_[2].
     */
    @Override
    public Object getItem(int posicion) {
        //regresar los objetos

        return listacnproducto[posicion];
    }

    @Override
    public long getItemId(int posicion) {
        return posicion;
    }

    @Override
    public View getView(int posicion, View convertview, ViewGroup viewGroup) {
        //obtener los textos que construyen la lista
        View listView=convertview;
        // A non-null convertview is a recycled row, so inflating happens only for new rows.
        if(listView==null){
            this.inflador=(LayoutInflater)contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            listView=inflador.inflate(R.layout.layoutlistaorden,null);
        }
        TextView LBLDXPRODUCTO=listView.findViewById(R.id.lblproductoorden);
        TextView LBLPRECIOUNI=listView.findViewById(R.id.lblpunitorden);
        TextView LBLCANTIDAD=listView.findViewById(R.id.lblcantidadorden);

        // Every label is set on each call so a reused row never keeps the text of the row it
        // showed before.
        LBLDXPRODUCTO.setText(listaproducto[posicion]);
        LBLPRECIOUNI.setText(listamfpreciouni[posicion]);
        LBLCANTIDAD.setText(listacantidad[posicion]);
        return listView;
    }
}
