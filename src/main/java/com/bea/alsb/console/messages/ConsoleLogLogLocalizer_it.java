package com.bea.alsb.console.messages;

import com.bea.alsb.common.catalog.CatalogResourceBundle;

public class ConsoleLogLogLocalizer_it extends CatalogResourceBundle {
	/**
	 * Returns the static table directly rather than a copy.
	 */
	public Object[][] getContents() { 
		return contents;
	}	
	/**
	 * The rows follow the apostrophe rule of the other translations. l''azione in 494001 is
	 * doubled because that text carries {0}, while un'eccezione in the 494002-CAUSE row, which has
	 * no placeholder, stays single. For 494003 and 494004, Richiesta or Task={0}, indirizzo={1}
	 * and utente={2} take the request, address and user arguments in that order.
	 */
	static final Object[][] contents = {
	    {"OSB-494000", 
	    	//TRACE:1
	    	"Messaggio di debug della console: {0}"},
	   		
	    {"OSB-494001", 
	    	//ERROR:1
	    	"Errore interno durante la generazione del menu di navigazione. Nessun CommandId inizializzato per l''azione \"{0}\"."},	    		    		    	
   		{"OSB-494001-CAUSE",
   			"Errore interno durante la generazione del menu di navigazione. Nessun CommandId inizializzato per l'azione."},
   		{"OSB-494001-ACTION",
   			"Contattare il Supporto Oracle."},	   		
   		    	
   	    {"OSB-494002", 
   	    	//ERROR:1
   	    	"Si \u00e8 verificato un errore interno nella console OSB: {0}"},	    		    		    	
		{"OSB-494002-CAUSE",
			"Si \u00e8 verificata un'eccezione di uso generico imprevista nella console OSB. Dovrebbe essere presente un messaggio di errore che indica la causa del problema."},
		{"OSB-494002-ACTION",
			"Contattare il Supporto Oracle."}, 		
	    {"OSB-494003", 
	    	//INCIDENT_ERROR:24
	    	"\u00c8 stata rilevata una richiesta di reindirizzamento a una destinazione non valida. Richiesta={0}, indirizzo={1}, utente={2}."},
   		{"OSB-494003-CAUSE",
			"\u00c8 stata rilevata una richiesta non valida. Potrebbe trattarsi di un attacco di reindirizzamento. La console ha inviato un messaggio critico al log del server."},
	   	{"OSB-494003-ACTION",
	   		"Eseguire un'azione basandosi sui dettagli specificati per l'eccezione."},	   		
	   	{"OSB-494004",
	   		//INCIDENT_ERROR:24
	   		"\u00c8 stato rilevato un attacco di tipo CSRF. Task={0}, indirizzo={1}, utente={2}."},
	   	{"OSB-494004-CAUSE",
	   		"CSRF: la console ha inviato un messaggio critico al log del server."},
   		{"OSB-494004-ACTION",
	   		"Eseguire un'azione basandosi sui dettagli specificati per l'eccezione."},			
	    };
}
