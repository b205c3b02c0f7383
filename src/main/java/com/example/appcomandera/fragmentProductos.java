package com.example.appcomandera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;

public class fragmentProductos extends Fragment {
    private adapterlistaproductos adaptador;
    private String[] arrayproductos, arraycnproducto;
    private String[] arraydxfamilia, arraycnfamilia;
    private TextView LBLCONSULTAPRODUCTOS, LBLAVISONOHAYPRODUCTOS;
    private ProgressBar PBPRODUCTOS;
    private boolean isSuccess = false;
    private String mensaje, referencia, servidor, user, password, basedatos;
    private consultaProductosfamilia consultaprodtask;
    private consultafamilias consultafamtask;
    private String cnproducto, cnfamilia, cnremision;
    private Spinner SPNFAMILIA;
    private ListView LVPRODUCTOS;
    private conexion claseconexion;
    private  Connection con;
    private  CallableStatement cstmt;
    private  CallableStatement cstmtprod;
    private boolean inicio = true;
    private adapterSpinnerFamilias adaptadorspinner;
    private ResultSet rsSP;

    public fragmentProductos() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        // The fragment arguments must be set. referencia and cnremision are kept to forward on
        // every product click.
        referencia = getArguments().getString("_mesanueva");
        cnremision = getArguments().getString("_cnremision");
        View rootview = inflater.inflate(R.layout.fragment_productos, container, false);
        SPNFAMILIA = rootview.findViewById(R.id.spnfamilia);
        LVPRODUCTOS = rootview.findViewById(R.id.lvproductos);
        LBLCONSULTAPRODUCTOS = rootview.findViewById(R.id.lblconsultandoproductos);
        PBPRODUCTOS = rootview.findViewById(R.id.pbProductos);
        LBLAVISONOHAYPRODUCTOS = rootview.findViewById(R.id.lblavisonohayproductos);
        consultafamtask = new consultafamilias();
        consultafamtask.execute((Void) null);

