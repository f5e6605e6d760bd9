/*
 * Renders an HTML page for editing the conditions of an alert rule. _jspService first reads the
 * rule object, form bean and option arrays from the session and request, and builds localized
 * menus and three javascript URLs. It then writes fixed text blocks interleaved with custom tags.
 * The tags nest as PageStart, then TaskLayout, whose body holds one SimpleFormTag, then PageEnd.
 * The form's body holds the interval row, one of two condition layouts (URI status or statistic),
 * the conditions table with AND/OR buttons, the wizard buttons and hidden fields. __activeTag
 * tracks the innermost open tag, so that a SKIP_PAGE result or an exception releases exactly the
 * open chain through releaseTags. The renderTag helpers write single body-less elements into the
 * current writer and report whether the page must stop.
 */
package jsp_servlet._jsp._alertrules;

import com.bea.alsb.console.alertrules.AlertRuleConditionObject;
import com.bea.alsb.console.alertrules.AlertRuleConstants;
import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRuleObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.alertrules.forms.AlertRuleConditionForm;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.taglibs.alertrule.AlertRuleConditionTableTag;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.utils.StringUtils;

/**
 * Declares no instance fields, so every value built for a request lives in locals of _jspService
 * or of a renderTag helper. The static members hold only the text blocks, their byte forms, the
 * encoding flag and the function mapper. The container calls _jspService once per request and
 * calls _isStale when it checks whether the page source has changed.
 */
