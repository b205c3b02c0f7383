/*
 * Shows one table's order in two swipeable tabs, "Orden" and "Productos", and saves pending
 * changes by calling the stored procedure add_hcomanda on SQL Server. onCreate reads the remission
 * number and table reference from the intent extras, reads connection settings and the vendor name
 * from the "configComanderasapp" preferences, then builds the toolbar and the pager. Choosing the
 * print menu item, or pausing while a print is pending, starts guardaenhcomandatask. The task
 * connects through conexion.CONN, runs the call in the background, then on the UI thread closes
 * the statement and connection and updates the menu and FAB. It may then return to activityMesas.
 */
package com.example.appcomandera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.sql.CallableStatement;
import java.sql.Connection;

public class MainTabActivity extends AppCompatActivity {
    /**
     * Remission number of the order, where "0" means none is known yet; saving then falls back to
     * the "cnremision" preference. Each tab fragment receives it as "_cnremision".
     */
    private static String cnremision;
    /**
     * Table reference from the "nuevamesa" extra. It is shown in the toolbar title and passed to
     * the fragments as "_mesanueva".
     */
    private static String referencia;

    /**
     * The {@link androidx.viewpager.widget.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link androidx.fragment.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    /**
     * Exposed through getFloatingActionButton and hidden after a successful save, but only when it
     * is not null.
     */
    private static FloatingActionButton FAB;
    private SharedPreferences shpr;
    /**
     * Current save task, cleared to null in onPostExecute.
     */
    private guardaenhcomandatask taskguarda;

    /**
     * Copy of the "xbimprimir" preference, refreshed on each onPause.
     */
    private boolean xbimprimirshare;
    /**
     * When true, a successful save opens activityMesas and finishes this screen. The back key and
     * logout set it to false before leaving, so a save finishing later does not open a second
     * tables screen.
     */
    public boolean xbcrearactmesas=true;
    /**
     * Set through setboolean. onPause saves only while it is true, and choosing print or finishing
     * any save resets it to false.
     */
    public boolean xbimprimir;

    /**
     * Print item captured in onCreateOptionsMenu. Its visibility gates the save in onPause, and a
     * successful save hides it.
     */
    private MenuItem itemimprimir;

    /**
     * The back key leaves this screen only when all three of these flags are true.
     */
    public boolean productoslisto;
    public boolean ordenlisto;
    public boolean familialisto;

    /**
     * Connection settings passed to conexion.CONN on each save.
     */
    private String user;
    private String password;
    private String basedatos;
    private String servidor;
    private String dxvendedor;
    Toolbar barra;

    /**
     * Shared by the task: doInBackground opens them and onPostExecute closes them.
     */
    private conexion conexionclase;
    private Connection con;
    private CallableStatement cstmt;

    private int conteo=0;

