/*
 * Renders the UDDI auto-publish status page: it reads a collection of UDDIAutoPublishStatus
 * entries from the HTTP session under "autoPublishStatusColl" and writes a form named
 * publishServicesForm. The form holds a header, a four-column status table and a Finish button.
 * _jspService takes each custom tag through setPageContext, setParent, its attribute setters,
 * doStartTag, an optional buffered body loop and doEndTag, in the nesting page start, form,
 * header, table cell with table and columns, then button cell. activeTag tracks the innermost open
 * tag so releaseTags can unwind the parent chain on an early return or an error. renderPageEnd
 * writes the closing tag last.
 */
package jsp_servlet._jsp._uddi._auto;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.UIHelper;
import com.bea.alsb.console.uddi.forms.UDDIAutoPublishStatus;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;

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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __uddiautopublishresult extends JspBase implements StaleIndicator {


  /**
   * Walks from the given tag up through its parents, running preDestroy on each and calling
   * release() on classic Tag instances; SimpleTag instances are only passed over. A null start tag
   * does nothing.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag t2 = (Tag)t;
        // The parent is read before release() runs so the walk does not depend on the tag's state
        // after release.
        t = ((Tag)t).getParent();
        try {
          // Exceptions from release() are swallowed so that one failing tag does not stop the rest
          // of the chain from being released.
          t2.release();
        } catch (Exception e) {}
      } else {
        t = ((SimpleTag)t).getParent();
      }
    }
  }


  /**
   * Casts the servlet context to StaleChecker, so it only works in a container whose context
   * implements that interface.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext()); 
    return _stale;
  } 


  public static boolean _staticIsStale(
    StaleChecker checker) 
  {
    
    
    // Asks the checker whether the page resource at this path is stale against the fixed
    // timestamp, version string and time zone passed with it; returns true only when the checker
    // says so.
    if (checker.isResourceStale("/jsp/uddi/auto/UDDIAutoPublishResult.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
      return true; 


    return false;
  } 
  /**
   * Stays true unless toBytes hits an unsupported encoding; it is handed to the writer together
   * with the encoding name before any block is written.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Must be declared above the block fields: static fields initialize in text order, so a block
   * declared earlier would call getBytes with a null name and fail with a NullPointerException.
   */
  private static final String originalEncoding = "UTF-8".intern();

	
  /**
   * Encodes a static text block once at class load; on UnsupportedEncodingException it clears
   * encodedBytesOk and returns null instead of throwing.
   */
  private static byte [] toBytes(String block) {
    try {
      return block.getBytes(originalEncoding);
    }
    catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
    }
    return null;
  }
  private static final String block0 =  "\n\n" ;
  /**
   * Each block is kept both as a String and as its UTF-8 bytes, and both are passed to write;
   * block0, two newlines, becomes the two-byte array {10, 10}.
   */
  private static final byte [] block0Bytes = toBytes(block0);
  private static final String 	 block1 =  "\n" ;
  private static final byte [] block1Bytes = toBytes(block1);
	  private static final String 	 block2 =  "\n    <!-- Header details -->\n    " ;
  private static final byte [] block2Bytes = toBytes(block2);
	  private static final String 	 block3 =  "\n    " ;
  private static final byte [] block3Bytes = toBytes(block3);
	  private static final String 	 block4 =  "\n        <!-- data table start -->\n        " ;
  private static final byte [] block4Bytes = toBytes(block4);
	  private static final String 	 block5 =  "\n            " ;
  private static final byte [] block5Bytes = toBytes(block5);
	  private static final String 	 block6 =  "\n        " ;
  private static final byte [] block6Bytes = toBytes(block6);
	  private static final String 	 block7 =  "\n        <!-- data table end -->\n    " ;
  private static final byte [] block7Bytes = toBytes(block7);
	  private static final String 	 block8 =  "\n\n    <!-- button row -->\n    " ;
  private static final byte [] block8Bytes = toBytes(block8);
	


 private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
   public void _jspService(HttpServletRequest request, HttpServletResponse response) 
     throws IOException, ServletException
   {
    JspFactory factory = null;
    JspWriter out = null;
    ByteWriter byteWriter;
	ServletConfig config = getServletConfig();
	config.getServletContext();
    Object page = this;
    JspTag parent = null;
    JspTag activeTag = null;
    JspWriter __initialOut = null;
    PageContext pageContext = null;
    HttpSession session = null;
    factory = JspFactory.getDefaultFactory();
    
    // Arguments are the error page that receives uncaught exceptions, a session being required, an
    // 8192-byte buffer and auto-flush on.
    pageContext = factory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    
    out = pageContext.getOut();
    // The cast assumes the container's writer is a ByteWriter, which the byte-block writes below
    // rely on.
    byteWriter = (ByteWriter) out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Remembered so the catch block can pop body writers back to exactly this outer writer.
    __initialOut = out;
    //declare objects
    session = request.getSession(true);

    try 
    {
    
      
      /* ----- start body ----- */
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);

  final String SESSION_ATTR = "autoPublishStatusColl"; 
  // Yields null when nothing is stored under the key; a stored object that is not a Collection
  // throws ClassCastException, which the catch block routes to the error page.
  final Collection<UDDIAutoPublishStatus> coll = (Collection<UDDIAutoPublishStatus>)session.getAttribute(SESSION_ATTR); 

  SimpleTableColumn.Delegate delegatePublishStatusMessage = null;
  SimpleTableColumn.Delegate delegatePublishStatusIcon = null;

  // The two delegates are built only for a non-empty collection, sized by its count; with three
  // entries both receive 3, while a null or empty collection leaves both null for the icon and
  // message columns.
  if(coll != null && coll.size() != 0) { 
    delegatePublishStatusMessage = new UIHelper.DelegateDiagnosticsMessage(coll.size()); 
    delegatePublishStatusIcon = new UIHelper.DelegateStatusImage(coll.size()); 
  } 

  // action url 
  final PortletPresentationContext ppContext = PortletPresentationContext.getPortletPresentationContext(request); 
  // With a page URL P and instance label L this yields "P&L", so the override parameter appended
  // next ends up directly after the label.
  final String actionURL = ActionUrl.createPageURL(request, response) + "&" + ppContext.getInstanceLabel() ; 
  // Continuing the example, finishURL is
  // "P&L_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/finishPublishServices".
  final String finishURL = actionURL + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/finishPublishServices" ; 
  // Pairs the finish URL with the UDDI status authorization constant; the same CommandId serves as
  // the form action and the table's sort link.
  final CommandId finishCommandId = new CommandId(finishURL, null, AuthorizationConstants.UDDI_STATUS); 
  // The form name in this script string must match the name set on the form tag, or the click
  // handler will target a form that does not exist.
  final String finishOnClick = "JavaScript:setActionAndSubmitForm('publishServicesForm','" + finishURL + "')"; 


        byteWriter.write(block0Bytes, block0);

        // page
        PageStart _jspx_th_page_page0 = null;
        // Top-level page start tag with no parent; the browser title and the JSP id are its only
        // attributes.
        int _jspx_eval_page_page0 = 0;
        if (_jspx_th_page_page0 == null) {
          _jspx_th_page_page0 = new PageStart();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_page_page0);
        }
        _jspx_th_page_page0.setPageContext(pageContext);
        _jspx_th_page_page0.setParent(null);
        _jspx_th_page_page0.setBrowserTitle(UDDIText.AUTO_PUBLISH_STATUS_TITLE);
        _jspx_th_page_page0.setJspId("UDDIPublish_" + "UDDIAutoPublishResult");
        activeTag = _jspx_th_page_page0;
        _jspx_eval_page_page0 = _jspx_th_page_page0.doStartTag();
        // Tags without a body only run doStartTag and doEndTag; a SKIP_PAGE result releases the
        // tag chain and ends the request without writing the rest of the page.
        if (_jspx_th_page_page0.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, _jspx_th_page_page0);
          return;
        }
        // activeTag moves back to the parent before release so the catch block never unwinds from
        // a tag that was already released.
        activeTag = _jspx_th_page_page0.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_page_page0);
        _jspx_th_page_page0.release();
        byteWriter.write(block0Bytes, block0);

        // form
        SummaryTableFormTag _jspx_th_form_form1 = null;
        int _jspx_eval_form_form1 = 0;
        if (_jspx_th_form_form1 == null) {
          _jspx_th_form_form1 = new SummaryTableFormTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_form1);
        }
        _jspx_th_form_form1.setPageContext(pageContext);
        _jspx_th_form_form1.setParent(null);
        // The form posts to the finish command, and its name is the one the Finish button's
        // onclick script submits.
        _jspx_th_form_form1.setAction(finishCommandId);
        _jspx_th_form_form1.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("publishServicesForm", java.lang.String.class, "name"));
        _jspx_th_form_form1.setSummaryTitle(UDDIText.AUTO_PUBLISH_STATUS_TITLE);
        activeTag = _jspx_th_form_form1;
        _jspx_eval_form_form1 = _jspx_th_form_form1.doStartTag();
        // The body is skipped entirely on SKIP_BODY; otherwise it is evaluated, buffered first
        // when the tag asks for EVAL_BODY_BUFFERED.
        if (_jspx_eval_form_form1 != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_form_form1 == BodyTag.EVAL_BODY_BUFFERED) {
              // pushBody swaps in a BodyContent writer, and byteWriter is reassigned so every
              // block written inside the body lands in that buffer rather than the page output.
              out = pageContext.pushBody();
              byteWriter = (ByteWriter) out;
              _jspx_th_form_form1.setBodyContent((BodyContent) out);
              
              _jspx_th_form_form1.doInitBody();
            }
            // The body runs at least once and repeats for as long as doAfterBody returns
            // EVAL_BODY_AGAIN.
            do {
              byteWriter.write(block2Bytes, block2);

        // taskPageHeader
        TaskPageHeader _jspx_th_taskPageHeader_taskPageHeader2 = null;
        int _jspx_eval_taskPageHeader_taskPageHeader2 = 0;
        if (_jspx_th_taskPageHeader_taskPageHeader2 == null) {
          _jspx_th_taskPageHeader_taskPageHeader2 = new TaskPageHeader();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_taskPageHeader_taskPageHeader2);
        }
        _jspx_th_taskPageHeader_taskPageHeader2.setPageContext(pageContext);
        // The header is a child of the form tag, so its parent chain leads back to the form.
        _jspx_th_taskPageHeader_taskPageHeader2.setParent(_jspx_th_form_form1);
        _jspx_th_taskPageHeader_taskPageHeader2.setIcon(Icon.ICON_UDDI_16);
        _jspx_th_taskPageHeader_taskPageHeader2.setTitle(UDDIText.AUTO_PUBLISH_STATUS_TITLE);
        _jspx_th_taskPageHeader_taskPageHeader2.setIconTitle(UDDIText.AUTO_PUBLISH_STATUS_TITLE_HELP);
        _jspx_th_taskPageHeader_taskPageHeader2.setDescription(UDDIText.AUTO_PUBLISH_STATUS_TITLE_HELP);
        // Attribute values given as literals go through convertType to become the setter's String
        // type.
        _jspx_th_taskPageHeader_taskPageHeader2.setClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", java.lang.String.class, "class"));
        activeTag = _jspx_th_taskPageHeader_taskPageHeader2;
        _jspx_eval_taskPageHeader_taskPageHeader2 = _jspx_th_taskPageHeader_taskPageHeader2.doStartTag();
        if (_jspx_th_taskPageHeader_taskPageHeader2.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, _jspx_th_taskPageHeader_taskPageHeader2);
          return;
        }
        activeTag = _jspx_th_taskPageHeader_taskPageHeader2.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_taskPageHeader_taskPageHeader2);
        _jspx_th_taskPageHeader_taskPageHeader2.release();
        byteWriter.write(block3Bytes, block3);

        // element
        Element _jspx_th_element_element3 = null;
        int _jspx_eval_element_element3 = 0;
        if (_jspx_th_element_element3 == null) {
          _jspx_th_element_element3 = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_element_element3);
        }
        _jspx_th_element_element3.setPageContext(pageContext);
        _jspx_th_element_element3.setParent(_jspx_th_form_form1);
        // A "newrowcell" element holds the status table; it sits between the form and the table in
        // the parent chain.
        _jspx_th_element_element3.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
        activeTag = _jspx_th_element_element3;
        _jspx_eval_element_element3 = _jspx_th_element_element3.doStartTag();
        if (_jspx_eval_element_element3 != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_element_element3 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              byteWriter = (ByteWriter) out;
              _jspx_th_element_element3.setBodyContent((BodyContent) out);
              
              _jspx_th_element_element3.doInitBody();
            }
            do {
              byteWriter.write(block4Bytes, block4);

        // simpleTable
        SimpleTableTag _jspx_th_simpleTable_simpleTable4 = null;
        int _jspx_eval_simpleTable_simpleTable4 = 0;
        if (_jspx_th_simpleTable_simpleTable4 == null) {
          _jspx_th_simpleTable_simpleTable4 = new SimpleTableTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_simpleTable_simpleTable4);
        }
        _jspx_th_simpleTable_simpleTable4.setPageContext(pageContext);
        // The table's parent is the cell element, not the form, so releaseTags from a column
        // climbs column, table, cell, form.
        _jspx_th_simpleTable_simpleTable4.setParent(_jspx_th_element_element3);
        _jspx_th_simpleTable_simpleTable4.setId((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("uddi_auti_publish_status", java.lang.String.class, "id"));
        // Receives the session collection as is, which may be null or empty.
        _jspx_th_simpleTable_simpleTable4.setCollection(coll);
        // The no-data text is resolved against the current request before being handed to the
        // table for the null-or-empty case.
        _jspx_th_simpleTable_simpleTable4.setNullOrEmptyString(Text.NO_DATA_PROXY_SERVICE.get(request));
        // Sorting links reuse the finish command, so a sort request targets the same action URL as
        // the form.
        _jspx_th_simpleTable_simpleTable4.setSortLink(finishCommandId);
        _jspx_th_simpleTable_simpleTable4.setWrap((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("force", java.lang.String.class, "wrap"));
        activeTag = _jspx_th_simpleTable_simpleTable4;
        _jspx_eval_simpleTable_simpleTable4 = _jspx_th_simpleTable_simpleTable4.doStartTag();
        // Same buffered-body protocol as the form: the column tags below run inside this loop once
        // per body evaluation.
        if (_jspx_eval_simpleTable_simpleTable4 != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_simpleTable_simpleTable4 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              byteWriter = (ByteWriter) out;
              _jspx_th_simpleTable_simpleTable4.setBodyContent((BodyContent) out);
              
              _jspx_th_simpleTable_simpleTable4.doInitBody();
            }
            do {
              byteWriter.write(block5Bytes, block5);

            // singleColumn
            SimpleColumnTag _jspx_th_singleColumn_singleColumn5 = null;
            int _jspx_eval_singleColumn_singleColumn5 = 0;
            if (_jspx_th_singleColumn_singleColumn5 == null) {
              _jspx_th_singleColumn_singleColumn5 = new SimpleColumnTag();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_singleColumn_singleColumn5);
            }
            _jspx_th_singleColumn_singleColumn5.setPageContext(pageContext);
            _jspx_th_singleColumn_singleColumn5.setParent(_jspx_th_simpleTable_simpleTable4);
            // An empty attribute name means the cell content comes from the delegate; for an empty
            // collection that delegate is null.
            _jspx_th_singleColumn_singleColumn5.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
            _jspx_th_singleColumn_singleColumn5.setDelegate(delegatePublishStatusIcon);
            // The four column widths are 10%, 25%, 16% and 40%, which add up to 91% of the table.
            _jspx_th_singleColumn_singleColumn5.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
            activeTag = _jspx_th_singleColumn_singleColumn5;
            _jspx_eval_singleColumn_singleColumn5 = _jspx_th_singleColumn_singleColumn5.doStartTag();
            if (_jspx_th_singleColumn_singleColumn5.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, _jspx_th_singleColumn_singleColumn5);
              return;
            }
            activeTag = _jspx_th_singleColumn_singleColumn5.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_singleColumn_singleColumn5);
            _jspx_th_singleColumn_singleColumn5.release();
            byteWriter.write(block5Bytes, block5);

            // singleColumn
            SimpleColumnTag _jspx_th_singleColumn_singleColumn6 = null;
            int _jspx_eval_singleColumn_singleColumn6 = 0;
            if (_jspx_th_singleColumn_singleColumn6 == null) {
              _jspx_th_singleColumn_singleColumn6 = new SimpleColumnTag();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_singleColumn_singleColumn6);
            }
            _jspx_th_singleColumn_singleColumn6.setPageContext(pageContext);
            _jspx_th_singleColumn_singleColumn6.setParent(_jspx_th_simpleTable_simpleTable4);
            // Reads the serviceName property of each status entry under the NAME header, sorted
            // ascending by default.
            _jspx_th_singleColumn_singleColumn6.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("serviceName", java.lang.String.class, "attribute"));
            _jspx_th_singleColumn_singleColumn6.setHeader(UDDIText.NAME);
            _jspx_th_singleColumn_singleColumn6.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("25%", java.lang.String.class, "width"));
            _jspx_th_singleColumn_singleColumn6.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
            activeTag = _jspx_th_singleColumn_singleColumn6;
            _jspx_eval_singleColumn_singleColumn6 = _jspx_th_singleColumn_singleColumn6.doStartTag();
            if (_jspx_th_singleColumn_singleColumn6.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, _jspx_th_singleColumn_singleColumn6);
              return;
            }
            activeTag = _jspx_th_singleColumn_singleColumn6.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_singleColumn_singleColumn6);
            _jspx_th_singleColumn_singleColumn6.release();
            // An extra newline block is written here before the usual indentation block.
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block5Bytes, block5);

            // singleColumn
            SimpleColumnTag _jspx_th_singleColumn_singleColumn7 = null;
            int _jspx_eval_singleColumn_singleColumn7 = 0;
            if (_jspx_th_singleColumn_singleColumn7 == null) {
              _jspx_th_singleColumn_singleColumn7 = new SimpleColumnTag();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_singleColumn_singleColumn7);
            }
            _jspx_th_singleColumn_singleColumn7.setPageContext(pageContext);
            _jspx_th_singleColumn_singleColumn7.setParent(_jspx_th_simpleTable_simpleTable4);
            // Shows each entry's lastSyncTime under the LAST_SYNCH header, sortable ascending.
            _jspx_th_singleColumn_singleColumn7.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("lastSyncTime", java.lang.String.class, "attribute"));
            _jspx_th_singleColumn_singleColumn7.setHeader(UDDIText.LAST_SYNCH);
            _jspx_th_singleColumn_singleColumn7.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("16%", java.lang.String.class, "width"));
            _jspx_th_singleColumn_singleColumn7.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
            activeTag = _jspx_th_singleColumn_singleColumn7;
            _jspx_eval_singleColumn_singleColumn7 = _jspx_th_singleColumn_singleColumn7.doStartTag();
            if (_jspx_th_singleColumn_singleColumn7.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, _jspx_th_singleColumn_singleColumn7);
              return;
            }
            activeTag = _jspx_th_singleColumn_singleColumn7.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_singleColumn_singleColumn7);
            _jspx_th_singleColumn_singleColumn7.release();
            byteWriter.write(block5Bytes, block5);

            // singleColumn
            SimpleColumnTag _jspx_th_singleColumn_singleColumn8 = null;
            int _jspx_eval_singleColumn_singleColumn8 = 0;
            if (_jspx_th_singleColumn_singleColumn8 == null) {
              _jspx_th_singleColumn_singleColumn8 = new SimpleColumnTag();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_singleColumn_singleColumn8);
            }
            _jspx_th_singleColumn_singleColumn8.setPageContext(pageContext);
            _jspx_th_singleColumn_singleColumn8.setParent(_jspx_th_simpleTable_simpleTable4);
            _jspx_th_singleColumn_singleColumn8.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
            // Status message column filled by the diagnostics-message delegate, null when the
            // collection was empty.
            _jspx_th_singleColumn_singleColumn8.setDelegate(delegatePublishStatusMessage);
            _jspx_th_singleColumn_singleColumn8.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("40%", java.lang.String.class, "width"));
            _jspx_th_singleColumn_singleColumn8.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
            activeTag = _jspx_th_singleColumn_singleColumn8;
            _jspx_eval_singleColumn_singleColumn8 = _jspx_th_singleColumn_singleColumn8.doStartTag();
            if (_jspx_th_singleColumn_singleColumn8.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, _jspx_th_singleColumn_singleColumn8);
              return;
            }
            activeTag = _jspx_th_singleColumn_singleColumn8.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_singleColumn_singleColumn8);
            _jspx_th_singleColumn_singleColumn8.release();
            byteWriter.write(block6Bytes, block6);
          } while (_jspx_th_simpleTable_simpleTable4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          } finally {
            // Runs even when the body throws, so each pushBody is matched by a popBody and
            // byteWriter again points at the enclosing writer.
            if (_jspx_eval_simpleTable_simpleTable4 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
            }
          }
        }
        // doEndTag runs after the body loop and after the buffer is popped; SKIP_PAGE here also
        // releases the table and every tag above it.
        if (_jspx_th_simpleTable_simpleTable4.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, _jspx_th_simpleTable_simpleTable4);
          return;
        }
        activeTag = _jspx_th_simpleTable_simpleTable4.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_simpleTable_simpleTable4);
        _jspx_th_simpleTable_simpleTable4.release();
        byteWriter.write(block7Bytes, block7);
        } while (_jspx_th_element_element3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        } finally {
          if (_jspx_eval_element_element3 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
          }
        }
      }
      if (_jspx_th_element_element3.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_element_element3);
        return;
      }
      activeTag = _jspx_th_element_element3.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_element3);
      _jspx_th_element_element3.release();
      // Written after the table cell closes and before the button row cell opens, still inside the
      // form body.
      byteWriter.write(block8Bytes, block8);

        // element
        Element _jspx_th_element_element4 = null;
        int _jspx_eval_element_element4 = 0;
        if (_jspx_th_element_element4 == null) {
          _jspx_th_element_element4 = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_element_element4);
        }
        _jspx_th_element_element4.setPageContext(pageContext);
        _jspx_th_element_element4.setParent(_jspx_th_form_form1);
        _jspx_th_element_element4.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
        // The button row cell gets a fixed height of 29 and a class with no top border.
        _jspx_th_element_element4.setHeight((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("29", java.lang.String.class, "height"));
        _jspx_th_element_element4.setClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("buttons_no_top_border", java.lang.String.class, "class"));
        activeTag = _jspx_th_element_element4;
        _jspx_eval_element_element4 = _jspx_th_element_element4.doStartTag();
        if (_jspx_eval_element_element4 != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_element_element4 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              byteWriter = (ByteWriter) out;
              _jspx_th_element_element4.setBodyContent((BodyContent) out);
              
              _jspx_th_element_element4.doInitBody();
            }
            do {
              byteWriter.write(block6Bytes, block6);

      // button
      Element _jspx_th_element_element5 = null;
      int _jspx_eval_element_element5 = 0;
      if (_jspx_th_element_element5 == null) {
        _jspx_th_element_element5 = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_element_element5);
      }
      _jspx_th_element_element5.setPageContext(pageContext);
      // The button's parent is the button-row cell, so its chain is button, cell, form.
      _jspx_th_element_element5.setParent(_jspx_th_element_element4);
      _jspx_th_element_element5.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("submitControlOnly", java.lang.String.class, "type"));
      // Submit button named "finish" labelled with the FINISH text; its onclick runs the script
      // string built above.
      _jspx_th_element_element5.setName("finish");
      _jspx_th_element_element5.setValue(UDDIText.FINISH);
      _jspx_th_element_element5.setOnClick(finishOnClick);
      activeTag = _jspx_th_element_element5;
      _jspx_eval_element_element5 = _jspx_th_element_element5.doStartTag();
      if (_jspx_th_element_element5.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_element_element5);
        return;
      }
      activeTag = _jspx_th_element_element5.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_element5);
      _jspx_th_element_element5.release();
              byteWriter.write(block3Bytes, block3);
            } while (_jspx_th_element_element4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          } finally {
            if (_jspx_eval_element_element4 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
            }
          }
        }
        if (_jspx_th_element_element4.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, _jspx_th_element_element4);
          return;
        }
        activeTag = _jspx_th_element_element4.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_element4);
        _jspx_th_element_element4.release();
              byteWriter.write(block0Bytes, block0);
            } while (_jspx_th_form_form1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          } finally {
            // Pops the form's buffer last, after every inner buffer has already been popped in
            // reverse order.
            if (_jspx_eval_form_form1 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
            }
          }
        }
        // Closing the form may still skip the page; in that case renderPageEnd is never reached.
        if (_jspx_th_form_form1.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, _jspx_th_form_form1);
          return;
        }
        activeTag = _jspx_th_form_form1.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_form1);
        _jspx_th_form_form1.release();
        byteWriter.write(block0Bytes, block0);

