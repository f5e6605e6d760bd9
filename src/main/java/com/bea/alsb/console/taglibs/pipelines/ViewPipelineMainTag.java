/*
 * Renders the read-only message-flow page for a proxy service, or for one branch of it, as one
 * HTML string built from property templates and written out in a single call. doStartTag emits the
 * page header and action buttons. It then emits the service or branch node and walks the router's
 * pipeline flow list, which holds pipeline pairs, branch nodes and route nodes. Each node type has
 * its own builder, and pipeline pairs expand further into request and response stages with popup
 * menu rows. Every builder reads the shared _rInfo, so setRouterInfo must be called before
 * doStartTag; _pipleineVo is optional and only controls collapsed pipeline pairs.
 */
package com.bea.alsb.console.taglibs.pipelines;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineActions;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelineVo;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.stages.StageActions;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchNodeTypeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * JSP tag that emits the message-flow view; all output comes from doStartTag, and the body is
 * still evaluated afterwards.
 */
public class ViewPipelineMainTag extends OamBaseTag {

    /**
     * Keys into pipeline.properties for the HTML fragments this tag fills in; the menu-row keys
     * further down are read from core.properties instead.
     */
    private static final String HTML_START					            = "com.bea.wli.sb.internal.pipelineflow.start";
    private static final String HTML_END					            = "com.bea.wli.sb.internal.pipelineflow.end";
    private static final String HTML_ACTION_BUTTONS			            = "com.bea.wli.sb.internal.pipelineflow.view.action.buttons";
    private static final String HTML_PIPEFLOW_SERVICE_NODE             = "com.bea.wli.sb.internal.pipelineflow.service.node.view";
    private static final String HTML_PIPEFLOW_SERVICE_NODE_ERROR_IMG   = "com.bea.wli.sb.internal.pipelineflow.service.node.error.img";
    private static final String HTML_VERTICAL_LINE		= "com.bea.wli.sb.internal.pipelineflow.vertical.line";
    private static final String HTML_NODE_EXPANDED_VIEW = "com.bea.wli.sb.internal.pipeline.node.expanded.view";
    private static final String HTML_NODE_VIEW  		= "com.bea.wli.sb.internal.pipeline.node.read.view";
    private static final String HTML_NODE_VIEW_START    = "com.bea.wli.sb.internal.pipeline.node.view.box.start";
    private static final String HTML_NODE_VIEW_END      = "com.bea.wli.sb.internal.pipeline.node.view.box.end";
    private static final String HTML_BR_NODE_ROW		= "com.bea.wli.sb.internal.pipeline.branchnode.branch.row";
    private static final String HTML_NODE_VIEW_EXPAND_URL = "com.bea.wli.sb.internal.pipeline.node.view.expand.url";

    private static final String HTML_STAGE_START        = "com.bea.wli.sb.internal.pipeline.node.view.stages.start";
    private static final String HTML_STAGE_VIEW        	= "com.bea.wli.sb.internal.pipeline.node.read.stages.view";
    private static final String HTML_STAGE_DIVIDER      = "com.bea.wli.sb.internal.pipeline.node.stages.divider";

    private static final String HTML_IMAGE      		= "com.bea.wli.sb.internal.pipelines.image.html";	

    private static final String HTML_MENU_ROW_WITH_2_COLUMNS = "com.bea.wli.sb.external.core.menu.rowWith2Columns";
    private static final String HTML_MENU_DIVIDER_WITH_2_COLUMNS = "com.bea.wli.sb.external.core.menu.option.dividerWith2Columns";

    private static final String HTML_PARENT_BACK = "com.bea.wli.sb.internal.pipelineflow.parent.branch.back.link";

    /**
     * Inline style given to clickable node icons; nodes with no menu get an empty style in its
     * place.
     */
    private static final String IMG_STYLE							= "style=\"cursor:pointer;\"";							
    
    // constants
    private static final String ATTR_ACTION_BUTTONS					= "ACTION_BUTTONS";
    /**
     * Placeholder names passed to insertValue; each one must match a token in the loaded template
     * for the value to appear.
     */
    private static final String ATTR_SERVICE_NAME 					= "SERVICE_NAME";
    private static final String ATTR_URL	   					    = "URL";
    private static final String ATTR_MENUS						    = "MENUS";
    private static final String ATTR_IMG		               	    = "IMG";
    private static final String ATTR_COLLAPSE_URL				    = "COLLAPSE_URL";
    private static final String ATTR_EXPAND_URL				        = "EXPAND_URL";
    private static final String ATTR_PIPELINE_NAME				    = "PIPELINE_NAME";
    private static final String ATTR_REQUEST_STAGES				    = "REQUEST_STAGES";
    private static final String ATTR_RESPONSE_STAGES 			    = "RESPONSE_STAGES";

    private static final String ATTR_MENU_TITLE                     = "MENU_TITLE"; 
    private static final String ATTR_PL_NAME	            	 	= "PL_NAME";
    private static final String ATTR_STAGE_ID	            	    = "STAGE_ID";
    private static final String ATTR_MAIN_MENU_ROWS                = "MAIN_MENU_ROWS";
    private static final String ATTR_VALUE 							= "VALUE";
    private static final String ATTR_ICON							= "ICON";
	private static final String ATTR_ERROR_IMG						= "ERROR_IMG";
    private static final String ATTR_TITLE							= "TITLE";
    private static final String ATTR_MENU_ID_1						= "MENU_ID_1";
    private static final String ATTR_MENU_ID_2						= "MENU_ID_2";
    private static final String ATTR_ALT_TITLE                      = "ALT_TITLE";
    private static final String ATTR_START_LINK                     = "START_LINK";
    private static final String ATTR_JS_FUNCTION                    = "JS_FUNCTION";
    private static final String ATTR_IMG_STYLE                      = "IMG_STYLE";
    
    private static final String ATTR_PARENT_BRANCH_BACK             = "PARENT_BRANCH_BACK";
    private static final String ATTR_WIDTH                          = "WIDTH";
    private static final String ATTR_HEIGHT                         = "HEIGHT";
    
