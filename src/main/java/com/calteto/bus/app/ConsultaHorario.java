/*
 * Holds the choices of a timetable query: line, direction, stop, date and a stop-only flag. limpia
 * resets all of them, and resumen turns the set ones into multi-line text.
 */
package com.calteto.bus.app;

import com.domota.tools.Dates;
import com.calteto.bus.ws.clases.Linea;
import com.calteto.bus.ws.clases.Parada;
import com.calteto.bus.ws.clases.Sentido;

import java.util.Date;

class ConsultaHorario {
    public Linea linea;
    public Sentido sentido;
    public Parada parada;
    Date fecha;
    boolean paraParada;

    void limpia(){
        linea=null;
        sentido =null;
        parada=null;
        fecha=null;
        paraParada=false;
    }

     /**
      * Each part that is set adds one line. When no line is chosen, the text therefore starts with
      * a newline. The line and stop objects themselves are passed to their patterns. A stop marked
      * cabecera gets the departure word after it.
      */
     String resumen(){
        String sResumen="";
         if(linea!=null){
             sResumen+=String.format(Globals.getString(R.string.route_pattern),linea);
         }
         if(sentido !=null){
             sResumen+="\n"+sentido.nombre;
         }
         if(parada!=null){
             sResumen+="\n"+String.format(Globals.getString(R.string.stop_pattern),parada);
             if(parada.cabecera) sResumen+=" "+Globals.getString(R.string.departure);
         }
         if(fecha!=null){
             String pattern=Globals.getString(R.string.dateTime_pattern);
             sResumen+="\n"+Dates.format(pattern,fecha);
         }
         return sResumen;
    }

}
