/*
 * Collects the localized text keys and fixed strings used by the XML resource pages, adding to the
 * shared resource constants it extends. Each ResourceText wraps a message key, and callers such as
 * UIHelper resolve it for a request or locale with get.
 */
package com.bea.alsb.console.resources.xml;

import com.bea.alsb.console.resources.ResourceText;

public interface Constants  extends com.bea.alsb.console.resources.Constants
{
   /**
    * Field names and message keys do not follow one rule. Most fields add a TEXT_ prefix to their
    * key, but XML_GROUP keeps the bare key, TEXT_XML maps to the key XML, and the VIEW_XML fields
    * reorder their keys to XML_VIEW_XML_..., so search by the key string rather than the field
    * name.
    */
   public static final ResourceText XML_GROUP             = new ResourceText ("XML_GROUP");
   public static final ResourceText TEXT_XML              = new ResourceText ("XML");
   public static final ResourceText TEXT_XML_LABEL        = new ResourceText ("XML_LABEL");
   public static final ResourceText TEXT_XML_INFO         = new ResourceText ("XML_INFO");
   
   public static final ResourceText TEXT_XML_SUMMARY_TITLE
      = new ResourceText ("XML_SUMMARY_TITLE");
   public static final ResourceText TEXT_XML_SUMMARY_DESC
      = new ResourceText ("XML_SUMMARY_DESC");
   
   public static final ResourceText TEXT_XML_NAMES_HEADER =
      new ResourceText("XML_NAMES_HEADER");
   
   public static final ResourceText TEXT_BACK_TO_SUMMARY_XMLS_PAGE =
      new ResourceText("BACK_TO_SUMMARY_XMLS_PAGE");
   
   public static final ResourceText TEXT_XMLS_DELETE =
      new ResourceText("XMLS_DELETE");
   
   public static final ResourceText TEXT_XML_ADD_SUCCESS =
      new ResourceText ("XML_ADD_SUCCESS");
   
   public static final ResourceText TEXT_XML_ADD_SUCCESS_DEP =
      new ResourceText ("XML_ADD_SUCCESS_DEP");
   
   public static final ResourceText TEXT_XML_UPDATE_SUCCESS =
      new ResourceText ("XML_UPDATE_SUCCESS");

   public static final ResourceText TEXT_XML_UPDATE_SUCCESS_DEP =
      new ResourceText ("XML_UPDATE_SUCCESS_DEP");

   public static final ResourceText TEXT_XML_NEW_XML_TITLE
      = new ResourceText ("XML_NEW_XML_TITLE");
   
   public static final ResourceText TEXT_XML_EDIT_XML_TITLE
      = new ResourceText ("XML_EDIT_XML_TITLE");

   public static final ResourceText TEXT_XML_EDIT_XML_TITLE1
      = new ResourceText ("XML_EDIT_XML_TITLE1");

   public static final ResourceText TEXT_XML_EDIT_XML_DESC
      = new ResourceText ("XML_EDIT_XML_DESC");
   
   public static final ResourceText TEXT_VIEW_XML_TEXT_VIEW_TITLE =
      new ResourceText("XML_VIEW_XML_TEXT_TITLE");

   public static final ResourceText TEXT_VIEW_XML_TITLE =
      new ResourceText("XML_VIEW_XML_TITLE");
   
   public static final ResourceText TEXT_VIEW_XML_TITLE1
      = new ResourceText ("XML_VIEW_XML_TITLE1");

   public static final ResourceText TEXT_VIEW_XML_DESC
      = new ResourceText ("XML_VIEW_XML_DESC");
   
   public static final ResourceText TEXT_VIEW_XML_SECTION_DESC
      = new ResourceText ("XML_VIEW_XML_SECTION_DESC");
   
   public static final ResourceText TEXT_XML_ABSTRACT_WSDL_LABEL =
      new ResourceText ("XML_VIEW_ABSTRACT_WSDL_LABEL");

   public static final ResourceText TEXT_XML_STATUS_MSG_VALID =
      new ResourceText ("XML_STATUS_MSG_VALID");

   /**
    * This pair separates diagnostics that have no location (INVALID_NULL) from those that have one
    * (INVALID_NOTNULL). UIHelper.getXmlStatusMsgs chooses between them, or uses both.
    */
   public static final ResourceText TEXT_XML_STATUS_MSG_INVALID_NULL =
      new ResourceText ("XML_STATUS_MSG_INVALID_NULL");
   
   public static final ResourceText TEXT_XML_STATUS_MSG_INVALID_NOTNULL =
      new ResourceText ("XML_STATUS_MSG_INVALID_NOTNULL");

   public static final ResourceText TEXT_XML_STATUS_MSG_UNRESOLVED =
      new ResourceText ("XML_STATUS_MSG_UNRESOLVED");

   /**
    * Unlike its neighbours, this key keeps the TEXT_ prefix inside the message key itself.
    */
   public static final ResourceText TEXT_XML_REF_STATUS_OK = new ResourceText("TEXT_XML_REF_STATUS_OK");
   
   public static final ResourceText TEXT_XML_BROWSER_TITLE =
      new ResourceText ("XML_BROWSER_TITLE");

   public static final ResourceText TEXT_XML_BROWSER_DESC =
               new ResourceText ("XML_BROWSER_DESC");
   
   /**
    * These are plain strings, not message keys, so they are used as they are rather than
    * localized.
    */
   public static final String PROP_TYPE_XML = "XML";
   public static final String PROP_TYPE_STRING = "string";
   public static final String PARAM_XML_BROWSER_FORM = "XmlBrowserForm";
}