final public class  __editalertruleconditions extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * walks from the innermost active tag up through its parents and tears each one down, so after
     * a skip or an error no tag in the open chain keeps its page context; a null start tag does
     * nothing
     */
    private static void releaseTags(PageContext pageContext, JspTag activeTag) {
        // Each pass handles one tag and then moves to its parent. The walk ends at the first tag
        // whose getParent returns null. PageStart, TaskLayout and PageEnd are all given a null
        // parent, so a walk that starts at any element inside the form climbs through the form and
        // the layout and stops after TaskLayout.
        while(activeTag != null) {
            // preDestroy is the counterpart of the DependencyInjectionHelper.inject call made when
            // each tag was created. It runs for classic and simple tags alike, before any
            // release() call on that tag.
            DependencyInjectionHelper.preDestroy(pageContext, activeTag);
            // Only classic tags have release() called. Any other JspTag that reaches the cast
            // further down must be a SimpleTag; anything else throws ClassCastException there and
            // leaves the remaining ancestors unreleased.
            if (activeTag instanceof Tag) {
                // theTag keeps a reference to the current tag, so release() can still be called on
                // it after activeTag has been moved to the parent.
                Tag theTag = (Tag)activeTag;
                // the parent is read before release() because release may clear the tag's own
                // state, including its parent link, which would cut the walk short
                activeTag = ((Tag)activeTag).getParent();
                try {
                    // a failing release is swallowed so the remaining ancestors are still
                    // released; one bad tag must not leave the rest of the chain holding the page
                    // context
                    theTag.release();
                } catch (Exception e) {
                    /* ignored */
                }
                // continue skips the SimpleTag branch below, which would otherwise cast a classic
                // tag to SimpleTag and fail.
                continue;
            }

            // a SimpleTag has no release(), so it only gets preDestroy before the walk moves on to
            // its parent
            activeTag = ((SimpleTag)activeTag).getParent();
        }
    }
    /**
     * the servlet context must implement StaleChecker; the cast throws ClassCastException
     * otherwise
     */
    public boolean _isStale() {
        // Fetches the checker through this servlet's own config on every call and hands it to the
        // static test, so the instance check and the static check give the same answer for the
        // same container.
        boolean isStale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) this.getServletConfig().getServletContext());
        return isStale;
    }


    /**
     * true when the container reports the page source at this path as changed against the values
     * recorded here; those recorded values are compared as given and must not be edited by hand
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker servletContext) {
        // The first argument names the page source. The three values after it are recorded with
        // this class and passed to the checker unchanged. What counts as stale is decided by the
        // container's StaleChecker implementation, not by this method.
        if (servletContext.isResourceStale("/jsp/alertrules/EditAlertRuleConditions.jsp", 1354205243000l, "10.3.6.0", "PST8PDT")) {
            return true;
        }

        // Any other answer from the checker counts as not stale, so the container keeps using this
        // class for requests to the page.
        return false;
    }


    /**
     * must also stay above the blockNBytes fields: declared after them, this "= true" would run
     * last and overwrite a false set by a failed getBytes, so the writer would be told the byte
     * arrays are usable when they are null
     */
    private static boolean encodedBytesOk = true;


    /**
     * the static fields below initialize in textual order, so this must stay above every
     * blockNBytes field: moved below them, getBytes would see a null charset name and
     * String.getBytes(null) throws NullPointerException during class initialization
     */
    private static final String originalEncoding = "UTF-8".intern();


    /**
     * converts one text block to UTF-8 bytes once, at class load; on an unsupported charset it
     * returns null and clears encodedBytesOk instead of failing class initialization
     */
    private static byte[] getBytes(String s) {
        // The String-named getBytes overload declares the checked UnsupportedEncodingException, so
        // the call must sit in a try. UTF-8 is a charset that every Java platform is required to
        // support, so the catch branch is not expected to run.
        try {
           return s.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException ex) {
           // The flag is static and is only ever changed from true to false. One failed block
           // therefore marks every block's bytes as unusable, for every request this class serves.
           encodedBytesOk = false;
           // The null ends up in the matching blockNBytes field. The writer learns that the bytes
           // cannot be used through setInitCharacterEncoding at the start of each request, not
           // through this return value.
           return null;
        } 
    }
    /**
     * every text block is kept twice, as a String and as its UTF-8 bytes, and both are passed to
     * write together; the two halves of a pair must always hold the same text
     */
    private static final String block0 =
    "\n\n";
    /**
     * block0 holds two newlines. It is the spacing written at the top of the page, before
     * PageStart, after each condition layout's value controls, and between the closed layout and
     * PageEnd.
     */
    private static final byte[] block0Bytes = getBytes(block0);


    private static final String block1 =
    "\n";
    /**
     * block1 is a single newline that separates sections. It is also written after PageEnd, so on
     * a normal request it is the last text sent.
     */
    private static final byte[] block1Bytes = getBytes(block1);


    /**
     * Opens the script element and the submitWithParams(condId, cmd) function. The form name is
     * printed right after this block, so the text ends inside the quoted index of document.forms.
     */
    private static final String block2 =
    "\n\n<script type=\"text/javascript\">\n\n    function submitWithParams(condId, cmd) {\n        var formObj = document.forms['";
    private static final byte[] block2Bytes = getBytes(block2);


    /**
     * Closes the document.forms lookup and opens a formObj.elements index. The rewritten cond_id
     * field name is printed into that index next.
     */
    private static final String block3 =
    "'];\n\n        formObj.elements['";
    private static final byte[] block3Bytes = getBytes(block3);


    /**
     * Assigns condId to the cond_id field and opens the next elements index, which receives the
     * rewritten command field name.
     */
    private static final String block4 =
    "'].value = condId;\n        formObj.elements['";
    private static final byte[] block4Bytes = getBytes(block4);


    /**
     * Assigns cmd to the command field, submits the form, closes submitWithParams and starts
     * onChangeInterval. Like block2, it ends inside a document.forms index, where the form name is
     * printed next.
     */
    private static final String block5 =
    "'].value = cmd;\n\n        formObj.submit();\n    }\n\n    function onChangeInterval()\n    {\n        var formObj = document.forms['";
    private static final byte[] block5Bytes = getBytes(block5);


    /**
     * this fragment and block7 are shared by onChangeInterval and onChangeFunction, so editing
     * them changes both functions
     */
    private static final String block6 =
    "'];\n        var formElement = '";
    private static final byte[] block6Bytes = getBytes(block6);


    /**
     * Stores the rewritten onchange field name in formElement and opens the quoted value that will
     * be assigned to that field. The marker printed after this block tells which menu changed.
     */
    private static final String block7 =
    "';\n        formObj.elements[formElement].value='";
    private static final byte[] block7Bytes = getBytes(block7);


    /**
     * Submits the form, closes onChangeInterval and opens onChangeFunction in the same shape.
     * Because the shape matches, blocks 6 and 7 can be reused for the second function.
     */
    private static final String block8 =
    "';\n        formObj.submit();\n    }\n\n    function onChangeFunction()\n    {\n        var formObj = document.forms['";
    private static final byte[] block8Bytes = getBytes(block8);


    /**
     * closes onChangeFunction and the script element; it begins with the quote that ends the
     * "onchange_function" string
     */
    private static final String block9 =
    "';\n        formObj.submit();\n    }\n\n\n</script>\n\n";
    private static final byte[] block9Bytes = getBytes(block9);


    /**
     * Begins the TaskLayout body. The HTML comment inside this block is sent to the browser as
     * text; it is not a Java comment.
     */
    private static final String block10 =
    "\n\n    <!--  display the status message if there is one  -->\n    ";
    private static final byte[] block10Bytes = getBytes(block10);


    /**
     * Blocks 11 to 15, 17, 18, 26, 27 and 30 to 32 hold only newlines and indentation. They keep
     * the sent HTML readable but carry no markup, so editing them changes only whitespace.
     */
    private static final String block11 =
    "\n            ";
    private static final byte[] block11Bytes = getBytes(block11);


    private static final String block12 =
    "\n                ";
    private static final byte[] block12Bytes = getBytes(block12);


    private static final String block13 =
    "\n\n                ";
    private static final byte[] block13Bytes = getBytes(block13);


    private static final String block14 =
    "\n\n            ";
    private static final byte[] block14Bytes = getBytes(block14);


    private static final String block15 =
    "\n                    ";
    private static final byte[] block15Bytes = getBytes(block15);


    /**
     * Starts each condition layout with an HTML comment. Both the status layout and the statistic
     * layout write it first inside their outer include cell.
     */
    private static final String block16 =
    "\n                <!-- BEGIN FORM to add simple condition expressions -->\n                    ";
    private static final byte[] block16Bytes = getBytes(block16);


    private static final String block17 =
    "\n                        ";
    private static final byte[] block17Bytes = getBytes(block17);


    private static final String block18 =
    "\n\n                        ";
    private static final byte[] block18Bytes = getBytes(block18);


    /**
     * the opening of a button cell; the label is printed after this block, then block20, then the
     * javascript URL, then one of the closing blocks 21, 22 or 23
     */
    private static final String block19 =
    "\n                        <td align=\"left\" valign=\"middle\" colspan=\"1\">\n                            <input type=\"button\"\n                                   value=\"";
    private static final byte[] block19Bytes = getBytes(block19);


    private static final String block20 =
    "\" class=\"buttonSmall\"\n                                   onClick=\"";
    private static final byte[] block20Bytes = getBytes(block20);


    /**
     * blocks 21, 22 and 23 all close the button cell and differ only in the whitespace that
     * follows
     */
    private static final String block21 =
    "\" />\n                        </td>\n\n";
    private static final byte[] block21Bytes = getBytes(block21);


    private static final String block22 =
    "\" />\n                        </td>\n";
    private static final byte[] block22Bytes = getBytes(block22);


    private static final String block23 =
    "\" />\n                        </td>\n                    ";
    private static final byte[] block23Bytes = getBytes(block23);


    /**
     * Closes either condition layout. Both layouts write it after their inner include cell has
     * ended, still inside the outer cell's body.
     */
    private static final String block24 =
    "\n                <!-- END FORM to add simple condition expressionis -->\n            ";
    private static final byte[] block24Bytes = getBytes(block24);


    /**
     * Marks where the section begins that lists existing conditions and holds the AND/OR buttons.
     * It is written right before the full-width include cell of that section.
     */
    private static final String block25 =
    "\n\n            <!-- BEGIN FORM for combining and splitting conditions -->\n            ";
    private static final byte[] block25Bytes = getBytes(block25);


    private static final String block26 =
    "\n                    \n                    ";
    private static final byte[] block26Bytes = getBytes(block26);


    private static final String block27 =
    "\n\n                    ";
    private static final byte[] block27Bytes = getBytes(block27);


    /**
     * Ends the combining section. It is written after that section's include cell closes and
     * before the newrow that precedes the wizard buttons.
     */
    private static final String block28 =
    "\n            <!-- END FORM for combining and splitting conditions -->\n\n        ";
    private static final byte[] block28Bytes = getBytes(block28);


    /**
     * Opens the wizard button area. It is written right before the include cell that holds Back,
     * Finish and Cancel.
     */
    private static final String block29 =
    "\n\n        <!-- BEGIN WIZARD command buttons -->\n        ";
    private static final byte[] block29Bytes = getBytes(block29);


    private static final String block30 =
    "\n\n        ";
    private static final byte[] block30Bytes = getBytes(block30);


    private static final String block31 =
    "\n        ";
    private static final byte[] block31Bytes = getBytes(block31);


    private static final String block32 =
    "\n    ";
    private static final byte[] block32Bytes = getBytes(block32);


    /**
     * The last literal text of the layout body. It is written after the form tag has closed and
     * before the layout's doAfterBody check.
     */
    private static final String block33 =
    "\n        <!-- END WIZARD command buttons -->\n";
    private static final byte[] block33Bytes = getBytes(block33);


    /**
     * jspxFnMap is a shared static function mapper for the page; nothing in the rendering code
     * below reads it
     */
    private static weblogic.jsp.internal.jsp.JspFunctionMapper jspxFnMap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();



    /**
     * renders the conditions step of the alert rule wizard; it expects the session to hold
     * "object", "valid_stats", "aggr_interval" and "valid_hours", and fails through the error page
     * when any of them is missing
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    // null means no tag is open yet. If the code before PageStart throws, for example on a missing
    // session attribute, the catch block passes null to releaseTags and nothing is released.
    JspTag __activeTag = null;
    Object page = this;
    // Assigned from the page context before the try block begins. By the time the catch block can
    // run, it therefore holds either the page writer or a pushed body.
    JspWriter out = null;
    // needs a session and autoflush; the 8192-char buffer means output past that size is flushed
    // before the page ends, and anything that fails after a flush can no longer be replaced by the
    // error page output
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
      this, request, response,
      "/jsp/main/ErrorPage.jsp", true, 8192, true);

    // the charset declared here has to stay the same as originalEncoding, otherwise the
    // pre-encoded UTF-8 byte blocks would be read by the browser under a different charset
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    // No body has been pushed yet, so getOut returns the page's top-level writer. The outermost
    // popBody later hands this same writer back.
    out = pageContext.getOut();
    // the writer must be a ByteWriter for the byte block writes; after every pushBody and popBody
    // the cast is repeated so byteWriterOut and out always point at the same writer
    weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
    // tells the writer the charset the byte blocks were encoded with and whether they exist at
    // all; when encodedBytesOk is false every blockNBytes is null and only the string half of each
    // write pair can be used
    byteWriterOut.setInitCharacterEncoding(originalEncoding, encodedBytesOk);


    // the outermost writer, kept so the catch block can pop any body contents still pushed when an
    // exception escapes
    JspWriter __originalOut = out;
    // true creates a session when none exists, so the session attribute reads below never see a
    // null session; they still see null attributes on a fresh session
    HttpSession session = request.getSession(true);
    // end of standard page implicit objects

    try {


        // Leading blank lines are written before the session is read. They are a few characters,
        // far below the 8192-char buffer, when the attribute lookups below may throw.
        byteWriterOut.write(block0Bytes, block0);

        byteWriterOut.write(block1Bytes, block1);

        byteWriterOut.write(block0Bytes, block0);

        byteWriterOut.write(block1Bytes, block1);

        byteWriterOut.write(block1Bytes, block1);


        byteWriterOut.write(block1Bytes, block1);

        byteWriterOut.write(block0Bytes, block0);


        // Declared ahead of the branches so that both hidden cond_id fields, one in each condition
        // layout, can read it.
        String strCondId = null;
        // precondition: the wizard has already stored the rule under "object"; a missing attribute
        // fails on the first getAlertDetails() call below and ends at the error page
        AlertRuleObject alertruleObject = (AlertRuleObject) session.getAttribute("object");

//  CONSTANTS for this page
String FORM_NAME_01 = "theform_01";
// subheaderTitle, pageTitle, desc and iconRef are each assigned exactly once below, before any tag
// that reads them is started.
String subheaderTitle;
String pageTitle;
Text desc;
Icon iconRef;

// objects from form bean
Object obj = request.getAttribute("actionform");
// the form comes from the request attribute "actionform"; when it is absent or of another type a
// fresh form with default values is used, so function, operator and statname may all be null on
// first display
AlertRuleConditionForm form = null;
// With no actionform attribute at all, as on a first visit to the page, the page works from an
// empty form bean.
if (obj == null) {
    form = new AlertRuleConditionForm();
} else if (obj instanceof AlertRuleConditionForm) {
    form = (AlertRuleConditionForm) obj;
} else {
    // An actionform of another type is not cast. The page draws defaults instead of throwing
    // ClassCastException.
    form = new AlertRuleConditionForm();
}

// variables
boolean isProxy = false;
// Overwritten from the form a few lines below; this default never reaches the page.
boolean editing = false;
String serviceName;
String statisticsPath;

// the service is named by its global name; the same string is parsed again for the page title at
// 367
serviceName = alertruleObject.getAlertDetails().getServiceName();
// serviceName must be a valid global name. It is parsed here for the statistics path and parsed
// again in the same way for the page title.
Ref service = Ref.parseGlobalName(serviceName);
// The parent reference's global name is the left half of statisticsPath. The service's local name
// is appended after a slash on the next step.
String servicePathMinusName = service.getParentRef().getGlobalName();
// worked example: a parent global name "G" and local name "L" give statisticsPath "G/L"; the URI
// statistic menu values below are built by appending each menu suffix to this path
statisticsPath = servicePathMinusName + "/" + service.getLocalName();
// proxy versus business service decides two things further down: whether the "status" function is
// offered and whether statistics whose display text starts with "uri" are kept
isProxy = AlertRuleHelper.isProxyService(serviceName);



// cond_id is read only while editing; when adding, strCondId stays null and the hidden cond_id
// fields are given "" instead
editing = form.isEditing();
// Only in editing mode is the condition id read from the request. When adding, cond_id is never
// looked up.
if (editing == true) {
     // while editing, a missing "cond_id" request attribute leaves strCondId null, and that null
     // is what the hidden field at 1398 or 1899 receives
     strCondId = (String) request.getAttribute("cond_id");
}


   // desc is used twice: as the layout description and as the subheader description handed to
   // TaskLayout.
   desc = AlertRulesText.ALERT_RULE_CONDITIONS_DESC;
   Text pageTitleText, browserTitleText;

   // titles depend on whether the rule is new or being edited
   if (alertruleObject.isNewRule()) {
        // A new rule gets the new-rule wording for both titles. The rule name and the service's
        // full name are filled into the page title further down.
        pageTitleText = AlertRulesText.TITLE_NEW_ALERTRULE_CONDITIONS;
        browserTitleText = AlertRulesText.TITLE_NEW_ALERTRULE1;
    } else {
        // An existing rule gets the edit wording. Only the text resource differs; the values
        // filled into the title are the same in both cases.
        pageTitleText = AlertRulesText.TITLE_EDIT_ALERTRULE_CONDITIONS;
        browserTitleText = AlertRulesText.TITLE_EDIT_ALERTRULE1;
    }
    // the title is filled with the rule name and the full name of the service; the text resources
    // chosen above decide the wording
    pageTitle = pageTitleText.get(request,
       alertruleObject.getAlertDetails().getRuleName(), Ref.parseGlobalName(alertruleObject.getAlertDetails().getServiceName()).getFullName());
    // The icon that TaskLayout receives together with the page title.
    iconRef = Icon.ICON_ALERT_RULE_CONFIG;


// start preparing values for menus and buttons, etc.

    List<ObjectPair>tmplistobj3 = AlertRuleConstants.CONDITION_FUNCTIONS_MENU;
    // copies the shared function menu into a per-request list with localized labels, so the status
    // entry added below never lands in the shared constant list
    List<ObjectPair>functionList = new ArrayList<ObjectPair>();

    // A raw Iterator over the shared constant list. Each element is cast to ObjectPair, so the
    // list must hold nothing but pairs.
    for (Iterator i = tmplistobj3.iterator(); i.hasNext(); ) {
        ObjectPair  val = (ObjectPair) i.next();
        // every first value in CONDITION_FUNCTIONS_MENU must be an AlertRulesText; any other type
        // throws ClassCastException here
        AlertRulesText v1 = (AlertRulesText)val.value1();
        // value2 passes through unchanged, so the submitted function value does not depend on the
        // language; only the label shown to the user is localized.
        ObjectPair op = new ObjectPair(v1.get(request), val.value2());
        // Entries keep the order of CONDITION_FUNCTIONS_MENU. The status entry, when it is added,
        // always comes last.
        functionList.add(op);
    }
    // only add "status" function if not a proxy service
    if (isProxy == false) {
        // "status" is offered only for business services; the status layout further down checks
        // isProxy as well, so a proxy form still carrying "status" is drawn with the ordinary
        // statistic layout
        functionList.add(new ObjectPair(AlertRulesText.FUNCTION_STATUS.get(request), "status"));
    }


    // Each entry pairs a text resource with a path suffix. The loop below turns each suffix into a
    // full statistic path.
    List tmplistobj4 = AlertRuleConstants.URI_STATUS_STATSTICS_MENU;
    List<ObjectPair>uriNameValueList = new ArrayList<ObjectPair>();
    // Reassigned on every pass. Each ObjectPair receives the string current at that pass, so
    // reusing the variable does not carry values between entries.
    String vname;

    // One menu entry per suffix, in the order of URI_STATUS_STATSTICS_MENU. This list feeds only
    // the statistic menu of the status layout.
    for (Iterator i = tmplistobj4.iterator(); i.hasNext(); ) {
        ObjectPair  val = (ObjectPair) i.next();
        AlertRulesText v1 = (AlertRulesText)val.value1();
        // the submitted value is the full statistic path, e.g. statisticsPath "G/L" plus a suffix
        // "/x" gives "G/L/x"; the localized label is what the user sees
        vname = statisticsPath + val.value2();
        ObjectPair op = new ObjectPair(v1.get(request), vname);
        uriNameValueList.add(op);
    }

    // Evaluate choices for the status layout, localized in the same way as the function menu.
    List tmplistobj5 = AlertRuleConstants.CONDITION_EVALUATE_MENU;
    List<ObjectPair> evalUriStatusList = new ArrayList<ObjectPair>();
    for (Iterator i5 = tmplistobj5.iterator(); i5.hasNext(); ) {
        ObjectPair  val = (ObjectPair) i5.next();
        AlertRulesText v1 = (AlertRulesText)val.value1();
        // The second value is kept as is. It is later compared with
        // String.valueOf(form.isEvaluate()) to decide which entry is preselected.
        ObjectPair op = new ObjectPair(v1.get(request), val.value2());
        evalUriStatusList.add(op);
    }

    // Value choices for the statvalue menu of the status layout.
    List tmplistobj6 = AlertRuleConstants.BOOLEAN_OPERAND_VALUES_MENU;
    List<ObjectPair> boolValuesList = new ArrayList<ObjectPair>();
    for (Iterator i6 = tmplistobj6.iterator(); i6.hasNext(); ) {
        ObjectPair  val = (ObjectPair) i6.next();
        // unlike the other menus, the first values of BOOLEAN_OPERAND_VALUES_MENU are cast to the
        // general Text type, not AlertRulesText
        Text v1 = (Text)val.value1();
        // A localized label with the unchanged value. The checked value compared against these
        // values is form.getStatvalue(), which may be null.
        ObjectPair op = new ObjectPair(v1.get(request), val.value2());
        boolValuesList.add(op);
    }


    // get all the previously defined conditions, if any
    ArrayList<AlertRuleConditionObject> theConditionsList =
      (ArrayList<AlertRuleConditionObject>) session.getAttribute("conditions_list");


   // valid_stats session attribute lists all valid statistic options
    TransportUIFactory.Option tmpArray[];
    // Filled from valid_stats below. It is used only by the statname menu of the statistic layout.
    List<ObjectPair> validStatNameList = new ArrayList<ObjectPair>();
    // "valid_stats" must be present: the loop below iterates the array directly and a null throws
    // NullPointerException
    tmpArray = (TransportUIFactory.Option[]) session.getAttribute("valid_stats");

    // Each option contributes its formatted value as the label and its raw value as the submitted
    // value.
    for (TransportUIFactory.Option i : tmpArray) {
        if (isProxy == true) {
                // A proxy service keeps every option, including those whose formatted value starts
                // with "uri".
                validStatNameList.add(new ObjectPair(i.getFormattedValue(), i.getValue()));
        } else { // filter out uri-stats from list for business service
                // for a business service any statistic whose display text starts with lowercase
                // "uri" is dropped; the test is case-sensitive and looks at the formatted value,
                // not the submitted one
                if (!(i.getFormattedValue().startsWith("uri"))) {
                     // Example: options with formatted values "uriA" and "total" leave only the
                     // "total" pair in the menu for a business service.
                     validStatNameList.add(new ObjectPair(i.getFormattedValue(), i.getValue()));
                }
        }
    }

    // set the form value (minutes and hours) for the interval
    Long valObj = (Long) session.getAttribute("aggr_interval");
    // "aggr_interval" holds whole minutes and must be present; e.g. 135 gives 2 hours here and 15
    // minutes below; intValue() keeps only the low 32 bits of a larger Long, and a negative value
    // gives negative parts, e.g. -75 gives -1 and -15
    form.setInterval_hours(valObj.intValue()/60);			// calculate the hours
    // the minute part must appear among the "valid_minutes" options or the minutes menu will have
    // nothing preselected
    form.setInterval_minutes(valObj.intValue()%60);			// calculate the minutes


    // get the hours for the interval setting
    Integer[] valIntsHours = (Integer[]) session.getAttribute("valid_hours");
    // Entries follow the order of the session array, so the hours menu shows them in that same
    // order.
    List<ObjectPair> hourList = new ArrayList<ObjectPair>();
    // "valid_hours" must be present; a null array throws NullPointerException in this loop
    for (Integer val: valIntsHours) {
        // label and value are both the decimal text of the number, matching String.valueOf(int)
        // used for the checked value, so 2 matches "2"; a zero-padded option such as "02" would
        // never match
        ObjectPair op = new ObjectPair(val.toString(), val.toString());
        // Each hour becomes a pair whose label and value are the same string.
        hourList.add(op);
    }

    // get the minutes for the interval setting
    Integer[] valIntsMins = (Integer[]) session.getAttribute("valid_minutes");
    // Stays empty when valid_minutes is absent.
    List<ObjectPair> minList = new ArrayList<ObjectPair>();
    // unlike the hours, "valid_minutes" may be missing; the minutes menu is then drawn with no
    // options
    if (valIntsMins != null) {
        for (Integer val: valIntsMins) {
              // Example: an array {0, 15, 30} gives the pairs ("0","0"), ("15","15") and
              // ("30","30"). With aggr_interval 135 the checked value "15" preselects the second
              // pair.
              ObjectPair op = new ObjectPair(val.toString(), val.toString());
              minList.add(op);
        }
    }


    // construct the URLs for the Add Simple Condition, Update Condition and Clear Condition buttons
    StringBuffer addCondUrl = new StringBuffer();
    // worked result for the Add button: javascript:submitFormWithParam('theform_01', <rewritten
    // "add">, 'add'); the rewritten field name and the command value differ, so both are passed
    addCondUrl.append("javascript:submitFormWithParam('");
    // The form name sits inside single quotes in the script call, so it must not contain a
    // single-quote character.
    addCondUrl.append(FORM_NAME_01);
    addCondUrl.append("', '");
    // Rewritten in the same way as the names printed into the script block, so the URL addresses
    // the field under the name it is rendered with.
    addCondUrl.append(Utils.rewriteName(pageContext, "add"));
    addCondUrl.append("', '");
    // The plain command value, passed as the call's third argument beside the rewritten field
    // name.
    addCondUrl.append("add");
    addCondUrl.append("');");

    // same shape as the Add URL with command "submit_update"; built once and used in both the
    // status and the statistic layouts
    StringBuffer updateCondUrl = new StringBuffer();
    // The Update URL differs from the Add URL only in the command word. The form name and the call
    // name are the same.
    updateCondUrl.append("javascript:submitFormWithParam('");
    updateCondUrl.append(FORM_NAME_01);
    updateCondUrl.append("', '");
    // Rewritten for the same reason as the Add field name, so the URL names the field as it is
    // rendered.
    updateCondUrl.append(Utils.rewriteName(pageContext, "submit_update"));
    updateCondUrl.append("', '");
    updateCondUrl.append("submit_update");
    updateCondUrl.append("');");

    // same shape with command "submit_clear"; the Clear button is shown in both the add and the
    // update case
    StringBuffer clearCondUrl = new StringBuffer();
    // The Clear URL follows the same shape, with the command submit_clear.
    clearCondUrl.append("javascript:submitFormWithParam('");
    clearCondUrl.append(FORM_NAME_01);
    clearCondUrl.append("', '");
    // The third rewritten command name. The three URLs must keep their rewrite calls in step with
    // their literal command values.
    clearCondUrl.append(Utils.rewriteName(pageContext, "submit_clear"));
    clearCondUrl.append("', '");
    clearCondUrl.append("submit_clear");
    clearCondUrl.append("');");

    // the same subheader text serves as the browser sub-title and as the task layout subheader
    subheaderTitle = AlertRulesText.TITLE_CONDITIONS_CONFIGURATION.get(request);


        // Blank lines written just before PageStart opens the page frame.
        byteWriterOut.write(block0Bytes, block0);

        // PageStart is the first tag on the page and has no parent. Its local reference and result
        // holder exist only for this one use.
        PageStart __com_bea_alsb_console_common_taglibs_core_PageStart_1 = null;
        int __com_bea_alsb_console_common_taglibs_core_PageStart_1_result = 0;

        // the test is always true because the variable was just set to null; each tag below
        // follows the same order: create, inject, set page context and parent, set attributes,
        // start, end, then preDestroy and release
        if (__com_bea_alsb_console_common_taglibs_core_PageStart_1 == null) {
            // Each use creates a fresh tag object. No tag instance is pooled or reused across
            // requests on this page.
            __com_bea_alsb_console_common_taglibs_core_PageStart_1 = new PageStart();
            // inject runs before any setter, so injected resources are already in place when the
            // attributes arrive.
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_core_PageStart_1);
        }
        // page context and parent must be set before any attribute setter or doStartTag, since
        // tags may read them while starting
        __com_bea_alsb_console_common_taglibs_core_PageStart_1.setPageContext(pageContext);
        __com_bea_alsb_console_common_taglibs_core_PageStart_1.setParent(null);

        // The browser title resource chosen by isNewRule is passed as a Text, not as a localized
        // string.
        __com_bea_alsb_console_common_taglibs_core_PageStart_1.setBrowserTitle(browserTitleText);

        // The localized subheader string doubles as the browser sub-title.
        __com_bea_alsb_console_common_taglibs_core_PageStart_1.setBrowserSubTitle(subheaderTitle);

        // A fixed identifier string for this page that does not depend on any request data.
        __com_bea_alsb_console_common_taglibs_core_PageStart_1.setJspId("AlertRules_EditAlertRule_Conditions");

        // __activeTag is set before doStartTag so that an exception from the tag makes the catch
        // block release this tag and its parents
        __activeTag = __com_bea_alsb_console_common_taglibs_core_PageStart_1;

        // PageStart's start result is not consulted; only doEndTag's answer decides whether the
        // page goes on
        __com_bea_alsb_console_common_taglibs_core_PageStart_1_result = __com_bea_alsb_console_common_taglibs_core_PageStart_1.doStartTag();
        // SKIP_PAGE from doEndTag ends the page here: the tag chain is released and nothing after
        // it, including PageEnd, is written
        if (__com_bea_alsb_console_common_taglibs_core_PageStart_1.doEndTag() == Tag.SKIP_PAGE)
        {
          // Cleared first so that no later error path sees this tag as still open.
          __activeTag = null;
          // The release walk starts at PageStart. Its parent is null, so only this tag is
          // released.
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_core_PageStart_1);
          // Returns without writing the script, the layout or PageEnd. No body was pushed yet, so
          // nothing needs popping.
          return;
        } else {
          // on the normal path the active tag moves back to the parent, so a later exception
          // releases only tags still open
          __activeTag = __com_bea_alsb_console_common_taglibs_core_PageStart_1.getParent();
        }
        // preDestroy runs before release, the reverse of inject at creation
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_core_PageStart_1);
// Once released, the tag is not touched again; the local goes out of use here.
__com_bea_alsb_console_common_taglibs_core_PageStart_1.release();


        // the script below is assembled from literal fragments with values spliced between them;
        // each print must stay between the two blocks it belongs to or the script breaks
        byteWriterOut.write(block2Bytes, block2);

                                           	// the script finds the form by this name, so it must
                                           	// stay equal to the name given to the form tag at 620
                                           	// and to the submit buttons
                                           	out.print(String.valueOf(FORM_NAME_01));

        // Example of the script so far: var formObj = document.forms['theform_01']; followed by
        // formObj.elements[' and then the rewritten cond_id name.
        byteWriterOut.write(block3Bytes, block3);

                                       	// the script addresses fields by the names from
                                       	// Utils.rewriteName, so the hidden "cond_id", "command"
                                       	// and "onchange" fields must be rendered under those same
                                       	// rewritten names for the script to reach them
                                       	out.print(String.valueOf(Utils.rewriteName(pageContext, "cond_id")));


        // The rewritten command name follows this block, so submitWithParams fills both hidden
        // fields before it submits.
        byteWriterOut.write(block4Bytes, block4);

                                       	// The rewritten command name must match the name under
                                       	// which the hidden command field is rendered in both
                                       	// layouts.
                                       	out.print(String.valueOf(Utils.rewriteName(pageContext, "command")));


        // Closes submitWithParams and opens onChangeInterval, which looks up the form by the same
        // name.
        byteWriterOut.write(block5Bytes, block5);

                                              	// Second print of the form name, this time for the
                                              	// document.forms lookup in onChangeInterval.
                                              	out.print(String.valueOf(FORM_NAME_01));

        // First use of the shared fragment, inside onChangeInterval.
        byteWriterOut.write(block6Bytes, block6);

                                                      	// both onChange functions write into the single
                                                      	// hidden "onchange" field declared at 2692 and
                                                      	// submit the form
                                                      	out.print(String.valueOf(Utils.rewriteName(pageContext, "onchange")));

        // Example result: formObj.elements[formElement].value='onchange_interval'; the next block
        // then submits the form.
        byteWriterOut.write(block7Bytes, block7);

                                                      	// the value the server receives in "onchange" when
                                                      	// the hours menu changes; onChangeFunction below
                                                      	// sends "onchange_function" instead
                                                      	out.print(String.valueOf("onchange_interval"));


        // Closes onChangeInterval and opens onChangeFunction.
        byteWriterOut.write(block8Bytes, block8);

                                               	// Third print of the form name, for the lookup in
                                               	// onChangeFunction.
                                               	out.print(String.valueOf(FORM_NAME_01));

        // Second use of the shared fragment, now inside onChangeFunction.
        byteWriterOut.write(block6Bytes, block6);

                                                      	// The same rewritten onchange name as in
                                                      	// onChangeInterval, so both functions write the one
                                                      	// hidden field.
                                                      	out.print(String.valueOf(Utils.rewriteName(pageContext, "onchange")));

        // The marker that onChangeFunction stores is printed after this block.
        byteWriterOut.write(block7Bytes, block7);

                                                      	// The marker sent in the onchange field when a
                                                      	// function menu changes.
                                                      	out.print(String.valueOf("onchange_function"));


        // Closes onChangeFunction and the script element. Nothing after this point writes script
        // text.
        byteWriterOut.write(block9Bytes, block9);

                                                          // TaskLayout wraps the whole form. It starts after
                                                          // the script has been written, so the script lies
                                                          // outside its body.
                                                          TaskLayout __com_bea_alsb_console_common_taglibs_core_TaskLayout_2 = null;
        int __com_bea_alsb_console_common_taglibs_core_TaskLayout_2_result = 0;

        if (__com_bea_alsb_console_common_taglibs_core_TaskLayout_2 == null) {
            __com_bea_alsb_console_common_taglibs_core_TaskLayout_2 = new TaskLayout();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_core_TaskLayout_2);
        }
        __com_bea_alsb_console_common_taglibs_core_TaskLayout_2.setPageContext(pageContext);
        __com_bea_alsb_console_common_taglibs_core_TaskLayout_2.setParent(null);

        // The same icon chosen earlier, shown together with the filled-in title.
        __com_bea_alsb_console_common_taglibs_core_TaskLayout_2.setIcon(iconRef);

        // The filled-in page title, already localized when it was built.
        __com_bea_alsb_console_common_taglibs_core_TaskLayout_2.setTitle(pageTitle);

        __com_bea_alsb_console_common_taglibs_core_TaskLayout_2.setDescription(desc);

        // Turns the subheader flag on. The subheader title and description follow as separate
        // attributes.
        __com_bea_alsb_console_common_taglibs_core_TaskLayout_2.setSubheader(Boolean.valueOf(StringUtils.valueOf("true")));

        __com_bea_alsb_console_common_taglibs_core_TaskLayout_2.setSubheaderTitle(subheaderTitle);

        __com_bea_alsb_console_common_taglibs_core_TaskLayout_2.setSubheaderDesc(desc);

        // From here until TaskLayout's end tag, an exception is released starting from this layout
        // tag or from a child nested inside it.
        __activeTag = __com_bea_alsb_console_common_taglibs_core_TaskLayout_2;

        __com_bea_alsb_console_common_taglibs_core_TaskLayout_2_result = __com_bea_alsb_console_common_taglibs_core_TaskLayout_2.doStartTag();
        // SKIP_BODY means the layout body, which holds the whole form, is not rendered at all
        if (__com_bea_alsb_console_common_taglibs_core_TaskLayout_2_result != Tag.SKIP_BODY) {
            try {
                // for a buffered body, output goes into a pushed BodyContent that the tag itself
                // decides how to emit; with EVAL_BODY_INCLUDE the body is written straight to the
                // enclosing writer
                if (__com_bea_alsb_console_common_taglibs_core_TaskLayout_2_result == BodyTag.EVAL_BODY_BUFFERED) {
                    // pushBody swaps the page writer, so both out and byteWriterOut are
                    // reassigned; writing through a stale reference would put text outside the
                    // tag's body
                    out = pageContext.pushBody();
                    byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                    __com_bea_alsb_console_common_taglibs_core_TaskLayout_2.setBodyContent((BodyContent) out);
                    // Runs once, before the first pass of the body, and only on the buffered path.
                    __com_bea_alsb_console_common_taglibs_core_TaskLayout_2.doInitBody();
                }
                // the body runs at least once and is repeated, markup included, for as long as
                // doAfterBody returns EVAL_BODY_AGAIN
                do {

                        // First output inside the layout body. With a buffered body it lands in
                        // the pushed BodyContent instead of the page writer.
                        byteWriterOut.write(block10Bytes, block10);

                        // The page's only form. Every control, hidden field and button below is
                        // nested inside its body.
                        SimpleFormTag __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0 = null;
                        int __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0_result = 0;

                        if (__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0 == null) {
                            __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0 = new SimpleFormTag();
                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0);
                        }
                        __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0.setPageContext(pageContext);
                        // The layout is the form's parent, so a release walk from any form child
                        // climbs through the form to the layout.
                        __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0.setParent(__com_bea_alsb_console_common_taglibs_core_TaskLayout_2);

                        // the form posts to the alert rule conditions action; every command button
                        // and the hidden fields below are sent there
                        __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0.setAction(AlertRuleConstants.EDIT_ALERT_RULE_CONDITIONS);

                        // the same name is used by the script's document.forms lookups and by each
                        // SubmitButton's setForm, so all of them must change together
                        __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0.setName(FORM_NAME_01);

                        // The form width is passed as the text 100%.
                        __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0.setWidth( (String) JspRuntimeUtils.convertType("100%", String.class, "width"));

                        __activeTag = __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0;

                        __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0_result = __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0.doStartTag();
                        // A SKIP_BODY result from the form means none of its controls are written,
                        // but its doEndTag still runs further down.
                        if (__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0_result != Tag.SKIP_BODY) {
                            try {
                                if (__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0_result == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                    __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0.setBodyContent((BodyContent) out);
                                    __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0.doInitBody();
                                }
                                do {

                                        // Indentation before the interval cell.
                                        byteWriterOut.write(block11Bytes, block11);

                                        // Element_0 is the aggregation interval cell: an include
                                        // spanning two columns whose body holds the interval
                                        // labels and the two menus.
                                        Element __com_bea_alsb_console_common_taglibs_form_Element_0 = null;
                                        int __com_bea_alsb_console_common_taglibs_form_Element_0_result = 0;

                                        if (__com_bea_alsb_console_common_taglibs_form_Element_0 == null) {
                                            __com_bea_alsb_console_common_taglibs_form_Element_0 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_0);
                                        }
                                        __com_bea_alsb_console_common_taglibs_form_Element_0.setPageContext(pageContext);
                                        // The form is the parent of this cell, and the cell in
                                        // turn is the parent of the six interval controls.
                                        __com_bea_alsb_console_common_taglibs_form_Element_0.setParent(__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0);

                                        __com_bea_alsb_console_common_taglibs_form_Element_0.setType( (String) JspRuntimeUtils.convertType("include", String.class, "type"));

                                        // colspan is passed as text and turned into an Integer; a
                                        // non-numeric text here would throw NumberFormatException
                                        __com_bea_alsb_console_common_taglibs_form_Element_0.setColspan(Integer.valueOf(StringUtils.valueOf("2")));

                                        __com_bea_alsb_console_common_taglibs_form_Element_0.setTdClass( (String) JspRuntimeUtils.convertType("border", String.class, "tdClass"));

                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_0;

                                        __com_bea_alsb_console_common_taglibs_form_Element_0_result = __com_bea_alsb_console_common_taglibs_form_Element_0.doStartTag();
                                        if (__com_bea_alsb_console_common_taglibs_form_Element_0_result != Tag.SKIP_BODY) {
                                            try {
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_0_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                    __com_bea_alsb_console_common_taglibs_form_Element_0.setBodyContent((BodyContent) out);
                                                    __com_bea_alsb_console_common_taglibs_form_Element_0.doInitBody();
                                                }
                                                do {

                                                        byteWriterOut.write(block12Bytes, block12);

                                                        // Element_1 is the leading label of the interval
                                                        // row. It is only started and ended, with no body.
                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_1 = null;
                                                        int __com_bea_alsb_console_common_taglibs_form_Element_1_result = 0;

                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_1 == null) {
                                                            __com_bea_alsb_console_common_taglibs_form_Element_1 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_1);
                                                        }
                                                        __com_bea_alsb_console_common_taglibs_form_Element_1.setPageContext(pageContext);
                                                        // All six interval controls take Element_0 as their
                                                        // parent, so a skip inside any of them releases the
                                                        // cell, the form and the layout.
                                                        __com_bea_alsb_console_common_taglibs_form_Element_1.setParent(__com_bea_alsb_console_common_taglibs_form_Element_0);

                                                        __com_bea_alsb_console_common_taglibs_form_Element_1.setType( (String) JspRuntimeUtils.convertType("label", String.class, "type"));

                                                        // labels receive the text resource itself rather
                                                        // than a localized string, unlike the bold section
                                                        // titles at 967 and 2117, which pass the result of
                                                        // get(request)
                                                        __com_bea_alsb_console_common_taglibs_form_Element_1.setValue(AlertRulesText.LABEL_AGGREGATION_INTERVAL);

                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_1;

                                                        __com_bea_alsb_console_common_taglibs_form_Element_1_result = __com_bea_alsb_console_common_taglibs_form_Element_1.doStartTag();
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_1.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                          __activeTag = null;
                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_1);
                                                          // Returning from inside the nested try blocks still
                                                          // runs every enclosing finally, so each pushed body
                                                          // is popped on the way out.
                                                          return;
                                                        } else {
                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_1.getParent();
                                                        }
                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_1);
__com_bea_alsb_console_common_taglibs_form_Element_1.release();


                                                        byteWriterOut.write(block12Bytes, block12);

                                                        // Element_2 is the hours menu.
                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_2 = null;
                                                        int __com_bea_alsb_console_common_taglibs_form_Element_2_result = 0;

                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_2 == null) {
                                                            __com_bea_alsb_console_common_taglibs_form_Element_2 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_2);
                                                        }
                                                        __com_bea_alsb_console_common_taglibs_form_Element_2.setPageContext(pageContext);
                                                        __com_bea_alsb_console_common_taglibs_form_Element_2.setParent(__com_bea_alsb_console_common_taglibs_form_Element_0);

                                                        __com_bea_alsb_console_common_taglibs_form_Element_2.setType( (String) JspRuntimeUtils.convertType("menu", String.class, "type"));

                                                        // the field name "interval_hours" has to match the
                                                        // form bean property the action reads, since the
                                                        // checked value comes from form.getInterval_hours()
                                                        __com_bea_alsb_console_common_taglibs_form_Element_2.setName("interval_hours");

                                                        // hourList holds string pairs built from
                                                        // valid_hours, so the checked value is compared as
                                                        // text.
                                                        __com_bea_alsb_console_common_taglibs_form_Element_2.setList(hourList);

                                                        // exactly one value is marked selected: the hour
                                                        // part computed at 442
                                                        __com_bea_alsb_console_common_taglibs_form_Element_2.setCheckedValues(Collections.singletonList(String.valueOf(form.getInterval_hours())));

                                                        // changing the hours resubmits the form immediately
                                                        // through onChangeInterval; the minutes menu at 812
                                                        // has no such event, so a changed minute is sent
                                                        // only with the next submit
                                                        __com_bea_alsb_console_common_taglibs_form_Element_2.setEvent( (String) JspRuntimeUtils.convertType("onchange='return onChangeInterval()'", String.class, "event"));

                                                        // The size is passed as the text 1, as it is for
                                                        // every menu on the page.
                                                        __com_bea_alsb_console_common_taglibs_form_Element_2.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_2;

                                                        __com_bea_alsb_console_common_taglibs_form_Element_2_result = __com_bea_alsb_console_common_taglibs_form_Element_2.doStartTag();
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_2.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                          __activeTag = null;
                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_2);
                                                          return;
                                                        } else {
                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_2.getParent();
                                                        }
                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_2);
__com_bea_alsb_console_common_taglibs_form_Element_2.release();


                                                        byteWriterOut.write(block12Bytes, block12);

                                                        // Element_3 is the label after the hours menu.
                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_3 = null;
                                                        int __com_bea_alsb_console_common_taglibs_form_Element_3_result = 0;

                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_3 == null) {
                                                            __com_bea_alsb_console_common_taglibs_form_Element_3 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_3);
                                                        }
                                                        __com_bea_alsb_console_common_taglibs_form_Element_3.setPageContext(pageContext);
                                                        __com_bea_alsb_console_common_taglibs_form_Element_3.setParent(__com_bea_alsb_console_common_taglibs_form_Element_0);

                                                        __com_bea_alsb_console_common_taglibs_form_Element_3.setType( (String) JspRuntimeUtils.convertType("label", String.class, "type"));

                                                        // Given as a text resource, in the same way as the
                                                        // leading interval label.
                                                        __com_bea_alsb_console_common_taglibs_form_Element_3.setValue(AlertRulesText.HOURS);

                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_3;

                                                        __com_bea_alsb_console_common_taglibs_form_Element_3_result = __com_bea_alsb_console_common_taglibs_form_Element_3.doStartTag();
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_3.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                          __activeTag = null;
                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_3);
                                                          return;
                                                        } else {
                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_3.getParent();
                                                        }
                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_3);
__com_bea_alsb_console_common_taglibs_form_Element_3.release();


                                                        byteWriterOut.write(block12Bytes, block12);

                                                        // Element_4 is the connector label between the hours
                                                        // menu and the minutes menu.
                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_4 = null;
                                                        int __com_bea_alsb_console_common_taglibs_form_Element_4_result = 0;

                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_4 == null) {
                                                            __com_bea_alsb_console_common_taglibs_form_Element_4 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_4);
                                                        }
                                                        __com_bea_alsb_console_common_taglibs_form_Element_4.setPageContext(pageContext);
                                                        __com_bea_alsb_console_common_taglibs_form_Element_4.setParent(__com_bea_alsb_console_common_taglibs_form_Element_0);

                                                        __com_bea_alsb_console_common_taglibs_form_Element_4.setType( (String) JspRuntimeUtils.convertType("label", String.class, "type"));

                                                        __com_bea_alsb_console_common_taglibs_form_Element_4.setValue(AlertRulesText.AGGREGATION_INTERVAL_AND);

                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_4;

                                                        __com_bea_alsb_console_common_taglibs_form_Element_4_result = __com_bea_alsb_console_common_taglibs_form_Element_4.doStartTag();
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_4.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                          __activeTag = null;
                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_4);
                                                          return;
                                                        } else {
                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_4.getParent();
                                                        }
                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_4);
__com_bea_alsb_console_common_taglibs_form_Element_4.release();


                                                        // block13 adds a blank line before the minutes menu.
                                                        // Only the spacing differs from the block12 writes
                                                        // around it.
                                                        byteWriterOut.write(block13Bytes, block13);

                                                        // Element_5 is the minutes menu.
                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_5 = null;
                                                        int __com_bea_alsb_console_common_taglibs_form_Element_5_result = 0;

                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_5 == null) {
                                                            __com_bea_alsb_console_common_taglibs_form_Element_5 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_5);
                                                        }
                                                        __com_bea_alsb_console_common_taglibs_form_Element_5.setPageContext(pageContext);
                                                        __com_bea_alsb_console_common_taglibs_form_Element_5.setParent(__com_bea_alsb_console_common_taglibs_form_Element_0);

                                                        __com_bea_alsb_console_common_taglibs_form_Element_5.setType( (String) JspRuntimeUtils.convertType("menu", String.class, "type"));

                                                        // Posted together with interval_hours in the same
                                                        // form submit.
                                                        __com_bea_alsb_console_common_taglibs_form_Element_5.setName("interval_minutes");

                                                        // minList may be empty when valid_minutes is
                                                        // missing. The menu is then drawn with no options
                                                        // and nothing checked.
                                                        __com_bea_alsb_console_common_taglibs_form_Element_5.setList(minList);

                                                        // the minute part computed at 443, as decimal text
                                                        __com_bea_alsb_console_common_taglibs_form_Element_5.setCheckedValues(Collections.singletonList(String.valueOf(form.getInterval_minutes())));

                                                        __com_bea_alsb_console_common_taglibs_form_Element_5.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_5;

                                                        __com_bea_alsb_console_common_taglibs_form_Element_5_result = __com_bea_alsb_console_common_taglibs_form_Element_5.doStartTag();
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_5.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                          __activeTag = null;
                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_5);
                                                          return;
                                                        } else {
                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_5.getParent();
                                                        }
                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_5);
__com_bea_alsb_console_common_taglibs_form_Element_5.release();


                                                        byteWriterOut.write(block12Bytes, block12);

                                                        // Element_6 is the minutes label that closes the
                                                        // interval row.
                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_6 = null;
                                                        int __com_bea_alsb_console_common_taglibs_form_Element_6_result = 0;

                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_6 == null) {
                                                            __com_bea_alsb_console_common_taglibs_form_Element_6 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_6);
                                                        }
                                                        __com_bea_alsb_console_common_taglibs_form_Element_6.setPageContext(pageContext);
                                                        __com_bea_alsb_console_common_taglibs_form_Element_6.setParent(__com_bea_alsb_console_common_taglibs_form_Element_0);

                                                        __com_bea_alsb_console_common_taglibs_form_Element_6.setType( (String) JspRuntimeUtils.convertType("label", String.class, "type"));

                                                        __com_bea_alsb_console_common_taglibs_form_Element_6.setValue(AlertRulesText.MINS);

                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_6;

                                                        __com_bea_alsb_console_common_taglibs_form_Element_6_result = __com_bea_alsb_console_common_taglibs_form_Element_6.doStartTag();
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_6.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                          __activeTag = null;
                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_6);
                                                          return;
                                                        } else {
                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_6.getParent();
                                                        }
                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_6);
__com_bea_alsb_console_common_taglibs_form_Element_6.release();


                                                        // closes the interval row; the loop condition that
                                                        // follows can repeat the whole row
                                                        byteWriterOut.write(block11Bytes, block11);

                                                } while (__com_bea_alsb_console_common_taglibs_form_Element_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            finally {
                                                // pops only when the body was pushed, mirroring the
                                                // push above; because this sits in finally, the
                                                // writer is restored even when the body throws
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_0_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                    // Restores the enclosing writer. out and
                                                    // byteWriterOut move back together.
                                                    out = pageContext.popBody();
                                                    byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                }
                                            }
                                        }
                                        // checked whatever the start result was, so a skipped body
                                        // still reaches doEndTag
                                        if (__com_bea_alsb_console_common_taglibs_form_Element_0.doEndTag() == Tag.SKIP_PAGE)
                                        {
                                          // A skip from the interval cell stops the page before
                                          // any later section is written.
                                          __activeTag = null;
                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_0);
                                          return;
                                        } else {
                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_0.getParent();
                                        }
                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_0);
__com_bea_alsb_console_common_taglibs_form_Element_0.release();


                                        // Spacing before the newrow that separates the interval
                                        // row from the simple expression heading.
                                        byteWriterOut.write(block14Bytes, block14);
                                          // the helper writes into whatever writer is current; a
                                          // true result means a tag asked to skip the rest of the
                                          // page and the chain is already released, so rendering
                                          // stops here
                                          if (renderTag10(request, response, pageContext, __activeTag, __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0)) {
                                                // Returns at once, because renderTag10 has already
                                                // released its element and every tag above it.
                                                return;
                                            }
                                        byteWriterOut.write(block14Bytes, block14);

                                        // Element_7 is the include cell holding the simple
                                        // expression heading, with tdClass no_top.
                                        Element __com_bea_alsb_console_common_taglibs_form_Element_7 = null;
                                        int __com_bea_alsb_console_common_taglibs_form_Element_7_result = 0;

                                        if (__com_bea_alsb_console_common_taglibs_form_Element_7 == null) {
                                            __com_bea_alsb_console_common_taglibs_form_Element_7 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_7);
                                        }
                                        __com_bea_alsb_console_common_taglibs_form_Element_7.setPageContext(pageContext);
                                        __com_bea_alsb_console_common_taglibs_form_Element_7.setParent(__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0);

                                        __com_bea_alsb_console_common_taglibs_form_Element_7.setType( (String) JspRuntimeUtils.convertType("include", String.class, "type"));

                                        __com_bea_alsb_console_common_taglibs_form_Element_7.setColspan(Integer.valueOf(StringUtils.valueOf("2")));

                                        __com_bea_alsb_console_common_taglibs_form_Element_7.setTdClass( (String) JspRuntimeUtils.convertType("no_top", String.class, "tdClass"));

                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_7;

                                        __com_bea_alsb_console_common_taglibs_form_Element_7_result = __com_bea_alsb_console_common_taglibs_form_Element_7.doStartTag();
                                        if (__com_bea_alsb_console_common_taglibs_form_Element_7_result != Tag.SKIP_BODY) {
                                            try {
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_7_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                    __com_bea_alsb_console_common_taglibs_form_Element_7.setBodyContent((BodyContent) out);
                                                    __com_bea_alsb_console_common_taglibs_form_Element_7.doInitBody();
                                                }
                                                do {

                                                        byteWriterOut.write(block12Bytes, block12);

                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_8 = null;
                                                        int __com_bea_alsb_console_common_taglibs_form_Element_8_result = 0;

                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_8 == null) {
                                                            __com_bea_alsb_console_common_taglibs_form_Element_8 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_8);
                                                        }
                                                        __com_bea_alsb_console_common_taglibs_form_Element_8.setPageContext(pageContext);
                                                        // Element_8 is an include nested in Element_7. Its
                                                        // body holds only the bold heading label.
                                                        __com_bea_alsb_console_common_taglibs_form_Element_8.setParent(__com_bea_alsb_console_common_taglibs_form_Element_7);

                                                        __com_bea_alsb_console_common_taglibs_form_Element_8.setType( (String) JspRuntimeUtils.convertType("include", String.class, "type"));

                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_8;

                                                        __com_bea_alsb_console_common_taglibs_form_Element_8_result = __com_bea_alsb_console_common_taglibs_form_Element_8.doStartTag();
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_8_result != Tag.SKIP_BODY) {
                                                            try {
                                                                if (__com_bea_alsb_console_common_taglibs_form_Element_8_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                                    out = pageContext.pushBody();
                                                                    byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_8.setBodyContent((BodyContent) out);
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_8.doInitBody();
                                                                }
                                                                do {

                                                                        byteWriterOut.write(block15Bytes, block15);

                                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_9 = null;
                                                                        int __com_bea_alsb_console_common_taglibs_form_Element_9_result = 0;

                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_9 == null) {
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_9 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_9);
                                                                        }
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_9.setPageContext(pageContext);
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_9.setParent(__com_bea_alsb_console_common_taglibs_form_Element_8);

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_9.setType( (String) JspRuntimeUtils.convertType("label", String.class, "type"));

                                                                        // the section title is localized here with
                                                                        // get(request), unlike most labels on the page
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_9.setValue(AlertRulesText.TITLE_SIMPLE_EXPRESSION.get(request) );

                                                                        // Bold is passed as the text true.
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_9.setBold(Boolean.valueOf(StringUtils.valueOf("true")));

                                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_9;

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_9_result = __com_bea_alsb_console_common_taglibs_form_Element_9.doStartTag();
                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_9.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                          __activeTag = null;
                                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_9);
                                                                          return;
                                                                        } else {
                                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_9.getParent();
                                                                        }
                                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_9);
__com_bea_alsb_console_common_taglibs_form_Element_9.release();


                                                                        byteWriterOut.write(block12Bytes, block12);

                                                                } while (__com_bea_alsb_console_common_taglibs_form_Element_8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                            }
                                                            finally {
                                                                if (__com_bea_alsb_console_common_taglibs_form_Element_8_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                                    out = pageContext.popBody();
                                                                    byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                                }
                                                            }
                                                        }
                                                        // A skip from the nested include releases Element_8
                                                        // and every tag above it, Element_7 included.
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_8.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                          __activeTag = null;
                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_8);
                                                          return;
                                                        } else {
                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_8.getParent();
                                                        }
                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_8);
__com_bea_alsb_console_common_taglibs_form_Element_8.release();


                                                        // Indentation after the heading include, inside
                                                        // Element_7's body.
                                                        byteWriterOut.write(block11Bytes, block11);

                                                } while (__com_bea_alsb_console_common_taglibs_form_Element_7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            finally {
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_7_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.popBody();
                                                    byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                }
                                            }
                                        }
                                        if (__com_bea_alsb_console_common_taglibs_form_Element_7.doEndTag() == Tag.SKIP_PAGE)
                                        {
                                          __activeTag = null;
                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_7);
                                          return;
                                        } else {
                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_7.getParent();
                                        }
                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_7);
__com_bea_alsb_console_common_taglibs_form_Element_7.release();


                                        // Spacing before the newrow that separates the heading
                                        // from the condition layout chosen below.
                                        byteWriterOut.write(block14Bytes, block14);
                                          // renderTag14 writes that newrow under the form. A true
                                          // result means it asked to skip the page and has already
                                          // released the chain.
                                          if (renderTag14(request, response, pageContext, __activeTag, __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0)) {
                                                return;
                                            }
                                        // A single newline before the layout branch.
                                        byteWriterOut.write(block1Bytes, block1);


                                // the "status" function (URI status) is selected for a business service

                                if ((isProxy == false) &&
                                    (form.getFunction() != null) &&
                                    (form.getFunction().equals("status"))) {
                                    // reached only for a business service whose form function is
                                    // exactly "status"; this layout offers URI statistics, status
                                    // operators and a true/false value menu instead of the free
                                    // value box
                                    byteWriterOut.write(block11Bytes, block11);

                                    // Element_10 is the outer two-column cell of the status
                                    // layout, with tdClass no_top like the heading cell.
                                    Element __com_bea_alsb_console_common_taglibs_form_Element_10 = null;
                                    int __com_bea_alsb_console_common_taglibs_form_Element_10_result = 0;

                                    if (__com_bea_alsb_console_common_taglibs_form_Element_10 == null) {
                                        __com_bea_alsb_console_common_taglibs_form_Element_10 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_10);
                                    }
                                    __com_bea_alsb_console_common_taglibs_form_Element_10.setPageContext(pageContext);
                                    // Like Element_7, this cell is a direct child of the form.
                                    __com_bea_alsb_console_common_taglibs_form_Element_10.setParent(__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0);

                                    __com_bea_alsb_console_common_taglibs_form_Element_10.setType( (String) JspRuntimeUtils.convertType("include", String.class, "type"));

                                    __com_bea_alsb_console_common_taglibs_form_Element_10.setColspan(Integer.valueOf(StringUtils.valueOf("2")));

                                    __com_bea_alsb_console_common_taglibs_form_Element_10.setTdClass( (String) JspRuntimeUtils.convertType("no_top", String.class, "tdClass"));

                                    __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_10;

                                    __com_bea_alsb_console_common_taglibs_form_Element_10_result = __com_bea_alsb_console_common_taglibs_form_Element_10.doStartTag();
                                    if (__com_bea_alsb_console_common_taglibs_form_Element_10_result != Tag.SKIP_BODY) {
                                        try {
                                            if (__com_bea_alsb_console_common_taglibs_form_Element_10_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                __com_bea_alsb_console_common_taglibs_form_Element_10.setBodyContent((BodyContent) out);
                                                __com_bea_alsb_console_common_taglibs_form_Element_10.doInitBody();
                                            }
                                            do {

                                                    // First output inside the status layout: the HTML
                                                    // comment that opens it.
                                                    byteWriterOut.write(block16Bytes, block16);

                                                    // Element_11 is the inner include with class
                                                    // nopaddinginclude. Every status control, hidden
                                                    // field and button below is its child.
                                                    Element __com_bea_alsb_console_common_taglibs_form_Element_11 = null;
                                                    int __com_bea_alsb_console_common_taglibs_form_Element_11_result = 0;

                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_11 == null) {
                                                        __com_bea_alsb_console_common_taglibs_form_Element_11 = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_11);
                                                    }
                                                    __com_bea_alsb_console_common_taglibs_form_Element_11.setPageContext(pageContext);
                                                    __com_bea_alsb_console_common_taglibs_form_Element_11.setParent(__com_bea_alsb_console_common_taglibs_form_Element_10);

                                                    __com_bea_alsb_console_common_taglibs_form_Element_11.setType( (String) JspRuntimeUtils.convertType("include", String.class, "type"));

                                                    __com_bea_alsb_console_common_taglibs_form_Element_11.setClass( (String) JspRuntimeUtils.convertType("nopaddinginclude", String.class, "class"));

                                                    __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_11;

                                                    __com_bea_alsb_console_common_taglibs_form_Element_11_result = __com_bea_alsb_console_common_taglibs_form_Element_11.doStartTag();
                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_11_result != Tag.SKIP_BODY) {
                                                        try {
                                                            if (__com_bea_alsb_console_common_taglibs_form_Element_11_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                                __com_bea_alsb_console_common_taglibs_form_Element_11.setBodyContent((BodyContent) out);
                                                                __com_bea_alsb_console_common_taglibs_form_Element_11.doInitBody();
                                                            }
                                                            do {

                                                                    byteWriterOut.write(block17Bytes, block17);

                                                                    Element __com_bea_alsb_console_common_taglibs_form_Element_12 = null;
                                                                    int __com_bea_alsb_console_common_taglibs_form_Element_12_result = 0;

                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_12 == null) {
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_12 = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_12);
                                                                    }
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_12.setPageContext(pageContext);
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_12.setParent(__com_bea_alsb_console_common_taglibs_form_Element_11);

                                                                    // An icon element that draws the bullet at the start
                                                                    // of the row.
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_12.setType( (String) JspRuntimeUtils.convertType("icon", String.class, "type"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_12.setAlign( (String) JspRuntimeUtils.convertType("center", String.class, "align"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_12.setVAlign( (String) JspRuntimeUtils.convertType("middle", String.class, "valign"));

                                                                    // The statistic layout uses the same bullet icon.
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_12.setIcon(Icon.ICON_CONFIG_BULLET);

                                                                    __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_12;

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_12_result = __com_bea_alsb_console_common_taglibs_form_Element_12.doStartTag();
                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_12.doEndTag() == Tag.SKIP_PAGE)
                                                                    {
                                                                      __activeTag = null;
                                                                      releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_12);
                                                                      return;
                                                                    } else {
                                                                      __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_12.getParent();
                                                                    }
                                                                    DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_12);
__com_bea_alsb_console_common_taglibs_form_Element_12.release();


                                                                    byteWriterOut.write(block18Bytes, block18);

                                                                    // Element_13 is the function menu, the first of five
                                                                    // menus in this row.
                                                                    Element __com_bea_alsb_console_common_taglibs_form_Element_13 = null;
                                                                    int __com_bea_alsb_console_common_taglibs_form_Element_13_result = 0;

                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_13 == null) {
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_13 = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_13);
                                                                    }
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_13.setPageContext(pageContext);
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_13.setParent(__com_bea_alsb_console_common_taglibs_form_Element_11);

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_13.setType( (String) JspRuntimeUtils.convertType("menu", String.class, "type"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_13.setAlign( (String) JspRuntimeUtils.convertType("center", String.class, "align"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_13.setWidth( (String) JspRuntimeUtils.convertType("20", String.class, "width"));

                                                                    // posted as "function"; the same name is used in the
                                                                    // other layout at 1653, so the action reads one
                                                                    // field whatever the layout
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_13.setName("function");

                                                                    // functionList includes the status entry here, since
                                                                    // this layout is reached only when isProxy is false.
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_13.setList(functionList);

                                                                    // form.getFunction() may be null; the singleton list
                                                                    // then holds null and nothing is marked selected
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_13.setCheckedValues(Collections.singletonList(form.getFunction()));

                                                                    // changing the function resubmits through
                                                                    // onChangeFunction, so the page is redrawn with the
                                                                    // layout matching the new function
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_13.setEvent( (String) JspRuntimeUtils.convertType("onchange='return onChangeFunction()'", String.class, "event"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_13.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                                                                    __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_13;

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_13_result = __com_bea_alsb_console_common_taglibs_form_Element_13.doStartTag();
                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_13.doEndTag() == Tag.SKIP_PAGE)
                                                                    {
                                                                      __activeTag = null;
                                                                      releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_13);
                                                                      return;
                                                                    } else {
                                                                      __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_13.getParent();
                                                                    }
                                                                    DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_13);
__com_bea_alsb_console_common_taglibs_form_Element_13.release();


                                                                    byteWriterOut.write(block18Bytes, block18);

                                                                    // Element_14 is the statistic menu of the status
                                                                    // layout.
                                                                    Element __com_bea_alsb_console_common_taglibs_form_Element_14 = null;
                                                                    int __com_bea_alsb_console_common_taglibs_form_Element_14_result = 0;

                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_14 == null) {
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_14 = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_14);
                                                                    }
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_14.setPageContext(pageContext);
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_14.setParent(__com_bea_alsb_console_common_taglibs_form_Element_11);

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_14.setType( (String) JspRuntimeUtils.convertType("menu", String.class, "type"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_14.setAlign( (String) JspRuntimeUtils.convertType("center", String.class, "align"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_14.setWidth( (String) JspRuntimeUtils.convertType("20", String.class, "width"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_14.setName("statname");

                                                                    // the values offered here are the full statistic
                                                                    // paths built at 396, not the options from
                                                                    // "valid_stats"
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_14.setList(uriNameValueList);

                                                                    // The form's statname must equal one of the full
                                                                    // paths to be preselected, e.g. "G/L/x" for
                                                                    // statisticsPath "G/L" and the suffix "/x".
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_14.setCheckedValues(Collections.singletonList(form.getStatname()));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_14.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                                                                    __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_14;

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_14_result = __com_bea_alsb_console_common_taglibs_form_Element_14.doStartTag();
                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_14.doEndTag() == Tag.SKIP_PAGE)
                                                                    {
                                                                      __activeTag = null;
                                                                      releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_14);
                                                                      return;
                                                                    } else {
                                                                      __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_14.getParent();
                                                                    }
                                                                    DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_14);
__com_bea_alsb_console_common_taglibs_form_Element_14.release();


                                                                    byteWriterOut.write(block18Bytes, block18);

                                                                    // Element_15 is the operator menu.
                                                                    Element __com_bea_alsb_console_common_taglibs_form_Element_15 = null;
                                                                    int __com_bea_alsb_console_common_taglibs_form_Element_15_result = 0;

                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_15 == null) {
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_15 = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_15);
                                                                    }
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_15.setPageContext(pageContext);
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_15.setParent(__com_bea_alsb_console_common_taglibs_form_Element_11);

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_15.setType( (String) JspRuntimeUtils.convertType("menu", String.class, "type"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_15.setAlign( (String) JspRuntimeUtils.convertType("center", String.class, "align"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_15.setWidth( (String) JspRuntimeUtils.convertType("20", String.class, "width"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_15.setName("operator");

                                                                    // the status operator list is used unchanged and
                                                                    // unlocalized, unlike the function and value menus
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_15.setList(AlertRuleConstants.CONDITION_OPERATORS_MENU_FOR_STATUS);

                                                                    // The checked operator comes from the form and may
                                                                    // be null on a fresh form, in which case nothing is
                                                                    // preselected.
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_15.setCheckedValues(Collections.singletonList(form.getOperator()));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_15.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                                                                    __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_15;

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_15_result = __com_bea_alsb_console_common_taglibs_form_Element_15.doStartTag();
                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_15.doEndTag() == Tag.SKIP_PAGE)
                                                                    {
                                                                      __activeTag = null;
                                                                      releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_15);
                                                                      return;
                                                                    } else {
                                                                      __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_15.getParent();
                                                                    }
                                                                    DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_15);
__com_bea_alsb_console_common_taglibs_form_Element_15.release();


                                                                    byteWriterOut.write(block18Bytes, block18);

                                                                    // Element_16 is the value menu.
                                                                    Element __com_bea_alsb_console_common_taglibs_form_Element_16 = null;
                                                                    int __com_bea_alsb_console_common_taglibs_form_Element_16_result = 0;

                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_16 == null) {
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_16 = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_16);
                                                                    }
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_16.setPageContext(pageContext);
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_16.setParent(__com_bea_alsb_console_common_taglibs_form_Element_11);

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_16.setType( (String) JspRuntimeUtils.convertType("menu", String.class, "type"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_16.setAlign( (String) JspRuntimeUtils.convertType("center", String.class, "align"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_16.setWidth( (String) JspRuntimeUtils.convertType("20", String.class, "width"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_16.setName("statvalue");

                                                                    // statvalue is chosen from the boolean menu here,
                                                                    // while the other layout takes it as free text at
                                                                    // 1778
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_16.setList(boolValuesList);

                                                                    // The form's statvalue must equal one of the values
                                                                    // in boolValuesList to be preselected.
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_16.setCheckedValues(Collections.singletonList(form.getStatvalue()));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_16.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                                                                    __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_16;

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_16_result = __com_bea_alsb_console_common_taglibs_form_Element_16.doStartTag();
                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_16.doEndTag() == Tag.SKIP_PAGE)
                                                                    {
                                                                      __activeTag = null;
                                                                      releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_16);
                                                                      return;
                                                                    } else {
                                                                      __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_16.getParent();
                                                                    }
                                                                    DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_16);
__com_bea_alsb_console_common_taglibs_form_Element_16.release();


                                                                    byteWriterOut.write(block18Bytes, block18);

                                                                    // Element_17 is the evaluate menu, the last menu in
                                                                    // the row.
                                                                    Element __com_bea_alsb_console_common_taglibs_form_Element_17 = null;
                                                                    int __com_bea_alsb_console_common_taglibs_form_Element_17_result = 0;

                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_17 == null) {
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_17 = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_17);
                                                                    }
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_17.setPageContext(pageContext);
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_17.setParent(__com_bea_alsb_console_common_taglibs_form_Element_11);

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_17.setType( (String) JspRuntimeUtils.convertType("menu", String.class, "type"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_17.setAlign( (String) JspRuntimeUtils.convertType("center", String.class, "align"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_17.setWidth( (String) JspRuntimeUtils.convertType("20", String.class, "width"));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_17.setName("evaluate");

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_17.setList(evalUriStatusList);

                                                                    // the checked value is "true" or "false", so the
                                                                    // values of CONDITION_EVALUATE_MENU must be those
                                                                    // exact strings for one to be preselected
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_17.setCheckedValues(Collections.singletonList(String.valueOf(form.isEvaluate())));

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_17.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                                                                    __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_17;

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_17_result = __com_bea_alsb_console_common_taglibs_form_Element_17.doStartTag();
                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_17.doEndTag() == Tag.SKIP_PAGE)
                                                                    {
                                                                      __activeTag = null;
                                                                      releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_17);
                                                                      return;
                                                                    } else {
                                                                      __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_17.getParent();
                                                                    }
                                                                    DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_17);
__com_bea_alsb_console_common_taglibs_form_Element_17.release();


                                                                    byteWriterOut.write(block18Bytes, block18);

                                                                    // Element_18 is a hidden command field placed after
                                                                    // the menus and before the add or update branch.
                                                                    Element __com_bea_alsb_console_common_taglibs_form_Element_18 = null;
                                                                    int __com_bea_alsb_console_common_taglibs_form_Element_18_result = 0;

                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_18 == null) {
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_18 = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_18);
                                                                    }
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_18.setPageContext(pageContext);
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_18.setParent(__com_bea_alsb_console_common_taglibs_form_Element_11);

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_18.setType( (String) JspRuntimeUtils.convertType("hidden", String.class, "type"));

                                                                    // starts empty; submitWithParams fills "command"
                                                                    // together with "cond_id" before submitting
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_18.setName("command");

                                                                    // Starts as an empty string. The buttons' script
                                                                    // fills the field in before it submits.
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_18.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));

                                                                    __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_18;

                                                                    __com_bea_alsb_console_common_taglibs_form_Element_18_result = __com_bea_alsb_console_common_taglibs_form_Element_18.doStartTag();
                                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_18.doEndTag() == Tag.SKIP_PAGE)
                                                                    {
                                                                      __activeTag = null;
                                                                      releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_18);
                                                                      return;
                                                                    } else {
                                                                      __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_18.getParent();
                                                                    }
                                                                    DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_18);
__com_bea_alsb_console_common_taglibs_form_Element_18.release();


                                                                    // A single newline between the hidden command field
                                                                    // and the button branch.
                                                                    byteWriterOut.write(block1Bytes, block1);

                                                                    // editing shows Update and keeps the condition id in
                                                                    // the form; adding shows Add with an empty id
                                                                    if (editing == true) {
                                                                        // On the editing path, the hidden cond_id field
                                                                        // carries strCondId back to the server.
                                                                        byteWriterOut.write(block17Bytes, block17);

                                                                        // Element_19 is the hidden cond_id field used when
                                                                        // editing.
                                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_19 = null;
                                                                        int __com_bea_alsb_console_common_taglibs_form_Element_19_result = 0;

                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_19 == null) {
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_19 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_19);
                                                                        }
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_19.setPageContext(pageContext);
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_19.setParent(__com_bea_alsb_console_common_taglibs_form_Element_11);

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_19.setType( (String) JspRuntimeUtils.convertType("hidden", String.class, "type"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_19.setName("cond_id");

                                                                        // the id read at 352, sent back so the update
                                                                        // applies to the condition being edited
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_19.setValue(strCondId);

                                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_19;

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_19_result = __com_bea_alsb_console_common_taglibs_form_Element_19.doStartTag();
                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_19.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                          __activeTag = null;
                                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_19);
                                                                          return;
                                                                        } else {
                                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_19.getParent();
                                                                        }
                                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_19);
__com_bea_alsb_console_common_taglibs_form_Element_19.release();


                                                                        // Opens the Update button cell. The localized Update
                                                                        // label is printed next, between the value
                                                                        // attribute's quote marks.
                                                                        byteWriterOut.write(block19Bytes, block19);

                                                                                                       	// The label is printed as is inside a double-quoted
                                                                                                       	// attribute, so it must not contain a double quote.
                                                                                                       	out.print(String.valueOf(Text.UPDATE.get(request)));


                                                                        // Closes the value attribute and opens onClick for
                                                                        // the URL.
                                                                        byteWriterOut.write(block20Bytes, block20);

                                                                                                   	// The Update URL built earlier becomes the onClick
                                                                                                   	// text.
                                                                                                   	out.print(String.valueOf(updateCondUrl.toString()));


                                                                        // block21 closes the Update cell and adds a blank
                                                                        // line.
                                                                        byteWriterOut.write(block21Bytes, block21);


                                                                    } else { // add new condition

                                                                        // Adding path: the hidden cond_id field is written
                                                                        // empty.
                                                                        byteWriterOut.write(block17Bytes, block17);

                                                                        // Element_20 is the hidden cond_id field used when
                                                                        // adding.
                                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_20 = null;
                                                                        int __com_bea_alsb_console_common_taglibs_form_Element_20_result = 0;

                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_20 == null) {
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_20 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_20);
                                                                        }
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_20.setPageContext(pageContext);
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_20.setParent(__com_bea_alsb_console_common_taglibs_form_Element_11);

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_20.setType( (String) JspRuntimeUtils.convertType("hidden", String.class, "type"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_20.setName("cond_id");

                                                                        // an empty id means no existing condition is being
                                                                        // updated
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_20.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));

                                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_20;

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_20_result = __com_bea_alsb_console_common_taglibs_form_Element_20.doStartTag();
                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_20.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                          __activeTag = null;
                                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_20);
                                                                          return;
                                                                        } else {
                                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_20.getParent();
                                                                        }
                                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_20);
__com_bea_alsb_console_common_taglibs_form_Element_20.release();


                                                                        // Opens the Add button cell with the same markup as
                                                                        // the Update cell.
                                                                        byteWriterOut.write(block19Bytes, block19);

                                                                                                       	// The Add label, printed in the same way as the
                                                                                                       	// Update label.
                                                                                                       	out.print(String.valueOf(Text.ADD.get(request)));


                                                                        byteWriterOut.write(block20Bytes, block20);

                                                                                                   	// The Add URL becomes the onClick text.
                                                                                                   	out.print(String.valueOf(addCondUrl.toString()));


                                                                        // block22 closes the Add cell with a single newline,
                                                                        // unlike block21 on the Update path.
                                                                        byteWriterOut.write(block22Bytes, block22);


                                                                    }

                                                                    // Clear is drawn in both cases, after Update or Add
                                                                    byteWriterOut.write(block19Bytes, block19);

                                                                                                       	// Clear is written after the branch, so it follows
                                                                                                       	// Update or Add in the same row.
                                                                                                       	out.print(String.valueOf(Text.CLEAR.get(request)));


                                                                    byteWriterOut.write(block20Bytes, block20);

                                                                                                   	// clearCondUrl carries the submit_clear command.
                                                                                                   	out.print(String.valueOf(clearCondUrl.toString()));


                                                                    // block23 closes the Clear cell and indents for
                                                                    // whatever follows inside Element_11.
                                                                    byteWriterOut.write(block23Bytes, block23);


                                                            } while (__com_bea_alsb_console_common_taglibs_form_Element_11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                        }
                                                        finally {
                                                            if (__com_bea_alsb_console_common_taglibs_form_Element_11_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    // A skip from the inner cell releases Element_11,
                                                    // the outer cell, the form and the layout.
                                                    if (__com_bea_alsb_console_common_taglibs_form_Element_11.doEndTag() == Tag.SKIP_PAGE)
                                                    {
                                                      __activeTag = null;
                                                      releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_11);
                                                      return;
                                                    } else {
                                                      __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_11.getParent();
                                                    }
                                                    DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_11);
__com_bea_alsb_console_common_taglibs_form_Element_11.release();


                                                    // The closing HTML comment goes inside Element_10's
                                                    // body, after the inner cell has closed.
                                                    byteWriterOut.write(block24Bytes, block24);

                                            } while (__com_bea_alsb_console_common_taglibs_form_Element_10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        finally {
                                            if (__com_bea_alsb_console_common_taglibs_form_Element_10_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                            }
                                        }
                                    }
                                    if (__com_bea_alsb_console_common_taglibs_form_Element_10.doEndTag() == Tag.SKIP_PAGE)
                                    {
                                      __activeTag = null;
                                      releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_10);
                                      return;
                                    } else {
                                      __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_10.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_10);
__com_bea_alsb_console_common_taglibs_form_Element_10.release();


                                    // Blank lines after the status layout; the statistic layout
                                    // ends with block1 instead.
                                    byteWriterOut.write(block0Bytes, block0);


                                } else {  // any other function: statistic menu, operator and free value

                                        // every layout other than URI status, including a proxy
                                        // service and a form with no function yet
                                        byteWriterOut.write(block11Bytes, block11);

                                        // Element_21 mirrors Element_10 as the outer two-column
                                        // cell of the statistic layout.
                                        Element __com_bea_alsb_console_common_taglibs_form_Element_21 = null;
                                        int __com_bea_alsb_console_common_taglibs_form_Element_21_result = 0;

                                        if (__com_bea_alsb_console_common_taglibs_form_Element_21 == null) {
                                            __com_bea_alsb_console_common_taglibs_form_Element_21 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_21);
                                        }
                                        __com_bea_alsb_console_common_taglibs_form_Element_21.setPageContext(pageContext);
                                        __com_bea_alsb_console_common_taglibs_form_Element_21.setParent(__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0);

                                        __com_bea_alsb_console_common_taglibs_form_Element_21.setType( (String) JspRuntimeUtils.convertType("include", String.class, "type"));

                                        __com_bea_alsb_console_common_taglibs_form_Element_21.setColspan(Integer.valueOf(StringUtils.valueOf("2")));

                                        __com_bea_alsb_console_common_taglibs_form_Element_21.setTdClass( (String) JspRuntimeUtils.convertType("no_top", String.class, "tdClass"));

                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_21;

                                        __com_bea_alsb_console_common_taglibs_form_Element_21_result = __com_bea_alsb_console_common_taglibs_form_Element_21.doStartTag();
                                        if (__com_bea_alsb_console_common_taglibs_form_Element_21_result != Tag.SKIP_BODY) {
                                            try {
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_21_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                    __com_bea_alsb_console_common_taglibs_form_Element_21.setBodyContent((BodyContent) out);
                                                    __com_bea_alsb_console_common_taglibs_form_Element_21.doInitBody();
                                                }
                                                do {

                                                        // The opening HTML comment, identical to the one in
                                                        // the status layout.
                                                        byteWriterOut.write(block16Bytes, block16);

                                                        // Element_22 mirrors Element_11 and uses the same
                                                        // nopaddinginclude class.
                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_22 = null;
                                                        int __com_bea_alsb_console_common_taglibs_form_Element_22_result = 0;

                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_22 == null) {
                                                            __com_bea_alsb_console_common_taglibs_form_Element_22 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_22);
                                                        }
                                                        __com_bea_alsb_console_common_taglibs_form_Element_22.setPageContext(pageContext);
                                                        __com_bea_alsb_console_common_taglibs_form_Element_22.setParent(__com_bea_alsb_console_common_taglibs_form_Element_21);

                                                        __com_bea_alsb_console_common_taglibs_form_Element_22.setType( (String) JspRuntimeUtils.convertType("include", String.class, "type"));

                                                        __com_bea_alsb_console_common_taglibs_form_Element_22.setClass( (String) JspRuntimeUtils.convertType("nopaddinginclude", String.class, "class"));

                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_22;

                                                        __com_bea_alsb_console_common_taglibs_form_Element_22_result = __com_bea_alsb_console_common_taglibs_form_Element_22.doStartTag();
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_22_result != Tag.SKIP_BODY) {
                                                            try {
                                                                if (__com_bea_alsb_console_common_taglibs_form_Element_22_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                                    out = pageContext.pushBody();
                                                                    byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_22.setBodyContent((BodyContent) out);
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_22.doInitBody();
                                                                }
                                                                do {

                                                                        byteWriterOut.write(block17Bytes, block17);

                                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_23 = null;
                                                                        int __com_bea_alsb_console_common_taglibs_form_Element_23_result = 0;

                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_23 == null) {
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_23 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_23);
                                                                        }
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_23.setPageContext(pageContext);
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_23.setParent(__com_bea_alsb_console_common_taglibs_form_Element_22);

                                                                        // The same bullet icon as in the status layout.
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_23.setType( (String) JspRuntimeUtils.convertType("icon", String.class, "type"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_23.setAlign( (String) JspRuntimeUtils.convertType("center", String.class, "align"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_23.setVAlign( (String) JspRuntimeUtils.convertType("middle", String.class, "valign"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_23.setIcon(Icon.ICON_CONFIG_BULLET);

                                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_23;

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_23_result = __com_bea_alsb_console_common_taglibs_form_Element_23.doStartTag();
                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_23.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                          __activeTag = null;
                                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_23);
                                                                          return;
                                                                        } else {
                                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_23.getParent();
                                                                        }
                                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_23);
__com_bea_alsb_console_common_taglibs_form_Element_23.release();


                                                                        byteWriterOut.write(block18Bytes, block18);

                                                                        // Element_24 is this layout's function menu. When
                                                                        // isProxy is false its list also carries the status
                                                                        // entry, and choosing that entry submits the form
                                                                        // through onChangeFunction.
                                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_24 = null;
                                                                        int __com_bea_alsb_console_common_taglibs_form_Element_24_result = 0;

                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_24 == null) {
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_24 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_24);
                                                                        }
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_24.setPageContext(pageContext);
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_24.setParent(__com_bea_alsb_console_common_taglibs_form_Element_22);

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_24.setType( (String) JspRuntimeUtils.convertType("menu", String.class, "type"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_24.setAlign( (String) JspRuntimeUtils.convertType("center", String.class, "align"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_24.setWidth( (String) JspRuntimeUtils.convertType("20", String.class, "width"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_24.setName("function");

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_24.setList(functionList);

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_24.setCheckedValues(Collections.singletonList(form.getFunction()));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_24.setEvent( (String) JspRuntimeUtils.convertType("onchange='return onChangeFunction()'", String.class, "event"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_24.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_24;

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_24_result = __com_bea_alsb_console_common_taglibs_form_Element_24.doStartTag();
                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_24.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                          __activeTag = null;
                                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_24);
                                                                          return;
                                                                        } else {
                                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_24.getParent();
                                                                        }
                                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_24);
__com_bea_alsb_console_common_taglibs_form_Element_24.release();


                                                                        byteWriterOut.write(block18Bytes, block18);

                                                                        // Element_25 is the statistic menu, built over
                                                                        // validStatNameList.
                                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_25 = null;
                                                                        int __com_bea_alsb_console_common_taglibs_form_Element_25_result = 0;

                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_25 == null) {
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_25 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_25);
                                                                        }
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_25.setPageContext(pageContext);
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_25.setParent(__com_bea_alsb_console_common_taglibs_form_Element_22);

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_25.setType( (String) JspRuntimeUtils.convertType("menu", String.class, "type"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_25.setAlign( (String) JspRuntimeUtils.convertType("center", String.class, "align"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_25.setWidth( (String) JspRuntimeUtils.convertType("20", String.class, "width"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_25.setName("statname");

                                                                        // statistics from "valid_stats", already stripped of
                                                                        // "uri" entries for business services at 434
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_25.setList(validStatNameList);

                                                                        // The checked statname must equal one of the raw
                                                                        // option values to be preselected; the formatted
                                                                        // labels play no part in this match.
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_25.setCheckedValues(Collections.singletonList(form.getStatname()));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_25.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_25;

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_25_result = __com_bea_alsb_console_common_taglibs_form_Element_25.doStartTag();
                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_25.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                          __activeTag = null;
                                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_25);
                                                                          return;
                                                                        } else {
                                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_25.getParent();
                                                                        }
                                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_25);
__com_bea_alsb_console_common_taglibs_form_Element_25.release();


                                                                        byteWriterOut.write(block18Bytes, block18);

                                                                        // Element_26 is the operator menu.
                                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_26 = null;
                                                                        int __com_bea_alsb_console_common_taglibs_form_Element_26_result = 0;

                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_26 == null) {
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_26 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_26);
                                                                        }
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_26.setPageContext(pageContext);
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_26.setParent(__com_bea_alsb_console_common_taglibs_form_Element_22);

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_26.setType( (String) JspRuntimeUtils.convertType("menu", String.class, "type"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_26.setAlign( (String) JspRuntimeUtils.convertType("center", String.class, "align"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_26.setWidth( (String) JspRuntimeUtils.convertType("20", String.class, "width"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_26.setName("operator");

                                                                        // the general operator list, not the status one used
                                                                        // at 1243
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_26.setList(AlertRuleConstants.CONDITION_OPERATORS_MENU);

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_26.setCheckedValues(Collections.singletonList(form.getOperator()));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_26.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_26;

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_26_result = __com_bea_alsb_console_common_taglibs_form_Element_26.doStartTag();
                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_26.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                          __activeTag = null;
                                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_26);
                                                                          return;
                                                                        } else {
                                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_26.getParent();
                                                                        }
                                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_26);
__com_bea_alsb_console_common_taglibs_form_Element_26.release();


                                                                        byteWriterOut.write(block18Bytes, block18);

                                                                        // Element_27 is a textbox rather than a menu, so
                                                                        // statvalue is typed in freely in this layout.
                                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_27 = null;
                                                                        int __com_bea_alsb_console_common_taglibs_form_Element_27_result = 0;

                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_27 == null) {
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_27 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_27);
                                                                        }
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_27.setPageContext(pageContext);
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_27.setParent(__com_bea_alsb_console_common_taglibs_form_Element_22);

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_27.setType( (String) JspRuntimeUtils.convertType("textbox", String.class, "type"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_27.setAlign( (String) JspRuntimeUtils.convertType("center", String.class, "align"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_27.setName("statvalue");

                                                                        // free-text value; getStatvalue() may be null on a
                                                                        // fresh form
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_27.setValue(form.getStatvalue());

                                                                        // the size is given as text; "20" becomes the
                                                                        // Integer 20
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_27.setSize(Integer.valueOf(StringUtils.valueOf("20")));

                                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_27;

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_27_result = __com_bea_alsb_console_common_taglibs_form_Element_27.doStartTag();
                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_27.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                          __activeTag = null;
                                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_27);
                                                                          return;
                                                                        } else {
                                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_27.getParent();
                                                                        }
                                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_27);
__com_bea_alsb_console_common_taglibs_form_Element_27.release();


                                                                        // block0 separates the textbox from the optional
                                                                        // unit label.
                                                                        byteWriterOut.write(block0Bytes, block0);


                                                                        // Starts as null, and one of the two branches below
                                                                        // always sets it before the equals test.
                                                                        String funcType = null;
                                                                        // a fresh form has no function, so the type falls
                                                                        // back below
                                                                        String funcName = form.getFunction();

                                                                        // without a selected function the type defaults to "count"
                                                                        if (funcName == null) {
                                                                            // with no function selected the value box is treated
                                                                            // as a count, so no unit label is drawn
                                                                            funcType = "count";
                                                                        } else {
                                                                            // the helper must return a non-null type, because
                                                                            // .equals is called on the result at 1810
                                                                            funcType = AlertRuleHelper.getFunctionType(funcName);
                                                                        }

                                                                        // only interval functions get a unit label after the
                                                                        // value box
                                                                        if (funcType.equals("interval")) {
                                                                            // Only interval functions get this extra label cell
                                                                            // after the textbox.
                                                                            byteWriterOut.write(block17Bytes, block17);

                                                                            // Element_28 is the milliseconds label.
                                                                            Element __com_bea_alsb_console_common_taglibs_form_Element_28 = null;
                                                                            int __com_bea_alsb_console_common_taglibs_form_Element_28_result = 0;

                                                                            if (__com_bea_alsb_console_common_taglibs_form_Element_28 == null) {
                                                                                __com_bea_alsb_console_common_taglibs_form_Element_28 = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_28);
                                                                            }
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_28.setPageContext(pageContext);
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_28.setParent(__com_bea_alsb_console_common_taglibs_form_Element_22);

                                                                            __com_bea_alsb_console_common_taglibs_form_Element_28.setType( (String) JspRuntimeUtils.convertType("label", String.class, "type"));

                                                                            // interval values are entered in milliseconds, as
                                                                            // this label states
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_28.setValue(AlertRulesText.MSECS);

                                                                            __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_28;

                                                                            __com_bea_alsb_console_common_taglibs_form_Element_28_result = __com_bea_alsb_console_common_taglibs_form_Element_28.doStartTag();
                                                                            if (__com_bea_alsb_console_common_taglibs_form_Element_28.doEndTag() == Tag.SKIP_PAGE)
                                                                            {
                                                                              __activeTag = null;
                                                                              releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_28);
                                                                              return;
                                                                            } else {
                                                                              __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_28.getParent();
                                                                            }
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_28);
__com_bea_alsb_console_common_taglibs_form_Element_28.release();


                                                                            // A single newline after the unit label.
                                                                            byteWriterOut.write(block1Bytes, block1);

                                                                        }

// END of function-specific IF statement
                                                                        byteWriterOut.write(block17Bytes, block17);

                                                                        // Element_29 is the hidden command field of this
                                                                        // layout. It is written whether or not the unit
                                                                        // label appeared.
                                                                        Element __com_bea_alsb_console_common_taglibs_form_Element_29 = null;
                                                                        int __com_bea_alsb_console_common_taglibs_form_Element_29_result = 0;

                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_29 == null) {
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_29 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_29);
                                                                        }
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_29.setPageContext(pageContext);
                                                                        __com_bea_alsb_console_common_taglibs_form_Element_29.setParent(__com_bea_alsb_console_common_taglibs_form_Element_22);

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_29.setType( (String) JspRuntimeUtils.convertType("hidden", String.class, "type"));

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_29.setName("command");

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_29.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));

                                                                        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_29;

                                                                        __com_bea_alsb_console_common_taglibs_form_Element_29_result = __com_bea_alsb_console_common_taglibs_form_Element_29.doStartTag();
                                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_29.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                          __activeTag = null;
                                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_29);
                                                                          return;
                                                                        } else {
                                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_29.getParent();
                                                                        }
                                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_29);
__com_bea_alsb_console_common_taglibs_form_Element_29.release();


                                                                        byteWriterOut.write(block1Bytes, block1);

                                                                        // same add/update choice as at 1381, repeated for
                                                                        // this layout
                                                                        if (editing == true) {
                                                                            // The editing path of this layout, with the same
                                                                            // shape as in the status layout.
                                                                            byteWriterOut.write(block17Bytes, block17);

                                                                            // Element_30 is the hidden cond_id field that
                                                                            // carries strCondId.
                                                                            Element __com_bea_alsb_console_common_taglibs_form_Element_30 = null;
                                                                            int __com_bea_alsb_console_common_taglibs_form_Element_30_result = 0;

                                                                            if (__com_bea_alsb_console_common_taglibs_form_Element_30 == null) {
                                                                                __com_bea_alsb_console_common_taglibs_form_Element_30 = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_30);
                                                                            }
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_30.setPageContext(pageContext);
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_30.setParent(__com_bea_alsb_console_common_taglibs_form_Element_22);

                                                                            __com_bea_alsb_console_common_taglibs_form_Element_30.setType( (String) JspRuntimeUtils.convertType("hidden", String.class, "type"));

                                                                            __com_bea_alsb_console_common_taglibs_form_Element_30.setName("cond_id");

                                                                            __com_bea_alsb_console_common_taglibs_form_Element_30.setValue(strCondId);

                                                                            __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_30;

                                                                            __com_bea_alsb_console_common_taglibs_form_Element_30_result = __com_bea_alsb_console_common_taglibs_form_Element_30.doStartTag();
                                                                            if (__com_bea_alsb_console_common_taglibs_form_Element_30.doEndTag() == Tag.SKIP_PAGE)
                                                                            {
                                                                              __activeTag = null;
                                                                              releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_30);
                                                                              return;
                                                                            } else {
                                                                              __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_30.getParent();
                                                                            }
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_30);
__com_bea_alsb_console_common_taglibs_form_Element_30.release();


                                                                            // Opens the Update button cell in this layout.
                                                                            byteWriterOut.write(block19Bytes, block19);

                                                                                                           	out.print(String.valueOf(Text.UPDATE.get(request)));


                                                                            byteWriterOut.write(block20Bytes, block20);

                                                                                                       	// The same Update URL as in the status layout.
                                                                                                       	out.print(String.valueOf(updateCondUrl.toString()));


                                                                            byteWriterOut.write(block21Bytes, block21);


                                                                        } else { // add new condition

                                                                            // Adding path: the hidden cond_id field is written
                                                                            // empty, as in the status layout.
                                                                            byteWriterOut.write(block17Bytes, block17);

                                                                            // Element_31 is the hidden cond_id field used when
                                                                            // adding.
                                                                            Element __com_bea_alsb_console_common_taglibs_form_Element_31 = null;
                                                                            int __com_bea_alsb_console_common_taglibs_form_Element_31_result = 0;

                                                                            if (__com_bea_alsb_console_common_taglibs_form_Element_31 == null) {
                                                                                __com_bea_alsb_console_common_taglibs_form_Element_31 = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_31);
                                                                            }
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_31.setPageContext(pageContext);
                                                                            __com_bea_alsb_console_common_taglibs_form_Element_31.setParent(__com_bea_alsb_console_common_taglibs_form_Element_22);

                                                                            __com_bea_alsb_console_common_taglibs_form_Element_31.setType( (String) JspRuntimeUtils.convertType("hidden", String.class, "type"));

                                                                            __com_bea_alsb_console_common_taglibs_form_Element_31.setName("cond_id");

                                                                            __com_bea_alsb_console_common_taglibs_form_Element_31.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));

                                                                            __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_31;

                                                                            __com_bea_alsb_console_common_taglibs_form_Element_31_result = __com_bea_alsb_console_common_taglibs_form_Element_31.doStartTag();
                                                                            if (__com_bea_alsb_console_common_taglibs_form_Element_31.doEndTag() == Tag.SKIP_PAGE)
                                                                            {
                                                                              __activeTag = null;
                                                                              releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_31);
                                                                              return;
                                                                            } else {
                                                                              __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_31.getParent();
                                                                            }
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_31);
__com_bea_alsb_console_common_taglibs_form_Element_31.release();


                                                                            byteWriterOut.write(block19Bytes, block19);

                                                                                                           	// The Add label, printed raw into the value
                                                                                                           	// attribute.
                                                                                                           	out.print(String.valueOf(Text.ADD.get(request)));


                                                                            byteWriterOut.write(block20Bytes, block20);

                                                                                                   	out.print(String.valueOf(addCondUrl.toString()));


                                                                            // Closes the Add cell with a single newline.
                                                                            byteWriterOut.write(block22Bytes, block22);


                                                                        }

                                                                        // Clear follows Update or Add here too.
                                                                        byteWriterOut.write(block19Bytes, block19);

                                                                                                       	out.print(String.valueOf(Text.CLEAR.get(request)));


                                                                        byteWriterOut.write(block20Bytes, block20);

                                                                                                   	out.print(String.valueOf(clearCondUrl.toString()));


                                                                        // Closes the Clear cell inside Element_22.
                                                                        byteWriterOut.write(block23Bytes, block23);


                                                                } while (__com_bea_alsb_console_common_taglibs_form_Element_22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                            }
                                                            finally {
                                                                if (__com_bea_alsb_console_common_taglibs_form_Element_22_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                                    out = pageContext.popBody();
                                                                    byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                                }
                                                            }
                                                        }
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_22.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                          __activeTag = null;
                                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_22);
                                                          return;
                                                        } else {
                                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_22.getParent();
                                                        }
                                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_22);
__com_bea_alsb_console_common_taglibs_form_Element_22.release();


                                                        // The closing HTML comment inside Element_21's body.
                                                        byteWriterOut.write(block24Bytes, block24);

                                                } while (__com_bea_alsb_console_common_taglibs_form_Element_21.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            finally {
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_21_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.popBody();
                                                    byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                }
                                            }
                                        }
                                        if (__com_bea_alsb_console_common_taglibs_form_Element_21.doEndTag() == Tag.SKIP_PAGE)
                                        {
                                          __activeTag = null;
                                          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_21);
                                          return;
                                        } else {
                                          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_21.getParent();
                                        }
                                        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_21);
__com_bea_alsb_console_common_taglibs_form_Element_21.release();


                                        // A single newline after the statistic layout.
                                        byteWriterOut.write(block1Bytes, block1);

                                }
 // END IF statement for URI_STATUS (function options)

                                byteWriterOut.write(block11Bytes, block11);
                                  // starts the next row before the complex expression section
                                  if (renderTag37(request, response, pageContext, __activeTag, __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0)) {
                                        // The newrow written by renderTag37 sits between the
                                        // chosen condition layout and the complex expression
                                        // heading.
                                        return;
                                    }
                                byteWriterOut.write(block14Bytes, block14);

                                // Element_32 mirrors Element_7 and holds the complex expression
                                // heading.
                                Element __com_bea_alsb_console_common_taglibs_form_Element_32 = null;
                                int __com_bea_alsb_console_common_taglibs_form_Element_32_result = 0;

                                if (__com_bea_alsb_console_common_taglibs_form_Element_32 == null) {
                                    __com_bea_alsb_console_common_taglibs_form_Element_32 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_32);
                                }
                                __com_bea_alsb_console_common_taglibs_form_Element_32.setPageContext(pageContext);
                                __com_bea_alsb_console_common_taglibs_form_Element_32.setParent(__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0);

                                __com_bea_alsb_console_common_taglibs_form_Element_32.setType( (String) JspRuntimeUtils.convertType("include", String.class, "type"));

                                __com_bea_alsb_console_common_taglibs_form_Element_32.setColspan(Integer.valueOf(StringUtils.valueOf("2")));

                                __com_bea_alsb_console_common_taglibs_form_Element_32.setTdClass( (String) JspRuntimeUtils.convertType("no_top", String.class, "tdClass"));

                                __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_32;

                                __com_bea_alsb_console_common_taglibs_form_Element_32_result = __com_bea_alsb_console_common_taglibs_form_Element_32.doStartTag();
                                if (__com_bea_alsb_console_common_taglibs_form_Element_32_result != Tag.SKIP_BODY) {
                                    try {
                                        if (__com_bea_alsb_console_common_taglibs_form_Element_32_result == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.pushBody();
                                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                            __com_bea_alsb_console_common_taglibs_form_Element_32.setBodyContent((BodyContent) out);
                                            __com_bea_alsb_console_common_taglibs_form_Element_32.doInitBody();
                                        }
                                        do {

                                                byteWriterOut.write(block12Bytes, block12);

                                                Element __com_bea_alsb_console_common_taglibs_form_Element_33 = null;
                                                // Element_33 mirrors Element_8. Its body holds only
                                                // the bold heading label.
                                                int __com_bea_alsb_console_common_taglibs_form_Element_33_result = 0;

                                                if (__com_bea_alsb_console_common_taglibs_form_Element_33 == null) {
                                                    __com_bea_alsb_console_common_taglibs_form_Element_33 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_33);
                                                }
                                                __com_bea_alsb_console_common_taglibs_form_Element_33.setPageContext(pageContext);
                                                __com_bea_alsb_console_common_taglibs_form_Element_33.setParent(__com_bea_alsb_console_common_taglibs_form_Element_32);

                                                __com_bea_alsb_console_common_taglibs_form_Element_33.setType( (String) JspRuntimeUtils.convertType("include", String.class, "type"));

                                                __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_33;

                                                __com_bea_alsb_console_common_taglibs_form_Element_33_result = __com_bea_alsb_console_common_taglibs_form_Element_33.doStartTag();
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_33_result != Tag.SKIP_BODY) {
                                                    try {
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_33_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                            __com_bea_alsb_console_common_taglibs_form_Element_33.setBodyContent((BodyContent) out);
                                                            __com_bea_alsb_console_common_taglibs_form_Element_33.doInitBody();
                                                        }
                                                        do {

                                                                byteWriterOut.write(block15Bytes, block15);

                                                                Element __com_bea_alsb_console_common_taglibs_form_Element_34 = null;
                                                                int __com_bea_alsb_console_common_taglibs_form_Element_34_result = 0;

                                                                if (__com_bea_alsb_console_common_taglibs_form_Element_34 == null) {
                                                                    __com_bea_alsb_console_common_taglibs_form_Element_34 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_34);
                                                                }
                                                                __com_bea_alsb_console_common_taglibs_form_Element_34.setPageContext(pageContext);
                                                                __com_bea_alsb_console_common_taglibs_form_Element_34.setParent(__com_bea_alsb_console_common_taglibs_form_Element_33);

                                                                __com_bea_alsb_console_common_taglibs_form_Element_34.setType( (String) JspRuntimeUtils.convertType("label", String.class, "type"));

                                                                // title of the section where existing conditions are
                                                                // listed and combined
                                                                __com_bea_alsb_console_common_taglibs_form_Element_34.setValue(AlertRulesText.TITLE_COMPLEX_EXPRESSION.get(request) );

                                                                // Bold is passed as the text true, as for the simple
                                                                // expression heading.
                                                                __com_bea_alsb_console_common_taglibs_form_Element_34.setBold(Boolean.valueOf(StringUtils.valueOf("true")));

                                                                __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_34;

                                                                __com_bea_alsb_console_common_taglibs_form_Element_34_result = __com_bea_alsb_console_common_taglibs_form_Element_34.doStartTag();
                                                                if (__com_bea_alsb_console_common_taglibs_form_Element_34.doEndTag() == Tag.SKIP_PAGE)
                                                                {
                                                                  __activeTag = null;
                                                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_34);
                                                                  return;
                                                                } else {
                                                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_34.getParent();
                                                                }
                                                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_34);
__com_bea_alsb_console_common_taglibs_form_Element_34.release();


                                                                byteWriterOut.write(block12Bytes, block12);

                                                        } while (__com_bea_alsb_console_common_taglibs_form_Element_33.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    finally {
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_33_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_33.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                  __activeTag = null;
                                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_33);
                                                  return;
                                                } else {
                                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_33.getParent();
                                                }
                                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_33);
__com_bea_alsb_console_common_taglibs_form_Element_33.release();


                                                // Indentation after the heading include.
                                                byteWriterOut.write(block11Bytes, block11);

                                        } while (__com_bea_alsb_console_common_taglibs_form_Element_32.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    finally {
                                        if (__com_bea_alsb_console_common_taglibs_form_Element_32_result == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.popBody();
                                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                        }
                                    }
                                }
                                if (__com_bea_alsb_console_common_taglibs_form_Element_32.doEndTag() == Tag.SKIP_PAGE)
                                {
                                  __activeTag = null;
                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_32);
                                  return;
                                } else {
                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_32.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_32);
__com_bea_alsb_console_common_taglibs_form_Element_32.release();


                                byteWriterOut.write(block14Bytes, block14);
                                  // Another newrow under the form, separating the heading from the
                                  // conditions table section.
                                  if (renderTag41(request, response, pageContext, __activeTag, __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0)) {
                                        return;
                                    }
                                // The HTML comment that opens the section is written between that
                                // newrow and Element_35.
                                byteWriterOut.write(block25Bytes, block25);

                                // Element_35 is a full-width two-column include that holds the
                                // conditions table and the AND/OR buttons.
                                Element __com_bea_alsb_console_common_taglibs_form_Element_35 = null;
                                int __com_bea_alsb_console_common_taglibs_form_Element_35_result = 0;

                                if (__com_bea_alsb_console_common_taglibs_form_Element_35 == null) {
                                    __com_bea_alsb_console_common_taglibs_form_Element_35 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_35);
                                }
                                __com_bea_alsb_console_common_taglibs_form_Element_35.setPageContext(pageContext);
                                __com_bea_alsb_console_common_taglibs_form_Element_35.setParent(__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0);

                                __com_bea_alsb_console_common_taglibs_form_Element_35.setType( (String) JspRuntimeUtils.convertType("include", String.class, "type"));

                                // Width 100% is set here; the earlier section cells set no width.
                                __com_bea_alsb_console_common_taglibs_form_Element_35.setWidth( (String) JspRuntimeUtils.convertType("100%", String.class, "width"));

                                __com_bea_alsb_console_common_taglibs_form_Element_35.setColspan(Integer.valueOf(StringUtils.valueOf("2")));

                                __com_bea_alsb_console_common_taglibs_form_Element_35.setTdClass( (String) JspRuntimeUtils.convertType("no_top", String.class, "tdClass"));

                                __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_35;

                                __com_bea_alsb_console_common_taglibs_form_Element_35_result = __com_bea_alsb_console_common_taglibs_form_Element_35.doStartTag();
                                if (__com_bea_alsb_console_common_taglibs_form_Element_35_result != Tag.SKIP_BODY) {
                                    try {
                                        if (__com_bea_alsb_console_common_taglibs_form_Element_35_result == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.pushBody();
                                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                            __com_bea_alsb_console_common_taglibs_form_Element_35.setBodyContent((BodyContent) out);
                                            __com_bea_alsb_console_common_taglibs_form_Element_35.doInitBody();
                                        }
                                        do {

                                                byteWriterOut.write(block15Bytes, block15);
                                                  // renderTag43 writes a newrow with hspace 10 under
                                                  // Element_35, before the table.
                                                  if (renderTag43(request, response, pageContext, __activeTag, __com_bea_alsb_console_common_taglibs_form_Element_35)) {
                                                        return;
                                                    }
                                                byteWriterOut.write(block26Bytes, block26);

                                                // Element_36 is an includetable cell whose body
                                                // holds only the conditions table tag.
                                                Element __com_bea_alsb_console_common_taglibs_form_Element_36 = null;
                                                int __com_bea_alsb_console_common_taglibs_form_Element_36_result = 0;

                                                if (__com_bea_alsb_console_common_taglibs_form_Element_36 == null) {
                                                    __com_bea_alsb_console_common_taglibs_form_Element_36 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_36);
                                                }
                                                __com_bea_alsb_console_common_taglibs_form_Element_36.setPageContext(pageContext);
                                                __com_bea_alsb_console_common_taglibs_form_Element_36.setParent(__com_bea_alsb_console_common_taglibs_form_Element_35);

                                                // this container holds the conditions table built
                                                // from "conditions_list"
                                                __com_bea_alsb_console_common_taglibs_form_Element_36.setType( (String) JspRuntimeUtils.convertType("includetable", String.class, "type"));

                                                __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_36;

                                                __com_bea_alsb_console_common_taglibs_form_Element_36_result = __com_bea_alsb_console_common_taglibs_form_Element_36.doStartTag();
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_36_result != Tag.SKIP_BODY) {
                                                    try {
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_36_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                            __com_bea_alsb_console_common_taglibs_form_Element_36.setBodyContent((BodyContent) out);
                                                            __com_bea_alsb_console_common_taglibs_form_Element_36.doInitBody();
                                                        }
                                                        do {

                                                                byteWriterOut.write(block17Bytes, block17);

                                                                // This tag lists the previously defined conditions
                                                                // read from the session.
                                                                AlertRuleConditionTableTag __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0 = null;
                                                                int __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0_result = 0;

                                                                if (__com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0 == null) {
                                                                    __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0 = new AlertRuleConditionTableTag();
                                                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0);
                                                                }
                                                                __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0.setPageContext(pageContext);
                                                                __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0.setParent(__com_bea_alsb_console_common_taglibs_form_Element_36);

                                                                // "conditions_list" is passed as read from the
                                                                // session and may be null when no condition exists
                                                                // yet; the table tag receives it unchecked
                                                                __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0.setCollection(theConditionsList);

                                                                __activeTag = __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0;

                                                                __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0_result = __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0.doStartTag();
                                                                if (__com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0.doEndTag() == Tag.SKIP_PAGE)
                                                                {
                                                                  __activeTag = null;
                                                                  releaseTags(pageContext, __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0);
                                                                  return;
                                                                } else {
                                                                  __activeTag = __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0.getParent();
                                                                }
                                                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0);
__com_bea_alsb_console_taglibs_alertrule_AlertRuleConditionTableTag_0.release();


                                                                // Indentation after the table tag, inside the
                                                                // includetable body.
                                                                byteWriterOut.write(block15Bytes, block15);

                                                        } while (__com_bea_alsb_console_common_taglibs_form_Element_36.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    finally {
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_36_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_36.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                  __activeTag = null;
                                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_36);
                                                  return;
                                                } else {
                                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_36.getParent();
                                                }
                                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_36);
__com_bea_alsb_console_common_taglibs_form_Element_36.release();


                                                byteWriterOut.write(block27Bytes, block27);
                                                  // renderTag46 writes a newrow with hspace 5 between
                                                  // the table and the AND/OR buttons.
                                                  if (renderTag46(request, response, pageContext, __activeTag, __com_bea_alsb_console_common_taglibs_form_Element_35)) {
                                                        return;
                                                    }
                                                byteWriterOut.write(block27Bytes, block27);

                                                // Element_37 is the include that holds the two
                                                // connector buttons.
                                                Element __com_bea_alsb_console_common_taglibs_form_Element_37 = null;
                                                int __com_bea_alsb_console_common_taglibs_form_Element_37_result = 0;

                                                if (__com_bea_alsb_console_common_taglibs_form_Element_37 == null) {
                                                    __com_bea_alsb_console_common_taglibs_form_Element_37 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_37);
                                                }
                                                __com_bea_alsb_console_common_taglibs_form_Element_37.setPageContext(pageContext);
                                                __com_bea_alsb_console_common_taglibs_form_Element_37.setParent(__com_bea_alsb_console_common_taglibs_form_Element_35);

                                                __com_bea_alsb_console_common_taglibs_form_Element_37.setType( (String) JspRuntimeUtils.convertType("include", String.class, "type"));

                                                __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_37;

                                                __com_bea_alsb_console_common_taglibs_form_Element_37_result = __com_bea_alsb_console_common_taglibs_form_Element_37.doStartTag();
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_37_result != Tag.SKIP_BODY) {
                                                    try {
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_37_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                            __com_bea_alsb_console_common_taglibs_form_Element_37.setBodyContent((BodyContent) out);
                                                            __com_bea_alsb_console_common_taglibs_form_Element_37.doInitBody();
                                                        }
                                                        do {

                                                                byteWriterOut.write(block18Bytes, block18);

                                                                // SubmitButton_0 is the AND button; it joins the
                                                                // form by name.
                                                                SubmitButton __com_bea_alsb_console_common_taglibs_form_SubmitButton_0 = null;
                                                                int __com_bea_alsb_console_common_taglibs_form_SubmitButton_0_result = 0;

                                                                if (__com_bea_alsb_console_common_taglibs_form_SubmitButton_0 == null) {
                                                                    __com_bea_alsb_console_common_taglibs_form_SubmitButton_0 = new SubmitButton();
                                                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_0);
                                                                }
                                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_0.setPageContext(pageContext);
                                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_0.setParent(__com_bea_alsb_console_common_taglibs_form_Element_37);

                                                                // setForm takes the form name, which must equal the
                                                                // SimpleFormTag's name.
                                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_0.setForm(FORM_NAME_01);

                                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_0.setLabel(AlertRulesText.LABEL_CONDITON_CONNECTOR_AND.get(request));

                                                                // the button name "and" is what the action receives
                                                                // when the user combines conditions with AND
                                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_0.setName("and");

                                                                __activeTag = __com_bea_alsb_console_common_taglibs_form_SubmitButton_0;

                                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_0_result = __com_bea_alsb_console_common_taglibs_form_SubmitButton_0.doStartTag();
                                                                if (__com_bea_alsb_console_common_taglibs_form_SubmitButton_0.doEndTag() == Tag.SKIP_PAGE)
                                                                {
                                                                  __activeTag = null;
                                                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_0);
                                                                  return;
                                                                } else {
                                                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_SubmitButton_0.getParent();
                                                                }
                                                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_0);
__com_bea_alsb_console_common_taglibs_form_SubmitButton_0.release();


                                                                byteWriterOut.write(block18Bytes, block18);

                                                                // SubmitButton_1 is the OR button, set up in the
                                                                // same way as the AND button.
                                                                SubmitButton __com_bea_alsb_console_common_taglibs_form_SubmitButton_1 = null;
                                                                int __com_bea_alsb_console_common_taglibs_form_SubmitButton_1_result = 0;

                                                                if (__com_bea_alsb_console_common_taglibs_form_SubmitButton_1 == null) {
                                                                    __com_bea_alsb_console_common_taglibs_form_SubmitButton_1 = new SubmitButton();
                                                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_1);
                                                                }
                                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_1.setPageContext(pageContext);
                                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_1.setParent(__com_bea_alsb_console_common_taglibs_form_Element_37);

                                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_1.setForm(FORM_NAME_01);

                                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_1.setLabel(AlertRulesText.LABEL_CONDITON_CONNECTOR_OR.get(request));

                                                                // likewise "or" for combining with OR
                                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_1.setName("or");

                                                                __activeTag = __com_bea_alsb_console_common_taglibs_form_SubmitButton_1;

                                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_1_result = __com_bea_alsb_console_common_taglibs_form_SubmitButton_1.doStartTag();
                                                                if (__com_bea_alsb_console_common_taglibs_form_SubmitButton_1.doEndTag() == Tag.SKIP_PAGE)
                                                                {
                                                                  __activeTag = null;
                                                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_1);
                                                                  return;
                                                                } else {
                                                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_SubmitButton_1.getParent();
                                                                }
                                                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_1);
__com_bea_alsb_console_common_taglibs_form_SubmitButton_1.release();


                                                                // Indentation after the two buttons, inside
                                                                // Element_37's body.
                                                                byteWriterOut.write(block15Bytes, block15);

                                                        } while (__com_bea_alsb_console_common_taglibs_form_Element_37.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    finally {
                                                        if (__com_bea_alsb_console_common_taglibs_form_Element_37_result == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_37.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                  __activeTag = null;
                                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_37);
                                                  return;
                                                } else {
                                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_37.getParent();
                                                }
                                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_37);
__com_bea_alsb_console_common_taglibs_form_Element_37.release();


                                                byteWriterOut.write(block11Bytes, block11);

                                        } while (__com_bea_alsb_console_common_taglibs_form_Element_35.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    finally {
                                        if (__com_bea_alsb_console_common_taglibs_form_Element_35_result == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.popBody();
                                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                        }
                                    }
                                }
                                if (__com_bea_alsb_console_common_taglibs_form_Element_35.doEndTag() == Tag.SKIP_PAGE)
                                {
                                  __activeTag = null;
                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_35);
                                  return;
                                } else {
                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_35.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_35);
__com_bea_alsb_console_common_taglibs_form_Element_35.release();


                                // The HTML comment that ends the combining section.
                                byteWriterOut.write(block28Bytes, block28);
                                  // renderTag50 writes a newrow with hspace 10 under the form,
                                  // ahead of the wizard buttons.
                                  if (renderTag50(request, response, pageContext, __activeTag, __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0)) {
                                        return;
                                    }
                                byteWriterOut.write(block29Bytes, block29);

                                // Element_38 is the include that holds the Back, Finish and Cancel
                                // buttons and the separators between them.
                                Element __com_bea_alsb_console_common_taglibs_form_Element_38 = null;
                                int __com_bea_alsb_console_common_taglibs_form_Element_38_result = 0;

                                if (__com_bea_alsb_console_common_taglibs_form_Element_38 == null) {
                                    __com_bea_alsb_console_common_taglibs_form_Element_38 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_38);
                                }
                                __com_bea_alsb_console_common_taglibs_form_Element_38.setPageContext(pageContext);
                                __com_bea_alsb_console_common_taglibs_form_Element_38.setParent(__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0);

                                __com_bea_alsb_console_common_taglibs_form_Element_38.setType( (String) JspRuntimeUtils.convertType("include", String.class, "type"));

                                __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_38;

                                __com_bea_alsb_console_common_taglibs_form_Element_38_result = __com_bea_alsb_console_common_taglibs_form_Element_38.doStartTag();
                                if (__com_bea_alsb_console_common_taglibs_form_Element_38_result != Tag.SKIP_BODY) {
                                    try {
                                        if (__com_bea_alsb_console_common_taglibs_form_Element_38_result == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.pushBody();
                                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                            __com_bea_alsb_console_common_taglibs_form_Element_38.setBodyContent((BodyContent) out);
                                            __com_bea_alsb_console_common_taglibs_form_Element_38.doInitBody();
                                        }
                                        do {

                                                byteWriterOut.write(block14Bytes, block14);

                                                // SubmitButton_2 is Back.
                                                SubmitButton __com_bea_alsb_console_common_taglibs_form_SubmitButton_2 = null;
                                                int __com_bea_alsb_console_common_taglibs_form_SubmitButton_2_result = 0;

                                                if (__com_bea_alsb_console_common_taglibs_form_SubmitButton_2 == null) {
                                                    __com_bea_alsb_console_common_taglibs_form_SubmitButton_2 = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_2);
                                                }
                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_2.setPageContext(pageContext);
                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_2.setParent(__com_bea_alsb_console_common_taglibs_form_Element_38);

                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_2.setForm(FORM_NAME_01);

                                                // the label is the localized prefix followed by the
                                                // localized text, joined with no separator
                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_2.setLabel(Text.PREV_PREFIX.get(request) + Text.PREV.get(request));

                                                // submit_back is the field name this button posts
                                                // with the form.
                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_2.setName("submit_back");

                                                __activeTag = __com_bea_alsb_console_common_taglibs_form_SubmitButton_2;

                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_2_result = __com_bea_alsb_console_common_taglibs_form_SubmitButton_2.doStartTag();
                                                if (__com_bea_alsb_console_common_taglibs_form_SubmitButton_2.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                  __activeTag = null;
                                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_2);
                                                  return;
                                                } else {
                                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_SubmitButton_2.getParent();
                                                }
                                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_2);
__com_bea_alsb_console_common_taglibs_form_SubmitButton_2.release();


                                                byteWriterOut.write(block14Bytes, block14);
                                                  // renderTag53 writes an Element of type "null"
                                                  // between Back and the first separator.
                                                  if (renderTag53(request, response, pageContext, __activeTag, __com_bea_alsb_console_common_taglibs_form_Element_38)) {
                                                        return;
                                                    }
                                                byteWriterOut.write(block11Bytes, block11);

                                                // Element_39 is the first wizard separator icon.
                                                Element __com_bea_alsb_console_common_taglibs_form_Element_39 = null;
                                                int __com_bea_alsb_console_common_taglibs_form_Element_39_result = 0;

                                                if (__com_bea_alsb_console_common_taglibs_form_Element_39 == null) {
                                                    __com_bea_alsb_console_common_taglibs_form_Element_39 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_39);
                                                }
                                                __com_bea_alsb_console_common_taglibs_form_Element_39.setPageContext(pageContext);
                                                __com_bea_alsb_console_common_taglibs_form_Element_39.setParent(__com_bea_alsb_console_common_taglibs_form_Element_38);

                                                __com_bea_alsb_console_common_taglibs_form_Element_39.setType( (String) JspRuntimeUtils.convertType("icon", String.class, "type"));

                                                __com_bea_alsb_console_common_taglibs_form_Element_39.setIcon(Icon.ICON_WIZ_SEP);

                                                __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_39;

                                                __com_bea_alsb_console_common_taglibs_form_Element_39_result = __com_bea_alsb_console_common_taglibs_form_Element_39.doStartTag();
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_39.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                  __activeTag = null;
                                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_39);
                                                  return;
                                                } else {
                                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_39.getParent();
                                                }
                                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_39);
__com_bea_alsb_console_common_taglibs_form_Element_39.release();


                                                byteWriterOut.write(block11Bytes, block11);
                                                  // renderTag55 writes another "null"-type Element
                                                  // after the first separator.
                                                  if (renderTag55(request, response, pageContext, __activeTag, __com_bea_alsb_console_common_taglibs_form_Element_38)) {
                                                        return;
                                                    }
                                                byteWriterOut.write(block14Bytes, block14);

                                                // SubmitButton_3 is Finish.
                                                SubmitButton __com_bea_alsb_console_common_taglibs_form_SubmitButton_3 = null;
                                                int __com_bea_alsb_console_common_taglibs_form_SubmitButton_3_result = 0;

                                                if (__com_bea_alsb_console_common_taglibs_form_SubmitButton_3 == null) {
                                                    __com_bea_alsb_console_common_taglibs_form_SubmitButton_3 = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_3);
                                                }
                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_3.setPageContext(pageContext);
                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_3.setParent(__com_bea_alsb_console_common_taglibs_form_Element_38);

                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_3.setForm(FORM_NAME_01);

                                                // The localized word followed by its localized
                                                // suffix, mirroring the Back label's prefix followed
                                                // by its word.
                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_3.setLabel(Text.LAST.get(request) + Text.LAST_SUFFIX.get(request));

                                                // submit_finish is the field name this button posts.
                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_3.setName("submit_finish");

                                                // the Finish button is disabled for as long as the
                                                // rule object reports it cannot be finished
                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_3.setDisabled(!alertruleObject.isFinishable());

                                                __activeTag = __com_bea_alsb_console_common_taglibs_form_SubmitButton_3;

                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_3_result = __com_bea_alsb_console_common_taglibs_form_SubmitButton_3.doStartTag();
                                                if (__com_bea_alsb_console_common_taglibs_form_SubmitButton_3.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                  __activeTag = null;
                                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_3);
                                                  return;
                                                } else {
                                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_SubmitButton_3.getParent();
                                                }
                                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_3);
__com_bea_alsb_console_common_taglibs_form_SubmitButton_3.release();


                                                byteWriterOut.write(block14Bytes, block14);
                                                  // renderTag57 writes a "null"-type Element after
                                                  // Finish and before the second separator.
                                                  if (renderTag57(request, response, pageContext, __activeTag, __com_bea_alsb_console_common_taglibs_form_Element_38)) {
                                                        return;
                                                    }
                                                byteWriterOut.write(block11Bytes, block11);

                                                // Element_40 is the second separator icon.
                                                Element __com_bea_alsb_console_common_taglibs_form_Element_40 = null;
                                                int __com_bea_alsb_console_common_taglibs_form_Element_40_result = 0;

                                                if (__com_bea_alsb_console_common_taglibs_form_Element_40 == null) {
                                                    __com_bea_alsb_console_common_taglibs_form_Element_40 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_40);
                                                }
                                                __com_bea_alsb_console_common_taglibs_form_Element_40.setPageContext(pageContext);
                                                __com_bea_alsb_console_common_taglibs_form_Element_40.setParent(__com_bea_alsb_console_common_taglibs_form_Element_38);

                                                __com_bea_alsb_console_common_taglibs_form_Element_40.setType( (String) JspRuntimeUtils.convertType("icon", String.class, "type"));

                                                __com_bea_alsb_console_common_taglibs_form_Element_40.setIcon(Icon.ICON_WIZ_SEP);

                                                __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_40;

                                                __com_bea_alsb_console_common_taglibs_form_Element_40_result = __com_bea_alsb_console_common_taglibs_form_Element_40.doStartTag();
                                                if (__com_bea_alsb_console_common_taglibs_form_Element_40.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                  __activeTag = null;
                                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_40);
                                                  return;
                                                } else {
                                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_40.getParent();
                                                }
                                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_40);
__com_bea_alsb_console_common_taglibs_form_Element_40.release();


                                                byteWriterOut.write(block11Bytes, block11);
                                                  // renderTag59 writes a "null"-type Element after the
                                                  // second separator and before Cancel.
                                                  if (renderTag59(request, response, pageContext, __activeTag, __com_bea_alsb_console_common_taglibs_form_Element_38)) {
                                                        return;
                                                    }
                                                byteWriterOut.write(block14Bytes, block14);

                                                // SubmitButton_4 is Cancel, which posts the name
                                                // cancel.
                                                SubmitButton __com_bea_alsb_console_common_taglibs_form_SubmitButton_4 = null;
                                                int __com_bea_alsb_console_common_taglibs_form_SubmitButton_4_result = 0;

                                                if (__com_bea_alsb_console_common_taglibs_form_SubmitButton_4 == null) {
                                                    __com_bea_alsb_console_common_taglibs_form_SubmitButton_4 = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_4);
                                                }
                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_4.setPageContext(pageContext);
                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_4.setParent(__com_bea_alsb_console_common_taglibs_form_Element_38);

                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_4.setForm(FORM_NAME_01);

                                                // the Cancel label is passed as the text resource,
                                                // not as a localized string
                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_4.setLabel(Text.CANCEL);

                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_4.setName("cancel");

                                                __activeTag = __com_bea_alsb_console_common_taglibs_form_SubmitButton_4;

                                                __com_bea_alsb_console_common_taglibs_form_SubmitButton_4_result = __com_bea_alsb_console_common_taglibs_form_SubmitButton_4.doStartTag();
                                                if (__com_bea_alsb_console_common_taglibs_form_SubmitButton_4.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                  __activeTag = null;
                                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_4);
                                                  return;
                                                } else {
                                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_SubmitButton_4.getParent();
                                                }
                                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_SubmitButton_4);
__com_bea_alsb_console_common_taglibs_form_SubmitButton_4.release();


                                                // Trailing spacing of the wizard cell's body.
                                                byteWriterOut.write(block30Bytes, block30);

                                        } while (__com_bea_alsb_console_common_taglibs_form_Element_38.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    finally {
                                        if (__com_bea_alsb_console_common_taglibs_form_Element_38_result == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.popBody();
                                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                                        }
                                    }
                                }
                                if (__com_bea_alsb_console_common_taglibs_form_Element_38.doEndTag() == Tag.SKIP_PAGE)
                                {
                                  __activeTag = null;
                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_38);
                                  return;
                                } else {
                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_38.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_38);
__com_bea_alsb_console_common_taglibs_form_Element_38.release();


                                // Indentation before the two hidden fields at the end of the form.
                                byteWriterOut.write(block31Bytes, block31);

                                // Element_41 is the hidden onchange field that the script fills.
                                // It follows the wizard buttons and is still inside the form.
                                Element __com_bea_alsb_console_common_taglibs_form_Element_41 = null;
                                int __com_bea_alsb_console_common_taglibs_form_Element_41_result = 0;

                                if (__com_bea_alsb_console_common_taglibs_form_Element_41 == null) {
                                    __com_bea_alsb_console_common_taglibs_form_Element_41 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_41);
                                }
                                __com_bea_alsb_console_common_taglibs_form_Element_41.setPageContext(pageContext);
                                __com_bea_alsb_console_common_taglibs_form_Element_41.setParent(__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0);

                                __com_bea_alsb_console_common_taglibs_form_Element_41.setType( (String) JspRuntimeUtils.convertType("hidden", String.class, "type"));

                                // always rendered empty; only the two onChange script functions
                                // set it, so the action can tell a menu change from a button
                                // submit
                                __com_bea_alsb_console_common_taglibs_form_Element_41.setName("onchange");

                                __com_bea_alsb_console_common_taglibs_form_Element_41.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));

                                __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_41;

                                __com_bea_alsb_console_common_taglibs_form_Element_41_result = __com_bea_alsb_console_common_taglibs_form_Element_41.doStartTag();
                                if (__com_bea_alsb_console_common_taglibs_form_Element_41.doEndTag() == Tag.SKIP_PAGE)
                                {
                                  __activeTag = null;
                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_41);
                                  return;
                                } else {
                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_41.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_41);
__com_bea_alsb_console_common_taglibs_form_Element_41.release();


                                byteWriterOut.write(block31Bytes, block31);

                                // Element_42 is a hidden field named editing.
                                Element __com_bea_alsb_console_common_taglibs_form_Element_42 = null;
                                int __com_bea_alsb_console_common_taglibs_form_Element_42_result = 0;

                                if (__com_bea_alsb_console_common_taglibs_form_Element_42 == null) {
                                    __com_bea_alsb_console_common_taglibs_form_Element_42 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_42);
                                }
                                __com_bea_alsb_console_common_taglibs_form_Element_42.setPageContext(pageContext);
                                __com_bea_alsb_console_common_taglibs_form_Element_42.setParent(__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0);

                                __com_bea_alsb_console_common_taglibs_form_Element_42.setType( (String) JspRuntimeUtils.convertType("hidden", String.class, "type"));

                                __com_bea_alsb_console_common_taglibs_form_Element_42.setName("editing");

                                // carries the editing flag into the next request so the form keeps
                                // add or update mode after a resubmit
                                __com_bea_alsb_console_common_taglibs_form_Element_42.setValue(String.valueOf(form.isEditing()));

                                __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_42;

                                __com_bea_alsb_console_common_taglibs_form_Element_42_result = __com_bea_alsb_console_common_taglibs_form_Element_42.doStartTag();
                                if (__com_bea_alsb_console_common_taglibs_form_Element_42.doEndTag() == Tag.SKIP_PAGE)
                                {
                                  __activeTag = null;
                                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_42);
                                  return;
                                } else {
                                  __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_42.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_42);
__com_bea_alsb_console_common_taglibs_form_Element_42.release();


                                // The last output inside the form body.
                                byteWriterOut.write(block32Bytes, block32);

                        } while (__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally {
                        if (__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0_result == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
                        }
                    }
                }
                // SKIP_PAGE from the form's end ends the page before the layout closes and before
                // PageEnd is written
                if (__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0.doEndTag() == Tag.SKIP_PAGE)
                {
                  __activeTag = null;
                  releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0);
                  return;
                } else {
                  __activeTag = __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0.getParent();
                }
                DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0);
__com_bea_alsb_console_common_taglibs_form_SimpleFormTag_0.release();


                // The HTML comment that ends the wizard area is written after the form has closed
                // but still inside the layout body.
                byteWriterOut.write(block33Bytes, block33);

        } while (__com_bea_alsb_console_common_taglibs_core_TaskLayout_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        finally {
            if (__com_bea_alsb_console_common_taglibs_core_TaskLayout_2_result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;
            }
        }
    }
    // the layout closes only after the whole form is written
    if (__com_bea_alsb_console_common_taglibs_core_TaskLayout_2.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_core_TaskLayout_2);
      return;
    } else {
      __activeTag = __com_bea_alsb_console_common_taglibs_core_TaskLayout_2.getParent();
    }
    DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_core_TaskLayout_2);
__com_bea_alsb_console_common_taglibs_core_TaskLayout_2.release();


        // Blank lines between the closed layout and PageEnd.
        byteWriterOut.write(block0Bytes, block0);
          // PageEnd has no parent; the active tag is already back to null when the layout closes
          if (renderTag63(request, response, pageContext, __activeTag, null)) {
                return;
            }
        // The last output of a normal request.
        byteWriterOut.write(block1Bytes, block1);

    } catch (Throwable e) {
        // a SkipPageException is dropped without popping or releasing, since it only means a tag
        // ended the page on purpose
        if (!(e instanceof SkipPageException))
            {
              // pops every body content still pushed so the error output goes to the page writer,
              // not into a tag's buffer
              while (out != null && out != __originalOut)
                {
                  // Each popBody hands back the enclosing writer, so the loop climbs one pushed
                  // body per pass until it reaches __originalOut.
                  out = pageContext.popBody();
                }
              // releases from the tag that was open when the exception escaped up through all its
              // parents
              releaseTags(pageContext, __activeTag);
              // with the error page given at 282, the exception is forwarded there
              pageContext.handlePageException(e);
            }
    }
}

    /**
     * writes one body-less "newrow" element under the given form tag; returns true when it asked
     * to skip the page, after releasing it, so the caller must return at once
     */
    private boolean renderTag10(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormTag parent)
      throws Throwable
    {


        // A local copy only. Setting it below does not change the caller's __activeTag, which
        // stays on the enclosing tag the caller passed in.
        JspTag __activeTag = enclosingTag;
        JspWriter out = pageContext.getOut();


            weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;


        // The number in this local's name matches an Element in _jspService, but this is a
        // separate tag object used only here.
        Element __com_bea_alsb_console_common_taglibs_form_Element_7 = null;
        int __com_bea_alsb_console_common_taglibs_form_Element_7_result = 0;

        if (__com_bea_alsb_console_common_taglibs_form_Element_7 == null) {
            __com_bea_alsb_console_common_taglibs_form_Element_7 = new Element();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_7);
        }
        __com_bea_alsb_console_common_taglibs_form_Element_7.setPageContext(pageContext);
        // parent is the caller's form tag, so on SKIP_PAGE releaseTags walks from this element
        // through the form and the layout.
        __com_bea_alsb_console_common_taglibs_form_Element_7.setParent(parent);

        // A newrow element is given no body here, so only doStartTag and doEndTag run.
        __com_bea_alsb_console_common_taglibs_form_Element_7.setType( (String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_7;

        __com_bea_alsb_console_common_taglibs_form_Element_7_result = __com_bea_alsb_console_common_taglibs_form_Element_7.doStartTag();
        if (__com_bea_alsb_console_common_taglibs_form_Element_7.doEndTag() == Tag.SKIP_PAGE)
        {
          __activeTag = null;
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_7);
          // true tells the caller to return at once. On the way out, the caller's finally blocks
          // still pop any pushed bodies.
          return true;
        } else {
          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_7.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_7);
__com_bea_alsb_console_common_taglibs_form_Element_7.release();


        // false means the element was ended and released normally, and the caller carries on
        // writing.
        return false;
    }

    private boolean renderTag14(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormTag parent)
      throws Throwable
    {


        // As in renderTag10, this local never flows back to the caller.
        JspTag __activeTag = enclosingTag;
        JspWriter out = pageContext.getOut();


            weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;


        // Separate from the icon element with the same number in the status layout.
        Element __com_bea_alsb_console_common_taglibs_form_Element_12 = null;
        int __com_bea_alsb_console_common_taglibs_form_Element_12_result = 0;

        if (__com_bea_alsb_console_common_taglibs_form_Element_12 == null) {
            __com_bea_alsb_console_common_taglibs_form_Element_12 = new Element();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_12);
        }
        __com_bea_alsb_console_common_taglibs_form_Element_12.setPageContext(pageContext);
        // The form tag again. This newrow sits between the simple expression heading and the
        // condition layout.
        __com_bea_alsb_console_common_taglibs_form_Element_12.setParent(parent);

        __com_bea_alsb_console_common_taglibs_form_Element_12.setType( (String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_12;

        __com_bea_alsb_console_common_taglibs_form_Element_12_result = __com_bea_alsb_console_common_taglibs_form_Element_12.doStartTag();
        if (__com_bea_alsb_console_common_taglibs_form_Element_12.doEndTag() == Tag.SKIP_PAGE)
        {
          __activeTag = null;
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_12);
          // The caller sees true and returns before writing either condition layout.
          return true;
        } else {
          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_12.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_12);
__com_bea_alsb_console_common_taglibs_form_Element_12.release();


        // The caller goes on to choose the status or the statistic layout.
        return false;
    }

    private boolean renderTag37(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormTag parent)
      throws Throwable
    {


        // Starts at the enclosing tag passed by the caller.
        JspTag __activeTag = enclosingTag;
        JspWriter out = pageContext.getOut();


            weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;


        // A fresh newrow element, created and injected for this one use.
        Element __com_bea_alsb_console_common_taglibs_form_Element_45 = null;
        int __com_bea_alsb_console_common_taglibs_form_Element_45_result = 0;

        if (__com_bea_alsb_console_common_taglibs_form_Element_45 == null) {
            __com_bea_alsb_console_common_taglibs_form_Element_45 = new Element();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_45);
        }
        __com_bea_alsb_console_common_taglibs_form_Element_45.setPageContext(pageContext);
        // Child of the form, placed between the condition layout and the complex expression
        // heading.
        __com_bea_alsb_console_common_taglibs_form_Element_45.setParent(parent);

        __com_bea_alsb_console_common_taglibs_form_Element_45.setType( (String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_45;

        __com_bea_alsb_console_common_taglibs_form_Element_45_result = __com_bea_alsb_console_common_taglibs_form_Element_45.doStartTag();
        if (__com_bea_alsb_console_common_taglibs_form_Element_45.doEndTag() == Tag.SKIP_PAGE)
        {
          __activeTag = null;
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_45);
          // On true the caller stops before the complex expression heading.
          return true;
        } else {
          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_45.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_45);
__com_bea_alsb_console_common_taglibs_form_Element_45.release();


        // The caller continues with the complex expression heading.
        return false;
    }

    private boolean renderTag41(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormTag parent)
      throws Throwable
    {


        // Only local to this helper, as in the other helpers.
        JspTag __activeTag = enclosingTag;
        JspWriter out = pageContext.getOut();


            weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;


        // The last newrow before the conditions table section.
        Element __com_bea_alsb_console_common_taglibs_form_Element_54 = null;
        int __com_bea_alsb_console_common_taglibs_form_Element_54_result = 0;

        if (__com_bea_alsb_console_common_taglibs_form_Element_54 == null) {
            __com_bea_alsb_console_common_taglibs_form_Element_54 = new Element();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_54);
        }
        __com_bea_alsb_console_common_taglibs_form_Element_54.setPageContext(pageContext);
        // Child of the form, like the other section newrows.
        __com_bea_alsb_console_common_taglibs_form_Element_54.setParent(parent);

        __com_bea_alsb_console_common_taglibs_form_Element_54.setType( (String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_54;

        __com_bea_alsb_console_common_taglibs_form_Element_54_result = __com_bea_alsb_console_common_taglibs_form_Element_54.doStartTag();
        if (__com_bea_alsb_console_common_taglibs_form_Element_54.doEndTag() == Tag.SKIP_PAGE)
        {
          __activeTag = null;
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_54);
          // On true the caller returns before writing the table section's opening comment.
          return true;
        } else {
          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_54.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_54);
__com_bea_alsb_console_common_taglibs_form_Element_54.release();


        // The caller goes on to write the table section.
        return false;
    }

    private boolean renderTag43(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, Element parent)
      throws Throwable
    {


        // The caller passes its current __activeTag, which is Element_35 at this point.
        JspTag __activeTag = enclosingTag;
        JspWriter out = pageContext.getOut();


            weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;


        // Separate from the includetable Element_36 that _jspService writes right after this
        // helper returns.
        Element __com_bea_alsb_console_common_taglibs_form_Element_36 = null;
        int __com_bea_alsb_console_common_taglibs_form_Element_36_result = 0;

        if (__com_bea_alsb_console_common_taglibs_form_Element_36 == null) {
            __com_bea_alsb_console_common_taglibs_form_Element_36 = new Element();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_36);
        }
        __com_bea_alsb_console_common_taglibs_form_Element_36.setPageContext(pageContext);
        // parent is Element_35, so a skip releases Element_35, the form and the layout.
        __com_bea_alsb_console_common_taglibs_form_Element_36.setParent(parent);

        // Unlike the earlier newrows, this one and the two that follow also set an hspace.
        __com_bea_alsb_console_common_taglibs_form_Element_36.setType( (String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

        // the horizontal spacing is given as text and becomes the Integer 10; renderTag46 uses 5
        // and renderTag50 uses 10 again
        __com_bea_alsb_console_common_taglibs_form_Element_36.setHspace(Integer.valueOf(StringUtils.valueOf("10")));

        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_36;

        __com_bea_alsb_console_common_taglibs_form_Element_36_result = __com_bea_alsb_console_common_taglibs_form_Element_36.doStartTag();
        if (__com_bea_alsb_console_common_taglibs_form_Element_36.doEndTag() == Tag.SKIP_PAGE)
        {
          __activeTag = null;
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_36);
          // The caller returns from inside Element_35's body, and its finally block pops any body
          // that was pushed.
          return true;
        } else {
          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_36.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_36);
__com_bea_alsb_console_common_taglibs_form_Element_36.release();


        // The caller goes on to write the includetable cell.
        return false;
    }

    private boolean renderTag46(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, Element parent)
      throws Throwable
    {


        // Also given Element_35 as the enclosing tag by the caller.
        JspTag __activeTag = enclosingTag;
        JspWriter out = pageContext.getOut();


            weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;


        // Separate from the separator icon Element_39 among the wizard buttons.
        Element __com_bea_alsb_console_common_taglibs_form_Element_39 = null;
        int __com_bea_alsb_console_common_taglibs_form_Element_39_result = 0;

        if (__com_bea_alsb_console_common_taglibs_form_Element_39 == null) {
            __com_bea_alsb_console_common_taglibs_form_Element_39 = new Element();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_39);
        }
        __com_bea_alsb_console_common_taglibs_form_Element_39.setPageContext(pageContext);
        // parent is Element_35 again. This newrow sits between the table and the connector
        // buttons.
        __com_bea_alsb_console_common_taglibs_form_Element_39.setParent(parent);

        __com_bea_alsb_console_common_taglibs_form_Element_39.setType( (String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

        // An hspace of 5, the smallest spacing of the three newrows that set one.
        __com_bea_alsb_console_common_taglibs_form_Element_39.setHspace(Integer.valueOf(StringUtils.valueOf("5")));

        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_39;

        __com_bea_alsb_console_common_taglibs_form_Element_39_result = __com_bea_alsb_console_common_taglibs_form_Element_39.doStartTag();
        if (__com_bea_alsb_console_common_taglibs_form_Element_39.doEndTag() == Tag.SKIP_PAGE)
        {
          __activeTag = null;
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_39);
          // On true the connector buttons are not written.
          return true;
        } else {
          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_39.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_39);
__com_bea_alsb_console_common_taglibs_form_Element_39.release();


        // The caller continues with the AND/OR include.
        return false;
    }

    private boolean renderTag50(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormTag parent)
      throws Throwable
    {


        // The caller passes its current __activeTag, which here is the form tag itself.
        JspTag __activeTag = enclosingTag;
        JspWriter out = pageContext.getOut();


            weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;


        // Separate from the hidden onchange Element_41 in _jspService.
        Element __com_bea_alsb_console_common_taglibs_form_Element_41 = null;
        int __com_bea_alsb_console_common_taglibs_form_Element_41_result = 0;

        if (__com_bea_alsb_console_common_taglibs_form_Element_41 == null) {
            __com_bea_alsb_console_common_taglibs_form_Element_41 = new Element();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_41);
        }
        __com_bea_alsb_console_common_taglibs_form_Element_41.setPageContext(pageContext);
        // parent is the form, so a skip releases the form and the layout.
        __com_bea_alsb_console_common_taglibs_form_Element_41.setParent(parent);

        __com_bea_alsb_console_common_taglibs_form_Element_41.setType( (String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

        // The same hspace of 10 as renderTag43.
        __com_bea_alsb_console_common_taglibs_form_Element_41.setHspace(Integer.valueOf(StringUtils.valueOf("10")));

        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_41;

        __com_bea_alsb_console_common_taglibs_form_Element_41_result = __com_bea_alsb_console_common_taglibs_form_Element_41.doStartTag();
        if (__com_bea_alsb_console_common_taglibs_form_Element_41.doEndTag() == Tag.SKIP_PAGE)
        {
          __activeTag = null;
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_41);
          // On true the wizard buttons and the hidden fields are never written.
          return true;
        } else {
          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_41.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_41);
__com_bea_alsb_console_common_taglibs_form_Element_41.release();


        // The caller goes on to the wizard button area.
        return false;
    }

    private boolean renderTag53(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, Element parent)
      throws Throwable
    {


        // The caller passes Element_38 as the enclosing tag.
        JspTag __activeTag = enclosingTag;
        JspWriter out = pageContext.getOut();


            weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;


        // A fresh element for the slot between Back and the first separator.
        Element __com_bea_alsb_console_common_taglibs_form_Element_44 = null;
        int __com_bea_alsb_console_common_taglibs_form_Element_44_result = 0;

        if (__com_bea_alsb_console_common_taglibs_form_Element_44 == null) {
            __com_bea_alsb_console_common_taglibs_form_Element_44 = new Element();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_44);
        }
        __com_bea_alsb_console_common_taglibs_form_Element_44.setPageContext(pageContext);
        // parent is Element_38, the wizard button cell.
        __com_bea_alsb_console_common_taglibs_form_Element_44.setParent(parent);

        // "null" here is the four-character string passed as the type, not a null reference
        __com_bea_alsb_console_common_taglibs_form_Element_44.setType( (String) JspRuntimeUtils.convertType("null", String.class, "type"));

        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_44;

        __com_bea_alsb_console_common_taglibs_form_Element_44_result = __com_bea_alsb_console_common_taglibs_form_Element_44.doStartTag();
        if (__com_bea_alsb_console_common_taglibs_form_Element_44.doEndTag() == Tag.SKIP_PAGE)
        {
          __activeTag = null;
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_44);
          // On true the page stops after the Back button.
          return true;
        } else {
          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_44.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_44);
