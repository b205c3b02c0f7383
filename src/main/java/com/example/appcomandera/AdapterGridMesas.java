package com.example.appcomandera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterGridMesas extends BaseAdapter {
    private Context contexto;
    private LayoutInflater inflador;
    private ArrayList<String> mesas;
    private ArrayList<String> cnmesa;

    //constructor
    public AdapterGridMesas(Context contexto_,ArrayList<String> mesas_, ArrayList<String> cnmesa_){
        this.contexto=contexto_;
        this.mesas=mesas_;
        this.cnmesa=cnmesa_;
    }


    @Override
    public int getCount() {
        //regresar el tamaño
        return mesas.size();
    }

    /**
     * The item is the cnmesa value, not the reference that is displayed.
     */
    @Override
    public Object getItem(int posicion) {
        //regresar los objetos
        return cnmesa.get(posicion);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int posicion, View convertgridview, ViewGroup viewGroup) {
        //obtener los textos que construyen el grid
        View gridView=convertgridview;
        if(gridView==null) {
            this.inflador=(LayoutInflater)contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView=inflador.inflate(R.layout.layoutgriditem,null);
        }

        TextView LBLDXMESA= gridView.findViewById(R.id.lbldxmesa);
        TextView LBLCNMESA=gridView.findViewById(R.id.lblcnmesa);
        ImageView IMGMESA=gridView.findViewById(R.id.imgmesa);
        LinearLayout LAYICONO=gridView.findViewById(R.id.layicono);
        // mesas and cnmesa are read at the same index, so both lists must be the same length;
        // getCount follows mesas.
        String referencia=mesas.get(posicion);

        //la referencia puede ser una mesa, un domicilio (10 caracteres) o 'Venta_Mostrador'
        if(referencia.equals("Venta_Mostrador")){
            LBLDXMESA.setText("MOSTRADOR");
        }
        else {
            // A reference of exactly ten characters, for example 1234567890, is treated as a
            // delivery; any other length is shown as a table number.
            if (referencia.length() == 10) {
                LBLDXMESA.setText("DOMICILIO");
            }
            else{
                LBLDXMESA.setText("MESA " + referencia);
            }
        }
        //checar si la mesa se encuentra ocupada
        if(cnmesa.get(posicion).equals("0")){
            //en caso de que no contenga contenido, se asigna el icono por suministrar
            IMGMESA.setImageResource(R.drawable.iconoadd128sombra);
            // This branch hides the label, and a recycled cell keeps that state until the restore
            // branch below runs.
            LAYICONO.setBackgroundResource(R.drawable.marcoitemlistaazul);
            LBLDXMESA.setVisibility(View.GONE);
        }
        else{
            //en caso de que exista una orden en esa mesa, se asigna el icono mesas
            if(LBLDXMESA.getVisibility()==View.GONE) {
                // The order icon, frame and label are restored only when the reused cell was last
                // hidden; otherwise the cell keeps what it already shows.
                IMGMESA.setImageResource(R.drawable.iconomesas);
                LAYICONO.setBackgroundResource(R.drawable.marcoitemlista);
                LBLDXMESA.setVisibility(View.VISIBLE);
            }
        }
        LBLCNMESA.setText(cnmesa.get(posicion));
        return gridView;
    }
}
