/*
 * Walks selec_paquete through a two-unit package on remision 3, choosing one option per level. It
 * then opens that remision as the counter order and checks the lines that were written.
 */
package com.example.appcomandera;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class selec_paqueteTest extends ConServidor {

    @Test
    public void registraLasOpcionesNivelPorNivelHastaLaUltimaUnidad() throws Exception {
        // Raises the option quantity of product 502 in dpaquete to 2, which
        // OpcionesPaquete_comandera returns as mfcantidad; the last assertion expects a quantity
        // of 2 on the first recorded line.
        servidor.ejecutar("UPDATE dpaquete SET mfcantidad = 2 WHERE cnproducto = '502'");
        Intent intent = new Intent().putExtra("cnproducto", "301").putExtra("cantidad", "2")
                .putExtra("producto", "Paquete comida").putExtra("equipo", "tableta").putExtra("fecha", "20261217 10:00")
                .putExtra("cnremision", "3").putExtra("xnopcion", "0");
        selec_paquete paquete = Robolectric.buildActivity(selec_paquete.class, intent).setup().get();
        GridView grid = paquete.findViewById(R.id.gvpaquetes_);
        TextView unidad = paquete.findViewById(R.id.lblcantidadpaq_);
        assertEquals("Paquete comida", ((TextView) paquete.findViewById(R.id.lblproductopaq_)).getText().toString());
        esperar(() -> grid.getAdapter() != null);
        assertEquals("1/2", unidad.getText().toString());
        assertEquals(2, grid.getAdapter().getCount());
        // The first unit's adapter is kept so the wait below can tell when the second unit's
        // options replace it.
        ListAdapter primeraUnidad = grid.getAdapter();
        grid.performItemClick(null, 1, 1);
        // Taps while an option is inserted, or while the next unit's options load, are ignored.
        grid.performItemClick(null, 0, 0);
        esperar(() -> {
            boolean siguienteUnidad = "2/2".equals(unidad.getText().toString());
            if (siguienteUnidad) {
                // This tap can land while the second unit's options still load and be ignored,
                // hence the separate tap once the adapter has changed.
                grid.performItemClick(null, 0, 0);
            }
            return siguienteUnidad;
        });
        esperar(() -> grid.getAdapter() != primeraUnidad);
        grid.performItemClick(null, 0, 0);
        esperar(paquete::isFinishing);

        MainTabActivity orden = MainTabActivityTest.abrirMesa("3", "Venta_Mostrador");
        // Four lines in recording order, two per unit, joined by lineas with ";" after each name.
        assertEquals("Ensalada;Refresco;Sopa del día;Refresco;", activityagregaproductoTest.lineas(orden));
        ListView lineas = orden.findViewById(R.id.lvorden);
        assertEquals("2", ((fila) lineas.getAdapter().getItem(0)).getmfcantidad());
    }
}
