/*
 * Activity shown as a dialog that cancels all or part of one order line by calling the stored
 * procedure cancela_linea_producto on the database set in the "configComanderasapp" preferences.
 * onCreate reads the line from the intent extras and hides the quantity field when the line holds
 * a single unit. Done and Accept run the same checks before starting cancelaproductoTask, which
 * connects and runs the call off the UI thread. The task returns "exito" or an error text;
 * onPostExecute closes the statement and connection, then on success sets the xbcanceloproducto
 * preference and finishes, and otherwise shows the error. The taskcancela field is non-null while
 * a call runs, which keeps a second call from starting.
 */
package com.example.appcomandera;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;

public class dialogocancela extends AppCompatActivity {
    /**
     * The connection and statement are opened in doInBackground and closed in onPostExecute, so
     * these fields carry them between the two threads.
     */
    private Connection con;
    private CallableStatement cstmt;

    private String servidor;
    private String basedatos ;
    private String user;
    private String password;
    private TextView LBLINSTRUCCION;
    private TextView LBLPRODUCTO;
    private Button BTNACEPTAR;
    private Button BTNCANCELAR;
    private EditText TXTCANTIDADCANC;
    private String cnremision;
    private String cnmovimiento;
    private String producto;
    private int cnvendedor;
    private int cantidadprod;
    /**
     * Units to cancel: 1 unless the quantity field is shown and filled in.
     */
    private int cantidadacancelar;

