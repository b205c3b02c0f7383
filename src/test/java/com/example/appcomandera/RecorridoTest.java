/*
 * Runs the whole path through the real screens. Each screen is built from the intent the previous
 * one started, and the server's data changes along the way, so the final check sees the new table
 * among the open ones.
 */
package com.example.appcomandera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A waiter's round from the start: log in, open a new table, add a product, send the order. */
public class RecorridoTest extends ConServidor {

    @Test
    public void delLoginAUnaMesaNuevaConSuOrdenEnviada() {
        // Removes the seeded vendor so the run depends on the login writing it.
        preferencias.edit().remove("cnvendedor").remove("dxvendedor").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtpassword)).setText("1234");
        login.findViewById(R.id.email_sign_in_button).performClick();
        esperar(login::isFinishing);

        activityMesas mesas = siguiente(login, activityMesas.class);
        GridView grid = mesas.findViewById(R.id.gridviewmesas);
        esperar(() -> grid.getAdapter() != null);
        // Position 0 is the cell for adding a table, which opens the keypad.
        grid.performItemClick(null, 0, 0);
        activitykeypad teclado = siguiente(mesas, activitykeypad.class);
        teclado.findViewById(R.id.btn7).performClick();
        teclado.findViewById(R.id.btnAceptar).performClick();

        // A controller is kept so the order screen can be paused and resumed later.
        ActivityController<MainTabActivity> control = Robolectric.buildActivity(MainTabActivity.class,
                shadowOf(teclado).getNextStartedActivity()).setup();
        MainTabActivity orden = control.get();
        // Waits for the product list before clicking its position 1; the added line is then
        // checked by count only.
        esperar(() -> orden.productoslisto);
        ((ListView) orden.findViewById(R.id.lvproductos)).performItemClick(null, 1, 1);
        activityagregaproducto agrega = siguiente(orden, activityagregaproducto.class);
        esperar(() -> agrega.findViewById(R.id.btnagregar).isEnabled());
        agrega.findViewById(R.id.btnagregar).performClick();
        esperar(agrega::isFinishing);

        // Pause and resume make the order screen reload its lines from the server, where the added
        // product now is.
        control.pause().resume();
        ListView lineas = orden.findViewById(R.id.lvorden);
        esperar(() -> lineas.getAdapter() != null && lineas.getAdapter().getCount() == 1);
        shadowOf(orden).clickMenuItem(R.id.imprimir);
        esperar(orden::isFinishing);

        activityMesas despues = siguiente(orden, activityMesas.class);
        GridView mesasAbiertas = despues.findViewById(R.id.gridviewmesas);
        esperar(() -> mesasAbiertas.getAdapter() != null);
        // Four cells before and five now: the new table follows the tables already open.
        assertEquals(5, mesasAbiertas.getAdapter().getCount());
        assertEquals("5", mesasAbiertas.getAdapter().getItem(4));
    }
}
