/*
 * Renders the purge-tasks console page, a form with two radio choices ("all tasks" or "tasks from"
 * a start/end date range) and Back and Purge buttons. _jspService first reads the PurgeForm bean,
 * the validation result, the purge-button state and a few localized strings from the request. It
 * then writes static text blocks between a nested tree of custom tags: page start, task header,
 * form, form table, form row, elements, date inputs, buttons and page end. The four prepareAnd...
 * helpers each render one childless tag and return true when that tag ends with SKIP_PAGE, and the
 * caller then returns at once. Static text goes through a ByteWriter that is swapped on every
 * pushBody/popBody. Any exception other than SkipPageException unwinds the pushed bodies, releases
 * the open tag chain and is passed to the page context's error handling.
 */
package jsp_servlet._jsp._changemgmt;

import com.bea.alsb.console.changemgmt.Actions;
import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.changemgmt.forms.PurgeForm;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.InputDateTimeTag;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.support.JMXHelper;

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
import javax.servlet.jsp.tagext.IterationTag;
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
 * <P>
 * The JSP page for purging change management tasks.
 * </P>
 */
public final class __purgetasks 
                        extends JspBase 
                        implements StaleIndicator
{
    

    /**
     * Walks from the given tag up through every ancestor, calling preDestroy on each one and
     * release() on classic Tags. SimpleTags are only stepped past to their parent. A null tag does
     * nothing. Exceptions from release() are swallowed, so one failing tag cannot stop the rest of
     * the chain from being released.
     */
    private static void releaseTags(PageContext page, JspTag tag) 
    {
        while (tag != null) 
        {
            DependencyInjectionHelper.preDestroy(page, tag);
            if (tag instanceof Tag) 
            {
                Tag t = (Tag)tag;
                // The parent is read before release() is called, so the upward walk does not
                // depend on what release() leaves in the tag.
                tag = t.getParent();
                try {
                    t.release();
                } catch (Exception e) {
                }
            } 
            else 
            {
                tag = ((SimpleTag)tag).getParent();
            }
        }
    }

    /**
     * Assumes the servlet context implements StaleChecker; any other context type makes this cast
     * throw ClassCastException.
     */
    public boolean _isStale() {
        StaleChecker checker = (StaleChecker)getServletConfig().getServletContext();
        return _staticIsStale(checker);
    }

    /**
     * Hands the checker this page's resource path together with the fixed stamp, version and
     * time-zone arguments. The result is exactly the checker's answer.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
    	if (checker.isResourceStale("/jsp/changemgmt/PurgeTasks.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
    		return true;
    	return false;
    }

    /** Whether the static text blocks could be encoded with the original encoding. */
    private static boolean encodedBytesOk = true; 	private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n\n";
    /**
     * Encodes a static block as UTF-8. On failure it returns null and clears encodedBytesOk
     * instead of throwing. Every Java platform is required to support UTF-8, so the failure branch
     * is not expected to run.
     */
    private static byte[] getBytes(String block) {
      byte[] bytes;
      try {
        bytes = block.getBytes(originalEncoding);
      }
      catch (UnsupportedEncodingException uee) {
        encodedBytesOk = false;
        return null;
      }
      return bytes;
    }

    /**
     * Each blockN string is paired with its pre-encoded blockNBytes, and every write passes both
     * together.
     */
    private static final byte[] block0Bytes = getBytes("\n\n");
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = getBytes("\n");
    private static final String block2 = "\n\n\n";
    private static final byte[] block2Bytes = getBytes("\n\n\n");
    /**
     * Opens the page script. The confirmation text is printed after this block, and the form name
     * after block4. Together with block5 they form submitPurge(), which asks confirm(), calls
     * openPopup('true') and submits the form found by that name.
     */
    private static final String block3 = "\n\n    <script type=\"text/javascript\">\n        function submitPurge()\n        {\n            if( confirm(\"";
    private static final byte[] block3Bytes = getBytes("\n\n    <script type=\"text/javascript\">\n        function submitPurge()\n        {\n            if( confirm(\"");
    private static final String block4 = "\")) {\n                openPopup('true');\n                var theForm = document.forms[\"";
    private static final byte[] block4Bytes = getBytes("\")) {\n                openPopup('true');\n                var theForm = document.forms[\"");
    /**
     * Closes submitPurge(). The null check means a missing form is skipped silently rather than
     * causing a script error.
     */
    private static final String block5 = "\"];\n                if ( theForm != null) {\n                    theForm.submit();\n                }\n            }\n        }\n\n    </script>\n\n";
    private static final byte[] block5Bytes = getBytes("\"];\n                if ( theForm != null) {\n                    theForm.submit();\n                }\n            }\n        }\n\n    </script>\n\n");
    private static final String block6 = "\n\n    ";
    private static final byte[] block6Bytes = getBytes("\n\n    ");
    private static final String block7 = "\n\n        <!--  form table  -->\n        ";
    private static final byte[] block7Bytes = getBytes("\n\n        <!--  form table  -->\n        ");
    private static final String block8 = "\n\n            <!-- the Date Range -->\n            ";
    private static final byte[] block8Bytes = getBytes("\n\n            <!-- the Date Range -->\n            ");
    private static final String block9 = "\n\n\n                ";
    private static final byte[] block9Bytes = getBytes("\n\n\n                ");
    private static final String block10 = "\n                    ";
    private static final byte[] block10Bytes = getBytes("\n                    ");
    private static final String block11 = "\n                ";
    private static final byte[] block11Bytes = getBytes("\n                ");
    private static final String block12 = "\n\n                ";
    private static final byte[] block12Bytes = getBytes("\n\n                ");
    private static final String block13 = "\n\n                    ";
    private static final byte[] block13Bytes = getBytes("\n\n                    ");
    private static final String block14 = "\n\n            ";
    private static final byte[] block14Bytes = getBytes("\n\n            ");
    private static final String block15 = "\n\n        ";
    private static final byte[] block15Bytes = getBytes("\n\n        ");
    private static final String block16 = "\n        <!-- command buttons -->\n        ";
    private static final byte[] block16Bytes = getBytes("\n        <!-- command buttons -->\n        ");
    private static final String block17 = "\n            ";
    private static final byte[] block17Bytes = getBytes("\n            ");
    private static final String block18 = "\n        ";
    private static final byte[] block18Bytes = getBytes("\n        ");

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Produces the whole page. It prepares request data first, then renders each tag with the same
     * steps: set page context and parent, set attributes, doStartTag, an optional body loop, then
     * doEndTag. After each tag it either returns on SKIP_PAGE or moves activeTag back to the
     * parent. activeTag always names the innermost open tag, so the catch block knows which chain
     * to release.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        PageContext pageContext;
        HttpSession session;
        JspWriter originalOut;
        Object page = this;
        JspWriter _jspx_out = null;
        JspTag activeTag = null;
        // The arguments are the servlet, request, response, error-page URL, needs-session flag,
        // buffer size in bytes and autoflush flag, so uncaught errors are routed to ErrorPage.jsp.
        pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,"/jsp/main/ErrorPage.jsp", true, 8192, true);

        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        _jspx_out = pageContext.getOut();
        // All static blocks are written through this ByteWriter view of the page writer. It must
        // be re-cast whenever a tag pushes or pops a body.
        ByteWriter _byteOs = (ByteWriter)_jspx_out;
        _byteOs.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        originalOut = _jspx_out;
        // Creating the session if absent guarantees that setting the custom wait message later has
        // a session to write to.
        session = request.getSession(true);

        try {
            // begin const
            _byteOs.write(block0Bytes, block0);
            // Only newline template text is written here, before any request data is read.
            _byteOs.write(block1Bytes,block1);
            _byteOs.write(block1Bytes,block1);
            _byteOs.write(block1Bytes,block1);
            _byteOs.write(block1Bytes,block1);
            _byteOs.write(block1Bytes,block1);
            _byteOs.write(block1Bytes,block1);
            _byteOs.write(block2Bytes,block2);
            _byteOs.write(block1Bytes,block1);
            // end const

            _byteOs.write(block1Bytes,block1);
            _byteOs.write(block1Bytes,block1);

  ValidationResult vrslt = null;
  ConsoleActionErrors errors = null;
  PurgeForm  bean = null;
  // A missing attribute, or one of another type, yields a fresh PurgeForm, so the page still
  // renders with default radio and date values.
  Object tempBean = request.getAttribute("PurgeForm");
  if(tempBean instanceof PurgeForm) 
  {
    bean = (PurgeForm)tempBean;
  }
  else
  {
    bean = new PurgeForm();
  }
  // A Struts error object, when present, supplies the validation result. Otherwise the plain
  // "vrslt" attribute is used, which may be null. The result is given to the form table.
  errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
  if(errors != null)
      vrslt = errors.getValidationResult();
  else
      vrslt = (ValidationResult)request.getAttribute("vrslt");

   // The same command is both the form's submit action and the subject of the access check that
   // can disable the Purge button.
   CommandId purgeURLCmd = 
                                    Actions.SUBMIT_PURGE_TASKS;
   // Picks the checked radio: 0 checks "all tasks" and 1 checks "tasks from". Any other value, for
   // example 2, leaves both unchecked because each radio compares for equality.
   int rdoOption = bean.getRadiolabel();
   boolean submitDisabled = JMXHelper.isSessionActiveForCurrentUser();
   // The button is disabled when either condition holds. For example, a user with an active
   // session is disabled even if access to the purge command is allowed.
   submitDisabled = submitDisabled || !purgeURLCmd.isAccessAllowed();
   
   // Target of the Back button.
   String backUrl = ReturnLocation.getBackToParentUrl(request);
   // Localized text stored in the session once the page start has rendered.
   String customWaitMessage = ChangeMgmtText.MSG_PURGE_IN_PROGRESS.get(request);

   // editing a date selects the "purge tasks from" radio button
   String radioToSelect = "1";
   // The radio name is rewritten through the page context before the handler string is built. The
   // one handler string is attached to both the start and the end date inputs.
   String eventHandlers = Utils.getEventsForDateTimeTag(
                                         Utils.rewriteName(pageContext,"radiolabel"), 
                                         radioToSelect);

                _byteOs.write(block0Bytes,block0);

/* TAG START-TAG pageStart */
PageStart  _pageStart_1 = null;
int         _EvalResult_1;
if (_pageStart_1 == null) {
    _pageStart_1 = new PageStart();
    DependencyInjectionHelper.inject(pageContext,_pageStart_1);
}
_pageStart_1.setPageContext(pageContext);
_pageStart_1.setParent(null);
_pageStart_1.setBrowserTitle(ChangeMgmtText.PURGE_TITLE);
_pageStart_1.setJspId("ChangeCenter_Purge_Tasks");
activeTag = _pageStart_1;
// PageStart has no body here, so its start result is not examined and doEndTag follows directly.
_EvalResult_1 = _pageStart_1.doStartTag();

               // SKIP_PAGE stops the page: the tag chain is released and nothing after this point
               // is written.
               if (_pageStart_1.doEndTag() == Tag.SKIP_PAGE)
               {
                   activeTag = null;
                   releaseTags(pageContext, _pageStart_1);
                   return;
               } else {
                   // Resetting activeTag to the parent (null at top level) keeps the exception
                   // handler from releasing a tag that has already been released.
                   activeTag = _pageStart_1.getParent();
               }

               // The same cleanup order is used after every tag: preDestroy first, then release().
               DependencyInjectionHelper.preDestroy(pageContext,_pageStart_1);
                _pageStart_1.release();
/* TAG END TAG pageStart */

                    // static text
                _byteOs.write(block1Bytes,block1);
 // Runs after PageStart has rendered, so the wait message is set before the header and form.
 session.setAttribute("custom_wait_message",  customWaitMessage);
                    // static text
                _byteOs.write(block3Bytes,block3);
                    // mark-up
                _jspx_out.print(String.valueOf(ChangeMgmtText.PURGE_MSG_CONFIRM.get(request)));
                    // static text
                _byteOs.write(block4Bytes,block4);
                    // mark-up
                _jspx_out.print(String.valueOf("theform"));
                    // static text
                _byteOs.write(block5Bytes,block5);

/* TAG START-TAG taskPageHeader */
TaskPageHeader  _taskPageHeader_1 = null;
int         _EvalResult_2;
if (_taskPageHeader_1 == null) {
    _taskPageHeader_1 = new TaskPageHeader();
    DependencyInjectionHelper.inject(pageContext,_taskPageHeader_1);
}
_taskPageHeader_1.setPageContext(pageContext);
_taskPageHeader_1.setParent(null);
_taskPageHeader_1.setIcon(Icon.ICON_TRASH);
_taskPageHeader_1.setTitle(ChangeMgmtText.PURGE_TITLE);
_taskPageHeader_1.setDescription(ChangeMgmtText.PURGE_DESC);
_taskPageHeader_1.setClass((java.lang.String)
                  JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", java.lang.String.class, "class"));
activeTag = _taskPageHeader_1;
// The task header encloses the form, so everything up to its doEndTag is written inside its body.
_EvalResult_2 = _taskPageHeader_1.doStartTag();
if (_EvalResult_2 != Tag.SKIP_BODY) {
 try {
   // A buffered body redirects output into a BodyContent. _byteOs must be re-cast as well, because
   // static blocks are written through it; otherwise they would bypass the buffer.
   if (_EvalResult_2 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.pushBody();
       _byteOs = (ByteWriter)_jspx_out;
       _taskPageHeader_1.setBodyContent((BodyContent)_jspx_out);
       _taskPageHeader_1.doInitBody();
   }
   // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN.
   do {
           // static text
               _byteOs.write(block6Bytes,block6);

/* TAG START-TAG simpleForm */
SimpleFormTag  _simpleForm_1 = null;
int         _EvalResult_3;
if (_simpleForm_1 == null) {
    _simpleForm_1 = new SimpleFormTag();
    DependencyInjectionHelper.inject(pageContext,_simpleForm_1);
}
_simpleForm_1.setPageContext(pageContext);
// Nesting is expressed only through setParent. The form's parent is the task header, and the tags
// below follow the same chain.
_simpleForm_1.setParent(_taskPageHeader_1);
_simpleForm_1.setAction(purgeURLCmd);
// Must match the name inserted into submitPurge().
_simpleForm_1.setName("theform");
_simpleForm_1.setWidth((java.lang.String)
                  JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
activeTag = _simpleForm_1;
_EvalResult_3 = _simpleForm_1.doStartTag();
if (_EvalResult_3 != Tag.SKIP_BODY) {
 try {
   if (_EvalResult_3 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.pushBody();
       _byteOs = (ByteWriter)_jspx_out;
       _simpleForm_1.setBodyContent((BodyContent)_jspx_out);
       _simpleForm_1.doInitBody();
   }
   do {
           // static text
               _byteOs.write(block7Bytes,block7);

/* TAG START-TAG formTable */
FormTable  _formTable_1 = null;
int         _EvalResult_4;
if (_formTable_1 == null) {
    _formTable_1 = new FormTable();
    DependencyInjectionHelper.inject(pageContext,_formTable_1);
}
_formTable_1.setPageContext(pageContext);
_formTable_1.setParent(_simpleForm_1);
// May be null when neither error source supplied a result.
_formTable_1.setValidator(vrslt);
activeTag = _formTable_1;
_EvalResult_4 = _formTable_1.doStartTag();
if (_EvalResult_4 != Tag.SKIP_BODY) {
 try {
   if (_EvalResult_4 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.pushBody();
       _byteOs = (ByteWriter)_jspx_out;
       _formTable_1.setBodyContent((BodyContent)_jspx_out);
       _formTable_1.doInitBody();
   }
   do {
           // static text
               _byteOs.write(block8Bytes,block8);

/* TAG START-TAG simpleFormRow */
SimpleFormRow  _simpleFormRow_1 = null;
int         _EvalResult_5;
if (_simpleFormRow_1 == null) {
    _simpleFormRow_1 = new SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext,_simpleFormRow_1);
}
_simpleFormRow_1.setPageContext(pageContext);
_simpleFormRow_1.setParent(_formTable_1);
// The row groups both radio choices and the date range.
_simpleFormRow_1.setName("dateTimeRange");
_simpleFormRow_1.setLabel(ChangeMgmtText.LABEL_PURGE_SELECTION.get(request));
_simpleFormRow_1.setDescription(Text.DATE_RANGE_LABEL.get(request));
_simpleFormRow_1.setStyleLabel((java.lang.String)
                  JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
activeTag = _simpleFormRow_1;
_EvalResult_5 = _simpleFormRow_1.doStartTag();
if (_EvalResult_5 != Tag.SKIP_BODY) {
 try {
   if (_EvalResult_5 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.pushBody();
       _byteOs = (ByteWriter)_jspx_out;
       _simpleFormRow_1.setBodyContent((BodyContent)_jspx_out);
       _simpleFormRow_1.doInitBody();
   }
   do {
           // static text
               _byteOs.write(block9Bytes,block9);

/* TAG START-TAG element */
Element  _element_1 = null;
int         _EvalResult_6;
if (_element_1 == null) {
    _element_1 = new Element();
    DependencyInjectionHelper.inject(pageContext,_element_1);
}
_element_1.setPageContext(pageContext);
_element_1.setParent(_simpleFormRow_1);
// An "include" element wrapping the "all tasks" radio.
_element_1.setType((java.lang.String)
                  JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
activeTag = _element_1;
_EvalResult_6 = _element_1.doStartTag();
if (_EvalResult_6 != Tag.SKIP_BODY) {
 try {
   if (_EvalResult_6 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.pushBody();
       _byteOs = (ByteWriter)_jspx_out;
       _element_1.setBodyContent((BodyContent)_jspx_out);
       _element_1.doInitBody();
   }
   do {
           // static text
                   _byteOs.write(block10Bytes,block10);

/* TAG START-TAG element */
Element  _element_2 = null;
int         _EvalResult_7;
if (_element_2 == null) {
    _element_2 = new Element();
    DependencyInjectionHelper.inject(pageContext,_element_2);
}
_element_2.setPageContext(pageContext);
_element_2.setParent(_element_1);
_element_2.setType((java.lang.String)
                  JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
_element_2.setName("radiolabel");
// Checked only when the bean's radio value is 0.
_element_2.setChecked(rdoOption == 0);
// Both radios share the name "radiolabel", so the browser submits one value, "0" or "1".
_element_2.setValue(JspRuntimeUtils.convertType("0", java.lang.Object.class, "value"));
_element_2.setText(ChangeMgmtText.LABEL_PURGE_ALL_TASKS.get(request));
_element_2.setWrap((java.lang.String)
                  JspRuntimeUtils.convertType("nowrap", java.lang.String.class, "wrap"));
activeTag = _element_2;
_EvalResult_7 = _element_2.doStartTag();

                  // Every early return on SKIP_PAGE releases from the tag that ended, up through
                  // all of its ancestors.
                  if (_element_2.doEndTag() == Tag.SKIP_PAGE)
                  {
                      activeTag = null;
                      releaseTags(pageContext, _element_2);
                      return;
                  } else {
                      activeTag = _element_2.getParent();
                  }

                  DependencyInjectionHelper.preDestroy(pageContext,_element_2);
                   _element_2.release();
                // static text
                   _byteOs.write(block11Bytes,block11);
   } while (_element_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
 } finally {
   // Pops only when this tag pushed a body. Because it runs in a finally block, it also pops when
   // an exception passes through.
   if (_EvalResult_6 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.popBody();
       _byteOs = (ByteWriter)_jspx_out;
   }
 }
}
/* TAG END TAG element */
if (_element_1.doEndTag() == Tag.SKIP_PAGE)
{
    activeTag = null;
    releaseTags(pageContext, _element_1);
    return;
}else{
    activeTag = _element_1.getParent();
}
DependencyInjectionHelper.preDestroy(pageContext,_element_1);
_element_1.release();        // static text
                _byteOs.write(block12Bytes,block12);
                // Writes a newrow spacer (hspace 4) under the form row. A true result means
                // SKIP_PAGE, and the page ends here.
                if (prepareAndsetFirstRowEmpty(request, response, pageContext, activeTag, _simpleFormRow_1)) return;
                // static text
                _byteOs.write(block12Bytes,block12);

/* TAG START-TAG element */
Element  _element_3 = null;
int         _EvalResult_8;
if (_element_3 == null) {
    _element_3 = new Element();
    DependencyInjectionHelper.inject(pageContext,_element_3);
}
_element_3.setPageContext(pageContext);
_element_3.setParent(_simpleFormRow_1);
_element_3.setType((java.lang.String)
                  JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
// A second "include" element holding the "tasks from" radio, the start date, the "to" label and
// the end date, in that order.
activeTag = _element_3;
_EvalResult_8 = _element_3.doStartTag();
if (_EvalResult_8 != Tag.SKIP_BODY) {
 try {
   if (_EvalResult_8 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.pushBody();
       _byteOs = (ByteWriter)_jspx_out;
       _element_3.setBodyContent((BodyContent)_jspx_out);
       _element_3.doInitBody();
   }
   do {
           // static text
                   _byteOs.write(block13Bytes,block13);

/* TAG START-TAG element */
Element  _element_4 = null;
int         _EvalResult_9;
if (_element_4 == null) {
    _element_4 = new Element();
    DependencyInjectionHelper.inject(pageContext,_element_4);
}
_element_4.setPageContext(pageContext);
_element_4.setParent(_element_3);
_element_4.setType((java.lang.String)
                  JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
_element_4.setName("radiolabel");
_element_4.setValue(JspRuntimeUtils.convertType("1", java.lang.Object.class, "value"));
// Checked only when the bean's radio value is 1.
_element_4.setChecked(rdoOption == 1);
_element_4.setText(ChangeMgmtText.LABEL_PURGE_TASKS_FROM.get(request));
_element_4.setWrap((java.lang.String)
                  JspRuntimeUtils.convertType("nowrap", java.lang.String.class, "wrap"));
activeTag = _element_4;
_EvalResult_9 = _element_4.doStartTag();

                  if (_element_4.doEndTag() == Tag.SKIP_PAGE)
                  {
                      activeTag = null;
                      releaseTags(pageContext, _element_4);
                      return;
                  } else {
                      activeTag = _element_4.getParent();
                  }

                  DependencyInjectionHelper.preDestroy(pageContext,_element_4);
                   _element_4.release();
                // static text
                   _byteOs.write(block10Bytes,block10);

/* TAG START-TAG inputDateTime */
InputDateTimeTag  _inputDateTime_1 = null;
int         _EvalResult_10;
if (_inputDateTime_1 == null) {
    _inputDateTime_1 = new InputDateTimeTag();
    DependencyInjectionHelper.inject(pageContext,_inputDateTime_1);
}
_inputDateTime_1.setPageContext(pageContext);
_inputDateTime_1.setParent(_element_3);
_inputDateTime_1.setType(0);
// The prefix separates the start inputs from the end inputs, which use "enddate".
_inputDateTime_1.setIpPrefix("startdate");
_inputDateTime_1.setEvent(eventHandlers);
// The prefilled value comes from the bean; for a fresh PurgeForm it is whatever that bean's
// default is.
_inputDateTime_1.setValue(bean.getStartDateHelperBean());
activeTag = _inputDateTime_1;
_EvalResult_10 = _inputDateTime_1.doStartTag();

               if (_inputDateTime_1.doEndTag() == Tag.SKIP_PAGE)
               {
                   activeTag = null;
                   releaseTags(pageContext, _inputDateTime_1);
                   return;
               } else {
                   activeTag = _inputDateTime_1.getParent();
               }

               DependencyInjectionHelper.preDestroy(pageContext,_inputDateTime_1);
                _inputDateTime_1.release();
/* TAG END TAG inputDateTime */
                // static text
                   _byteOs.write(block10Bytes,block10);

/* TAG START-TAG element */
Element  _element_5 = null;
int         _EvalResult_11;
if (_element_5 == null) {
    _element_5 = new Element();
    DependencyInjectionHelper.inject(pageContext,_element_5);
}
_element_5.setPageContext(pageContext);
_element_5.setParent(_element_3);
_element_5.setType((java.lang.String)
                  JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
// The label text placed between the start and end date inputs.
_element_5.setValue(Text.TO_LABEL.get(request));
activeTag = _element_5;
_EvalResult_11 = _element_5.doStartTag();

                  if (_element_5.doEndTag() == Tag.SKIP_PAGE)
                  {
                      activeTag = null;
                      releaseTags(pageContext, _element_5);
                      return;
                  } else {
                      activeTag = _element_5.getParent();
                  }

                  DependencyInjectionHelper.preDestroy(pageContext,_element_5);
                   _element_5.release();
                // static text
                   _byteOs.write(block10Bytes,block10);

/* TAG START-TAG inputDateTime */
InputDateTimeTag  _inputDateTime_2 = null;
int         _EvalResult_12;
if (_inputDateTime_2 == null) {
    _inputDateTime_2 = new InputDateTimeTag();
    DependencyInjectionHelper.inject(pageContext,_inputDateTime_2);
}
_inputDateTime_2.setPageContext(pageContext);
_inputDateTime_2.setParent(_element_3);
_inputDateTime_2.setType(0);
_inputDateTime_2.setIpPrefix("enddate");
_inputDateTime_2.setEvent(eventHandlers);
// Fed by the bean's end-date helper, mirroring the start input.
_inputDateTime_2.setValue(bean.getEndDateHelperBean());
activeTag = _inputDateTime_2;
_EvalResult_12 = _inputDateTime_2.doStartTag();

               if (_inputDateTime_2.doEndTag() == Tag.SKIP_PAGE)
               {
                   activeTag = null;
                   releaseTags(pageContext, _inputDateTime_2);
                   return;
               } else {
                   activeTag = _inputDateTime_2.getParent();
               }

               DependencyInjectionHelper.preDestroy(pageContext,_inputDateTime_2);
                _inputDateTime_2.release();
/* TAG END TAG inputDateTime */
                // static text
               _byteOs.write(block11Bytes,block11);
   } while (_element_3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
 } finally {
   // Restores the writer that was active before this element's buffered body.
   if (_EvalResult_8 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.popBody();
       _byteOs = (ByteWriter)_jspx_out;
   }
 }
}
/* TAG END TAG element */
if (_element_3.doEndTag() == Tag.SKIP_PAGE)
{
    activeTag = null;
    releaseTags(pageContext, _element_3);
    return;
}else{
    activeTag = _element_3.getParent();
}
DependencyInjectionHelper.preDestroy(pageContext,_element_3);
_element_3.release();        // static text
               // Written after the date-range element has closed, while still inside the form
               // row's body.
               _byteOs.write(block14Bytes,block14);
   } while (_simpleFormRow_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
 } finally {
   if (_EvalResult_5 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.popBody();
       _byteOs = (ByteWriter)_jspx_out;
   }
 }
}
/* TAG END TAG simpleFormRow */
if (_simpleFormRow_1.doEndTag() == Tag.SKIP_PAGE)
{
    activeTag = null;
    releaseTags(pageContext, _simpleFormRow_1);
    return;
}else{
    activeTag = _simpleFormRow_1.getParent();
}
DependencyInjectionHelper.preDestroy(pageContext,_simpleFormRow_1);
_simpleFormRow_1.release();        // static text
               // Written after the form row closes, still inside the form table's body.
               _byteOs.write(block15Bytes,block15);
   } while (_formTable_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
 } finally {
   if (_EvalResult_4 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.popBody();
       _byteOs = (ByteWriter)_jspx_out;
   }
 }
}
/* TAG END TAG formTable */
if (_formTable_1.doEndTag() == Tag.SKIP_PAGE)
{
    activeTag = null;
    releaseTags(pageContext, _formTable_1);
    return;
}else{
    activeTag = _formTable_1.getParent();
}
DependencyInjectionHelper.preDestroy(pageContext,_formTable_1);
_formTable_1.release();        // static text
               // Written after the form table closes, inside the form's body.
               _byteOs.write(block15Bytes,block15);
                // Adds a newrow spacer (hspace 10) between the table and the buttons. A true
                // result ends the page.
                if (prepareAndSetFormSpacer(request, response, pageContext, activeTag, _simpleForm_1)) return;
                // static text
               _byteOs.write(block15Bytes,block15);
                // A second hspace-10 newrow before the command buttons, with the same early-return
                // rule.
                if (prepareAndSetCommandButtonSpacer(request, response, pageContext, activeTag, _simpleForm_1)) return;
                // static text
               _byteOs.write(block16Bytes,block16);

/* TAG START-TAG element */
Element  _element_6 = null;
int         _EvalResult_13;
if (_element_6 == null) {
    _element_6 = new Element();
    DependencyInjectionHelper.inject(pageContext,_element_6);
}
_element_6.setPageContext(pageContext);
_element_6.setParent(_simpleForm_1);
_element_6.setType((java.lang.String)
                  JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
// An "include" element holding both action buttons, under the form.
activeTag = _element_6;
_EvalResult_13 = _element_6.doStartTag();
if (_EvalResult_13 != Tag.SKIP_BODY) {
 try {
   if (_EvalResult_13 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.pushBody();
       _byteOs = (ByteWriter)_jspx_out;
       _element_6.setBodyContent((BodyContent)_jspx_out);
       _element_6.doInitBody();
   }
   do {
           // static text
               _byteOs.write(block17Bytes,block17);

/* TAG START-TAG actionButton */
ActionButton  _actionButton_1 = null;
int         _EvalResult_14;
if (_actionButton_1 == null) {
    _actionButton_1 = new ActionButton();
    DependencyInjectionHelper.inject(pageContext,_actionButton_1);
}
_actionButton_1.setPageContext(pageContext);
_actionButton_1.setParent(_element_6);
_actionButton_1.setLabel(Text.BACK);
// Navigates to the URL computed from the request earlier.
_actionButton_1.setAction(backUrl);
activeTag = _actionButton_1;
_EvalResult_14 = _actionButton_1.doStartTag();

               if (_actionButton_1.doEndTag() == Tag.SKIP_PAGE)
               {
                   activeTag = null;
                   releaseTags(pageContext, _actionButton_1);
                   return;
               } else {
                   activeTag = _actionButton_1.getParent();
               }

               DependencyInjectionHelper.preDestroy(pageContext,_actionButton_1);
                _actionButton_1.release();
/* TAG END TAG actionButton */
                // static text
               _byteOs.write(block14Bytes,block14);

/* TAG START-TAG actionButton */
ActionButton  _actionButton_2 = null;
int         _EvalResult_15;
if (_actionButton_2 == null) {
    _actionButton_2 = new ActionButton();
    DependencyInjectionHelper.inject(pageContext,_actionButton_2);
}
_actionButton_2.setPageContext(pageContext);
_actionButton_2.setParent(_element_6);
_actionButton_2.setLabel(ChangeMgmtText.LABEL_PURGE);
// True when the user has an active session or lacks access to the purge command.
_actionButton_2.setDisabled(submitDisabled);
// Clicking runs submitPurge(), which asks for confirmation before submitting the form.
_actionButton_2.setAction(
                  JspRuntimeUtils.convertType("javascript:submitPurge()", java.lang.Object.class, "action"));
activeTag = _actionButton_2;
_EvalResult_15 = _actionButton_2.doStartTag();

               if (_actionButton_2.doEndTag() == Tag.SKIP_PAGE)
               {
                   activeTag = null;
                   releaseTags(pageContext, _actionButton_2);
                   return;
               } else {
                   activeTag = _actionButton_2.getParent();
               }

               DependencyInjectionHelper.preDestroy(pageContext,_actionButton_2);
                _actionButton_2.release();
/* TAG END TAG actionButton */
                // static text
               _byteOs.write(block18Bytes,block18);
   } while (_element_6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
 } finally {
   if (_EvalResult_13 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.popBody();
       _byteOs = (ByteWriter)_jspx_out;
   }
 }
}
/* TAG END TAG element */
if (_element_6.doEndTag() == Tag.SKIP_PAGE)
{
    activeTag = null;
    releaseTags(pageContext, _element_6);
    return;
}else{
    activeTag = _element_6.getParent();
}
DependencyInjectionHelper.preDestroy(pageContext,_element_6);
_element_6.release();        // static text
               // Written after the button element closes, inside the form's body.
               _byteOs.write(block6Bytes,block6);
   } while (_simpleForm_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
 } finally {
   if (_EvalResult_3 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.popBody();
       _byteOs = (ByteWriter)_jspx_out;
   }
 }
}
/* TAG END TAG simpleForm */
if (_simpleForm_1.doEndTag() == Tag.SKIP_PAGE)
{
    activeTag = null;
    releaseTags(pageContext, _simpleForm_1);
    return;
}else{
    activeTag = _simpleForm_1.getParent();
}
DependencyInjectionHelper.preDestroy(pageContext,_simpleForm_1);
_simpleForm_1.release();        // static text
               // Written after the form closes, inside the header's body.
               _byteOs.write(block0Bytes,block0);
   } while (_taskPageHeader_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
 } finally {
   if (_EvalResult_2 == BodyTag.EVAL_BODY_BUFFERED) {
       _jspx_out = pageContext.popBody();
       _byteOs = (ByteWriter)_jspx_out;
   }
 }
}
/* TAG END TAG taskPageHeader */
if (_taskPageHeader_1.doEndTag() == Tag.SKIP_PAGE)
{
    activeTag = null;
    releaseTags(pageContext, _taskPageHeader_1);
    return;
}else{
    activeTag = _taskPageHeader_1.getParent();
}
DependencyInjectionHelper.preDestroy(pageContext,_taskPageHeader_1);
_taskPageHeader_1.release();
                // static text
               _byteOs.write(block0Bytes,block0);
                // PageEnd is rendered at top level with a null parent. A true result means
                // SKIP_PAGE and the method returns.
                if (prepareAndSetPageEnd(request, response, pageContext, activeTag, null)) return;
                // static text
               _byteOs.write(block1Bytes,block1);

        } catch(Throwable exc) {
            // SkipPageException ends the page silently. Any other error first unwinds output: the
            // finally blocks have already popped their own bodies while the exception passed
            // through, and this loop pops any that remain, so error output reaches the original
            // writer.
            if (!(exc instanceof SkipPageException)) {
                while (_jspx_out != null && _jspx_out != originalOut) {
                    _jspx_out = pageContext.popBody();
                }
                // Releases the innermost open tag and all of its ancestors. A null activeTag
                // releases nothing.
                releaseTags(pageContext,activeTag);
                // Hands the error to the page context, which uses the error page set when the
                // context was created.
                pageContext.handlePageException(exc);
            }
        }
    }

    
/**
 * Renders one childless "newrow" element with hspace 4 under the given form row. It returns true
 * after releasing the chain when doEndTag gives SKIP_PAGE, otherwise false after preDestroy and
 * release(). Changes to the local _activeTag do not reach the caller's activeTag.
 */
private boolean prepareAndsetFirstRowEmpty(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable
{
    JspTag _activeTag = activeTag;
    JspWriter _jspx_out = pageContext.getOut();
    ByteWriter _byteOs = (ByteWriter)_jspx_out;
     /* TAG START-TAG element */
Element  _element_11 = null;
int         _EvalResult_32;
if (_element_11 == null) {
    _element_11 = new Element();
    DependencyInjectionHelper.inject(pageContext,_element_11);
}
_element_11.setPageContext(pageContext);
_element_11.setParent(parent);
_element_11.setType((java.lang.String)
                  JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
// The horizontal space is parsed from the literal 4. The two spacer helpers use 10 instead.
_element_11.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
_activeTag = _element_11;
_EvalResult_32 = _element_11.doStartTag();

                  if (_element_11.doEndTag() == Tag.SKIP_PAGE)
                  {
                      _activeTag = null;
                      releaseTags(pageContext, _element_11);
                      return true;
                  } else {
                      _activeTag = _element_11.getParent();
                  }

                  DependencyInjectionHelper.preDestroy(pageContext,_element_11);
                   _element_11.release();
/* TAG END TAG element */
    return false;
}

/**
 * Same shape as the first-row helper, but the newrow element's parent is the form itself and its
 * hspace is 10. It returns true only on SKIP_PAGE, after releasing the tag chain.
 */
private boolean prepareAndSetFormSpacer(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable
{
    JspTag _activeTag = activeTag;
    JspWriter _jspx_out = pageContext.getOut();
    ByteWriter _byteOs = (ByteWriter)_jspx_out;
     /* TAG START-TAG element */
Element  _element_7 = null;
int         _EvalResult_16;
if (_element_7 == null) {
    _element_7 = new Element();
    DependencyInjectionHelper.inject(pageContext,_element_7);
}
_element_7.setPageContext(pageContext);
_element_7.setParent(parent);
_element_7.setType((java.lang.String)
                  JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
_element_7.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
_activeTag = _element_7;
_EvalResult_16 = _element_7.doStartTag();

                  if (_element_7.doEndTag() == Tag.SKIP_PAGE)
                  {
                      _activeTag = null;
                      releaseTags(pageContext, _element_7);
                      return true;
                  } else {
                      _activeTag = _element_7.getParent();
                  }

                  DependencyInjectionHelper.preDestroy(pageContext,_element_7);
                   _element_7.release();
/* TAG END TAG element */
    return false;
}

/**
 * Same as the form-spacer helper, a newrow with hspace 10 under the form, called just before the
 * command buttons. True means SKIP_PAGE, and the caller stops writing.
 */
private boolean prepareAndSetCommandButtonSpacer(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable
{
    JspTag _activeTag = activeTag;
    JspWriter _jspx_out = pageContext.getOut();
    ByteWriter _byteOs = (ByteWriter)_jspx_out;
     /* TAG START-TAG element */
Element  _element_8 = null;
int         _EvalResult_17;
if (_element_8 == null) {
    _element_8 = new Element();
    DependencyInjectionHelper.inject(pageContext,_element_8);
}
_element_8.setPageContext(pageContext);
_element_8.setParent(parent);
_element_8.setType((java.lang.String)
                  JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
_element_8.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
_activeTag = _element_8;
_EvalResult_17 = _element_8.doStartTag();

                  if (_element_8.doEndTag() == Tag.SKIP_PAGE)
                  {
                      _activeTag = null;
                      releaseTags(pageContext, _element_8);
                      return true;
                  } else {
                      _activeTag = _element_8.getParent();
                  }

                  DependencyInjectionHelper.preDestroy(pageContext,_element_8);
                   _element_8.release();
/* TAG END TAG element */
    return false;
}

/**
 * Renders the PageEnd tag at top level (its parent is always null, whatever the parent argument).
 * It returns true after releasing it when doEndTag gives SKIP_PAGE, otherwise false after
 * preDestroy and release(). The caller writes one final newline only when this returns false.
 */
private boolean prepareAndSetPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable
{
    JspTag _activeTag = activeTag;
    JspWriter _jspx_out = pageContext.getOut();
    ByteWriter _byteOs = (ByteWriter)_jspx_out;
     /* TAG START-TAG pageEnd */
PageEnd  _pageEnd_1 = null;
int         _EvalResult_18;
if (_pageEnd_1 == null) {
    _pageEnd_1 = new PageEnd();
    DependencyInjectionHelper.inject(pageContext,_pageEnd_1);
}
_pageEnd_1.setPageContext(pageContext);
_pageEnd_1.setParent(null);
_activeTag = _pageEnd_1;
_EvalResult_18 = _pageEnd_1.doStartTag();

                  if (_pageEnd_1.doEndTag() == Tag.SKIP_PAGE)
                  {
                      _activeTag = null;
                      releaseTags(pageContext, _pageEnd_1);
                      return true;
                  } else {
                      _activeTag = _pageEnd_1.getParent();
                  }

                  DependencyInjectionHelper.preDestroy(pageContext,_pageEnd_1);
                   _pageEnd_1.release();
/* TAG END TAG pageEnd */
    return false;
}

}
