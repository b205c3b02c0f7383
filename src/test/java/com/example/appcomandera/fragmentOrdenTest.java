/*
 * Checks the order tab of MainTabActivity, opened through MainTabActivityTest.abrirMesa with a
 * remision and a reference. It covers line rendering and the total, the hint on empty orders, and
 * how a tap on a line leads to cancelling it. The helpers build rows straight from the list
 * adapter and tap them with performItemClick, so the item listener runs without an on-screen row.
 * Remision 1, table 5, lists Refresco, Tacos al pastor and Quesadilla in that order.
 */
package com.example.appcomandera;

import static com.example.appcomandera.MainTabActivityTest.abrirMesa;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class fragmentOrdenTest extends ConServidor {

    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    private static View fila(ListView lista, int posicion) {
        return lista.getAdapter().getView(posicion, null, lista);
    }

    private static void tocar(ListView lista, int posicion) {
        lista.performItemClick(fila(lista, posicion), posicion, posicion);
    }

    /**
     * Depth-first, pre-order search that checks the view itself before its children and returns
     * the first instance of clase, or null when none matches.
     */
    private static <T extends View> T buscar(View vista, Class<T> clase) {
        if (clase.isInstance(vista)) {
            return clase.cast(vista);
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                T encontrada = buscar(((ViewGroup) vista).getChildAt(i), clase);
                if (encontrada != null) {
                    return encontrada;
                }
            }
        }
        return null;
    }

    @Test
    public void muestraLasLineasConPrecioMasImpuestoYElTotal() {
        MainTabActivity orden = abrirMesa("1", "5");
        ListView lista = orden.findViewById(R.id.lvorden);
        View refresco = fila(lista, 0);
        assertEquals("Refresco", texto(refresco, R.id.lblproductoorden));
        assertEquals("2", texto(refresco, R.id.lblcantidadorden));
        // Only the prefix of the unit price is checked; 20.88 is price plus the per-unit tax that
        // consulta_hproducto_remision returns as MfPorcImpuesto, and the line total is 2 × 20.88 =
        // 41.76.
        assertTrue(texto(refresco, R.id.lblpunitorden).startsWith("$ 20.88"));
        assertEquals("$ 41.76", texto(refresco, R.id.lblpreciototalorden));
        assertEquals(View.VISIBLE, refresco.findViewById(R.id.imgcancelar).getVisibility());
        // Row 2 hides its cancel icon; the same row opens no dialog when tapped in
        // laUnicaLineaNoSeCancelaYLasEnviadasNoResponden.
        assertEquals(View.GONE, fila(lista, 2).findViewById(R.id.imgcancelar).getVisibility());
        assertEquals("$ 128.76", ((TextView) orden.findViewById(R.id.lblTotal)).getText().toString());
        assertFalse(orden.findViewById(R.id.lblaviso).isShown());
    }

    @Test
    public void unaOrdenVaciaMuestraLaIndicacion() {
        MainTabActivity nueva = abrirMesa("0", "12A");
        assertTrue(muestraTexto(nueva.findViewById(R.id.container), "Para agregar un producto"));
        MainTabActivity mostrador = abrirMesa("3", "Venta_Mostrador");
        assertTrue(muestraTexto(mostrador.findViewById(R.id.container), "Para agregar un producto"));
        assertEquals("$ 0.00", ((TextView) mostrador.findViewById(R.id.lblTotal)).getText().toString());
    }

    @Test
    public void unaLineaDeUnaUnidadSeCancelaTrasConfirmar() {
        MainTabActivity orden = abrirMesa("1", "5");
        ListView lista = orden.findViewById(R.id.lvorden);
        // Tacos al pastor has one unit, so a yes/no confirmation appears instead of a quantity
        // prompt; confirming removes the row and drops the total by that line, 128.76 − 76.56 =
        // 52.20.
        tocar(lista, 1);
        AlertDialog confirma = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("¿Desea cancelar el Producto: Tacos al pastor?", shadowOf(confirma).getMessage().toString());
        confirma.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> lista.getAdapter().getCount() == 2);
        assertEquals("Quesadilla", texto(fila(lista, 1), R.id.lblproductoorden));
        assertEquals("$ 76.56", ((TextView) orden.findViewById(R.id.lblTotal)).getText().toString());
    }

    @Test
    public void laUnicaLineaNoSeCancelaYLasEnviadasNoResponden() {
        MainTabActivity mesa = abrirMesa("1", "5");
        tocar(mesa.findViewById(R.id.lvorden), 2);
        // null here means that no dialog at all was shown during this test.
        assertNull(ShadowAlertDialog.getLatestDialog());

        MainTabActivity domicilio = abrirMesa("2", "5512345678");
        tocar(domicilio.findViewById(R.id.lvorden), 0);
        AlertDialog aviso = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Aviso", shadowOf(aviso).getTitle().toString());
    }

    @Test
    public void variasUnidadesPidenCuantasCancelar() {
        MainTabActivity orden = abrirMesa("1", "5");
        ListView lista = orden.findViewById(R.id.lvorden);
        tocar(lista, 0);
        AlertDialog cantidad = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        View vista = shadowOf(cantidad).getView();
        // A non-numeric quantity only raises a toast and cancels nothing.
        buscar(vista, EditText.class).setText("uno");
        buscar(vista, Button.class).performClick();
        assertEquals("Introduzca una cantidad", ShadowToast.getTextOfLatestToast());
        buscar(vista, EditText.class).setText("1");
        buscar(vista, Button.class).performClick();
        // Cancelling one of the two Refrescos leaves the row at quantity 1 and takes one unit
        // price off the total: 128.76 − 20.88 = 107.88.
        esperar(() -> "1".equals(texto(fila(lista, 0), R.id.lblcantidadorden)));
        assertEquals("$ 107.88", ((TextView) orden.findViewById(R.id.lblTotal)).getText().toString());
    }
}
