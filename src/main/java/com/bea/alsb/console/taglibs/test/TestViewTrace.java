/*
 * Renders a service test trace as one block of HTML inside a JSP tag. doStartTag walks the trace's
 * top-level nodes in document order and sends each one to a node method. Those methods call shared
 * helpers for message context, routes, callouts and error handlers, and each helper appends
 * template fragments from sbtestfwk.properties to a single StringBuilder. Every collapsible
 * section takes a fresh id from the _id counter, and its start and end fragments get the same id.
 * setTrace must be called before doStartTag, because every node method reads _trace.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.test.config.PrimitiveDataType;
import com.bea.wli.sb.test.config.TraceBranchNodeType;
import com.bea.wli.sb.test.config.TraceCalloutMessageType;
import com.bea.wli.sb.test.config.TraceCalloutType;
import com.bea.wli.sb.test.config.TraceCalloutsType;
import com.bea.wli.sb.test.config.TraceContextType;
import com.bea.wli.sb.test.config.TraceErrorHandlerType;
import com.bea.wli.sb.test.config.TracePairNodeType;
import com.bea.wli.sb.test.config.TraceRouteNodeType;
import com.bea.wli.sb.test.config.TraceStageType;
import com.bea.wli.sb.test.config.TraceType;
import com.bea.wli.sb.test.config.TraceVariableType;
import com.bea.wli.sb.test.config.XmlDataType;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * JSP tag that prints the trace from doStartTag and produces no body content of its own.
 */
public class TestViewTrace extends OamBaseTag {
  /**
   * These are keys looked up in sbtestfwk.properties, not HTML itself. A TOGGLE_START fragment
   * always needs a later TOGGLE_END fragment carrying the same ATTR_ID value.
   */
  private static final String HTML_HDR_SIMPLE = "com.bea.alsb.console.test.view.trace.header.simple";
  private static final String HTML_HDR_TOGGLE_START = "com.bea.alsb.console.test.view.trace.header.toggable.start";
  private static final String HTML_HDR_TOGGLE_END = "com.bea.alsb.console.test.view.trace.header.toggable.end";  
  
  private static final String HTML_ERROR_START = "com.bea.alsb.console.test.view.trace.error.start";
  private static final String HTML_ERROR_END = "com.bea.alsb.console.test.view.trace.error.end";    

  private static final String HTML_DETAILS_START = "com.bea.alsb.console.test.view.trace.stage.details.start";
  private static final String HTML_DETAILS_END = "com.bea.alsb.console.test.view.trace.stage.details.end";
  private static final String HTML_DETAILS_SIMPLE = "com.bea.alsb.console.test.view.trace.stage.details.simple";
  private static final String HTML_DETAILS_TOGGABLE_START = "com.bea.alsb.console.test.view.trace.stage.details.toggable.start";
  private static final String HTML_DETAILS_TOGGABLE_END = "com.bea.alsb.console.test.view.trace.stage.details.toggable.end";
  private static final String HTML_DETAILS_CALLOUTS_START = "com.bea.alsb.console.test.view.trace.stage.details.callouts.start";  
  private static final String HTML_DETAILS_CALLOUTS_END = "com.bea.alsb.console.test.view.trace.stage.details.callouts.end";  
  private static final String HTML_DETAILS_CALLOUTS_SPACER = "com.bea.alsb.console.test.view.trace.stage.details.callouts.spacer";    
  
  /**
   * Attribute names passed to insertValue to fill the matching slot in a loaded template.
   */
  private static final String ATTR_IMG = "IMG";
  private static final String ATTR_TITLE = "TITLE";
  private static final String ATTR_ID = "ID";
  private static final String ATTR_INDENT = "INDENT";
  private static final String ATTR_LABEL_VAR = "LABEL_VAR";
  private static final String ATTR_LABEL_RESUMED = "LABEL_RESUMED";
  private static final String ATTR_VALUE_RESUMED = "VALUE_RESUMED";
  
  /**
   * Indent step. Stage headers use one step (24). Error handlers use their indent argument times
   * this value, so 0, 24 or 48.
   */
  private static final int PROP_INDENT = 24;

