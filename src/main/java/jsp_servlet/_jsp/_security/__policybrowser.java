/*
 * Renders a popup page in which the user picks one WS-Policy reference or one predefined policy
 * and sends the choice back to the window that opened the popup. _jspService first reads the
 * browser form and a tab flag from the session. It then picks one cached list by the form's policy
 * type, builds column delegates and tab URLs from it, and writes a client script. After that it
 * drives a fixed tree of tag handlers: the form, header, search fields, tabs, one results table,
 * the action buttons and the footer. Two writer variables, out and byteWriter, move together each
 * time a tag pushes or pops a body. _activeTag always names the innermost open tag, so an
 * exception can release exactly the tags still open. A PoliciesBrowserForm must already be in the
 * session before any request reaches this page.
 */
package jsp_servlet._jsp._security;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.BrowserActionButtons;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.service.ServiceLayout;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.security.Actions;
import com.bea.alsb.console.security.SecurityText;
import com.bea.alsb.console.security.SecurityUIHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.forms.PoliciesBrowserForm;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Servlet page for the policy browser. _jspService writes the whole response. writeActionButtons
 * and writePageEnd render the button bar and the footer. The static stale check lets the servlet
 * context ask whether the page resource has changed.
 */
public final class __policybrowser extends JspBase implements StaleIndicator{


