package com.bea.alsb.console.common.support;

import com.bea.netuix.servlets.controls.page.PagePresentationContext;
import com.bea.portlet.PageURL;
import com.bea.struts.adapter.util.rewriter.StrutsURLRewriter;
import com.bea.struts.adapter.util.rewriter.StrutsURLRewriterService;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 *
 * Helper Class to build urls for UIX pagelets
 *
 */
public class ActionUrl {


    /**
     * Both names are public and not final. makePlainPageURL reads SBCONSOLE_PLAIN_PORTAL_NAME at
     * call time, so reassigning it changes plain page URLs.
     */
    public static String SBCONSOLE_PLAIN_PORTAL_NAME = "sbconsoleplain.portal";
    public static String XQUERY_EDITOR_PORTAL_NAME = "xqueryeditor.portal";

    /**
     * Retrieve an url based on given action string.
     *
     * @param pageContext
     * @param aName The action string
     * @return An url string which can be some weird thing.
     * @see CommandId
     * @see CommandId#getCommandIdFromAction(String)
     * @see #getURL(PageContext, CommandId)
     */

    public static String getURL(PageContext pageContext, String aName) {
        return getURL(pageContext, getCommandIdFromAction(aName));
    }


    /**
     * Retrieve an url based on given CommandId.
     *
     * @param pageContext
     * @param actionName The CommandId
     * @return An url string which can be some weird thing.
     */
    public static String getURL(PageContext pageContext, CommandId actionName) {
        // Empty arrays rather than null mean no parameters are added and the length check still
        // passes.
        return getURL(pageContext, actionName, new String[0], new String[0]);
    }

    public static String getURL(PageContext pageContext, CommandId actionName, String paramName, String paramValue) {
        return getURL(pageContext, actionName, new String[]{paramName}, new String[]{paramValue});
    }

    /**
     * Retrieve an url based on given CommandId with 2 paramters
     *
     * @param pageContext
     * @param actionName The CommandId
     * @param paramName1 First url parameter name
     * @param paramValue1 First url parameter value
     * @param paramName2 Second url parameter name
     * @param paramValue2 Second url parameter value
     * @return An url string which can be some weird thing.
     */
    public static String getURL(PageContext pageContext, CommandId actionName, String paramName1, String paramValue1, String paramName2, String paramValue2) {
        return getURL(pageContext, actionName, new String[]{paramName1, paramName2}, new String[]{paramValue1, paramValue2});
    }

    /**
     * Retrieve an url based on given CommandId with 3 paramters
     *
     * @param pageContext
     * @param actionName The CommandId
     * @param paramName1 First url parameter name
     * @param paramValue1 First url parameter value
     * @param paramName2 Second url parameter name
     * @param paramValue2 Second url parameter value
     * @param paramName3 Third url parameter name
     * @param paramValue3 Third url parameter value
     * @return An url string which can be some weird thing.
     */
    public static String getURL(PageContext pageContext, CommandId actionName, String paramName1, String paramValue1, String paramName2, String paramValue2, String paramName3, String paramValue3) {
        return getURL(pageContext, actionName, new String[]{paramName1, paramName2, paramName3}, new String[]{paramValue1, paramValue2, paramValue3});
    }

    /**
     * Retrieve an url based on given CommandId with N paramters
     *
     * @param pageContext
     * @param actionName The CommandId
     * @param paramNames The url parameter names
     * @param paramValues The url parameter values
     * @return An url string which can be some weird thing.
     */
    public static String getURL(PageContext pageContext, CommandId actionName, String[] paramNames, String[] paramValues) {
        return makeActionURL(pageContext, actionName, paramNames, paramValues);
    }

