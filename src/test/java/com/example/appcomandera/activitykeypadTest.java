package com.example.appcomandera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class activitykeypadTest extends ConServidor {

    @Test
    public void elTecladoArmaLaReferenciaYAbreLaMesaNueva() {
        activitykeypad teclado = Robolectric.buildActivity(activitykeypad.class).setup().get();
        EditText mesa = teclado.findViewById(R.id.txtmesa);
        assertFalse(teclado.findViewById(R.id.btnAceptar).isEnabled());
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
    public void cancelarVuelveALasMesas() {
        activitykeypad teclado = Robolectric.buildActivity(activitykeypad.class).setup().get();
        teclado.findViewById(R.id.btncancelar).performClick();
        siguiente(teclado, activityMesas.class);
    }
}
