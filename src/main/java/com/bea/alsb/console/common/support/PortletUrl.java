/*
 * Builds links to the business service view page: getServicePortletUrl splits a global resource
 * name into its full name and type id, and getServiceUrl passes them with a return URL to
 * ActionUrl.getPageURL.
 */
package com.bea.alsb.console.common.support;

import com.bea.wli.config.Ref;

import javax.servlet.jsp.PageContext;

/**
 * Helps with action url manipulation
 */

public class PortletUrl {

    public static final String BUSINESS_SERVICE_PAGE_LABEL = "ServConf_Service_ViewBusinessService";
    public static final String BUSINESS_SERVICE_PORTLET_NAME = "ExternalServicesPortlet";
    public static final String PARAM_SERVICE_NAME = "servicename";
    public static final String PARAM_SERVICE_TYPEID = "servicetypeid";
    public static final String SERVICE_COMMAND = "/services/ViewService";

    /**
     * Builds the url of the Business Service portlet
     */
    public static String getServicePortletUrl(PageContext pageContext, String globalName, String returnUrl) {
        String url = null;
        // The global name is parsed once; its full name and type id become the servicename and
        // servicetypeid parameters.
        Ref serviceRef = Ref.parseGlobalName(globalName);
        String serviceName = serviceRef.getFullName();
        url = getServiceUrl(pageContext, serviceName, serviceRef.getTypeId(), returnUrl);
        return url;
    }

    public static String getServiceUrl(PageContext pageContext, String serviceName, String serviceTypeId, String returnUrl) {
        // Names and values are parallel arrays matched by index; "returntourl" is the same
        // parameter ReturnLocation reads back.
        String url = ActionUrl.getPageURL(pageContext, BUSINESS_SERVICE_PAGE_LABEL, BUSINESS_SERVICE_PORTLET_NAME,
            SERVICE_COMMAND, new String[] {PARAM_SERVICE_NAME, PARAM_SERVICE_TYPEID, "returntourl"}, new String[] {serviceName, serviceTypeId, returnUrl});

        return url;
    }

}