    /**
     * Builds an action URL in three steps. It starts from the path and query of the rewritten
     * Struts action, or from the command's own fixed URL. It then adds the current page label, and
     * finally each name/value pair. A pair where either side is null is skipped.
     */
    public final static String makeActionURL(PageContext pageContext, CommandId cmd, String[] parameterNames, String[] parameterValues) {
        String actionURL = null;
        String modulePrefix = null;
        String path = null;

        // The count check only runs when names are given. Null names simply means no parameters.
        if (parameterNames != null && parameterNames.length != parameterValues.length)
            throw new IllegalArgumentException("number of parameters and supplied values do not match");

        //Check to see if the command id uses a JSP rather than an action
        if (cmd.getActionURL() == null){
            boolean isSecure = false;

            // The request scheme picks the rewrite type, so a page served over https gets a secure
            // action URL.
            isSecure = pageContext.getRequest().getScheme().equals("https");

            String urlType = isSecure ? StrutsURLRewriter.ACTION_SECURE : StrutsURLRewriter.ACTION_UNSECURE;
            // keep only the path and query of the generated url
            actionURL = StrutsURLRewriterService.createActionURL(
                    pageContext, cmd.getAction(), urlType);
            actionURL = getRelativeUrl(actionURL);
        }else
            actionURL = cmd.getActionURL();

        // Set the pagelabel
        PagePresentationContext pageCtx = PagePresentationContext.getPagePresentationContext((HttpServletRequest)pageContext.getRequest());
        // A _pageLabel already in the URL is kept, including one inside a fixed action URL.
        // Nothing is added when there is no presentation context.
        if (actionURL.contains("_pageLabel") == false && pageCtx != null){
          String pLable = pageCtx.getLabel();
          // The label "page" is never appended.
          if (pLable != null && pLable.equals("page") == false )
          actionURL = Utils.addParameter(actionURL, "_pageLabel", pageCtx.getLabel());
        }
        // Add the parameters
        if (parameterNames!=null && parameterNames.length > 0) {
            for (int i=0; i<parameterNames.length; i++) {
                if (parameterValues[i] != null && parameterNames[i] != null) {
                    // Names here go through Utils.rewriteName with the page context. The page URL
                    // builders below instead prefix the portlet name directly.
                    String scopedParam = Utils.rewriteName(pageContext, parameterNames[i]);
                    actionURL = Utils.addParameter(actionURL, scopedParam, parameterValues[i]);
                }
            }
        }

        // Return the new URL string
        return actionURL;
    }


    /**
     * Retrieve an url based on given pageLabel and portletName
     * with parameter name and value
     *
     * @param pageContext
     * @param pageLabel
     * @param portletName
     * @param paramName 
     * @param paramValue
     * @return An url string which can be some weird thing.
     */
    public static String getPageURL(PageContext pageContext, String pageLabel, String portletName, String paramName, String paramValue){
        return getPageURL(pageContext,pageLabel, portletName, new String[] {paramName}, new String[] {paramValue});
    }

    /**
     * Retrieve an url based on given pageLabel, portletName and action
     * with parameter name and value
     * @param pageContext
     * @param pageLabel
     * @param portletName
     * @param actionOverride
     * @param paramName 
     * @param paramValue
     * @return An url string which can be some weird thing.
     */
    public static String getPageURL(PageContext pageContext, String pageLabel, String portletName, String actionOverride, String paramName, String paramValue){
        return getPageURL(pageContext,pageLabel, portletName, actionOverride, new String[] {paramName}, new String[] {paramValue});
    }

    /**
     * Retrieve an url based on given pageLabel, portletName and action
     * @param request
     * @param pageLabel
     * @param portletName
     * @param actionOverride
     * @return An url string which can be some weird thing.
     */
    public static String getPageURL(HttpServletRequest request,
        String pageLabel, String portletName, String actionOverride){
        return getPageURL(
            request,pageLabel, portletName, actionOverride,
            new String[0], new String[0]);
    }

    /**
     * Retrieve an url based on given pageLabel, portletName and action
     * with parameter name and value
     *
     * @param request
     * @param pageLabel
     * @param portletName
     * @param actionOverride
     * @param paramName
     * @param paramValue
     * @return An url string which can be some weird thing.
     * @see HttpServletRequest
     */
    public static String getPageURL(HttpServletRequest request,
        String pageLabel, String portletName, String actionOverride,
        String paramName, String paramValue){
        return getPageURL(
            request, pageLabel, portletName,
            actionOverride, new String[] {paramName}, new String[] {paramValue});
    }

    /**
     * Retrieve an url based on given pageLabel, portletName and action
     * with parameter name and value
     * @param request
     * @param response
     * @param pageLabel
     * @param portletName
     * @param actionOverride
     * @param paramName 
     * @param paramValue
     * @return An url string which can be some weird thing.
     */
    public static String getPageURL(
        HttpServletRequest request, HttpServletResponse response,
        String pageLabel, String portletName, String actionOverride,
        String paramName, String paramValue){
        return getPageURL(
            request, response, pageLabel, portletName,
            actionOverride, new String[] {paramName}, new String[] {paramValue});
    }


