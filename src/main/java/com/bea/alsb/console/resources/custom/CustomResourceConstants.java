/*
 * Declares the localized text keys for the custom resource pages. Each key is wrapped in a
 * CustomResourceText, so its lookup goes through that class's custom resources message catalog
 * rather than a shared one. Each key string is spelled exactly like its field name, which keeps
 * the key easy to find from the code. Implementers also inherit everything in Constants.
 */
package com.bea.alsb.console.resources.custom;

import com.bea.alsb.console.resources.Constants;

public interface CustomResourceConstants extends Constants {

    CustomResourceText CUSTOM_RESOURCES_GROUP = new CustomResourceText(
            "CUSTOM_RESOURCES_GROUP");

    CustomResourceText CUSTOM_RESOURCE_LABEL = new CustomResourceText(
            "CUSTOM_RESOURCE_LABEL");

    CustomResourceText CUSTOM_RESOURCE_SUMMARY_TITLE = new CustomResourceText(
            "CUSTOM_RESOURCE_SUMMARY_TITLE");

    CustomResourceText CUSTOM_RESOURCE_SUMMARY_DESC = new CustomResourceText(
            "CUSTOM_RESOURCE_SUMMARY_DESC");

    CustomResourceText CUSTOM_RESOURCE_NAMES_HEADER = new CustomResourceText(
            "CUSTOM_RESOURCE_NAMES_HEADER");

    CustomResourceText NO_DATA_CUSTOM_RESOURCE = new CustomResourceText(
            "NO_DATA_CUSTOM_RESOURCE");

    CustomResourceText CUSTOM_RESOURCES_DELETE = new CustomResourceText(
            "CUSTOM_RESOURCES_DELETE");

    CustomResourceText BACK_TO_SUMMARY_CUSTOM_RESOURCES_PAGE = new CustomResourceText(
            "BACK_TO_SUMMARY_CUSTOM_RESOURCES_PAGE");

    CustomResourceText CUSTOM_RESOURCE_NEW_CUSTOM_TITLE = new CustomResourceText(
            "CUSTOM_RESOURCE_NEW_CUSTOM_TITLE");

    CustomResourceText CUSTOM_RESOURCE_EDIT_CUSTOM_TITLE = new CustomResourceText(
            "CUSTOM_RESOURCE_EDIT_CUSTOM_TITLE");

    /**
     * TITLE1 is a separate catalog key from CUSTOM_RESOURCE_EDIT_CUSTOM_TITLE, so the two can hold
     * different text. CUSTOM_RESOURCE_VIEW_TITLE1 follows the same pattern.
     */
    CustomResourceText CUSTOM_RESOURCE_EDIT_CUSTOM_TITLE1 = new CustomResourceText(
            "CUSTOM_RESOURCE_EDIT_CUSTOM_TITLE1");

    CustomResourceText CUSTOM_RESOURCE_EDIT_CUSTOM_DESC = new CustomResourceText(
            "CUSTOM_RESOURCE_EDIT_CUSTOM_DESC");

    CustomResourceText CUSTOM_RESOURCE_ADD_SUCCESS = new CustomResourceText(
            "CUSTOM_RESOURCE_ADD_SUCCESS");

    CustomResourceText CUSTOM_RESOURCE_UPDATE_SUCCESS = new CustomResourceText(
            "CUSTOM_RESOURCE_UPDATE_SUCCESS");

    CustomResourceText CUSTOM_RESOURCE_ERROR_UNEXPECTED = new CustomResourceText(
            "CUSTOM_RESOURCE_ERROR_UNEXPECTED");

    CustomResourceText CUSTOM_RESOURCE_VIEW_TITLE = new CustomResourceText(
            "CUSTOM_RESOURCE_VIEW_TITLE");

    CustomResourceText CUSTOM_RESOURCE_VIEW_TITLE1 = new CustomResourceText(
            "CUSTOM_RESOURCE_VIEW_TITLE1");

    CustomResourceText CUSTOM_RESOURCE_VIEW_DESC = new CustomResourceText(
            "CUSTOM_RESOURCE_VIEW_DESC");

    CustomResourceText CUSTOM_RESOURCE_CONFIGURATION_TITLE = new CustomResourceText(
            "CUSTOM_RESOURCE_CONFIGURATION_TITLE");

    CustomResourceText CUSTOM_RESOURCE_CONFIGURATION_DESC = new CustomResourceText(
            "CUSTOM_RESOURCE_CONFIGURATION_DESC");

    CustomResourceText CUSTOM_RESOURCE_FILTERS_TITLE = new CustomResourceText(
            "CUSTOM_RESOURCE_FILTERS_TITLE");

    CustomResourceText CUSTOM_RESOURCE_BROWSER_TITLE = new CustomResourceText(
            "CUSTOM_RESOURCE_BROWSER_TITLE");

    CustomResourceText CUSTOM_RESOURCE_BROWSER_DESC = new CustomResourceText(
            "CUSTOM_RESOURCE_BROWSER_DESC");

    /**
     * Unlike every entry above, this is a plain String. It is not looked up in the message
     * catalog, so changing it changes the literal name that the code using it depends on.
     */
    String PARAM_CUSTOM_RESOURCE_BROWSER_FORM = "CustomResourceBrowserForm";

}
