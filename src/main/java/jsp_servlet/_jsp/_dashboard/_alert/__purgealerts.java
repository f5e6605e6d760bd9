/*
 * Renders the HTML page for purging dashboard alerts and sets up the request that submits the
 * purge. The service method writes fixed text blocks and an inline script, then runs a nested
 * chain of custom tags: page start, task header, a form posting to the purge action, a form table
 * with a radio choice between all alerts and a date range, and Back and Purge buttons, with the
 * page end tag last. Each tag gets the page context and its enclosing tag as parent before its
 * start and end calls. The variable activeTag always points at the innermost open tag, so the
 * error handler can release the open tags. A SKIP_PAGE result from any end tag stops rendering at
 * once.
 */
package jsp_servlet._jsp._dashboard._alert;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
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
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.reporting.jmsprovider.forms.PurgeForm;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Page servlet for the purge alerts view. Because it implements StaleIndicator, the container can
 * ask it whether the page resource it serves has changed.
 */
public final class __purgealerts extends JspBase implements StaleIndicator {

  /**
   * Walks from the given tag up its parent chain to the root and cleans up each tag on the way. A
   * null argument does nothing. This runs on early exit and on error, so every still-open ancestor
   * gets its preDestroy, and classic tags also get release.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      // Call any preDestroy methods for this tag object
      DependencyInjectionHelper.preDestroy(pageContext, t);
      // Call release() on the tag object
      if (t instanceof Tag) {
        // Keeps a reference to the current tag so it can still be released after t has moved on to
        // the parent.
        Tag tmp = (Tag) t;
        // Reads the parent before calling release, because a release implementation may clear the
        // parent link and end the walk too soon.
        t = ((Tag)t).getParent();
        try {
          // Errors from release are swallowed so that one failing tag does not stop the cleanup of
          // its ancestors.
          tmp.release();
        }
        catch (Exception e) {
          // Ignore errors encountered when calling Tag.release(), since we're just trying to clean up
        }
      }
      else {
        // SimpleTag has no release method, so after preDestroy the walk just moves up to its
        // parent.
        t = ((SimpleTag) t).getParent();
      }
    }
  }

  /**
   * Reports whether this page needs recompiling by passing the servlet context to the static
   * check. The cast assumes the container's ServletContext also implements StaleChecker. Any other
   * context throws ClassCastException.
   */
  public boolean _isStale() {
    ServletContext context = getServletConfig().getServletContext();
    // The staleness decision is left entirely to the checker. This method only unwraps the context
    // and returns the result as it is.
    boolean stale = _staticIsStale((StaleChecker)context);
    return stale;
  }

  /**
   * Asks the checker whether the page's source resource differs from the fixed path, number and
   * strings recorded here. True means stale, false means current.
   */
  public static boolean _staticIsStale(StaleChecker sci) {

    // Check if JSP page is stale
    if (sci.isResourceStale("/jsp/dashboard/alert/PurgeAlerts.jsp",
                            1354205243000L,
                            "10.3.6.0",
                            "PST8PDT")) {
      return true;
    }
    return false;
  }

  // Encode the static blocks using the JSPs encoding before they are written out
  //
  private static boolean encodedBytesOk = true;
  /**
   * Must stay declared before the block fields. Static initializers run in text order, and
   * encodeBlock reads this name. Likewise, the encodedBytesOk flag above must be set to true
   * before any block is encoded, or a failure flag set during encoding would be overwritten.
   */
  private static final String originalEncoding = "UTF-8".intern();