    /**
     * Retrieve an url based on given pageLabel, portletName and action
     * with parameter names and values
     *
     * @param pageContext
     * @param pageLabel
     * @param portletName
     * @param actionOverride
     * @param paramNames
     * @param paramValues
     * @return An url string which can be some weird thing.
     */
    public static String getPageURL(PageContext pageContext, String pageLabel, String portletName, String actionOverride, String[] paramNames, String[] paramValues){
        String url= ActionUrl.makePageURL(pageContext,pageLabel, portletName, paramNames, paramValues);
        // This assumes url already has a query string. With portletName "p" and actionOverride "a"
        // it appends "&p_actionOverride=a&_windowLabel=p".
        return  url+"&"+portletName+"_actionOverride"+"="+actionOverride+"&_windowLabel="+portletName;

    }

    /**
     * Retrieve an url based on given request, response,
     * pageLabel, portletName and action
     * with parameter names and values
     *
     * @param request
     * @param response
     * @param pageLabel
     * @param portletName
     * @param actionOverride
     * @param paramNames
     * @param paramValues
     * @return An url string which can be some weird thing.
     * @see HttpServletRequest
     * @see HttpServletResponse
     */
    public static String getPageURL(HttpServletRequest request, HttpServletResponse response,
        String pageLabel, String portletName, String actionOverride, String[] paramNames, String[] paramValues){
        // No label is passed, so the prefix targets the current page. The label is then added as a
        // "&_pageLabel=" parameter by makePageURL.
        String urlPrefix= ActionUrl.createPageURL(request, response);
        String url= ActionUrl.makePageURL(urlPrefix, pageLabel, 
            portletName, paramNames, paramValues);
        return  url+"&"+portletName+"_actionOverride"+"="+actionOverride+"&_windowLabel="+portletName;
    }

    /**
     * Retrieve an url based on given request,
     * pageLabel, portletName and action
     * with parameter names and values
     *
     * @param request
     * @param pageLabel
     * @param portletName
     * @param actionOverride
     * @param paramNames
     * @param paramValues
     * @return An url string which can be some weird thing.
     * @see HttpServletRequest
     */
    public static String getPageURL(HttpServletRequest request,
        String pageLabel, String portletName, String actionOverride,
        String[] paramNames, String[] paramValues){
        String url = makePageURL(request, pageLabel,portletName, paramNames, paramValues);
        return  url+"&"+portletName+"_actionOverride"+"="+actionOverride+"&_windowLabel="+portletName;
    }

    /**
     * Retrieve an url based on given page context, pageLabel and
     * portletName, with parameter names and values
     *
     * @param pageContext
     * @param pageLabel
     * @param portletName
     * @param paramNames
     * @param paramValues
     * @return An url string which can be some weird thing.
     */
    public static String getPageURL(PageContext pageContext, String pageLabel, String portletName, String[] paramNames, String[] paramValues){
        return ActionUrl.makePageURL(pageContext,pageLabel, portletName, paramNames, paramValues);
    }

    /**
     * Retrieve a url used to launch a plain portal page based on given pageLabel 
     * and portletName with parameter names and values
     *
     * @param request
     * @param pageLabel
     * @param portletName
     * @param paramNames
     * @param paramValues
     * @return An url string which can be some weird thing.
     * @see HttpServletRequest
     */
    public static String getPlainPageURL(HttpServletRequest request, String pageLabel, String portletName, String[] paramNames, String[] paramValues){
        return ActionUrl.makePlainPageURL(request,pageLabel, portletName, paramNames, paramValues);
    }

    /**
     * Retrieve an url used to launch a plain portal page based on given pageLabel, portletName and action
     *
     * @param request
     * @param pageLabel
     * @param portletName
     * @param actionOverride
     * @return An url string which can be some weird thing.
     * @see HttpServletRequest
     */
    public static String getPlainPageURL(HttpServletRequest request,
        String pageLabel, String portletName, String actionOverride){
        String url = makePlainPageURL(request, pageLabel,portletName, 
            null, null);
        return  url+"&"+portletName+"_actionOverride"+"="+
            actionOverride+"&_windowLabel="+portletName;
    }


    /**
     * Retrieve an url used to launch a plain portal page based on given pageLabel, portletName and action
     * with parameter names and values
     *
     * @param request
     * @param pageLabel
     * @param portletName
     * @param actionOverride
     * @param paramNames
     * @param paramValues
     * @return An url string which can be some weird thing.
     * @see HttpServletRequest
     */
    public static String getPlainPageURL(HttpServletRequest request,
        String pageLabel, String portletName, String actionOverride,
        String[] paramNames, String[] paramValues){
        String url = makePlainPageURL(request, pageLabel,portletName, paramNames, paramValues);
        return  url+"&"+portletName+"_actionOverride"+"="+actionOverride+"&_windowLabel="+portletName;
    }