  private static final String ICON_BASE = "/sbconsole/images/sb/";  
  private static final String ICON_SERVICE_REQUEST = ICON_BASE + "trace_service_request.gif";
  private static final String ICON_STAGE = ICON_BASE + "trace_stage.gif";
  private static final String ICON_STAGE_EX = ICON_BASE + "trace_stage_ex.gif";  
  private static final String ICON_PIPE_REQ = ICON_BASE + "trace_pipeline_request.gif";
  private static final String ICON_PIPE_RESP = ICON_BASE + "trace_pipeline_response.gif";
  private static final String ICON_ROUTE = ICON_BASE + "trace_router.bmp";
  private static final String ICON_ROUTE_EX = ICON_BASE + "trace_router_ex.bmp";
  private static final String ICON_BRANCH = ICON_BASE + "trace_cond_branch.gif";
  private static final String ICON_OP_BRANCH = ICON_BASE + "trace_op_branch.gif";
  
  private static final String ICON_EX = ICON_BASE + "trace_error.gif";
  private static final String ICON_DELETE = ICON_BASE + "trace_delete.gif";
  private static final String ICON_ADD = ICON_BASE + "trace_add.gif";
  private static final String ICON_CHANGED = ICON_BASE + "trace_change.gif";
  
  private static final String ICON_PUBLISH_PROXY = ICON_BASE + "trace_publish_proxy.bmp";
  private static final String ICON_PUBLISH_BUS = ICON_BASE + "trace_publish_business.bmp";    
  private static final String ICON_CALLOUT_PROXY = ICON_BASE + "trace_callout_proxy.bmp";
  private static final String ICON_CALLOUT_BUS = ICON_BASE + "trace_callout_business.bmp";      
  
  /**
   * Prefix for section ids. Adding the counter gives values such as "trace.section.id.0",
   * "trace.section.id.1", and so on.
   */
  private static final String PROP_SECTION_ID = "trace.section.id.";  
  
  /**
   * Counter that only ever increases, so every section id produced by this tag instance is
   * distinct. Incremented once for each collapsible section: service header, stage, route, route
   * target, error handler, added or changed variable, callout and callout variable.
   */
  private int _id;
  private TraceType _trace;
  
  /**
   * Must be called before doStartTag. No null check is made here, and doStartTag dereferences
   * _trace directly.
   */
  public void setTrace(TraceType trace) {
    _trace = trace;
  }  
  
  public int doStartTag() throws JspException 
  {
    JspWriter writer = pageContext.getOut();

    try {
      // The whole trace is built in memory first, so the JspWriter gets nothing if any node method
      // throws.
      StringBuilder strbuf = new StringBuilder(2048);
      // Pair nodes are shown as request pipelines until the first route node is seen, and as
      // response pipelines after it.
      boolean isRequest = true;
      
      doEnterService(strbuf);
      
      // Direct children in document order, so pipelines, branches and the route appear in
      // execution order.
      XmlObject nodes[] = _trace.getNodes().selectPath("./*");
      if (nodes.length > 0) {
        for (XmlObject xmlObj : nodes) {
          if (xmlObj instanceof TracePairNodeType) {
            doPairNode(strbuf, (TracePairNodeType) xmlObj, isRequest);
          } else if (xmlObj instanceof TraceRouteNodeType) {
            doRouteNode(strbuf, (TraceRouteNodeType) xmlObj);
            // Every pair node after this point gets the response pipeline icon.
            isRequest = false;
          } else if (xmlObj instanceof TraceBranchNodeType) {
            doBranchNode(strbuf, (TraceBranchNodeType) xmlObj);
          }
        }
      } else {
        // When there are no nodes, a route node with an empty name is built so a route section
        // still appears. doRouteNode turns the blank name into the localized echo title, and
        // doRoute shows the no-route text because getRoute is unset.
        TraceRouteNodeType node = TraceRouteNodeType.Factory.newInstance();
        node.setName("");
        doRouteNode(strbuf, node);
        isRequest = false;
      }
      
      // Router and system error handlers come after all nodes, at indent 0, router first.
      if (_trace.isSetRouterErrorHandler()) {
        doErrorHandler(strbuf, _trace.getRouterErrorHandler(), 
          TestServiceText.TEXT_TRACE_EX_SERVICE, 0);
      }
      
      if (_trace.isSetSystemErrorHandler()) {
        doErrorHandler(strbuf, _trace.getSystemErrorHandler(), 
          TestServiceText.TEXT_TRACE_EX_SYSTEM, 0);
      }      
      
      writer.print(strbuf.toString());
    } catch (Exception e) {
      // Wraps any failure so the JSP container sees a JspException with the original cause
      // attached.
      throw new JspException(e.getMessage(), e);
    }

    return Tag.EVAL_PAGE;
  }

  
  //=========================================================================
  // NODE CONVERSION METHODS
  //=========================================================================
  
