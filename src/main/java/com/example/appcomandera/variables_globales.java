/*
 * Application subclass holding one public JDBC Connection, set from its constructor argument.
 */
package com.example.appcomandera;

import android.app.Application;

import java.sql.Connection;

public class variables_globales extends Application {

    public Connection CON;

    public variables_globales(Connection pcon) {
        CON = pcon;
    }
}
