/*
 * Renders the smart-search page that lists SLA alert rules. The page has a search form, whose
 * client script lets the user pick a service, followed by a second form holding a paged, sortable
 * table of matching rules with Update and Reset buttons. _jspService writes fixed HTML and script
 * fragments from static byte arrays, splices in form names, URLs and rewritten field names between
 * them, and drives each custom tag through its start, body and end calls in document order. The
 * session attribute "smartSearchFilter" feeds both the search form and the rule query. __activeTag
 * tracks the innermost open tag so a failure can release it and its ancestors before the error
 * page takes over.
 */
package jsp_servlet._jsp._smartsearch;

import com.bea.alsb.console.alertrules.AlertRuleUIHelper;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.smartsearch.Actions;
import com.bea.alsb.console.smartsearch.SmartSearchFilter;
import com.bea.alsb.console.smartsearch.SmartSearchHelper;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.smartsearch.SmartSearchUIHelper;
import com.bea.alsb.console.smartsearch.forms.SmartSearchSummaryForm;
import com.bea.alsb.console.taglibs.smartsearch.SmartSearchTag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Page servlet for the SLA alert search view. All request work happens in _jspService. As a
 * StaleIndicator, it also answers the container's question of whether the page resources changed,
 * through _isStale.
 */
public final class __viewslaalerts
    extends JspBase
    implements StaleIndicator
{
    /**
     * Walks from t up through its ancestors, calling DependencyInjectionHelper.preDestroy on each
     * one, and release as well on classic Tag instances. The SKIP_PAGE exits and the exception
     * handler use it so every tag still open above the exit point is cleaned up. A null t returns
     * at once. A SimpleTag gets only preDestroy and a step to its parent, because that interface
     * has no release method.
     */
    private static void _releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);

            if (t instanceof Tag) {
                Tag tagToRelease = (Tag)t;
                // The parent is read before release runs. The walk therefore still reaches the
                // ancestor even if release resets this tag's state, including its parent link.
                t = ((Tag)t).getParent();

                // A failure in one tag's release is swallowed so the loop still moves on and
                // cleans up the remaining ancestors.
                try {
                    tagToRelease.release();
                }
                catch (Exception e) {
                    // ignore failures while releasing
                }
            } else {
                t = ((SimpleTag)t).getParent();
            }
        }
    }

    /**
     * Casts the servlet context to StaleChecker, so this only works in a container whose context
     * implements that interface. The answer itself comes from _staticIsStale.
     */
    public boolean _isStale() {
        final StaleChecker sci = (StaleChecker)
            getServletConfig().getServletContext();
        final boolean stale = _staticIsStale(sci);
        return stale;
    }

    /**
     * Asks the checker about each of the three page resources in turn, passing the same timestamp
     * and server arguments each time. It returns true at the first resource reported stale and
     * false only when none is. If only ResourceChangeWarning.inc changed, the first two checks
     * return false and the third returns true.
     */
    public static boolean _staticIsStale(final StaleChecker sci) {
        if (sci.isResourceStale(
            "/jsp/smartsearch/ViewSLAAlerts.jsp",
            1354205244000l,
            "10.3.6.0", "PST8PDT")) return true;
        if (sci.isResourceStale(
            "/jsp/smartsearch/SmartSearch.inc",
            1354205244000l,
            "10.3.6.0", "PST8PDT")) return true;
        if (sci.isResourceStale(
            "/jsp/smartsearch/ResourceChangeWarning.inc",
            1354205244000l,
            "10.3.6.0", "PST8PDT")) return true;
        return false;
    }


    /**
     * Starts true and turns false only when getBytes meets an unsupported encoding. _jspService
     * passes it, with the encoding name, to setInitCharacterEncoding.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Keep this field and encodedBytesOk declared above the block arrays. Static initializers run
     * in textual order, and each block array calls getBytes during that pass. Declared below them,
     * this field would still be null when the arrays are built, and a later encodedBytesOk
     * initializer would reset a false flag back to true.
     */
    private final static String originalEncoding = "UTF-8".intern();

    /**
     * Encodes text with originalEncoding. On UnsupportedEncodingException it records the failure
     * in encodedBytesOk and returns null, so a block array can be null while its String twin is
     * intact.
     */
    private static byte[] getBytes(String text) {
        try {
            return text.getBytes(originalEncoding);
        }
        catch (UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each blockN string is a literal fragment of the page's HTML or script, and blockNBytes holds
     * the same text already encoded. _jspService writes each pair with ByteWriter.write and prints
     * dynamic values between fragments. A fragment often stops in the middle of an expression, for
     * example right after an opening quote, and the value printed next completes it.
     */
    private final static String block0 = "\n\n";
    private final static byte block0Bytes[] =
        getBytes(block0);
    private final static String block1 = "\n";
    private final static byte block1Bytes[] =
        getBytes(block1);
    /**
     * Opens the updateAlertHeaderCheckBoxes script, which block3, block4 and the two values
     * printed between them complete. The script finds the update form and takes the first element
     * with the rewritten alert-rule name. When both that element and the "selallcb" header box
     * exist, it sets the header box's defaultChecked from the result of updateAllCheckBox.
     */
    private final static String block2 = "\n\n<script language=\"javascript\">\n\n    function updateAlertHeaderCheckBoxes() {\n        var f = document.forms['";
    private final static byte block2Bytes[] =
        getBytes(block2);
    private final static String block3 = "']\n        //alert state\n        var alertStateCB = document.getElementsByName('";
    private final static byte block3Bytes[] =
        getBytes(block3);
    private final static String block4 = "')[0];\n        var alertStateHeaderCB = f.elements['selallcb'];\n        if(alertStateCB != null && alertStateHeaderCB != null){\n            var checkedFlag = updateAllCheckBox(alertStateCB, f, 'selallcb');\n            alertStateHeaderCB.defaultChecked = checkedFlag;\n        }\n    }\n</script>\n\n";
    private final static byte block4Bytes[] =
        getBytes(block4);
    private final static String block5 = "\n    <!-- Header details -->\n\n    <!-- Search Table -->\n    ";
    private final static byte block5Bytes[] =
        getBytes(block5);
    private final static String block6 = "\n\n\n";
    private final static byte block6Bytes[] =
        getBytes(block6);
    /**
     * Blocks 7 through 33 make up the search-form script. Each one stops where _jspService prints
     * a URL, a form name, a service-type token or a rewritten field name, so these fragments and
     * the prints between them must stay in step. Inserting or dropping one print shifts every
     * later value into the wrong place in the script.
     */
    private final static String block7 = "\n\n<script language=\"JavaScript\" src=\"/sbconsole/javascript/testfwk.js\"></script>\n<script language=\"javascript\">\n\n    function changeSearchType(field) {\n        var url = '";
    private final static byte block7Bytes[] =
        getBytes(block7);
    private final static String block8 = "';\n        url = addUrlParameter(url, '";
    private final static byte block8Bytes[] =
        getBytes(block8);
    private final static String block9 = "',\n                                    field.value);\n\n        var f = document.forms[\"";
    private final static byte block9Bytes[] =
        getBytes(block9);
    private final static String block10 = "\"];\n\n        FireUrlHrefEvent(url);\n    }\n\n    // This function is used to select the service from service browser\n    function selectService(id, selectedService) {\n        var url = '";
    private final static byte block10Bytes[] =
        getBytes(block10);
    private final static String block11 = "',\n                                    selectedService);\n\n        var f = document.forms[\"";
    private final static byte block11Bytes[] =
        getBytes(block11);
    private final static String block12 = "\"];\n        var typeNode = f.elements[\"";
    private final static byte block12Bytes[] =
        getBytes(block12);
    private final static String block13 = "\"];\n\n        if (typeNode.value == \"";
    private final static byte block13Bytes[] =
        getBytes(block13);
    private final static String block14 = "\") {\n            url = addUrlParameter(url, '";
    private final static byte block14Bytes[] =
        getBytes(block14);
    private final static String block15 = "',\n                                        \"true\");\n        } else if (typeNode.value == \"";
    private final static byte block15Bytes[] =
        getBytes(block15);
    private final static String block16 = "',\n                                        \"false\");\n        }\n\n        onOpenBrowser('";
    private final static byte block16Bytes[] =
        getBytes(block16);
    private final static String block17 = "', id,  url);\n    }\n\n    function onSelectService(id, svcname)\n    {\n        var f = document.forms[\"";
    private final static byte block17Bytes[] =
        getBytes(block17);
    /**
     * The onSelectService script splits the chosen service on "::". A first part of
     * "BusinessService" or "ProxyService" picks the matching type option. The second part goes
     * into the service field, and every slash-separated segment but the last becomes the path. For
     * "ProxyService::default/a/Svc" the path loop runs for i = 0 and 1, giving "default/a". A name
     * without "::" writes empty strings to both fields.
     */
    private final static String block18 = "\"];\n        if (svcname) {\n            // update edit field\n            var node = f.elements[id];\n            var prefix = \"";
    private final static byte block18Bytes[] =
        getBytes(block18);
    private final static String block19 = "\";\n\n            var pathNode = f.elements[\"";
    private final static byte block19Bytes[] =
        getBytes(block19);
    private final static String block20 = "\"];\n            //pathNode.readOnly = \"true\";\n\n            //take out type\n            var myarray = svcname.split(\"";
    private final static byte block20Bytes[] =
        getBytes(block20);
    private final static String block21 = "\");\n            var serviceFullName = \"\", mypath = \"\", mytype = \"\";\n            if (myarray.length > 1) {\n                //find type\n                if (myarray[0] == \"";
    private final static byte block21Bytes[] =
        getBytes(block21);
    private final static String block22 = "\") {\n                    mytype = \"";
    private final static byte block22Bytes[] =
        getBytes(block22);
    private final static String block23 = "\";\n                } else if (myarray[0] == \"";
    private final static byte block23Bytes[] =
        getBytes(block23);
    private final static String block24 = "\"){\n                    mytype = \"";
    private final static byte block24Bytes[] =
        getBytes(block24);
    private final static String block25 = "\";\n                }\n                var serviceFullName = myarray[1]; //full name\n                //serviceFullName starts with default name\n                var patharray = serviceFullName.split(\"/\");\n                for (var i=0; i<patharray.length-1; i++) {\n                    mypath = mypath + patharray[i];\n                    if (i < (patharray.length-2)) {\n                        mypath = mypath + \"/\";\n                    }\n                }\n            }\n            node.value = serviceFullName;\n            pathNode.value = mypath;\n\n            var typeNode = f.elements[\"";
    private final static byte block25Bytes[] =
        getBytes(block25);
    private final static String block26 = "\"];\n            if (typeNode != null) {\n                for(var i=0; i<typeNode.options.length; i++) {\n                    if (typeNode.options[i].value == mytype) {\n                        typeNode.options[i].selected = true;\n                    } else {\n                        typeNode.options[i].selected = false;\n                    }\n                }\n            }\n        }\n    }\n\n    function clearService()\n    {\n        var f = document.forms[\"";
    private final static byte block26Bytes[] =
        getBytes(block26);
    private final static String block27 = "\"];\n        var svcNode = f.elements[\"";
    private final static byte block27Bytes[] =
        getBytes(block27);
    private final static String block28 = "\"];\n        if (svcNode != null) {\n            svcNode.value = \"\";\n\n            var pathNode = f.elements[\"";
    private final static byte block28Bytes[] =
        getBytes(block28);
    private final static String block29 = "\"];\n            if (pathNode != null) {\n                pathNode.value = \"\";\n            }\n\n            var typeNode = f.elements[\"";
    private final static byte block29Bytes[] =
        getBytes(block29);
    private final static String block30 = "\"];\n            if (typeNode != null) {\n                for(var i=0; i<typeNode.options.length; i++) {\n                    if (typeNode.options[i].value == \"";
    private final static byte block30Bytes[] =
        getBytes(block30);
    private final static String block31 = "\") {\n                        typeNode.options[i].selected = true;\n                    } else {\n                        typeNode.options[i].selected = false;\n                    }\n                }\n            }\n        }\n    }\n\n    function checkParentService(msg)\n    {\n        var f = document.forms[\"";
    private final static byte block31Bytes[] =
        getBytes(block31);
    private final static String block32 = "\"];\n        if (svcNode != null && svcNode.value != null && svcNode.value.length>0) {\n            var result = confirm(msg);\n            if(result){\n                clearService();\n            } else {\n                //set focus on search button\n                var searchButton = f.elements[\"";
    private final static byte block32Bytes[] =
        getBytes(block32);
    private final static String block33 = "\"];\n                if (searchButton != null) {\n                    searchButton.focus();\n                }\n            }\n        }\n    }\n\n</script>\n\n\n    <!-- Search Table -->\n    ";
    private final static byte block33Bytes[] =
        getBytes(block33);
    /**
     * Blocks 34 to 37 define pageStartOnLoad. It installs an unload warning that uses the printed
     * message and names the update form as the form to watch. It also makes that form's submit
     * skip the warning, then calls localPageOnLoad when a function of that name exists.
     */
    private final static String block34 = "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
    private final static byte block34Bytes[] =
        getBytes(block34);
    private final static String block35 = "\"\n        unloadWarning.formname = \"";
    private final static byte block35Bytes[] =
        getBytes(block35);
    private final static String block36 = "\";\n        document.forms['";
    private final static byte block36Bytes[] =
        getBytes(block36);
    private final static String block37 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";
    private final static byte block37Bytes[] =
        getBytes(block37);
    private final static String block38 = "\n     <!--  table of services  -->\n    ";
    private final static byte block38Bytes[] =
        getBytes(block38);
    private final static String block39 = "\n\n    ";
    private final static byte block39Bytes[] =
        getBytes(block39);
    private final static String block40 = "\n        ";
    private final static byte block40Bytes[] =
        getBytes(block40);
    private final static String block41 = "\n\n                    ";
    private final static byte block41Bytes[] =
        getBytes(block41);
    private final static String block42 = "\n\n\n                    ";
    private final static byte block42Bytes[] =
        getBytes(block42);
    private final static String block43 = "\n    ";
    private final static byte block43Bytes[] =
        getBytes(block43);
    private final static String block44 = "\n            ";
    private final static byte block44Bytes[] =
        getBytes(block44);
    private final static String block45 = "\n\n            ";
    private final static byte block45Bytes[] =
        getBytes(block45);
    /**
     * Starts the trailing script, which is written after the update form has closed so its
     * elements already exist when the script runs. The script refreshes the header checkbox. When
     * the script global ARE_CHECK_BOX_COLUMNS_AVAILABLE is false, it disables the Update and Reset
     * buttons, found as document.forms[form name] plus block47 plus the rewritten button name.
     */
    private final static String block46 = "\n<script>\n    updateAlertHeaderCheckBoxes();\n    if(!ARE_CHECK_BOX_COLUMNS_AVAILABLE) {\n        var updButton = document.forms['";
    private final static byte block46Bytes[] =
        getBytes(block46);
    private final static String block47 = "'].";
    private final static byte block47Bytes[] =
        getBytes(block47);
    private final static String block48 = ";\n        if(updButton) updButton.disabled = true;\n        var resetButton = document.forms['";
    private final static byte block48Bytes[] =
        getBytes(block48);
    private final static String block49 = ";\n        if(resetButton) resetButton.disabled = true;\n    }\n</script>\n\n";
    private final static byte block49Bytes[] =
        getBytes(block49);

    private static JspFunctionMapper functionMapper = 
                JspFunctionMapper.getInstance();

    /**
     * Writes the page in document order: leading whitespace, PageStart, the checkbox script, the
     * search form with its script and SmartSearchTag, the unload-warning script, and the update
     * form with the results table and buttons. The trailing button script and PageEnd come last.
     * Any Throwable other than SkipPageException goes to the single catch at the end.
     */
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = this.getServletConfig();
        config.getServletContext();

        JspTag __activeTag = null;

        Object page = this;
        JspWriter out = null;
        Object page_save = page;
        // Passes this servlet, the request and response, "/jsp/main/ErrorPage.jsp" as the error
        // page that handlePageException uses, a required session, an 8192-byte buffer and
        // auto-flush on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

        // The charset declared here must match originalEncoding, because the static fragments go
        // out as bytes that getBytes encoded in UTF-8.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out  = pageContext.getOut();
        // The cast ties the page to a writer that accepts paired byte and String fragments.
        // byteWriter is re-cast every time out changes, so the two always refer to the same
        // writer.
        ByteWriter byteWriter = (ByteWriter)out;

        byteWriter.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
        // page_save now holds the page-level writer. The exception handler pops nested body
        // writers until it gets back to this one.
        page_save = out;

        // getSession(true) creates a session when none exists. The page both reads the search
        // filter from the session and stores the return location in it.
        HttpSession session = request.getSession(true);

        try {
            // Leading whitespace is written before any logic runs, one fragment per write.
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block0Bytes, block0);

    // The return location is cleared and this view's back tooltip stored on the session before any
    // tag runs.
    ReturnLocation.clear(session);
    
    Text backToolTip = Constants.TEXT_BACK_TO_VIEW_SMART_SEARCH;
    ReturnLocation.setBackToolTip(session, backToolTip);
    
    // formName names the search form. updateFormName holds the literal "updateFormName" and names
    // the results form, which the table, both buttons and several scripts on the page refer to by
    // that string.
    String formName  = "searchform";
    String updateFormName = "updateFormName";
    
    // Both forms post doAction, while the Update and Reset buttons carry updateCommandId as their
    // command. title is reused as the summary title of both forms.
    CommandId    doAction = Actions.DO_SMART_SEARCH;
    SmartSearchText title  = SmartSearchText.SMART_SEARCH_TITLE;
    
    CommandId updateCommandId = Actions.UPDATE_CONFIGURATION;
    // Resolves the Update button's title now. It is Text.UPDATE when UPDATE_CONFIGURATION is
    // enabled for this request, and otherwise the disabled-help text from the projects Constants
    // class. get(request) turns the chosen text into a String.
    String updateTitle = 
		(updateCommandId.isCommandEnabled(request) ? Text.UPDATE : com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED ).get(request);  

    // Null when the session holds no filter. A null filter, or one with no search type, skips the
    // results block. The search form still receives the filter through popugateSmartSearchForm
    // either way.
    SmartSearchFilter ssFilter = (SmartSearchFilter) session.getAttribute("smartSearchFilter");
           
    
    AlertRulesText tableTitle = AlertRulesText.TITLE_ALERTRULES;
            
    byteWriter.write(block0Bytes, block0);
    PageStart pageStart13 = null;
    int __eventCode = Tag.SKIP_BODY;
    // The tag is created fresh for each request and gets injected dependencies before its page
    // context, parent and attributes are set. Every tag below is set up the same way.
    if (pageStart13 == null) {
        pageStart13 = new PageStart();
        
        DependencyInjectionHelper.inject(pageContext, pageStart13);
    }    
    pageStart13.setPageContext(pageContext);
    pageStart13.setParent(null);
    pageStart13.setBrowserTitle(SmartSearchText.SMART_SEARCH_TITLE);
    pageStart13.setBrowserSubTitle(tableTitle);
    pageStart13.setJspId("SmartSearch_ViewSLAAlerts");
    // __activeTag is set before doStartTag, so an exception thrown from the tag's own start or end
    // call still lets the handler release it.
    __activeTag = pageStart13;
    __eventCode = pageStart13.doStartTag();

    // A SKIP_PAGE result from doEndTag ends the response here. The tag chain is released and the
    // method returns without writing the rest of the page or PageEnd. Every tag below repeats this
    // check.
    if (pageStart13.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, pageStart13);
        return;
    } 

    // On a normal end, the active tag moves back to the parent, which is null for this top-level
    // tag, and the tag is destroyed and released.
    __activeTag = pageStart13.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, pageStart13);

        pageStart13.release();
        byteWriter.write(block2Bytes, block2);
  

    // updateFormName and the rewritten "alertrulename" complete the script opened by block2. The
    // script names the update form even though it is written before that form.
    out.print(String.valueOf(updateFormName));
            byteWriter.write(block3Bytes, block3);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "alertrulename")));
            byteWriter.write(block4Bytes, block4);
    // include file: /jsp/smartsearch/SmartSearch.inc
        SummaryTableFormTag sumTabForm26 = null;
    int sumTabForm26Result = Tag.SKIP_BODY;
    if (sumTabForm26 == null) {
        sumTabForm26 = new SummaryTableFormTag();
        
        DependencyInjectionHelper.inject(pageContext, sumTabForm26);
    }    
    sumTabForm26.setPageContext(pageContext);
    sumTabForm26.setParent(null);
    sumTabForm26.setAction(doAction);
    sumTabForm26.setName(formName);
    sumTabForm26.setInitialFocus(Utils.rewriteName(pageContext,"srname"));
    sumTabForm26.setSummaryTitle(title);
    __activeTag = sumTabForm26;
    // A SKIP_BODY result leaves the search form empty. Otherwise the body is written, into a
    // pushed BodyContent when the tag asks for buffering, and repeated while doAfterBody returns
    // EVAL_BODY_AGAIN.
    sumTabForm26Result = sumTabForm26.doStartTag();
    if (sumTabForm26Result != Tag.SKIP_BODY) {
        try {
            if (sumTabForm26Result == BodyTag.EVAL_BODY_BUFFERED) {
              // pushBody returns a fresh BodyContent, and both out and byteWriter must follow it
              // so that everything in the body goes to the tag rather than straight to the
              // response.
              out = pageContext.pushBody();
              byteWriter = (ByteWriter)out; 
              sumTabForm26.setBodyContent((BodyContent)out);
              sumTabForm26.doInitBody();
            }
            do {
                byteWriter.write(block5Bytes, block5);
                byteWriter.write(block1Bytes, block1);
                byteWriter.write(block1Bytes, block1);
                byteWriter.write(block6Bytes, block6);
                // call the smartsearch summary view
        SmartSearchSummaryForm formValue27 = 
            SmartSearchUIHelper.popugateSmartSearchForm(ssFilter);
  
    
    // actionURL points back at VIEW_SMART_SEARCH; changeSearchType adds the search-type parameter
    // to it. browserURL opens the service browser page; selectService adds the selected resource
    // and the proxy flag to it.
    String actionURL = ActionUrl.getURL(pageContext, Actions.VIEW_SMART_SEARCH);
    String browserURL = ActionUrl.getBrowserPageURL(pageContext,  "ResourceConf_ServiceBrowser");
   
    
    // NOTE update of parent/service fields is done in javascript on client side
    
            byteWriter.write(block7Bytes, block7);
    // With the prints in place, changeSearchType reads: url = the action URL, then
    // addUrlParameter(url, 'SmartSearchPortletupdateSearchType', field.value), then
    // FireUrlHrefEvent(url) on the search form.
    out.print(String.valueOf(actionURL));
            byteWriter.write(block8Bytes, block8);
    out.print(String.valueOf("SmartSearchPortletupdateSearchType"));
            byteWriter.write(block9Bytes, block9);
    out.print(String.valueOf(formName));
            byteWriter.write(block10Bytes, block10);
    out.print(String.valueOf(browserURL));
            byteWriter.write(block8Bytes, block8);
    out.print(String.valueOf("ServiceBrowserPortletselectedResource"));
            byteWriter.write(block11Bytes, block11);
    out.print(String.valueOf(formName));
            byteWriter.write(block12Bytes, block12);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "slatSvcType")));
            byteWriter.write(block13Bytes, block13);
    // selectService compares the type select's value with "SERVICE_TYPE_PROXY" and adds
    // "ServiceBrowserPortletproxyService" as "true", or with "SERVICE_TYPE_BUSINESS" and adds it
    // as "false". Any other value adds nothing before onOpenBrowser gets the browser id.
    out.print(String.valueOf("SERVICE_TYPE_PROXY"));
            byteWriter.write(block14Bytes, block14);
    out.print(String.valueOf("ServiceBrowserPortletproxyService"));
            byteWriter.write(block15Bytes, block15);
    out.print(String.valueOf("SERVICE_TYPE_BUSINESS"));
            byteWriter.write(block14Bytes, block14);
    out.print(String.valueOf("ServiceBrowserPortletproxyService"));
            byteWriter.write(block16Bytes, block16);
    out.print(String.valueOf("ServiceBrowserPortletconsole.support.browser.id"));
            byteWriter.write(block17Bytes, block17);
    out.print(String.valueOf(formName));
            byteWriter.write(block18Bytes, block18);
    out.print(String.valueOf("BusinessService::"));
            byteWriter.write(block19Bytes, block19);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "srpath")));
            byteWriter.write(block20Bytes, block20);
    out.print(String.valueOf("::"));
            byteWriter.write(block21Bytes, block21);
    out.print(String.valueOf("BusinessService"));
            byteWriter.write(block22Bytes, block22);
    out.print(String.valueOf("SERVICE_TYPE_BUSINESS"));
            byteWriter.write(block23Bytes, block23);
    out.print(String.valueOf("ProxyService"));
            byteWriter.write(block24Bytes, block24);
    out.print(String.valueOf("SERVICE_TYPE_PROXY"));
            byteWriter.write(block25Bytes, block25);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "slatSvcType")));
            byteWriter.write(block26Bytes, block26);
    out.print(String.valueOf(formName));
            byteWriter.write(block27Bytes, block27);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "slaparentSvc")));
            byteWriter.write(block28Bytes, block28);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "srpath")));
            byteWriter.write(block29Bytes, block29);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "slatSvcType")));
            byteWriter.write(block30Bytes, block30);
    // clearService blanks the service and path fields and selects only the type option whose value
    // is "SERVICE_TYPE_ALL", deselecting the rest.
    out.print(String.valueOf("SERVICE_TYPE_ALL"));
            byteWriter.write(block31Bytes, block31);
    // checkParentService asks confirm(msg) only when the service field is non-empty. OK clears
    // through clearService, and Cancel moves focus to the button with the rewritten name "search".
    // An empty or missing field does nothing.
    out.print(String.valueOf(formName));
            byteWriter.write(block27Bytes, block27);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "slaparentSvc")));
            byteWriter.write(block32Bytes, block32);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "search")));
            byteWriter.write(block33Bytes, block33);
    SmartSearchTag smartSearchTag43 = null;
    __eventCode = Tag.SKIP_BODY;
    if (smartSearchTag43 == null) {
        smartSearchTag43 = new SmartSearchTag();
        
        DependencyInjectionHelper.inject(pageContext, smartSearchTag43);
    }    
    smartSearchTag43.setPageContext(pageContext);
    // SmartSearchTag is parented to the search form and given the form bean built from the session
    // filter, so it renders inside that form's body.
    smartSearchTag43.setParent(sumTabForm26);
    smartSearchTag43.setSmartSearchSummaryForm(formValue27);
    __activeTag = smartSearchTag43;
    __eventCode = smartSearchTag43.doStartTag();

    if (smartSearchTag43.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, smartSearchTag43);
        return;
    } 

    __activeTag = smartSearchTag43.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, smartSearchTag43);

        smartSearchTag43.release();
        byteWriter.write(block1Bytes, block1);
    // end of include SmartSearch.inc

        byteWriter.write(block1Bytes, block1);
                 } while (sumTabForm26.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        } finally {
           // Popping only when a body was pushed restores out and byteWriter to the enclosing
           // writer even if the body throws. Without it, the rest of the page would go into the
           // form's body content.
           if ( sumTabForm26Result == BodyTag.EVAL_BODY_BUFFERED) {
             out = pageContext.popBody();
             byteWriter = (ByteWriter)out;
           }
        }
     }

    if (sumTabForm26.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, sumTabForm26);
        return;
    } 

    __activeTag = sumTabForm26.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, sumTabForm26);

        sumTabForm26.release();
        byteWriter.write(block0Bytes, block0);

    // include file: /jsp/smartsearch/ResourceChangeWarning.inc
            byteWriter.write(block1Bytes, block1);

    // The localized warning is printed as-is inside a double-quoted script string opened by
    // block34.
    String msg = SmartSearchText.WARNING_UNSAVED_CHANGES.get(request);

    
            byteWriter.write(block34Bytes, block34);
    out.print(String.valueOf(msg));
            byteWriter.write(block35Bytes, block35);
    out.print(String.valueOf(updateFormName));
            byteWriter.write(block36Bytes, block36);
    out.print(String.valueOf(updateFormName));
            byteWriter.write(block37Bytes, block37);
    // end of include ResourceChangeWarning.inc

        byteWriter.write(block0Bytes, block0);
        // The second form shares the search action and title but is named updateFormName and has
        // no initial focus. Everything from the results header to the buttons is written in its
        // body.
        SummaryTableFormTag sumTabForm55 = null;
    int sumTabForm55Result = Tag.SKIP_BODY;
    if (sumTabForm55 == null) {
        sumTabForm55 = new SummaryTableFormTag();
        
        DependencyInjectionHelper.inject(pageContext, sumTabForm55);
    }    
    sumTabForm55.setPageContext(pageContext);
    sumTabForm55.setParent(null);
    sumTabForm55.setAction(doAction);
    sumTabForm55.setName(updateFormName);
    sumTabForm55.setSummaryTitle(title);
    __activeTag = sumTabForm55;
    sumTabForm55Result = sumTabForm55.doStartTag();
    if (sumTabForm55Result != Tag.SKIP_BODY) {
        try {
            if (sumTabForm55Result == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              byteWriter = (ByteWriter)out; 
              sumTabForm55.setBodyContent((BodyContent)out);
              sumTabForm55.doInitBody();
            }
            do {
                byteWriter.write(block38Bytes, block38);
             
  	   
  	
// Results are built only when a filter exists and has a search type. Otherwise the update form
// body holds only whitespace, yet the trailing script after the form is still written.
if (ssFilter != null && ssFilter.getSearchType()!=null){
    
    Icon tableIcon       = Icon.ICON_ALERT_RULE_CONFIG;
    AlertRulesText iconTitle    = AlertRulesText.TITLE_ALERTRULES;
    SmartSearchText tabledesc = SmartSearchText.SMART_SEARCH_ALERTRULES_DESC;
    String noDataMsg = Text.NO_DATA_ALERT_RULE.get(request);
   
    
	// rules must not be null, since size() is called on it right away; a NullPointerException or
	// any query failure falls through to the catch and on to the error page. rowCount is handed to
	// every column delegate.
	List<AlertRuleDetailsForm> rules = SmartSearchHelper.getSearchResultForSLAAlert(request,ssFilter);
    int rowCount = rules.size();
    
      
    String tableId = "slaAlerts";
   
    // The row limit is looked up under the id "slaAlerts", the same id the table tag receives.
    final int maxrows = Utils.getRowsPerPageForTable(request,tableId);
    // Each column below gets its own delegate, built here with rowCount. The checkbox delegate
    // also gets UPDATE_CONFIGURATION and the request. They are created before the table so the
    // column tags can receive them.
    final SmartSearchUIHelper.AlertRuleDelegateName       nameDlg   = new SmartSearchUIHelper.AlertRuleDelegateName(rowCount);
	
	
	final AlertRuleUIHelper.AlertRuleDelegateCheckbox    checkDlg   = 
	      new AlertRuleUIHelper.AlertRuleDelegateCheckbox(rowCount, Actions.UPDATE_CONFIGURATION,request);    	
		
	final SimpleTableColumn.Delegate			  svcNameDlg = 
		   new SmartSearchUIHelper.SLASummaryDelegateSvcName(rowCount);
	
	final SimpleTableColumn.Delegate			  svcPathDlg = 
		  new SmartSearchUIHelper.SvcSummaryDelegatePath(rowCount);
	
	final AlertRuleUIHelper.AlertRuleDelegateSeverity			  severityDlg = 
		new AlertRuleUIHelper.AlertRuleDelegateSeverity(rowCount);
	
	final AlertRuleUIHelper.AlertRuleDelegateAggInterval        aiDlg = 
		new AlertRuleUIHelper.AlertRuleDelegateAggInterval (rowCount);
	
	final AlertRuleUIHelper.AlertRuleDelegateExpirationDate         expiryDateDlg = 
		new AlertRuleUIHelper.AlertRuleDelegateExpirationDate(rowCount);
	
	final AlertRuleUIHelper.AlertRuleDelegateStop          stopProcessingDlg = 
		new AlertRuleUIHelper.AlertRuleDelegateStop(rowCount);
	
	
	final AlertRuleUIHelper.AlertRuleDelegateFrequency   frequencyDlg = 
		new AlertRuleUIHelper.AlertRuleDelegateFrequency(rowCount);
	
	
              byteWriter.write(block39Bytes, block39);
        // Header above the table, parented to the update form. It shows the alert-rule icon and
        // title, the smart-search alert-rules description, and a class with no bottom border.
        TaskPageHeader tabHdr56 = null;
    __eventCode = Tag.SKIP_BODY;
    if (tabHdr56 == null) {
        tabHdr56 = new TaskPageHeader();
        
        DependencyInjectionHelper.inject(pageContext, tabHdr56);
    }    
    tabHdr56.setPageContext(pageContext);
    tabHdr56.setParent(sumTabForm55);
    tabHdr56.setIcon(tableIcon);
    tabHdr56.setIconTitle(iconTitle);
    tabHdr56.setTitle(tableTitle);
    tabHdr56.setDescription(tabledesc);
    tabHdr56.setClass((String)JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border",String.class,"class"));
    __activeTag = tabHdr56;
    __eventCode = tabHdr56.doStartTag();

    if (tabHdr56.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, tabHdr56);
        return;
    } 

    __activeTag = tabHdr56.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, tabHdr56);

        tabHdr56.release();
        byteWriter.write(block39Bytes, block39);
        // A "newrowcell" element that holds the table. It follows the same start, buffered body
        // and end order as the forms.
        Element rowElem57 = null;
    int rowElem57Result = Tag.SKIP_BODY;
    if (rowElem57 == null) {
        rowElem57 = new Element();
        
        DependencyInjectionHelper.inject(pageContext, rowElem57);
    }    
    rowElem57.setPageContext(pageContext);
    rowElem57.setParent(sumTabForm55);
    rowElem57.setType((String)JspRuntimeUtils.convertType("newrowcell",String.class,"type"));
    __activeTag = rowElem57;
    rowElem57Result = rowElem57.doStartTag();
    if (rowElem57Result != Tag.SKIP_BODY) {
        try {
            if (rowElem57Result == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              byteWriter = (ByteWriter)out; 
              rowElem57.setBodyContent((BodyContent)out);
              rowElem57.doInitBody();
            }
            do {
                byteWriter.write(block40Bytes, block40);
                // Calling utility class SimpleTableTag
                
                
            SimpleTableTag simpTableTag59 = null;
        int simpTableTag59Result = Tag.SKIP_BODY;
        if (simpTableTag59 == null) {
            simpTableTag59 = new SimpleTableTag();
            
            DependencyInjectionHelper.inject(pageContext, simpTableTag59);
        }    
        // The table takes its rows from rules, shows at most maxrows per page, and shows noDataMsg
        // for a null or empty list. Preferences and form submission are on, with updateFormName as
        // the form and VIEW_SMART_SEARCH as the sort link. Row hover scripts come from Utils and
        // depend on updateCommandId and the request.
        simpTableTag59.setPageContext(pageContext);
        simpTableTag59.setParent(rowElem57);
        simpTableTag59.setId(tableId);
        simpTableTag59.setCollection(rules);
        simpTableTag59.setMaxRows(maxrows);
        simpTableTag59.setNullOrEmptyString(noDataMsg);
        simpTableTag59.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
        simpTableTag59.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
        simpTableTag59.setSortLink(Actions.VIEW_SMART_SEARCH);
        simpTableTag59.setFormName(updateFormName);
        simpTableTag59.setOnRowMouseOver
            (Utils.getOnMouseOverChangeTableCellBgColorSript(updateCommandId, 
    		                                    request));
        simpTableTag59.setOnRowMouseOut
        (Utils.getOnMouseOutChangeTableCellBgColorSript(updateCommandId, 
	                                    request));
        __activeTag = simpTableTag59;
        simpTableTag59Result = simpTableTag59.doStartTag();
        if (simpTableTag59Result != Tag.SKIP_BODY) {
            try {
                if (simpTableTag59Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter)out; 
                  simpTableTag59.setBodyContent((BodyContent)out);
                  simpTableTag59.doInitBody();
                }
                do {
                    // Ten column tags follow, each parented to the table and registered in the
                    // order written here.
                    byteWriter.write(block41Bytes, block41);
                    // Column 1
              SimpleColumnTag simpleColTag60 = null;
        __eventCode = Tag.SKIP_BODY;
        if (simpleColTag60 == null) {
            simpleColTag60 = new SimpleColumnTag();
            
            DependencyInjectionHelper.inject(pageContext, simpleColTag60);
        }    
        simpleColTag60.setPageContext(pageContext);
        simpleColTag60.setParent(simpTableTag59);
        // Name column at 45%, required, sorted ascending, drawn by nameDlg.
        simpleColTag60.setAttribute((String)JspRuntimeUtils.convertType("nameColumn",String.class,"attribute"));
        simpleColTag60.setWidth((String)JspRuntimeUtils.convertType("45%",String.class,"width"));
        simpleColTag60.setDelegate(nameDlg);	
        simpleColTag60.setPreference((String)JspRuntimeUtils.convertType("required",String.class,"preference"));
        simpleColTag60.setSorting((String)JspRuntimeUtils.convertType("asc",String.class,"sorting"));
        __activeTag = simpleColTag60;
        __eventCode = simpleColTag60.doStartTag();

        if (simpleColTag60.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, simpleColTag60);
            return;
        } 

        __activeTag = simpleColTag60.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, simpleColTag60);

        simpleColTag60.release();
        byteWriter.write(block41Bytes, block41);
      SimpleColumnTag statusColTag61 = null;
        __eventCode = Tag.SKIP_BODY;
        if (statusColTag61 == null) {
            statusColTag61 = new SimpleColumnTag();
            
            DependencyInjectionHelper.inject(pageContext, statusColTag61);
        }    
        statusColTag61.setPageContext(pageContext);
        statusColTag61.setParent(simpTableTag59);
        // Narrow checkbox column at 1%, shown by default and drawn by checkDlg.
        statusColTag61.setAttribute((String)JspRuntimeUtils.convertType("statusColumn",String.class,"attribute"));
        statusColTag61.setWidth((String)JspRuntimeUtils.convertType("1%",String.class,"width"));
        statusColTag61.setPreference((String)JspRuntimeUtils.convertType("show",String.class,"preference"));
        statusColTag61.setDelegate(checkDlg);	
        __activeTag = statusColTag61;
        __eventCode = statusColTag61.doStartTag();

        if (statusColTag61.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, statusColTag61);
            return;
        } 

        __activeTag = statusColTag61.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, statusColTag61);

        statusColTag61.release();
        byteWriter.write(block41Bytes, block41);
      SimpleColumnTag descColTag62 = null;
        __eventCode = Tag.SKIP_BODY;
        if (descColTag62 == null) {
            descColTag62 = new SimpleColumnTag();
            
            DependencyInjectionHelper.inject(pageContext, descColTag62);
        }    
        descColTag62.setPageContext(pageContext);
        descColTag62.setParent(simpTableTag59);
        // Description column. It sets "ruleDesc" directly, shows an empty string for null, is
        // hidden by default, has an explicit header and no delegate.
        descColTag62.setAttribute("ruleDesc");
        descColTag62.setWidth((String)JspRuntimeUtils.convertType("30%",String.class,"width"));
        descColTag62.setNullOrEmptyString((String)JspRuntimeUtils.convertType("",String.class,"nullOrEmptyString"));
        descColTag62.setPreference((String)JspRuntimeUtils.convertType("hide",String.class,"preference"));
        descColTag62.setHeader(AlertRulesText.COL_HEADER_ALERTRULE_DESC);
        __activeTag = descColTag62;
        __eventCode = descColTag62.doStartTag();

        if (descColTag62.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, descColTag62);
            return;
        } 

        __activeTag = descColTag62.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, descColTag62);

        descColTag62.release();
        byteWriter.write(block41Bytes, block41);
      SimpleColumnTag svcNameColTag63 = null;
        __eventCode = Tag.SKIP_BODY;
        if (svcNameColTag63 == null) {
            svcNameColTag63 = new SimpleColumnTag();
            
            DependencyInjectionHelper.inject(pageContext, svcNameColTag63);
        }    
        svcNameColTag63.setPageContext(pageContext);
        svcNameColTag63.setParent(simpTableTag59);
        // Service name column, required and sorted ascending, drawn by svcNameDlg.
        svcNameColTag63.setAttribute((String)JspRuntimeUtils.convertType("svcnameColumn",String.class,"attribute"));
        svcNameColTag63.setWidth((String)JspRuntimeUtils.convertType("30%",String.class,"width"));
        svcNameColTag63.setDelegate(svcNameDlg);
        svcNameColTag63.setSorting((String)JspRuntimeUtils.convertType("asc",String.class,"sorting"));
        svcNameColTag63.setPreference((String)JspRuntimeUtils.convertType("required",String.class,"preference"));
        __activeTag = svcNameColTag63;
        __eventCode = svcNameColTag63.doStartTag();

        if (svcNameColTag63.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, svcNameColTag63);
            return;
        } 

        __activeTag = svcNameColTag63.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, svcNameColTag63);

        svcNameColTag63.release();
        byteWriter.write(block41Bytes, block41);
      SimpleColumnTag pathColTag64 = null;
        __eventCode = Tag.SKIP_BODY;
        if (pathColTag64 == null) {
            pathColTag64 = new SimpleColumnTag();
            
            DependencyInjectionHelper.inject(pageContext, pathColTag64);
        }    
        pathColTag64.setPageContext(pageContext);
        pathColTag64.setParent(simpTableTag59);
        // Path column, sorted ascending, with no preference set, drawn by svcPathDlg.
        pathColTag64.setAttribute((String)JspRuntimeUtils.convertType("pathColumn",String.class,"attribute"));
        pathColTag64.setWidth((String)JspRuntimeUtils.convertType("30%",String.class,"width"));
        pathColTag64.setSorting((String)JspRuntimeUtils.convertType("asc",String.class,"sorting"));
        pathColTag64.setDelegate(svcPathDlg);
        __activeTag = pathColTag64;
        __eventCode = pathColTag64.doStartTag();

        if (pathColTag64.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, pathColTag64);
            return;
        } 

        __activeTag = pathColTag64.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pathColTag64);

        pathColTag64.release();
        byteWriter.write(block41Bytes, block41);
     
        
      SimpleColumnTag severityColTag65 = null;
        __eventCode = Tag.SKIP_BODY;
        if (severityColTag65 == null) {
            severityColTag65 = new SimpleColumnTag();
            
            DependencyInjectionHelper.inject(pageContext, severityColTag65);
        }    
        severityColTag65.setPageContext(pageContext);
        severityColTag65.setParent(simpTableTag59);
        severityColTag65.setAttribute((String)JspRuntimeUtils.convertType("severityCol",String.class,"attribute"));
        severityColTag65.setWidth((String)JspRuntimeUtils.convertType("9%",String.class,"width"));
        severityColTag65.setNullOrEmptyString((String)JspRuntimeUtils.convertType("",String.class,"nullOrEmptyString"));
        severityColTag65.setDelegate(severityDlg);
        severityColTag65.setPreference((String)JspRuntimeUtils.convertType("show",String.class,"preference"));
        // Severity is the one column that sorts descending.
        severityColTag65.setSorting((String)JspRuntimeUtils.convertType("desc",String.class,"sorting"));
        severityColTag65.setHeader(AlertRulesText.COL_HEADER_SEVERITY);
        __activeTag = severityColTag65;
        __eventCode = severityColTag65.doStartTag();

        if (severityColTag65.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, severityColTag65);
            return;
        } 

        __activeTag = severityColTag65.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, severityColTag65);

        severityColTag65.release();
        byteWriter.write(block41Bytes, block41);
      SimpleColumnTag aggIntervalColTag66 = null;
        __eventCode = Tag.SKIP_BODY;
        if (aggIntervalColTag66 == null) {
            aggIntervalColTag66 = new SimpleColumnTag();
            
            DependencyInjectionHelper.inject(pageContext, aggIntervalColTag66);
        }    
        aggIntervalColTag66.setPageContext(pageContext);
        aggIntervalColTag66.setParent(simpTableTag59);
        // Aggregation interval column, with no sorting or preference set.
        aggIntervalColTag66.setAttribute((String)JspRuntimeUtils.convertType("aggrIntervalCol",String.class,"attribute"));
        aggIntervalColTag66.setWidth((String)JspRuntimeUtils.convertType("9%",String.class,"width"));
        aggIntervalColTag66.setNullOrEmptyString((String)JspRuntimeUtils.convertType("",String.class,"nullOrEmptyString"));
        aggIntervalColTag66.setDelegate(aiDlg);
        aggIntervalColTag66.setHeader(AlertRulesText.COL_HEADER_AGGREGATION_INTERVAL);
        __activeTag = aggIntervalColTag66;
        __eventCode = aggIntervalColTag66.doStartTag();

        if (aggIntervalColTag66.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, aggIntervalColTag66);
            return;
        } 

        __activeTag = aggIntervalColTag66.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, aggIntervalColTag66);

        aggIntervalColTag66.release();
        byteWriter.write(block42Bytes, block42);

             
             
      SimpleColumnTag expiryDateColTag67 = null;
        __eventCode = Tag.SKIP_BODY;
        if (expiryDateColTag67 == null) {
            expiryDateColTag67 = new SimpleColumnTag();
            
            DependencyInjectionHelper.inject(pageContext, expiryDateColTag67);
        }    
        expiryDateColTag67.setPageContext(pageContext);
        expiryDateColTag67.setParent(simpTableTag59);
        expiryDateColTag67.setAttribute((String)JspRuntimeUtils.convertType("expiryDateColumn",String.class,"attribute"));
        expiryDateColTag67.setWidth((String)JspRuntimeUtils.convertType("5%",String.class,"width"));
        expiryDateColTag67.setAlign((String)JspRuntimeUtils.convertType("center",String.class,"align"));
        expiryDateColTag67.setPreference((String)JspRuntimeUtils.convertType("show",String.class,"preference"));
        // Sorting by expiry date is told to read values through "getRuleExpirationDateSortData",
        // while cells are drawn by expiryDateDlg.
        expiryDateColTag67.setSortValueGetter((String)JspRuntimeUtils.convertType("getRuleExpirationDateSortData",String.class,"sortValueGetter"));
        expiryDateColTag67.setSorting((String)JspRuntimeUtils.convertType("asc",String.class,"sorting"));
        expiryDateColTag67.setDelegate(expiryDateDlg);
        __activeTag = expiryDateColTag67;
        __eventCode = expiryDateColTag67.doStartTag();

        if (expiryDateColTag67.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, expiryDateColTag67);
            return;
        } 

        __activeTag = expiryDateColTag67.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, expiryDateColTag67);

        expiryDateColTag67.release();
        byteWriter.write(block42Bytes, block42);
     
      SimpleColumnTag stopProcessingColTag68 = null;
        __eventCode = Tag.SKIP_BODY;
        if (stopProcessingColTag68 == null) {
            stopProcessingColTag68 = new SimpleColumnTag();
            
            DependencyInjectionHelper.inject(pageContext, stopProcessingColTag68);
        }    
        stopProcessingColTag68.setPageContext(pageContext);
        stopProcessingColTag68.setParent(simpTableTag59);
        stopProcessingColTag68.setAttribute((String)JspRuntimeUtils.convertType("stopProcessingColumn",String.class,"attribute"));
        // Stop-processing column reads its value through the "isStopProcessing" getter and is
        // hidden by default.
        stopProcessingColTag68.setGetter((String)JspRuntimeUtils.convertType("isStopProcessing",String.class,"getter"));
        stopProcessingColTag68.setAlign((String)JspRuntimeUtils.convertType("center",String.class,"align"));
        stopProcessingColTag68.setWidth((String)JspRuntimeUtils.convertType("5%",String.class,"width"));
        stopProcessingColTag68.setHeader(AlertRulesText.COL_HEADER_STOP_PROCESSING);
        stopProcessingColTag68.setPreference((String)JspRuntimeUtils.convertType("hide",String.class,"preference"));
        stopProcessingColTag68.setSorting((String)JspRuntimeUtils.convertType("asc",String.class,"sorting"));
        stopProcessingColTag68.setDelegate(stopProcessingDlg);
        __activeTag = stopProcessingColTag68;
        __eventCode = stopProcessingColTag68.doStartTag();

        if (stopProcessingColTag68.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, stopProcessingColTag68);
            return;
        } 

        __activeTag = stopProcessingColTag68.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, stopProcessingColTag68);

        stopProcessingColTag68.release();
        byteWriter.write(block41Bytes, block41);
     
      SimpleColumnTag frequencyColTag69 = null;
        __eventCode = Tag.SKIP_BODY;
        if (frequencyColTag69 == null) {
            frequencyColTag69 = new SimpleColumnTag();
            
            DependencyInjectionHelper.inject(pageContext, frequencyColTag69);
        }    
        // Frequency column, centered at 13% and shown by default, drawn by frequencyDlg.
        frequencyColTag69.setPageContext(pageContext);
        frequencyColTag69.setParent(simpTableTag59);
        frequencyColTag69.setAttribute((String)JspRuntimeUtils.convertType("frequencyColumn",String.class,"attribute"));
        frequencyColTag69.setAlign((String)JspRuntimeUtils.convertType("center",String.class,"align"));
        frequencyColTag69.setWidth((String)JspRuntimeUtils.convertType("13%",String.class,"width"));
        frequencyColTag69.setPreference((String)JspRuntimeUtils.convertType("show",String.class,"preference"));
        frequencyColTag69.setDelegate(frequencyDlg);
        __activeTag = frequencyColTag69;
        __eventCode = frequencyColTag69.doStartTag();

        if (frequencyColTag69.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, frequencyColTag69);
            return;
        } 

        __activeTag = frequencyColTag69.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, frequencyColTag69);

        frequencyColTag69.release();
             
                byteWriter.write(block40Bytes, block40);
                } while (simpTableTag59.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            } finally {
               if ( simpTableTag59Result == BodyTag.EVAL_BODY_BUFFERED) {
                 out = pageContext.popBody();
                 byteWriter = (ByteWriter)out;
               }
            }
         }

        if (simpTableTag59.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, simpTableTag59);
            return;
        } 

        __activeTag = simpTableTag59.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, simpTableTag59);

        simpTableTag59.release();
        byteWriter.write(block43Bytes, block43);
                 } while (rowElem57.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            } finally {
               if ( rowElem57Result == BodyTag.EVAL_BODY_BUFFERED) {
                 out = pageContext.popBody();
                 byteWriter = (ByteWriter)out;
               }
            }
         }

    if (rowElem57.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, rowElem57);
        return;
    } 

    __activeTag = rowElem57.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, rowElem57);

        rowElem57.release();
        byteWriter.write(block39Bytes, block39);
        
    // Add Items to the page.
        Element rowElem70 = null;
    int rowElem70Result = Tag.SKIP_BODY;
    if (rowElem70 == null) {
        rowElem70 = new Element();
        
        DependencyInjectionHelper.inject(pageContext, rowElem70);
    }    
    rowElem70.setPageContext(pageContext);
    rowElem70.setParent(sumTabForm55);
    rowElem70.setType((String)JspRuntimeUtils.convertType("newrowcell",String.class,"type"));
    // Button row: a new cell 32 high with the "no_borders" class, parented to the update form.
    rowElem70.setHeight((String)JspRuntimeUtils.convertType("32",String.class,"height"));
    rowElem70.setClass((String)JspRuntimeUtils.convertType("no_borders",String.class,"class"));
    __activeTag = rowElem70;
    rowElem70Result = rowElem70.doStartTag();
    if (rowElem70Result != Tag.SKIP_BODY) {
        try {
            if (rowElem70Result == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              byteWriter = (ByteWriter)out; 
              rowElem70.setBodyContent((BodyContent)out);
              rowElem70.doInitBody();
            }
            do {
                byteWriter.write(block44Bytes, block44);
                 //button cell
        SubmitButton submitBtn71 = null;
    __eventCode = Tag.SKIP_BODY;
    if (submitBtn71 == null) {
        submitBtn71 = new SubmitButton();
        
        DependencyInjectionHelper.inject(pageContext, submitBtn71);
    }    
    submitBtn71.setPageContext(pageContext);
    submitBtn71.setParent(rowElem70);
    // The Update button submits updateFormName with updateCommandId. Its name "update" is the one
    // the trailing script rewrites and looks up. updateTitle supplies its title, and it opens a
    // wait popup.
    submitBtn71.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
    submitBtn71.setCommand(updateCommandId);
    submitBtn71.setForm(updateFormName);
    submitBtn71.setLabel(Text.UPDATE);
    submitBtn71.setName("update");
    submitBtn71.setTitle(updateTitle);
    submitBtn71.setWaitwindowurl((String)JspRuntimeUtils.convertType("openPopup('true', null, 'true');",String.class,"waitwindowurl"));
    __activeTag = submitBtn71;
    __eventCode = submitBtn71.doStartTag();

    if (submitBtn71.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, submitBtn71);
        return;
    } 

    __activeTag = submitBtn71.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, submitBtn71);

        submitBtn71.release();
        byteWriter.write(block45Bytes, block45);
      Element elem72 = null;
    __eventCode = Tag.SKIP_BODY;
    if (elem72 == null) {
        elem72 = new Element();
        
        DependencyInjectionHelper.inject(pageContext, elem72);
    }    
    elem72.setPageContext(pageContext);
    elem72.setParent(rowElem70);
    // Image-only separator icon between the two buttons.
    elem72.setType((String)JspRuntimeUtils.convertType("icon",String.class,"type"));
    elem72.setIcon(Icon.ICON_WIZ_SEP);
    elem72.setImgOnly(Boolean.valueOf(StringUtils.valueOf("true")));
    __activeTag = elem72;
    __eventCode = elem72.doStartTag();

    if (elem72.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, elem72);
        return;
    } 

    __activeTag = elem72.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, elem72);

        elem72.release();
        byteWriter.write(block45Bytes, block45);
      SubmitButton submitbtn73 = null;
    __eventCode = Tag.SKIP_BODY;
    if (submitbtn73 == null) {
        submitbtn73 = new SubmitButton();
        
        DependencyInjectionHelper.inject(pageContext, submitbtn73);
    }    
    submitbtn73.setPageContext(pageContext);
    submitbtn73.setParent(rowElem70);
    // The Reset button has the same command and form as Update and the name "reset", but no title
    // or wait popup.
    submitbtn73.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
    submitbtn73.setCommand(updateCommandId);
    submitbtn73.setForm(updateFormName);
    submitbtn73.setLabel(Text.RESET);
    submitbtn73.setName("reset");
    __activeTag = submitbtn73;
    __eventCode = submitbtn73.doStartTag();

    if (submitbtn73.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, submitbtn73);
        return;
    } 

    __activeTag = submitbtn73.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, submitbtn73);

        submitbtn73.release();
        
        byteWriter.write(block43Bytes, block43);
                } while (rowElem70.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            } finally {
               if ( rowElem70Result == BodyTag.EVAL_BODY_BUFFERED) {
                 out = pageContext.popBody();
                 byteWriter = (ByteWriter)out;
               }
            }
         }

    if (rowElem70.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, rowElem70);
        return;
    } 

    __activeTag = rowElem70.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, rowElem70);

        rowElem70.release();
        byteWriter.write(block43Bytes, block43);

     }   
     
  
    
 
        byteWriter.write(block1Bytes, block1);
                 } while (sumTabForm55.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        } finally {
           if ( sumTabForm55Result == BodyTag.EVAL_BODY_BUFFERED) {
             out = pageContext.popBody();
             byteWriter = (ByteWriter)out;
           }
        }
     }

    if (sumTabForm55.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, sumTabForm55);
        return;
    } 

    __activeTag = sumTabForm55.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, sumTabForm55);

        sumTabForm55.release();
            // By now every pushed body has been popped, so the trailing script goes to the page
            // writer.
            byteWriter.write(block46Bytes, block46);
    out.print(String.valueOf(updateFormName));
            byteWriter.write(block47Bytes, block47);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "update")));
            byteWriter.write(block48Bytes, block48);
    out.print(String.valueOf(updateFormName));
            byteWriter.write(block47Bytes, block47);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "reset")));
            byteWriter.write(block49Bytes, block49);

      // writePageEnd returns false after a normal end and true after SKIP_PAGE. The method returns
      // on false and falls through on true, and nothing more is written in either case.
      if (!writePageEnd(request, response, pageContext, __activeTag, null)) {
        return;
      }
     


         } catch (Throwable t) {
            // SkipPageException is swallowed so a tag that stops the page ends the response
            // quietly. Other failures are cleaned up and passed on.
            if ( !( t instanceof SkipPageException )){
               // Pops nested body writers until out is the page-level writer again, so the error
               // handling does not write into a tag's buffer.
               while (out != null && out != page_save) {
                  out = pageContext.popBody();
               }
               // Releases the innermost open tag and its ancestors. When the failure happens
               // between tags, __activeTag already points at the enclosing parent.
               _releaseTags(pageContext, __activeTag);
               pageContext.handlePageException(t);
            }
         }
 
    }

    /**
     * Writes PageEnd as a top-level tag through the page context's current writer and releases it.
     * It returns true only when the tag's doEndTag asks to skip the page. The __activeTag argument
     * is a local copy, so changes here never reach the caller.
     */
    private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __activeTag, JspTag parent)  throws Throwable {
        JspWriter out  = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        PageEnd pageEnd = null;
        int __eventCode = Tag.SKIP_BODY;
        if (pageEnd == null) {
            pageEnd = new PageEnd();
            
            DependencyInjectionHelper.inject(pageContext, pageEnd);
        }
        pageEnd.setPageContext(pageContext);
        pageEnd.setParent(null);
        __activeTag = pageEnd;
        __eventCode = pageEnd.doStartTag();
    
        if (pageEnd.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, pageEnd);
            return true;
        }
        __activeTag = pageEnd.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
    
            pageEnd.release();
    
            return false;
    }

}