  private void doEnterService(StringBuilder strbuf) {
    // The id is taken even when the simple header is used, so the counter always advances for the
    // service header.
    String id = PROP_SECTION_ID + (_id++);
    // A context with no new, deleted or changed variables becomes null. The header then uses the
    // plain, non-collapsible template.
    TraceContextType traceCtx = maskEmpty(_trace.getContext());
    
    String html = loadHtmlProperties(
      "sbtestfwk.properties",
      traceCtx != null ? HTML_HDR_TOGGLE_START : HTML_HDR_SIMPLE);
    html = insertValue(html, ATTR_TITLE,
      TestServiceText.TEXT_TRACE_SVC_REQUEST.get(getRequest()));
    html = insertValue(html, ATTR_IMG, ICON_SERVICE_REQUEST);
    html = insertValue(html, ATTR_INDENT, 0);
    html = insertValue(html, ATTR_ID, id);
    
    strbuf.append(html);
    
    if (traceCtx != null) {
      // The context section goes between the toggle start and end, so it collapses under the
      // service request header.
      doMessageContext(strbuf, traceCtx, 
        TestServiceText.TEXT_TRACE_MSG_INIT_CTX_HDR);
      
      html = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_HDR_TOGGLE_END);
      
      // Reusing the same id closes the section opened by HTML_HDR_TOGGLE_START above.
      html = insertValue(html, ATTR_ID, id);
      strbuf.append(html);
    }
  }  

  /**
   * Pipeline header with no id and no toggle. Its stages follow as separate, indented headers.
   */
  private void doPairNode(StringBuilder strbuf, TracePairNodeType node,
      boolean isRequest) {
    String html = loadHtmlProperties(
        "sbtestfwk.properties", HTML_HDR_SIMPLE);

    html = insertValue(html, ATTR_TITLE, node.getName());
    html = insertValue(html, ATTR_IMG, isRequest ? ICON_PIPE_REQ
        : ICON_PIPE_RESP);
    html = insertValue(html, ATTR_INDENT, 0);
    strbuf.append(html);

    // Each stage is rendered in array order. A stage's error handler comes right after that stage.
    for (TraceStageType stage : node.getStageArray()) {
      doStageNode(strbuf, stage);
    }

    if (node.isSetErrorHandler()) {
      // Pipeline-level handler at indent 1 (24), after all of the pipeline's stages.
      doErrorHandler(strbuf, node.getErrorHandler(), TestServiceText.TEXT_TRACE_EX_PIPE, 1);
    }
  }
  
  /**
   * A stage becomes collapsible only when it has non-empty callouts or a non-empty context.
   * Otherwise it is a single simple header row.
   */
  private void doStageNode(StringBuilder strbuf, TraceStageType node) {
    String id = PROP_SECTION_ID + (_id++);
    TraceContextType traceCtx = maskEmpty(node.getContext());
    TraceCalloutsType callouts = maskEmpty(node.getCallouts());
    
    boolean hasDetails = traceCtx != null || callouts != null;
    String html = loadHtmlProperties(
      "sbtestfwk.properties",
      hasDetails ? HTML_HDR_TOGGLE_START : HTML_HDR_SIMPLE);
    html = insertValue(html, ATTR_TITLE, node.getName());
    // The error icon needs failed both set and true. An unset failed counts as success.
    html = insertValue(html, ATTR_IMG, 
      node.isSetFailed() && node.getFailed() ? ICON_STAGE_EX : ICON_STAGE);
    html = insertValue(html, ATTR_INDENT, PROP_INDENT);
    html = insertValue(html, ATTR_ID, id);
    strbuf.append(html);    
    
    if (hasDetails) {
      // Callouts are written before the context, so the variable changes appear after the services
      // they came from.
      if (callouts != null) {
        doCallouts(strbuf, callouts, TestServiceText.TEXT_TRACE_CALLOUTS_HDR);
      }
      
      if (traceCtx != null) {
        doMessageContext(strbuf, traceCtx, TestServiceText.TEXT_TRACE_MSG_CTX_HDR);
      }      
      
      html = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_HDR_TOGGLE_END);
      
      html = insertValue(html, ATTR_ID, id);
      strbuf.append(html);
    }

    if (node.isSetErrorHandler()) {
      // Stage error handler at indent 2 (48), one step deeper than the stage header.
      doErrorHandler(strbuf, node.getErrorHandler(), TestServiceText.TEXT_TRACE_EX_STAGE, 2);
    }    
  }
  
  /**
   * Branch nodes give only a header row, with no id, details or error handler.
   */
  private void doBranchNode(StringBuilder strbuf, TraceBranchNodeType node) {
    String html = loadHtmlProperties(
        "sbtestfwk.properties", HTML_HDR_SIMPLE);
    
    html = insertValue(html, ATTR_TITLE, node.getName());
    // The operation-branch icon needs operation both set and true. Otherwise the
    // conditional-branch icon is used.
    html = insertValue(html, ATTR_IMG, node.isSetOperation() && node.getOperation() ? ICON_OP_BRANCH : ICON_BRANCH);
    html = insertValue(html, ATTR_INDENT, 0);
    strbuf.append(html);
  }
  
  /**
   * The route header is always collapsible, even with no callouts or context, because doRoute
   * always writes a route section.
   */
  private void doRouteNode(StringBuilder strbuf, TraceRouteNodeType node) {
    String id = PROP_SECTION_ID + (_id++);
    TraceContextType traceCtx = maskEmpty(node.getContext());   
    TraceCalloutsType reqCallouts = maskEmpty(node.getRequestPath());
    TraceCalloutsType respCallouts = maskEmpty(node.getResponsePath());
    TraceCalloutType route = node.getRoute();
    
    String name = node.getName();
    // Null or whitespace-only names, including the synthetic empty node from doStartTag, are shown
    // with the localized echo text.
    if (name == null || name.trim().length() == 0) {
      name = TestServiceText.TEXT_TRACE_SVC_ECHO.get(getRequest());
    }

    String html = loadHtmlProperties(
      "sbtestfwk.properties",
      HTML_HDR_TOGGLE_START);
    
    html = insertValue(html, ATTR_TITLE, name);
    html = insertValue(html, ATTR_IMG, 
      node.isSetFailed() && node.getFailed() ? ICON_ROUTE_EX : ICON_ROUTE);
    html = insertValue(html, ATTR_INDENT, 0);
    html = insertValue(html, ATTR_ID, id);
    strbuf.append(html);
    
    // Order inside the section: request-path callouts, then the route target, then response-path
    // callouts, then context changes.
    if (reqCallouts != null) {
      doCallouts(strbuf, reqCallouts, TestServiceText.TEXT_TRACE_CALLOUTS_REQ_HDR);
    }
    
    doRoute(strbuf, route);   
    
    if (respCallouts != null) {
      doCallouts(strbuf, respCallouts, TestServiceText.TEXT_TRACE_CALLOUTS_RESP_HDR);
    }
    
    if (traceCtx != null) {
      doMessageContext(strbuf, traceCtx,
        TestServiceText.TEXT_TRACE_MSG_CTX_HDR);
    }    
    
    html = loadHtmlProperties(
      "sbtestfwk.properties",
      HTML_HDR_TOGGLE_END);
    
    html = insertValue(html, ATTR_ID, id);
    strbuf.append(html);
    
    if (node.isSetErrorHandler()) {
      // Route error handler at indent 1, after the route section is closed.
      doErrorHandler(strbuf, node.getErrorHandler(), TestServiceText.TEXT_TRACE_EX_ROUTE, 1);
    }     
  }

  /**
   * Writes a collapsible error section. Inside it are the resumed flag, the $fault label and the
   * fault XML. The indent argument counts PROP_INDENT steps.
   */
  private void doErrorHandler(StringBuilder strbuf,
      TraceErrorHandlerType errorHandler, TestServiceText text, int indent) {
    String id = PROP_SECTION_ID + (_id++);
    
    // Collapsible exception header (toggable section)
    String html = loadHtmlProperties(
      "sbtestfwk.properties",
      HTML_HDR_TOGGLE_START);
    
    html = insertValue(html, ATTR_IMG, ICON_EX);
    html = insertValue(html, ATTR_TITLE, text.get(getRequest()));
    html = insertValue(html, ATTR_ID, id);
    html = insertValue(html, ATTR_INDENT, indent * PROP_INDENT);
    strbuf.append(html); 

    // Error details metadata
    html = loadHtmlProperties(
      "sbtestfwk.properties",
      HTML_ERROR_START);    
    html = insertValue(html, ATTR_LABEL_RESUMED, 
      TestServiceText.TEXT_TRACE_EX_RESUMED.get(getRequest()));
    // Shows localized Yes only when resumed is both set and true. An unset flag shows No.
    html = insertValue(html, ATTR_VALUE_RESUMED, errorHandler.isSetResumed() && errorHandler.getResumed() ? 
      Text.YES.get(getRequest()) : 
      Text.NO.get(getRequest()));
    html = insertValue(html, ATTR_LABEL_VAR, "$fault");
    strbuf.append(html);    
    
    // A null fault gives an empty string, so the section keeps its frame with no data.
    html = getXmlView(errorHandler.getFault());
    strbuf.append(html);
    
    // Finish var section with data
    html = loadHtmlProperties(
      "sbtestfwk.properties",
      HTML_ERROR_END);
    strbuf.append(html);
    
    // Finish exception section
    html = loadHtmlProperties(
      "sbtestfwk.properties",
      HTML_HDR_TOGGLE_END);
    
    html = insertValue(html, ATTR_ID, id);
    strbuf.append(html);
  }

  //=========================================================================
  // SPECIAL NODE LEVEL CONVERSION METHODS
  //=========================================================================

  private TraceContextType maskEmpty(TraceContextType traceCtx) {
    if (traceCtx == null) {
      return null;
    }
    
    // Example: 0 new + 0 deleted + 0 changed sums to 0, so null is returned. One deleted variable
    // gives 1, so the context is kept.
    return traceCtx.sizeOfNewVarArray() + traceCtx.sizeOfDeletedVarArray()
        + traceCtx.sizeOfChangedVarArray() == 0 ? null : traceCtx;
  }  
  
  private TraceCalloutsType maskEmpty(TraceCalloutsType callouts) {
    if (callouts == null) {
      return null;
    }
    
    // Only publish and wscallout entries are counted. A callouts element with neither is treated
    // like an absent one.
    return callouts.sizeOfPublishArray() + callouts.sizeOfWscalloutArray() == 0 ? 
        null : callouts;
  }  
  
  /**
   * Writes the deleted, added and changed variables in that fixed order inside one details
   * section. A category with no entries writes nothing.
   */
  private void doMessageContext(StringBuilder strbuf, 
      TraceContextType traceCtx, TestServiceText title) {
    // Section header
    String html = loadHtmlProperties(
      "sbtestfwk.properties",
      HTML_DETAILS_START);
    html = insertValue(html, ATTR_TITLE, title.get(getRequest()));
    strbuf.append(html);      
    
    // Deleted variables
    if (traceCtx.sizeOfDeletedVarArray() > 0) {
      // The template is loaded once and filled per name into str, so html keeps its empty title
      // slot for the next iteration.
      html = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_SIMPLE);
      // Deleted variables have no value to show, so each one is a simple, non-collapsible row.
      html = insertValue(html, ATTR_IMG, ICON_DELETE);
      for (String name : traceCtx.getDeletedVarArray()) {
        String str = TestServiceText.TEXT_TRACE_MSG_CTX_DELETED.get(
          getRequest(), name);
        str = insertValue(html, ATTR_TITLE, str);
        strbuf.append(str);
      }
    }

    // Added variables
    if (traceCtx.sizeOfNewVarArray() > 0) {
      // The start and end templates are loaded once, with the icon already filled in. Each
      // variable then fills in its own id and title on copies.
      String start = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_TOGGABLE_START);
      start = insertValue(start, ATTR_IMG, ICON_ADD);
      
      String end = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_TOGGABLE_END);      
      
      for (TraceVariableType var : traceCtx.getNewVarArray()) {
        // Each added variable gets its own id, so it can be collapsed separately.
        String id = PROP_SECTION_ID + (_id++);
        
        // Variable header
        html = insertValue(start, ATTR_ID, id);
        html = insertValue(html, ATTR_TITLE, TestServiceText.TEXT_TRACE_MSG_CTX_ADDED.get(
          getRequest(), var.getName()));
        strbuf.append(html);
        
        // Variable data
        doDataView(strbuf, var);
        
        // Variable trailer
        html = insertValue(end, ATTR_ID, id);
        strbuf.append(html);
      }      
    }
    
    // Changed variables
    if (traceCtx.sizeOfChangedVarArray() > 0) {
      // Same layout as added variables, with the changed icon.
      String start = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_TOGGABLE_START);
      start = insertValue(start, ATTR_IMG, ICON_CHANGED);      

      String end = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_TOGGABLE_END);          
      
      for (TraceVariableType var : traceCtx.getChangedVarArray()) {
        String id = PROP_SECTION_ID + (_id++);
        
        // Variable header
        html = insertValue(start, ATTR_ID, id);
        html = insertValue(html, ATTR_TITLE, 
            TestServiceText.TEXT_TRACE_MSG_CTX_CHANGED.get(
            getRequest(), var.getName()));
        strbuf.append(html);
        
        // Variable data
        doDataView(strbuf, var);
        
        // Variable trailer        
        html = insertValue(end, ATTR_ID, id);
        strbuf.append(html);
      }        
    }
    
    // Section footer
    html = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_END);
    strbuf.append(html);    
  }
  
  /**
   * Writes the route details section. A missing route shows localized "no route" text. Otherwise
   * it shows a collapsible entry with $outbound and the request and, when present, response
   * message variables.
   */
  private void doRoute(StringBuilder strbuf, TraceCalloutType route) {
    // Section header
    String html = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_START);
    html = insertValue(html, ATTR_TITLE, 
        TestServiceText.TEXT_TRACE_ROUTE_HDR.get(getRequest()));    
    strbuf.append(html);    
    
    if (route == null) {
      html = TestServiceText.TEXT_TRACE_ROUTE_NONE.get(getRequest());
      strbuf.append(html);
    } else {
      // The route name is a global reference string. Its type id decides the icon, and its local
      // name is used in the title.
      Ref ref = Ref.parseGlobalName(route.getName());
      // Only the exact type id "ProxyService" selects the proxy icon. Any other type, such as a
      // business service, gets the business icon.
      boolean isProxy = "ProxyService".equals(ref.getTypeId());
    
      String id = PROP_SECTION_ID + (_id++);
      
      // Route header
      html = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_TOGGABLE_START);
      html = insertValue(html, ATTR_IMG, isProxy ? ICON_CALLOUT_PROXY
          : ICON_CALLOUT_BUS);
      html = insertValue(html, ATTR_TITLE, TestServiceText.TEXT_TRACE_ROUTE.get(
        getRequest(), ref.getLocalName()));
      html = insertValue(html, ATTR_ID, id);
      strbuf.append(html);
      
      // Route details
      String cStart = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_CALLOUTS_START);      
      // The variable templates are loaded once and reused by every doCalloutVariable call below.
      String cEnd = loadHtmlProperties(
          "sbtestfwk.properties",
          HTML_DETAILS_CALLOUTS_END);    
      
      // $outbound variable
      String value = "$outbound";
      // $outbound carries no request or response suffix because it is shown only once per route.
      doCalloutVariable(strbuf, cStart, cEnd, value, route.getOutbound());      
      
      // $body, $header and $attachments variables (request)
      doCalloutMessage(strbuf, cStart, cEnd, route.getRequest(), true);
      
      // $body, $header and $attachments variables (response)
      if (route.isSetResponse()) {
        // The request message is always shown. The response is shown only when set, for example
        // when a callout has no reply.
        doCalloutMessage(strbuf, cStart, cEnd, route.getResponse(), false);
      }

      // Route trailer
      html = loadHtmlProperties(
          "sbtestfwk.properties",
          HTML_DETAILS_TOGGABLE_END);   
      html = insertValue(html, ATTR_ID, id);
      strbuf.append(html);      
    }
    
    // Section footer
    html = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_END);
    html = insertValue(html, ATTR_ID, this.id);
    strbuf.append(html);       
  }  
  
  /**
   * Writes one details section listing every publish and service callout in document order. Each
   * callout is collapsible and contains $outbound plus its message variables.
   */
  private void doCallouts(StringBuilder strbuf, TraceCalloutsType callouts,
      TestServiceText title) {
    // Section header
    String html = loadHtmlProperties(
      "sbtestfwk.properties",
      HTML_DETAILS_START);
    html = insertValue(html, ATTR_TITLE, title.get(getRequest()));    
    strbuf.append(html);    
    
    // Individual callouts
    String start = loadHtmlProperties(
      "sbtestfwk.properties",
      HTML_DETAILS_TOGGABLE_START);
    
    String end = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_TOGGABLE_END); 
    
    String cStart = loadHtmlProperties(
      "sbtestfwk.properties",
      HTML_DETAILS_CALLOUTS_START);
    
    String cEnd = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_CALLOUTS_END);  
    
    // Every child element is cast to TraceCalloutType. The publish and wscallout element names
    // tell the kinds apart.
    XmlObject xmlObjs[] = callouts.selectPath("./*");
    for (XmlObject xmlObj : xmlObjs) {
      TraceCalloutType callout = (TraceCalloutType) xmlObj;
      
      // Publish versus callout, combined with proxy versus business below, picks one of four
      // icons.
      boolean isPublish = isPublish(callout);
      
      Ref ref = Ref.parseGlobalName(callout.getName());
      boolean isProxy = "ProxyService".equals(ref.getTypeId());   
      
      
      String id = PROP_SECTION_ID + (_id++);
      
      // Callout header
      html = insertValue(start, ATTR_IMG, isPublish ? 
        (isProxy ? ICON_PUBLISH_PROXY : ICON_PUBLISH_BUS) : 
        (isProxy ? ICON_CALLOUT_PROXY : ICON_CALLOUT_BUS) );
      // The start and end templates are filled as copies, so the same start and end strings serve
      // every callout.
      html = insertValue(html, ATTR_ID, id);
      html = insertValue(html, ATTR_TITLE, isPublish ? 
        TestServiceText.TEXT_TRACE_CALLOUTS_PUBLISH.get(getRequest(), ref.getLocalName()) :
        TestServiceText.TEXT_TRACE_CALLOUTS_WS.get(getRequest(), ref.getLocalName()));
      strbuf.append(html);
      
      // Callout details
      // $outbound variable
      String value = "$outbound";
      // The same variable templates are used for each callout's $outbound, $body, $header and
      // $attachments.
      doCalloutVariable(strbuf, cStart, cEnd, value, callout.getOutbound());           
      
      // $body, $header and $attachments variables (request)
      doCalloutMessage(strbuf, cStart, cEnd, callout.getRequest(), true);
      
      // $body, $header and $attachments variables (response)
      if (callout.isSetResponse()) {
        doCalloutMessage(strbuf, cStart, cEnd, callout.getResponse(), false);
      }      
      
      // Callout trailer
      html = insertValue(end, ATTR_ID, id);
      strbuf.append(html);      
    }
    
    // Section footer
    html = loadHtmlProperties(
        "sbtestfwk.properties",
        HTML_DETAILS_END);
    strbuf.append(html);
  }
  
  /**
   * The kind is read from the element name, not from any field. Any name other than "publish" is
   * treated as a service callout.
   */
  private boolean isPublish(TraceCalloutType callout) {
    // Check if node name is publish (irrespective of namespace)
    // <trace:publish> for publish and <trace:wscallout> for service callout
    XmlCursor cursor = callout.newCursor();
    // getLocalPart drops the namespace, so only the element name decides the kind.
    String name = cursor.getName().getLocalPart();
    
    return "publish".equals(name);
  }
  
  private void doCalloutMessage(StringBuilder strbuf, String cStart, String cEnd,
      TraceCalloutMessageType message, boolean isRequest) 
  {
    // The suffix tells request variables from response variables that share a name. For example,
    // if the localized request text is "Request", the body label becomes
    // "$body&nbsp;&nbsp;(Request)".
    TestServiceText text = isRequest ? TestServiceText.TEXT_REQUEST : 
      TestServiceText.TEXT_RESPONSE;
    String path = text.get(getRequest());
    path = "&nbsp;&nbsp;(" + path + ")";
    
    // Message spacer
    strbuf.append(loadHtmlProperties(
      "sbtestfwk.properties",
      HTML_DETAILS_CALLOUTS_SPACER));
    
    // $body variable
    String value = "$body" + path;
    // $body and $header are always written, even when null; getXmlView then gives an empty data
    // area.
    doCalloutVariable(strbuf, cStart, cEnd, value, message.getBody());
     
    // $header variable
    value = "$header" + path;
    doCalloutVariable(strbuf, cStart, cEnd, value, message.getHeaders());
    
    // $attachments variable
    if (message.isSetAttachments()) {
      // Attachments appear only when set, so their label is built only then.
      value = "$attachments" + path;
      doCalloutVariable(strbuf, cStart, cEnd, value, message.getAttachments());
    }    
  }
  
  //=========================================================================
  // VARIABLE LEVEL CONVERSION METHODS
  //=========================================================================  
  
  private void doCalloutVariable(StringBuilder strbuf,
      String start, String end, String title, String xml) {
    
    // Each variable gets its own id, so its start and end fragments pair up and it collapses on
    // its own.
    String id = PROP_SECTION_ID + (_id++);
    
    // Variable header
    String html = insertValue(start, ATTR_LABEL_VAR, title);
    html = insertValue(html, ATTR_ID, id);
    strbuf.append(html);    
    
    // Variable data
    strbuf.append(getXmlView(xml));
    
    // Variable trailer
    html = insertValue(end, ATTR_ID, id);
    strbuf.append(html);      
  }  
  
  /**
   * Renders a variable's value from its child elements. XML data is shown as formatted XML,
   * primitive data as encoded text, and other child types are skipped.
   */
  private void doDataView(StringBuilder strbuf, TraceVariableType var) {
    XmlObject xmlObjs[] = var.selectPath("./*");
    for (int i = 0; i < xmlObjs.length; i++) {
      if (xmlObjs[i] instanceof XmlDataType) {
        String html = getXmlView(((XmlDataType) xmlObjs[i]).getStringValue());
        strbuf.append(html);
      } else if (xmlObjs[i] instanceof PrimitiveDataType) {
        // Primitive values are passed through encodeBreak and not parsed as XML.
        String html = HtmlProperties.encodeBreak(
          ((PrimitiveDataType) xmlObjs[i]).getStringValue());
        strbuf.append(html);
      }
    }
  }
  
  //=========================================================================
  // UTILITY METHODS
  //=========================================================================  
  
  private String getXmlView(String xml) {
    // Null gives an empty string, so callers can append the result without checking.
    if (xml == null) {
      return "";
    }

    try {
      // Parsed content is rendered by XmlViewer.generate.
      XmlObject xmlObj = XmlObject.Factory.parse(xml);
      return XmlViewer.generate(xmlObj); 
    } catch (Exception e) {
      // If parsing or rendering throws, the raw text is passed through encodeBreak instead of
      // failing the whole trace.
      return HtmlProperties.encodeBreak(xml);
    }
  }
}
