/*
 * Holds the French texts for the console log messages under the OSB-4940xx keys that
 * ConsoleLogCatalog uses. The class is named after its BUNDLE_NAME with an _fr suffix, and the
 * table mirrors the base one row for row.
 */
package com.bea.alsb.console.messages;

import com.bea.alsb.common.catalog.CatalogResourceBundle;

public class ConsoleLogLogLocalizer_fr extends CatalogResourceBundle {
	/**
	 * Returns the shared static table without copying it.
	 */
	public Object[][] getContents() { 
		return contents;
	}	
	/**
	 * Texts with placeholders double their apostrophes, as in l''action \"{0}\", following
	 * java.text.MessageFormat quoting, where a lone quote would start a quoted section and could
	 * swallow {0}. The -CAUSE and -ACTION rows have no placeholders and keep single apostrophes.
	 * Argument order matches the catalog: Tâche={0} is the task or request, then adresse={1} and
	 * utilisateur={2}.
	 */
	static final Object[][] contents = {
	    {"OSB-494000", 
	    	//TRACE:1
	    	"Message de d\u00e9bogage de la console : {0}"},
	   		
	    {"OSB-494001", 
	    	//ERROR:1
	    	"Erreur interne lors de la g\u00e9n\u00e9ration du menu de navigation. Aucun ID de commande initialis\u00e9 pour l''action \"{0}\"."},	    		    		    	
   		{"OSB-494001-CAUSE",
   			"Erreur interne lors de la g\u00e9n\u00e9ration du menu de navigation. Aucun ID de commande initialis\u00e9 pour l'action."},
   		{"OSB-494001-ACTION",
   			"Contactez le support technique Oracle."},	   		
   		    	
   	    {"OSB-494002", 
   	    	//ERROR:1
   	    	"Une erreur interne s''est produite dans la console OSB : {0}"},	    		    		    	
		{"OSB-494002-CAUSE",
			"Une exception g\u00e9n\u00e9rale inattendue est survenue dans la console OSB. En principe, un message d'erreur indique la cause du probl\u00e8me."},
		{"OSB-494002-ACTION",
			"Contactez le support technique Oracle."}, 		
	    {"OSB-494003", 
	    	//INCIDENT_ERROR:24
	    	"Une demande de redirection vers une cible non valide a \u00e9t\u00e9 d\u00e9tect\u00e9e. Demande={0}, adresse={1}, utilisateur={2}"},
   		{"OSB-494003-CAUSE",
			"Une demande non valide a \u00e9t\u00e9 d\u00e9tect\u00e9e. Il peut s'agir d'une attaque de redirection ouverte. La console a \u00e9mis un message critique vers le journal du serveur."},
	   	{"OSB-494003-ACTION",
	   		"Prenez des mesures en fonction des d\u00e9tails fournis dans l'exception."},	   		
	   	{"OSB-494004",
	   		//INCIDENT_ERROR:24
	   		"Une falsification de demande inter-site (CSRF) a \u00e9t\u00e9 d\u00e9tect\u00e9e. T\u00e2che={0}, adresse={1}, utilisateur={2}"},
	   	{"OSB-494004-CAUSE",
	   		"CSRF : la console a \u00e9mis un message critique vers le journal du serveur."},
   		{"OSB-494004-ACTION",
	   		"Prenez des mesures en fonction des d\u00e9tails fournis dans l'exception."},			
	    };
}