__com_bea_alsb_console_common_taglibs_form_Element_44.release();


        // The caller continues with the first separator icon.
        return false;
    }

    private boolean renderTag55(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, Element parent)
      throws Throwable
    {


        // Enclosing tag Element_38 again, passed by the caller.
        JspTag __activeTag = enclosingTag;
        JspWriter out = pageContext.getOut();


            weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;


        // The element for the slot after the first separator.
        Element __com_bea_alsb_console_common_taglibs_form_Element_46 = null;
        int __com_bea_alsb_console_common_taglibs_form_Element_46_result = 0;

        if (__com_bea_alsb_console_common_taglibs_form_Element_46 == null) {
            __com_bea_alsb_console_common_taglibs_form_Element_46 = new Element();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_46);
        }
        __com_bea_alsb_console_common_taglibs_form_Element_46.setPageContext(pageContext);
        // Child of Element_38, like every element in the wizard row.
        __com_bea_alsb_console_common_taglibs_form_Element_46.setParent(parent);

        // The same four-character "null" type string as in renderTag53.
        __com_bea_alsb_console_common_taglibs_form_Element_46.setType( (String) JspRuntimeUtils.convertType("null", String.class, "type"));

        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_46;

        __com_bea_alsb_console_common_taglibs_form_Element_46_result = __com_bea_alsb_console_common_taglibs_form_Element_46.doStartTag();
        if (__com_bea_alsb_console_common_taglibs_form_Element_46.doEndTag() == Tag.SKIP_PAGE)
        {
          __activeTag = null;
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_46);
          // On true the Finish and Cancel buttons are not written.
          return true;
        } else {
          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_46.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_46);
