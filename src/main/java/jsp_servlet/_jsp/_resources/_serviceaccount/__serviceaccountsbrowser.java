/*
 * Renders the service-account browser popup as HTML. It reads the ResourceSummaryForm stored in
 * the session under "ServiceAccountsBrowserForm" and picks either its search result list or its
 * full list of refs. It then writes, in order, a page start, a summary form, a page end. The
 * summary form holds a header, search fields, a three-column table with radio, name and path
 * columns, action buttons and a script. Static text is kept both as strings and as UTF-8 byte
 * arrays built once per class. Every custom tag follows one lifecycle: inject, set context and
 * parent, set attributes, start, end, preDestroy, release. A SKIP_PAGE end result stops the
 * response, and _activeTag tracks the innermost live tag so the error handler can release the
 * chain.
 */
package jsp_servlet._jsp._resources._serviceaccount;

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
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.serviceaccount.Actions;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.UIHelper;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.Ref;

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

public final class __serviceaccountsbrowser
  extends JspBase implements StaleIndicator
{
  /**
   * Walks from the given tag up through its parents, calling preDestroy on each one and release on
   * classic Tag instances. SimpleTag instances have no release, so only their parent is followed.
   * A null start returns at once. For a Tag, the parent is read before release() so the walk does
   * not depend on the tag's state afterwards.
   */
  private static void releaseTags(PageContext pageContext, JspTag t)
  {
    for (;;)
    {
      if (t == null) {
        break;
      }
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if ((t instanceof Tag))
      {
        Tag t2 = (Tag)t;
        t = ((Tag)t).getParent();
        try
        {
          // Exceptions from release are swallowed, so one failing tag does not stop its ancestors
          // from being released.
          t2.release();
        }
        catch (Exception localException) {}
      }
      else
      {
        t = ((SimpleTag)t).getParent();
      }
    }
  }
  
  /**
   * Delegates to the static check, passing the servlet context cast to StaleChecker. The context
   * must implement that interface or the cast throws ClassCastException.
   */
  public boolean _isStale()
  {
    boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    
 
    return _stale;
  }
  
  /**
   * Asks the checker whether the page source, identified by its path and the recorded stamp
   * values, has changed. True tells the container to reload this servlet.
   */
  public static boolean _staticIsStale(StaleChecker checker)  {
    if (checker.isResourceStale("/jsp/resources/serviceaccount/ServiceAccountsBrowser.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    
 
    return false;
  }
  
  /**
   * Static and shared by all requests. It turns false if getBytes ever fails to encode, and it is
   * handed to the ByteWriter at the start of each request so the writer knows whether the byte
   * arrays can be used.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  
  /**
   * Runs during class initialisation for each text block, encoding it in UTF-8. On
   * UnsupportedEncodingException it returns null and clears encodedBytesOk instead of throwing.
   */
  private static byte[] getBytes(String value) {
    String param = value;
    try { return param.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
    }return null;
  }
  


  /**
   * Two newlines, written at the start of the page before and after the three single newlines.
   */
  private static final String _wl_block0 = "" + 
  







































    "\n\n";
  private static final byte[] _wl_block0Bytes = 
  getBytes(_wl_block0);
  
  /**
   * A single newline, reused between sections and after the form closes. Like every block below,
   * it has a byte twin encoded once so requests write bytes without re-encoding.
   */
  private static final String _wl_block1 = "" + 
  




  "\n";
  
  private static final byte[] _wl_block1Bytes = getBytes(_wl_block1);
  
  /**
   * Opens the first script, which defines _onSelectResource. The block stops inside a
   * document.forms[' lookup that the printed form name completes. With form name searchform, the
   * output reads document.forms['searchform'].<field id>; once block3 and the field id follow.
   */
  private static final String _wl_block2 = "" + 
  "\n<script>\n" + 
  "    // Default js function implementation for onSubmit the page\n" + 
  "    function _onSelectResource() {\n" + 
  "        var ip = document.forms['";
  
  private static final byte[] _wl_block2Bytes = getBytes(_wl_block2);
  
  /**
   * Closes the form lookup and adds the property dot. It is reused after every printed form name
   * that is followed by a field name, in both scripts.
   */
  private static final String _wl_block3 = "" + 
  
  "'].";
  
  private static final byte[] _wl_block3Bytes = getBytes(_wl_block3);
  
  /**
   * Reads the selected radio value and, if one is set, closes the popup and calls
   * opener.onSelectServiceAccount. The browser id printed next becomes its first quoted argument.
   */
  private static final String _wl_block4 = "" + 
  
  ";\n" + 
  "        var _selectedRef = getRdoValue(ip);\n" + 
  "        if (_selectedRef) {\n" + 
  "            closePopupAndWindow();\n" + 
  "            opener.onSelectServiceAccount(\"";
  
  private static final byte[] _wl_block4Bytes = getBytes(_wl_block4);
  
  /**
   * Finishes the opener call with the selected ref, returns false from the handler and closes the
   * script.
   */
  private static final String _wl_block5 = "" + 
  "\", _selectedRef);\n" + 
  "        }\n" + 
  "        return false;\n" + 
  "    }\n" + 
  "</script>\n";
  
  private static final byte[] _wl_block5Bytes = getBytes(_wl_block5);
  
  private static final String _wl_block6 = "" + 
  
  "\n    <!-- Header details -->\n    ";
  
  private static final byte[] _wl_block6Bytes = getBytes(_wl_block6);
  
  private static final String _wl_block7 = "" + 
  
  "\n    <!-- Search fields -->\n    ";
  
  private static final byte[] _wl_block7Bytes = getBytes(_wl_block7);
  
  /**
   * Newline plus indentation. It is written before the Element tag and again after the table
   * closes inside it.
   */
  private static final String _wl_block8 = "" + 
  
  "\n    ";
  
  private static final byte[] _wl_block8Bytes = getBytes(_wl_block8);
  
  private static final String _wl_block9 = "" + 
  
  "\n    <!--  table of service accounts  -->\n    ";
  
  private static final byte[] _wl_block9Bytes = getBytes(_wl_block9);
  
  /**
   * Separator written before each of the three column tags, so it appears three times per table
   * body pass.
   */
  private static final String _wl_block10 = "" + 
  






































































































































    "\n\n        ";
  
  private static final byte[] _wl_block10Bytes = getBytes(_wl_block10);
  
  private static final String _wl_block11 = "" + 
  









































    "\n\n    ";
  
  private static final byte[] _wl_block11Bytes = getBytes(_wl_block11);
  
  /**
   * Separator written before the action buttons, after the Element tag has closed.
   */
  private static final String _wl_block12 = "" + 
  

























    "\n    <!-- Action buttons for browser -->\n    ";
  
  private static final byte[] _wl_block12Bytes = getBytes(_wl_block12);
  
  /**
   * Starts the second script, whose enableOrDisableBrowserSubmitButton reads the radio field of
   * the form named by the next printed value.
   */
  private static final String _wl_block13 = "" + 
  




















    "\n\n    <script>\n" + 
  "        function enableOrDisableBrowserSubmitButton(){\n" + 
  "            var ipRdoName = document.forms['";
  
  private static final byte[] _wl_block13Bytes = getBytes(_wl_block13);
  
  /**
   * If a radio value is selected, the form's select control is enabled and the element with id
   * browser.select.button gets a localized title. Otherwise the control is disabled, per block16
   * and block17.
   */
  private static final String _wl_block14 = "" + 
  
  ";\n" + 
  "            // enable radio button, if resrource is selected\n" + 
  "            if(getRdoValue(ipRdoName)){\n" + 
  "                document.forms['";
  
  private static final byte[] _wl_block14Bytes = getBytes(_wl_block14);
  
  private static final String _wl_block15 = "" + 
  
  
  ".disabled = false;\n" + 
  "                var selectButton = document.getElementById(\"browser.select.button\");\n" + 
  "                if(selectButton){\n" + 
  "                    selectButton.title = '";
  
  private static final byte[] _wl_block15Bytes = getBytes(_wl_block15);
  
  private static final String _wl_block16 = "" + 
  

  
  "';\n" + 
  "                }\n" + 
  "            } else {\n" + 
  "                document.forms['";
  
  private static final byte[] _wl_block16Bytes = getBytes(_wl_block16);
  
  private static final String _wl_block17 = "" + 
  
  
  ".disabled = true;\n" + 
  "            }\n" + 
  "        }\n" + 
  "        enableOrDisableBrowserSubmitButton();\n" + 
  "        hiliteSelectedTableRow('";
  
  private static final byte[] _wl_block17Bytes = getBytes(_wl_block17);
  
  /**
   * Quote-comma-quote separator between the arguments of hiliteSelectedTableRow. It is written
   * twice, once after each of the first two arguments.
   */
  private static final String _wl_block18 = "" + 
  

  
  "', '";
  
  private static final byte[] _wl_block18Bytes = getBytes(_wl_block18);
  
  private static final String _wl_block19 = "" + 
  
  "');\n" + 
  "    </script>\n";
  
  private static final byte[] _wl_block19Bytes = getBytes(_wl_block19);
  
  private static JspFunctionMapper _jspx_functionMap = JspFunctionMapper.getInstance();
  


  /**
   * Renders one request. Any tag whose doEndTag returns SKIP_PAGE, or a helper reporting that
   * result, ends the method early after releasing the tag chain. Any Throwable other than
   * SkipPageException unwinds the pushed body writers, releases the active tags and goes to
   * handlePageException.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();

    config.getServletContext();

    JspTag _activeTag = null;
    Object page = this;
    JspWriter _originalOut;
    JspWriter out;
    ByteWriter _bw;
    HttpSession session;
    // Arguments are this servlet, the request and response, no error page, a session required, an
    // 8192-byte buffer and autoflush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    
    // UTF-8 here matches the encoding used for every pre-built byte block.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The cast lets the page write pre-encoded bytes directly. It is redone whenever pushBody or
    // popBody changes the writer.
    _bw = (ByteWriter)out;
    


    _bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    
    _originalOut = out;
    // Creates a session if none exists, yet the browser form must already be in it. A missing
    // attribute leaves browserForm null when it is used at the next statement.
    session = request.getSession(true);
    

    try
    {
      _bw.write(_wl_block0Bytes, _wl_block0);
      
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block1Bytes, _wl_block1);
      
      _bw.write(_wl_block0Bytes, _wl_block0);
      
      // The form name searchform is referenced by the scripts and the table. The search list is
      // used when either srname or srpath has a non-blank value after trim; otherwise the full ref
      // list is used. For example, srname "  " with srpath null gives the full list, while srpath
      // "a" gives the search list. Both delegates receive the list size, and the radio delegate
      // also gets the table id and the form's current resource name. The rewritten "resourcename"
      // id is the radio field the scripts read.
      String strBrowserFormName = "searchform";ResourceSummaryForm browserForm = (ResourceSummaryForm)session.getAttribute("ServiceAccountsBrowserForm");String strBrowserId = browserForm.getBrowserId();List<Ref> serviceAccountNames = null;if (((browserForm.getSrname() != null) && (browserForm.getSrname().trim().length() > 0)) || ((browserForm.getSrpath() != null) && (browserForm.getSrpath().trim().length() > 0)))serviceAccountNames = browserForm.getSearchRefList(); else serviceAccountNames = browserForm.getRefList();String strSimpleTableId = "browse_svc_accounts";SimpleTableColumn.Delegate publishedCheckBoxDelegate = new UIHelper.AccountSummaryDelegateRadioButton(serviceAccountNames.size(), strSimpleTableId, browserForm.getResourcename());SimpleTableColumn.Delegate pathDelegate = new UIHelper.ResourceDelegatePath(serviceAccountNames.size());String strResourceNameInputFieldId = Utils.rewriteName(pageContext, "resourcename");
      
      _bw.write(_wl_block1Bytes, _wl_block1);
      
      // PageStart has no parent and carries the browser title. Its start result is not used to
      // render a body; only the doEndTag check decides whether to continue.
      PageStart _tag = null;
      int __eval = 0;
      if (_tag == null) {
        _tag = new PageStart();
        DependencyInjectionHelper.inject(pageContext, _tag);
      }
      _tag.setPageContext(pageContext);
      _tag.setParent(null);
      
      _tag.setBrowserTitle(Constants.TEXT_BROWSER_TITLE);
      
      _activeTag = _tag;
      __eval = _tag.doStartTag();
      // 5 is Tag.SKIP_PAGE. The rest of the page is abandoned after this tag and its parents are
      // released.
      if (_tag.doEndTag() == 5) {
        _activeTag = null;
        releaseTags(pageContext, _tag);
        return; }
      // On the normal path, the active tag falls back to the parent (null at top level) before
      // preDestroy and release. Every tag below repeats this step.
      _activeTag = _tag.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, _tag);
      _tag.release();
      
      // Prints the first script, filling in the form name, the radio field id and the browser id
      // in that order.
      _bw.write(_wl_block2Bytes, _wl_block2);
      out.print(String.valueOf(strBrowserFormName));
      _bw.write(_wl_block3Bytes, _wl_block3);
      out.print(String.valueOf(strResourceNameInputFieldId));
      _bw.write(_wl_block4Bytes, _wl_block4);
      out.print(String.valueOf(strBrowserId));
      _bw.write(_wl_block5Bytes, _wl_block5);
      
      // SummaryTableFormTag wraps everything up to the page end. Its name must equal
      // strBrowserFormName because both scripts and the table address the form by that name.
      // Initial focus goes to the rewritten srname search field.
      SummaryTableFormTag _tag0 = null;
      int __eval0 = 0;
      if (_tag0 == null) {
        _tag0 = new SummaryTableFormTag();
        DependencyInjectionHelper.inject(pageContext, _tag0);
      }
      _tag0.setPageContext(pageContext);
      _tag0.setParent(null);
      
      _tag0.setAction(Actions.ACTION_SVCACCOUNT_TASK);
      
      _tag0.setName(strBrowserFormName);
      
      _tag0.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
      
      _tag0.setStyleClass((String)JspRuntimeUtils.convertType("canvas-browser", String.class, "styleClass"));
      
      _tag0.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
      
      _activeTag = _tag0;
      __eval0 = _tag0.doStartTag();
      // 0 is SKIP_BODY, which skips the whole body. 2 is EVAL_BODY_BUFFERED: pushBody swaps out
      // for a BodyContent, _bw is re-cast so static writes land in that buffer, and doInitBody
      // runs once before the first pass.
      if (__eval0 != 0) {
        try { if (__eval0 == 2) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              _tag0.setBodyContent((BodyContent)out);
              _tag0.doInitBody();
            }
            // The body repeats while doAfterBody returns 2, EVAL_BODY_AGAIN. Every nested tag is
            // created anew on each pass.
            do
            {
              _bw.write(_wl_block6Bytes, _wl_block6);
              
              // Header tag, parented to the form, with the service account icon, browser title,
              // group title and description.
              TaskPageHeader _tag1 = null;
              int __eval1 = 0;
              if (_tag1 == null) {
                _tag1 = new TaskPageHeader();
                DependencyInjectionHelper.inject(pageContext, _tag1);
              }
              _tag1.setPageContext(pageContext);
              _tag1.setParent(_tag0);
              
              _tag1.setIcon(Icon.ICON_RESOURCES_SVCACCOUNT);
              
              _tag1.setTitle(Constants.TEXT_BROWSER_TITLE);
              
              _tag1.setIconTitle(Constants.SVCACCOUNT_GROUP);
              
              _tag1.setDescription(Constants.TEXT_BROWSER_DESC);
              
              _activeTag = _tag1;
              __eval1 = _tag1.doStartTag();
              if (_tag1.doEndTag() == 5) {
                _activeTag = null;
                releaseTags(pageContext, _tag1);
                return; }
              _activeTag = _tag1.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, _tag1);
              _tag1.release();
              
              _bw.write(_wl_block7Bytes, _wl_block7);
              
              // Gets the same browserForm whose srname and srpath chose between the search and
              // full lists above.
              ResourceSearchFields _tag2 = null;
              int __eval2 = 0;
              if (_tag2 == null) {
                _tag2 = new ResourceSearchFields();
                DependencyInjectionHelper.inject(pageContext, _tag2);
              }
              _tag2.setPageContext(pageContext);
              _tag2.setParent(_tag0);
              
              _tag2.setResourceSummaryForm(browserForm);
              
              _activeTag = _tag2;
              __eval2 = _tag2.doStartTag();
              if (_tag2.doEndTag() == 5) {
                _activeTag = null;
                releaseTags(pageContext, _tag2);
                return; }
              _activeTag = _tag2.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, _tag2);
              _tag2.release();
              
              _bw.write(_wl_block8Bytes, _wl_block8);
              
              // Element of type newrowcell wraps the table. Its body is buffered and repeated the
              // same way as the form's.
              Element _tag3 = null;
              int __eval3 = 0;
              if (_tag3 == null) {
                _tag3 = new Element();
                DependencyInjectionHelper.inject(pageContext, _tag3);
              }
              _tag3.setPageContext(pageContext);
              _tag3.setParent(_tag0);
              
              _tag3.setType((String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
              
              _activeTag = _tag3;
              __eval3 = _tag3.doStartTag();
              if (__eval3 != 0) {
                try { if (__eval3 == 2) {
                      out = pageContext.pushBody();
                      _bw = (ByteWriter)out;
                      _tag3.setBodyContent((BodyContent)out);
                      _tag3.doInitBody();
                    }
                    do
                    {
                      _bw.write(_wl_block9Bytes, _wl_block9);
                      
                      SimpleTableTag _tag4 = null;
                      int __eval4 = 0;
                      if (_tag4 == null) {
                        _tag4 = new SimpleTableTag();
                        DependencyInjectionHelper.inject(pageContext, _tag4);
                      }
                      _tag4.setPageContext(pageContext);
                      _tag4.setParent(_tag3);
                      
                      _tag4.setId(strSimpleTableId);
                      
                      _tag4.setCollection(serviceAccountNames);
                      
                      _tag4.setNullOrEmptyString(Text.NO_DATA_SERVICE_ACCOUNT.get(request));
                      
                      _tag4.setSortLink(Actions.ACTION_SVCACCOUNT_PG_SORT);
                      
                      // The literal "15" goes through StringUtils.valueOf and Integer.valueOf,
                      // giving 15 rows per page.
                      _tag4.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
                      
                      _tag4.setFormName(strBrowserFormName);
                      
                      // With the form name set and submitting turned on, table actions such as
                      // sorting post searchform rather than following a plain link.
                      _tag4.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
                      
                      _activeTag = _tag4;
                      __eval4 = _tag4.doStartTag();
                      if (__eval4 != 0) {
                        try { if (__eval4 == 2) {
                              out = pageContext.pushBody();
                              _bw = (ByteWriter)out;
                              _tag4.setBodyContent((BodyContent)out);
                              _tag4.doInitBody();
                            }
                            do
                            {
                              _bw.write(_wl_block10Bytes, _wl_block10);
                              
                              // Radio column: empty header, 1% width, cells drawn by the radio
                              // delegate.
                              SimpleColumnTag _tag5 = null;
                              int __eval5 = 0;
                              if (_tag5 == null) {
                                _tag5 = new SimpleColumnTag();
                                DependencyInjectionHelper.inject(pageContext, _tag5);
                              }
                              _tag5.setPageContext(pageContext);
                              _tag5.setParent(_tag4);
                              
                              _tag5.setAttribute((String)JspRuntimeUtils.convertType("", String.class, "attribute"));
                              
                              _tag5.setWidth((String)JspRuntimeUtils.convertType("1%", String.class, "width"));
                              
                              _tag5.setDelegate(publishedCheckBoxDelegate);
                              
                              _activeTag = _tag5;
                              __eval5 = _tag5.doStartTag();
                              if (_tag5.doEndTag() == 5) {
                                _activeTag = null;
                                releaseTags(pageContext, _tag5);
                                return; }
                              _activeTag = _tag5.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, _tag5);
                              _tag5.release();
                              
                              _bw.write(_wl_block10Bytes, _wl_block10);
                              
                              // Name column: localized header, 49% width, values from getLocalName
                              // on each Ref, sorted ascending. The three widths add up to 1 + 49 +
                              // 50 = 100%.
                              SimpleColumnTag _tag6 = null;
                              int __eval6 = 0;
                              if (_tag6 == null) {
                                _tag6 = new SimpleColumnTag();
                                DependencyInjectionHelper.inject(pageContext, _tag6);
                              }
                              _tag6.setPageContext(pageContext);
                              _tag6.setParent(_tag4);
                              
                              _tag6.setAttribute(Constants.SVCACCOUNT_NAMES_HEADER.get(request));
                              
                              _tag6.setWidth((String)JspRuntimeUtils.convertType("49%", String.class, "width"));
                              
                              _tag6.setGetter((String)JspRuntimeUtils.convertType("getLocalName", String.class, "getter"));
                              
                              _tag6.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                              
                              _activeTag = _tag6;
                              __eval6 = _tag6.doStartTag();
                              if (_tag6.doEndTag() == 5) {
                                _activeTag = null;
                                releaseTags(pageContext, _tag6);
                                return; }
                              _activeTag = _tag6.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, _tag6);
                              _tag6.release();
                              
                              _bw.write(_wl_block10Bytes, _wl_block10);
                              
                              // Path column: empty header, 50% width, cells drawn by the path
                              // delegate, sorted ascending.
                              SimpleColumnTag _tag7 = null;
                              int __eval7 = 0;
                              if (_tag7 == null) {
                                _tag7 = new SimpleColumnTag();
                                DependencyInjectionHelper.inject(pageContext, _tag7);
                              }
                              _tag7.setPageContext(pageContext);
                              _tag7.setParent(_tag4);
                              
                              _tag7.setAttribute((String)JspRuntimeUtils.convertType("", String.class, "attribute"));
                              
                              _tag7.setWidth((String)JspRuntimeUtils.convertType("50%", String.class, "width"));
                              
                              _tag7.setDelegate(pathDelegate);
                              
                              _tag7.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                              
                              _activeTag = _tag7;
                              __eval7 = _tag7.doStartTag();
                              if (_tag7.doEndTag() == 5) {
                                _activeTag = null;
                                releaseTags(pageContext, _tag7);
                                return; }
                              _activeTag = _tag7.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, _tag7);
                              _tag7.release();
                              
                              _bw.write(_wl_block11Bytes, _wl_block11);
                            }
                            while (_tag4.doAfterBody() == 2);
                          }
                          finally
                          {
                            // Runs even if the body throws. It restores out and _bw to the
                            // enclosing writer when the table pushed a body, so outer writes do
                            // not land in the table's buffer.
                            if (__eval4 == 2) {
                              out = pageContext.popBody();
                              _bw = (ByteWriter)out;
                            }
                          }
                      }
                      if (_tag4.doEndTag() == 5) {
                        _activeTag = null;
                        releaseTags(pageContext, _tag4);
                        return; }
                      _activeTag = _tag4.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _tag4);
                      _tag4.release();
                      
                      _bw.write(_wl_block8Bytes, _wl_block8);
                    }
                    while (_tag3.doAfterBody() == 2);
                  }
                  finally
                  {
                    if (__eval3 == 2) {
                      out = pageContext.popBody();
                      _bw = (ByteWriter)out;
                    }
                  }
              }
              if (_tag3.doEndTag() == 5) {
                _activeTag = null;
                releaseTags(pageContext, _tag3);
                return; }
              _activeTag = _tag3.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, _tag3);
              _tag3.release();
              
              _bw.write(_wl_block12Bytes, _wl_block12);
              
              // The form tag is passed as parent. A true result means the buttons returned
              // SKIP_PAGE and the response ends here.
              if (writeActionButtons(request, response, pageContext, _activeTag, _tag0)) return;
              // Fills the second script: form name and radio field id, then the rewritten "select"
              // control name twice, with the localized BROWSER_SELECT text as the button title
              // between them.
              _bw.write(_wl_block13Bytes, _wl_block13);
              out.print(String.valueOf(strBrowserFormName));
              _bw.write(_wl_block3Bytes, _wl_block3);
              out.print(String.valueOf(strResourceNameInputFieldId));
              _bw.write(_wl_block14Bytes, _wl_block14);
              out.print(String.valueOf(strBrowserFormName));
              _bw.write(_wl_block3Bytes, _wl_block3);
              out.print(String.valueOf(Utils.rewriteName(pageContext, "select")));
              _bw.write(_wl_block15Bytes, _wl_block15);
              out.print(String.valueOf(Text.BROWSER_SELECT.get(request)));
              _bw.write(_wl_block16Bytes, _wl_block16);
              out.print(String.valueOf(strBrowserFormName));
              _bw.write(_wl_block3Bytes, _wl_block3);
              out.print(String.valueOf(Utils.rewriteName(pageContext, "select")));
              _bw.write(_wl_block17Bytes, _wl_block17);
              // Produces hiliteSelectedTableRow('searchform', '<field id>', '<row id format>'); so
              // the row of the preselected radio can be marked on load.
              out.print(String.valueOf(strBrowserFormName));
              _bw.write(_wl_block18Bytes, _wl_block18);
              out.print(String.valueOf(strResourceNameInputFieldId));
              _bw.write(_wl_block18Bytes, _wl_block18);
              out.print(String.valueOf(Table.getTableRowIdFormat(strSimpleTableId)));
              _bw.write(_wl_block19Bytes, _wl_block19);
            }
            while (_tag0.doAfterBody() == 2);
          }
          finally
          {
            if (__eval0 == 2) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
      }
      // Closes the form after its body loop; SKIP_PAGE here also ends the response.
      if (_tag0.doEndTag() == 5) {
        _activeTag = null;
        releaseTags(pageContext, _tag0);
        return; }
      _activeTag = _tag0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, _tag0);
      _tag0.release();
      
      _bw.write(_wl_block1Bytes, _wl_block1);
      



































      // PageEnd is written with no parent. Its return value only decides whether to return early,
      // and nothing follows it anyway.
      if (writePageEnd(request, response, pageContext, _activeTag, null)) return;
    }
    catch (Throwable localThrowable1)
    {
      // SkipPageException ends the page quietly, with no unwinding and no error handling.
      if (!(localThrowable1 instanceof SkipPageException))
      {
        for (;;)
        {
          // Pops every pushed body until out is the page's own writer again, so the exception
          // handler writes to the response.
          if ((out == null) || (out == _originalOut)) {
            break;
          }
          out = pageContext.popBody();
        }
        
        // Releases from the innermost tag still active when the error occurred, up through its
        // parents.
        releaseTags(pageContext, _activeTag);
        pageContext.handlePageException(localThrowable1);
      }
    }
  }
  

  /**
   * Renders BrowserActionButtons as a child of the form, starting disabled. The page's script
   * later toggles the select control according to whether a radio is chosen. Returns true when
   * doEndTag gives SKIP_PAGE, after releasing the tag and its parents.
   */
  private boolean writeActionButtons(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag, SummaryTableFormTag parent0)
    throws Throwable
  {
    // Reads the current writer from the page context, so inside a buffered form body the buttons
    // go into that body buffer.
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;
    

    BrowserActionButtons _tag = null;
    int __eval = 0;
    if (_tag == null) {
      _tag = new BrowserActionButtons();
      DependencyInjectionHelper.inject(pageContext, _tag);
    }
    _tag.setPageContext(pageContext);
    _tag.setParent(parent0);
    
    _tag.setDisabled((String)JspRuntimeUtils.convertType("true", String.class, "disabled"));
    
    _activeTag = _tag;
    __eval = _tag.doStartTag();
    if (_tag.doEndTag() == 5) {
      _activeTag = null;
      releaseTags(pageContext, _tag);
      return true; }
    _activeTag = _tag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, _tag);
    _tag.release();
    
    return false;
  }
  


  /**
   * Renders PageEnd with no parent. As with the buttons, true means SKIP_PAGE was returned and the
   * caller must stop writing.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag, JspTag parent0)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;
    

    PageEnd _tag = null;
    int __eval = 0;
    if (_tag == null) {
      _tag = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, _tag);
    }
    _tag.setPageContext(pageContext);
    _tag.setParent(null);
    
    _activeTag = _tag;
    __eval = _tag.doStartTag();
    if (_tag.doEndTag() == 5) {
      _activeTag = null;
      releaseTags(pageContext, _tag);
      return true; }
    _activeTag = _tag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, _tag);
    _tag.release();
    
    return false;
  }
}