  /**
   * Releases a tag and then each of its ancestors, innermost first. An exception from release is
   * swallowed so the walk still reaches the outer tags. A SimpleTag has no release, so it only
   * gets preDestroy before the walk moves to its parent.
   */
  private static void _releaseTags(PageContext pageContext,JspTag t) {
    // The loop stops once a tag's parent is null. A null argument, which the catch in _jspService
    // can pass, releases nothing.
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext,t);
      if (t instanceof Tag) {
	Tag tmp = (Tag)t;
	// The parent is read before release is called, so the walk can go on whatever release does to
	// the tag's own fields.
	t = ((Tag)t).getParent();
	try	{
	  tmp.release();
	}	catch (Exception e) {}
      } else
	t = ((SimpleTag)t).getParent();
    }
  }


	/**
	 * Uses the servlet context as the checker. Throws ClassCastException if the context does not
	 * implement StaleChecker.
	 */
	public boolean _isStale() {
		boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
		return _stale;
	}
	/**
	 * Returns true when the checker reports the JSP resource stale against the timestamp, version
	 * and time zone passed here. The values are handed over exactly as written.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {
		if (checker.isResourceStale("/jsp/security/PolicyBrowser.jsp", 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
		return false;
}

  /**
   * This field must stay declared above every textNBytes field. Static fields initialize in
   * textual order. If it were declared later, its true initializer would run after _getBytes and
   * overwrite a false set by a failed encoding.
   */
  private static boolean encodedBytesOk = true;
  /**
   * This one constant names the encoding used to build every textNBytes array at class load and is
   * also the encoding reported to the writer on each request. Both uses must agree, or the bytes
   * would be sent under the wrong charset.
   */
  private static final String originalEncoding = "UTF-8".intern();
  /**
   * Each textN String is followed by a textNBytes array built from it. The pair is always passed
   * together to byteWriter.write, so editing one String means its array is rebuilt from the new
   * text at class load. text0 is a single newline and is the chunk written most often, between
   * tags and at the top of the page.
   */
  private static final String text0 = "\n";
  /**
   * Encodes one template chunk once, at class load. If the encoding is unsupported it returns null
   * and clears encodedBytesOk. Every write below passes the String alongside the bytes.
   */
  private static byte[] _getBytes(String text)   {
	  // The catch is the only place that sets encodedBytesOk to false. Nothing resets it
	  // afterwards, so one failed chunk marks the whole class, even if later chunks encode without
	  // error.
	  try	{
		  return text.getBytes(originalEncoding);
	  }	  catch (UnsupportedEncodingException u)	  {
		  encodedBytesOk = false;
		  return null;
	  }
  }
  private static final byte[] text0Bytes = _getBytes(text0);

  private static final String text1 = "\n\n";
  private static final byte[] text1Bytes = _getBytes(text1);

  /**
   * text2 through text12 make one script block. The gaps between them are filled in _jspService in
   * this order: form name, rewritten policyType name, radio input name, form name, PolicyReference
   * constant, WS-Policy tab URL, predefined tab URL, form name, rewritten policyType name, form
   * name. Reordering any chunk breaks the script.
   */
  private static final String text2 = "\n<script type=\"text/javascript\">\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var formElement = document.forms['";
  private static final byte[] text2Bytes = _getBytes(text2);

  private static final String text3 = "'];\n        var policyType = formElement.elements['";
  private static final byte[] text3Bytes = _getBytes(text3);

  private static final String text4 = "'].value;\n        var ip = formElement.";
  private static final byte[] text4Bytes = _getBytes(text4);

  /**
   * This chunk calls opener.onSelectPolicy, so the page only completes a selection when it was
   * opened from a window that defines that function. switchTabAndSubmit takes a URL and submits
   * through setActionAndSubmitForm using the form name printed right after this chunk.
   */
  private static final String text5 = ";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectPolicy(_selectedRef, policyType);\n        }\n        return false;\n    }\n\n    function switchTabAndSubmit(url) {\n        setActionAndSubmitForm('";
  private static final byte[] text5Bytes = _getBytes(text5);

  /**
   * switchTab compares the clicked tab name with the PolicyReference constant printed after this
   * chunk. A match picks the first URL; any other name picks the second.
   */
  private static final String text6 = "', url);\n    }\n\n    function switchTab(tabName)\n    {\n        var tabUrl = \"\";\n        if ( tabName=='";
  private static final byte[] text6Bytes = _getBytes(text6);

  private static final String text7 = "') {\n            tabUrl = \"";
  private static final byte[] text7Bytes = _getBytes(text7);

  private static final String text8 = "\";\n        } else {\n            tabUrl = \"";
  private static final byte[] text8Bytes = _getBytes(text8);

  private static final String text9 = "\";\n        }\n        var formElement = document.forms['";
  private static final byte[] text9Bytes = _getBytes(text9);

  /**
   * The element name printed after this chunk is the same rewritten policyType name used in
   * _onSelectResource, so both functions read and write one field.
   */
  private static final String text10 = "'];\n        var elmPolicyType = formElement.elements[\"";
  private static final byte[] text10Bytes = _getBytes(text10);

  private static final String text11 = "\"];\n        elmPolicyType.value = tabName;\n        setActionAndSubmitForm('";
  private static final byte[] text11Bytes = _getBytes(text11);

  private static final String text12 = "', tabUrl);\n    }\n</script>\n";
  private static final byte[] text12Bytes = _getBytes(text12);

  private static final String text13 = "\n    <!-- Header details -->\n    ";
  private static final byte[] text13Bytes = _getBytes(text13);

  private static final String text14 = "\n    <!-- Search fields -->\n    ";
  private static final byte[] text14Bytes = _getBytes(text14);

  private static final String text15 = "\n\n    ";
  private static final byte[] text15Bytes = _getBytes(text15);

  private static final String text16 = "\n        ";
  private static final byte[] text16Bytes = _getBytes(text16);

  private static final String text17 = "\n            ";
  private static final byte[] text17Bytes = _getBytes(text17);

  private static final String text18 = "\n\n                ";
  private static final byte[] text18Bytes = _getBytes(text18);

  private static final String text19 = "\n                ";
  private static final byte[] text19Bytes = _getBytes(text19);

  private static final String text20 = "\n    ";
  private static final byte[] text20Bytes = _getBytes(text20);

  private static final String text21 = "\n    \n    ";
  private static final byte[] text21Bytes = _getBytes(text21);

  private static final String text22 = "\n        <!--  table of WS-Policies  -->\n        ";
  private static final byte[] text22Bytes = _getBytes(text22);

  private static final String text23 = "\n\n            ";
  private static final byte[] text23Bytes = _getBytes(text23);

  private static final String text24 = "\n\n        ";
  private static final byte[] text24Bytes = _getBytes(text24);

  private static final String text25 = "\n        <!--  table of Predefined-Policies  -->\n        ";
  private static final byte[] text25Bytes = _getBytes(text25);

  private static final String text26 = "\n    <!-- Action buttons for browser -->\n    ";
  private static final byte[] text26Bytes = _getBytes(text26);

  /**
   * text27 through text34 make the second script block, which runs after the action buttons are
   * written. Its gaps are filled with the form name, the radio input name, the form name, the
   * rewritten select name, the localised select tooltip, the form name and the rewritten select
   * name again. The last three gaps take the form name, the input name and the table row-id format
   * for hiliteSelectedTableRow.
   */
  private static final String text27 = "\n\n    <script type=\"text/javascript\">\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";
  private static final byte[] text27Bytes = _getBytes(text27);

  /**
   * text28 joins a document.forms lookup to an element name. The page writes it three times: once
   * for the radio group and twice for the select button.
   */
  private static final String text28 = "'].";
  private static final byte[] text28Bytes = _getBytes(text28);

  private static final String text29 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";
  private static final byte[] text29Bytes = _getBytes(text29);

  private static final String text30 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";
  private static final byte[] text30Bytes = _getBytes(text30);

  private static final String text31 = "';\n                }\n            } else {\n                document.forms['";
  private static final byte[] text31Bytes = _getBytes(text31);

  private static final String text32 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";
  private static final byte[] text32Bytes = _getBytes(text32);

  /**
   * text33 separates the three quoted arguments of hiliteSelectedTableRow and is written twice
   * between them.
   */
  private static final String text33 = "', '";
  private static final byte[] text33Bytes = _getBytes(text33);

  private static final String text34 = "');\n    </script>\n\n    ";
  private static final byte[] text34Bytes = _getBytes(text34);

  private static   JspFunctionMapper jspxFnmap = JspFunctionMapper.getInstance();



  /**
   * Handles every request in one pass. It sets up the page context and the UTF-8 header, reads the
   * session state, prepares the lists, delegates and URLs, writes the selection script, and then
   * opens and closes each tag in document order. A SKIP_PAGE result from any end tag stops output
   * at once after releasing that tag and its ancestors. Any other throwable is caught at the
   * bottom, where pushed bodies are unwound before the error is passed on.
   */
  public  void _jspService(HttpServletRequest request, HttpServletResponse response)

    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    // _activeTag starts null, so a throwable raised before the first tag opens makes the catch
    // block release nothing.
    JspTag _activeTag = null;
    Object page = this;
    // Creates the page context with an 8192-byte buffer, autoflush on, and a session required.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // The charset in this header matches originalEncoding, the encoding the textNBytes arrays were
    // built with.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    // out and byteWriter always refer to the same writer object. Template chunks go through
    // byteWriter and dynamic values through out, so the two must be reassigned together on every
    // push and pop, or text would interleave in the wrong buffer.
    JspWriter out = pageContext.getOut();
    // The cast needs the factory's writer to be a ByteWriter. It runs before the try, so a
    // ClassCastException here leaves the method without reaching handlePageException.
    ByteWriter byteWriter = (ByteWriter)out;
    // Tells the writer whether the prebuilt byte arrays are usable. When encodedBytesOk is false,
    // every textNBytes array is null.
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

    // originalOut remembers the top-level writer. The catch block pops bodies until out equals it
    // again, which returns the page context to the state it had before any tag pushed a body.
    JspWriter originalOut = out;
    // Creates a session if none exists, because the browser state below is read from it.
    HttpSession session = request.getSession(true);
    try {
      // This run of writes emits ten single newlines, one double, four single and one double,
      // eighteen newline characters in all, before any markup.
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text1Bytes, text1);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text1Bytes, text1);

      // formName is shared by the form tag, both scripts and the two tables. document.forms
      // lookups, sorting submits and tab switches all find this one form through it, so it must
      // stay identical everywhere.
      String formName="searchform";
      // Only a session value that Boolean.parseBoolean reads as true (case-insensitive "true")
      // shows the predefined tab. A missing value, or any other text, means false.
      String enableTab = (String)session.getAttribute("enablePredefinedPoliciesTab");
      boolean enablePredefinedPoliciesTab=enableTab != null && java.lang.Boolean.parseBoolean(enableTab);
      // Precondition: the form must already be in the session under this key. If it is absent,
      // getBrowserId throws NullPointerException, and the catch below passes that to
      // handlePageException.
      PoliciesBrowserForm form = (PoliciesBrowserForm)session.getAttribute("PoliciesBrowserForm");
      String browserId=form.getBrowserId();
      // Three checkbox filters are added. Each one's checked state is read from the matching flag
      // on the form.
      List<SearchFilter> searchFileds = new LinkedList<SearchFilter>();
      searchFileds.add(new SearchFilter("CHECKBOX", ServiceText.LABEL_SHOW_POLICIES_WITH_WSSP12_ASSERTIONS.get(request) , Utils.rewriteName(pageContext,"includeWssp12Policies"), null, form.isIncludeWssp12Policies(), false));
      searchFileds.add(new SearchFilter("CHECKBOX", ServiceText.LABEL_SHOW_POLICIES_WITH_RM_ASSERTIONS.get(request) , Utils.rewriteName(pageContext,"includeRMPolicies"), null, form.isIncludeRMPolicies(), false));
      searchFileds.add(new SearchFilter("CHECKBOX", ServiceText.LABEL_SHOW_POLICIES_WITH_BEA_ASSERTIONS.get(request) , Utils.rewriteName(pageContext,"includeBEAWsspPolicies"), null, form.isIncludeBEAWsspPolicies(), false));
      // Both lists start as empty lists rather than null, because all three delegates below read a
      // size from them whichever branch runs.
      List<Ref> refs = new ArrayList<Ref>();
      List<String> predefinedPolicies = new ArrayList<String>();
      // Any policy type other than PolicyReference, including an unrecognised one, takes the
      // predefined branch. A null policy type throws here. Only the selected list is filled; the
      // other stays an empty list.
      if (form.getPolicyType().equals(ServiceHelper.PolicyType.PolicyReference.toString())) {
	    // The form's cached list is displayed directly. This page adds no filtering of its own,
	    // even though it renders the three checkbox filters.
	    refs = form.getCachedRefList();
      } else {
	    predefinedPolicies = form.getCachedStringList();
      }
      // One id serves whichever table is rendered. The same id is handed to both radio delegates
      // and to Table.getTableRowIdFormat for the highlight script, so the row ids the script looks
      // for are derived from it.
      String tableId= "browse_wspolicies";
      // The delegates are sized from the lists chosen above. For example, 7 refs give rdoDlg and
      // pathDlg size 7, while rdoDlg2 gets size 0.
      SimpleTableColumn.Delegate rdoDlg = new SecurityUIHelper.PolicySummaryDelegateRadioButton(refs.size(), tableId, form.getResourcename());
      SimpleTableColumn.Delegate pathDlg = new UIHelper.ResourceDelegatePath(refs.size());
      // The script in _onSelectResource and enableOrDisableBrowserSubmitButton reads the selected
      // radio as formElement.<inputName>. This value is printed into both scripts and passed to
      // hiliteSelectedTableRow.
      String inputName = Utils.rewriteName(pageContext,"resourcename");
      SimpleTableColumn.Delegate rdoDlg2 = new SecurityUIHelper.PredefinedPolicySummaryDelegateRadioButton(predefinedPolicies.size(), tableId, form.getResourcename());
      // Both tab URLs are built from this one command, while the form tag below posts to
      // BROWSE_POLICIES_TASK. A tab click therefore replaces the form action before submitting.
      CommandId browsePoliciesAction = Actions.BROWSE_POLICIES;
      // Both tab URLs are built from the same action and the same parameter value. Which tab loads
      // is decided by the policyType form element, which switchTab sets before submitting.
      String policyResourcesUrl=ActionUrl.makeActionURL( pageContext, browsePoliciesAction, new String[]{ "enablePredefinedPoliciesTab"}, new String[]{ String.valueOf(enablePredefinedPoliciesTab)});
      String predefinedPoliciesUrl=ActionUrl.makeActionURL( pageContext, browsePoliciesAction, new String[]{ "enablePredefinedPoliciesTab"}, new String[]{ String.valueOf(enablePredefinedPoliciesTab)});
      // The result is javascript:switchTab('<name>') with the PolicyReference constant's toString
      // as the name. That is the same text printed into switchTab's comparison, so a click on this
      // tab selects policyResourcesUrl.
      String onclickPolicyReferenceTab = new StringBuilder().append("javascript:switchTab('")
							     .append(ServiceHelper.PolicyType.PolicyReference.toString())
							     .append("')").toString();
      // The predefined tab passes the PredefinedPolicy constant. Since it differs from the
      // PolicyReference constant, switchTab falls to its else branch and uses
      // predefinedPoliciesUrl.
      String onclickPredefinedPolicyTab = new StringBuilder().append("javascript:switchTab('")
							     .append(ServiceHelper.PolicyType.PredefinedPolicy.toString())
							     .append("')").toString();

      byteWriter.write(text0Bytes, text0);

      // The local is assigned null just before the check, so a new handler is created and injected
      // on every request. Every tag below follows the same create, inject, set-parent, start, end
      // and release order.
      PageStart pageStart = null;
      int __bea_pageStartDoStartTag0=0;
      if (pageStart == null) {
        pageStart=new PageStart();
        DependencyInjectionHelper.inject(pageContext, pageStart);
      }
      pageStart.setPageContext(pageContext);
      pageStart.setParent(null);
      pageStart.setBrowserTitle(com.bea.alsb.console.security.SecurityText.POLICY_BROWSER_TITLE);
      // _activeTag always names the innermost open tag, so the catch block releases the right
      // chain. After a tag ends normally, it moves back to that tag's parent.
      _activeTag = pageStart;
      // PageStart has no body here. Its start result is stored but not consulted, and control goes
      // straight to doEndTag.
      __bea_pageStartDoStartTag0 = pageStart.doStartTag();
      // SKIP_PAGE from any tag releases the open tag chain and ends the response; nothing after
      // that tag is written.
      if (pageStart.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext,pageStart);
        return;
      }
      // PageStart was given a null parent, so _activeTag returns to null before the script is
      // written, and an exception during the script releases no tags.
      _activeTag = pageStart.getParent();
      // preDestroy runs before release, which is the same order _releaseTags uses for the
      // exception and SKIP_PAGE paths.
      DependencyInjectionHelper.preDestroy(pageContext, pageStart);
      pageStart.release();

      // client-side selection and tab switching script
      byteWriter.write(text2Bytes, text2);
      // This fills the document.forms key in _onSelectResource.
      out.print( String.valueOf(formName) );
      // The script looks up form elements by formName and by rewritten names. These must match the
      // names the tags below render, or the lookups find nothing.
      byteWriter.write(text3Bytes, text3);
      // The element read here holds the policy type passed to opener.onSelectPolicy alongside the
      // selected radio value.
      out.print( String.valueOf(Utils.rewriteName(pageContext, "policyType")) );
      byteWriter.write(text4Bytes, text4);
      out.print( String.valueOf(inputName) );
      // _onSelectResource acts only when a radio is selected. It then closes the popup and passes
      // the selected value and policy type to the opener window. It always returns false, so the
      // form itself is not submitted.
      byteWriter.write(text5Bytes, text5);
      out.print( String.valueOf(formName) );
      byteWriter.write(text6Bytes, text6);
      // This fills the comparison in switchTab.
      out.print( String.valueOf(ServiceHelper.PolicyType.PolicyReference.toString()) );
      byteWriter.write(text7Bytes, text7);
      out.print( String.valueOf(policyResourcesUrl) );
      byteWriter.write(text8Bytes, text8);
      out.print( String.valueOf(predefinedPoliciesUrl) );
      byteWriter.write(text9Bytes, text9);
      out.print( String.valueOf(formName) );
      // switchTab writes the clicked tab name into the policyType element before submitting, so
      // the server receives the new type.
      byteWriter.write(text10Bytes, text10);
      out.print( String.valueOf(Utils.rewriteName(pageContext, "policyType")) );
      byteWriter.write(text11Bytes, text11);
      out.print( String.valueOf(formName) );
      byteWriter.write(text12Bytes, text12);

      // The summary form is the outer tag with a body. The header, search fields, both cells, the
      // action buttons, the second script and the hidden field are all nested inside it, and all
      // of them name it as parent.
      SummaryTableFormTag summaryTableForm = null;
      int __bea_common_summaryTableFormDoStartTag0=0;
      if (summaryTableForm == null) {
        summaryTableForm=new SummaryTableFormTag();
        DependencyInjectionHelper.inject(pageContext, summaryTableForm);
      }
      summaryTableForm.setPageContext(pageContext);
      summaryTableForm.setParent(null);
      // This action is where an ordinary submit of the form goes. The tab scripts send the form to
      // a BROWSE_POLICIES URL instead.
      summaryTableForm.setAction(Actions.BROWSE_POLICIES_TASK);
      summaryTableForm.setName(formName);
      summaryTableForm.setInitialFocus(Utils.rewriteName( pageContext, "srname"));
      summaryTableForm.setStyleClass("canvas-browser" );
      summaryTableForm.setSummaryTitle(com.bea.alsb.console.security.SecurityText.VIEW_POLICIES_TITLE);
      _activeTag = summaryTableForm;
      __bea_common_summaryTableFormDoStartTag0 = summaryTableForm.doStartTag();
      // If the start tag asks for EVAL_BODY_BUFFERED, a BodyContent is pushed. Both out and
      // byteWriter must be repointed to it, because template text goes through byteWriter while
      // dynamic values go through out. The matching finally pops it even when the body throws, and
      // restores both.
      if (__bea_common_summaryTableFormDoStartTag0 != Tag.SKIP_BODY) {
        try {
          // A start result other than SKIP_BODY and EVAL_BODY_BUFFERED, such as EVAL_BODY_INCLUDE,
          // still runs the body, but it writes straight into the current writer with no push and
          // no doInitBody.
          if ( __bea_common_summaryTableFormDoStartTag0 == BodyTag.EVAL_BODY_BUFFERED ) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            summaryTableForm.setBodyContent((BodyContent) out);
            summaryTableForm.doInitBody();
          }

          // The body repeats while doAfterBody returns EVAL_BODY_AGAIN. Everything written inside
          // lands in this form's body, or in its pushed BodyContent when one exists.
          do {
            byteWriter.write(text13Bytes, text13);

            // The header tag has no body. Only its end-tag result decides whether the page goes
            // on.
            TaskPageHeader taskPageHeader = null;
            int __bea_common_taskPageHeaderDoStartTag0=0;
            if (taskPageHeader == null) {
              taskPageHeader=new TaskPageHeader();
              DependencyInjectionHelper.inject(pageContext, taskPageHeader);
            }
            taskPageHeader.setPageContext(pageContext);
            // Its parent is summaryTableForm, so a SKIP_PAGE here releases the header and then the
            // form on the way up.
            taskPageHeader.setParent(summaryTableForm);
            taskPageHeader.setIcon(Icon.ICON_SECURITY);
            taskPageHeader.setTitle(com.bea.alsb.console.security.SecurityText.POLICY_BROWSER_TITLE);
            taskPageHeader.setIconTitle(com.bea.alsb.console.security.SecurityText.WS_POLICY_LABEL);
            taskPageHeader.setDescription(com.bea.alsb.console.security.SecurityText.POLICY_BROWSER_DESC);
            _activeTag = taskPageHeader;
            __bea_common_taskPageHeaderDoStartTag0 = taskPageHeader.doStartTag();
            if (taskPageHeader.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext,taskPageHeader);
              return;
            }
            _activeTag = taskPageHeader.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskPageHeader);
            taskPageHeader.release();

            byteWriter.write(text14Bytes, text14);
            byteWriter.write(text14Bytes, text14);

            ResourceSearchFields searchFields=null;
            int __bea_resource_resourceSearchFieldDoStartTag0=0;
            if (searchFields == null){
              searchFields=new ResourceSearchFields();
              DependencyInjectionHelper.inject(pageContext, searchFields);
            }
            searchFields.setPageContext(pageContext);
            searchFields.setParent(summaryTableForm);
            // The search tag receives the session form itself, the same object whose policy type
            // and lists drive the rest of the page.
            searchFields.setResourceSummaryForm(form);
            // The path search field is disabled for predefined policies. Their table lists a name
            // column only, with no path column.
            searchFields.setDisablePath(form.getPolicyType().equals(ServiceHelper.PolicyType.PredefinedPolicy.toString()));
            // The three checkbox filters built before any output are handed over here, so their
            // checked states come from the form as it was read at the start of the request.
            searchFields.setExtendedAdditionalFields(searchFileds);
            _activeTag = searchFields;
            __bea_resource_resourceSearchFieldDoStartTag0 = searchFields.doStartTag();
            if (searchFields.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext,searchFields);
              return;
            }
            _activeTag = searchFields.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, searchFields);
            searchFields.release();

            byteWriter.write(text15Bytes, text15);

            // cell holding the policy type tabs
            Element leftCell = null;
            int __bea_formElementDoStartTag0=0;
            if (leftCell == null){
              leftCell=new Element();
              DependencyInjectionHelper.inject(pageContext, leftCell);
            }
            leftCell.setPageContext(pageContext);
            leftCell.setParent(summaryTableForm);
            leftCell.setType("newrowcell" );
            leftCell.setClass("no_bottom_border_no_padding" );
            _activeTag = leftCell;
            __bea_formElementDoStartTag0 = leftCell.doStartTag();
            // From here the tags nest four levels deep: leftCell, serviceLayout, tabs, then each
            // Tab. Each level with a body pushes and pops its own BodyContent, and the finally
            // blocks unwind them innermost first, so every level writes into its parent's buffer.
            if (__bea_formElementDoStartTag0 != Tag.SKIP_BODY) {
              try {
                if ( __bea_formElementDoStartTag0 == BodyTag.EVAL_BODY_BUFFERED ) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter) out;
                  leftCell.setBodyContent((BodyContent) out);
                  leftCell.doInitBody();
                }

                do {
                  byteWriter.write(text16Bytes, text16);

                  ServiceLayout serviceLayout = null;
                  int __bea_serviceLayoutDoStartTag0=0;
                  if (serviceLayout == null) {
                    serviceLayout=new ServiceLayout();
                    DependencyInjectionHelper.inject(pageContext, serviceLayout);
                  }
                  serviceLayout.setPageContext(pageContext);
                  // serviceLayout names leftCell as parent, so a SKIP_PAGE inside it releases the
                  // layout, the cell and the form, in that order.
                  serviceLayout.setParent(leftCell);
                  _activeTag = serviceLayout;
                  __bea_serviceLayoutDoStartTag0 = serviceLayout.doStartTag();
                  if (__bea_serviceLayoutDoStartTag0 != Tag.SKIP_BODY) {
                    try {
                      if ( __bea_serviceLayoutDoStartTag0 == BodyTag.EVAL_BODY_BUFFERED ) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        serviceLayout.setBodyContent((BodyContent) out);
                        serviceLayout.doInitBody();
                      }

                      do {
                        byteWriter.write(text17Bytes, text17);

                        Tabs tabs = null;
                        int __bea_tabsDoStartTag0=0;
                        if (tabs == null) {
                          tabs=new Tabs();
                          DependencyInjectionHelper.inject(pageContext, tabs);
                        }
                        tabs.setPageContext(pageContext);
                        tabs.setParent(serviceLayout);
                        _activeTag = tabs;
                        __bea_tabsDoStartTag0 = tabs.doStartTag();
                        if (__bea_tabsDoStartTag0 != Tag.SKIP_BODY) {
                          try {
                            if ( __bea_tabsDoStartTag0 == BodyTag.EVAL_BODY_BUFFERED ) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter) out;
                              tabs.setBodyContent((BodyContent) out);
                              tabs.doInitBody();
                            }

                            do {
                              byteWriter.write(text18Bytes, text18);

                              Tab referenceTab = null;
                              int __bea_tabs_boxTabDoStartTag0=0;
                              if (referenceTab == null) {
                                referenceTab=new Tab();
                                DependencyInjectionHelper.inject(pageContext, referenceTab);
                              }
                              referenceTab.setPageContext(pageContext);
                              referenceTab.setParent(tabs);
                              referenceTab.setLabel(ServiceText.WS_POLICY_LABEL);
                              // The onclick string built before any output runs switchTab with
                              // this tab's constant, which sets policyType and then submits to the
                              // WS-Policy URL.
                              referenceTab.setOnClick(onclickPolicyReferenceTab);
                              // The tab whose constant equals the form's policy type is marked
                              // active. An unrecognised type leaves both tabs inactive.
                              referenceTab.setActive(java.lang.Boolean.toString(form.getPolicyType().equals(ServiceHelper.PolicyType.PolicyReference.toString())));
                              _activeTag = referenceTab;
                              __bea_tabs_boxTabDoStartTag0 = referenceTab.doStartTag();
                              if (referenceTab.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _activeTag = null;
                                _releaseTags(pageContext,referenceTab);
                                return;
                              }
                              _activeTag = referenceTab.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, referenceTab);
                              referenceTab.release();

                              // This separator is written whether or not the predefined tab
                              // follows.
                              byteWriter.write(text1Bytes, text1);

                              // The predefined tab is rendered only when the session flag is true;
                              // the WS-Policy tab is always rendered.
                              if (enablePredefinedPoliciesTab) {
                                byteWriter.write(text19Bytes, text19);

                                Tab predefinedTab = null;
                                int __bea_tabs_boxTabDoStartTag1=0;
                                if (predefinedTab == null) {
                                  predefinedTab=new Tab();
                                  DependencyInjectionHelper.inject(pageContext, predefinedTab);
                                }
                                predefinedTab.setPageContext(pageContext);
                                predefinedTab.setParent(tabs);
                                predefinedTab.setLabel(ServiceText.PREDEFINED_POLICY_LABEL);
                                // Clicking this tab runs switchTab with the PredefinedPolicy
                                // constant, so the next request renders the predefined table.
                                predefinedTab.setOnClick(onclickPredefinedPolicyTab);
                                predefinedTab.setActive(java.lang.Boolean.toString(form.getPolicyType().equals(ServiceHelper.PolicyType.PredefinedPolicy.toString())));
                                _activeTag = predefinedTab;
                                __bea_tabs_boxTabDoStartTag1 = predefinedTab.doStartTag();
                                if (predefinedTab.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                  _activeTag = null;
                                  _releaseTags(pageContext,predefinedTab);
                                  return;
                                }
                                _activeTag = predefinedTab.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, predefinedTab);
                                predefinedTab.release();

                                byteWriter.write(text0Bytes, text0);
                              }
                              byteWriter.write(text17Bytes, text17);
                            } while (tabs.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            // The pop happens in finally, before tabs.doEndTag, so the end tag
                            // writes into serviceLayout's output and the buffer is still popped
                            // when the body throws.
                            if ( __bea_tabsDoStartTag0 == BodyTag.EVAL_BODY_BUFFERED ) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter) out;
                            }
                          }
                        }
                        // doEndTag is reached both after a body and when doStartTag returned
                        // SKIP_BODY, because only the body block is guarded by that check.
                        if (tabs.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext,tabs);
                          return;
                        }
                        _activeTag = tabs.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, tabs);
                        tabs.release();

                        byteWriter.write(text16Bytes, text16);
                      } while (serviceLayout.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      if ( __bea_serviceLayoutDoStartTag0 == BodyTag.EVAL_BODY_BUFFERED ) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                      }
                    }
                  }
                  if (serviceLayout.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _activeTag = null;
                    _releaseTags(pageContext,serviceLayout);
                    return;
                  }
                  _activeTag = serviceLayout.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, serviceLayout);
                  serviceLayout.release();

                  // These are the trailing spaces of the left cell's body before its end tag.
                  byteWriter.write(text20Bytes, text20);
                } while (leftCell.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
                if ( __bea_formElementDoStartTag0 == BodyTag.EVAL_BODY_BUFFERED ) {
                  out = pageContext.popBody();
                  byteWriter = (ByteWriter) out;
                }
              }
            }
            if (leftCell.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext,leftCell);
              return;
            }
            _activeTag = leftCell.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, leftCell);
            leftCell.release();

            byteWriter.write(text21Bytes, text21);

            // cell holding the table of the selected policy type
            Element rightCell = null;
            int __bea_formElementDoStartTag1=0;
            if (rightCell == null){
              rightCell=new Element();
              DependencyInjectionHelper.inject(pageContext, rightCell);
            }
            rightCell.setPageContext(pageContext);
            rightCell.setParent(summaryTableForm);
            // rightCell sets no style class, unlike leftCell, and holds exactly one table per
            // request.
            rightCell.setType("newrowcell" );
            _activeTag = rightCell;
            __bea_formElementDoStartTag1 = rightCell.doStartTag();
            if (__bea_formElementDoStartTag1 != Tag.SKIP_BODY) {
              try {
                if ( __bea_formElementDoStartTag1 == BodyTag.EVAL_BODY_BUFFERED ) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter) out;
                  rightCell.setBodyContent((BodyContent) out);
                  rightCell.doInitBody();
                }

                do {
                  byteWriter.write(text0Bytes, text0);
                  // Only one of the two tables is rendered per request. So both can share tableId
                  // without producing duplicate ids in one page.
                  if (form.getPolicyType().equals(ServiceHelper.PolicyType.PolicyReference.toString())) {
                    byteWriter.write(text22Bytes, text22);

                    SimpleTableTag policyReferenceTable = null;
                    int __bea_tableSimpleTableTagDoStartTag2=0;
                    if (policyReferenceTable == null) {
                      policyReferenceTable=new SimpleTableTag();
                      DependencyInjectionHelper.inject(pageContext, policyReferenceTable);
                    }
                    policyReferenceTable.setPageContext(pageContext);
                    policyReferenceTable.setParent(rightCell);
                    // tableId is shared with the predefined table, the radio delegates and the
                    // row-id format for the highlight script.
                    policyReferenceTable.setId(tableId);
                    // On this branch the collection is the cached ref list, the same list whose
                    // size sized rdoDlg and pathDlg.
                    policyReferenceTable.setCollection(refs);
                    // The localised empty-table text is shown when refs has no entries, for
                    // example when the cached ref list is empty.
                    policyReferenceTable.setNullOrEmptyString(Text.NO_DATA_WS_POLICY.get(request));
                    policyReferenceTable.setSortLink(Actions.BROWSE_POLICIES_PG_SORT);
                    policyReferenceTable.setTableStyle("nestBorder_no_top" );
                    // At most 15 rows are shown. Sorting goes through BROWSE_POLICIES_PG_SORT and
                    // submits the form named formName.
                    policyReferenceTable.setMaxRows(Integer.valueOf(15));
                    policyReferenceTable.setFormName(formName);
                    policyReferenceTable.setToSubmitForm(Boolean.TRUE);
                    _activeTag = policyReferenceTable;
                    __bea_tableSimpleTableTagDoStartTag2 = policyReferenceTable.doStartTag();
                    if (__bea_tableSimpleTableTagDoStartTag2 != Tag.SKIP_BODY) {
                      try {
                        if ( __bea_tableSimpleTableTagDoStartTag2 == BodyTag.EVAL_BODY_BUFFERED ) {
                          out = pageContext.pushBody();
                          byteWriter = (ByteWriter) out;
                          policyReferenceTable.setBodyContent((BodyContent) out);
                          policyReferenceTable.doInitBody();
                        }

                        do {
                          byteWriter.write(text23Bytes, text23);

                          SimpleColumnTag referenceRdoColumn = null;
                          int __bea_table_simpleTableColumnDoStartTag0=0;
                          if (referenceRdoColumn == null) {
                            referenceRdoColumn=new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, referenceRdoColumn);
                          }
                          referenceRdoColumn.setPageContext(pageContext);
                          referenceRdoColumn.setParent(policyReferenceTable);
                          // The radio column has an empty header; its cells come from rdoDlg
                          // rather than from a getter.
                          referenceRdoColumn.setAttribute("" );
                          // The column widths add up to 100%: 1% for the radio, 49% for the name,
                          // 50% for the path.
                          referenceRdoColumn.setWidth("1%" );
                          // rdoDlg was sized from refs.size(), the same collection this table
                          // iterates, so it matches the table's row count.
                          referenceRdoColumn.setDelegate(rdoDlg);
                          _activeTag = referenceRdoColumn;
                          __bea_table_simpleTableColumnDoStartTag0 = referenceRdoColumn.doStartTag();
                          if (referenceRdoColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            _releaseTags(pageContext,referenceRdoColumn);
                            return;
                          }
                          _activeTag = referenceRdoColumn.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, referenceRdoColumn);
                          referenceRdoColumn.release();

                          byteWriter.write(text23Bytes, text23);

                          SimpleColumnTag m_SimpleTableColumnName = null;
                          int __bea_table_simpleTableColumnDoStartTag1=0;
                          if (m_SimpleTableColumnName == null){
                            m_SimpleTableColumnName=new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, m_SimpleTableColumnName);
                          }
                          m_SimpleTableColumnName.setPageContext(pageContext);
                          m_SimpleTableColumnName.setParent(policyReferenceTable);
                          m_SimpleTableColumnName.setAttribute(com.bea.alsb.console.security.SecurityText.VIEW_WS_POLICY_NAME.get(request));
                          m_SimpleTableColumnName.setWidth("49%" );
                          // The name column calls getLocalName on each Ref in refs.
                          m_SimpleTableColumnName.setGetter("getLocalName" );
                          m_SimpleTableColumnName.setSorting("asc" );
                          _activeTag = m_SimpleTableColumnName;
                          __bea_table_simpleTableColumnDoStartTag1 = m_SimpleTableColumnName.doStartTag();
                          if (m_SimpleTableColumnName.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            _releaseTags(pageContext,m_SimpleTableColumnName);
                            return;
                          }
                          _activeTag = m_SimpleTableColumnName.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, m_SimpleTableColumnName);
                          m_SimpleTableColumnName.release();

                          byteWriter.write(text23Bytes, text23);

                          SimpleColumnTag referencePathColumn = null;
                          int __bea_table_simpleTableColumnDoStartTag2=0;
                          if (referencePathColumn == null) {
                            referencePathColumn=new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, referencePathColumn);
                          }
                          referencePathColumn.setPageContext(pageContext);
                          referencePathColumn.setParent(policyReferenceTable);
                          referencePathColumn.setAttribute("" );
                          referencePathColumn.setWidth("50%" );
                          // The path column also has no header text and takes its cells from
                          // pathDlg, which was sized from refs.size().
                          referencePathColumn.setDelegate(pathDlg);
                          referencePathColumn.setSorting("asc" );
                          _activeTag = referencePathColumn;
                          __bea_table_simpleTableColumnDoStartTag2 = referencePathColumn.doStartTag();
                          if (referencePathColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            _releaseTags(pageContext,referencePathColumn);
                            return;
                          }
                          _activeTag = referencePathColumn.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, referencePathColumn);
                          referencePathColumn.release();

                          byteWriter.write(text24Bytes, text24);
                        } while (policyReferenceTable.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      } finally {
                        if ( __bea_tableSimpleTableTagDoStartTag2 == BodyTag.EVAL_BODY_BUFFERED ) {
                          out = pageContext.popBody();
                          byteWriter = (ByteWriter) out;
                        }
                      }
                    }
                    if (policyReferenceTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      _activeTag = null;
                      _releaseTags(pageContext,policyReferenceTable);
                      return;
                    }
                    _activeTag = policyReferenceTable.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, policyReferenceTable);
                    policyReferenceTable.release();

                    byteWriter.write(text0Bytes, text0);
                  } else {
                    // This branch runs for every policy type other than PolicyReference.
                    byteWriter.write(text25Bytes, text25);

                    SimpleTableTag predefinedPolicyTable = null;
                    int __bea_tableSimpleTableTagDoStartTag3=0;
                    if (predefinedPolicyTable == null) {
                      predefinedPolicyTable=new SimpleTableTag();
                      DependencyInjectionHelper.inject(pageContext, predefinedPolicyTable);
                    }
                    predefinedPolicyTable.setPageContext(pageContext);
                    predefinedPolicyTable.setParent(rightCell);
                    predefinedPolicyTable.setId(tableId);
                    // The collection holds the cached String list. Its size sized rdoDlg2, so the
                    // radio column covers every row.
                    predefinedPolicyTable.setCollection(predefinedPolicies);
                    // The predefined table has its own localised empty message, shown when the
                    // cached string list has no entries.
                    predefinedPolicyTable.setNullOrEmptyString(Text.NO_DATA_PREDEFINED_POLICY.get(request));
                    predefinedPolicyTable.setSortLink(Actions.BROWSE_POLICIES_PG_SORT);
                    predefinedPolicyTable.setTableStyle("nestBorder_no_top" );
                    // This uses the same 15-row limit and sort action as the WS-Policy table.
                    predefinedPolicyTable.setMaxRows(Integer.valueOf(15));
                    predefinedPolicyTable.setFormName(formName);
                    predefinedPolicyTable.setToSubmitForm(Boolean.TRUE);
                    _activeTag = predefinedPolicyTable;
                    __bea_tableSimpleTableTagDoStartTag3 = predefinedPolicyTable.doStartTag();
                    if (__bea_tableSimpleTableTagDoStartTag3 != Tag.SKIP_BODY) {
                      try {
                        if ( __bea_tableSimpleTableTagDoStartTag3 == BodyTag.EVAL_BODY_BUFFERED ) {
                          out = pageContext.pushBody();
                          byteWriter = (ByteWriter) out;
                          predefinedPolicyTable.setBodyContent((BodyContent) out);
                          predefinedPolicyTable.doInitBody();
                        }

                        do {
                          byteWriter.write(text23Bytes, text23);

                          SimpleColumnTag predefinedRdoColumn = null;
                          int __bea_table_simpleTableColumnDoStartTag0=0;
                          if (predefinedRdoColumn == null) {
                            predefinedRdoColumn=new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, predefinedRdoColumn);
                          }
                          predefinedRdoColumn.setPageContext(pageContext);
                          predefinedRdoColumn.setParent(predefinedPolicyTable);
                          predefinedRdoColumn.setAttribute("" );
                          predefinedRdoColumn.setWidth("1%" );
                          // rdoDlg2 is the predefined radio delegate. It gets the same tableId and
                          // resourcename as rdoDlg, but its size comes from predefinedPolicies.
                          predefinedRdoColumn.setDelegate(rdoDlg2);
                          _activeTag = predefinedRdoColumn;
                          __bea_table_simpleTableColumnDoStartTag0 = predefinedRdoColumn.doStartTag();
                          if (predefinedRdoColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            _releaseTags(pageContext,predefinedRdoColumn);
                            return;
                          }
                          _activeTag = predefinedRdoColumn.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, predefinedRdoColumn);
                          predefinedRdoColumn.release();

                          byteWriter.write(text23Bytes, text23);

                          SimpleColumnTag predefinedNameColumn = null;
                          int __bea_table_simpleTableColumnDoStartTag1=0;
                          if (predefinedNameColumn == null) {
                            predefinedNameColumn=new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, predefinedNameColumn);
                          }
                          predefinedNameColumn.setPageContext(pageContext);
                          predefinedNameColumn.setParent(predefinedPolicyTable);
                          predefinedNameColumn.setAttribute(com.bea.alsb.console.security.SecurityText.VIEW_WS_POLICY_NAME.get(request));
                          // The widths add up to 100%: 1% for the radio and 99% for the name.
                          predefinedNameColumn.setWidth("99%" );
                          // Each entry is a String, so toString renders the name exactly as stored
                          // in the cached list.
                          predefinedNameColumn.setGetter("toString" );
                          predefinedNameColumn.setSorting("asc" );
                          _activeTag = predefinedNameColumn;
                          __bea_table_simpleTableColumnDoStartTag1 = predefinedNameColumn.doStartTag();
                          if (predefinedNameColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            _releaseTags(pageContext,predefinedNameColumn);
                            return;
                          }
                          _activeTag = predefinedNameColumn.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, predefinedNameColumn);
                          predefinedNameColumn.release();

                          byteWriter.write(text16Bytes, text16);
                        } while (predefinedPolicyTable.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      } finally {
                        if ( __bea_tableSimpleTableTagDoStartTag3 == BodyTag.EVAL_BODY_BUFFERED ) {
                          out = pageContext.popBody();
                          byteWriter = (ByteWriter) out;
                        }
                      }
                    }
                    if (predefinedPolicyTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      _activeTag = null;
                      _releaseTags(pageContext,predefinedPolicyTable);
                      return;
                    }
                    _activeTag = predefinedPolicyTable.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, predefinedPolicyTable);
                    predefinedPolicyTable.release();

                    byteWriter.write(text0Bytes, text0);
                  }
                  // This closes the right cell's body after whichever table was written.
                  byteWriter.write(text20Bytes, text20);
                } while (rightCell.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
                if ( __bea_formElementDoStartTag1 == BodyTag.EVAL_BODY_BUFFERED ) {
                  out = pageContext.popBody();
                  byteWriter = (ByteWriter) out;
                }
              }
            }
            if (rightCell.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext,rightCell);
              return;
            }
            _activeTag = rightCell.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, rightCell);
            rightCell.release();

            byteWriter.write(text26Bytes, text26);
            // The buttons start disabled; the script written below enables the select button once
            // a radio is chosen. The helper writes through pageContext.getOut(), which is this
            // form's pushed body when one is active. The helper does not update this method's
            // _activeTag. If it throws, the chain is released from summaryTableForm upward.
            if (writeActionButtons(request, response, pageContext, _activeTag, summaryTableForm)) {
              // A true result means the buttons' end tag returned SKIP_PAGE and the helper has
              // already released the buttons and their ancestors, so nothing more is written.
              return;
            }

            // script enabling the select button once a row is chosen
            byteWriter.write(text27Bytes, text27);
            // This fills the first document.forms key in enableOrDisableBrowserSubmitButton; the
            // radio group is read through the input name printed next.
            out.print( String.valueOf(formName) );
            byteWriter.write(text28Bytes, text28);
            out.print( String.valueOf(inputName) );
            byteWriter.write(text29Bytes, text29);
            out.print( String.valueOf(formName) );
            byteWriter.write(text28Bytes, text28);
            // The select button is reached as formElement.<rewritten select>, and the script flips
            // its disabled flag depending on whether a radio is checked.
            out.print( String.valueOf(Utils.rewriteName(pageContext, "select")) );
            byteWriter.write(text30Bytes, text30);
            // This localised text becomes the select button's title. It is printed inside single
            // quotes in the script.
            out.print( String.valueOf(Text.BROWSER_SELECT.get(request)) );
            byteWriter.write(text31Bytes, text31);
            out.print( String.valueOf(formName) );
            byteWriter.write(text28Bytes, text28);
            out.print( String.valueOf(Utils.rewriteName(pageContext, "select")) );
            // The script calls enableOrDisableBrowserSubmitButton once on load, so a radio already
            // checked enables the select button immediately. It then highlights the selected row.
            byteWriter.write(text32Bytes, text32);
            out.print( String.valueOf(formName) );
            byteWriter.write(text33Bytes, text33);
            out.print( String.valueOf(inputName) );
            byteWriter.write(text33Bytes, text33);
            // The row-id format derived from tableId lets hiliteSelectedTableRow find the row of
            // the checked radio in the rendered table.
            out.print( String.valueOf(Table.getTableRowIdFormat(tableId)) );
            byteWriter.write(text34Bytes, text34);

            Element hiddenPolicyType = null;
            int __bea_formElementDoStartTag2=0;
            if (hiddenPolicyType == null){
              hiddenPolicyType=new Element();
              DependencyInjectionHelper.inject(pageContext, hiddenPolicyType);
            }
            hiddenPolicyType.setPageContext(pageContext);
            hiddenPolicyType.setParent(summaryTableForm);
            // The hidden field carries the policy type on every submit. It is placed after the
            // tables and buttons but still inside the form body.
            hiddenPolicyType.setType("hidden" );
            hiddenPolicyType.setName("policyType");
            // Echoes the current policy type, so a submit without a tab click keeps the same
            // table.
            hiddenPolicyType.setValue(form.getPolicyType());
            _activeTag = hiddenPolicyType;
            __bea_formElementDoStartTag2 = hiddenPolicyType.doStartTag();
            if (hiddenPolicyType.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext,hiddenPolicyType);
              return;
            }
            _activeTag = hiddenPolicyType.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, hiddenPolicyType);
            hiddenPolicyType.release();

            // This is the last output inside the form body. After it, doAfterBody decides whether
            // the body is written again.
            byteWriter.write(text1Bytes, text1);
          } while (summaryTableForm.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if ( __bea_common_summaryTableFormDoStartTag0 == BodyTag.EVAL_BODY_BUFFERED ) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
          }
        }
      }

      // The form's end tag runs after its body buffer has been popped, so it writes into the
      // top-level writer.
      if (summaryTableForm.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext,summaryTableForm);
        return;
      }
      _activeTag = summaryTableForm.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, summaryTableForm);
      summaryTableForm.release();

      // This newline precedes the footer.
      byteWriter.write(text0Bytes, text0);
      // writePageEnd returns false on a normal end and true after SKIP_PAGE. Both this early
      // return and the return after it end the method, so the footer is always the last output.
      if (!writePageEnd(request, response, pageContext, _activeTag, null)){
        return;
      }
      return;

    } catch (Throwable throwable1) {
      // A SkipPageException ends the page quietly, with no error handling. Any other throwable
      // first pops every still-pushed body back to the original writer, so nothing is left on the
      // body stack. Only then does it release the open tags and hand the error on.
      if( throwable1 instanceof SkipPageException)
        ;
      else {
        while (out != null && out != originalOut) out = pageContext.popBody();
        // This starts from the innermost open tag recorded in _activeTag, so the chain is released
        // from there up to the root.
        _releaseTags(pageContext,_activeTag);
        // handlePageException passes the throwable to the page context's error handling. It runs
        // after the body stack is unwound and the tags are released.
        pageContext.handlePageException(throwable1);
      }
    }
  }
  /**
   * Renders the browser action buttons under the summary form. Returns true when the tag returned
   * SKIP_PAGE, and the caller must then stop writing. Returns false after a normal preDestroy and
   * release.
   */
  private boolean writeActionButtons(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SummaryTableFormTag parent) throws Throwable {
    // The incoming activeTag is only replaced in this local, and an exception here propagates to
    // the catch block of _jspService.
    JspTag _activeTag = activeTag;
    // The writer is taken from pageContext, so during a pushed form body the buttons are written
    // into that body.
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    BrowserActionButtons actionButtons = null;
    int __bea_common_actionButtonsDoStartTag0=0;
    if (actionButtons == null) {
      actionButtons=new BrowserActionButtons();
      DependencyInjectionHelper.inject(pageContext, actionButtons);
    }
    actionButtons.setPageContext(pageContext);
    actionButtons.setParent(parent);
    actionButtons.setDisabled("true" );
    _activeTag = actionButtons;
    // The start-tag result is stored but not consulted; no body is processed for the buttons.
    __bea_common_actionButtonsDoStartTag0 = actionButtons.doStartTag();
    if (actionButtons.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      // This releases the buttons and then summaryTableForm and any ancestors. After a true result
      // the caller must not use those tags again.
      _releaseTags(pageContext,actionButtons);
      return true;
    }
    _activeTag = actionButtons.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, actionButtons);
    actionButtons.release();

    return false;
  }
  /**
   * Renders the page footer tag with no parent. Returns true when the tag returned SKIP_PAGE,
   * false after a normal preDestroy and release.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    PageEnd pageEnd = null;
    int __bea_layout_pageEndDoStartTag0=0;
    if (pageEnd == null) {
      pageEnd=new PageEnd();
      DependencyInjectionHelper.inject(pageContext, pageEnd);
    }
    pageEnd.setPageContext(pageContext);
    // PageEnd has no parent, so on SKIP_PAGE the release walk stops after this one tag.
    pageEnd.setParent(null);
    _activeTag = pageEnd;
    // The start-tag result is not consulted here either; the footer has no body.
    __bea_layout_pageEndDoStartTag0 = pageEnd.doStartTag();
    if (pageEnd.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext,pageEnd);
      return true;
    }
    // The parent is null, so the local _activeTag ends as null after a normal end.
    _activeTag = pageEnd.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
    pageEnd.release();

    return false;
  }

}
