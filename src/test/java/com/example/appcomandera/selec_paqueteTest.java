package com.example.appcomandera;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class selec_paqueteTest extends ConServidor {

    @Test
    public void registraLasOpcionesNivelPorNivelHastaLaUltimaUnidad() {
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
        ListAdapter primeraUnidad = grid.getAdapter();
        grid.performItemClick(null, 1, 1);
        esperar(() -> "2/2".equals(unidad.getText().toString()) && grid.getAdapter() != primeraUnidad);
        grid.performItemClick(null, 0, 0);
        esperar(paquete::isFinishing);

        assertEquals("Ensalada;Refresco;Sopa del día;Refresco;",
                activityagregaproductoTest.lineas(MainTabActivityTest.abrirMesa("3", "Venta_Mostrador")));
    }
}
