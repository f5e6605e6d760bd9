/*
 * Renders a read-only console page for one alert destination, which it reads from the HTTP session
 * attribute "object". Fixed HTML text is written as pre-encoded UTF-8 byte blocks, interleaved
 * with custom tag handlers that draw the page start, a task layout holding a metadata table, an
 * actions header, a form, and the page end. The form carries yes/no rows for SNMP, reporting and
 * log, plus tables of email and JMS recipients, and Back and Edit buttons. Every tag goes through
 * the same steps: create, inject, set page context and parent, start, an optional body loop, end,
 * preDestroy, release. If any doEndTag returns SKIP_PAGE, the chain of open tags is released and
 * rendering stops. Any other failure unwinds pushed body writers and goes to the page's error
 * page.
 */
package jsp_servlet._jsp._resources._alertdestinations;

import com.bea.alsb.console.alertrules.AlertRuleActionObject;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.taglibs.core.ActionsHeaderTag;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.common.taglibs.view.Include;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.alertdestinations.Actions;
import com.bea.alsb.console.resources.alertdestinations.Destination;
import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.DependencyInjectionHelper;

import static javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED;
import static javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN;
import static javax.servlet.jsp.tagext.Tag.SKIP_BODY;
import static javax.servlet.jsp.tagext.Tag.SKIP_PAGE;

/**
 * JSP page servlet that also implements StaleIndicator through _isStale and _staticIsStale. All
 * per-request state lives in locals of _jspService and its helpers. The only static that changes
 * is encodedBytesOk.
 */
public final class __viewalertdestination extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Walks from the given tag up through its ancestors. It calls preDestroy on each one, and
     * release() on classic Tag handlers only. A null start does nothing, and the walk ends at the
     * first tag whose parent is null. The error path calls it with the innermost open tag, and
     * each SKIP_PAGE exit calls it with the tag that asked to skip.
     */
    private static void _releaseTags(PageContext pageContext, JspTag t) {
        for (; t != null; ) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            // Any JspTag that is not a Tag is cast to SimpleTag, so only these two kinds may
            // appear in the chain.
            if (t instanceof Tag) {
                Tag tmp = (Tag)t;
                // The parent is read into t before release() runs, so moving up the chain does not
                // depend on state that release() may reset.
                t = ((Tag)t).getParent();
                // Exceptions from release() are dropped so that one failing handler does not stop
                // cleanup of its ancestors.
                try {
                    tmp.release();
                } catch (Exception e) {
                }
            } else {
                t = ((SimpleTag)t).getParent();
            }
        }
    }


    /**
     * Delegates to the static check, passing the servlet context cast to StaleChecker. That cast
     * requires the container's context to implement StaleChecker.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());

        return _stale;
    }

    /**
     * Asks the checker whether the named page resource is stale against the recorded stamp and
     * zone. It answers true only when the checker says so, and false otherwise.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
        if (sci.isResourceStale("/jsp/resources/alertdestinations/ViewAlertDestination.jsp", 1354205243000l, "10.3.6.0", "PST8PDT"))
            return true;

        return false;
    }

/**
 * Starts as true and becomes false only if _getBytes hits UnsupportedEncodingException.
 * _jspService hands it to setInitCharacterEncoding together with the charset name.
 */
private static boolean encodedBytesOk = true;
/**
 * The single charset name is used both to pre-encode every block and to initialise the writer, so
 * the bytes and the declared encoding agree.
 */
private static final String originalEncoding = "UTF-8".intern();
private static final String htmlBlock0 = "\n\n";
/**
 * Encodes a block with originalEncoding. On UnsupportedEncodingException it clears encodedBytesOk
 * and returns null, so that block's byte field would be null. UTF-8 is a charset every Java
 * platform must support, so the failure branch is not expected to run.
 */
private static byte[]
_getBytes(String block) {
	try {
return block.getBytes(originalEncoding);
	} catch (java.io.UnsupportedEncodingException u) {
encodedBytesOk = false;
	}
	return null;
}
/**
 * Each htmlBlockN string is paired with an htmlBlockNBytes array built from the same text. Every
 * write call passes both forms, so the two must stay identical when either is edited.
 */
private static final byte[] htmlBlock0Bytes =
_getBytes("\n\n");

private static final String htmlBlock1 = "\n";
private static final byte[] htmlBlock1Bytes =
_getBytes("\n");

/**
 * Blocks 2, 3 and 4 wrap two printed values into a script of the form if(FLAG){
 * document.location.href = 'URL'; }. When FLAG prints as true, the browser navigates to URL as
 * soon as the script runs.
 */
private static final String htmlBlock2 = "\n" +
          "<script type=\"text/javascript\">\n"+
          "    // reload page with session/core data, if necessary\n"+
          "    if(";
private static final byte[] htmlBlock2Bytes =
_getBytes("\n" +
          "<script type=\"text/javascript\">\n"+
          "    // reload page with session/core data, if necessary\n"+
          "    if(");

private static final String htmlBlock3 = "){\n"+
          "        document.location.href = '";
private static final byte[] htmlBlock3Bytes =
_getBytes("){\n"+
          "        document.location.href = '");

private static final String htmlBlock4 = "';\n"+
          "    }\n"+
          "\n"+
          "</script>\n"+
          "\n";
private static final byte[] htmlBlock4Bytes =
_getBytes("';\n"+
          "    }\n"+
          "\n"+
          "</script>\n"+
          "\n");

/**
 * Blocks 5 onward hold only whitespace and HTML comments that separate the tag output. Changing
 * them affects layout whitespace only, not structure.
 */
private static final String htmlBlock5 = "\n"+
          "\n"+
          "   <!-- Meta data table     -->\n"+
          "   ";
private static final byte[] htmlBlock5Bytes =
_getBytes("\n"+
          "\n"+
          "   <!-- Meta data table     -->\n"+
          "   ");

private static final String htmlBlock6 = "\n"+
          "\n"+
          "        ";
private static final byte[] htmlBlock6Bytes =
_getBytes("\n"+
          "\n"+
          "        ");

private static final String htmlBlock7 = "\n"+
          "\n"+
          "    ";
