/*
 * Renders the details step for creating or editing a service account as an HTML page. The step has
 * an account name, a description, and a three-way type choice, plus browser script that keeps the
 * Next and Finish buttons in step with the chosen type. _jspService reads the account and a
 * session-cached input form, then works out the titles and Finish's starting state. It writes
 * static text blocks, pre-encoded to UTF-8 at class load, interleaved with printed values and
 * nested tag handlers. _activeTag tracks the innermost open handler, so releaseTags can unwind the
 * chain on failure or SKIP_PAGE. Small helpers render single elements and PageEnd, returning true
 * when the page must stop; _isStale and _staticIsStale report whether the page source changed.
 */
package jsp_servlet._jsp._resources._serviceaccount;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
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
import com.bea.alsb.console.resources.serviceaccount.Actions;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.alsb.console.resources.serviceaccount.forms.ServiceAccountInputForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.management.configuration.ServiceAccountType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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
 * There are no instance fields. Every per-request value lives in locals of _jspService and its
 * helpers, so one instance can render concurrent requests without sharing state between them. The
 * static fields are set while the class initializes, and encodedBytesOk is the only one any method
 * assigns. Implementing StaleIndicator is what exposes _isStale to code that holds this page
 * through that interface.
 */
public final class __editserviceaccountdetails extends
        JspBase
    implements
        StaleIndicator

