/*
 * Lists the product lines of one order (cnremision) by calling the stored procedure
 * consulta_hproducto_remision on a background task, builds fila rows with per-line and whole-order
 * totals, and hands them to adapterListaOrden. Tapping a line not yet flagged as comandado lets
 * the user cancel all or part of it through cancela_linea_producto, after which the order is
 * queried again. Both tasks share the connection, statement and result-set fields and close them
 * in onPostExecute. The SharedPreferences flags xbagregoproducto and xbcanceloproducto make
 * onResume reload the list and are cleared after each successful load, while
 * MainTabActivity.ordenlisto is false for as long as a load runs.
 */
package com.example.appcomandera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class fragmentOrden extends Fragment {
    /**
     * Reference to the running load task; both onPostExecute and onCancelled set it back to null.
     */
    private consultaOrdenTask consultaorden;
    private cancelaproductoTask taskcancela;
    private ListView LVORDEN;
    /**
     * Order key from the fragment arguments, replaced from preferences on a resume reload; the
     * string "0" makes onCreateView skip the query.
     */
    private String cnremision;
    /**
     * Movement key of the line chosen for cancellation; it is written on tap and read later by
     * cancelaproductoTask, so it must be set before that task runs.
     */
    private String cnmovimiento;
    private ProgressBar PBORDEN;
    private TextView LBLCONSULTANDO;
    private TextView LBLAVISO;
    private TextView LBLTOTAL;
    /**
     * Rows from the last successful load; the click handler indexes it by list position, so it has
     * to match what the adapter shows.
     */
    private List<fila> filalista;

    private SharedPreferences sharepref;
    private int cnvendedor;
    private Context ctx;
    private  adapterListaOrden adaptador;
    private String referencia;
    private String servidor;
    private AlertDialog.Builder alertDialog;
    /**
     * Connection, statement and result set are shared by both tasks: each doInBackground
     * overwrites them and each onPostExecute closes whatever they currently hold.
     */
    private Connection con;
    private CallableStatement cstmt;
    private conexion claseconexion;
    private ResultSet rsSP = null;
    private String user, basedatos, password;
    /**
     * Row count of the last result set, passed to the adapter along with the rows.
     */
    private int filas =0;
    private String totalprod;
    /**
     * Sum of the rounded line totals of the loaded order, shown in LBLTOTAL.
     */
    private float totalcuenta;
    private MenuItem itemimprimir;
    /**
     * True when at least one loaded line has xbcomandado false; it decides whether the print menu
     * item is visible.
     */
    private boolean xbporcomandar= false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootview =  inflater.inflate(R.layout.fragment_orden, container, false);
        LVORDEN = rootview.findViewById(R.id.lvorden);
        PBORDEN =rootview.findViewById(R.id.pbOrden);
        LBLCONSULTANDO=rootview.findViewById(R.id.lblConsultandoorden);
        LBLAVISO = rootview.findViewById(R.id.lblaviso);
        LBLTOTAL = rootview.findViewById(R.id.lblTotal);
        sharepref = getActivity().getSharedPreferences("configComanderasapp",
                Context.MODE_PRIVATE);

        // Clears the added-product flag and publishes the current order key so onResume reads the
        // same value; commit writes synchronously before the query starts.
        SharedPreferences.Editor edi = sharepref.edit();
        edi.putBoolean("xbagregoproducto",false);
        edi.putString("cnremision",cnremision);
        edi.commit();

        // With a key of "0" no query runs, so the activity is told the order tab is ready and the
        // notice label is shown instead.
        if(!cnremision.equals("0")) {
            consultaorden = new consultaOrdenTask();
            consultaorden.execute((Void) null);
        }else{
            ((MainTabActivity)getActivity()).ordenlisto=true;
            LBLAVISO.setVisibility(View.VISIBLE);
        }


        LVORDEN.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, final int position, long id) {
                // Lines already marked as comandado cannot be cancelled, so taps on them are
                // ignored.
                if(filalista.get(position).getcomandado()){return;}
                // Kept in a field because cancelaproductoTask reads cnmovimiento when it executes,
                // not when it is created.
                cnmovimiento = filalista.get(position).getcnmovimiento();
                final float cantidad_ = Float.parseFloat(filalista.get(position).getmfcantidad());

                final String producto=filalista.get(position).getproducto();
                // A quantity of exactly 1 skips the amount picker: the whole line is cancelled
                // after a yes/no confirmation, passing 1 as the amount; "3", for example, falls
                // through to the picker below.
                if(Float.parseFloat(filalista.get(position).getmfcantidad())==1) {
                    // If this is the only line, cancelling it would leave the order empty, so only
                    // a warning is shown and no task starts.
                    if(LVORDEN.getCount()<2){
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle("Aviso");
                        alertDialog.setMessage("La cuenta no puede quedar sin productos, primero agregue el nuevo producto y proceda a cancelar el anterior");
                        alertDialog.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                            }
                        });
                        alertDialog.show();
                        return;
                    }
                        alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle("Confirme");
                        alertDialog.setMessage("¿Desea cancelar el Producto: " + producto+"?");
                        alertDialog.setPositiveButton("Sí", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                taskcancela = new cancelaproductoTask(cantidad_);
                                taskcancela.execute((Void) null);
                            }
                        });
                        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alertDialog.show();
                    return;
                }
                // For any quantity other than 1, a dialog is built in code with a prompt, the
                // product name, an amount field that defaults to 1 and an Accept button.
                final AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
                builderSingle.setTitle("Elija cantidad");

                final TextView lblpregunta = new TextView(getActivity());
                final TextView lblproductocancela = new TextView(getActivity());

                final EditText txtcantidadcancela = new EditText(getActivity());

                final Button btncancelaprod = new Button(getActivity());

                // Generated ids are required because the RelativeLayout rules below place views
                // relative to one another by id.
                lblpregunta.setId(View.generateViewId());
                lblproductocancela.setId(View.generateViewId());
                txtcantidadcancela.setId(View.generateViewId());

                lblpregunta.setText("Especifique cuántos productos quiere cancelar");
                lblpregunta.setTextSize(20);
                lblproductocancela.setText(producto);
                lblproductocancela.setTextSize(20);
                txtcantidadcancela.setTextSize(20);
                btncancelaprod.setTextSize(20);
                RelativeLayout NEWLAY = new RelativeLayout(getActivity());

                RelativeLayout.LayoutParams lpLay = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lpLay.setMargins(0,50,0,0);
                NEWLAY.setLayoutParams(lpLay);
                NEWLAY.setPadding(0,0,0,40);

                //ESTILOS

                RelativeLayout.LayoutParams lpLaypreg = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lpLaypreg.setMargins(0, 0, 0, 0);
                lpLaypreg.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lpLaypreg.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lblpregunta.setLayoutParams(lpLaypreg);
                NEWLAY.addView(lblpregunta);

                RelativeLayout.LayoutParams lpLayprod = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lpLayprod.setMargins(8, 8, 8, 8);
                lpLayprod.addRule(RelativeLayout.BELOW, lblpregunta.getId());
                lpLayprod.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lblproductocancela.setLayoutParams(lpLayprod);
                NEWLAY.addView(lblproductocancela);

                // The amount field has a fixed width of 50 pixels, and the button fills the rest
                // of the row to its right.
                RelativeLayout.LayoutParams lptxt = new RelativeLayout.LayoutParams(
                        50,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lptxt.addRule(RelativeLayout.BELOW, lblproductocancela.getId());
                lptxt.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lptxt.setMargins(10, 3, 0, 0);
                txtcantidadcancela.setBackgroundResource(R.drawable.textradius);
                txtcantidadcancela.setPadding(5, 3, 5, 3);
                txtcantidadcancela.setLayoutParams(lptxt);
                txtcantidadcancela.setText("1");
                NEWLAY.addView(txtcantidadcancela);

                RelativeLayout.LayoutParams lpLaybot = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The button sits to the right of the amount field and is top-aligned with it.
                lpLaybot.addRule(RelativeLayout.RIGHT_OF, txtcantidadcancela.getId());
                lpLaybot.addRule(RelativeLayout.ALIGN_TOP, txtcantidadcancela.getId());
                btncancelaprod.setPadding(5, 3, 5, 3);
                btncancelaprod.setText("Aceptar");
                btncancelaprod.setLayoutParams(lpLaybot);
                btncancelaprod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank or non-numeric input only shows a toast. Otherwise the text is parsed
                        // as a float and passed to a new cancel task.
                        if(txtcantidadcancela.getText().toString().trim().equals("")){
                            Toast.makeText(getActivity(),"Introduzca una cantidad",Toast.LENGTH_LONG).show();
                        }else{
                            try {
                                taskcancela = new cancelaproductoTask(Float.parseFloat(txtcantidadcancela.getText().toString()));
                                taskcancela.execute();
                            } catch (NumberFormatException e) {
                                Toast.makeText(getActivity(),"Introduzca una cantidad",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
                NEWLAY.addView(btncancelaprod);

                // Only the custom layout is shown, with no builder buttons, so the Accept button
                // inside it is the only way to start the cancellation.
                builderSingle.setView(NEWLAY);
                builderSingle.show();
            }
        });



        return rootview;
    }

    @Override
    public void onResume(){
        // Each resume enables printing both in the activity field and in preferences, then reloads
        // the order if another screen set the added- or cancelled-product flag.
        super.onResume();
        ((MainTabActivity)getActivity()).xbimprimir = true;
        SharedPreferences.Editor edicion = sharepref.edit();
        edicion.putBoolean("xbimprimir",true);
        edicion.commit();
        if (sharepref.getBoolean("xbagregoproducto",false)||sharepref.getBoolean("xbcanceloproducto",false)){
            // The key is taken from preferences, falling back to "0", so a key stored by another
            // screen is used for the reload.
            cnremision=sharepref.getString("cnremision","0");
            consultaorden= new consultaOrdenTask();
            consultaorden.execute((Void)null);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connection settings come from shared preferences with built-in fallbacks; the arguments
        // must carry _cnremision, because onCreateView calls equals on it.
        ctx = getActivity();
        SharedPreferences sharedPref = getActivity().getSharedPreferences(
                "configComanderasapp", Context.MODE_PRIVATE);

        servidor = sharedPref.getString("servidor","192.168.1.110:1435");
        user = sharedPref.getString("usuario","sa");
        basedatos= sharedPref.getString("basedatos","restaurante_demo");
        password = sharedPref.getString("password", "PASSWORD_PLACEHOLDER");
        cnremision = getArguments().getString("_cnremision");
        referencia= getArguments().getString("_mesanueva");
        cnvendedor= sharedPref.getInt("cnvendedor",0);

        // Needed so that onPrepareOptionsMenu is called and itemimprimir can be captured.
        setHasOptionsMenu(true);

    }

    @Override
    public void setUserVisibleHint( boolean isVisibleToUser ) {
        super.setUserVisibleHint( isVisibleToUser );
        isVisible();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // itemimprimir is captured here and set when an order load succeeds.
        itemimprimir = menu.findItem(R.id.imprimir);
    }

    /**
     * Loads the order's lines off the UI thread: onPreExecute shows the progress views and marks
     * the order as not ready, doInBackground fills filalista, filas, totalcuenta and
     * xbporcomandar, and onPostExecute releases the JDBC objects and updates the views.
     */
    public class consultaOrdenTask extends AsyncTask<Void,Void,String> {
        consultaOrdenTask() {}

        @Override
        protected String doInBackground(Void... params) {
            try {
                claseconexion= new conexion();
                con = claseconexion.CONN(servidor,user,basedatos,password);
                if (con == null) {
                    return "Error al conectarse con el servidor";
                }else{
                    String getorden = "{call consulta_hproducto_remision(?,?)}";
                    // A scroll-insensitive result set is requested so that last, getRow and
                    // beforeFirst can count the rows before iterating over them.
                    cstmt = con.prepareCall(getorden, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    cstmt.setString(1,cnremision);
                    cstmt.setInt(2,0);

                    if(cstmt.execute()){
                        rsSP = cstmt.getResultSet();

                    }
                    filas =0;
                    // Jumping to the last row gives the count through getRow, and beforeFirst
                    // rewinds so the loop below starts at the first row; an empty result leaves
                    // the count at 0.
                    if (rsSP.last()) {
                        filas =rsSP.getRow();
                        rsSP.beforeFirst();
                    }

                    int cantidadfilas =0;
                    if (rsSP.last()) {
                        cantidadfilas = rsSP.getRow();
                        rsSP.beforeFirst();
                    }
                    filalista= new ArrayList<>(cantidadfilas);

                    if(rsSP != null) {
                        // Totals are reset so that a reload does not add onto the previous load.
                        totalcuenta = 0;
                        xbporcomandar = false;
                        while (rsSP.next()){
                            // The unit price is preciou plus MfPorcImpuesto, added as amounts: 50
                            // and 8 give 58, and with MfCantidadU 2 the line total is "116.00".
                            float puni = Float.parseFloat(rsSP.getString("preciou")) + Float.parseFloat(rsSP.getString("MfPorcImpuesto"));
                            float cantidad = Float.parseFloat(rsSP.getString("MfCantidadU"));
                            // Locale.US forces a dot as the decimal separator, so the string
                            // parses back with Float.parseFloat below whatever the device locale
                            // is.
                            totalprod = String.format(Locale.US,"%.2f",(puni*cantidad));
                            fila FILA = new fila();
                            FILA.setproducto(rsSP.getString("dxproducto"));
                            FILA.setpreciouni("$ "+Float.toString(puni));
                            // The shown quantity comes from mfcantidad read as an int, while the
                            // total above uses MfCantidadU; the click handler compares this string
                            // with 1.
                            FILA.setMfcantidad(""+rsSP.getInt("mfcantidad"));
                            FILA.setunidad(rsSP.getString("dxunidad"));
                            if(!rsSP.getBoolean("xbcomandado")){
                              xbporcomandar = true;
                            }
                            FILA.setcomandado(rsSP.getBoolean("xbcomandado"));
                            FILA.settotal("$ "+totalprod);
                            FILA.setcnmovimiento(rsSP.getString("cnmovimiento"));
                            // Adds each line's rounded value, so the order total is built from the
                            // same two-decimal figures shown for each line.
                            totalcuenta+= Float.parseFloat(totalprod);




                            filalista.add(FILA);
                        }
                    }

                    return "exito";

                }
            }catch (Exception ex) {
                // Any failure becomes a message string, which onPostExecute shows in LBLAVISO.
                return "Error: "+ex.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String resultado) {
            consultaorden = null;
            // The activity is told loading finished even after an error, before the view checks
            // below.
            if (getActivity() != null) ((MainTabActivity)getActivity()).ordenlisto=true;
            // Close errors are ignored so that the view update still runs.
            try {
                if (rsSP != null)
                    rsSP.close();
                if (cstmt != null)
                    cstmt.close();
                if (con != null)
                    con.close();
            } catch (Exception ex) {
            }
            // Once the fragment has left its screen (closed or rotated) there is nothing to show.
            if (getActivity() == null) return;
            PBORDEN.setVisibility(View.INVISIBLE);
            LBLCONSULTANDO.setVisibility(View.INVISIBLE);
            if(resultado.equals("exito" )){

                // The adapter also receives the order key and the seller number along with the
                // rows and the row count.
                adaptador = new adapterListaOrden(getActivity(), filalista, filas, cnremision, cnvendedor);
                LVORDEN.setAdapter(adaptador);
                LBLTOTAL.setText("$ "+String.format(Locale.US,"%.2f",totalcuenta));
                // Both flags are cleared so onResume does not reload again until another screen
                // sets one.
                SharedPreferences.Editor edic = sharepref.edit();
                edic.putBoolean("xbagregoproducto",false);
                edic.putBoolean("xbcanceloproducto",false);
                edic.commit();
                if(LVORDEN.getCount()>0){
                    LBLAVISO.setVisibility(View.INVISIBLE);
                }else{
                    LBLAVISO.setVisibility(View.VISIBLE);
                    LBLAVISO.setText("Para agregar un producto a la orden dirijase a la pestaña de Productos");
                }

                // A fragment restored after a rotation can finish loading before its menu is
                // prepared; the item then keeps the menu's default.
                if(itemimprimir != null) {
                    // The print item is shown only while some line is still waiting to be sent.
                    if(xbporcomandar) {
                        itemimprimir.setVisible(true);
                    }else{
                        itemimprimir.setVisible(false);
                    }
                }

            }else{

                // On failure the list keeps its previous adapter and the message replaces the
                // notice text.
                LBLAVISO.setVisibility(View.VISIBLE);
                LBLAVISO.setText(resultado);
            }


        }

        @Override
        protected void onPreExecute() {
            //accion que se desea realizar cuando inicio esta tarea.
            LBLAVISO.setVisibility(View.INVISIBLE);
            // Runs on the UI thread before the query; the total shows dashes until the load
            // finishes.
            PBORDEN.setVisibility(View.VISIBLE);
            LBLCONSULTANDO.setVisibility(View.VISIBLE);
            LBLTOTAL.setText("-----");
            ((MainTabActivity)getActivity()).ordenlisto=false;
        }

        protected void onCancelled() {
            // Clears the reference when the task is cancelled, since onPostExecute does not run
            // then.
            consultaorden = null;
        }

    }

    /**
     * Cancels cantidad_ units of line cnmovimiento in order cnremision through
     * cancela_linea_producto, recorded with cnvendedor, and reloads the order when it succeeds.
     */
    public class cancelaproductoTask extends AsyncTask<Void,Void,String>{
        float cantidad_;

        cancelaproductoTask(float _cantidad){

            cantidad_=_cantidad;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                claseconexion= new conexion();
                con = claseconexion.CONN(servidor,user,basedatos,password);
                if (con == null) {
                    return "Error al conectarse con el servidor";
                }else{

                    String spcancela= "{call cancela_linea_producto(?,?,?,?)}";
                    cstmt= con.prepareCall(spcancela,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
                    cstmt.setString(1,cnremision);
                    cstmt.setString(2,cnmovimiento);
                    // The amount is sent as text built by String.valueOf(float), so 2 goes out as
                    // "2.0".
                    cstmt.setString(3,String.valueOf(cantidad_));
                    cstmt.setInt(4,cnvendedor);
                    // executeUpdate is used because no result set is read from this call.
                    cstmt.executeUpdate();

                }//CON!=NULL
                // "exito" is the success marker that onPostExecute compares against.
                return "exito";

            }catch (Exception ex){
                return "Error al cancelar: "+ex.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String resultado) {
            taskcancela = null;
            try {
                // This task opens no result set, so rsSP here is the one left over from the last
                // load.
                if (rsSP != null)
                    rsSP.close();
                if (cstmt != null)
                    cstmt.close();
                if (con != null)
                    con.close();
            } catch (Exception ex) {
            }
            // Once the fragment has left its screen (closed or rotated) there is nothing to show.
            if (getActivity() == null) return;
            // The progress views are hidden here; on success the load task started below shows
            // them again in its own onPreExecute.
            PBORDEN.setVisibility(View.INVISIBLE);
            LBLCONSULTANDO.setVisibility(View.INVISIBLE);
            if(resultado.equals("exito" )){
                // Reloads so that the list and the total reflect the cancelled amount.
                consultaorden = new consultaOrdenTask();
                consultaorden.execute((Void) null);
            }else{
               // On failure the list stays as it was and only a toast with the error is shown.
               Toast.makeText(getActivity(),resultado,Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {

        }

        protected void onCancelled() {
            // Clears the reference when the task is cancelled, as onPostExecute is skipped in that
            // case.
            taskcancela = null;
        }



    }//CANCELAPRODUCTO
}
