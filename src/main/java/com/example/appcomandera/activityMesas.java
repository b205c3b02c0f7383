/*
 * Shows the seller's open tables as a grid loaded from a database stored procedure, and sends a
 * tap either to a keypad for a new table or, after a status check, to the order tabs screen.
 * onCreate reads the connection settings and seller data from shared preferences, and onResume
 * starts consultaMesasTask. That task fills two parallel lists with a placeholder first entry, and
 * its onPostExecute builds the grid adapter from them. A tap on any other cell runs
 * consultaEstatusMesaTask, which queries hremision for status 1 and then either opens
 * MainTabActivity with the table's data or shows a toast and reloads the grid. Both tasks share
 * the connection field and the settings fields, and the menu's logout clears the stored seller key
 * and returns to the login screen.
 */
package com.example.appcomandera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class activityMesas extends AppCompatActivity {

    //TAREAS ASINCRONAS
    private consultaMesasTask taskconsultamesas = null;
    /**
     * Holds the last status check started; each tap on a non-placeholder cell replaces it with a
     * new task.
     */
    private consultaEstatusMesaTask taskconsultaestatus = null;

    /**
     * Recreated by each task just before it opens its connection.
     */
    private conexion conexionclase;

    /**
     * Loaded in onCreate; the server, user, database and password go to conexion.CONN in both
     * tasks and are forwarded as extras to MainTabActivity.
     */
    private String dxvendedor, servidor, user, password, basedatos;
    /**
     * Sent as the second parameter of cuenta_espera; it is 0 when no seller number has been
     * stored.
     */
    private int cnvendedor;
    private boolean isSuccess;

    //ADAPTADOR
    private AdapterGridMesas adaptador;
    /**
     * Shared by both tasks: each opens it in doInBackground and closes it in its onPostExecute.
     */
    private Connection con;
    /**
     * Kept as fields, like rsSP, so onPostExecute can close them on the UI thread after the rows
     * have been copied.
     */
    private CallableStatement cstmt;
    private ResultSet rsSP;
    String [] arrayreferencia, arraycnremisiones;
    /**
     * Parallel lists in which index i of each describes the same grid cell, with index 0 a
     * placeholder (empty reference, remission "0").
     */
    private ArrayList<String> listareferencia = new ArrayList<String>();
    private ArrayList<String> listacnremisiones = new ArrayList<String>();

    //COMPONENTES VISTA
    private GridView GVMESAS;
    private LinearLayout LAYMESAS;
    private ProgressBar PBMESAS;
    private TextView LBLAVISOMESAS;

    /**
     * The grid is not loaded here but in onResume, which runs after this method on every return to
     * the screen.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mesas);
        View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        Toolbar barramesas = findViewById(R.id.toolbarmesas);
        setSupportActionBar(barramesas);
        //PREFERENCIAS
        SharedPreferences sharedPref = getSharedPreferences("configComanderasapp", Context.MODE_PRIVATE);
        // Each getString returns its second argument when that key has never been saved, and
        // getInt returns 0 for the seller number.
        servidor=sharedPref.getString("servidor", "192.168.1.110:1435");
        user=sharedPref.getString("usuario", "sa");
        basedatos=sharedPref.getString("basedatos", "restaurante_demo");
        password=sharedPref.getString("password", "test");
        cnvendedor=sharedPref.getInt("cnvendedor", 0);
        dxvendedor=sharedPref.getString("dxvendedor", "Nombre de vendedor");
        //COMPONENTES VISTA
        PBMESAS=findViewById(R.id.pbmesas);
        GVMESAS=findViewById(R.id.gridviewmesas);
        LBLAVISOMESAS=findViewById(R.id.lblavisomesas);
        //EVENTOS
        GVMESAS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // consultaMesasTask seeds index 0 of listacnremisiones with "0". When the tapped
                // item reads "0", the keypad opens for a new table without a database check, and
                // finish removes this screen.
                if (adaptador.getItem(position).toString().equals("0")){
                    Intent selecmesa = new Intent(activityMesas.this, activitykeypad.class);
                    startActivity(selecmesa);
                    finish();
                }else{
                    // Any other cell is checked on a background thread first. The position is kept
                    // so onPostExecute reads the same item and reference.
                    taskconsultaestatus=new consultaEstatusMesaTask(position);
                    taskconsultaestatus.execute((Void) null);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The seller's name is shown as a custom action view so it stays visible in the toolbar.
        TextView tv = new TextView(this);
            tv.setText(dxvendedor);
            tv.setTextColor(getResources().getColor(android.R.color.white));
            tv.setPadding(5,0,5,0);
            tv.setTextSize(22);
        // Both items carry id 1 (in groups 0 and 1), the only id onOptionsItemSelected handles.
        menu.add(0, 1, 1, "Hola").setActionView(tv).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(1, 1, 1, "Cerrar Sesión").setIcon(R.drawable.logout60);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Logout resets the stored seller key to "0" and turns off the remember flag. commit
            // writes synchronously, before the login screen is started.
            case 1:
                //CERRAR SESIÓN
                SharedPreferences sharedPref = getSharedPreferences("configComanderasapp", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("clavevendedor","0");
                editor.putBoolean("xbrecordar", false);
                editor.commit();
                //REGRESAR A LA ACTIVIDAD DE LOGIN
                Intent actlogin = new Intent(this, LoginActivity.class);
                startActivity(actlogin);
                finish();
                break;
        }
        // Returns true for every item, so the superclass handling is never called.
        return true;
    }

    @Override
    protected void onResume() {
        // Runs on the first show and on each return, so the grid is reloaded from the database
        // every time.
        super.onResume();
        taskconsultamesas = new consultaMesasTask();
        taskconsultamesas.execute((Void) null);
    }

    //TAREA ASINCRONA: CONSULTA MESAS
    public class consultaMesasTask extends AsyncTask<Void, Void, String> {

        consultaMesasTask() {
        }

        @Override
        protected void onPreExecute() {
            PBMESAS.setVisibility(View.VISIBLE);
            GVMESAS.setVisibility(View.INVISIBLE);
            // The grid lets go of the lists that doInBackground empties and refills, so a layout
            // pass meanwhile reads none of them.
            GVMESAS.setAdapter(null);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Cleared on the background thread before refilling, so a rerun starts from empty
                // lists instead of appending.
                listareferencia.clear();
                listacnremisiones.clear();
                //CONEXION Y EJECUCION DE QUERIES
                conexionclase = new conexion();
                con = conexionclase.CONN(servidor, user, basedatos, password);
                // A null connection becomes an error text that onPostExecute shows in the notice
                // label.
                if (con == null) {
                    return "Error al conectarse con el servidor";
                } else {
                    String getmesas = "{call cuenta_espera(?,?,?)}";
                    cstmt=con.prepareCall(getmesas, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    // The device's ANDROID_ID is sent as the first procedure parameter.
                    String nombreequipo=Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    cstmt.setString(1, nombreequipo);
                    cstmt.setInt(2, cnvendedor);
                    cstmt.setInt(3, 3);
                    // An execution failure returns before the placeholder is added, so both lists
                    // stay empty.
                    try{
                        rsSP=cstmt.executeQuery();
                    }catch (SQLException ex){
                        return "Error: " + ex.getMessage();
                    }
                    //PRIMERA POSICION EN 0
                    listareferencia.add("");
                    listacnremisiones.add("0");
                    // Each row is added to both lists together, which keeps them the same length.
                    while (rsSP.next()){
                        listareferencia.add(rsSP.getString("dxreferencia"));
                        listacnremisiones.add(rsSP.getString("CNREMISION"));
                    }
                    // "exito" is the success marker that onPostExecute compares against; any other
                    // returned string is shown as an error.
                    return "exito";
                }
            } catch (Exception ex) {
                return "Error: " + ex.getMessage();
            }
        }

        @Override
        protected void onPostExecute(final String success) {
            taskconsultamesas = null;
            //CERRAR CONEXIONES
            try{
                // Close failures are ignored so the grid or notice update below still runs.
                if(cstmt!=null) cstmt.close();
                if(rsSP!=null) rsSP.close();
                if(con!=null) con.close();
            }catch (Exception e){}
            PBMESAS.setVisibility(View.GONE);
            if (success.equals("exito")){
                // A new adapter is built over the refilled lists on each load, because
                // onPreExecute detached the previous one.
                adaptador=new AdapterGridMesas(activityMesas.this, listareferencia, listacnremisiones);
                GVMESAS.setAdapter(adaptador);
                GVMESAS.setVisibility(View.VISIBLE);
                LBLAVISOMESAS.setVisibility(View.GONE);
            }else {
                // On failure the grid is hidden and the returned message is shown in its place.
                GVMESAS.setVisibility(View.GONE);
                LBLAVISOMESAS.setVisibility(View.VISIBLE);
                LBLAVISOMESAS.setText(success);
           }
        }

        @Override
        protected void onCancelled() {
            taskconsultamesas = null;
        }
    }

    //TAREA ASINCRONA: CONSULTA ESTATUS DE MESA
    public class consultaEstatusMesaTask extends AsyncTask<Void, Void, String> {

        /**
         * Tapped grid position. It is used to read the remission from the adapter and the
         * reference from listareferencia at the same index.
         */
        private int posicion;
        consultaEstatusMesaTask(int posicion_) {
            posicion=posicion_;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Declared outside the try so the catch block can close them.
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                //CONEXION Y EJECUCION DE QUERIES
                conexionclase = new conexion();
                con = conexionclase.CONN(servidor, user, basedatos, password);
                if (con == null) {
                    return "Error al conectarse con el servidor";
                } else {
                    //EJECUTAR QUERIES
                    String query = "select cnestatus from hremision where cnestatus=1 and cnremision=?";
                    stmt = con.prepareStatement(query);
                    // The adapter's item text is bound as a string parameter.
                    stmt.setString(1, adaptador.getItem(posicion).toString());
                    rs = stmt.executeQuery();
                    if (rs.next()){
                        //Liberación del espacio en memoria: Resultset y Statement
                        if( rs!=null ) rs.close();
                        if( stmt!=null ) stmt.close();
                        return "exito";
                    }else{
                        //Liberación del espacio en memoria: Resultset y Statement
                        if( stmt!=null ) stmt.close();
                        if( rs!=null ) rs.close();
                        return "La mesa ya está cerrada";
                    }
                }
            } catch (Exception ex) {
                isSuccess = false;
                //Liberación del espacio en memoria: Resultset y Statement
                try {
                    if( stmt!=null ) stmt.close();
                    if( rs!=null ) rs.close();
                }catch (Exception ex2){
                    return "Error: " + ex2.getMessage();
                }
                return "Error: " + ex.getMessage();
            }
        }

        @Override
        protected void onPostExecute(final String success) {
            //CERRAR LA CONEXION
            try{
                // Closes the connection opened in doInBackground, now that the result is known.
                if( con!=null ) con.close();
            }catch (Exception e){}

            // The extras carry the remission, the cell's reference and the connection settings to
            // MainTabActivity.
            if (success.equals("exito")) {
                Intent ordenes = new Intent(activityMesas.this, MainTabActivity.class);
                ordenes.putExtra("cnremision", adaptador.getItem(posicion).toString());
                ordenes.putExtra("nuevamesa", listareferencia.get(posicion));
                ordenes.putExtra("usuario", user);
                ordenes.putExtra("servidor", servidor);
                ordenes.putExtra("basedatos", basedatos);
                ordenes.putExtra("password", password);
                ordenes.putExtra("dxvendedor", dxvendedor);
                startActivity(ordenes);
                finish();
            }else{
                Toast.makeText(activityMesas.this, success, Toast.LENGTH_LONG).show();
                // Any non-success result (closed table or error) is shown as a toast, and then the
                // grid is reloaded from the database.
                taskconsultamesas = new consultaMesasTask();
                taskconsultamesas.execute((Void) null);
            }
        }
    }
}