  /**
   * Turns a fixed text block into UTF-8 bytes once, at class load, so each request can write bytes
   * without encoding again. On an unsupported encoding it clears encodedBytesOk and returns null
   * for that block.
   */
  private static byte[] encodeBlock(String block) {

    try {
      return block.getBytes(originalEncoding);
    }
    catch (UnsupportedEncodingException u) {
      // This flag is handed to the writer on every request. The writer then knows whether the byte
      // arrays can be used or whether it has to rely on the string form of each block.
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Each blockN string is paired with blockNBytes. Every write passes both, so the writer can use
   * whichever suits its current encoding state.
   */
  private static final String block0 = "\n";
  private static final byte[] block0Bytes = encodeBlock(block0);
  private static final String block1 = "\n"
+   "\n";
  private static final byte[] block1Bytes = encodeBlock(block1);
  /**
   * Opens the client script. submitPurge shows a browser confirm dialog whose message is printed
   * between this block and block3, so the script text is completed while the page is written.
   */
  private static final String block2 = "\n"
+   "\n"
+   "<script type=\"text/javascript\">\n"
+   "    function submitPurge()\n"
+   "    {\n"
+   "        if( confirm(\"";
  private static final byte[] block2Bytes = encodeBlock(block2);
  /**
   * If the user confirms, the script calls openPopup('true') and then looks up a form by name.
   * That name is printed between this block and block4, and it must match the name given to the
   * form tag.
   */
  private static final String block3 = "\")) {\n"
+   "            openPopup(\'true\');\n"
+   "            var theForm = document.forms[\"";
  private static final byte[] block3Bytes = encodeBlock(block3);
  /**
   * Closes the script. The form is submitted only if the lookup found it, so a wrong name means
   * the confirm dialog shows but nothing is submitted.
   */
  private static final String block4 = "\"];\n"
+   "            if ( theForm != null) {\n"
+   "                theForm.submit();\n"
+   "            }\n"
+   "        }\n"
+   "    }\n"
+   "</script>\n"
+   "\n";
  private static final byte[] block4Bytes = encodeBlock(block4);
  private static final String block5 = "\n"
+   "\n"
+   "    ";
  private static final byte[] block5Bytes = encodeBlock(block5);
  /**
   * These whitespace and HTML comment blocks only lay out the markup between tags. Their order of
   * writes matches where each tag sits in the page.
   */
  private static final String block6 = "\n"
+   "        <!--  form table  -->\n"
+   "        ";
  private static final byte[] block6Bytes = encodeBlock(block6);
  private static final String block7 = "\n"
+   "            <!-- the Date Range -->\n"
+   "            ";
  private static final byte[] block7Bytes = encodeBlock(block7);
  private static final String block8 = "\n"
+   "\n"
+   "\n"
+   "                ";
  private static final byte[] block8Bytes = encodeBlock(block8);
  private static final String block9 = "\n"
+   "                    ";
  private static final byte[] block9Bytes = encodeBlock(block9);
  private static final String block10 = "\n"
+   "                ";
  private static final byte[] block10Bytes = encodeBlock(block10);
  private static final String block11 = "\n"
+   "\n"
+   "                ";
  private static final byte[] block11Bytes = encodeBlock(block11);
  private static final String block12 = "\n"
+   "\n"
+   "                    ";
  private static final byte[] block12Bytes = encodeBlock(block12);
  private static final String block13 = "\n"
+   "\n"
+   "            ";
  private static final byte[] block13Bytes = encodeBlock(block13);
  private static final String block14 = "\n"
+   "\n"
+   "\n"
+   "        ";
  private static final byte[] block14Bytes = encodeBlock(block14);
  private static final String block15 = "\n"
+   "        ";
  private static final byte[] block15Bytes = encodeBlock(block15);
  private static final String block16 = "\n"
+   "        <!-- command buttons -->\n"
+   "        ";
  private static final byte[] block16Bytes = encodeBlock(block16);
  private static final String block17 = "\n"
+   "            ";
  private static final byte[] block17Bytes = encodeBlock(block17);
  private static final String block18 = "\n"
+   "    ";
  private static final byte[] block18Bytes = encodeBlock(block18);

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Builds the whole response in one pass. It sets up the page context and writer, reads the form
   * state from request attributes, precomputes URLs and texts, then runs the tag chain in document
   * order. Any SKIP_PAGE ends the method early, and any other throwable is handled in the catch at
   * the end.
   */
  public void _jspService(HttpServletRequest  request,
                          HttpServletResponse  response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null; // active tag to call release on if we encounter exception
    Object page = this;
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // Arguments in order: the error page used by handlePageException, session support on, an
    // 8192-byte buffer, and autoflush on.
    PageContext pageContext = jspFactory.getPageContext(this, request, response,
      "/jsp/main/ErrorPage.jsp", true, 8192, true);
    //
    // Set content type
    //
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    // The writer starts as the page's root writer. Later it is reassigned whenever a tag buffers
    // its body, so "out" always means the current target.
    JspWriter out = pageContext.getOut();
    // The fixed blocks are written through the ByteWriter interface, so this cast requires the
    // container's JspWriter to implement it.
    ByteWriter bw = (ByteWriter)out;
    // Init the character encoding details
    bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

    // Remembers the root writer so the error handler can pop every pushed body until it gets back
    // to this one.
    Object initialOut = out;

    // Creates a session if none exists. The session is needed further down to store the wait
    // message for the popup.
    HttpSession session = request.getSession(true);
      try {
        // Leading whitespace before the page markup. These writes add only newlines.
        bw.write(block0Bytes, block0);
        bw.write(block0Bytes, block0);
        bw.write(block0Bytes, block0);
        bw.write(block0Bytes, block0);
        bw.write(block0Bytes, block0);
        bw.write(block0Bytes, block0);
        bw.write(block1Bytes, block1);
        bw.write(block1Bytes, block1);
        bw.write(block0Bytes, block0);
        bw.write(block1Bytes, block1);

        // Validation result left by the action, if any. It is passed to the form table as its
        // validator. When the attribute is missing it is simply null.
        ValidationResult vrslt =
                (ValidationResult) request.getAttribute("vrslt");
        // Form state from a prior submit, so a redisplayed page keeps the chosen radio and dates.
        PurgeForm formBean = (PurgeForm)request.getAttribute("purgeForm");
        if (formBean == null) {
            // On first display no bean is in the request, so an empty PurgeForm supplies the
            // default radio choice and date values.
            formBean = new PurgeForm();
        }


        final String ACTION_PREFIX = "/com/bea/alsb/console/dashboard/pageflow/alert/";
        // Page URL for the purge portlet. The action override below is appended to it as an extra
        // query parameter.
        String ctxPath = ActionUrl.createPageURL(request, response,
                                                 "PurgeAlertsPortlet");
        // Example: if ctxPath is "P?x=1", the result is
        // "P?x=1&PurgeAlertsPortlet_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/submitPurgeAlerts".
        // The "&" joins the override onto whatever query string the page URL already carries.
        String submitPurgeURL =
                ctxPath + "&" + "PurgeAlertsPortlet"
                + "_actionOverride=" + ACTION_PREFIX + "submitPurgeAlerts";
        // Wraps the submit URL together with the DELETE_ALERT authorization constant, and the form
        // tag receives this command as its action.
        CommandId submitPurgeURLCmd =
                new CommandId(submitPurgeURL, null, false,
                              AuthorizationConstants.DELETE_ALERT);

        // Selects which radio starts checked. 0 checks the all-alerts radio and 1 checks the
        // date-range radio. Any other value leaves both unchecked.
        final int rdoOption = formBean.getRadiolabel();
        Object[] params2 = {DashboardText.ALERTS_PURGE_CONFIRM_PROMPT.get(request)};
        String fnOnclick = "JavaScript:return " + 
                "confirm('" + 
                params2[0] + 
                "')";          
        
        // used in back button
        String backUrl = ReturnLocation.getBackToParentUrl(request);

        // The same name goes to the form tag and into the submitPurge script, and the script finds
        // the form through it.
        String formName = "purgeForm";
        // Action for the Purge button. It only runs the client-side submitPurge function, so the
        // confirm dialog always comes before the form is posted.
        StringBuffer purgeAction = new StringBuffer();
        purgeAction.append("javascript:");
        purgeAction.append("submitPurge()");

        // The alert view type from the request picks the localized alert type name. That name is
        // used in the title, description, radio texts and wait message.
        String type = Utils.getAlertViewType(request);
        String alertTypeName = Utils.getSLAorPipelineAlertsL10nStr(type, request);
        // Localized progress text for the purge. It is stored in the session once the page start
        // tag has run.
        final String CUSTOM_WAIT_MESSAGE =
            DashboardText.MSG_PURGE_IN_PROGRESS.get( request, alertTypeName );

        // "1" is the value of the date-range radio button, so the date input events are tied to
        // that option.
        final String radioToSelect = "1";

        // Builds the event attribute for both date inputs from the rewritten name of the radio
        // group and the value "1". The group name is rewritten through the page context so it
        // matches the name the radio elements render with.
        final String eventHandlers =
            Utils.getEventsForDateTimeTag(Utils.rewriteName(pageContext,
                                                            "radiolabel"),
                                          radioToSelect);

        bw.write(block1Bytes, block1);
        com.bea.alsb.console.common.taglibs.core.PageStart _jspx_th_sbconsole_pageStart_0 = null;
        int _jspx_eval_sbconsole_pageStart_0 = 0;
        // Each tag below follows the same order: create it, inject dependencies, set the page
        // context and parent, set its attributes, call doStartTag, then doEndTag, then move
        // activeTag to the parent, call preDestroy and release.
        _jspx_th_sbconsole_pageStart_0 = new com.bea.alsb.console.common.taglibs.core.PageStart();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_pageStart_0);

        _jspx_th_sbconsole_pageStart_0.setPageContext(pageContext);
        // The page start tag is a root tag with no enclosing tag, so releasing up from it stops
        // here.
        _jspx_th_sbconsole_pageStart_0.setParent(null);

        // set the attribute values
        _jspx_th_sbconsole_pageStart_0.setBrowserTitle(DashboardText.PURGE_ALERTS_TITLE.get(request, alertTypeName));
        _jspx_th_sbconsole_pageStart_0.setJspId("Dashboard_PurgeAlerts");
        // do the startTag
        activeTag = _jspx_th_sbconsole_pageStart_0;
        // The start result is stored but not otherwise used, because this tag is written without a
        // body. Only the end result decides anything.
        _jspx_eval_sbconsole_pageStart_0 = _jspx_th_sbconsole_pageStart_0.doStartTag();

      // SKIP_PAGE means the tag wants the rest of the page skipped. activeTag is cleared first so
      // the catch block will not release the same tags a second time.
      if (_jspx_th_sbconsole_pageStart_0.doEndTag() == com.bea.alsb.console.common.taglibs.core.PageStart.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_pageStart_0);
        return;
      }
      // The tag has finished normally, so the innermost open tag is its parent again. Here that is
      // null.
      activeTag= _jspx_th_sbconsole_pageStart_0.getParent();

      // Cleanup runs in the same order as in releaseTags, with preDestroy before release.
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_pageStart_0);
      _jspx_th_sbconsole_pageStart_0.release();
        bw.write(block1Bytes, block1);

        // Stores the wait message under "custom_wait_message". The text is per request, so it is
        // set on every render.
        session.setAttribute( "custom_wait_message", CUSTOM_WAIT_MESSAGE );

        // Writes the script head, then the confirm prompt inside the confirm(...) call, then the
        // script body that looks up the form.
        bw.write(block2Bytes, block2);
        out.print( DashboardText.ALERTS_PURGE_CONFIRM_PROMPT.get(request) );
        bw.write(block3Bytes, block3);
        // The form name printed here completes document.forms["..."] in the script.
        out.print( formName );
        bw.write(block4Bytes, block4);
        com.bea.alsb.console.common.taglibs.core.TaskPageHeader _jspx_th_sbconsole_taskpageHeader_0 = null;
      int _jspx_eval_sbconsole_taskpageHeader_0 = 0;
        // Task header with title and description. The whole form is its body, so everything until
        // its end tag renders inside it.
        _jspx_th_sbconsole_taskpageHeader_0 = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_taskpageHeader_0);