private static final byte[] htmlBlock7Bytes =
_getBytes("\n"+
          "\n"+
          "    ");

private static final String htmlBlock8 = "\n"+
          "    \n"+
          "    ";
private static final byte[] htmlBlock8Bytes =
_getBytes("\n"+
          "    \n"+
          "    ");

private static final String htmlBlock9 = "\n"+
          "\n"+
          "            ";
private static final byte[] htmlBlock9Bytes =
_getBytes("\n"+
          "\n"+
          "            ");

private static final String htmlBlock10 = "\n"+
          "\n"+
          "                ";
private static final byte[] htmlBlock10Bytes =
_getBytes("\n"+
          "\n"+
          "                ");

private static final String htmlBlock11 = "\n"+
          "\n"+
          "                    <!-- List of all resources -->\n"+
          "                    ";
private static final byte[] htmlBlock11Bytes =
_getBytes("\n"+
          "\n"+
          "                    <!-- List of all resources -->\n"+
          "                    ");

private static final String htmlBlock12 = "\n"+
          "\n"+
          "                        ";
private static final byte[] htmlBlock12Bytes =
_getBytes("\n"+
          "\n"+
          "                        ");

private static final String htmlBlock13 = "\n"+
          "\n"+
          "                    ";
private static final byte[] htmlBlock13Bytes =
_getBytes("\n"+
          "\n"+
          "                    ");

private static final String htmlBlock14 = "\n"+
          "\n"+
          "        <!-- command buttons -->\n"+
          "        ";
private static final byte[] htmlBlock14Bytes =
_getBytes("\n"+
          "\n"+
          "        <!-- command buttons -->\n"+
          "        ");

    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

    /**
     * Precondition: the session holds "object" as a ResourceObject whose getEntry() is a
     * Destination. Otherwise the cast or a null dereference throws, and the catch block sends the
     * exception to the error page. Tag variables are all locals, so each request builds its own
     * handler instances.
     */
    public void _jspService(HttpServletRequest request,
                    HttpServletResponse response)
        throws ServletException, IOException {

        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;

        // The page context is set up with "/jsp/main/ErrorPage.jsp" as the error page, a session
        // required, an 8192-byte buffer and auto-flush on. These are the arguments getPageContext
        // takes in that order.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
          this, request, response,
          "/jsp/main/ErrorPage.jsp", true, 8192, true);

        // The Content-Type header names UTF-8 explicitly, so it matches the charset used for the
        // pre-encoded blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // The page writer must be a ByteWriter, because static text is written as raw bytes
        // through it rather than through JspWriter.print.
        weblogic.servlet.jsp.ByteWriter _byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        _byteWriter.setInitCharacterEncoding(originalEncoding,encodedBytesOk);

        // originalOut keeps the base writer so that the catch block can pop nested body buffers
        // until output is back on it.
        JspWriter originalOut = out;
        // getSession(true) creates a session if none exists. A brand-new session has no "object"
        // attribute, so rendering then fails when resObj is dereferenced.
        HttpSession session = request.getSession(true);
try {

// This run of writes emits only blank lines before the refresh script.
_byteWriter.write( htmlBlock0Bytes,htmlBlock0);
_byteWriter.write( htmlBlock1Bytes,htmlBlock1);
_byteWriter.write( htmlBlock0Bytes,htmlBlock0);
_byteWriter.write( htmlBlock1Bytes,htmlBlock1);
_byteWriter.write( htmlBlock1Bytes,htmlBlock1);
_byteWriter.write( htmlBlock1Bytes,htmlBlock1);
_byteWriter.write( htmlBlock1Bytes,htmlBlock1);
_byteWriter.write( htmlBlock2Bytes,htmlBlock2);
// String.valueOf of the boolean prints "true" or "false" as the script's if condition.
out.print( String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)));
_byteWriter.write( htmlBlock3Bytes,htmlBlock3);
// The refresh URL is built for ACTION_VIEW_DESTINATION, so a reload returns to this same view.
out.print( String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, Actions.ACTION_VIEW_DESTINATION)));
_byteWriter.write( htmlBlock4Bytes,htmlBlock4);

//
// Get the resource from context
//
ResourceObject resObj = (ResourceObject)session.getAttribute("object");
// The entry is cast to Destination. A resource of another kind in the session makes this throw
// ClassCastException.
Destination entry = (Destination)resObj.getEntry();
// These two lists are the collections behind the email and JMS tables. Each table is also given a
// localised no-data text for the case where its list has nothing to show.
ArrayList<AlertRuleActionObject> emailDestinations = entry.getEmailDestinaionList();
ArrayList<AlertRuleActionObject> jmsDestinations = entry.getJmsDestinaionList();

// The Ref is built from the type name "AlertDestination" and the name parts of the resource's full
// name. It is stored in the session as "resourceref", replacing any earlier value. The same Ref
// feeds the project reference tag and, through getTypeId, the metadata scripts.
Ref alertDestRef = Ref.makeRef("AlertDestination",Ref.getNames(resObj.getFullName()));  
session.setAttribute("resourceref", alertDestRef);

// The back URL and tooltip are computed before any tag runs. The Back button uses them inside the
// form.
String backUrl = ReturnLocation.getBackToParentUrl(request);
Text backTitle = ReturnLocation.getBackToolTip(session);

// The Edit target is ACTION_MANAGE_RESOURCE with two parameter pairs: destination_to_edit set to
// the full name, and edit set to "true".
String editUrl = ActionUrl.getURL(pageContext,
				  Actions.ACTION_MANAGE_RESOURCE,
				  "destination_to_edit",
				  resObj.getFullName(),
				  "edit",
				  "true");

// The actions header title is the localised configuration title formatted with the resource's full
// name.
String  actionHeaderTitle = DestinationsText.ALERT_DESTINATION_CONFIGURATION_TITLE.get(request,
				resObj.getFullName());
                                          

_byteWriter.write( htmlBlock0Bytes,htmlBlock0);