    //constants - icons
    private static final String ICON_PP_PAIR				        = "pipeline_pair_view.gif";
    /**
     * Image file names, combined with the context path and "/images/sb/" where they are used.
     */
    private static final String ICON_COND_BRANCH				    = "cond_branch_view.gif";
    private static final String ICON_OP_BRANCH					    = "operation_branch_view.gif";
    private static final String ICON_ROUTE					        = "router_view.gif";
    private static final String ICON_SHIM					        = "shim.gif";
    private static final String ICON_ERROR_SMALL					= "icon_error_small_view2.gif";
    private static final String ICON_BRANCH_NODE_BRANCH			    = "branch_node_branch_view.gif";
    
    // tag attrs
    private RouterInfo _rInfo;
    /**
     * Optional view state; when null, every pipeline pair is drawn expanded.
     */
    private PipelineVo _pipleineVo;
    
    /**
     * Clears both attributes so each new instance starts with no router or view state.
     */
    public ViewPipelineMainTag() {
        reset();
    }
    
    /**
     * Sets both attributes back to null; after this, doStartTag would fail on the null _rInfo
     * until setRouterInfo is called again.
     */
    protected void reset() {
        _rInfo = null;
        _pipleineVo = null;
    }

	/**
	 * Required attribute: the router whose flow is drawn. Nearly every builder below dereferences
	 * it.
	 */
	public void setRouterInfo(RouterInfo rInfo) {
	    this._rInfo = rInfo;
	}

    /**
     * Optional attribute consulted only by getPipelineFlowPipelinePairNode to decide between
     * collapsed and expanded drawing.
     */
    public void setPipleineVo(PipelineVo pipleineVo) {
        this._pipleineVo = pipleineVo;
    }
    
