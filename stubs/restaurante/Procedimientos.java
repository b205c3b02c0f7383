/*
 * Stand-in for the stored procedures of the restaurant's SQL Server database: each public method is
 * the H2 alias of the same name (ServidorRestaurante creates them) and does the procedure's work in
 * SQL on the stand-in's tables. Parameters are String or boxed, so a NULL still reaches the method.
 */
package restaurante;

import org.h2.tools.SimpleResultSet;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public final class Procedimientos {

    static final String[] NOMBRES = {"cuenta_espera", "consulta_hproducto_remision", "cancela_linea_producto",
        "consulta_familia_rest", "consultar_productoVariable", "consulta_precio", "OpcionesPaquete_comandera",
        "agregar_hproducto_venta", "add_hcomanda"};

    private Procedimientos() {
    }

    private static ResultSet consulta(Connection con, String sql, Object... valores) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < valores.length; i++) {
            ps.setObject(i + 1, valores[i]);
        }
        return ps.executeQuery();
    }

    private static int actualiza(Connection con, String sql, Object... valores) throws SQLException {
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            return ps.executeUpdate();
        }
    }

    /** Open remisions (cnestatus 1) of every device and vendor. */
    public static ResultSet cuenta_espera(Connection con, String equipo, Integer cnvendedor, Integer tipo)
            throws SQLException {
        return consulta(con, "SELECT dxreferencia, cnremision AS CNREMISION FROM hremision WHERE cnestatus = 1 "
                + "ORDER BY cnremision");
    }

    /** The lines of a remision; MfPorcImpuesto is the tax amount of one unit. */
    public static ResultSet consulta_hproducto_remision(Connection con, String cnremision, Integer opcion)
            throws SQLException {
        return consulta(con, "SELECT v.cnmovimiento, p.dxproducto, p.dxunidad, v.mfprecio AS preciou, "
                + "v.mfimpuesto AS MfPorcImpuesto, v.mfcantidad AS MfCantidadU, v.mfcantidad, v.xbcomandado "
                + "FROM hproducto_venta v JOIN cproducto p ON p.cnproducto = v.cnproducto "
                + "WHERE v.cnremision = CAST(? AS INT) ORDER BY v.cnmovimiento", cnremision);
    }

    /** Takes cantidad off an unsent line; a line left at 0 leaves the order. */
    public static Integer cancela_linea_producto(Connection con, String cnremision, String cnmovimiento,
                                                 String cantidad, Integer cnvendedor) throws SQLException {
        BigDecimal cancelar = new BigDecimal(cantidad);
        int lineas = actualiza(con, "UPDATE hproducto_venta SET mfcantidad = mfcantidad - ? "
                + "WHERE cnremision = CAST(? AS INT) AND cnmovimiento = CAST(? AS INT) AND xbcomandado = FALSE "
                + "AND mfcantidad >= ?", cancelar, cnremision, cnmovimiento, cancelar);
        if (lineas == 0) {
            throw new SQLException("La línea no existe, ya se envió o tiene menos de " + cantidad);
        }
        actualiza(con, "DELETE FROM hproducto_venta WHERE cnmovimiento = CAST(? AS INT) AND mfcantidad <= 0",
                cnmovimiento);
        return lineas;
    }

    /** Families whose name starts with dxfamilia, of the restaurant or not. */
    public static ResultSet consulta_familia_rest(Connection con, String dxfamilia, Boolean xbrestaurante)
            throws SQLException {
        return consulta(con, "SELECT cnfamilia, dxfamilia FROM cfamilia WHERE dxfamilia LIKE ? "
                + "AND xbrestaurante = ? ORDER BY cnfamilia", dxfamilia + "%", xbrestaurante);
    }

    /** Products of a family (or the one cnproducto when given); xbprecio tells whether a list prices it. */
    public static ResultSet consultar_productoVariable(Connection con, String cnproducto, String cnfamilia)
            throws SQLException {
        return consulta(con, "SELECT p.cnproducto, p.dxproducto, EXISTS(SELECT 1 FROM dlistaprecio l "
                + "WHERE l.cnproducto = p.cnproducto) AS xbprecio FROM cproducto p "
                + "WHERE p.cnfamilia = CAST(? AS INT) AND p.cnproducto = COALESCE(CAST(? AS VARCHAR), p.cnproducto) "
                + "ORDER BY p.cnproducto", cnfamilia, cnproducto);
    }

    /** Price of a product in a price list, its name, the tax amount of one unit and the tax percent. */
    public static ResultSet consulta_precio(Connection con, String cantidad, String cnproducto, String cnlistaprecio,
                                            String cnalmacen, String fecha) throws SQLException {
        return consulta(con, "SELECT l.mfprecio, p.dxproducto, CAST(l.mfprecio * p.mfimpuesto / 100 AS DECIMAL(12,2)) "
                + "AS impuesto, p.mfimpuesto FROM dlistaprecio l JOIN cproducto p ON p.cnproducto = l.cnproducto "
                + "WHERE l.cnproducto = ? AND l.cnlistaprecio = CAST(? AS INT)", cnproducto, cnlistaprecio);
    }

    /** The options of the package's next level after xnopcion (NULL: the first level). */
    public static ResultSet OpcionesPaquete_comandera(Connection con, String cnpaquete, String xnopcion)
            throws SQLException {
        int anterior = xnopcion == null ? 0 : Integer.parseInt(xnopcion);
        return consulta(con, "SELECT d.xnopcion, d.cnproducto, p.dxproducto, p.dxunidad, d.mfcantidad, "
                + "d.mfprecioadicional FROM dpaquete d JOIN cproducto p ON p.cnproducto = d.cnproducto "
                + "WHERE d.cnpaquete = ? AND d.xnopcion = (SELECT MIN(xnopcion) FROM dpaquete "
                + "WHERE cnpaquete = ? AND xnopcion > ?) ORDER BY d.cnproducto", cnpaquete, cnpaquete, anterior);
    }

    /** Header and option lines: 25 parameters, the remision comes back as out parameter 25. */
    public static ResultSet agregar_hproducto_venta(Connection con, String cnsucursal, String cnproducto,
            String nota, String p4, String cnremision, String cnalmacen, String cnarea, String cantidad,
            String precio, String descuento, String impuesto, String equipo, String porcimpuesto, String p14,
            String p15, String cncliente, String cnvendedor, String referencia, String fecha, String p20,
            String p21, String p22, String p23, String p24, String salida) throws SQLException {
        return agregar(con, 25, cnproducto, nota, cnremision, cantidad, precio, impuesto, equipo, porcimpuesto,
                cncliente, cnvendedor, referencia, fecha);
    }

    /** Option lines of selec_paquete: 23 parameters, the remision comes back as out parameter 23. */
    public static ResultSet agregar_hproducto_venta(Connection con, String cnsucursal, String cnproducto,
            String nota, String p4, String cnremision, String cnalmacen, String cnarea, String cantidad,
            String precio, String descuento, String impuesto, String equipo, String porcimpuesto, String p14,
            String p15, String cncliente, String cnvendedor, String referencia, String fecha, String p20,
            String p21, String p22, String salida) throws SQLException {
        return agregar(con, 23, cnproducto, nota, cnremision, cantidad, precio, impuesto, equipo, porcimpuesto,
                cncliente, cnvendedor, referencia, fecha);
    }

    /**
     * Inserts the line, first opening a remision when cnremision is NULL. H2 reads out parameter n from
     * column n of the returned row, so the remision stands in the last column.
     */
    private static ResultSet agregar(Connection con, int columnas, String cnproducto, String nota, String cnremision,
            String cantidad, String precio, String impuesto, String equipo, String porcimpuesto, String cncliente,
            String cnvendedor, String referencia, String fecha) throws SQLException {
        SimpleResultSet fila = new SimpleResultSet();
        for (int i = 1; i <= columnas; i++) {
            fila.addColumn(i == columnas ? "CNREMISION" : "C" + i, Types.VARCHAR, 20, 0);
        }
        // H2 first calls with this connection only to learn the columns: nothing is written then.
        if (con.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
            return fila;
        }
        String remision = cnremision;
        if (remision == null) {
            try (PreparedStatement ps = con.prepareStatement("INSERT INTO hremision(cnestatus, dxreferencia, "
                    + "cncliente, cnvendedor, dxequipo, dxfecha) VALUES (1, ?, CAST(? AS INT), CAST(? AS INT), ?, ?)",
                    Statement.RETURN_GENERATED_KEYS)) {
                ps.setString(1, referencia);
                ps.setString(2, cncliente);
                ps.setString(3, cnvendedor);
                ps.setString(4, equipo);
                ps.setString(5, fecha);
                ps.executeUpdate();
                ResultSet llave = ps.getGeneratedKeys();
                llave.next();
                remision = llave.getString(1);
            }
        }
        actualiza(con, "INSERT INTO hproducto_venta(cnremision, cnproducto, dxnota, mfcantidad, mfprecio, mfimpuesto, "
                + "mfporcimpuesto) VALUES (CAST(? AS INT), ?, ?, ?, ?, ?, ?)", remision, cnproducto, nota,
                new BigDecimal(cantidad), new BigDecimal(precio),
                new BigDecimal(impuesto), new BigDecimal(porcimpuesto));
        Object[] valores = new Object[columnas];
        valores[columnas - 1] = remision;
        fila.addRow(valores);
        return fila;
    }

    /** Records the unsent lines of the remision in hcomanda and marks them sent. */
    public static Integer add_hcomanda(Connection con, String cnremision) throws SQLException {
        actualiza(con, "INSERT INTO hcomanda(cnremision, cnmovimiento, mfcantidad) SELECT cnremision, cnmovimiento, "
                + "mfcantidad FROM hproducto_venta WHERE cnremision = CAST(? AS INT) AND xbcomandado = FALSE", cnremision);
        return actualiza(con, "UPDATE hproducto_venta SET xbcomandado = TRUE WHERE cnremision = CAST(? AS INT) "
                + "AND xbcomandado = FALSE", cnremision);
    }
}
