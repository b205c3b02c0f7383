/*
 * Plain holder for one product line of a package: product key, description, unit, option, an
 * additional price kept as text and an integer quantity, each read and written through a matching
 * getter and setter with no checks or conversion.
 */
package com.example.appcomandera;

public class filaprodpaquete {

    private String cnproducto;

    private String dxproducto;
    private String dxunidad;

    private String xnopcion;

    /**
     * Kept as a String, so callers must parse it before any arithmetic; it stays null until the
     * setter is called.
     */
    private String mfprecioadicional;
    private int cantidad;

    public String getprecioadicional(){
        return mfprecioadicional;
    }
    public void setprecioadicional(String precioadicional_){
        mfprecioadicional = precioadicional_;
    }
    public int getcantidad(){
        return cantidad;
    }
    public void setcantidad(int cantidad_){
        cantidad = cantidad_;
    }
    public String getCnproducto(){
        return cnproducto;
    }
    public void setCnproducto(String cnproducto_){
        cnproducto = cnproducto_;
    }
    public String getproducto(){
        return dxproducto;
    }
    public void setproducto(String dxproducto_){
        dxproducto = dxproducto_;
    }
    public String getopcion(){
        return xnopcion;
    }
    public void setopcion(String xnopcion_){
        xnopcion = xnopcion_;
    }
    public String getunidad(){return dxunidad;}
    public void setunidad(String dxunidad_){dxunidad = dxunidad_;}
}
