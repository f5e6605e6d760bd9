/*
 * Holds request-parameter names and localized text keys for the JCA pages. It extends the general
 * resources Constants interface, so any type that implements or references this one sees both
 * sets. Fields in an interface are implicitly public, static and final, which makes the modifiers
 * written here redundant. Each ResourceText wraps a message key, and callers such as UIHelper
 * resolve it for a request with get(request).
 */
package com.bea.alsb.console.resources.jca;

import com.bea.alsb.console.resources.ResourceText;

public  interface Constants extends com.bea.alsb.console.resources.Constants {
    /**
     * These four names are plain request-parameter keys and are compared as exact strings, so
     * renaming one breaks any page or action that still uses the old spelling.
     */
    static final String PARAM_ABS_WSDL_NAME = "abstractWsdlName";
    static final String PARAM_JCAS_BROWSER_FORM = "JcasBrowserForm";
    static final String PARAM_TOPLINK_XML_NAME = "toplinkXmlName";
    static final String PARAM_XSLT_DEP = "xsltdep";
    /**
     * Unlike the parameter names above, this value is a prefix that ends in an underscore rather
     * than a complete key.
     */
    static final String BROWSER_ID_XSLT = "bid_xslt_";
    
    static final ResourceText JCA_GROUP = new ResourceText("JCA_GROUP");    
    static final ResourceText TEXT_JCA = new ResourceText("JCA");
    static final ResourceText TEXT_JCA_LABEL = new ResourceText("JCA_LABEL");
    static final ResourceText TEXT_JCA_INFO = new ResourceText("JCA_INFO");
    static final ResourceText TEXT_JCA_SUMMARY_TITLE = new ResourceText("JCA_SUMMARY_TITLE");
    static final ResourceText TEXT_JCA_SUMMARY_DESC = new ResourceText("JCA_SUMMARY_DESC");
    static final ResourceText TEXT_JCA_NAMES_HEADER = new ResourceText("JCA_NAMES_HEADER");
    static final ResourceText TEXT_BACK_TO_SUMMARY_JCAS_PAGE = new ResourceText("BACK_TO_SUMMARY_JCAS_PAGE");
    static final ResourceText TEXT_JCAS_DELETE = new ResourceText("JCAS_DELETE");
    static final ResourceText TEXT_JCA_ADD_SUCCESS = new ResourceText("JCA_ADD_SUCCESS");
    static final ResourceText TEXT_JCA_ADD_SUCCESS_DEP = new ResourceText("JCA_ADD_SUCCESS_DEP");
    static final ResourceText TEXT_JCA_UPDATE_SUCCESS = new ResourceText("JCA_UPDATE_SUCCESS");
    static final ResourceText TEXT_JCA_UPDATE_SUCCESS_DEP = new ResourceText("JCA_UPDATE_SUCCESS_DEP");
    static final ResourceText TEXT_JCA_NEW_JCA_TITLE = new ResourceText("JCA_NEW_JCA_TITLE");
    static final ResourceText TEXT_JCA_EDIT_JCA_TITLE = new ResourceText("JCA_EDIT_JCA_TITLE");
    /**
     * Each TITLE1 key is a second title string next to its TITLE key, and both must exist in the
     * message bundle.
     */
    static final ResourceText TEXT_JCA_EDIT_JCA_TITLE1 = new ResourceText("JCA_EDIT_JCA_TITLE1");
    static final ResourceText TEXT_JCA_EDIT_JCA_DESC = new ResourceText("JCA_EDIT_JCA_DESC");

    /**
     * The field name drops the JCA_ prefix that the message key keeps, so search by the quoted key
     * when tracing a text back to its bundle entry.
     */
    static final ResourceText TEXT_EDIT_JCA_REFS_TITLE = new ResourceText("JCA_EDIT_JCA_REFS_TITLE");
    static final ResourceText TEXT_EDIT_JCA_REFS_TITLE1 = new ResourceText("JCA_EDIT_JCA_REFS_TITLE1");
    static final ResourceText TEXT_EDIT_JCA_REFS_DESC = new ResourceText("JCA_EDIT_JCA_REFS_DESC");
    
    
    /**
     * UIHelper.getMappingHeaders returns these location and name headers as the two
     * reference-mapping columns, in that order.
     */
    static final ResourceText TEXT_REFS_LOCATION_HEADER= new ResourceText("JCA_REFS_LOCATION_HEADER");
    static final ResourceText TEXT_REFS_NAME_HEADER= new ResourceText("JCA_REFS_NAME_HEADER");
    static final ResourceText TEXT_JCA_REFS_LOCATION_NO_VALUE = new ResourceText("JCA_REFS_LOCATION_NO_VALUE");
    static final ResourceText TEXT_REFS_NO_WSDL_DEP= new ResourceText("JCA_REFS_NO_WSDL_DEP");

