package com.example.appcomandera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class dialogocancelaTest extends ConServidor {

    @Test
    public void elIconoDeCancelarAbreElDialogoQueValidaYCancela() {
        Intent intent = new Intent().putExtra("cnremision", "1").putExtra("nuevamesa", "5");
        ActivityController<MainTabActivity> control = Robolectric.buildActivity(MainTabActivity.class, intent).setup();
        MainTabActivity orden = control.get();
        ListView lista = orden.findViewById(R.id.lvorden);
        esperar(() -> orden.ordenlisto && lista.getAdapter() != null);
        // getView builds a fresh row for position 0, so the click runs the listener the adapter
        // wires into its rows, without any on-screen row.
        lista.getAdapter().getView(0, null, lista).findViewById(R.id.imgcancelar).performClick();
        dialogocancela dialogo = siguiente(orden, dialogocancela.class);
        assertEquals("Refresco", ((TextView) dialogo.findViewById(R.id.lblproductocanc)).getText().toString());
        EditText cantidad = dialogo.findViewById(R.id.txtcantcanc);
        assertEquals("2", cantidad.getText().toString());

        cantidad.setText("");
        dialogo.findViewById(R.id.btnaceptar).performClick();
        assertEquals("No ha escrito una cantidad", ShadowToast.getTextOfLatestToast());
        cantidad.setText("3");
        dialogo.findViewById(R.id.btnaceptar).performClick();
        assertEquals("El máximo que puede cancelar es 2", ShadowToast.getTextOfLatestToast());
        // Both rejected inputs, empty and above the line's 2 units, leave the dialog open.
        assertFalse(dialogo.isFinishing());

        cantidad.setText("1");
        dialogo.findViewById(R.id.btnaceptar).performClick();
        // The second tap must have no effect. Two cancellations of one unit would bring the line
        // to 0, which cancela_linea_producto then deletes, so the order would show two lines
        // instead of three with quantity 1.
        dialogo.findViewById(R.id.btnaceptar).performClick();
        esperar(dialogo::isFinishing);
        assertTrue(preferencias.getBoolean("xbcanceloproducto", false));

        // The wait below expects the pause/resume cycle to reload the order and to clear
        // xbcanceloproducto.
        control.pause().resume();
        esperar(() -> !preferencias.getBoolean("xbcanceloproducto", true) && orden.ordenlisto);
        assertEquals(3, lista.getAdapter().getCount());
        assertEquals("1", ((TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.lblcantidadorden)).getText().toString());
    }

    @Test
    public void unaUnidadSeCancelaSinPreguntarCantidad() {
        Intent intent = new Intent().putExtra("cnremision", "1").putExtra("cnmovimiento", "2")
                .putExtra("cantidad", 1).putExtra("cnvendedor", 1).putExtra("dxproducto", "Tacos al pastor");
        dialogocancela dialogo = Robolectric.buildActivity(dialogocancela.class, intent).setup().get();
        assertEquals("CANCELAR", ((TextView) dialogo.findViewById(R.id.lblpreguntacanc)).getText().toString());
        assertFalse(dialogo.findViewById(R.id.txtcantcanc).isShown());
        dialogo.findViewById(R.id.btnaceptar).performClick();
        esperar(dialogo::isFinishing);
    }
}