{

    /**
     * Releases a chain of tag handlers, from the given tag out to the outermost one. It is used
     * whenever rendering stops early or fails. A null start tag releases nothing.
     */
    private static void releaseTags(PageContext pageContext,
        JspTag _tag_parents)
    {
        // release() all the tag objects for reuse
        while (_tag_parents != null)
        {
            // preDestroy runs for every handler in the chain, including SimpleTag handlers, which
            // are never release()d.
            DependencyInjectionHelper.preDestroy(pageContext, _tag_parents);
            // Only classic handlers are Tag instances with release(). Any chain member that is not
            // a Tag is cast to SimpleTag in the else branch, so a JspTag of any third kind would
            // fail that cast with ClassCastException.
            if( _tag_parents instanceof Tag )
            {
                // Keeps a reference to the handler itself, because the loop variable is moved on
                // to the parent before release() is called on this one.
                Tag __nexttag = (Tag) _tag_parents;
                // The parent is read before release() because release() may reset handler state,
                // including the parent link.
                _tag_parents = ((Tag) _tag_parents).getParent();
                // Errors from release() are swallowed so that one handler failing to reset cannot
                // stop the handlers above it from being released. releaseTags is called from the
                // catch block of _jspService, where an exception thrown here would also take the
                // place of the failure that was about to be reported to the error page.
                try
                {
                    __nexttag.release();
                }
                catch (Exception ce) { }
            }
            else
            {
                // SimpleTag has no release(), so the walk just moves on to its parent.
                _tag_parents = ((SimpleTag) _tag_parents).getParent();
            }
        }
    }



    /**
     * Lets the container ask whether this page must be rebuilt. It delegates to the static check
     * with the servlet context, which must be a StaleChecker for the cast to hold.
     */
    public boolean _isStale() {
        // getServletConfig() returns the configuration handed to init, so this check needs an
        // initialized servlet. Before init it returns null and the chained call throws
        // NullPointerException.
        boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return stale;
    }

    /**
     * Returns true when the page source at this path is stale compared with the timestamp, build
     * and time zone recorded here; false otherwise.
     */
    public static boolean _staticIsStale(StaleChecker wlContext) {
        // All four arguments are literals, so the result depends only on how the checker judges
        // that one resource path against them. The path must name the page this class renders, or
        // staleness would be tracked for the wrong file and edits to the real page would go
        // unnoticed.
        if (wlContext.isResourceStale("/jsp/resources/serviceaccount/EditServiceAccountDetails.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))  {return true;}
        return false;
    }
    /**
     * Starts true and only toBytes ever clears it. It must be declared and initialized before the
     * first byte array below: static initializers run top to bottom, so an initializer placed
     * later would set it back to true after a failed conversion.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Must stay above every toBytes call for the same reason. During class initialization a field
     * declared further down would still be null when the byte arrays are built, and getBytes would
     * then fail. Every Java platform must support UTF-8, so the failure branch of toBytes is not
     * expected to run.
     */
    private static final String     originalEncoding = "UTF-8".intern();
    /**
     * Two newlines. This block is written at many points in _jspService, such as before PageStart,
     * inside the name row and after TaskLayout, so changing it changes whitespace throughout the
     * page, not in one place.
     */
    private final static String block0="\n\n";
    /**
     * Encodes one static text block once, at class load, so each request writes ready-made bytes
     * instead of encoding the same text again. If the encoding is unsupported it returns null and
     * clears encodedBytesOk, which is handed to the writer so it can fall back to the String form.
     */
    private static byte[] toBytes(String s) {
        try {
            // getBytes(String) declares the checked UnsupportedEncodingException, which is why the
            // call needs this try even for a charset every platform has. Each call returns a new
            // array holding the UTF-8 bytes of s, so no two blocks share an array.
            return s.getBytes(originalEncoding);
        } catch( UnsupportedEncodingException u) {
            encodedBytesOk = false;
        }
        // Reached only through the catch. The caller stores this null in the matching blockNBytes
        // field, and because encodedBytesOk is now false the writer is told to use the String form
        // of every block instead.
        return null;
    }
    /**
     * Each blockN string is paired with blockNBytes, and every write passes both. Edit the two
     * together, or the byte path and the string path will emit different text.
     */
    private final static byte[] block0Bytes=toBytes(block0);
    /**
     * A single newline, written between the leading blank-line blocks and once more as the last
     * output of the page, after PageEnd.
     */
    private final static String block1="\n";
    private final static byte[] block1Bytes=toBytes(block1);
    /**
     * The script text is split into blocks wherever a runtime value is printed. The form name and
     * element names inserted between blocks must match the names given to the tags further down.
     */
    private final static String block2="\n\n<script language=\"javascript\">\n    // enable/disable \"Next\" button\n    function disableNextButton(bDisable)\n    {\n        var theForm = document.forms[\"";
    /**
     * Opens the script element and disableNextButton up to the document.forms lookup, and the form
     * name is printed right after it. Every later block ending in a document.forms lookup likewise
     * expects the form name next, and every block ending in an elements lookup expects a rewritten
     * element name next.
     */
    private final static byte[] block2Bytes=toBytes(block2);
    /**
     * Closes the form lookup and opens the element lookup inside disableNextButton. The rewritten
     * next name goes between this block and block4, inside single quotes, so a name containing a
     * single quote would break the script.
     */
    private final static String block3="\"];\n        var nextButton = theForm.elements['";
    private final static byte[] block3Bytes=toBytes(block3);
    /**
     * Ends disableNextButton, which sets the button's disabled flag and then picks the
     * buttonInactive or buttonActive class to match, so the look follows the state. Then it runs
     * disableFinishButton up to its own form lookup.
     */
    private final static String block4="'];\n        nextButton.disabled = bDisable;\n        if ( bDisable == true ) {\n            nextButton.className = \"buttonInactive\";\n        } else {\n            nextButton.className = \"buttonActive\";\n        }\n    }\n\n    // enable/disable \"Finish\" button\n    function disableFinishButton(bDisable)\n    {\n        var theForm = document.forms[\"";
    private final static byte[] block4Bytes=toBytes(block4);
    /**
     * The same split as block3, for the Finish button: the rewritten finish name is printed
     * between this block and block6.
     */
    private final static String block5="\"];\n        var finishButton = theForm.elements['";
    private final static byte[] block5Bytes=toBytes(block5);
    /**
     * Ends disableFinishButton and starts processClick. processClick keeps the form name only as a
     * string variable and looks the form up again each time it needs a button, so it reads the
     * live elements at click time.
     */
    private final static String block6="'];\n        finishButton.disabled = bDisable;\n        if ( bDisable == true ) {\n            finishButton.className = \"buttonInactive\";\n        } else {\n            finishButton.className = \"buttonActive\";\n        }\n    }\n\n    function processClick(theRadioButton)\n    {\n        var theForm = \"";
    private final static byte[] block6Bytes=toBytes(block6);
    /**
     * processClick holds the two button names in variables. The rewritten next name is printed
     * after this block and the finish name after block8, both inside double quotes.
     */
    private final static String block7="\";\n\n        // names of buttons\n        var btnName_next = \"";
    private final static byte[] block7Bytes=toBytes(block7);
    private final static String block8="\";\n        var btnName_finish = \"";
    private final static byte[] block8Bytes=toBytes(block8);
    /**
     * Finds both buttons by name at click time, then opens the comparison of the clicked radio's
     * value. The PASS_THRU string is printed right after this block, closing that comparison
     * literal.
     */
    private final static String block9="\";\n\n        // button elements for Next and Finish\n        var btnNext = document.forms[theForm].elements[btnName_next];\n        var btnFinish = document.forms[theForm].elements[btnName_finish];\n\n        // disable Next if PASS_THRU is selected. Disable Finish; otherwise.\n        if (theRadioButton.value == \"";
    private final static byte[] block9Bytes=toBytes(block9);
    /**
     * Picking pass-through disables Next and enables Finish, and picking any other radio enables
     * Next and disables Finish. For example, clicking the STATIC radio leaves Next enabled and
     * Finish disabled until the page is submitted. Then handleNextButton starts, up to its form
     * lookup.
     */
    private final static String block10="\") {\n            btnNext.disabled = true;\n            btnFinish.disabled = false;\n            btnFinish.className = \"buttonActive\";\n        } else {\n            btnNext.disabled = false;\n            btnNext.className = \"buttonActive\";\n            btnFinish.disabled = true;\n            btnFinish.className = \"buttonInactive\";\n        }\n    }\n\n    function handleNextButton()\n    {\n        var theForm = document.forms[\"";
    private final static byte[] block10Bytes=toBytes(block10);
    /**
     * handleNextButton submits under a parameter whose name is the rewritten next name, printed
     * after this block. The value sent under it is the fixed text next from block12.
     */
    private final static String block11="\"];\n        var param   = \"";
    private final static byte[] block11Bytes=toBytes(block11);
    /**
     * The submitted value is next. newType is whatever radio is checked at click time, and
     * oldType, printed after this block, is the type the form held when the page was built.
     */
    private final static String block12="\";\n        var value   = \"next\";\n        var newType = getSelectedType();\n        var oldType = \"";
    private final static byte[] block12Bytes=toBytes(block12);
    /**
     * showWarning is compared as a string, so the printed boolean must be the lowercase text true
     * for the confirm dialog to appear. String.valueOf(boolean) produces exactly true or false,
     * which fits.
     */
    private final static String block13="\";\n        var showWarning =  \"";
    private final static byte[] block13Bytes=toBytes(block13);
    /**
     * When a radio is checked and its value differs from oldType, the hidden field whose name is
     * printed after this block is set to true. A null newType, meaning no radio is checked, skips
     * the whole branch and submits with typeChanged still false.
     */
    private final static String block14="\"\n        if ( newType && newType != oldType )\n        {\n            theForm.elements[\"";
    private final static byte[] block14Bytes=toBytes(block14);
    /**
     * For a changed type with showWarning equal to true, the browser's confirm dialog shows the
     * warning text printed after this block.
     */
    private final static String block15="\"].value=true;\n            if ( showWarning == \"true\" )\n            {\n                if ( confirm(\"";
    private final static byte[] block15Bytes=toBytes(block15);
    /**
     * Accepting the dialog submits with next and returns true, and declining returns false without
     * submitting anything. With no change, or with a change while showWarning is not true, it
     * submits straight away. handleFinishButton then starts, up to its form lookup.
     */
    private final static String block16="\"))\n                {\n                    submitFormWithParam(theForm.name, param, value);\n                    return true;\n                }\n                else\n                {\n                    return false;\n                }\n            }\n        }\n        submitFormWithParam(theForm.name, param, value);\n    }\n\n    function handleFinishButton()\n    {\n        var theForm = document.forms[\"";
    private final static byte[] block16Bytes=toBytes(block16);
    /**
     * handleFinishButton compares the checked radio with its own printed copy of the stored type,
     * so both handlers judge a change against the same value.
     */
    private final static String block17="\"];\n        var newType = getSelectedType();\n        var oldType = \"";
    private final static byte[] block17Bytes=toBytes(block17);
    /**
     * Unlike handleNextButton there is no confirmation step here: a changed type only sets the
     * hidden field, whose name is printed after this block.
     */
    private final static String block18="\";\n        if ( newType && newType != oldType )\n        {\n            theForm.elements[\"";
    private final static byte[] block18Bytes=toBytes(block18);
    /**
     * After the type check, the submit parameter name is printed next, which is the rewritten
     * finish name.
     */
    private final static String block19="\"].value=true;\n        }\n\n        var param   = \"";
    private final static byte[] block19Bytes=toBytes(block19);
    /**
     * Submits with the value finish. getSelectedType then starts, up to its form lookup.
     */
    private final static String block20="\";\n        var value   = \"finish\";\n        submitFormWithParam(theForm.name, param, value);\n    }\n\n    function getSelectedType()\n    {\n        var theForm = document.forms[\"";
    private final static byte[] block20Bytes=toBytes(block20);
    /**
     * getSelectedType reads the radio group through the name printed after this block. Because
     * three radios share that name, the lookup yields a list, and the loop can read each radio's
     * checked flag in turn.
     */
    private final static String block21="\"];\n        var elements = theForm.elements[\"";
    private final static byte[] block21Bytes=toBytes(block21);
    /**
     * Returns the first checked radio's value, or null when none is checked. initializeButtons
     * then starts, and isPassThru is printed after this block as true or false.
     */
    private final static String block22="\"];\n        for ( var i = 0; i < elements.length; i++)\n        {\n            if ( elements[i].checked == true )\n            {\n                return elements[i].value;\n            }\n        }\n        return null;\n    }\n\n    // this function is called after rendering the JSP.\n    function initializeButtons()\n    {\n        var isPassThru=\"";
    private final static byte[] block22Bytes=toBytes(block22);
    /**
     * The second printed value, isNew, lands inside a string literal and is compared with the text
     * true, the same way as isPassThru.
     */
    private final static String block23="\";\n        if ( \"";
    private final static byte[] block23Bytes=toBytes(block23);
    /**
     * A worked case: isPassThru false with isNew false takes the last branch and enables both
     * buttons. So an existing STATIC account with no user name, rendered with Finish disabled by
     * bDisableFinish, still ends with Finish enabled once this function runs.
     */
    private final static String block24="\" == \"true\") {\n            if ( isPassThru == \"true\") {\n                disableNextButton(true);\n                disableFinishButton(false);\n            } else {\n                disableNextButton(false);\n                disableFinishButton(true);\n            }\n        } else {\n            if ( isPassThru == \"true\") {\n                disableNextButton(true);\n                disableFinishButton(false);\n            } else {\n                disableNextButton(false);\n                disableFinishButton(false);\n            }\n        }\n    }\n</script>\n\n";
    private final static byte[] block24Bytes=toBytes(block24);
    /**
     * Whitespace written as TaskLayout's body begins, before the form tag starts.
     */
    private final static String block25="\n\n    ";
    private final static byte[] block25Bytes=toBytes(block25);
    /**
     * Marks the start of the form table inside the form tag's body.
     */
    private final static String block26="\n\n        <!--  form table  -->\n        ";
    private final static byte[] block26Bytes=toBytes(block26);
    /**
     * Precedes the name row inside FormTable's body.
     */
    private final static String block27="\n\n            <!-- the service account name -->\n            ";
    private final static byte[] block27Bytes=toBytes(block27);
    /**
     * Indentation reused before each element nested in a row or newrow, including the two name
     * branches and all three radios. Editing it changes every one of those places.
     */
    private final static String block28="\n                    ";
    private final static byte[] block28Bytes=toBytes(block28);
    /**
     * Reused after the name row's body and between the command buttons inside the include element.
     */
    private final static String block29="\n            ";
    private final static byte[] block29Bytes=toBytes(block29);
    /**
     * Precedes the description row.
     */
    private final static String block30="\n\n            <!-- the service account description -->\n            ";
    private final static byte[] block30Bytes=toBytes(block30);
    /**
     * Written before the text area and after each radio inside its newrow.
     */
    private final static String block31="\n                ";
    private final static byte[] block31Bytes=toBytes(block31);
    /**
     * Written after the text area, after the type row's third newrow and between several command
     * buttons, so it is one of the most widely reused blocks.
     */
    private final static String block32="\n\n            ";
    private final static byte[] block32Bytes=toBytes(block32);
    /**
     * Precedes the type row.
     */
    private final static String block33="\n\n            <!-- the service account type -->\n            ";
    private final static byte[] block33Bytes=toBytes(block33);
    /**
     * Written before each of the three newrow elements in the type row.
     */
    private final static String block34="\n\n                ";
    private final static byte[] block34Bytes=toBytes(block34);
    /**
     * Closes FormTable's body, separates the form's later elements, and also ends the include
     * element's body.
     */
    private final static String block35="\n\n        ";
    private final static byte[] block35Bytes=toBytes(block35);
    /**
     * Precedes the include element that holds the command buttons.
     */
    private final static String block36="\n\n        <!-- command buttons -->\n        ";
    private final static byte[] block36Bytes=toBytes(block36);
    /**
     * Ends the form tag's body, after the hidden typeChanged field.
     */
    private final static String block37="\n    \n    ";
    private final static byte[] block37Bytes=toBytes(block37);
    /**
     * Written inside TaskLayout's body, so if doAfterBody repeats that body the call to
     * initializeButtons is written once per pass.
     */
    private final static String block38="\n    <script>\n        initializeButtons();\n    </script>\n\n";
    private final static byte[] block38Bytes=toBytes(block38);


    private static JspFunctionMapper fnMapper = JspFunctionMapper.getInstance();

    /**
     * Renders the page in three layers: PageStart plus the browser script, a TaskLayout holding
     * the form, then PageEnd. Every tag handler follows the same order: page context and parent
     * first, then attributes, doStartTag, an optional body, doEndTag, and finally preDestroy and
     * release.
     */
    public void _jspService(HttpServletRequest request,HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config1 = this.getServletConfig();
        config1.getServletContext();
        // Starts as null, meaning no handler is open. The catch block relies on this so that a
        // failure before PageStart begins releases nothing.
        JspTag _activeTag = null;
        // Errors are forwarded to the given error page. The page joins the session and buffers
        // 8192 bytes with autoflush on. A forward to the error page only works while the response
        // is uncommitted, so a failure after the first 8192-byte flush cannot replace what was
        // already sent.
        final PageContext pageContext=JspFactory.getDefaultFactory().getPageContext(this,request,response,"/jsp/main/ErrorPage.jsp",true,8192,true);
        // Declares UTF-8 to match the encoding used to build every block's bytes. The header can
        // still be set here because nothing has been written yet.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        // The page-level writer. out is reassigned whenever a body is pushed or popped, so at any
        // point it is the writer of the innermost buffering tag, or this one when none is
        // buffering.
        JspWriter out = pageContext.getOut();
        // All static text goes through this ByteWriter view of out. Whenever out changes, out1
        // must be reassigned from it, or writes would land in the wrong buffer.
        ByteWriter out1 = (ByteWriter)out;
        // Must come before the first block write, since the writer uses this charset and flag to
        // choose between each block's bytes and its String. With the flag false, every blockNBytes
        // field is null and only the String is usable.
        out1.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

        // Kept so the catch block can pop every body buffer pushed by nested tags and get back to
        // the page's own writer.
        final JspWriter originalOut = out;
        // Creates a session if there is none, because the page reads its model objects from
        // session attributes.
        final HttpSession session = request.getSession(true);
        // Every write and every tag call sits inside this try, so any failure, including one
        // thrown by a tag handler or a helper method, reaches the single cleanup path below.
        try  {

            // Template whitespace: these five writes emit 2+1+2+1+2 = 8 newlines before any
            // markup.
            out1.write(block0Bytes, block0);
            out1.write(block1Bytes, block1);
            out1.write(block0Bytes, block0);
            out1.write(block1Bytes, block1);
            out1.write(block0Bytes, block0);

            // Required. Every branch below calls methods on this object, so the page cannot render
            // without a ServiceAccountObject stored under this key.
            ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");
            // keep the input form in the session
            ServiceAccountInputForm inputForm = (ServiceAccountInputForm)session.getAttribute("ServiceAccountInputForm");
            // The form is built from svcAcct only the first time. Later renders in the same
            // session reuse the stored form, so its values take precedence over any newer svcAcct
            // until the attribute is removed.
            if (inputForm == null) {
              inputForm = new ServiceAccountInputForm(svcAcct);
              session.setAttribute("ServiceAccountInputForm", inputForm);
            }
            // This is the request key under which Struts stores action errors. Whatever is stored
            // there must be a ConsoleActionErrors, or the cast fails before any validation result
            // is read.
            ConsoleActionErrors actionErrors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
            // Struts errors take precedence; without them, the result stored under "vrslt" is
            // used. Either can be null, and the value becomes the FormTable validator.
            ValidationResult vr = (actionErrors != null)?actionErrors.getValidationResult():(ValidationResult)request.getAttribute("vrslt");
            // A new account gets the new title followed by its parent path. An existing one gets
            // the edit title with the full name of its reference.
            final String title           = svcAcct.isNew() ? Constants.TEXT_NEW_SVCACCOUNT_TITLE.get(request) + " " + Constants.TEXT_PATH.get(request, svcAcct.getParentLocation()) : Constants.TEXT_EDIT_SVCACCOUNT_TITLE.get(request, svcAcct.getRef().getFullName());
            // Resolved once and used twice: as PageStart's browser subtitle and as TaskLayout's
            // subheader title, so both show the same text.
            String subheaderTitle  = Constants.SVCACCOUNT_GENERAL_CONFIGURATION_TITLE.get(request);

            // Both buttons run page scripts instead of submitting directly, so the scripts can set
            // typeChanged and ask for confirmation first.
            final String nextActionUrl   = "javascript:handleNextButton();";
            final String finishActionUrl = "javascript:handleFinishButton();";
            // Printed into the script as "true" or "false". handleNextButton asks for confirmation
            // only when it is "true".
            final boolean showWarning    = svcAcct.isShowWarning();
            // The two texts are joined with no separator, so any space between them has to come
            // from the texts themselves.
            String nextLabel   = Text.NEXT.get(request) + Text.NEXT_SUFFIX.get(request);

            // This is the Finish button's disabled state as rendered. initializeButtons() runs
            // after the form and sets both buttons again from the selected type and isNew, so with
            // scripting on this value holds only until that call.
            boolean bDisableFinish = false;
            // Only STATIC and CREDENTIAL_MAP can start with Finish disabled; every other type
            // leaves it enabled.
            if ( svcAcct.getType().equals(ServiceAccountType.STATIC) ) {
               // A STATIC account starts with Finish disabled only when Utils.nullify yields null
               // for its user name; any other result leaves Finish enabled.
               if ( Utils.nullify(svcAcct.getStaticUserName()) == null ) {
                   bDisableFinish = true;
               }
            } else if ( svcAcct.getType().equals(ServiceAccountType.CREDENTIAL_MAP)) {
               // For a credential map, Finish starts disabled only when there is no remote user
               // for anonymous access and the map is empty. A single mapping, or an anonymous
               // remote user, is enough to enable it.
               bDisableFinish = ( Utils.nullify(svcAcct.getRemoteUserForAnonymousAccess()) == null &&
                                  svcAcct.getCredMap().size() == 0
                                );
            }

            out1.write(block0Bytes, block0);

            // Declared null and created just below, so a new PageStart is made on every request
            // and no handler instance is carried between requests.
            PageStart __start1 = null;
            if( __start1 == null)
            {
                // Injection happens right after construction and before any setter, so whatever it
                // supplies is in place before the tag sees its attributes or doStartTag.
                __start1 = new PageStart();
                DependencyInjectionHelper.inject(pageContext, __start1);
            }

            // The page context and parent are set before the attributes and doStartTag, in the
            // order the tag lifecycle requires. A null parent makes PageStart a top-level tag.
            __start1.setPageContext(pageContext);
            __start1.setParent(null);
            {
            // The browser title takes a message constant, while the subtitle takes text already
            // resolved for this request.
            __start1.setBrowserTitle(svcAcct.isNew() ? Constants.TEXT_NEW_SVCACCOUNT_TITLE : Constants.TEXT_EDIT_SVCACCOUNT_TITLE1);
            }
            {
            __start1.setBrowserSubTitle(subheaderTitle);
            }
            {
            // Create and edit render this same page under different page ids.
            __start1.setJspId(svcAcct.isNew() ? "Resources_CreateServiceAccount" : "Resources_EditServiceAccount");
            }
            // _activeTag always names the innermost open handler, so the catch block can release
            // the whole chain starting from it.
            _activeTag = __start1;
            int __start1_EvalBody = __start1.doStartTag();

            // PageStart's body is never evaluated here. If its end asks to skip the page, nothing
            // more is written: the handler chain is released and the method returns.
            if (__start1.doEndTag() == Tag.SKIP_PAGE)
            {
                _activeTag = null;
                releaseTags(pageContext, __start1);
                return ;
            }
            else
            {
                // After a normal end, the active tag moves back to the parent (null here). This
                // handler is then finalized and released at once, because each handler instance is
                // used for one tag occurrence only.
                _activeTag = __start1.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __start1);
                __start1.release();
            }

            // The form name "theform" printed into the scripts must equal the name given to
            // SimpleFormTag and to the cancel button, or the document.forms lookups find nothing.
            out1.write(block2Bytes, block2);
            out.print(String.valueOf("theform"));
            out1.write(block3Bytes, block3);
            // Element names are rewritten per page context. The scripts must use the same
            // rewritten names as the rendered elements, so "next", "finish", "svcAccountType" and
            // "typeChanged" here must stay in step with the tag names below.
            out.print(String.valueOf(Utils.rewriteName(pageContext,"next")));
            out1.write(block4Bytes, block4);
            out.print(String.valueOf("theform"));
            out1.write(block5Bytes, block5);
            out.print(String.valueOf(Utils.rewriteName(pageContext,"finish")));
            out1.write(block6Bytes, block6);
            out.print(String.valueOf("theform"));
            out1.write(block7Bytes, block7);
            // processClick receives the names as JavaScript string values, so here they are
            // printed inside double quotes, whereas the two disable functions take them inside
            // single-quoted element lookups.
            out.print(String.valueOf(Utils.rewriteName(pageContext,"next")));
            out1.write(block8Bytes, block8);
            out.print(String.valueOf(Utils.rewriteName(pageContext,"finish")));
            out1.write(block9Bytes, block9);
            // processClick compares the clicked radio's value with the string form of PASS_THRU.
            // The radio value below comes from the same toString(), so both sides must keep using
            // it.
            out.print(String.valueOf(ServiceAccountType.PASS_THRU.toString()));
            out1.write(block10Bytes, block10);
            out.print(String.valueOf("theform"));
            out1.write(block11Bytes, block11);
            out.print(String.valueOf(Utils.rewriteName(pageContext,"next")));
            out1.write(block12Bytes, block12);
            // The type the form held when the page was rendered. The scripts compare the current
            // choice against it to decide whether the type changed.
            out.print(String.valueOf(inputForm.getSvcAccountType()));
            out1.write(block13Bytes, block13);
            out.print(String.valueOf(showWarning));
            out1.write(block14Bytes, block14);
            // The hidden typeChanged field is written as "false" on every render and is set to
            // true only by these scripts.
            out.print(String.valueOf(Utils.rewriteName(pageContext,"typeChanged")));
            out1.write(block15Bytes, block15);
            // The warning text is placed unescaped inside a double-quoted script string, so it
            // must not contain a double quote, a backslash or a line break.
            out.print(String.valueOf(Constants.WARNING_CHANGING_SCVACCOUNT_TYPE.get(request)));
            out1.write(block16Bytes, block16);
            out.print(String.valueOf("theform"));
            out1.write(block17Bytes, block17);
            // handleFinishButton gets its own printed copy of the rendered type, identical to the
            // one handleNextButton received.
            out.print(String.valueOf(inputForm.getSvcAccountType()));
            out1.write(block18Bytes, block18);
            out.print(String.valueOf(Utils.rewriteName(pageContext,"typeChanged")));
            out1.write(block19Bytes, block19);
            // Finish submits through the same parameter as Next, but with the value "finish", and
            // it marks a type change without asking for confirmation.
            out.print(String.valueOf(Utils.rewriteName(pageContext,"finish")));
            out1.write(block20Bytes, block20);
            out.print(String.valueOf("theform"));
            out1.write(block21Bytes, block21);
            // getSelectedType scans every radio with this name and returns the checked value, or
            // null when none is checked. A null result skips the typeChanged update.
            out.print(String.valueOf(Utils.rewriteName(pageContext,"svcAccountType")));
            out1.write(block22Bytes, block22);
            // isPassThru for initializeButtons. It is false whenever the stored type is anything
            // other than PASS_THRU.
            out.print(String.valueOf(ServiceAccountType.PASS_THRU.toString().equals(inputForm.getSvcAccountType())));
            out1.write(block23Bytes, block23);
            // isNew selects which button rule initializeButtons applies. Pass-through always gives
            // Next disabled and Finish enabled. A new account of another type gives Next enabled
            // and Finish disabled. An existing account of another type enables both.
            out.print(String.valueOf(svcAcct.isNew()));
            out1.write(block24Bytes, block24);


            TaskLayout __start2 = null;
            if( __start2 == null)
            {
                __start2 = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, __start2);
            }

            __start2.setPageContext(pageContext);
            __start2.setParent(null);
            {
            // The icon TaskLayout shows for the service account task.
            __start2.setIcon(Icon.ICON_RESOURCES_SVCACCOUNT);
            }
            {
            __start2.setTitle(title);
            }
            {
            // The task description repeats the title.
            __start2.setDescription(title);
            }
            {
            // Turns the subheader on. Boolean.valueOf gives TRUE only for text equal to true
            // ignoring case, and FALSE for anything else, including null.
            __start2.setSubheader(Boolean.valueOf(StringUtils.valueOf("true")));
            }
            {
            // The same resolved text as PageStart's browser subtitle.
            __start2.setSubheaderTitle(subheaderTitle);
            }
            {
            // Unlike the title and subheader title, the description is passed as a message
            // constant rather than as text already resolved for this request.
            __start2.setSubheaderDesc(Constants.TEXT_EDIT_SVCACCOUNT_DESC);
            }
            _activeTag = __start2;
            int __start2_EvalBody = __start2.doStartTag();

            // Body handling for a classic tag. SKIP_BODY omits the body entirely; otherwise the
            // body is written, and it is buffered when doStartTag returned EVAL_BODY_BUFFERED.
            if (__start2_EvalBody!=Tag.SKIP_BODY)
            {
                try
                {
                    if (__start2_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                    {
                        // From here until popBody, output goes into this tag's body content rather
                        // than the response, and the tag decides in doEndTag what to emit. out1 is
                        // reassigned with out, because all static text is written through out1.
                        out = pageContext.pushBody();
                        out1 = (ByteWriter) out;
                        __start2.setBodyContent((BodyContent) out);
                        // doInitBody runs after setBodyContent, so the tag already holds its
                        // buffer when the body starts.
                        __start2.doInitBody();
                    }
                    // The body is written again for as long as doAfterBody returns
                    // EVAL_BODY_AGAIN.
                    do
                    {
                        // Each pass of this loop builds fresh handlers for the whole form. If
                        // doAfterBody asked for two repeats, the form, its fields and the
                        // initializeButtons call would be written three times, each time with new
                        // handler instances.
                        out1.write(block25Bytes, block25);


                        SimpleFormTag __start3 = null;
                        if( __start3 == null)
                        {
                            __start3 = new SimpleFormTag();
                            DependencyInjectionHelper.inject(pageContext, __start3);
                        }

                        __start3.setPageContext(pageContext);
                        // Parent links mirror the nesting of the markup. getParent and releaseTags
                        // rely on them to unwind correctly.
                        __start3.setParent(__start2);
                        {
                        // Posting the form goes to this action. Next and Finish submit the same
                        // form through their scripts, and Cancel names it directly, so all three
                        // reach this action.
                        __start3.setAction(Actions.ACTION_SUBMIT_SVCACCOUNT_DETAILS);
                        }
                        {
                        // This is the name the scripts and the cancel button refer to.
                        __start3.setName("theform");
                        }
                        {
                        // The width is passed as the text 100%, converted to the String type the
                        // setter expects.
                        __start3.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                        }
                        _activeTag = __start3;
                        // From here the form tag is the innermost open handler. A failure inside
                        // its body is released starting from whichever nested handler is active at
                        // that moment, up through this one and TaskLayout.
                        int __start3_EvalBody = __start3.doStartTag();

                        // This uses the same body protocol as TaskLayout, one level deeper. Each
                        // pushBody has its popBody in the matching finally, so the writer depth on
                        // leaving a tag equals the depth on entering it.
                        if (__start3_EvalBody!=Tag.SKIP_BODY)
                        {
                            try
                            {
                                if (__start3_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                {
                                    out = pageContext.pushBody();
                                    out1 = (ByteWriter) out;
                                    __start3.setBodyContent((BodyContent) out);
                                    __start3.doInitBody();
                                }
                                do
                                {
                                    out1.write(block26Bytes, block26);


                                    FormTable __start4 = null;
                                    if( __start4 == null)
                                    {
                                        __start4 = new FormTable();
                                        DependencyInjectionHelper.inject(pageContext, __start4);
                                    }

                                    __start4.setPageContext(pageContext);
                                    // FormTable is nested in the form tag, so releasing from
                                    // FormTable also releases the form tag and TaskLayout above
                                    // it.
                                    __start4.setParent(__start3);
                                    {
                                    // vr may be null when there are no validation results to show.
                                    __start4.setValidator(vr);
                                    }
                                    _activeTag = __start4;
                                    int __start4_EvalBody = __start4.doStartTag();

                                    // FormTable's body holds all three rows. With SKIP_BODY none
                                    // of the rows, nor any of their elements, are created or
                                    // written.
                                    if (__start4_EvalBody!=Tag.SKIP_BODY)
                                    {
                                        try
                                        {
                                            if (__start4_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                            {
                                                out = pageContext.pushBody();
                                                out1 = (ByteWriter) out;
                                                __start4.setBodyContent((BodyContent) out);
                                                __start4.doInitBody();
                                            }
                                            do
                                            {
                                                out1.write(block27Bytes, block27);


                                                SimpleFormRow __start5 = null;
                                                if( __start5 == null)
                                                {
                                                    __start5 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, __start5);
                                                }

                                                __start5.setPageContext(pageContext);
                                                // Each row's parent is FormTable rather than the
                                                // previous row, so the rows are siblings and each is
                                                // closed before the next one opens.
                                                __start5.setParent(__start4);
                                                {
                                                // The account name row is marked required. Its label
                                                // and info text are message constants resolved by
                                                // the tag.
                                                __start5.setName("svcAccountName");
                                                }
                                                {
                                                __start5.setLabel(Constants.TEXT_RESOURCE_NAME_LABEL);
                                                }
                                                {
                                                __start5.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                                }
                                                {
                                                __start5.setDescription(Constants.TEXT_RESOURCE_NAME_INFO);
                                                }
                                                _activeTag = __start5;
                                                int __start5_EvalBody = __start5.doStartTag();

                                                if (__start5_EvalBody!=Tag.SKIP_BODY)
                                                {
                                                    try
                                                    {
                                                        if (__start5_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                                        {
                                                            out = pageContext.pushBody();
                                                            out1 = (ByteWriter) out;
                                                            __start5.setBodyContent((BodyContent) out);
                                                            __start5.doInitBody();
                                                        }
                                                        do
                                                        {
                                                            out1.write(block0Bytes, block0);

                                                            // The name can be edited only while the account is
                                                            // new.
                                                            if ( svcAcct.isNew() ) {

                                                                out1.write(block28Bytes, block28);


                                                                Element __start6 = null;
                                                                if( __start6 == null)
                                                                {
                                                                    __start6 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, __start6);
                                                                }

                                                                __start6.setPageContext(pageContext);
                                                                // The element's parent is the name row, so on
                                                                // failure it is released together with the row and
                                                                // everything above it.
                                                                __start6.setParent(__start5);
                                                                {
                                                                // A 40-character text box prefilled with the form's
                                                                // current name.
                                                                __start6.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                                                }
                                                                {
                                                                // A 40-character box. The literal passes through
                                                                // StringUtils.valueOf and Integer.valueOf, and a
                                                                // non-numeric literal would throw
                                                                // NumberFormatException at render time.
                                                                __start6.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                                }
                                                                {
                                                                // The same parameter name the edit branch uses for
                                                                // its hidden field, so create and edit both submit
                                                                // the name under svcAccountName.
                                                                __start6.setName("svcAccountName");
                                                                }
                                                                {
                                                                __start6.setValue(inputForm.getSvcAccountName());
                                                                }
                                                                _activeTag = __start6;
                                                                int __start6_EvalBody = __start6.doStartTag();

                                                                // Element handlers here get no body processing. The
                                                                // doStartTag result is not checked, and doEndTag
                                                                // follows immediately.
                                                                if (__start6.doEndTag() == Tag.SKIP_PAGE)
                                                                {
                                                                    _activeTag = null;
                                                                    releaseTags(pageContext, __start6);
                                                                    return ;
                                                                }
                                                                else
                                                                {
                                                                    // getParent() returns the name row set as parent
                                                                    // above, so the active tag steps back out one level
                                                                    // before the next element starts.
                                                                    _activeTag = __start6.getParent();
                                                                    DependencyInjectionHelper.preDestroy(pageContext, __start6);
                                                                    __start6.release();
                                                                }

                                                                out1.write(block0Bytes, block0);

                                                            }
                                                            else {
                                                                // The edit branch writes two elements under the same
                                                                // row: a label followed by a hidden field.
                                                                out1.write(block28Bytes, block28);


                                                                Element __start7 = null;
                                                                if( __start7 == null)
                                                                {
                                                                    __start7 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, __start7);
                                                                }

                                                                __start7.setPageContext(pageContext);
                                                                __start7.setParent(__start5);
                                                                {
                                                                // Shown as plain text, which is not submitted with
                                                                // the form.
                                                                __start7.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                                                }
                                                                {
                                                                // Shows the same stored name that the text box in
                                                                // the create branch would have held.
                                                                __start7.setValue(inputForm.getSvcAccountName());
                                                                }
                                                                _activeTag = __start7;
                                                                int __start7_EvalBody = __start7.doStartTag();

                                                                if (__start7.doEndTag() == Tag.SKIP_PAGE)
                                                                {
                                                                    _activeTag = null;
                                                                    releaseTags(pageContext, __start7);
                                                                    return ;
                                                                }
                                                                else
                                                                {
                                                                    _activeTag = __start7.getParent();
                                                                    DependencyInjectionHelper.preDestroy(pageContext, __start7);
                                                                    __start7.release();
                                                                }


                                                                out1.write(block28Bytes, block28);


                                                                Element __start8 = null;
                                                                if( __start8 == null)
                                                                {
                                                                    __start8 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, __start8);
                                                                }

                                                                __start8.setPageContext(pageContext);
                                                                __start8.setParent(__start5);
                                                                {
                                                                // A hidden field with the same name sends the
                                                                // unchanged name back on submit, since the label
                                                                // does not.
                                                                __start8.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                                                }
                                                                {
                                                                // The same parameter name as the text box in the
                                                                // create branch, so the action reads the name under
                                                                // one key either way.
                                                                __start8.setName("svcAccountName");
                                                                }
                                                                {
                                                                __start8.setValue(inputForm.getSvcAccountName());
                                                                }
                                                                _activeTag = __start8;
                                                                int __start8_EvalBody = __start8.doStartTag();

                                                                if (__start8.doEndTag() == Tag.SKIP_PAGE)
                                                                {
                                                                    _activeTag = null;
                                                                    releaseTags(pageContext, __start8);
                                                                    return ;
                                                                }
                                                                else
                                                                {
                                                                    _activeTag = __start8.getParent();
                                                                    DependencyInjectionHelper.preDestroy(pageContext, __start8);
                                                                    __start8.release();
                                                                }

                                                                out1.write(block0Bytes, block0);

                                                            }

                                                            out1.write(block29Bytes, block29);

                                                        } while (__start5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    finally
                                                    {
                                                        // Pops only when a body was pushed, so push and pop
                                                        // stay paired. Being in finally, this restores the
                                                        // outer writer even when the body throws.
                                                        if (__start5_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                                        {
                                                            out = pageContext.popBody();
                                                            out1 = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                // doEndTag runs whether or not the body was
                                                // evaluated, so a row that returned SKIP_BODY still
                                                // ends and is released.
                                                if (__start5.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __start5);
                                                    return ;
                                                }
                                                else
                                                {
                                                    // After the name row ends, the active tag is
                                                    // FormTable again, ready for the description row.
                                                    _activeTag = __start5.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __start5);
                                                    __start5.release();
                                                }


                                                out1.write(block30Bytes, block30);


                                                SimpleFormRow __start9 = null;
                                                if( __start9 == null)
                                                {
                                                    __start9 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, __start9);
                                                }

                                                __start9.setPageContext(pageContext);
                                                __start9.setParent(__start4);
                                                {
                                                // The row is named resourcedesc, while the text area
                                                // inside it submits as svcAccountDesc, so the row
                                                // name and the field name are separate.
                                                __start9.setName("resourcedesc");
                                                }
                                                {
                                                __start9.setLabel(Constants.TEXT_RESOURCE_DESC_LABEL);
                                                }
                                                {
                                                __start9.setDescription(Constants.TEXT_RESOURCE_DESC_INFO);
                                                }
                                                _activeTag = __start9;
                                                int __start9_EvalBody = __start9.doStartTag();

                                                if (__start9_EvalBody!=Tag.SKIP_BODY)
                                                {
                                                    try
                                                    {
                                                        if (__start9_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                                        {
                                                            out = pageContext.pushBody();
                                                            out1 = (ByteWriter) out;
                                                            __start9.setBodyContent((BodyContent) out);
                                                            __start9.doInitBody();
                                                        }
                                                        do
                                                        {
                                                            out1.write(block31Bytes, block31);


                                                            Element __start10 = null;
                                                            if( __start10 == null)
                                                            {
                                                                __start10 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, __start10);
                                                            }

                                                            __start10.setPageContext(pageContext);
                                                            __start10.setParent(__start9);
                                                            {
                                                            // A 60 by 4 text area. With hard wrap, the browser
                                                            // inserts line breaks into the submitted text at the
                                                            // wrap points.
                                                            __start10.setType((String) JspRuntimeUtils.convertType("multiline", String.class, "type"));
                                                            }
                                                            {
                                                            __start10.setName("svcAccountDesc");
                                                            }
                                                            {
                                                            // Sixty columns by four rows, each literal parsed
                                                            // the same way as the name box size.
                                                            __start10.setCols(Integer.valueOf(StringUtils.valueOf("60")));
                                                            }
                                                            {
                                                            __start10.setRows(Integer.valueOf(StringUtils.valueOf("4")));
                                                            }
                                                            {
                                                            __start10.setWrap((String) JspRuntimeUtils.convertType("hard", String.class, "wrap"));
                                                            }
                                                            {
                                                            // Prefilled from the session form's description and
                                                            // passed on as it is.
                                                            __start10.setValue(inputForm.getSvcAccountDesc());
                                                            }
                                                            _activeTag = __start10;
                                                            int __start10_EvalBody = __start10.doStartTag();

                                                            if (__start10.doEndTag() == Tag.SKIP_PAGE)
                                                            {
                                                                _activeTag = null;
                                                                releaseTags(pageContext, __start10);
                                                                return ;
                                                            }
                                                            else
                                                            {
                                                                _activeTag = __start10.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __start10);
                                                                __start10.release();
                                                            }


                                                            out1.write(block32Bytes, block32);

                                                        } while (__start9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    finally
                                                    {
                                                        if (__start9_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                                        {
                                                            out = pageContext.popBody();
                                                            out1 = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                if (__start9.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __start9);
                                                    return ;
                                                }
                                                else
                                                {
                                                    _activeTag = __start9.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __start9);
                                                    __start9.release();
                                                }


                                                out1.write(block33Bytes, block33);


                                                SimpleFormRow __start11 = null;
                                                if( __start11 == null)
                                                {
                                                    __start11 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, __start11);
                                                }

                                                __start11.setPageContext(pageContext);
                                                __start11.setParent(__start4);
                                                {
                                                // This row groups the three type radios, each inside
                                                // its own newrow element.
                                                __start11.setName("resourcetype");
                                                }
                                                {
                                                __start11.setLabel(Constants.TEXT_RESOURCE_TYPE_LABEL);
                                                }
                                                {
                                                __start11.setDescription(Constants.TEXT_RESOURCE_TYPE_INFO);
                                                }
                                                _activeTag = __start11;
                                                int __start11_EvalBody = __start11.doStartTag();

                                                if (__start11_EvalBody!=Tag.SKIP_BODY)
                                                {
                                                    try
                                                    {
                                                        if (__start11_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                                        {
                                                            out = pageContext.pushBody();
                                                            out1 = (ByteWriter) out;
                                                            __start11.setBodyContent((BodyContent) out);
                                                            __start11.doInitBody();
                                                        }
                                                        do
                                                        {
                                                            out1.write(block34Bytes, block34);


                                                            Element __start12 = null;
                                                            if( __start12 == null)
                                                            {
                                                                __start12 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, __start12);
                                                            }

                                                            __start12.setPageContext(pageContext);
                                                            // The first newrow sits directly under the type row,
                                                            // and its radio sits under the newrow.
                                                            __start12.setParent(__start11);
                                                            {
                                                            // Each of the three radio buttons sits in its own
                                                            // newrow element, so they render on separate rows.
                                                            __start12.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
                                                            }
                                                            _activeTag = __start12;
                                                            int __start12_EvalBody = __start12.doStartTag();

                                                            // A newrow element may buffer its body like any
                                                            // classic tag, so it gets the full push, loop and
                                                            // pop handling.
                                                            if (__start12_EvalBody!=Tag.SKIP_BODY)
                                                            {
                                                                try
                                                                {
                                                                    if (__start12_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                                                    {
                                                                        out = pageContext.pushBody();
                                                                        out1 = (ByteWriter) out;
                                                                        __start12.setBodyContent((BodyContent) out);
                                                                        __start12.doInitBody();
                                                                    }
                                                                    do
                                                                    {
                                                                        out1.write(block28Bytes, block28);


                                                                        Element __start13 = null;
                                                                        if( __start13 == null)
                                                                        {
                                                                            __start13 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __start13);
                                                                        }

                                                                        __start13.setPageContext(pageContext);
                                                                        // The radio's parent is the newrow, two levels
                                                                        // inside the type row, so releasing from it walks
                                                                        // newrow, type row, FormTable, form and TaskLayout.
                                                                        __start13.setParent(__start12);
                                                                        {
                                                                        __start13.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                                                        }
                                                                        {
                                                                        __start13.setName("svcAccountType");
                                                                        }
                                                                        {
                                                                        // The text shown beside the radio is a message
                                                                        // constant. The submitted value is set separately,
                                                                        // further down.
                                                                        __start13.setText(Constants.TYPE_PASS_THROUGH);
                                                                        }
                                                                        {
                                                                        // getSvcAccountType must not be null, because equals
                                                                        // is called on it for each radio. If it matches none
                                                                        // of the three types, no radio is checked and
                                                                        // getSelectedType returns null.
                                                                        __start13.setChecked(inputForm.getSvcAccountType().equals(ServiceAccountType.PASS_THRU.toString()));
                                                                        }
                                                                        {
                                                                        // Clicking any radio immediately updates Next and
                                                                        // Finish through processClick.
                                                                        __start13.setOnClick(JspRuntimeUtils.convertType("javascript:processClick(this)", Object.class, "onClick"));
                                                                        }
                                                                        {
                                                                        // The value must equal the string the scripts
                                                                        // compare against PASS_THRU.
                                                                        __start13.setValue(ServiceAccountType.PASS_THRU.toString());
                                                                        }
                                                                        _activeTag = __start13;
                                                                        int __start13_EvalBody = __start13.doStartTag();

                                                                        if (__start13.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                            _activeTag = null;
                                                                            releaseTags(pageContext, __start13);
                                                                            return ;
                                                                        }
                                                                        else
                                                                        {
                                                                            _activeTag = __start13.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __start13);
                                                                            __start13.release();
                                                                        }

                                                                        out1.write(block31Bytes, block31);

                                                                    } while (__start12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                }
                                                                finally
                                                                {
                                                                    if (__start12_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                                                    {
                                                                        out = pageContext.popBody();
                                                                        out1 = (ByteWriter)out;
                                                                    }
                                                                }
                                                            }
                                                            // The newrow ends before the next one starts, so
                                                            // each radio sits in a closed row of its own.
                                                            if (__start12.doEndTag() == Tag.SKIP_PAGE)
                                                            {
                                                                _activeTag = null;
                                                                releaseTags(pageContext, __start12);
                                                                return ;
                                                            }
                                                            else
                                                            {
                                                                _activeTag = __start12.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __start12);
                                                                __start12.release();
                                                            }


                                                            out1.write(block34Bytes, block34);


                                                            Element __start14 = null;
                                                            if( __start14 == null)
                                                            {
                                                                __start14 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, __start14);
                                                            }

                                                            __start14.setPageContext(pageContext);
                                                            // The parent is the type row, not the previous
                                                            // newrow, because that newrow has already ended and
                                                            // been released.
                                                            __start14.setParent(__start11);
                                                            {
                                                            __start14.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
                                                            }
                                                            _activeTag = __start14;
                                                            int __start14_EvalBody = __start14.doStartTag();

                                                            if (__start14_EvalBody!=Tag.SKIP_BODY)
                                                            {
                                                                try
                                                                {
                                                                    if (__start14_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                                                    {
                                                                        out = pageContext.pushBody();
                                                                        out1 = (ByteWriter) out;
                                                                        __start14.setBodyContent((BodyContent) out);
                                                                        __start14.doInitBody();
                                                                    }
                                                                    do
                                                                    {
                                                                        out1.write(block28Bytes, block28);


                                                                        Element __start15 = null;
                                                                        if( __start15 == null)
                                                                        {
                                                                            __start15 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __start15);
                                                                        }

                                                                        __start15.setPageContext(pageContext);
                                                                        __start15.setParent(__start14);
                                                                        {
                                                                        __start15.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                                                        }
                                                                        {
                                                                        __start15.setName("svcAccountType");
                                                                        }
                                                                        {
                                                                        __start15.setText(Constants.TYPE_STATIC);
                                                                        }
                                                                        {
                                                                        // For a stored type equal to STATIC's string, only
                                                                        // this radio is checked, and both the PASS_THRU and
                                                                        // CREDENTIAL_MAP comparisons give false.
                                                                        __start15.setChecked(inputForm.getSvcAccountType().equals(ServiceAccountType.STATIC.toString()));
                                                                        }
                                                                        {
                                                                        __start15.setOnClick(JspRuntimeUtils.convertType("javascript:processClick(this)", Object.class, "onClick"));
                                                                        }
                                                                        {
                                                                        // The STATIC radio uses the same name, so the three
                                                                        // radios form one group and at most one is checked.
                                                                        __start15.setValue(ServiceAccountType.STATIC.toString());
                                                                        }
                                                                        _activeTag = __start15;
                                                                        int __start15_EvalBody = __start15.doStartTag();

                                                                        if (__start15.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                            _activeTag = null;
                                                                            releaseTags(pageContext, __start15);
                                                                            return ;
                                                                        }
                                                                        else
                                                                        {
                                                                            _activeTag = __start15.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __start15);
                                                                            __start15.release();
                                                                        }

                                                                        out1.write(block31Bytes, block31);

                                                                    } while (__start14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                }
                                                                finally
                                                                {
                                                                    if (__start14_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                                                    {
                                                                        out = pageContext.popBody();
                                                                        out1 = (ByteWriter)out;
                                                                    }
                                                                }
                                                            }
                                                            if (__start14.doEndTag() == Tag.SKIP_PAGE)
                                                            {
                                                                _activeTag = null;
                                                                releaseTags(pageContext, __start14);
                                                                return ;
                                                            }
                                                            else
                                                            {
                                                                _activeTag = __start14.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __start14);
                                                                __start14.release();
                                                            }


                                                            out1.write(block34Bytes, block34);


                                                            Element __start16 = null;
                                                            if( __start16 == null)
                                                            {
                                                                __start16 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, __start16);
                                                            }

                                                            __start16.setPageContext(pageContext);
                                                            // The third newrow, again a direct child of the type
                                                            // row.
                                                            __start16.setParent(__start11);
                                                            {
                                                            __start16.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
                                                            }
                                                            _activeTag = __start16;
                                                            int __start16_EvalBody = __start16.doStartTag();

                                                            if (__start16_EvalBody!=Tag.SKIP_BODY)
                                                            {
                                                                try
                                                                {
                                                                    if (__start16_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                                                    {
                                                                        out = pageContext.pushBody();
                                                                        out1 = (ByteWriter) out;
                                                                        __start16.setBodyContent((BodyContent) out);
                                                                        __start16.doInitBody();
                                                                    }
                                                                    do
                                                                    {
                                                                        out1.write(block28Bytes, block28);


                                                                        Element __start17 = null;
                                                                        if( __start17 == null)
                                                                        {
                                                                            __start17 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __start17);
                                                                        }

                                                                        __start17.setPageContext(pageContext);
                                                                        __start17.setParent(__start16);
                                                                        {
                                                                        __start17.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                                                        }
                                                                        {
                                                                        __start17.setName("svcAccountType");
                                                                        }
                                                                        {
                                                                        __start17.setText(Constants.TYPE_CREDENTIAL_MAP);
                                                                        }
                                                                        {
                                                                        // For a stored CREDENTIAL_MAP type this is the one
                                                                        // check that is true, and initializeButtons then
                                                                        // applies its non-pass-through rule.
                                                                        __start17.setChecked(inputForm.getSvcAccountType().equals(ServiceAccountType.CREDENTIAL_MAP.toString()));
                                                                        }
                                                                        {
                                                                        __start17.setOnClick(JspRuntimeUtils.convertType("javascript:processClick(this)", Object.class, "onClick"));
                                                                        }
                                                                        {
                                                                        // The submitted type value for a credential map,
                                                                        // which the scripts compare as a plain string.
                                                                        __start17.setValue(ServiceAccountType.CREDENTIAL_MAP.toString());
                                                                        }
                                                                        _activeTag = __start17;
                                                                        int __start17_EvalBody = __start17.doStartTag();

                                                                        if (__start17.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                            _activeTag = null;
                                                                            releaseTags(pageContext, __start17);
                                                                            return ;
                                                                        }
                                                                        else
                                                                        {
                                                                            _activeTag = __start17.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __start17);
                                                                            __start17.release();
                                                                        }

                                                                        out1.write(block31Bytes, block31);

                                                                    } while (__start16.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                }
                                                                finally
                                                                {
                                                                    if (__start16_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                                                    {
                                                                        out = pageContext.popBody();
                                                                        out1 = (ByteWriter)out;
                                                                    }
                                                                }
                                                            }
                                                            if (__start16.doEndTag() == Tag.SKIP_PAGE)
                                                            {
                                                                _activeTag = null;
                                                                releaseTags(pageContext, __start16);
                                                                return ;
                                                            }
                                                            else
                                                            {
                                                                _activeTag = __start16.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __start16);
                                                                __start16.release();
                                                            }


                                                            out1.write(block32Bytes, block32);

                                                        } while (__start11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    finally
                                                    {
                                                        if (__start11_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                                        {
                                                            out = pageContext.popBody();
                                                            out1 = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                if (__start11.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __start11);
                                                    return ;
                                                }
                                                else
                                                {
                                                    // With the type row closed, the active tag is
                                                    // FormTable again.
                                                    _activeTag = __start11.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __start11);
                                                    __start11.release();
                                                }


                                                out1.write(block35Bytes, block35);

                                            } while (__start4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        finally
                                        {
                                            if (__start4_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                            {
                                                out = pageContext.popBody();
                                                out1 = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    // FormTable ends after all three rows. If it asks to skip, the
                                    // command buttons, the hidden field and the initializeButtons
                                    // call are never written.
                                    if (__start4.doEndTag() == Tag.SKIP_PAGE)
                                    {
                                        _activeTag = null;
                                        releaseTags(pageContext, __start4);
                                        return ;
                                    }
                                    else
                                    {
                                        // After FormTable, the form tag is the active handler for
                                        // the rest of its body.
                                        _activeTag = __start4.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __start4);
                                        __start4.release();
                                    }


                                    out1.write(block35Bytes, block35);

                                    // A helper that returns true means a handler asked to skip the
                                    // rest of the page. The caller then returns at once and writes
                                    // nothing more.
                                    if (writeFormNewRow(request, response, pageContext, _activeTag, __start3)) {
                                        return;
                                    }

                                    out1.write(block36Bytes, block36);


                                    Element __start18 = null;
                                    if( __start18 == null)
                                    {
                                        __start18 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, __start18);
                                    }

                                    __start18.setPageContext(pageContext);
                                    // The include element is a direct child of the form tag and a
                                    // sibling of FormTable.
                                    __start18.setParent(__start3);
                                    {
                                    // The command buttons are grouped inside one include element,
                                    // with icons and null elements between them.
                                    __start18.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                    }
                                    _activeTag = __start18;
                                    int __start18_EvalBody = __start18.doStartTag();

                                    if (__start18_EvalBody!=Tag.SKIP_BODY)
                                    {
                                        try
                                        {
                                            if (__start18_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                            {
                                                out = pageContext.pushBody();
                                                out1 = (ByteWriter) out;
                                                __start18.setBodyContent((BodyContent) out);
                                                __start18.doInitBody();
                                            }
                                            do
                                            {
                                                out1.write(block29Bytes, block29);


                                                Element __start19 = null;
                                                if( __start19 == null)
                                                {
                                                    __start19 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __start19);
                                                }

                                                __start19.setPageContext(pageContext);
                                                __start19.setParent(__start18);
                                                {
                                                // This element has type button, and submission is
                                                // left to its onClick script.
                                                __start19.setType((String) JspRuntimeUtils.convertType("button", String.class, "type"));
                                                }
                                                {
                                                // Named "next" so the scripts find it under the same
                                                // rewritten name.
                                                __start19.setName("next");
                                                }
                                                {
                                                // The label is the Next text followed by its suffix,
                                                // both resolved for this request.
                                                __start19.setValue(nextLabel);
                                                }
                                                {
                                                // Runs handleNextButton(), which may ask for
                                                // confirmation and then submits with the value
                                                // "next".
                                                __start19.setOnClick(nextActionUrl);
                                                }
                                                _activeTag = __start19;
                                                int __start19_EvalBody = __start19.doStartTag();

                                                if (__start19.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __start19);
                                                    return ;
                                                }
                                                else
                                                {
                                                    _activeTag = __start19.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __start19);
                                                    __start19.release();
                                                }


                                                out1.write(block32Bytes, block32);

                                                // Renders a null-type element between the Next
                                                // button and the first separator icon, with the
                                                // include element as its parent.
                                                if (writeNullElement1(request, response, pageContext, _activeTag, __start18)) {
                                                    return;
                                                }

                                                out1.write(block29Bytes, block29);


                                                Element __start20 = null;
                                                if( __start20 == null)
                                                {
                                                    __start20 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __start20);
                                                }

                                                __start20.setPageContext(pageContext);
                                                __start20.setParent(__start18);
                                                {
                                                // A separator icon between Next and Finish.
                                                __start20.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                                                }
                                                {
                                                __start20.setIcon(Icon.ICON_WIZ_SEP);
                                                }
                                                _activeTag = __start20;
                                                int __start20_EvalBody = __start20.doStartTag();

                                                if (__start20.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __start20);
                                                    return ;
                                                }
                                                else
                                                {
                                                    _activeTag = __start20.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __start20);
                                                    __start20.release();
                                                }


                                                out1.write(block29Bytes, block29);

                                                // A null element after the first separator, matching
                                                // the one before it.
                                                if (writeNullElement2(request, response, pageContext, _activeTag, __start18)) {
                                                    return;
                                                }

                                                out1.write(block32Bytes, block32);


                                                Element __start21 = null;
                                                if( __start21 == null)
                                                {
                                                    __start21 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __start21);
                                                }

                                                __start21.setPageContext(pageContext);
                                                __start21.setParent(__start18);
                                                {
                                                __start21.setType((String) JspRuntimeUtils.convertType("button", String.class, "type"));
                                                }
                                                {
                                                // The Finish label is built from the LAST text and
                                                // its suffix, joined with no separator like the Next
                                                // label.
                                                __start21.setValue(Text.LAST.get(request) + Text.LAST_SUFFIX.get(request));
                                                }
                                                {
                                                // Server-side initial state only;
                                                // initializeButtons() may change it after the page
                                                // loads.
                                                __start21.setDisabled(bDisableFinish);
                                                }
                                                {
                                                // Like Next, Finish submits only through its script,
                                                // and handleFinishButton sends the value finish.
                                                __start21.setOnClick(finishActionUrl);
                                                }
                                                {
                                                // Named "finish" so the scripts find it under the
                                                // same rewritten name.
                                                __start21.setName("finish");
                                                }
                                                _activeTag = __start21;
                                                int __start21_EvalBody = __start21.doStartTag();

                                                if (__start21.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __start21);
                                                    return ;
                                                }
                                                else
                                                {
                                                    _activeTag = __start21.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __start21);
                                                    __start21.release();
                                                }


                                                out1.write(block32Bytes, block32);

                                                // A null element between Finish and the second
                                                // separator.
                                                if (writeNullElement3(request, response, pageContext, _activeTag, __start18)) {
                                                    return;
                                                }

                                                out1.write(block29Bytes, block29);


                                                Element __start22 = null;
                                                if( __start22 == null)
                                                {
                                                    __start22 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __start22);
                                                }

                                                __start22.setPageContext(pageContext);
                                                __start22.setParent(__start18);
                                                {
                                                __start22.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                                                }
                                                {
                                                // The second separator, between Finish and Cancel.
                                                __start22.setIcon(Icon.ICON_WIZ_SEP);
                                                }
                                                _activeTag = __start22;
                                                int __start22_EvalBody = __start22.doStartTag();

                                                if (__start22.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __start22);
                                                    return ;
                                                }
                                                else
                                                {
                                                    _activeTag = __start22.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __start22);
                                                    __start22.release();
                                                }


                                                out1.write(block29Bytes, block29);

                                                // A null element between the second separator and
                                                // Cancel.
                                                if (writeNullElement4(request, response, pageContext, _activeTag, __start18)) {
                                                    return;
                                                }

                                                out1.write(block32Bytes, block32);


                                                SubmitButton __start23 = null;
                                                if( __start23 == null)
                                                {
                                                    __start23 = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, __start23);
                                                }

                                                __start23.setPageContext(pageContext);
                                                // Cancel is a SubmitButton rather than an Element
                                                // and is the last child of the include element.
                                                __start23.setParent(__start18);
                                                {
                                                // Cancel submits "theform" directly under the name
                                                // "cancel", without going through the page scripts.
                                                __start23.setForm("theform");
                                                }
                                                {
                                                // The label is a message constant, unlike Next and
                                                // Finish, whose labels are text resolved here.
                                                __start23.setLabel(Text.CANCEL);
                                                }
                                                {
                                                __start23.setName("cancel");
                                                }
                                                _activeTag = __start23;
                                                int __start23_EvalBody = __start23.doStartTag();

                                                if (__start23.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __start23);
                                                    return ;
                                                }
                                                else
                                                {
                                                    _activeTag = __start23.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __start23);
                                                    __start23.release();
                                                }


                                                out1.write(block35Bytes, block35);

                                            } while (__start18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        finally
                                        {
                                            if (__start18_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                            {
                                                out = pageContext.popBody();
                                                out1 = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    // If the include element asks to skip, the hidden typeChanged
                                    // field and the initializeButtons call are never written.
                                    if (__start18.doEndTag() == Tag.SKIP_PAGE)
                                    {
                                        _activeTag = null;
                                        releaseTags(pageContext, __start18);
                                        return ;
                                    }
                                    else
                                    {
                                        _activeTag = __start18.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __start18);
                                        __start18.release();
                                    }


                                    out1.write(block35Bytes, block35);


                                    Element __start24 = null;
                                    if( __start24 == null)
                                    {
                                        __start24 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, __start24);
                                    }

                                    __start24.setPageContext(pageContext);
                                    // A child of the form tag, written after the buttons, so it
                                    // sits inside the form with the other fields.
                                    __start24.setParent(__start3);
                                    {
                                    __start24.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    }
                                    {
                                    // Written as "false" on every render. Only the Next and Finish
                                    // scripts set it to true, when the selected type differs from
                                    // the one shown at render time.
                                    __start24.setName("typeChanged");
                                    }
                                    {
                                    // The initial value is the text false, converted to the Object
                                    // type the setter takes.
                                    __start24.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                                    }
                                    _activeTag = __start24;
                                    int __start24_EvalBody = __start24.doStartTag();

                                    if (__start24.doEndTag() == Tag.SKIP_PAGE)
                                    {
                                        _activeTag = null;
                                        releaseTags(pageContext, __start24);
                                        return ;
                                    }
                                    else
                                    {
                                        _activeTag = __start24.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __start24);
                                        __start24.release();
                                    }


                                    out1.write(block37Bytes, block37);

                                } while (__start3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            }
                            finally
                            {
                                if (__start3_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                                {
                                    out = pageContext.popBody();
                                    out1 = (ByteWriter)out;
                                }
                            }
                        }
                        // If the form tag asks to skip the page, the trailing script that calls
                        // initializeButtons is never written, and the buttons keep their rendered
                        // states.
                        if (__start3.doEndTag() == Tag.SKIP_PAGE)
                        {
                            _activeTag = null;
                            releaseTags(pageContext, __start3);
                            return ;
                        }
                        else
                        {
                            _activeTag = __start3.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __start3);
                            __start3.release();
                        }


                        // The call to initializeButtons() comes after the form, so both buttons
                        // exist by the time it runs.
                        out1.write(block38Bytes, block38);

                    } while (__start2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                finally
                {
                    if (__start2_EvalBody == BodyTag.EVAL_BODY_BUFFERED)
                    {
                        out = pageContext.popBody();
                        out1 = (ByteWriter)out;
                    }
                }
            }
            // TaskLayout's end decides whether anything more, including PageEnd, is written.
            if (__start2.doEndTag() == Tag.SKIP_PAGE)
            {
                _activeTag = null;
                releaseTags(pageContext, __start2);
                return ;
            }
            else
            {
                // TaskLayout had no parent, so the active tag goes back to null. No handler is
                // open from here on, and a later failure releases nothing.
                _activeTag = __start2.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __start2);
                __start2.release();
            }


            out1.write(block0Bytes, block0);

            // PageEnd closes what PageStart opened. It is rendered outside TaskLayout, with no
            // parent.
            if (writePageEnd(request, response, pageContext, _activeTag, null)) {
                return;
            }

            // A final newline, written only when PageEnd did not ask to skip.
            out1.write(block1Bytes, block1);

        }
        catch (Throwable _t)
        {
            // SkipPageException ends the page quietly. Any other failure unwinds pushed bodies,
            // releases open handlers and is passed to the error page.
            if( !(_t instanceof SkipPageException ) )
            {
                // Pops every body buffer still pushed by a nested tag until the page's own writer
                // is current again.
                while( out != null && out != originalOut){ out = pageContext.popBody(); }
                // Releases from the innermost open handler outwards. When no handler is open,
                // _activeTag is null and nothing is released.
                releaseTags(pageContext, _activeTag);
                // This call comes last, after the bodies are popped and the handlers released, so
                // the error page starts with the page's own writer current and no tag left open.
                pageContext.handlePageException( _t );
            }
        }
    }

    /**
     * Renders one newrow element under the form tag. Returns true when its end asks to skip the
     * page, false otherwise. The propagated tag only seeds a local value.
     */
    private boolean writeFormNewRow(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag propogatedTag, SimpleFormTag __parent0)
    throws java.lang.Throwable
    {
        // Changes to this local never reach the caller. If the element throws, the caller's catch
        // block starts releasing from the form tag, which is the caller's active tag at the only
        // call site.
        JspTag _activeTag = propogatedTag;
        // The writer comes from the page context, so if the form tag pushed a body, this element
        // writes into that buffer rather than to the response.
        final JspWriter out = pageContext.getOut();
        ByteWriter out1 = (ByteWriter)out;

        Element __start25 = null;
        if( __start25 == null)
        {
            __start25 = new Element();
            DependencyInjectionHelper.inject(pageContext, __start25);
        }

        __start25.setPageContext(pageContext);
        // The parent is the form tag passed in, the same parent the caller would have set inline.
        __start25.setParent(__parent0);
        {
        __start25.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        }
        _activeTag = __start25;
        int __start25_EvalBody = __start25.doStartTag();

        if (__start25.doEndTag() == Tag.SKIP_PAGE)
        {
            _activeTag = null;
            releaseTags(pageContext, __start25);
            // Returning true makes _jspService return at once. The chain from this element up
            // through its parents has already been released here, so the caller does nothing more.
            return true;
        }
        else
        {
            // On a normal end only this element is finalized and released, and its parents stay
            // open for the caller.
            _activeTag = __start25.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __start25);
            __start25.release();
        }
        // false lets the caller go on writing the form's body.
        return false;
    }

    /**
     * Renders one element of type "null" under the given include element, with the same return
     * rule as writeFormNewRow. The three methods that follow differ only in the call site that
     * uses them.
     */
    private boolean writeNullElement1(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag propogatedTag, Element __parent26)
    throws java.lang.Throwable
    {
        // Seeded from the caller's active tag, which is the include element at each call site.
        JspTag _activeTag = propogatedTag;
        // Taken from the page context, so if the include element pushed a body, this element
        // writes into that buffer.
        final JspWriter out = pageContext.getOut();
        ByteWriter out1 = (ByteWriter)out;

        Element __start27 = null;
        if( __start27 == null)
        {
            __start27 = new Element();
            DependencyInjectionHelper.inject(pageContext, __start27);
        }

        __start27.setPageContext(pageContext);
        // The parent is the include element handed in, so a skip releases this element, the
        // include element, the form tag and TaskLayout.
        __start27.setParent(__parent26);
        {
        // The type is the text null, a literal string for the element, not a Java null.
        __start27.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        }
        _activeTag = __start27;
        int __start27_EvalBody = __start27.doStartTag();

        if (__start27.doEndTag() == Tag.SKIP_PAGE)
        {
            _activeTag = null;
            releaseTags(pageContext, __start27);
            // true ends rendering before the separator icon and everything after it.
            return true;
        }
        else
        {
            _activeTag = __start27.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __start27);
            __start27.release();
        }
        return false;
    }

    /**
     * Works like writeNullElement1 and is called after the first separator icon, just before
     * Finish.
     */
    private boolean writeNullElement2(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag propogatedTag, Element __parent28)
    throws java.lang.Throwable
    {
        JspTag _activeTag = propogatedTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter out1 = (ByteWriter)out;

        Element __start29 = null;
        if( __start29 == null)
        {
            __start29 = new Element();
            DependencyInjectionHelper.inject(pageContext, __start29);
        }

        __start29.setPageContext(pageContext);
        __start29.setParent(__parent28);
        {
        __start29.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        }
        _activeTag = __start29;
        int __start29_EvalBody = __start29.doStartTag();

        // A skip here means Finish, the second separator and Cancel are never written.
        if (__start29.doEndTag() == Tag.SKIP_PAGE)
        {
            _activeTag = null;
            releaseTags(pageContext, __start29);
            return true;
        }
        else
        {
            _activeTag = __start29.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __start29);
            __start29.release();
        }
        return false;
    }

    /**
     * Works like writeNullElement1 and is called after Finish, before the second separator icon.
     */
    private boolean writeNullElement3(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag propogatedTag, Element __parent30)
    throws java.lang.Throwable
    {
        JspTag _activeTag = propogatedTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter out1 = (ByteWriter)out;

        Element __start31 = null;
        if( __start31 == null)
        {
            __start31 = new Element();
            DependencyInjectionHelper.inject(pageContext, __start31);
        }

        __start31.setPageContext(pageContext);
        __start31.setParent(__parent30);
        {
        __start31.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        }
        _activeTag = __start31;
        int __start31_EvalBody = __start31.doStartTag();

        // A skip here leaves out the second separator and Cancel.
        if (__start31.doEndTag() == Tag.SKIP_PAGE)
        {
            _activeTag = null;
            releaseTags(pageContext, __start31);
            return true;
        }
        else
        {
            _activeTag = __start31.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __start31);
            __start31.release();
        }
        return false;
    }

    /**
     * Works like writeNullElement1 and is called after the second separator icon, just before
     * Cancel.
     */
    private boolean writeNullElement4(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag propogatedTag, Element __parent32)
    throws java.lang.Throwable
    {
        JspTag _activeTag = propogatedTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter out1 = (ByteWriter)out;

        Element __start33 = null;
        if( __start33 == null)
        {
            __start33 = new Element();
            DependencyInjectionHelper.inject(pageContext, __start33);
        }

        __start33.setPageContext(pageContext);
        __start33.setParent(__parent32);
        {
        __start33.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        }
        _activeTag = __start33;
        int __start33_EvalBody = __start33.doStartTag();

        // A skip here leaves out Cancel and everything that follows it on the page.
        if (__start33.doEndTag() == Tag.SKIP_PAGE)
        {
            _activeTag = null;
            releaseTags(pageContext, __start33);
            return true;
        }
        else
        {
            _activeTag = __start33.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __start33);
            __start33.release();
        }
        return false;
    }

    /**
     * Renders PageEnd at top level. Returns true when it asks to skip the rest of the page, false
     * otherwise.
     */
    private boolean writePageEnd(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag propogatedTag, JspTag __parent34)
    throws java.lang.Throwable
    {
        // Seeded from the caller's _activeTag, which is null at the only call site because
        // TaskLayout has already ended.
        JspTag _activeTag = propogatedTag;
        // By the time of this call every pushed body has been popped, so this is the page's own
        // writer.
        final JspWriter out = pageContext.getOut();
        ByteWriter out1 = (ByteWriter)out;

        PageEnd __start35 = null;
        if( __start35 == null)
        {
            __start35 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, __start35);
        }

        __start35.setPageContext(pageContext);
        // A top-level tag: its parent is null, as with PageStart.
        __start35.setParent(null);
        _activeTag = __start35;
        // PageEnd gets no attributes, so doStartTag runs right after the parent is set.
        int __start35_EvalBody = __start35.doStartTag();

        // PageEnd is the last handler on the page, so returning true here only skips the final
        // newline.
        if (__start35.doEndTag() == Tag.SKIP_PAGE)
        {
            _activeTag = null;
            releaseTags(pageContext, __start35);
            return true;
        }
        else
        {
            // getParent() is null for this top-level tag.
            _activeTag = __start35.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __start35);
            __start35.release();
        }
        return false;
    }

}
