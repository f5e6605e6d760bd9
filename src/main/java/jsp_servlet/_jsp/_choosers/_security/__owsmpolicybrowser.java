/*
 * Renders the OWSM policy browser popup. The page has a search form with a name text box, a
 * category menu and Search and View All buttons, a table of the policy list cached on the
 * session's OwsmPoliciesBrowserForm, and browser action buttons. _jspService writes fixed HTML and
 * script fragments, held in static string and byte pairs, between intercepted expression values.
 * It runs each custom tag through setPageContext, setParent, its attribute setters, doStartTag, an
 * optional buffered body loop and doEndTag, and tracks the innermost open tag in activeTag so the
 * catch block can release the chain on failure. The emitted script lets the user pick one
 * radio-button row and passes its value and the OWSM policy reference type to the opener window's
 * onSelectPolicy.
 */
package jsp_servlet._jsp._choosers._security;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.BrowserActionButtons;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.common.utils.MTUrlUtil;
import com.bea.alsb.console.security.Actions;
import com.bea.alsb.console.security.OwsmUIHelper;
import com.bea.alsb.console.security.SecurityHelper;
import com.bea.alsb.console.security.SecurityText;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.forms.OwsmPoliciesBrowserForm;
import com.bea.alsb.console.services.model.PolicyObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Generated Servlet Class from JSP
 */
@SuppressWarnings({"all","redundancy"})
public final class __owsmpolicybrowser extends JspBase implements StaleIndicator {

