/*
 * Checks a vendor's key against the cvendedor table and, on a match, saves the vendor in the
 * shared preferences and opens activityMesas. The enter button starts validaClaveTask. Its
 * onPreExecute reads the connection settings, doInBackground queries the database through
 * conexion, and onPostExecute turns the returned string into the next screen, a field error or a
 * toast. Those strings act as status codes: the task matches "exito" and the incorrect-password
 * resource text by equality.
 */
package com.example.appcomandera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * The start: asks for the vendor's key, stores the vendor in the preferences and opens the tables.
 * A remembered session goes straight to the tables.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * The task in flight, or null once its onPostExecute has run.
     */
    private validaClaveTask taskvalida = null;

    private EditText TXTPASSWORD;
    private CheckBox CHKRECORDAR;
    private Button BTNENTRAR;
    private Button BTNCONFIG;
    private ProgressBar PBLOGIN;

    private SharedPreferences sharedPref;
    /**
     * Connection settings, filled from the preferences in onPreExecute on every attempt and read
     * by doInBackground on the worker thread.
     */
    private String servidor, user, basedatos, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One preference file holds the connection settings, the logged-in vendor and the remember
        // flag.
        sharedPref = getSharedPreferences("configComanderasapp", Context.MODE_PRIVATE);
        //SESION RECORDADA: DIRECTO A LAS MESAS
        if (sharedPref.getBoolean("xbrecordar", false) && !sharedPref.getString("clavevendedor", "0").equals("0")) {
            // An absent key reads as "0", which counts as no vendor: xbrecordar true with
            // clavevendedor "1234" skips the login, while "0" shows it.
            startActivity(new Intent(LoginActivity.this, activityMesas.class));
            finish();
            // Returning before setContentView leaves every view field null, which is fine because
            // nothing else in onCreate runs.
            return;
        }
        setContentView(R.layout.activity_login);
        TXTPASSWORD = findViewById(R.id.txtpassword);
        CHKRECORDAR = findViewById(R.id.chkrecordar);
        BTNENTRAR = findViewById(R.id.email_sign_in_button);
        BTNCONFIG = findViewById(R.id.btnConfig);
        PBLOGIN = findViewById(R.id.login_progress);

        BTNENTRAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String clave = TXTPASSWORD.getText().toString();
                // No trimming is done, so a key made of spaces still goes to the database.
                if (clave.isEmpty()) {
                    TXTPASSWORD.setError(getString(R.string.error_field_required));
                    TXTPASSWORD.requestFocus();
                } else {
                    // A new task is made per click, because an AsyncTask instance can run only
                    // once.
                    taskvalida = new validaClaveTask(clave);
                    taskvalida.execute((Void) null);
                }
            }
        });
        BTNCONFIG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ActivityConfiguraciones.class));
            }
        });
    }

    //TAREA ASINCRONA: VALIDA LA CLAVE DEL VENDEDOR
    public class validaClaveTask extends AsyncTask<Void, Void, String> {
        private String clave;
        /**
         * Set in doInBackground from the matched row and read in onPostExecute, so they only hold
         * data after an "exito" result.
         */
        private int cnvendedor;
        private String dxvendedor;

        validaClaveTask(String clave_) {
            clave = clave_;
        }

        @Override
        protected void onPreExecute() {
            PBLOGIN.setVisibility(View.VISIBLE);
            // Leídas al intentar, para tomar lo que se acaba de guardar en configuraciones.
            servidor = sharedPref.getString("servidor", "192.168.1.110:1435");
            user = sharedPref.getString("usuario", "sa");
            basedatos = sharedPref.getString("basedatos", "restaurante_demo");
            password = sharedPref.getString("password", "test");
        }

        @Override
        protected String doInBackground(Void... params) {
            // conexion returns null on any failure, such as a missing driver, an unreachable host
            // or bad credentials, and that null becomes a message here.
            Connection con = new conexion().CONN(servidor, user, basedatos, password);
            if (con == null) {
                return "Error al conectarse con el servidor";
            }
            try {
                // The key is bound as a parameter, not concatenated; if several vendors share a
                // key, only the first row returned is used.
                PreparedStatement stmt = con.prepareStatement("select cnvendedor, dxvendedor from cvendedor where dxclave=?");
                stmt.setString(1, clave);
                ResultSet rs = stmt.executeQuery();
                if (!rs.next()) {
                    // Returns the resource text itself so onPostExecute can recognise it and show
                    // it on the key field instead of a toast.
                    return getString(R.string.error_incorrect_password);
                }
                cnvendedor = rs.getInt("cnvendedor");
                dxvendedor = rs.getString("dxvendedor");
                return "exito";
            } catch (Exception ex) {
                // A driver error with no message yields "Error: null".
                return "Error: " + ex.getMessage();
            } finally {
                // Runs after the return value is computed; a failing close is ignored so it cannot
                // replace that result.
                try { con.close(); } catch (Exception ignored) {}
            }
        }

        @Override
        protected void onPostExecute(final String resultado) {
            taskvalida = null;
            PBLOGIN.setVisibility(View.GONE);
            if (resultado.equals("exito")) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("clavevendedor", clave);
                editor.putInt("cnvendedor", cnvendedor);
                editor.putString("dxvendedor", dxvendedor);
                editor.putBoolean("xbrecordar", CHKRECORDAR.isChecked());
                // commit writes synchronously, so the vendor is stored before the tables screen
                // starts.
                editor.commit();
                startActivity(new Intent(LoginActivity.this, activityMesas.class));
                finish();
            } else if (resultado.equals(getString(R.string.error_incorrect_password))) {
                TXTPASSWORD.setError(resultado);
                TXTPASSWORD.requestFocus();
            } else {
                // Connection and SQL errors go to a toast, leaving the typed key in place.
                Toast.makeText(LoginActivity.this, resultado, Toast.LENGTH_LONG).show();
            }
        }
    }
}
