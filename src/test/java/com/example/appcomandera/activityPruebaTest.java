/*
 * Checks pieces that no flow test reaches, without a server: the test grid's toast, one field of
 * each generated view binding, and two list adapters fed with fixed arrays. A plain Activity
 * provides the context for inflating and for the adapters.
 */
package com.example.appcomandera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.appcomandera.databinding.ActivityMesasBinding;
import com.example.appcomandera.databinding.ActivityPruebaBinding;
import com.example.appcomandera.databinding.ActivitySelecPaqueteBinding;
import com.example.appcomandera.databinding.ContentActivityConfiguracionesBinding;
import com.example.appcomandera.databinding.ContentActivityMesasBinding;
import com.example.appcomandera.databinding.ContentDialogocancelaBinding;
import com.example.appcomandera.databinding.CustomLaydropdownspinnerBinding;
import com.example.appcomandera.databinding.FragmentOrdenBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The test grid, the view bindings and the adapters nothing else shows. */
@RunWith(RobolectricTestRunner.class)
public class activityPruebaTest {

    @Test
    public void laCuadriculaDePruebaDiceLaEleccion() {
        activityPrueba prueba = Robolectric.buildActivity(activityPrueba.class).setup().get();
        ((GridView) prueba.findViewById(R.id.gvprueba)).performItemClick(null, 3, 3);
        // The toast names the position clicked, here 3.
        assertEquals("Ésta es tu elección: 3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cadaEnlaceEnlazaSuDiseno() {
        // Any activity is enough as a context; the layouts do not depend on their screen.
        Activity pantalla = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflador = LayoutInflater.from(pantalla);
        // Each check inflates a layout through its binding and compares one bound view's id with
        // the resource id.
        assertEquals(R.id.toolbarmesas, ActivityMesasBinding.inflate(inflador).toolbarmesas.getId());
        ActivityPruebaBinding prueba = ActivityPruebaBinding.inflate(inflador);
        // The binding's root and its activityPrueba field are the same view.
        assertSame(prueba.getRoot(), prueba.activityPrueba);
        // The field gvpaquetes is bound to the id gvpaquetes_.
        assertEquals(R.id.gvpaquetes_, ActivitySelecPaqueteBinding.inflate(inflador).gvpaquetes.getId());
        assertEquals(R.id.txtservidor, ContentActivityConfiguracionesBinding.inflate(inflador).txtservidor.getId());
        assertEquals(R.id.pbmesas, ContentActivityMesasBinding.inflate(inflador).pbmesas.getId());
        assertEquals(R.id.txtcantcanc, ContentDialogocancelaBinding.inflate(inflador).txtcantcanc.getId());
        assertEquals(R.id.lblitemdropdown, CustomLaydropdownspinnerBinding.inflate(inflador).lblitemdropdown.getId());
        assertEquals(R.id.lblTotal, FragmentOrdenBinding.inflate(inflador).lblTotal.getId());
    }

    @Test
    public void losAdaptadoresDeRepuestoPintanSusFilas() {
        Activity pantalla = Robolectric.buildActivity(Activity.class).setup().get();
        // Per row, the four arrays give the quantity, the unit price, the product name and the
        // value getItem returns.
        AdapterListaOrdenSenc orden = new AdapterListaOrdenSenc(pantalla, new String[] {"2"}, new String[] {"$ 18.00"},
                new String[] {"Refresco"}, new String[] {"101"});
        View fila = orden.getView(0, null, null);
        assertEquals("2", ((TextView) fila.findViewById(R.id.lblcantidadorden)).getText().toString());
        assertEquals("$ 18.00", ((TextView) fila.findViewById(R.id.lblpunitorden)).getText().toString());
        assertEquals("Refresco", ((TextView) fila.findViewById(R.id.lblproductoorden)).getText().toString());
        // getItem returns the fourth array's entry, not the shown name.
        assertEquals("101", orden.getItem(0));

        adapteritemgvpaquetes paquetes = new adapteritemgvpaquetes(pantalla, new String[] {"501", "502"},
                new String[] {"Sopa del día", "Ensalada"}, new String[] {"0.00", "5.00"}, new String[] {"1", "1"});
        // The count follows the arrays' length, two rows here.
        assertEquals(2, paquetes.getCount());
        // Row 1 shows the second name.
        assertEquals("Ensalada", ((TextView) paquetes.getView(1, null, null).findViewById(R.id.lbldxpaquete)).getText().toString());
    }
}
