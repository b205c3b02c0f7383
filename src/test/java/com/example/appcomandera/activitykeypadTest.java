/*
 * Drives the table-number keypad screen under Robolectric. One test checks that every key fits in
 * the window, that typed keys build the reference, and that Aceptar opens an order titled with it.
 * The other checks that recreating the screen starts nothing and that cancel leads to the table
 * list; ConServidor's siguiente is used to get the next started activity as the requested class.
 */
package com.example.appcomandera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class activitykeypadTest extends ConServidor {

    @Test
    public void elTecladoArmaLaReferenciaYAbreLaMesaNueva() {
        activitykeypad teclado = Robolectric.buildActivity(activitykeypad.class).setup().get();
        EditText mesa = teclado.findViewById(R.id.txtmesa);
        // Every sibling of btn7 counts as a key; a key with zero width, or whose right edge passes
        // the decor view's width, fails the check.
        ViewGroup teclas = (ViewGroup) teclado.findViewById(R.id.btn7).getParent();
        int ancho = teclado.getWindow().getDecorView().getWidth();
        for (int i = 0; i < teclas.getChildCount(); i++) {
            View tecla = teclas.getChildAt(i);
            int[] posicion = new int[2];
            tecla.getLocationInWindow(posicion);
            assertTrue("Tecla fuera de la pantalla", tecla.getWidth() > 0 && posicion[0] + tecla.getWidth() <= ancho);
        }
        assertFalse(teclado.findViewById(R.id.btnAceptar).isEnabled());
        // Worked case: 1, 2 and B give "12B", borrar removes the B, and A gives "12A"; Aceptar
        // starts disabled and is clicked only after these keys.
        for (int boton : new int[] {R.id.btn1, R.id.btn2, R.id.btnb, R.id.btnborrar, R.id.btna}) {
            teclado.findViewById(boton).performClick();
        }
        assertEquals("12A", mesa.getText().toString());
        teclado.findViewById(R.id.btnAceptar).performClick();
        MainTabActivity orden = siguiente(teclado, MainTabActivity.class);
        assertEquals("0", orden.getIntent().getStringExtra("cnremision"));
        assertEquals("MESA 12A", orden.getTitle().toString());
    }

    @Test
    public void girarNoSaleYCancelarVuelveALasMesas() {
        ActivityController<activitykeypad> control = Robolectric.buildActivity(activitykeypad.class).setup();
        // recreate rebuilds the activity as a configuration change would, and the rebuilt screen
        // must not have started any activity.
        control.recreate();
        activitykeypad teclado = control.get();
        assertNull(shadowOf(teclado).getNextStartedActivity());
        teclado.findViewById(R.id.btncancelar).performClick();
        siguiente(teclado, activityMesas.class);
    }
}
