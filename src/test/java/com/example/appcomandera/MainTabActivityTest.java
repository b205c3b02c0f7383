/*
 * Tests the order screen with remissions from the server's demo data: remission 1 is MESA 5 with
 * three lines, and remission 2 is opened with the reference 5512345678. It covers the tabs and
 * toolbar, sending the order with the print item, a closed port, a recreate while queries run, the
 * send on pause, the back key and logging out.
 */
package com.example.appcomandera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainTabActivityTest extends ConServidor {

    /**
     * Opens a remission and waits for the activity's three loaded flags, so lists and menu are
     * complete when it returns. activityagregaproductoTest also uses it to read back the lines it
     * added.
     */
    static MainTabActivity abrirMesa(String cnremision, String referencia) {
        Intent intent = new Intent().putExtra("cnremision", cnremision).putExtra("nuevamesa", referencia);
        MainTabActivity orden = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        esperar(() -> orden.ordenlisto && orden.familialisto && orden.productoslisto);
        return orden;
    }

    static Menu menu(MainTabActivity orden) {
        // Runs pending main-thread work first so the menu reflects the latest loaded state.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) orden.findViewById(R.id.barratool)).getMenu();
    }

    @Test
    public void muestraLasPestanasElTituloYElVendedor() {
        MainTabActivity orden = abrirMesa("1", "5");
        TabLayout tabs = orden.findViewById(R.id.tabs);
        assertEquals("Orden", tabs.getTabAt(0).getText().toString());
        assertEquals("Productos", tabs.getTabAt(1).getText().toString());
        Toolbar barra = orden.findViewById(R.id.barratool);
        assertEquals("MESA 5", barra.getTitle().toString());
        // The subtitle comes from the dxvendedor that ConServidor seeded.
        assertEquals("Juan Pérez", barra.getSubtitle().toString());
        ListView lineas = orden.findViewById(R.id.lvorden);
        assertEquals(3, lineas.getAdapter().getCount());
    }

    @Test
    public void imprimirEnviaLaOrdenYVuelveALasMesas() throws Exception {
        MainTabActivity orden = abrirMesa("1", "5");
        // The print item shows while the order has something to send.
        assertTrue(menu(orden).findItem(R.id.imprimir).isVisible());
        shadowOf(orden).clickMenuItem(R.id.imprimir);
        esperar(orden::isFinishing);
        // The item is hidden after the send and is still hidden when the same remission is opened
        // again, so the sent state lives on the server, not in the activity.
        assertFalse(menu(orden).findItem(R.id.imprimir).isVisible());
        siguiente(orden, activityMesas.class);
        MainTabActivity otra = abrirMesa("1", "5");
        assertFalse(menu(otra).findItem(R.id.imprimir).isVisible());
    }

    @Test
    public void sinServidorImprimirAvisaYSeQuedaEnLaOrden() {
        preferencias.edit().putString("servidor", "127.0.0.1:1").commit();
        Intent intent = new Intent().putExtra("cnremision", "1").putExtra("nuevamesa", "5");
        MainTabActivity orden = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        esperar(() -> orden.ordenlisto);
        shadowOf(orden).clickMenuItem(R.id.imprimir);
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failed send reports through a toast and leaves the screen open with the print item
        // still visible.
        assertEquals("error al guardar en hcomanda: Error in connection with SQL server", ShadowToast.getTextOfLatestToast());
        assertFalse(orden.isFinishing());
        assertTrue(menu(orden).findItem(R.id.imprimir).isVisible());
    }

    @Test
    public void girarMientrasConsultaSigueMostrandoLaOrden() {
        Intent intent = new Intent().putExtra("cnremision", "1").putExtra("nuevamesa", "5");
        ActivityController<MainTabActivity> control = Robolectric.buildActivity(MainTabActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity while its first queries may still be
        // running; the new instance must still end with three order lines and two products.
        control.recreate();
        MainTabActivity orden = control.get();
        esperar(() -> orden.ordenlisto && orden.familialisto && orden.productoslisto);
        assertEquals(3, ((ListView) orden.findViewById(R.id.lvorden)).getAdapter().getCount());
        assertEquals(2, ((ListView) orden.findViewById(R.id.lvproductos)).getAdapter().getCount());
    }

    @Test
    public void unaOrdenPendienteSeEnviaAlPausar() {
        Intent intent = new Intent().putExtra("cnremision", "2").putExtra("nuevamesa", "5512345678");
        ActivityController<MainTabActivity> control = Robolectric.buildActivity(MainTabActivity.class, intent).setup();
        // control.get() keeps returning the same instance here, since nothing recreates it.
        esperar(() -> control.get().ordenlisto);
        assertTrue(menu(control.get()).findItem(R.id.imprimir).isVisible());
        // Pausing with unsent lines sends them and finishes the screen; reopening the remission
        // shows nothing left to print.
        control.pause();
        esperar(control.get()::isFinishing);
        assertFalse(menu(abrirMesa("2", "5512345678")).findItem(R.id.imprimir).isVisible());
    }

    @Test
    public void atrasVuelveALasMesasYCerrarSesionAlLogin() {
        MainTabActivity orden = abrirMesa("2", "5512345678");
        // The back key finishes the order and opens the tables.
        orden.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(orden.isFinishing());
        siguiente(orden, activityMesas.class);

        // Sets a remembered session so the checks below prove that logout clears it.
        preferencias.edit().putBoolean("xbrecordar", true).putString("clavevendedor", "1234").commit();
        MainTabActivity otra = abrirMesa("2", "5512345678");
        shadowOf(otra).clickMenuItem(R.id.loguot);
        assertFalse(preferencias.getBoolean("xbrecordar", true));
        // Logout writes "0", the value LoginActivity treats as no vendor.
        assertEquals("0", preferencias.getString("clavevendedor", ""));
        siguiente(otra, LoginActivity.class);
    }
}