// The null test always passes because the variable was just set to null. So a fresh handler is
// created and injected for every request, and the same holds for every tag below.
PageStart pageStartTag = null;
int pageStartResult = SKIP_BODY;
if (pageStartTag == null) {
pageStartTag = new PageStart();
DependencyInjectionHelper.inject(pageContext, pageStartTag);
}
// A null parent makes this tag top-level. PageEnd likewise gets a null parent.
pageStartTag.setPageContext(pageContext);
pageStartTag.setParent(null);
pageStartTag.setBrowserTitle(DestinationsText.VIEW_ALERT_DESTINATION_TITLE1);
pageStartTag.setJspId("Resources_ViewAlertDestination");
activeTag = pageStartTag;

// PageStart's body is never evaluated; only its end tag result is checked. SKIP_PAGE releases the
// tag and returns without writing anything further.
pageStartResult = pageStartTag.doStartTag();
if (pageStartTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, pageStartTag); return;
}
// activeTag moves back to the parent (null here) before release. This keeps the catch block from
// releasing a handler that has already been released.
activeTag = pageStartTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
pageStartTag.release();
_byteWriter.write( htmlBlock0Bytes,htmlBlock0);

TaskLayout taskLayoutTag = null;
int taskLayoutResult = SKIP_BODY;
if (taskLayoutTag == null) {
taskLayoutTag = new TaskLayout();
DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
}
taskLayoutTag.setPageContext(pageContext);
taskLayoutTag.setParent(null);
taskLayoutTag.setIcon(Icon.ICON_CLEAR);
// Title and description are converted from empty strings. The visible heading comes from the task
// table nested inside.
taskLayoutTag.setTitle(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.Object.class, "title"));
taskLayoutTag.setDescription(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.Object.class, "description"));
activeTag = taskLayoutTag;

// The start result selects how the body runs. SKIP_BODY skips it. EVAL_BODY_BUFFERED pushes a
// BodyContent so that body output goes to a buffer the tag can read. Any other value writes
// straight to the current writer.
taskLayoutResult = taskLayoutTag.doStartTag();
if (taskLayoutResult != SKIP_BODY) {
try {
if (taskLayoutResult == EVAL_BODY_BUFFERED) {
// _byteWriter is reassigned along with out so that static blocks land in the pushed buffer. The
// old reference would write around it.
out = pageContext.pushBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; taskLayoutTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out); taskLayoutTag.doInitBody();
}
// The body runs at least once and repeats while doAfterBody returns EVAL_BODY_AGAIN. The finally
// block pops the buffer only if one was pushed, which keeps the writer stack balanced even when
// the body throws.
do {
                _byteWriter.write(htmlBlock5Bytes, htmlBlock5);
                                         

TaskTableTag taskTableTag = null;
int taskTableResult = SKIP_BODY;
if (taskTableTag == null) {
taskTableTag = new TaskTableTag();
DependencyInjectionHelper.inject(pageContext, taskTableTag);
}
taskTableTag.setPageContext(pageContext);
taskTableTag.setParent(taskLayoutTag);
taskTableTag.setIcon(Icon.ICON_RESOURCES_ALERT_DESTINATIONS);
// The table title is formatted with the full name, and its scripts come from the Ref's type id, so
// both depend on the session resource.
taskTableTag.setTitle(DestinationsText.VIEW_ALERT_DESTINATION_TITLE.get(request, resObj.getFullName()));
taskTableTag.setDescription(DestinationsText.VIEW_ALERT_DESTINATION_DESC.get(request));
// Boolean.valueOf of the string "true" yields true. The same idiom sets nostartrow, smallimage and
// toggle.
taskTableTag.setNostartrow(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")).booleanValue());
taskTableTag.setSmallimage(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")).booleanValue());
taskTableTag.setHspace((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", java.lang.String.class, "hspace"));
taskTableTag.setToggle(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")).booleanValue());
taskTableTag.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, alertDestRef.getTypeId()));
activeTag = taskTableTag;

taskTableResult = taskTableTag.doStartTag();
if (taskTableResult != SKIP_BODY) {
try {
if (taskTableResult == EVAL_BODY_BUFFERED) {
out = pageContext.pushBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; taskTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out); taskTableTag.doInitBody();
}
do {
_byteWriter.write( htmlBlock6Bytes,htmlBlock6);

// Shows the destination's description and its Ref, with /resources/ResourceReference given as the
// reference URL. Its name, icon text and titles are empty strings.
ProjectExplorerReference projectRefTag = null;
int projectRefResult = SKIP_BODY;
if (projectRefTag == null) {
projectRefTag = new ProjectExplorerReference();
DependencyInjectionHelper.inject(pageContext, projectRefTag);
}
projectRefTag.setPageContext(pageContext);
projectRefTag.setParent(taskTableTag);
projectRefTag.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "name"));
projectRefTag.setIcon(Icon.ICON_PAGE);
projectRefTag.setIconText(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.Object.class, "iconText"));
projectRefTag.setTitle(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.Object.class, "title"));
projectRefTag.setTitleText(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.Object.class, "titleText"));
projectRefTag.setDescription(entry.getDescription());
projectRefTag.setRef(alertDestRef);
projectRefTag.setRefurl("/resources/ResourceReference");
projectRefTag.setToggle(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")).booleanValue());
activeTag = projectRefTag;

projectRefResult = projectRefTag.doStartTag();
if (projectRefTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, projectRefTag); return;
}
activeTag = projectRefTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, projectRefTag);
projectRefTag.release();
_byteWriter.write( htmlBlock7Bytes,htmlBlock7);
 } while (taskTableTag.doAfterBody() == EVAL_BODY_AGAIN); } finally {
// Popping restores the writer that was current before the push. Both out and _byteWriter are reset
// so that later writes go to the enclosing level.
if (taskTableResult == EVAL_BODY_BUFFERED)
{ out = pageContext.popBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; } }
}
// The end tag is checked only after the body loop finishes. A SKIP_PAGE here stops the page after
// releasing this tag and its parents.
if (taskTableTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, taskTableTag); return;
}
activeTag = taskTableTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, taskTableTag);
taskTableTag.release();
_byteWriter.write( htmlBlock7Bytes,htmlBlock7);

