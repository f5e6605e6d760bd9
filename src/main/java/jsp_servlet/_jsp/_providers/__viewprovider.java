/*
 * Renders the read-only view page for one service key provider and the key aliases it holds for
 * four credential purposes, with Back and Edit buttons. _jspService reads the provider form from
 * the request, builds a Ref for it, stores that Ref in the session, and asks the
 * ProxyServiceProvider handle in the session for each key alias. It then drives a nested tree of
 * custom tags: page start, a task layout holding a task table, an actions header and a form with a
 * frame of alias rows and buttons, and finally page end. Fixed text is encoded to UTF-8 once at
 * class load and written through a ByteWriter between tag calls. A doEndTag result of SKIP_PAGE
 * from any tag stops rendering, and the private render helpers report that case by returning true.
 */
package jsp_servlet._jsp._providers;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.taglibs.core.ActionsHeaderTag;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.providers.ProviderActions;
import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.console.providers.ProviderUIHelper;
import com.bea.alsb.console.providers.forms.ProviderForm;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ProxyServiceProvider;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.utils.StringUtils;

/**
 * Servlet class for the page. Through StaleIndicator, the container can ask whether the page's
 * resource has changed and the class must be reloaded.
 */
public final class __viewprovider extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from t up through its parent chain and runs the per-tag cleanup on each tag. preDestroy
   * runs on every tag. Only classic Tag instances also get release(). SimpleTag parents are
   * stepped over after preDestroy. A null t does nothing. Exceptions from release are swallowed so
   * that one failing tag does not stop the rest of the chain from being cleaned up.
   */
  private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag)t;
        // The parent is read before release() is called, so the walk does not depend on what
        // release does to the tag's own fields.
        t = ((javax.servlet.jsp.tagext.Tag)t).getParent();
        try { tmp.release(); } catch (Exception e) {}
      }
      else {
        t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
      }
    }
  }

  /**
   * The cast requires the servlet context to implement StaleChecker. Otherwise this throws
   * ClassCastException instead of returning false.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    // Compares the one page resource path against the fixed stamp and strings that were recorded
    // for it. A true result tells the container to rebuild and reload this class.
    if (sci.isResourceStale("/jsp/providers/ViewProvider.jsp", 1354205243000l, "10.3.6.0", "PST8PDT")) return true;
    return false;
  }

  /**
   * Becomes false only if UTF-8 encoding throws, which the Java platform rules out because every
   * implementation must support UTF-8. The flag goes to setInitCharacterEncoding so the writer
   * knows whether the byte arrays can be used.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Encoding for all pre-encoded blocks. It must match the charset in the Content-Type header set
   * in _jspService.
   */
  private static final String originalEncoding = "UTF-8".intern();


  /**
   * Encodes one text block once at class initialisation. On an unsupported encoding it clears
   * encodedBytesOk and returns null instead of throwing, so class loading still succeeds.
   */
  private static byte[] getBytes(String block) {
    try {
      return block.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException u) {
      encodedBytesOk = false;
      return null;
    }
  }
  /**
   * Each text block is kept as both a String and its UTF-8 bytes. ByteWriter.write receives both,
   * so it can copy the bytes directly or fall back to the string.
   */
  private static final String block0 = "\n\n"; //no i18n
  private static final byte[] block0Bytes = getBytes(block0);


  private static final String block1 = "\n"; //no i18n
  private static final byte[] block1Bytes = getBytes(block1);



  /**
   * Blocks 2, 3 and 4 form one inline script and must be written in that order. Block 2 opens an
   * if( whose condition is printed right after it. Block 3 closes the condition and starts a
   * document.location.href assignment. Block 4 closes the quoted URL, the if and the script
   * element.
   */
  private static final String block2 = "\n\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if("; //no i18n
  private static final byte[] block2Bytes = getBytes(block2);


  private static final String block3 = "){\n        document.location.href = '"; //no i18n
  private static final byte[] block3Bytes = getBytes(block3);


  private static final String block4 = "';\n    }\n\n</script>\n"; //no i18n
  private static final byte[] block4Bytes = getBytes(block4);


  private static final String block5 = "\n\n   <!-- Meta data table     -->\n   "; //no i18n
  private static final byte[] block5Bytes = getBytes(block5);


  private static final String block6 = "\n\n        "; //no i18n
  private static final byte[] block6Bytes = getBytes(block6);


  private static final String block7 = "\n\n    "; //no i18n
  private static final byte[] block7Bytes = getBytes(block7);


  private static final String block8 = "\n                         \n    "; //no i18n
  private static final byte[] block8Bytes = getBytes(block8);


  private static final String block9 = "\n\n            "; //no i18n
  private static final byte[] block9Bytes = getBytes(block9);


  private static final String block10 = "\n            "; //no i18n
  private static final byte[] block10Bytes = getBytes(block10);


  private static final String block11 = "\n        "; //no i18n
  private static final byte[] block11Bytes = getBytes(block11);


  private static final String block12 = "\n\n        <!-- command buttons -->\n        "; //no i18n
  private static final byte[] block12Bytes = getBytes(block12);


    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper;
    static {
    	functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
    }

  /**
   * Builds the whole page for one request. It writes the reload script, gathers the provider data
   * and alias URLs, and runs each tag's lifecycle in nesting order. activeTag always points at the
   * innermost tag being processed, so the catch block can release exactly the chain that is open.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException
  {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();

    javax.servlet.jsp.tagext.JspTag activeTag = null;
    Object page = this;
    javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // The arguments are the error page URL, whether a session is needed (true), an 8192-byte
    // buffer and autoflush (true). Uncaught failures end up at the error page through
    // handlePageException.
    javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
      "/jsp/main/ErrorPage.jsp", true, 8192, true);

    // The charset declared here matches originalEncoding. The pre-encoded UTF-8 blocks are only
    // decoded correctly by the browser because the two agree.
    response.setHeader("Content-Type","text/html; charset=UTF-8");
    Object out = pageContext.getOut();
    // Every fixed block is written through this cast view of out. Whenever out changes through
    // pushBody or popBody, byteWriter is re-cast so that text lands in the current buffer.
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

    // Remembered so that, after a failure, the catch block can pop nested body buffers until out
    // is back at the page writer.
    Object originalOut = out;
    // Creates a session if none exists. The session is read for providerhandle and the back tool
    // tip, and written with resourceref.
    javax.servlet.http.HttpSession session = request.getSession(true);

    try {
          byteWriter.write(block0Bytes,block0);
          byteWriter.write(block1Bytes,block1);
          byteWriter.write(block1Bytes,block1);
          byteWriter.write(block0Bytes,block0);
          byteWriter.write(block1Bytes,block1);
          byteWriter.write(block1Bytes,block1);
          byteWriter.write(block1Bytes,block1);
          byteWriter.write(block1Bytes,block1);
          byteWriter.write(block2Bytes,block2);
           ((JspWriter)out).print(String.valueOf(com.bea.alsb.console.resources.ResourceHelper.isResourceModificationCheckReqd(request)));
          byteWriter.write(block3Bytes,block3);
           ((JspWriter)out).print(String.valueOf(com.bea.alsb.console.resources.ResourceHelper.getRefreshDataUrl(pageContext, ProviderActions.VIEW_PROVIDER)));
          byteWriter.write(block4Bytes,block4);


	// Form name handed to the SimpleFormTag further down.
	String formname = "theform";
       // The form comes from the request attribute "providerform". If it is absent, an empty
       // ProviderForm is used, so every later getter runs on a default form instead of throwing on
       // null.
       com.bea.alsb.console.providers.forms.ProviderForm provider = (ProviderForm)request.getAttribute("providerform");
       if (provider == null){
           provider = new ProviderForm();
       }

       // The Ref has type "ServiceProvider", and its name parts come from Ref.getNames applied to
       // the provider's full name. The task table scripts and the explorer reference below use it.
       Ref ref = Ref.makeRef("ServiceProvider", Ref.getNames(provider.getProviderFullName()));

       // Replaces any earlier "resourceref" in the session with this provider's Ref, so later
       // requests in the same session see this provider.
       session.setAttribute("resourceref",ref);

	// The Edit button's target. It carries providername set to the full name and edit=true to the
	// edit action.
	String editProviderUrl = ActionUrl.makeActionURL(pageContext, ProviderActions.EDIT_PROVIDER, 
        	new String[] {"providername", "edit"}, //no i18n
        	new String[] {provider.getProviderFullName(), "true"});

        // The title is built from the full name, while the description on the next line uses the
        // short provider name.
        String title = ProviderText.VIEW_PROVIDER_TITLE.get(request,provider.getProviderFullName());
        String desc = ProviderText.VIEW_PROVIDER_DESC.get(request,provider.getProvidername());

	// Each alias stays null when there is no provider handle in the session or when the handle has
	// no alias for that purpose. Every later row and URL depends on this null test.
	String aliasForEncryption = null;
       String aliasForDigSig = null;
       String aliasForSSLAuth = null;
       String aliasForX509 = null;

	// The handle comes from the session attribute "providerhandle". When it is missing, all four
	// credential purposes show as having no alias.
	ProxyServiceProvider psp = (ProxyServiceProvider)session.getAttribute("providerhandle");
	if (psp != null) {
		aliasForEncryption = psp.getKeyAlias(
				ProxyServiceProvider.CredentialPurpose.Encryption);
	    	aliasForDigSig = psp.getKeyAlias(
	          		ProxyServiceProvider.CredentialPurpose.DigitalSignature);
	    	aliasForSSLAuth = psp.getKeyAlias(
	          		ProxyServiceProvider.CredentialPurpose.SSL);
	    	aliasForX509 = psp.getKeyAlias(
	          		ProxyServiceProvider.CredentialPurpose.WssX509Token);
		}

	// A certificate link is built only when an alias exists. Otherwise the null URL is passed to
	// the row's setUrl, so the row carries no link.
	String urlViewCertificateEncryption = null;
	if (aliasForEncryption != null) {
		urlViewCertificateEncryption =
			ProviderUIHelper.getCertificateUrl(pageContext,
	            	provider.getProviderFullName(),
	            	ProviderActions.KEY_PURPOSE_ENCRYPTION, aliasForEncryption, false);
	    	}

	String urlViewCertificateDigSig = null;
	if (aliasForDigSig != null) {
		urlViewCertificateDigSig =
			ProviderUIHelper.getCertificateUrl(pageContext,
	            	provider.getProviderFullName(),
	            	ProviderActions.KEY_PURPOSE_DIGITAL_SIGNATURE, aliasForDigSig, false);
		}

	String urlViewCertificateSSL = null;
	if (aliasForSSLAuth != null) {
		urlViewCertificateSSL =
			ProviderUIHelper.getCertificateUrl(pageContext,
	            	provider.getProviderFullName(),
	            	ProviderActions.KEY_PURPOSE_SSL, aliasForSSLAuth, false);
		}

	String urlViewCertificateX509 = null;
	if (aliasForX509 != null) {
		urlViewCertificateX509 =
			ProviderUIHelper.getCertificateUrl(pageContext,
	            	provider.getProviderFullName(),
	            	ProviderActions.KEY_PURPOSE_WSS_X509_TOKEN, aliasForX509, false);
		}

        // Title for the actions header. Its description is a fixed text set directly on the tag.
        String actionHeaderTitle =
            ProviderText.PROXY_SERVICE_PROVIDER_CONFIGURATION_TITLE.get(
            	request, provider.getProviderFullName());

        // The Back button's target URL and tool tip both come from ReturnLocation, one from the
        // request and one from the session.
        String backUrl = ReturnLocation.getBackToParentUrl(request);
        Text backTitle = ReturnLocation.getBackToolTip(session);

          byteWriter.write(block0Bytes,block0);
  
      // Top-level page start tag with no parent and no body. Only doStartTag and doEndTag run, and
      // the start result is not used.
      PageStart pageStart6 = null;
int __result6 = Tag.SKIP_BODY ;    
    if (pageStart6 == null){
      pageStart6 = new PageStart();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, pageStart6);
    }
    pageStart6.setPageContext(pageContext);
    pageStart6.setParent(null);
    pageStart6.setBrowserTitle(ProviderText.VIEW_PROVIDER_TITLE1);
      pageStart6.setJspId("Resources_ViewProvider");
      // activeTag is set before doStartTag so that an exception inside the tag still lets the
      // catch block release it.
      activeTag = pageStart6;
    __result6 = pageStart6.doStartTag();
    // SKIP_PAGE means the tag wants the rest of the page dropped. The open tag chain is released
    // and nothing more is written.
    if (pageStart6.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, pageStart6);
			return;
    }
    // After the tag finishes, activeTag goes back to its parent, which is null here, before this
    // tag is cleaned up and released.
    activeTag = pageStart6.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStart6);
    pageStart6.release();
        
          byteWriter.write(block0Bytes,block0);
  
      // Outer layout tag for the task. Its title and description are empty strings converted to
      // Object, and the visible title comes from the task table inside it.
      TaskLayout taskLayout16 = null;
int __result16 = Tag.SKIP_BODY ;    
    if (taskLayout16 == null){
      taskLayout16 = new TaskLayout();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, taskLayout16);
    }
    taskLayout16.setPageContext(pageContext);
    taskLayout16.setParent(null);
    taskLayout16.setIcon(Icon.ICON_CLEAR);
    taskLayout16.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
    taskLayout16.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));
      activeTag = taskLayout16;
    __result16 = taskLayout16.doStartTag();
    // SKIP_BODY skips the body entirely. EVAL_BODY_INCLUDE writes the body straight to the current
    // out. Any other result buffers the body: pushBody creates a BodyContent, the tag receives it,
    // and doInitBody runs before the first pass.
    if (__result16 != Tag.SKIP_BODY){
        try{
			if (__result16 != Tag.EVAL_BODY_INCLUDE){
  				out = pageContext.pushBody();
				byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
				taskLayout16.setBodyContent((BodyContent)out);
				taskLayout16.doInitBody();
			}
        // The body is emitted at least once and repeated while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {                

        	   byteWriter.write(block5Bytes,block5);
        

	
      // Task table nested in the layout. It shows the provider title, description and metadata,
      // and it can be toggled.
      TaskTableTag taskTable18 = null;
int __result18 = Tag.SKIP_BODY ;    
    if (taskTable18 == null){
      taskTable18 = new TaskTableTag();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, taskTable18);
    }
    taskTable18.setPageContext(pageContext);
    taskTable18.setParent(taskLayout16);
    taskTable18.setIcon(Icon.ICON_SERVICE_KEY_PROVIDER);
    taskTable18.setTitle(title);
    taskTable18.setDescription(desc);
    // The string "true" is converted to a Boolean for each flag attribute: nostartrow here, then
    // smallimage and toggle.
    taskTable18.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
    taskTable18.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
    taskTable18.setHspace((String) JspRuntimeUtils.convertType("100%", String.class, "hspace"));
    taskTable18.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
    // The AJAX scripts for metadata are chosen by the Ref's type id, which is why the Ref must be
    // built before this point.
    taskTable18.setScripts(com.bea.alsb.console.resources.ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
      activeTag = taskTable18;
    __result18 = taskTable18.doStartTag();
    if (__result18 != Tag.SKIP_BODY){
        try{
			if (__result18 != Tag.EVAL_BODY_INCLUDE){
  				out = pageContext.pushBody();
				byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
				taskTable18.setBodyContent((BodyContent)out);
				taskTable18.doInitBody();
			}
        do {                

        	   byteWriter.write(block6Bytes,block6);
        

      // Explorer reference row inside the task table. It shows the provider description and links
      // the Ref through the /resources/ResourceReference URL.
      ProjectExplorerReference projectExplorerReference20 = null;
int __result20 = Tag.SKIP_BODY ;    
    if (projectExplorerReference20 == null){
      projectExplorerReference20 = new ProjectExplorerReference();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, projectExplorerReference20);
    }
    projectExplorerReference20.setPageContext(pageContext);
    projectExplorerReference20.setParent(taskTable18);
    projectExplorerReference20.setName((String) JspRuntimeUtils.convertType("", String.class, "name"));
    projectExplorerReference20.setIcon(Icon.ICON_PAGE);
    projectExplorerReference20.setIconText(JspRuntimeUtils.convertType("", Object.class, "iconText"));
    projectExplorerReference20.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
    projectExplorerReference20.setTitleText(JspRuntimeUtils.convertType("", Object.class, "titleText"));
    projectExplorerReference20.setDescription(provider.getProviderdesc());
    projectExplorerReference20.setRef(ref);
    projectExplorerReference20.setRefurl("/resources/ResourceReference");
    projectExplorerReference20.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
      activeTag = projectExplorerReference20;
    __result20 = projectExplorerReference20.doStartTag();
    if (projectExplorerReference20.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, projectExplorerReference20);
			return;
    }
    activeTag = projectExplorerReference20.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, projectExplorerReference20);
    projectExplorerReference20.release();
        
           byteWriter.write(block7Bytes,block7);
        
} while (taskTable18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally{
		// The buffer is popped only when one was pushed. Inside the enclosing if the result is
		// either EVAL_BODY_INCLUDE or a buffering result. The finally block keeps out balanced
		// even when the body throws.
		if (__result18 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.popBody();
        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
		}
	}
    }
    // doEndTag runs whether the body was skipped or evaluated, and it can still end the page with
    // SKIP_PAGE.
    if (taskTable18.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, taskTable18);
			return;
    }
    activeTag = taskTable18.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskTable18);
    taskTable18.release();
        
        
           byteWriter.write(block7Bytes,block7);
        
            
	                // Emits a new-row element under the layout. A true return means that element
	                // reported SKIP_PAGE and has already released its chain, so the service method
	                // stops.
	                if (renderNewRowAfterTaskTable(request, response, pageContext, activeTag, taskLayout16)) return;
	            
            
           byteWriter.write(block7Bytes,block7);
        

      // Actions header under the layout, titled with the provider's full name. It has no body.
      ActionsHeaderTag actionsHeaderTag22 = null;
int __result22 = Tag.SKIP_BODY ;    
    if (actionsHeaderTag22 == null){
      actionsHeaderTag22 = new ActionsHeaderTag();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, actionsHeaderTag22);
    }
    actionsHeaderTag22.setPageContext(pageContext);
    actionsHeaderTag22.setParent(taskLayout16);
    actionsHeaderTag22.setTitle(actionHeaderTitle);
    actionsHeaderTag22.setDescription(ProviderText.PROXY_SERVICE_PROVIDER_CONFIGURATION_DESC);
      activeTag = actionsHeaderTag22;
    __result22 = actionsHeaderTag22.doStartTag();
    if (actionsHeaderTag22.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, actionsHeaderTag22);
			return;
    }
    activeTag = actionsHeaderTag22.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, actionsHeaderTag22);
    actionsHeaderTag22.release();
        
                byteWriter.write(block8Bytes,block8);
        
            
	                // Same new-row step as after the task table, but this one has no hspace
	                // setting.
	                if (renderNewRowAfterActionsHeader(request, response, pageContext, activeTag, taskLayout16)) return;
	            
            
           byteWriter.write(block7Bytes,block7);
        

      // Form named "theform" and bound to the edit-provider action. It contains the alias frame
      // and the command buttons.
      SimpleFormTag simpleFormTag24 = null;
int __result24 = Tag.SKIP_BODY ;    
    if (simpleFormTag24 == null){
      simpleFormTag24 = new SimpleFormTag();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, simpleFormTag24);
    }
    simpleFormTag24.setPageContext(pageContext);
    simpleFormTag24.setParent(taskLayout16);
    simpleFormTag24.setAction(ProviderActions.EDIT_PROVIDER);
    simpleFormTag24.setName(formname);
    simpleFormTag24.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
      activeTag = simpleFormTag24;
    __result24 = simpleFormTag24.doStartTag();
    if (__result24 != Tag.SKIP_BODY){
        try{
			if (__result24 != Tag.EVAL_BODY_INCLUDE){
  				out = pageContext.pushBody();
				byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
				simpleFormTag24.setBodyContent((BodyContent)out);
				simpleFormTag24.doInitBody();
			}
        do {                

        	   byteWriter.write(block6Bytes,block6);
        

      // Frame inside the form that holds one Element row per credential purpose.
      Frame frame26 = null;
int __result26 = Tag.SKIP_BODY ;    
    if (frame26 == null){
      frame26 = new Frame();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, frame26);
    }
    frame26.setPageContext(pageContext);
    frame26.setParent(simpleFormTag24);
      activeTag = frame26;
    __result26 = frame26.doStartTag();
    if (__result26 != Tag.SKIP_BODY){
        try{
			if (__result26 != Tag.EVAL_BODY_INCLUDE){
  				out = pageContext.pushBody();
				byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
				frame26.setBodyContent((BodyContent)out);
				frame26.doInitBody();
			}
        do {                

        	   byteWriter.write(block9Bytes,block9);
        

      // Encryption row. The link is null when there is no alias. The value is either the alias or
      // the localized no-alias-selected text, so the row is always shown.
      Element element28 = null;
int __result28 = Tag.SKIP_BODY ;    
    if (element28 == null){
      element28 = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, element28);
    }
    element28.setPageContext(pageContext);
    element28.setParent(frame26);
    element28.setLabel(ProviderText.PURPOSE_ENCRYPTION);
    element28.setUrl(urlViewCertificateEncryption);
    element28.setValue(aliasForEncryption != null ? aliasForEncryption : ProviderText.NO_ALIAS_SELECTED.get(request));
      activeTag = element28;
    __result28 = element28.doStartTag();
    if (element28.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, element28);
			return;
    }
    activeTag = element28.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element28);
    element28.release();
        
 
      byteWriter.write(block9Bytes,block9);
  
      // Digital signature row. It follows the same rule: it is always shown, with placeholder text
      // when the alias is null.
      Element element30 = null;
int __result30 = Tag.SKIP_BODY ;    
    if (element30 == null){
      element30 = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, element30);
    }
    element30.setPageContext(pageContext);
    element30.setParent(frame26);
    element30.setLabel(ProviderText.PURPOSE_DIGITAL_SIGNATURE);
    element30.setUrl(urlViewCertificateDigSig);
    element30.setValue(aliasForDigSig != null ? aliasForDigSig : ProviderText.NO_ALIAS_SELECTED.get(request));
      activeTag = element30;
    __result30 = element30.doStartTag();
    if (element30.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, element30);
			return;
    }
    activeTag = element30.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element30);
    element30.release();
        
 
      byteWriter.write(block9Bytes,block9);
  
      // SSL authentication row, built the same way as the two rows above it.
      Element element32 = null;
int __result32 = Tag.SKIP_BODY ;    
    if (element32 == null){
      element32 = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, element32);
    }
    element32.setPageContext(pageContext);
    element32.setParent(frame26);
    element32.setLabel(ProviderText.PURPOSE_SSL_AUTHENTICATION);
    element32.setUrl(urlViewCertificateSSL);
    element32.setValue(aliasForSSLAuth != null ? aliasForSSLAuth : ProviderText.NO_ALIAS_SELECTED.get(request));
      activeTag = element32;
    __result32 = element32.doStartTag();
    if (element32.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, element32);
			return;
    }
    activeTag = element32.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element32);
    element32.release();
        
 
      byteWriter.write(block9Bytes,block9);
  
        // Unlike the other three purposes, the X.509 token row is written only when that alias
        // exists. When it is absent there is no placeholder and the surrounding block10 whitespace
        // is also left out.
        if(aliasForX509 != null){
        
      byteWriter.write(block10Bytes,block10);
  
      Element element34 = null;
int __result34 = Tag.SKIP_BODY ;    
    if (element34 == null){
      element34 = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, element34);
    }
    element34.setPageContext(pageContext);
    element34.setParent(frame26);
    element34.setLabel(ProviderText.PURPOSE_X509_TOKEN);
    element34.setUrl(urlViewCertificateX509);
    // No fallback is needed here because the enclosing if guarantees a non-null alias.
    element34.setValue(aliasForX509);
      activeTag = element34;
    __result34 = element34.doStartTag();
    if (element34.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, element34);
			return;
    }
    activeTag = element34.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element34);
    element34.release();
        
           byteWriter.write(block10Bytes,block10);
        
        }

	
        
           byteWriter.write(block6Bytes,block6);
        
} while (frame26.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally{
		if (__result26 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.popBody();
        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
		}
	}
    }
    // Runs the frame's end tag after its body loop, so the rows are complete before the layout
    // steps that follow.
    if (frame26.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, frame26);
			return;
    }
    activeTag = frame26.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, frame26);
    frame26.release();
        
        
           byteWriter.write(block6Bytes,block6);
        
            
	                // A new row, a spacer and another new row are written under the form, in that
	                // order, between the frame and the command buttons. Each helper returns true
	                // when the page must end.
	                if (renderNewRowInForm(request, response, pageContext, activeTag, simpleFormTag24)) return;
	            
            
           byteWriter.write(block11Bytes,block11);
        
            
	                if (renderSpacerInForm(request, response, pageContext, activeTag, simpleFormTag24)) return;
	            
            
           byteWriter.write(block11Bytes,block11);
        
            
	                if (renderNewRowAfterSpacer(request, response, pageContext, activeTag, simpleFormTag24)) return;
	            
            
           byteWriter.write(block12Bytes,block12);
        

	
      // Form element of type "include" that groups the Back button, a separator icon and the Edit
      // button as its children.
      com.bea.alsb.console.common.taglibs.form.Element element48 = null;
int __result48 = Tag.SKIP_BODY ;    
    if (element48 == null){
      element48 = new com.bea.alsb.console.common.taglibs.form.Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, element48);
    }
    element48.setPageContext(pageContext);
    element48.setParent(simpleFormTag24);
    element48.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
      activeTag = element48;
    __result48 = element48.doStartTag();
    if (__result48 != Tag.SKIP_BODY){
        try{
			if (__result48 != Tag.EVAL_BODY_INCLUDE){
  				out = pageContext.pushBody();
				byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
				element48.setBodyContent((BodyContent)out);
				element48.doInitBody();
			}
        do {                

        	   byteWriter.write(block9Bytes,block9);
        

	
      // The Back button goes to the parent URL from ReturnLocation, with the session-provided tool
      // tip.
      ActionButton backButton50 = null;
int __result50 = Tag.SKIP_BODY ;    
    if (backButton50 == null){
      backButton50 = new ActionButton();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, backButton50);
    }
    backButton50.setPageContext(pageContext);
    backButton50.setParent(element48);
    backButton50.setLabel(Text.BACK);
    backButton50.setAction(backUrl);
    backButton50.setTitle(backTitle);
      activeTag = backButton50;
    __result50 = backButton50.doStartTag();
    if (backButton50.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, backButton50);
			return;
    }
    activeTag = backButton50.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, backButton50);
    backButton50.release();
        
 
      byteWriter.write(block9Bytes,block9);
  

	
      // Separator icon element placed between the two buttons.
      com.bea.alsb.console.common.taglibs.form.Element element52 = null;
int __result52 = Tag.SKIP_BODY ;    
    if (element52 == null){
      element52 = new com.bea.alsb.console.common.taglibs.form.Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, element52);
    }
    element52.setPageContext(pageContext);
    element52.setParent(element48);
    element52.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
    
    element52.setIcon(Icon.ICON_WIZ_SEP);
      activeTag = element52;
    __result52 = element52.doStartTag();
    if (element52.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, element52);
			return;
    }
    activeTag = element52.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element52);
    element52.release();
        
 
      byteWriter.write(block9Bytes,block9);
  

	
      // The Edit button sends the EDIT_PROVIDER command to the edit URL built earlier, which
      // carries providername and edit=true.
      ActionButton editButton54 = null;
int __result54 = Tag.SKIP_BODY ;    
    if (editButton54 == null){
      editButton54 = new ActionButton();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, editButton54);
    }
    editButton54.setPageContext(pageContext);
    editButton54.setParent(element48);
    editButton54.setLabel(Text.EDIT);
    editButton54.setCommand(ProviderActions.EDIT_PROVIDER);
    editButton54.setAction(editProviderUrl);
      activeTag = editButton54;
    __result54 = editButton54.doStartTag();
    if (editButton54.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, editButton54);
			return;
    }
    activeTag = editButton54.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, editButton54);
    editButton54.release();
        
 
        
           byteWriter.write(block6Bytes,block6);
        
} while (element48.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally{
		if (__result48 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.popBody();
        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
		}
	}
    }
    if (element48.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, element48);
			return;
    }
    activeTag = element48.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element48);
    element48.release();
        
        
        
           byteWriter.write(block7Bytes,block7);
        
} while (simpleFormTag24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally{
		if (__result24 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.popBody();
        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
		}
	}
    }
    // The form's end tag runs only after its whole body, including the buttons, has been written.
    if (simpleFormTag24.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, simpleFormTag24);
			return;
    }
    activeTag = simpleFormTag24.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag24);
    simpleFormTag24.release();
        
        
        
           byteWriter.write(block0Bytes,block0);
        
} while (taskLayout16.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally{
		if (__result16 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.popBody();
        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
		}
	}
    }
    // Closing the layout tag also closes its last buffered body, so anything it writes comes after
    // all the nested content.
    if (taskLayout16.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, taskLayout16);
			return;
    }
    activeTag = taskLayout16.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskLayout16);
    taskLayout16.release();
        
        
          byteWriter.write(block0Bytes,block0);
        
            
	                // The page end tag is top-level, so it gets null as its parent. A true return
	                // means it reported SKIP_PAGE.
	                if (renderPageEnd(request, response, pageContext, activeTag, null)) return;
	            
            
          byteWriter.write(block1Bytes,block1);
        

    } catch (Throwable throwable) {
       // SkipPageException ends the page quietly. Any other throwable first unwinds every pushed
       // body buffer and releases the tags from activeTag upward, then handlePageException passes
       // it to the error page.
       if (!(throwable instanceof javax.servlet.jsp.SkipPageException)){
             while (out != null && out != originalOut) {
			    out = pageContext.popBody();
              }
             releaseTags(pageContext, activeTag);
             pageContext.handlePageException(throwable);
        }
    }
  }
  
  /**
   * Writes one "newrow" form element under the given layout with hspace 10. It writes to whatever
   * out the page context currently has, which may be the layout's buffered body. activeTag is
   * local, so changes here are not seen by the caller. It returns true only when doEndTag gives
   * SKIP_PAGE, after releasing the element's chain.
   */
  private boolean renderNewRowAfterTaskTable(javax.servlet.ServletRequest request,
			javax.servlet.ServletResponse response,
			javax.servlet.jsp.PageContext pageContext, 
			javax.servlet.jsp.tagext.JspTag initialTag,
                        com.bea.alsb.console.common.taglibs.core.TaskLayout parent) throws Throwable {
  
    javax.servlet.jsp.tagext.JspTag activeTag = initialTag;
    Object out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
 
      
           
      com.bea.alsb.console.common.taglibs.form.Element newRow55 = null;
int __result55 = Tag.SKIP_BODY ;    
    if (newRow55 == null){
      newRow55 = new com.bea.alsb.console.common.taglibs.form.Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, newRow55);
    }
    newRow55.setPageContext(pageContext);
    newRow55.setParent(parent);
    newRow55.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    
    // The string "10" is converted to an Integer for the horizontal space. Of the helpers, only
    // this one sets it.
    newRow55.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
      activeTag = newRow55;
    __result55 = newRow55.doStartTag();
    if (newRow55.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, newRow55);
			return true;
    }
    activeTag = newRow55.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRow55);
    newRow55.release();
                return false;
  }


  /**
   * Writes a plain "newrow" element under the layout after the actions header. It returns true
   * when doEndTag gives SKIP_PAGE, after releasing the chain from that element upward, and false
   * after normal cleanup.
   */
  private boolean renderNewRowAfterActionsHeader(javax.servlet.ServletRequest request,
			javax.servlet.ServletResponse response,
			javax.servlet.jsp.PageContext pageContext, 
			javax.servlet.jsp.tagext.JspTag initialTag,
                        com.bea.alsb.console.common.taglibs.core.TaskLayout parent) throws Throwable {
  
    javax.servlet.jsp.tagext.JspTag activeTag = initialTag;
    Object out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
 
      
           
      com.bea.alsb.console.common.taglibs.form.Element newRow56 = null;
int __result56 = Tag.SKIP_BODY ;    
    if (newRow56 == null){
      newRow56 = new com.bea.alsb.console.common.taglibs.form.Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, newRow56);
    }
    newRow56.setPageContext(pageContext);
    newRow56.setParent(parent);
    newRow56.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
      activeTag = newRow56;
    __result56 = newRow56.doStartTag();
    if (newRow56.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, newRow56);
			return true;
    }
    activeTag = newRow56.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRow56);
    newRow56.release();
                return false;
  }


  /**
   * Writes a "newrow" element whose parent is the form tag, into the form's current output. It
   * returns true only on SKIP_PAGE, and the caller then stops the page.
   */
  private boolean renderNewRowInForm(javax.servlet.ServletRequest request,
			javax.servlet.ServletResponse response,
			javax.servlet.jsp.PageContext pageContext, 
			javax.servlet.jsp.tagext.JspTag initialTag,
                        com.bea.alsb.console.common.taglibs.form.SimpleFormTag parent) throws Throwable {
  
    javax.servlet.jsp.tagext.JspTag activeTag = initialTag;
    Object out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
 
      
          
      com.bea.alsb.console.common.taglibs.form.Element newRow57 = null;
int __result57 = Tag.SKIP_BODY ;    
    if (newRow57 == null){
      newRow57 = new com.bea.alsb.console.common.taglibs.form.Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, newRow57);
    }
    newRow57.setPageContext(pageContext);
    newRow57.setParent(parent);
    newRow57.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
      activeTag = newRow57;
    __result57 = newRow57.doStartTag();
    if (newRow57.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, newRow57);
			return true;
    }
    activeTag = newRow57.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRow57);
    newRow57.release();
                return false;
  }


  /**
   * Writes a "spacer" element under the form, between the two new rows. The return value follows
   * the same rule: true means SKIP_PAGE was seen and the chain has already been released.
   */
  private boolean renderSpacerInForm(javax.servlet.ServletRequest request,
			javax.servlet.ServletResponse response,
			javax.servlet.jsp.PageContext pageContext, 
			javax.servlet.jsp.tagext.JspTag initialTag,
                        com.bea.alsb.console.common.taglibs.form.SimpleFormTag parent) throws Throwable {
  
    javax.servlet.jsp.tagext.JspTag activeTag = initialTag;
    Object out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
 

	
      com.bea.alsb.console.common.taglibs.form.Element spacer58 = null;
int __result58 = Tag.SKIP_BODY ;    
    if (spacer58 == null){
      spacer58 = new com.bea.alsb.console.common.taglibs.form.Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, spacer58);
    }
    spacer58.setPageContext(pageContext);
    spacer58.setParent(parent);
    spacer58.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
      activeTag = spacer58;
    __result58 = spacer58.doStartTag();
    if (spacer58.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, spacer58);
			return true;
    }
    activeTag = spacer58.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, spacer58);
    spacer58.release();
        
                return false;
  }


  /**
   * Writes the second "newrow" element under the form, right before the command buttons. It
   * returns true on SKIP_PAGE and false otherwise.
   */
  private boolean renderNewRowAfterSpacer(javax.servlet.ServletRequest request,
			javax.servlet.ServletResponse response,
			javax.servlet.jsp.PageContext pageContext, 
			javax.servlet.jsp.tagext.JspTag initialTag,
                        com.bea.alsb.console.common.taglibs.form.SimpleFormTag parent) throws Throwable {
  
    javax.servlet.jsp.tagext.JspTag activeTag = initialTag;
    Object out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
 
      
          
      com.bea.alsb.console.common.taglibs.form.Element newRow59 = null;
int __result59 = Tag.SKIP_BODY ;    
    if (newRow59 == null){
      newRow59 = new com.bea.alsb.console.common.taglibs.form.Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, newRow59);
    }
    newRow59.setPageContext(pageContext);
    newRow59.setParent(parent);
    newRow59.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
      activeTag = newRow59;
    __result59 = newRow59.doStartTag();
    if (newRow59.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, newRow59);
			return true;
    }
    activeTag = newRow59.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRow59);
    newRow59.release();
                return false;
  }


  /**
   * Runs the page end tag as a top-level tag. Its parent is forced to null, whatever parent
   * argument is passed. It returns true when its doEndTag gives SKIP_PAGE, after releasing it.
   */
  private boolean renderPageEnd(javax.servlet.ServletRequest request,
			javax.servlet.ServletResponse response,
			javax.servlet.jsp.PageContext pageContext, 
			javax.servlet.jsp.tagext.JspTag initialTag,
                        javax.servlet.jsp.tagext.JspTag parent) throws Throwable {
  
    javax.servlet.jsp.tagext.JspTag activeTag = initialTag;
    Object out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
 
      
           
      PageEnd pageEnd60 = null;
int __result60 = Tag.SKIP_BODY ;    
    if (pageEnd60 == null){
      pageEnd60 = new PageEnd();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
      pageContext, pageEnd60);
    }
    pageEnd60.setPageContext(pageContext);
    pageEnd60.setParent(null);
      activeTag = pageEnd60;
    __result60 = pageEnd60.doStartTag();
    if (pageEnd60.doEndTag() == BodyTag.SKIP_PAGE){
			  activeTag = null;
			  releaseTags(pageContext, pageEnd60);
			return true;
    }
    activeTag = pageEnd60.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEnd60);
    pageEnd60.release();
                return false;
  }

}
