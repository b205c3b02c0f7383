/*
 * Stand-in for Android's launcher: Robolectric is the Android host here. Starts the database
 * stand-in, opens the activity the manifest declares MAIN/LAUNCHER, as a launcher would, and prints
 * what its first screen shows. Run it with the README's start command.
 */
package lanzador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import restaurante.ServidorRestaurante;

@RunWith(RobolectricTestRunner.class)
public class Lanzador {

    @Test
    public void abrir() throws Exception {
        ServidorRestaurante servidor = ServidorRestaurante.iniciar(Integer.getInteger("puerto", 1435));
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("configComanderasapp", Context.MODE_PRIVATE).edit()
                .putString("servidor", "127.0.0.1:" + servidor.puerto()).commit();
        Intent inicio = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Unlike a launcher, which hands the intent to the system, this loads the named class
        // itself and drives it to the resumed state with Robolectric's setup.
        Activity pantalla = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(inicio.getComponent().getClassName()).asSubclass(Activity.class), inicio).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + inicio.getComponent().getShortClassName() + ": " + pantalla.getTitle());
        imprimir(pantalla.getWindow().getDecorView());
        servidor.detener();
    }

    private static void imprimir(View vista) {
        if (!vista.isShown()) {
            return;
        }
        if (vista instanceof TextView) {
            TextView texto = (TextView) vista;
            String tipo = vista instanceof EditText ? "campo" : vista.isClickable() ? "botón" : "texto";
            System.out.println("[" + tipo + "] " + (texto.length() > 0 ? texto.getText() : texto.getHint()));
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimir(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