  /**
  * Calls release on all {@link Tag}s reachable from curTag. 
  */
  private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag curTag) {
    // Walks from curTag up the parent chain and gives every tag its pre-destroy injection
    // callback; classic Tags are also released, while SimpleTags are only stepped over to their
    // parent. The loop ends when getParent yields null, so passing null releases nothing, and the
    // catch block in _jspService relies on this to clean up whatever tags are still open when
    // rendering fails.
    while (curTag != null) {
      DependencyInjectionHelper.preDestroy(pageContext, curTag);
      if (curTag instanceof Tag) {
        final Tag oldTag = (Tag) curTag;
        // The parent is read before release runs, so the walk upward does not depend on what
        // release leaves in the tag.
        curTag = ((Tag) curTag).getParent();
        // Exceptions from one tag's release are swallowed so the remaining ancestors still get
        // released.
        try {
          oldTag.release();
        } catch (Exception e) {
          // ignore
        }
      } else {
        // SimpleTags have no release method; preDestroy has already run for them above, so only
        // the step to the parent remains.
        curTag = ((SimpleTag) curTag).getParent();
      }
    }
  }

  // Cleans up exactly one tag without walking its parents; unlike releaseTags, an exception thrown
  // by release propagates to the caller. Every tag's finally block in this class calls it, so each
  // tag gets this cleanup on normal exit, on SKIP_PAGE and when an exception escapes.
  private static void releaseTagWithInjection(PageContext pageContext, JspTag tag) {
    DependencyInjectionHelper.preDestroy(pageContext, tag);
    if (tag instanceof Tag) {
      ((Tag) tag).release();
    }
  }

  // Asks the container, through the servlet context cast to StaleChecker, whether the page
  // resource has changed; the cast requires the context to implement that interface.
  @Override
  public boolean _isStale() {
    final boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return stale;
  }

  // Static so the check can run without an instance of this servlet. Returns true as soon as the
  // checker reports the page resource stale against the modification time, version string and time
  // zone passed with it, and false otherwise.
  public static boolean _staticIsStale(StaleChecker sci) {
    if (sci.isResourceStale("/jsp/choosers/security/OwsmPolicyBrowser.jsp",1454228773000L,"12.2.1.4.0","PST8PDT")) return true;

    return false;
  }
  // Starts as a no-op interceptor so expression output works before _jspInit swaps in the
  // configured one; every scripting value printed into the page passes through intercept.
  private ExpressionInterceptor  expressionInterceptor =  JspRuntimeUtils.getNonOperExpressionInterceptor();

  // Cleared by getBytes if UTF-8 encoding fails. It is declared before the block fields, so its
  // initializer runs first and cannot overwrite a false set while those fields are built.
  // _jspService hands the flag to the writer together with the encoding name.
  private static boolean encodedBytesOk = true;
  // Must be set before the blockNBytes fields because static initializers run top to bottom and
  // getBytes reads this field; the intern call keeps it from being a compile-time constant, so
  // this textual order matters.
  private final static String originalEncoding = "UTF-8".intern();

  // Encodes a fixed page fragment once at class load. On UnsupportedEncodingException it records
  // the failure in encodedBytesOk and returns null, so the matching bytes field is null and the
  // writer learns of it through the flag.
  private static byte[] getBytes(String s) {
    try {
      return s.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException u) {
      encodedBytesOk = false;
    }
    return null;
  }

  // Each blockN string holds a fixed fragment of page text and is paired with blockNBytes, its
  // UTF-8 encoding; _jspService passes both to ByteWriter.write. block0 is a single newline
  // written between page sections.
  private static  String block0 = "\n";

  private static final byte[] block0Bytes = getBytes(block0);

  private static  String block1 = "\n\n";

  private static final byte[] block1Bytes = getBytes(block1);

  // Opens with a hidden, absolutely positioned tooltip holding a read-only textarea, then starts
  // the _onSelectResource script; the fragment stops inside document.forms[' so the form id can be
  // printed into the gap.
  private static  String block2 = "\n    <!-- Infotip for Policy Description -->\n    <div id=\"annotation_infotip_div\" style=\"position:absolute; z-index:2; left: 606px; top:241px;\" class=\"tool_tip\">\n        <table>\n            <tr>\n                <td>\n                    <textarea class=\"tool_tip_text\" wrap='on' id=\"annotation_infotip_textarea\" cols=\"80\" rows=\"20\" readonly=\"true\"></textarea>\n                </td>\n            </tr>\n        </table>\n    </div>\n\n<script type=\"text/javascript\">\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var formElement = document.forms['";

    private static final byte[] block2Bytes = getBytes(block2);

      // Closes the form lookup and opens the string literal that receives the policy type name.
      private static  String block3 = "'];\n        var policyType = \"";

    private static final byte[] block3Bytes = getBytes(block3);

      // Ends with a property access on formElement, so the next printed value, the rewritten radio
      // input name, becomes the member looked up on the form.
      private static  String block4 = "\";\n        var ip = formElement.";

    private static final byte[] block4Bytes = getBytes(block4);

      // Finishes _onSelectResource: when getRdoValue yields a selected value, the popup is closed
      // and opener.onSelectPolicy receives that value and the policy type; the function returns
      // false whether or not a value was selected.
      private static  String block5 = ";\n        var selectedValue = getRdoValue(ip);\n        if (selectedValue) {\n            closePopupAndWindow();\n            opener.onSelectPolicy(selectedValue, policyType);\n        }\n        return false;\n    }\n</script>\n";

    private static final byte[] block5Bytes = getBytes(block5);

  private static  String block6 = "\n    <!-- Header details -->\n    ";

    private static final byte[] block6Bytes = getBytes(block6);

  private static  String block7 = "\n    <!-- Search fields -->\n    ";

    private static final byte[] block7Bytes = getBytes(block7);

      // block8 through block11 and block13 are newline and indentation runs, some with HTML
      // comments, written between nested tags; they only shape the page text.
      private static  String block8 = "\n        ";

    private static final byte[] block8Bytes = getBytes(block8);

      private static  String block9 = "\n            ";

    private static final byte[] block9Bytes = getBytes(block9);

  private static  String block10 = "\n    ";

    private static final byte[] block10Bytes = getBytes(block10);

  private static  String block11 = "\n\n    ";

    private static final byte[] block11Bytes = getBytes(block11);

      private static  String block12 = "\n        <!--  table of OWSM Policies  -->\n        ";

    private static final byte[] block12Bytes = getBytes(block12);

        private static  String block13 = "\n\n            ";

    private static final byte[] block13Bytes = getBytes(block13);

  // Marks the action-button area; renderActionButtons is called right after this fragment is
  // written.
  private static  String block14 = "\n    <!-- Action buttons for browser -->\n    ";

    private static final byte[] block14Bytes = getBytes(block14);

  // Starts enableOrDisableBrowserSubmitButton, which looks up the radio input by name on the form;
  // the fragment ends inside the form-id lookup.
  private static  String block15 = "\n\n    <script type=\"text/javascript\">\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";

    private static final byte[] block15Bytes = getBytes(block15);

      // Joins a document.forms['id'] lookup to the member name printed next; it is written three
      // times, once for each form member access in that script.
      private static  String block16 = "'].";

    private static final byte[] block16Bytes = getBytes(block16);

      // When a radio value is selected, the script enables the form's select control; this
      // fragment reopens the form lookup for that control.
      private static  String block17 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";

    private static final byte[] block17Bytes = getBytes(block17);

      // Clears disabled on the select control and, if an element with id browser.select.button
      // exists, sets its tooltip to the localized text printed next.
      private static  String block18 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";

    private static final byte[] block18Bytes = getBytes(block18);

      // Else branch: reopens the form lookup so the select control is disabled when no radio value
      // is chosen.
      private static  String block19 = "';\n                }\n            } else {\n                document.forms['";

    private static final byte[] block19Bytes = getBytes(block19);

      // Closes the function and calls it once as the page loads, so the select control's state
      // matches any radio already checked when the page renders; then opens the
      // hiliteSelectedTableRow call.
      private static  String block20 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";

    private static final byte[] block20Bytes = getBytes(block20);

      // Separator between the quoted string arguments of hiliteSelectedTableRow; written twice for
      // its three arguments.
      private static  String block21 = "', '";

    private static final byte[] block21Bytes = getBytes(block21);

      // Closes the hiliteSelectedTableRow call and the script element.
      private static  String block22 = "');\n    </script>\n\n";

    private static final byte[] block22Bytes = getBytes(block22);

  // Starts a hidden, absolutely positioned iframe with id ANNOTATION_INFOTIP_IFRAME; its src
  // begins with the URL context that _jspService prints after this fragment.
  private static  String block23 = "\n\n<iframe id=\"ANNOTATION_INFOTIP_IFRAME\" src=\"";

    private static final byte[] block23Bytes = getBytes(block23);

    // Appends the image path to that context and closes the iframe, which has no scrolling and no
    // frame border.
    private static  String block24 = "/images/sb/clear.gif\"\n        scrolling=\"no\"\n        style=\"position:absolute;display:none;\" title=\"ANNOTATION_INFOTIP_IFRAME\"\n        frameborder=\"0\" >\n</iframe>\n\n";

    private static final byte[] block24Bytes = getBytes(block24);





      // Obtained once in the static initializer and shared by every instance of this servlet.
      private static final JspFunctionMapper functionMapper;
      static {
          functionMapper = JspFunctionMapper.getInstance();
            }

  // Runs once at servlet initialization, before any request is served, and replaces the no-op
  // interceptor with the one configured for this servlet.
  @Override
  protected void _jspInit() {
	 this.expressionInterceptor =  JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
  }

  // Renders one request. Static text goes straight to the ByteWriter, and custom tags are created
  // fresh for this request, configured, run and released in document order. Every exit, including
  // SKIP_PAGE returns and exceptions, passes through the outer finally that releases the page
  // context.
  @Override
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {

    ServletConfig config     = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page       = this;
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Arguments: no error page URL, a session is required, an 8192-byte output buffer and
    // autoflush on.
    PageContext pageContext =
         _jspxFactory.getPageContext(this, request,
         response, null, true, 8192, true);

    // The content type is set here as a raw header and again through setContentType inside the
    // try, both with UTF-8, which matches originalEncoding used for the pre-encoded blocks.
    response.setHeader("Content-Type", "text/html;charset=UTF-8");
    JspWriter _jspx_out_ = pageContext.getOut();
    // out and _jspx_out_ are switched together to each pushed BodyContent and back on popBody; the
    // writes below go to whichever writer is current.
    JspWriter out = _jspx_out_;
    ((ByteWriter)out).setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the catch block can pop nested body writers until output is back at this page-level
    // writer.
    JspWriter original_jspx_out = out;

    // Creates a session if none exists; the browser form is read from it below.
    HttpSession session = request.getSession(true);

    try {
        response.setContentType("text/html;charset=UTF-8");

        ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block0Bytes, __owsmpolicybrowser.block0);
        ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block0Bytes, __owsmpolicybrowser.block0);
        ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block0Bytes, __owsmpolicybrowser.block0);
        ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block0Bytes, __owsmpolicybrowser.block0);
        ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block0Bytes, __owsmpolicybrowser.block0);
        ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block0Bytes, __owsmpolicybrowser.block0);
        ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block0Bytes, __owsmpolicybrowser.block0);
        ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block0Bytes, __owsmpolicybrowser.block0);
        ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block1Bytes, __owsmpolicybrowser.block1);
        ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block0Bytes, __owsmpolicybrowser.block0);
        ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block0Bytes, __owsmpolicybrowser.block0);
        ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block1Bytes, __owsmpolicybrowser.block1);

        // formId is the summary form's name, every document.forms lookup in the emitted script and
        // the table's formName, so all of them stay in step as long as this one variable is used.
        final String formId = "searchform";
        // Precondition: an OwsmPoliciesBrowserForm must already be stored under this session key.
        // If the attribute is absent, the call on the next line throws NullPointerException, which
        // the catch block hands to handlePageException.
        OwsmPoliciesBrowserForm owsmPoliciesBrowserForm = (OwsmPoliciesBrowserForm)session.getAttribute("OwsmPoliciesBrowserForm");
        // The cached list is the table's collection and also supplies the row count given to every
        // column delegate below; for an empty list that count is 0, and the table tag is also
        // given localized text for a null or empty collection.
        List<PolicyObject> policies = owsmPoliciesBrowserForm.getCachedPolicyList();
        // Used as the table id, passed to the radio-column delegate and turned into a row-id
        // format for hiliteSelectedTableRow, so all three come from this one value.
        final String policyTableId = "browse_wspolicies";

        // Delegate for the unlabeled 1% radio column; besides the row count it receives the table
        // id and the resource name currently held by the form.
        final SimpleTableColumn.Delegate policyNameDelegate = new OwsmUIHelper.OwsmPolicyNameDelegateRadioButton(policies.size(), policyTableId, owsmPoliciesBrowserForm.getResourcename());
        // Each remaining delegate gets only the row count and serves exactly one column: name,
        // category, status and description, in that order.
        final SimpleTableColumn.Delegate nameDelegate = new OwsmUIHelper.OwsmPolicyNameDelegate(policies.size());
        final SimpleTableColumn.Delegate categoryDelegate = new OwsmUIHelper.OwsmPolicyCategoryDelegate(policies.size());
        final SimpleTableColumn.Delegate statusDelegate = new OwsmUIHelper.OwsmPolicyStatusDelegate(policies.size());
        final SimpleTableColumn.Delegate descriptionDelegate = new OwsmUIHelper.OwsmPolicyDescriptionDelegate(policies.size());

        // name of the radio button input holding the selected resource
        final String resourceInputName = Utils.rewriteName(pageContext, "resourcename");

      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block0Bytes, __owsmpolicybrowser.block0);

        // begin page start tag
        PageStart __pageStart__tag__0 = null;
        // Every tag block follows the same sequence: a new instance per request, injection,
        // setPageContext and setParent, attribute setters, doStartTag, then doEndTag. A SKIP_PAGE
        // result from doEndTag releases the tag chain and ends the request with nothing further
        // written.
        int __pageStart__0 = Tag.SKIP_BODY;
        // The variable was set to null just above, so this branch always creates the instance.
        if (__pageStart__tag__0 == null) {
          __pageStart__tag__0 = new PageStart();

          // Injection runs before any setter, so injected resources are in place when the tag
          // starts.
          DependencyInjectionHelper.inject(pageContext, __pageStart__tag__0);

        }
		__pageStart__tag__0.setPageContext(pageContext);
		// Top-level tag, so it is given no parent.
		__pageStart__tag__0.setParent(null);
		// The browser title is the same constant the task page header later uses as its title.
		__pageStart__tag__0.setBrowserTitle(SecurityText.OWSM_POLICY_BROWSER_TITLE);

        // activeTag names the innermost open tag; if anything throws while it is set, the catch
        // block releases from it up through its parents.
        activeTag = __pageStart__tag__0;
        try {
          // PageStart is used without a body here, so only doEndTag's result is acted on.
          __pageStart__0 = __pageStart__tag__0.doStartTag();
  
          // SKIP_PAGE stops the page: activeTag is cleared, and the chain starting at this tag is
          // released before returning.
          if (__pageStart__tag__0.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, __pageStart__tag__0);
							return;
          }
        } finally {
          // Runs on every exit, including the early return: activeTag moves back to the parent set
          // above, and the tag gets its single-tag cleanup.
          activeTag = __pageStart__tag__0.getParent();
          releaseTagWithInjection(pageContext, __pageStart__tag__0);
        }

        // end page start tag

      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block2Bytes, __owsmpolicybrowser.block2);
    // Prints the form id into the document.forms lookup of _onSelectResource.
    out.print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block3Bytes, __owsmpolicybrowser.block3);
    // The policy type string that the script hands to opener.onSelectPolicy alongside the chosen
    // value.
    out.print(this.expressionInterceptor.intercept(String.valueOf(ServiceHelper.PolicyType.OWSMPolicyReference.toString()), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block4Bytes, __owsmpolicybrowser.block4);
    // The rewritten radio input name; the same value is printed into the later script, so both
    // scripts read one input.
    out.print(this.expressionInterceptor.intercept(String.valueOf(resourceInputName), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block5Bytes, __owsmpolicybrowser.block5);

        // begin summary table form tag
        SummaryTableFormTag __summaryTableForm__tag__1 = null;
        // Opens the summary form that encloses every later tag up to the action buttons and
        // script; all of them run inside its body loop, directly or through nested elements.
        int __summaryTableForm__1 = Tag.SKIP_BODY;
        if (__summaryTableForm__tag__1 == null) {
          __summaryTableForm__tag__1 = new SummaryTableFormTag();

          DependencyInjectionHelper.inject(pageContext, __summaryTableForm__tag__1);

        }
		__summaryTableForm__tag__1.setPageContext(pageContext);
		__summaryTableForm__tag__1.setParent(null);
		// The form submits to the OWSM policy browse task, is named with formId and asks for
		// initial focus on the rewritten srname name.
		__summaryTableForm__tag__1.setAction(Actions.BROWSE_OWSM_POLICIES_TASK);
		__summaryTableForm__tag__1.setName(formId);
		__summaryTableForm__tag__1.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
		// Literal attribute values pass through convertType for the attribute named in the third
		// argument, here giving the form the canvas-browser style class.
		__summaryTableForm__tag__1.setStyleClass((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("canvas-browser",String.class,"styleClass"));
		__summaryTableForm__tag__1.setSummaryTitle(SecurityText.VIEW_OWSM_POLICIES_TITLE);


        activeTag = __summaryTableForm__tag__1;
        try {
          __summaryTableForm__1 = __summaryTableForm__tag__1.doStartTag();
          // Any result other than SKIP_BODY means the body is evaluated; EVAL_BODY_BUFFERED also
          // redirects output into a BodyContent.
          if (__summaryTableForm__1!=Tag.SKIP_BODY){
            try {
              // pushBody returns a new BodyContent that becomes the current page writer; both
              // local writer variables point at it, so body text lands in the buffer the tag
              // reads.
              if (__summaryTableForm__1 == BodyTag.EVAL_BODY_BUFFERED) {
                _jspx_out_ = pageContext.pushBody();
                out = _jspx_out_;
                __summaryTableForm__tag__1.setBodyContent((BodyContent)out);
                __summaryTableForm__tag__1.doInitBody();
              }

              // The body is written at least once and repeated while doAfterBody returns
              // EVAL_BODY_AGAIN; each pass creates the nested tags anew.
              do {
  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block6Bytes, __owsmpolicybrowser.block6);

            // begin task page header tag
            TaskPageHeader __taskPageHeader__tag__2 = null;
            int __taskPageHeader__2 = Tag.SKIP_BODY;
            if (__taskPageHeader__tag__2 == null) {
              __taskPageHeader__tag__2 = new TaskPageHeader();

              DependencyInjectionHelper.inject(pageContext, __taskPageHeader__tag__2);

            }
			__taskPageHeader__tag__2.setPageContext(pageContext);
			// Header tag nested directly in the form, carrying the security icon, icon title, page
			// title and description.
			__taskPageHeader__tag__2.setParent(__summaryTableForm__tag__1);
			__taskPageHeader__tag__2.setIcon(Icon.ICON_SECURITY);
			__taskPageHeader__tag__2.setTitle(SecurityText.OWSM_POLICY_BROWSER_TITLE);
			__taskPageHeader__tag__2.setIconTitle(SecurityText.OWSM_POLICY_LABEL);
			__taskPageHeader__tag__2.setDescription(SecurityText.OWSM_POLICY_BROWSER_DESC);

            activeTag = __taskPageHeader__tag__2;
            try {
              __taskPageHeader__2 = __taskPageHeader__tag__2.doStartTag();
              if (__taskPageHeader__tag__2.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __taskPageHeader__tag__2);
							return;
              }
            } finally {
              activeTag = __taskPageHeader__tag__2.getParent();
              releaseTagWithInjection(pageContext, __taskPageHeader__tag__2);
            }

            // end task page header tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block7Bytes, __owsmpolicybrowser.block7);

            // begin start element tag
            Element __startElement__tag__3 = null;
            int __startElement__3 = Tag.SKIP_BODY;
            if (__startElement__tag__3 == null) {
              __startElement__tag__3 = new Element();

              DependencyInjectionHelper.inject(pageContext, __startElement__tag__3);

            }
			__startElement__tag__3.setPageContext(pageContext);
			__startElement__tag__3.setParent(__summaryTableForm__tag__1);
			// Outer include element holding the search row, with class policy_no_bottom_border and
			// width 100%.
			__startElement__tag__3.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include",String.class,"type"));
			__startElement__tag__3.setClass((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("policy_no_bottom_border",String.class,"class"));
			__startElement__tag__3.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",String.class,"width"));

            activeTag = __startElement__tag__3;
            try {
              __startElement__3 = __startElement__tag__3.doStartTag();
              if (__startElement__3!=Tag.SKIP_BODY){
                try {
                  if (__startElement__3 == BodyTag.EVAL_BODY_BUFFERED) {
                    _jspx_out_ = pageContext.pushBody();
                    out = _jspx_out_;
                    __startElement__tag__3.setBodyContent((BodyContent)out);
                    __startElement__tag__3.doInitBody();
                  }

                  do {
  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block8Bytes, __owsmpolicybrowser.block8);

            // begin start element tag
            Element __startElement__tag__4 = null;
            int __startElement__4 = Tag.SKIP_BODY;
            if (__startElement__tag__4 == null) {
              __startElement__tag__4 = new Element();

              DependencyInjectionHelper.inject(pageContext, __startElement__tag__4);

            }
			__startElement__tag__4.setPageContext(pageContext);
			// Inner include element nested in the outer one; the search controls below are its
			// children.
			__startElement__tag__4.setParent(__startElement__tag__3);
			__startElement__tag__4.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include",String.class,"type"));
			__startElement__tag__4.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",String.class,"width"));

            activeTag = __startElement__tag__4;
            try {
              __startElement__4 = __startElement__tag__4.doStartTag();
              if (__startElement__4!=Tag.SKIP_BODY){
                try {
                  if (__startElement__4 == BodyTag.EVAL_BODY_BUFFERED) {
                    _jspx_out_ = pageContext.pushBody();
                    out = _jspx_out_;
                    __startElement__tag__4.setBodyContent((BodyContent)out);
                    __startElement__tag__4.doInitBody();
                  }

                  // The body begins with indentation and an element of type "null" written by
                  // renderEmptyElement; a true return means that element's doEndTag asked to skip
                  // the page, so rendering ends there.
                  do {
  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block9Bytes, __owsmpolicybrowser.block9);        if (renderEmptyElement(request, response, pageContext, activeTag, __startElement__tag__4)) return;
  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block9Bytes, __owsmpolicybrowser.block9);

            // begin element tag
            Element __element__tag__5 = null;
            int __element__5 = Tag.SKIP_BODY;
            if (__element__tag__5 == null) {
              __element__tag__5 = new Element();

              DependencyInjectionHelper.inject(pageContext, __element__tag__5);

            }
			__element__tag__5.setPageContext(pageContext);
			__element__tag__5.setParent(__startElement__tag__4);
			// Search icon first, followed by a bold localized Search label.
			__element__tag__5.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon",String.class,"type"));
			__element__tag__5.setIcon(Icon.ICON_SEARCH);

            activeTag = __element__tag__5;
            try {
              __element__5 = __element__tag__5.doStartTag();
              // Leaf elements have no body loop; doStartTag's result is stored, but only doEndTag
              // decides whether the page continues.
              if (__element__tag__5.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __element__tag__5);
							return;
              }
            } finally {
              activeTag = __element__tag__5.getParent();
              releaseTagWithInjection(pageContext, __element__tag__5);
            }

            // end element tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block9Bytes, __owsmpolicybrowser.block9);

            // begin element tag
            Element __element__tag__6 = null;
            int __element__6 = Tag.SKIP_BODY;
            if (__element__tag__6 == null) {
              __element__tag__6 = new Element();

              DependencyInjectionHelper.inject(pageContext, __element__tag__6);

            }
			__element__tag__6.setPageContext(pageContext);
			__element__tag__6.setParent(__startElement__tag__4);
			__element__tag__6.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label",String.class,"type"));
			__element__tag__6.setValue(Text.SEARCH.get(request));
			// The literal "true" is parsed into the boolean that setBold takes.
			__element__tag__6.setBold(Boolean.valueOf(StringUtils.valueOf("true")).booleanValue());

            activeTag = __element__tag__6;
            try {
              __element__6 = __element__tag__6.doStartTag();
              if (__element__tag__6.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __element__tag__6);
							return;
              }
            } finally {
              activeTag = __element__tag__6.getParent();
              releaseTagWithInjection(pageContext, __element__tag__6);
            }

            // end element tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block9Bytes, __owsmpolicybrowser.block9);

            // begin element tag
            Element __element__tag__7 = null;
            int __element__7 = Tag.SKIP_BODY;
            if (__element__tag__7 == null) {
              __element__tag__7 = new Element();

              DependencyInjectionHelper.inject(pageContext, __element__tag__7);

            }
			__element__tag__7.setPageContext(pageContext);
			__element__tag__7.setParent(__startElement__tag__4);
			__element__tag__7.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label",String.class,"type"));
			__element__tag__7.setValue(Text.SEARCH_NAME_LABEL.get(request));

            activeTag = __element__tag__7;
            try {
              __element__7 = __element__tag__7.doStartTag();
              if (__element__tag__7.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __element__tag__7);
							return;
              }
            } finally {
              activeTag = __element__tag__7.getParent();
              releaseTagWithInjection(pageContext, __element__tag__7);
            }

            // end element tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block9Bytes, __owsmpolicybrowser.block9);

            // begin element tag
            Element __element__tag__8 = null;
            int __element__8 = Tag.SKIP_BODY;
            if (__element__tag__8 == null) {
              __element__tag__8 = new Element();

              DependencyInjectionHelper.inject(pageContext, __element__tag__8);

            }
			__element__tag__8.setPageContext(pageContext);
			__element__tag__8.setParent(__startElement__tag__4);
			__element__tag__8.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox",String.class,"type"));
			// Text box named srname, prefilled with the form's current srname value; the literal
			// "30" is parsed into the int 30 for its size.
			__element__tag__8.setName("srname");
			__element__tag__8.setValue(owsmPoliciesBrowserForm.getSrname());
			__element__tag__8.setSize(Integer.valueOf(StringUtils.valueOf("30")).intValue());

            activeTag = __element__tag__8;
            try {
              __element__8 = __element__tag__8.doStartTag();
              if (__element__tag__8.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __element__tag__8);
							return;
              }
            } finally {
              activeTag = __element__tag__8.getParent();
              releaseTagWithInjection(pageContext, __element__tag__8);
            }

            // end element tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block9Bytes, __owsmpolicybrowser.block9);

            // begin element tag
            Element __element__tag__9 = null;
            int __element__9 = Tag.SKIP_BODY;
            if (__element__tag__9 == null) {
              __element__tag__9 = new Element();

              DependencyInjectionHelper.inject(pageContext, __element__tag__9);

            }
			__element__tag__9.setPageContext(pageContext);
			__element__tag__9.setParent(__startElement__tag__4);
			__element__tag__9.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label",String.class,"type"));
			__element__tag__9.setValue(Text.SEARCH_CATEGORY_LABEL.get(request));

            activeTag = __element__tag__9;
            try {
              __element__9 = __element__tag__9.doStartTag();
              if (__element__tag__9.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __element__tag__9);
							return;
              }
            } finally {
              activeTag = __element__tag__9.getParent();
              releaseTagWithInjection(pageContext, __element__tag__9);
            }

            // end element tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block9Bytes, __owsmpolicybrowser.block9);

            // begin element tag
            Element __element__tag__10 = null;
            int __element__10 = Tag.SKIP_BODY;
            if (__element__tag__10 == null) {
              __element__tag__10 = new Element();

              DependencyInjectionHelper.inject(pageContext, __element__tag__10);

            }
			__element__tag__10.setPageContext(pageContext);
			__element__tag__10.setParent(__startElement__tag__4);
			__element__tag__10.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("menu",String.class,"type"));
			__element__tag__10.setName("srcategory");
			// Menu named srcategory whose options come from SecurityHelper.getCategoryList; the
			// form's current category is wrapped in a one-element list as the checked value, and
			// the literal "1" gives size 1.
			__element__tag__10.setList(SecurityHelper.getCategoryList(request));
			__element__tag__10.setCheckedValues(Collections.singletonList(owsmPoliciesBrowserForm.getSrcategory()));
			__element__tag__10.setSize(Integer.valueOf(StringUtils.valueOf("1")).intValue());

            activeTag = __element__tag__10;
            try {
              __element__10 = __element__tag__10.doStartTag();
              if (__element__tag__10.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __element__tag__10);
							return;
              }
            } finally {
              activeTag = __element__tag__10.getParent();
              releaseTagWithInjection(pageContext, __element__tag__10);
            }

            // end element tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block9Bytes, __owsmpolicybrowser.block9);

            // begin element tag
            Element __element__tag__11 = null;
            int __element__11 = Tag.SKIP_BODY;
            if (__element__tag__11 == null) {
              __element__tag__11 = new Element();

              DependencyInjectionHelper.inject(pageContext, __element__tag__11);

            }
			__element__tag__11.setPageContext(pageContext);
			__element__tag__11.setParent(__startElement__tag__4);
			// Submit button named search; the srviewall button after it uses the same class and
			// differs only in name and label.
			__element__tag__11.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("submit",String.class,"type"));
			__element__tag__11.setClass((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("buttonChooserSearch",String.class,"class"));
			__element__tag__11.setValue(Text.SEARCH.get(request));
			__element__tag__11.setName("search");

            activeTag = __element__tag__11;
            try {
              __element__11 = __element__tag__11.doStartTag();
              if (__element__tag__11.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __element__tag__11);
							return;
              }
            } finally {
              activeTag = __element__tag__11.getParent();
              releaseTagWithInjection(pageContext, __element__tag__11);
            }

            // end element tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block9Bytes, __owsmpolicybrowser.block9);

            // begin element tag
            Element __element__tag__12 = null;
            int __element__12 = Tag.SKIP_BODY;
            if (__element__tag__12 == null) {
              __element__tag__12 = new Element();

              DependencyInjectionHelper.inject(pageContext, __element__tag__12);

            }
			__element__tag__12.setPageContext(pageContext);
			__element__tag__12.setParent(__startElement__tag__4);
			__element__tag__12.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("submit",String.class,"type"));
			__element__tag__12.setClass((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("buttonChooserSearch",String.class,"class"));
			__element__tag__12.setValue(Text.VIEW_ALL.get(request));
			__element__tag__12.setName("srviewall");

            activeTag = __element__tag__12;
            try {
              __element__12 = __element__tag__12.doStartTag();
              if (__element__tag__12.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __element__tag__12);
							return;
              }
            } finally {
              activeTag = __element__tag__12.getParent();
              releaseTagWithInjection(pageContext, __element__tag__12);
            }

            // end element tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block8Bytes, __owsmpolicybrowser.block8);
                    } while (__startElement__tag__4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  } finally {
                    // Runs after the body loop even when the body throws, so a writer pushed for a
                    // buffered body is always popped and both local writer variables point back to
                    // the enclosing one.
                    if (__startElement__4 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _jspx_out_ = out;
                    }
                  }
                }

              // doEndTag runs after the body, whether or not the body was evaluated.
              if (__startElement__tag__4.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __startElement__tag__4);
							return;
              }
            } finally {
              // activeTag moves back to the outer include element, which is still open.
              activeTag = __startElement__tag__4.getParent();
              releaseTagWithInjection(pageContext, __startElement__tag__4);
            }

            // end start element tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block10Bytes, __owsmpolicybrowser.block10);
                  } while (__startElement__tag__3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                } finally {
                  if (__startElement__3 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.popBody();
                      _jspx_out_ = out;
                  }
                }
              }

              if (__startElement__tag__3.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __startElement__tag__3);
							return;
              }
            } finally {
              activeTag = __startElement__tag__3.getParent();
              releaseTagWithInjection(pageContext, __startElement__tag__3);
            }

            // end start element tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block11Bytes, __owsmpolicybrowser.block11);

            // begin new row cell tag
            Element __newRowCell__tag__13 = null;
            int __newRowCell__13 = Tag.SKIP_BODY;
            if (__newRowCell__tag__13 == null) {
              __newRowCell__tag__13 = new Element();

              DependencyInjectionHelper.inject(pageContext, __newRowCell__tag__13);

            }
			__newRowCell__tag__13.setPageContext(pageContext);
			__newRowCell__tag__13.setParent(__summaryTableForm__tag__1);
			// New-row cell element placed directly under the form; it holds the policy table.
			__newRowCell__tag__13.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell",String.class,"type"));

            activeTag = __newRowCell__tag__13;
            try {
              __newRowCell__13 = __newRowCell__tag__13.doStartTag();
              if (__newRowCell__13!=Tag.SKIP_BODY){
                try {
                  if (__newRowCell__13 == BodyTag.EVAL_BODY_BUFFERED) {
                    _jspx_out_ = pageContext.pushBody();
                    out = _jspx_out_;
                    __newRowCell__tag__13.setBodyContent((BodyContent)out);
                    __newRowCell__tag__13.doInitBody();
                  }

                  do {
  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block12Bytes, __owsmpolicybrowser.block12);

            // begin simple table tag
            SimpleTableTag __simpleTable__tag__14 = null;
            int __simpleTable__14 = SimpleTableTag.SKIP_BODY;
            if (__simpleTable__tag__14 == null) {
              __simpleTable__tag__14 = new SimpleTableTag();

              DependencyInjectionHelper.inject(pageContext, __simpleTable__tag__14);

            }
			__simpleTable__tag__14.setPageContext(pageContext);
			__simpleTable__tag__14.setParent(__newRowCell__tag__13);
			// Table setup: id policyTableId, rows from the cached list, a sort link action,
			// nestBorder style and full width.
			__simpleTable__tag__14.setId(policyTableId);
			__simpleTable__tag__14.setCollection(policies);
			// Localized text that the table tag receives for a null or empty collection.
			__simpleTable__tag__14.setNullOrEmptyString(Text.NO_DATA_OWSM_POLICY.get(request));
			__simpleTable__tag__14.setSortLink(Actions.BROWSE_OWSM_POLICIES_PG_SORT);
			__simpleTable__tag__14.setTableStyle((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("nestBorder",String.class,"tableStyle"));
			// The literal "15" is parsed into the int row limit given to the table.
			__simpleTable__tag__14.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")).intValue());
			__simpleTable__tag__14.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",String.class,"width"));
			// formName plus toSubmitForm true tie the table to the form named by formId.
			__simpleTable__tag__14.setFormName(formId);
			__simpleTable__tag__14.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")).booleanValue());

            activeTag = __simpleTable__tag__14;
            try {
              __simpleTable__14 = __simpleTable__tag__14.doStartTag();
              if (__simpleTable__14!=Tag.SKIP_BODY){
                try {
                  if (__simpleTable__14 == BodyTag.EVAL_BODY_BUFFERED) {
                    _jspx_out_ = pageContext.pushBody();
                    out = _jspx_out_;
                    __simpleTable__tag__14.setBodyContent((BodyContent)out);
                    __simpleTable__tag__14.doInitBody();
                  }

                  do {
  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block13Bytes, __owsmpolicybrowser.block13);

            // begin simple table column tag
            SimpleColumnTag __simpleColumn__tag__15 = null;
            int __simpleColumn__15 = SimpleColumnTag.SKIP_BODY;
            if (__simpleColumn__tag__15 == null) {
              __simpleColumn__tag__15 = new SimpleColumnTag();

              DependencyInjectionHelper.inject(pageContext, __simpleColumn__tag__15);

            }
			__simpleColumn__tag__15.setPageContext(pageContext);
			__simpleColumn__tag__15.setParent(__simpleTable__tag__14);
			// Radio column with an empty attribute and 1% width; its cells come from
			// policyNameDelegate. The five column widths add up to 100: 1 + 49 + 10 + 10 + 30.
			__simpleColumn__tag__15.setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",String.class,"attribute"));
			__simpleColumn__tag__15.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%",String.class,"width"));
			__simpleColumn__tag__15.setDelegate(policyNameDelegate);

            activeTag = __simpleColumn__tag__15;
            try {
              __simpleColumn__15 = __simpleColumn__tag__15.doStartTag();
              if (__simpleColumn__tag__15.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __simpleColumn__tag__15);
							return;
              }
            } finally {
              activeTag = __simpleColumn__tag__15.getParent();
              releaseTagWithInjection(pageContext, __simpleColumn__tag__15);
            }

            // end simple table column tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block13Bytes, __owsmpolicybrowser.block13);

            // begin simple table column tag
            SimpleColumnTag __simpleColumn__tag__16 = null;
            int __simpleColumn__16 = SimpleColumnTag.SKIP_BODY;
            if (__simpleColumn__tag__16 == null) {
              __simpleColumn__tag__16 = new SimpleColumnTag();

              DependencyInjectionHelper.inject(pageContext, __simpleColumn__tag__16);

            }
			__simpleColumn__tag__16.setPageContext(pageContext);
			__simpleColumn__tag__16.setParent(__simpleTable__tag__14);
			// Name column for attribute nameCol, 49% wide with asc sorting; the category and
			// status columns follow the same pattern at 10% each.
			__simpleColumn__tag__16.setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("nameCol",String.class,"attribute"));
			__simpleColumn__tag__16.setDelegate(nameDelegate);
			__simpleColumn__tag__16.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("49%",String.class,"width"));
			__simpleColumn__tag__16.setSorting((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",String.class,"sorting"));

            activeTag = __simpleColumn__tag__16;
            try {
              __simpleColumn__16 = __simpleColumn__tag__16.doStartTag();
              if (__simpleColumn__tag__16.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __simpleColumn__tag__16);
							return;
              }
            } finally {
              activeTag = __simpleColumn__tag__16.getParent();
              releaseTagWithInjection(pageContext, __simpleColumn__tag__16);
            }

            // end simple table column tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block13Bytes, __owsmpolicybrowser.block13);

            // begin simple table column tag
            SimpleColumnTag __simpleColumn__tag__17 = null;
            int __simpleColumn__17 = SimpleColumnTag.SKIP_BODY;
            if (__simpleColumn__tag__17 == null) {
              __simpleColumn__tag__17 = new SimpleColumnTag();

              DependencyInjectionHelper.inject(pageContext, __simpleColumn__tag__17);

            }
			__simpleColumn__tag__17.setPageContext(pageContext);
			__simpleColumn__tag__17.setParent(__simpleTable__tag__14);
			__simpleColumn__tag__17.setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("categoryCol",String.class,"attribute"));
			__simpleColumn__tag__17.setDelegate(categoryDelegate);
			__simpleColumn__tag__17.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("10%",String.class,"width"));
			__simpleColumn__tag__17.setSorting((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",String.class,"sorting"));

            activeTag = __simpleColumn__tag__17;
            try {
              __simpleColumn__17 = __simpleColumn__tag__17.doStartTag();
              if (__simpleColumn__tag__17.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __simpleColumn__tag__17);
							return;
              }
            } finally {
              activeTag = __simpleColumn__tag__17.getParent();
              releaseTagWithInjection(pageContext, __simpleColumn__tag__17);
            }

            // end simple table column tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block13Bytes, __owsmpolicybrowser.block13);

            // begin simple table column tag
            SimpleColumnTag __simpleColumn__tag__18 = null;
            int __simpleColumn__18 = SimpleColumnTag.SKIP_BODY;
            if (__simpleColumn__tag__18 == null) {
              __simpleColumn__tag__18 = new SimpleColumnTag();

              DependencyInjectionHelper.inject(pageContext, __simpleColumn__tag__18);

            }
			__simpleColumn__tag__18.setPageContext(pageContext);
			__simpleColumn__tag__18.setParent(__simpleTable__tag__14);
			__simpleColumn__tag__18.setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("statusCol",String.class,"attribute"));
			__simpleColumn__tag__18.setDelegate(statusDelegate);
			__simpleColumn__tag__18.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("10%",String.class,"width"));
			__simpleColumn__tag__18.setSorting((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",String.class,"sorting"));

            activeTag = __simpleColumn__tag__18;
            try {
              __simpleColumn__18 = __simpleColumn__tag__18.doStartTag();
              if (__simpleColumn__tag__18.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __simpleColumn__tag__18);
							return;
              }
            } finally {
              activeTag = __simpleColumn__tag__18.getParent();
              releaseTagWithInjection(pageContext, __simpleColumn__tag__18);
            }

            // end simple table column tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block13Bytes, __owsmpolicybrowser.block13);

            // begin simple table column tag
            SimpleColumnTag __simpleColumn__tag__19 = null;
            int __simpleColumn__19 = SimpleColumnTag.SKIP_BODY;
            if (__simpleColumn__tag__19 == null) {
              __simpleColumn__tag__19 = new SimpleColumnTag();

              DependencyInjectionHelper.inject(pageContext, __simpleColumn__tag__19);

            }
			__simpleColumn__tag__19.setPageContext(pageContext);
			__simpleColumn__tag__19.setParent(__simpleTable__tag__14);
			// Description column at 30%; unlike the three columns before it, no sorting is set.
			__simpleColumn__tag__19.setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("descCol",String.class,"attribute"));
			__simpleColumn__tag__19.setDelegate(descriptionDelegate);
			__simpleColumn__tag__19.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("30%",String.class,"width"));

            activeTag = __simpleColumn__tag__19;
            try {
              __simpleColumn__19 = __simpleColumn__tag__19.doStartTag();
              if (__simpleColumn__tag__19.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __simpleColumn__tag__19);
							return;
              }
            } finally {
              activeTag = __simpleColumn__tag__19.getParent();
              releaseTagWithInjection(pageContext, __simpleColumn__tag__19);
            }

            // end simple table column tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block8Bytes, __owsmpolicybrowser.block8);
                    } while (__simpleTable__tag__14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  } finally {
                    if (__simpleTable__14 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _jspx_out_ = out;
                    }
                  }
                }

              // The table's doEndTag runs after all five column tags have finished.
              if (__simpleTable__tag__14.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __simpleTable__tag__14);
							return;
              }
            } finally {
              activeTag = __simpleTable__tag__14.getParent();
              releaseTagWithInjection(pageContext, __simpleTable__tag__14);
            }

            // end simple table tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block10Bytes, __owsmpolicybrowser.block10);
                  } while (__newRowCell__tag__13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                } finally {
                  if (__newRowCell__13 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.popBody();
                      _jspx_out_ = out;
                  }
                }
              }

              if (__newRowCell__tag__13.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __newRowCell__tag__13);
							return;
              }
            } finally {
              activeTag = __newRowCell__tag__13.getParent();
              releaseTagWithInjection(pageContext, __newRowCell__tag__13);
            }

            // end new row cell tag

  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block14Bytes, __owsmpolicybrowser.block14);        if (renderActionButtons(request, response, pageContext, activeTag, __summaryTableForm__tag__1)) return;
  ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block15Bytes, __owsmpolicybrowser.block15);
    // Fills enableOrDisableBrowserSubmitButton: the form id and radio name locate the radio input
    // that getRdoValue reads.
    out.print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block16Bytes, __owsmpolicybrowser.block16);
    out.print(this.expressionInterceptor.intercept(String.valueOf(resourceInputName), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block17Bytes, __owsmpolicybrowser.block17);
    out.print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block16Bytes, __owsmpolicybrowser.block16);
    // Rewritten name of the form's select control, enabled in the true branch; the tooltip text
    // printed next is the localized BROWSER_SELECT string.
    out.print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block18Bytes, __owsmpolicybrowser.block18);
    out.print(this.expressionInterceptor.intercept(String.valueOf(Text.BROWSER_SELECT.get(request)), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block19Bytes, __owsmpolicybrowser.block19);
    // The false branch repeats the form id and rewritten select name so the same control is
    // disabled.
    out.print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block16Bytes, __owsmpolicybrowser.block16);
    out.print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block20Bytes, __owsmpolicybrowser.block20);
    // hiliteSelectedTableRow receives three quoted strings: the form id, the radio input name and
    // the row-id format derived from policyTableId.
    out.print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block21Bytes, __owsmpolicybrowser.block21);
    out.print(this.expressionInterceptor.intercept(String.valueOf(resourceInputName), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block21Bytes, __owsmpolicybrowser.block21);
    out.print(this.expressionInterceptor.intercept(String.valueOf(Table.getTableRowIdFormat(policyTableId)), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block22Bytes, __owsmpolicybrowser.block22);
              } while (__summaryTableForm__tag__1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            } finally {
              // Restores the page-level writer after the form body if that body was buffered.
              if (__summaryTableForm__1 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                _jspx_out_ = out;
              }
            }
		  }

          // The form's doEndTag runs after its body, which includes the scripts written inside it.
          if (__summaryTableForm__tag__1.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, __summaryTableForm__tag__1);
						return;
          }
        } finally {
          // activeTag returns to the form's parent, which was set to null.
          activeTag = __summaryTableForm__tag__1.getParent();
          releaseTagWithInjection(pageContext, __summaryTableForm__tag__1);
        }

        // end summary table form tag

      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block23Bytes, __owsmpolicybrowser.block23);
    // The URL context begins the iframe src, and block24 appends the image path to it.
    out.print(this.expressionInterceptor.intercept(String.valueOf(MTUrlUtil.getUrlContext()), pageContext, ExpressionInterceptor.Type.Scripting));
      ((ByteWriter) _jspx_out_).write(__owsmpolicybrowser.block24Bytes, __owsmpolicybrowser.block24);

        // begin page end tag
        if (renderPageEnd(request, response, pageContext, activeTag, null)) return;

        // end page end tag
    
  } catch (Throwable __ee) {
            // Processes the stack trace through the SMAP loaded for this class before the
            // exception is handled further.
            __ee.setStackTrace(SMAPUtils.loadSMAP(getClass()).processStackTrace(__ee.getStackTrace()));
    // A SkipPageException is dropped without further handling; the outer finally still releases
    // the page context.
    if (!(__ee instanceof SkipPageException)){
      // Pops every body writer still pushed when the failure happened, until out is back at the
      // writer captured at the start.
      while (out != null && out != original_jspx_out) {
        out = pageContext.popBody();
      }
      // Releases from the innermost tag still open; a null activeTag releases nothing.
      releaseTags(pageContext, activeTag);
      // Hands the exception to the page context's error handling.
      pageContext.handlePageException(__ee);
    }
   } finally {
    // Returns the page context to the factory on success, early return and failure alike.
    JspFactory.getDefaultFactory().releasePageContext(pageContext);
   }
}
  // begin render empty element method
  private boolean renderEmptyElement(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
    // Renders one Element of type "null" as a classic tag under the given parent and returns true
    // only when its doEndTag returns SKIP_PAGE. currentTag starts from the caller's activeTag, but
    // changes to it stay local, so the caller's activeTag is unaffected.
    JspTag currentTag = activeTag;
    // getOut returns the current writer, so when this runs inside a buffered body the output goes
    // into that body's BodyContent.
    JspWriter out = pageContext.getOut();
    JspWriter _jspx_out_ = out;
  // begin empty element tag
    Element __element__tag__21 = null;
    int __element__21 = Tag.SKIP_BODY;
    if (__element__tag__21 == null) {
      __element__tag__21 = new Element();

      DependencyInjectionHelper.inject(pageContext, __element__tag__21);

    }
  __element__tag__21.setPageContext(pageContext);
  // Attaches the tag to the caller-supplied parent, here the inner include element.
  JspRuntimeUtils.setParentForClassicTag(__element__tag__21, parent);
  // The type is the four-letter string "null", not a Java null.
  __element__tag__21.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null",String.class,"type"));

    currentTag = __element__tag__21;
    try {
      __element__21 = __element__tag__21.doStartTag();
      // A true return tells _jspService to return immediately.
      if (__element__tag__21.doEndTag() == Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, __element__tag__21);
				return true;
      }
    } finally {
      // Runs even after the early true return, so the tag always gets its single-tag cleanup.
      currentTag = __element__tag__21.getParent();
      releaseTagWithInjection(pageContext, __element__tag__21);
    }

  // end empty element tag

    return false;
}
  // end render empty element method
  // begin render action buttons method
  private boolean renderActionButtons(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
    // Same pattern for the browser action buttons, parented to the summary form that _jspService
    // passes in.
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    JspWriter _jspx_out_ = out;
  // begin browser tag
    BrowserActionButtons __browserActionButtons__tag__22 = null;
    int __browserActionButtons__22 = Tag.SKIP_BODY;
    if (__browserActionButtons__tag__22 == null) {
      __browserActionButtons__tag__22 = new BrowserActionButtons();

      DependencyInjectionHelper.inject(pageContext, __browserActionButtons__tag__22);

    }
  __browserActionButtons__tag__22.setPageContext(pageContext);
  JspRuntimeUtils.setParentForClassicTag(__browserActionButtons__tag__22, parent);
  // The buttons start disabled; the script written right after them re-enables the select control
  // when a radio value is already chosen.
  __browserActionButtons__tag__22.setDisabled((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("true",String.class,"disabled"));

    currentTag = __browserActionButtons__tag__22;
    try {
      __browserActionButtons__22 = __browserActionButtons__tag__22.doStartTag();
      if (__browserActionButtons__tag__22.doEndTag() == Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, __browserActionButtons__tag__22);
				return true;
      }
    } finally {
      currentTag = __browserActionButtons__tag__22.getParent();
      releaseTagWithInjection(pageContext, __browserActionButtons__tag__22);
    }

  // end browser tag

    return false;
}
  // end render action buttons method
  // begin render page end method
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
    // Closes the page with the PageEnd tag; the caller passes null as parent, so it sits at the
    // top level like PageStart.
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    JspWriter _jspx_out_ = out;
  // begin page end tag
    PageEnd __pageEnd__tag__23 = null;
    int __pageEnd__23 = Tag.SKIP_BODY;
    if (__pageEnd__tag__23 == null) {
      __pageEnd__tag__23 = new PageEnd();

      DependencyInjectionHelper.inject(pageContext, __pageEnd__tag__23);

    }
  __pageEnd__tag__23.setPageContext(pageContext);
  JspRuntimeUtils.setParentForClassicTag(__pageEnd__tag__23, parent);

    currentTag = __pageEnd__tag__23;
    try {
      __pageEnd__23 = __pageEnd__tag__23.doStartTag();
      // A SKIP_PAGE from PageEnd returns true, which makes _jspService return at once.
      if (__pageEnd__tag__23.doEndTag() == Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, __pageEnd__tag__23);
				return true;
      }
    } finally {
      currentTag = __pageEnd__tag__23.getParent();
      releaseTagWithInjection(pageContext, __pageEnd__tag__23);
    }

  // end page end tag

    return false;
}
  // end render page end method
}
