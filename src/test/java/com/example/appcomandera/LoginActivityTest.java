/*
 * Tests the login screen against the running server. The demo key 1234 logs in and stores vendor
 * 1, an empty or wrong key marks the key field, and a closed port gives the connection toast. A
 * remembered session skips the screen, and the configuration button opens a screen that saves the
 * connection settings.
 */
package com.example.appcomandera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ConServidor {

    /**
     * Builds the screen, types the key, sets the remember box and clicks enter; the validation
     * task is still running on return, so callers must wait.
     */
    private LoginActivity entrar(String clave, boolean recordar) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtpassword)).setText(clave);
        ((CheckBox) login.findViewById(R.id.chkrecordar)).setChecked(recordar);
        login.findViewById(R.id.email_sign_in_button).performClick();
        return login;
    }

    @Test
    public void laClaveDeDemoAbreLasMesasYGuardaAlVendedor() {
        // Removes the vendor ConServidor seeded, so the assertions below can only pass if the
        // login wrote it.
        preferencias.edit().remove("cnvendedor").remove("dxvendedor").commit();
        LoginActivity login = entrar("1234", true);
        // onPostExecute calls finish on success, so finishing marks the task as done.
        esperar(login::isFinishing);
        siguiente(login, activityMesas.class);
        assertEquals(1, preferencias.getInt("cnvendedor", 0));
        assertEquals("Juan Pérez", preferencias.getString("dxvendedor", ""));
        assertEquals("1234", preferencias.getString("clavevendedor", "0"));
        assertTrue(preferencias.getBoolean("xbrecordar", false));
    }

    @Test
    public void unaClaveVaciaOIncorrectaSeMarcaEnElCampo() {
        LoginActivity login = entrar("", false);
        EditText clave = login.findViewById(R.id.txtpassword);
        // An empty key never starts the task, so the error is already set without waiting.
        assertEquals(login.getString(R.string.error_field_required), String.valueOf(clave.getError()));

        clave.setText("9999");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // Waits until the error changes from the required-field text to another one, which only
        // the task's result can set.
        esperar(() -> clave.getError() != null && !clave.getError().toString().equals(login.getString(R.string.error_field_required)));
        assertEquals(login.getString(R.string.error_incorrect_password), clave.getError().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void sinServidorLoDice() {
        // Nothing listens on port 1, so conexion returns null and the task answers with its
        // connection message.
        preferencias.edit().putString("servidor", "127.0.0.1:1").commit();
        entrar("1234", false);
        esperar(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error al conectarse con el servidor", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unaSesionRecordadaVaDirectoALasMesas() {
        preferencias.edit().putBoolean("xbrecordar", true).putString("clavevendedor", "1234").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The redirect happens inside onCreate, so no waiting is needed.
        assertTrue(login.isFinishing());
        siguiente(login, activityMesas.class);
    }

    @Test
    public void laConfiguracionGuardaLoEscrito() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnConfig).performClick();
        ActivityConfiguraciones conf = siguiente(login, ActivityConfiguraciones.class);
        // The configuration screen starts filled with the current preference values.
        assertEquals("127.0.0.1:" + servidor.puerto(), ((EditText) conf.findViewById(R.id.txtservidor)).getText().toString());
        ((EditText) conf.findViewById(R.id.txtservidor)).setText("127.0.0.1:1436");
        ((EditText) conf.findViewById(R.id.txtbasedatosconf)).setText("otra_base");
        ((EditText) conf.findViewById(R.id.txtusuarioconf)).setText("mesero");
        ((EditText) conf.findViewById(R.id.txtpassconf)).setText("secreto");
        conf.findViewById(R.id.btnGuardar).performClick();
        // Lets any main-thread work posted by the save run before the preferences are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("127.0.0.1:1436", preferencias.getString("servidor", ""));
        assertEquals("otra_base", preferencias.getString("basedatos", ""));
        assertEquals("mesero", preferencias.getString("usuario", ""));
        assertEquals("secreto", preferencias.getString("password", ""));
        assertTrue(muestraTexto(conf.getWindow().getDecorView(), "Datos guardados"));
    }
}