// The helper returns true only when its row tag asked for SKIP_PAGE, and it has already released
// the tags by then. The helper works on its own local activeTag, so the caller's stays on the task
// layout, which is the correct tag to release if a later step fails.
if (renderLeadingNewRow(request, response, pageContext, activeTag, taskLayoutTag)) {
return;
}
                _byteWriter.write(htmlBlock8Bytes, htmlBlock8);
                                         

// Header for the configuration section, using the title formatted earlier and a fixed localised
// description. It is a direct child of the task layout.
ActionsHeaderTag actionsHeaderTag = null;
int actionsHeaderResult = SKIP_BODY;
if (actionsHeaderTag == null) {
actionsHeaderTag = new ActionsHeaderTag();
DependencyInjectionHelper.inject(pageContext, actionsHeaderTag);
}
actionsHeaderTag.setPageContext(pageContext);
actionsHeaderTag.setParent(taskLayoutTag);
actionsHeaderTag.setTitle(actionHeaderTitle);
actionsHeaderTag.setDescription(DestinationsText.ALERT_DESTINATION_CONFIGURATION_DESC);
activeTag = actionsHeaderTag;

actionsHeaderResult = actionsHeaderTag.doStartTag();
if (actionsHeaderTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, actionsHeaderTag); return;
}
activeTag = actionsHeaderTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, actionsHeaderTag);
actionsHeaderTag.release();
_byteWriter.write( htmlBlock8Bytes,htmlBlock8);

if (renderNewRow(request, response, pageContext, activeTag, taskLayoutTag)) {
return;
}
                _byteWriter.write(htmlBlock8Bytes, htmlBlock8);
                                         

// The form is named "theform", 100% wide, and uses ACTION_MANAGE_RESOURCE as its action. It
// parents the frame of rows and the command buttons.
SimpleFormTag formTag = null;
int formResult = SKIP_BODY;
if (formTag == null) {
formTag = new SimpleFormTag();
DependencyInjectionHelper.inject(pageContext, formTag);
}
formTag.setPageContext(pageContext);
formTag.setParent(taskLayoutTag);
formTag.setAction(Actions.ACTION_MANAGE_RESOURCE);
formTag.setName("theform");
formTag.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
activeTag = formTag;

formResult = formTag.doStartTag();
if (formResult != SKIP_BODY) {
try {
if (formResult == EVAL_BODY_BUFFERED) {
out = pageContext.pushBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; formTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out); formTag.doInitBody();
}
do {
_byteWriter.write( htmlBlock6Bytes,htmlBlock6);

// The frame takes no attributes and groups the five read-only rows that follow as its children.
Frame frameTag = null;
int frameResult = SKIP_BODY;
if (frameTag == null) {
frameTag = new Frame();
DependencyInjectionHelper.inject(pageContext, frameTag);
}
frameTag.setPageContext(pageContext);
frameTag.setParent(formTag);
activeTag = frameTag;

frameResult = frameTag.doStartTag();
if (frameResult != SKIP_BODY) {
try {
if (frameResult == EVAL_BODY_BUFFERED) {
out = pageContext.pushBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; frameTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out); frameTag.doInitBody();
}
do {
                _byteWriter.write(htmlBlock9Bytes, htmlBlock9);
                                       
                                       
Element alertToSnmpRowTag = null;
int alertToSnmpRowResult = SKIP_BODY;
if (alertToSnmpRowTag == null) {
alertToSnmpRowTag = new Element();
DependencyInjectionHelper.inject(pageContext, alertToSnmpRowTag);
}
alertToSnmpRowTag.setPageContext(pageContext);
alertToSnmpRowTag.setParent(frameTag);
alertToSnmpRowTag.setLabel(DestinationsText.LABEL_ALERT_TO_SNMP);
alertToSnmpRowTag.setLabelWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%", java.lang.String.class, "labelWidth"));
// The boolean flag is shown as localised Yes or No text. The two rows that follow do the same for
// the reporting and log flags.
alertToSnmpRowTag.setValue(entry.isAlertToSNMP() ? Text.YES.get(request) : Text.NO.get(request));
activeTag = alertToSnmpRowTag;

alertToSnmpRowResult = alertToSnmpRowTag.doStartTag();
if (alertToSnmpRowTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, alertToSnmpRowTag); return;
}
activeTag = alertToSnmpRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, alertToSnmpRowTag);
alertToSnmpRowTag.release();
_byteWriter.write( htmlBlock9Bytes,htmlBlock9);

Element alertToReportingRowTag = null;
int alertToReportingRowResult = SKIP_BODY;
if (alertToReportingRowTag == null) {
alertToReportingRowTag = new Element();
DependencyInjectionHelper.inject(pageContext, alertToReportingRowTag);
}
alertToReportingRowTag.setPageContext(pageContext);
alertToReportingRowTag.setParent(frameTag);
alertToReportingRowTag.setLabel(DestinationsText.LABEL_ALERT_TO_REPORTING);
alertToReportingRowTag.setLabelWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%", java.lang.String.class, "labelWidth"));
alertToReportingRowTag.setValue(entry.isAlertToReporting() ? Text.YES.get(request) : Text.NO.get(request));
activeTag = alertToReportingRowTag;

alertToReportingRowResult = alertToReportingRowTag.doStartTag();
if (alertToReportingRowTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, alertToReportingRowTag); return;
}
activeTag = alertToReportingRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, alertToReportingRowTag);
alertToReportingRowTag.release();
_byteWriter.write( htmlBlock9Bytes,htmlBlock9);

Element alertToLogRowTag = null;
int alertToLogRowResult = SKIP_BODY;
if (alertToLogRowTag == null) {
alertToLogRowTag = new Element();
DependencyInjectionHelper.inject(pageContext, alertToLogRowTag);
}
alertToLogRowTag.setPageContext(pageContext);
alertToLogRowTag.setParent(frameTag);
alertToLogRowTag.setLabel(DestinationsText.LABEL_ALERT_TO_LOG);
alertToLogRowTag.setLabelWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%", java.lang.String.class, "labelWidth"));
alertToLogRowTag.setValue(entry.isAlertToLog() ? Text.YES.get(request) : Text.NO.get(request));
activeTag = alertToLogRowTag;

