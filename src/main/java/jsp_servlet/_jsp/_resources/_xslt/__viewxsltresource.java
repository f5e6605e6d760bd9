/*
 * Renders the console page that shows one XSLT resource, taken from the session attribute
 * "object", in either a structure view or a read-only text view chosen by the session attribute
 * "isviewtext". _jspService first reads the resource entry, stores its Ref in the session under
 * "resourceref", and gathers parameter names, status messages and, in structure view only,
 * dependencies. It then writes fixed markup from paired String and UTF-8 byte constants between
 * tag handlers nested as layout, table, tabs, form and buttons. The private write helpers each run
 * one row, empty-element or page-end handler and return true when the rest of the page must be
 * skipped. _isStale lets the container ask whether the page or its included fragment has changed.
 */
package jsp_servlet._jsp._resources._xslt;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.service.ServiceLayout;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.resources.model.ResourceDefinitions;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xslt.XsltHelper;
import com.bea.alsb.console.resources.xslt.XsltUIHelper;
import com.bea.alsb.console.taglibs.ResourceDefinitionsTag;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.XsltEntryDocument;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Arrays;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.utils.StringUtils;

/**
 * Displays details about an XSLT resource.
 * 
 */
public final class __viewxsltresource extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator
{
   /**
    * Walks from the given handler up its getParent chain, calling preDestroy on each one. Classic
    * Tag handlers are also released, and any exception from release is swallowed so the walk still
    * reaches the root. SimpleTag handlers get only preDestroy. A null start does nothing, which is
    * the case when the catch block in _jspService runs while no handler is open.
    */
   private static void  releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t)  {
      while (t != null) {
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
         if (t instanceof javax.servlet.jsp.tagext.Tag) {
            javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
            // The parent is read before release is called, so the walk does not depend on the
            // handler's state after release.
            t = ((javax.servlet.jsp.tagext.Tag)t).getParent();
            try {
               tmp.release();
            } catch (Exception e) {}
         } else {
            t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
         }
      }
   }

   /**
    * Casts the servlet context to StaleChecker, so this works only when the container's context
    * implements that interface; otherwise the cast throws ClassCastException.
    */
   public boolean _isStale() {
      weblogic.servlet.jsp.StaleChecker sci = (weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext();
      boolean result = _staticIsStale(sci);
      return result;
   }

    /**
     * Returns true at the first resource the checker reports as stale. It checks the page itself
     * before the included .inc fragment, and each call passes the path with a recorded timestamp,
     * version string and time zone for the checker to compare. Only these two paths are examined
     * here.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {

        // check /jsp/resources/xslt/ViewXsltResource.jsp
        if (sci.isResourceStale("/jsp/resources/xslt/ViewXsltResource.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) { return true; }


        // check /jsp/main/DisplayAdditionalMessages.inc
        if (sci.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000L, "10.3.6.0", "PST8PDT")) { return true; }

        // nothing was stale
        return false;
    }

  /**
   * Set to false by getBytes when UTF-8 cannot be encoded, in which case the byte constants are
   * null. The flag is handed to the writer in _jspService together with the charset name. Its
   * declaration must stay above the byte constants: static fields initialize in textual order, so
   * an initializer placed later would reset the flag to true after a failure.
   */
  private static boolean encodedBytesOk = true;
  /**
   * intern() makes this a runtime value, not a compile-time constant, so it is assigned in textual
   * order. getBytes reads it, so moving any byte constant above this line would pass a null
   * charset name to String.getBytes and fail class initialization with a NullPointerException.
   */
  private static final String originalEncoding = "UTF-8".intern();
/**
 * Each markup fragment is kept twice, as a String and as its UTF-8 bytes, and every __bw.write
 * call passes both forms of the same fragment. The bytes are derived from the String when the
 * class loads, so editing the String updates both forms.
 */
private static final String blankLineTwo
  = "\n\n";
/**
 * Encodes with originalEncoding. On UnsupportedEncodingException it records the failure in
 * encodedBytesOk and returns null instead of throwing, so class loading still completes.
 */
private static byte[] getBytes(String s) {
  try {
    return s.getBytes(originalEncoding);
  } catch(java.io.UnsupportedEncodingException e) {
    encodedBytesOk = false;
    return null;
  }
}

private static final byte[] blankLineTwoBytes
 = getBytes(blankLineTwo);
private static final String newline
  = "\n";
private static final byte[] newlineBytes
 = getBytes(newline);
/**
 * The reload script is assembled from five pieces: reloadScriptStart, the boolean printed from
 * isResourceModificationCheckReqd, reloadScriptRedirect, the printed refresh URL, then
 * reloadScriptEnd. With false the browser receives if(false){ document.location.href = '...'; }
 * and stays on the page. With true it navigates to the URL as soon as the script runs.
 */
private static final String reloadScriptStart
  = "\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(";
private static final byte[] reloadScriptStartBytes
 = getBytes(reloadScriptStart);
private static final String reloadScriptRedirect
  = "){\n        document.location.href = '";
private static final byte[] reloadScriptRedirectBytes
 = getBytes(reloadScriptRedirect);
private static final String reloadScriptEnd
  = "';\n    }\n\n</script>\n\n";
private static final byte[] reloadScriptEndBytes
 = getBytes(reloadScriptEnd);
private static final String blankLineThree
  = "\n\n\n";
private static final byte[] blankLineThreeBytes
 = getBytes(blankLineThree);
private static final String metaDataTableStart
  = "\n\n   <!-- Meta data table     -->\n   ";
private static final byte[] metaDataTableStartBytes
 = getBytes(metaDataTableStart);
private static final String indent8Blank
  = "\n\n        ";
private static final byte[] indent8BlankBytes
 = getBytes(indent8Blank);
private static final String indent4Blank
  = "\n\n    ";
private static final byte[] indent4BlankBytes
 = getBytes(indent4Blank);
private static final String topTabsStart
  = "\n\n    <!--  display the top level tabs  -->\n    ";
private static final byte[] topTabsStartBytes
 = getBytes(topTabsStart);
private static final String indent8
  = "\n        ";
private static final byte[] indent8Bytes
 = getBytes(indent8);
private static final String indent12
  = "\n            ";
private static final byte[] indent12Bytes
 = getBytes(indent12);
private static final String indent16Blank
  = "\n\n                ";
private static final byte[] indent16BlankBytes
 = getBytes(indent16Blank);
private static final String indent12Blank
  = "\n\n            ";
private static final byte[] indent12BlankBytes
 = getBytes(indent12Blank);
private static final String indent4
  = "\n    ";
private static final byte[] indent4Bytes
 = getBytes(indent4);
private static final String blankLineThreeIndent4
  = "\n\n\n    ";
private static final byte[] blankLineThreeIndent4Bytes
 = getBytes(blankLineThreeIndent4);
private static final String commonDetailsStart
  = "\n\n        <!-- the common details -->\n        ";
private static final byte[] commonDetailsStartBytes
 = getBytes(commonDetailsStart);
private static final String xsltParamsStart
  = "\n\n            <!-- XSLT Parameters  -->\n            ";
private static final byte[] xsltParamsStartBytes
 = getBytes(xsltParamsStart);
private static final String detailsViewStart
  = "\n\n\n        <!--  details view  -->\n";
private static final byte[] detailsViewStartBytes
 = getBytes(detailsViewStart);
private static final String indent16
  = "\n                ";
private static final byte[] indent16Bytes
 = getBytes(indent16);
private static final String indent20Blank
  = "\n\n                    ";
private static final byte[] indent20BlankBytes
 = getBytes(indent20Blank);
private static final String commandButtonsStart
  = "\n\n\n        <!-- command buttons -->\n        ";
private static final byte[] commandButtonsStartBytes
 = getBytes(commandButtonsStart);
private static final String tabIndent
  = "\n\t\n        ";
private static final byte[] tabIndentBytes
 = getBytes(tabIndent);
/**
 * The status script is built in order from statusScriptStart, the div id, statusScriptTableId, the
 * table id, statusScriptMessagesStart, one additionalMessageStart/additionalMessageEnd pair per
 * message, and statusScriptEnd. Each message lands inside single quotes as the next element of
 * additionalMessages. The browser calls appendStatusMessage only when at least one message was
 * added.
 */
private static final String statusScriptStart
  = "<script type=\"text/javascript\">\n    var divId = '";
private static final byte[] statusScriptStartBytes
 = getBytes(statusScriptStart);
private static final String statusScriptTableId
  = "';\n    var tableId = '";
private static final byte[] statusScriptTableIdBytes
 = getBytes(statusScriptTableId);
private static final String statusScriptMessagesStart
  = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
private static final byte[] statusScriptMessagesStartBytes
 = getBytes(statusScriptMessagesStart);
private static final String additionalMessageStart
  = "\n                additionalMessages[index++] = '";
private static final byte[] additionalMessageStartBytes
 = getBytes(additionalMessageStart);
private static final String additionalMessageEnd
  = "';\n    ";
private static final byte[] additionalMessageEndBytes
 = getBytes(additionalMessageEnd);
private static final String statusScriptEnd
  = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
private static final byte[] statusScriptEndBytes
 = getBytes(statusScriptEnd);

  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper =
          weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

/**
 * Renders the whole page for one request in a fixed order. Anything thrown inside the try, other
 * than SkipPageException, reaches the catch at the end, which unwinds buffered bodies and hands
 * the error to the page context.
 */
public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)  throws javax.servlet.ServletException, java.io.IOException
 {
    javax.servlet.ServletConfig config = getServletConfig();
    config.getServletContext();
    // Tracks the innermost handler still open. After each handler ends it moves back to that
    // handler's parent, so after an exception the catch block releases exactly the chain that is
    // still open.
    javax.servlet.jsp.tagext.JspTag __activeTag = null;
    java.lang.Object page = this;
    // Asks the default JspFactory for a page context that forwards errors to
    // /jsp/main/ErrorPage.jsp, takes part in a session, uses an 8192-byte output buffer and
    // flushes automatically when the buffer fills.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response,
      "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // Declares UTF-8 so the header matches originalEncoding, the charset the byte constants were
    // encoded with.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    javax.servlet.jsp.JspWriter __out = pageContext.getOut();
    // The writer is cast to the container's ByteWriter so pre-encoded fragments can be written
    // directly. setInitCharacterEncoding gives it the charset name and whether the byte encoding
    // succeeded.
    weblogic.servlet.jsp.ByteWriter __bw = (weblogic.servlet.jsp.ByteWriter)__out;
    __bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the catch block can pop pushed body buffers until the writer is back to this
    // original one.
    java.lang.Object __originalOut = __out;
    // Creates a session when the request has none. A new session holds no "object" attribute, so
    // the rendering below then fails; see the precondition on resObj.
    javax.servlet.http.HttpSession session = request.getSession(true);
    try {
      __bw.write(blankLineTwoBytes, blankLineTwo);
      __bw.write(newlineBytes, newline);
      __bw.write(newlineBytes, newline);
      __bw.write(blankLineTwoBytes, blankLineTwo);
      __bw.write(newlineBytes, newline);
      __bw.write(newlineBytes, newline);
      __bw.write(newlineBytes, newline);
      __bw.write(newlineBytes, newline);
      __bw.write(newlineBytes, newline);
      __bw.write(newlineBytes, newline);
      __bw.write(reloadScriptStartBytes, reloadScriptStart);
// Printed as the literal text true or false inside the if( of the reload script.
__out.print(String.valueOf(com.bea.alsb.console.resources.ResourceHelper.isResourceModificationCheckReqd(request)));
      __bw.write(reloadScriptRedirectBytes, reloadScriptRedirect);
// The refresh URL is built for the view-resource action, so a reload returns to this page with
// refreshed data.
__out.print(String.valueOf(com.bea.alsb.console.resources.ResourceHelper.getRefreshDataUrl(pageContext, com.bea.alsb.console.resources.xslt.Actions.ACTION_VIEW_RESOURCE)));
      __bw.write(reloadScriptEndBytes, reloadScriptEnd);
    
    ResourceDefinitions resDeps = null;
    StatusMessage[] statusMsgs = null;
    // parseBoolean ignores case and treats null as false. "TRUE" therefore selects the text view,
    // while a missing attribute or any other value, such as "yes", selects the structure view.
    boolean isTextView = Boolean.parseBoolean((String)session.getAttribute("isviewtext"));
    // Precondition: the session must already hold a ResourceObject under "object" whose entry is
    // an XsltEntryDocument. A missing attribute makes the next line throw NullPointerException,
    // and a different entry type throws ClassCastException. Both are handled by the catch block
    // and the error page.
    ResourceObject resObj = (ResourceObject)session.getAttribute("object");
    XsltEntryDocument entryDoc = (XsltEntryDocument)resObj.getEntry();
    XsltEntryDocument.XsltEntry entry = entryDoc.getXsltEntry();
    String name = resObj.getFullName();
    // Rebuilds a typed XSLT Ref from the full name by splitting it into a parent ref and the local
    // name part. The Ref is stored in the session under "resourceref" for later requests about
    // this resource.
    Ref ref = Refs.makeXsltRef( Refs.makeParentRef(resObj.getFullName()), 
                                        Ref.getLocalNamePart(resObj.getFullName()));
    session.setAttribute( "resourceref", ref);
    // An absent description becomes the empty string, so the project reference tag receives a
    // non-null value.
    String description = entry.isSetDescription() ? entry.getDescription() : "";
    String xslt = entry.getXslt();
    String params[];
    
    try
    {
        // Any exception while reading the parameters is swallowed and leaves params null. The
        // parameter cell later renders params through Arrays.toString, which prints "null" for a
        // null array, "[]" for an empty one and "[a, b]" for the two names a and b.
        params = XsltHelper.getXsltParameters(name, request);
    }
    catch(Exception nfe)
    {
        params = null;
    }

    // URL for the Edit button: the manage-resource action with resourcename set to the full name
    // and edit set to "true".
    String editUrl = ActionUrl.getURL(pageContext, 
                               com.bea.alsb.console.resources.xslt.Actions.ACTION_MANAGE_RESOURCE, 
                               "resourcename", name, "edit", "true");


    // Initialize status messages
    ArrayList<String> statusList = new ArrayList<String>();
    String st_html = null;
    // Each status message becomes an HTML string, in the order returned. A null result leaves
    // statusList empty, so the status script adds no messages and does not call
    // appendStatusMessage.
    statusMsgs = XsltUIHelper.getSchemaStatusMsgs (resObj.getFullName(), entry, request);
    if ( statusMsgs != null )
    {
        for (StatusMessage msg : statusMsgs)
        {
            st_html = Utils.makeStatusMessageHtml(request, msg);
            statusList.add (st_html);
        }
    }

    // Only get this data from the entry doc in structure view
    if ( !isTextView )
    {
        // Dependencies are fetched only in structure view. In text view resDeps stays null, which
        // matches its only use: the dependencies tag in the structure branch.
        resDeps = XsltUIHelper.getResourceDependencies(entry, request);
    }

    // The Back button's target URL comes from the request and its tooltip from the session, both
    // through ReturnLocation.
    String backUrl = ReturnLocation.getBackToParentUrl(request);
    Text backTitle = ReturnLocation.getBackToolTip(session);
      __bw.write(blankLineThreeBytes, blankLineThree);
    
      // Every handler in this method follows one lifecycle: create, inject dependencies, set the
      // page context and parent, set attributes, call doStartTag, then doEndTag. If doEndTag
      // returns SKIP_PAGE, the open chain is released and the method returns, ending the page.
      // Otherwise __activeTag moves back to the parent, and the handler gets preDestroy and
      // release before the next markup is written.
      PageStart pageStart = null;
      int pageStartStartCode = 0;
      if (pageStart == null) {
        pageStart = new PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStart);
      }
      pageStart.setPageContext(pageContext);
      pageStart.setParent(null);
      pageStart.setBrowserTitle(com.bea.alsb.console.resources.xslt.Constants.TEXT_VIEW_XSLT_TITLE1);
      // The browser subtitle names the current view: the text-tab label in text view, the
      // structure-tab label otherwise.
      pageStart.setBrowserSubTitle((isTextView ? com.bea.alsb.console.resources.xslt.Constants.TEXT_VIEW_TAB_TEXT : com.bea.alsb.console.resources.xslt.Constants.TEXT_VIEW_TAB_STRUCTURE));
      pageStart.setJspId("Resources_ViewXslt");
      __activeTag = pageStart;
      // The start code is stored, but no body is evaluated for this handler; only its end tag
      // decides whether the page continues.
      pageStartStartCode = pageStart.doStartTag();
      if (pageStart.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, pageStart);
        return;
      }
      else
      {
        // PageStart has a null parent, so __activeTag becomes null here. A failure before the
        // layout opens then releases nothing.
        __activeTag = pageStart.getParent();
      }
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStart);
      pageStart.release();
      __bw.write(blankLineTwoBytes, blankLineTwo);
    
        TaskLayout taskLayout = null;
        int taskLayoutStartCode = 0;
        if (taskLayout == null) {
          taskLayout = new TaskLayout();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskLayout);
        }
        taskLayout.setPageContext(pageContext);
        taskLayout.setParent(null);
        taskLayout.setIcon(com.bea.alsb.console.common.support.Icon.ICON_CLEAR);
        // Title and description are converted from empty literals, so the outer layout shows no
        // heading text of its own; the task table inside supplies the visible title.
        taskLayout.setTitle(JspRuntimeUtils.convertType("", java.lang.Object.class, "title"));
        taskLayout.setDescription(JspRuntimeUtils.convertType("", java.lang.Object.class, "description"));
        __activeTag = taskLayout;
        taskLayoutStartCode = taskLayout.doStartTag();
      // The body of a body-bearing handler runs unless doStartTag returns SKIP_BODY. With
      // EVAL_BODY_BUFFERED, the page context pushes a new BodyContent, __out and __bw switch to it
      // so the body's markup is captured for the handler, and doInitBody runs before the first
      // pass.
      if (taskLayoutStartCode != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
          try {
            if (taskLayoutStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              __out = pageContext.pushBody();
              __bw = (weblogic.servlet.jsp.ByteWriter)__out;
              taskLayout.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__out);
              taskLayout.doInitBody();
            }
            // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN. With a
            // single pass, each fragment and child handler appears once.
            do {
      __bw.write(metaDataTableStartBytes, metaDataTableStart);
    
        TaskTableTag taskTable = null;
        int taskTableStartCode = 0;
        if (taskTable == null) {
          taskTable = new TaskTableTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskTable);
        }
        taskTable.setPageContext(pageContext);
        taskTable.setParent(taskLayout);
        taskTable.setIcon(com.bea.alsb.console.common.support.Icon.ICON_RESOURCES_XSLT);
        // The table title is a message formatted with the Ref's full name, so it names the
        // resource being shown.
        taskTable.setTitle(com.bea.alsb.console.resources.xslt.Constants.TEXT_VIEW_XSLT_TITLE.get(request, ref.getFullName()));
        taskTable.setDescription(com.bea.alsb.console.resources.xslt.Constants.TEXT_VIEW_XSLT_DESC);
        // Literal attribute values are converted to their property types. For example, "true"
        // becomes Boolean.TRUE through StringUtils.valueOf and Boolean.valueOf.
        taskTable.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
        taskTable.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
        taskTable.setHspace((java.lang.String)JspRuntimeUtils.convertType("100%", java.lang.String.class, "hspace"));
        taskTable.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
        // The scripts that load the metadata by AJAX are chosen by the Ref's type id.
        taskTable.setScripts(com.bea.alsb.console.resources.ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
        __activeTag = taskTable;
        taskTableStartCode = taskTable.doStartTag();
      if (taskTableStartCode != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
          try {
            if (taskTableStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              __out = pageContext.pushBody();
              __bw = (weblogic.servlet.jsp.ByteWriter)__out;
              taskTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__out);
              taskTable.doInitBody();
            }
            do {
      __bw.write(indent8BlankBytes, indent8Blank);
    
      // The helper reads the current writer from the page context, so its row goes into whichever
      // body buffer is active. A true result means the row's end tag asked to skip the page.
      // Returning here still runs the enclosing finally blocks, which pop any pushed buffers.
      if (writeNewRowTable(request, response, pageContext, __activeTag, taskTable)) return;
      __bw.write(indent8BlankBytes, indent8Blank);
    
        ProjectExplorerReference projectRef = null;
        int projectRefStartCode = 0;
        if (projectRef == null) {
          projectRef = new ProjectExplorerReference();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, projectRef);
        }
        projectRef.setPageContext(pageContext);
        projectRef.setParent(taskTable);
        projectRef.setName((java.lang.String)JspRuntimeUtils.convertType("", java.lang.String.class, "name"));
        projectRef.setIcon(com.bea.alsb.console.common.support.Icon.ICON_PAGE);
        projectRef.setIconText(JspRuntimeUtils.convertType("", java.lang.Object.class, "iconText"));
        projectRef.setTitle(JspRuntimeUtils.convertType("", java.lang.Object.class, "title"));
        projectRef.setTitleText(JspRuntimeUtils.convertType("", java.lang.Object.class, "titleText"));
        // The project reference shows the resource's description and links, through the
        // /resources/ResourceReference URL, to the Ref built above.
        projectRef.setDescription(description);
        projectRef.setRef(ref);
        projectRef.setRefurl("/resources/ResourceReference");
        projectRef.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
        __activeTag = projectRef;
        projectRefStartCode = projectRef.doStartTag();
        if (projectRef.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          __activeTag = null;
          releaseTags(pageContext, projectRef);
          return;
        }
        else
        {
          __activeTag = projectRef.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, projectRef);
        projectRef.release();
      __bw.write(indent4BlankBytes, indent4Blank);
            } while (taskTable.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
              } finally {
            // Pops the buffer pushed for this handler, and only when one was pushed. This happens
            // whether the body ended normally, returned early or threw, so later writes go to the
            // enclosing writer again.
            if (taskTableStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              __out = pageContext.popBody();
              __bw = (weblogic.servlet.jsp.ByteWriter)__out;
            }
              }
              }
        // doEndTag runs after the buffer is popped, so the handler has its completed BodyContent
        // while the page context's writer is the enclosing one.
        if (taskTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          __activeTag = null;
          releaseTags(pageContext, taskTable);
          return;
        }
        else
        {
          __activeTag = taskTable.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskTable);
        taskTable.release();
      __bw.write(indent4BlankBytes, indent4Blank);
    
      // Row break inside the layout with a horizontal space of 10; the later layout row uses 20.
      if (writeNewRowLayout(request, response, pageContext, __activeTag, taskLayout)) return;
      __bw.write(topTabsStartBytes, topTabsStart);
    
        Element tabsHolder = null;
        int tabsHolderStartCode = 0;
        if (tabsHolder == null) {
          tabsHolder = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tabsHolder);
        }
        tabsHolder.setPageContext(pageContext);
        tabsHolder.setParent(taskLayout);
        // An element of type "includetable" wraps the tab strip, which nests as ServiceLayout,
        // then Tabs, then the two Tab handlers.
        tabsHolder.setType((java.lang.String)JspRuntimeUtils.convertType("includetable", java.lang.String.class, "type"));
        __activeTag = tabsHolder;
        tabsHolderStartCode = tabsHolder.doStartTag();
      if (tabsHolderStartCode != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
          try {
            if (tabsHolderStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              __out = pageContext.pushBody();
              __bw = (weblogic.servlet.jsp.ByteWriter)__out;
              tabsHolder.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__out);
              tabsHolder.doInitBody();
            }
            do {
      __bw.write(indent8Bytes, indent8);
    
        ServiceLayout serviceLayout = null;
        int serviceLayoutStartCode = 0;
        if (serviceLayout == null) {
          serviceLayout = new ServiceLayout();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, serviceLayout);
        }
        serviceLayout.setPageContext(pageContext);
        serviceLayout.setParent(tabsHolder);
        __activeTag = serviceLayout;
        serviceLayoutStartCode = serviceLayout.doStartTag();
      if (serviceLayoutStartCode != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
          try {
            if (serviceLayoutStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              __out = pageContext.pushBody();
              __bw = (weblogic.servlet.jsp.ByteWriter)__out;
              serviceLayout.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__out);
              serviceLayout.doInitBody();
            }
            do {
      __bw.write(indent12Bytes, indent12);
    
          Tabs tabs = null;
          int tabsStartCode = 0;
          if (tabs == null) {
            tabs = new Tabs();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tabs);
          }
          tabs.setPageContext(pageContext);
          tabs.setParent(serviceLayout);
          __activeTag = tabs;
          tabsStartCode = tabs.doStartTag();
      if (tabsStartCode != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
            try {
              if (tabsStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __out = pageContext.pushBody();
                __bw = (weblogic.servlet.jsp.ByteWriter)__out;
                tabs.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__out);
                tabs.doInitBody();
              }
              do {
      __bw.write(indent16BlankBytes, indent16Blank);
    
          Tab structureTab = null;
          int structureTabStartCode = 0;
          if (structureTab == null) {
            structureTab = new Tab();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, structureTab);
          }
          structureTab.setPageContext(pageContext);
          structureTab.setParent(tabs);
          structureTab.setLabel(com.bea.alsb.console.resources.xslt.Constants.TEXT_VIEW_TAB_STRUCTURE);
          // Only the inactive tab gets an action, so the tab already shown is not a link. In
          // structure view (isTextView false) this tab is active "true" with a null action, while
          // the text tab gets ACTION_VIEW_XSLT_TEXT and active "false". Text view reverses both.
          // Each tab passes the full name under "resourcename".
          structureTab.setAction((isTextView ? com.bea.alsb.console.resources.xslt.Actions.ACTION_VIEW_XSLT_STRUCTURE : null));
          structureTab.setParameter("resourcename");
          structureTab.setValue(resObj.getFullName());
          // The active flag is passed as the String "true" or "false", not as a boolean.
          structureTab.setActive(Boolean.toString(!isTextView));
          __activeTag = structureTab;
          structureTabStartCode = structureTab.doStartTag();
          if (structureTab.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, structureTab);
            return;
          }
          else
          {
            __activeTag = structureTab.getParent();
          }
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, structureTab);
          structureTab.release();
      __bw.write(indent16BlankBytes, indent16Blank);
    
          Tab textTab = null;
          int textTabStartCode = 0;
          if (textTab == null) {
            textTab = new Tab();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, textTab);
          }
          textTab.setPageContext(pageContext);
          textTab.setParent(tabs);
          textTab.setLabel(com.bea.alsb.console.resources.xslt.Constants.TEXT_VIEW_TAB_TEXT);
          textTab.setAction((isTextView ? null : com.bea.alsb.console.resources.xslt.Actions.ACTION_VIEW_XSLT_TEXT));
          textTab.setParameter("resourcename");
          textTab.setValue(resObj.getFullName());
          textTab.setActive(Boolean.toString(isTextView));
          __activeTag = textTab;
          textTabStartCode = textTab.doStartTag();
          if (textTab.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, textTab);
            return;
          }
          else
          {
            __activeTag = textTab.getParent();
          }
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, textTab);
          textTab.release();
      __bw.write(indent12BlankBytes, indent12Blank);
              } while (tabs.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                } finally {
              if (tabsStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __out = pageContext.popBody();
                __bw = (weblogic.servlet.jsp.ByteWriter)__out;
              }
                }
                }
          if (tabs.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, tabs);
            return;
          }
          else
          {
            __activeTag = tabs.getParent();
          }
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tabs);
          tabs.release();
      __bw.write(indent8Bytes, indent8);
            } while (serviceLayout.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
              } finally {
            if (serviceLayoutStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              __out = pageContext.popBody();
              __bw = (weblogic.servlet.jsp.ByteWriter)__out;
            }
              }
              }
        if (serviceLayout.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          __activeTag = null;
          releaseTags(pageContext, serviceLayout);
          return;
        }
        else
        {
          __activeTag = serviceLayout.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, serviceLayout);
        serviceLayout.release();
      __bw.write(indent4Bytes, indent4);
            } while (tabsHolder.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
              } finally {
            if (tabsHolderStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              __out = pageContext.popBody();
              __bw = (weblogic.servlet.jsp.ByteWriter)__out;
            }
              }
              }
        if (tabsHolder.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          __activeTag = null;
          releaseTags(pageContext, tabsHolder);
          return;
        }
        else
        {
          __activeTag = tabsHolder.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tabsHolder);
        tabsHolder.release();
      __bw.write(indent4Bytes, indent4);
    
      // Row break at the layout level with a horizontal space of 20, separating the tab strip from
      // the form.
      if (writeNewRowLayoutIndent(request, response, pageContext, __activeTag, taskLayout)) return;
      __bw.write(blankLineThreeIndent4Bytes, blankLineThreeIndent4);
    
        SimpleFormTag form = null;
        int formStartCode = 0;
        if (form == null) {
          form = new SimpleFormTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, form);
        }
        form.setPageContext(pageContext);
        form.setParent(taskLayout);
        // The form posts to the manage-resource action under the name "theform", which the Edit
        // References submit button targets by that name.
        form.setAction(com.bea.alsb.console.resources.xslt.Actions.ACTION_MANAGE_RESOURCE);
        form.setName("theform");
        form.setWidth((java.lang.String)JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
        __activeTag = form;
        formStartCode = form.doStartTag();
      if (formStartCode != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
          try {
            if (formStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              __out = pageContext.pushBody();
              __bw = (weblogic.servlet.jsp.ByteWriter)__out;
              form.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__out);
              form.doInitBody();
            }
            do {
      __bw.write(commonDetailsStartBytes, commonDetailsStart);
    
        Element commonDetails = null;
        int commonDetailsStartCode = 0;
        if (commonDetails == null) {
          commonDetails = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, commonDetails);
        }
        commonDetails.setPageContext(pageContext);
        commonDetails.setParent(form);
        // The common-details block takes 30% of the width and holds two cells: the bold parameter
        // label (20%) and the parameter list.
        commonDetails.setType((java.lang.String)JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
        commonDetails.setWidth((java.lang.String)JspRuntimeUtils.convertType("30%", java.lang.String.class, "width"));
        __activeTag = commonDetails;
        commonDetailsStartCode = commonDetails.doStartTag();
      if (commonDetailsStartCode != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
            try {
              if (commonDetailsStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __out = pageContext.pushBody();
                __bw = (weblogic.servlet.jsp.ByteWriter)__out;
                commonDetails.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__out);
                commonDetails.doInitBody();
              }
              do {
      __bw.write(xsltParamsStartBytes, xsltParamsStart);
    
          Element paramLabel = null;
          int paramLabelStartCode = 0;
          if (paramLabel == null) {
            paramLabel = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, paramLabel);
          }
          paramLabel.setPageContext(pageContext);
          paramLabel.setParent(commonDetails);
          paramLabel.setType((java.lang.String)JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
          paramLabel.setBold(Boolean.valueOf(StringUtils.valueOf("true")));
          paramLabel.setVAlign((java.lang.String)JspRuntimeUtils.convertType("top", java.lang.String.class, "valign"));
          paramLabel.setClass((java.lang.String)JspRuntimeUtils.convertType("table_cell_grouped", java.lang.String.class, "class"));
          paramLabel.setValue(com.bea.alsb.console.resources.xslt.Constants.TEXT_RESOURCE_PARAM_LABEL);
          paramLabel.setWidth((java.lang.String)JspRuntimeUtils.convertType("20%", java.lang.String.class, "width"));
          __activeTag = paramLabel;
          paramLabelStartCode = paramLabel.doStartTag();
          if (paramLabel.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, paramLabel);
            return;
          }
          else
          {
            __activeTag = paramLabel.getParent();
          }
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, paramLabel);
          paramLabel.release();
      __bw.write(indent12Bytes, indent12);
    
          Element paramValues = null;
          int paramValuesStartCode = 0;
          if (paramValues == null) {
            paramValues = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, paramValues);
          }
          paramValues.setPageContext(pageContext);
          paramValues.setParent(commonDetails);
          paramValues.setType((java.lang.String)JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
          paramValues.setVAlign((java.lang.String)JspRuntimeUtils.convertType("top", java.lang.String.class, "valign"));
          paramValues.setClass((java.lang.String)JspRuntimeUtils.convertType("table_cell_grouped", java.lang.String.class, "class"));
          // The wrap attribute lets a long parameter list wrap inside its cell.
          paramValues.setWrap((java.lang.String)JspRuntimeUtils.convertType("true", java.lang.String.class, "wrap"));
          // Renders the parameter names as one bracketed, comma-separated string; the null case is
          // described where params is set.
          paramValues.setValue(Arrays.toString(params));
          __activeTag = paramValues;
          paramValuesStartCode = paramValues.doStartTag();
          if (paramValues.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, paramValues);
            return;
          }
          else
          {
            __activeTag = paramValues.getParent();
          }
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, paramValues);
          paramValues.release();
      __bw.write(indent8BlankBytes, indent8Blank);
              } while (commonDetails.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                } finally {
              if (commonDetailsStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __out = pageContext.popBody();
                __bw = (weblogic.servlet.jsp.ByteWriter)__out;
              }
                }
                }
        if (commonDetails.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          __activeTag = null;
          releaseTags(pageContext, commonDetails);
          return;
        }
        else
        {
          __activeTag = commonDetails.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, commonDetails);
        commonDetails.release();
      __bw.write(indent8BlankBytes, indent8Blank);
    
      // Row break with a horizontal space of 20 between the common details and the details view.
      if (writeNewRowFormTop(request, response, pageContext, __activeTag, form)) return;
      __bw.write(detailsViewStartBytes, detailsViewStart);
    
      // Text view shows the raw XSLT in a text area; structure view shows the dependency list
      // instead.
      if (isTextView)
      {
      __bw.write(indent12Bytes, indent12);
    
          Element resourceTextArea = null;
          int resourceTextAreaStartCode = 0;
          if (resourceTextArea == null) {
            resourceTextArea = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, resourceTextArea);
          }
          resourceTextArea.setPageContext(pageContext);
          resourceTextArea.setParent(form);
          resourceTextArea.setType((java.lang.String)JspRuntimeUtils.convertType("multiline", java.lang.String.class, "type"));
          resourceTextArea.setName("resourcetext");
          // The text area is 145 columns by 30 rows, with wrapping off and left alignment, so long
          // XSLT lines scroll instead of wrapping.
          resourceTextArea.setCols(Integer.valueOf(StringUtils.valueOf("145")));
          resourceTextArea.setRows(Integer.valueOf(StringUtils.valueOf("30")));
          resourceTextArea.setWrap((java.lang.String)JspRuntimeUtils.convertType("off", java.lang.String.class, "wrap"));
          resourceTextArea.setAlign((java.lang.String)JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
          // The text area is read-only in both cases. It is also disabled when the manage-resource
          // command is not enabled for this request.
          resourceTextArea.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));
          resourceTextArea.setDisabled(!com.bea.alsb.console.resources.xslt.Actions.ACTION_MANAGE_RESOURCE.isCommandEnabled(request));
          resourceTextArea.setValue(xslt);
          __activeTag = resourceTextArea;
          resourceTextAreaStartCode = resourceTextArea.doStartTag();
          if (resourceTextArea.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, resourceTextArea);
            return;
          }
          else
          {
            __activeTag = resourceTextArea.getParent();
          }
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, resourceTextArea);
          resourceTextArea.release();
      __bw.write(blankLineTwoBytes, blankLineTwo);
      }
      else
      {
      __bw.write(indent12Bytes, indent12);
    
          Element dependencies = null;
          int dependenciesStartCode = 0;
          if (dependencies == null) {
            dependencies = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, dependencies);
          }
          dependencies.setPageContext(pageContext);
          dependencies.setParent(form);
          // Two nested include elements, 500 wide and then 60% wide, frame the dependencies table.
          dependencies.setType((java.lang.String)JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
          dependencies.setWidth((java.lang.String)JspRuntimeUtils.convertType("500", java.lang.String.class, "width"));
          __activeTag = dependencies;
          dependenciesStartCode = dependencies.doStartTag();
      if (dependenciesStartCode != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
              try {
                if (dependenciesStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  __out = pageContext.pushBody();
                  __bw = (weblogic.servlet.jsp.ByteWriter)__out;
                  dependencies.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__out);
                  dependencies.doInitBody();
                }
                do {
      __bw.write(indent16Bytes, indent16);
    
            Element dependenciesInner = null;
            int dependenciesInnerStartCode = 0;
            if (dependenciesInner == null) {
              dependenciesInner = new Element();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, dependenciesInner);
            }
            dependenciesInner.setPageContext(pageContext);
            dependenciesInner.setParent(dependencies);
            dependenciesInner.setType((java.lang.String)JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
            dependenciesInner.setWidth((java.lang.String)JspRuntimeUtils.convertType("60%", java.lang.String.class, "width"));
            __activeTag = dependenciesInner;
            dependenciesInnerStartCode = dependenciesInner.doStartTag();
      if (dependenciesInnerStartCode != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
                try {
                  if (dependenciesInnerStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    __out = pageContext.pushBody();
                    __bw = (weblogic.servlet.jsp.ByteWriter)__out;
                    dependenciesInner.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__out);
                    dependenciesInner.doInitBody();
                  }
                  do {
      __bw.write(indent20BlankBytes, indent20Blank);
    
                ResourceDefinitionsTag resourceDefinitions = null;
                int resourceDefinitionsStartCode = 0;
                if (resourceDefinitions == null) {
                  resourceDefinitions = new ResourceDefinitionsTag();
                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, resourceDefinitions);
                }
                resourceDefinitions.setPageContext(pageContext);
                resourceDefinitions.setParent(dependenciesInner);
                resourceDefinitions.settitle(com.bea.alsb.console.resources.xslt.Constants.TEXT_VIEW_DEPENDENCIES);
                // resDeps was filled above, because this branch runs only when isTextView is
                // false.
                resourceDefinitions.setDefinitions(resDeps);
                __activeTag = resourceDefinitions;
                resourceDefinitionsStartCode = resourceDefinitions.doStartTag();
                if (resourceDefinitions.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  __activeTag = null;
                  releaseTags(pageContext, resourceDefinitions);
                  return;
                }
                else
                {
                  __activeTag = resourceDefinitions.getParent();
                }
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, resourceDefinitions);
                resourceDefinitions.release();
      __bw.write(indent16BlankBytes, indent16Blank);
                  } while (dependenciesInner.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                  if (dependenciesInnerStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    __out = pageContext.popBody();
                    __bw = (weblogic.servlet.jsp.ByteWriter)__out;
                  }
                    }
                    }
            if (dependenciesInner.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext, dependenciesInner);
              return;
            }
            else
            {
              __activeTag = dependenciesInner.getParent();
            }
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, dependenciesInner);
            dependenciesInner.release();
      __bw.write(indent12Bytes, indent12);
                } while (dependencies.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                  } finally {
                if (dependenciesStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  __out = pageContext.popBody();
                  __bw = (weblogic.servlet.jsp.ByteWriter)__out;
                }
                  }
                  }
            if (dependencies.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext, dependencies);
              return;
            }
            else
            {
              __activeTag = dependencies.getParent();
            }
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, dependencies);
            dependencies.release();
      __bw.write(blankLineTwoBytes, blankLineTwo);
    
      }
    
      __bw.write(indent8Bytes, indent8);
    
      // Row break with a horizontal space of 20 before the command buttons.
      if (writeNewRowFormButtons(request, response, pageContext, __activeTag, form)) return;
      __bw.write(commandButtonsStartBytes, commandButtonsStart);
    
        Element buttonsElement = null;
        int buttonsElementStartCode = 0;
        if (buttonsElement == null) {
          buttonsElement = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, buttonsElement);
        }
        buttonsElement.setPageContext(pageContext);
        buttonsElement.setParent(form);
        buttonsElement.setType((java.lang.String)JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
        __activeTag = buttonsElement;
        buttonsElementStartCode = buttonsElement.doStartTag();
      if (buttonsElementStartCode != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
            try {
              if (buttonsElementStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __out = pageContext.pushBody();
                __bw = (weblogic.servlet.jsp.ByteWriter)__out;
                buttonsElement.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__out);
                buttonsElement.doInitBody();
              }
              do {
      __bw.write(indent12BlankBytes, indent12Blank);
    
          ActionButton backButton = null;
          int backButtonStartCode = 0;
          if (backButton == null) {
            backButton = new ActionButton();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, backButton);
          }
          backButton.setPageContext(pageContext);
          backButton.setParent(buttonsElement);
          // Back returns to the stored parent location and shows the tooltip saved in the session.
          backButton.setLabel(com.bea.alsb.console.common.messages.Text.BACK);
          backButton.setAction(backUrl);
          backButton.setTitle(backTitle);
          __activeTag = backButton;
          backButtonStartCode = backButton.doStartTag();
          if (backButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, backButton);
            return;
          }
          else
          {
            __activeTag = backButton.getParent();
          }
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, backButton);
          backButton.release();
      __bw.write(indent12BlankBytes, indent12Blank);
    
          Element separatorIcon = null;
          int separatorIconStartCode = 0;
          if (separatorIcon == null) {
            separatorIcon = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, separatorIcon);
          }
          separatorIcon.setPageContext(pageContext);
          separatorIcon.setParent(buttonsElement);
          separatorIcon.setType((java.lang.String)JspRuntimeUtils.convertType("icon", java.lang.String.class, "type"));
          // A separator icon is placed between the Back and Edit buttons.
          separatorIcon.setIcon(com.bea.alsb.console.common.support.Icon.ICON_WIZ_SEP);
          __activeTag = separatorIcon;
          separatorIconStartCode = separatorIcon.doStartTag();
          if (separatorIcon.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, separatorIcon);
            return;
          }
          else
          {
            __activeTag = separatorIcon.getParent();
          }
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, separatorIcon);
          separatorIcon.release();
      __bw.write(indent12BlankBytes, indent12Blank);
    
          ActionButton editButton = null;
          int editButtonStartCode = 0;
          if (editButton == null) {
            editButton = new ActionButton();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, editButton);
          }
          editButton.setPageContext(pageContext);
          editButton.setParent(buttonsElement);
          editButton.setLabel(com.bea.alsb.console.common.messages.Text.EDIT);
          // Edit is tied to the manage-resource command and navigates to editUrl, which carries
          // edit=true.
          editButton.setCommand(com.bea.alsb.console.resources.xslt.Actions.ACTION_MANAGE_RESOURCE);
          editButton.setAction(editUrl);
          __activeTag = editButton;
          editButtonStartCode = editButton.doStartTag();
          if (editButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, editButton);
            return;
          }
          else
          {
            __activeTag = editButton.getParent();
          }
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, editButton);
          editButton.release();
      __bw.write(blankLineTwoBytes, blankLineTwo);
      // Edit References appears only when the entry has a dependencies element set. Before the
      // button, an element of type "null" is written under the buttons element.
      if (entry.isSetDependencies())
      {
      __bw.write(indent16Bytes, indent16);
      if (writeNullElement(request, response, pageContext, __activeTag, buttonsElement)) return;
      __bw.write(indent16BlankBytes, indent16Blank);
    
            SubmitButton editRefsButton = null;
            int editRefsButtonStartCode = 0;
            if (editRefsButton == null) {
              editRefsButton = new SubmitButton();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, editRefsButton);
            }
            editRefsButton.setPageContext(pageContext);
            editRefsButton.setParent(buttonsElement);
            // Submitting "theform" with the button name "editrefs" posts to the manage-resource
            // action, together with the hidden resourcename field written below.
            editRefsButton.setForm("theform");
            editRefsButton.setCommand(com.bea.alsb.console.resources.xslt.Actions.ACTION_MANAGE_RESOURCE);
            editRefsButton.setLabel(com.bea.alsb.console.resources.xslt.Constants.TEXT_VIEW_EDIT_REFS);
            editRefsButton.setName("editrefs");
            __activeTag = editRefsButton;
            editRefsButtonStartCode = editRefsButton.doStartTag();
            if (editRefsButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext, editRefsButton);
              return;
            }
            else
            {
              __activeTag = editRefsButton.getParent();
            }
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, editRefsButton);
            editRefsButton.release();
      __bw.write(blankLineTwoBytes, blankLineTwo);
      }
      __bw.write(indent8BlankBytes, indent8Blank);
              } while (buttonsElement.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                } finally {
              if (buttonsElementStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __out = pageContext.popBody();
                __bw = (weblogic.servlet.jsp.ByteWriter)__out;
              }
                }
                }
        if (buttonsElement.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          __activeTag = null;
          releaseTags(pageContext, buttonsElement);
          return;
        }
        else
        {
          __activeTag = buttonsElement.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, buttonsElement);
        buttonsElement.release();
      __bw.write(indent8BlankBytes, indent8Blank);
    
      // Final row break in the form, with no horizontal space set, before the hidden field and
      // status script.
      if (writeNewRowFormEnd(request, response, pageContext, __activeTag, form)) return;
      __bw.write(tabIndentBytes, tabIndent);
    
        Element hiddenName = null;
        int hiddenNameStartCode = 0;
        if (hiddenName == null) {
          hiddenName = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, hiddenName);
        }
        hiddenName.setPageContext(pageContext);
        hiddenName.setParent(form);
        hiddenName.setType((java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
        // The hidden field carries the full name, so a form submit identifies which resource to
        // manage.
        hiddenName.setName("resourcename");
        hiddenName.setValue(name);
        __activeTag = hiddenName;
        hiddenNameStartCode = hiddenName.doStartTag();
        if (hiddenName.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          __activeTag = null;
          releaseTags(pageContext, hiddenName);
          return;
        }
        else
        {
          __activeTag = hiddenName.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, hiddenName);
        hiddenName.release();
      __bw.write(tabIndentBytes, tabIndent);
      __bw.write(statusScriptStartBytes, statusScriptStart);
// The div and table ids are fixed literals printed through String.valueOf.
__out.print(String.valueOf("status_message_div"));
      __bw.write(statusScriptTableIdBytes, statusScriptTableId);
__out.print(String.valueOf("status_messages_table"));
      __bw.write(statusScriptMessagesStartBytes, statusScriptMessagesStart);
    if (statusList.size () > 0)
    {
        for (String st_msg : statusList)
        {
      __bw.write(additionalMessageStartBytes, additionalMessageStart);
// Each message's HTML string is inserted as is between single quotes.
__out.print(String.valueOf(st_msg));
      __bw.write(additionalMessageEndBytes, additionalMessageEnd);
        }
    }
      __bw.write(statusScriptEndBytes, statusScriptEnd);
      __bw.write(indent4BlankBytes, indent4Blank);
              } while (form.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                } finally {
              if (formStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __out = pageContext.popBody();
                __bw = (weblogic.servlet.jsp.ByteWriter)__out;
              }
                }
                }
        if (form.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          __activeTag = null;
          releaseTags(pageContext, form);
          return;
        }
        else
        {
          __activeTag = form.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, form);
        form.release();
      __bw.write(blankLineTwoBytes, blankLineTwo);
    
            } while (taskLayout.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
              } finally {
            if (taskLayoutStartCode == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              __out = pageContext.popBody();
              __bw = (weblogic.servlet.jsp.ByteWriter)__out;
            }
              }
              }
        if (taskLayout.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          __activeTag = null;
          releaseTags(pageContext, taskLayout);
          return;
        }
        else
        {
          __activeTag = taskLayout.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskLayout);
        taskLayout.release();
      __bw.write(blankLineTwoBytes, blankLineTwo);
    
      // PageEnd runs with no parent after the layout has closed. A true result skips the final
      // newline.
      if (writePageEnd(request, response, pageContext, __activeTag, null)) return;
      __bw.write(newlineBytes, newline);
    } catch (Throwable ee) {
      // SkipPageException ends the page quietly, because a handler asked to stop. Any other
      // Throwable pops every pushed body until the writer is back to the original, releases the
      // still-open handler chain starting at __activeTag, and passes the error to
      // handlePageException, which uses the error page named when the page context was created.
      if (!(ee instanceof javax.servlet.jsp.SkipPageException)){
          // Compares writer identity: any writer other than the original is a pushed BodyContent
          // that must be popped.
          if (__out != null && __out != __originalOut) {
                  do {
                    __out = pageContext.popBody();
                  } while (__out != null && __out != __originalOut);
          }
          releaseTags(pageContext, __activeTag);
          pageContext.handlePageException(ee);
      }
    }
    
}

  /**
   * Writes a "newrow" element under the task table with no horizontal space set. It follows the
   * same lifecycle as the handlers in _jspService. _activeTag is local, so the caller's
   * __activeTag is not changed.
   */
  private boolean  writeNewRowTable(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag a_activeTag, com.bea.alsb.console.common.taglibs.table.TaskTableTag parent)  throws java.lang.Throwable  {
  javax.servlet.jsp.tagext.JspTag _activeTag = a_activeTag;
  javax.servlet.jsp.JspWriter out = pageContext.getOut(); weblogic.servlet.jsp.ByteWriter __bw = (weblogic.servlet.jsp.ByteWriter)out;


        Element newRow = null;
        int newRowStartCode = 0;
        if (newRow == null) {
          newRow = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, newRow);
        }
        newRow.setPageContext(pageContext);
        newRow.setParent(parent);
        newRow.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
        _activeTag = newRow;
        newRowStartCode = newRow.doStartTag();
        // On SKIP_PAGE, releases the new row and its ancestors up to the root and returns true so
        // the caller stops rendering; otherwise the row is released alone and false is returned.
        if (newRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, newRow);
          return true;
        }
        else
        {
          _activeTag = newRow.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRow);
        newRow.release();
    return false;}
  /**
   * Writes a "newrow" element directly under the task layout with a horizontal space of 10,
   * separating the metadata table from the tabs.
   */
  private boolean  writeNewRowLayout(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag a_activeTag, com.bea.alsb.console.common.taglibs.core.TaskLayout parent)  throws java.lang.Throwable  {
  javax.servlet.jsp.tagext.JspTag _activeTag = a_activeTag;
  javax.servlet.jsp.JspWriter out = pageContext.getOut(); weblogic.servlet.jsp.ByteWriter __bw = (weblogic.servlet.jsp.ByteWriter)out;


        Element newRow = null;
        int newRowStartCode = 0;
        if (newRow == null) {
          newRow = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, newRow);
        }
        newRow.setPageContext(pageContext);
        newRow.setParent(parent);
        newRow.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
        newRow.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        _activeTag = newRow;
        newRowStartCode = newRow.doStartTag();
        if (newRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, newRow);
          return true;
        }
        else
        {
          _activeTag = newRow.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRow);
        newRow.release();
    return false;}
  /**
   * Writes a "newrow" element under the task layout with a horizontal space of 20. It differs from
   * writeNewRowLayout only in that value.
   */
  private boolean  writeNewRowLayoutIndent(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag a_activeTag, com.bea.alsb.console.common.taglibs.core.TaskLayout parent)  throws java.lang.Throwable  {
  javax.servlet.jsp.tagext.JspTag _activeTag = a_activeTag;
  javax.servlet.jsp.JspWriter out = pageContext.getOut(); weblogic.servlet.jsp.ByteWriter __bw = (weblogic.servlet.jsp.ByteWriter)out;


        Element newRow = null;
        int newRowStartCode = 0;
        if (newRow == null) {
          newRow = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, newRow);
        }
        newRow.setPageContext(pageContext);
        newRow.setParent(parent);
        newRow.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
        newRow.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
        _activeTag = newRow;
        newRowStartCode = newRow.doStartTag();
        if (newRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, newRow);
          return true;
        }
        else
        {
          _activeTag = newRow.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRow);
        newRow.release();
    return false;}
  /**
   * Writes a "newrow" element under the form with a horizontal space of 20, placed after the
   * common details.
   */
  private boolean  writeNewRowFormTop(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag a_activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag parent)  throws java.lang.Throwable  {
  javax.servlet.jsp.tagext.JspTag _activeTag = a_activeTag;
  javax.servlet.jsp.JspWriter out = pageContext.getOut(); weblogic.servlet.jsp.ByteWriter __bw = (weblogic.servlet.jsp.ByteWriter)out;


        Element newRow = null;
        int newRowStartCode = 0;
        if (newRow == null) {
          newRow = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, newRow);
        }
        newRow.setPageContext(pageContext);
        newRow.setParent(parent);
        newRow.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
        newRow.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
        _activeTag = newRow;
        newRowStartCode = newRow.doStartTag();
        if (newRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, newRow);
          return true;
        }
        else
        {
          _activeTag = newRow.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRow);
        newRow.release();
    return false;}
  /**
   * Writes a "newrow" element under the form with a horizontal space of 20, placed before the
   * command buttons.
   */
  private boolean  writeNewRowFormButtons(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag a_activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag parent)  throws java.lang.Throwable  {
  javax.servlet.jsp.tagext.JspTag _activeTag = a_activeTag;
  javax.servlet.jsp.JspWriter out = pageContext.getOut(); weblogic.servlet.jsp.ByteWriter __bw = (weblogic.servlet.jsp.ByteWriter)out;


        Element newRow = null;
        int newRowStartCode = 0;
        if (newRow == null) {
          newRow = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, newRow);
        }
        newRow.setPageContext(pageContext);
        newRow.setParent(parent);
        newRow.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
        newRow.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
        _activeTag = newRow;
        newRowStartCode = newRow.doStartTag();
        if (newRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, newRow);
          return true;
        }
        else
        {
          _activeTag = newRow.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRow);
        newRow.release();
    return false;}
  /**
   * Writes an element of type "null" under the buttons element, with no other attributes, ahead of
   * the Edit References button.
   */
  private boolean  writeNullElement(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag a_activeTag, com.bea.alsb.console.common.taglibs.form.Element parent)  throws java.lang.Throwable  {
  javax.servlet.jsp.tagext.JspTag _activeTag = a_activeTag;
  javax.servlet.jsp.JspWriter out = pageContext.getOut(); weblogic.servlet.jsp.ByteWriter __bw = (weblogic.servlet.jsp.ByteWriter)out;


        Element emptyElement = null;
        int emptyElementStartCode = 0;
        if (emptyElement == null) {
          emptyElement = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, emptyElement);
        }
        emptyElement.setPageContext(pageContext);
        emptyElement.setParent(parent);
        emptyElement.setType((java.lang.String)JspRuntimeUtils.convertType("null", java.lang.String.class, "type"));
        _activeTag = emptyElement;
        emptyElementStartCode = emptyElement.doStartTag();
        if (emptyElement.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, emptyElement);
          return true;
        }
        else
        {
          _activeTag = emptyElement.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, emptyElement);
        emptyElement.release();
    return false;}
  /**
   * Writes a "newrow" element under the form with no horizontal space set, closing the button row.
   */
  private boolean  writeNewRowFormEnd(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag a_activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag parent)  throws java.lang.Throwable  {
  javax.servlet.jsp.tagext.JspTag _activeTag = a_activeTag;
  javax.servlet.jsp.JspWriter out = pageContext.getOut(); weblogic.servlet.jsp.ByteWriter __bw = (weblogic.servlet.jsp.ByteWriter)out;


        Element newRow = null;
        int newRowStartCode = 0;
        if (newRow == null) {
          newRow = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, newRow);
        }
        newRow.setPageContext(pageContext);
        newRow.setParent(parent);
        newRow.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
        _activeTag = newRow;
        newRowStartCode = newRow.doStartTag();
        if (newRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, newRow);
          return true;
        }
        else
        {
          _activeTag = newRow.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRow);
        newRow.release();
    return false;}
  /**
   * Runs the PageEnd handler with a null parent. True means its end tag asked to skip the rest of
   * the page.
   */
  private boolean  writePageEnd(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag a_activeTag, javax.servlet.jsp.tagext.JspTag parent)  throws java.lang.Throwable  {
  javax.servlet.jsp.tagext.JspTag _activeTag = a_activeTag;
  javax.servlet.jsp.JspWriter out = pageContext.getOut(); weblogic.servlet.jsp.ByteWriter __bw = (weblogic.servlet.jsp.ByteWriter)out;


        PageEnd pageEnd = null;
        int pageEndStartCode = 0;
        if (pageEnd == null) {
          pageEnd = new PageEnd();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageEnd);
        }
        pageEnd.setPageContext(pageContext);
        pageEnd.setParent(null);
        _activeTag = pageEnd;
        pageEndStartCode = pageEnd.doStartTag();
        if (pageEnd.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, pageEnd);
          return true;
        }
        else
        {
          _activeTag = pageEnd.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
        pageEnd.release();
    return false;}
}