__com_bea_alsb_console_common_taglibs_form_Element_46.release();


        // The caller continues with the Finish button.
        return false;
    }

    private boolean renderTag57(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, Element parent)
      throws Throwable
    {


        // Enclosing tag Element_38, as in the other wizard-row helpers.
        JspTag __activeTag = enclosingTag;
        JspWriter out = pageContext.getOut();


            weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;


        // The element for the slot after Finish.
        Element __com_bea_alsb_console_common_taglibs_form_Element_48 = null;
        int __com_bea_alsb_console_common_taglibs_form_Element_48_result = 0;

        if (__com_bea_alsb_console_common_taglibs_form_Element_48 == null) {
            __com_bea_alsb_console_common_taglibs_form_Element_48 = new Element();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_48);
        }
        __com_bea_alsb_console_common_taglibs_form_Element_48.setPageContext(pageContext);
        // Child of Element_38.
        __com_bea_alsb_console_common_taglibs_form_Element_48.setParent(parent);

        // The same "null" type string as the other wizard-row helpers.
        __com_bea_alsb_console_common_taglibs_form_Element_48.setType( (String) JspRuntimeUtils.convertType("null", String.class, "type"));

        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_48;

        __com_bea_alsb_console_common_taglibs_form_Element_48_result = __com_bea_alsb_console_common_taglibs_form_Element_48.doStartTag();
        if (__com_bea_alsb_console_common_taglibs_form_Element_48.doEndTag() == Tag.SKIP_PAGE)
        {
          __activeTag = null;
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_48);
          // On true the page stops before the second separator.
          return true;
        } else {
          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_48.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_48);