        //poner en la listview productos un onclick para poder agregar el producto al mesero
        LVPRODUCTOS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int posicion, long id) {
                cnproducto = (String) adaptador.getItem(posicion);
                // The clicked item is sent as cnproducto together with referencia and cnremision.
                // xbimprimir is cleared before leaving, and onResume sets it back to true.
                Intent actagrega = new Intent(getActivity(), activityagregaproducto.class);
                actagrega.putExtra("cnproducto", cnproducto);
                actagrega.putExtra("referencia",referencia);
                actagrega.putExtra("cnremision",cnremision);
                ((MainTabActivity)getActivity()).xbimprimir = false;
                startActivity(actagrega);
            }
        });

        //poner el onclick por spinner
        SPNFAMILIA.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int posicion, long id) {
                // While inicio is true, selections are ignored. The first product load is started
                // by the families task for item 0, and inicio turns false only after that load
                // finishes.
                if(!inicio) {
                    cnfamilia = adaptadorspinner.getItem(posicion);
                    consultaprodtask = new consultaProductosfamilia();
                    consultaprodtask.execute((Void) null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });

        return rootview;
    }

    public void onCreateOptionsMenu (Menu menu, MenuInflater meninf){
        // The imprimir item is hidden while this fragment adds to the options menu.
        menu.findItem(R.id.imprimir).setVisible(false);
        super.onCreateOptionsMenu(menu,meninf);
    }

    @Override
    public void onResume(){
        super.onResume();
        ((MainTabActivity)getActivity()).xbimprimir = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //leer la configuracion del servidor
        SharedPreferences sharedPref = getActivity().getSharedPreferences("configComanderasapp", Context.MODE_PRIVATE);
        // These defaults apply only when nothing has been saved under configComanderasapp.
        servidor = sharedPref.getString("servidor", "192.168.1.110:1435");
        user = sharedPref.getString("usuario", "sa");
        basedatos = sharedPref.getString("basedatos", "torta_galerias");
        password = sharedPref.getString("password", "test");
    }

    //tarea asincrona para llenar las familias
    public class consultafamilias extends AsyncTask<Void,Void,String> {

        consultafamilias(){
            //constructor
        }

        @Override
        protected String doInBackground(Void... voids) {
            try{
                //primero conectarse al servidor
                claseconexion = new conexion();
                // A null connection is treated as failure, and its message is shown in the status
                // label.
                con = claseconexion.CONN(servidor,user,basedatos,password);

                if(con == null){
                    mensaje = "Error al conectarse al servidor";
                    return mensaje;
                }
                else{
                    String getfamilias = "{call consulta_familia_rest(?,?)}";
                    // Scroll-insensitive and read-only, so the row count can be taken with last()
                    // and the cursor rewound.
                    cstmt = con.prepareCall(getfamilias, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    cstmt.setString(1,"");
                    cstmt.setBoolean(2,true);

                    //obtener los datos ya consultados de familias
                    if(cstmt.execute())
                        rsSP = cstmt.getResultSet();

                    //obtener la cantidad exacta de familias para crear el array y no se caiga la aplicacion
                    int cantidadproductos = 0;
                    // Counting rows with last() and getRow() needs the scrollable result set
                    // requested when the statement was prepared. beforeFirst() then rewinds so the
                    // loop below starts at the first row. For example, 5 families give getRow() 5
                    // and two arrays of length 5.
                    if(rsSP.last()){
                        cantidadproductos = rsSP.getRow();
                        rsSP.beforeFirst();
                    }
                    arraydxfamilia = new String[cantidadproductos];
                    arraycnfamilia = new String[cantidadproductos];
                    int iterador = 0;

                    //iterar sobre todos los valores del store procedure y guardarlos en los arreglos de familias
                    if(rsSP!= null){
                        while (rsSP.next()){
                            //iterar por todos los datos del sp
                            arraydxfamilia[iterador] = rsSP.getString("dxfamilia");
                            arraycnfamilia[iterador] = rsSP.getString("cnfamilia");
                            iterador++;
                        }
                    }

                    return "exito";
                }
            }catch (Exception ex){
                // Any exception becomes the returned message, which onPostExecute prints instead
                // of filling the spinner.
                mensaje = "Error: "+ex.getMessage();
                return mensaje;
            }
        }

        @Override
        protected void onPostExecute(final String mensaje){
            //destruir referencia de la tarea asincrona a null para poder hacerlo mas de una vez
            consultafamtask = null;
            // The families are read, so their connection is closed; the products task opens its own.
            try {
                if (con != null)
                    con.close();
            } catch (Exception ignored) {
            }
            // Once the fragment has left its screen (closed or rotated) there is nothing to show.
            if (getActivity() == null) return;
            //ocultar el progress bar
            PBPRODUCTOS.setVisibility(View.INVISIBLE);
            ((MainTabActivity)getActivity()).familialisto = true;
            //una vez consultadas las familias hay que agregarlas al spinner de familias
            if(mensaje.equals("exito")){
                // Both arrays are filled in the same loop, so index i of the names matches index i
                // of the codes.
                adaptadorspinner = new adapterSpinnerFamilias(getActivity(),arraydxfamilia,arraycnfamilia);
                //ponerle el adaptador al spinner de familias
                SPNFAMILIA.setAdapter(adaptadorspinner);
                // The first family is loaded by default, so the list is filled without the user
                // touching the spinner.
                cnfamilia = adaptadorspinner.getItem(0);
                consultaprodtask = new consultaProductosfamilia();
                consultaprodtask.execute((Void) null);
            }
            else{
                //mostrar el mensaje de error
                LBLCONSULTAPRODUCTOS.setText(mensaje);
            }

        }

        @Override
        protected void onPreExecute(){
            //mostrar el label y el progressbar
            LBLCONSULTAPRODUCTOS.setVisibility(View.VISIBLE);
            PBPRODUCTOS.setVisibility(View.VISIBLE);
        }
    }

    //tarea asincrona para consultar los productos
    public class consultaProductosfamilia extends AsyncTask<Void,Void,String> {

        consultaProductosfamilia() {
            //constructor
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                //primero conectarse al servidor
                claseconexion = new conexion();
                con = claseconexion.CONN(servidor, user, basedatos, password);
                if (con == null) {
                    mensaje = "Error al intentar conectarse al servidor";
                    return mensaje;
                } else {
                    //aqui consultamos lo que está en el servidor
                    String getproductos = "{call consultar_productoVariable(?,?)}";
                    cstmtprod = con.prepareCall(getproductos, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    // The first procedure parameter is sent as SQL NULL. Only the selected family
                    // code filters the query.
                    cstmtprod.setNull(1, Types.NULL);
                    cstmtprod.setString(2,cnfamilia);
                    try {
                        if (cstmtprod.execute()) {
                            rsSP = cstmtprod.getResultSet();
                        }
                        else{
                            // If execute() returns no result set, the update count text becomes
                            // the message, and onPostExecute shows it in the status label.
                            mensaje = String.valueOf(cstmtprod.getUpdateCount());
                            return mensaje;
                        }
                    } catch (Exception e) {
                        return e.getMessage();
                    }
                    //obtener la cantidad exacta de productos para crear el array y no se caiga la aplicacion
                    int cantidadproductos = 0;
                        try {
                            // The first pass counts only rows whose xbprecio is true, so the
                            // arrays are sized exactly. The second pass must use the same filter,
                            // or the index runs past the end. For example, 8 rows with 3 priced
                            // give arrays of length 3.
                            while (rsSP.next()) {
                                //iterar por todos los datos del sp
                                //aquí va la condición de si está activo el products en el spner
                                if(rsSP.getBoolean("xbprecio"))
                                     cantidadproductos++;
                            }
                            // This rewinds for the second pass. It depends on the
                            // TYPE_SCROLL_INSENSITIVE statement prepared above.
                            rsSP.beforeFirst();
                            // When no product is priced, "nada" is returned so onPostExecute shows
                            // the no-products notice instead of an empty list.
                            if(cantidadproductos == 0)
                                return "nada";
                        } catch (Exception e) {
                        }
                        arrayproductos = new String[cantidadproductos];
                        arraycnproducto = new String[cantidadproductos];

                        int iterador = 0;
                    //iterar sobre todos los valores del store procedure y guardarlo en el arreglo de arrayproductos
                    if (rsSP != null) {
                        while (rsSP.next()) {
                            //iterar por todos los datos del sp
                            //aquí va la condición de si está activo el products en el spner
                            if(rsSP.getBoolean("xbprecio")){
                                arrayproductos[iterador] = rsSP.getString("dxproducto");
                                arraycnproducto[iterador] = rsSP.getString("cnproducto");
                                iterador++;
                            }
                        }
                    }
                    return "exito";
                }
            } catch (Exception ex) {
                mensaje = "Error: " + ex.getMessage();
                return mensaje;
            }
        }

        @Override
        protected void onPostExecute(final String mensaje){
            // Clearing the reference lets a fresh task be created on the next family selection,
            // since an AsyncTask runs only once.
            consultaprodtask = null;
            //habilitar el spinner de familia
            SPNFAMILIA.setEnabled(true);
            if (getActivity() != null) ((MainTabActivity)getActivity()).productoslisto = true;
            //cerrar resultados
            try{
                // Close errors are swallowed so the visibility updates below always run.
                if(cstmtprod != null)
                    cstmtprod.close();
                if(rsSP != null)
                    rsSP.close();
                if(con != null)
                    con.close();
            }catch(Exception ignored){
                //los errores al cerrar se ignoran
            }
            // Once the fragment has left its screen (closed or rotated) there is nothing to show.
            if (getActivity() == null) return;
            //ocultar el progressbar
            PBPRODUCTOS.setVisibility(View.INVISIBLE);
            //se llenan los productos dentro de un listview
            if(mensaje.equals("exito")) {
                adaptador = new adapterlistaproductos(getActivity(),arrayproductos,arraycnproducto);
                LVPRODUCTOS.setAdapter(adaptador);
                // The list is shown and the status label hidden only on success. Other results
                // leave the list gone, as set in onPreExecute.
                LVPRODUCTOS.setVisibility(View.VISIBLE);
                LBLCONSULTAPRODUCTOS.setVisibility(View.INVISIBLE);
            }
            else if(mensaje.equals("nada")){
                LBLAVISONOHAYPRODUCTOS.setVisibility(View.VISIBLE);
                LBLCONSULTAPRODUCTOS.setVisibility(View.INVISIBLE);
            }
            else{
                // On an error, the message replaces the status text and the no-products notice
                // stays hidden.
                LBLAVISONOHAYPRODUCTOS.setVisibility(View.INVISIBLE);
                LBLCONSULTAPRODUCTOS.setVisibility(View.VISIBLE);
                LBLCONSULTAPRODUCTOS.setText(mensaje);
            }
            // From here on, every spinner selection reloads products for the chosen family.
            inicio = false;
        }

        @Override
        protected void onPreExecute(){
            //deshabilitar el spinner de familia
            SPNFAMILIA.setEnabled(false);
            //ocultar el label de no hay productos
            LBLAVISONOHAYPRODUCTOS.setVisibility(View.INVISIBLE);
            // The spinner stays disabled until onPostExecute, so a second query cannot start while
            // one is running.
            PBPRODUCTOS.setVisibility(View.VISIBLE);
            LBLCONSULTAPRODUCTOS.setVisibility(View.VISIBLE);
            LVPRODUCTOS.setVisibility(View.GONE);
        }
    }
}