alertToLogRowResult = alertToLogRowTag.doStartTag();
if (alertToLogRowTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, alertToLogRowTag); return;
}
activeTag = alertToLogRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, alertToLogRowTag);
alertToLogRowTag.release();
_byteWriter.write( htmlBlock9Bytes,htmlBlock9);

// An Include row, labelled for email recipients with a borderless style, whose body holds a cell
// that wraps the recipients table.
Include emailRecipientsRowTag = null;
int emailRecipientsRowResult = SKIP_BODY;
if (emailRecipientsRowTag == null) {
emailRecipientsRowTag = new Include();
DependencyInjectionHelper.inject(pageContext, emailRecipientsRowTag);
}
emailRecipientsRowTag.setPageContext(pageContext);
emailRecipientsRowTag.setParent(frameTag);
emailRecipientsRowTag.setLabel(DestinationsText.LABEL_ALERT_TO_EMAIL_RECIPIENTS);
emailRecipientsRowTag.setStyle((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("viewrow_default_noborder", java.lang.String.class, "style"));
emailRecipientsRowTag.setLabelWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%", java.lang.String.class, "labelWidth"));
activeTag = emailRecipientsRowTag;

emailRecipientsRowResult = emailRecipientsRowTag.doStartTag();
if (emailRecipientsRowResult != SKIP_BODY) {
try {
if (emailRecipientsRowResult == EVAL_BODY_BUFFERED) {
out = pageContext.pushBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; emailRecipientsRowTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out); emailRecipientsRowTag.doInitBody();
}
do {
_byteWriter.write( htmlBlock10Bytes,htmlBlock10);

com.bea.alsb.console.common.taglibs.form.Element emailRecipientsCellTag = null;
int emailRecipientsCellResult = SKIP_BODY;
if (emailRecipientsCellTag == null) {
emailRecipientsCellTag = new com.bea.alsb.console.common.taglibs.form.Element();
DependencyInjectionHelper.inject(pageContext, emailRecipientsCellTag);
}
emailRecipientsCellTag.setPageContext(pageContext);
emailRecipientsCellTag.setParent(emailRecipientsRowTag);
// The type "newrowcell" is passed only as a string and decides how this element renders.
emailRecipientsCellTag.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
activeTag = emailRecipientsCellTag;

emailRecipientsCellResult = emailRecipientsCellTag.doStartTag();
if (emailRecipientsCellResult != SKIP_BODY) {
try {
if (emailRecipientsCellResult == EVAL_BODY_BUFFERED) {
out = pageContext.pushBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; emailRecipientsCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out); emailRecipientsCellTag.doInitBody();
}
do {
            _byteWriter.write(htmlBlock11Bytes, htmlBlock11);
                                          

SimpleTableTag emailTableTag = null;
int emailTableResult = SKIP_BODY;
if (emailTableTag == null) {
emailTableTag = new SimpleTableTag();
DependencyInjectionHelper.inject(pageContext, emailTableTag);
}
emailTableTag.setPageContext(pageContext);
emailTableTag.setParent(emailRecipientsCellTag);
// emailDestinations is the table's data, with no pagination and the id "emailDest". The number of
// body passes depends on the table handler's doAfterBody, not on a loop in this page.
emailTableTag.setCollection(emailDestinations);
emailTableTag.setNoPagination(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")).booleanValue());
emailTableTag.setId((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("emailDest", java.lang.String.class, "id"));
emailTableTag.setNullOrEmptyString(Text.NO_DATA_EMAIL_RECIPIENT.get(request));
activeTag = emailTableTag;

emailTableResult = emailTableTag.doStartTag();
if (emailTableResult != SKIP_BODY) {
try {
if (emailTableResult == EVAL_BODY_BUFFERED) {
out = pageContext.pushBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; emailTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out); emailTableTag.doInitBody();
}
do {
_byteWriter.write( htmlBlock12Bytes,htmlBlock12);

SimpleColumnTag emailColumnTag = null;
int emailColumnResult = SKIP_BODY;
if (emailColumnTag == null) {
emailColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext, emailColumnTag);
}
emailColumnTag.setPageContext(pageContext);
emailColumnTag.setParent(emailTableTag);
emailColumnTag.setAttribute(DestinationsText.LABEL_RECIPIENTS.get(request));
// The getter is given only as the string "getDesc", which the compiler does not check against
// AlertRuleActionObject.
emailColumnTag.setGetter((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("getDesc", java.lang.String.class, "getter"));
emailColumnTag.setWrap((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("true", java.lang.String.class, "wrap"));
emailColumnTag.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("95%", java.lang.String.class, "width"));
emailColumnTag.setCellClass((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_grouped", java.lang.String.class, "cellClass"));
// Integer.valueOf("100") gives the column size of 100. Width "95%" and wrap "true" are passed
// through as strings.
emailColumnTag.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("100")).intValue());
activeTag = emailColumnTag;

emailColumnResult = emailColumnTag.doStartTag();
if (emailColumnTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, emailColumnTag); return;
}
activeTag = emailColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, emailColumnTag);
emailColumnTag.release();
_byteWriter.write( htmlBlock13Bytes,htmlBlock13);
 } while (emailTableTag.doAfterBody() == EVAL_BODY_AGAIN); } finally {
if (emailTableResult == EVAL_BODY_BUFFERED)
{ out = pageContext.popBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; } }
}
if (emailTableTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, emailTableTag); return;
}
activeTag = emailTableTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, emailTableTag);
emailTableTag.release();
_byteWriter.write( htmlBlock10Bytes,htmlBlock10);
 } while (emailRecipientsCellTag.doAfterBody() == EVAL_BODY_AGAIN); } finally {
if (emailRecipientsCellResult == EVAL_BODY_BUFFERED)
{ out = pageContext.popBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; } }
}
if (emailRecipientsCellTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, emailRecipientsCellTag); return;
}
activeTag = emailRecipientsCellTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, emailRecipientsCellTag);
emailRecipientsCellTag.release();
_byteWriter.write( htmlBlock9Bytes,htmlBlock9);
 } while (emailRecipientsRowTag.doAfterBody() == EVAL_BODY_AGAIN); } finally {
if (emailRecipientsRowResult == EVAL_BODY_BUFFERED)
{ out = pageContext.popBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; } }
}
if (emailRecipientsRowTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, emailRecipientsRowTag); return;
}
activeTag = emailRecipientsRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, emailRecipientsRowTag);
emailRecipientsRowTag.release();
_byteWriter.write( htmlBlock9Bytes,htmlBlock9);