    /**
     * These two headers make up UIHelper.getTopLinkMappingHeaders.
     */
    static final ResourceText TEXT_TOPLINK_FILE_HEADER= new ResourceText("TOPLINK_FILE_HEADER");
    static final ResourceText TEXT_TOPLINK_NAME_HEADER= new ResourceText("TOPLINK_NAME_HEADER");
    static final ResourceText TEXT_TOPLINK_MAPPING_FILE= new ResourceText("TOPLINK_MAPPING_FILE");

    /**
     * These three headers make up UIHelper.getXsltMappingHeaders, in the order declared here.
     */
    static final ResourceText TEXT_XSLT_FILE_HEADER= new ResourceText("XSLT_FILE_HEADER");
    static final ResourceText TEXT_XSLT_PROP_KEY_HEADER= new ResourceText("XSLT_PROP_KEY_HEADER");
    static final ResourceText TEXT_XSLT_RESOURCE_NAME_HEADER= new ResourceText("XSLT_RESOURCE_NAME_HEADER");


    /**
     * Here too the key (JCA_VIEW_JCA_TEXT_TITLE) does not match the field name, so look up usages
     * by the key string.
     */
    static final ResourceText TEXT_VIEW_JCA_TEXT_VIEW_TITLE= new ResourceText("JCA_VIEW_JCA_TEXT_TITLE");
    static final ResourceText TEXT_VIEW_JCA_TITLE = new ResourceText("JCA_VIEW_JCA_TITLE");
    static final ResourceText TEXT_VIEW_JCA_TITLE1 = new ResourceText("JCA_VIEW_JCA_TITLE1");
    static final ResourceText TEXT_VIEW_JCA_DESC = new ResourceText("JCA_VIEW_JCA_DESC");
    static final ResourceText TEXT_VIEW_JCA_SECTION_DESC = new ResourceText("JCA_VIEW_JCA_SECTION_DESC");
    static final ResourceText TEXT_JCA_ABSTRACT_WSDL_LABEL = new ResourceText("JCA_VIEW_ABSTRACT_WSDL_LABEL");
    static final ResourceText TEXT_JCA_TOPLINK_XML_LABEL= new ResourceText("JCA_VIEW_TOPLINK_XML_LABEL");
    /**
     * UIHelper.getJcaStatusMsgs uses INVALID_NULL for diagnostics that have no location, and also
     * when the diagnostics lookup throws. It uses INVALID_NOTNULL for diagnostics that do have
     * one.
     */
    static final ResourceText TEXT_JCA_STATUS_MSG_VALID = new ResourceText("JCA_STATUS_MSG_VALID");
    static final ResourceText TEXT_JCA_STATUS_MSG_INVALID_NULL= new ResourceText("JCA_STATUS_MSG_INVALID_NULL");
    static final ResourceText TEXT_JCA_STATUS_MSG_INVALID_NOTNULL= new ResourceText("JCA_STATUS_MSG_INVALID_NOTNULL");
    static final ResourceText TEXT_JCA_STATUS_MSG_UNRESOLVED= new ResourceText("JCA_STATUS_MSG_UNRESOLVED");
    /**
     * This key keeps the TEXT_ prefix in its string, unlike the other keys in this interface.
     */
    static final ResourceText TEXT_JCA_REF_STATUS_OK= new ResourceText("TEXT_JCA_REF_STATUS_OK");

    static final ResourceText TEXT_JCA_BROWSER_TITLE = new ResourceText("JCA_BROWSER_TITLE");
    static final ResourceText TEXT_JCA_BROWSER_DESC = new ResourceText("JCA_BROWSER_DESC");
}
