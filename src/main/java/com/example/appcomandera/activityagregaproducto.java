/*
 * Adds one product to the current sale on a database server reached over JDBC, and expands it into
 * package options when the server lists any. On start, consultadatosprodTask loads the client's
 * price list and the product's price, name and taxes, then enables Accept. Accept runs
 * consultaEstatusMesaTask, which checks that an existing remission is still open; only then does
 * ingresaprodTask insert the line through a stored procedure. ingresaprodTask then chains further
 * runs: it inserts a package header, inserts single options without asking, shows a grid when an
 * option has several choices, and repeats per package until the typed quantity is reached. The
 * tasks pass the connection, statements, result sets and flags through the activity's fields, so
 * they depend on running one after another. A remission number created by the first insert is
 * written back to shared preferences.
 */
package com.example.appcomandera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class activityagregaproducto extends AppCompatActivity {
    private TextView LBLPRECIO, LBLPRODUCTODESC, LBLTOTAL, LBLPAQUETE, LBLCANTIDAD, LBLAVISO;
    private EditText TXTCANTIDAD, TXTNOTA;
    private Button BTNCANCELAR, BTNACEPTAR;
    private CheckBox CHKNOTA;
    private ProgressBar PBAGREGAPROD;
    /**
     * rsSPpaq holds the latest package-options result. ingresaprodTask reads it in its background
     * work, and again in onPostExecute, which moves it onto its only row when exactly one option
     * remains.
     */
    private ResultSet rsq, rsSP, rsSPpaq;
    private checasiespaquetetask taskcheca;
    private String cnproducto, precio, cantidad,cnproductopaq, precioadicional, cnalmacen, cncliente, cnremision, dxproducto, user, password, servidor, basedatos, cnlistaprecio, nombreproducto, nota, referencia, datestr, nombreequipo, xnopcion;
    private ingresaprodTask taskingresaprod;
    private RelativeLayout LAYAGREGAPROD,LAYSELECPRODPAQUETE;
    private GridView GVPRODPAQUETE;
    private consultadatosprodTask taskconsultaprod;
    private consultaEstatusMesaTask taskconsultaestatus;
    private conexion conexionclase, claseconexion;
    /**
     * One connection shared by every task. Several tasks open it and several close it, so
     * ingresaprodTask reopens it with the same settings when it finds it closed.
     */
    private Connection con;
    private Statement stmt;
    private CallableStatement cstmt,cstmtpaqu,cstmtprod;
    private SharedPreferences sharedPref;
    private int cantidadprod;
    private int cnvendedor, cnsucursal, cnarea;
    /**
     * xbespaquete turns true once the options lookup returns any row, and nothing on this screen
     * sets it back to false. xbagregapaquete is true when the next insert is a package header or a
     * plain product, and false when it is a chosen option.
     */
    private boolean xbespaquete, xbagregapaquete,xbchecarinventario, inicio;
    /**
     * Row count of the last options lookup. ingresaprodTask resets it to zero before each run, and
     * its onPostExecute branches on 0, exactly 1, or more.
     */
    private int cantfilasopcionespaq;
    /**
     * Tax rate and tax amount come from consulta_precio and are sent with plain products and
     * package headers. preciototal only feeds the displayed total.
     */
    private float mfimpuesto,mfmontoimpuesto , preciototal;
    private List<filaprodpaquete> listaprodpaquete;
    private adaptergvprodpaq adaptador, adaptadorprodpaq;

    /**
     * Packages fully inserted so far. It is compared with the typed quantity to decide whether to
     * start another package header or close the screen.
     */
    private int movimientosrealizados;
    /**
     * True when an insert on this screen created the remission number, false when one already
     * existed.
     */
    private boolean nuevaremision = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts in header mode, so the first insert treats the product as a package header if the
        // lookup finds options, and as a plain line if it does not.
        xbagregapaquete=true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityagregaproducto);
        Bundle bundle = getIntent().getExtras();
        sharedPref =getSharedPreferences("configComanderasapp",Context.MODE_PRIVATE);
        cnproducto = bundle.getString("cnproducto");
        referencia = bundle.getString("referencia");
        // "0" means no remission yet. The first insert creates one and stores it back under this
        // same key.
        cnremision = sharedPref.getString("cnremision", "0");
        servidor = sharedPref.getString("servidor", "192.168.1.110:1435");
        user = sharedPref.getString("usuario", "sa");
        basedatos = sharedPref.getString("basedatos", "comandera_ventas");
        password = sharedPref.getString("password", "CHANGE_ME");
        cncliente = sharedPref.getString("cncliente", "0");
        cnalmacen = sharedPref.getString("cnalmacen", "0");
        xbchecarinventario = sharedPref.getBoolean("xbchecarinventario",false);
        cnvendedor = sharedPref.getInt("cnvendedor", 0);
        cnsucursal = sharedPref.getInt("cnsucursal", 0);
        cnarea = sharedPref.getInt("cnarea", 0);
        inicio=true;
        setTitle("");
        LBLPRECIO = findViewById(R.id.lblprecio);
        LBLPRODUCTODESC = findViewById(R.id.lblProductodesc);
        TXTCANTIDAD = findViewById(R.id.txtcantidad);
        BTNCANCELAR = findViewById(R.id.btncancelar);
        TXTNOTA = findViewById(R.id.txtnota);
        BTNACEPTAR = findViewById(R.id.btnagregar);
        CHKNOTA = findViewById(R.id.chknota);
        PBAGREGAPROD = findViewById(R.id.pbagregaproducto);
        LBLTOTAL = findViewById(R.id.lbltotalagrega);
        LAYAGREGAPROD = findViewById(R.id.layagregaprod);
        LAYSELECPRODPAQUETE = findViewById(R.id.layselecprodpaquete);
        GVPRODPAQUETE = findViewById(R.id.gvpaquetes);
        LBLPAQUETE = findViewById(R.id.lblproductopaq);
        LBLAVISO =findViewById(R.id.textView4);
        LBLCANTIDAD = findViewById(R.id.lblcantidadpaq);
        inicio=true;
        // A grid tap picks one package option and inserts it as a component with its product,
        // extra price and quantity. Setting xbagregapaquete to false makes the next options lookup
        // use this option's number, so it lists what lies under that option.
        GVPRODPAQUETE.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long id) {
                cnproductopaq = listaprodpaquete.get(position).getCnproducto();
                xnopcion = listaprodpaquete.get(position).getopcion();
                precioadicional = listaprodpaquete.get(position).getprecioadicional();
                cantidadprod = listaprodpaquete.get(position).getcantidad();
                xbagregapaquete=false;
                taskingresaprod = new ingresaprodTask(cnproductopaq, Double.parseDouble(precioadicional), cantidadprod);
                taskingresaprod.execute((Void) null);
            }
        });
        TXTCANTIDAD.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clears the field on every touch so a new quantity replaces the default 1.
                // Returning false lets the EditText still handle the touch itself.
                TXTCANTIDAD.setText("");
                return false;
            }
        });
        TXTCANTIDAD.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            // Total is price times typed quantity. For example, precio "25.50" with "3" shows "$
            // 76.50". Locale.US keeps a dot as the decimal separator. Until precio has loaded, the
            // total stays at zero.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && precio != null) {
                    preciototal = Float.parseFloat(precio) * Float.parseFloat(s.toString());
                    LBLTOTAL.setText("$ " + String.format(Locale.US, "%.2f", preciototal));
                } else {
                    LBLTOTAL.setText("$ 0.00");
                }
            }
        });
        BTNCANCELAR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes the connection that the price lookup left open for the insert.
                try {
                    if (con != null) con.close();
                } catch (Exception ignored) {}
                finish();
            }
        });
        BTNACEPTAR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only an empty field is rejected. Whitespace or exactly "0" becomes 1, and any
                // other text is kept as typed and parsed as an integer when the insert starts.
                if (TXTCANTIDAD.getText().toString().length() < 1) {
                    Toast.makeText(activityagregaproducto.this , "No ha escrito una cantidad" , Toast.LENGTH_LONG).show();
                    TXTCANTIDAD.requestFocus();
                } else {
                    if (TXTCANTIDAD.getText().toString().trim().equals("") || TXTCANTIDAD.getText().toString().equals("0")) {
                        cantidad="1";
                    } else {
                        cantidad=TXTCANTIDAD.getText().toString();
                    }
                    // The remission status check runs first and starts the insert itself. So no
                    // insert is made into a remission the server no longer reports as open.
                    taskconsultaestatus = new consultaEstatusMesaTask();
                    taskconsultaestatus.execute((Void) null);
                }
            }
        });
        CHKNOTA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TXTNOTA.setVisibility(View.VISIBLE);
                    TXTNOTA.requestFocus();
                } else {
                    TXTNOTA.setVisibility(View.GONE);
                    TXTNOTA.setText("");
                }
            }
        });
        // Quantity 1 is the default for the price lookup. consultadatosprodTask's onPreExecute
        // recomputes it from the field, which is still empty at this point, so it stays 1.
        cantidad="1";
        taskconsultaprod = new consultadatosprodTask();
        taskconsultaprod.execute((Void) null);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the options grid is showing, Back is consumed with a warning so the package's
            // option is chosen first. Otherwise Back closes the screen. Returning true marks the
            // key as handled; other keys return false.
            if (LAYSELECPRODPAQUETE.getVisibility() == View.VISIBLE) {
                Toast.makeText(this, "Elija la opción del paquete", Toast.LENGTH_LONG).show();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Confirms that the remission the line will go into still exists with status 1 before anything
     * is added to it.
     */
    public class consultaEstatusMesaTask extends AsyncTask<Void, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(activityagregaproducto.this , "cnremision: " + cnremision , Toast.LENGTH_LONG).show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // With no remission yet there is nothing to check. No connection is opened here, so
            // con keeps whatever consultadatosprodTask left in it.
            if (cnremision.equals("0")) {
                return "exito";
            } else {
                PreparedStatement S = null;
                ResultSet R = null;
                try {
                    conexionclase = new conexion();
                    con = conexionclase.CONN(servidor, user, basedatos, password);
                    if (con == null) {
                        return  "Error al conectarse con el servidor";
                    } else {
                        // A row means the remission exists with cnestatus 1. No row, whether the
                        // remission is closed or missing, is reported as a closed table.
                        String query = "select cnestatus from hremision where cnestatus=1 and cnremision=?";
                        S = con.prepareStatement(query);
                        S.setString(1, cnremision);
                        R = S.executeQuery();
                        if (R.next()) {
                            if (R != null) R.close();
                            if (S != null) S.close();

                            return "exito";
                        } else {
                            if (S != null) S.close();
                            if (R != null) R.close();

                            return "La mesa ya está cerrada";
                        }
                    }
                } catch (Exception ex) {
                    try {
                        if (S != null) S.close();
                        if (R != null) R.close();

                        return "Error: " + ex.getMessage();
                    } catch (Exception e) {

                        return "Error: " + e.getMessage();
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(final String resultado) {
            try {
                // The connection is closed here whatever the result. ingresaprodTask then finds it
                // closed and reopens it before its first call.
                if (con!=null) {
                    con.close();
                }
            } catch (Exception ignored) {

            }
            if (resultado.equals("exito")) {
                // precio is the price string loaded by consultadatosprodTask; cantidad was set by
                // the Accept handler.
                taskingresaprod = new ingresaprodTask(cnproducto, Double.parseDouble(precio), Integer.parseInt(cantidad));
                taskingresaprod.execute((Void) null);
            } else {
                // Any other result, including a connection error, is shown and sends the user back
                // to the tables screen, closing this one.
                Toast.makeText(activityagregaproducto.this, resultado, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activityagregaproducto.this, activityMesas.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Loads the price, name and taxes of the product for the client's price list. It leaves con
     * open for the later insert.
     */
    public class consultadatosprodTask extends AsyncTask<Void, Void, String> {

        protected String doInBackground(Void... datos) {
            try {
                conexionclase = new conexion();
                con = conexionclase.CONN(servidor, user, basedatos, password);
                if (con == null) {
                    return "Error al conectarse al servidor";
                } else {
                    // Today's date in yyyyMMdd form, an eight-digit day string, is passed to
                    // consulta_precio as the pricing date.
                    DateFormat df = new SimpleDateFormat("yyyyMMdd");
                    String datestr = df.format(Calendar.getInstance().getTime());
                    String querycnlistaprecio = "SELECT cnlistaprecio FROM ccliente WHERE cncliente =?";
                    PreparedStatement pstmt = con.prepareStatement(querycnlistaprecio);
                    pstmt.setString(1, cncliente);
                    stmt = pstmt;
                    rsq = pstmt.executeQuery();
                    // If the client matches several rows, the last one wins. If none match,
                    // cnlistaprecio keeps its previous value, which is null on the first run.
                    while (rsq.next()) {
                        cnlistaprecio = rsq.getString("cnlistaprecio");
                    }
                    String getprecio = "{call consulta_precio(?,?,?,?,?)}";
                    // Scroll-insensitive, so the result can be moved to its last row and back.
                    cstmt = con.prepareCall(getprecio, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    cstmt.setInt(1, Integer.parseInt(cantidad));
                    cstmt.setString(2,cnproducto);
                    cstmt.setString(3,cnlistaprecio);
                    cstmt.setString(4,cnalmacen);
                    cstmt.setString(5,datestr);

                    if (cstmt.execute()) {
                        rsSP = cstmt.getResultSet();
                    }
                    // Jumping to the last row and back to before the first leaves the cursor where
                    // the while loop starts reading.
                    if (rsSP.last()) {
                        rsSP.beforeFirst();
                    }
                    if (rsSP != null) {
                        // Each row overwrites the fields, so the price, name and taxes kept are
                        // those of the last row returned.
                        while (rsSP.next()) {
                            precio = rsSP.getString("mfprecio");
                            nombreproducto = rsSP.getString("dxproducto");
                            mfmontoimpuesto = rsSP.getFloat("impuesto");
                            mfimpuesto = rsSP.getFloat("mfimpuesto");
                        }

                    }
                }
            } catch (Exception ex) {
                return "Error: " + ex.getMessage();
            }
            return "exito";
        }

        protected void onPreExecute() {
            if (TXTCANTIDAD.getText().toString().trim().equals("") || TXTCANTIDAD.getText().toString().equals("0")) {
                cantidad="1";
            } else {
                cantidad=TXTCANTIDAD.getText().toString();
            }
            // Accept stays disabled until a price has loaded, so the insert starts only after
            // precio is set.
            BTNACEPTAR.setEnabled(false);
        }

        protected void onPostExecute(final String resultado) {
            if (resultado.equals("exito")) {
                LBLPRECIO.setText("$ " + precio);
                LBLPRODUCTODESC.setText(nombreproducto);
                // Setting "1" fires the TextWatcher, which now sees precio and shows the total for
                // one unit. The selection then puts the caret after the digit.
                TXTCANTIDAD.setText("1");
                TXTCANTIDAD.setSelection(TXTCANTIDAD.getText().length());
                BTNACEPTAR.setEnabled(true);
            } else {
                // On failure Accept stays disabled, so the user can only cancel or go back.
                Toast.makeText(activityagregaproducto.this, resultado, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Inserts one sale line, then uses the package-options lookup to decide whether more lines or
     * a choice are needed. Each run reads and writes the activity's shared fields, and runs are
     * started one after another from onPostExecute or a grid tap.
     */
    public class ingresaprodTask extends AsyncTask<Void, Void, String> {
        private String cnproductoasy;
        private Double precioasy;
        private int cantidadasy;

        /**
         * Product, unit price and quantity for this insert. The main product passes the loaded
         * price and typed quantity; options pass their own product, extra price and quantity.
         */
        public ingresaprodTask(String cnproducto_, Double precio_,
                               int cantidad_) {
            cnproductoasy = cnproducto_;
            precioasy = precio_;
            cantidadasy = cantidad_;
        }

        protected String doInBackground(Void... datos) {
            try {
                // con is expected to have been set by consultadatosprodTask. If it has been closed
                // since, it is reopened below with the same settings.
                if (con == null) {
                    return "Error al conectarse al servidor";
                } else {
                    String spverificaopcionesdepaquete = "{call OpcionesPaquete_comandera(?,?)}";
                    if (con.isClosed()) {
                        con = conexionclase.CONN(servidor, user, basedatos, password);
                    }
                    cstmtpaqu = con.prepareCall(spverificaopcionesdepaquete, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    cstmtpaqu.setString(1, cnproductoasy);
                    cstmtpaqu.setString(1, cnproducto);

                    // The second argument is the option number when a chosen option is being
                    // inserted, so the server lists what lies under it. NULL asks for the
                    // product's top-level options.
                    if (xbespaquete == true && xbagregapaquete==false) {
                        cstmtpaqu.setInt(2, Integer.parseInt(xnopcion));
                    } else {
                        cstmtpaqu.setNull(2, Types.NULL);
                    }

                    if (cstmtpaqu.execute()) {
                        rsSPpaq = cstmtpaqu.getResultSet();
                    }
                    // last() is false on an empty result, so the count stays at the zero set in
                    // onPreExecute. Otherwise getRow gives the count (three options give 3), and
                    // beforeFirst rewinds for reading.
                    if (rsSPpaq.last()) {
                        cantfilasopcionespaq = rsSPpaq.getRow();
                        rsSPpaq.beforeFirst();
                    }

                    // Any option row marks the flow as a package for the rest of this screen.
                    if (cantfilasopcionespaq > 0) {
                        xbespaquete = true;
                        if (xbagregapaquete == false) {
                            // The list for the grid is built only when several options must be
                            // chosen from. A single option is inserted without asking.
                            if (cantfilasopcionespaq > 1) {
                                listaprodpaquete = new ArrayList<filaprodpaquete>(cantfilasopcionespaq);

                                if (rsSPpaq != null) {
                                    while (rsSPpaq.next()) {
                                        xnopcion = rsSPpaq.getString("xnopcion");
                                        filaprodpaquete FILA = new filaprodpaquete();
                                        FILA.setproducto(rsSPpaq.getString("dxproducto"));
                                        FILA.setCnproducto(rsSPpaq.getString("cnproducto"));
                                        FILA.setcantidad(rsSPpaq.getInt("mfcantidad"));
                                        FILA.setprecioadicional(rsSPpaq.getString("mfprecioadicional"));
                                        FILA.setopcion(rsSPpaq.getString("xnopcion"));
                                        FILA.setunidad(rsSPpaq.getString("dxunidad"));
                                        listaprodpaquete.add(FILA);
                                    }
                                }
                            }
                        }
                    }
                    // The timestamp (yyyyMMdd HH:mm) and the device's ANDROID_ID are sent with
                    // every inserted line.
                    DateFormat df = new SimpleDateFormat("yyyyMMdd HH:mm");
                    datestr = df.format(Calendar.getInstance().getTime());
                    nombreequipo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    // Header mode on a package: the package itself is inserted once, with quantity
                    // 1, before any of its options.
                    if (xbespaquete == true && xbagregapaquete==true) {
                        // Parameters by position, as the code fills them: 2 product, 3 note, 5
                        // remission or NULL, 6 warehouse, 7 area, 8 quantity, 9 price, 11 tax
                        // amount, 12 device id, 13 tax rate, 16 client, 17 seller, 18 reference,
                        // 19 timestamp. Parameter 25 returns the remission.
                        String insertaprod = "{call agregar_hproducto_venta(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";
                        cstmt = con.prepareCall(insertaprod, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                        cstmt.setInt(1, cnsucursal);
                        cstmt.setString(2, cnproductoasy);
                        cstmt.setNull(3, Types.NULL);
                        cstmt.setString(3, nota);
                        cstmt.setInt(4, 1);
                        // "0" means no remission yet. Sending NULL lets the procedure create one
                        // and return it through parameter 25.
                        if (cnremision.equals("0")) {
                            cstmt.setNull(5, Types.NULL);
                        } else {
                            cstmt.setInt(5, Integer.parseInt(cnremision));
                        }
                        cstmt.setInt(6, Integer.parseInt(cnalmacen));
                        cstmt.setInt(7, cnarea);
                        cstmt.setInt(8, 1);
                        cstmt.setDouble(9, precioasy);
                        cstmt.setFloat(10, 0);
                        cstmt.setDouble(11, mfmontoimpuesto);
                        cstmt.setString(12, nombreequipo);
                        cstmt.setDouble(13, mfimpuesto);
                        cstmt.setString(14, "");
                        cstmt.setNull(15, Types.NULL);
                        cstmt.setInt(16, Integer.parseInt(cncliente));
                        cstmt.setInt(17, cnvendedor);
                        cstmt.setString(18, referencia);
                        cstmt.setString(19, datestr);
                        cstmt.setInt(20, 1);
                        cstmt.setInt(21, 1);
                        cstmt.setInt(22, 3);
                        cstmt.setNull(23, Types.NULL);
                        cstmt.setInt(24, 0);
                        cstmt.registerOutParameter(25, Types.VARCHAR);//cnremision
                        cstmt.executeUpdate();
                        // A newly created remission is kept in memory for the following inserts
                        // and committed to preferences, so the same remission is reused.
                        if (cnremision.equals("0")) {
                            try {
                                cnremision = cstmt.getString(25);
                                nuevaremision = true;
                                SharedPreferences.Editor edicion = sharedPref.edit();
                                edicion.putString("cnremision", cnremision);
                                edicion.commit();
                            } catch (SQLException ex) {
                                return "Error: " + ex.getMessage();
                            }
                        } else {
                            nuevaremision = false;
                        }
                        // Exactly one option: it is inserted without asking, then the options
                        // under it are looked up, repeating while each level offers a single
                        // choice.
                        if (cantfilasopcionespaq == 1) {
                            // From the second package on, the top-level options are fetched again
                            // before the walk starts.
                            if (movimientosrealizados > 0) {
                                cstmtpaqu.setString(1, cnproducto);
                                cstmtpaqu.setNull(2, Types.NULL);
                                if (cstmtpaqu.execute()) {
                                    rsSPpaq = cstmtpaqu.getResultSet();
                                }
                            }
                            // Reuses the header's call. Only the parameters set inside the loop
                            // change per option; warehouse, area, device, client, seller,
                            // timestamp and the fixed flags keep the header's values.
                            while (true) {
                                // With exactly one row counted, next() lands on that row.
                                rsSPpaq.next();
                                xnopcion = rsSPpaq.getString("xnopcion");
                                cstmt.setInt(1, cnsucursal);
                                cstmt.setString(2, rsSPpaq.getString("cnproducto"));
                                cstmt.setString(3, "");
                                // cnremision is known by now, either given at start or returned by
                                // the header insert above.
                                cstmt.setInt(5, Integer.parseInt(cnremision));
                                cstmt.setString(8, rsSPpaq.getString("mfcantidad"));
                                cstmt.setFloat(9, Float.parseFloat(rsSPpaq.getString("mfprecioadicional")));
                                cstmt.setDouble(11, 0);
                                cstmt.setDouble(13, 0);
                                cstmt.setInt(15, 0);
                                cstmt.setString(18, "");
                                cstmt.executeUpdate();
                                // Looks up the options under the option just inserted. The loop
                                // ends when that level has none or several, leaving the count for
                                // onPostExecute.
                                cstmtpaqu.setString(1, cnproducto);
                                cstmtpaqu.setString(2, xnopcion);
                                if (cstmtpaqu.execute()) {
                                    rsSPpaq = cstmtpaqu.getResultSet();
                                }
                                if (rsSPpaq.last()) {
                                    cantfilasopcionespaq = rsSPpaq.getRow();
                                    rsSPpaq.beforeFirst();
                                } else {
                                    cantfilasopcionespaq = 0;
                                }
                                if (cantfilasopcionespaq != 1) {
                                    break;
                                }
                            }
                            // Several choices remain, so the list is built for the grid that
                            // onPostExecute shows.
                            if (cantfilasopcionespaq > 1) {
                                listaprodpaquete = new ArrayList<filaprodpaquete>(cantfilasopcionespaq);
                                if (rsSPpaq != null) {
                                    while (rsSPpaq.next()) {
                                        xnopcion = rsSPpaq.getString("xnopcion");
                                        filaprodpaquete FILA = new filaprodpaquete();
                                        FILA.setproducto(rsSPpaq.getString("dxproducto"));
                                        FILA.setCnproducto(rsSPpaq.getString("cnproducto"));
                                        FILA.setcantidad(rsSPpaq.getInt("mfcantidad"));
                                        FILA.setprecioadicional(rsSPpaq.getString("mfprecioadicional"));
                                        FILA.setopcion(rsSPpaq.getString("xnopcion"));
                                        FILA.setunidad(rsSPpaq.getString("dxunidad"));
                                        listaprodpaquete.add(FILA);
                                    }
                                }
                            }
                        } else {
                            // The header had zero or several options. The list is filled from
                            // whatever rows the lookup returned, and stays empty when there were
                            // none.
                            listaprodpaquete = new ArrayList<filaprodpaquete>(cantfilasopcionespaq);
                            if (rsSPpaq != null) {
                                while (rsSPpaq.next()) {
                                    xnopcion = rsSPpaq.getString("xnopcion");
                                    filaprodpaquete FILA = new filaprodpaquete();
                                    FILA.setproducto(rsSPpaq.getString("dxproducto"));
                                    FILA.setCnproducto(rsSPpaq.getString("cnproducto"));
                                    FILA.setcantidad(rsSPpaq.getInt("mfcantidad"));
                                    FILA.setprecioadicional(rsSPpaq.getString("mfprecioadicional"));
                                    FILA.setopcion(rsSPpaq.getString("xnopcion"));
                                    FILA.setunidad(rsSPpaq.getString("dxunidad"));
                                    listaprodpaquete.add(FILA);
                                }
                            }
                        }
                    } else {
                        // Plain product or chosen option: the quantity is this task's own. Once
                        // the flow is a package, the note, taxes and reference are blanked or
                        // zeroed, so only the header carries them.
                        String insertaprod = "{call agregar_hproducto_venta(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";
                        cstmt = con.prepareCall(insertaprod, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                        cstmt.setInt(1, cnsucursal);
                        cstmt.setString(2, cnproductoasy);
                        cstmt.setNull(3, Types.NULL);
                        if (xbespaquete == true) {
                            cstmt.setString(3, "");
                        } else {
                            cstmt.setString(3, nota);
                        }
                        cstmt.setInt(4, 1);
                        if (cnremision.equals("0")) {
                            cstmt.setNull(5, Types.NULL);
                        } else {
                            cstmt.setInt(5, Integer.parseInt(cnremision));
                        }
                        cstmt.setInt(6, Integer.parseInt(cnalmacen));
                        cstmt.setInt(7, cnarea);
                        cstmt.setDouble(8, cantidadasy);
                        cstmt.setDouble(9, precioasy);
                        cstmt.setFloat(10, 0);
                        if (xbespaquete == true) {
                            cstmt.setDouble(11, 0);
                        } else {
                            cstmt.setFloat(11, mfmontoimpuesto);
                        }
                        cstmt.setString(12, nombreequipo);
                        if (xbespaquete == true) {
                            cstmt.setDouble(13, 0);
                        } else {
                            cstmt.setFloat(13, mfimpuesto);
                        }
                        cstmt.setString(14, "");
                        if (xbespaquete == true) {
                            cstmt.setInt(15, 0);
                        } else {
                            cstmt.setNull(15, Types.NULL);
                        }
                        cstmt.setInt(16, Integer.parseInt(cncliente));
                        cstmt.setInt(17, cnvendedor);
                        if (xbespaquete == true) {
                            cstmt.setString(18, "");
                        } else {
                            cstmt.setString(18, referencia);
                        }
                        cstmt.setString(19, datestr);
                        cstmt.setInt(20, 1);
                        cstmt.setInt(21, 1);
                        cstmt.setInt(22, 3);
                        cstmt.setNull(23, Types.NULL);
                        cstmt.setInt(24, 0);
                        cstmt.registerOutParameter(25, Types.INTEGER);//cnremision
                        cstmt.executeUpdate();
                        if (cnremision.equals("0")) {
                            try {
                                cnremision = cstmt.getString(25);
                                nuevaremision = true;
                                SharedPreferences.Editor edicion = sharedPref.edit();
                                edicion.putString("cnremision", cnremision);
                                edicion.commit();
                            } catch (SQLException ex) {
                                return "Error: " + ex.getMessage();
                            }
                        } else {
                            nuevaremision = false;
                        }
                    }
                }
            } catch (Exception ex) {
                return "Error: " + ex.getMessage();
            }
            return "exito";
        }

        protected void onPreExecute() {
            // Resetting the count before each run means a run whose lookup returns no rows is read
            // as zero options.
            cantfilasopcionespaq = 0;
            // The note is taken only when its checkbox is ticked. An unticked box sends an empty
            // note.
            if (CHKNOTA.isChecked()) {
                nota = TXTNOTA.getText().toString().trim();
            } else {
                nota = "";
            }
            // Both buttons stay disabled through the chained runs. The screen either finishes or
            // ends on the error path.
            BTNACEPTAR.setEnabled(false);
            BTNCANCELAR.setEnabled(false);
            PBAGREGAPROD.setVisibility(View.VISIBLE);
        }

        protected void onPostExecute(final String resultado) {
            taskingresaprod = null;
            if (resultado.equals("exito")) {
                try {
                    // Branches on the count left by doInBackground. Several options show the
                    // choice grid, exactly one starts another run for that option, and zero means
                    // this package or product is done.
                    if (cantfilasopcionespaq > 0) {
                        if (cantfilasopcionespaq > 1) {
                            LAYAGREGAPROD.setVisibility(View.GONE);
                            // Focus moves to the quantity field and the keyboard is hidden before
                            // the grid replaces the add form.
                            TXTCANTIDAD.requestFocus();
                            hideKeyboard(activityagregaproducto.this);
                            LAYSELECPRODPAQUETE.setVisibility(View.VISIBLE);
                            LBLPAQUETE.setText(nombreproducto);
                            // Shows progress through the packages. After one finished package with
                            // cantidad "3", the label reads "Paquete 2 de 3".
                            LBLCANTIDAD.setText("Paquete " + (movimientosrealizados + 1) + " de " + cantidad);
                            adaptadorprodpaq = new adaptergvprodpaq(activityagregaproducto.this, listaprodpaquete);
                            GVPRODPAQUETE.setAdapter(adaptadorprodpaq);
                        } else {
                            // A single option remains under the chosen one. The cursor rewound in
                            // doInBackground is moved onto its only row, and that row is inserted
                            // as the next component.
                            xbagregapaquete =false;
                            rsSPpaq.next();
                            xnopcion = rsSPpaq.getString("xnopcion");
                            String productoactual = rsSPpaq.getString("cnproducto");
                            taskingresaprod = new ingresaprodTask(productoactual, rsSPpaq.getDouble("mfprecioadicional"), rsSPpaq.getInt("mfcantidad"));
                            taskingresaprod.execute((Void) null);
                        }
                    } else {
                        SharedPreferences.Editor edicion = sharedPref.edit();
                        // Records in preferences that a product was added on this screen.
                        edicion.putBoolean("xbagregoproducto", true);
                        edicion.commit();
                        if (xbespaquete == true) {
                            // A package is complete. With cantidad "2", the first completion gives
                            // 1 and starts the next header; the second gives 2, closes the
                            // connection and finishes.
                            movimientosrealizados = movimientosrealizados + 1;
                            if (movimientosrealizados >= Integer.parseInt(cantidad)) {
                                try {
                                    if (con != null) con.close();
                                } catch (Exception ignored) {}
                                finish();
                            } else {
                                LBLAVISO.setText("SELECCIONE LA OPCIÓN PARA EL SIGUIENTE PAQUETE:");
                                xbagregapaquete=true;
                                // Starts the next package in header mode with the main product and
                                // loaded price. The quantity 0 is passed, but the header insert
                                // sends 1.
                                taskingresaprod = new ingresaprodTask(cnproducto, Double.parseDouble(precio), 0);
                                taskingresaprod.execute((Void) null);
                            }
                        } else {
                            try {
                                // A plain product needs nothing more, so the statement, price
                                // result and connection are closed before leaving.
                                if (cstmt != null) cstmt.close();
                                if (rsSP != null) rsSP.close();
                                if (con != null) con.close();
                            } catch (Exception ignored) {}
                            finish();
                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(activityagregaproducto.this, "Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                // On error both buttons stay disabled and the progress bar hides, so Back is the
                // way out while the add form is showing.
                BTNACEPTAR.setEnabled(false);
                BTNCANCELAR.setEnabled(false);
                PBAGREGAPROD.setVisibility(View.INVISIBLE);
                Toast.makeText(activityagregaproducto.this, resultado, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs the options procedure on the shared connection, which must already be open, with the
     * product and typed quantity as arguments. Any exception, or a call that returns no result
     * set, yields null.
     */
    public class consultapaquetetask extends AsyncTask<Void, Void, ResultSet> {
        protected ResultSet doInBackground(Void... datos) {
            try {
                String spverificaopcionesdepaquete = "{call OpcionesPaquete_comandera(?,?)}";
                CallableStatement cstmtpaqu = con.prepareCall(spverificaopcionesdepaquete);
                cstmtpaqu.setString(1, cnproducto);
                cstmtpaqu.setString(2, cantidad);
                if (cstmtpaqu.execute()) {
                    return cstmtpaqu.getResultSet();
                } else {
                    return null;
                }
            } catch (Exception ex) {
                return null;
            }
        }

        protected void onPostExecute(final ResultSet rs) {
            // A null result leaves cnremision unchanged.
            if (rs != null) {
                try {
                    while (rs.next()) {
                        cnremision = rsSP.getString("CNREMISION");
                    }
                } catch (Exception ignored) {

                }
            }
        }
    }

    /**
     * Opens a new connection into con, calls agregar_hproducto_venta with three fixed arguments
     * and counts the rows returned. The count stays local, exceptions are ignored, and the task
     * returns null in every case.
     */
    public class agregaprodTask extends AsyncTask<Void, Void, String> {
        protected String doInBackground(Void... datos) {
            try {
                conexionclase = new conexion();
                con = conexionclase.CONN(servidor, user, basedatos, password);
                if (con != null) {
                    String insertaprod = "{call agregar_hproducto_venta(?,?,?)}";
                    cstmt = con.prepareCall(insertaprod, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    cstmt.setString(1, "");
                    cstmt.setInt(2, 1);
                    cstmt.setInt(3, 6);
                    if (cstmt.execute()) {
                        rsSP = cstmt.getResultSet();
                    }
                    if (rsSP.last()) {
                        int size = rsSP.getRow();
                        rsSP.beforeFirst();
                    }
                    int count = 0;
                    if (rsSP != null) {
                        while (rsSP.next()) {
                            count = count + 1;
                        }

                    }
                }
            } catch (Exception ignored) {

            }
            return null;
        }
    }

    /**
     * Opens a new connection into con, then starts ingresaprodTask with the loaded price and
     * quantity. Only a null connection reports an error; an exception while connecting is ignored
     * and still reported as "exito".
     */
    public class checasiespaquetetask extends AsyncTask<Void, Void, String> {

        protected String doInBackground(Void... datos) {
            try {
                conexionclase = new conexion();
                con = conexionclase.CONN(servidor, user, basedatos, password);
                if (con == null) {
                    return "Error al conectarse al servidor";
                }
            } catch (Exception ignored) {

            }
            return "exito";
        }

        protected void onPreExecute() {

        }

        protected void onPostExecute(final String resultado) {
            if (resultado.equals("exito")) {
                try {
                    // A parse failure of price or quantity is shown as a toast instead of ending
                    // the activity.
                    taskingresaprod = new ingresaprodTask(cnproducto, Double.parseDouble(precio), Integer.parseInt(cantidad));
                    taskingresaprod.execute((Void) null);
                } catch (Exception ex) {
                    Toast.makeText(activityagregaproducto.this, "Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }

                SharedPreferences.Editor edicion = sharedPref.edit();
            } else {
                // On error both buttons are disabled and the progress bar hidden, as in
                // ingresaprodTask's error path.
                BTNACEPTAR.setEnabled(false);
                BTNCANCELAR.setEnabled(false);
                PBAGREGAPROD.setVisibility(View.INVISIBLE);
                Toast.makeText(activityagregaproducto.this, resultado, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. When nothing has focus,
     * a new View is used so there is still a view to take the token from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
