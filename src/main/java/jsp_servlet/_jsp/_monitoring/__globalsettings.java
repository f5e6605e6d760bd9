/*
 * Renders the monitoring global-settings page as HTML. It writes a page-start tag, then an
 * unsaved-changes warning script, then a task header that wraps a form of six checkbox rows. After
 * the rows come Update and Reset buttons, a status-message script and a page-end tag. Fixed
 * template text is written from pre-encoded UTF-8 byte blocks through the ByteWriter, while
 * per-request values go through the JspWriter, and the two variables are swapped together whenever
 * a tag buffers its body. Settings come from a MonitoringConfiguration request attribute, and
 * activeTag tracks the innermost open tag so that the catch block can release the tag chain on
 * failure.
 */
package jsp_servlet._jsp._monitoring;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.monitoring.MonitoringText;
import com.bea.alsb.console.monitoring.forms.MonitoringConfiguration;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Page servlet that also implements StaleIndicator, so the container can call _isStale to ask
 * whether the page resource or either of its two included files has changed.
 */
public final class __globalsettings
    extends JspBase implements StaleIndicator {

    /**
     * Walks from t up through its parents, calling preDestroy on each tag and release on classic
     * Tags. The parent is read before release, because release may clear it. Release failures are
     * swallowed so that the walk always reaches the top of the chain. Tags that are not classic
     * Tags are treated as SimpleTags and only get preDestroy. A null t does nothing, which is why
     * callers can pass activeTag after it has been reset to null.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                  Tag t1 = (Tag)t;
                  t = ((Tag)t).getParent();
                  try {
                     t1.release();
                  }
                  catch (Exception e) {;}
            } else {
                  t = ((SimpleTag)t).getParent();
            }
        }
    }

    /**
     * Requires the servlet context to be a StaleChecker; if it is not, the cast throws
     * ClassCastException instead of returning false.
     */
    public boolean _isStale() {
        boolean stale = _staticIsStale(
         (StaleChecker)getServletConfig().getServletContext());
        return stale;
    }

    /**
     * Checks the three resources in order and returns true at the first one reported stale; false
     * only when none of them is. Each check passes the same timestamp, version string and
     * time-zone id to the checker.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
        if (sci.isResourceStale("/jsp/monitoring/GlobalSettings.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
            return true;
        if (sci.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000L, "10.3.6.0", "PST8PDT"))
            return true;
        if (sci.isResourceStale("/jsp/main/PageChangeWarning.inc", 1354205243000L, "10.3.6.0", "PST8PDT"))
            return true;
        return false;
    }

    /**
     * Becomes false if the UTF-8 lookup in getBytes fails. It is handed to the ByteWriter so that
     * the writer can tell whether the cached byte arrays are usable or null.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Charset used both to pre-encode every template block and to initialise the response writer,
     * so the cached bytes and the declared content type agree.
     */
    private static final String ORIGINAL_ENCODING =
        "UTF-8".intern();

    /**
     * Encodes one template block once, at class initialisation. On UnsupportedEncodingException it
     * returns null and clears encodedBytesOk instead of throwing, so class loading still succeeds.
     */
    private static byte[] getBytes(String block) {
        try {
            return block.getBytes(ORIGINAL_ENCODING);
        }
        catch (UnsupportedEncodingException u) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each blockN string is a fixed piece of page text, and blockNBytes is its UTF-8 form.
     * byteWriter.write always receives both, so the writer can use the bytes directly or fall back
     * to the string.
     */
    private static final String block0 = "\n\n";
    private static final byte[] block0Bytes = getBytes(block0);

    private static final String block1 = "\n";
    private static final byte[] block1Bytes = getBytes(block1);

    /**
     * Opens the unsaved-changes script. The warning text is printed right after this block, so it
     * lands inside the JavaScript string literal that this block leaves open.
     */
    private static final String block2 = "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n"+
"        window.onbeforeunload = unloadWarning;\n"+
"        unloadWarning.text = \"";
    private static final byte[] block2Bytes = getBytes(block2);

    /**
     * Closes the warning-text literal and opens the formname literal; the form name printed next
     * must match the form rendered by simpleFormTag.
     */
    private static final String block3 = "\"\n"+
"        unloadWarning.formname = \"";
    private static final byte[] block3Bytes = getBytes(block3);

    /**
     * Opens the document.forms lookup. The form name is printed again here, so the script attaches
     * onSubmitNoWarning to the same form that unloadWarning.formname names.
     */
    private static final String block4 = "\";\n"+
"        document.forms['";
    private static final byte[] block4Bytes = getBytes(block4);

    /**
     * Finishes pageStartOnLoad. After hooking the form's submit handler, it calls localPageOnLoad
     * only if such a function is defined, so pages without it do not raise a script error.
     */
    private static final String block5 = "'].onsubmit = onSubmitNoWarning;\n"+
"        if (typeof localPageOnLoad == \"function\") {\n"+
"            localPageOnLoad();\n"+
"        }\n"+
"    }\n"+
"</script>\n";
    private static final byte[] block5Bytes = getBytes(block5);

    /**
     * Markup marker written as the first body content of the form, just before the form table
     * starts.
     */
    private static final String block6 = "\n"+
"        <!--  form table  -->\n"+
"        ";
    private static final byte[] block6Bytes = getBytes(block6);

    /**
     * Heading comment written inside the form table, before the monitoring row; blocks 10 to 14
     * play the same role for the later rows.
     */
    private static final String block7 = "\n\n"+
"            <!-- the Monitoring -->\n"+
"            ";
    private static final byte[] block7Bytes = getBytes(block7);

    /**
     * Indentation written inside each SimpleFormRow body, before its checkbox Element; all six
     * rows reuse it.
     */
    private static final String block8 = "\n\n"+
"                ";
    private static final byte[] block8Bytes = getBytes(block8);

    /**
     * Whitespace written after each checkbox and between the buttons. Like every block, it is
     * fixed and not escaped.
     */
    private static final String block9 = "\n\n"+
"            ";
    private static final byte[] block9Bytes = getBytes(block9);

    private static final String block10 = "\n\n"+
"            <!-- the SLA Alerting -->\n"+
"            ";
    private static final byte[] block10Bytes = getBytes(block10);

    private static final String block11 = "\n\n"+
"             <!-- the Pipeline Alerting -->\n"+
"            ";
    private static final byte[] block11Bytes = getBytes(block11);

    private static final String block12 = "\n\n"+
"            <!-- the Message Reporting -->\n"+
"            ";
    private static final byte[] block12Bytes = getBytes(block12);

    private static final String block13 = "\n\n"+
"            <!-- the Logging -->\n"+
"            ";
    private static final byte[] block13Bytes = getBytes(block13);

    private static final String block14 = "\n\n"+
"            <!-- the result caching -->\n"+
"            ";
    private static final byte[] block14Bytes = getBytes(block14);

    /**
     * Whitespace reused after the last row, after the form table, and after the Reset button.
     */
    private static final String block15 = "\n\n"+
"        ";
    private static final byte[] block15Bytes = getBytes(block15);

    private static final String block16 = "\n\n"+
"        <!-- command buttons -->\n"+
"        ";
    private static final byte[] block16Bytes = getBytes(block16);

    private static final String block17 = "\n\n"+
"    ";
    private static final byte[] block17Bytes = getBytes(block17);

    /**
     * Opens the status-message script. The div id and table id are printed between this block and
     * block19, and between block19 and block20.
     */
    private static final String block18 = "<script type=\"text/javascript\">\n"+
"    var divId = '";
    private static final byte[] block18Bytes = getBytes(block18);

    private static final String block19 = "';\n"+
"    var tableId = '";
    private static final byte[] block19Bytes = getBytes(block19);

    private static final String block20 = "';\n"+
"    var additionalMessages = new Array();\n"+
"    var index = 0;\n"+
"    ";
    private static final byte[] block20Bytes = getBytes(block20);

    /**
     * Starts one array assignment. Each queued message's HTML is printed raw inside the
     * single-quoted literal that this block opens.
     */
    private static final String block21 = "\n"+
"                additionalMessages[index++] = '";
    private static final byte[] block21Bytes = getBytes(block21);

    private static final String block22 = "';\n"+
"    ";
    private static final byte[] block22Bytes = getBytes(block22);

    /**
     * Calls appendStatusMessage only when at least one message was queued, so a page without
     * messages adds nothing to the status area.
     */
    private static final String block23 = "\n"+
"    if ( additionalMessages.length > 0 ) {\n"+
"        appendStatusMessage(divId, tableId, additionalMessages);\n"+
"    }\n"+
"</script>\n";
    private static final byte[] block23Bytes = getBytes(block23);

    private static JspFunctionMapper functionMapper =
        JspFunctionMapper.getInstance();

    /**
     * Writes the whole page in document order. Tags are nested by setParent and closed innermost
     * first. A SKIP_PAGE from any tag's doEndTag releases that tag's chain and returns at once,
     * leaving the rest of the page unwritten. Any other failure goes through the catch block at
     * the end.
     */
    public void _jspService(HttpServletRequest request, 
                            HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        // The page context names /jsp/main/ErrorPage.jsp as the error page, joins the session, and
        // uses an 8192-byte buffer with auto-flush. Exceptions passed to handlePageException are
        // therefore forwarded there while the buffer is still uncommitted.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
            this, request, response,
			"/jsp/main/ErrorPage.jsp", true, 8192, true);
        // Set before any output so the header is sent in the first flush and matches the UTF-8
        // bytes written by the blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // The container's page writer is expected to be a ByteWriter; every block write below
        // depends on this cast.
        ByteWriter byteWriter = (ByteWriter)out;
        // Tells the writer which charset the cached block bytes use and whether they were encoded
        // at all.
        byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);
        // Kept so that the catch block can pop pushed body contents until out is back at the page
        // writer.
        JspWriter _originalOut = out;
        // Makes sure a session exists before any body text is written, since creating one may need
        // a response header that cannot be added after the buffer commits.
        request.getSession(true);
        try {
            // These leading blocks reproduce the blank lines that come before the page-start tag;
            // they change only whitespace in the output.
            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block0Bytes, block0);


            PageStart pageStartTag = null;
            int __result = Tag.SKIP_BODY;
            if (pageStartTag == null) {
                // A fresh tag instance is created and injected on every request, so no tag state
                // carries over between requests or threads.
                pageStartTag = new PageStart();
                DependencyInjectionHelper.inject(pageContext, pageStartTag);
            }
            pageStartTag.setPageContext(pageContext);
            pageStartTag.setParent(null);

            // The browser title is passed as a Text object rather than a resolved string, so
            // PageStart resolves it itself.
            pageStartTag.setBrowserTitle(MonitoringText.MN_PAGE_HEADER);
            pageStartTag.setJspId("Configuration_Global_Settings");

            activeTag = pageStartTag;
            // PageStart has no body here, so the start result is not used, and only doEndTag
            // decides whether the page continues.
            __result = pageStartTag.doStartTag();

            // SKIP_PAGE ends the request. activeTag is cleared first so that the catch block
            // cannot release the same tags a second time.
            if (pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  pageStartTag);
                return;
            }

            // activeTag falls back to the parent (null for a top-level tag) before release, so a
            // later failure never releases a tag that was already released.
            activeTag = pageStartTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
            pageStartTag.release();

            byteWriter.write(block0Bytes, block0);

	String localeErrmsg = null;
	String localeSnmpErrmsg = null;
	String localeMessage = null;
	
	// The status code stays Success, so any message from the configuration is shown with the
	// success style.
	StatusMessage.StatusCode saveStatus = StatusMessage.StatusCode.Success;
	
	request.getLocale();
    
	// Null means the current user has no JMX session; inside_session is derived from that and
	// later disables every checkbox.
	Object connObj = JMXHelper.getSessionForCurrentUser();		
        
	// used to disable controls in readonly mode
	boolean inside_session = (connObj != null);
    
	// The request must carry a MonitoringConfiguration under monitoringConfiguration. If it does
	// not, info.getMsg() throws NullPointerException, which the catch block sends to the error
	// page.
	MonitoringConfiguration info = (MonitoringConfiguration)request.getAttribute("monitoringConfiguration");
    
	localeErrmsg = info.getMsg();
    
	// Joins the two messages with a newline when both are set, otherwise uses whichever one is
	// non-null. localeMessage stays null when neither is set, and then no status message is
	// queued.
	if (localeErrmsg != null && localeSnmpErrmsg != null)
	{
	    localeMessage = new StringBuilder()
		.append(localeErrmsg)
		.append("\n")  //NON-NLS
		.append(localeSnmpErrmsg).toString();  //NON-NLS
	}
	else if (localeErrmsg != null)
	{
	    localeMessage = localeErrmsg;
	}
	else if (localeSnmpErrmsg != null)
	{
	    localeMessage = localeSnmpErrmsg;
	}
	
	PortletPresentationContext ppc = PortletPresentationContext.getPortletPresentationContext(request);
	
	// The base URL ends with "&" plus the portlet instance label, and the two lines below append
	// "_actionOverride=…". The label therefore becomes the parameter name's prefix: with a label
	// of p1 the query gains
	// p1_actionOverride=/com/bea/alsb/console/monitoring/config/submitGlobalSettings.
	String saveGlobalSettingsURL = ActionUrl.createPageURL(request,response) + "&" + ppc.getInstanceLabel();
        
	String newSaveGlobalSettingsURL = saveGlobalSettingsURL+"_actionOverride=/com/bea/alsb/console/monitoring/config/submitGlobalSettings";  //NON-NLS
	String resetStatURL =  saveGlobalSettingsURL+"_actionOverride=/com/bea/alsb/console/monitoring/config/resetGlobalSettings";  //NON-NLS
	
	// Both commands carry the SET_GLOBAL_SETTINGS authorization constant. The save command is used
	// both as the form action and by the Update button; the reset command is used only by the
	// Reset button.
	CommandId saveCmd = new CommandId(newSaveGlobalSettingsURL, null, true, AuthorizationConstants.SET_GLOBAL_SETTINGS);
	CommandId resetCmd = new CommandId(resetStatURL, null, true, AuthorizationConstants.SET_GLOBAL_SETTINGS);
	// This one name ties together the form tag, the unsaved-changes script and both submit
	// buttons. Changing it in only one place would break the submit hook or the buttons.
	String currentForm = "monitoringForm";  //NON-NLS
	
	// Holds at most one entry here, the rendered HTML of the configuration message. The entries
	// are emitted into the script near the end of the form.
	ArrayList<String> additionalMessages = new ArrayList<String>();
	String msg = null;
	
	if (localeMessage != null) {
	    StatusMessage sm = new StatusMessage(saveStatus, localeMessage);
	    // Turns the status code and text into HTML once. The result is later printed unchanged
	    // into a JavaScript string.
	    msg = Utils.makeStatusMessageHtml(request, sm);
	    additionalMessages.add(msg);
	}
	

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

              // Resolved for the request's locale before the script is opened, then printed into
              // the unloadWarning.text literal.
              String pageWarningText = Text.WARNING_UNSAVED_CHANGES.get(request);
            byteWriter.write(block2Bytes, block2);

              out.print(pageWarningText );

            byteWriter.write(block3Bytes, block3);

              // The first print sets unloadWarning.formname; the second, below, picks the form
              // whose onsubmit gets onSubmitNoWarning.
              out.print(currentForm );

            byteWriter.write(block4Bytes, block4);

              out.print(currentForm );

            byteWriter.write(block5Bytes, block5);

            byteWriter.write(block0Bytes, block0);


            TaskPageHeader taskPageHeaderTag = null;
            int __taskPageHeaderTag = Tag.EVAL_BODY_INCLUDE;
            if (taskPageHeaderTag == null) {
                taskPageHeaderTag = new TaskPageHeader();
                DependencyInjectionHelper.inject(pageContext, taskPageHeaderTag);
            }
            taskPageHeaderTag.setPageContext(pageContext);
            taskPageHeaderTag.setParent(null);

            // The header uses the monitoring icon and shows the same localized text as both title
            // and description.
            taskPageHeaderTag.setIcon(Icon.MONITORING_ICON);
            taskPageHeaderTag.setTitle(MonitoringText.MN_PAGE_HEADER.get(request));
            taskPageHeaderTag.setDescription(MonitoringText.MN_PAGE_HEADER.get(request));
            // convertType turns the literal attribute value into the setter's String type; the
            // third argument is the attribute name it belongs to.
            taskPageHeaderTag.setClass((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", java.lang.String.class, "class")));

            activeTag = taskPageHeaderTag;
            __taskPageHeaderTag = taskPageHeaderTag.doStartTag();
            // A SKIP_BODY start result skips the whole body, including the form. Any other result
            // writes the body at least once.
            if (__taskPageHeaderTag != Tag.SKIP_BODY) {
                try {
                    // A start result of 2 (EVAL_BODY_BUFFERED) redirects output into a pushed
                    // BodyContent. Both out and byteWriter are switched so that template bytes and
                    // printed values land in the same buffer.
                    if (__taskPageHeaderTag == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        taskPageHeaderTag.setBodyContent((BodyContent) out);
                        taskPageHeaderTag.doInitBody();
                    }
                    // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN). For example,
                    // a tag that returns 2 once and then SKIP_BODY gets its body written twice.
                    do {

            byteWriter.write(block0Bytes, block0);


            SimpleFormTag simpleFormTag = null;
            int __simpleFormTag = Tag.EVAL_BODY_INCLUDE;
            if (simpleFormTag == null) {
                simpleFormTag = new SimpleFormTag();
                DependencyInjectionHelper.inject(pageContext, simpleFormTag);
            }
            simpleFormTag.setPageContext(pageContext);
            // The form is nested inside the task header. Tags that look for an enclosing tag use
            // this parent link, not the order of the output.
            simpleFormTag.setParent(taskPageHeaderTag);

            // The form posts to the save command's URL and takes the shared form name, which the
            // script and the buttons also refer to.
            simpleFormTag.setAction(saveCmd);
            simpleFormTag.setName(currentForm);
            simpleFormTag.setWidth((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", java.lang.String.class, "width")));

            activeTag = simpleFormTag;
            __simpleFormTag = simpleFormTag.doStartTag();
            if (__simpleFormTag != Tag.SKIP_BODY) {
                try {
                    if (__simpleFormTag == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        simpleFormTag.setBodyContent((BodyContent) out);
                        simpleFormTag.doInitBody();
                    }
                    do {

            byteWriter.write(block6Bytes, block6);


            FormTable formTableTag = null;
            int __formTableTag = Tag.EVAL_BODY_INCLUDE;
            if (formTableTag == null) {
                formTableTag = new FormTable();
                DependencyInjectionHelper.inject(pageContext, formTableTag);
            }
            formTableTag.setPageContext(pageContext);
            // The form table is nested in the form, and each SimpleFormRow below is nested in the
            // form table.
            formTableTag.setParent(simpleFormTag);

            activeTag = formTableTag;
            __formTableTag = formTableTag.doStartTag();
            if (__formTableTag != Tag.SKIP_BODY) {
                try {
                    if (__formTableTag == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        formTableTag.setBodyContent((BodyContent) out);
                        formTableTag.doInitBody();
                    }
                    do {

            byteWriter.write(block7Bytes, block7);


            // Each setting is one SimpleFormRow with a label and help text, wrapping a checkbox
            // Element. The six rows differ only in the names, the localized texts and the getter
            // used for checked.
            SimpleFormRow monitoringE = null;
            int __monitoringE = Tag.EVAL_BODY_INCLUDE;
            if (monitoringE == null) {
                monitoringE = new SimpleFormRow();
                DependencyInjectionHelper.inject(pageContext, monitoringE);
            }
            monitoringE.setPageContext(pageContext);
            monitoringE.setParent(formTableTag);

            // The row name matches the checkbox name below, enableMonitoring, which is the request
            // parameter the submit action reads.
            monitoringE.setName("enableMonitoring");  //NON-NLS
            monitoringE.setLabel(MonitoringText.GS_MONITORING.get(request));
            monitoringE.setDescription(MonitoringText.GS_MONITORING_HELP.get(request));
            monitoringE.setStyleLabel((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel")));
            activeTag = monitoringE;
            __monitoringE = monitoringE.doStartTag();
            if (__monitoringE != Tag.SKIP_BODY) {
                try {
                    if (__monitoringE == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        monitoringE.setBodyContent((BodyContent) out);
                        monitoringE.doInitBody();
                    }
                    do {

            byteWriter.write(block8Bytes, block8);


            Element dolEl = null;
            int __dolEl = Tag.EVAL_BODY_INCLUDE;
            if (dolEl == null) {
                dolEl = new Element();
                DependencyInjectionHelper.inject(pageContext, dolEl);
            }
            dolEl.setPageContext(pageContext);
            dolEl.setParent(monitoringE);

            dolEl.setType((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox",java.lang.String.class, "type")));
            // Without a JMX session for the user, the checkbox is rendered disabled, so it shows
            // the value but cannot be changed.
            dolEl.setDisabled(!inside_session);
            dolEl.setName("enableMonitoring");  //NON-NLS
            dolEl.setText((Text) (MonitoringText.GS_ENABLE_MONITORING ));
            // The checkbox shows the current setting from the configuration bean; an unchecked box
            // is rendered when isEnableMonitoring is false.
            dolEl.setChecked(info.isEnableMonitoring());

            activeTag = dolEl;
            __dolEl = dolEl.doStartTag();

            // The checkbox has no body, so after doStartTag only its doEndTag result matters.
            // SKIP_PAGE releases the checkbox together with its row, table, form and header, and
            // then stops the page.
            if (dolEl.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  dolEl);
                return;
            }

            activeTag = dolEl.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, dolEl);
            dolEl.release();

            byteWriter.write(block9Bytes, block9);


                    } while (monitoringE.doAfterBody() == 2);
                } finally {
                    // Runs even if the body throws, so a buffered body is always popped and out
                    // and byteWriter point back to the enclosing writer before the exception moves
                    // up.
                    if (__monitoringE == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }

            // The row's doEndTag runs after its body is finished. If it returns SKIP_PAGE,
            // releaseTags walks from the row through the form table, form and header.
            if (monitoringE.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  monitoringE);
                return;
            }

            activeTag = monitoringE.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, monitoringE);
            monitoringE.release();

            // Emitted between rows; the SLA-alerting row follows the same steps as the monitoring
            // row, using enableSlaAlerting and isEnableSlaAlerting.
            byteWriter.write(block10Bytes, block10);


            SimpleFormRow slaE = null;
            int __slaE = Tag.EVAL_BODY_INCLUDE;
            if (slaE == null) {
                slaE = new SimpleFormRow();
                DependencyInjectionHelper.inject(pageContext, slaE);
            }
            slaE.setPageContext(pageContext);
            slaE.setParent(formTableTag);

            slaE.setName("enableSlaAlerting");  //NON-NLS
            slaE.setLabel(MonitoringText.GS_SLA_ALERTING.get(request));
            slaE.setDescription(MonitoringText.GS_SLA_ALERTING_HELP.get(request));
            slaE.setStyleLabel((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel")));
            activeTag = slaE;
            __slaE = slaE.doStartTag();
            if (__slaE != Tag.SKIP_BODY) {
                try {
                    if (__slaE == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        slaE.setBodyContent((BodyContent) out);
                        slaE.doInitBody();
                    }
                    do {

            byteWriter.write(block8Bytes, block8);


            Element dolEl1 = null;
            int __dolEl1 = Tag.EVAL_BODY_INCLUDE;
            if (dolEl1 == null) {
                dolEl1 = new Element();
                DependencyInjectionHelper.inject(pageContext, dolEl1);
            }
            dolEl1.setPageContext(pageContext);
            dolEl1.setParent(slaE);

            dolEl1.setType((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox",java.lang.String.class, "type")));
            dolEl1.setDisabled(!inside_session);
            dolEl1.setName("enableSlaAlerting");  //NON-NLS
            dolEl1.setText((Text) (MonitoringText.GS_ENABLE_SLA_ALERTING ));
            dolEl1.setChecked(info.isEnableSlaAlerting());

            activeTag = dolEl1;
            __dolEl1 = dolEl1.doStartTag();

            if (dolEl1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  dolEl1);
                return;
            }

            activeTag = dolEl1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, dolEl1);
            dolEl1.release();

            byteWriter.write(block9Bytes, block9);


                    } while (slaE.doAfterBody() == 2);
                } finally {
                    if (__slaE == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }

            if (slaE.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  slaE);
                return;
            }

            activeTag = slaE.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, slaE);
            slaE.release();

            // Pipeline-alerting row; its name and its checkbox name are both
            // enablePipelineAlerting.
            byteWriter.write(block11Bytes, block11);


            SimpleFormRow pipelineE = null;
            int __pipelineE = Tag.EVAL_BODY_INCLUDE;
            if (pipelineE == null) {
                pipelineE = new SimpleFormRow();
                DependencyInjectionHelper.inject(pageContext, pipelineE);
            }
            pipelineE.setPageContext(pageContext);
            pipelineE.setParent(formTableTag);

            pipelineE.setName("enablePipelineAlerting");  //NON-NLS
            pipelineE.setLabel(MonitoringText.GS_PIPELINE_ALERTING.get(request));
            pipelineE.setDescription(MonitoringText.GS_PIPELINE_ALERTING_HELP.get(request));
            pipelineE.setStyleLabel((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel")));
            activeTag = pipelineE;
            __pipelineE = pipelineE.doStartTag();
            if (__pipelineE != Tag.SKIP_BODY) {
                try {
                    if (__pipelineE == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        pipelineE.setBodyContent((BodyContent) out);
                        pipelineE.doInitBody();
                    }
                    do {

            byteWriter.write(block8Bytes, block8);


            Element dolEl2 = null;
            int __dolEl2 = Tag.EVAL_BODY_INCLUDE;
            if (dolEl2 == null) {
                dolEl2 = new Element();
                DependencyInjectionHelper.inject(pageContext, dolEl2);
            }
            dolEl2.setPageContext(pageContext);
            dolEl2.setParent(pipelineE);

            dolEl2.setType((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox",java.lang.String.class, "type")));
            dolEl2.setDisabled(!inside_session);
            dolEl2.setName("enablePipelineAlerting");  //NON-NLS
            dolEl2.setText((Text) (MonitoringText.GS_ENABLE_PIPELINE_ALERTING ));
            dolEl2.setChecked(info.isEnablePipelineAlerting());

            activeTag = dolEl2;
            __dolEl2 = dolEl2.doStartTag();

            if (dolEl2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  dolEl2);
                return;
            }

            activeTag = dolEl2.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, dolEl2);
            dolEl2.release();

            byteWriter.write(block9Bytes, block9);


                    } while (pipelineE.doAfterBody() == 2);
                } finally {
                    if (__pipelineE == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }

            if (pipelineE.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  pipelineE);
                return;
            }

            activeTag = pipelineE.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pipelineE);
            pipelineE.release();

            // Message-reporting row, driven by isEnableMsgReporting.
            byteWriter.write(block12Bytes, block12);


            SimpleFormRow msgReportingE = null;
            int __msgReportingE = Tag.EVAL_BODY_INCLUDE;
            if (msgReportingE == null) {
                msgReportingE = new SimpleFormRow();
                DependencyInjectionHelper.inject(pageContext, msgReportingE);
            }
            msgReportingE.setPageContext(pageContext);
            msgReportingE.setParent(formTableTag);

            msgReportingE.setName("enableMsgReporting");  //NON-NLS
            msgReportingE.setLabel(MonitoringText.GS_MSG_REPORTING.get(request));
            msgReportingE.setDescription(MonitoringText.GS_MSG_REPORTING_HELP.get(request));
            msgReportingE.setStyleLabel((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel")));
            activeTag = msgReportingE;
            __msgReportingE = msgReportingE.doStartTag();
            if (__msgReportingE != Tag.SKIP_BODY) {
                try {
                    if (__msgReportingE == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        msgReportingE.setBodyContent((BodyContent) out);
                        msgReportingE.doInitBody();
                    }
                    do {

            byteWriter.write(block8Bytes, block8);


            Element dolEl3 = null;
            int __dolEl3 = Tag.EVAL_BODY_INCLUDE;
            if (dolEl3 == null) {
                dolEl3 = new Element();
                DependencyInjectionHelper.inject(pageContext, dolEl3);
            }
            dolEl3.setPageContext(pageContext);
            dolEl3.setParent(msgReportingE);

            dolEl3.setType((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox",java.lang.String.class, "type")));
            dolEl3.setDisabled(!inside_session);
            dolEl3.setName("enableMsgReporting");  //NON-NLS
            dolEl3.setText((Text) (MonitoringText.GS_ENABLE_MSG_REPORTING ));
            dolEl3.setChecked(info.isEnableMsgReporting());

            activeTag = dolEl3;
            __dolEl3 = dolEl3.doStartTag();

            if (dolEl3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  dolEl3);
                return;
            }

            activeTag = dolEl3.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, dolEl3);
            dolEl3.release();

            byteWriter.write(block9Bytes, block9);


                    } while (msgReportingE.doAfterBody() == 2);
                } finally {
                    if (__msgReportingE == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }

            if (msgReportingE.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  msgReportingE);
                return;
            }

            activeTag = msgReportingE.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, msgReportingE);
            msgReportingE.release();

            // Logging row, driven by isEnableLogging.
            byteWriter.write(block13Bytes, block13);


            SimpleFormRow loggingE = null;
            int __loggingE = Tag.EVAL_BODY_INCLUDE;
            if (loggingE == null) {
                loggingE = new SimpleFormRow();
                DependencyInjectionHelper.inject(pageContext, loggingE);
            }
            loggingE.setPageContext(pageContext);
            loggingE.setParent(formTableTag);

            loggingE.setName("enableLogging");  //NON-NLS
            loggingE.setLabel(MonitoringText.GS_LOGGING.get(request));
            loggingE.setDescription(MonitoringText.GS_LOGGING_HELP.get(request));
            loggingE.setStyleLabel((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel")));
            activeTag = loggingE;
            __loggingE = loggingE.doStartTag();
            if (__loggingE != Tag.SKIP_BODY) {
                try {
                    if (__loggingE == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        loggingE.setBodyContent((BodyContent) out);
                        loggingE.doInitBody();
                    }
                    do {

            byteWriter.write(block8Bytes, block8);


            Element dolEl4 = null;
            int __dolEl4 = Tag.EVAL_BODY_INCLUDE;
            if (dolEl4 == null) {
                dolEl4 = new Element();
                DependencyInjectionHelper.inject(pageContext, dolEl4);
            }
            dolEl4.setPageContext(pageContext);
            dolEl4.setParent(loggingE);

            dolEl4.setType((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox",java.lang.String.class, "type")));
            dolEl4.setDisabled(!inside_session);
            dolEl4.setName("enableLogging");  //NON-NLS
            dolEl4.setText((Text) (MonitoringText.GS_ENABLE_LOGGING ));
            dolEl4.setChecked(info.isEnableLogging());

            activeTag = dolEl4;
            __dolEl4 = dolEl4.doStartTag();

            if (dolEl4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  dolEl4);
                return;
            }

            activeTag = dolEl4.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, dolEl4);
            dolEl4.release();

            byteWriter.write(block9Bytes, block9);


                    } while (loggingE.doAfterBody() == 2);
                } finally {
                    if (__loggingE == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }

            if (loggingE.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  loggingE);
                return;
            }

            activeTag = loggingE.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, loggingE);
            loggingE.release();

            // Result-caching row, the last of the six, driven by isEnableResultCaching.
            byteWriter.write(block14Bytes, block14);


            SimpleFormRow resultCachingE = null;
            int __resultCachingE = Tag.EVAL_BODY_INCLUDE;
            if (resultCachingE == null) {
                resultCachingE = new SimpleFormRow();
                DependencyInjectionHelper.inject(pageContext, resultCachingE);
            }
            resultCachingE.setPageContext(pageContext);
            resultCachingE.setParent(formTableTag);

            resultCachingE.setName("enableResultCaching");  //NON-NLS
            resultCachingE.setLabel(MonitoringText.GS_RESULT_CACHING.get(request));
            resultCachingE.setDescription(MonitoringText.GS_RESULT_CACHING_HELP.get(request));
            resultCachingE.setStyleLabel((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel")));
            activeTag = resultCachingE;
            __resultCachingE = resultCachingE.doStartTag();
            if (__resultCachingE != Tag.SKIP_BODY) {
                try {
                    if (__resultCachingE == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        resultCachingE.setBodyContent((BodyContent) out);
                        resultCachingE.doInitBody();
                    }
                    do {

            byteWriter.write(block8Bytes, block8);


            Element dolEl5 = null;
            int __dolEl5 = Tag.EVAL_BODY_INCLUDE;
            if (dolEl5 == null) {
                dolEl5 = new Element();
                DependencyInjectionHelper.inject(pageContext, dolEl5);
            }
            dolEl5.setPageContext(pageContext);
            dolEl5.setParent(resultCachingE);

            dolEl5.setType((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox",java.lang.String.class, "type")));
            dolEl5.setDisabled(!inside_session);
            dolEl5.setName("enableResultCaching");  //NON-NLS
            dolEl5.setText((Text) (MonitoringText.GS_ENABLE_RESULT_CACHING ));
            dolEl5.setChecked(info.isEnableResultCaching());

            activeTag = dolEl5;
            __dolEl5 = dolEl5.doStartTag();

            if (dolEl5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  dolEl5);
                return;
            }

            activeTag = dolEl5.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, dolEl5);
            dolEl5.release();

            byteWriter.write(block9Bytes, block9);


                    } while (resultCachingE.doAfterBody() == 2);
                } finally {
                    if (__resultCachingE == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }

            if (resultCachingE.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  resultCachingE);
                return;
            }

            activeTag = resultCachingE.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, resultCachingE);
            resultCachingE.release();

            byteWriter.write(block15Bytes, block15);


                    } while (formTableTag.doAfterBody() == 2);
                } finally {
                    if (__formTableTag == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }

            // The form table closes only after all six rows have been released, so its end output
            // follows the last row.
            if (formTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  formTableTag);
                return;
            }

            // The parent is simpleFormTag, so from here on failures release the chain starting at
            // the form.
            activeTag = formTableTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, formTableTag);
            formTableTag.release();

            byteWriter.write(block15Bytes, block15);


            // Writes a newrow element inside the form. A true return means the element asked to
            // skip the page, and its tag chain has already been released.
            if (renderNewRow(request, response, pageContext, activeTag, simpleFormTag)) {
                return;
            }

            byteWriter.write(block16Bytes, block16);


            // The include-type Element groups the command buttons, which are its children in the
            // body below.
            Element buttonsE = null;
            int __buttonsE = Tag.EVAL_BODY_INCLUDE;
            if (buttonsE == null) {
                buttonsE = new Element();
                DependencyInjectionHelper.inject(pageContext, buttonsE);
            }
            buttonsE.setPageContext(pageContext);
            buttonsE.setParent(simpleFormTag);

            buttonsE.setType((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type")));

            activeTag = buttonsE;
            __buttonsE = buttonsE.doStartTag();
            if (__buttonsE != Tag.SKIP_BODY) {
                try {
                    if (__buttonsE == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        buttonsE.setBodyContent((BodyContent) out);
                        buttonsE.doInitBody();
                    }
                    do {

            byteWriter.write(block9Bytes, block9);


            SubmitButton submitB1 = null;
            int __submitB1 = Tag.EVAL_BODY_INCLUDE;
            if (submitB1 == null) {
                submitB1 = new SubmitButton();
                DependencyInjectionHelper.inject(pageContext, submitB1);
            }
            submitB1.setPageContext(pageContext);
            submitB1.setParent(buttonsE);

            // The Update button submits the shared form with saveCmd, the same command as the form
            // action.
            submitB1.setForm(currentForm);
            submitB1.setLabel(Text.UPDATE);
            submitB1.setTitle((Text) (MonitoringText.GS_UPDATE ));
            submitB1.setName("update");  //NON-NLS
            submitB1.setCommand(saveCmd);

            activeTag = submitB1;
            __submitB1 = submitB1.doStartTag();

            if (submitB1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  submitB1);
                return;
            }

            activeTag = submitB1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, submitB1);
            submitB1.release();

            byteWriter.write(block9Bytes, block9);


            Element imageB = null;
            int __imageB = Tag.EVAL_BODY_INCLUDE;
            if (imageB == null) {
                imageB = new Element();
                DependencyInjectionHelper.inject(pageContext, imageB);
            }
            imageB.setPageContext(pageContext);
            imageB.setParent(buttonsE);

            // An icon-type Element that draws a separator between the Update and Reset buttons.
            imageB.setType((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon", java.lang.String.class, "type")));
            imageB.setIcon(Icon.ICON_WIZ_SEP);

            activeTag = imageB;
            __imageB = imageB.doStartTag();

            if (imageB.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  imageB);
                return;
            }

            activeTag = imageB.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, imageB);
            imageB.release();

            byteWriter.write(block9Bytes, block9);


            SubmitButton submitB2 = null;
            int __submitB2 = Tag.EVAL_BODY_INCLUDE;
            if (submitB2 == null) {
                submitB2 = new SubmitButton();
                DependencyInjectionHelper.inject(pageContext, submitB2);
            }
            submitB2.setPageContext(pageContext);
            submitB2.setParent(buttonsE);

            submitB2.setForm(currentForm);
            submitB2.setLabel(Text.RESET);
            submitB2.setTitle((Text) (MonitoringText.GS_RESET ));
            // The Reset button is named refresh and uses resetCmd, whose action override is
            // resetGlobalSettings instead of submitGlobalSettings.
            submitB2.setName("refresh");  //NON-NLS
            submitB2.setCommand(resetCmd);

            activeTag = submitB2;
            __submitB2 = submitB2.doStartTag();

            if (submitB2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  submitB2);
                return;
            }

            activeTag = submitB2.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, submitB2);
            submitB2.release();

            byteWriter.write(block15Bytes, block15);


                    } while (buttonsE.doAfterBody() == 2);
                } finally {
                    if (__buttonsE == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }

            if (buttonsE.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  buttonsE);
                return;
            }

            activeTag = buttonsE.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, buttonsE);
            buttonsE.release();

            byteWriter.write(block17Bytes, block17);

            // hand the collected status messages to the page script
            byteWriter.write(block18Bytes, block18);

              // These ids tell the script which status div and table appendStatusMessage should
              // fill.
              out.print("status_message_div");

            byteWriter.write(block19Bytes, block19);

              out.print("status_messages_table");

            byteWriter.write(block20Bytes, block20);

            // Writes one array assignment per queued message. With one message the script gets a
            // single entry; with none, the array stays empty and appendStatusMessage is not
            // called.
            if (additionalMessages.size() > 0) {
                for (String statusMessageHtml : additionalMessages) {
                    byteWriter.write(block21Bytes, block21);

                      // Printed as is, so the message HTML goes unchanged into the single-quoted
                      // JavaScript literal.
                      out.print(statusMessageHtml);

                    byteWriter.write(block22Bytes, block22);
                }
            }

            byteWriter.write(block23Bytes, block23);

            byteWriter.write(block0Bytes, block0);


                    } while (simpleFormTag.doAfterBody() == 2);
                } finally {
                    if (__simpleFormTag == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }

            // The form closes after the buttons and the status script, so both are written inside
            // the form's body.
            if (simpleFormTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  simpleFormTag);
                return;
            }

            activeTag = simpleFormTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag);
            simpleFormTag.release();

            byteWriter.write(block1Bytes, block1);


                    } while (taskPageHeaderTag.doAfterBody() == 2);
                } finally {
                    if (__taskPageHeaderTag == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }

            // The task header is the outermost body tag. Its end, release and the trailing
            // whitespace finish the main content before PageEnd.
            if (taskPageHeaderTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext,  taskPageHeaderTag);
                return;
            }

            activeTag = taskPageHeaderTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskPageHeaderTag);
            taskPageHeaderTag.release();

            byteWriter.write(block1Bytes, block1);


            // PageEnd is top-level (null parent). A true return means it asked to skip the rest of
            // the page and has already been released.
            if (renderPageEnd(request, response, pageContext, activeTag, null)) {
                return;
            }

            byteWriter.write(block0Bytes, block0);


        } catch (Throwable t) {
            // A SkipPageException is swallowed without reaching the error page. Any other
            // Throwable is passed on after cleanup.
            if (!(t instanceof SkipPageException)) {
                // Pops every body pushed by open tags, so that the error handling writes to the
                // page writer and not into a tag buffer.
                while (out != null && out != _originalOut ) {
                    out = pageContext.popBody();
                }

                // Releases the innermost open tag and all its parents; a null activeTag does
                // nothing.
                releaseTags(pageContext,  activeTag);
                // Forwards to the error page configured on the page context, or rethrows if that
                // is not possible.
                pageContext.handlePageException(t);
            }
        }
    }

    /**
     * Writes the newrow Element as a child of simpleFormTag and returns true only when its
     * doEndTag returned SKIP_PAGE. currentTag is local, so the caller's activeTag is not changed
     * here.
     */
    private boolean renderNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, final JspTag activeTag, final SimpleFormTag simpleFormTag) throws Throwable {
        JspTag currentTag = activeTag;
        // pageContext.getOut() returns whichever writer is current, including a body pushed by an
        // enclosing tag, so output from this helper lands in the same place as the caller's.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;


        Element newRowE = null;
        int __newRowE = Tag.EVAL_BODY_INCLUDE;
        if (newRowE == null) {
            newRowE = new Element();
            DependencyInjectionHelper.inject(pageContext, newRowE);
        }
        newRowE.setPageContext(pageContext);
        newRowE.setParent(simpleFormTag);

        newRowE.setType((java.lang.String) (weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type")));
        // The horizontal spacing is parsed from the string 10 into the Integer 10.
        newRowE.setHspace(Integer.valueOf(StringUtils.valueOf("10")));

            currentTag = newRowE;
            __newRowE  = newRowE.doStartTag();
            // No body

            if (newRowE.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                // On SKIP_PAGE the element is released here along with the form and its parents,
                // and true tells the caller to return at once.
                currentTag = null;
                releaseTags(pageContext,  newRowE);
                return true;
            }

            // On normal completion the element is destroyed and released. The false return lets
            // the caller go on to the buttons.
            currentTag = newRowE.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, newRowE);
            newRowE.release();
            return false;
    }

    /**
     * Writes the PageEnd tag as a top-level tag. It returns true only when PageEnd's doEndTag
     * returned SKIP_PAGE, in which case the tag has already been released and the caller returns.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, final JspTag activeTag, final JspTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;


        PageEnd pageEndTag = null;
        int __pageEndTag = Tag.EVAL_BODY_INCLUDE;
        if (pageEndTag == null) {
            pageEndTag = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEndTag);
        }
        pageEndTag.setPageContext(pageContext);
        // The tag is given a null parent whatever the parent argument holds, so releaseTags on
        // SKIP_PAGE releases only this tag.
        pageEndTag.setParent(null);


            currentTag = pageEndTag;
            __pageEndTag  = pageEndTag.doStartTag();
            // No body

            if (pageEndTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                currentTag = null;
                releaseTags(pageContext,  pageEndTag);
                return true;
            }

            // The parent is null, so currentTag ends up null once PageEnd has been destroyed and
            // released normally.
            currentTag = pageEndTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
            pageEndTag.release();
            return false;
    }
}