	/**
	 * Builds the whole page in a buffer and writes it only at the end, so an exception at any step
	 * writes nothing; the exception is passed to Utils.debug and the page continues with the tag
	 * body.
	 */
	public int doStartTag() throws JspException {
        try {
            JspWriter writer = pageContext.getOut();
            
            // start of the main frame
            StringBuffer html = new StringBuffer();
            
            // start document
            String start = loadHtmlProperties("pipeline.properties", HTML_START);
            // The header template takes the page title and the action-button block, and is
            // appended only after the parent-branch link is filled in too.
            start = insertValue(start, ATTR_TITLE, Constants.TEXT_PIPELINE_FLOW_PAGE_TITLE.get(getRequest()));
            
            // top action buttons
            String buttons = loadHtmlProperties("pipeline.properties", HTML_ACTION_BUTTONS);
            buttons = insertValue(buttons, "CONTEXT", getRequest().getContextPath());
            buttons = insertValue(buttons, "BACK_BUTTON_NAME", rewriteName("back"));
            buttons = insertValue(buttons, "BACK_BUTTON_VALUE", Text.BACK.get(getRequest()));
            buttons = insertValue(buttons, "EDIT_SESSION", Text.EDIT.get(getRequest()));
            // An empty value leaves the edit button enabled; "disabled" is inserted when the
            // edit-session command is not allowed for this request.
            buttons = insertValue(buttons, "EDIT_SESSION_DISABLED", PipelineActions.EDIT_SESSION_IN_MESSAGE_FLOW.isCommandEnabled(getRequest())?"":"disabled");
            buttons = insertValue(buttons,
                ATTR_URL,
                PipelinesUIHelper.getEditSessionUrl(getRequest(), "MessageFlowMainPage")
            );
            buttons = insertValue(buttons, "EXIT_ALL_BUTTON_NAME", rewriteName("exitAll"));
            buttons = insertValue(buttons, "EXIT_ALL_BUTTON_VALUE", Text.EXIT_ALL.get(getRequest()));
            
            
            // The same buttons string is inserted again into the footer, so the buttons appear
            // above and below the flow.
            start = insertValue(start, ATTR_ACTION_BUTTONS, buttons);
            
            // Stays empty unless a parent link is built, so the PARENT_BRANCH_BACK placeholder is
            // always filled, even for a service-level view.
            String parentBranchBackUrl = "";
            String title = _rInfo.getBranchName();
            // A branch name equal to the service name, ignoring case, marks the top-level service
            // flow. Any other name is a branch inside a branch node and may need a way back to its
            // parent.
            boolean isService =  _rInfo.getServiceName().equalsIgnoreCase(title);
            if (!isService) {
            
	            // The result is used positionally: [0] is the parent name shown in the link text,
	            // [1] is the URL, and [2] is the tree node id for the JavaScript call.
	            String[] details = PipelinesUIHelper.getParentFlowUrl(
	            	getRequest(),
	            	_rInfo,
	            	title);
	
	            // Fewer than three entries, or null, means no parent can be linked, and the link
	            // stays empty.
	            if (details != null && details.length > 2) {
		            parentBranchBackUrl = loadHtmlProperties("pipeline.properties", HTML_PARENT_BACK);
		            
		            parentBranchBackUrl = insertValue(parentBranchBackUrl, "CONTEXT", getContextPath());
		            
		            // The parent name is HTML-encoded before it goes into the localized message,
		            // because it comes from configuration.
		            String displayBack  = Constants.TEXT_BACK_TO_PARENT_BRANCH.get(getRequest(), encodeText(details[0]));

		            parentBranchBackUrl = insertValue(parentBranchBackUrl, ATTR_TITLE, Constants.TEXT_BACK_TO_PARENT_BRANCH_TITLE.get(getRequest()));
		            parentBranchBackUrl = insertValue(parentBranchBackUrl, ATTR_VALUE,   displayBack);
		            String url = getFireUrlHrefEventJsFunction(details[2], null, details[1]);
		            parentBranchBackUrl = insertValue(parentBranchBackUrl, ATTR_URL, url);
		       }
            }

            start = insertValue(start, ATTR_PARENT_BRANCH_BACK, parentBranchBackUrl);
            
            html.append(start);
            
            // The service or branch node is drawn first, then the flow list hangs beneath it.
            html.append(getPipelineFlowServiceNode());
            html.append(getPipelineFlowListHtml());
            
            // end of the main frame
            String end = loadHtmlProperties("pipeline.properties", HTML_END);
            end = insertValue(end, "CONTEXT", getContextPath());
            end = insertValue(end, "TEXT", Text.TEXT_TOP.get(getRequest()));
            end = insertValue(end, ATTR_TITLE, Text.TEXT_TOP_TITLE.get(getRequest()));
            end = insertValue(end, ATTR_ACTION_BUTTONS, buttons);
            html.append(end);
            
            // A single println of the full buffer; nothing else is written to the JSP output.
            writer.println(html); //write the buffer to the stream
        } catch (Exception e) {
            Utils.debug(e);
        }
        // EVAL_BODY_INCLUDE lets any tag body render after the generated flow.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Draws the top node of the flow. When viewing the service itself it shows the service icon,
     * plus an error-handler menu if the service has an error pipeline; when viewing a branch it
     * shows a branch icon with no error menu.
     */
    private String getPipelineFlowServiceNode() {
    	String serviceNodeName = loadHtmlProperties("pipeline.properties", HTML_PIPEFLOW_SERVICE_NODE);
    	String title = _rInfo.getBranchName();
    	if (title != null) {
    		// Default branches are labelled with the branch node name plus "_DEFAULT" (see
    		// getBranchNodeBranches), so they are turned into a readable label. For example, a
    		// node "Route1" gives "Route1_DEFAULT".
    		if (title.endsWith("_DEFAULT"))
    			title = PipelinesUIHelper.getFormattedDefaultBranchName(getRequest(), title);
    		// This compares the possibly reformatted title. On a match the service reference is
    		// cut to its local name part for display.
    		if (_rInfo.getServiceName().equalsIgnoreCase(title))
    			title = Ref.getLocalNamePart(title);
    	}

    	// Encoded after the name formatting above, so a null branch name reaches encodeHTML as
    	// null.
    	serviceNodeName = insertValue(serviceNodeName, ATTR_SERVICE_NAME, HtmlProperties.encodeHTML(title));
    	serviceNodeName = insertValue(serviceNodeName, "CONTEXT", getContextPath());
    	boolean isService = true;
    	// The icon sizes are tied to the image files: the service icon is 34x23, and the branch
    	// icon is 32x32.
    	if (_rInfo.getServiceName().equalsIgnoreCase(_rInfo.getBranchName())) {
    		serviceNodeName = insertValue(serviceNodeName, ATTR_ICON, "icon_service_view.gif");
    		serviceNodeName = insertValue(serviceNodeName, ATTR_WIDTH, "34");
    		serviceNodeName = insertValue(serviceNodeName, ATTR_HEIGHT, "23");
    		
    	} else {
    		serviceNodeName = insertValue(serviceNodeName, ATTR_ICON, "branch_view.gif");
    		serviceNodeName = insertValue(serviceNodeName, ATTR_WIDTH, "32");
    		serviceNodeName = insertValue(serviceNodeName, ATTR_HEIGHT, "32");
    		isService = false;
    	}

    	String errorHandler = null;
    	// A router with no router type has no error handler, so the error image falls back to the
    	// shim.
    	if (_rInfo.getRouterType() != null) {
    		errorHandler = _rInfo.getRouterType().getErrorHandler();
    	}

    	String img = loadHtmlProperties("pipeline.properties", HTML_PIPEFLOW_SERVICE_NODE_ERROR_IMG);
    	img = insertValue(img, "CONTEXT", getContextPath());
    	// The error icon and menu appear only when a handler is named, its pipeline actually
    	// exists, and this is the service-level view. All three checks are needed, because a
    	// handler name alone does not prove the pipeline is present.
    	if (errorHandler != null && _rInfo.getPipeline(errorHandler) != null &&
    		_rInfo.getServiceName().equalsIgnoreCase(_rInfo.getBranchName())) {
    		img = insertValue(img, ATTR_IMG, ICON_ERROR_SMALL);
    		serviceNodeName = insertValue(serviceNodeName, ATTR_IMG_STYLE, IMG_STYLE);
    		serviceNodeName = insertValue(serviceNodeName, ATTR_MENUS, getPipelineFlowServiceNodeOptions(isService));
    		serviceNodeName = insertValue(serviceNodeName, ATTR_MENU_ID_1, 	"svc_menu_view");
    		// Both menu ids equal means the popup menu is active; the else branch sets the second
    		// id to "svc_menu_view_no" instead.
    		serviceNodeName = insertValue(serviceNodeName, ATTR_MENU_ID_2, 	"svc_menu_view");
    	} else {
    		// The shim keeps the layout stable where no error icon is shown.
    		img = insertValue(img, ATTR_IMG, ICON_SHIM);
    		serviceNodeName = insertValue(serviceNodeName, ATTR_IMG_STYLE, "");
    		serviceNodeName = insertValue(serviceNodeName, ATTR_MENU_ID_1, 	"svc_menu_view");
    		serviceNodeName = insertValue(serviceNodeName, ATTR_MENU_ID_2, 	"svc_menu_view_no");
    	}
    	// The error-image fragment is inserted only after its own IMG placeholder is filled,
    	// because the two templates share that placeholder name.
    	serviceNodeName = insertValue(serviceNodeName, ATTR_IMG, img);
    	serviceNodeName = insertValue(serviceNodeName, ATTR_START_LINK, "");

    	return serviceNodeName;
    }
 
    /**
     * Returns the service node's menu rows: one "view error handling" row when isService is true
     * and the error pipeline can be found, otherwise an empty string.
     */
    private String getPipelineFlowServiceNodeOptions(boolean isService) {

    	StringBuffer buff = new StringBuffer();

    	if (isService) {

    		PipelineInfo errorPipelineInfo = null;
    		// Repeats the null checks from the caller, so the method is safe to call on its own.
    		if (_rInfo.getRouterType() != null &&
    			_rInfo.getRouterType().getErrorHandler() != null) {
    			errorPipelineInfo = _rInfo.getPipeline(_rInfo.getRouterType().getErrorHandler());	
    			if (errorPipelineInfo != null) {

    				String html = loadHtmlProperties("core.properties", HTML_MENU_ROW_WITH_2_COLUMNS);
    
    				String image = loadHtmlProperties("pipeline.properties", HTML_IMAGE);
    				image = insertValue(image, "CONTEXT", getContextPath());
    				image = insertValue(image, ATTR_ICON, ICON_ERROR_SMALL);
    				html = insertValue(html, ATTR_ICON, image);
    				html = insertValue(html, ATTR_MENU_TITLE, Constants.TEXT_VIEW_ERROR_HANDLING_SERVICE.get(getRequest()));
    				// The target action tells the error view to show the service-level handler
    				// through errorType=errorTypeService.
    				String url = ActionUrl.getURL(getPageContext(), PipelineActions.VIEW_ERROR_ACTION, 
    					"errorType",
    					"errorTypeService");
    				html = insertValue(html,
    					ATTR_JS_FUNCTION,
    					getFireUrlHrefEventJsFunction("svcErrorHandler", null, url));
    				buff.append(html);
    			}
    		}
    	}
    	
    	return buff.toString();
    }

	/**
	 * Walks the flow list in order, and each item's list index becomes its flowNodeId in later
	 * menu URLs. A vertical connector goes before the first node and after every pipeline pair
	 * except the last. For example, [pair, branch, route] yields line, pair, line, branch, route.
	 */
	private String getPipelineFlowListHtml() {
		StringBuffer buff = new StringBuffer();
		
		String html = loadHtmlProperties("pipeline.properties", HTML_VERTICAL_LINE);
		html = insertValue(html, "CONTEXT", getContextPath());

		List oList = _rInfo.getPipelineFlowList();
		// An empty list produces no connector and no nodes, leaving only the top node.
		if (oList.size() > 0)
			buff.append(html);
		
		// bEchoNode is assigned here and not read again in this method.
		boolean bEchoNode = true;
		Object obj;
		for (int i=0; i<oList.size(); i++) {
			obj = oList.get(i);
			
			if (obj instanceof PipelineNodeType) {
				buff.append(getPipelineFlowPipelinePairNode(obj, i));
				// Only pipeline pairs get a trailing connector; branch and route nodes add none
				// after themselves.
				if (i<oList.size()-1)
					buff.append(html);
			} else if (obj instanceof BranchNodeType) {
				buff.append(getPipelineFlowBranchNode(obj, i));
			} else if (obj instanceof RouteNodeType) {
				// Items of any other type are skipped without output, but they still take up an
				// index.
				buff.append(getPipelineFlowRouteNode(obj, i));
			}
		}
			
		return buff.toString();
	}
	
	/**
	 * Draws a pipeline pair. It is collapsed (just the box with an expand link) when the view
	 * state says so; otherwise getExpandedNodeHtml renders it with both stage lists.
	 */
	private String getPipelineFlowPipelinePairNode(Object obj, int nodeId) {
	    
	    PipelineNodeType nodeType = (PipelineNodeType)obj; 
	    
	    StringBuffer buff = new StringBuffer();
	    
        String view = loadHtmlProperties("pipeline.properties", HTML_NODE_VIEW);
        String html = "";
        String name = nodeType.getName();

        // A null view state falls through to the expanded form.
        if (_pipleineVo != null && _pipleineVo.isNodeCollapsedView(name)) {
            html = view;
            
            String expandIcon = loadHtmlProperties("pipeline.properties", HTML_NODE_VIEW_EXPAND_URL);
            String treeNodeId = PipelinesUIHelper.getPipelinePairTreeId(name);
            // The expand link posts nodeviewaction=expandNode for this pair by name, wrapped so
            // the client also highlights and positions the pair's tree node.
            String expandUrl = ActionUrl.getURL(getPageContext(), PipelineActions.VIEW_PIPELINE_NODE, "nodeviewaction", "expandNode", "nodeName", name);
            expandIcon = insertValue(expandIcon, ATTR_URL,
                PipelinesUIHelper.getHiliteAndPositionNodeDetails(treeNodeId, null, expandUrl));
            expandIcon = insertValue(expandIcon, "CONTEXT", getContextPath());
            expandIcon = insertValue(expandIcon, ATTR_TITLE, Constants.TEXT_EXPAND_PIPELINE_TITLE.get(getRequest()));
    
            html = insertValue(html, "EXPAND_URL", expandIcon);
            
            // The comment image is added before MENUS and ICON are filled; the helper receives the
            // partly filled template and returns it with the comment image in place.
            html = PipelinesUIHelper.getCommentImgHtml(html, nodeType.getComment(), name, getRequest());
            
            html = insertValue(html, ATTR_MENUS, "");
            html = insertValue(html, ATTR_ICON, ICON_PP_PAIR);
            html = insertValue(html, ATTR_ERROR_IMG, "");
        } else {
            html = getExpandedNodeHtml(nodeType, name, nodeId);
        }
        
        // Both forms receive the same image path and menu ids "1" and "2", which are filled here
        // after the branch.
        String img = getContextPath() + "/images/sb/" + ICON_PP_PAIR;
        html = insertValue(html, ATTR_IMG, img);
        html = insertValue(html, ATTR_IMG_STYLE, IMG_STYLE);
        html = insertValue(html, "NAME", encodeText(name));
        html = insertValue(html, ATTR_ALT_TITLE, nodeType.getComment() == null? "" : Utils.encodeHTML(nodeType.getComment()));
        html = insertValue(html, ATTR_MENU_ID_1, "1");
        html = insertValue(html, ATTR_MENU_ID_2, "2");
        html = insertValue(html, "CONTEXT", getContextPath());
        buff.append(html);
        
        // The method returns html directly, so the buff filled just above plays no part in the
        // result.
        return html;
	}

	/**
	 * Draws a branch node as a box: the node row with its single "view branch" menu, then one row
	 * per branch plus the default branch, between the box start and end fragments.
	 */
	private String getPipelineFlowBranchNode(Object obj, int nodeId) {
	    
	    BranchNodeType nodeType = (BranchNodeType)obj; 
	    
	    StringBuffer buff = new StringBuffer();
	    
        String view = loadHtmlProperties("pipeline.properties", HTML_NODE_VIEW);
        String html = "";
        String name = "";
        
        String brImg = ICON_COND_BRANCH;
        // Operation branch nodes get their own icon; every other type keeps the conditional-branch
        // icon.
        if (BranchNodeTypeType.OPERATION == nodeType.getType())
            brImg = ICON_OP_BRANCH;

        name = nodeType.getName();
        html = view;

        html = insertValue(html, ATTR_MENUS, getBranchNodeOptions(nodeType, nodeId));
        
        // Branch nodes are never collapsible, so the expand slot gets a non-breaking space to keep
        // the cell from collapsing.
        html = insertValue(html, "EXPAND_URL", "&nbsp;");
        html = PipelinesUIHelper.getCommentImgHtml(html, nodeType.getComment(), name, getRequest());
        html = insertValue(html, ATTR_ICON, brImg);
        
        String img = "";
        // Branch nodes never show an error icon here.
        html = insertValue(html, ATTR_ERROR_IMG, img);
        
        img = getContextPath() + "/images/sb/" + brImg;
        html = insertValue(html, ATTR_IMG, img);
        html = insertValue(html, ATTR_IMG_STYLE, IMG_STYLE);
        html = insertValue(html, "NAME", encodeText(name));
        html = insertValue(html, ATTR_ALT_TITLE, nodeType.getComment() == null? "" : Utils.encodeHTML(nodeType.getComment()));
        // Empty menu ids here, unlike the "1"/"2" used for pipeline pairs.
        html = insertValue(html, ATTR_MENU_ID_1, "");
        html = insertValue(html, ATTR_MENU_ID_2, "");
        html = insertValue(html, "CONTEXT", getContextPath());

        buff.append(loadHtmlProperties("pipeline.properties", HTML_NODE_VIEW_START));
        buff.append(html);
        buff.append(getBranchNodeBranches(obj));
        buff.append(loadHtmlProperties("pipeline.properties", HTML_NODE_VIEW_END));
        
        return buff.toString();
	}

	/**
	 * Draws a route node with its menu and, when the node has an error handler, a 16x16 error icon
	 * beside it.
	 */
	private String getPipelineFlowRouteNode(Object obj, int nodeId) {
	    
	    RouteNodeType nodeType = (RouteNodeType)obj; 
	    
	    StringBuffer buff = new StringBuffer();
	    
        String view = loadHtmlProperties("pipeline.properties", HTML_NODE_VIEW);
        String html = "";
        String name = "";

        name = nodeType.getName();
        html = view;

        html = insertValue(html, ATTR_MENUS, getRouteNodeOptions(nodeType, nodeId));
        html = insertValue(html, "EXPAND_URL", "&nbsp;");
        html = PipelinesUIHelper.getCommentImgHtml(html, nodeType.getComment(), name, getRequest());

        html = insertValue(html, ATTR_ICON, ICON_ROUTE);
               
        String img = "";
        // The error icon is built inline rather than from a template, and an empty string is
        // inserted when there is no handler.
        if (nodeType.getErrorHandler() != null) {
            StringBuffer erroImg = new StringBuffer();
            erroImg.append("<img src=\"");
            erroImg.append(getContextPath());
            erroImg.append("/images/sb/").append(ICON_ERROR_SMALL).append("\"");
            erroImg.append(" width=\"16\" height=\"16\" />");
            img = erroImg.toString();
        }        
        html = insertValue(html, ATTR_ERROR_IMG, img);

        img = getContextPath() + "/images/sb/" + ICON_ROUTE;
        html = insertValue(html, ATTR_IMG, img);
        html = insertValue(html, ATTR_IMG_STYLE, IMG_STYLE);
        html = insertValue(html, "NAME", encodeText(name));
        html = insertValue(html, ATTR_ALT_TITLE, nodeType.getComment() == null? "" : Utils.encodeHTML(nodeType.getComment()));
        html = insertValue(html, ATTR_MENU_ID_1, "");
        html = insertValue(html, ATTR_MENU_ID_2, "");
        html = insertValue(html, "CONTEXT", getContextPath());
        
        buff.append(html);
        
        // As with pipeline pairs, the buff above is not what is returned; html is.
        return html;
	}	
	
	
	/**
	 * Builds the branch node's single menu row. Its URL carries menuaction=editbranchnode and the
	 * node's position in the flow list as flowNodeId.
	 */
	private String getBranchNodeOptions(BranchNodeType nodeType, int nodeId) {

        StringBuffer buff = new StringBuffer();
        String html = loadHtmlProperties("core.properties", HTML_MENU_ROW_WITH_2_COLUMNS);

        String url;
        String treeNodeId = PipelinesUIHelper.getBranchNodeTreeId(nodeType.getName());
        String ref = html;

        // Menu rows for nodes show no icon, so a non-breaking space fills the icon column.
        ref = insertValue(ref, ATTR_ICON, "&nbsp;");
        
        ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_VIEW_BRANCH.get(getRequest()));
        
        url = ActionUrl.getURL(
            getPageContext(),
            PipelineActions.VIEW_BRANCH_NODE,
            new String[] {"menuaction", "flowNodeId"},
            new String[] {"editbranchnode", String.valueOf(nodeId)});

        ref = insertValue(ref, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(treeNodeId, null, url));

        buff.append(ref);
        
        return buff.toString();
	}

