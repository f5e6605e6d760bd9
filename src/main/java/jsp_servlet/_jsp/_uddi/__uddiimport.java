/*
 * Renders an HTML page where the user picks one UDDI registry and submits it to a business-service
 * search action. The "registries" request attribute is turned into a sorted list of (registry
 * name, referenced global name) pairs, and one command built from the page URL is shared by the
 * form and its submit button. Nested tag handlers then write the page in a fixed order: page
 * start, task layout, form, form table, a menu row, a button row, and page end. Two variables are
 * shared by every step. `_activeTag` tracks the innermost open handler so a failure can release it
 * and its ancestors, and `out`/`_bw` follow whatever body buffer is currently pushed.
 */
package jsp_servlet._jsp._uddi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.UIHelper;
import com.bea.alsb.console.uddi.forms.UDDIRegistryForm;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;

/**
 * Servlet for the registry-selection page; as a StaleIndicator it also lets the container ask
 * whether the page's source resource has changed.
 */
public final class __uddiimport extends weblogic.servlet.jsp.JspBase
  implements weblogic.servlet.jsp.StaleIndicator
{

  /**
   * Walks upward from `t` through its parents, calling preDestroy on each handler and release on
   * classic Tag handlers only, because SimpleTag has no release. A null `t` does nothing.
   * Exceptions from release are swallowed so one failing handler does not stop the rest of the
   * chain being released.
   */
  static private void _releaseTags( PageContext pageContext, JspTag t)
  {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag)t;
        // The parent is read before release so the walk does not rely on what the handler still
        // holds after release.
        t = ((Tag)t).getParent();
        try { tmp.release(); } catch (Exception e) {}
      }
      else {
        t = ((SimpleTag)t).getParent();
      }
    }
  }

  /**
   * Casts the servlet context to StaleChecker, so this works only when the container's context
   * implements that interface; otherwise it throws ClassCastException.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }
  /**
   * Returns true only when the checker reports the resource at this path as stale against the
   * recorded timestamp, version and time-zone arguments.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (
    checker.isResourceStale("/jsp/uddi/UDDIImport.jsp",1354205244000L,"10.3.6.0","PST8PDT")) return true;
    return false;
  }


  /**
   * Declared above every TEXT_BLOCK field on purpose: static initializers run in textual order. If
   * this came later, its `= true` would overwrite a false set by a failed getBytes call. The same
   * holds for ORIGINAL_ENCODING, which is not a compile-time constant because of intern();
   * declared later, it would still be null when getBytes runs.
   */
  private static boolean ENCODED_BYTES_OK = true;
  private static final String ORIGINAL_ENCODING = "UTF-8".intern();

  /**
   * Returns null and clears ENCODED_BYTES_OK when the JVM lacks UTF-8. The writer is told about
   * that flag in _jspService.
   */
  private static byte[] getBytes (String text)
  {
    try {
      return text.getBytes (ORIGINAL_ENCODING);
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      ENCODED_BYTES_OK = false;
      return null;
    }
  }

  /**
   * Each whitespace block is kept both as a String and as pre-encoded UTF-8 bytes, so the
   * ByteWriter can emit the bytes directly or fall back to the string.
   */
  private static final String     TEXT_BLOCK_0 = "\n\n";
  private static final byte[]     TEXT_BLOCK_0_BYTES = 
    getBytes(TEXT_BLOCK_0);

  private static final String     TEXT_BLOCK_1 = "\n";
  private static final byte[]     TEXT_BLOCK_1_BYTES = 
    getBytes(TEXT_BLOCK_1);

  private static final String     TEXT_BLOCK_2 = "\n    ";
  private static final byte[]     TEXT_BLOCK_2_BYTES = 
    getBytes(TEXT_BLOCK_2);

  private static final String     TEXT_BLOCK_3 = "\n        ";
  private static final byte[]     TEXT_BLOCK_3_BYTES = 
    getBytes(TEXT_BLOCK_3);

  private static final String     TEXT_BLOCK_4 = "\n            ";
  private static final byte[]     TEXT_BLOCK_4_BYTES = 
    getBytes(TEXT_BLOCK_4);

  private static final String     TEXT_BLOCK_5 = "\n                ";
  private static final byte[]     TEXT_BLOCK_5_BYTES = 
    getBytes(TEXT_BLOCK_5);

  private static final String     TEXT_BLOCK_6 = "\n                     ";
  private static final byte[]     TEXT_BLOCK_6_BYTES = 
    getBytes(TEXT_BLOCK_6);

  private static final String     TEXT_BLOCK_7 = " \n\n";
  private static final byte[]     TEXT_BLOCK_7_BYTES = 
    getBytes(TEXT_BLOCK_7);

  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = null;

  static {
    functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
    
  }

  /**
   * Handles one request by writing the whole page. It returns early, without writing the page end,
   * if any tag's doEndTag asks to skip the rest of the page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, java.io.IOException
  {
    ServletConfig config = getServletConfig();

    config.getServletContext();


    // This _activeTag indicates the last active HOT tag.
    JspTag         _activeTag  = null;
    Object         page        = this;

    // The arguments are the error page used by handlePageException, a session requirement, an
    // 8192-byte buffer and autoflush.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    response.setHeader( "Content-Type", "text/html; charset=" + "UTF-8");
    JspWriter out = pageContext.getOut();
    // The cast assumes the container's JspWriter is a ByteWriter, because every static block below
    // is written through `_bw`.
    ByteWriter _bw = (ByteWriter) out;
    _bw.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);
    // Kept so the catch block can pop any still-pushed body buffers back to the writer the
    // response started with.
    JspWriter _originalOut = out;

    // Creates a session if none exists; the page context was also requested with a session.
    request.getSession(true);

    try {

      _bw.write(TEXT_BLOCK_0_BYTES, TEXT_BLOCK_0);
      _bw.write(TEXT_BLOCK_0_BYTES, TEXT_BLOCK_0);
      _bw.write(TEXT_BLOCK_1_BYTES, TEXT_BLOCK_1);
      _bw.write(TEXT_BLOCK_1_BYTES, TEXT_BLOCK_1);
      _bw.write(TEXT_BLOCK_1_BYTES, TEXT_BLOCK_1);
      _bw.write(TEXT_BLOCK_0_BYTES, TEXT_BLOCK_0);

    // The request's preferred locale; below it is used only to localize the submit button's label.
    final Locale locale = request.getLocale();
    // May be null or empty. In that case regNameColl stays empty and the menu is rendered with no
    // options.
    Collection registries =
      (Collection)request.getAttribute(
        "registries");

    // Create the url that goes to the search business services page
    PortletPresentationContext ppc =
             PortletPresentationContext.getPortletPresentationContext(request);

    // The instance label is appended straight after "&", and the override parameter is then glued
    // onto it. For example, with label "p1" the result is "...&p1_actionOverride=/com/...", so the
    // parameter name is the label followed by "_actionOverride".
    String actionURL = ActionUrl.createPageURL(request, response) +
      "&" +
      ppc.getInstanceLabel();  //get unique prefix for the portlet
    String searchBusinessServicesURL = actionURL +
      "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/searchBusinessServices";
    // One command object serves both as the form action and as the submit button's command. It
    // carries the UDDI_IMPORT authorization constant alongside the URL.
    final CommandId searchBusinessServicesCommand =
      new CommandId(searchBusinessServicesURL, null,
        AuthorizationConstants.UDDI_IMPORT);

    List regNameColl = new ArrayList();
    if (registries != null && registries.size() != 0) {
      for (Iterator iterator = registries.iterator(); iterator.hasNext();) {
        // Each element must be a UDDIRegistryForm. Anything else throws ClassCastException, which
        // reaches the catch block and goes to the error page.
        UDDIRegistryForm uddiRegistryForm = (UDDIRegistryForm) iterator.next();
        // The display name goes first in the pair and the referenced global name second; the menu
        // below is named registryRefGlobalName.
        ObjectPair pair = new ObjectPair(uddiRegistryForm.getRegistryName(),
                uddiRegistryForm.getRefGlobalName());
        regNameColl.add(pair);
      }
    }
    // Sorting happens outside the null check, which is fine because an empty list sorts as a
    // no-op.
    Collections.sort(regNameColl, new UIHelper.ObjectPairComparator());

    // May be null when no validation has run; it is handed to the form table as-is.
    final ValidationResult result = (ValidationResult)
        request.getAttribute("vrslt");

    _bw.write(TEXT_BLOCK_0_BYTES, TEXT_BLOCK_0);

      // Every tag follows this sequence: create the handler and inject it, set the page context
      // and parent, call doStartTag, then doEndTag. SKIP_PAGE releases the chain and returns.
      // Otherwise `_activeTag` moves back to the parent, and the handler is pre-destroyed and
      // released.
      com.bea.alsb.console.common.taglibs.core.PageStart _jspx_th_uddi_0 = null;
      int _jspx_eval_uddi_0 = 0;
      if (_jspx_th_uddi_0 == null){
        _jspx_th_uddi_0 = new com.bea.alsb.console.common.taglibs.core.PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_uddi_0);
      }
      _jspx_th_uddi_0.setPageContext(pageContext);
      _jspx_th_uddi_0.setParent(null);
      _jspx_th_uddi_0.setBrowserTitle(UDDIText.UDDI_IMPORT_SELECT_RIGISTERY_TITLE);
      _jspx_th_uddi_0.setJspId("UDDIImport_SelectRegistryPage");
      _activeTag = _jspx_th_uddi_0;
      _jspx_eval_uddi_0 = _jspx_th_uddi_0.doStartTag();
      // PageStart's body is never evaluated here; only the doEndTag result decides whether the
      // page continues.
      if (_jspx_th_uddi_0.doEndTag() == Tag.SKIP_PAGE)
      {
        _activeTag = null;
        _releaseTags(pageContext, _jspx_th_uddi_0);
        return;
      } else {
        // The parent is null for this top-level tag, so a later failure outside any open tag
        // releases nothing.
        _activeTag = _jspx_th_uddi_0.getParent();
      }
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_uddi_0);
      _jspx_th_uddi_0.release();
      _bw.write(TEXT_BLOCK_0_BYTES, TEXT_BLOCK_0);

    com.bea.alsb.console.common.taglibs.core.TaskLayout _jspx_th_uddi_1 =  null;
    int _jspx_eval_uddi_1 = 0;
    if (_jspx_th_uddi_1 == null){
      _jspx_th_uddi_1 = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_uddi_1);
    }
    _jspx_th_uddi_1.setPageContext(pageContext);
    _jspx_th_uddi_1.setParent(null);
    _jspx_th_uddi_1.setIcon(Icon.ICON_UDDI_16);
    _jspx_th_uddi_1.setTitle(UDDIText.UDDI_IMPORT_SELECT_RIGISTERY_TITLE);
    _jspx_th_uddi_1.setDescription(UDDIText.UDDI_IMPORT_TITLE_HELP);
    _activeTag = _jspx_th_uddi_1;
    _jspx_eval_uddi_1 = _jspx_th_uddi_1.doStartTag();
    // The body runs unless the tag returns SKIP_BODY. On EVAL_BODY_BUFFERED, pushBody redirects
    // output into a BodyContent, and `_bw` must be reassigned as well because all static text is
    // written through it.
    if (_jspx_eval_uddi_1 != Tag.SKIP_BODY) {
      try {
        if (_jspx_eval_uddi_1 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          _jspx_th_uddi_1.setBodyContent((BodyContent)out);
          _jspx_th_uddi_1.doInitBody();
        }
        // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN, so the nested form
        // is written once per iteration.
        do {
          _bw.write(TEXT_BLOCK_2_BYTES, TEXT_BLOCK_2);

    com.bea.alsb.console.common.taglibs.form.SimpleFormTag _jspx_th_uddi_2 = null;
    int _jspx_eval_uddi_2 = 0;
    if (_jspx_th_uddi_2 == null){
      _jspx_th_uddi_2 = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_uddi_2);
    }
    _jspx_th_uddi_2.setPageContext(pageContext);
    // The parent links set here form the chain that _releaseTags follows: form, then task layout,
    // then null.
    _jspx_th_uddi_2.setParent(_jspx_th_uddi_1);
    _jspx_th_uddi_2.setAction(searchBusinessServicesCommand);
    // The literal is passed through a type conversion keyed by attribute name; for a String target
    // the value is "selectRegistryForm".
    _jspx_th_uddi_2.setName((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("selectRegistryForm" ,java.lang.String.class, "name"));
    _jspx_th_uddi_2.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%" ,java.lang.String.class, "width"));
    _activeTag = _jspx_th_uddi_2;
    _jspx_eval_uddi_2 = _jspx_th_uddi_2.doStartTag();
    if (_jspx_eval_uddi_2 != Tag.SKIP_BODY) {
      try {
        if (_jspx_eval_uddi_2 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          _jspx_th_uddi_2.setBodyContent((BodyContent)out);
          _jspx_th_uddi_2.doInitBody();
        }
        do {
          _bw.write(TEXT_BLOCK_3_BYTES, TEXT_BLOCK_3);

    com.bea.alsb.console.common.taglibs.form.FormTable _jspx_th_uddi_3 = null;
    int _jspx_eval_uddi_3 = 0;
    if (_jspx_th_uddi_3 == null){
      _jspx_th_uddi_3 = new com.bea.alsb.console.common.taglibs.form.FormTable();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_uddi_3);
    }
    _jspx_th_uddi_3.setPageContext(pageContext);
    _jspx_th_uddi_3.setParent(_jspx_th_uddi_2);
    // The form table receives the validation result, which may be null.
    _jspx_th_uddi_3.setValidator(result);
    _activeTag = _jspx_th_uddi_3;
    _jspx_eval_uddi_3 = _jspx_th_uddi_3.doStartTag();
    if (_jspx_eval_uddi_3 != Tag.SKIP_BODY) {
      try {
        if (_jspx_eval_uddi_3 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          _jspx_th_uddi_3.setBodyContent((BodyContent)out);
          _jspx_th_uddi_3.doInitBody();
        }
        do {
          _bw.write(TEXT_BLOCK_4_BYTES, TEXT_BLOCK_4);

    com.bea.alsb.console.common.taglibs.form.SimpleFormRow _jspx_th_uddi_4 = null;
    int _jspx_eval_uddi_4 = 0;
    if (_jspx_th_uddi_4 == null){
      _jspx_th_uddi_4 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_uddi_4);
    }
    _jspx_th_uddi_4.setPageContext(pageContext);
    // This menu row is the first child of the form table.
    _jspx_th_uddi_4.setParent(_jspx_th_uddi_3);
    _jspx_th_uddi_4.setLabel(UDDIText.REGISTRY_NAME);
    _activeTag = _jspx_th_uddi_4;
    _jspx_eval_uddi_4 = _jspx_th_uddi_4.doStartTag();
    if (_jspx_eval_uddi_4 != Tag.SKIP_BODY) {
      try {
        if (_jspx_eval_uddi_4 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          _jspx_th_uddi_4.setBodyContent((BodyContent)out);
          _jspx_th_uddi_4.doInitBody();
        }
        do {
          _bw.write(TEXT_BLOCK_5_BYTES, TEXT_BLOCK_5);

    com.bea.alsb.console.common.taglibs.form.Element _jspx_th_uddi_5 = null;
    int _jspx_eval_uddi_5 = 0;
    if (_jspx_th_uddi_5 == null){
      _jspx_th_uddi_5 = new com.bea.alsb.console.common.taglibs.form.Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_uddi_5);
    }
    _jspx_th_uddi_5.setPageContext(pageContext);
    _jspx_th_uddi_5.setParent(_jspx_th_uddi_4);
    // The element is a menu named registryRefGlobalName whose options come from the sorted pair
    // list.
    _jspx_th_uddi_5.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("menu" ,java.lang.String.class, "type"));
    _jspx_th_uddi_5.setName("registryRefGlobalName");
    _jspx_th_uddi_5.setList(regNameColl);
    // Parses the literal "1" into Integer 1 for the element's size.
    _jspx_th_uddi_5.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("1")));
    _activeTag = _jspx_th_uddi_5;
    _jspx_eval_uddi_5 = _jspx_th_uddi_5.doStartTag();
    if (_jspx_th_uddi_5.doEndTag() == Tag.SKIP_PAGE)
    {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_uddi_5);
      return;
    } else {
      _activeTag = _jspx_th_uddi_5.getParent();
    }
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_uddi_5);
    _jspx_th_uddi_5.release();
    // Trailing whitespace written inside the row's body, after the menu element.
    _bw.write(TEXT_BLOCK_4_BYTES, TEXT_BLOCK_4);
        } while (_jspx_th_uddi_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
        // This runs in finally so the body is popped even when the body throws. Without it, later
        // writes would land in this tag's buffer instead of the enclosing writer.
        if (_jspx_eval_uddi_4 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          _bw = (ByteWriter)out;
        }
      }
    }
    // doEndTag runs after the body loop and the pop, so the row sees its complete body content.
    if (_jspx_th_uddi_4.doEndTag() == Tag.SKIP_PAGE)
    {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_uddi_4);
      return;
    } else {
      _activeTag = _jspx_th_uddi_4.getParent();
    }
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_uddi_4);
    _jspx_th_uddi_4.release();
    _bw.write(TEXT_BLOCK_4_BYTES, TEXT_BLOCK_4);

    com.bea.alsb.console.common.taglibs.form.DefaultFormRow _jspx_th_uddi_6 = null;
    int _jspx_eval_uddi_6 = 0;
    if (_jspx_th_uddi_6 == null){
      _jspx_th_uddi_6 = new com.bea.alsb.console.common.taglibs.form.DefaultFormRow();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_uddi_6);
    }
    _jspx_th_uddi_6.setPageContext(pageContext);
    // The button row's parent is the form table, not the menu row, so the two rows are siblings.
    _jspx_th_uddi_6.setParent(_jspx_th_uddi_3);
    // Both the row and its cell span 3 columns, parsed from the literal "3".
    _jspx_th_uddi_6.setColspan(Integer.valueOf(weblogic.utils.StringUtils.valueOf("3")));
    _activeTag = _jspx_th_uddi_6;
    _jspx_eval_uddi_6 = _jspx_th_uddi_6.doStartTag();
    if (_jspx_eval_uddi_6 != Tag.SKIP_BODY) {
      try {
        if (_jspx_eval_uddi_6 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          _jspx_th_uddi_6.setBodyContent((BodyContent)out);
          _jspx_th_uddi_6.doInitBody();
        }
        do {
          _bw.write(TEXT_BLOCK_5_BYTES, TEXT_BLOCK_5);

    com.bea.alsb.console.common.taglibs.form.DefaultFormCell _jspx_th_uddi_7 = null;
    int _jspx_eval_uddi_7 = 0;
    if (_jspx_th_uddi_7 == null){
      _jspx_th_uddi_7 = new com.bea.alsb.console.common.taglibs.form.DefaultFormCell();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_uddi_7);
    }
    _jspx_th_uddi_7.setPageContext(pageContext);
    _jspx_th_uddi_7.setParent(_jspx_th_uddi_6);
    _jspx_th_uddi_7.setColspan(Integer.valueOf(weblogic.utils.StringUtils.valueOf("3")));
    _activeTag = _jspx_th_uddi_7;
    _jspx_eval_uddi_7 = _jspx_th_uddi_7.doStartTag();
    if (_jspx_eval_uddi_7 != Tag.SKIP_BODY) {
      try {
        if (_jspx_eval_uddi_7 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          _jspx_th_uddi_7.setBodyContent((BodyContent)out);
          _jspx_th_uddi_7.doInitBody();
        }
        do {
          _bw.write(TEXT_BLOCK_6_BYTES, TEXT_BLOCK_6);

    com.bea.alsb.console.common.taglibs.form.Element _jspx_th_uddi_8 = null;
    int _jspx_eval_uddi_8 = 0;
    if (_jspx_th_uddi_8 == null){
      _jspx_th_uddi_8 = new com.bea.alsb.console.common.taglibs.form.Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_uddi_8);
    }
    _jspx_th_uddi_8.setPageContext(pageContext);
    _jspx_th_uddi_8.setParent(_jspx_th_uddi_7);
    _jspx_th_uddi_8.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("submit" ,java.lang.String.class, "type"));
    _jspx_th_uddi_8.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("8%" ,java.lang.String.class, "width"));
    _jspx_th_uddi_8.setName("next");
    // The label joins two localized strings, for example NEXT followed by its suffix, both
    // resolved for the request locale.
    _jspx_th_uddi_8.setValue(Text.NEXT.get(locale) +
      Text.NEXT_SUFFIX.get(locale));
    _jspx_th_uddi_8.setAlign((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("left" ,java.lang.String.class, "align"));
    // It uses the same command as the form's action, so pressing the button targets the
    // searchBusinessServices override.
    _jspx_th_uddi_8.setCommandId(searchBusinessServicesCommand);
    _activeTag = _jspx_th_uddi_8;
    _jspx_eval_uddi_8 = _jspx_th_uddi_8.doStartTag();
    if (_jspx_th_uddi_8.doEndTag() == Tag.SKIP_PAGE)
    {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_uddi_8);
      return;
    } else {
      _activeTag = _jspx_th_uddi_8.getParent();
    }
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_uddi_8);
    _jspx_th_uddi_8.release();
    _bw.write(TEXT_BLOCK_5_BYTES, TEXT_BLOCK_5);
        } while (_jspx_th_uddi_7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
        if (_jspx_eval_uddi_7 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          _bw = (ByteWriter)out;
        }
      }
    }
    if (_jspx_th_uddi_7.doEndTag() == Tag.SKIP_PAGE)
    {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_uddi_7);
      return;
    } else {
      _activeTag = _jspx_th_uddi_7.getParent();
    }
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_uddi_7);
    _jspx_th_uddi_7.release();
    _bw.write(TEXT_BLOCK_4_BYTES, TEXT_BLOCK_4);
        } while (_jspx_th_uddi_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
        if (_jspx_eval_uddi_6 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          _bw = (ByteWriter)out;
        }
      }
    }
    if (_jspx_th_uddi_6.doEndTag() == Tag.SKIP_PAGE)
    {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_uddi_6);
      return;
    } else {
      _activeTag = _jspx_th_uddi_6.getParent();
    }
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_uddi_6);
    _jspx_th_uddi_6.release();
    // Whitespace written inside the form table's body after both rows have closed.
    _bw.write(TEXT_BLOCK_3_BYTES, TEXT_BLOCK_3);
        } while (_jspx_th_uddi_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
        if (_jspx_eval_uddi_3 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          _bw = (ByteWriter)out;
        }
      }
    }
    if (_jspx_th_uddi_3.doEndTag() == Tag.SKIP_PAGE)
    {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_uddi_3);
      return;
    } else {
      _activeTag = _jspx_th_uddi_3.getParent();
    }
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_uddi_3);
    _jspx_th_uddi_3.release();
    _bw.write(TEXT_BLOCK_2_BYTES, TEXT_BLOCK_2);
        } while (_jspx_th_uddi_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
        if (_jspx_eval_uddi_2 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          _bw = (ByteWriter)out;
        }
      }
    }
    if (_jspx_th_uddi_2.doEndTag() == Tag.SKIP_PAGE)
    {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_uddi_2);
      return;
    } else {
      _activeTag = _jspx_th_uddi_2.getParent();
    }
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_uddi_2);
    _jspx_th_uddi_2.release();
          // The last static text written inside the task layout's body, after the form closes.
          _bw.write(TEXT_BLOCK_0_BYTES, TEXT_BLOCK_0);
        } while (_jspx_th_uddi_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
        if (_jspx_eval_uddi_1 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          _bw = (ByteWriter)out;
        }
      }
    }
    if (_jspx_th_uddi_1.doEndTag() == Tag.SKIP_PAGE)
    {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_uddi_1);
      return;
    } else {
      _activeTag = _jspx_th_uddi_1.getParent();
    }
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_uddi_1);
    _jspx_th_uddi_1.release();
    // The final whitespace goes to the top-level writer, because every pushed body has been popped
    // by this point.
    _bw.write(TEXT_BLOCK_7_BYTES, TEXT_BLOCK_7);

      // The boolean result is not checked because page end is the last step anyway. `_activeTag`
      // is passed by value, so any change renderPageEnd makes to it does not reach this method.
      renderPageEnd(request, response, pageContext, _activeTag, null);

    } catch (Throwable t) {
      // A SkipPageException is dropped silently, with no error page. Any other Throwable pops
      // buffers until `out` is the original writer, releases tags from the innermost open one
      // upward, and then hands the error to the page context for the error page.
      if (!(t instanceof SkipPageException)){
        // unwind any body content still pushed back to the original writer
        while (out != null && out != _originalOut)
          out = pageContext.popBody();
        _releaseTags( pageContext, _activeTag);
        pageContext.handlePageException(t);
      }
    }
  }

  /**
   * Writes the PageEnd tag with a null parent and returns true only if its doEndTag returned
   * SKIP_PAGE. The writer is taken from the page context because the caller's `out` is a local
   * variable.
   */
  private boolean renderPageEnd(final ServletRequest request, final ServletResponse response,
      final PageContext pageContext, JspTag _activeTag, JspTag parent)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

    com.bea.alsb.console.common.taglibs.core.PageEnd _jspx_th_uddi_9 = null;
    int _jspx_eval_uddi_9 = 0;
    if (_jspx_th_uddi_9 == null){
      _jspx_th_uddi_9 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_uddi_9);
    }
    _jspx_th_uddi_9.setPageContext(pageContext);
    _jspx_th_uddi_9.setParent(null);
    _activeTag = _jspx_th_uddi_9;
    _jspx_eval_uddi_9 = _jspx_th_uddi_9.doStartTag();
    // On SKIP_PAGE the handler is released through _releaseTags instead of the preDestroy and
    // release calls below, so each path releases it once.
    if (_jspx_th_uddi_9.doEndTag() == Tag.SKIP_PAGE)
    {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_uddi_9);
      return true;
    } else {
      _activeTag = _jspx_th_uddi_9.getParent();
    }
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_uddi_9);
    _jspx_th_uddi_9.release();
    return false;
  }

}
