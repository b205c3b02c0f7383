/*
 * Tests the add-product screen against the server. Adding to a new table creates a remission and
 * shows the line, an empty quantity is refused, and without a price the total stays at zero. A
 * closed remission sends the user back to the tables, and a package asks for one choice per unit
 * on each level that has several options. The order screen's line list, read through lineas,
 * checks what reached the server.
 */
package com.example.appcomandera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class activityagregaproductoTest extends ConServidor {

    private static String texto(android.app.Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    /**
     * Opens the screen for a product and a reference, then waits for the add button, which is
     * enabled only once the product has loaded.
     */
    private static activityagregaproducto abrir(String cnproducto, String referencia) {
        Intent intent = new Intent().putExtra("cnproducto", cnproducto).putExtra("referencia", referencia);
        activityagregaproducto agrega = Robolectric.buildActivity(activityagregaproducto.class, intent).setup().get();
        esperar(() -> agrega.findViewById(R.id.btnagregar).isEnabled());
        return agrega;
    }

    /** Product names of the order's lines, as the order tab shows them. */
    static String lineas(MainTabActivity orden) {
        ListView lista = orden.findViewById(R.id.lvorden);
        StringBuilder nombres = new StringBuilder();
        for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
            nombres.append(((fila) lista.getAdapter().getItem(i)).getproducto()).append(';');
        }
        return nombres.toString();
    }

    @Test
    public void enUnaMesaNuevaAbreLaRemisionYLaOrdenMuestraLaLinea() {
        // Remission "0" with a new reference means no remission exists yet.
        Intent intent = new Intent().putExtra("cnremision", "0").putExtra("nuevamesa", "12A");
        ActivityController<MainTabActivity> control = Robolectric.buildActivity(MainTabActivity.class, intent).setup();
        MainTabActivity orden = control.get();
        esperar(() -> orden.productoslisto);
        ListView productos = orden.findViewById(R.id.lvproductos);
        // Position 0 of the product list is the Refresco at $ 18.00.
        productos.performItemClick(null, 0, 0);
        activityagregaproducto agrega = siguiente(orden, activityagregaproducto.class);
        esperar(() -> agrega.findViewById(R.id.btnagregar).isEnabled());
        assertEquals("Refresco", texto(agrega, R.id.lblProductodesc));
        assertEquals("$ 18.00", texto(agrega, R.id.lblprecio));
        ((EditText) agrega.findViewById(R.id.txtcantidad)).setText("3");
        // The total follows the quantity: 3 × 18.00 = 54.00.
        assertEquals("$ 54.00", texto(agrega, R.id.lbltotalagrega));
        ((CheckBox) agrega.findViewById(R.id.chknota)).setChecked(true);
        // Ticking the note box shows the note field.
        assertTrue(agrega.findViewById(R.id.txtnota).isShown());
        ((EditText) agrega.findViewById(R.id.txtnota)).setText("sin hielo");
        agrega.findViewById(R.id.btnagregar).performClick();
        esperar(agrega::isFinishing);
        // The add created a remission on the server and stored its number, 5, in the preferences.
        assertEquals("5", preferencias.getString("cnremision", "0"));

        // Pause and resume reload the order, which now holds the new line.
        control.pause().resume();
        esperar(() -> "Refresco;".equals(lineas(orden)));
        // $ 62.64 is 1.16 times the line's $ 54.00.
        assertEquals("$ 62.64", texto(orden, R.id.lblTotal));
    }

    @Test
    public void unaCantidadVaciaSeRechaza() {
        activityagregaproducto agrega = abrir("101", "5");
        ((EditText) agrega.findViewById(R.id.txtcantidad)).setText("");
        agrega.findViewById(R.id.btnagregar).performClick();
        // Clicking with an empty quantity shows a toast and adds nothing.
        assertEquals("No ha escrito una cantidad", ShadowToast.getTextOfLatestToast());
        // The screen stays open so the quantity can be fixed.
        assertFalse(agrega.isFinishing());
    }

    @Test
    public void sinPrecioLaCantidadNoCalculaElTotal() {
        preferencias.edit().putString("servidor", "127.0.0.1:1").commit();
        Intent intent = new Intent().putExtra("cnproducto", "101").putExtra("referencia", "5");
        activityagregaproducto agrega = Robolectric.buildActivity(activityagregaproducto.class, intent).setup().get();
        // Without the server the product never loads, so the test waits for the toast instead of
        // the button.
        esperar(() -> "Error al conectarse al servidor".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) agrega.findViewById(R.id.txtcantidad)).setText("2");
        // With no price loaded, 2 units still total $ 0.00, and the button stays disabled.
        assertEquals("$ 0.00", texto(agrega, R.id.lbltotalagrega));
        assertFalse(agrega.findViewById(R.id.btnagregar).isEnabled());
    }

    @Test
    public void enUnaRemisionCerradaLoDiceYVuelveALasMesas() {
        // Points the screen at remission 4, the closed one in the server's data.
        preferencias.edit().putString("cnremision", "4").commit();
        activityagregaproducto agrega = abrir("101", "9");
        agrega.findViewById(R.id.btnagregar).performClick();
        esperar(agrega::isFinishing);
        assertEquals("La mesa ya está cerrada", ShadowToast.getTextOfLatestToast());
        // After the toast it returns to the tables rather than to the order.
        siguiente(agrega, activityMesas.class);
    }

    @Test
    public void unPaquetePideLasOpcionesDeVariosNivelesPorCadaUnidad() {
        // Remission 3 is the one opened with the reference Venta_Mostrador.
        preferencias.edit().putString("cnremision", "3").commit();
        activityagregaproducto agrega = abrir("301", "Venta_Mostrador");
        assertEquals("$ 120.00", texto(agrega, R.id.lblprecio));
        ((EditText) agrega.findViewById(R.id.txtcantidad)).setText("2");
        // Two units of the package mean two rounds of options: "Paquete 1 de 2", then "Paquete 2
        // de 2".
        agrega.findViewById(R.id.btnagregar).performClick();
        View opciones = agrega.findViewById(R.id.layselecprodpaquete);
        GridView grid = agrega.findViewById(R.id.gvpaquetes);
        esperar(opciones::isShown);
        assertEquals("Paquete comida", texto(agrega, R.id.lblproductopaq));
        assertEquals("Paquete 1 de 2", texto(agrega, R.id.lblcantidadpaq));
        // The level with a choice shows two options.
        assertEquals(2, grid.getAdapter().getCount());
        // Unit 1 takes option 1, Ensalada; unit 2 takes option 0, Sopa del día.
        grid.performItemClick(null, 1, 1);
        esperar(() -> "Paquete 2 de 2".equals(texto(agrega, R.id.lblcantidadpaq)) && opciones.isShown());
        grid.performItemClick(null, 0, 0);
        esperar(agrega::isFinishing);

        MainTabActivity orden = MainTabActivityTest.abrirMesa("3", "Venta_Mostrador");
        // For each unit, the lines are the package, then the chosen option, then Refresco, which
        // was added without a question.
        assertEquals("Paquete comida;Ensalada;Refresco;Paquete comida;Sopa del día;Refresco;", lineas(orden));
    }

    @Test
    public void unPaqueteDeOpcionesUnicasSeRegistraSinPreguntar() throws Exception {
        // Adds package 302 with two levels, each holding a single product, 103 then 102, so there
        // is nothing to choose.
        servidor.ejecutar("INSERT INTO cproducto VALUES ('302', 'Paquete desayuno', 'PAQ', 3, 16);"
                + "INSERT INTO dlistaprecio VALUES (1, '302', 80.00);"
                + "INSERT INTO dpaquete VALUES ('302', 1, '103', 1, 0.00), ('302', 2, '102', 2, 0.00)");
        preferencias.edit().putString("cnremision", "3").commit();
        activityagregaproducto agrega = abrir("302", "Venta_Mostrador");
        agrega.findViewById(R.id.btnagregar).performClick();
        esperar(agrega::isFinishing);
        // The options panel never appeared, and the lines below follow level order.
        assertFalse(agrega.findViewById(R.id.layselecprodpaquete).isShown());
        assertEquals("Paquete desayuno;Café de olla;Agua natural;", lineas(MainTabActivityTest.abrirMesa("3", "Venta_Mostrador")));
    }
}