	/**
	 * Builds the route node's menu. The "view route node" row always appears; when the node has an
	 * error handler, a divider and a "view error handler" row follow.
	 */
	private String getRouteNodeOptions(RouteNodeType nodeType, int nodeId) {

        StringBuffer buff = new StringBuffer();
        String html = loadHtmlProperties("core.properties", HTML_MENU_ROW_WITH_2_COLUMNS);

        String url;
        String treeNodeId = PipelinesUIHelper.getRouteTreeId(nodeType.getName());
        String ref = html;

        ref = insertValue(ref, ATTR_ICON, "&nbsp;");
        
        ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_VIEW_ROUTE_NODE.get(getRequest()));
        
        // The route view opens the stage details page, passing the flow index and isEditRouteNode
        // so that page treats the stage as the route node.
        url = ActionUrl.getPlainPageURL(
	        getRequest(), 
	        "Stage_Details", 
	        "StageDetailsPortlet",
    		StageActions.VIEW_STAGE.getActionPathWithPrefix(),
    		new String[] {"flowNodeId", "isEditRouteNode"},
    		new String[] {String.valueOf(nodeId), "isEditRouteNode"});

        ref = insertValue(ref, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(treeNodeId, null, url));

        buff.append(ref);
        
        if (nodeType.getErrorHandler() != null) {

            String divider = loadHtmlProperties("core.properties", HTML_MENU_DIVIDER_WITH_2_COLUMNS);
            buff.append(divider);

            // Starts again from the untouched template; ref was already filled, so reusing it
            // would leave no placeholders.
            String ref1 = html;
            treeNodeId = PipelinesUIHelper.getRouteErrorTreeId(nodeType.getName());
            ref1 = insertValue(ref1, ATTR_ICON, "&nbsp;");
            ref1 = insertValue(ref1, ATTR_MENU_TITLE, Constants.TEXT_VIEW_ROUTE_ERROR_HANDLER.get(getRequest()));

            // errorType=errorTypeRouteNode plus flowNodeId tells the error view which route node's
            // handler to open.
            String url1 = ActionUrl.getURL(
                getPageContext(),
                PipelineActions.VIEW_ERROR_ACTION,
                new String[]{"errorType", "flowNodeId"},
                new String[]{"errorTypeRouteNode", String.valueOf(nodeId)});
            ref1 = insertValue(ref1, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(treeNodeId, null, url1));
            buff.append(ref1);
        }
        
