/*
 * Renders the HTML that wraps one portal window. It reads the window's presentation context from
 * the request and writes an outer div whose id, class, style and width come from that context.
 * Inside it goes the titlebar child and, when it applies, a content div. The titlebar's dashboard
 * property picks one of two layouts. Opening markup is written inside the BeginRender tag's body
 * and closing markup inside the EndRender tag's body. The locals isMinimized and dashboard carry
 * across both phases, so the number of closing div tags follows the number opened. activeTag
 * tracks the innermost live tag so the catch block can release whatever is still open.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.window.TitlebarPresentationContext;
import com.bea.netuix.servlets.controls.window.WindowCapabilities;
import com.bea.netuix.servlets.controls.window.WindowPresentationContext;

/**
 * Implements StaleIndicator through _isStale, which defers to a stale checker obtained from the
 * servlet context; all output happens in _jspService.
 */
public final class __window extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  // Walks up from the given tag, releasing it and every enclosing tag.
  private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
      // Each pass handles one tag and then climbs to its parent, so passing the innermost open tag
      // releases the whole chain up to a top-level tag whose parent is null; a null argument does
      // nothing.
      while (t != null) {
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
        if (t instanceof javax.servlet.jsp.tagext.Tag) {
          javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
          // The parent is read before release() is called, so the climb does not depend on what
          // release leaves in the tag's fields.
          t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
          try {
            // Exceptions from release are swallowed so that one failing tag does not stop its
            // ancestors from being released.
            tmp.release();
          } catch (Exception ex) {}
        } else {
          // SimpleTag has no release method, so such tags only get preDestroy before the walk
          // moves to their parent.
          t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
        }
      }
    }


  public boolean _isStale() {
    // The servlet context is cast to StaleChecker, so this works only when the container's context
    // implements that interface; otherwise a ClassCastException is thrown.
    boolean stale = _staticIsStale ((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {

        // Only the single window.jsp resource is checked, against the fixed values passed with it;
        // the result is true exactly when the checker reports it stale.
        if (sci.isResourceStale("/framework/skeletons/wliconsole/window.jsp", 1354205237000L, "10.3.6.0", "PST8PDT")) return true;
    return false;
  }

/**
 * Cleared by getBytes when UTF-8 cannot encode the blocks, then handed to the writer in
 * _jspService. It is declared before the byte fields, so its initializer runs first and cannot
 * overwrite a false set during their initialization.
 */
private static boolean encodedBytesOk = true;

  /**
   * This must be initialized before any getBytes call below, because static fields initialize in
   * textual order and a null charset name would make String.getBytes throw.
   */
  private static final String ORIGINAL_ENCODING = "UTF-8".intern();

/**
 * Each blockN string is a fixed piece of markup, paired with blockNBytes holding its UTF-8
 * encoding, so writes can send pre-encoded bytes.
 */
private static final String block0 = "\n";
/**
 * Returns null instead of throwing when the encoding is unsupported; the writer then receives both
 * a null array and the string, because every write passes the pair.
 */
private static byte[] getBytes(String block){
    try{ 
        return block.getBytes(ORIGINAL_ENCODING);
    }catch(java.io.UnsupportedEncodingException ex){
        encodedBytesOk=false;
        return null;
    }
}
private static final byte[] block0Bytes = getBytes("\n");

private static final String block1 = "\n\n";
private static final byte[] block1Bytes = getBytes("\n\n");

private static final String block2 = "\n    ";
private static final byte[] block2Bytes = getBytes("\n    ");

/**
 * Opens the outer div of a dashboard window; the WriteAttribute tags that follow fill in its
 * attributes before block5 closes the start tag.
 */
private static final String block3 = "\n    <div\n        ";
private static final byte[] block3Bytes = getBytes("\n    <div\n        ");

private static final String block4 = "\n        ";
private static final byte[] block4Bytes = getBytes("\n        ");

private static final String block5 = "\n    >\n        ";
private static final byte[] block5Bytes = getBytes("\n    >\n        ");

/**
 * Opens a content div with a fixed class for dashboard windows, whatever the window state; this is
 * why the closing code also checks dashboard.
 */
private static final String block6 = "\n        <div class=\"bea-portal-dashboard-window-content\">\n\n    ";
private static final byte[] block6Bytes = getBytes("\n        <div class=\"bea-portal-dashboard-window-content\">\n\n    ");

private static final String block7 = "\n          <div\n              ";
private static final byte[] block7Bytes = getBytes("\n          <div\n              ");

private static final String block8 = "\n              ";
private static final byte[] block8Bytes = getBytes("\n              ");

private static final String block9 = "\n          >\n              ";
private static final byte[] block9Bytes = getBytes("\n          >\n              ");

private static final String block10 = "\n            ";
private static final byte[] block10Bytes = getBytes("\n            ");

/**
 * Start of the content div used only by non-dashboard windows that are not minimized.
 */
private static final String block11 = "<div\n                ";
private static final byte[] block11Bytes = getBytes("<div\n                ");

private static final String block12 = "\n                ";
private static final byte[] block12Bytes = getBytes("\n                ");

private static final String block13 = "\n            >";
private static final byte[] block13Bytes = getBytes("\n            >");

/**
 * Closes the content div; it is written only by the EndRender body, and only when a content div
 * was opened.
 */
private static final String block14 = "</div>";
private static final byte[] block14Bytes = getBytes("</div>");

/**
 * Its "</div>" closes the outer window div, which is written in every layout.
 */
private static final String block15 = "\n\n    </div>\n\n    ";
private static final byte[] block15Bytes = getBytes("\n\n    </div>\n\n    ");

private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  	{
  	javax.servlet.ServletConfig config = getServletConfig();
  	config.getServletContext();
    javax.servlet.jsp.tagext.JspTag activeTag = null;
    javax.servlet.jsp.JspWriter originalOut;
    Object page = this;
    // Arguments follow JspFactory.getPageContext: no error page URL, no session needed, an
    // 8192-byte buffer and autoflush on.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this,request, response, null,false,8192,true);

    // Fixes the charset to UTF-8, which matches the encoding used for every blockNBytes array.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");

    javax.servlet.jsp.JspWriter out = pageContext.getOut();
     
    	// The cast assumes the container's JspWriter is a ByteWriter; any other writer type would
    	// fail here before any output.
    	weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	// Passes encodedBytesOk so the writer knows whether the pre-encoded arrays were built.
    	byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);
        
    	// Kept so the catch block can pop any nested body writers until out is back to this
    	// writer.
    	originalOut = out;
    try{
    byteWriter.write(block0Bytes, block0);

    byteWriter.write(block0Bytes, block0);

    byteWriter.write(block1Bytes, block1);

        WindowPresentationContext window = WindowPresentationContext.getWindowPresentationContext(request);
        // Compared with equals against WindowCapabilities.MINIMIZED; the flag is reused in the
        // closing phase to decide whether a content div needs closing.
        boolean isMinimized = window.getWindowState().equals(WindowCapabilities.MINIMIZED);
        // Only the first child named "window:titlebar" is used; when there is none, titlebar is
        // null.
        TitlebarPresentationContext titlebar = (TitlebarPresentationContext)(window.getFirstChild("window:titlebar"));
        // With no titlebar the layout is non-dashboard; for example, a titlebar whose dashboard
        // property is true selects the dashboard branch, and a missing property falls back to
        // false.
        boolean dashboard = null != titlebar ? titlebar.getPropertyAsBoolean("dashboard", false) : false;
        String expandWidth = "100%";
        
    byteWriter.write(block0Bytes, block0);

    // The variable is always null at this point, so a new BeginRender instance is created and
    // injected on every request.
    com.bea.netuix.servlets.jsp.taglib.BeginRender beginRender = null;
    int beginRenderResult = 0;
      if (beginRender == null) {
        // Create tag
        beginRender = new com.bea.netuix.servlets.jsp.taglib.BeginRender();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, beginRender);
      }
      // Setup tag
      beginRender.setPageContext(pageContext);
      // A null parent makes BeginRender a top-level tag; the attribute and child tags below name
      // it as their parent.
      beginRender.setParent(null);
    activeTag = beginRender;
    // activeTag is set before doStartTag so that an exception thrown from here on releases this
    // tag in the catch block.
    beginRenderResult = beginRender.doStartTag();
    // A result of 0 (SKIP_BODY) skips all opening markup, but EndRender below still runs and
    // writes the closing divs.
    if (beginRenderResult != 0) { // begin rendering body
      // A result of 2 is EVAL_BODY_BUFFERED, which is only valid for BodyTag implementations, so
      // it is rejected.
      if (beginRenderResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }

      // The labeled do-loop repeats the whole opening body for as long as doAfterBody asks for
      // another pass.
      loop:
      do {
      byteWriter.write(block2Bytes, block2);

      byteWriter.write(block2Bytes, block2);

      if (dashboard) {

    byteWriter.write(block3Bytes, block3);

    com.bea.netuix.servlets.jsp.taglib.WriteAttribute dashboardIdAttr = null;
    int dashboardIdAttrResult = 0;
      if (dashboardIdAttr == null) {
        // Create tag
        dashboardIdAttr = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, dashboardIdAttr);
      }
      // Setup tag
      dashboardIdAttr.setPageContext(pageContext);
      dashboardIdAttr.setParent(beginRender);
      // The literal is converted to a String and becomes the HTML attribute name; the value comes
      // from the window's presentation id.
      dashboardIdAttr.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("id", java.lang.String.class, "name"));
      dashboardIdAttr.setValue(window.getPresentationId());
    activeTag = dashboardIdAttr;
    dashboardIdAttrResult = dashboardIdAttr.doStartTag();
    if (dashboardIdAttrResult != 0) {
      if (dashboardIdAttrResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }
      // If doEndTag returns SKIP_PAGE, the tag and all its ancestors are released and the rest of
      // the page, including every closing div, is not written.
      if (dashboardIdAttr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, dashboardIdAttr);
        return;
      }
      // After a normal end, activeTag drops back to the parent, BeginRender, before this tag is
      // destroyed and released.
      activeTag = dashboardIdAttr.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, dashboardIdAttr);
      dashboardIdAttr.release();

    byteWriter.write(block4Bytes, block4);

    com.bea.netuix.servlets.jsp.taglib.WriteAttribute dashboardClassAttr = null;
    int dashboardClassAttrResult = 0;
      if (dashboardClassAttr == null) {
        // Create tag
        dashboardClassAttr = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, dashboardClassAttr);
      }
      // Setup tag
      dashboardClassAttr.setPageContext(pageContext);
      dashboardClassAttr.setParent(beginRender);
      dashboardClassAttr.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("class", java.lang.String.class, "name"));
      dashboardClassAttr.setValue(window.getPresentationClass());
      // Supplies the fallback class name to the tag alongside the window's presentation class.
      dashboardClassAttr.setDefaultValue((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("bea-portal-dashboard-window", java.lang.String.class, "defaultValue"));
    activeTag = dashboardClassAttr;
    dashboardClassAttrResult = dashboardClassAttr.doStartTag();
    if (dashboardClassAttrResult != 0) {
      if (dashboardClassAttrResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }
      if (dashboardClassAttr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, dashboardClassAttr);
        return;
      }
      activeTag = dashboardClassAttr.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, dashboardClassAttr);
      dashboardClassAttr.release();

    byteWriter.write(block4Bytes, block4);

    com.bea.netuix.servlets.jsp.taglib.WriteAttribute dashboardStyleAttr = null;
    int dashboardStyleAttrResult = 0;
      if (dashboardStyleAttr == null) {
        // Create tag
        dashboardStyleAttr = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, dashboardStyleAttr);
      }
      // Setup tag
      dashboardStyleAttr.setPageContext(pageContext);
      dashboardStyleAttr.setParent(beginRender);
      dashboardStyleAttr.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("style", java.lang.String.class, "name"));
      dashboardStyleAttr.setValue(window.getPresentationStyle());
    activeTag = dashboardStyleAttr;
    dashboardStyleAttrResult = dashboardStyleAttr.doStartTag();
    if (dashboardStyleAttrResult != 0) {
      if (dashboardStyleAttrResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }
      if (dashboardStyleAttr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, dashboardStyleAttr);
        return;
      }
      activeTag = dashboardStyleAttr.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, dashboardStyleAttr);
      dashboardStyleAttr.release();

    byteWriter.write(block4Bytes, block4);

    com.bea.netuix.servlets.jsp.taglib.WriteAttribute dashboardWidthAttr = null;
    int dashboardWidthAttrResult = 0;
      if (dashboardWidthAttr == null) {
        // Create tag
        dashboardWidthAttr = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, dashboardWidthAttr);
      }
      // Setup tag
      dashboardWidthAttr.setPageContext(pageContext);
      dashboardWidthAttr.setParent(beginRender);
      dashboardWidthAttr.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("width", java.lang.String.class, "name"));
      // A packed window passes null as the width value; any other window passes the literal
      // "100%".
      dashboardWidthAttr.setValue(window.isPacked() ? null : "100%");
    activeTag = dashboardWidthAttr;
    dashboardWidthAttrResult = dashboardWidthAttr.doStartTag();
    if (dashboardWidthAttrResult != 0) {
      if (dashboardWidthAttrResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }
      if (dashboardWidthAttr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, dashboardWidthAttr);
        return;
      }
      activeTag = dashboardWidthAttr.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, dashboardWidthAttr);
      dashboardWidthAttr.release();

    // Ends the outer div's start tag; the titlebar is rendered inside that div.
    byteWriter.write(block5Bytes, block5);

    com.bea.netuix.servlets.jsp.taglib.RenderChild dashboardTitlebar = null;
    int dashboardTitlebarResult = 0;
      if (dashboardTitlebar == null) {
        // Create tag
        dashboardTitlebar = new com.bea.netuix.servlets.jsp.taglib.RenderChild();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, dashboardTitlebar);
      }
      // Setup tag
      dashboardTitlebar.setPageContext(pageContext);
      dashboardTitlebar.setParent(beginRender);
      // In this branch titlebar is known to be non-null, since dashboard is true only when a
      // titlebar was found.
      dashboardTitlebar.setPresentationContext(titlebar);
    activeTag = dashboardTitlebar;
    dashboardTitlebarResult = dashboardTitlebar.doStartTag();
    if (dashboardTitlebarResult != 0) {
      if (dashboardTitlebarResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }
      if (dashboardTitlebar.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, dashboardTitlebar);
        return;
      }
      activeTag = dashboardTitlebar.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, dashboardTitlebar);
      dashboardTitlebar.release();

    byteWriter.write(block4Bytes, block4);

    byteWriter.write(block6Bytes, block6);

    } else {

    // Non-dashboard layout: same outer div attributes, but the content div is added only for
    // non-minimized windows.
    byteWriter.write(block7Bytes, block7);

    com.bea.netuix.servlets.jsp.taglib.WriteAttribute windowIdAttr = null;
    int windowIdAttrResult = 0;
      if (windowIdAttr == null) {
        // Create tag
        windowIdAttr = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, windowIdAttr);
      }
      // Setup tag
      windowIdAttr.setPageContext(pageContext);
      windowIdAttr.setParent(beginRender);
      windowIdAttr.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("id", java.lang.String.class, "name"));
      windowIdAttr.setValue(window.getPresentationId());
    activeTag = windowIdAttr;
    windowIdAttrResult = windowIdAttr.doStartTag();
    if (windowIdAttrResult != 0) {
      if (windowIdAttrResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }
      if (windowIdAttr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, windowIdAttr);
        return;
      }
      activeTag = windowIdAttr.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, windowIdAttr);
      windowIdAttr.release();

    byteWriter.write(block8Bytes, block8);

    com.bea.netuix.servlets.jsp.taglib.WriteAttribute windowClassAttr = null;
    int windowClassAttrResult = 0;
      if (windowClassAttr == null) {
        // Create tag
        windowClassAttr = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, windowClassAttr);
      }
      // Setup tag
      windowClassAttr.setPageContext(pageContext);
      windowClassAttr.setParent(beginRender);
      windowClassAttr.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("class", java.lang.String.class, "name"));
      windowClassAttr.setValue(window.getPresentationClass());
      // Non-dashboard windows use a different fallback class from the dashboard branch at the same
      // position.
      windowClassAttr.setDefaultValue((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("bea-portal-window", java.lang.String.class, "defaultValue"));
    activeTag = windowClassAttr;
    windowClassAttrResult = windowClassAttr.doStartTag();
    if (windowClassAttrResult != 0) {
      if (windowClassAttrResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }
      if (windowClassAttr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, windowClassAttr);
        return;
      }
      activeTag = windowClassAttr.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, windowClassAttr);
      windowClassAttr.release();

    byteWriter.write(block8Bytes, block8);

    com.bea.netuix.servlets.jsp.taglib.WriteAttribute windowStyleAttr = null;
    int windowStyleAttrResult = 0;
      if (windowStyleAttr == null) {
        // Create tag
        windowStyleAttr = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, windowStyleAttr);
      }
      // Setup tag
      windowStyleAttr.setPageContext(pageContext);
      windowStyleAttr.setParent(beginRender);
      windowStyleAttr.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("style", java.lang.String.class, "name"));
      windowStyleAttr.setValue(window.getPresentationStyle());
    activeTag = windowStyleAttr;
    windowStyleAttrResult = windowStyleAttr.doStartTag();
    if (windowStyleAttrResult != 0) {
      if (windowStyleAttrResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }
      if (windowStyleAttr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, windowStyleAttr);
        return;
      }
      activeTag = windowStyleAttr.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, windowStyleAttr);
      windowStyleAttr.release();

    byteWriter.write(block8Bytes, block8);

    com.bea.netuix.servlets.jsp.taglib.WriteAttribute windowWidthAttr = null;
    int windowWidthAttrResult = 0;
      if (windowWidthAttr == null) {
        // Create tag
        windowWidthAttr = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, windowWidthAttr);
      }
      // Setup tag
      windowWidthAttr.setPageContext(pageContext);
      windowWidthAttr.setParent(beginRender);
      windowWidthAttr.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("width", java.lang.String.class, "name"));
      windowWidthAttr.setValue(window.isPacked() ? null : "100%");
    activeTag = windowWidthAttr;
    windowWidthAttrResult = windowWidthAttr.doStartTag();
    if (windowWidthAttrResult != 0) {
      if (windowWidthAttrResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }
      if (windowWidthAttr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, windowWidthAttr);
        return;
      }
      activeTag = windowWidthAttr.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, windowWidthAttr);
      windowWidthAttr.release();

    byteWriter.write(block9Bytes, block9);

    com.bea.netuix.servlets.jsp.taglib.RenderChild windowTitlebar = null;
    int windowTitlebarResult = 0;
      if (windowTitlebar == null) {
        // Create tag
        windowTitlebar = new com.bea.netuix.servlets.jsp.taglib.RenderChild();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, windowTitlebar);
      }
      // Setup tag
      windowTitlebar.setPageContext(pageContext);
      windowTitlebar.setParent(beginRender);
      // Unlike the dashboard branch, titlebar can be null here when the window has no titlebar
      // child.
      windowTitlebar.setPresentationContext(titlebar);
    activeTag = windowTitlebar;
    windowTitlebarResult = windowTitlebar.doStartTag();
    if (windowTitlebarResult != 0) {
      if (windowTitlebarResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }
      if (windowTitlebar.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, windowTitlebar);
        return;
      }
      activeTag = windowTitlebar.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, windowTitlebar);
      windowTitlebar.release();

    byteWriter.write(block10Bytes, block10);

    byteWriter.write(block2Bytes, block2);

    // The content div is only opened for windows that are not minimized
    if (!isMinimized) {

    // Opens the content div; it is left open after block13 so the EndRender body can close it.
    byteWriter.write(block11Bytes, block11);

    com.bea.netuix.servlets.jsp.taglib.WriteAttribute contentClassAttr = null;
    int contentClassAttrResult = 0;
      if (contentClassAttr == null) {
        // Create tag
        contentClassAttr = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, contentClassAttr);
      }
      // Setup tag
      contentClassAttr.setPageContext(pageContext);
      contentClassAttr.setParent(beginRender);
      contentClassAttr.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("class", java.lang.String.class, "name"));
      // The content div takes its own class and style from the window's content presentation
      // values, not the outer div's.
      contentClassAttr.setValue(window.getContentPresentationClass());
      contentClassAttr.setDefaultValue((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("bea-portal-window-content", java.lang.String.class, "defaultValue"));
    activeTag = contentClassAttr;
    contentClassAttrResult = contentClassAttr.doStartTag();
    if (contentClassAttrResult != 0) {
      if (contentClassAttrResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }
      if (contentClassAttr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, contentClassAttr);
        return;
      }
      activeTag = contentClassAttr.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, contentClassAttr);
      contentClassAttr.release();

    byteWriter.write(block12Bytes, block12);

    com.bea.netuix.servlets.jsp.taglib.WriteAttribute contentStyleAttr = null;
    int contentStyleAttrResult = 0;
      if (contentStyleAttr == null) {
        // Create tag
        contentStyleAttr = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, contentStyleAttr);
      }
      // Setup tag
      contentStyleAttr.setPageContext(pageContext);
      contentStyleAttr.setParent(beginRender);
      contentStyleAttr.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("style", java.lang.String.class, "name"));
      contentStyleAttr.setValue(window.getContentPresentationStyle());
    activeTag = contentStyleAttr;
    contentStyleAttrResult = contentStyleAttr.doStartTag();
    if (contentStyleAttrResult != 0) {
      if (contentStyleAttrResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }
      if (contentStyleAttr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, contentStyleAttr);
        return;
      }
      activeTag = contentStyleAttr.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, contentStyleAttr);
      contentStyleAttr.release();

    // Only the content div's start tag is closed here; its end tag is written later by EndRender.
    byteWriter.write(block13Bytes, block13);

    }
    }

      byteWriter.write(block1Bytes, block1);

      // If BeginRender returns EVAL_BODY_AGAIN, the entire opening body, divs included, is written
      // again; any other value ends the loop.
      int evalDoAfterBody = beginRender.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
        break loop;
      }
      } while (true);
    } // end rendering body
      // SKIP_PAGE here stops the page before EndRender, so none of the divs opened above are
      // closed.
      if (beginRender.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, beginRender);
        return;
      }
      activeTag = beginRender.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, beginRender);
      // BeginRender is released before EndRender starts, so the two tags never nest; the open divs
      // are tracked only through isMinimized and dashboard.
      beginRender.release();

    byteWriter.write(block0Bytes, block0);

    com.bea.netuix.servlets.jsp.taglib.EndRender endRender = null;
    int endRenderResult = 0;
      if (endRender == null) {
        // Create tag
        endRender = new com.bea.netuix.servlets.jsp.taglib.EndRender();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, endRender);
      }
      // Setup tag
      endRender.setPageContext(pageContext);
      // EndRender is top-level like BeginRender, with a null parent.
      endRender.setParent(null);
    activeTag = endRender;
    endRenderResult = endRender.doStartTag();
    // As with BeginRender, a SKIP_BODY result skips all the closing markup.
    if (endRenderResult != 0) { // begin rendering body
      if (endRenderResult == 2) {
        throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }

      loop:
      do {
      byteWriter.write(block0Bytes, block0);

      // Closes the content div opened by the begin tag
      if (!isMinimized || dashboard) {
          // Trace: minimized non-dashboard opened no content div, so nothing is written; a
          // dashboard window always opened one through block6, and a non-minimized window opened
          // one through block11.
          byteWriter.write(block14Bytes, block14);
      }

      // Closes the outer window div in every layout.
      byteWriter.write(block15Bytes, block15);

      byteWriter.write(block0Bytes, block0);

      // EVAL_BODY_AGAIN repeats the closing markup; any other value leaves the loop.
      int evalDoAfterBody = endRender.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
        break loop;
      }
      } while (true);
    } // end rendering body
      // SKIP_PAGE from EndRender releases it and returns before the trailing newline is written.
      if (endRender.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, endRender);
        return;
      }
      activeTag = endRender.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, endRender);
      endRender.release();

    // Trailing newline, written only when neither tag asked to skip the page.
    byteWriter.write(block0Bytes, block0);
    }
    catch (Throwable exception) {
      // SkipPageException is swallowed: it signals a deliberate early stop, so no body popping,
      // tag release or page error handling happens.
      if (!(exception instanceof javax.servlet.jsp.SkipPageException)) {
        // Unwinds any body writers pushed on the page context so the error is handled against the
        // writer the page started with.
        while ((out != null) && (out != originalOut)) {
          out = pageContext.popBody();
        }
        // Releases the innermost live tag and its ancestors; activeTag is null after a normal end,
        // in which case nothing is released.
        releaseTags(pageContext, activeTag);
        // Hands the exception to the page context to process.
        pageContext.handlePageException(exception);
      }
    }
  }
}
