package com.example.appcomandera;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Opens the JDBC connection to the restaurant's database with the server, database, user and
 * password of the preferences. Returns null when it can't connect, which every caller checks.
 */
public class conexion {

    public Connection CONN(String servidor, String user, String basedatos, String password) {
        try {
            Class.forName("org.h2.Driver");
            return DriverManager.getConnection("jdbc:h2:tcp://" + servidor + "/" + basedatos, user, password);
        } catch (Exception ex) {
            return null;
        }
    }
}
