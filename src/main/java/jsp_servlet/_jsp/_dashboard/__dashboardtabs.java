/*
 * Renders the service bus console's dashboard tab strip. It picks the active tab from the last
 * viewed view type, builds one action URL per tab, and counts new alerts for whichever alert tabs
 * are not active. It then drives a nested chain of Element, ServiceLayout, Tabs and four Tab
 * handlers that write the markup, and emits a script whose functions let the service-health and
 * server tabs add parameters to their URLs before navigating. Template text is kept both as
 * strings and as UTF-8 bytes and written through the page's ByteWriter, while activeTag tracks the
 * innermost open tag so a failure can release the open chain. The staleness methods report to the
 * container whether the named JSP resource has gone stale.
 */
package jsp_servlet._jsp._dashboard;

import com.bea.alsb.console.common.module.SBHierarchyManagementBean;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.ParamId;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.service.ServiceLayout;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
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
 * Servlet for the dashboard tab page; JspBase supplies the servlet plumbing and StaleIndicator
 * lets the container ask _isStale before reuse.
 */
public final class __dashboardtabs extends JspBase implements StaleIndicator {
  
  
  // Exceptions thrown while releasing a tag are swallowed.
  private static void releaseTags(
    PageContext pageContext,
    JspTag tag
  ) {
    // Walks from the given tag up through getParent, calling preDestroy on each handler; a null
    // tag ends the walk at once, and the chain may mix classic Tag and SimpleTag handlers.
    while (tag != null) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if (tag instanceof Tag) {
        Tag current = (Tag) tag;
      	// The parent is read before release so the walk can still continue once this handler's
      	// state has been reset.
      	tag = ((Tag) tag).getParent();
      	try {
          current.release();
        } catch (Exception anException) {
        }
      } else { //  it is SimpleTag
      	// SimpleTag has no release method, so the walk only advances to the parent.
      	tag = ((SimpleTag) tag).getParent();
      }
    }
  }

  public boolean _isStale () {
    // The servlet context is cast to StaleChecker, so this only works in a container whose context
    // implements that interface; otherwise a ClassCastException is thrown.
    boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(StaleChecker stalechecker) {
    // Returns true only when the checker reports the resource at this path stale against the
    // recorded arguments; the values are passed through unchanged.
    if (stalechecker.isResourceStale("/jsp/dashboard/DashboardTabs.jsp",1354205243000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }

  /**
   * Must be declared above the block fields: static initializers run in text order, so a later "=
   * true" would overwrite a false set by a failed getBytes call. It is handed to the ByteWriter so
   * it knows whether the byte arrays can be used.
   */
  private static boolean encodedBytesOk= true;
  /**
   * Also has to precede the block fields, because getBytes reads it; if it were still null,
   * String.getBytes would throw a NullPointerException during class initialization.
   */
  private static final String originalEncoding = "UTF-8".intern();
  
  /**
   * Each blockN string is paired with blockNBytes, and every write passes both, so the writer can
   * use either the bytes or the text.
   */
  private static final String block0 = "\n";
  private static final byte[] block0Bytes  = getBytes(block0);
  private static final String block1 = "\n\n";
  private static final byte[] block1Bytes  = getBytes(block1);
  private static final String block2 = "\n   <!-- Dashboard tabs start -->\n    ";
  private static final byte[] block2Bytes  = getBytes(block2);
  private static final String block3 = "\n        ";
  private static final byte[] block3Bytes  = getBytes(block3);
  private static final String block4 = "\n            ";
  private static final byte[] block4Bytes  = getBytes(block4);
  private static final String block5 = "\n\n            ";
  private static final byte[] block5Bytes  = getBytes(block5);
  private static final String block6 = "\n\n        ";
  private static final byte[] block6Bytes  = getBytes(block6);
  private static final String block7 = "\n    ";
  private static final byte[] block7Bytes  = getBytes(block7);
  private static final String block8 = "\n    <!-- Dashboard tabs end -->\n";
  private static final byte[] block8Bytes  = getBytes(block8);
  /**
   * Blocks 9 to 16 make up one script; each ends just inside a single-quoted JavaScript literal,
   * and the values printed between the writes fill those literals.
   */
  private static final String block9 = "\n<script type=\"text/javascript\">\n    var DASHBOARD_TAB_SERVICE_HEALTH_ERROR = false;\n    var DASHBOARD_TAB_SERVICE_HEALTH_OFF_LINE_URI = false;\n    function setDashboardServiceHealthError(){\n        DASHBOARD_TAB_SERVICE_HEALTH_ERROR = true;\n    }\n    function setDashboardServiceHealthOffLineUri(){\n        DASHBOARD_TAB_SERVICE_HEALTH_OFF_LINE_URI = true;\n    }\n    var serviceHealthUrl = '";
  private static final byte[] block9Bytes  = getBytes(block9);
  private static final String block10 = "';\n    function activateServiceHealthTab(){\n        var serviceHealthSrValue = '';\n        if( DASHBOARD_TAB_SERVICE_HEALTH_ERROR){\n            serviceHealthSrValue = '";
  private static final byte[] block10Bytes  = getBytes(block10);
  private static final String block11 = "';\n        } else if( DASHBOARD_TAB_SERVICE_HEALTH_OFF_LINE_URI){\n            serviceHealthSrValue = '";
  private static final byte[] block11Bytes  = getBytes(block11);
  private static final String block12 = "';\n        }\n        if( serviceHealthSrValue != ''){\n            serviceHealthUrl = addUrlParameter(serviceHealthUrl, '";
  private static final byte[] block12Bytes  = getBytes(block12);
  private static final String block13 = "', serviceHealthSrValue)\n        }\n        FireUrlHrefEvent(serviceHealthUrl);\n    }\n    // js functions for server down indicator\n    var DASHBOARD_TAB_SERVER_DOWN = false;\n    function setDashboardServerDown(){\n        DASHBOARD_TAB_SERVER_DOWN = true;\n    }\n    function activateServerTab(){\n        var serverUrl = '";
  private static final byte[] block13Bytes  = getBytes(block13);
  private static final String block14 = "';\n        if( DASHBOARD_TAB_SERVER_DOWN ){\n            serverUrl = addUrlParameter(serverUrl, '";
  private static final byte[] block14Bytes  = getBytes(block14);
  private static final String block15 = "', '";
  private static final byte[] block15Bytes  = getBytes(block15);
  private static final String block16 = "')\n        }\n        FireUrlHrefEvent(serverUrl);\n    }\n</script>\n";
  private static final byte[] block16Bytes  = getBytes(block16);
  private static final String block17 = "\n\n\n";
  private static final byte[] block17Bytes  = getBytes(block17);
  
  /**
   * On an unsupported encoding it clears encodedBytesOk and returns null rather than failing class
   * loading.
   */
  private static byte[] getBytes(String s) {
    try {
      return s.getBytes(originalEncoding);
    }
    catch (UnsupportedEncodingException uee) {
      encodedBytesOk= false;
      return null;
    }
  }
  private static JspFunctionMapper functionMapper;
  
  static {
    // Looked up once when the class is initialized and shared by every request.
    functionMapper= JspFunctionMapper.getInstance();
  }
  
  
  

  
  public void _jspService(HttpServletRequest request,HttpServletResponse response)
    throws ServletException,IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    javax.servlet.jsp.JspFactory factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    JspBase page = this;
    // The arguments mean no error page URL, a session is required, an 8192-byte buffer, and
    // autoflush on.
    PageContext pageContext = factory.getPageContext((javax.servlet.Servlet)page, request, response, null,
    		true, 8192, true);
    
    // Set before any body output, while the header can still be changed.
    response.setHeader("Content-Type",  "text/html; charset=UTF-8");
    
    javax.servlet.jsp.JspWriter log_out = pageContext.getOut();
    // Assumes the container's page writer is a WebLogic ByteWriter; template blocks go through
    // byteWriter, dynamic values through log_out.
    weblogic.servlet.jsp.ByteWriter byteWriter = (ByteWriter)log_out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the catch block can pop pushed body writers back down to this one.
    javax.servlet.jsp.JspWriter initialOut = log_out;
    // getSession(true) creates a session if none exists, so the synchronized block and the
    // setAttribute calls below always have a session.
    HttpSession session = request.getSession(true);
    try {
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);
      SBHierarchyManagementBean sbHierarchyBean = null;
      // Locking the session makes the read-then-create-then-store step atomic with respect to
      // other code that locks the same session, so two concurrent requests do not each store a
      // different bean.
      synchronized(session) {
        sbHierarchyBean= (SBHierarchyManagementBean)pageContext.getAttribute("SB_HIERARCHY_MANAGEMENT_BEAN",PageContext.SESSION_SCOPE);
        if (sbHierarchyBean == null){
          sbHierarchyBean = new SBHierarchyManagementBean();
          pageContext.setAttribute("SB_HIERARCHY_MANAGEMENT_BEAN", sbHierarchyBean, PageContext.SESSION_SCOPE);
        }
      }
      byteWriter.write(block1Bytes, block1);
      // Clears whatever ReturnLocation keeps for this session before the tabs are drawn.
      ReturnLocation.clear(session);
      
      
      // equals is called on this value below, so a null here throws, and the throw ends up in the
      // catch block and handlePageException.
      String viewType = Utils.getLastViewedTab(request);
      String actionURL = ActionUrl.createPageURL(request,response,"WLI_DashboardPage");
      
      String serverUrl = null;
      String serviceUrl = null;
      String pipelineUrl = null;
      String slaUrl = null;
      
      boolean isServerTabActive = false;
      boolean isServiceTabActive = false;
      boolean isPipelineTabActive = false;
      boolean isSlaTabActive = false;
      
      // Exactly one flag ends up true; any value other than the SERVERS, SERVICE or PIPELINE
      // strings selects the SLA tab, so an unknown value such as "foo" also shows SLA.
      if( viewType.equals( ParamId.DASHBOARD_TAB_VIEW_TYPES.SERVERS.toString()) ){
        isServerTabActive = true;
      } else if( viewType.equals( ParamId.DASHBOARD_TAB_VIEW_TYPES.SERVICE.toString())){
        isServiceTabActive = true;
      } else if( viewType.equals( ParamId.DASHBOARD_TAB_VIEW_TYPES.PIPELINE.toString())){
        isPipelineTabActive = true;
        // Stores the current time in milliseconds, as a decimal string, under a session key each
        // time the pipeline tab is shown; the SLA branch does the same under its own key.
        session.setAttribute("DASHBOARD_REFRESH_TIME_FOR_PIPELINE_ALERTS",
            String.valueOf(System.currentTimeMillis()) );
      } else {
        isSlaTabActive = true;
        session.setAttribute("DASHBOARD_REFRESH_TIME_FOR_SLA_ALERTS",
            String.valueOf(System.currentTimeMillis()) );
      } 
      
      
      
      // Each URL is the dashboard page URL with activeDashboardTab set to that tab's view type, so
      // following it makes that tab the active one on the next render.
      slaUrl = Utils.addParameter(actionURL, "activeDashboardTab", ParamId.DASHBOARD_TAB_VIEW_TYPES.SLA.toString());
      pipelineUrl = Utils.addParameter(actionURL, "activeDashboardTab", ParamId.DASHBOARD_TAB_VIEW_TYPES.PIPELINE.toString());
      serviceUrl = Utils.addParameter(actionURL, "activeDashboardTab", ParamId.DASHBOARD_TAB_VIEW_TYPES.SERVICE.toString());
      serverUrl = Utils.addParameter(actionURL, "activeDashboardTab", ParamId.DASHBOARD_TAB_VIEW_TYPES.SERVERS.toString());
    
      String slaAlertsCountText = null;    
      String pipelineAlertsCountText = null;
      
      
      // Counts are computed only for an alert tab that is not active; the active one keeps null
      // count text, so its label gets nothing appended.
      if( !isPipelineTabActive) {
        int count = WLIConsoleUtils.getPassiveTabNewAlertsCount( 
            com.bea.alsb.alert.AlertType.Pipeline, 
            1000,
            request
            );
        
        pipelineAlertsCountText = Utils.getCountIndicatorHtml( request.getLocale() ,count);
      }
      if( ! isSlaTabActive ){
        int count = WLIConsoleUtils.getPassiveTabNewAlertsCount( 
            com.bea.alsb.alert.AlertType.SLA, 
            1000, 
            request
            );
        
        slaAlertsCountText = Utils.getCountIndicatorHtml(request.getLocale() , count);
      }     
      
      
      
      byteWriter.write(block0Bytes, block0);
      com.bea.alsb.console.common.taglibs.form.Element __JspTag25 = null;
      int __JspTag25Result = 0;
      // The handler is a local that starts as null, so a new Element is built and injected on
      // every request.
      if(__JspTag25 == null) {
        __JspTag25 = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__JspTag25);
      }
      __JspTag25.setPageContext(pageContext);
      __JspTag25.setParent(null);
      __JspTag25.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type" ));
      activeTag = __JspTag25;
      __JspTag25Result = __JspTag25.doStartTag();
      // On SKIP_BODY the whole body, including the nested tabs, is skipped, but doEndTag below
      // still runs.
      boolean __JspTag25Eval = (__JspTag25Result != Tag.SKIP_BODY);
      if (__JspTag25Eval) {
        try {
          // For a buffered body, pushBody swaps in a BodyContent writer and byteWriter is recast,
          // so everything the body writes is captured for the tag; the matching finally pops it
          // back.
          if (__JspTag25Result == BodyTag.EVAL_BODY_BUFFERED) {
            log_out = pageContext.pushBody();
            byteWriter = (weblogic.servlet.jsp.ByteWriter)log_out;
            __JspTag25.setBodyContent((javax.servlet.jsp.tagext.BodyContent)log_out);
            __JspTag25.doInitBody();
          }
          // The body runs at least once and repeats while doAfterBody returns EVAL_BODY_AGAIN; the
          // same pattern is used for ServiceLayout and Tabs below.
          do {
            byteWriter.write(block2Bytes, block2);
            com.bea.alsb.console.common.taglibs.service.ServiceLayout __JspTag26 = null;
            int __JspTag26Result = 0;
            if(__JspTag26 == null) {
              __JspTag26 = new ServiceLayout();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__JspTag26);
            }
            __JspTag26.setPageContext(pageContext);
            __JspTag26.setParent(__JspTag25);
            activeTag = __JspTag26;
            __JspTag26Result = __JspTag26.doStartTag();
            boolean __JspTag26Eval = (__JspTag26Result != Tag.SKIP_BODY);
            if (__JspTag26Eval) {
              try {
                if (__JspTag26Result == BodyTag.EVAL_BODY_BUFFERED) {
                  log_out = pageContext.pushBody();
                  byteWriter = (weblogic.servlet.jsp.ByteWriter)log_out;
                  __JspTag26.setBodyContent((javax.servlet.jsp.tagext.BodyContent)log_out);
                  __JspTag26.doInitBody();
                }
                do {
                  byteWriter.write(block3Bytes, block3);
                  com.bea.alsb.console.common.taglibs.service.Tabs __JspTag27 = null;
                  int __JspTag27Result = 0;
                  if(__JspTag27 == null) {
                    __JspTag27 = new Tabs();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__JspTag27);
                  }
                  __JspTag27.setPageContext(pageContext);
                  __JspTag27.setParent(__JspTag26);
                  activeTag = __JspTag27;
                  __JspTag27Result = __JspTag27.doStartTag();
                  boolean __JspTag27Eval = (__JspTag27Result != Tag.SKIP_BODY);
                  if (__JspTag27Eval) {
                    try {
                      if (__JspTag27Result == BodyTag.EVAL_BODY_BUFFERED) {
                        log_out = pageContext.pushBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter)log_out;
                        __JspTag27.setBodyContent((javax.servlet.jsp.tagext.BodyContent)log_out);
                        __JspTag27.doInitBody();
                      }
                      do {
                        byteWriter.write(block4Bytes, block4);
                        // The four Tab handlers are bodiless: each is configured, doStartTag is
                        // called, and doEndTag follows at once without looking at the start
                        // result.
                        com.bea.alsb.console.common.taglibs.service.Tab __JspTag28 = null;
                        int __JspTag28Result = 0;
                        if(__JspTag28 == null) {
                          __JspTag28 = new Tab();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__JspTag28);
                        }
                        __JspTag28.setPageContext(pageContext);
                        __JspTag28.setParent(__JspTag27);
                        __JspTag28.setLabel( com.bea.alsb.console.dashboard.DashboardText.LABEL_SLA_ALERTS );
                        // Null for the active SLA tab, otherwise the count indicator HTML built
                        // above.
                        __JspTag28.setAppendLabelText( slaAlertsCountText);
                        __JspTag28.setActionUrl( slaUrl );
                        // The active flag is passed as the string "true" or "false".
                        __JspTag28.setActive(Boolean.toString( isSlaTabActive ));
                        activeTag = __JspTag28;
                        __JspTag28Result = __JspTag28.doStartTag();
                        // SKIP_PAGE from any handler stops the page: activeTag is cleared so the
                        // catch block will not release again, this tag and all its ancestors are
                        // released, and the method returns without writing the rest.
                        if (__JspTag28.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, __JspTag28);
                          return;
                        }
                        // After a normal end, activeTag moves back to the parent so a later
                        // failure releases only tags that are still open.
                        activeTag = __JspTag28.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,__JspTag28);
                        __JspTag28.release();
                        byteWriter.write(block5Bytes, block5);
                        com.bea.alsb.console.common.taglibs.service.Tab __JspTag29 = null;
                        int __JspTag29Result = 0;
                        if(__JspTag29 == null) {
                          __JspTag29 = new Tab();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__JspTag29);
                        }
                        __JspTag29.setPageContext(pageContext);
                        __JspTag29.setParent(__JspTag27);
                        __JspTag29.setLabel( com.bea.alsb.console.dashboard.DashboardText.LABEL_PIPELINE_ALERTS );
                        __JspTag29.setAppendLabelText( pipelineAlertsCountText);
                        __JspTag29.setActionUrl( pipelineUrl );
                        __JspTag29.setActive(Boolean.toString( isPipelineTabActive ));
                        activeTag = __JspTag29;
                        __JspTag29Result = __JspTag29.doStartTag();
                        if (__JspTag29.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, __JspTag29);
                          return;
                        }
                        activeTag = __JspTag29.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,__JspTag29);
                        __JspTag29.release();
                        byteWriter.write(block5Bytes, block5);
                        com.bea.alsb.console.common.taglibs.service.Tab __JspTag30 = null;
                        int __JspTag30Result = 0;
                        if(__JspTag30 == null) {
                          __JspTag30 = new Tab();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__JspTag30);
                        }
                        __JspTag30.setPageContext(pageContext);
                        __JspTag30.setParent(__JspTag27);
                        __JspTag30.setLabel( com.bea.alsb.console.dashboard.DashboardText.LABEL_SERVICE_HEALTH );
                        // This tab gets an onClick instead of an action URL;
                        // activateServiceHealthTab is defined in the script written after the tag
                        // chain and navigates to serviceUrl itself.
                        __JspTag30.setOnClick( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("activateServiceHealthTab()", java.lang.String.class, "onClick" ));
                        // The indicator HTML depends on whether this tab is the active one.
                        __JspTag30.setIndicatorHiliteText( Utils.getDashboardSvcHealthIndicatorHtml( isServiceTabActive, request ));
                        __JspTag30.setActive(Boolean.toString( isServiceTabActive ));
                        activeTag = __JspTag30;
                        __JspTag30Result = __JspTag30.doStartTag();
                        if (__JspTag30.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, __JspTag30);
                          return;
                        }
                        activeTag = __JspTag30.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,__JspTag30);
                        __JspTag30.release();
                        byteWriter.write(block5Bytes, block5);
                        com.bea.alsb.console.common.taglibs.service.Tab __JspTag31 = null;
                        int __JspTag31Result = 0;
                        if(__JspTag31 == null) {
                          __JspTag31 = new Tab();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__JspTag31);
                        }
                        __JspTag31.setPageContext(pageContext);
                        __JspTag31.setParent(__JspTag27);
                        __JspTag31.setLabel( com.bea.alsb.console.dashboard.DashboardText.LABEL_SERVER_HEALTH );
                        // As with the service-health tab, navigation goes through the script
                        // function activateServerTab, which uses serverUrl.
                        __JspTag31.setOnClick( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("activateServerTab()", java.lang.String.class, "onClick" ));
                        __JspTag31.setIndicatorHiliteText( Utils.getDashboardServerIndicatorHtml(isServerTabActive, request));
                        __JspTag31.setActive(Boolean.toString( isServerTabActive ));
                        activeTag = __JspTag31;
                        __JspTag31Result = __JspTag31.doStartTag();
                        if (__JspTag31.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, __JspTag31);
                          return;
                        }
                        activeTag = __JspTag31.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,__JspTag31);
                        __JspTag31.release();
                        byteWriter.write(block6Bytes, block6);
                      }
                      while (__JspTag27.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally {
                      // Pops only if this tag pushed a body, and runs in finally so the outer
                      // writer is back in place even when the body throws.
                      if (__JspTag27Result == BodyTag.EVAL_BODY_BUFFERED)
                      {
                        log_out = pageContext.popBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter)log_out;
                      }
                    }
                  }
                  if (__JspTag27.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, __JspTag27);
                    return;
                  }
                  activeTag = __JspTag27.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,__JspTag27);
                  __JspTag27.release();
                  byteWriter.write(block7Bytes, block7);
                } while ( __JspTag26.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                
              }
              finally {
                if (__JspTag26Result == BodyTag.EVAL_BODY_BUFFERED) {
                  log_out = pageContext.popBody();
                  byteWriter = (weblogic.servlet.jsp.ByteWriter)log_out;
                }
              }
            }
            if (__JspTag26.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, __JspTag26);
              return;
            }
            activeTag = __JspTag26.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,__JspTag26);
            __JspTag26.release();
            byteWriter.write(block8Bytes, block8);
          } while ( __JspTag25.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          
        }
        finally {
          if (__JspTag25Result == BodyTag.EVAL_BODY_BUFFERED) {
            log_out = pageContext.popBody();
            byteWriter = (weblogic.servlet.jsp.ByteWriter)log_out;
          }
        }
      }
      if (__JspTag25.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, __JspTag25);
        return;
      }
      activeTag = __JspTag25.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,__JspTag25);
      __JspTag25.release();
      // The script is written after the tag chain closes, so its functions exist in the page once
      // the tabs are shown.
      byteWriter.write(block9Bytes, block9);
      // Fills the single-quoted serviceHealthUrl literal in the script.
      log_out.print(String.valueOf(serviceUrl));
      byteWriter.write(block10Bytes, block10);
      // These literals complete the script: with the error flag set, the click runs
      // addUrlParameter(serviceHealthUrl, 'search', 'hasErrors'); with only the offline flag set,
      // the value is 'hasOfflineURIs'; with neither, the URL is used unchanged.
      log_out.print(String.valueOf("hasErrors"));
      byteWriter.write(block11Bytes, block11);
      log_out.print(String.valueOf("hasOfflineURIs"));
      byteWriter.write(block12Bytes, block12);
      log_out.print(String.valueOf("search"));
      byteWriter.write(block13Bytes, block13);
      // With DASHBOARD_TAB_SERVER_DOWN set, the server tab runs addUrlParameter(serverUrl,
      // 'state', 'SHUTDOWN') before firing the navigation.
      log_out.print(String.valueOf(serverUrl));
      byteWriter.write(block14Bytes, block14);
      log_out.print(String.valueOf("state"));
      byteWriter.write(block15Bytes, block15);
      log_out.print(String.valueOf("SHUTDOWN"));
      byteWriter.write(block16Bytes, block16);
      // A true result means the trailing row cell asked for SKIP_PAGE, so the final template block
      // is not written.
      if( renderRowCellTag( request, response, pageContext, activeTag, null ) ) {
        return;
      }
      byteWriter.write(block17Bytes, block17);
    }
    catch(Throwable thrown) {
      // A SkipPageException ends the page quietly; any other throwable first pops pushed bodies
      // back to initialOut, then releases the open chain starting at activeTag, and is then passed
      // to handlePageException.
      if( !(thrown instanceof SkipPageException) )
      {
        while( (log_out != null) && (log_out != initialOut) )
          log_out = pageContext.popBody();
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(thrown);
      }
    }
  }

  // Renders a 10-pixel-high "newrowcell" element; returns true if the page must be skipped.
  private boolean renderRowCellTag( ServletRequest request,ServletResponse response,PageContext pageContext,JspTag activeTag,JspTag parent )
  throws Throwable
  {
    JspTag currentTag = activeTag;
    // Taken from the page context so it is whichever writer is current when this is called.
    javax.servlet.jsp.JspWriter log_out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (ByteWriter)log_out;
    com.bea.alsb.console.common.taglibs.form.Element __JspTag10 = null;
    int __JspTag10Result = 0;
    if(__JspTag10 == null) {
      __JspTag10 = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__JspTag10);
    }
    __JspTag10.setPageContext(pageContext);
    // Has no parent, so it is a top-level tag and releasing it touches no other handler.
    __JspTag10.setParent(null);
    __JspTag10.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type" ));
    __JspTag10.setHeight( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "10", java.lang.String.class, "height" ));
    currentTag = __JspTag10;
    __JspTag10Result = __JspTag10.doStartTag();
    // SKIP_PAGE releases the handler and reports true so the caller returns at once; otherwise it
    // is cleaned up and false is returned.
    if (__JspTag10.doEndTag() == Tag.SKIP_PAGE) {
      currentTag = null;
      releaseTags(pageContext, __JspTag10);
      return true;
    }
    currentTag = __JspTag10.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,__JspTag10);
    __JspTag10.release();
    return false;
  }
}
