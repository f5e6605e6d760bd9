/*
 * Maps fixed integer message codes to localized strings read from a resource bundle for this UI
 * package. Callers pass one of the public constants to getMessage, which looks up the matching
 * bundle key. The bundle is loaded once when the class initializes and is shared by every call.
 */
package com.bea.alsb.process.bpel.ui.swt.internal;

import com.bea.alsb.process.bpel.ui.BPMUi;

import java.util.ResourceBundle;

/**
 * Common messages / labels.
 */

public class BPMCommonMessages {
    
    /**
     * Loaded once at class initialization and shared by all callers. Every lookup in getMessage
     * reads from this bundle, so each key used below must be present in it, because
     * ResourceBundle.getString throws MissingResourceException for an absent key.
     */
    private static ResourceBundle PROPS = 
        BPMUi.getResourceBundle("strings.swt.internal.bpmcommonmessages");

    /**
     * Codes accepted by getMessage run from 0 to 13 with no gaps, and each selects one case of the
     * switch. A new code therefore needs both a constant and a matching case.
     */
    public static final int PARTNER_LINK_TYPE_EXIST_ERROR               = 0;
    public static final int INVALID_PORT_TYPE_ERROR                     = 1;
    public static final int INCORRECT_PARTNER_LINK_TYPE_NAME_ERROR      = 2;
    public static final int INCORRECT_ROLE_NAME_ERROR                   = 3;
    public static final int INCORRECT_DATA_PROPERTY_NAME_ERROR          = 4;
    public static final int VH_WARN_NAME_MUST_CONTAIN_AT_LEAST_ONE_CHAR = 5;
    public static final int VH_WARN_NAME_HAS_SPACE                      = 6;
    public static final int VH_WARN_NAME_INVALID_FIRST                  = 7;
    public static final int VH_WARN_NAME_INVALID_CHAR                   = 8;
    public static final int VH_UI_NAME_INVALID_CHAR_END                 = 9;
    public static final int VH_WARN_PREFIX_HAS_SPACE                    = 10;
    public static final int VH_WARN_PREFIX_INVALID_CHAR                 = 11;
    public static final int RESOURCE_NAME_CHAR_FIRST                    = 12;
    public static final int RESOURCE_NAME_INVALID_CHAR_USED             = 13;

    /**
     * Returns the localized text for a code by switching on it and reading one bundle key. Any
     * number outside the declared constants, such as -1 or 14, falls to the default case and
     * yields the defaultError text rather than null.
     */
    public static String getMessage(int messageNumber)
    {
        String message = null;
        
        switch (messageNumber)
        {
        case PARTNER_LINK_TYPE_EXIST_ERROR:
            message = PROPS.getString("partnerLinkTypeExistError");
            break;
            
        case INVALID_PORT_TYPE_ERROR:
            message = PROPS.getString("invalidPortTypeError");
            break;
            
        case INCORRECT_PARTNER_LINK_TYPE_NAME_ERROR:
            message = PROPS.getString("incorrectPartnerLinkTypeName");
            break;
            
        case INCORRECT_ROLE_NAME_ERROR:
            message = PROPS.getString("incorrectRoleName");
            break;
            
        case INCORRECT_DATA_PROPERTY_NAME_ERROR:
            message = PROPS.getString("incorrectDataPropertyName");
            break;

        case VH_WARN_NAME_MUST_CONTAIN_AT_LEAST_ONE_CHAR:
            message = PROPS.getString("lengthZero");
            break;

        case VH_WARN_NAME_HAS_SPACE:
            message = PROPS.getString("nameHasSpace");
            break;

        case VH_WARN_NAME_INVALID_FIRST:
            message = PROPS.getString("invalidFirstChar");
            break;

        case VH_WARN_NAME_INVALID_CHAR:
            message = PROPS.getString("invalidChar");
            break;

        case VH_UI_NAME_INVALID_CHAR_END:
            message = PROPS.getString("invalidEndChar");
            break;
        
        case VH_WARN_PREFIX_HAS_SPACE:
            message = PROPS.getString("prefixHasSpace");
            break;

        case VH_WARN_PREFIX_INVALID_CHAR:
            message = PROPS.getString("invalidPrefixChar");
            break;

        case RESOURCE_NAME_CHAR_FIRST:
            message = PROPS.getString("resourceNameCannotStartWithDigit");
            break;
        
        case RESOURCE_NAME_INVALID_CHAR_USED:
            message = PROPS.getString("invalidResourceName");
            break;

        default:
            message = PROPS.getString("defaultError");
            break;
        }
        
        return message;
    }
}
