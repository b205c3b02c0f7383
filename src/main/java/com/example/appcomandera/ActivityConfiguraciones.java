/*
 * Lets the user view and edit four connection settings (server, user, database and password) kept
 * in the private "configComanderasapp" preferences file. onCreate binds the text fields, reads
 * each stored value with a fallback for a missing key, and fills the fields with them. It also
 * wires the save button to write whatever the fields hold at click time back under the same four
 * keys. Errors during setup show a Toast, and errors while saving show a Snackbar.
 */
package com.example.appcomandera;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

public class ActivityConfiguraciones extends AppCompatActivity {

    private EditText TXTUSER;
    private EditText TXTBASEDATOS;
    private EditText TXTSERVIDOR;
    private EditText TXTPASSWORD;
    private Button BTNGUARDAR;
    private Button BTNRESTAURAR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuraciones);
        try{
            Toolbar toolbar = findViewById(R.id.toolbar);
            TXTUSER=findViewById(R.id.txtusuarioconf);
            TXTBASEDATOS=findViewById(R.id.txtbasedatosconf);
            TXTSERVIDOR=findViewById(R.id.txtservidor);
            TXTPASSWORD=findViewById(R.id.txtpassconf);
            BTNGUARDAR=findViewById(R.id.btnGuardar);
            setSupportActionBar(toolbar);
            // The click listener captures this same preferences object, so saves go to the same
            // file the fields were loaded from.
            final SharedPreferences sharedPref = getSharedPreferences("configComanderasapp", Context.MODE_PRIVATE);
            // When a key is absent, its fallback is only shown in the field; nothing is written
            // until the user presses save.
            final String servidor =sharedPref.getString("servidor","192.168.1.110:1433");
            final String user =sharedPref.getString("usuario","sa");
            final String basedatos=sharedPref.getString("basedatos","demo_ventas");
            final String password=sharedPref.getString("password","YOUR_PASSWORD");

            BTNGUARDAR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("servidor",TXTSERVIDOR.getText().toString());
                        editor.putString("usuario",TXTUSER.getText().toString());
                        editor.putString("basedatos",TXTBASEDATOS.getText().toString());
                        editor.putString("password",TXTPASSWORD.getText().toString());
                        // commit writes synchronously, so the values are stored before the
                        // confirmation Snackbar appears.
                        editor.commit();
                        Snackbar.make(view, "Datos guardados", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }catch(Exception ex){
                        // If the exception has no message, string concatenation appends the text
                        // "null".
                        Snackbar.make(view, "Error al guardar. "+ex.getMessage(), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();

                    }

                }
            });

            // Filling the fields after attaching the listener is harmless, because the listener
            // reads the text only when clicked.
            TXTBASEDATOS.setText(basedatos);
            TXTPASSWORD.setText(password);
            TXTSERVIDOR.setText(servidor);
            TXTUSER.setText(user);
        }catch (Exception ex){
            // Any exception during setup, such as a missing view causing a NullPointerException,
            // is shown as a message and the activity stays open.
            Toast.makeText(ActivityConfiguraciones.this,ex.getMessage(),Toast.LENGTH_LONG).show();
        }

    }

}
