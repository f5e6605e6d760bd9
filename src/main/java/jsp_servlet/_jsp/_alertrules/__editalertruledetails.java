/*
 * Renders the general-settings page for a new or existing alert rule. It reads the rule from the
 * session and a form from the request or that rule, and builds localized titles, menus and date
 * hints. It then opens nested console tags in document order, from page start through a form table
 * and button bar to page end. Each tag is created, injected, given context and parent, started,
 * ended, then pre-destroyed and released. Buffered bodies push a writer that a finally block pops,
 * and _activeTag names the innermost open tag, so an early stop or an error releases the chain
 * from there upward.
 */
package jsp_servlet._jsp._alertrules;

import com.bea.alsb.console.alertrules.AlertRuleConstants;
import com.bea.alsb.console.alertrules.AlertRuleObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.resources.alertdestinations.DestinationsUIHelper;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.utils.StringUtils;

/**
 * One servlet instance serves every request for this page, so it keeps no per-request fields. The
 * only class-level state is the encoded text blocks, the encoding flag and the function mapper,
 * all set during class loading. Everything a request needs lives in locals of _jspService and is
 * handed to the private render helpers as parameters. Implementing StaleIndicator lets the
 * container ask through _isStale whether the page source has changed.
 */
public final class __editalertruledetails
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{
    /**
     * Walks from the given tag up through its parent links, running the injection helper's
     * pre-destroy step on each tag. Classic tags are also released, while simple tags are only
     * climbed past, since SimpleTag has no release method. A null start does nothing, which is how
     * callers mean "no open tag". Callers pass the innermost open tag, so one call cleans up a
     * whole branch of the tree, for example a textbox, its row, the form table, the form and the
     * task layout.
     */
    private static void _releaseTags(javax.servlet.jsp.PageContext pageContext,
                                     javax.servlet.jsp.tagext.JspTag t)
    {
        // The walk ends at a tag whose parent is null, which in this page is PageStart, TaskLayout
        // or PageEnd, because each of them is given a null parent.
        for (;t != null;) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag tmp = (Tag)t;
                // The parent is read before release is called, so a release that clears the tag's
                // own fields cannot cut the walk short and leave the ancestors unreleased.
                t = ((Tag)t).getParent();
                // A failing release is swallowed so that the remaining ancestors are still
                // released, which matters because this method also runs while an earlier error is
                // being handled.
                try {
                    tmp.release();
                } catch (Exception e) {
                    // ignore
                }
            } else {
                // A simple tag is not released, but its parent link is still followed, so the
                // classic tags above it are handled.
                t = ((SimpleTag)t).getParent();
            }
        }
    }

    
    /**
     * The servlet context is cast to StaleChecker, so this only works when the container's context
     * implements that interface; otherwise the cast throws ClassCastException.
     */
    public boolean _isStale () {
        boolean _stale = _staticIsStale(
            (weblogic.servlet.jsp.StaleChecker)
            getServletConfig().getServletContext()
        );
        return _stale;
    }

    /**
     * Static so the check can run without an instance. It passes the page's resource path and a
     * fixed set of recorded values to the checker and returns true exactly when the checker
     * reports the resource stale.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
    {
        if (checker.isResourceStale("/jsp/alertrules/EditAlertRuleDetails.jsp",1354205243000L,"10.3.6.0","PST8PDT"))
            return true;
        return false;
    }



    /**
     * Must stay declared above every textBlockNBytes constant. Static initializers run in source
     * order, so an initializer of true placed after them would overwrite a false set by
     * getBlockBytes while the blocks were being encoded.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Charset for every text block and for the writer's initial encoding. It has to agree with the
     * charset in the Content-Type header set in _jspService, or the pre-encoded bytes would be
     * read in a different charset from the one declared to the browser.
     */
    private static final String originalEncoding = "UTF-8".intern();
    private static final String textBlock0 = "\n\n";
    /**
     * Encodes a text block once at class load, so requests write ready-made bytes instead of
     * encoding the same text each time. On an unsupported charset it returns null rather than
     * throwing, and it clears encodedBytesOk; that flag is later passed to the writer together
     * with the charset.
     */
    private static byte[] getBlockBytes(String blockdata) {
        try {
            return blockdata.getBytes (originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        }
    }
    /**
     * Each textBlockN string has a byte array derived from it right here, and the two are always
     * written as a pair. Editing a block therefore only means changing the string. textBlock0 and
     * textBlock1 are plain line breaks reused at many points in the page.
     */
    private static final byte[] textBlock0Bytes = getBlockBytes(textBlock0);
    private static final String textBlock1 = "\n";
    private static final byte[] textBlock1Bytes = getBlockBytes(textBlock1);
    /**
     * textBlock2 and textBlock3 surround the form name printed between them and together make a
     * script. onSelectAlertDestination looks up the element named by its first argument inside
     * that form and sets its value to the chosen destination. It does nothing when the destination
     * name is empty or missing.
     */
    private static final String textBlock2 = "\n\n<script language=\"javascript\">\n\n    function onSelectAlertDestination(id, destName)\n    {\n        if (destName) {\n            // update edit field\n            var node = document.forms[\"";
    private static final byte[] textBlock2Bytes = getBlockBytes(textBlock2);
    /**
     * Closes the script function and the script element. The printed form name in between must
     * equal "theform", the name the form tag, the browser URL and the submit buttons all use, or
     * the script would look up a form that does not exist.
     */
    private static final String textBlock3 = "\"].elements[id];\n            node.value = destName;\n        }\n    }\n\n\n</script>\n\n";
    private static final byte[] textBlock3Bytes = getBlockBytes(textBlock3);
    private static final String textBlock4 = "\n\n        ";
    private static final byte[] textBlock4Bytes = getBlockBytes(textBlock4);
    /**
     * The HTML comment markers in these blocks are sent to the browser as they stand; the spacing
     * in the blocks only mirrors the nesting of the page markup.
     */
    private static final String textBlock5 = "\n\n            <!--  form table  -->\n            ";
    private static final byte[] textBlock5Bytes = getBlockBytes(textBlock5);
    private static final String textBlock6 = "\n\n                <!-- the alertrule name -->\n                ";
    private static final byte[] textBlock6Bytes = getBlockBytes(textBlock6);
    private static final String textBlock7 = "\n                    ";
    private static final byte[] textBlock7Bytes = getBlockBytes(textBlock7);
    private static final String textBlock8 = "\n                ";
    private static final byte[] textBlock8Bytes = getBlockBytes(textBlock8);
    private static final String textBlock9 = "\n\n                ";
    private static final byte[] textBlock9Bytes = getBlockBytes(textBlock9);
    private static final String textBlock10 = "\n\n                <!-- the service description -->\n               ";
    private static final byte[] textBlock10Bytes = getBlockBytes(textBlock10);
    private static final String textBlock11 = "\n                   ";
    private static final byte[] textBlock11Bytes = getBlockBytes(textBlock11);
    private static final String textBlock12 = "\n               ";
    private static final byte[] textBlock12Bytes = getBlockBytes(textBlock12);
    private static final String textBlock13 = "\n                        ";
    private static final byte[] textBlock13Bytes = getBlockBytes(textBlock13);
    private static final String textBlock14 = "\n\n                        ";
    private static final byte[] textBlock14Bytes = getBlockBytes(textBlock14);
    private static final String textBlock15 = "\n\n               ";
    private static final byte[] textBlock15Bytes = getBlockBytes(textBlock15);
    private static final String textBlock16 = "\n\n            ";
    private static final byte[] textBlock16Bytes = getBlockBytes(textBlock16);
    private static final String textBlock17 = "\n\n        <!-- command buttons -->\n        ";
    private static final byte[] textBlock17Bytes = getBlockBytes(textBlock17);
    private static final String textBlock18 = "\n            ";
    private static final byte[] textBlock18Bytes = getBlockBytes(textBlock18);
    private static final String textBlock19 = "\n        ";
    private static final byte[] textBlock19Bytes = getBlockBytes(textBlock19);
    private static final String textBlock20 = "\n    ";
    private static final byte[] textBlock20Bytes = getBlockBytes(textBlock20);


    /**
     * Function mapper obtained once for the class and shared by all requests.
     */
    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

    /**
     * Handles one request in two phases. First it prepares data: the form, the service name, the
     * validation result, titles and menu lists. Then it writes the page by opening tags in
     * document order. Every SKIP_PAGE result from a tag's end returns at once with the output
     * written so far. Any other Throwable unwinds pushed writers and open tags and is then passed
     * to the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {

        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag _activeTag = null;
        Object page = this;
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // Arguments name the error page for uncaught exceptions, require a session, and set an
        // 8192-byte buffer with auto-flush. The same page context must go to every tag and helper,
        // because pushBody, popBody and getOut all act on its writer stack.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The charset declared here matches originalEncoding, which is also the charset used to
        // encode the text blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        // Kept so that the error handler can pop pushed body writers until exactly this writer is
        // current again.
        JspWriter _originalOut = pageContext.getOut();
        JspWriter out = _originalOut;
        // Assumes the container's writer is a ByteWriter. Body writers returned by pushBody are
        // cast the same way each time a buffered body starts.
        ByteWriter byteWriter = (ByteWriter) out;
        // Passes the charset and whether class-load encoding succeeded, so the writer learns if
        // the byte arrays handed to it are usable.
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Creates the session if none exists yet. The rule object is read from it just below.
        HttpSession session = request.getSession(true);


        // All output is produced inside this try, including the bodies of nested tags, so a
        // failure anywhere reaches the single handler at the end of the method.
        try {
            byteWriter.write(textBlock0Bytes, textBlock0);
            byteWriter.write(textBlock0Bytes, textBlock0);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock0Bytes, textBlock0);

    // Precondition: the session holds the AlertRuleObject being created or edited under "object".
    // It decides the titles, whether the name is editable, and whether Finish is enabled.
    AlertRuleObject alertRule = (AlertRuleObject) session.getAttribute("object");
    AlertRuleDetailsForm form = null;
    
    // Form precedence: a form placed on the request under "actionform" comes first, then the
    // details stored on the rule, then a new empty form. For example, a new rule with no stored
    // details and no request form starts every field from a fresh AlertRuleDetailsForm.
    form = (AlertRuleDetailsForm)request.getAttribute("actionform");
    if (form == null) {
        form = alertRule.getAlertDetails();
        if (form == null) {
            form = new AlertRuleDetailsForm();
        }
    }

    // service name from the request attribute, else from the request parameter
    String serviceName = (String) request.getAttribute("servicename");
    // The parameter fallback matches the hidden field "servicename" that this form posts, so the
    // service name survives a round trip through a submit.
    if (serviceName == null)
        serviceName = request.getParameter("servicename");

    // Errors are looked up under the Struts error key. When they exist, their validation result is
    // used; otherwise the result comes from the "vrslt" request attribute. If neither is present,
    // the form table receives a null validator.
    ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
    ValidationResult result = (errors != null) ? errors.getValidationResult() :
        (ValidationResult)request.getAttribute("vrslt");

    String titleText = "";
    Text title;
    Text browserTitle;
    Text desc;
    // New and existing rules differ in these three texts and, further down, in how the name field
    // is shown. Both places test the same isNewRule flag, so they cannot disagree within one
    // rendering.
    if (alertRule.isNewRule()) {
        title = AlertRulesText.TITLE_NEW_ALERTRULE_CONFIG;
        browserTitle = AlertRulesText.TITLE_NEW_ALERTRULE1;
        desc = AlertRulesText.NEW_ALERT_RULE_DESC;
    } else {
        title = AlertRulesText.TITLE_EDIT_ALERTRULE_CONFIG;
        browserTitle = AlertRulesText.TITLE_EDIT_ALERTRULE1;
        desc = AlertRulesText.EDIT_ALERT_RULE_DESC;
    }
    // The page title is the chosen text filled in with the full name parsed from serviceName.
    // Precondition: serviceName is a global name that parseGlobalName can parse, whichever of the
    // attribute or the parameter supplied it.
    titleText = title.get(request, Ref.parseGlobalName(serviceName).getFullName());
    // The subheader title is used twice: as the browser subtitle on PageStart and as the subheader
    // title on TaskLayout.
    String subheaderTitle = AlertRulesText.TITLE_GENERAL_CONFIGURATION.get(request);

    // Locale-specific short date pattern with a four-digit year. It is inserted both into the
    // expiration tooltip here and into the expiration row label, so the user sees the format the
    // textbox expects.
    String dateFormat = OSBDateFormatter.getShortDateWith4yrPatternDisplay(request.getLocale());
    String expirationDateDesc = 
        AlertRulesText.TOOLTIP_EXPIRATION_DATE.get(request.getLocale(), new Object[] { dateFormat } );
    
    // Converts each menu entry from a (text key, code) pair into a (localized string, code) pair.
    // The browser shows the string and submits the code. Order and count are kept, so n entries
    // give n options. Every first value must be an AlertRulesText, or the cast throws.
    List<ObjectPair> frequencyMenu = AlertRuleConstants.RULE_ALERT_FREQUENCY_MENU;
    ArrayList<ObjectPair> frequencyList = new ArrayList<ObjectPair>();
    for (ObjectPair pair : frequencyMenu) {
        AlertRulesText value1 = (AlertRulesText) pair.value1();
        frequencyList.add(new ObjectPair(value1.get(request.getLocale()), pair.value2()));
    }

    // Same conversion as for frequency, but for severity. Both lists are new ArrayLists, so the
    // shared constant menus are never changed.
    List<ObjectPair> severityMenu = AlertRuleConstants.RULE_ALERT_SEVERITY_MENU;
    ArrayList<ObjectPair> severityList = new ArrayList<ObjectPair>();
    for (ObjectPair pair : severityMenu) {
        AlertRulesText value1 = (AlertRulesText) pair.value1();
        severityList.add(new ObjectPair(value1.get(request.getLocale()), pair.value2()));
    }

    //set default severity if not set.
    String ruleSeverity = form.getRuleAlertSeverity();
    // Example: a stored severity of "  " trims to length zero and is replaced by the
    // normal-severity code. Only this local changes; it feeds the severity menu's preselection and
    // leaves the form untouched.
    if (ruleSeverity == null || ruleSeverity.trim().length() == 0)
        ruleSeverity = AlertRuleConstants.ENUM_SEVERITY_NORMAL;

    // Precondition: the returned array has at least two entries, index 0 for the morning label and
    // index 1 for the afternoon label.
    String[] ampmStrings = OSBDateFormatter.getAMPMLocalizedStrings(request.getLocale());
    ArrayList<ObjectPair> amPmList = new ArrayList<ObjectPair>();
    // The labels are localized but the submitted codes are fixed. If the locale yields labels L0
    // and L1, the options are (L0, "AM"), (L1, "PM") and (24-hour label, "24"), so the action sees
    // one of three codes in any locale.
    amPmList.add(new ObjectPair(ampmStrings[0], "AM"));
    amPmList.add(new ObjectPair(ampmStrings[1], "PM"));
    // The third option lets the time textbox hold a 24-hour value. The start-time and end-time
    // menus both use this same list.
    amPmList.add(new ObjectPair(Text.HOUR_QUALIFIER_24HR.get(request), "24"));

    // The rewritten form of "alertDestination" is given to the browser URL builder, while the row
    // and textbox below use the plain name "alertDestination".
    String paramDestinationName = Utils.rewriteName(pageContext, "alertDestination");

    String destinationBrowserUrl = null;
    // Builds the Browse button's click action from the browser portlet names, the field to fill,
    // the form name "theform" and the current destination. The form name here, in the script, on
    // the form tag and on each submit button must all match.
    destinationBrowserUrl = 
        DestinationsUIHelper.getBrowserUrl(pageContext,
                                           "AlertDestinationsBrowser", 
                                           "AlertDestinationsBrowserPortlet", 
                                           paramDestinationName, 
                                           null, null, "theform", form.getAlertDestination());

    // localized hours:minutes pattern shown in the time labels
    String hrMinsFormatDisplay = OSBDateFormatter.getShortTimeNoAmPmPatternDisplay(request.getLocale());

            // Output starts only after all the data above is prepared, so a failure while
            // preparing it reaches the handler before any tag has been opened.
            byteWriter.write(textBlock0Bytes, textBlock0);

    // Opens the page with the browser title, the subtitle and a fixed page id. Like every tag
    // here, it gets its page context and parent before its attributes and before doStartTag, as
    // the tag protocol requires. It has no body, so only doEndTag decides whether the page
    // continues.
    PageStart pageStartTag = null;
    int pageStartResult = 0;
    if (pageStartTag == null) {
        pageStartTag = new PageStart();
        DependencyInjectionHelper.inject(pageContext, pageStartTag);
    }
    pageStartTag.setPageContext(pageContext);
    pageStartTag.setParent(null);
    pageStartTag.setBrowserTitle( browserTitle );
    pageStartTag.setBrowserSubTitle( subheaderTitle );
    pageStartTag.setJspId("AlertRules_EditAlertRule_Details");
    // _activeTag is set before doStartTag, so an exception inside the tag makes the handler
    // release this tag and its ancestors.
    _activeTag = pageStartTag;
    pageStartResult = pageStartTag.doStartTag();
    // SKIP_PAGE means the tag wants the rest of the page dropped. The tag chain is released and
    // the method returns, keeping only the output already written.
    if (pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, pageStartTag);
        return;
    }
    // Moving _activeTag back to the parent before releasing means a later failure cannot release
    // this tag a second time. This is repeated after every tag.
    _activeTag = pageStartTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
    pageStartTag.release();
            // The script goes out after PageStart and before TaskLayout, with the form name
            // printed between its two halves.
            byteWriter.write(textBlock2Bytes, textBlock2);
            out.print(String.valueOf("theform"));
            byteWriter.write(textBlock3Bytes, textBlock3);

// Outer frame holding the icon, the title, a description and a subheader with its own title and
// description. Its body spans everything up to its own end check near the bottom of the method, so
// every row and button is written inside this body loop.
TaskLayout taskLayoutTag = null;
int taskLayoutResult = 0;
if (taskLayoutTag == null) {
    taskLayoutTag = new TaskLayout();
    DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
}
taskLayoutTag.setPageContext(pageContext);
taskLayoutTag.setParent(null);
taskLayoutTag.setIcon(Icon.ICON_ALERT_RULE_CONFIG);
taskLayoutTag.setTitle(titleText);
taskLayoutTag.setDescription(titleText);
// A string literal converted to Boolean.TRUE. The same conversion sets every boolean and integer
// attribute below.
taskLayoutTag.setSubheader(Boolean.valueOf(StringUtils.valueOf("true")));
taskLayoutTag.setSubheaderTitle(subheaderTitle);
taskLayoutTag.setSubheaderDesc(desc);
_activeTag = taskLayoutTag;
taskLayoutResult = taskLayoutTag.doStartTag();
// The body runs unless the tag returns SKIP_BODY. For EVAL_BODY_BUFFERED, output is redirected
// into a new BodyContent, and both out and byteWriter are reassigned, because later text goes
// through byteWriter and would otherwise skip the buffer. Every tag with a body repeats this
// pattern.
if (taskLayoutResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            taskLayoutTag.setBodyContent((BodyContent) out);
            taskLayoutTag.doInitBody();
        }
        // The do-while runs the body at least once and repeats it as long as doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
            byteWriter.write(textBlock4Bytes, textBlock4);

  // start form section
SimpleFormTag formTag = null;
int formResult = 0;
if (formTag == null) {
    formTag = new SimpleFormTag();
    DependencyInjectionHelper.inject(pageContext, formTag);
}
formTag.setPageContext(pageContext);
formTag.setParent(taskLayoutTag);
// Posts to the edit-details action under the name "theform", which the script, the Browse URL and
// the submit buttons refer to.
formTag.setAction( AlertRuleConstants.EDIT_ALERT_RULE_DETAILS );
formTag.setName("theform");
// convertType turns the literal "100%" into the String the setter expects; other string attributes
// are converted the same way.
formTag.setWidth(( String ) JspRuntimeUtils.convertType("100%", String.class,"width") );
_activeTag = formTag;
formResult = formTag.doStartTag();
if (formResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (formResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            formTag.setBodyContent((BodyContent) out);
            formTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock5Bytes, textBlock5);

  // add table to hold form fields
FormTable formTableTag = null;
int formTableResult = 0;
if (formTableTag == null) {
    formTableTag = new FormTable();
    DependencyInjectionHelper.inject(pageContext, formTableTag);
}
formTableTag.setPageContext(pageContext);
// Rows name this table as parent, and buttons and hidden fields name the form tag, so the parent
// links follow the layout of the markup.
formTableTag.setParent(formTag);
// The table as a whole is not marked required; each row sets its own required flag, for example
// rule name and alert destination.
formTableTag.setRequired( Boolean.valueOf(StringUtils.valueOf("false")) );
// The validation result chosen near the top goes to the table that holds every field row; it may
// be null when there are no errors.
formTableTag.setValidator(result );
_activeTag = formTableTag;
formTableResult = formTableTag.doStartTag();
if (formTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (formTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            formTableTag.setBodyContent((BodyContent) out);
            formTableTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock6Bytes, textBlock6);

  // alertrule name is required
SimpleFormRow ruleNameRowTag = null;
int ruleNameRowResult = 0;
if (ruleNameRowTag == null) {
    ruleNameRowTag = new SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, ruleNameRowTag);
}
ruleNameRowTag.setPageContext(pageContext);
ruleNameRowTag.setParent(formTableTag);
// The row name "ruleName" matches the input name of the textbox or hidden element rendered inside
// it.
ruleNameRowTag.setName( "ruleName" );
ruleNameRowTag.setLabel( AlertRulesText.LABEL_ALERTRULE_NAME );
ruleNameRowTag.setDescription( AlertRulesText.TOOLTIP_RULE_NAME );
ruleNameRowTag.setRequired( Boolean.valueOf(StringUtils.valueOf("true")) );
_activeTag = ruleNameRowTag;
ruleNameRowResult = ruleNameRowTag.doStartTag();
if (ruleNameRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (ruleNameRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            ruleNameRowTag.setBodyContent((BodyContent) out);
            ruleNameRowTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock1Bytes, textBlock1);
            // Tests the same flag as the title choice. A new rule gets an editable textbox. An
            // existing rule gets a read-only label plus a hidden input, so the name cannot be
            // edited there but is still posted under "ruleName".
            if (alertRule.isNewRule()) {
                byteWriter.write(textBlock7Bytes, textBlock7);

  // name shown as text field if new
Element ruleNameTextboxTag = null;
int ruleNameTextboxResult = 0;
if (ruleNameTextboxTag == null) {
    ruleNameTextboxTag = new Element();
    DependencyInjectionHelper.inject(pageContext, ruleNameTextboxTag);
}
ruleNameTextboxTag.setPageContext(pageContext);
ruleNameTextboxTag.setParent(ruleNameRowTag);
ruleNameTextboxTag.setType(( String ) JspRuntimeUtils.convertType("textbox", String.class,"type") );
// Spans two columns and is 40 characters wide, like the label shown for an existing rule, so the
// row keeps the same shape in both cases.
ruleNameTextboxTag.setColspan( Integer.valueOf(StringUtils.valueOf("2")) );
ruleNameTextboxTag.setSize( Integer.valueOf(StringUtils.valueOf("40")) );
ruleNameTextboxTag.setName( "ruleName" );
// Shows the current form value. On a new empty form this is whatever the new form's getter
// returns.
ruleNameTextboxTag.setValue( form.getRuleName() );
_activeTag = ruleNameTextboxTag;
ruleNameTextboxResult = ruleNameTextboxTag.doStartTag();
if (ruleNameTextboxTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleNameTextboxTag);
    return;
}
// The tag has no body, so after its end check the textbox is released and _activeTag moves back to
// the row.
_activeTag = ruleNameTextboxTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleNameTextboxTag);
ruleNameTextboxTag.release();
                byteWriter.write(textBlock1Bytes, textBlock1);

            } else {
                byteWriter.write(textBlock7Bytes, textBlock7);

  // existing alert rule: show name as just a text label
Element ruleNameLabelTag = null;
int ruleNameLabelResult = 0;
if (ruleNameLabelTag == null) {
    ruleNameLabelTag = new Element();
    DependencyInjectionHelper.inject(pageContext, ruleNameLabelTag);
}
ruleNameLabelTag.setPageContext(pageContext);
ruleNameLabelTag.setParent(ruleNameRowTag);
// The label element is given no name, so it posts nothing. The hidden element after it is what
// carries the "ruleName" value.
ruleNameLabelTag.setType(( String ) JspRuntimeUtils.convertType("label", String.class,"type") );
ruleNameLabelTag.setColspan( Integer.valueOf(StringUtils.valueOf("2")) );
ruleNameLabelTag.setSize( Integer.valueOf(StringUtils.valueOf("40")) );
ruleNameLabelTag.setValue( form.getRuleName() );
_activeTag = ruleNameLabelTag;
ruleNameLabelResult = ruleNameLabelTag.doStartTag();
if (ruleNameLabelTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleNameLabelTag);
    return;
}
_activeTag = ruleNameLabelTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleNameLabelTag);
ruleNameLabelTag.release();
                byteWriter.write(textBlock7Bytes, textBlock7);

                // keep the name as a hidden field
Element ruleNameHiddenTag = null;
int ruleNameHiddenResult = 0;
if (ruleNameHiddenTag == null) {
    ruleNameHiddenTag = new Element();
    DependencyInjectionHelper.inject(pageContext, ruleNameHiddenTag);
}
ruleNameHiddenTag.setPageContext(pageContext);
ruleNameHiddenTag.setParent(ruleNameRowTag);
// Carries the same value the label shows, so the action receives the name of an existing rule
// under the same field name a new rule uses.
ruleNameHiddenTag.setType(( String ) JspRuntimeUtils.convertType("hidden", String.class,"type") );
ruleNameHiddenTag.setName( "ruleName" );
ruleNameHiddenTag.setValue( form.getRuleName() );
_activeTag = ruleNameHiddenTag;
ruleNameHiddenResult = ruleNameHiddenTag.doStartTag();
if (ruleNameHiddenTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleNameHiddenTag);
    return;
}
_activeTag = ruleNameHiddenTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleNameHiddenTag);
ruleNameHiddenTag.release();
                byteWriter.write(textBlock1Bytes, textBlock1);

            }
            // Closes the row body; after this the row's doAfterBody decides whether the body runs
            // again.
            byteWriter.write(textBlock8Bytes, textBlock8);

        } while (ruleNameRowTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        // Pops only when this row pushed a body, so pushes and pops stay paired even when the body
        // throws. An unpaired pop would give every later tag the wrong writer.
        if (ruleNameRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
// A row's end check comes after its body writer is popped, so a SKIP_PAGE here returns with the
// outer writer current.
if (ruleNameRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleNameRowTag);
    return;
}
_activeTag = ruleNameRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleNameRowTag);
ruleNameRowTag.release();
            byteWriter.write(textBlock9Bytes, textBlock9);

  // alert summary is limited to 80 characters
SimpleFormRow alertSummaryRowTag = null;
int alertSummaryRowResult = 0;
if (alertSummaryRowTag == null) {
    alertSummaryRowTag = new SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, alertSummaryRowTag);
}
alertSummaryRowTag.setPageContext(pageContext);
alertSummaryRowTag.setParent(formTableTag);
alertSummaryRowTag.setName( "alertSummary" );
alertSummaryRowTag.setLabel( AlertRulesText.LABEL_ALERT_SUMMARY );
alertSummaryRowTag.setDescription( AlertRulesText.TOOLTIP_ALERT_SUMMARY );
// This row is not marked required, so the summary may be left blank.
_activeTag = alertSummaryRowTag;
alertSummaryRowResult = alertSummaryRowTag.doStartTag();
if (alertSummaryRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (alertSummaryRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            alertSummaryRowTag.setBodyContent((BodyContent) out);
            alertSummaryRowTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock7Bytes, textBlock7);

Element alertSummaryTextboxTag = null;
int alertSummaryTextboxResult = 0;
if (alertSummaryTextboxTag == null) {
    alertSummaryTextboxTag = new Element();
    DependencyInjectionHelper.inject(pageContext, alertSummaryTextboxTag);
}
alertSummaryTextboxTag.setPageContext(pageContext);
alertSummaryTextboxTag.setParent(alertSummaryRowTag);
alertSummaryTextboxTag.setType(( String ) JspRuntimeUtils.convertType("textbox", String.class,"type") );
alertSummaryTextboxTag.setName( "alertSummary" );
// The browser stops input at 80 characters while the box shows 60 at a time.
alertSummaryTextboxTag.setMaxLength( Integer.valueOf(StringUtils.valueOf("80")) );
alertSummaryTextboxTag.setSize( Integer.valueOf(StringUtils.valueOf("60")) );
alertSummaryTextboxTag.setValue( form.getAlertSummary() );
_activeTag = alertSummaryTextboxTag;
alertSummaryTextboxResult = alertSummaryTextboxTag.doStartTag();
if (alertSummaryTextboxTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, alertSummaryTextboxTag);
    return;
}
_activeTag = alertSummaryTextboxTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, alertSummaryTextboxTag);
alertSummaryTextboxTag.release();
            byteWriter.write(textBlock9Bytes, textBlock9);

        } while (alertSummaryRowTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (alertSummaryRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (alertSummaryRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, alertSummaryRowTag);
    return;
}
_activeTag = alertSummaryRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, alertSummaryRowTag);
alertSummaryRowTag.release();
            byteWriter.write(textBlock10Bytes, textBlock10);

// This row is given no name, unlike the other input rows; the multiline element inside is named
// "ruleDesc".
SimpleFormRow ruleDescRowTag = null;
int ruleDescRowResult = 0;
if (ruleDescRowTag == null) {
    ruleDescRowTag = new SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, ruleDescRowTag);
}
ruleDescRowTag.setPageContext(pageContext);
ruleDescRowTag.setParent(formTableTag);
ruleDescRowTag.setLabel( AlertRulesText.LABEL_ALERTRULE_DESC );
ruleDescRowTag.setDescription( AlertRulesText.TOOLTIP_RULE_DESCRIPTION );
_activeTag = ruleDescRowTag;
ruleDescRowResult = ruleDescRowTag.doStartTag();
if (ruleDescRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (ruleDescRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            ruleDescRowTag.setBodyContent((BodyContent) out);
            ruleDescRowTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock11Bytes, textBlock11);

Element ruleDescEditTag = null;
int ruleDescEditResult = 0;
if (ruleDescEditTag == null) {
    ruleDescEditTag = new Element();
    DependencyInjectionHelper.inject(pageContext, ruleDescEditTag);
}
ruleDescEditTag.setPageContext(pageContext);
ruleDescEditTag.setParent(ruleDescRowTag);
// Renders a text area 60 columns wide and 4 rows high with hard wrap; by HTML rules, a
// hard-wrapped area also submits the line breaks inserted where lines wrap.
ruleDescEditTag.setType(( String ) JspRuntimeUtils.convertType("multiline", String.class,"type") );
ruleDescEditTag.setColspan( Integer.valueOf(StringUtils.valueOf("2")) );
ruleDescEditTag.setName( "ruleDesc" );
ruleDescEditTag.setValue( form.getRuleDesc() );
ruleDescEditTag.setCols( Integer.valueOf(StringUtils.valueOf("60")) );
ruleDescEditTag.setRows( Integer.valueOf(StringUtils.valueOf("4")) );
ruleDescEditTag.setWrap(( String ) JspRuntimeUtils.convertType("hard", String.class,"wrap") );
_activeTag = ruleDescEditTag;
ruleDescEditResult = ruleDescEditTag.doStartTag();
if (ruleDescEditTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleDescEditTag);
    return;
}
_activeTag = ruleDescEditTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleDescEditTag);
ruleDescEditTag.release();
            byteWriter.write(textBlock12Bytes, textBlock12);

        } while (ruleDescRowTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (ruleDescRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (ruleDescRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleDescRowTag);
    return;
}
_activeTag = ruleDescRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleDescRowTag);
ruleDescRowTag.release();
            byteWriter.write(textBlock9Bytes, textBlock9);

  // alert destination is required
SimpleFormRow alertDestinationRowTag = null;
int alertDestinationRowResult = 0;
if (alertDestinationRowTag == null) {
    alertDestinationRowTag = new SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, alertDestinationRowTag);
}
alertDestinationRowTag.setPageContext(pageContext);
alertDestinationRowTag.setParent(formTableTag);
alertDestinationRowTag.setName( "alertDestination" );
alertDestinationRowTag.setRequired(Boolean.valueOf(StringUtils.valueOf("true")) );
// Uses the "formrow_middle" row style, which only this row sets.
alertDestinationRowTag.setStyleRow(( String ) JspRuntimeUtils.convertType("formrow_middle", String.class,"styleRow") );
alertDestinationRowTag.setLabel( AlertRulesText.LABEL_ALERT_DESTINATION );
alertDestinationRowTag.setDescription( AlertRulesText.TOOLTIP_ALERT_DESTINATION );
_activeTag = alertDestinationRowTag;
alertDestinationRowResult = alertDestinationRowTag.doStartTag();
if (alertDestinationRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (alertDestinationRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            alertDestinationRowTag.setBodyContent((BodyContent) out);
            alertDestinationRowTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock7Bytes, textBlock7);

Element alertDestinationIncludeTag = null;
int alertDestinationIncludeResult = 0;
if (alertDestinationIncludeTag == null) {
    alertDestinationIncludeTag = new Element();
    DependencyInjectionHelper.inject(pageContext, alertDestinationIncludeTag);
}
alertDestinationIncludeTag.setPageContext(pageContext);
alertDestinationIncludeTag.setParent(alertDestinationRowTag);
// An include element groups the destination textbox and the Browse button in one cell; the class
// "nopaddinginclude" is passed to it.
alertDestinationIncludeTag.setType(( String ) JspRuntimeUtils.convertType("include", String.class,"type") );
alertDestinationIncludeTag.setClass(( String ) JspRuntimeUtils.convertType("nopaddinginclude", String.class,"class") );
_activeTag = alertDestinationIncludeTag;
alertDestinationIncludeResult = alertDestinationIncludeTag.doStartTag();
if (alertDestinationIncludeResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (alertDestinationIncludeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            alertDestinationIncludeTag.setBodyContent((BodyContent) out);
            alertDestinationIncludeTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock13Bytes, textBlock13);

Element alertDestinationTextboxTag = null;
int alertDestinationTextboxResult = 0;
if (alertDestinationTextboxTag == null) {
    alertDestinationTextboxTag = new Element();
    DependencyInjectionHelper.inject(pageContext, alertDestinationTextboxTag);
}
alertDestinationTextboxTag.setPageContext(pageContext);
// Its parent is the include element, not the row, because the include is the innermost open tag.
alertDestinationTextboxTag.setParent(alertDestinationIncludeTag);
alertDestinationTextboxTag.setType(( String ) JspRuntimeUtils.convertType("textbox", String.class,"type") );
alertDestinationTextboxTag.setName( "alertDestination" );
alertDestinationTextboxTag.setSize( Integer.valueOf(StringUtils.valueOf("40")) );
// Shows the current destination, the same value given to the browser URL, so the chooser and the
// box start from the same name.
alertDestinationTextboxTag.setValue( form.getAlertDestination() );
_activeTag = alertDestinationTextboxTag;
alertDestinationTextboxResult = alertDestinationTextboxTag.doStartTag();
if (alertDestinationTextboxTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, alertDestinationTextboxTag);
    return;
}
_activeTag = alertDestinationTextboxTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, alertDestinationTextboxTag);
alertDestinationTextboxTag.release();
            byteWriter.write(textBlock14Bytes, textBlock14);

Element alertDestinationBrowseTag = null;
int alertDestinationBrowseResult = 0;
if (alertDestinationBrowseTag == null) {
    alertDestinationBrowseTag = new Element();
    DependencyInjectionHelper.inject(pageContext, alertDestinationBrowseTag);
}
alertDestinationBrowseTag.setPageContext(pageContext);
alertDestinationBrowseTag.setParent(alertDestinationIncludeTag);
alertDestinationBrowseTag.setType(( String ) JspRuntimeUtils.convertType("button", String.class,"type") );
alertDestinationBrowseTag.setValue( Text.BROWSE );
// The click action is the browser URL built before any output. Choosing a destination there leads
// to the page script filling this textbox by name.
alertDestinationBrowseTag.setOnClick( destinationBrowserUrl );
_activeTag = alertDestinationBrowseTag;
alertDestinationBrowseResult = alertDestinationBrowseTag.doStartTag();
if (alertDestinationBrowseTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, alertDestinationBrowseTag);
    return;
}
_activeTag = alertDestinationBrowseTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, alertDestinationBrowseTag);
alertDestinationBrowseTag.release();
            byteWriter.write(textBlock7Bytes, textBlock7);

        } while (alertDestinationIncludeTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (alertDestinationIncludeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (alertDestinationIncludeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, alertDestinationIncludeTag);
    return;
}
_activeTag = alertDestinationIncludeTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, alertDestinationIncludeTag);
alertDestinationIncludeTag.release();
            byteWriter.write(textBlock9Bytes, textBlock9);

        } while (alertDestinationRowTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (alertDestinationRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (alertDestinationRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, alertDestinationRowTag);
    return;
}
_activeTag = alertDestinationRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, alertDestinationRowTag);
alertDestinationRowTag.release();
            byteWriter.write(textBlock15Bytes, textBlock15);


// An optional row whose label is filled with the locale's hours:minutes pattern, so the user sees
// the format the five-character textbox expects.
SimpleFormRow ruleStartTimeRowTag = null;
int ruleStartTimeRowResult = 0;
if (ruleStartTimeRowTag == null) {
    ruleStartTimeRowTag = new SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, ruleStartTimeRowTag);
}
ruleStartTimeRowTag.setPageContext(pageContext);
ruleStartTimeRowTag.setParent(formTableTag);
ruleStartTimeRowTag.setName( "ruleStartTime" );
ruleStartTimeRowTag.setRequired(Boolean.valueOf(StringUtils.valueOf("false")) );
ruleStartTimeRowTag.setDescription( AlertRulesText.TOOLTIP_START_TIME );
ruleStartTimeRowTag.setLabel( AlertRulesText.LABEL_ALERTRULE_STARTTIME.get(request, hrMinsFormatDisplay) );
_activeTag = ruleStartTimeRowTag;
ruleStartTimeRowResult = ruleStartTimeRowTag.doStartTag();
if (ruleStartTimeRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (ruleStartTimeRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            ruleStartTimeRowTag.setBodyContent((BodyContent) out);
            ruleStartTimeRowTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock7Bytes, textBlock7);

Element ruleStartTimeIncludeTag = null;
int ruleStartTimeIncludeResult = 0;
if (ruleStartTimeIncludeTag == null) {
    ruleStartTimeIncludeTag = new Element();
    DependencyInjectionHelper.inject(pageContext, ruleStartTimeIncludeTag);
}
ruleStartTimeIncludeTag.setPageContext(pageContext);
ruleStartTimeIncludeTag.setParent(ruleStartTimeRowTag);
ruleStartTimeIncludeTag.setType(( String ) JspRuntimeUtils.convertType("include", String.class,"type") );
_activeTag = ruleStartTimeIncludeTag;
ruleStartTimeIncludeResult = ruleStartTimeIncludeTag.doStartTag();
if (ruleStartTimeIncludeResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (ruleStartTimeIncludeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            ruleStartTimeIncludeTag.setBodyContent((BodyContent) out);
            ruleStartTimeIncludeTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock13Bytes, textBlock13);


  Element ruleStartTimeTextboxTag = null;
int ruleStartTimeTextboxResult = 0;
if (ruleStartTimeTextboxTag == null) {
    ruleStartTimeTextboxTag = new Element();
    DependencyInjectionHelper.inject(pageContext, ruleStartTimeTextboxTag);
}
ruleStartTimeTextboxTag.setPageContext(pageContext);
ruleStartTimeTextboxTag.setParent(ruleStartTimeIncludeTag);
ruleStartTimeTextboxTag.setType(( String ) JspRuntimeUtils.convertType("textbox", String.class,"type") );
ruleStartTimeTextboxTag.setColspan( Integer.valueOf(StringUtils.valueOf("2")) );
// Five characters fits a value such as 09:30; the AM/PM choice is a separate field.
ruleStartTimeTextboxTag.setSize( Integer.valueOf(StringUtils.valueOf("5")) );
ruleStartTimeTextboxTag.setName( "ruleStartTime" );
ruleStartTimeTextboxTag.setValue( form.getRuleStartTime() );
_activeTag = ruleStartTimeTextboxTag;
ruleStartTimeTextboxResult = ruleStartTimeTextboxTag.doStartTag();
if (ruleStartTimeTextboxTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleStartTimeTextboxTag);
    return;
}
_activeTag = ruleStartTimeTextboxTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleStartTimeTextboxTag);
ruleStartTimeTextboxTag.release();
            byteWriter.write(textBlock14Bytes, textBlock14);


  Element ruleStartTimeMenuTag = null;
int ruleStartTimeMenuResult = 0;
if (ruleStartTimeMenuTag == null) {
    ruleStartTimeMenuTag = new Element();
    DependencyInjectionHelper.inject(pageContext, ruleStartTimeMenuTag);
}
ruleStartTimeMenuTag.setPageContext(pageContext);
ruleStartTimeMenuTag.setParent(ruleStartTimeIncludeTag);
ruleStartTimeMenuTag.setType(( String ) JspRuntimeUtils.convertType("menu", String.class,"type") );
// The qualifier is posted as "ruleStartTimeAmPm", apart from the time text. Preselection uses a
// one-element list of the form's qualifier, which may hold null.
ruleStartTimeMenuTag.setName( "ruleStartTimeAmPm" );
// Shares amPmList with the end-time menu; the list is only read, so one instance serves both
// menus.
ruleStartTimeMenuTag.setList( amPmList );
ruleStartTimeMenuTag.setSize( Integer.valueOf(StringUtils.valueOf("1")) );
ruleStartTimeMenuTag.setCheckedValues( Collections.singletonList(form.getRuleStartTimeAmPm()) );
ruleStartTimeMenuTag.setColspan( Integer.valueOf(StringUtils.valueOf("2")) );
_activeTag = ruleStartTimeMenuTag;
ruleStartTimeMenuResult = ruleStartTimeMenuTag.doStartTag();
if (ruleStartTimeMenuTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleStartTimeMenuTag);
    return;
}
_activeTag = ruleStartTimeMenuTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleStartTimeMenuTag);
ruleStartTimeMenuTag.release();
            byteWriter.write(textBlock7Bytes, textBlock7);

        } while (ruleStartTimeIncludeTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (ruleStartTimeIncludeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (ruleStartTimeIncludeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleStartTimeIncludeTag);
    return;
}
_activeTag = ruleStartTimeIncludeTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleStartTimeIncludeTag);
ruleStartTimeIncludeTag.release();
            byteWriter.write(textBlock12Bytes, textBlock12);

        } while (ruleStartTimeRowTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (ruleStartTimeRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (ruleStartTimeRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleStartTimeRowTag);
    return;
}
_activeTag = ruleStartTimeRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleStartTimeRowTag);
ruleStartTimeRowTag.release();
            byteWriter.write(textBlock15Bytes, textBlock15);


// Mirrors the start-time row field for field, with "ruleEndTime" and "ruleEndTimeAmPm" as names
// and the form's end-time getters as values.
SimpleFormRow ruleEndTimeRowTag = null;
int ruleEndTimeRowResult = 0;
if (ruleEndTimeRowTag == null) {
    ruleEndTimeRowTag = new SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, ruleEndTimeRowTag);
}
ruleEndTimeRowTag.setPageContext(pageContext);
ruleEndTimeRowTag.setParent(formTableTag);
ruleEndTimeRowTag.setName( "ruleEndTime" );
ruleEndTimeRowTag.setRequired(Boolean.valueOf(StringUtils.valueOf("false")) );
ruleEndTimeRowTag.setDescription( AlertRulesText.TOOLTIP_END_TIME );
ruleEndTimeRowTag.setLabel( AlertRulesText.LABEL_ALERTRULE_ENDTIME.get(request, hrMinsFormatDisplay) );
_activeTag = ruleEndTimeRowTag;
ruleEndTimeRowResult = ruleEndTimeRowTag.doStartTag();
if (ruleEndTimeRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (ruleEndTimeRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            ruleEndTimeRowTag.setBodyContent((BodyContent) out);
            ruleEndTimeRowTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock7Bytes, textBlock7);

Element ruleEndTimeIncludeTag = null;
int ruleEndTimeIncludeResult = 0;
if (ruleEndTimeIncludeTag == null) {
    ruleEndTimeIncludeTag = new Element();
    DependencyInjectionHelper.inject(pageContext, ruleEndTimeIncludeTag);
}
ruleEndTimeIncludeTag.setPageContext(pageContext);
ruleEndTimeIncludeTag.setParent(ruleEndTimeRowTag);
ruleEndTimeIncludeTag.setType(( String ) JspRuntimeUtils.convertType("include", String.class,"type") );
_activeTag = ruleEndTimeIncludeTag;
ruleEndTimeIncludeResult = ruleEndTimeIncludeTag.doStartTag();
if (ruleEndTimeIncludeResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (ruleEndTimeIncludeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            ruleEndTimeIncludeTag.setBodyContent((BodyContent) out);
            ruleEndTimeIncludeTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock13Bytes, textBlock13);


  Element ruleEndTimeTextboxTag = null;
int ruleEndTimeTextboxResult = 0;
if (ruleEndTimeTextboxTag == null) {
    ruleEndTimeTextboxTag = new Element();
    DependencyInjectionHelper.inject(pageContext, ruleEndTimeTextboxTag);
}
ruleEndTimeTextboxTag.setPageContext(pageContext);
ruleEndTimeTextboxTag.setParent(ruleEndTimeIncludeTag);
ruleEndTimeTextboxTag.setType(( String ) JspRuntimeUtils.convertType("textbox", String.class,"type") );
ruleEndTimeTextboxTag.setColspan( Integer.valueOf(StringUtils.valueOf("2")) );
ruleEndTimeTextboxTag.setSize( Integer.valueOf(StringUtils.valueOf("5")) );
ruleEndTimeTextboxTag.setName( "ruleEndTime" );
ruleEndTimeTextboxTag.setValue( form.getRuleEndTime() );
_activeTag = ruleEndTimeTextboxTag;
ruleEndTimeTextboxResult = ruleEndTimeTextboxTag.doStartTag();
if (ruleEndTimeTextboxTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleEndTimeTextboxTag);
    return;
}
_activeTag = ruleEndTimeTextboxTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleEndTimeTextboxTag);
ruleEndTimeTextboxTag.release();
            byteWriter.write(textBlock14Bytes, textBlock14);


  Element ruleEndTimeMenuTag = null;
int ruleEndTimeMenuResult = 0;
if (ruleEndTimeMenuTag == null) {
    ruleEndTimeMenuTag = new Element();
    DependencyInjectionHelper.inject(pageContext, ruleEndTimeMenuTag);
}
ruleEndTimeMenuTag.setPageContext(pageContext);
ruleEndTimeMenuTag.setParent(ruleEndTimeIncludeTag);
ruleEndTimeMenuTag.setType(( String ) JspRuntimeUtils.convertType("menu", String.class,"type") );
ruleEndTimeMenuTag.setName( "ruleEndTimeAmPm" );
ruleEndTimeMenuTag.setList( amPmList );
ruleEndTimeMenuTag.setSize( Integer.valueOf(StringUtils.valueOf("1")) );
ruleEndTimeMenuTag.setCheckedValues( Collections.singletonList(form.getRuleEndTimeAmPm()) );
ruleEndTimeMenuTag.setColspan( Integer.valueOf(StringUtils.valueOf("2")) );
_activeTag = ruleEndTimeMenuTag;
ruleEndTimeMenuResult = ruleEndTimeMenuTag.doStartTag();
if (ruleEndTimeMenuTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleEndTimeMenuTag);
    return;
}
_activeTag = ruleEndTimeMenuTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleEndTimeMenuTag);
ruleEndTimeMenuTag.release();
            byteWriter.write(textBlock7Bytes, textBlock7);

        } while (ruleEndTimeIncludeTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (ruleEndTimeIncludeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (ruleEndTimeIncludeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleEndTimeIncludeTag);
    return;
}
_activeTag = ruleEndTimeIncludeTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleEndTimeIncludeTag);
ruleEndTimeIncludeTag.release();
            byteWriter.write(textBlock12Bytes, textBlock12);

        } while (ruleEndTimeRowTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (ruleEndTimeRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (ruleEndTimeRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, ruleEndTimeRowTag);
    return;
}
_activeTag = ruleEndTimeRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ruleEndTimeRowTag);
ruleEndTimeRowTag.release();
            byteWriter.write(textBlock15Bytes, textBlock15);


// Optional. The description and the label both include the locale date pattern computed near the
// top of the method.
SimpleFormRow expirationRowTag = null;
int expirationRowResult = 0;
if (expirationRowTag == null) {
    expirationRowTag = new SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, expirationRowTag);
}
expirationRowTag.setPageContext(pageContext);
expirationRowTag.setParent(formTableTag);
expirationRowTag.setName( "ruleExpirationDate" );
expirationRowTag.setRequired(Boolean.valueOf(StringUtils.valueOf("false")) );
expirationRowTag.setDescription( expirationDateDesc );
// Built the same way as expirationDateDesc, from the locale and the date pattern, so the label and
// the tooltip show the same format.
expirationRowTag.setLabel( AlertRulesText.LABEL_ALERTRULE_EXPIRATION_DATE.get(request.getLocale(), new Object[] { dateFormat } ));
_activeTag = expirationRowTag;
expirationRowResult = expirationRowTag.doStartTag();
if (expirationRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (expirationRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            expirationRowTag.setBodyContent((BodyContent) out);
            expirationRowTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock11Bytes, textBlock11);

Element expirationTextboxTag = null;
int expirationTextboxResult = 0;
if (expirationTextboxTag == null) {
    expirationTextboxTag = new Element();
    DependencyInjectionHelper.inject(pageContext, expirationTextboxTag);
}
expirationTextboxTag.setPageContext(pageContext);
expirationTextboxTag.setParent(expirationRowTag);
expirationTextboxTag.setType(( String ) JspRuntimeUtils.convertType("textbox", String.class,"type") );
expirationTextboxTag.setColspan( Integer.valueOf(StringUtils.valueOf("2")) );
// Twenty characters leaves room for a date in the displayed pattern.
expirationTextboxTag.setSize( Integer.valueOf(StringUtils.valueOf("20")) );
expirationTextboxTag.setName( "ruleExpirationDate" );
expirationTextboxTag.setValue( form.getRuleExpirationDate() );
_activeTag = expirationTextboxTag;
expirationTextboxResult = expirationTextboxTag.doStartTag();
if (expirationTextboxTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, expirationTextboxTag);
    return;
}
_activeTag = expirationTextboxTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, expirationTextboxTag);
expirationTextboxTag.release();
            byteWriter.write(textBlock12Bytes, textBlock12);

        } while (expirationRowTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (expirationRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (expirationRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, expirationRowTag);
    return;
}
_activeTag = expirationRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, expirationRowTag);
expirationRowTag.release();
            byteWriter.write(textBlock15Bytes, textBlock15);

  // enabled flag as a yes/no radio pair
SimpleFormRow enabledRowTag = null;
int enabledRowResult = 0;
if (enabledRowTag == null) {
    enabledRowTag = new SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, enabledRowTag);
}
enabledRowTag.setPageContext(pageContext);
enabledRowTag.setParent(formTableTag);
enabledRowTag.setLabel( AlertRulesText.LABEL_ALERTRULE_ENABLED );
enabledRowTag.setDescription( AlertRulesText.TOOLTIP_RULE_ENABLED );
_activeTag = enabledRowTag;
enabledRowResult = enabledRowTag.doStartTag();
if (enabledRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (enabledRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            enabledRowTag.setBodyContent((BodyContent) out);
            enabledRowTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock7Bytes, textBlock7);

// Groups the two radio buttons in one cell, the same way the destination textbox and Browse button
// are grouped.
Element enabledIncludeTag = null;
int enabledIncludeResult = 0;
if (enabledIncludeTag == null) {
    enabledIncludeTag = new Element();
    DependencyInjectionHelper.inject(pageContext, enabledIncludeTag);
}
enabledIncludeTag.setPageContext(pageContext);
enabledIncludeTag.setParent(enabledRowTag);
enabledIncludeTag.setType(( String ) JspRuntimeUtils.convertType("include", String.class,"type") );
_activeTag = enabledIncludeTag;
enabledIncludeResult = enabledIncludeTag.doStartTag();
if (enabledIncludeResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (enabledIncludeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            enabledIncludeTag.setBodyContent((BodyContent) out);
            enabledIncludeTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock13Bytes, textBlock13);


  Element enabledYesTag = null;
int enabledYesResult = 0;
if (enabledYesTag == null) {
    enabledYesTag = new Element();
    DependencyInjectionHelper.inject(pageContext, enabledYesTag);
}
enabledYesTag.setPageContext(pageContext);
enabledYesTag.setParent(enabledIncludeTag);
enabledYesTag.setType(( String ) JspRuntimeUtils.convertType("radioelement", String.class,"type") );
// Both radios share the name "ruleEnabled" and are checked from the same boolean with opposite
// sense, so exactly one starts selected; they submit the values true and false.
enabledYesTag.setName( "ruleEnabled" );
enabledYesTag.setText( Text.YES );
enabledYesTag.setChecked(form.isRuleEnabled());
enabledYesTag.setValue(JspRuntimeUtils.convertType("true", Object.class,"value") );
_activeTag = enabledYesTag;
enabledYesResult = enabledYesTag.doStartTag();
if (enabledYesTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, enabledYesTag);
    return;
}
_activeTag = enabledYesTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, enabledYesTag);
enabledYesTag.release();
            byteWriter.write(textBlock14Bytes, textBlock14);

Element enabledNoTag = null;
int enabledNoResult = 0;
if (enabledNoTag == null) {
    enabledNoTag = new Element();
    DependencyInjectionHelper.inject(pageContext, enabledNoTag);
}
enabledNoTag.setPageContext(pageContext);
enabledNoTag.setParent(enabledIncludeTag);
enabledNoTag.setType(( String ) JspRuntimeUtils.convertType("radioelement", String.class,"type") );
enabledNoTag.setName( "ruleEnabled" );
enabledNoTag.setText( Text.NO );
// The negation keeps the pair exclusive. Example: when isRuleEnabled returns false, Yes is
// unchecked and No is checked.
enabledNoTag.setChecked(!form.isRuleEnabled());
enabledNoTag.setValue(JspRuntimeUtils.convertType("false", Object.class,"value") );
_activeTag = enabledNoTag;
enabledNoResult = enabledNoTag.doStartTag();
if (enabledNoTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, enabledNoTag);
    return;
}
_activeTag = enabledNoTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, enabledNoTag);
enabledNoTag.release();
            byteWriter.write(textBlock7Bytes, textBlock7);

        } while (enabledIncludeTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (enabledIncludeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (enabledIncludeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, enabledIncludeTag);
    return;
}
_activeTag = enabledIncludeTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, enabledIncludeTag);
enabledIncludeTag.release();
            byteWriter.write(textBlock12Bytes, textBlock12);

        } while (enabledRowTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (enabledRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (enabledRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, enabledRowTag);
    return;
}
_activeTag = enabledRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, enabledRowTag);
enabledRowTag.release();
            byteWriter.write(textBlock15Bytes, textBlock15);


// This row has no name; the menu inside is named "ruleAlertSeverity".
SimpleFormRow severityRowTag = null;
int severityRowResult = 0;
if (severityRowTag == null) {
    severityRowTag = new SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, severityRowTag);
}
severityRowTag.setPageContext(pageContext);
severityRowTag.setParent(formTableTag);
severityRowTag.setLabel( AlertRulesText.LABEL_ALERTRULE_SEVERITY );
severityRowTag.setDescription( AlertRulesText.TOOLTIP_ALERT_SEVERITY );
_activeTag = severityRowTag;
severityRowResult = severityRowTag.doStartTag();
if (severityRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (severityRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            severityRowTag.setBodyContent((BodyContent) out);
            severityRowTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock11Bytes, textBlock11);

Element severityMenuTag = null;
int severityMenuResult = 0;
if (severityMenuTag == null) {
    severityMenuTag = new Element();
    DependencyInjectionHelper.inject(pageContext, severityMenuTag);
}
severityMenuTag.setPageContext(pageContext);
severityMenuTag.setParent(severityRowTag);
severityMenuTag.setType(( String ) JspRuntimeUtils.convertType("menu", String.class,"type") );
severityMenuTag.setName( "ruleAlertSeverity" );
severityMenuTag.setList( severityList );
severityMenuTag.setSize( Integer.valueOf(StringUtils.valueOf("1")) );
// Preselects from the defaulted local rather than from the form, so a rule with no severity shows
// the normal option selected.
severityMenuTag.setCheckedValues( Collections.singletonList(ruleSeverity) );
severityMenuTag.setColspan( Integer.valueOf(StringUtils.valueOf("2")) );
_activeTag = severityMenuTag;
severityMenuResult = severityMenuTag.doStartTag();
if (severityMenuTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, severityMenuTag);
    return;
}
_activeTag = severityMenuTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, severityMenuTag);
severityMenuTag.release();
            byteWriter.write(textBlock12Bytes, textBlock12);

        } while (severityRowTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (severityRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (severityRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, severityRowTag);
    return;
}
_activeTag = severityRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, severityRowTag);
severityRowTag.release();
            byteWriter.write(textBlock15Bytes, textBlock15);


// Built like the severity row, with the frequency list and the name "ruleAlertFrequency".
SimpleFormRow frequencyRowTag = null;
int frequencyRowResult = 0;
if (frequencyRowTag == null) {
    frequencyRowTag = new SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, frequencyRowTag);
}
frequencyRowTag.setPageContext(pageContext);
frequencyRowTag.setParent(formTableTag);
frequencyRowTag.setLabel( AlertRulesText.LABEL_ALERTRULE_FREQUENCY );
frequencyRowTag.setDescription( AlertRulesText.TOOLTIP_ALERT_FREQUENCY );
_activeTag = frequencyRowTag;
frequencyRowResult = frequencyRowTag.doStartTag();
if (frequencyRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (frequencyRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            frequencyRowTag.setBodyContent((BodyContent) out);
            frequencyRowTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock11Bytes, textBlock11);

Element frequencyMenuTag = null;
int frequencyMenuResult = 0;
if (frequencyMenuTag == null) {
    frequencyMenuTag = new Element();
    DependencyInjectionHelper.inject(pageContext, frequencyMenuTag);
}
frequencyMenuTag.setPageContext(pageContext);
frequencyMenuTag.setParent(frequencyRowTag);
frequencyMenuTag.setType(( String ) JspRuntimeUtils.convertType("menu", String.class,"type") );
frequencyMenuTag.setName( "ruleAlertFrequency" );
frequencyMenuTag.setList( frequencyList );
frequencyMenuTag.setSize( Integer.valueOf(StringUtils.valueOf("1")) );
// Unlike severity, the form value is used as it is; a null frequency gives a one-element list
// holding null.
frequencyMenuTag.setCheckedValues( Collections.singletonList(form.getRuleAlertFrequency()) );
frequencyMenuTag.setColspan( Integer.valueOf(StringUtils.valueOf("2")) );
_activeTag = frequencyMenuTag;
frequencyMenuResult = frequencyMenuTag.doStartTag();
if (frequencyMenuTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, frequencyMenuTag);
    return;
}
_activeTag = frequencyMenuTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, frequencyMenuTag);
frequencyMenuTag.release();
            byteWriter.write(textBlock12Bytes, textBlock12);

        } while (frequencyRowTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (frequencyRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (frequencyRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, frequencyRowTag);
    return;
}
_activeTag = frequencyRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, frequencyRowTag);
frequencyRowTag.release();
            byteWriter.write(textBlock15Bytes, textBlock15);


// Mirrors the enabled row: a Yes/No radio pair named "stopProcessing" inside an include element.
SimpleFormRow stopProcessingRowTag = null;
int stopProcessingRowResult = 0;
if (stopProcessingRowTag == null) {
    stopProcessingRowTag = new SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, stopProcessingRowTag);
}
stopProcessingRowTag.setPageContext(pageContext);
stopProcessingRowTag.setParent(formTableTag);
stopProcessingRowTag.setLabel( AlertRulesText.LABEL_ALERTRULE_STOP_PROCESSING );
stopProcessingRowTag.setDescription( AlertRulesText.TOOLTIP_STOP_PROCESSING_MORE_RULES );
_activeTag = stopProcessingRowTag;
stopProcessingRowResult = stopProcessingRowTag.doStartTag();
if (stopProcessingRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (stopProcessingRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            stopProcessingRowTag.setBodyContent((BodyContent) out);
            stopProcessingRowTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock7Bytes, textBlock7);

Element stopProcessingIncludeTag = null;
int stopProcessingIncludeResult = 0;
if (stopProcessingIncludeTag == null) {
    stopProcessingIncludeTag = new Element();
    DependencyInjectionHelper.inject(pageContext, stopProcessingIncludeTag);
}
stopProcessingIncludeTag.setPageContext(pageContext);
stopProcessingIncludeTag.setParent(stopProcessingRowTag);
stopProcessingIncludeTag.setType(( String ) JspRuntimeUtils.convertType("include", String.class,"type") );
_activeTag = stopProcessingIncludeTag;
stopProcessingIncludeResult = stopProcessingIncludeTag.doStartTag();
if (stopProcessingIncludeResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (stopProcessingIncludeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            stopProcessingIncludeTag.setBodyContent((BodyContent) out);
            stopProcessingIncludeTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock13Bytes, textBlock13);


Element stopProcessingYesTag = null;
int stopProcessingYesResult = 0;
if (stopProcessingYesTag == null) {
    stopProcessingYesTag = new Element();
    DependencyInjectionHelper.inject(pageContext, stopProcessingYesTag);
}
stopProcessingYesTag.setPageContext(pageContext);
stopProcessingYesTag.setParent(stopProcessingIncludeTag);
stopProcessingYesTag.setType(( String ) JspRuntimeUtils.convertType("radioelement", String.class,"type") );
stopProcessingYesTag.setName( "stopProcessing" );
stopProcessingYesTag.setText( Text.YES );
// Checked from isStopProcessing, with No checked from its negation, so exactly one radio starts
// selected.
stopProcessingYesTag.setChecked(form.isStopProcessing());
stopProcessingYesTag.setValue(JspRuntimeUtils.convertType("true", Object.class,"value") );
_activeTag = stopProcessingYesTag;
stopProcessingYesResult = stopProcessingYesTag.doStartTag();
if (stopProcessingYesTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, stopProcessingYesTag);
    return;
}
_activeTag = stopProcessingYesTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, stopProcessingYesTag);
stopProcessingYesTag.release();
            byteWriter.write(textBlock14Bytes, textBlock14);

Element stopProcessingNoTag = null;
int stopProcessingNoResult = 0;
if (stopProcessingNoTag == null) {
    stopProcessingNoTag = new Element();
    DependencyInjectionHelper.inject(pageContext, stopProcessingNoTag);
}
stopProcessingNoTag.setPageContext(pageContext);
stopProcessingNoTag.setParent(stopProcessingIncludeTag);
stopProcessingNoTag.setType(( String ) JspRuntimeUtils.convertType("radioelement", String.class,"type") );
stopProcessingNoTag.setName( "stopProcessing" );
stopProcessingNoTag.setText( Text.NO );
stopProcessingNoTag.setChecked(!form.isStopProcessing());
stopProcessingNoTag.setValue(JspRuntimeUtils.convertType("false", Object.class,"value") );
_activeTag = stopProcessingNoTag;
stopProcessingNoResult = stopProcessingNoTag.doStartTag();
if (stopProcessingNoTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, stopProcessingNoTag);
    return;
}
_activeTag = stopProcessingNoTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, stopProcessingNoTag);
stopProcessingNoTag.release();
            byteWriter.write(textBlock7Bytes, textBlock7);

        } while (stopProcessingIncludeTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (stopProcessingIncludeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (stopProcessingIncludeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, stopProcessingIncludeTag);
    return;
}
_activeTag = stopProcessingIncludeTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, stopProcessingIncludeTag);
stopProcessingIncludeTag.release();
            byteWriter.write(textBlock12Bytes, textBlock12);

        } while (stopProcessingRowTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (stopProcessingRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (stopProcessingRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, stopProcessingRowTag);
    return;
}
_activeTag = stopProcessingRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, stopProcessingRowTag);
stopProcessingRowTag.release();
            byteWriter.write(textBlock16Bytes, textBlock16);

        } while (formTableTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (formTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
// The table ends only after all of its rows have been released, so every row tag is gone before
// the table is pre-destroyed.
if (formTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, formTableTag);
    return;
}
_activeTag = formTableTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, formTableTag);
formTableTag.release();
            byteWriter.write(textBlock4Bytes, textBlock4);

        // Writes a newrow element under the form, between the field table and the button bar. A
        // true result means the helper saw SKIP_PAGE and already released its own chain, so this
        // method returns at once. The helper gets _activeTag by value and leaves this method's
        // copy unchanged.
        if (renderNewRow(request, response, pageContext, _activeTag, formTag)) {
            return;
        }
            byteWriter.write(textBlock17Bytes, textBlock17);

// Groups the command buttons. Every button, separator and empty element below names this include
// as its parent.
Element buttonsIncludeTag = null;
int buttonsIncludeResult = 0;
if (buttonsIncludeTag == null) {
    buttonsIncludeTag = new Element();
    DependencyInjectionHelper.inject(pageContext, buttonsIncludeTag);
}
buttonsIncludeTag.setPageContext(pageContext);
buttonsIncludeTag.setParent(formTag);
buttonsIncludeTag.setType(( String ) JspRuntimeUtils.convertType("include", String.class,"type") );
_activeTag = buttonsIncludeTag;
buttonsIncludeResult = buttonsIncludeTag.doStartTag();
if (buttonsIncludeResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
        if (buttonsIncludeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            buttonsIncludeTag.setBodyContent((BodyContent) out);
            buttonsIncludeTag.doInitBody();
        }
        do {
            byteWriter.write(textBlock16Bytes, textBlock16);


SubmitButton backButtonTag = null;
int backButtonResult = 0;
if (backButtonTag == null) {
    backButtonTag = new SubmitButton();
    DependencyInjectionHelper.inject(pageContext, backButtonTag);
}
backButtonTag.setPageContext(pageContext);
backButtonTag.setParent(buttonsIncludeTag);
// Each button names "theform", so a click submits the same form as the fields above.
backButtonTag.setForm("theform");
backButtonTag.setLabel( Text.PREV_PREFIX.get(request) + Text.PREV.get(request) );
// Back is always rendered disabled on this page.
backButtonTag.setDisabled(Boolean.valueOf(StringUtils.valueOf("true")));
backButtonTag.setName( "submit_back" );
_activeTag = backButtonTag;
backButtonResult = backButtonTag.doStartTag();
if (backButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, backButtonTag);
    return;
}
_activeTag = backButtonTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, backButtonTag);
backButtonTag.release();
            byteWriter.write(textBlock16Bytes, textBlock16);


SubmitButton nextButtonTag = null;
int nextButtonResult = 0;
if (nextButtonTag == null) {
    nextButtonTag = new SubmitButton();
    DependencyInjectionHelper.inject(pageContext, nextButtonTag);
}
nextButtonTag.setPageContext(pageContext);
nextButtonTag.setParent(buttonsIncludeTag);
nextButtonTag.setForm("theform");
// Next is always enabled, whatever the state of the rule.
nextButtonTag.setLabel( Text.NEXT.get(request) + Text.NEXT_SUFFIX.get(request));
nextButtonTag.setName( "submit_next" );
_activeTag = nextButtonTag;
nextButtonResult = nextButtonTag.doStartTag();
if (nextButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, nextButtonTag);
    return;
}
_activeTag = nextButtonTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, nextButtonTag);
nextButtonTag.release();
            byteWriter.write(textBlock16Bytes, textBlock16);

        // Empty elements of type "null" are placed between the buttons and separators at fixed
        // points; each helper call can end the page the same way as renderNewRow.
        if (renderEmptyElementA(request, response, pageContext, _activeTag, buttonsIncludeTag)) {
            return;
        }
            byteWriter.write(textBlock18Bytes, textBlock18);


Element wizardSeparatorTag = null;
int wizardSeparatorResult = 0;
if (wizardSeparatorTag == null) {
    wizardSeparatorTag = new Element();
    DependencyInjectionHelper.inject(pageContext, wizardSeparatorTag);
}
wizardSeparatorTag.setPageContext(pageContext);
wizardSeparatorTag.setParent(buttonsIncludeTag);
wizardSeparatorTag.setType(( String ) JspRuntimeUtils.convertType("icon", String.class,"type") );
// Separator icon between the Back/Next pair and Finish.
wizardSeparatorTag.setIcon( Icon.ICON_WIZ_SEP );
_activeTag = wizardSeparatorTag;
wizardSeparatorResult = wizardSeparatorTag.doStartTag();
if (wizardSeparatorTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, wizardSeparatorTag);
    return;
}
_activeTag = wizardSeparatorTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, wizardSeparatorTag);
wizardSeparatorTag.release();
            byteWriter.write(textBlock18Bytes, textBlock18);

        if (renderEmptyElementB(request, response, pageContext, _activeTag, buttonsIncludeTag)) {
            return;
        }
            byteWriter.write(textBlock16Bytes, textBlock16);


SubmitButton finishButtonTag = null;
int finishButtonResult = 0;
if (finishButtonTag == null) {
    finishButtonTag = new SubmitButton();
    DependencyInjectionHelper.inject(pageContext, finishButtonTag);
}
finishButtonTag.setPageContext(pageContext);
finishButtonTag.setParent(buttonsIncludeTag);
finishButtonTag.setForm("theform");
finishButtonTag.setLabel( Text.LAST.get(request) + Text.LAST_SUFFIX.get(request) );
finishButtonTag.setName( "submit_finish" );
// Finish is enabled only when the rule reports itself finishable. Example: isFinishable returning
// false renders Finish disabled, while Next stays enabled.
finishButtonTag.setDisabled(!alertRule.isFinishable());
_activeTag = finishButtonTag;
finishButtonResult = finishButtonTag.doStartTag();
if (finishButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, finishButtonTag);
    return;
}
_activeTag = finishButtonTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, finishButtonTag);
finishButtonTag.release();
            byteWriter.write(textBlock16Bytes, textBlock16);

        if (renderEmptyElementC(request, response, pageContext, _activeTag, buttonsIncludeTag)) {
            return;
        }
            byteWriter.write(textBlock18Bytes, textBlock18);


Element wizardSeparator2Tag = null;
int wizardSeparator2Result = 0;
if (wizardSeparator2Tag == null) {
    wizardSeparator2Tag = new Element();
    DependencyInjectionHelper.inject(pageContext, wizardSeparator2Tag);
}
wizardSeparator2Tag.setPageContext(pageContext);
wizardSeparator2Tag.setParent(buttonsIncludeTag);
wizardSeparator2Tag.setType(( String ) JspRuntimeUtils.convertType("icon", String.class,"type") );
// Second separator, between Finish and Cancel.
wizardSeparator2Tag.setIcon( Icon.ICON_WIZ_SEP );
_activeTag = wizardSeparator2Tag;
wizardSeparator2Result = wizardSeparator2Tag.doStartTag();
if (wizardSeparator2Tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, wizardSeparator2Tag);
    return;
}
_activeTag = wizardSeparator2Tag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, wizardSeparator2Tag);
wizardSeparator2Tag.release();
            byteWriter.write(textBlock18Bytes, textBlock18);

        if (renderEmptyElementD(request, response, pageContext, _activeTag, buttonsIncludeTag)) {
            return;
        }
            byteWriter.write(textBlock16Bytes, textBlock16);


SubmitButton cancelButtonTag = null;
int cancelButtonResult = 0;
if (cancelButtonTag == null) {
    cancelButtonTag = new SubmitButton();
    DependencyInjectionHelper.inject(pageContext, cancelButtonTag);
}
cancelButtonTag.setPageContext(pageContext);
cancelButtonTag.setParent(buttonsIncludeTag);
cancelButtonTag.setForm("theform");
// Cancel posts under the name "cancel" and takes the Text constant itself as its label, while the
// other buttons get strings resolved for this request.
cancelButtonTag.setLabel( Text.CANCEL );
cancelButtonTag.setName( "cancel" );
_activeTag = cancelButtonTag;
cancelButtonResult = cancelButtonTag.doStartTag();
if (cancelButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, cancelButtonTag);
    return;
}
_activeTag = cancelButtonTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, cancelButtonTag);
cancelButtonTag.release();
            byteWriter.write(textBlock4Bytes, textBlock4);

        } while (buttonsIncludeTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (buttonsIncludeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
if (buttonsIncludeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, buttonsIncludeTag);
    return;
}
_activeTag = buttonsIncludeTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, buttonsIncludeTag);
buttonsIncludeTag.release();
            byteWriter.write(textBlock4Bytes, textBlock4);


// Hidden fields sit under the form tag after the button bar, so they are posted with any button.
Element serviceNameHiddenTag = null;
int serviceNameHiddenResult = 0;
if (serviceNameHiddenTag == null) {
    serviceNameHiddenTag = new Element();
    DependencyInjectionHelper.inject(pageContext, serviceNameHiddenTag);
}
serviceNameHiddenTag.setPageContext(pageContext);
serviceNameHiddenTag.setParent(formTag);
serviceNameHiddenTag.setType(( String ) JspRuntimeUtils.convertType("hidden", String.class,"type") );
serviceNameHiddenTag.setName( "serviceName" );
// The service name is posted twice, as "serviceName" here and as "servicename" below; the
// lower-case one is the parameter read at the top of this method.
serviceNameHiddenTag.setValue( serviceName );
_activeTag = serviceNameHiddenTag;
serviceNameHiddenResult = serviceNameHiddenTag.doStartTag();
if (serviceNameHiddenTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, serviceNameHiddenTag);
    return;
}
_activeTag = serviceNameHiddenTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, serviceNameHiddenTag);
serviceNameHiddenTag.release();
            byteWriter.write(textBlock19Bytes, textBlock19);


Element alertRuleNameHiddenTag = null;
int alertRuleNameHiddenResult = 0;
if (alertRuleNameHiddenTag == null) {
    alertRuleNameHiddenTag = new Element();
    DependencyInjectionHelper.inject(pageContext, alertRuleNameHiddenTag);
}
alertRuleNameHiddenTag.setPageContext(pageContext);
alertRuleNameHiddenTag.setParent(formTag);
alertRuleNameHiddenTag.setType(( String ) JspRuntimeUtils.convertType("hidden", String.class,"type") );
alertRuleNameHiddenTag.setName( "alertrulename" );
// Posts the rule name again as "alertrulename", besides the "ruleName" input in the name row.
alertRuleNameHiddenTag.setValue( form.getRuleName() );
_activeTag = alertRuleNameHiddenTag;
alertRuleNameHiddenResult = alertRuleNameHiddenTag.doStartTag();
if (alertRuleNameHiddenTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, alertRuleNameHiddenTag);
    return;
}
_activeTag = alertRuleNameHiddenTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, alertRuleNameHiddenTag);
alertRuleNameHiddenTag.release();
            byteWriter.write(textBlock4Bytes, textBlock4);


Element servicenameHiddenTag = null;
int servicenameHiddenResult = 0;
if (servicenameHiddenTag == null) {
    servicenameHiddenTag = new Element();
    DependencyInjectionHelper.inject(pageContext, servicenameHiddenTag);
}
servicenameHiddenTag.setPageContext(pageContext);
servicenameHiddenTag.setParent(formTag);
servicenameHiddenTag.setType(( String ) JspRuntimeUtils.convertType("hidden", String.class,"type") );
servicenameHiddenTag.setName( "servicename" );
servicenameHiddenTag.setValue( serviceName );
_activeTag = servicenameHiddenTag;
servicenameHiddenResult = servicenameHiddenTag.doStartTag();
if (servicenameHiddenTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, servicenameHiddenTag);
    return;
}
_activeTag = servicenameHiddenTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, servicenameHiddenTag);
servicenameHiddenTag.release();
            byteWriter.write(textBlock20Bytes, textBlock20);

        } while (formTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    } finally {
        if (formResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
    }
}
// The form ends only after its table, buttons and hidden fields are released; a SKIP_PAGE here
// releases the form and the task layout above it.
if (formTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, formTag);
    return;
}
_activeTag = formTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, formTag);
formTag.release();
            byteWriter.write(textBlock0Bytes, textBlock0);

} while (taskLayoutTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
} finally {
if (taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
out = pageContext.popBody();
byteWriter = (ByteWriter) out;
}
}
}
// End of the outer frame. After its body writer is popped, output goes to the writer that was
// current before TaskLayout started.
if (taskLayoutTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
_activeTag = null;
_releaseTags(pageContext, taskLayoutTag);
return;
}
_activeTag = taskLayoutTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
taskLayoutTag.release();
            byteWriter.write(textBlock0Bytes, textBlock0);

        // Page end comes last, outside the task layout, with no parent, matching PageStart.
        if (renderPageEnd(request, response, pageContext, _activeTag, null)) {
            return;
        }
            byteWriter.write(textBlock1Bytes, textBlock1);

        } catch (Throwable error) {
            // SkipPageException is the standard signal that the page ended early on purpose, so it
            // is dropped without further output. Any other error first pops every pushed body
            // writer, then releases the innermost open tag and all its ancestors. Last, the page
            // context handles the error, which can forward to the error page named above.
            if (!(error instanceof SkipPageException)) {
                // Stops once the original writer is current again or popBody returns null, so the
                // error output goes to the response writer and not to a leftover body buffer.
                while ((out != null) && (out != _originalOut)) {
                    out = pageContext.popBody();
                }
                _releaseTags(pageContext, _activeTag);
                pageContext.handlePageException(error);
            }
        }
    }
    /**
     * Renders one bodiless newrow element under the given form tag. getOut returns the page
     * context's current writer, which already reflects any pushed body. It returns true only when
     * the element's doEndTag asked to skip the rest of the page, after releasing the element and
     * its ancestors; otherwise it releases just this element and returns false.
     */
    private boolean renderNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag parent)
        throws Throwable 
    {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
            

Element newRowElementTag = null;
int newRowElementResult = 0;
if (newRowElementTag == null) {
    newRowElementTag = new Element();
    DependencyInjectionHelper.inject(pageContext, newRowElementTag);
}
newRowElementTag.setPageContext(pageContext);
newRowElementTag.setParent(parent);
// The type "newrow" is the only thing set apart from context and parent.
newRowElementTag.setType(( String ) JspRuntimeUtils.convertType("newrow", String.class,"type") );
_activeTag = newRowElementTag;
newRowElementResult = newRowElementTag.doStartTag();
if (newRowElementTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, newRowElementTag);
    return true;
}
_activeTag = newRowElementTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, newRowElementTag);
newRowElementTag.release();
        return false;
    }

    /**
     * Renders an element whose type is the four-letter string "null", not a null reference, under
     * the button group. The four renderEmptyElement methods differ only in names and are called at
     * fixed points between buttons; each returns true only on SKIP_PAGE.
     */
    private boolean renderEmptyElementA(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent)
        throws Throwable 
    {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
            

Element emptyElementATag = null;
int emptyElementAResult = 0;
if (emptyElementATag == null) {
    emptyElementATag = new Element();
    DependencyInjectionHelper.inject(pageContext, emptyElementATag);
}
emptyElementATag.setPageContext(pageContext);
emptyElementATag.setParent(parent);
emptyElementATag.setType(( String ) JspRuntimeUtils.convertType("null", String.class,"type") );
_activeTag = emptyElementATag;
emptyElementAResult = emptyElementATag.doStartTag();
// On SKIP_PAGE the release starts at this element and climbs through the button group, the form
// and the layout, so the caller must return without releasing them again.
if (emptyElementATag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, emptyElementATag);
    return true;
}
_activeTag = emptyElementATag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, emptyElementATag);
emptyElementATag.release();
        return false;
    }

    /**
     * Called between the first separator and Finish; otherwise identical to renderEmptyElementA.
     */
    private boolean renderEmptyElementB(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent)
        throws Throwable 
    {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
            

Element emptyElementBTag = null;
int emptyElementBResult = 0;
if (emptyElementBTag == null) {
    emptyElementBTag = new Element();
    DependencyInjectionHelper.inject(pageContext, emptyElementBTag);
}
emptyElementBTag.setPageContext(pageContext);
emptyElementBTag.setParent(parent);
emptyElementBTag.setType(( String ) JspRuntimeUtils.convertType("null", String.class,"type") );
_activeTag = emptyElementBTag;
emptyElementBResult = emptyElementBTag.doStartTag();
if (emptyElementBTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, emptyElementBTag);
    return true;
}
_activeTag = emptyElementBTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, emptyElementBTag);
emptyElementBTag.release();
        return false;
    }

    /**
     * Called between Finish and the second separator; otherwise identical to renderEmptyElementA.
     */
    private boolean renderEmptyElementC(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent)
        throws Throwable 
    {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
            

Element emptyElementCTag = null;
int emptyElementCResult = 0;
if (emptyElementCTag == null) {
    emptyElementCTag = new Element();
    DependencyInjectionHelper.inject(pageContext, emptyElementCTag);
}
emptyElementCTag.setPageContext(pageContext);
emptyElementCTag.setParent(parent);
emptyElementCTag.setType(( String ) JspRuntimeUtils.convertType("null", String.class,"type") );
_activeTag = emptyElementCTag;
emptyElementCResult = emptyElementCTag.doStartTag();
if (emptyElementCTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, emptyElementCTag);
    return true;
}
_activeTag = emptyElementCTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, emptyElementCTag);
emptyElementCTag.release();
        return false;
    }

    /**
     * Called between the second separator and Cancel; otherwise identical to renderEmptyElementA.
     */
    private boolean renderEmptyElementD(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent)
        throws Throwable 
    {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
            

Element emptyElementDTag = null;
int emptyElementDResult = 0;
if (emptyElementDTag == null) {
    emptyElementDTag = new Element();
    DependencyInjectionHelper.inject(pageContext, emptyElementDTag);
}
emptyElementDTag.setPageContext(pageContext);
emptyElementDTag.setParent(parent);
emptyElementDTag.setType(( String ) JspRuntimeUtils.convertType("null", String.class,"type") );
_activeTag = emptyElementDTag;
emptyElementDResult = emptyElementDTag.doStartTag();
if (emptyElementDTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, emptyElementDTag);
    return true;
}
_activeTag = emptyElementDTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, emptyElementDTag);
emptyElementDTag.release();
        return false;
    }

    /**
     * Closes the page opened by PageStart. It has no parent and no attributes, and like the other
     * helpers it returns true only when its doEndTag asks to skip the rest of the page.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, javax.servlet.jsp.tagext.JspTag parent)
        throws Throwable 
    {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
            

PageEnd pageEndTag = null;
int pageEndResult = 0;
if (pageEndTag == null) {
    pageEndTag = new PageEnd();
    DependencyInjectionHelper.inject(pageContext, pageEndTag);
}
pageEndTag.setPageContext(pageContext);
// The parent is set to null directly, whatever the caller passed as parent, so the release chain
// on SKIP_PAGE covers only this tag.
pageEndTag.setParent(null);
_activeTag = pageEndTag;
pageEndResult = pageEndTag.doStartTag();
if (pageEndTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag = null;
    _releaseTags(pageContext, pageEndTag);
    return true;
}
_activeTag = pageEndTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
pageEndTag.release();
        return false;
    }



}