// The JMS row mirrors the email row. It differs only in its label, its collection jmsDestinations,
// the id "jmsDest", its no-data text and the column heading.
Include jmsDestinationsRowTag = null;
int jmsDestinationsRowResult = SKIP_BODY;
if (jmsDestinationsRowTag == null) {
jmsDestinationsRowTag = new Include();
DependencyInjectionHelper.inject(pageContext, jmsDestinationsRowTag);
}
jmsDestinationsRowTag.setPageContext(pageContext);
jmsDestinationsRowTag.setParent(frameTag);
jmsDestinationsRowTag.setLabel(DestinationsText.LABEL_ALERT_TO_JMS_DESTINATIONS);
jmsDestinationsRowTag.setStyle((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("viewrow_default_noborder", java.lang.String.class, "style"));
jmsDestinationsRowTag.setLabelWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%", java.lang.String.class, "labelWidth"));
activeTag = jmsDestinationsRowTag;

jmsDestinationsRowResult = jmsDestinationsRowTag.doStartTag();
if (jmsDestinationsRowResult != SKIP_BODY) {
try {
if (jmsDestinationsRowResult == EVAL_BODY_BUFFERED) {
out = pageContext.pushBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; jmsDestinationsRowTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out); jmsDestinationsRowTag.doInitBody();
}
do {
_byteWriter.write( htmlBlock10Bytes,htmlBlock10);

com.bea.alsb.console.common.taglibs.form.Element jmsDestinationsCellTag = null;
int jmsDestinationsCellResult = SKIP_BODY;
if (jmsDestinationsCellTag == null) {
jmsDestinationsCellTag = new com.bea.alsb.console.common.taglibs.form.Element();
DependencyInjectionHelper.inject(pageContext, jmsDestinationsCellTag);
}
jmsDestinationsCellTag.setPageContext(pageContext);
jmsDestinationsCellTag.setParent(jmsDestinationsRowTag);
jmsDestinationsCellTag.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
activeTag = jmsDestinationsCellTag;

jmsDestinationsCellResult = jmsDestinationsCellTag.doStartTag();
if (jmsDestinationsCellResult != SKIP_BODY) {
try {
if (jmsDestinationsCellResult == EVAL_BODY_BUFFERED) {
out = pageContext.pushBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; jmsDestinationsCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out); jmsDestinationsCellTag.doInitBody();
}
do {
            _byteWriter.write(htmlBlock11Bytes, htmlBlock11);
                                          

SimpleTableTag jmsTableTag = null;
int jmsTableResult = SKIP_BODY;
if (jmsTableTag == null) {
jmsTableTag = new SimpleTableTag();
DependencyInjectionHelper.inject(pageContext, jmsTableTag);
}
jmsTableTag.setPageContext(pageContext);
jmsTableTag.setParent(jmsDestinationsCellTag);
jmsTableTag.setCollection(jmsDestinations);
jmsTableTag.setNoPagination(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")).booleanValue());
jmsTableTag.setId((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("jmsDest", java.lang.String.class, "id"));
jmsTableTag.setNullOrEmptyString(Text.NO_DATA_JMS_DESTINATION.get(request));
activeTag = jmsTableTag;

jmsTableResult = jmsTableTag.doStartTag();
if (jmsTableResult != SKIP_BODY) {
try {
if (jmsTableResult == EVAL_BODY_BUFFERED) {
out = pageContext.pushBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; jmsTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out); jmsTableTag.doInitBody();
}
do {
_byteWriter.write( htmlBlock12Bytes,htmlBlock12);

SimpleColumnTag jmsColumnTag = null;
int jmsColumnResult = SKIP_BODY;
if (jmsColumnTag == null) {
jmsColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext, jmsColumnTag);
}
jmsColumnTag.setPageContext(pageContext);
jmsColumnTag.setParent(jmsTableTag);
jmsColumnTag.setAttribute(DestinationsText.LABEL_DESTINATIONS.get(request));
jmsColumnTag.setGetter((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("getDesc", java.lang.String.class, "getter"));
jmsColumnTag.setWrap((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("true", java.lang.String.class, "wrap"));
jmsColumnTag.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("95%", java.lang.String.class, "width"));
jmsColumnTag.setCellClass((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_grouped", java.lang.String.class, "cellClass"));
jmsColumnTag.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("100")).intValue());
activeTag = jmsColumnTag;

jmsColumnResult = jmsColumnTag.doStartTag();
if (jmsColumnTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, jmsColumnTag); return;
}
activeTag = jmsColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, jmsColumnTag);
jmsColumnTag.release();
_byteWriter.write( htmlBlock13Bytes,htmlBlock13);
 } while (jmsTableTag.doAfterBody() == EVAL_BODY_AGAIN); } finally {
if (jmsTableResult == EVAL_BODY_BUFFERED)
{ out = pageContext.popBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; } }
}
if (jmsTableTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, jmsTableTag); return;
}
activeTag = jmsTableTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, jmsTableTag);
jmsTableTag.release();
_byteWriter.write( htmlBlock10Bytes,htmlBlock10);
 } while (jmsDestinationsCellTag.doAfterBody() == EVAL_BODY_AGAIN); } finally {
if (jmsDestinationsCellResult == EVAL_BODY_BUFFERED)
{ out = pageContext.popBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; } }
}
if (jmsDestinationsCellTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, jmsDestinationsCellTag); return;
}
activeTag = jmsDestinationsCellTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, jmsDestinationsCellTag);
jmsDestinationsCellTag.release();
_byteWriter.write( htmlBlock9Bytes,htmlBlock9);
 } while (jmsDestinationsRowTag.doAfterBody() == EVAL_BODY_AGAIN); } finally {
if (jmsDestinationsRowResult == EVAL_BODY_BUFFERED)
{ out = pageContext.popBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; } }
}
if (jmsDestinationsRowTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, jmsDestinationsRowTag); return;
}
activeTag = jmsDestinationsRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, jmsDestinationsRowTag);
jmsDestinationsRowTag.release();
_byteWriter.write( htmlBlock6Bytes,htmlBlock6);
 } while (frameTag.doAfterBody() == EVAL_BODY_AGAIN); } finally {
if (frameResult == EVAL_BODY_BUFFERED)
{ out = pageContext.popBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; } }
}
if (frameTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, frameTag); return;
}
activeTag = frameTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, frameTag);
frameTag.release();
_byteWriter.write( htmlBlock6Bytes,htmlBlock6);