// end content

      
      if (!renderPageEnd(request, response, pageContext, activeTag, parent)) return;

    }
	    catch (Throwable exc)
	    {
	        // SkipPageException is swallowed silently; any other Throwable first unwinds writers
	        // and tags before going to the error page.
	        if (!(exc instanceof SkipPageException)) {
		    // Pops body writers until the writer saved before any tag ran is current again, so the
		    // error page does not write into a leftover buffer.
		    while(out != null) {
			if (out == __initialOut)
			    break;
			out = pageContext.popBody();
		    } 
		    // Releases from the innermost tag still open when the exception hit, up through its
		    // parents; null when no tag was open.
		    releaseTags(pageContext, activeTag);
		    // Forwards to the error page configured in getPageContext.
		    pageContext.handlePageException(exc);
		}
        }


  }
  /**
   * Writes the closing page tag. It returns true only when PageEnd's doEndTag yields SKIP_PAGE and
   * false otherwise; as the caller makes this its last step, both results end the request.
   */
  private boolean renderPageEnd(ServletRequest request, 
      ServletResponse response, PageContext pageContext,
      JspTag activeTag,
      JspTag parent)
    throws Throwable
  {
    // Fetched again from the page context, which after all the pops above is the top-level writer
    // again.
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
        // page end
        PageEnd _jspx_th_page_pageEnd0 = null;
        int _jspx_eval_page_pageEnd0 = 0;
        if (_jspx_th_page_pageEnd0 == null) {
          _jspx_th_page_pageEnd0 = new PageEnd();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_page_pageEnd0);
        }
        _jspx_th_page_pageEnd0.setPageContext(pageContext);
        _jspx_th_page_pageEnd0.setParent(null);
        // activeTag here is a local parameter copy, so the caller's variable is left as it was.
        activeTag = _jspx_th_page_pageEnd0;
        _jspx_eval_page_pageEnd0 = _jspx_th_page_pageEnd0.doStartTag();
        if (_jspx_th_page_pageEnd0.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, _jspx_th_page_pageEnd0);
          // The SKIP_PAGE branch releases only this tag, because its parent is null.
          return true;
        }
        activeTag = _jspx_th_page_pageEnd0.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_page_pageEnd0);
        _jspx_th_page_pageEnd0.release();
      return false;
  }

}
