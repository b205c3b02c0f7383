/*
 * Base class for the activity tests: before each test it starts a ServidorRestaurante and writes
 * its address, its credentials and vendor 1 into the app's preference file, and after each test it
 * stops the server. Subclasses drive screens with Robolectric. They use esperar to let background
 * queries finish, siguiente to follow the intent a screen started, and muestraTexto to look for
 * visible text.
 */
package com.example.appcomandera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import restaurante.ServidorRestaurante;

/** Starts the database stand-in with fresh demo data for each test and points the preferences at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ConServidor {
    protected ServidorRestaurante servidor;
    protected SharedPreferences preferencias;

    @Before
    public void iniciaServidor() throws Exception {
        // The port actually used is read back through puerto() when building the address below.
        servidor = ServidorRestaurante.iniciar(0);
        preferencias = RuntimeEnvironment.getApplication().getSharedPreferences("configComanderasapp", Context.MODE_PRIVATE);
        preferencias.edit().putString("servidor", "127.0.0.1:" + servidor.puerto())
                .putString("usuario", ServidorRestaurante.USUARIO)
                .putString("basedatos", ServidorRestaurante.BASEDATOS)
                .putString("password", ServidorRestaurante.PASSWORD)
                .putInt("cnvendedor", 1).putString("dxvendedor", "Juan Pérez").commit();
    }

    @After
    public void detieneServidor() throws Exception {
        servidor.detener();
    }

    /** Runs the main looper until the condition holds: AsyncTasks work on real threads. */
    protected static void esperar(BooleanSupplier condicion) {
        // Gives up after 15 seconds so a query that never completes fails the test instead of
        // hanging it.
        long limite = System.currentTimeMillis() + 15000;
        while (!condicion.getAsBoolean()) {
            if (System.currentTimeMillis() > limite) {
                throw new AssertionError("La condición no se cumplió a tiempo");
            }
            // Runs what the background threads posted to the main thread, such as onPostExecute,
            // which does not run until the main looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short pause lets the worker thread progress between checks.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle so that work posted just as the condition became true also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that desde started, of the class expected, built with its intent. */
    protected static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        // Takes the next recorded start intent off the activity's list, so a second call returns
        // the one after it.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertNotNull("No se abrió ninguna pantalla", intent);
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        // The started activity is built from that same intent and fully set up, so it sees the
        // extras the first screen passed.
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    protected static boolean muestraTexto(View vista, String texto) {
        // Only views actually shown count, and a substring match is enough.
        if (vista instanceof TextView && vista.isShown() && ((TextView) vista).getText().toString().contains(texto)) {
            return true;
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                if (muestraTexto(((ViewGroup) vista).getChildAt(i), texto)) {
                    return true;
                }
            }
        }
        return false;
    }
}