// Adds a row break with hspace 10 inside the form before the command buttons. A true result means
// SKIP_PAGE was requested and the tags are already released.
if (renderFormNewRow(request, response, pageContext, activeTag, formTag)) {
return;
}
_byteWriter.write( htmlBlock14Bytes,htmlBlock14);

// The buttons row is of type "include" and holds, in order, Back, a separator icon and Edit.
com.bea.alsb.console.common.taglibs.form.Element commandButtonsRowTag = null;
int commandButtonsRowResult = SKIP_BODY;
if (commandButtonsRowTag == null) {
commandButtonsRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
DependencyInjectionHelper.inject(pageContext, commandButtonsRowTag);
}
commandButtonsRowTag.setPageContext(pageContext);
commandButtonsRowTag.setParent(formTag);
commandButtonsRowTag.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
activeTag = commandButtonsRowTag;

commandButtonsRowResult = commandButtonsRowTag.doStartTag();
if (commandButtonsRowResult != SKIP_BODY) {
try {
if (commandButtonsRowResult == EVAL_BODY_BUFFERED) {
out = pageContext.pushBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; commandButtonsRowTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out); commandButtonsRowTag.doInitBody();
}
do {
_byteWriter.write( htmlBlock9Bytes,htmlBlock9);

ActionButton backButtonTag = null;
int backButtonResult = SKIP_BODY;
if (backButtonTag == null) {
backButtonTag = new ActionButton();
DependencyInjectionHelper.inject(pageContext, backButtonTag);
}
backButtonTag.setPageContext(pageContext);
backButtonTag.setParent(commandButtonsRowTag);
// Back goes to the parent return location computed at the start, with the tooltip read from the
// session.
backButtonTag.setAction(backUrl);
backButtonTag.setLabel(Text.BACK);
backButtonTag.setTitle(backTitle);
activeTag = backButtonTag;

backButtonResult = backButtonTag.doStartTag();
if (backButtonTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, backButtonTag); return;
}
activeTag = backButtonTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, backButtonTag);
backButtonTag.release();
_byteWriter.write( htmlBlock9Bytes,htmlBlock9);

com.bea.alsb.console.common.taglibs.form.Element iconCellTag = null;
int iconCellResult = SKIP_BODY;
if (iconCellTag == null) {
iconCellTag = new com.bea.alsb.console.common.taglibs.form.Element();
DependencyInjectionHelper.inject(pageContext, iconCellTag);
}
iconCellTag.setPageContext(pageContext);
iconCellTag.setParent(commandButtonsRowTag);
iconCellTag.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon", java.lang.String.class, "type"));
// The separator icon sits between the two buttons. It is an Element of type "icon".
iconCellTag.setIcon(Icon.ICON_WIZ_SEP);
activeTag = iconCellTag;

iconCellResult = iconCellTag.doStartTag();
if (iconCellTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, iconCellTag); return;
}
activeTag = iconCellTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, iconCellTag);
iconCellTag.release();
_byteWriter.write( htmlBlock9Bytes,htmlBlock9);

ActionButton editButtonTag = null;
int editButtonResult = SKIP_BODY;
if (editButtonTag == null) {
editButtonTag = new ActionButton();
DependencyInjectionHelper.inject(pageContext, editButtonTag);
}
editButtonTag.setPageContext(pageContext);
editButtonTag.setParent(commandButtonsRowTag);
// Edit uses ACTION_MANAGE_RESOURCE as its command and the prebuilt editUrl, which carries
// destination_to_edit and edit=true.
editButtonTag.setLabel(Text.EDIT);
editButtonTag.setCommand(Actions.ACTION_MANAGE_RESOURCE);
editButtonTag.setAction(editUrl);
activeTag = editButtonTag;

editButtonResult = editButtonTag.doStartTag();
if (editButtonTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, editButtonTag); return;
}
activeTag = editButtonTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, editButtonTag);
editButtonTag.release();
_byteWriter.write( htmlBlock6Bytes,htmlBlock6);
 } while (commandButtonsRowTag.doAfterBody() == EVAL_BODY_AGAIN); } finally {
if (commandButtonsRowResult == EVAL_BODY_BUFFERED)
{ out = pageContext.popBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; } }
}
if (commandButtonsRowTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, commandButtonsRowTag); return;
}
activeTag = commandButtonsRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, commandButtonsRowTag);
commandButtonsRowTag.release();
_byteWriter.write( htmlBlock7Bytes,htmlBlock7);
 } while (formTag.doAfterBody() == EVAL_BODY_AGAIN); } finally {
if (formResult == EVAL_BODY_BUFFERED)
{ out = pageContext.popBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; } }
}
if (formTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, formTag); return;
}
activeTag = formTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, formTag);
formTag.release();
_byteWriter.write( htmlBlock0Bytes,htmlBlock0);
 } while (taskLayoutTag.doAfterBody() == EVAL_BODY_AGAIN); } finally {
if (taskLayoutResult == EVAL_BODY_BUFFERED)
{ out = pageContext.popBody(); _byteWriter = (weblogic.servlet.jsp.ByteWriter)out; } }
}
if (taskLayoutTag.doEndTag() == SKIP_PAGE) {
activeTag = null; _releaseTags(pageContext, taskLayoutTag); return;
}
activeTag = taskLayoutTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
taskLayoutTag.release();
_byteWriter.write( htmlBlock0Bytes,htmlBlock0);