        _jspx_th_sbconsole_taskpageHeader_0.setPageContext(pageContext);
        _jspx_th_sbconsole_taskpageHeader_0.setParent(null);

        // set the attribute values
        _jspx_th_sbconsole_taskpageHeader_0.setIcon(Icon.ICON_PAGE);
        _jspx_th_sbconsole_taskpageHeader_0.setTitle(DashboardText.PURGE_ALERTS_TITLE.get(request, alertTypeName));
        _jspx_th_sbconsole_taskpageHeader_0.setDescription(DashboardText.PURGE_ALERTS_DESCRIPTION.get(request, alertTypeName, alertTypeName));
        // A CSS class name passed through to the header markup.
        _jspx_th_sbconsole_taskpageHeader_0.setClass("taskPageHeader_no_bottom_border");
        // do the startTag
        activeTag = _jspx_th_sbconsole_taskpageHeader_0;
        _jspx_eval_sbconsole_taskpageHeader_0 = _jspx_th_sbconsole_taskpageHeader_0.doStartTag();

      // A body tag evaluates its body unless doStartTag returns SKIP_BODY. In that case the entire
      // nested form is left out, but the end tag still runs below.
      if (_jspx_eval_sbconsole_taskpageHeader_0 != com.bea.alsb.console.common.taglibs.core.TaskPageHeader.SKIP_BODY) {
        try {

          if (_jspx_eval_sbconsole_taskpageHeader_0 == com.bea.alsb.console.common.taglibs.core.TaskPageHeader.EVAL_BODY_BUFFERED) {
             // For a buffered body, output goes into a new BodyContent. Both out and bw are
             // switched to it so the nested writes land in the buffer.
             out = pageContext.pushBody();
             bw = (ByteWriter) out;
             _jspx_th_sbconsole_taskpageHeader_0.setBodyContent((BodyContent) out);
             _jspx_th_sbconsole_taskpageHeader_0.doInitBody();
          }
          // The body runs once and then repeats as long as doAfterBody returns EVAL_BODY_AGAIN. A
          // tag that repeats would render the nested tags again, each time with new instances.
          do {
            bw.write(block5Bytes, block5);
            com.bea.alsb.console.common.taglibs.form.SimpleFormTag _jspx_th_sbtform_simpleForm_0 = null;
      int _jspx_eval_sbtform_simpleForm_0 = 0;
        // Form tag. Its action is the authorized purge command and its name is the one the script
        // searches for.
        _jspx_th_sbtform_simpleForm_0 = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbtform_simpleForm_0);

        _jspx_th_sbtform_simpleForm_0.setPageContext(pageContext);
        // The header tag is set as parent, so a walk up the chain from the form reaches the
        // header.
        _jspx_th_sbtform_simpleForm_0.setParent(_jspx_th_sbconsole_taskpageHeader_0);

        // set the attribute values
        _jspx_th_sbtform_simpleForm_0.setAction(submitPurgeURLCmd);
        // The name must equal formName. The inline script looks the form up by this value.
        _jspx_th_sbtform_simpleForm_0.setName(formName);
        _jspx_th_sbtform_simpleForm_0.setWidth("100%");
        // do the startTag
        activeTag = _jspx_th_sbtform_simpleForm_0;
        _jspx_eval_sbtform_simpleForm_0 = _jspx_th_sbtform_simpleForm_0.doStartTag();

      if (_jspx_eval_sbtform_simpleForm_0 != com.bea.alsb.console.common.taglibs.form.SimpleFormTag.SKIP_BODY) {
        try {

          if (_jspx_eval_sbtform_simpleForm_0 == com.bea.alsb.console.common.taglibs.form.SimpleFormTag.EVAL_BODY_BUFFERED) {
             out = pageContext.pushBody();
             bw = (ByteWriter) out;
             _jspx_th_sbtform_simpleForm_0.setBodyContent((BodyContent) out);
             _jspx_th_sbtform_simpleForm_0.doInitBody();
          }
          do {
            bw.write(block6Bytes, block6);
            com.bea.alsb.console.common.taglibs.form.FormTable _jspx_th_sbconsole_formTable_0 = null;
      int _jspx_eval_sbconsole_formTable_0 = 0;
        _jspx_th_sbconsole_formTable_0 = new com.bea.alsb.console.common.taglibs.form.FormTable();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_formTable_0);

        _jspx_th_sbconsole_formTable_0.setPageContext(pageContext);
        _jspx_th_sbconsole_formTable_0.setParent(_jspx_th_sbtform_simpleForm_0);

        // set the attribute values
        _jspx_th_sbconsole_formTable_0.setValidator(vrslt);
        // do the startTag
        activeTag = _jspx_th_sbconsole_formTable_0;
        // The form table gets the validation result, which may be null on first display, and hosts
        // the date range row.
        _jspx_eval_sbconsole_formTable_0 = _jspx_th_sbconsole_formTable_0.doStartTag();

      if (_jspx_eval_sbconsole_formTable_0 != com.bea.alsb.console.common.taglibs.form.FormTable.SKIP_BODY) {
        try {

          if (_jspx_eval_sbconsole_formTable_0 == com.bea.alsb.console.common.taglibs.form.FormTable.EVAL_BODY_BUFFERED) {
             out = pageContext.pushBody();
             bw = (ByteWriter) out;
             _jspx_th_sbconsole_formTable_0.setBodyContent((BodyContent) out);
             _jspx_th_sbconsole_formTable_0.doInitBody();
          }
          do {
            bw.write(block7Bytes, block7);
            com.bea.alsb.console.common.taglibs.form.SimpleFormRow _jspx_th_sbconsole_simpleFormRow_dateTimeRange = null;
      int _jspx_eval_sbconsole_simpleFormRow_dateTimeRange = 0;
        // A form row named "dateTimeRange". Its label and description come from localized texts,
        // and its body holds the two radio options.
        _jspx_th_sbconsole_simpleFormRow_dateTimeRange = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_simpleFormRow_dateTimeRange);

        _jspx_th_sbconsole_simpleFormRow_dateTimeRange.setPageContext(pageContext);
        _jspx_th_sbconsole_simpleFormRow_dateTimeRange.setParent(_jspx_th_sbconsole_formTable_0);

        // set the attribute values
        _jspx_th_sbconsole_simpleFormRow_dateTimeRange.setName("dateTimeRange");
        _jspx_th_sbconsole_simpleFormRow_dateTimeRange.setLabel(DashboardText.ALERTS_PURGE_SELECTION.get(request));
        _jspx_th_sbconsole_simpleFormRow_dateTimeRange.setDescription(Text.DATE_RANGE_LABEL.get(request));
        _jspx_th_sbconsole_simpleFormRow_dateTimeRange.setStyleLabel("formlabel_normal");
        // do the startTag
        activeTag = _jspx_th_sbconsole_simpleFormRow_dateTimeRange;
        // Same body protocol as the outer tags: skip, buffer or evaluate directly, depending on
        // this result.
        _jspx_eval_sbconsole_simpleFormRow_dateTimeRange = _jspx_th_sbconsole_simpleFormRow_dateTimeRange.doStartTag();

      if (_jspx_eval_sbconsole_simpleFormRow_dateTimeRange != com.bea.alsb.console.common.taglibs.form.SimpleFormRow.SKIP_BODY) {
        try {

          if (_jspx_eval_sbconsole_simpleFormRow_dateTimeRange == com.bea.alsb.console.common.taglibs.form.SimpleFormRow.EVAL_BODY_BUFFERED) {
             out = pageContext.pushBody();
             bw = (ByteWriter) out;
             _jspx_th_sbconsole_simpleFormRow_dateTimeRange.setBodyContent((BodyContent) out);
             _jspx_th_sbconsole_simpleFormRow_dateTimeRange.doInitBody();
          }
          do {
            bw.write(block8Bytes, block8);
            com.bea.alsb.console.common.taglibs.form.Element _jspx_th_sbconsole_element_0 = null;
      int _jspx_eval_sbconsole_element_0 = 0;
        // An "include" element groups the first radio option, and the radio is nested inside it as
        // a child.
        _jspx_th_sbconsole_element_0 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_element_0);

        _jspx_th_sbconsole_element_0.setPageContext(pageContext);
        _jspx_th_sbconsole_element_0.setParent(_jspx_th_sbconsole_simpleFormRow_dateTimeRange);

        // set the attribute values
        _jspx_th_sbconsole_element_0.setType("include");
        // do the startTag
        activeTag = _jspx_th_sbconsole_element_0;
        _jspx_eval_sbconsole_element_0 = _jspx_th_sbconsole_element_0.doStartTag();

      if (_jspx_eval_sbconsole_element_0 != com.bea.alsb.console.common.taglibs.form.Element.SKIP_BODY) {
        try {

          if (_jspx_eval_sbconsole_element_0 == com.bea.alsb.console.common.taglibs.form.Element.EVAL_BODY_BUFFERED) {
             out = pageContext.pushBody();
             bw = (ByteWriter) out;
             _jspx_th_sbconsole_element_0.setBodyContent((BodyContent) out);
             _jspx_th_sbconsole_element_0.doInitBody();
          }
          do {
            bw.write(block9Bytes, block9);
            com.bea.alsb.console.common.taglibs.form.Element _jspx_th_sbconsole_element_1 = null;
      int _jspx_eval_sbconsole_element_1 = 0;
        // First radio, value "0": purge all alerts of the current type.
        _jspx_th_sbconsole_element_1 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_element_1);

        _jspx_th_sbconsole_element_1.setPageContext(pageContext);
        _jspx_th_sbconsole_element_1.setParent(_jspx_th_sbconsole_element_0);

        // set the attribute values
        _jspx_th_sbconsole_element_1.setType("radioelement");
        _jspx_th_sbconsole_element_1.setName("radiolabel");
        // Checked only when the bean's radiolabel is 0, so a redisplay keeps the user's earlier
        // choice.
        _jspx_th_sbconsole_element_1.setChecked(rdoOption == 0);
        _jspx_th_sbconsole_element_1.setValue((java.lang.Object)"0");
        _jspx_th_sbconsole_element_1.setText(DashboardText.ALERTS_PURGE_ALL.get(request, alertTypeName));
        _jspx_th_sbconsole_element_1.setWrap("nowrap");
        // do the startTag
        activeTag = _jspx_th_sbconsole_element_1;
        _jspx_eval_sbconsole_element_1 = _jspx_th_sbconsole_element_1.doStartTag();

      // Bodyless tags are only checked at their end call. Their start result is recorded but never
      // tested.
      if (_jspx_th_sbconsole_element_1.doEndTag() == com.bea.alsb.console.common.taglibs.form.Element.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_element_1);
        return;
      }
      // activeTag goes back to the include element, which is still open.
      activeTag= _jspx_th_sbconsole_element_1.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_element_1);
      _jspx_th_sbconsole_element_1.release();
            bw.write(block10Bytes, block10);
          } while (_jspx_th_sbconsole_element_0.doAfterBody() == com.bea.alsb.console.common.taglibs.form.Element.EVAL_BODY_AGAIN);
          } finally {
          if (_jspx_eval_sbconsole_element_0 == com.bea.alsb.console.common.taglibs.form.Element.EVAL_BODY_BUFFERED) {
            // The pop sits in a finally block, so an exception in the body still restores the
            // enclosing writer before the exception reaches the outer catch.
            out = pageContext.popBody();
            bw = (ByteWriter) out;
          }
        }
      }

      // The include element closes only after its body loop and the writer pop. This keeps writers
      // and tags unwound in the same order.
      if (_jspx_th_sbconsole_element_0.doEndTag() == com.bea.alsb.console.common.taglibs.form.Element.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_element_0);
        return;
      }
      activeTag= _jspx_th_sbconsole_element_0.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_element_0);
      _jspx_th_sbconsole_element_0.release();
            bw.write(block11Bytes, block11);


            // Writes a spacer row between the two options. A true result means SKIP_PAGE was hit
            // inside the helper, which has already released its tags, so the page ends here.
            if (renderNewRowSmall(request, response, pageContext, activeTag, _jspx_th_sbconsole_simpleFormRow_dateTimeRange)) {
                return;
            }

            bw.write(block11Bytes, block11);
            com.bea.alsb.console.common.taglibs.form.Element _jspx_th_sbconsole_element_2 = null;
      int _jspx_eval_sbconsole_element_2 = 0;
        // Second include element, holding the date-range radio, the start input, the label and the
        // end input in one group.
        _jspx_th_sbconsole_element_2 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_element_2);

        _jspx_th_sbconsole_element_2.setPageContext(pageContext);
        _jspx_th_sbconsole_element_2.setParent(_jspx_th_sbconsole_simpleFormRow_dateTimeRange);

        // set the attribute values
        _jspx_th_sbconsole_element_2.setType("include");
        // do the startTag
        activeTag = _jspx_th_sbconsole_element_2;
        _jspx_eval_sbconsole_element_2 = _jspx_th_sbconsole_element_2.doStartTag();

      if (_jspx_eval_sbconsole_element_2 != com.bea.alsb.console.common.taglibs.form.Element.SKIP_BODY) {
        try {

          if (_jspx_eval_sbconsole_element_2 == com.bea.alsb.console.common.taglibs.form.Element.EVAL_BODY_BUFFERED) {
             out = pageContext.pushBody();
             bw = (ByteWriter) out;
             _jspx_th_sbconsole_element_2.setBodyContent((BodyContent) out);
             _jspx_th_sbconsole_element_2.doInitBody();
          }
          do {
            bw.write(block12Bytes, block12);
            com.bea.alsb.console.common.taglibs.form.Element _jspx_th_sbconsole_element_3 = null;
      int _jspx_eval_sbconsole_element_3 = 0;
        // Second radio, value "1": purge only alerts in the chosen date range. This is the value
        // that radioToSelect refers to.
        _jspx_th_sbconsole_element_3 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_element_3);

        _jspx_th_sbconsole_element_3.setPageContext(pageContext);
        _jspx_th_sbconsole_element_3.setParent(_jspx_th_sbconsole_element_2);

        // set the attribute values
        _jspx_th_sbconsole_element_3.setType("radioelement");
        _jspx_th_sbconsole_element_3.setName("radiolabel");
        _jspx_th_sbconsole_element_3.setValue((java.lang.Object)"1");
        // Checked only when the bean's radiolabel is 1.
        _jspx_th_sbconsole_element_3.setChecked(rdoOption == 1);
        _jspx_th_sbconsole_element_3.setText(DashboardText.ALERTS_PURGE_FROM.get(request, alertTypeName));
        _jspx_th_sbconsole_element_3.setWrap("nowrap");
        // do the startTag
        activeTag = _jspx_th_sbconsole_element_3;
        _jspx_eval_sbconsole_element_3 = _jspx_th_sbconsole_element_3.doStartTag();

      if (_jspx_th_sbconsole_element_3.doEndTag() == com.bea.alsb.console.common.taglibs.form.Element.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_element_3);
        return;
      }
      activeTag= _jspx_th_sbconsole_element_3.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_element_3);
      _jspx_th_sbconsole_element_3.release();
            bw.write(block9Bytes, block9);
            com.bea.alsb.console.common.taglibs.form.InputDateTimeTag _jspx_th_sbconsole_inputDateTime_start = null;
      int _jspx_eval_sbconsole_inputDateTime_start = 0;
        // Start date input under the "startdate" prefix. It shares the event attribute with the
        // end input.
        _jspx_th_sbconsole_inputDateTime_start = new com.bea.alsb.console.common.taglibs.form.InputDateTimeTag();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_inputDateTime_start);

        _jspx_th_sbconsole_inputDateTime_start.setPageContext(pageContext);
        _jspx_th_sbconsole_inputDateTime_start.setParent(_jspx_th_sbconsole_element_2);

        // set the attribute values
        _jspx_th_sbconsole_inputDateTime_start.setType(0);
        _jspx_th_sbconsole_inputDateTime_start.setIpPrefix("startdate");
        _jspx_th_sbconsole_inputDateTime_start.setEvent(eventHandlers );
        // Filled from the bean's start date helper, so a redisplay shows the dates entered
        // earlier.
        _jspx_th_sbconsole_inputDateTime_start.setValue(formBean.getStartDateHelperBean());
        // do the startTag
        activeTag = _jspx_th_sbconsole_inputDateTime_start;
        _jspx_eval_sbconsole_inputDateTime_start = _jspx_th_sbconsole_inputDateTime_start.doStartTag();

      if (_jspx_th_sbconsole_inputDateTime_start.doEndTag() == com.bea.alsb.console.common.taglibs.form.InputDateTimeTag.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_inputDateTime_start);
        return;
      }
      activeTag= _jspx_th_sbconsole_inputDateTime_start.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_inputDateTime_start);
      _jspx_th_sbconsole_inputDateTime_start.release();
            bw.write(block9Bytes, block9);
            com.bea.alsb.console.common.taglibs.form.Element _jspx_th_sbconsole_element_4 = null;
      int _jspx_eval_sbconsole_element_4 = 0;
        // A plain label with the localized "to" text, placed between the start and end inputs.
        _jspx_th_sbconsole_element_4 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_element_4);

        _jspx_th_sbconsole_element_4.setPageContext(pageContext);
        _jspx_th_sbconsole_element_4.setParent(_jspx_th_sbconsole_element_2);

        // set the attribute values
        _jspx_th_sbconsole_element_4.setType("label");
        _jspx_th_sbconsole_element_4.setValue(Text.TO_LABEL.get(request));
        // do the startTag
        activeTag = _jspx_th_sbconsole_element_4;
        _jspx_eval_sbconsole_element_4 = _jspx_th_sbconsole_element_4.doStartTag();

      if (_jspx_th_sbconsole_element_4.doEndTag() == com.bea.alsb.console.common.taglibs.form.Element.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_element_4);
        return;
      }
      activeTag= _jspx_th_sbconsole_element_4.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_element_4);
      _jspx_th_sbconsole_element_4.release();
            bw.write(block9Bytes, block9);
            com.bea.alsb.console.common.taglibs.form.InputDateTimeTag _jspx_th_sbconsole_inputDateTime_end = null;
      int _jspx_eval_sbconsole_inputDateTime_end = 0;
        // End date input under the "enddate" prefix, with the same event attribute as the start
        // input.
        _jspx_th_sbconsole_inputDateTime_end = new com.bea.alsb.console.common.taglibs.form.InputDateTimeTag();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_inputDateTime_end);

        _jspx_th_sbconsole_inputDateTime_end.setPageContext(pageContext);
        _jspx_th_sbconsole_inputDateTime_end.setParent(_jspx_th_sbconsole_element_2);

        // set the attribute values
        _jspx_th_sbconsole_inputDateTime_end.setType(0);
        _jspx_th_sbconsole_inputDateTime_end.setIpPrefix("enddate");
        _jspx_th_sbconsole_inputDateTime_end.setEvent( eventHandlers );
        // Filled from the bean's end date helper.
        _jspx_th_sbconsole_inputDateTime_end.setValue(formBean.getEndDateHelperBean());
        // do the startTag
        activeTag = _jspx_th_sbconsole_inputDateTime_end;
        _jspx_eval_sbconsole_inputDateTime_end = _jspx_th_sbconsole_inputDateTime_end.doStartTag();

      if (_jspx_th_sbconsole_inputDateTime_end.doEndTag() == com.bea.alsb.console.common.taglibs.form.InputDateTimeTag.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_inputDateTime_end);
        return;
      }
      activeTag= _jspx_th_sbconsole_inputDateTime_end.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_inputDateTime_end);
      _jspx_th_sbconsole_inputDateTime_end.release();
            bw.write(block10Bytes, block10);
          } while (_jspx_th_sbconsole_element_2.doAfterBody() == com.bea.alsb.console.common.taglibs.form.Element.EVAL_BODY_AGAIN);
          } finally {
          if (_jspx_eval_sbconsole_element_2 == com.bea.alsb.console.common.taglibs.form.Element.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
          }
        }
      }

      // Closes the date-range group once its body loop has ended and its buffer has been popped.
      if (_jspx_th_sbconsole_element_2.doEndTag() == com.bea.alsb.console.common.taglibs.form.Element.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_element_2);
        return;
      }
      activeTag= _jspx_th_sbconsole_element_2.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_element_2);
      _jspx_th_sbconsole_element_2.release();
            bw.write(block13Bytes, block13);
          } while (_jspx_th_sbconsole_simpleFormRow_dateTimeRange.doAfterBody() == com.bea.alsb.console.common.taglibs.form.SimpleFormRow.EVAL_BODY_AGAIN);
          } finally {
          if (_jspx_eval_sbconsole_simpleFormRow_dateTimeRange == com.bea.alsb.console.common.taglibs.form.SimpleFormRow.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
          }
        }
      }

      // Closes the row. Its parent is the form table, which is still open at this point.
      if (_jspx_th_sbconsole_simpleFormRow_dateTimeRange.doEndTag() == com.bea.alsb.console.common.taglibs.form.SimpleFormRow.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_simpleFormRow_dateTimeRange);
        return;
      }
      activeTag= _jspx_th_sbconsole_simpleFormRow_dateTimeRange.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_simpleFormRow_dateTimeRange);
      _jspx_th_sbconsole_simpleFormRow_dateTimeRange.release();
            bw.write(block14Bytes, block14);
          } while (_jspx_th_sbconsole_formTable_0.doAfterBody() == com.bea.alsb.console.common.taglibs.form.FormTable.EVAL_BODY_AGAIN);
          } finally {
          if (_jspx_eval_sbconsole_formTable_0 == com.bea.alsb.console.common.taglibs.form.FormTable.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
          }
        }
      }

      // Closes the form table. activeTag then moves up to the form tag.
      if (_jspx_th_sbconsole_formTable_0.doEndTag() == com.bea.alsb.console.common.taglibs.form.FormTable.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_formTable_0);
        return;
      }
      activeTag= _jspx_th_sbconsole_formTable_0.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_formTable_0);
      _jspx_th_sbconsole_formTable_0.release();
            bw.write(block15Bytes, block15);

            // Writes a wider spacer row under the form before the buttons. As with the small one,
            // true means the page has already ended.
            if (renderNewRowLarge(request, response, pageContext, activeTag, _jspx_th_sbtform_simpleForm_0)) {
                return;
            }
          
            bw.write(block16Bytes, block16);
            com.bea.alsb.console.common.taglibs.form.Element _jspx_th_sbconsole_element_5 = null;
      int _jspx_eval_sbconsole_element_5 = 0;
        // Include element that holds both command buttons.
        _jspx_th_sbconsole_element_5 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_element_5);

        _jspx_th_sbconsole_element_5.setPageContext(pageContext);
        _jspx_th_sbconsole_element_5.setParent(_jspx_th_sbtform_simpleForm_0);

        // set the attribute values
        _jspx_th_sbconsole_element_5.setType("include");
        // do the startTag
        activeTag = _jspx_th_sbconsole_element_5;
        _jspx_eval_sbconsole_element_5 = _jspx_th_sbconsole_element_5.doStartTag();

      if (_jspx_eval_sbconsole_element_5 != com.bea.alsb.console.common.taglibs.form.Element.SKIP_BODY) {
        try {

          if (_jspx_eval_sbconsole_element_5 == com.bea.alsb.console.common.taglibs.form.Element.EVAL_BODY_BUFFERED) {
             out = pageContext.pushBody();
             bw = (ByteWriter) out;
             _jspx_th_sbconsole_element_5.setBodyContent((BodyContent) out);
             _jspx_th_sbconsole_element_5.doInitBody();
          }
          do {
            bw.write(block17Bytes, block17);
            com.bea.alsb.console.common.taglibs.form.ActionButton _jspx_th_sbtform_actionButton_0 = null;
      int _jspx_eval_sbtform_actionButton_0 = 0;
        // Back button. Its label is the localized Back text.
        _jspx_th_sbtform_actionButton_0 = new com.bea.alsb.console.common.taglibs.form.ActionButton();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbtform_actionButton_0);

        _jspx_th_sbtform_actionButton_0.setPageContext(pageContext);
        _jspx_th_sbtform_actionButton_0.setParent(_jspx_th_sbconsole_element_5);

        // set the attribute values
        _jspx_th_sbtform_actionButton_0.setLabel(Text.BACK);
        // Goes to the parent page URL from ReturnLocation, which was read before any tag ran.
        _jspx_th_sbtform_actionButton_0.setAction(backUrl);
        // do the startTag
        activeTag = _jspx_th_sbtform_actionButton_0;
        _jspx_eval_sbtform_actionButton_0 = _jspx_th_sbtform_actionButton_0.doStartTag();

      if (_jspx_th_sbtform_actionButton_0.doEndTag() == com.bea.alsb.console.common.taglibs.form.ActionButton.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbtform_actionButton_0);
        return;
      }
      activeTag= _jspx_th_sbtform_actionButton_0.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbtform_actionButton_0);
      _jspx_th_sbtform_actionButton_0.release();
            bw.write(block13Bytes, block13);
            com.bea.alsb.console.common.taglibs.form.ActionButton _jspx_th_sbtform_actionButton_1 = null;
      int _jspx_eval_sbtform_actionButton_1 = 0;
        // Purge button. Its label is the localized purge text.
        _jspx_th_sbtform_actionButton_1 = new com.bea.alsb.console.common.taglibs.form.ActionButton();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_sbtform_actionButton_1);

        _jspx_th_sbtform_actionButton_1.setPageContext(pageContext);
        _jspx_th_sbtform_actionButton_1.setParent(_jspx_th_sbconsole_element_5);

        // set the attribute values
        _jspx_th_sbtform_actionButton_1.setLabel(DashboardText.ALERTS_PURGE);
        // Passes "javascript:submitPurge()", so clicking runs the confirm and popup script and
        // never posts the form directly.
        _jspx_th_sbtform_actionButton_1.setAction(purgeAction.toString());
        // do the startTag
        activeTag = _jspx_th_sbtform_actionButton_1;
        _jspx_eval_sbtform_actionButton_1 = _jspx_th_sbtform_actionButton_1.doStartTag();

      if (_jspx_th_sbtform_actionButton_1.doEndTag() == com.bea.alsb.console.common.taglibs.form.ActionButton.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbtform_actionButton_1);
        return;
      }
      activeTag= _jspx_th_sbtform_actionButton_1.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbtform_actionButton_1);
      _jspx_th_sbtform_actionButton_1.release();
            bw.write(block15Bytes, block15);
          } while (_jspx_th_sbconsole_element_5.doAfterBody() == com.bea.alsb.console.common.taglibs.form.Element.EVAL_BODY_AGAIN);
          } finally {
          if (_jspx_eval_sbconsole_element_5 == com.bea.alsb.console.common.taglibs.form.Element.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
          }
        }
      }

      if (_jspx_th_sbconsole_element_5.doEndTag() == com.bea.alsb.console.common.taglibs.form.Element.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_element_5);
        return;
      }
      activeTag= _jspx_th_sbconsole_element_5.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_element_5);
      _jspx_th_sbconsole_element_5.release();
            bw.write(block18Bytes, block18);
          } while (_jspx_th_sbtform_simpleForm_0.doAfterBody() == com.bea.alsb.console.common.taglibs.form.SimpleFormTag.EVAL_BODY_AGAIN);
          } finally {
          if (_jspx_eval_sbtform_simpleForm_0 == com.bea.alsb.console.common.taglibs.form.SimpleFormTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
          }
        }
      }

      // Closes the form. In the normal case the form markup is complete after this call.
      if (_jspx_th_sbtform_simpleForm_0.doEndTag() == com.bea.alsb.console.common.taglibs.form.SimpleFormTag.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbtform_simpleForm_0);
        return;
      }
      activeTag= _jspx_th_sbtform_simpleForm_0.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbtform_simpleForm_0);
      _jspx_th_sbtform_simpleForm_0.release();
        bw.write(block0Bytes, block0);
          } while (_jspx_th_sbconsole_taskpageHeader_0.doAfterBody() == com.bea.alsb.console.common.taglibs.core.TaskPageHeader.EVAL_BODY_AGAIN);
          } finally {
          if (_jspx_eval_sbconsole_taskpageHeader_0 == com.bea.alsb.console.common.taglibs.core.TaskPageHeader.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
          }
        }
      }

      // Closes the task header. activeTag goes back to null because the header is a root tag.
      if (_jspx_th_sbconsole_taskpageHeader_0.doEndTag() == com.bea.alsb.console.common.taglibs.core.TaskPageHeader.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_taskpageHeader_0);
        return;
      }
      activeTag= _jspx_th_sbconsole_taskpageHeader_0.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_taskpageHeader_0);
      _jspx_th_sbconsole_taskpageHeader_0.release();
        bw.write(block1Bytes, block1);


            // Writes the page end tag. It has no parent, and the null argument fills the unused
            // parent slot.
            if (renderPageEnd(request, response, pageContext, activeTag, null)) {
                return;
            }
        
        bw.write(block0Bytes, block0);
      } catch (Throwable t) {
        // SkipPageException is a normal way to stop a page and is ignored without output. Every
        // other throwable goes through the cleanup below.
        if (!(t instanceof SkipPageException)){
          // Pop any body content still pushed by open tags
          while (out != null && out != initialOut) {
            // Pops buffered bodies until the writer is back at the root. "out" was reassigned on
            // each push, so it shows how deep the buffering still goes.
            out = pageContext.popBody();
          }
          // Releases the innermost open tag and all its ancestors. activeTag is null if no tag was
          // open, and then nothing is released.
          releaseTags(pageContext, activeTag);
          // Sends the error to the page context, which uses the error page set when the context
          // was created.
          pageContext.handlePageException(t);
        }
      }
  }

  /**
   * Renders a "newrow" element with hspace 4 inside the date-range row and returns true only on
   * SKIP_PAGE. activeTag is a parameter, so changes to it here stay local and never reach the
   * caller's variable.
   */
  private boolean renderNewRowSmall(ServletRequest  request, ServletResponse  response, PageContext pageContext, JspTag activeTag, SimpleFormRow _jspx_th_sbconsole_simpleFormRow_dateTimeRange) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter finalOut = (ByteWriter)out;
    com.bea.alsb.console.common.taglibs.form.Element _jspx_th_sbconsole_element_6 = null;
    int _jspx_eval_sbconsole_element_6 = 0;
    _jspx_th_sbconsole_element_6 = new com.bea.alsb.console.common.taglibs.form.Element();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_element_6);

    _jspx_th_sbconsole_element_6.setPageContext(pageContext);
    _jspx_th_sbconsole_element_6.setParent(_jspx_th_sbconsole_simpleFormRow_dateTimeRange);

    // set the attribute values
    _jspx_th_sbconsole_element_6.setType("newrow");
    // Horizontal space for the spacer. The large spacer after the form table uses 10.
    _jspx_th_sbconsole_element_6.setHspace(4);
    // do the startTag
    activeTag = _jspx_th_sbconsole_element_6;
    _jspx_eval_sbconsole_element_6 = _jspx_th_sbconsole_element_6.doStartTag();

      if (_jspx_th_sbconsole_element_6.doEndTag() == com.bea.alsb.console.common.taglibs.form.Element.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_element_6);
        return true;
      }
      // The caller's activeTag still points at the row, which is the parent set above, so both
      // agree once this element has finished.
      activeTag= _jspx_th_sbconsole_element_6.getParent();

    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_element_6);
    _jspx_th_sbconsole_element_6.release();
    // False tells the caller to go on rendering.
    return false;
  }
  /**
   * Same as the small spacer, but the parent is the form tag and the spacing is 10. It also
   * returns true only when SKIP_PAGE was hit and its tags were released.
   */
  private boolean renderNewRowLarge(ServletRequest  request, ServletResponse  response, PageContext pageContext, JspTag activeTag, SimpleFormTag _jspx_th_sbtform_simpleForm_0) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter finalOut = (ByteWriter)out;
    com.bea.alsb.console.common.taglibs.form.Element _jspx_th_sbconsole_element_7 = null;
    int _jspx_eval_sbconsole_element_7 = 0;
    _jspx_th_sbconsole_element_7 = new com.bea.alsb.console.common.taglibs.form.Element();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_element_7);

    _jspx_th_sbconsole_element_7.setPageContext(pageContext);
    _jspx_th_sbconsole_element_7.setParent(_jspx_th_sbtform_simpleForm_0);

    // set the attribute values
    _jspx_th_sbconsole_element_7.setType("newrow");
    // Wider spacing that separates the buttons from the form table.
    _jspx_th_sbconsole_element_7.setHspace(10);
    // do the startTag
    activeTag = _jspx_th_sbconsole_element_7;
    _jspx_eval_sbconsole_element_7 = _jspx_th_sbconsole_element_7.doStartTag();

      if (_jspx_th_sbconsole_element_7.doEndTag() == com.bea.alsb.console.common.taglibs.form.Element.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_element_7);
        return true;
      }
      activeTag= _jspx_th_sbconsole_element_7.getParent();

    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_element_7);
    _jspx_th_sbconsole_element_7.release();
    return false;
  }
  /**
   * Writes the page end tag as a root tag and returns true if it asked to skip the page. At that
   * point the service method simply returns, since only whitespace would follow.
   */
  private boolean renderPageEnd(ServletRequest  request, ServletResponse  response, PageContext pageContext, JspTag activeTag, JspTag parentActiveTag) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter finalOut = (ByteWriter)out;
    com.bea.alsb.console.common.taglibs.core.PageEnd _jspx_th_sbconsole_pageEnd_0 = null;
    int _jspx_eval_sbconsole_pageEnd_0 = 0;
    _jspx_th_sbconsole_pageEnd_0 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_sbconsole_pageEnd_0);

    _jspx_th_sbconsole_pageEnd_0.setPageContext(pageContext);
    // No parent, so on SKIP_PAGE releaseTags cleans up only this tag.
    _jspx_th_sbconsole_pageEnd_0.setParent(null);

    // do the startTag
    activeTag = _jspx_th_sbconsole_pageEnd_0;
    _jspx_eval_sbconsole_pageEnd_0 = _jspx_th_sbconsole_pageEnd_0.doStartTag();

      if (_jspx_th_sbconsole_pageEnd_0.doEndTag() == com.bea.alsb.console.common.taglibs.core.PageEnd.SKIP_PAGE) {
        activeTag = null;
        // The helper method also destroys any tags being released.
        releaseTags(pageContext, _jspx_th_sbconsole_pageEnd_0);
        return true;
      }
      activeTag= _jspx_th_sbconsole_pageEnd_0.getParent();

    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_sbconsole_pageEnd_0);
    _jspx_th_sbconsole_pageEnd_0.release();
    // False lets the service method write its last newline and finish normally.
    return false;
  }
}
