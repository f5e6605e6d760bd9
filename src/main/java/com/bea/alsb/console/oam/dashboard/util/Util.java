/*
 * Maps severity names and server health codes to display values: CSS style classes, icons and
 * localized labels. Two arrays share one index for style class and icon, while two maps look the
 * same things up by SeverityTypes name. HealthStateType numbers the health states and builds
 * filter lists of a state and every later one. Integer health codes, used by both state-to-string
 * methods, follow a different order from the enum's own numbers.
 */
package com.bea.alsb.console.oam.dashboard.util;

import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.dashboard.ConsoleMessageResources;
import com.bea.alsb.console.dashboard.SeverityTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Util
{

    /**
     * Parallel to icons: index i in both arrays describes the same level. With nine entries, valid
     * indexes are 0 to 8, and getTextClass or getDisplayIcon throw ArrayIndexOutOfBoundsException
     * outside that range. For example, index 7 gives the "messagewarning" class with the
     * overloaded icon.
     */
    public static String[] textClass = { 
    	"messagefatal",
        "messagecritical",
        "messagemajor",
        "messageminor",
        "messagewarning",
        "messagenormal",
        "messagenormal",
        "messagewarning" ,
        "plainText"};

    public static Icon[] icons = {
        Icon.SERVER_STATE_FATAL_ICON,
        Icon.SERVER_STATE_CRITICAL_ICON,
        Icon.SERVER_STATE_MAJOR_ERROR_ICON,
        Icon.SERVER_STATE_MINOR_ERROR_ICON,
        Icon.SERVER_STATE_WARNING_ICON,
        Icon.SERVER_STATE_OK_ICON,
        Icon.SERVER_STATE_OK_ICON,
        Icon.SERVER_STATE_OVERLOADED_ICON,
        Icon.ICON_CONFIG_BULLET
    };

    /**
     * Keyed by SeverityTypes toString names, and Normal and OK share the OK icon. The map is
     * public and mutable, so any caller can change the lookup.
     */
    public static HashMap<String,Icon> iconMap = new HashMap<String,Icon>();
    static {
		iconMap.put(SeverityTypes.Fatal.toString(),Icon.SERVER_STATE_FATAL_ICON);
		iconMap.put(SeverityTypes.Critical.toString(),Icon.SERVER_STATE_CRITICAL_ICON);
		iconMap.put(SeverityTypes.Major.toString(),Icon.SERVER_STATE_MAJOR_ERROR_ICON);
		iconMap.put(SeverityTypes.Minor.toString(),Icon.SERVER_STATE_MINOR_ERROR_ICON);
		iconMap.put(SeverityTypes.Warning.toString(),Icon.SERVER_STATE_WARNING_ICON);
        iconMap.put(SeverityTypes.Normal.toString(),Icon.SERVER_STATE_OK_ICON);
		iconMap.put(SeverityTypes.OK.toString(),Icon.SERVER_STATE_OK_ICON);
    }

    /**
     * Same keys as iconMap, with Normal and OK both styled "messagenormal".
     */
    public static HashMap<String,String> styleClassMap = new HashMap<String,String>();
    static {
        styleClassMap.put(SeverityTypes.Fatal.toString(),"messagefatal");
        styleClassMap.put(SeverityTypes.Critical.toString(),"messagecritical");
        styleClassMap.put(SeverityTypes.Major.toString(),"messagemajor");
        styleClassMap.put(SeverityTypes.Minor.toString(),"messageminor");
        styleClassMap.put(SeverityTypes.Warning.toString(),"messagewarning");
        styleClassMap.put(SeverityTypes.Normal.toString(),"messagenormal");
        styleClassMap.put(SeverityTypes.OK.toString(),"messagenormal");
    }
   
    public static enum HealthStateType {
    	Ok(0),
    	OKNP(1),
    	Warning(2),
    	Overloaded(3),
    	Critical(4),
    	Failed(5),
    	Shutdown(6),
    	/**
    	 * State numbers run 0 to 7 in declaration order, and getStatesAbove relies on that order
    	 * when its cases fall through.
    	 */
    	Unknown(7);
 
    	final int state;
    	
    	HealthStateType(int aState) {
    		state = aState;   		
    	}
    	
    	public int getState() {
    		return state;
    	}

    	/**
    	 * Returns the list of states to filter on for the specified 
    	 * state and above in priority. 
    	 * 
    	 * Pass in the string name representation of the state as the arg, such as
    	 * getStatesAbove(HealthStateType.Ok.toString()) to get all states as the
    	 * resulting list. Unknown yields an empty list.
    	 */
    	public static ArrayList<String> getStatesAbove( String type) {
    		ArrayList<String> states = new ArrayList<String>();
    		// valueOf matches the exact, case-sensitive constant name; any other string throws
    		// IllegalArgumentException, and null throws NullPointerException.
    		HealthStateType test = HealthStateType.valueOf(type);
    		// No case has a break, so the matched state adds itself and every state declared after
    		// it. For example, "Overloaded" yields Overloaded, Critical, Failed, Shutdown and
    		// Unknown, while "Unknown" matches no case and reaches default with an empty list.
    		switch(test) {
    		case Ok:
    			states.add(Ok.toString());
    		case OKNP:
    			states.add(OKNP.toString());
    		case Warning:
    			states.add(Warning.toString());
    		case Overloaded:
    			states.add(Overloaded.toString());
    		case Critical:
    			states.add(Critical.toString());
    		case Failed:
    			states.add(Failed.toString());
    		case Shutdown:
    			states.add(Shutdown.toString());
    			states.add(Unknown.toString());
    		default:
    			return states;
    		}
    	}
    		
    }

    /**
     * These integer codes are not HealthStateType.state values: here 1 means Warning, whereas the
     * enum's state 1 is OKNP. Codes 0 to 4 get specific labels, and any other value, including a
     * negative one, gets the unknown label.
     */
    public static  String  getLocalizedManagedServerStateAsString(
  		  ConsoleMessageResources messages,int intValue,Locale theLocale) {
  	    switch (intValue) {
  	    case 0:
  	        return messages.getMessage(ConsoleConstants.LABEL_SERVER_HEALTH_OK, theLocale);
  	    case 1:
  	        return messages.getMessage(ConsoleConstants.LABEL_SERVER_HEALTH_WARNING, theLocale);
  	    case 2:
  	        return messages.getMessage(ConsoleConstants.LABEL_SERVER_HEALTH_CRITICAL, theLocale);
  	    case 3:
  	        return messages.getMessage(ConsoleConstants.LABEL_SERVER_HEALTH_FAILED, theLocale);
  	    case 4:
  	        return messages.getMessage(ConsoleConstants.LABEL_SERVER_HEALTH_OVERLOADED, theLocale);
  	    default:
  	        return messages.getMessage(ConsoleConstants.LABEL_SERVER_HEALTH_UNKNOWN, theLocale);
  	    }
    }
    
    /**
     * Uses the same code order as the localized method but returns enum constant names. For
     * example, 4 gives "Overloaded", and 9 gives "Unknown".
     */
    public static String getManagedServerStateAsString(int intValue) {
        String result = SeverityTypes.Unknown.toString();
        switch (intValue)
        {
            case 0:
                result = HealthStateType.Ok.toString();
                break;
            case 1:
                result = HealthStateType.Warning.toString();
                break;
            case 2:
                result = HealthStateType.Critical.toString();
                break;
            case 3:
                result = HealthStateType.Failed.toString();
                break;
            case 4:
                result = HealthStateType.Overloaded.toString();
                break;
            default:
                result = HealthStateType.Unknown.toString();
        }

        return result;
    }
    
    
    public static String getTextClass( int index ) {
        return Util.textClass[index];
    }

    public static Icon getDisplayIcon( int index ) {
        return Util.icons[index];
    }

    /**
     * HashMap.get returns null for any string not placed in iconMap, so callers must allow for a
     * missing icon.
     */
    public static Icon getSeverityIcon(String severityAsString) {
        return iconMap.get(severityAsString);
    }
    
    public static String getSeverityStyleClass(String severityAsString) {
        return styleClassMap.get(severityAsString);
    }
    
}