        return buff.toString();
	}	

	/**
	 * Renders an expanded pipeline pair: a collapse link, the comment image, and the request and
	 * response stage lists inserted into the expanded-view template.
	 */
	private String getExpandedNodeHtml(PipelineNodeType nodeType, String nodeName, int nodeId) {
	    
        String html = loadHtmlProperties("pipeline.properties", HTML_NODE_EXPANDED_VIEW);
        html = insertValue(html, "CONTEXT", getContextPath());
        html = insertValue(html, ATTR_ICON, ICON_PP_PAIR);
        html = insertValue(html, ATTR_TITLE, Constants.TEXT_CLOSE_PIPELINE_TITLE.get(getRequest()));
        
        // The collapse link mirrors the expand link in getPipelineFlowPipelinePairNode, but with
        // nodeviewaction=collapseNode.
        String collapseUrl = ActionUrl.getURL(getPageContext(), PipelineActions.VIEW_PIPELINE_NODE, "nodeviewaction", "collapseNode", "nodeName", nodeName);
        String treeNodeId = PipelinesUIHelper.getPipelinePairTreeId(nodeName);
        
        html = insertValue(html, "COLLAPSE_URL",
            PipelinesUIHelper.getHiliteAndPositionNodeDetails(treeNodeId, null, collapseUrl));

        html = PipelinesUIHelper.getCommentImgHtml(html, nodeType.getComment(), nodeName, getRequest());
        
        String title = nodeType.getComment();
        title = title == null? "" : Utils.encodeHTML(title);
        html = insertValue(html, ATTR_ALT_TITLE, title);
        
        // Request stages are built before response stages, and each is inserted into its own
        // placeholder.
        html = insertValue(html, ATTR_REQUEST_STAGES, getRequestStages(nodeType));
        html = insertValue(html, ATTR_RESPONSE_STAGES, getResponseStages(nodeType));
        
        html = insertValue(html, ATTR_MENUS, "");
        html = insertValue(html, ATTR_MENU_ID_1, "1");
        html = insertValue(html, ATTR_MENU_ID_2, "2");
        html = insertValue(html, "NAME", encodeText(nodeName));
        html = insertValue(html, "CONTEXT", getContextPath());
        
        return html;
	}
	
	/**
	 * Draws the request half of a pipeline pair: a header with its menu and optional error icon,
	 * then the stage rows. The pipeline is looked up by the pair's request name or, if none is
	 * set, by the pair name plus "_request". For example, pair "P1" gives "P1_request".
	 */
	private String getRequestStages(PipelineNodeType nodeType) {

	    // look up the request pipeline
	    String plName = nodeType.getRequest();
	    if (null == plName) {
	        plName = nodeType.getName() + "_request";
	    }
	    
	    // The lookup is expected to find the pipeline, because plInfo is used below without a null
	    // check.
	    PipelineInfo plInfo = _rInfo.getPipeline(plName);
	    
	    StringBuffer buff = new StringBuffer();

        String html = loadHtmlProperties("pipeline.properties", HTML_STAGE_START);
        html = insertValue(html, ATTR_IMG,  getContextPath() + "/images/sb/" + "request_pipeline_view.gif");
        html = insertValue(html, "NAME", encodeText(plName));
        // A stage id of -1 asks buildStageMenuRows for the pipeline-level menu, which is either an
        // error-handler row or empty.
        String mainMenuRows = buildStageMenuRows(-1, plName, plInfo, null);
        html = insertValue(html, ATTR_MAIN_MENU_ROWS, mainMenuRows);
        html = insertValue(html, "CONTEXT", getContextPath());
        html = insertValue(html, ATTR_PIPELINE_NAME, Constants.TEXT_REQUEST_PIPELINE.get(getRequest()));
        
        // A blank menu sets the ids to "1" and "2"; a menu with rows clears both ids.
        if (mainMenuRows.trim().length() == 0) {
	        html = insertValue(html, ATTR_MENU_ID_1, "1");
	        html = insertValue(html, ATTR_MENU_ID_2, "2");
        } else {
	        html = insertValue(html, ATTR_MENU_ID_1, "");
	        html = insertValue(html, ATTR_MENU_ID_2, "");
        }

        // A pipeline without an error handler gets no error icon and no pointer style.
        if (plInfo.getErrorHandler() == null) {
            html = insertValue(html, ATTR_ERROR_IMG, "");
            html = insertValue(html, ATTR_IMG_STYLE, "");
        } else {
            StringBuffer erroImg = new StringBuffer();
            erroImg.append("<img src=\"");
            erroImg.append(getContextPath());
            erroImg.append("/images/sb/").append(ICON_ERROR_SMALL).append("\"");
            erroImg.append(" width=\"16\" height=\"16\" />");
            String img = erroImg.toString();
            
            html = insertValue(html, ATTR_ERROR_IMG, img);
            html = insertValue(html, ATTR_IMG_STYLE, IMG_STYLE);
        }
            
        buff.append(html);

        ArrayList stages = plInfo.getStages();
        // One divider separates the header from the first stage; getStages adds the dividers
        // between later stages.
        if (stages != null && stages.size() > 0) {
            String divider = loadHtmlProperties("pipeline.properties", HTML_STAGE_DIVIDER);
            divider = insertValue(divider, "CONTEXT", getContextPath());
            
            buff.append(divider);
        }
        
        buff.append(getStages(plName, plInfo));
        
        return buff.toString();
	}

	/**
	 * Response-side twin of getRequestStages. It uses the pair's response name, or the pair name
	 * plus "_response", along with the response icon and label.
	 */
	private String getResponseStages(PipelineNodeType nodeType) {

	    // look up the response pipeline
	    String plName = nodeType.getResponse();
	    if (null == plName)
	        plName = nodeType.getName() + "_response";
	    // As on the request side, a missing pipeline is not handled here.
	    PipelineInfo plInfo = _rInfo.getPipeline(plName);

	    StringBuffer buff = new StringBuffer();
        String html = loadHtmlProperties("pipeline.properties", HTML_STAGE_START);
        html = insertValue(html, ATTR_IMG,  getContextPath() + "/images/sb/" + "response_pipeline_view.gif");
        html = insertValue(html, "NAME", encodeText(plName));
        String mainMenuRows = buildStageMenuRows(-1, plName, plInfo, null);
        html = insertValue(html, ATTR_MAIN_MENU_ROWS, mainMenuRows);
        html = insertValue(html, "CONTEXT", getContextPath());
        html = insertValue(html, ATTR_PIPELINE_NAME, Constants.TEXT_RESPONSE_PIPELINE.get(getRequest()));	
        
        if (mainMenuRows.trim().length() == 0) {
	        html = insertValue(html, ATTR_MENU_ID_1, "1");
	        html = insertValue(html, ATTR_MENU_ID_2, "2");
        } else {
	        html = insertValue(html, ATTR_MENU_ID_1, "");
	        html = insertValue(html, ATTR_MENU_ID_2, "");
        }

        if (plInfo.getErrorHandler() == null) {
            html = insertValue(html, ATTR_ERROR_IMG, "");
            html = insertValue(html, ATTR_IMG_STYLE, "");
        } else {
            StringBuffer erroImg = new StringBuffer();
            erroImg.append("<img src=\"");
            erroImg.append(getContextPath());
            erroImg.append("/images/sb/").append(ICON_ERROR_SMALL).append("\"");
            erroImg.append(" width=\"16\" height=\"16\" />");
            String img = erroImg.toString();
            
            html = insertValue(html, ATTR_ERROR_IMG, img);
            html = insertValue(html, ATTR_IMG_STYLE, IMG_STYLE);
        }
        
	    buff.append(html);
	    
	    ArrayList stages = plInfo.getStages();

        if (stages != null && stages.size() > 0) {
            String divider =  loadHtmlProperties("pipeline.properties", HTML_STAGE_DIVIDER);	            
            divider = insertValue(divider, "CONTEXT", getContextPath());
	        buff.append(divider);
        }
	    
        buff.append(getStages(plName, plInfo));
        
	    return buff.toString();
	}

    /**
     * Renders each stage of a pipeline with its menu, comment image and optional error icon. Null
     * entries are skipped and do not consume an id, so ids stay contiguous. For example, stages
     * [a, null, b] get ids 0 and 1.
     */
    private String getStages(String plName, PipelineInfo plInfo) {
        
        StringBuffer buffer = new StringBuffer();

        String view = loadHtmlProperties("pipeline.properties", HTML_STAGE_VIEW);
        String divider =  loadHtmlProperties("pipeline.properties", HTML_STAGE_DIVIDER);

        ArrayList stages = plInfo.getStages();
        
        // The error icon markup is built once and reused for every stage that has a handler.
        StringBuffer erroImg = new StringBuffer();
        erroImg.append("<img src=\"");
        erroImg.append(getContextPath());
        erroImg.append("/images/sb/").append(ICON_ERROR_SMALL).append("\"");
        erroImg.append(" width=\"16\" height=\"16\" />");
        String errorImg = erroImg.toString();

        if (stages != null && stages.size() > 0) {
            int stageId = 0;
            Iterator iter = stages.iterator();
            // Dividers are needed only between stages; the caller already placed one before the
            // first.
            while (iter != null && iter.hasNext()) {
	            String dividerHtml = divider;
	            dividerHtml = insertValue(dividerHtml, "CONTEXT", getContextPath());
                PipelineStage ps = (PipelineStage)iter.next();
                if (ps != null) {
                    BaseStageType bs = ps.getStageXml();
                    // Missing names and comments become empty strings so the template never
                    // receives null.
                    String name = bs.getName() == null? "" : bs.getName();
                    String comment = bs.getComment() == null? "" : Utils.encodeHTML(bs.getComment());

		            String img = "images/sb/palette_stage_transform_view.gif";
                    String s = "";
                    s = view;
                    // The comment image id combines the pipeline name and stage id, for example
                    // "P1_request_0", which keeps it unique across both halves of every pair.
                    s = insertValue(s, "COMMENT_IMG", PipelinesUIHelper.getCommentImgHtml(comment, plName + "_" + stageId, getRequest()));
                    // The stage id passed here matches the one later inserted as STAGE_ID, so the
                    // menu's edit link points at the same stage.
                    s = insertValue(s, "MAIN_MENU_ROWS", buildStageMenuRows(stageId, plName, plInfo, ps));
                    s = insertValue(s, "CONTEXT", getContextPath());
                    s = insertValue(s, ATTR_IMG,   img);
        	        s = insertValue(s, ATTR_IMG_STYLE, IMG_STYLE);
                    if (hasStageErrorHandling(ps))
                    	s = insertValue(s, ATTR_ERROR_IMG, errorImg);
                    else
                    	s = insertValue(s, ATTR_ERROR_IMG, "");
                    s = insertValue(s, "VALUE", encodeText(name));
                    s = insertValue(s, ATTR_ALT_TITLE, comment);
                    s = insertValue(s, ATTR_STAGE_ID, stageId);
                    s = insertValue(s, ATTR_PL_NAME, encodeText(plName));
                    // No divider before stage 0, because the caller has already emitted one.
                    if (stageId > 0) {
                    	buffer.append(dividerHtml);
                    }
                    buffer.append(s);
                    stageId++;
                }
            }
        }
        
        return buffer.toString();
    }
	    
    
    /**
     * Builds popup menu rows. With stageId -1 it returns only the pipeline's error-handler row, or
     * an empty string. For a real stage it returns a "view stage" row and, when the stage has an
     * error handler, a divider and a "view stage error handler" row.
     */
    private String buildStageMenuRows(int stageId, String plName, PipelineInfo plInfo, PipelineStage ps) {

        String treeNodeId, url;

        String menurow = loadHtmlProperties("core.properties", HTML_MENU_ROW_WITH_2_COLUMNS);
        String divider = loadHtmlProperties("core.properties", HTML_MENU_DIVIDER_WITH_2_COLUMNS);
        
        StringBuffer buffer = new StringBuffer();
        
        // The -1 path never touches ps, which is why callers pass null there.
        if (stageId == -1) {
            if (plInfo.getErrorHandler() != null) {
                treeNodeId = PipelinesUIHelper.getPipelineErrorHandlerTreeId(plName);
                
                String s = menurow;
                s = insertValue(s, ATTR_ICON, "&nbsp;");
                s = insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_VIEW_ERROR_HANDLING_PL.get(getRequest()));
                
                url = ActionUrl.getURL(
					getPageContext(), 
					PipelineActions.VIEW_ERROR_ACTION, 
					"errorType",
					"errorTypePipeline",
					"pipelinename",
					plName);
                
                s = insertValue(s, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(treeNodeId, null, url));
                buffer.append(s);
            }
            // An early return keeps the pipeline-level menu from falling into the stage rows
            // below.
            return buffer.toString();
        }
        
        // menu 1
        treeNodeId = PipelinesUIHelper.getStageTreeId(plName, ps.getStageXml().getName());
        
        String s = menurow;
        s = insertValue(s, ATTR_ICON, "&nbsp;");
        s = insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_VIEW_STAGE.get(getRequest()));
        
        url = PipelinesUIHelper.getEditStageUrl(getRequest(), plName, stageId);

        s = insertValue(s, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(treeNodeId, null, url));
        buffer.append(s);

        // The stage error tree id is derived from the stage's own tree id, so the two stay linked.
        treeNodeId = PipelinesUIHelper.getStageErrorHandlerTreeId(treeNodeId);

        // menu 2
        if (hasStageErrorHandling(ps)) 
        {
        	buffer.append(divider);

        	String s1 = menurow;
        	s1 = insertValue(s1, ATTR_ICON, "&nbsp;");
        	s1 = insertValue(s1, ATTR_MENU_TITLE, Constants.TEXT_VIEW_STAGE_ERROR_HANDLER.get(getRequest()));
        
        	// The error view receives errorType=errorTypeStage together with the pipeline name and
        	// the numeric stage id to find the handler.
        	String url1 = ActionUrl.getURL(
				getPageContext(), 
				PipelineActions.VIEW_ERROR_ACTION, 
				new String[] {"errorType",                               "pipelinename",                 "stageId"},
        		new String[] {"errorTypeStage", plName,                               String.valueOf(stageId)});
        	s1 = insertValue(s1, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(treeNodeId, null, url1));
        	buffer.append(s1);
        }
        return buffer.toString();
    }
     
	/**
	 * Returns false only for a non-null stage whose XML has no error handler; a null stage counts
	 * as having one.
	 */
	private boolean hasStageErrorHandling(PipelineStage ps) { 
		boolean rtnValue = true;
		if (ps != null) {
			if (ps.getStageXml().getErrorHandler() == null) {
				rtnValue = false;
			}
		}
		return rtnValue;
	}
     
    /**
     * Every call site in this class passes null as nodeName; only the tree node id and URL vary.
     */
    private String getFireUrlHrefEventJsFunction(String nodeId, String nodeName, String url) {
        return PipelinesUIHelper.getOcAndViewNodeDetails(nodeId, nodeName, url);
    }

    /**
     * Null passes through as null instead of being encoded.
     */
    private static String encodeText(String text) {
        return text == null ? null : Utils.encodeHTML(text);
    }
    
    /**
     * Builds the nested table of a branch node's branches: one row per configured branch, then a
     * row for the default branch, which is always added. Each row links to that branch's own flow
     * view.
     */
    private String getBranchNodeBranches(Object obj) {

	    StringBuffer buff = new StringBuffer();
	    
	    buff.append("<tr bgcolor=\"#FFFFFF\"><td align=\"left\" >");
	    buff.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"2\">");
	    
	    BranchNodeType bnt = (BranchNodeType)obj;
	    
	    BranchTableType table = bnt.getBranchTable();	    
        String html = loadHtmlProperties("pipeline.properties", HTML_BR_NODE_ROW);
        html = insertValue(html, "CONTEXT", getContextPath());

        for (BranchType bt: table.getBranchArray()) {

            // The router formats the branch label from the node and branch names; the same label
            // is the key for the tree id and the edit URL.
            String branchLabel = _rInfo.getFormattedBranchName(bnt.getName(), bt.getName());
            String treeId = PipelinesUIHelper.getBranchTreeId(branchLabel);
            String branchUrl = PipelinesUIHelper.getEditBranchNodeFlowUrl(getRequest(), branchLabel);
            String url = getFireUrlHrefEventJsFunction(treeId, null, branchUrl);
             
            String value = encodeText(bt.getName());
        
            String row = html;
            row = insertValue(row, ATTR_ICON, ICON_BRANCH_NODE_BRANCH);
            row = insertValue(row, ATTR_URL, url);
            row = insertValue(row, ATTR_TITLE, Constants.TEXT_VIEW_BRANCH.get(getRequest()));
            row = insertValue(row, ATTR_VALUE, value);
            buff.append(row);
        }
        
        // The default branch label is the node name plus "_DEFAULT", the suffix
        // getPipelineFlowServiceNode recognises when this branch is later viewed.
        String branchLabel = bnt.getName() + "_DEFAULT";
        String treeId = PipelinesUIHelper.getDefaultTreeId(branchLabel);
        String branchUrl = PipelinesUIHelper.getEditBranchNodeFlowUrl(getRequest(), branchLabel);
        String url = getFireUrlHrefEventJsFunction(treeId, null, branchUrl);
        // The default row shows a localized label instead of the raw "_DEFAULT" name.
        String value = Constants.TEXT_DEFAULT_BRANCH.get(getRequest());
        String row = html;
        row = insertValue(row, ATTR_ICON, ICON_BRANCH_NODE_BRANCH);
        row = insertValue(row, ATTR_URL, url);
        row = insertValue(row, ATTR_TITLE, Constants.TEXT_VIEW_BRANCH.get(getRequest()));
        row = insertValue(row, ATTR_VALUE, value);
        buff.append(row);

        // Closes the table and row opened at the start of this method, so the markup stays
        // balanced inside the node box.
        buff.append("</table></td></tr>");
        
        return buff.toString();
	}

}
