/*
 * Tests the tables grid against the server's demo data, where cell 0 adds a table and the next
 * three are open remissions. Touching a cell opens its order or the keypad. A remission closed on
 * the server in the meantime is reported and the grid reloaded, logout clears the session, and a
 * closed port shows the error in the warning label.
 */
package com.example.appcomandera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class activityMesasTest extends ConServidor {

    private activityMesas abrir() {
        activityMesas mesas = Robolectric.buildActivity(activityMesas.class).setup().get();
        GridView grid = mesas.findViewById(R.id.gridviewmesas);
        // Either outcome ends loading: a filled grid, or the warning label when the query failed.
        esperar(() -> grid.getAdapter() != null || mesas.findViewById(R.id.lblavisomesas).isShown());
        return mesas;
    }

    private static String etiqueta(GridView grid, int posicion) {
        View celda = grid.getAdapter().getView(posicion, null, grid);
        TextView lbl = celda.findViewById(R.id.lbldxmesa);
        // Builds a fresh cell view for the position; a hidden label counts as empty text, as on
        // the add cell.
        return lbl.getVisibility() == View.VISIBLE ? lbl.getText().toString() : "";
    }

    @Test
    public void laCuadriculaMuestraLasMesasAbiertasTrasLaDeAgregar() {
        GridView grid = abrir().findViewById(R.id.gridviewmesas);
        assertEquals(4, grid.getAdapter().getCount());
        // Cell 0 has item "0" and no label: it is the add-table cell.
        assertEquals("0", grid.getAdapter().getItem(0));
        assertEquals("", etiqueta(grid, 0));
        assertEquals("MESA 5", etiqueta(grid, 1));
        assertEquals("DOMICILIO", etiqueta(grid, 2));
        assertEquals("MOSTRADOR", etiqueta(grid, 3));
    }

    @Test
    public void tocarUnaMesaAbiertaAbreSuOrdenYLaDeAgregarElTeclado() {
        activityMesas mesas = abrir();
        GridView grid = mesas.findViewById(R.id.gridviewmesas);
        grid.performItemClick(null, 1, 1);
        // The screen finishes once it has checked the remission, so waiting for that means the
        // order was started.
        esperar(mesas::isFinishing);
        MainTabActivity orden = siguiente(mesas, MainTabActivity.class);
        assertEquals("1", orden.getIntent().getStringExtra("cnremision"));
        assertEquals("MESA 5", orden.getTitle().toString());

        activityMesas otra = abrir();
        ((GridView) otra.findViewById(R.id.gridviewmesas)).performItemClick(null, 0, 0);
        // The add cell opens the keypad with no query to wait for.
        siguiente(otra, activitykeypad.class);
    }

    @Test
    public void unaMesaCerradaEntretantoLoAvisaYRecarga() throws Exception {
        activityMesas mesas = abrir();
        GridView grid = mesas.findViewById(R.id.gridviewmesas);
        // Closes remission 1 on the server after the grid was loaded, so the screen holds stale
        // data.
        servidor.ejecutar("UPDATE hremision SET cnestatus = 2 WHERE cnremision = 1");
        grid.performItemClick(null, 1, 1);
        // Waits for the toast and the reload: three cells remain, and DOMICILIO moves up to
        // position 1.
        esperar(() -> "La mesa ya está cerrada".equals(ShadowToast.getTextOfLatestToast()) && grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertFalse(mesas.isFinishing());
        assertEquals("DOMICILIO", etiqueta(grid, 1));
    }

    @Test
    public void cerrarSesionVuelveAlLoginYOlvidaLaSesion() {
        preferencias.edit().putBoolean("xbrecordar", true).putString("clavevendedor", "1234").commit();
        activityMesas mesas = abrir();
        // Menu item 1 is this screen's logout item.
        shadowOf(mesas).clickMenuItem(1);
        assertFalse(preferencias.getBoolean("xbrecordar", true));
        assertEquals("0", preferencias.getString("clavevendedor", ""));
        assertTrue(mesas.isFinishing());
        siguiente(mesas, LoginActivity.class);
    }

    @Test
    public void sinServidorMuestraElError() {
        preferencias.edit().putString("servidor", "127.0.0.1:1").commit();
        activityMesas mesas = abrir();
        assertEquals("Error al conectarse con el servidor", ((TextView) mesas.findViewById(R.id.lblavisomesas)).getText().toString());
    }
}
