/*
 * Plain bean for one order line as the order list shows it, with every value except the sent flag
 * kept as display text.
 */
package com.example.appcomandera;

public class fila {

   private String producto;
   /**
    * True once the line has been sent; adapterListaOrden then hides its cancel icon and ignores
    * taps on it.
    */
   private boolean xbcomandado;
   private String cnmovimiento;
   private String total;
   /**
    * Quantity as text; adapterListaOrden parses it with Integer.parseInt, so it must hold a whole
    * number.
    */
   private String mfcantidad;
   private String preciouni;
   private String unidad;

   public String getproducto(){ return producto; }
   public void setproducto(String producto_){ producto = producto_;}

   public boolean getcomandado(){ return xbcomandado; }
   public void setcomandado(boolean comandado_){ xbcomandado = comandado_;}

   public String getcnmovimiento(){ return cnmovimiento; }
   public void setcnmovimiento(String cnmovimiento_){ cnmovimiento = cnmovimiento_;}

   public String gettotal(){ return total; }
   public void settotal(String total_){ total = total_;}

   public String getmfcantidad(){ return mfcantidad; }
   public void setMfcantidad(String mfcantidad_){ mfcantidad = mfcantidad_;}

   public String getpreciouni(){ return preciouni;}
   public void setpreciouni(String preciouni_){preciouni = preciouni_;}

   public String getunidad(){return unidad;}
   public void setunidad(String unidad_){unidad = unidad_;}


}
