package com.bea.alsb.console.messages;

import com.bea.alsb.common.catalog.CatalogResourceBundle;

public class ConsoleLogLogLocalizer_es extends CatalogResourceBundle {
	/**
	 * Returns the static array itself; callers share it.
	 */
	public Object[][] getContents() { 
		return contents;
	}	
	/**
	 * The placeholder numbering follows the argument arrays in ConsoleLogCatalog. For 494001,
	 * internalErrorNoCommandId(action, exception) packs {action, exception}, yet the text refers
	 * only to {0}, so the exception is not placed in it. In 494003 and 494004, Solicitud or
	 * Tarea={0}, dirección={1} and usuario={2} line up with request, address and user.
	 */
	static final Object[][] contents = {
	    {"OSB-494000", 
	    	//TRACE:1
	    	"Mensaje de depuraci\u00f3n de la consola: {0}"},
	   		
	    {"OSB-494001", 
	    	//ERROR:1
	    	"Error interno al generar el men\u00fa de navegaci\u00f3n. No se ha inicializado CommandId para la acci\u00f3n \"{0}\"."},	    		    		    	
   		{"OSB-494001-CAUSE",
   			"Error interno al generar el men\u00fa de navegaci\u00f3n. No se ha inicializado CommandId para la acci\u00f3n."},
   		{"OSB-494001-ACTION",
   			"P\u00f3ngase en contacto con los Servicios de Soporte Oracle"},	   		
   		    	
   	    {"OSB-494002", 
   	    	//ERROR:1
   	    	"Error interno en la consola de OSB: {0}"},	    		    		    	
		{"OSB-494002-CAUSE",
			"Se ha producido una excepci\u00f3n inesperada de uso general en la consola de OSB. Debe aparecer un mensaje de error que indique la causa del problema."},
		{"OSB-494002-ACTION",
			"P\u00f3ngase en contacto con los Servicios de Soporte Oracle."}, 		
	    {"OSB-494003", 
	    	//INCIDENT_ERROR:24
	    	"Se ha detectado una solicitud para redirigir a un destino no v\u00e1lido. Solicitud={0} direcci\u00f3n={1} usuario={2}"},
   		{"OSB-494003-CAUSE",
			"Se ha detectado una solicitud no v\u00e1lida. Puede que sea un ataque de redirecci\u00f3n abierto. La consola ha enviado un mensaje cr\u00edtico al log del servidor."},
	   	{"OSB-494003-ACTION",
	   		"Realice acciones bas\u00e1ndose en los detalles de la excepci\u00f3n proporcionados."},	   		
	   	{"OSB-494004",
	   		//INCIDENT_ERROR:24
	   		"Se ha detectado una falsificaci\u00f3n de la solicitud entre sitios (CSRF). Tarea={0} direcci\u00f3n={1} usuario={2}"},
	   	{"OSB-494004-CAUSE",
	   		"CSRF: la consola ha enviado un mensaje cr\u00edtico al log del servidor."},
   		{"OSB-494004-ACTION",
	   		"Realice acciones bas\u00e1ndose en los detalles de la excepci\u00f3n proporcionados."},			
	    };
}
