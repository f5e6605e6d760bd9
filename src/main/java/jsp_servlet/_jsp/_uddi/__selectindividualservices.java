/*
 * Renders the UDDI import step where the user picks individual business services, as a portal page
 * built from nested console tags. _jspService reads the candidate services from the session
 * attribute "individualServices" and builds Back, Next and Cancel URLs and onclick scripts from
 * the portlet's page URL. It then drives PageStart, TaskLayout, a form, a form table, a service
 * table and three buttons through the standard tag lifecycle, writing fixed text from the block
 * constants between them. After the form table it writes three hidden fields and a status-message
 * script, then finishes with writePageEnd. activeTag tracks the innermost open tag, so that on
 * SKIP_PAGE or an exception _releaseTags releases that tag and its ancestors.
 */
package jsp_servlet._jsp._uddi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.taglibs.uddi.UDDITableTag;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.forms.UDDIBusinessService;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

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

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Implements StaleIndicator through _isStale so the servlet context can report whether the page's
 * resources changed; all request handling happens in _jspService.
 */
public final class __selectindividualservices extends JspBase
  implements StaleIndicator
{

    /**
     * Releases a tag and then each of its ancestors, innermost first, when rendering stops early
     * on SKIP_PAGE or an exception. A null argument does nothing.
     */
    private static void _releaseTags(PageContext pagecontext, JspTag jsptag)
    {
        while(jsptag != null) 
        {
            // preDestroy runs for every tag in the chain, classic or simple, before the walk moves
            // up.
            DependencyInjectionHelper.preDestroy(pagecontext, jsptag);
            if(jsptag instanceof Tag)
            {
                Tag tag = (Tag)jsptag;
                // The parent is read before release() because release may reset the tag's state,
                // including its parent link.
                jsptag = tag.getParent();
                try
                {
                    // Exceptions from release are swallowed so that one failing tag does not stop
                    // its ancestors from being released.
                    tag.release();
                }
                catch(Exception ignored) { }
            } else
            {
                // Anything that is not a classic Tag is cast to SimpleTag and gets no release
                // call, since SimpleTag has no release method.
                jsptag = ((SimpleTag)jsptag).getParent();
            }
        }
    }

    public boolean _isStale()
    {
        // Relies on the servlet context implementing StaleChecker; otherwise the cast throws
        // ClassCastException.
        boolean flag = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return flag;
    }

    public static boolean _staticIsStale(StaleChecker stalechecker)
    {
        // Checks the page resource first and returns true as soon as it is reported stale; each
        // call passes the stored timestamp and the two stored strings for the checker to compare
        // against.
        if(stalechecker.isResourceStale("/jsp/uddi/SelectIndividualServices.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
            return true;
        // The included .inc fragment is checked second, so a change to it also marks this page
        // stale.
        if(stalechecker.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000L, "10.3.6.0", "PST8PDT"))
            return true;
        // False only when neither resource is reported stale.
        return false;
    }

    /**
     * Cleared only when _getBytes fails. It is declared before the block fields because static
     * initializers run in text order: a later declaration would set it back to true after the
     * blocks were encoded.
     */
    private static boolean encodedBytesOk = true;
    /**
     * intern() makes this a non-constant field, so it must be initialized before the byte blocks
     * below call _getBytes; getBytes would throw on a null charset name.
     */
    private static final String ORIGINAL_ENCODING = "UTF-8".intern();

    /**
     * Encodes one text block once, at class load. Every Java platform must support UTF-8, so the
     * catch branch is a guard.
     */
    private static byte[] _getBytes(String s)
    {
        try
        {
            return s.getBytes(ORIGINAL_ENCODING);
        }
        catch (UnsupportedEncodingException e) {
            // The flag is later passed to setInitCharacterEncoding, telling the writer whether the
            // byte blocks were encoded.
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each text block is kept twice, as a String and as its UTF-8 bytes, and every write call
     * receives both. The two members of a pair must hold the same text.
     */
    private static final String block0 = "\n\n";
    private static final byte[] block0Bytes = _getBytes("\n\n");
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = _getBytes("\n");
    private static final String block2 = "\n    ";
    private static final byte[] block2Bytes = _getBytes("\n    ");
    private static final String block3 = "\n        ";
    private static final byte[] block3Bytes = _getBytes("\n        ");
    private static final String block4 = "\n            ";
    private static final byte[] block4Bytes = _getBytes("\n            ");
    private static final String block5 = "\n                ";
    private static final byte[] block5Bytes = _getBytes("\n                ");
    private static final String block6 = "\n\n            ";
    private static final byte[] block6Bytes = _getBytes("\n\n            ");
    private static final String block7 = "\n             ";
    private static final byte[] block7Bytes = _getBytes("\n             ");
    /**
     * Blocks 8 to 12 frame the three hidden inputs written after the form table; the field names
     * are printed between them at run time.
     */
    private static final String block8 = "\n\n        <input type=\"hidden\" name=\"";
    private static final byte[] block8Bytes = _getBytes("\n\n        <input type=\"hidden\" name=\"");
    private static final String block9 = "\" id=\"";
    private static final byte[] block9Bytes = _getBytes("\" id=\"");
    private static final String block10 = "\" />\n        <input type=\"hidden\" name=\"";
    private static final byte[] block10Bytes = _getBytes("\" />\n        <input type=\"hidden\" name=\"");
    private static final String block11 = "\" value=\"\"/>\n        <input type=\"hidden\" name=\"";
    private static final byte[] block11Bytes = _getBytes("\" value=\"\"/>\n        <input type=\"hidden\" name=\"");
    private static final String block12 = "\" value=\"\"/>\n\n        ";
    private static final byte[] block12Bytes = _getBytes("\" value=\"\"/>\n\n        ");
    /**
     * Blocks 13 to 18 frame a script that collects status strings into additionalMessages and
     * calls appendStatusMessage only when the array is non-empty.
     */
    private static final String block13 = "<script type=\"text/javascript\">\n    var divId = '";
    private static final byte[] block13Bytes = _getBytes("<script type=\"text/javascript\">\n    var divId = '");
    private static final String block14 = "';\n    var tableId = '";
    private static final byte[] block14Bytes = _getBytes("';\n    var tableId = '");
    private static final String block15 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
    private static final byte[] block15Bytes = _getBytes("';\n    var additionalMessages = new Array();\n    var index = 0;\n    ");
    private static final String block16 = "\n                additionalMessages[index++] = '";
    private static final byte[] block16Bytes = _getBytes("\n                additionalMessages[index++] = '");
    private static final String block17 = "';\n    ";
    private static final byte[] block17Bytes = _getBytes("';\n    ");
    private static final String block18 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
    private static final byte[] block18Bytes = _getBytes("\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n");
    private static final String block19 = "\n\n    ";
    private static final byte[] block19Bytes = _getBytes("\n\n    ");
    private static JspFunctionMapper _functionMapper = JspFunctionMapper.getInstance();

    /**
     * Renders one request. out and writer are rebound whenever a tag buffers its body and restored
     * in the matching finally block, so text always goes to the innermost open buffer.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // The page context names "/jsp/main/ErrorPage.jsp" as the error page, joins the session,
        // and uses an 8192-byte buffer with autoflush; handlePageException in the catch block
        // forwards there.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The UTF-8 content type is set before any output, matching the encoding of the byte
        // blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        Object out = pageContext.getOut();
        ByteWriter writer = (ByteWriter)out;
        writer.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);
        // Kept so that the catch block can pop every pushed body back to the page's own writer.
        Object _initialOut = out;
        // Creates a session if none exists, because the service list and the wait message are kept
        // there.
        HttpSession session = request.getSession(true);
        try
        {
            {
                writer.write(block0Bytes, block0);

writer.write(block1Bytes, block1);

                writer.write(block0Bytes, block0);

writer.write(block1Bytes, block1);

writer.write(block1Bytes, block1);

writer.write(block1Bytes, block1);

writer.write(block1Bytes, block1);

writer.write(block0Bytes, block0);



// Button labels below are looked up with the request locale.
Locale locale = request.getLocale();
PortletPresentationContext context = PortletPresentationContext.getPortletPresentationContext(request);
// Action overrides are appended directly to this base. For example, if createPageURL returns "P"
// and the instance label is "L", nextClick becomes
// "P&L_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/updateIndividualServices".
String baseActionUrl = ActionUrl.createPageURL(request, response) 
+ "&" + context.getInstanceLabel();

// Unchecked cast of the session attribute; it is null when the attribute is absent and is passed
// unchanged to UDDITableTag.
Collection<UDDIBusinessService> individualServices =
		(Collection<UDDIBusinessService>)session.getAttribute(
				                     "individualServices");
				   
// nextAction becomes the form's own action. The Next button's script instead sets currentPage to
// "indServicesPage", calls openPopup('true') and submits the same form to selectImportLocation.
String nextClick = 	baseActionUrl +
                    "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/updateIndividualServices";
CommandId nextAction = new CommandId(nextClick, null, true, AuthorizationConstants.UDDI_IMPORT);
String nextOnclick = 
"JavaScript:setFormParam('selectIndividualServicesForm','currentPage','indServicesPage');" +
                "openPopup('true');" +
                "setActionAndSubmitForm('selectIndividualServicesForm','" +
                baseActionUrl + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/selectImportLocation" +
                "');";

// Back uses updateSearchBusinessServicesResult both as its command and as its script target; the
// script first sets backButton to "back".
String prevClick = 	baseActionUrl +
                   "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/updateSearchBusinessServicesResult";
CommandId prevAction = new CommandId(prevClick, null, true, AuthorizationConstants.UDDI_IMPORT);
String prevOnclick = 
"JavaScript:setFormParam('selectIndividualServicesForm','backButton','back');" +
                "setActionAndSubmitForm('selectIndividualServicesForm','" +
                baseActionUrl + 
                "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/updateSearchBusinessServicesResult" +
                "');";

// Cancel navigates with setLocation and does not submit the form. The cancelClicked parameter name
// goes through rewriteName, like the hidden field names.
String cancelClick = 
					baseActionUrl +
					"_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/getRegistries_import&" +
					Utils.rewriteName(pageContext, "cancelClicked") + "=" + "true";
    // Built with the three-argument CommandId constructor, unlike the Back and Next commands, and
    // bound to the Cancel button.
    CommandId primeAction = new CommandId(cancelClick, null, AuthorizationConstants.UDDI_IMPORT);
String cancelOnclick = 
"JavaScript:setLocation('" +
                cancelClick +
                "');";

// The validation result is read from request attribute "vrslt" and handed to FormTable; it is null
// when the attribute is absent.
ValidationResult result = 
(ValidationResult) request.getAttribute("vrslt");

// The localized import wait message is stored in the session; this page does not read it back.
session.setAttribute("custom_wait_message", UDDIText.WAIT_MESSAGE_IMPORT.get(request));

 // Holds HTML fragments from makeStatusMessageHtml. Exactly one informational message is added
 // below, so the script always receives one entry.
 ArrayList<String> statusList = new ArrayList<String>(); 
 
StatusMessage message = null;
String htmlString = null;

 // create the status messages
message = new StatusMessage(StatusMessage.StatusCode.Normal, 
                            UDDIText.UDDI_IMPORT_STEP_TWO_A_INFO.get(request));
htmlString = Utils.makeStatusMessageHtml( request, message );
statusList.add(htmlString);


                writer.write(block0Bytes, block0);
 // PageStart sets the browser title and page id. Only doStartTag and doEndTag are called, and a
 // SKIP_PAGE result from doEndTag releases the tag and ends rendering.
 PageStart __jsptag2 = null;
int __result2 = Tag.SKIP_BODY;
if (__jsptag2 == null) {
    __jsptag2 = new PageStart();
    DependencyInjectionHelper.inject(pageContext, __jsptag2);
}
__jsptag2.setPageContext(pageContext);
__jsptag2.setParent(null);
__jsptag2.setBrowserTitle(UDDIText.UDDI_IMPORT_SELECT_INDIVIDUAL_SERVICE_TITLE);
__jsptag2.setJspId("UDDIImport_SelectIndividualServices");
activeTag = __jsptag2;
__result2 = __jsptag2.doStartTag();
    if (__jsptag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    activeTag = null;
    _releaseTags(pageContext, __jsptag2);
    return;
}
// On a normal end, activeTag moves to the parent (null here) before release, so a later failure
// does not release this tag again.
if (true) {
    activeTag = __jsptag2.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag2);
__jsptag2.release();

}
writer.write(block0Bytes, block0);
 
// TaskLayout wraps the rest of the page; its body is rendered only when doStartTag returns
// something other than SKIP_BODY.
TaskLayout __jsptag3 = null;		  
int __result3 = Tag.SKIP_BODY;
  if (__jsptag3 == null) {
    __jsptag3 = new TaskLayout();
    DependencyInjectionHelper.inject(pageContext, __jsptag3);
}
__jsptag3.setPageContext(pageContext);
__jsptag3.setParent(null);
__jsptag3.setIcon(Icon.ICON_UDDI_16);
__jsptag3.setTitle(UDDIText.UDDI_IMPORT_SELECT_INDIVIDUAL_SERVICE_TITLE);
__jsptag3.setDescription(UDDIText.UDDI_IMPORT_TITLE_HELP);
activeTag = __jsptag3;
__result3 = __jsptag3.doStartTag();
    if (__result3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
        try
        {
            // For EVAL_BODY_BUFFERED a new BodyContent is pushed and handed to the tag; the
            // finally block below pops it again.
            if (__result3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
                out = pageContext.pushBody();
                writer = (ByteWriter)out;
                __jsptag3.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                __jsptag3.doInitBody();
            }
            // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN.
            do
            {
                writer.write(block2Bytes, block2);
 SimpleFormTag __jsptag4 = null;
int __result4 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
if (__jsptag4 == null) {
    __jsptag4 = new SimpleFormTag();
    DependencyInjectionHelper.inject(pageContext, __jsptag4);
}
__jsptag4.setPageContext(pageContext);
__jsptag4.setParent(__jsptag3);
__jsptag4.setAction(nextAction);
// The form name must match the name used in the onclick scripts and in UDDITableTag's formName.
__jsptag4.setName((String)JspRuntimeUtils.convertType("selectIndividualServicesForm", java.lang.String.class, "name"));
__jsptag4.setWidth((String)JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
activeTag = __jsptag4;
__result4 = __jsptag4.doStartTag();
    if (__result4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
        try
        {
            if (__result4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
                out = pageContext.pushBody();
                writer = (ByteWriter)out;
                __jsptag4.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                __jsptag4.doInitBody();
            }
            do
            {
                writer.write(block3Bytes, block3);
 FormTable __jsptag5 = null;
int __result5 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
if (__jsptag5 == null) {
    __jsptag5 = new FormTable();
    DependencyInjectionHelper.inject(pageContext, __jsptag5);
}
__jsptag5.setPageContext(pageContext);
__jsptag5.setParent(__jsptag4);
// FormTable receives the validation result read from "vrslt".
__jsptag5.setValidator(result);
__jsptag5.setStyle((String)JspRuntimeUtils.convertType("dummy-class", java.lang.String.class, "style"));
activeTag = __jsptag5;
__result5 = __jsptag5.doStartTag();
    if (__result5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
        try
        {
            if (__result5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
                out = pageContext.pushBody();
                writer = (ByteWriter)out;
                __jsptag5.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                __jsptag5.doInitBody();
            }
            do
            {
                writer.write(block4Bytes, block4);
 Element __jsptag6 = null;
int __result6 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
if (__jsptag6 == null) {
    __jsptag6 = new Element();
    DependencyInjectionHelper.inject(pageContext, __jsptag6);
}
__jsptag6.setPageContext(pageContext);
__jsptag6.setParent(__jsptag5);
// A "newrowcell" element holds the table of services.
__jsptag6.setType((String)JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
activeTag = __jsptag6;
__result6 = __jsptag6.doStartTag();
    if (__result6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
        try
        {
            if (__result6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
                out = pageContext.pushBody();
                writer = (ByteWriter)out;
                __jsptag6.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                __jsptag6.doInitBody();
            }
            do
            {
                writer.write(block5Bytes, block5);
 UDDITableTag __jsptag7 = null;
int __result7 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
if (__jsptag7 == null) {
    __jsptag7 = new UDDITableTag();
    DependencyInjectionHelper.inject(pageContext, __jsptag7);
}
__jsptag7.setPageContext(pageContext);
__jsptag7.setParent(__jsptag6);
// The session's service collection is displayed by this tag, tied to the same form name, with
// action "Inquiry".
__jsptag7.setDisplayitems(individualServices);
__jsptag7.setFormName((String)JspRuntimeUtils.convertType("selectIndividualServicesForm", java.lang.String.class, "formname"));
__jsptag7.setAction("Inquiry");
activeTag = __jsptag7;
__result7 = __jsptag7.doStartTag();
    // Like PageStart, this tag has no body; SKIP_PAGE releases it together with its open
    // ancestors.
    if (__jsptag7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    activeTag = null;
    _releaseTags(pageContext, __jsptag7);
    return;
}
if (true) {
    activeTag = __jsptag7.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag7);
__jsptag7.release();

}
writer.write(block4Bytes, block4);

            }
            while(__jsptag6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        finally
        {
            // The pop happens only when the matching start pushed a body, keeping the push and pop
            // calls paired even if the body throws.
            if (__result6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
                out = pageContext.popBody();
                writer = (ByteWriter)out;
            }
        }
    }
    // Ends the row cell; on SKIP_PAGE its open ancestors are released through _releaseTags.
    if (__jsptag6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    activeTag = null;
    _releaseTags(pageContext, __jsptag6);
    return;
}
if (true) {
    activeTag = __jsptag6.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag6);
__jsptag6.release();

}
writer.write(block6Bytes, block6);
 // The second row holds the button bar: a "newrowcell" element of height 29 with class
 // "buttons_no_top_border".
 Element __jsptag8 = null;
int __result8 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
if (__jsptag8 == null) {
    __jsptag8 = new Element();
    DependencyInjectionHelper.inject(pageContext, __jsptag8);
}
__jsptag8.setPageContext(pageContext);
__jsptag8.setParent(__jsptag5);
__jsptag8.setType((String)JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
__jsptag8.setHeight((String)JspRuntimeUtils.convertType("29", java.lang.String.class, "height"));
__jsptag8.setClass((String)JspRuntimeUtils.convertType("buttons_no_top_border", java.lang.String.class, "class"));
activeTag = __jsptag8;
__result8 = __jsptag8.doStartTag();
    if (__result8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
        try
        {
            if (__result8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
                out = pageContext.pushBody();
                writer = (ByteWriter)out;
                __jsptag8.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                __jsptag8.doInitBody();
            }
            do
            {
                writer.write(block5Bytes, block5);
 // The Back button carries the prevOnclick script and the prevAction command.
 Element __jsptag9 = null;
int __result9 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
if (__jsptag9 == null) {
    __jsptag9 = new Element();
    DependencyInjectionHelper.inject(pageContext, __jsptag9);
}
__jsptag9.setPageContext(pageContext);
__jsptag9.setParent(__jsptag8);
__jsptag9.setType((String)JspRuntimeUtils.convertType("buttonControlOnly", java.lang.String.class, "type"));
__jsptag9.setName("back");
// The label is the localized previous-prefix followed by the localized Back text.
__jsptag9.setValue(Text.PREV_PREFIX.get(locale) +
                                       Text.BACK.get(locale));
__jsptag9.setOnClick(prevOnclick);
__jsptag9.setCommandId(prevAction);
activeTag = __jsptag9;
__result9 = __jsptag9.doStartTag();
    if (__jsptag9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    activeTag = null;
    _releaseTags(pageContext, __jsptag9);
    return;
}
if (true) {
    activeTag = __jsptag9.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag9);
__jsptag9.release();

}
writer.write(block5Bytes, block5);
 // The Next button's command is nextAction, the same command set as the form's action.
 Element __jsptag10 = null;
int __result10 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
if (__jsptag10 == null) {
    __jsptag10 = new Element();
    DependencyInjectionHelper.inject(pageContext, __jsptag10);
}
__jsptag10.setPageContext(pageContext);
__jsptag10.setParent(__jsptag8);
__jsptag10.setType((String)JspRuntimeUtils.convertType("buttonControlOnly", java.lang.String.class, "type"));
__jsptag10.setName("next");
// The label is the localized Next text followed by its localized suffix.
__jsptag10.setValue(Text.NEXT.get(locale) +
                                       Text.NEXT_SUFFIX.get(locale));
__jsptag10.setOnClick(nextOnclick);
__jsptag10.setCommandId(nextAction);
activeTag = __jsptag10;
__result10 = __jsptag10.doStartTag();
    if (__jsptag10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    activeTag = null;
    _releaseTags(pageContext, __jsptag10);
    return;
}
if (true) {
    activeTag = __jsptag10.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag10);
__jsptag10.release();

}
writer.write(block5Bytes, block5);
 // The Cancel button uses the setLocation script and primeAction.
 Element __jsptag11 = null;
int __result11 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
if (__jsptag11 == null) {
    __jsptag11 = new Element();
    DependencyInjectionHelper.inject(pageContext, __jsptag11);
}
__jsptag11.setPageContext(pageContext);
__jsptag11.setParent(__jsptag8);
__jsptag11.setType((String)JspRuntimeUtils.convertType("buttonControlOnly", java.lang.String.class, "type"));
__jsptag11.setName("cancel");
__jsptag11.setValue(Text.CANCEL.get(locale));
__jsptag11.setOnClick(cancelOnclick);
__jsptag11.setCommandId(primeAction);
activeTag = __jsptag11;
__result11 = __jsptag11.doStartTag();
    if (__jsptag11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    activeTag = null;
    _releaseTags(pageContext, __jsptag11);
    return;
}
if (true) {
    activeTag = __jsptag11.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag11);
__jsptag11.release();

}
writer.write(block7Bytes, block7);

            }
            while(__jsptag8.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        finally
        {
            if (__result8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
                out = pageContext.popBody();
                writer = (ByteWriter)out;
            }
        }
    }
    // Ends the button row and returns control to the form table's body.
    if (__jsptag8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    activeTag = null;
    _releaseTags(pageContext, __jsptag8);
    return;
}
if (true) {
    activeTag = __jsptag8.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag8);
__jsptag8.release();

}
writer.write(block3Bytes, block3);

            }
            while(__jsptag5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        finally
        {
            if (__result5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
                out = pageContext.popBody();
                writer = (ByteWriter)out;
            }
        }
    }
    // Ends the form table; the hidden fields and the script below are still inside the form's
    // body.
    if (__jsptag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    activeTag = null;
    _releaseTags(pageContext, __jsptag5);
    return;
}
if (true) {
    activeTag = __jsptag5.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag5);
__jsptag5.release();

}
// Each hidden input gets a rewritten name and a raw id; for serviceKey, name is
// rewriteName(pageContext, "serviceKey") and id is "serviceKey".
writer.write(block8Bytes, block8);
((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "serviceKey")));
writer.write(block9Bytes, block9);
((JspWriter)out).print(String.valueOf("serviceKey"));
writer.write(block10Bytes, block10);
((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "currentPage")));
writer.write(block9Bytes, block9);
((JspWriter)out).print(String.valueOf("currentPage"));
// currentPage and backButton start with empty values and are filled by the Next and Back scripts;
// serviceKey is written with no value attribute.
writer.write(block11Bytes, block11);
((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "backButton")));
writer.write(block9Bytes, block9);
((JspWriter)out).print(String.valueOf("backButton"));
writer.write(block12Bytes, block12);
// The script's divId and tableId are the fixed ids "status_message_div" and
// "status_messages_table".
writer.write(block13Bytes, block13);
((JspWriter)out).print(String.valueOf("status_message_div"));
writer.write(block14Bytes, block14);
((JspWriter)out).print(String.valueOf("status_messages_table"));
writer.write(block15Bytes, block15);
// Each status string is printed inside single quotes as one array entry, in list order. With the
// single message added above, the array length is 1, so appendStatusMessage runs.
if (statusList.size() > 0) {
                    for (String statusMessage : statusList)
                    {

                writer.write(block16Bytes, block16);
((JspWriter)out).print(String.valueOf(statusMessage));
writer.write(block17Bytes, block17);

                }
                }
writer.write(block18Bytes, block18);
writer.write(block19Bytes, block19);

            }
            while(__jsptag4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        finally
        {
            if (__result4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
                out = pageContext.popBody();
                writer = (ByteWriter)out;
            }
        }
    }
    // Ends the form; SKIP_PAGE from the form releases it and TaskLayout.
    if (__jsptag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    activeTag = null;
    _releaseTags(pageContext, __jsptag4);
    return;
}
if (true) {
    activeTag = __jsptag4.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag4);
__jsptag4.release();

}
writer.write(block1Bytes, block1);

            }
            while(__jsptag3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        finally
        {
            if (__result3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
                out = pageContext.popBody();
                writer = (ByteWriter)out;
            }
        }
    }
    // Ends TaskLayout, the last open tag, so activeTag returns to null after release.
    if (__jsptag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    activeTag = null;
    _releaseTags(pageContext, __jsptag3);
    return;
}
if (true) {
    activeTag = __jsptag3.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag3);
__jsptag3.release();

}
writer.write(block0Bytes, block0);
// PageEnd is rendered outside every other tag, after all of them have been released.
if(!writePageEnd(request, response, pageContext, activeTag, null))return;

            }
        }
        catch(Throwable throwable)
        {
            // A SkipPageException ends the page quietly. Any other throwable first pops each
            // pushed body until out is the initial writer again, then releases activeTag and its
            // ancestors, then goes to the page context's handler.
            if(!(throwable instanceof SkipPageException))
            {
                for(; out != null && out != _initialOut; out = pageContext.popBody());
                _releaseTags(pageContext, activeTag);
                pageContext.handlePageException(throwable);
            }
        }
    }

    /**
     * Runs PageEnd as a top-level tag with no body. It returns true only when doEndTag returns
     * SKIP_PAGE, after releasing the tag. Otherwise it releases the tag normally and returns
     * false.
     */
    private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag cutPoint)
        throws Throwable
    {
        JspTag thisTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter writer = (ByteWriter)out;
          PageEnd __jsptag13 = null;
int __result13 = Tag.SKIP_BODY;
if (__jsptag13 == null) {
    __jsptag13 = new PageEnd();
    DependencyInjectionHelper.inject(pageContext, __jsptag13);
}
__jsptag13.setPageContext(pageContext);
__jsptag13.setParent(null);
// thisTag tracks the open tag only within this method; the caller's activeTag is not changed.
thisTag = __jsptag13;
__result13 = __jsptag13.doStartTag();
    if (__jsptag13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    thisTag = null;
    _releaseTags(pageContext, __jsptag13);
    return true;
}
if (true) {
    thisTag = __jsptag13.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag13);
__jsptag13.release();

}
// False is the normal-completion result.
return false;

        }

}
