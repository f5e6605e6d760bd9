/*
 * Holds the German texts for the message ids of ConsoleLogLogLocalizer under identical OSB-4940xx
 * keys. The class name is ConsoleLogCatalog.BUNDLE_NAME with a _de locale suffix, and getContents
 * exposes a table built like the base one.
 */
package com.bea.alsb.console.messages;

import com.bea.alsb.common.catalog.CatalogResourceBundle;

public class ConsoleLogLogLocalizer_de extends CatalogResourceBundle {
	/**
	 * Returns the static table directly, and no copy is made.
	 */
	public Object[][] getContents() { 
		return contents;
	}	
	static final Object[][] contents = {
	    {"OSB-494000", 
	    	//TRACE:1
	    	"Konsol-Debug-Meldung: {0}"},
	   		
	    {"OSB-494001", 
	    	//ERROR:1
	    	"Interner Fehler bei der Generierung des Navigationsmen\u00fcs. Keine CommandId f\u00fcr Aktion \"{0}\" initialisiert."},	    		    		    	
   		{"OSB-494001-CAUSE",
   			"Interner Fehler bei der Generierung des Navigationsmen\u00fcs. Keine CommandId f\u00fcr Aktion initialisiert."},
   		{"OSB-494001-ACTION",
   			"Wenden Sie sich an Oracle Support Services"},	   		
   		    	
   	    {"OSB-494002", 
   	    	//ERROR:1
   	    	"Interner Fehler in OSBConsole: {0}"},	    		    		    	
		{"OSB-494002-CAUSE",
			"Eine unerwartete allgemeine Exception ist in der OSB-Konsole aufgetreten. Die Fehlerursache wird in einer Fehlermeldung angegeben."},
		{"OSB-494002-ACTION",
			"Wenden Sie sich an Oracle Support Services."}, 		
	    {"OSB-494003", 
	    	//INCIDENT_ERROR:24
	    	"Eine Anforderung zur Umleitung an ein ung\u00fcltiges Ziel wurde erkannt. Anforderung={0} Adresse={1} Benutzer={2}"},
   		{"OSB-494003-CAUSE",
			"Eine ung\u00fcltige Anforderung wurde erkannt. Dabei kann es sich um einen offenen Umleitungsangriff handeln. Die Konsole hat eine kritische Meldung an das Serverlog ausgegeben."},
	   	{"OSB-494003-ACTION",
	   		"Ergreifen Sie anhand der bereitgestellten Exception-Details entsprechende Ma\u00dfnahmen."},	   		
	   	{"OSB-494004",
	   		//INCIDENT_ERROR:24
	   		"Eine seiten\u00fcbergreifende Anforderungsmanipulation (Cross-Site Request Forgery, CSRF) wurde erkannt. Aufgabe={0} Adresse={1} Benutzer={2}"},
	   	{"OSB-494004-CAUSE",
	   		"CSRF: Die Konsole hat eine kritische Meldung an das Serverlog ausgegeben."},
   		{"OSB-494004-ACTION",
	   		"Ergreifen Sie anhand der bereitgestellten Exception-Details entsprechende Ma\u00dfnahmen."},			
	    };
}
