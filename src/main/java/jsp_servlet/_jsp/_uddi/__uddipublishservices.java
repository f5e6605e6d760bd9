/*
 * Renders the UDDI publish step of the console, where the user picks a business entity and
 * publishes the proxy services held in the session. `_jspService` reads the entity list and
 * services from the session, builds three action URLs (update, publish, back to registries), then
 * writes static HTML blocks between a fixed nest of custom tags: page start, task layout, a form
 * holding a services table, a required entity menu, Back and Publish buttons and hidden fields,
 * and finally page end via `renderPageEnd`. Static HTML is kept as paired String/UTF-8 byte
 * constants and written through a `ByteWriter`. `out`, `byteWriter` and `_activeTag` are shared
 * through the whole render: they are swapped on body push/pop and used to unwind tags if a
 * `Throwable` escapes. `_isStale` lets the container ask whether the source page has changed.
 */
package jsp_servlet._jsp._uddi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;

/**
 * Servlet for the publish-services page; implementing `StaleIndicator` lets the container call
 * `_isStale` to decide whether this class must be replaced because its source page changed.
 */
public final class __uddipublishservices extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {





  /**
   * Walks from `t` up through every ancestor via `getParent()`, calling `preDestroy` on each tag;
   * only classic `Tag` instances also get `release()`, while a `SimpleTag` is just passed over to
   * its parent. Used on early exit (`SKIP_PAGE`) and from the catch block so that no open tag is
   * left unreleased.
   */
  private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {

    while (t != null) {
      // Check for a preDestroy() method and call it.

      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
        // The parent is read before `release()` so the walk still has its next link even if
        // `release()` resets the tag's fields.
        t = ((javax.servlet.jsp.tagext.Tag)t).getParent();

        // Exceptions from `release()` are swallowed so one failing tag cannot stop the remaining
        // ancestors from being released.
        try { tmp.release(); } catch (java.lang.Exception _ee) { }
      } else {
        t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
      }
    }
  }

  /**
   * Casts the servlet context to `StaleChecker`; the cast assumes the container's context
   * implements that interface, otherwise a `ClassCastException` is thrown here.
   */
  public boolean _isStale() {    
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());      

    return stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    // Returns true only when the checker reports the resource at this path as different from the
    // recorded stamp, version and zone passed alongside it; every other answer yields false.
    if (checker.isResourceStale("/jsp/uddi/UDDIPublishServices.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }

  /**
   * Declared before the byte-array constants on purpose: static fields initialise in textual
   * order, so this default of true is set before any `getBytes` call can flip it to false;
   * declared later, its initialiser would overwrite a failure flag back to true.
   */
  private static boolean encodedBytesOk = true;

  /**
   * Must also be initialised before the first `getBytes` call, because `.intern()` makes it a
   * runtime value rather than a compile-time constant.
   */
  private static final java.lang.String originalEncoding = "UTF-8".intern();
  private static final java.lang.String block0 = "\n\n";
  private static byte[] getBytes(String text) {
    byte[] bytes = null;
    try { bytes = text.getBytes(originalEncoding); } 
    catch (java.io.UnsupportedEncodingException uee) { encodedBytesOk = false; }
    return bytes;
  }

  /**
   * Each static HTML fragment is held twice, as a String and as its UTF-8 bytes, and every `write`
   * call passes both members of a pair.
   */
  private static final byte[] block0Bytes = getBytes("\n\n");
  private static final java.lang.String block1 = "\n";
  private static final byte[] block1Bytes = getBytes("\n");
  private static final java.lang.String block2 = "\n\n\n";
  private static final byte[] block2Bytes = getBytes("\n\n\n");
  /**
   * `block3` opens a table cell for the services table; `block4` closes that cell and opens the
   * row that holds the entity-menu form table.
   */
  private static final java.lang.String block3 = "\n    <td>\n        ";
  private static final byte[] block3Bytes = getBytes("\n    <td>\n        ");
  private static final java.lang.String block4 = "\n    </td>\n    <tr>\n    ";
  private static final byte[] block4Bytes = getBytes("\n    </td>\n    <tr>\n    ");
  private static final java.lang.String block5 = "\n        ";
  private static final byte[] block5Bytes = getBytes("\n        ");
  private static final java.lang.String block6 = "\n            ";
  private static final byte[] block6Bytes = getBytes("\n            ");
  private static final java.lang.String block7 = "\n    ";
  private static final byte[] block7Bytes = getBytes("\n    ");
  private static final java.lang.String block8 = "\n    </tr>\n    ";
  private static final byte[] block8Bytes = getBytes("\n    </tr>\n    ");
  private static final java.lang.String block9 = "\n    <input type=\"hidden\" name=\"";
  private static final byte[] block9Bytes = getBytes("\n    <input type=\"hidden\" name=\"");
  private static final java.lang.String block10 = "\" id=\"";
  private static final byte[] block10Bytes = getBytes("\" id=\"");
  private static final java.lang.String block11 = "\" />\n";
  private static final byte[] block11Bytes = getBytes("\" />\n");
  private static final java.lang.String block12 = " \n\n";
  private static final byte[] block12Bytes = getBytes(" \n\n");



  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException
  {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();

    javax.servlet.jsp.tagext.JspTag _activeTag = null;
    


    java.lang.Object page = this;
    javax.servlet.jsp.JspWriter out = null;
    java.lang.Object o = null;
    // Page context with `/jsp/main/ErrorPage.jsp` as the error page, a session, an 8192-byte
    // buffer and autoflush on; `handlePageException` in the catch block routes failures to that
    // error page.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response,"/jsp/main/ErrorPage.jsp", true, 8192, true);
    // Writer used to write chunks
    weblogic.servlet.jsp.ByteWriter byteWriter = null;
    // The content type and UTF-8 charset are set before any output so they match the UTF-8 bytes
    // the blocks were encoded with.
    response.setHeader("Content-Type", "text/html; charset=UTF-8"); 



    out = pageContext.getOut();
    // The writer from the page context must be a `ByteWriter`; every static block below goes
    // through this typed reference rather than `out`.
    byteWriter = (weblogic.servlet.jsp.ByteWriter) out;

    byteWriter.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
    // `o` keeps the original, unpushed writer; the catch block pops body writers until `out`
    // equals `o` again.
    o = out;

    // `getSession(true)` creates a session when none exists, since the page both reads
    // (`busEntities`, `publishServices`) and writes (`custom_wait_message`) session attributes.
    javax.servlet.http.HttpSession session = request.getSession(true);

    try {
      
      byteWriter.write(block0Bytes, block0); 
      
      byteWriter.write(block1Bytes, block1); 
      
      byteWriter.write(block0Bytes, block0); 
      
      byteWriter.write(block1Bytes, block1); 
      
      byteWriter.write(block1Bytes, block1); 
      
      byteWriter.write(block1Bytes, block1); 
      
      byteWriter.write(block1Bytes, block1); 
      
      byteWriter.write(block0Bytes, block0); 

    java.util.Locale locale;
    java.util.Collection<com.bea.alsb.console.uddi.forms.UDDIImportForm> busEntities;
    java.util.Collection<com.bea.alsb.console.uddi.forms.UDDIBusinessService> busServices;
    com.bea.netuix.servlets.controls.portlet.PortletPresentationContext ppc;      
    java.lang.String urlPrefix;
    java.lang.String publishServicesURL;
    com.bea.alsb.console.common.support.CommandId publishServicesCommand;
    java.lang.String onPublishClick;
    java.lang.String getRegistriesURL;
    com.bea.alsb.console.common.support.CommandId getRegistriesCommand;
    java.lang.String onPrevClick;
    java.lang.String updateBusinessServicesURL;
    com.bea.alsb.console.common.support.CommandId updateBusinessServicesCommand;
    java.util.Collection entityNames;
    java.util.List selectedValue;
    com.bea.alsb.console.common.support.ValidationResult result;        
    java.lang.String inquiryURL;
    java.lang.String publishGlobalName;

    locale = request.getLocale();
    // Unchecked casts of session attributes; either may be null when an earlier step has not
    // stored it, and both null cases are handled further down (empty menu, null table items).
    busEntities = (java.util.Collection<com.bea.alsb.console.uddi.forms.UDDIImportForm>)session.getAttribute("busEntities");
    busServices = (java.util.Collection<com.bea.alsb.console.uddi.forms.UDDIBusinessService>)session.getAttribute("publishServices");
    ppc = com.bea.netuix.servlets.controls.portlet.PortletPresentationContext.getPortletPresentationContext(request);
    // The instance label is joined straight onto the page URL and each action URL appends
    // `_actionOverride=...` with no separator. For example, page URL `P?a=1` and label `L` give
    // prefix `P?a=1&L`, and the publish URL becomes
    // `P?a=1&L_actionOverride=/com/.../publishServices`.
    urlPrefix = ActionUrl.createPageURL(request, response) + "&" + ppc.getInstanceLabel();
    

    publishServicesURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/publish/publishServices";     
    // Each `CommandId` pairs a target URL with the `UDDI_PUBLISH` authorization constant, and it
    // is handed to the button that triggers that URL.
    publishServicesCommand = new CommandId(publishServicesURL,
       null, 
       AuthorizationConstants.UDDI_PUBLISH);
    // Publish handler script: it calls `openPopup('true')`, then submits `publishServicesForm` to
    // the publish action instead of the form's own action.
    onPublishClick ="JavaScript:openPopup('true');" +
       "setActionAndSubmitForm('publishServicesForm','" + publishServicesURL + "');";

    // The Back URL adds a parameter named by `rewriteName(pageContext, "cancelClicked")` with
    // value `true`, so the registries action receives the cancel flag under the page's rewritten
    // parameter name.
    getRegistriesURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/publish/getRegistries_publish&" +
		       com.bea.alsb.console.common.support.Utils.rewriteName(pageContext,"cancelClicked") + "=" + "true";
    
    getRegistriesCommand = new CommandId(getRegistriesURL,
      null,
      AuthorizationConstants.UDDI_PUBLISH);
    // Back submits the same form but to the registries action, so any fields on this page travel
    // with it.
    onPrevClick = "JavaScript:setActionAndSubmitForm('publishServicesForm','" + getRegistriesURL + "')";
        

    updateBusinessServicesURL = urlPrefix +
	    "_actionOverride=/com/bea/alsb/console/uddi/pageflow/publish/updateServices";

    updateBusinessServicesCommand = new CommandId(updateBusinessServicesURL,
       null,
       AuthorizationConstants.UDDI_PUBLISH);
		            
    
    entityNames = new java.util.ArrayList();

    // Holds at most one value, the `entityKey` from the request, so when the page is shown again
    // the menu re-selects the entity the user chose; with no parameter the list stays empty and
    // nothing is pre-selected.
    selectedValue = new java.util.ArrayList(1);
    if (request.getParameter("entityKey") != null ) 
     selectedValue.add(request.getParameter("entityKey"));


    // Converts each `UDDIImportForm` into an `ObjectPair(name, key)` for the menu. When the
    // session has no `busEntities` or the collection is empty, `entityNames` stays empty and the
    // menu has no options.
    if ( (busEntities != null) && (busEntities.size() != 0)) {
      java.util.Iterator iterator = busEntities.iterator();
      while (iterator.hasNext()) {
         com.bea.alsb.console.uddi.forms.UDDIImportForm uddiImportForm = (com.bea.alsb.console.uddi.forms.UDDIImportForm)iterator.next();       
	 com.bea.alsb.console.common.support.ObjectPair obj = new com.bea.alsb.console.common.support.ObjectPair(uddiImportForm.getName(),uddiImportForm.getKey());
         entityNames.add(obj);       	 
      }
    } 
    
    result = (com.bea.alsb.console.common.support.ValidationResult) request.getAttribute("vrslt"); 
    inquiryURL = (String)request.getAttribute("inquiryURL");
    // The request attribute wins; the parameter is read only when the attribute is null or empty.
    // For example, attribute `""` and parameter `u` give `u`. Both absent gives null.
    if (inquiryURL == null || inquiryURL.length() == 0) {      
      inquiryURL = request.getParameter("inquiryURL");
    }

    publishGlobalName = (String)request.getAttribute("publishRefGlobalName");
    // Same attribute-then-parameter fallback as `inquiryURL`, for the global name echoed back in a
    // hidden field.
    if (publishGlobalName == null || publishGlobalName.length() == 0) {      
      publishGlobalName = request.getParameter("publishRefGlobalName");
    }
    
    // Stores the localized publish wait message in the session before the page renders, so it is
    // already there when the Publish click opens its popup.
    session.setAttribute("custom_wait_message", com.bea.alsb.console.uddi.UDDIText.WAIT_MESSAGE_PUBLISH.get(request));

      
      byteWriter.write(block2Bytes, block2); 

    // start tag
    com.bea.alsb.console.common.taglibs.core.PageStart ___page_tag = null;
    int ___page_tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

    if (___page_tag == null) {
       ___page_tag = new com.bea.alsb.console.common.taglibs.core.PageStart();
      // Check for a @Resource annotation or the current injector to see
      // if custom tag instance requires any Injection
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___page_tag);

    }

    ___page_tag.setPageContext(pageContext);
    ___page_tag.setParent(null);

    
    ___page_tag.setBrowserTitle(com.bea.alsb.console.uddi.UDDIText.UDDI_PUBLISH_SELECT_PROXY_SVC_TITLE);
    
    ___page_tag.setJspId("UDDIPublish_PublishServices");

    _activeTag = ___page_tag;

    // `PageStart` has no body here, so the `doStartTag` result is ignored and only `doEndTag`
    // matters; `SKIP_PAGE` releases the tag and returns without rendering anything else, including
    // `PageEnd`.
    ___page_tagResult = ___page_tag.doStartTag();

    if (___page_tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, ___page_tag);
      return;
    }
    // After a tag finishes, `_activeTag` steps back to its parent, so the catch block always
    // releases only tags that are still open; for this top-level tag the parent is null.
    _activeTag = ___page_tag.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___page_tag);
    ___page_tag.release();


    
    byteWriter.write(block0Bytes, block0); 

    // start tag
    com.bea.alsb.console.common.taglibs.core.TaskLayout ___task_tag = null;
    int ___task_tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

    if (___task_tag == null) {
       ___task_tag = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
      // Check for a @Resource annotation or the current injector to see
      // if custom tag instance requires any Injection
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___task_tag);

    }

    ___task_tag.setPageContext(pageContext);
    ___task_tag.setParent(null);

    
    ___task_tag.setIcon(com.bea.alsb.console.common.support.Icon.ICON_UDDI_16);
    
    ___task_tag.setTitle(com.bea.alsb.console.uddi.UDDIText.UDDI_PUBLISH_SELECT_PROXY_SVC_TITLE);
    
    ___task_tag.setDescription(com.bea.alsb.console.uddi.UDDIText.UDDI_PUBLISH_TITLE_HELP);

    _activeTag = ___task_tag;

    ___task_tagResult = ___task_tag.doStartTag();
    // Standard body protocol: any result other than `SKIP_BODY` runs the body. For
    // `EVAL_BODY_BUFFERED`, `pushBody` swaps both `out` and `byteWriter` to a `BodyContent`, so
    // body output is captured by the tag. The do/while repeats the body while `doAfterBody`
    // returns `EVAL_BODY_AGAIN`.
    if (___task_tagResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    	try {
        	if (___task_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    	      		out = pageContext.pushBody();
            		byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
    	 		___task_tag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            		___task_tag.doInitBody();
		}
      		do {

      
      byteWriter.write(block1Bytes, block1); 

      // start tag
      com.bea.alsb.console.common.taglibs.form.SimpleFormTag ___form_tag = null;
      int ___form_tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

      if (___form_tag == null) {
         ___form_tag = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
        // Check for a @Resource annotation or the current injector to see
        // if custom tag instance requires any Injection
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___form_tag);

      }

      ___form_tag.setPageContext(pageContext);
      // The parent link makes the form a child of the task layout; tags can find their enclosing
      // tag through this chain, and `releaseTags` walks it.
      ___form_tag.setParent(___task_tag);

      
      ___form_tag.setAction(updateBusinessServicesCommand);
      
      // `convertType` to String on a literal yields the same text; the name `publishServicesForm`
      // must match the form name used in both button scripts and in the table's `formName`.
      ___form_tag.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("publishServicesForm",java.lang.String.class,"name"));
      
      ___form_tag.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",java.lang.String.class,"width"));

      _activeTag = ___form_tag;

      ___form_tagResult = ___form_tag.doStartTag();
      if (___form_tagResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      	try {
        	if (___form_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    		      out = pageContext.pushBody();
              	      byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
    		      ___form_tag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            	      ___form_tag.doInitBody();
		}
      	 	do {

      
      byteWriter.write(block3Bytes, block3); 

      // start tag
      com.bea.alsb.console.taglibs.uddi.UDDITableTag ___uddi_table_tag = null;
      int ___uddi_table_tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

      if (___uddi_table_tag == null) {
         ___uddi_table_tag = new com.bea.alsb.console.taglibs.uddi.UDDITableTag();
        // Check for a @Resource annotation or the current injector to see
        // if custom tag instance requires any Injection
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___uddi_table_tag);

      }

      ___uddi_table_tag.setPageContext(pageContext);
      ___uddi_table_tag.setParent(___form_tag);

      
      // Items come straight from the `publishServices` session attribute and may be null when that
      // attribute is missing.
      ___uddi_table_tag.setDisplayitems(busServices);
      
      ___uddi_table_tag.setFormName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("publishServicesForm",java.lang.String.class,"formname"));
      
      ___uddi_table_tag.setAction("Publish");

      // The table has no body, so as with `PageStart`, only its `doEndTag` result decides whether
      // rendering goes on.
      _activeTag = ___uddi_table_tag;

      ___uddi_table_tagResult = ___uddi_table_tag.doStartTag();
      if (___uddi_table_tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, ___uddi_table_tag);
        return;
      }
      _activeTag = ___uddi_table_tag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___uddi_table_tag);
      ___uddi_table_tag.release();


      
      byteWriter.write(block4Bytes, block4); 

      // start tag
      com.bea.alsb.console.common.taglibs.form.FormTable ___table_tag = null;
      int ___table_tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

      if (___table_tag == null) {
         ___table_tag = new com.bea.alsb.console.common.taglibs.form.FormTable();
        // Check for a @Resource annotation or the current injector to see
        // if custom tag instance requires any Injection
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___table_tag);

      }

      ___table_tag.setPageContext(pageContext);
      ___table_tag.setParent(___form_tag);

      
      // The table receives the validation result, which may be null, so its rows can show errors
      // from the previous submit.
      ___table_tag.setValidator(result);    
      
      ___table_tag.setStyle((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("formtable_no_top_bottom",java.lang.String.class,"style"));

      _activeTag = ___table_tag;

      ___table_tagResult = ___table_tag.doStartTag();
      if (___table_tagResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      	try {
        	if (___table_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    		      out = pageContext.pushBody();
              	      byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
    		      ___table_tag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            	      ___table_tag.doInitBody();
		}
      	 	do {

      
      byteWriter.write(block5Bytes, block5); 

      // start tag
      com.bea.alsb.console.common.taglibs.form.SimpleFormRow ___row_tag = null;
      int ___row_tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

      if (___row_tag == null) {
         ___row_tag = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
        // Check for a @Resource annotation or the current injector to see
        // if custom tag instance requires any Injection
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___row_tag);

      }

      ___row_tag.setPageContext(pageContext);
      ___row_tag.setParent(___table_tag);

      
      ___row_tag.setLabel(com.bea.alsb.console.uddi.UDDIText.LABEL_PUBLISH_SERVICES_TO);
      
      // `Boolean.valueOf` of the string `true` yields `TRUE`, which marks the row as required.
      ___row_tag.setRequired(java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
      
      ___row_tag.setName("entityKey");

      _activeTag = ___row_tag;

      ___row_tagResult = ___row_tag.doStartTag();
      if (___row_tagResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      	try {
        	if (___row_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    		      out = pageContext.pushBody();
              	      byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
    		      ___row_tag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            	      ___row_tag.doInitBody();
		}
      	 	do {

      
      byteWriter.write(block6Bytes, block6); 

      // start tag
      com.bea.alsb.console.common.taglibs.form.Element ___menu_tag = null;
      int ___menu_tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

      if (___menu_tag == null) {
         ___menu_tag = new com.bea.alsb.console.common.taglibs.form.Element();
        // Check for a @Resource annotation or the current injector to see
        // if custom tag instance requires any Injection
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___menu_tag);

      }

      ___menu_tag.setPageContext(pageContext);
      ___menu_tag.setParent(___row_tag);

      
      ___menu_tag.setName("entityKey");
      
      ___menu_tag.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("menu",java.lang.String.class,"type"));
      
      // `Integer.valueOf` of `1` sets the menu size to 1.
      ___menu_tag.setSize(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("1")));    
      
      // Options come from the name/key pairs built above; the checked values hold the prior
      // `entityKey`, if any.
      ___menu_tag.setList(entityNames); 
      
      ___menu_tag.setCheckedValues(selectedValue);

      _activeTag = ___menu_tag;

      ___menu_tagResult = ___menu_tag.doStartTag();
      if (___menu_tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, ___menu_tag);
        return;
      }
      _activeTag = ___menu_tag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___menu_tag);
      ___menu_tag.release();


      
      byteWriter.write(block5Bytes, block5); /* end SimpleFormRow*/
    } while (___row_tag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      	}
    	finally {
        	// A body is popped only when this tag pushed one, which keeps the push/pop count
        	// balanced. This runs in `finally`, so the writers are restored even if the body
        	// throws.
        	if (___row_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    	      		out = pageContext.popBody();
              		byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
		}
    	}
    }

    // `doEndTag` runs after the body loop; `SKIP_PAGE` from any nested tag releases it and all its
    // ancestors and returns at once.
    if (___row_tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, ___row_tag);
      return;
    }
    _activeTag = ___row_tag.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___row_tag);
    ___row_tag.release();


      
      byteWriter.write(block7Bytes, block7); 
    } while (___table_tag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      	}
    	finally {
        	if (___table_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    	      		out = pageContext.popBody();
              		byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
		}
    	}
    }

    if (___table_tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, ___table_tag);
      return;
    }
    _activeTag = ___table_tag.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___table_tag);
    ___table_tag.release();


      
      byteWriter.write(block8Bytes, block8); 

      // start tag
      com.bea.alsb.console.common.taglibs.form.Element ___cell_tag = null;
      int ___cell_tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

      if (___cell_tag == null) {
         ___cell_tag = new com.bea.alsb.console.common.taglibs.form.Element();
        // Check for a @Resource annotation or the current injector to see
        // if custom tag instance requires any Injection
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___cell_tag);

      }

      ___cell_tag.setPageContext(pageContext);
      // The button cell sits directly under the form, not inside the form table, so it renders
      // after the table closes (`block8`).
      ___cell_tag.setParent(___form_tag);

      
      ___cell_tag.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell",java.lang.String.class,"type"));
      
      ___cell_tag.setHeight((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("29",java.lang.String.class,"height"));
      
      ___cell_tag.setClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("buttons_no_top_border",java.lang.String.class,"class"));

      _activeTag = ___cell_tag;

      ___cell_tagResult = ___cell_tag.doStartTag();
      if (___cell_tagResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      	try {
        	if (___cell_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    		      out = pageContext.pushBody();
              	      byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
    		      ___cell_tag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            	      ___cell_tag.doInitBody();
		}
      	 	do {

      
      byteWriter.write(block5Bytes, block5); 

      // start tag
      com.bea.alsb.console.common.taglibs.form.Element ___back_button_tag = null;
      int ___back_button_tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

      if (___back_button_tag == null) {
         ___back_button_tag = new com.bea.alsb.console.common.taglibs.form.Element();
        // Check for a @Resource annotation or the current injector to see
        // if custom tag instance requires any Injection
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___back_button_tag);

      }

      ___back_button_tag.setPageContext(pageContext);
      ___back_button_tag.setParent(___cell_tag);

      
      ___back_button_tag.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("buttonControlOnly",java.lang.String.class,"type"));
      
      ___back_button_tag.setName(com.bea.alsb.console.common.messages.Text.BACK.get(locale));
      
      // Button label is the localized previous-page prefix followed by the localized Back text,
      // while its name is the Back text alone.
      ___back_button_tag.setValue(Text.PREV_PREFIX.get(locale) + Text.BACK.get(locale));
      
      ___back_button_tag.setOnClick(onPrevClick);
      
      // The Back button carries the registries command, so it is tied to the same `UDDI_PUBLISH`
      // authorization as the URL it submits to.
      ___back_button_tag.setCommandId(getRegistriesCommand);

      _activeTag = ___back_button_tag;

      ___back_button_tagResult = ___back_button_tag.doStartTag();
      if (___back_button_tagResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      	try {
        	if (___back_button_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    		      out = pageContext.pushBody();
              	      byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
    		      ___back_button_tag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            	      ___back_button_tag.doInitBody();
		}
      	 	do {

      
      byteWriter.write(block5Bytes, block5); 
    } while (___back_button_tag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      	}
    	finally {
        	if (___back_button_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    	      		out = pageContext.popBody();
              		byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
		}
    	}
    }

    if (___back_button_tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, ___back_button_tag);
      return;
    }
    _activeTag = ___back_button_tag.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___back_button_tag);
    ___back_button_tag.release();


      
      byteWriter.write(block5Bytes, block5); 

      // start tag
      com.bea.alsb.console.common.taglibs.form.Element ___publish_button_tag = null;
      int ___publish_button_tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

      if (___publish_button_tag == null) {
         ___publish_button_tag = new com.bea.alsb.console.common.taglibs.form.Element();
        // Check for a @Resource annotation or the current injector to see
        // if custom tag instance requires any Injection
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___publish_button_tag);

      }

      ___publish_button_tag.setPageContext(pageContext);
      ___publish_button_tag.setParent(___cell_tag);

      
      ___publish_button_tag.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("buttonControlOnly",java.lang.String.class,"type"));
      
      // The Publish button uses the same localized text for both its name and its value.
      ___publish_button_tag.setName(com.bea.alsb.console.uddi.UDDIText.PUBLISH.get(locale));
      
      ___publish_button_tag.setValue(com.bea.alsb.console.uddi.UDDIText.PUBLISH.get(locale));
      
      ___publish_button_tag.setOnClick(onPublishClick);
      
      ___publish_button_tag.setCommandId(publishServicesCommand);

      _activeTag = ___publish_button_tag;

      ___publish_button_tagResult = ___publish_button_tag.doStartTag();
      if (___publish_button_tagResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      	try {
        	if (___publish_button_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    		      out = pageContext.pushBody();
              	      byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
    		      ___publish_button_tag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            	      ___publish_button_tag.doInitBody();
		}
      	 	do {

      
      byteWriter.write(block5Bytes, block5); 
    } while (___publish_button_tag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      	}
    	finally {
        	if (___publish_button_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    	      		out = pageContext.popBody();
              		byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
		}
    	}
    }

    if (___publish_button_tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, ___publish_button_tag);
      return;
    }
    _activeTag = ___publish_button_tag.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___publish_button_tag);
    ___publish_button_tag.release();


      
      byteWriter.write(block7Bytes, block7); 
    } while (___cell_tag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      	}
    	finally {
        	if (___cell_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    	      		out = pageContext.popBody();
              		byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
		}
    	}
    }

    if (___cell_tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, ___cell_tag);
      return;
    }
    _activeTag = ___cell_tag.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___cell_tag);
    ___cell_tag.release();


      
      byteWriter.write(block7Bytes, block7); 

      // start tag
      com.bea.alsb.console.common.taglibs.form.Element ___inquiry_tag = null;
      int ___inquiry_tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

      if (___inquiry_tag == null) {
         ___inquiry_tag = new com.bea.alsb.console.common.taglibs.form.Element();
        // Check for a @Resource annotation or the current injector to see
        // if custom tag instance requires any Injection
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___inquiry_tag);

      }

      ___inquiry_tag.setPageContext(pageContext);
      ___inquiry_tag.setParent(___form_tag);

      
      ___inquiry_tag.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden",java.lang.String.class,"type"));
      
      ___inquiry_tag.setName("inquiryURL");
      
      // The hidden field echoes the resolved inquiry URL, which may be null when neither the
      // attribute nor the parameter was present, so the next request can find it again as a
      // parameter.
      ___inquiry_tag.setValue(inquiryURL);

      _activeTag = ___inquiry_tag;

      ___inquiry_tagResult = ___inquiry_tag.doStartTag();
      if (___inquiry_tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, ___inquiry_tag);
        return;
      }
      _activeTag = ___inquiry_tag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___inquiry_tag);
      ___inquiry_tag.release();


      
      byteWriter.write(block7Bytes, block7); 

      // start tag
      com.bea.alsb.console.common.taglibs.form.Element ___global_name_tag = null;
      int ___global_name_tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

      if (___global_name_tag == null) {
         ___global_name_tag = new com.bea.alsb.console.common.taglibs.form.Element();
        // Check for a @Resource annotation or the current injector to see
        // if custom tag instance requires any Injection
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___global_name_tag);

      }

      ___global_name_tag.setPageContext(pageContext);
      ___global_name_tag.setParent(___form_tag);

      
      ___global_name_tag.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden",java.lang.String.class,"type"));
      
      ___global_name_tag.setName("publishRefGlobalName");
      
      ___global_name_tag.setValue(publishGlobalName);

      _activeTag = ___global_name_tag;

      ___global_name_tagResult = ___global_name_tag.doStartTag();
      if (___global_name_tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, ___global_name_tag);
        return;
      }
      _activeTag = ___global_name_tag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___global_name_tag);
      ___global_name_tag.release();


      
      byteWriter.write(block9Bytes, block9); 
      // The `name` attribute goes through `rewriteName`, like the `cancelClicked` parameter, while
      // the `id` stays the plain `serviceKey`.
      out.print(String.valueOf( com.bea.alsb.console.common.support.Utils.rewriteName(pageContext,"serviceKey")));
      
      byteWriter.write(block10Bytes, block10); 
      out.print(String.valueOf( "serviceKey"));
      
      byteWriter.write(block11Bytes, block11); 
    } while (___form_tag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      	}
    	finally {
        	if (___form_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    	      		out = pageContext.popBody();
              		byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
		}
    	}
    }

    // The form closes only after the hidden inputs, so all of them, including the raw `serviceKey`
    // input, are inside the submitted form.
    if (___form_tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, ___form_tag);
      return;
    }
    _activeTag = ___form_tag.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___form_tag);
    ___form_tag.release();


      
      byteWriter.write(block1Bytes, block1); 
    } while (___task_tag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    finally {
        if (___task_tagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
    	      	out = pageContext.popBody();
            	byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
	}
    }
}

    // Closing the task layout ends the tag nest; after it, `_activeTag` returns to null, the
    // parent of the top-level task tag.
    if (___task_tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, ___task_tag);
      return;
    }
    _activeTag = ___task_tag.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___task_tag);
    ___task_tag.release();


      
      // The trailing block is written before `PageEnd` so that its output follows all page
      // content.
      byteWriter.write(block12Bytes, block12); 

      // `renderPageEnd` returns true when `PageEnd` asked to skip the page; either way this is the
      // last statement, so the return only ends the method slightly earlier.
      if (!renderPageEnd(request, response, pageContext, _activeTag, null)) return;
} catch (java.lang.Throwable t) {
      // If the exception is a SkipPageException, then that means a tag wants to skip the rest of the page
      // but it is not an error. The generated code just stops executing the page.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        
        // pop all streams down to the original one
        while ((out != null) && (out != o)) out = pageContext.popBody();
        

        // release any tags that haven't been popped
        releaseTags(pageContext, _activeTag);

	pageContext.handlePageException(t);
      }
    }
  }


  /**
   * Renders the closing `PageEnd` tag as a top-level tag with no parent and no body. It returns
   * true if its `doEndTag` returns `SKIP_PAGE` (after releasing it), and false after normal
   * `preDestroy` and release.
   */
  private boolean renderPageEnd(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response,
                               javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, 
                               javax.servlet.jsp.tagext.JspTag parent) throws java.lang.Throwable{
    // change _activeTag to the parameter passed in
    javax.servlet.jsp.tagext.JspTag _activeTag = activeTag;
    
    // currentJspWriter could've been popped from under us so we need to re-get it
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    // The writer is re-read from the page context and not passed in, because body pushes and pops
    // in the caller may have replaced the current writer.
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;

    // start tag
    com.bea.alsb.console.common.taglibs.core.PageEnd ___tag = null;

    int ___tagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
    if (___tag == null) {
       ___tag = new com.bea.alsb.console.common.taglibs.core.PageEnd();
      // Check for a @Resource anotation or the current injector to see
      // if custom tag instance requires any Injection
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ___tag);
    }

    ___tag.setPageContext(pageContext);
    // Null parent: `PageEnd` is always rendered outside the task and form nest.
    ___tag.setParent(null);

    _activeTag = ___tag;
    ___tagResult = ___tag.doStartTag();

    // With no body, only the end-tag result matters; on `SKIP_PAGE` the tag is released through
    // `releaseTags` instead of the normal `preDestroy` and release path below.
    if (___tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, ___tag);
      return true;
    }
    _activeTag = ___tag.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ___tag);
    ___tag.release();
    // False means page end completed normally; the caller treats it the same as finishing the
    // page.
    return false;
  }

}
