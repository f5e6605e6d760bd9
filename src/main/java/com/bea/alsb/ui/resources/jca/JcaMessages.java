/*
 * Holds the localized strings for the JCA service-generation UI as public static fields. The
 * static initializer has NLS fill each field from the bundle named by BUNDLE_NAME, matching each
 * properties key to a field of the same name, so a field and its key must be renamed together.
 */
package com.bea.alsb.ui.resources.jca;

import org.eclipse.osgi.util.NLS;

public class JcaMessages extends NLS {

    /**
     * Base name of the properties bundle, given in the package's dotted form; NLS resolves the
     * bundle file from it.
     */
    private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.jca.JcaMessages"; //$NON-NLS-1$

    /**
     * Pairs ending in _proxy or _biz are picked by GenerateServiceDialog according to whether a
     * proxy or a business service is being generated.
     */
    public static String GenerateService_Dialog_title_proxy;

    public static String GenerateService_Dialog_title_biz;

    public static String GenerateService_Dialog_pagetitle_proxy;

    public static String GenerateService_Dialog_pagetitle_biz;

    public static String GenerateService_Dialog_pagedesc_proxy;

    public static String GenerateService_Dialog_pagedesc_biz;

    public static String GenerateService_Dialog_location_label;

    public static String GenerateService_Dialog_svcname_label;

    public static String GenerateService_Dialog_wsdlname_label;

    public static String GenerateService_Dialog_overide_title;

    public static String GenerateService_Dialog_overide_service;

    public static String GenerateService_Dialog_overide_wsdl;

    public static String GenerateService_Dialog_overide_both;

    public static String GenerateService_ErrorDialog_title;

    public static String GenerateService_Error_jcainfo;

    public static String GenerateService_Error_nolocation;

    public static String GenerateService_Error_nosvcname;

    public static String GenerateService_Error_invalidsvcname;

    public static String GenerateService_Error_nowsdlname;

    public static String GenerateService_Error_invalidwsdlname;

    public static String GenerateService_Job_title;

    public static String GenerateService_Job_Error_unexpected;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, JcaMessages.class);
    }

}
