/*
 * Holds localized strings for the policy master block. The static initializer has Eclipse NLS fill
 * each public static String field from the bundle entry whose key matches the field name.
 */
package com.bea.alsb.ui.resources.service.editor;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
    /**
     * Base name of the properties bundle in this package.
     */
    private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.service.editor.messages";

    /**
     * Each field name must exactly match a key in the bundle, because NLS matches fields to keys
     * by name when it fills them.
     */
    public static String PolicyMasterBlock_btn_properties;
    public static String PolicyMasterBlock_cannot_add_policy;
    public static String PolicyMasterBlock_no_prop_msg;
    public static String PolicyMasterBlock_no_prop_no_conn_msg;
    public static String PolicyMasterBlock_no_prop_no_conn_title;
    public static String PolicyMasterBlock_no_prop_title;
    public static String PolicyMasterBlock_owsm_prop_dlg_title;
    public static String PolicyMasterBlock_prop_btn_tooltip;
    public static String PolicyMasterBlock_cannot_add_compatible_policies;
    public static String PolicyMasterBlock_no_compatible_policies;
    public static String PolicyMasterBlock_more_than_one_compatible_policy;
    public static String PolicyMasterBlock_error_adding_policies_title;
    public static String PolicyMasterBlock_error_adding_compatible_policies_msg;
    public static String PolicyMasterBlock_all_compatible_policies_added;
    
    

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