    /**
     * Retrieve an url based on given pageLabel and portletName for the Xquery Editor
     *
     * @param request
     * @param pageLabel
     * @param portletName
     * @param paramNames
     * @param paramValues
     * @return An url string which can be some weird thing.
     * @see HttpServletRequest
     */
    public static String getXQPageURL(HttpServletRequest request, String pageLabel, String portletName, String[] paramNames, String[] paramValues){
        return ActionUrl.makeXQPageURL(request,pageLabel, portletName, paramNames, paramValues);
    }

    /**
     * Retrieve an url based on given pageLabel, portletName and action for the Xquery Editor
     *
     * @param request
     * @param pageLabel
     * @param portletName
     * @param actionOverride
     * @param paramNames
     * @param paramValues
     * @return An url string which can be some weird thing.
     * @see HttpServletRequest
     */
    public static String getXQPageURL(HttpServletRequest request,
        String pageLabel, String portletName, String actionOverride,
        String[] paramNames, String[] paramValues){
        String url = makeXQPageURL(request, pageLabel,portletName, paramNames, paramValues);
        return  url+"&"+portletName+"_actionOverride"+"="+
            actionOverride+"&_windowLabel="+portletName;
    }

    public final static String makePageURL(PageContext pageContext, String pageLabel, String portletName, String[] parameterNames, String[] parameterValues){
        HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
        HttpServletResponse resp = (HttpServletResponse)pageContext.getResponse();
        String urlPrefix= ActionUrl.createPageURL(req, resp, pageLabel);
        // The label already went into the PageURL above, so null is passed here to avoid a second
        // _pageLabel parameter.
        return makePageURL(urlPrefix, null, portletName, parameterNames, parameterValues);
    }


    public final static String makePageURL(HttpServletRequest req, String pageLabel, String portletName, String[] parameterNames, String[] parameterValues)
    {
        // This is the main console portal. The plain and XQuery variants below differ only in this
        // name.
        String portalName = "sbconsole.portal";
        return makePageURL(req, portalName, pageLabel, portletName, parameterNames, parameterValues);
    }

    public final static String makePlainPageURL(HttpServletRequest req, String pageLabel, String portletName, String[] parameterNames, String[] parameterValues)
    {
        String portalName = SBCONSOLE_PLAIN_PORTAL_NAME;
        return makePageURL(req, portalName, pageLabel, portletName, parameterNames, parameterValues);
    }

    public final static String makeXQPageURL(HttpServletRequest req, String pageLabel, String portletName, String[] parameterNames, String[] parameterValues)
    {
        // This is the same string as XQUERY_EDITOR_PORTAL_NAME, but written as a literal.
        // Reassigning that field does not change editor URLs.
        String portalName = "xqueryeditor.portal";
        return makePageURL(req, portalName, pageLabel, portletName, parameterNames, parameterValues);
    }

    /**
     * Adds the actionOverride and _windowLabel parameters after all others, both keyed by the
     * portlet name.
     */
    public final static String makePageURL(HttpServletRequest req, String portalName, String pageLabel, String portletName, String actionOverride, String[] parameterNames, String[] parameterValues)
    {

        String url = makePageURL(req, portalName, pageLabel, portletName, parameterNames, parameterValues);
         url += "&"+portletName+"_actionOverride"+"="+actionOverride;
        url +=  "&_windowLabel="+portletName;
        return url;
    }

