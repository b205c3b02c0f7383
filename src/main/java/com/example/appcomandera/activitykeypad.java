/*
 * Lets the user build a table name with digit and A to C buttons in a field that cannot be typed
 * into, then opens MainTabActivity for a new table or returns to the tables screen. A TextWatcher
 * on the field enables Aceptar and Borrar only while it holds text. The back key is swallowed, and
 * onDestroy reopens activityMesas unless saltar was set by Aceptar or Cancelar, or the screen is
 * being recreated.
 */
package com.example.appcomandera;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class activitykeypad extends AppCompatActivity {
    //BOTONES
    private Button BTN0,BTN1,BTN2,BTN3,BTN4,BTN5,BTN6,BTN7,BTN8,BTN9,BTNA,BTNB,BTNC,
            BTNACEPTAR,BTNCANCELAR,BTNBORRAR;
    //CUADRO DE TEXTO
    private EditText TXTMESA;
    /**
     * Set to true when leaving through Aceptar or Cancelar; while it stays false, onDestroy
     * reopens the tables screen unless the keypad is being recreated.
     */
    private boolean saltar=false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitykeypad);
        setTitle("MESA:");
        //CAMPOS
        BTN0=findViewById(R.id.btn0);
        BTN1=findViewById(R.id.btn1);
        BTN2=findViewById(R.id.btn2);
        BTN3=findViewById(R.id.btn3);
        BTN4=findViewById(R.id.btn4);
        BTN5=findViewById(R.id.btn5);
        BTN6=findViewById(R.id.btn6);
        BTN7=findViewById(R.id.btn7);
        BTN8=findViewById(R.id.btn8);
        BTN9=findViewById(R.id.btn9);
        BTNA=findViewById(R.id.btna);
        BTNB=findViewById(R.id.btnb);
        BTNC=findViewById(R.id.btnc);
        BTNACEPTAR=findViewById(R.id.btnAceptar);
        TXTMESA=findViewById(R.id.txtmesa);
        BTNBORRAR=findViewById(R.id.btnborrar);
        BTNCANCELAR=findViewById(R.id.btncancelar);
        // The cursor is hidden here, and focus is turned off at the end of onCreate, so text
        // enters only through the buttons.
        TXTMESA.setCursorVisible(false);
        // Both buttons start disabled because the field starts empty.
        BTNACEPTAR.setEnabled(false);
        BTNBORRAR.setEnabled(false);
        TXTMESA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text, which after each setText holds the new content.
                // For example, "12" enables both buttons and "" disables both.
                if (TXTMESA.getText().length()>0){
                    BTNBORRAR.setEnabled(true);
                    BTNACEPTAR.setEnabled(true);
                }else {
                    BTNBORRAR.setEnabled(false);
                    BTNACEPTAR.setEnabled(false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //EVENTOS
        BTN0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each key replaces the whole text with the old text plus its character: "1" then
                // "2" gives "12". Each replacement fires the watcher.
                TXTMESA.setText(TXTMESA.getText()+"0");
            }
        });
        BTN1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXTMESA.setText(TXTMESA.getText()+"1");
            }
        });
        BTN2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXTMESA.setText(TXTMESA.getText()+"2");
            }
        });
        BTN3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXTMESA.setText(TXTMESA.getText()+"3");
            }
        });
        BTN4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXTMESA.setText(TXTMESA.getText()+"4");
            }
        });
        BTN5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXTMESA.setText(TXTMESA.getText()+"5");
            }
        });
        BTN6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXTMESA.setText(TXTMESA.getText()+"6");
            }
        });
        BTN7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXTMESA.setText(TXTMESA.getText()+"7");
            }
        });
        BTN8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXTMESA.setText(TXTMESA.getText()+"8");
            }
        });
        BTN9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXTMESA.setText(TXTMESA.getText()+"9");
            }
        });
        BTNA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXTMESA.setText(TXTMESA.getText()+"A");
            }
        });
        BTNB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXTMESA.setText(TXTMESA.getText()+"B");
            }
        });
        BTNC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXTMESA.setText(TXTMESA.getText()+"C");
            }
        });
        BTNACEPTAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before finish so that onDestroy does not also reopen the tables screen.
                saltar=true;
                Intent ordenes = new Intent(activitykeypad.this, MainTabActivity.class);
                // Sends remission "0" with the typed text as nuevamesa, where the tables screen
                // sends an existing remission and its reference.
                ordenes.putExtra("cnremision", "0");
                ordenes.putExtra("nuevamesa", TXTMESA.getText().toString());
                startActivity(ordenes);
                finish();
            }
        });
        BTNBORRAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the last character, so "12A" becomes "12". The button is enabled only
                // while the field holds text.
                TXTMESA.setText(TXTMESA.getText().toString().substring(0,TXTMESA.getText().length()-1));
            }
        });
        BTNCANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set for the same reason as in Aceptar; this path starts activityMesas itself.
                saltar=true;
                Intent actmesas = new Intent(activitykeypad.this, activityMesas.class);
                startActivity(actmesas);
                finish();
            }
        });
        TXTMESA.setFocusable(false);
    }

    //EVENTO TECLAS
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so it does not close the keypad. Every other key
        // returns false without calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return false;
    }

    public void onDestroy(){
        super.onDestroy();
        // When destroyed any other way, except to be recreated after a configuration change, the
        // tables screen is started again so the user does not land outside the app flow.
        if (saltar!=true && !isChangingConfigurations()) {
            Intent actmesas = new Intent(activitykeypad.this, activityMesas.class);
            startActivity(actmesas);
            finish();
        }
    }
}