__com_bea_alsb_console_common_taglibs_form_Element_48.release();


        // The caller continues with the second separator icon.
        return false;
    }

    private boolean renderTag59(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, Element parent)
      throws Throwable
    {


        // Enclosing tag Element_38 once more.
        JspTag __activeTag = enclosingTag;
        JspWriter out = pageContext.getOut();


            weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;


        // The element for the slot before Cancel.
        Element __com_bea_alsb_console_common_taglibs_form_Element_50 = null;
        int __com_bea_alsb_console_common_taglibs_form_Element_50_result = 0;

        if (__com_bea_alsb_console_common_taglibs_form_Element_50 == null) {
            __com_bea_alsb_console_common_taglibs_form_Element_50 = new Element();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_50);
        }
        __com_bea_alsb_console_common_taglibs_form_Element_50.setPageContext(pageContext);
        // Child of Element_38.
        __com_bea_alsb_console_common_taglibs_form_Element_50.setParent(parent);

        // The fourth and last "null"-type element in the wizard row.
        __com_bea_alsb_console_common_taglibs_form_Element_50.setType( (String) JspRuntimeUtils.convertType("null", String.class, "type"));

        __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_50;

        __com_bea_alsb_console_common_taglibs_form_Element_50_result = __com_bea_alsb_console_common_taglibs_form_Element_50.doStartTag();
        if (__com_bea_alsb_console_common_taglibs_form_Element_50.doEndTag() == Tag.SKIP_PAGE)
        {
          __activeTag = null;
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_50);
          // On true the Cancel button and the hidden fields are not written.
          return true;
        } else {
          __activeTag = __com_bea_alsb_console_common_taglibs_form_Element_50.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_form_Element_50);