    /**
     * Builds a URL relative to the host from the context path and portal file. For example,
     * context "/sbconsole", portal "sbconsole.portal" and label "Main" give
     * "/sbconsole/sbconsole.portal?_nfpb=true&_pageLabel=Main". With portletName "p", the pair
     * ("Id","7") is then added through Utils.addParameter as parameter "pId".
     */
    public final static String makePageURL(HttpServletRequest req, String portalName, String pageLabel, String portletName, String[] parameterNames, String[] parameterValues)
    {
        String pageURL = null;

        if (parameterNames != null && parameterNames.length != parameterValues.length)
            throw new IllegalArgumentException("number of parameters and supplied values do not match");

        // Get the necessary info
        StringBuffer tempUrl = new StringBuffer();
        tempUrl.append(req.getContextPath());
        tempUrl.append("/");
        tempUrl.append(portalName);
        tempUrl.append("?_nfpb=true&_pageLabel=");
        tempUrl.append(pageLabel);

        pageURL = tempUrl.toString();

        // Add the parameters
        if (parameterNames!=null && parameterNames.length > 0) {
            for (int i=0; i<parameterNames.length; i++) {
                if (parameterValues[i] != null && parameterNames[i] != null) {
                    // Page parameters are scoped by plain concatenation: portletName "p" and name
                    // "Id" give "pId".
                    String scopedParam =  portletName + parameterNames[i];
                    pageURL = Utils.addParameter(pageURL, scopedParam, parameterValues[i]);
                }
            }
        }

        // Return the new URL string
        return pageURL;
    }

    /**
     * Builds a page url from the given url prefix, adding the page label
     * when one is given and the portlet-scoped parameters.
     * @param urlPrefix
     * @param pageLabel
     * @param portletName
     * @param parameterNames
     * @param parameterValues
     * @return the page url
     */
    public final static String makePageURL(String urlPrefix, String pageLabel, String portletName, String[] parameterNames, String[] parameterValues)
    {
        String pageURL = null;

        if (parameterNames != null && parameterNames.length != parameterValues.length)
            throw new IllegalArgumentException("number of parameters and supplied values do not match");

        // Get the necessary info
        StringBuffer tempUrl = new StringBuffer();
        tempUrl.append(urlPrefix);
        // The prefix must already contain a query string, because the label is appended with "&"
        // rather than "?".
        if(pageLabel!=null){
	        tempUrl.append("&_pageLabel=");
	        tempUrl.append(pageLabel);
        }

        pageURL = tempUrl.toString();

        // Add the parameters
        if (parameterNames!=null && parameterNames.length > 0) {
            for (int i=0; i<parameterNames.length; i++) {
                if (parameterValues[i] != null && parameterNames[i] != null) {
                    String scopedParam =  portletName + parameterNames[i];
                    pageURL = Utils.addParameter(pageURL, scopedParam, parameterValues[i]);
                }
            }
        }

        // Return the new URL string
        return pageURL;
    }

    /**
     * Used to determine if a command is currently enabled.
     *
     * @param request HTTP request
     * @param command CommandId
     * @return Always return true.
     */
    public static boolean isCommandEnabled(HttpServletRequest request, CommandId command)
    {
        // Returns true for every command and request; neither argument is read.
        return true;
    }

    /**
     * Identifies the unique CommandId for a request action.
     *
     * @param action String
     * @return CommandId
     */
    public static CommandId getCommandIdFromAction(String action)
    {
        return CommandId.getCommandIdFromAction(action);
    }


    /**
     * A missing parameter reaches parseInt as null, which throws NumberFormatException. So absent,
     * empty and non-numeric values all give 0, as does a null or empty paramId.
     */
    protected int intValue( HttpServletRequest request, String paramId )
    {
	if ( paramId==null || paramId.length()==0 ) return 0;
	try
	{
	    return Integer.parseInt( request.getParameter(paramId) );
	}
	catch ( NumberFormatException nfe )
	{
	    return 0;
	}
    }

    /**
     * Same rules as the method above, but every failure falls back to defvalue.
     */
    protected int intValue( HttpServletRequest request, String paramId, int defvalue )
    {
	if ( paramId==null || paramId.length()==0 ) return defvalue;
	try
	{
	    return Integer.parseInt( request.getParameter(paramId) );
	}
	catch ( NumberFormatException nfe )
	{
	    return defvalue;
	}
    }

    protected String strValue( HttpServletRequest request, String paramId )
    {
	if ( paramId==null || paramId.length()==0 ) return null;
	return request.getParameter(paramId);
    }

    /**
     * Falls back to defvalue both for an empty id and for an absent parameter. An empty-string
     * value is returned as is.
     */
    protected String strValue( HttpServletRequest request, String paramId, String defvalue )
    {
	if ( paramId==null || paramId.length()==0 ) return defvalue;
	String s = request.getParameter(paramId);
	return s==null ? defvalue : s;
    }

    protected boolean boolValue( HttpServletRequest request, String paramId )
    {
	if ( paramId==null || paramId.length()==0 ) return false;
	// Boolean.valueOf is true only for "true" in any letter case. An absent parameter or any other
	// value gives false.
	return Boolean.valueOf(request.getParameter(paramId)).booleanValue();
    }

