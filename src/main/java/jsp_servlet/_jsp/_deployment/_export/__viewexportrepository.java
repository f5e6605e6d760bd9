/*
 * Renders the export-repository page as a servlet. Each request first builds the list of export
 * items: it takes them from the session attribute "exportInfo", or, when that attribute is absent,
 * loads them from the config MBean's ExportInfo. A load failure becomes an error status message,
 * and a non-empty list in a user session becomes a warning. The page then writes fixed byte blocks
 * between a run of custom tags: page start, task header, a form holding the import/export table, a
 * new-row element, an action button, hidden fields, and page end. Any tag that returns SKIP_PAGE
 * ends the request at once, and any throwable is passed to the page context's exception handling.
 */
package jsp_servlet._jsp._deployment._export;

import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.deployment.Actions;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.deployment.ImportExportHelper;
import com.bea.alsb.console.deployment.ImportExportInfo;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.taglibs.sysadmin.ImportExportTag;
import com.bea.wli.config.importexport.ExportInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Page servlet class; the container calls _jspService for each request and _isStale to check
 * whether the page's source resources have changed.
 */
public final class __viewexportrepository
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Walks from the given tag up through its parents, calling preDestroy on each one and release
     * on classic Tag instances, so a whole nested chain is torn down from a single starting tag. A
     * null start does nothing.
     */
    private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
        for (; t != null; ) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);

            if (t instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;

                // The parent is read before release is called, so the walk does not depend on the
                // tag's state after it is released.
                t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
                try {
                    // Exceptions from release are swallowed so the remaining ancestors are still
                    // processed.
                    tmp.release();
                } catch (Exception e) {
                    // Error releasing tag
                }
            } else {
                // Any JspTag that is not a classic Tag is cast to SimpleTag; such tags are walked
                // through but never released.
                t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
            }
        }
    }

    public boolean _isStale() {
        // Casts the servlet context to a StaleChecker, so this only works in a container whose
        // context implements that interface.
        boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Checks the page source and the included additional-messages fragment, returning true as soon
     * as either is reported stale; a change to the included file alone is therefore enough.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if (checker.isResourceStale("/jsp/deployment/export/ViewExportRepository.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) return true;
        if (checker.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000L, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }

    /**
     * Set to false by getBytes when UTF-8 encoding fails, and passed to the writer in
     * setInitCharacterEncoding together with the encoding name.
     */
    private static boolean encodedBytesOk = true;

    private static final String ORIGINAL_ENCODING = "UTF-8".intern();

    private static final String text0 = "\n\n";

    /**
     * Encodes a fixed block as UTF-8, returning null and clearing encodedBytesOk if the encoding
     * is unsupported.
     */
    private static byte[] getBytes(String block) {
        byte[] b = null;
        try {
            b = block.getBytes(__viewexportrepository.ORIGINAL_ENCODING);
        } catch (java.io.UnsupportedEncodingException u) {
            encodedBytesOk = false;
        }
        return b;
    }

    /**
     * Each fixed text block is kept both as a String and as its pre-encoded bytes, and every write
     * call passes the two forms together.
     */
    private static final byte[] text0Bytes = __viewexportrepository.getBytes("\n\n");

    private static final String text1 = "\n";

    private static final byte[] text1Bytes = __viewexportrepository.getBytes("\n");

    /**
     * text2 to text4 form a script defining exportJar: it sets the hidden popupInProgress field to
     * "true", opens a popup with the callback URL, then submits the named form. The field name and
     * URL are printed between these blocks.
     */
    private static final String text2 = "\n<script>\nfunction exportJar(formName) {\n  document.forms[formName].elements['";

    private static final byte[] text2Bytes = __viewexportrepository.getBytes("\n<script>\nfunction exportJar(formName) {\n  document.forms[formName].elements['");

    private static final String text3 = "'].value = \"true\";\n  openPopup('true', '";

    private static final byte[] text3Bytes = __viewexportrepository.getBytes("'].value = \"true\";\n  openPopup('true', '");

    private static final String text4 = "');\n  document.forms[formName].submit();\n}\n\n</script>\n\n";

    private static final byte[] text4Bytes = __viewexportrepository.getBytes("');\n  document.forms[formName].submit();\n}\n\n</script>\n\n");

    private static final String text5 = "\n\n    ";

    private static final byte[] text5Bytes = __viewexportrepository.getBytes("\n\n    ");

    private static final String text6 = "\n            <td>\n            ";

    private static final byte[] text6Bytes = __viewexportrepository.getBytes("\n            <td>\n            ");

    private static final String text7 = "\n\n            </td>\n            ";

    private static final byte[] text7Bytes = __viewexportrepository.getBytes("\n\n            </td>\n            ");

    private static final String text8 = "\n\n                        ";

    private static final byte[] text8Bytes = __viewexportrepository.getBytes("\n\n                        ");

    /**
     * text9 to text13 build the hidden inputs; text10 is reused between every name attribute and
     * its id attribute.
     */
    private static final String text9 = "\n\n\n                    <input type=\"hidden\" name=\"";

    private static final byte[] text9Bytes = __viewexportrepository.getBytes("\n\n\n                    <input type=\"hidden\" name=\"");

    private static final String text10 = "\" id=\"";

    private static final byte[] text10Bytes = __viewexportrepository.getBytes("\" id=\"");

    private static final String text11 = "\" />\n                    <input type=\"hidden\" name=\"";

    private static final byte[] text11Bytes = __viewexportrepository.getBytes("\" />\n                    <input type=\"hidden\" name=\"");

    private static final String text12 = "\"/>\n\n                    <input type=\"hidden\" name=\"";

    private static final byte[] text12Bytes = __viewexportrepository.getBytes("\"/>\n\n                    <input type=\"hidden\" name=\"");

    private static final String text13 = "\" />\n\n        ";

    private static final byte[] text13Bytes = __viewexportrepository.getBytes("\" />\n\n        ");

    /**
     * text14 to text19 form the status-message script; each message is printed between text17 and
     * text18, inside a single-quoted string.
     */
    private static final String text14 = "<script type=\"text/javascript\">\n    var divId = '";

    private static final byte[] text14Bytes = __viewexportrepository.getBytes("<script type=\"text/javascript\">\n    var divId = '");

    private static final String text15 = "';\n    var tableId = '";

    private static final byte[] text15Bytes = __viewexportrepository.getBytes("';\n    var tableId = '");

    private static final String text16 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";

    private static final byte[] text16Bytes = __viewexportrepository.getBytes("';\n    var additionalMessages = new Array();\n    var index = 0;\n    ");

    private static final String text17 = "\n                additionalMessages[index++] = '";

    private static final byte[] text17Bytes = __viewexportrepository.getBytes("\n                additionalMessages[index++] = '");

    private static final String text18 = "';\n    ";

    private static final byte[] text18Bytes = __viewexportrepository.getBytes("';\n    ");

    private static final String text19 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";

    private static final byte[] text19Bytes = __viewexportrepository.getBytes("\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n");

    private static final String text20 = "\n\n\n    ";

    private static final byte[] text20Bytes = __viewexportrepository.getBytes("\n\n\n    ");

    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper =
        weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

    public void _jspService(javax.servlet.http.HttpServletRequest request,
	  javax.servlet.http.HttpServletResponse response)
	throws java.io.IOException, javax.servlet.ServletException {
        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        javax.servlet.jsp.tagext.JspTag __activeTag = null;
        javax.servlet.jsp.PageContext pageContext = null;
        java.lang.Object page = this;
        javax.servlet.jsp.JspWriter out = null;
        weblogic.servlet.jsp.ByteWriter __byteOut = null;
        // Arguments give the error page that handlePageException forwards to, require a session,
        // and set an 8192-byte output buffer with autoflush on.
        pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The header declares UTF-8, matching the encoding used for the pre-encoded byte blocks.
        response.setHeader( "Content-Type", "text/html; charset=UTF-8"  );
        out = pageContext.getOut();
        __byteOut = (weblogic.servlet.jsp.ByteWriter) out;
        __byteOut.setInitCharacterEncoding(__viewexportrepository.ORIGINAL_ENCODING, encodedBytesOk);
        // Remembers the base writer so the catch block can pop any body writers the form tag
        // pushed.
        java.lang.Object __oldout = out;
	// getSession(true) creates a session when none exists, so the later attribute lookups always
	// have a session.
	javax.servlet.http.HttpSession session = request.getSession(true);
        try {

            __byteOut.write(text0Bytes, "\n\n");
	    __byteOut.write(text0Bytes, "\n\n");
	    __byteOut.write(text1Bytes, "\n");
	    __byteOut.write(text1Bytes, "\n");
	    __byteOut.write(text1Bytes, "\n");
	    __byteOut.write(text0Bytes, "\n\n");

        // statusMsg holds at most one message, either a load error or a warning; statusList
        // receives its HTML for the status script.
        StatusMessage statusMsg = null;
        ArrayList<String> statusList = new ArrayList<String>();
        String statusMessageHtml = null;

        // The default is an empty item list with false, so the import/export tag gets a non-null
        // info object even when loading fails.
        ImportExportInfo consoleInfo  = 
            new ImportExportInfo(new ArrayList(), false);
        Collection<ImportExportHelper.ConsoleProjectItemInfo> items = 
            new ArrayList<ImportExportHelper.ConsoleProjectItemInfo>();

        // A stored "exportInfo" takes priority, so items already chosen in the session are shown
        // instead of a fresh load.
        if (session.getAttribute("exportInfo") == null) {
                    // No export info in the session yet: load it from the config MBean
            try 
            {
                 // Any exception from the MBean lookup or item conversion leaves items as the
                 // empty list and consoleInfo unchanged, and records an error message built from
                 // e.toString().
                 ExportInfo einfo = JMXHelper.getConfigMBean(null, request).getExportInfo();
                 items = ImportExportHelper.getConsoleExportProjectItemInfo(request, einfo);
                 consoleInfo.setItems( items );
        } catch (Exception e){
                 statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, 
                        DeploymentText.EXPORT_STATUS_EXCEPTION.get(request, e.toString()));
        }
        }
        else
        {
            // Items come straight from the stored info and may be null; later checks test for null
            // before using the size.
            consoleInfo = (ImportExportInfo) session.getAttribute("exportInfo");
            items = consoleInfo.getItems();
        }
        
            // A warning is added only when a current-user session exists, no error was recorded,
            // and there is at least one item. For example, three stored items with no error give a
            // warning, while a load error keeps only the error.
            if ( JMXHelper.getSessionForCurrentUser() != null )
            {
                if ( statusMsg == null )
                {
                    if ( items != null && items.size() > 0 )
                        statusMsg = new StatusMessage(StatusMessage.StatusCode.Warning,
                                                DeploymentText.WARNING_EXPORT_IN_SESSION.get(request));
                }
            }

            // The single message is turned into HTML once and queued for the script near the end
            // of the page.
            if (statusMsg != null) {
                statusMessageHtml = Utils.makeStatusMessageHtml( request, statusMsg );
                statusList.add (statusMessageHtml);
            }

            
                // Builds the popup callback address from the context path; a context path of
                // "/app" gives "/app/ModalPopupCallbackServlet", and the root context gives
                // "/ModalPopupCallbackServlet".
                String callBackUrl = new StringBuilder(String.valueOf(request.getContextPath())).append("/ModalPopupCallbackServlet").toString();
                // Calls exportJar with "theform", which must match the form name set on the form
                // tag and passed to the import/export tag.
                String submitExport = "JavaScript:exportJar('theform')";
            
            

                __byteOut.write(text0Bytes, "\n\n");

                // Each tag follows the same sequence: create and inject, set page context and
                // parent, set attributes, then doStartTag and doEndTag. On SKIP_PAGE the tag chain
                // is released and the request ends; otherwise __activeTag goes back to the parent
                // and the tag is released.
                PageStart pageStartTag = null;
                int __result18 = 0;
                if (pageStartTag == null) {
                    pageStartTag = new com.bea.alsb.console.common.taglibs.core.PageStart();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStartTag);
                }

                pageStartTag.setPageContext(pageContext);
                pageStartTag.setParent(null);
                pageStartTag.setBrowserTitle(com.bea.alsb.console.deployment.DeploymentText.VIEW_EXPORT_REPS_TITLE);
                pageStartTag.setBrowserSubTitle(com.bea.alsb.console.deployment.DeploymentText.IMPORT_EXPORT_RESOURCE_SUMMARY);
                pageStartTag.setJspId(
                        "Deployment_Export_ViewExportRepository"
                           );

                __activeTag = pageStartTag;
                __result18 = pageStartTag.doStartTag();

                // __activeTag always names the innermost running tag, so the catch block knows
                // where to start releasing.
                if (pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                __activeTag = null;
                _releaseTags(pageContext, pageStartTag);
                return;
                } else {
                __activeTag = pageStartTag.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
                pageStartTag.release();
                }
	    __byteOut.write(text2Bytes, "\n<script>\nfunction exportJar(formName) {\n  document.forms[formName].elements['");
	    // rewriteName produces the field name; the hidden input written later uses the same call,
	    // so the script and the input refer to the same element.
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"popupInProgress")));
	    __byteOut.write(text3Bytes, "'].value = \"true\";\n  openPopup('true', '");
	    out.print(String.valueOf(callBackUrl));
	    __byteOut.write(text4Bytes, "');\n  document.forms[formName].submit();\n}\n\n</script>\n\n");

                TaskPageHeader taskPageHeaderTag = null;
                int __result20 = 0;
                if (taskPageHeaderTag == null) {
                    taskPageHeaderTag = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskPageHeaderTag);
                }

                taskPageHeaderTag.setPageContext(pageContext);
                taskPageHeaderTag.setParent(null);
                taskPageHeaderTag.setIcon(Icon.ICON_EXPORT);
                taskPageHeaderTag.setTitle(com.bea.alsb.console.deployment.DeploymentText.VIEW_EXPORT_REPS_TITLE);
                taskPageHeaderTag.setDescription(com.bea.alsb.console.deployment.DeploymentText.VIEW_EXPORT_REPS_DESCRIPTION);
                
                
                // The class attribute is passed through convertType to String, under the attribute
                // name "class".
                taskPageHeaderTag.setClass((java.lang.String) 
                   weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                   
                                        
                                        "taskPageHeader_no_bottom_border"
                            
                                   , java.lang.String.class, "class"));

                __activeTag = taskPageHeaderTag;
                __result20 = taskPageHeaderTag.doStartTag();

                if (taskPageHeaderTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                __activeTag = null;
                _releaseTags(pageContext, taskPageHeaderTag);
                return;
                } else {
                __activeTag = taskPageHeaderTag.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskPageHeaderTag);
                taskPageHeaderTag.release();
                }
	    __byteOut.write(text5Bytes, "\n\n    ");

            SimpleFormTag simpleFormTag = null;
            int __result21 = 0;

            if (simpleFormTag == null) {
                simpleFormTag = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormTag);
            }

            simpleFormTag.setPageContext(pageContext);
            simpleFormTag.setParent(null);
            
            
            // The form posts to UPDATE_EXPORT_ACTION, the same command given to the action button.
            simpleFormTag.setAction(
                                
                                com.bea.alsb.console.deployment.Actions.UPDATE_EXPORT_ACTION
                            
                           );
            simpleFormTag.setWidth((java.lang.String) 
                   weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                   
                                        "100%"
                            
                                   , java.lang.String.class, "width"));
                        // This name must match the argument in submitExport and the form name
                        // given to the import/export tag.
                        simpleFormTag.setName("theform");
                __activeTag = simpleFormTag;
                __result21 = simpleFormTag.doStartTag();
                    // With SKIP_BODY the whole body is skipped, including the table, button,
                    // hidden fields and status script. With EVAL_BODY_BUFFERED a body writer is
                    // pushed, and __byteOut is re-pointed so that all later writes go into the
                    // buffered body.
                    if ( __result21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                         try {
                         if (__result21 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                             out = pageContext.pushBody();
                                 __byteOut = (weblogic.servlet.jsp.ByteWriter) out;
                             simpleFormTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            simpleFormTag.doInitBody();
                        }
                        // The body is written again for as long as doAfterBody returns
                        // EVAL_BODY_BUFFERED, so each pass repeats every field and the status
                        // script.
                        do {
                    
	    __byteOut.write(text6Bytes, "\n            <td>\n            ");

                ImportExportTag importExportTag = null;
                int __result22 = 0;
                if (importExportTag == null) {
                    importExportTag = new com.bea.alsb.console.taglibs.sysadmin.ImportExportTag();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, importExportTag);
                }

                importExportTag.setPageContext(pageContext);
                // The form is set as parent so the nested tag can reach its enclosing form.
                importExportTag.setParent(simpleFormTag);
                importExportTag.setAction("export"
                           );
                
                
                // consoleInfo is either the session copy, the freshly loaded info, or the empty
                // default left after a failed load.
                importExportTag.setInfo(consoleInfo
                           );
                importExportTag.setFormName("theform"
                           );

                __activeTag = importExportTag;
                __result22 = importExportTag.doStartTag();

                if (importExportTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                __activeTag = null;
                _releaseTags(pageContext, importExportTag);
                return;
                } else {
                __activeTag = importExportTag.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, importExportTag);
                importExportTag.release();
                }
	    __byteOut.write(text7Bytes, "\n\n            </td>\n            ");

            // newRowTag returns true when its tag asks to skip the page, and the request then ends
            // immediately.
            if (newRowTag(request, response, pageContext, __activeTag, simpleFormTag)) return;
	    __byteOut.write(text8Bytes, "\n\n                        ");

                ActionButton actionButtonTag = null;
                int __result24 = 0;
                if (actionButtonTag == null) {
                    actionButtonTag = new com.bea.alsb.console.common.taglibs.form.ActionButton();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, actionButtonTag);
                }

                actionButtonTag.setPageContext(pageContext);
                actionButtonTag.setParent(simpleFormTag);
                actionButtonTag.setLabel(DeploymentText.LABEL_GET_JAR_FILE);
                actionButtonTag.setAction(
			    submitExport);

                // The button is disabled when there are no items to export; for example, after a
                // load error the list is empty, so it is disabled.
                actionButtonTag.setDisabled( items == null || items.size() <= 0  );
                actionButtonTag.setCommand(Actions.UPDATE_EXPORT_ACTION);
                __activeTag = actionButtonTag;
                __result24 = actionButtonTag.doStartTag();

                if (actionButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                __activeTag = null;
                _releaseTags(pageContext, actionButtonTag);
                return;
                } else {
                __activeTag = actionButtonTag.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, actionButtonTag);
                actionButtonTag.release();
                }
	    // Each hidden input takes its name from rewriteName and a literal id; the project name
	    // field uses the id "sysadmin.projectname".
	    __byteOut.write(text9Bytes, "\n\n\n                    <input type=\"hidden\" name=\"");
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"projectname")));
	    __byteOut.write(text10Bytes, "\" id=\"");
	    out.print(String.valueOf("sysadmin.projectname"));
	    __byteOut.write(text11Bytes, "\" />\n                    <input type=\"hidden\" name=\"");
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"popupInProgress")));
	    __byteOut.write(text10Bytes, "\" id=\"");
	    out.print(String.valueOf("popupInProgress"));
	    __byteOut.write(text12Bytes, "\"/>\n\n                    <input type=\"hidden\" name=\"");
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"exportWhat")));
	    __byteOut.write(text10Bytes, "\" id=\"");
	    out.print(String.valueOf("exportWhat"));
	    __byteOut.write(text11Bytes, "\" />\n                    <input type=\"hidden\" name=\"");
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"ref")));
	    __byteOut.write(text10Bytes, "\" id=\"");
	    out.print(String.valueOf("ref"));
	    __byteOut.write(text11Bytes, "\" />\n                    <input type=\"hidden\" name=\"");
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"id")));
	    __byteOut.write(text10Bytes, "\" id=\"");
	    out.print(String.valueOf("id"));
	    __byteOut.write(text13Bytes, "\" />\n\n        ");
    
	    __byteOut.write(text14Bytes, "<script type=\"text/javascript\">\n    var divId = '");
	    out.print(String.valueOf("status_message_div"));
	    __byteOut.write(text15Bytes, "';\n    var tableId = '");
	    out.print(String.valueOf("status_messages_table"));
	    __byteOut.write(text16Bytes, "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ");

        // statusList holds zero or one entry here, because only the single statusMsg is ever added
        // to it.
        if (statusList.size() > 0) 
        {
            for (Iterator<String> itr = statusList.iterator(); itr.hasNext(); )
            {
                
                String st_msg = itr.next();
            
	    __byteOut.write(text17Bytes, "\n                additionalMessages[index++] = '");
	    out.print(String.valueOf(st_msg));
	    __byteOut.write(text18Bytes, "';\n    ");

            }
        }
        
	    // The script calls appendStatusMessage only when at least one message was added, so an
	    // empty list writes no message rows.
	    __byteOut.write(text19Bytes, "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n");

	    __byteOut.write(text20Bytes, "\n\n\n    ");
                        } while (simpleFormTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED );
                        } finally {
                             // The body is popped only if it was pushed, so out and __byteOut
                             // point back to the enclosing writer even when the body throws.
                             if (__result21 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                              __byteOut = (weblogic.servlet.jsp.ByteWriter) out;
                        }
                    }
            }
            // doEndTag runs whether or not the body was evaluated.
            if (simpleFormTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                __activeTag = null;
                _releaseTags(pageContext, simpleFormTag);
                return;
            } else {
                __activeTag = simpleFormTag.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag);
                simpleFormTag.release();
            }

	    __byteOut.write(text0Bytes, "\n\n");

            // The page-end tag is top-level, so it gets a null parent; a true result ends the
            // request.
            if (pageEndTag(request, response, pageContext, __activeTag, null)) return;
	    __byteOut.write(text1Bytes, "\n");

            
        } catch (java.lang.Throwable __ee__) {
         do {
        // A SkipPageException breaks out of the single-pass loop, ending the request without error
        // handling.
        if (__ee__ instanceof javax.servlet.jsp.SkipPageException) break;
              while ((out != null) && (out != __oldout)) out = pageContext.popBody();
        // Releases the chain from the innermost tag still active when the throwable occurred.
        _releaseTags(pageContext, __activeTag);
        // Hands the throwable to the page context, which forwards to the error page set up in
        // getPageContext.
        pageContext.handlePageException(__ee__);
        return;
        } while (false); 
        
        
    }
    }
    /**
     * Renders a "newrow" element with an hspace of 20 inside the form and returns true when its
     * tag requests SKIP_PAGE. Assignments to __activeTag here change only the local parameter, not
     * the caller's variable.
     */
    private boolean newRowTag(
            javax.servlet.ServletRequest request, 
            javax.servlet.ServletResponse response,
            javax.servlet.jsp.PageContext pageContext,
            javax.servlet.jsp.tagext.JspTag __activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag simpleFormTag)
        throws java.lang.Throwable {
            // Reads the writer from the page context; inside the form body this is the pushed body
            // content, so the element's output lands inside the form.
            javax.servlet.jsp.JspWriter out = pageContext.getOut();
            weblogic.servlet.jsp.ByteWriter __byteOut = (weblogic.servlet.jsp.ByteWriter) out;
                    Element elementTag = null;
        int __result25 = 0;
        if (elementTag == null) {
            elementTag = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag);
        }

        elementTag.setPageContext(pageContext);
        elementTag.setParent(simpleFormTag);
         
         
        elementTag.setType((java.lang.String) 
                                    weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                   
                                        "newrow"
                            
                                   , java.lang.String.class, "type"));
         
        // The hspace text "20" is converted to an Integer before it is passed to the tag.
        elementTag.setHspace(java.lang.Integer.valueOf(
                                    weblogic.utils.StringUtils.valueOf("20")));
        __activeTag = elementTag;
        __result25 = elementTag.doStartTag();

        if (elementTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, elementTag);
        return true;
        } else {
        __activeTag = elementTag.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag);
        elementTag.release();
        }
         
        
        return false;
    }
    /**
     * Runs the top-level page-end tag with the same lifecycle and returns true on SKIP_PAGE; the
     * parent argument is ignored because setParent gets null.
     */
    private boolean pageEndTag(
            javax.servlet.ServletRequest request, 
            javax.servlet.ServletResponse response,
            javax.servlet.jsp.PageContext pageContext,
            javax.servlet.jsp.tagext.JspTag __activeTag, javax.servlet.jsp.tagext.JspTag parent)
        throws java.lang.Throwable {
            // The form body has been popped by this point, so this is the page's base writer.
            javax.servlet.jsp.JspWriter out = pageContext.getOut();
            weblogic.servlet.jsp.ByteWriter __byteOut = (weblogic.servlet.jsp.ByteWriter) out;
                     PageEnd pageEndTag = null;
        int __result26 = 0;
        if (pageEndTag == null) {
            pageEndTag = new com.bea.alsb.console.common.taglibs.core.PageEnd();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageEndTag);
        }

        pageEndTag.setPageContext(pageContext);
        pageEndTag.setParent(null);
        __activeTag = pageEndTag;
        __result26 = pageEndTag.doStartTag();

        if (pageEndTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, pageEndTag);
        return true;
        } else {
        __activeTag = pageEndTag.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
        pageEndTag.release();
        }
         
        
        return false;
    }
}