__com_bea_alsb_console_common_taglibs_form_Element_50.release();


        // The caller goes on to write Cancel.
        return false;
    }

    /**
     * writes PageEnd with no parent, after the task layout is closed; true means the page was
     * skipped and the tag is already released
     */
    private boolean renderTag63(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, JspTag parent)
      throws Throwable
    {


        // The caller passes its __activeTag, which is back to null once the layout has closed.
        JspTag __activeTag = enclosingTag;
        JspWriter out = pageContext.getOut();


            weblogic.servlet.jsp.ByteWriter byteWriterOut = (weblogic.servlet.jsp.ByteWriter) out;


        // PageEnd is the counterpart of PageStart. It is written only after every other tag has
        // ended.
        PageEnd __com_bea_alsb_console_common_taglibs_core_PageEnd_3 = null;
        int __com_bea_alsb_console_common_taglibs_core_PageEnd_3_result = 0;

        if (__com_bea_alsb_console_common_taglibs_core_PageEnd_3 == null) {
            __com_bea_alsb_console_common_taglibs_core_PageEnd_3 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, __com_bea_alsb_console_common_taglibs_core_PageEnd_3);
        }
        __com_bea_alsb_console_common_taglibs_core_PageEnd_3.setPageContext(pageContext);
        // A null parent, so a skip releases PageEnd alone.
        __com_bea_alsb_console_common_taglibs_core_PageEnd_3.setParent(null);

        // Set before doStartTag, though on an exception the caller's catch block uses its own
        // __activeTag, not this local.
        __activeTag = __com_bea_alsb_console_common_taglibs_core_PageEnd_3;

        __com_bea_alsb_console_common_taglibs_core_PageEnd_3_result = __com_bea_alsb_console_common_taglibs_core_PageEnd_3.doStartTag();
        if (__com_bea_alsb_console_common_taglibs_core_PageEnd_3.doEndTag() == Tag.SKIP_PAGE)
        {
          __activeTag = null;
          releaseTags(pageContext, __com_bea_alsb_console_common_taglibs_core_PageEnd_3);
          // On true the caller returns before writing the final newline.
          return true;
        } else {
          __activeTag = __com_bea_alsb_console_common_taglibs_core_PageEnd_3.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __com_bea_alsb_console_common_taglibs_core_PageEnd_3);
__com_bea_alsb_console_common_taglibs_core_PageEnd_3.release();


        // The caller writes block1 and the request ends normally.
        return false;
    }

}