    protected short shortValue( HttpServletRequest request, String paramId )
    {
	if ( paramId==null || paramId.length()==0 ) return 0;
	try
	{
	    // Values outside -32768..32767 also throw NumberFormatException and give 0.
	    return Short.parseShort(request.getParameter(paramId));
	}
	catch ( NumberFormatException nfe )
	{
	    return 0;
	}
    }

    public static String getBrowserPageURL(PageContext pageContext, String pageLabel){
        // With null arrays no parameters are added, and portletName is never used.
        return makeBrowserPageURL(pageContext, pageLabel, null, null, null);
    }

    public static String getBrowserPageURL(PageContext pageContext, String pageLabel, String portletName, String paramName, String paramValue){
        return getBrowserPageURL(pageContext,pageLabel, portletName,  new String[] {paramName}, new String[] {paramValue});
    }

    public static String getBrowserPageURL(PageContext pageContext, String pageLabel, String portletName, String[] paramNames, String[] paramValues){
        return ActionUrl.makeBrowserPageURL(pageContext,pageLabel, portletName, paramNames, paramValues);
    }
    public static String getBrowserPageURL(PageContext pageContext, String pageLabel,
        String portletName, String actionOverride, String paramName, String paramValue){
        return getBrowserPageURL(pageContext,pageLabel, portletName, actionOverride, new String[] {paramName}, new String[] {paramValue});
    }
    public static String getBrowserPageURL(PageContext pageContext, String pageLabel,
        String portletName, String actionOverride, String[] paramNames, String[] paramValues){
        String url= ActionUrl.makeBrowserPageURL(pageContext,pageLabel, portletName, paramNames, paramValues);
        return  url+"&"+portletName+"_actionOverride"+"="+actionOverride+"&_windowLabel="+portletName;

    }
    /**
     * Same URL shape as makePageURL(req, portalName, ...), but always on the fixed browser portal
     * file.
     */
    public final static String makeBrowserPageURL(PageContext pageContext,
        String pageLabel, String portletName, String[] parameterNames, String[] parameterValues){
        String pageURL = null;
        String modulePrefix = null;
        String path = null;

        if (parameterNames != null && parameterNames.length != parameterValues.length)
            throw new IllegalArgumentException("number of parameters and supplied values do not match");

        // Get the necessary info
        StringBuffer tempUrl = new StringBuffer();
        HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
        tempUrl.append(req.getContextPath());
        tempUrl.append("/");
        tempUrl.append("sbconsolebrowser.portal");
        tempUrl.append("?_nfpb=true&_pageLabel=");
        tempUrl.append(pageLabel);

        pageURL = tempUrl.toString();
        // Add the parameters
        if (parameterNames!=null && parameterNames.length > 0) {
            for (int i=0; i<parameterNames.length; i++) {
                if (parameterValues[i] != null && parameterNames[i] != null) {
                    String scopedParam =  portletName + parameterNames[i];
                    pageURL = Utils.addParameter(pageURL, scopedParam, parameterValues[i]);
                }
            }
        }
        // Return the new URL string
        return pageURL;
    }

    public final static String createPageURL(HttpServletRequest request, HttpServletResponse response, String pageLabel){
        // Without a label, PageURL targets the current page.
        PageURL pageURL = (pageLabel != null) ?
                PageURL.createPageURL(request, response, pageLabel):
                PageURL.createPageURL(request, response);

        String fullUrl = pageURL.toString();
        return getRelativeUrl(fullUrl);
    }

    public final static String createPageURL(HttpServletRequest request, HttpServletResponse response){
        return createPageURL(request, response, null);
    }

    public final static String getRelativeUrl(String fullUrl){
        String relativeUrl = null;
        try {
            URL url = new URL(fullUrl);

            relativeUrl = url.getFile();
        } catch (MalformedURLException e) {
            Utils.logConsoleException(e.getMessage(), e);
        }
        return relativeUrl;
    }

    /**
     * Same as getPageURL(request, pageLabel, portletName, actionOverride, paramNames, paramValues),
     * but on the desktop of the access-control policy editor (acl_editor.portal).
     */
    public static String getACLPageURL(HttpServletRequest request, String pageLabel, String portletName,
            String actionOverride, String[] paramNames, String[] paramValues) {
        return makePageURL(request, "acl_editor.portal", pageLabel,
                portletName, actionOverride, paramNames, paramValues);
    }

}