    private SharedPreferences sharedPref;
    /**
     * Non-null only while a cancellation runs: set when a task starts, cleared in onPostExecute
     * and onCancelled.
     */
    private cancelaproductoTask taskcancela;
    private conexion claseconexion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialogocancela);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.setTitle("");




        BTNACEPTAR=findViewById(R.id.btnaceptar);
        BTNCANCELAR=findViewById(R.id.btncancelar);

        LBLINSTRUCCION=findViewById(R.id.lblpreguntacanc);
        LBLPRODUCTO=findViewById(R.id.lblproductocanc);
        TXTCANTIDADCANC = findViewById(R.id.txtcantcanc);


        // Keys must match those put by adapterListaOrden; cantidad and cnvendedor are read as
        // ints, and getInt yields 0 for a missing key.
        Bundle bundle = this.getIntent().getExtras();
        cnremision = bundle.getString("cnremision");
        cnvendedor = bundle.getInt("cnvendedor");
        cnmovimiento = bundle.getString("cnmovimiento");
        producto = bundle.getString("dxproducto");
        cantidadprod = bundle.getInt("cantidad");



        LBLPRODUCTO.setText(producto);
        cantidadacancelar = 1;

        // A one-unit line needs no amount, so the field is hidden and 1 is sent; otherwise the
        // field starts at the full quantity, for example 3.
        if(cantidadprod == 1)
        {
            LBLINSTRUCCION.setText("CANCELAR");
            TXTCANTIDADCANC.setVisibility(View.GONE);
        }

        else{

            LBLINSTRUCCION.setText("Cantidad a cancelar");
            TXTCANTIDADCANC.setVisibility(View.VISIBLE);
            TXTCANTIDADCANC.setText(cantidadprod+"");
            // Moves the cursor after the prefilled number so typing edits it from the end.
            TXTCANTIDADCANC.setSelection(TXTCANTIDADCANC.getText().length());
        }

        sharedPref =getSharedPreferences("configComanderasapp", Context.MODE_PRIVATE);

        // Each setting falls back to a built-in default when no preference has been saved.
        servidor = sharedPref.getString("servidor","192.168.1.110:1435");
        user = sharedPref.getString("usuario","sa");
        basedatos = sharedPref.getString("basedatos","tienda_ventas");
        password = sharedPref.getString("password","CHANGE_ME");

        TXTCANTIDADCANC.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent)
            {

                // Done repeats the Accept button's checks, so the two listeners must be kept in
                // step.
                // While a cancellation runs, Done and Accept start no other.
                if(id == EditorInfo.IME_ACTION_DONE && taskcancela == null)
                {

                    // A hidden field means a one-unit line, which the else branch handles.
                    if(TXTCANTIDADCANC.getVisibility() == View.VISIBLE )
                    {

                        if(TXTCANTIDADCANC.getText().toString().trim().equals(""))
                        {

                            Toast.makeText(dialogocancela.this, "No ha escrito una cantidad", Toast.LENGTH_LONG).show();
                            TXTCANTIDADCANC.requestFocus();
                            return true;

                        }
                        // The entry is compared as a double with the line's quantity: with
                        // cantidadprod 3, entering 4 shows the maximum message and keeps focus,
                        // while 2 moves on.
                        if(Double.parseDouble(TXTCANTIDADCANC.getText().toString()) > cantidadprod )
                        {
                            Toast.makeText(dialogocancela.this, "El máximo que puede cancelar es "+cantidadprod, Toast.LENGTH_LONG).show();
                            TXTCANTIDADCANC.requestFocus();
                            return true;

                        }

                        // Reached only once the amount is non-empty and within the line's
                        // quantity.
                        cantidadacancelar = Integer.parseInt(TXTCANTIDADCANC.getText().toString());
                    }

                    else
                        cantidadacancelar = 1;



                    taskcancela = new cancelaproductoTask(cantidadacancelar);
                    taskcancela.execute((Void)null);

                }

                // Reports every editor action as handled, including ones other than Done.
                return true;

            }
        });

        BTNACEPTAR.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {

                // Taps are ignored while a cancellation is already running.
                if (taskcancela != null) return;
                if(TXTCANTIDADCANC.getVisibility() == View.VISIBLE )
                {

                    if(TXTCANTIDADCANC.getText().toString().trim().equals(""))
                    {

                        Toast.makeText(dialogocancela.this,"No ha escrito una cantidad", Toast.LENGTH_LONG).show();
                        TXTCANTIDADCANC.requestFocus();
                        return;

                    }
                    if(Double.parseDouble(TXTCANTIDADCANC.getText().toString()) > cantidadprod)
                    {
                        Toast.makeText(dialogocancela.this, "El máximo que puede cancelar es "+cantidadprod, Toast.LENGTH_LONG).show();
                        TXTCANTIDADCANC.requestFocus();
                        return;

                    }

                    cantidadacancelar = Integer.parseInt(TXTCANTIDADCANC.getText().toString());
                }

                else
                    cantidadacancelar = 1;



                taskcancela = new cancelaproductoTask(cantidadacancelar);
                taskcancela.execute((Void)null);

            }

        });

        BTNCANCELAR.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes the dialog without cancelling anything.
                finish();
            }
        });
    }

    /**
     * Runs the database call off the UI thread and reports back with a result string: exactly
     * "exito" on success, otherwise a message for the user.
     */
    public class cancelaproductoTask extends AsyncTask<Void, Void, String> {

        /**
         * Units to cancel, fixed when the task is built, so later edits to the field do not change
         * it.
         */
        int cantidad_ ;

        cancelaproductoTask(int _cantidad){

            cantidad_ = _cantidad;
        }
        @Override
        protected String doInBackground(Void... params) {


            try{
                claseconexion = new conexion();
                // A null connection from conexion stops here with the connection error message.
                con = claseconexion.CONN(servidor,user,basedatos,password);
                if (con == null)
                    return "Error al conectarse con el servidor";
                else
                {

                    String spcancela = "{call cancela_linea_producto(?,?,?,?)}";

                    // Parameters go in this order: the remission, the movement code, the quantity
                    // sent as text, and the seller number.
                    cstmt = con.prepareCall(spcancela, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    cstmt.setString(1,cnremision);
                    cstmt.setString(2,cnmovimiento);
                    cstmt.setString(3,String.valueOf(cantidad_));
                    cstmt.setInt(4,cnvendedor);

                    cstmt.executeUpdate();


                }

            }

            catch (Exception ex)
            {

                // Any exception thrown while connecting or calling becomes a message prefixed with
                // "Error al cancelar: ".
                return "Error al cancelar: " + ex.getMessage();

            }

            return "exito";
        }

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onPostExecute(final String resultado)
        {
            // Cleared first so Accept and Done work again whether the call succeeded or failed.
            taskcancela = null;
            // Errors while closing are swallowed so they cannot keep the result below from being
            // handled.
            try{

                if (cstmt != null)
                    cstmt.close();

                if (con != null)
                    con.close();



            }
            catch (Exception ex)
            {
            }
            // The preference flag records that a line was cancelled; commit writes it before the
            // activity finishes.
            if(resultado.equals("exito"))
            {

                SharedPreferences.Editor edicion = sharedPref.edit();
                edicion.putBoolean("xbcanceloproducto",true);
                edicion.commit();

                finish();

            }
            else
            {
                Toast.makeText(dialogocancela.this, resultado, Toast.LENGTH_LONG).show();

            }



        }

        @Override
        protected void onCancelled() {

            // Clears the field so a new cancellation can start after this task is cancelled.
            taskcancela = null;
        }
    }


}
