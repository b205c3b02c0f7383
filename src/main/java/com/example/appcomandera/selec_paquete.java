/*
 * Guides the user through choosing the options of a package product, one package unit at a time,
 * and writes each choice to a SQL Server sale record. Settings come from shared preferences, and
 * the package, quantity and record ids come from the launching intent. consultaproductosTask calls
 * OpcionesPaquete_comandera to fill the grid. A tap starts ingresaprodTask, which inserts the
 * chosen product with agregar_hproducto_venta and then queries the options again. A single
 * returned row is inserted without a tap, several rows refill the grid, and none advances
 * paqueteactual until every unit is done. Both tasks share the connection, statement, list and
 * option fields, so a non-null task field blocks taps.
 */
package com.example.appcomandera;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class selec_paquete extends AppCompatActivity {
    /**
     * Grid of the current option rows; its adapter is replaced whenever listaprodpaquete is
     * rebuilt.
     */
    private GridView GVPRODPAQUETE;

    private conexion claseconexion;

    /**
     * cnpaquete stays fixed for the activity, while xnopcion, cnproducto, cantidadprod and
     * precioadicional describe the option about to be inserted. These are set either by a tap or
     * by a single-row query result.
     */
    private String user, password, nombreequipo, basedatos, servidor, datestr, xnopcion, cnpaquete, cantidad, dxproducto, precioadicional, cantidadprod, cnproducto, cnremision;

    private adaptergvprodpaq adaptador;

    private List<filaprodpaquete> listaprodpaquete;

    private TextView LBLPRODUCTO, LBLCANTIDAD, LBLAVISO;

    /**
     * paqueteactual is the 1-based package unit being configured and is compared with cantidad to
     * decide when to finish.
     */
    private int cnsucursal,paqueteactual = 1, cnarea,cnvendedor;

    /**
     * Opened by the first consultaproductosTask, reused by every later task, and closed only once
     * all package units are done.
     */
    private Connection Con;

    private String cncliente, cnalmacen;

    /**
     * Shared by both tasks; each task's onPreExecute clears it before its background work starts.
     */
    private CallableStatement cstmtprod;

    /**
     * taskingresa and taskconsultaprod are non-null only while they run, because each
     * onPostExecute sets its own field back to null.
     */
    private ingresaprodTask taskingresa;

    private consultaproductosTask taskconsultaprod;

    /**
     * Result set of the last consultaproductosTask; ingresaprodTask refreshes the grid only when
     * this is non-null.
     */
    private ResultSet rssp;

    private boolean xbchecarinventario;

    /**
     * Set when the follow-up query returns exactly one row, so that row is inserted at once by a
     * chained ingresaprodTask.
     */
    private boolean xbguardarinmediatamente = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_selec_paquete);
        setTitle("");

        GVPRODPAQUETE = findViewById(R.id.gvpaquetes_);
        LBLPRODUCTO = findViewById(R.id.lblproductopaq_);
        LBLAVISO = findViewById(R.id.textView4_);
        LBLCANTIDAD = findViewById(R.id.lblcantidadpaq_);

        // All these extras must be present; cantidad and cnremision must later parse as integers,
        // or the tasks fail with an error toast.
        Bundle b = getIntent().getExtras();
        cnpaquete = b.getString("cnproducto");
        cantidad = b.getString("cantidad");
        dxproducto = b.getString("producto");
        nombreequipo = b.getString("equipo");
        datestr = b.getString("fecha");
        cnremision = b.getString("cnremision");
        xnopcion = b.getString("xnopcion");

        LBLPRODUCTO.setText(dxproducto);
        // Shows progress as unit over total, for example "1/3" for the first of three units.
        LBLCANTIDAD.setText(paqueteactual + "/" + cantidad);

        //LEEMOS EL ARCHIVO DE PREFERENCIAS
        SharedPreferences sharedPref = getSharedPreferences("configComanderasapp", Context.MODE_PRIVATE);

        servidor = sharedPref.getString("servidor", "192.168.1.110:1435");
        user = sharedPref.getString("usuario", "sa");
        basedatos = sharedPref.getString("basedatos", "comandera_ventas");
        password = sharedPref.getString("password", "CHANGE_ME");
        cncliente = sharedPref.getString("cncliente", "0");
        cnalmacen = sharedPref.getString("cnalmacen", "0");
        xbchecarinventario = sharedPref.getBoolean("xbchecarinventario", false);
        cnvendedor = sharedPref.getInt("cnvendedor",0);
        cnsucursal = sharedPref.getInt("cnsucursal", 0);
        cnarea = sharedPref.getInt("cnarea", 0);

        // The first query uses the xnopcion taken from the extras.
        taskconsultaprod = new consultaproductosTask();
        taskconsultaprod.execute((Void) null);

        GVPRODPAQUETE.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Taps are ignored while an option is inserted or the next options load, since both
                // tasks read and replace the fields below.
                if (taskingresa != null || taskconsultaprod != null) return;
                // Position i indexes listaprodpaquete, the same list the adapter was built from,
                // so the tapped cell maps to its row.
                cnproducto = listaprodpaquete.get(i).getCnproducto();
                xnopcion = listaprodpaquete.get(i).getopcion();
                precioadicional = listaprodpaquete.get(i).getprecioadicional();
                cantidadprod = String.valueOf(listaprodpaquete.get(i).getcantidad());

                taskingresa = new ingresaprodTask();
                taskingresa.execute((Void)null);

            }
        });

    }

    public class consultaproductosTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {

                // CONN is called only once, so if it returned null, later runs keep returning the
                // connection error without retrying.
                if (claseconexion == null) {
                    claseconexion = new conexion();

                    Con = claseconexion.CONN(servidor, user, basedatos, password);
                }

                if (Con == null) {
                    return "Error al conectarse al servidor";
                } else {
                    String spverificaopcionesdepaquete = "{call OpcionesPaquete_comandera(?,?)}";
                    cstmtprod = Con.prepareCall(spverificaopcionesdepaquete, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    cstmtprod.setString(1, cnpaquete);
                    // An option of "0" means no option has been picked yet, so SQL NULL is sent as
                    // the second argument.
                    if (xnopcion.equals("0")) {
                        cstmtprod.setNull(2, Types.NULL);
                    }
                    else {
                        cstmtprod.setString(2, xnopcion);
                    }
                    // execute() is true only when the first result is a result set; otherwise rssp
                    // stays null and the list ends up empty.
                    if (cstmtprod.execute()) {
                        rssp = cstmtprod.getResultSet();
                    }

                    int filas = 0;
                    // The scroll-insensitive cursor lets last() report the row count to size the
                    // list, for example 4 rows gives getRow() 4, and beforeFirst() rewinds it for
                    // the loop.
                    if(rssp != null && rssp.last())
                    {
                        filas = rssp.getRow();
                        rssp.beforeFirst();
                    }

                    listaprodpaquete = new ArrayList<filaprodpaquete>(filas);

                    if(rssp != null)
                    {
                        while (rssp.next()) {

                            filaprodpaquete FILA = new filaprodpaquete();
                            FILA.setproducto(rssp.getString("dxproducto"));
                            FILA.setCnproducto(rssp.getString("cnproducto"));
                            FILA.setprecioadicional(rssp.getString("mfprecioadicional"));
                            FILA.setopcion(rssp.getString("xnopcion"));
                            FILA.setcantidad(rssp.getInt("mfcantidad"));

                            listaprodpaquete.add(FILA);
                        }
                    }
                    cstmtprod.close();

                }

                return "exito";

            } catch (Exception ex) {
                // Any exception becomes a text result that onPostExecute shows as a toast.
                return "Error: " + ex.getMessage();
            }

        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the query, so a failed query cannot leave a stale list
            // or result set behind.
            xbguardarinmediatamente = false;
            cstmtprod = null;
            listaprodpaquete = null;
            rssp = null;
        }

        @Override
        protected void onPostExecute(String resultado) {

            taskconsultaprod = null;

            // Success can still mean an empty grid when the procedure returned no rows.
            if (resultado.equals("exito")) {

                adaptador = new adaptergvprodpaq(selec_paquete.this, listaprodpaquete);
                GVPRODPAQUETE.setAdapter(adaptador);
            }
            else {
                Toast.makeText(selec_paquete.this, resultado, Toast.LENGTH_LONG).show();
            }
        }
    }

    public class ingresaprodTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {

                if (Con == null) {
                    return "Error al conectarse al servidor";
                } else {

                    // The call has 23 parameters, and the 23rd is registered as a VARCHAR output
                    // that this code never reads.
                    String insertaprod = "{call agregar_hproducto_venta(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";
                    cstmtprod = Con.prepareCall(insertaprod, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    cstmtprod.setInt(1, cnsucursal);
                    cstmtprod.setString(2, cnproducto);
                    cstmtprod.setNull(3, Types.NULL);
                    cstmtprod.setString(3, "");
                    cstmtprod.setInt(4, 1);
                    // parseInt and parseFloat throw on non-numeric or null text, and the catch
                    // below turns that into an error toast.
                    cstmtprod.setInt(5, Integer.parseInt(cnremision));
                    cstmtprod.setInt(6, Integer.parseInt(cnalmacen));
                    cstmtprod.setInt(7, cnarea);
                    // cantidadprod is the tapped option's quantity, or the single row's below.
                    cstmtprod.setString(8, cantidadprod);
                    cstmtprod.setFloat(9, Float.parseFloat(precioadicional));
                    cstmtprod.setFloat(10, 0);
                    cstmtprod.setDouble(11, 0);
                    cstmtprod.setString(12, nombreequipo);
                    cstmtprod.setDouble(13, 0);
                    cstmtprod.setString(14, "");
                    cstmtprod.setInt(15, 0);
                    cstmtprod.setInt(16, Integer.parseInt(cncliente));
                    cstmtprod.setInt(17, cnvendedor);
                    cstmtprod.setString(18, "");
                    cstmtprod.setString(19, datestr);
                    cstmtprod.setInt(20, 1);
                    cstmtprod.setInt(21, 1);
                    cstmtprod.setInt(22, 3);
                    cstmtprod.registerOutParameter(23, Types.VARCHAR);
                    cstmtprod.executeUpdate();
                    cstmtprod.close();

                    String spverificaopcionesdepaquete = "{call OpcionesPaquete_comandera(?,?)}";
                    CallableStatement cstmtpaqu = Con.prepareCall(spverificaopcionesdepaquete, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    cstmtpaqu.setString(1, cnpaquete);
                    // The options are queried again with the xnopcion of the row just inserted.
                    cstmtpaqu.setString(2, xnopcion);
                    if (cstmtpaqu.execute()) {
                        ResultSet rsdin = cstmtpaqu.getResultSet();

                        int filas = 0;
                        if (rsdin.last()) {
                            filas = rsdin.getRow();
                            rsdin.beforeFirst();
                        }

                        // Zero rows ends the current package unit, which onPostExecute handles as
                        // "terminado".
                        if(filas < 1)
                        {
                            cstmtpaqu.close();
                            return "terminado";
                        }
                        // With several rows the list is rebuilt for the user to choose from; rssp
                        // is not updated here.
                        if (filas > 1) {

                            listaprodpaquete = new ArrayList<filaprodpaquete>(filas);

                            if (rsdin != null) {
                                while (rsdin.next()) {

                                    filaprodpaquete FILA = new filaprodpaquete();
                                    FILA.setproducto(rsdin.getString("dxproducto"));
                                    FILA.setCnproducto(rsdin.getString("cnproducto"));
                                    FILA.setprecioadicional(rsdin.getString("mfprecioadicional"));
                                    FILA.setopcion(rsdin.getString("xnopcion"));
                                    FILA.setcantidad(rsdin.getInt("mfcantidad"));

                                    listaprodpaquete.add(FILA);
                                }
                            }
                        }
                        else
                        {
                            // With exactly one row its values replace the pending option fields,
                            // and the flag makes onPostExecute insert it without waiting for a
                            // tap.
                            while (rsdin.next())
                            {
                                cnproducto = rsdin.getString("cnproducto");
                                cantidadprod = rsdin.getString("mfcantidad");
                                precioadicional = rsdin.getString("mfprecioadicional");
                                xnopcion = rsdin.getString("xnopcion");
                                xbguardarinmediatamente = true;
                            }
                        }
                    }
                    cstmtpaqu.close();

                }

                return "exito";

            } catch (Exception ex) {
                return "Error: " + ex.getMessage();
            }

        }

        @Override
        protected void onPreExecute() {
            // listaprodpaquete is not cleared here, so it keeps its earlier contents unless the
            // follow-up query rebuilds it.
            xbguardarinmediatamente = false;
            cstmtprod = null;
        }

        @Override
        protected void onPostExecute(String resultado) {

            taskingresa = null;

            if (resultado.equals("exito")) {

                // The chain continues while each query returns one row, and stops when a query
                // returns several rows or none.
                if (xbguardarinmediatamente)
                {
                    taskingresa = new ingresaprodTask();
                    taskingresa.execute((Void)null);
                }
                else
                {
                    // rssp is left over from the last consultaproductosTask; when null, the new
                    // list is not shown and no toast appears.
                    if (rssp != null) {

                        adaptador = new adaptergvprodpaq(selec_paquete.this, listaprodpaquete);
                        GVPRODPAQUETE.setAdapter(adaptador);

                        Toast.makeText(selec_paquete.this, "Opción agregada", Toast.LENGTH_LONG).show();

                        LBLAVISO.setText("SELECCIONE LA SIGUIENTE OPCIÓN PARA EL PAQUETE:");
                    }
                }


            }
            else if (resultado.equals("terminado"))
            {
                // For example, with cantidad "2", the first "terminado" makes paqueteactual 2,
                // which is not over 2, so the view shows "2/2" and reloads. The second makes it 3
                // and finishes.
                paqueteactual++;
                if (paqueteactual>Integer.parseInt(cantidad)) {
                    try {
                        // A failure while closing is ignored because the activity is ending
                        // anyway.
                        Con.close();
                    } catch (Exception ignored) {}
                    finish();
                }
                else {

                    LBLAVISO.setText("SELECCIONE LA OPCIÓN PARA EL PAQUETE:");
                    LBLCANTIDAD.setText(paqueteactual + "/" + cantidad);
                    // Resetting to "0" makes the next consultaproductosTask send NULL and start
                    // the new unit from its first options.
                    xnopcion = "0";

                    taskconsultaprod = new consultaproductosTask();
                    taskconsultaprod.execute((Void)null);
                }
            }
            else {
                Toast.makeText(selec_paquete.this, resultado, Toast.LENGTH_LONG).show();
            }
        }
    }
}
