/*
 * Writes timestamped messages to two text files named from programa, one for log and one for
 * errors, appending one line per call and closing the file each time.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import lr.utiles.Fecha;
import lr.utiles.Ficheros;

public class Mensajes 
{
    private static String programa = "ittws-controllers";
    
    //Escribe en el log correspondiente la información recibida
    public static void log(String mensaje)
    {
        try
	{
		Ficheros.ArchivarSiSupera(programa+"_log.txt", 20);

		// FileWriter with true appends; the relative path puts the file in the process working
		// directory.
		PrintWriter out=new PrintWriter(new BufferedWriter(new FileWriter(programa + "_log.txt", true)));	// filename is your log file
		out.println(Fecha.FechaHoraActual()+": "+ mensaje);
				
		out.close();
		
	} catch (IOException e) 
	  {
	    // On IOException the message goes to the console with a LOG prefix instead of being lost.
	    System.out.println("LOG -> "+mensaje);
	  }
    }
    
    public static void error(String mensaje)
    {
        // Errors always reach the console first; a failed file write afterwards is ignored
        // silently.
        System.out.println(mensaje);
        try
		{
			Ficheros.ArchivarSiSupera(programa+"_errores.txt", 20);
			
			PrintWriter out=new PrintWriter(new BufferedWriter(new FileWriter(programa + "_errores.txt", true)));	// filename is your log file

			out.println(Fecha.FechaHoraActual() + ": " + mensaje);
					
			out.close();
			
		} catch (IOException e) 
		  {
		  }
    }
}
