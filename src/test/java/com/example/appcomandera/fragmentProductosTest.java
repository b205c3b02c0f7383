/*
 * Checks the products tab: the family spinner, the product list of the selected family, and the
 * jump to activityagregaproducto, whose extras carry the product code and the table reference.
 */
package com.example.appcomandera;

import static com.example.appcomandera.MainTabActivityTest.abrirMesa;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class fragmentProductosTest extends ConServidor {

    @Test
    public void lasFamiliasMuestranSusProductosConPrecioYAbrenAgregarProducto() {
        MainTabActivity orden = abrirMesa("1", "5");
        Spinner familias = orden.findViewById(R.id.spnfamilia);
        ListView productos = orden.findViewById(R.id.lvproductos);
        assertEquals(4, familias.getAdapter().getCount());
        assertEquals(2, productos.getAdapter().getCount());
        // The adapter's items are product codes, not names.
        assertEquals("101", productos.getAdapter().getItem(0));
        assertEquals("102", productos.getAdapter().getItem(1));

        // The view passed is null, so the item listener has to work from the position alone.
        productos.performItemClick(null, 1, 1);
        Intent agrega = shadowOf(orden).getNextStartedActivity();
        assertEquals(activityagregaproducto.class.getName(), agrega.getComponent().getClassName());
        assertEquals("102", agrega.getStringExtra("cnproducto"));
        assertEquals("5", agrega.getStringExtra("referencia"));
    }

    @Test
    public void unaFamiliaSinProductosConPrecioLoAvisa() {
        MainTabActivity orden = abrirMesa("1", "5");
        Spinner familias = orden.findViewById(R.id.spnfamilia);
        // Family index 3 has no product with a price (xbprecio from consultar_productoVariable),
        // so the notice is expected to replace the list.
        familias.setSelection(3);
        esperar(() -> orden.findViewById(R.id.lblavisonohayproductos).isShown());
        assertTrue(!orden.findViewById(R.id.lvproductos).isShown());
    }
}