    @Override
    protected void onPause() {
        super.onPause();

        //guardar en hcomanda si hay cambios pendientes de imprimir
        xbimprimirshare=shpr.getBoolean("xbimprimir",false);
        // All three conditions must hold. For example, with the print item visible, xbimprimir
        // true and the preference false, nothing is saved.
        if(itemimprimir.isVisible() && xbimprimir && xbimprimirshare)
        {
            if (cnremision.equals("0")) {
                cnremision = shpr.getString("cnremision", "0");
            }

            // The save runs asynchronously, so it finishes after the activity has paused.
            taskguarda=new guardaenhcomandatask();
            taskguarda.execute((Void) null);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);


        View decorView = getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        Bundle bundle=getIntent().getExtras();
        shpr = getSharedPreferences("configComanderasapp", Context.MODE_PRIVATE);

        // Both extras are required, because cnremision is compared with "0" right after this.
        cnremision=bundle.getString("cnremision");
        referencia=bundle.getString("nuevamesa");

        // Each value falls back to a built-in default when the preference is missing.
        user=shpr.getString("usuario", "sa");
        password=shpr.getString("password", "test");
        basedatos=shpr.getString("basedatos", "basedatos_demo");
        servidor=shpr.getString("servidor", "192.168.1.110:1435");
        dxvendedor=shpr.getString("dxvendedor", "vendedor");

        barra=findViewById(R.id.barratool);
        setSupportActionBar(barra);
        barra.setTitle("MESA "+referencia);
        barra.setSubtitle(dxvendedor);
        barra.setTitleTextColor(Color.WHITE);
        barra.setSubtitleTextColor(Color.WHITE);

        // Both branches set the same title.
        if(cnremision.equals("0")){
            setTitle("MESA "+referencia);
        }
        else{
            setTitle("MESA "+referencia);
        }
        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Tab labels come from SectionsPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);

    }

    public static FloatingActionButton getFloatingActionButton(){
        return FAB;
    }

    public void setboolean(boolean imprime_){
        this.xbimprimir=imprime_;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuorden, menu);
        itemimprimir=menu.findItem(R.id.imprimir);

        return true;
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        boolean handled = false;
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                // Leaving while the tabs are still querying the database is blocked with a toast.
                // Either branch consumes the back key, and other keys return false.
                if(productoslisto && ordenlisto && familialisto){//mensaje para que espere a que acabe de consultar coneccion sql server
                    xbcrearactmesas=false;
                    Intent actmesas = new Intent(MainTabActivity.this, activityMesas.class);
                    startActivity(actmesas);
                    finish();
                    handled = true;

                }else{
                    Toast.makeText(this,"Espere a que termine la consulta a la base de datos",Toast.LENGTH_LONG).show();
                    handled = true;
                }
                break;
            default:
                break;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.imprimir:
                try{
                    // Cleared before saving so a pause during the save does not start a second
                    // one.
                    xbimprimir=false;
                    if (cnremision.equals("0")) {
                        cnremision = shpr.getString("cnremision", "0");
                    }

                    // The catch shows only errors from starting the task; database errors arrive
                    // later through onPostExecute.
                    taskguarda=new guardaenhcomandatask();
                    taskguarda.execute((Void) null);

                }catch(Exception e){
                    Toast.makeText(this,e.getMessage(),Toast.LENGTH_LONG).show();
                }


            break;

            // Clearing the vendor key and the remember flag forces a new login. commit writes
            // synchronously before LoginActivity starts.
            case R.id.loguot:
                //crear editor de shared preference y cambiar clavevendedor a "0" para que requiera login correr el login activity y finalizar esta
                SharedPreferences sharedPref = getSharedPreferences("configComanderasapp", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("clavevendedor", "0");
                editor.putBoolean("xbrecordar", false);
                editor.commit();

                xbcrearactmesas=false;
                Intent actlogin = new Intent(MainTabActivity.this, LoginActivity.class);
                startActivity(actlogin);
                finish();
        break;

        }

        return true;
    }


    /**
     * Saves the order through add_hcomanda off the UI thread, with the result passed as a string
     * to onPostExecute.
     */
    public class guardaenhcomandatask extends AsyncTask<Void, Void, String> {

        guardaenhcomandatask() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... params) {
            try {

                // Opens a new connection for every run.
                conexionclase = new conexion();
                con = conexionclase.CONN(servidor, user, basedatos, password);// Connect to database

                // A null connection means the connect failed, so the text is returned instead of
                // throwing.
                if (con == null) {
                    return "Error in connection with SQL server";
                } else {

                    // JDBC escape syntax for a stored procedure with one parameter, bound below to
                    // cnremision.
                    String spguardahcomanda = "{call add_hcomanda(?)}";

                    cstmt = con.prepareCall(spguardahcomanda);
                    cstmt.setString(1, cnremision);

                    cstmt.execute();

                }

                // "exito" is the success marker checked in onPostExecute; any other string is
                // treated as error text.
                return "exito";

            } catch (Exception ex) {
                return  ex.getMessage();
            }
        }

        @Override
        protected void onPostExecute(final String success) {
            taskguarda = null;
            xbimprimir=false;

            try {
                // Closes the statement and connection opened in doInBackground, and ignores close
                // errors.
                if (cstmt != null) {
                    cstmt.close();
                }
                if (con != null) {
                    con.close();
                }
            }
            catch(Exception e){}

            // On success, the print option and the FAB disappear because nothing is left pending.
            if (success.equals("exito")) {

                itemimprimir.setVisible(false);
                if (FAB != null) {
                    FAB.hide();
                }
                if(xbcrearactmesas){
                    Intent actmesas = new Intent(MainTabActivity.this, activityMesas.class);
                    startActivity(actmesas);
                    finish();
                }

            } else {
                // Appends the error text returned by doInBackground.
                Toast.makeText(MainTabActivity.this, "error al guardar en hcomanda: "+success, Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected void onCancelled() {
        }


    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Bundle newbundle=new Bundle();

            // Each page gets a new bundle holding the current static values.
            newbundle.putString("_cnremision",cnremision);
            newbundle.putString("_mesanueva",referencia);

            // Position 0 builds the order tab and position 1 the products tab; any other position
            // returns null, and getCount keeps positions at 0 and 1.
            switch(position){
                case 0:
                    fragmentOrden fragmentorden=new fragmentOrden();
                    fragmentorden.setArguments(newbundle);
                    return  fragmentorden;

                case 1:
                    fragmentProductos fragmentproductos=new fragmentProductos();
                    fragmentproductos.setArguments(newbundle);
                    return  fragmentproductos;

            }

             return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Labels match the fragments built in getItem for the same positions.
            switch (position) {
                case 0:
                    return "Orden";
                case 1:
                    return "Productos";
            }
            return null;
        }
    }

}