// PageEnd is top-level, so the parent argument is passed as a typed null.
if (renderPageEnd(request, response, pageContext, activeTag, (TaskLayout)null)) {
return;
}
// A final newline is written only when every tag finished without SKIP_PAGE.
_byteWriter.write( htmlBlock1Bytes,htmlBlock1);
}catch (Throwable t) {
  // SkipPageException ends the request quietly, with no cleanup or error page.
  if (!(t instanceof SkipPageException)){
    // Pops each pushed body buffer until out is the base writer again, so the error handling does
    // not write into an abandoned buffer.
    while ((out != null) && (out != originalOut)) {
      out = pageContext.popBody();
    }

    // Releases from the innermost open tag up to the top. activeTag is null when nothing is open,
    // and then this does nothing.
    _releaseTags( pageContext, activeTag);
// Hands the exception to the page context, which uses the error page configured for this page
// context.
pageContext.handlePageException( t);
  }
}

    }

/**
 * Renders an Element of type "newrow" with hspace 10 under the task layout. It returns true after
 * releasing the tag chain when doEndTag asks for SKIP_PAGE. Otherwise it calls preDestroy and
 * release on the tag and returns false.
 */
private boolean renderLeadingNewRow(ServletRequest request, ServletResponse response, PageContext pageContext,
      JspTag startTag, TaskLayout parent) throws Throwable {
JspTag activeTag = startTag;
JspWriter out = pageContext.getOut();
weblogic.servlet.jsp.ByteWriter _byteWriter = (weblogic.servlet.jsp.ByteWriter) out;

com.bea.alsb.console.common.taglibs.form.Element leadingNewRowTag = null;
int leadingNewRowResult = SKIP_BODY;
if (leadingNewRowTag == null) {
leadingNewRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
DependencyInjectionHelper.inject(pageContext, leadingNewRowTag);
}
leadingNewRowTag.setPageContext(pageContext);
leadingNewRowTag.setParent(parent);
leadingNewRowTag.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
leadingNewRowTag.setHspace(Integer.valueOf(weblogic.utils.StringUtils.valueOf("10")).intValue());
activeTag = leadingNewRowTag;

leadingNewRowResult = leadingNewRowTag.doStartTag();
if (leadingNewRowTag.doEndTag() == SKIP_PAGE) {
activeTag = null;
_releaseTags(pageContext, leadingNewRowTag);
return true;
}
activeTag = leadingNewRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, leadingNewRowTag);
leadingNewRowTag.release();return false;
}

/**
 * Same as the leading row, but without hspace. It separates the actions header from the form
 * inside the task layout. It returns true only on SKIP_PAGE, and by then the tags are released.
 */
private boolean renderNewRow(ServletRequest request, ServletResponse response, PageContext pageContext,
      JspTag startTag, TaskLayout parent) throws Throwable {
JspTag activeTag = startTag;
JspWriter out = pageContext.getOut();
weblogic.servlet.jsp.ByteWriter _byteWriter = (weblogic.servlet.jsp.ByteWriter) out;

com.bea.alsb.console.common.taglibs.form.Element newRowTag = null;
int newRowResult = SKIP_BODY;
if (newRowTag == null) {
newRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
DependencyInjectionHelper.inject(pageContext, newRowTag);
}
newRowTag.setPageContext(pageContext);
newRowTag.setParent(parent);
newRowTag.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
activeTag = newRowTag;

newRowResult = newRowTag.doStartTag();
if (newRowTag.doEndTag() == SKIP_PAGE) {
activeTag = null;
_releaseTags(pageContext, newRowTag);
return true;
}
activeTag = newRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
newRowTag.release();return false;
}

/**
 * The same newrow element with hspace 10, parented to the form rather than the task layout. It
 * returns true only when the tag asked for SKIP_PAGE, and false after normal cleanup.
 */
private boolean renderFormNewRow(ServletRequest request, ServletResponse response, PageContext pageContext,
      JspTag startTag, SimpleFormTag parent) throws Throwable {
JspTag activeTag = startTag;
JspWriter out = pageContext.getOut();
weblogic.servlet.jsp.ByteWriter _byteWriter = (weblogic.servlet.jsp.ByteWriter) out;

com.bea.alsb.console.common.taglibs.form.Element formNewRowTag = null;
int formNewRowResult = SKIP_BODY;
if (formNewRowTag == null) {
formNewRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
DependencyInjectionHelper.inject(pageContext, formNewRowTag);
}
formNewRowTag.setPageContext(pageContext);
formNewRowTag.setParent(parent);
formNewRowTag.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
formNewRowTag.setHspace(Integer.valueOf(weblogic.utils.StringUtils.valueOf("10")).intValue());
activeTag = formNewRowTag;

formNewRowResult = formNewRowTag.doStartTag();
if (formNewRowTag.doEndTag() == SKIP_PAGE) {
activeTag = null;
_releaseTags(pageContext, formNewRowTag);
return true;
}
activeTag = formNewRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, formNewRowTag);
formNewRowTag.release();return false;
}

/**
 * Renders PageEnd as a top-level tag with its parent set to null. It returns true when doEndTag
 * asks for SKIP_PAGE, after releasing the tag, and false after normal cleanup.
 */
private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext,
      JspTag startTag, JspTag parent) throws Throwable {
JspTag activeTag = startTag;
JspWriter out = pageContext.getOut();
weblogic.servlet.jsp.ByteWriter _byteWriter = (weblogic.servlet.jsp.ByteWriter) out;

PageEnd pageEndTag = null;
int pageEndResult = SKIP_BODY;
if (pageEndTag == null) {
pageEndTag = new PageEnd();
DependencyInjectionHelper.inject(pageContext, pageEndTag);
}
pageEndTag.setPageContext(pageContext);
pageEndTag.setParent((javax.servlet.jsp.tagext.Tag)null);
activeTag = pageEndTag;

pageEndResult = pageEndTag.doStartTag();
if (pageEndTag.doEndTag() == SKIP_PAGE) {
activeTag = null;
_releaseTags(pageContext, pageEndTag);
return true;
}
activeTag = pageEndTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
pageEndTag.release();return false;
}

}
