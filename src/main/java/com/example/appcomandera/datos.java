/*
 * Plain value holder for four database connection settings: server, database name, user and
 * password, all set once by the constructor.
 */
package com.example.appcomandera;

public class datos
{
    public String servidor;
    public String basedatos ;
    public String usuario;
    public String pass;

    datos(String servidor_,String basedatos_,String usuario_,String pass_ ){

        servidor = servidor_;
        basedatos = basedatos_;
        usuario = usuario_;
        pass = pass_;
    }
}
