/*
 * Spinner adapter over two parallel arrays of family descriptions and codes. The closed spinner
 * shows both values, the open list shows only the description, and getItem returns the code. The
 * count comes from the code array, so the description array must be at least as long.
 */
package com.example.appcomandera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class adapterSpinnerFamilias extends ArrayAdapter {

    private String [] dxfamilia;
    private String [] cnfamilia;
    private Context ctx;

    public adapterSpinnerFamilias(Context ctx_, String[] dxfamilia_, String[] cnfamilia_)
    {
        // No list is handed to ArrayAdapter; getCount and getItem are overridden to read the
        // arrays instead.
        super(ctx_,0);
        this.ctx = ctx_;
        this.dxfamilia = dxfamilia_;
        this.cnfamilia = cnfamilia_;


    }

    @Override
    public int getCount() {
        return cnfamilia.length;
    }

    /**
     * Returns the family code, not the description; position 2, for example, gives cnfamilia[2].
     */
    @Override
    public String getItem(int posicion) {
        return cnfamilia[posicion] ;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.layspinner, parent, false);
        }

        String dxfamiliaind = dxfamilia[position];
        String cnfamiliaind = cnfamilia[position];

        // A null description skips both labels, so a recycled row keeps the texts it showed
        // before.
        if (dxfamiliaind != null) {
            TextView LBLDXFAMILIA = row.findViewById(R.id.lbldxfamilia);
            TextView LBLCNFAMILIA = row.findViewById(R.id.lblcnfamilia);
            LBLDXFAMILIA.setText(dxfamiliaind);
            LBLCNFAMILIA.setText(cnfamiliaind);
        }

        return row;

    }

    /**
     * The open list uses a separate layout with only a description label.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.custom_laydropdownspinner, parent, false);
        }
        String dxfamiliaind = dxfamilia[position];

        if (dxfamiliaind != null) {
            TextView LBLDXFAMILIA = row.findViewById(R.id.lblitemdropdown);
            LBLDXFAMILIA.setText(dxfamiliaind);
        }
       return row;

    }
}
