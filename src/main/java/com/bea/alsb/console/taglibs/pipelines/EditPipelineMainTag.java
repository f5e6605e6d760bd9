/*
 * Renders the edit view of a proxy service's message flow, or of one branch inside it, as one HTML
 * string that doStartTag writes to the page. Templates come from pipeline.properties and
 * core.properties, and insertValue fills their named slots. The outer frame is built first, then
 * the service or branch header node, then one block per flow node; each block carries a popup menu
 * of add, edit, move, cut/copy/paste and error-handler actions. setRouterInfo must be called
 * before the tag runs. The pipeline value object and validator are optional, and they decide which
 * node or stage shows an inline edit form.
 */
package com.bea.alsb.console.taglibs.pipelines;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.MessageFlowClipboardInfo;
import com.bea.alsb.console.pipelines.PipelineActions;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelineVo;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.stages.StageActions;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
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
import javax.servlet.jsp.tagext.TagSupport;

import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * JSP tag whose setters hold the state for one page. doStartTag reads that state and fills
 * _operationNames from the service's WSDL. Every builder below reads these fields directly rather
 * than taking them as parameters, so they must be set before doStartTag runs.
 */
public class EditPipelineMainTag extends OamBaseTag {
	
	/**
	 * Keys of HTML templates passed to loadHtmlProperties. Most are read from pipeline.properties.
	 * The menu row, disabled menu row and menu divider keys are read from core.properties.
	 */
	private static final String HTML_START = "com.bea.wli.sb.internal.pipelineflow.start";

	private static final String HTML_END = "com.bea.wli.sb.internal.pipelineflow.end";

	private static final String HTML_ACTION_BUTTONS = "com.bea.wli.sb.internal.pipelineflow.edit.action.buttons";

	private static final String HTML_BRANCH_ACTION_BUTTONS = "com.bea.wli.sb.internal.pipelineflow.edit.branch.action.buttons";

	private static final String HTML_PIPEFLOW_SERVICE_NODE = "com.bea.wli.sb.internal.pipelineflow.service.node";

	private static final String HTML_PIPEFLOW_SERVICE_NODE_ERROR_IMG = "com.bea.wli.sb.internal.pipelineflow.service.node.error.img";

	private static final String HTML_VERTICAL_LINE = "com.bea.wli.sb.internal.pipelineflow.vertical.line";

	private static final String HTML_NODE_EXPANDED_VIEW = "com.bea.wli.sb.internal.pipeline.node.expanded.view";

	private static final String HTML_NODE_EDIT = "com.bea.wli.sb.internal.pipeline.node.edit";

	private static final String HTML_NODE_VIEW = "com.bea.wli.sb.internal.pipeline.node.view";

	private static final String HTML_NODE_VIEW_EXPAND_URL = "com.bea.wli.sb.internal.pipeline.node.view.expand.url";

	private static final String HTML_NODE_VIEW_START = "com.bea.wli.sb.internal.pipeline.node.view.box.start";

	private static final String HTML_NODE_VIEW_END = "com.bea.wli.sb.internal.pipeline.node.view.box.end";

	private static final String HTML_BR_NODE_ROW = "com.bea.wli.sb.internal.pipeline.branchnode.branch.row";

	private static final String HTML_STAGE_START = "com.bea.wli.sb.internal.pipeline.node.stages.start";

	private static final String HTML_STAGE_EDIT = "com.bea.wli.sb.internal.pipeline.node.stages.edit";

	private static final String HTML_STAGE_VIEW = "com.bea.wli.sb.internal.pipeline.node.stages.view";

	private static final String HTML_STAGE_DIVIDER = "com.bea.wli.sb.internal.pipeline.node.stages.divider";

	private static final String HTML_PIPELINE_ERROR_MSG_ROW = "com.bea.wli.sb.internal.pipeline.errormsg.row";

	private static final String HTML_MENU_ROW_WITH_2_COLUMNS = "com.bea.wli.sb.external.core.menu.rowWith2Columns";

	private static final String HTML_MENU_ROW_WITH_2_COLUMNS_DISABLED = "com.bea.wli.sb.external.core.menu.rowWith2Columns.disabled";

	private static final String HTML_MENU_DIVIDER_WITH_2_COLUMNS = "com.bea.wli.sb.external.core.menu.option.dividerWith2Columns";

	private static final String HTML_IMAGE = "com.bea.wli.sb.internal.pipelines.image.html";

	private static final String HTML_PARENT_BACK = "com.bea.wli.sb.internal.pipelineflow.parent.branch.back.link";

	/**
	 * Slot names inside those templates; each is passed to insertValue together with the text that
	 * replaces it. Several templates also use literal slot names such as CONTEXT, NAME, VALUE and
	 * TITLE.
	 */
	private static final String ATTR_ACTION_BUTTONS = "ACTION_BUTTONS";

	private static final String ATTR_SERVICE_NAME = "SERVICE_NAME";

	private static final String ATTR_URL = "URL";

	private static final String ATTR_MENUS = "MENUS";

	private static final String ATTR_DESC_NAME = "DESC_NAME";

	private static final String ATTR_DESC_VALUE = "DESC_VALUE";

	private static final String ATTR_IMG = "IMG";

	private static final String ATTR_ON_CLICK = "ON_CLICK";

	private static final String ATTR_ON_CLICK1 = "ON_CLICK1";

	private static final String ATTR_COLLAPSE_URL = "COLLAPSE_URL";

	private static final String ATTR_ACTION = "ACTION";

	private static final String ATTR_EXPAND_URL = "EXPAND_URL";

	private static final String ATTR_PIPELINE_NAME = "PIPELINE_NAME";

	private static final String ATTR_REQUEST_STAGES = "REQUEST_STAGES";

	private static final String ATTR_RESPONSE_STAGES = "RESPONSE_STAGES";

	private static final String ATTR_MENU_TITLE = "MENU_TITLE";

	private static final String ATTR_PL_NAME = "PL_NAME";

	private static final String ATTR_STAGE_ID = "STAGE_ID";

	private static final String ATTR_MAIN_MENU_ROWS = "MAIN_MENU_ROWS";

	private static final String ATTR_VALUE = "VALUE";

	private static final String ATTR_ERROR_MSG = "ERROR_MSG";

	private static final String ATTR_ICON = "ICON";

	private static final String ATTR_ERROR_IMG = "ERROR_IMG";

	private static final String ATTR_TITLE = "TITLE";

	private static final String ATTR_SAVE = "SAVE";

	private static final String ATTR_SAVE_ALL = "SAVE_ALL";

	private static final String ATTR_CANCEL = "CANCEL";

	private static final String ATTR_CLEAR = "CLEAR";

	private static final String ATTR_CANCEL_ALL = "CANCEL_ALL";

	private static final String ATTR_LABEL_NAME = "LABEL_NAME";

	private static final String ATTR_LABEL_DESC = "LABEL_DESC";

	private static final String ATTR_MENU_ID_1 = "MENU_ID_1";

	private static final String ATTR_MENU_ID_2 = "MENU_ID_2";

	private static final String ATTR_ALT_TITLE = "ALT_TITLE";

	private static final String ATTR_START_LINK = "START_LINK";

	private static final String ATTR_JS_FUNCTION = "JS_FUNCTION";

	private static final String ATTR_CONFIRM_CANCEL_ALL_MSG = "CONFIRM_CANCEL_ALL_MSG";

	private static final String ATTR_PARENT_BRANCH_BACK = "PARENT_BRANCH_BACK";

	private static final String ATTR_WIDTH = "WIDTH";

	private static final String ATTR_HEIGHT = "HEIGHT";

	/**
	 * Image file names. They are either joined to the context path plus /images/sb/, or
	 * substituted as the ICON slot of a template such as HTML_IMAGE.
	 */
	private static final String ICON_PP_PAIR = "pipeline_pair.gif";

	private static final String ICON_COND_BRANCH = "cond_branch.gif";

	private static final String ICON_OP_BRANCH = "operation_branch.gif";

	private static final String ICON_ROUTE = "router.gif";

	private static final String ICON_ERROR = "icon_error_small.gif";

	private static final String ICON_SHIM = "shim.gif";

	private static final String ICON_PP_PAIR_SMALL = "pipeline_pair_small.gif";

	private static final String ICON_ROUTE_SMALL = "router_small.gif";

	private static final String ICON_COND_BRANCH_SMALL = "cond_branch_small.gif";

	private static final String ICON_OP_BRANCH_SMALL = "operation_branch_small.gif";

	/**
	 * Same file name as ICON_ERROR. The menus and the header node's error marker use this
	 * constant, while the inline img tags built by hand use ICON_ERROR.
	 */
	private static final String ICON_ERROR_SMALL = "icon_error_small.gif";

	private static final String ICON_TRANSFORM_SMALL = "transform_stage_small.gif";

	private static final String ICON_BRANCH_NODE_BRANCH = "branch_node_branch.gif";

	private static final String ICON_CONFIG_BULLET = "config_bullet.gif";

	/**
	 * The same id fills both MENU_ID_1 and MENU_ID_2 of the header node template. The expanded
	 * pipeline-pair view uses the literal "menu" instead.
	 */
	private static final String SVC_MENU_EDIT = "svc_menu_edit";

	private static final String ICON_EDIT = "icon_edit_16.gif";

	private static final String ICON_DELETE = "icon_action_delete.gif";

	private static final String ICON_CUT = "icon_cut.gif";

	private static final String ICON_COPY = "icon_action_copy.gif";

	private static final String ICON_PASTE = "icon_paste.gif";

	private static final String ICON_DOWN = "icon_down.gif";

	private static final String ICON_UP = "icon_up.gif";

	private static final String ICON_PASTE_DISABLED = "icon_paste_disabled.gif";

	/**
	 * Flow model being rendered. It is required: the builders dereference it, mostly without a
	 * null check.
	 */
	private RouterInfo _rInfo;

	/**
	 * Optional page state saying which flow node or stage is in edit mode and which pipeline pairs
	 * are collapsed. When it is null, every node renders in view mode and every pipeline pair
	 * renders expanded.
	 */
	private PipelineVo _pipleineVo;

	/**
	 * Optional validation result. When it holds attribute messages, edit forms show the ERROR_MSG
	 * text, or STAGE_ERROR_MSG for stages, and node edit flags in _pipleineVo are not reset.
	 */
	private ValidationResult _validator;

	/**
	 * Operation names from the proxy's WSDL, set in doStartTag. When the array is null or empty,
	 * no "add operation branch" entry is offered in any menu.
	 */
	private String[] _operationNames = null;

	public EditPipelineMainTag() {
		super();
		// Starts the instance with no flow, no edit state, no validator and no operation list.
		this.reset();
	}

	/**
	 * doStartTag does not call this, so the page renders whatever the setters stored most
	 * recently.
	 */
	protected void reset() {
		_rInfo = null;
		_pipleineVo = null;
		_validator = null;
		_operationNames = null;
	}

	public void setRouterInfo(RouterInfo rInfo) {
		this._rInfo = rInfo;
	}

	public void setPipleineVo(PipelineVo pipleineVo) {
		this._pipleineVo = pipleineVo;
	}

	public void setValidator(ValidationResult validator) {
		this._validator = validator;
	}

	/**
	 * Builds the whole fragment in a StringBuffer and prints it once at the end. Because of this,
	 * an exception on the way, which is caught below, produces no output at all rather than half a
	 * page. The body is included whether or not rendering succeeded.
	 */
	public int doStartTag() throws JspException {
		try {

			JspWriter writer = pageContext.getOut();
			StringBuffer html = new StringBuffer();
			try {
				// The proxy ref and WSDL are only needed here to list operations. A
				// NotFoundException leaves _operationNames unchanged, which hides the
				// operation-branch menu entries when the field is null.
				Ref proxyRef = ServiceHelper.createProxyRef(_rInfo
						.getServiceName());
				WsdlDefinitions wsdlDefs = _rInfo.getWsdlDefs(proxyRef,
						getRequest());
				_operationNames = ServiceHelper.getOperations(proxyRef,
						getRequest(), wsdlDefs);
			} catch (NotFoundException ex) {
				// leave the operation names unset
			}
			String title = this._rInfo.getBranchName();
			// A branch name equal to the service name, ignoring case, marks editing of the
			// top-level flow. Any other value means one branch of a branch node is being edited.
			// This flag picks the button template, the header icon and whether a back link is
			// built.
			boolean isService = this._rInfo.getServiceName().equalsIgnoreCase(
					title);
			String start = loadHtmlProperties("pipeline.properties",
					HTML_START);
			String actionButtons = isService ? loadHtmlProperties(
					"pipeline.properties", HTML_ACTION_BUTTONS)
					: loadHtmlProperties("pipeline.properties",
							HTML_BRANCH_ACTION_BUTTONS);

			// Fills the button labels, the escaped cancel-all confirmation text and the cancel-all
			// URL. The same filled button string is placed in both the frame start and the footer.
			actionButtons = insertValue(actionButtons, ATTR_SAVE, Text.SAVE
					.get(getRequest()));

			actionButtons = insertValue(actionButtons, ATTR_SAVE_ALL, Text.SAVE_ALL.get(getRequest()));
			actionButtons = insertValue(actionButtons, ATTR_CANCEL, Text.CANCEL
					.get(getRequest()));

			actionButtons = insertValue(actionButtons, ATTR_CLEAR, Text.CLEAR
					.get(getRequest()));

			actionButtons = insertValue(actionButtons, ATTR_CANCEL_ALL, Text.CANCEL_ALL
					.get(getRequest()));

			actionButtons = insertValue(actionButtons,
					ATTR_CONFIRM_CANCEL_ALL_MSG, Utils
							.escapeSpecialChars(Constants.TEXT_CONFIRM_CANCEL_ALL_MSG
									.get(getRequest())));

			actionButtons = insertValue(actionButtons, ATTR_URL,
					PipelinesUIHelper.getCancelAllPipelineUrl(getRequest()));

			actionButtons = insertValue(actionButtons, "CONTEXT",
					getContextPath());
			// start html
			start = insertValue(start, ATTR_ACTION_BUTTONS, actionButtons);

			// Stays empty for the service flow. It also stays empty for a branch when
			// getParentFlowUrl returns null or fewer than three entries, and the slot is then
			// blanked.
			String parentBranchBackUrl = "";
			if (!isService) { // branch edit mode
				// details[0] feeds the back-link label, details[2] is passed as the tree node id
				// and details[1] as the target URL.
				String[] details = PipelinesUIHelper.getParentFlowUrl(
						getRequest(), _rInfo, title);
				if (details != null && details.length > 2) {
					parentBranchBackUrl = loadHtmlProperties(
							"pipeline.properties", HTML_PARENT_BACK);
					parentBranchBackUrl = insertValue(parentBranchBackUrl,
							"CONTEXT", getContextPath());
					String displayBack = Constants.TEXT_BACK_TO_PARENT_BRANCH
							.get(getRequest(), details[0]);
					parentBranchBackUrl = insertValue(parentBranchBackUrl,
							ATTR_TITLE, Constants.TEXT_BACK_TO_PARENT_BRANCH_TITLE
							.get(getRequest()));
					parentBranchBackUrl = insertValue(parentBranchBackUrl,
							ATTR_VALUE, displayBack);
					String url = getFireUrlHrefEventJsFunction(details[2],
							null, details[1]);
					parentBranchBackUrl = insertValue(parentBranchBackUrl,
							ATTR_URL, url);
				}
			}
			start = insertValue(start, ATTR_PARENT_BRANCH_BACK,
					parentBranchBackUrl);
			// The order of appends fixes the page layout: frame start with buttons, header node,
			// flow nodes, and then the footer with the buttons repeated.
			html.append(start);

			// add service name box
			html.append(getPipelineFlowServiceNode());

			// add pipeline and/or branch nodes to the list
			html.append(getPipelineFlowListHtml());

			// add end html
			String end = loadHtmlProperties("pipeline.properties",
					HTML_END);
			end = insertValue(end, "CONTEXT", getContextPath());
			end = insertValue(end, "TEXT", Text.TEXT_TOP.get(getRequest()));
			end = insertValue(end, "TITLE", Text.TEXT_TOP_TITLE.get(getRequest()));
			end = insertValue(end, ATTR_ACTION_BUTTONS, actionButtons);
			html.append(end);

			writer.println(html);

		} catch (Exception e) {

			// Errors are only logged through Utils.debug. The tag still returns normally, with
			// nothing written.
			Utils.debug(e);
		}

		return TagSupport.EVAL_BODY_INCLUDE;

	}

	/**
	 * Builds the header box above the flow. It shows a service icon for the top-level flow or a
	 * branch icon otherwise, the displayed title, the header's popup menu, and an error marker
	 * image.
	 */
	private String getPipelineFlowServiceNode() {
		String serviceNodeName = loadHtmlProperties(
				"pipeline.properties", HTML_PIPEFLOW_SERVICE_NODE);
		boolean isService = true;
		String title = this._rInfo.getBranchName();

		if (this._rInfo.getServiceName().equalsIgnoreCase(title)) {
			// Icon size differs by mode: 34 by 23 for the service icon, and 32 by 32 for the
			// branch icon.
			serviceNodeName = insertValue(serviceNodeName, ATTR_ICON,
					"icon_service.gif");
			serviceNodeName = insertValue(serviceNodeName, ATTR_WIDTH, "34");
			serviceNodeName = insertValue(serviceNodeName, ATTR_HEIGHT, "23");
		} else {
			serviceNodeName = insertValue(serviceNodeName, ATTR_ICON,
					"branch.gif");
			serviceNodeName = insertValue(serviceNodeName, ATTR_WIDTH, "32");
			serviceNodeName = insertValue(serviceNodeName, ATTR_HEIGHT, "32");
			isService = false;
		}

		if (title != null) {
			// Default branches are addressed with a _DEFAULT suffix, as built in
			// getBranchNodeBranches; for example "BranchNode1_DEFAULT" is shown through the
			// helper's formatted name instead.
			if (title.endsWith("_DEFAULT")) {
				title = PipelinesUIHelper.getFormattedDefaultBranchName(
						getRequest(), title);
			}
			// For the service flow the title is the full service name, and only its local name
			// part is displayed.
			if (_rInfo.getServiceName().equalsIgnoreCase(title)) {
				title = Ref.getLocalNamePart(title);
			}

		}
		serviceNodeName = insertValue(serviceNodeName, ATTR_MENU_ID_1,
				SVC_MENU_EDIT);
		serviceNodeName = insertValue(serviceNodeName, ATTR_MENU_ID_2,
				SVC_MENU_EDIT);
		// Encoded so that characters in configured names display as text inside the markup.
		serviceNodeName = insertValue(serviceNodeName, ATTR_SERVICE_NAME,
				HtmlProperties.encodeHTML(title));
		serviceNodeName = insertValue(serviceNodeName, "CONTEXT",
				getContextPath());
		serviceNodeName = insertValue(serviceNodeName, ATTR_MENUS,
				getPipelineFlowServiceNodeOptions(isService));
		// The router type can be null, so the error handler name is read only when the router type
		// exists.
		String errorHandler = null;
		if (_rInfo.getRouterType() != null)
			errorHandler = _rInfo.getRouterType().getErrorHandler();

		String img = loadHtmlProperties("pipeline.properties",
				HTML_PIPEFLOW_SERVICE_NODE_ERROR_IMG);
		img = insertValue(img, "CONTEXT", getContextPath());

		// The error icon appears only when a service-level error handler is named, its pipeline
		// exists, and the top-level flow is shown rather than a branch. In every other case the
		// shim image fills the slot.
		if (errorHandler != null
				&& _rInfo.getPipeline(errorHandler) != null
				&& _rInfo.getServiceName().equalsIgnoreCase(
						_rInfo.getBranchName())) {

			img = insertValue(img, ATTR_IMG, ICON_ERROR_SMALL);
		} else {
			img = insertValue(img, ATTR_IMG, ICON_SHIM);
		}

		serviceNodeName = insertValue(serviceNodeName, ATTR_IMG, img);

		// The START_LINK slot is always blanked in this view.
		serviceNodeName = insertValue(serviceNodeName, ATTR_START_LINK, "");

		return serviceNodeName;

	}

	/**
	 * Menu for the header node. Sections are separated by the divider template. The service-only
	 * entries, which are error handler, shared variables and delete flow, are skipped while a
	 * branch is being edited.
	 */
	private String getPipelineFlowServiceNodeOptions(boolean isService) {
		StringBuffer buff = new StringBuffer();
		String html = loadHtmlProperties("core.properties",
				HTML_MENU_ROW_WITH_2_COLUMNS);
		String image = loadHtmlProperties("pipeline.properties",
				HTML_IMAGE);
		image = insertValue(image, "CONTEXT", getContextPath());
		String divider = loadHtmlProperties("core.properties",
				HTML_MENU_DIVIDER_WITH_2_COLUMNS);

		// add pipelinepair node (if available)
		buff.append(getPipelinePairOptions(-1));

		// add conditional and operation branch nodes (if applicable)
		if ((_rInfo.getFlowType().sizeOfPipelineNodeArray() > 0 || _rInfo
				.getFlowType().sizeOfRouteNodeArray() > 0)
				&& _rInfo.getFlowType().sizeOfBranchNodeArray() == 0) {
			// Reached only when the flow has a pipeline pair or a route node but no branch node
			// yet. For example, a flow of one pipeline pair offers these entries, while a flow
			// that already holds a branch node does not. Node id -1 marks the header here, as
			// elsewhere in the class.
			String ref = html;
			String img = image;
			img = insertValue(img, ATTR_ICON, ICON_COND_BRANCH_SMALL);
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_ADD_COND_BRANCH_NODE
					.get(getRequest()));
			ref = insertValue(ref, ATTR_JS_FUNCTION,
					createBranchNodeUrl("createCondBranchNode", -1));
			buff.append(ref);
			// The operation branch entry is added only when the WSDL yielded operations.
			if (_operationNames != null && _operationNames.length > 0) {
				ref = html;
				img = image;
				img = insertValue(img, ATTR_ICON, ICON_OP_BRANCH_SMALL);
				ref = insertValue(ref, ATTR_ICON, img);
				ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_ADD_OP_BRANCH_NODE
						.get(getRequest()));
				ref = insertValue(ref, ATTR_JS_FUNCTION,
						createBranchNodeUrl("createOpBranchNode", -1));
				buff.append(ref);
			}
		}

		// Service-only section: add or edit error handler, delete it when present, shared
		// variables, and delete of the whole message flow.
		if (isService) {
			buff.append(divider);
			boolean bErrorFound = false;
			String s = html;
			String img = image;
			img = insertValue(img, ATTR_ICON, ICON_ERROR_SMALL);
			s = insertValue(s, ATTR_ICON, img);
			PipelineInfo errorPipelineInfo = null;
			// A missing router type or handler name leaves errorPipelineInfo null. That makes the
			// entry read "add" rather than "edit".
			if (_rInfo.getRouterType() != null
					&& _rInfo.getRouterType().getErrorHandler() != null) {
				errorPipelineInfo = _rInfo.getPipeline(_rInfo
						.getRouterType().getErrorHandler());
			}

			// The same EDIT_ERROR_ACTION URL serves both add and edit; only the menu title
			// differs.
			String editUrl = ActionUrl.getURL(getPageContext(),
					PipelineActions.EDIT_ERROR_ACTION, "errorType",
					"errorTypeService");
			String editUrlhrefJs = null;
			if (errorPipelineInfo == null) {
				s = insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_ADD_ERROR_HANDLING_SERVICE
						.get(getRequest()));
			} else {
				s = insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_EDIT_ERROR_HANDLING_SERVICE
						.get(getRequest()));
				bErrorFound = true;
			}
			editUrlhrefJs = getFireUrlHrefEventJsFunction("svcErrorHandler",
					null, editUrl);
			s = insertValue(s, ATTR_JS_FUNCTION, editUrlhrefJs);
			buff.append(s);
			// The delete entry appears only when a handler pipeline was found.
			if (bErrorFound) {
				s = html;
				s = insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_DELETE_ERROR_HANDLING_SERVICE
						.get(getRequest()));
				s = insertValue(s, ATTR_JS_FUNCTION,
						getFireUrlHrefEventJsFunction(PipelinesUIHelper
								.getDeleteServiceErrorHandlerUrl(
										getRequest(), true)));
				String img2 = image;
				img2 = insertValue(img2, ATTR_ICON, ICON_DELETE);
				s = insertValue(s, ATTR_ICON, img2);
				buff.append(s);
			}
			// the flow's shared variables
			s = html;
			// The shared-variables entry has no icon; a non-breaking space fills the icon slot
			// instead.
			s = insertValue(s, ATTR_ICON, "&nbsp;");
			s = insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_SHARED_VARIABLES.get(getRequest()));
			s = insertValue(s, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(ActionUrl.getURL(getPageContext(),
					PipelineActions.VIEW_SHARED_VARS, "servicename",
					ServiceHelper.createProxyRef(_rInfo.getServiceName()).getGlobalName())));
			buff.append(s);
			List oList = _rInfo.getPipelineFlowList();
			// Delete message flow is offered when the flow has any node or a service error handler
			// exists. A service with neither gets no delete entry.
			if ((oList != null && oList.size() > 0) || bErrorFound) {
				buff.append(divider);
				s = html;
				s = insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_DELETE_MESSAGE_FLOW
						.get(getRequest()));
				s = insertValue(s, ATTR_JS_FUNCTION,
						getFireUrlHrefEventJsFunction(getDeleteMessageFlowUrl()));
				String img2 = image;
				img2 = insertValue(img2, ATTR_ICON, ICON_DELETE);
				s = insertValue(s, ATTR_ICON, img2);
				buff.append(s);

			}
		}
		// Applies in both modes. An empty flow list offers "paste route node", which is enabled
		// only when the session clipboard holds a route node. Otherwise the disabled row template
		// is used, and no JavaScript link is filled in. A null list skips this section.
		List oList = _rInfo.getPipelineFlowList();
		if (oList != null && oList.size() == 0) {
			buff.append(divider);
			String img = image;
			String s;
			if (PipelinesUIHelper
					.isPasteOptionAvailable(
							pageContext.getSession(),
							MessageFlowClipboardInfo.CLIPBOARD_OBJECT_TYPE_ROUTE_NODE)) {
				s = html;
				s = insertValue(s, ATTR_JS_FUNCTION,
						getFireUrlHrefEventJsFunction(getRouteNodePasteUrl(-1)));
				img = insertValue(img, ATTR_ICON, ICON_PASTE);
			} else {
				s = loadHtmlProperties("core.properties",
						HTML_MENU_ROW_WITH_2_COLUMNS_DISABLED);
				img = insertValue(img, ATTR_ICON, ICON_PASTE_DISABLED);
			}
			s = insertValue(s, ATTR_MENU_TITLE, Constants.TEXT_PASTE_ROUTE_NODE
					.get(getRequest()));
			s = insertValue(s, ATTR_ICON, img);
			buff.append(s);
		}
		return buff.toString();

	}

	/**
	 * Builds the html for the nodes of the message flow
	 */
	private String getPipelineFlowListHtml() {
		// Walks the flow list in order and uses each entry's position as its node id. A vertical
		// connector goes before the first node and after every pipeline pair except the last;
		// branch and route nodes get no trailing connector. For example, [pair, pair, route]
		// yields line, pair, line, pair, line, route.
		StringBuffer buff = new StringBuffer();
		String html = loadHtmlProperties("pipeline.properties",
				HTML_VERTICAL_LINE);
		html = insertValue(html, "CONTEXT", getContextPath());
		List oList = _rInfo.getPipelineFlowList();

		if (oList.size() > 0)
			buff.append(html);

		for (int i = 0; i < oList.size(); i++) {
			// Entries of any other type are skipped, but they still use up a node id.
			Object obj = oList.get(i);
			if (obj instanceof PipelineNodeType) {
				buff.append(getPipelineFlowPipelinePairNode(obj, i));
				if (i != oList.size() - 1)
					buff.append(html);

			} else if (obj instanceof BranchNodeType) {
				buff.append(getPipelineFlowBranchNode(obj, i));
			} else if (obj instanceof RouteNodeType) {
				buff.append(getPipelineFlowRouteNode(obj, i));
			}

		}

		return buff.toString();
	}

	/**
	 * Builds pipeline pair nodes
	 * 
	 * @param obj
	 * @param nodeId
	 * @return
	 */
	private String getPipelineFlowPipelinePairNode(Object obj, int nodeId) {
		// Picks one of three renderings. It shows the inline edit form when _pipleineVo marks this
		// node id for editing, a collapsed box when the VO lists the name as collapsed, and
		// otherwise the expanded view with both pipelines' stages.
		PipelineNodeType nodeType = (PipelineNodeType) obj;

		StringBuffer buff = new StringBuffer();
		String edit = loadHtmlProperties("pipeline.properties", HTML_NODE_EDIT);
		String view = loadHtmlProperties("pipeline.properties", HTML_NODE_VIEW);
		String html = "";
		String name = nodeType.getName();

		if (_pipleineVo != null && _pipleineVo.isEditNode()
				&& nodeId == _pipleineVo.getNodeId()) {
			html = edit;

			html = insertValue(html, ATTR_LABEL_NAME, Constants.TEXT_LABEL_NAME.get(getRequest()));
			html = insertValue(html, ATTR_LABEL_DESC, Constants.TEXT_LABEL_DESC.get(getRequest()));
			html = insertValue(html, ATTR_SAVE, Text.SAVE.get(getRequest()));
			html = insertValue(html, ATTR_CANCEL, Text.CANCEL.get(getRequest()));
			// VALUE carries the current name. NAME, filled near the end, becomes the form field
			// name that rewriteName builds from pp_name_<id>, so the same NAME slot serves both
			// the form and the view text.
			html = insertValue(html, ATTR_VALUE, encodeText(name));
			name = rewriteName("pp_name_" + nodeId);
			html = insertValue(html, ATTR_DESC_NAME, rewriteName("pp_comment_"
					+ nodeId));
			html = insertValue(html, ATTR_DESC_VALUE, Utils
					.encodeHTML(nodeType.getComment()));
			html = insertValue(html, ATTR_ON_CLICK, "submitCurrentNode('"
					+ nodeId + "', '" + "submitPP" + "')");
			html = insertValue(html, ATTR_ON_CLICK1, "submitCurrentNode('"
					+ nodeId + "', '" + "cancelNode" + "')");

			String msg = "";
			// With validation messages, the form shows the ERROR_MSG text. Without them,
			// resetEditNode is called on the VO while this form is still being rendered.
			if (_validator != null
					&& _validator.getAttributeMessages() != null
					&& _validator.getAttributeMessages().size() > 0) {
				msg = loadHtmlProperties("pipeline.properties",
						HTML_PIPELINE_ERROR_MSG_ROW);
				msg = insertValue(msg, ATTR_ERROR_MSG, (String) _validator
						.getAttributeMessages().get(ATTR_ERROR_MSG));
			} else {
				_pipleineVo.resetEditNode();
			}
			html = insertValue(html, ATTR_ERROR_MSG, msg);

			html = insertValue(html, ATTR_ICON, ICON_PP_PAIR);
		} else if (_pipleineVo != null && _pipleineVo.isNodeCollapsedView(name)) {
			html = view;
			String expandIcon = loadHtmlProperties(
					"pipeline.properties", HTML_NODE_VIEW_EXPAND_URL);
			// The expand URL goes through getHiliteAndPositionNodeDetails together with the pair's
			// tree id, the same id the pair's menu uses.
			String treeNodeId = PipelinesUIHelper.getPipelinePairTreeId(name);

			String expandUrl = ActionUrl.getURL(getPageContext(),
					PipelineActions.EDIT_PIPELINE_NODE, "nodeviewaction",
					"expandNode", "nodeName", name);
			expandIcon = insertValue(expandIcon,
					ATTR_URL,
					PipelinesUIHelper.getHiliteAndPositionNodeDetails(
							treeNodeId, null, expandUrl));
			expandIcon = insertValue(expandIcon, "CONTEXT",
					getContextPath());
			expandIcon = insertValue(expandIcon, "TITLE", Constants.TEXT_EXPAND_PIPELINE_TITLE
					.get(getRequest()));
			html = insertValue(html, ATTR_EXPAND_URL, expandIcon);
			html = PipelinesUIHelper.getCommentImgHtml(html, nodeType
					.getComment(), name, getRequest());
			html = insertValue(html, ATTR_MENUS, getPipelinePairNodeOptions(
					nodeId, name));
			html = insertValue(html, ATTR_ICON, ICON_PP_PAIR);

			html = insertValue(html, ATTR_ERROR_IMG, "");
		} else {
			html = getExpandedNodeHtml(nodeType, name, nodeId);
		}

		// Filled after the mode-specific work, so each of the three templates receives the image
		// path, display name and context.
		String img = getContextPath() + "/images/sb/" + ICON_PP_PAIR;
		html = insertValue(html, ATTR_IMG, img);
		html = insertValue(html, "NAME", encodeText(name));

		html = insertValue(html, "CONTEXT", getContextPath());
		buff.append(html);

		return html;
	}

	/**
	 * Builds branch nodes (conditional and operational branches)
	 */
	private String getPipelineFlowBranchNode(Object obj, int nodeId) {
		// A branch node has two renderings: the edit form when the VO marks this node id, or a
		// view box that also lists the node's branches. Operation branch nodes use the operation
		// icon, and all others use the conditional icon.
		BranchNodeType nodeType = (BranchNodeType) obj;
		StringBuffer buff = new StringBuffer();
		String edit = loadHtmlProperties("pipeline.properties", HTML_NODE_EDIT);
		String view = loadHtmlProperties("pipeline.properties", HTML_NODE_VIEW);
		String html = "";
		String name = "";
		String brImg = ICON_COND_BRANCH;
		if (BranchNodeTypeType.OPERATION == nodeType.getType()) {
			brImg = ICON_OP_BRANCH;
		}
		boolean isViewMode = false;
		if (_pipleineVo != null && _pipleineVo.isEditNode()
				&& nodeId == _pipleineVo.getNodeId()) {
			html = edit;
			html = insertValue(html, ATTR_LABEL_NAME, Constants.TEXT_LABEL_NAME.get(getRequest()));
			html = insertValue(html, ATTR_LABEL_DESC, Constants.TEXT_LABEL_DESC.get(getRequest()));
			html = insertValue(html, ATTR_SAVE, Text.SAVE.get(getRequest()));

			html = insertValue(html, ATTR_CANCEL, Text.CANCEL.get(getRequest()));
			// In edit mode, NAME becomes the form field name built from branch_name_<id>, while
			// VALUE below still holds the real name.
			name = rewriteName("branch_name_" + nodeId);

			String msg = "";
			if (_validator != null
					&& _validator.getAttributeMessages() != null
					&& _validator.getAttributeMessages().size() > 0) {
				msg = loadHtmlProperties("pipeline.properties",
						HTML_PIPELINE_ERROR_MSG_ROW);
				msg = insertValue(msg, ATTR_ERROR_MSG, (String) _validator
						.getAttributeMessages().get(ATTR_ERROR_MSG));
			} else {
				_pipleineVo.resetEditNode();
			}
			html = insertValue(html, ATTR_ERROR_MSG, msg);

			html = insertValue(html, ATTR_ICON, brImg);
		} else {
			isViewMode = true;
			name = nodeType.getName();
			html = view;
			html = PipelinesUIHelper.getCommentImgHtml(html, nodeType
					.getComment(), name, getRequest());
			html = insertValue(html, ATTR_MENUS, getBranchNodeOptions(
					nodeType, nodeId));
			// Branch nodes have no collapsed form, so the expand slot gets a non-breaking space.
			html = insertValue(html, ATTR_EXPAND_URL, "&nbsp;");

			html = insertValue(html, ATTR_ICON, brImg);
			String img = "";
			html = insertValue(html, ATTR_ERROR_IMG, img);
		}


		String img = getContextPath() + "/images/sb/" + brImg;
		html = insertValue(html, ATTR_IMG, img);
		html = insertValue(html, "NAME", encodeText(name));

		// VALUE, DESC_NAME, DESC_VALUE and both onclick handlers are filled in either mode.
		// submitCurrentNode receives the node id and either submitBranch or cancelNode.
		html = insertValue(html, "VALUE", encodeText(nodeType.getName()));
		html = insertValue(html, "DESC_NAME", rewriteName("branch_comment_"
				+ nodeId));
		html = insertValue(html, "DESC_VALUE", Utils.encodeHTML(nodeType
				.getComment()));

		html = insertValue(html, ATTR_ON_CLICK, "submitCurrentNode('" + nodeId
				+ "', '" + "submitBranch" + "')");
		html = insertValue(html, ATTR_ON_CLICK1, "submitCurrentNode('" + nodeId
				+ "', '" + "cancelNode" + "')");
		html = insertValue(html, "CONTEXT", getContextPath());

		// Only view mode wraps the node in the box start and end templates, with the branch table
		// placed between the node row and the box end.
		if (isViewMode) {
			buff.append(loadHtmlProperties("pipeline.properties",
					HTML_NODE_VIEW_START));
			buff.append(html);
			buff.append(getBranchNodeBranches(obj));
			buff.append(loadHtmlProperties("pipeline.properties",
					HTML_NODE_VIEW_END));
		} else {
			buff.append(html);
		}

		return buff.toString();
	}

	private String getPipelineFlowRouteNode(Object obj, int nodeId) {
		// Same edit/view split as the branch node. In view mode, a route node with its own error
		// handler gets a 16 by 16 error icon in its ERROR_IMG slot.
		RouteNodeType nodeType = (RouteNodeType) obj;
		StringBuffer buff = new StringBuffer();
		String edit = loadHtmlProperties("pipeline.properties", HTML_NODE_EDIT);
		String view = loadHtmlProperties("pipeline.properties", HTML_NODE_VIEW);
		String html = "";
		String name = "";

		if (_pipleineVo != null && _pipleineVo.isEditNode()
				&& nodeId == _pipleineVo.getNodeId()) {
			html = edit;

			html = insertValue(html, ATTR_LABEL_NAME, Constants.TEXT_LABEL_NAME.get(getRequest()));
			html = insertValue(html, ATTR_LABEL_DESC, Constants.TEXT_LABEL_DESC.get(getRequest()));
			html = insertValue(html, ATTR_SAVE, Text.SAVE.get(getRequest()));
			html = insertValue(html, ATTR_CANCEL, Text.CANCEL.get(getRequest()));
			// The form field name is built from route_name_<id>; VALUE below keeps the real route
			// name.
			name = rewriteName("route_name_" + nodeId);

			String msg = "";
			if (_validator != null
					&& _validator.getAttributeMessages() != null
					&& _validator.getAttributeMessages().size() > 0) {
				msg = loadHtmlProperties("pipeline.properties",
						HTML_PIPELINE_ERROR_MSG_ROW);
				msg = insertValue(msg, ATTR_ERROR_MSG, (String) _validator
						.getAttributeMessages().get(ATTR_ERROR_MSG));
			} else {
				_pipleineVo.resetEditNode();
			}
			html = insertValue(html, ATTR_ERROR_MSG, msg);
			html = insertValue(html, ATTR_ICON, ICON_ROUTE);
		} else {

			name = nodeType.getName();
			html = view;
			html = insertValue(html, ATTR_MENUS, getRouteNodeOptions(
					nodeType, nodeId));
			html = insertValue(html, ATTR_EXPAND_URL, "&nbsp;");

			html = PipelinesUIHelper.getCommentImgHtml(html, nodeType
					.getComment(), name, getRequest());
			html = insertValue(html, ATTR_ICON, ICON_ROUTE);

			String img = "";
			if (nodeType.getErrorHandler() != null) {
				img = "<img src=\"" + getContextPath() + "/images/sb/"
						+ ICON_ERROR + "\"" + " width=\"16\" height=\"16\" />";
			}
			html = insertValue(html, ATTR_ERROR_IMG, img);
		}
		String img = getContextPath() + "/images/sb/" + ICON_ROUTE;
		html = insertValue(html, ATTR_IMG, img);
		html = insertValue(html, "NAME", encodeText(name));

		html = insertValue(html, "VALUE", encodeText(nodeType.getName()));
		html = insertValue(html, "DESC_NAME", rewriteName("route_comment_"
				+ nodeId));

		html = insertValue(html, "DESC_VALUE", Utils.encodeHTML(nodeType
				.getComment()));

		// The submit handler sends submitRoute with the node id, and the cancel handler sends
		// cancelNode.
		html = insertValue(html, ATTR_ON_CLICK, "submitCurrentNode('" + nodeId
				+ "', '" + "submitRoute" + "')");
		html = insertValue(html, ATTR_ON_CLICK1, "submitCurrentNode('" + nodeId
				+ "', '" + "cancelNode" + "')");
		html = insertValue(html, "CONTEXT", getContextPath());

		buff.append(html);

		return html;
	}

	/**
	 * Popup menu for the pipeline pair at position nodeId. It holds rename, add-after entries,
	 * branch-node entries, paste route, delete, and move up or down where the position allows.
	 */
	private String getPipelinePairNodeOptions(int nodeId, String nodeName) {
		StringBuffer buff = new StringBuffer();
		String divider = loadHtmlProperties("core.properties",
				HTML_MENU_DIVIDER_WITH_2_COLUMNS);
		String image = loadHtmlProperties("pipeline.properties",
				HTML_IMAGE);
		image = insertValue(image, "CONTEXT", getContextPath());

		String html = loadHtmlProperties("core.properties",
				HTML_MENU_ROW_WITH_2_COLUMNS);
		String treeNodeId = PipelinesUIHelper.getPipelinePairTreeId(nodeName);
		String ref = html;
		String img = image;
		img = insertValue(img, ATTR_ICON, ICON_EDIT);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_NAME_AND_DESC.get(getRequest()));
		String url = ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_PIPELINE_NODE, new String[] {
						"menuaction", "flowNodeId" }, new String[] {
						"renameplnode", String.valueOf(nodeId) });
		ref = insertValue(ref, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(
				treeNodeId, null, url));
		buff.append(ref);

		buff.append(divider);
		// getPipelinePairOptions adds the pair entry. For the last node of a flow with no route or
		// branch node, it also adds route and branch entries.
		buff.append(getPipelinePairOptions(nodeId));

		// check if we need to add branches
		List oList = _rInfo.getPipelineFlowList();
		int size = oList.size();
		// The last flow entry decides below whether the flow ends in a pipeline pair. The list is
		// non-empty here because this node belongs to it.
		Object obj = oList.get(size - 1);
		// Branch-node entries for nodes that are not last, and only while the flow has no branch
		// node. In a flow of three pairs, nodes 0 and 1 get these entries, and node 2 gets its
		// entries through getPipelinePairOptions instead. These entries go through
		// createBranchNodeUrl's confirmCreateBranchNode wrapper.
		if (nodeId < (size - 1)
				&& _rInfo.getFlowType().sizeOfBranchNodeArray() == 0) {
			ref = html;
			img = image;
			img = insertValue(img, ATTR_ICON, ICON_COND_BRANCH_SMALL);
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_ADD_COND_BRANCH_NODE
					.get(getRequest()));
			ref = insertValue(ref, ATTR_JS_FUNCTION, createBranchNodeUrl(
					"createCondBranchNode", nodeId));
			buff.append(ref);
			if (_operationNames != null && _operationNames.length > 0) {
				ref = html;
				img = image;
				img = insertValue(img, ATTR_ICON, ICON_OP_BRANCH_SMALL);
				ref = insertValue(ref, ATTR_ICON, img);
				ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_ADD_OP_BRANCH_NODE
						.get(getRequest()));
				ref = insertValue(ref, ATTR_JS_FUNCTION, createBranchNodeUrl(
						"createOpBranchNode", nodeId));
				buff.append(ref);
			}

		}
		buff.append(divider);

		// paste
		boolean isOnlyPP = true;
		// Only the final entry's type is checked; a trailing branch or route node clears isOnlyPP.
		if (obj instanceof BranchNodeType || obj instanceof RouteNodeType) {
			isOnlyPP = false;
		}
		img = image;
		boolean isPasteOptionAvailable = false;
		// Paste route is enabled only when three conditions hold: this is the last node, the flow
		// ends in a pipeline pair, and the clipboard holds a route node. Otherwise the disabled
		// row, with no link, is shown.
		if (PipelinesUIHelper
				.isPasteOptionAvailable(
						pageContext.getSession(),
						MessageFlowClipboardInfo.CLIPBOARD_OBJECT_TYPE_ROUTE_NODE)
				&& isOnlyPP && (size - 1) == nodeId) {
			isPasteOptionAvailable = true;
		}

		if (isPasteOptionAvailable) {
			ref = html;
			ref = insertValue(ref, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(getRouteNodePasteUrl(nodeId)));
			img = insertValue(img, ATTR_ICON, ICON_PASTE);
		} else {
			ref = loadHtmlProperties("core.properties",
					HTML_MENU_ROW_WITH_2_COLUMNS_DISABLED);
			img = insertValue(img, ATTR_ICON, ICON_PASTE_DISABLED);
		}
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_PASTE_ROUTE_NODE
				.get(getRequest()));
		buff.append(ref);

		// Delete pp node
		ref = html;
		img = image;
		img = insertValue(img, ATTR_ICON, ICON_DELETE);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_DELETE
				.get(getRequest()));
		ref = insertValue(ref, ATTR_JS_FUNCTION,
				getFireUrlHrefEventJsFunction(ActionUrl.getURL(
						getPageContext(),
						PipelineActions.EDIT_PIPELINE_NODE, new String[] {
								"menuaction", "flowNodeId" }, new String[] {
								"deleteppnode", String.valueOf(nodeId) })));

		buff.append(ref);

		// move up/down
		boolean bMove = false;
		// Move up is offered for every position except the first.
		if (nodeId != 0) {
			buff.append(divider);
			ref = html;
			img = image;
			img = insertValue(img, ATTR_ICON, ICON_UP);
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_MOVE_UP.get(getRequest()));
			String url1 = ActionUrl.getURL(getPageContext(),
					PipelineActions.EDIT_PIPELINE_NODE, new String[] {
							"menuaction", "flowNodeId" }, new String[] {
							"moveupplnode", String.valueOf(nodeId) });
			ref = insertValue(ref, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(treeNodeId, null, url1));

			buff.append(ref);
			bMove = true;
		}
		// Move down must stay above a trailing route or branch node. With one present, nodeId+1
		// must be below size-1; without one, the node just must not be last. For example, with
		// size 3 ending in a route, node 0 can move down and node 1 cannot. A divider is added
		// only when move up did not already add one.
		if ((!isOnlyPP && (nodeId + 1) < (size - 1))
				|| (isOnlyPP && (nodeId + 1) != size)) {
			if (!bMove)
				buff.append(divider);

			ref = html;
			img = image;
			img = insertValue(img, ATTR_ICON, ICON_DOWN);
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_MOVE_DOWN.get(getRequest()));
			String url1 = ActionUrl.getURL(getPageContext(),
					PipelineActions.EDIT_PIPELINE_NODE, new String[] {
							"menuaction", "flowNodeId" }, new String[] {
							"movedownplnode", String.valueOf(nodeId) });
			ref = insertValue(ref, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(treeNodeId, null, url1));

			buff.append(ref);
		}
		return buff.toString();
	}

	/**
	 * Entries for adding after the given node. "Add pipeline pair" is always present; route,
	 * conditional branch and operation branch are added only when the condition below holds.
	 */
	private String getPipelinePairOptions(int nodeId) { // nodeId -1 stands for the service node
		StringBuffer buff = new StringBuffer();
		String menuRow = loadHtmlProperties("core.properties",
				HTML_MENU_ROW_WITH_2_COLUMNS);
		String image = loadHtmlProperties("pipeline.properties",
				HTML_IMAGE);
		image = insertValue(image, "CONTEXT", getContextPath());

		String html = menuRow;
		String img = image;
		img = insertValue(img, ATTR_ICON, ICON_PP_PAIR_SMALL);
		html = insertValue(html, ATTR_ICON, img);
		html = insertValue(html, ATTR_JS_FUNCTION,
				getFireUrlHrefEventJsFunction(ActionUrl.getURL(getPageContext(),
						PipelineActions.EDIT_PIPELINE_NODE,
						"menuaction", "addpair",
						"flowNodeId", String.valueOf(nodeId))));

		html = insertValue(html, ATTR_MENU_TITLE, Constants.TEXT_ADD_PIPELINE_PAIR
				.get(getRequest()));
		buff.append(html);

		// add route and branches options (conditional)
		List oList = _rInfo.getPipelineFlowList();

		// && binds tighter than ||, so this reads: (header node and empty flow) or (last node and
		// the flow has neither a branch nor a route node). For flow [pair, pair], node 1
		// qualifies, while node 0 and the header do not.
		if ((nodeId == -1 && oList != null && oList.size() == 0)
				|| nodeId == (oList.size() - 1)
				&& _rInfo.getFlowType().sizeOfBranchNodeArray() == 0
				&& _rInfo.getFlowType().sizeOfRouteNodeArray() == 0) {
			html = menuRow;
			String img1 = image;
			img1 = insertValue(img1, ATTR_ICON, ICON_ROUTE_SMALL);
			html = insertValue(html, ATTR_ICON, img1);
			// These entries use the plain addroute, addcondbranch and addopbranch actions fired
			// directly, not the confirmCreateBranchNode wrapper.
			html = insertValue(html, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(ActionUrl.getURL(getPageContext(),
							PipelineActions.EDIT_PIPELINE_NODE,
							"menuaction",
							"addroute", "flowNodeId", String.valueOf(nodeId))));

			html = insertValue(html, ATTR_MENU_TITLE, Constants.TEXT_ADD_ROUTE_NODE
					.get(getRequest()));
			buff.append(html);

			html = menuRow;
			String img2 = image;
			img2 = insertValue(img2, ATTR_ICON, ICON_COND_BRANCH_SMALL);
			html = insertValue(html, ATTR_ICON, img2);
			html = insertValue(html,
					ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(ActionUrl.getURL(getPageContext(),
							PipelineActions.EDIT_PIPELINE_NODE,
							"menuaction",
							"addcondbranch", "flowNodeId", String.valueOf(nodeId))));
			html = insertValue(html, ATTR_MENU_TITLE, Constants.TEXT_ADD_COND_BRANCH_NODE
					.get(getRequest()));
			buff.append(html);
			if (_operationNames != null && _operationNames.length > 0) {
				html = menuRow;
				String img3 = image;
				img3 = insertValue(img3, ATTR_ICON, ICON_OP_BRANCH_SMALL);
				html = insertValue(html, ATTR_ICON, img3);
				html = insertValue(html, ATTR_JS_FUNCTION,
						getFireUrlHrefEventJsFunction(ActionUrl.getURL(getPageContext(),
								PipelineActions.EDIT_PIPELINE_NODE, "menuaction", "addopbranch",	"flowNodeId", String.valueOf(nodeId))));
				html = insertValue(html, ATTR_MENU_TITLE, Constants.TEXT_ADD_OP_BRANCH_NODE
						.get(getRequest()));
				buff.append(html);
			}
		}
		return buff.toString();
	}

	/**
	 * Branch node menu: edit branch, rename and describe, then delete. The first two open through
	 * the branch node's tree id, while delete fires its URL directly.
	 */
	private String getBranchNodeOptions(BranchNodeType nodeType, int nodeId) {
		StringBuffer buff = new StringBuffer();
		String html = loadHtmlProperties("core.properties",
				HTML_MENU_ROW_WITH_2_COLUMNS);
		String divider = loadHtmlProperties("core.properties",
				HTML_MENU_DIVIDER_WITH_2_COLUMNS);
		String image = loadHtmlProperties("pipeline.properties",
				HTML_IMAGE);
		image = insertValue(image, "CONTEXT", getContextPath());

		String treeNodeId = PipelinesUIHelper.getBranchNodeTreeId(nodeType
				.getName());
		String ref = html;
		String img = image;
		if (BranchNodeTypeType.OPERATION == nodeType.getType()) {
			img = insertValue(img, ATTR_ICON, ICON_OP_BRANCH_SMALL);
		} else {
			img = insertValue(img, ATTR_ICON, ICON_COND_BRANCH_SMALL);
		}
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_EDIT_BRANCH.get(getRequest()));
		String url = ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_BRANCH_NODE, new String[] {
						"menuaction", "flowNodeId" }, new String[] {
						"editbranchnode", String.valueOf(nodeId) });
		ref = insertValue(ref, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(
				treeNodeId, null, url));
		buff.append(ref);

		ref = html;
		img = image;
		img = insertValue(img, ATTR_ICON, ICON_EDIT);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_NAME_AND_DESC.get(getRequest()));
		url = ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_PIPELINE_NODE, new String[] {
						"menuaction", "flowNodeId" }, new String[] {
						"renameplnode", String.valueOf(nodeId) });
		ref = insertValue(ref, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(
				treeNodeId, null, url));
		buff.append(ref);

		buff.append(divider);
		ref = html;
		img = image;
		img = insertValue(img, ATTR_ICON, ICON_DELETE);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_DELETE_BRANCH2	.get(getRequest()));
		url = ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_PIPELINE_NODE, new String[] {
						"menuaction", "flowNodeId" }, new String[] {
						"deletebrnode", String.valueOf(nodeId) });
		ref = insertValue(ref, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(url));
		buff.append(ref);

		return buff.toString();
	}

	/**
	 * Route node menu: edit route, rename, the route error handler (add, or edit plus delete),
	 * then cut, copy and delete. It has no paste or move entries.
	 */
	private String getRouteNodeOptions(RouteNodeType nodeType, int nodeId) {
		StringBuffer buff = new StringBuffer();
		String html = loadHtmlProperties("core.properties",
				HTML_MENU_ROW_WITH_2_COLUMNS);
		String divider = loadHtmlProperties("core.properties",
				HTML_MENU_DIVIDER_WITH_2_COLUMNS);
		String image = loadHtmlProperties("pipeline.properties",
				HTML_IMAGE);
		image = insertValue(image, "CONTEXT", getContextPath());

		String treeNodeId = PipelinesUIHelper.getRouteTreeId(nodeType.getName());
		String ref = html;
		String img = image;
		img = insertValue(img, ATTR_ICON, ICON_ROUTE_SMALL);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_EDIT_ROUTE.get(getRequest()));
		// Edit route opens the stage-details portlet page through a plain page URL, passing the
		// node id and the isEditRouteNode flag, instead of the ActionUrl.getURL form the other
		// entries use.
		String url1 = ActionUrl.getPlainPageURL(
				getRequest(),
				"Stage_Details",
				"StageDetailsPortlet",
				StageActions.EDIT_STAGE.getActionPathWithPrefix(),
				new String[] { "flowNodeId", "isEditRouteNode" },
				new String[] { String.valueOf(nodeId), "isEditRouteNode" });
		ref = insertValue(ref, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(
				treeNodeId, null, url1));
		buff.append(ref);

		ref = html;
		img = image;
		img = insertValue(img, ATTR_ICON, ICON_EDIT);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_NAME_AND_DESC.get(getRequest()));
		String url2 = ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_PIPELINE_NODE, new String[] {
						"menuaction", "flowNodeId" }, new String[] {
						"renameplnode", String.valueOf(nodeId) });
		ref = insertValue(ref, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(
				treeNodeId, null, url2));
		buff.append(ref);

		buff.append(divider);

		// One EDIT_ERROR_ACTION URL serves both add and edit. The route's error-handler tree id is
		// passed as the tree node id.
		String url = ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_ERROR_ACTION, new String[] { "errorType",
						"flowNodeId" }, new String[] { "errorTypeRouteNode",
						String.valueOf(nodeId) });
		img = image;
		img = insertValue(img, ATTR_ICON, ICON_ERROR_SMALL);

		String errorTreeNodeId = PipelinesUIHelper.getRouteErrorTreeId(nodeType
				.getName());

		if (nodeType.getErrorHandler() == null) {
			ref = html;
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_ADD_ROUTE_ERROR_HANDLER
					.get(getRequest()));
			ref = insertValue(ref, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(errorTreeNodeId, null, url));
			buff.append(ref);
		} else {

			ref = html;
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_EDIT_ROUTE_ERROR_HANDLER
					.get(getRequest()));
			ref = insertValue(ref, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(errorTreeNodeId, null, url));
			buff.append(ref);

			ref = html;
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE,
					Constants.TEXT_DELETE_ROUTE_ERROR_HANDLER.get(getRequest()));

			String deleteUrl = PipelinesUIHelper
					.getDeleteRouteNodeErrorHandlerUrl(getRequest(), nodeId,
							true);
			ref = insertValue(ref, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(deleteUrl));
			buff.append(ref);
		}

		// routenode options
		buff.append(divider);

		ref = html;
		img = image;
		img = insertValue(img, ATTR_ICON, ICON_CUT);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Text.CUT.get(getRequest()));
		String url3 = ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_PIPELINE_NODE, new String[] {
						"menuaction", "flowNodeId" }, new String[] {
						"cutRouteNode", String.valueOf(nodeId) });
		ref = insertValue(ref, ATTR_JS_FUNCTION,
				getFireUrlHrefEventJsFunction(url3));
		buff.append(ref);

		ref = html;
		img = image;
		img = insertValue(img, ATTR_ICON, ICON_COPY);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Text.COPY.get(getRequest()));
		url3 = ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_PIPELINE_NODE, new String[] {
						"menuaction", "flowNodeId" }, new String[] {
						"copyRouteNode", String.valueOf(nodeId) });

		ref = insertValue(ref, ATTR_JS_FUNCTION,
				getFireUrlHrefEventJsFunction(url3));
		buff.append(ref);

		ref = html;
		img = image;
		img = insertValue(img, ATTR_ICON, ICON_DELETE);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_DELETE.get(getRequest()));
		url3 = ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_PIPELINE_NODE, new String[] {
						"menuaction", "flowNodeId" }, new String[] {
						"deleteroutenode", String.valueOf(nodeId) });
		ref = insertValue(ref, ATTR_JS_FUNCTION,
				getFireUrlHrefEventJsFunction(url3));
		buff.append(ref);

		return buff.toString();
	}

	/**
	 * Gets the html for an expanded node of pipelinepair
	 */
	private String getExpandedNodeHtml(PipelineNodeType nodeType,
			String nodeName, int nodeId) {
		// Fills the expanded-pair template with the collapse link, comment image and hover title,
		// the request and response stage lists, and the pair's menu. The hover title is empty
		// rather than null when the pair has no comment.
		String html = loadHtmlProperties("pipeline.properties",
				HTML_NODE_EXPANDED_VIEW);
		html = insertValue(html, "CONTEXT", getContextPath());
		html = insertValue(html, ATTR_ICON, ICON_PP_PAIR);
		html = insertValue(html, "TITLE", Constants.TEXT_CLOSE_PIPELINE_TITLE.get(getRequest()));
		String treeNodeId = PipelinesUIHelper.getPipelinePairTreeId(nodeName);

		String collapseUrl = ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_PIPELINE_NODE, "nodeviewaction",
				"collapseNode", "nodeName", nodeName);
		html = insertValue(html, ATTR_COLLAPSE_URL,
				PipelinesUIHelper.getHiliteAndPositionNodeDetails(treeNodeId,
						null, collapseUrl));

		html = PipelinesUIHelper.getCommentImgHtml(html, nodeType.getComment(),
				nodeName, getRequest());
		String title = nodeType.getComment() == null ? "" : Utils
				.encodeHTML(nodeType.getComment());
		html = insertValue(html, ATTR_ALT_TITLE, title);
		html = insertValue(html, ATTR_REQUEST_STAGES,
				getRequestStages(nodeType));
		html = insertValue(html, ATTR_RESPONSE_STAGES, getResponseStages(
				nodeType));
		html = insertValue(html, ATTR_MENUS, getPipelinePairNodeOptions(
				nodeId, nodeName));
		html = insertValue(html, "NAME", encodeText(nodeName));
		html = insertValue(html, ATTR_MENU_ID_1, "menu");
		html = insertValue(html, ATTR_MENU_ID_2, "menu");
		html = insertValue(html, "CONTEXT", getContextPath());

		return html;
	}

	/**
	 * Header row plus stage rows for a pair's request pipeline. The pipeline name falls back to
	 * the pair name plus _request, so pair "PP1" gives "PP1_request". That name must resolve
	 * through _rInfo.getPipeline, because plInfo is dereferenced directly; a null value raises an
	 * exception that doStartTag's catch absorbs, and nothing is written.
	 */
	private String getRequestStages(PipelineNodeType nodeType) {

		String plName = nodeType.getRequest();

		if (plName == null)
			plName = nodeType.getName() + "_request";

		PipelineInfo plInfo = _rInfo.getPipeline(plName);
		StringBuffer buff = new StringBuffer();
		String html = loadHtmlProperties("pipeline.properties",
				HTML_STAGE_START);
		html = insertValue(html, ATTR_IMG, getContextPath()
				+ "/images/sb/request_pipeline.gif");

		html = insertValue(html, "NAME", plName);
		// stageId -1 builds the pipeline-level menu (add stage, error handler, paste stage) rather
		// than a per-stage menu.
		html = insertValue(html, ATTR_MAIN_MENU_ROWS, buildStageMenuRows(-1,
				plName, plInfo, null));

		html = insertValue(html, "CONTEXT", getContextPath());
		html = insertValue(html, ATTR_PIPELINE_NAME, Constants.TEXT_REQUEST_PIPELINE
				.get(getRequest()));

		// The error icon marks a pipeline that has its own error handler; otherwise the slot is
		// blanked.
		if (plInfo.getErrorHandler() == null) {
			html = insertValue(html, ATTR_ERROR_IMG, "");

		} else {
			String img = "<img src=\"" + getContextPath() + "/images/sb/"
					+ ICON_ERROR + "\"" + " width=\"16\" height=\"16\" />";
			html = insertValue(html, ATTR_ERROR_IMG, img);
		}

		buff.append(html);

		ArrayList stages = plInfo.getStages();
		// A divider goes between the header and the first stage only when there are stages.
		if (stages != null && stages.size() > 0) {
			String divider = loadHtmlProperties("pipeline.properties",
					HTML_STAGE_DIVIDER);
			divider = insertValue(divider, "CONTEXT",
					getContextPath());
			buff.append(divider);
		}
		buff.append(getStages(plName, plInfo));
		return buff.toString();
	}

	/**
	 * Mirror of getRequestStages for the response side, using the _response fallback name and the
	 * response pipeline image, and with the same requirement that the pipeline resolves.
	 */
	private String getResponseStages(PipelineNodeType nodeType) {

		String plName = nodeType.getResponse();
		if (plName == null)
			plName = nodeType.getName() + "_response";
		PipelineInfo plInfo = _rInfo.getPipeline(plName);
		StringBuffer buff = new StringBuffer();
		String html = loadHtmlProperties("pipeline.properties",
				HTML_STAGE_START);
		html = insertValue(html, ATTR_IMG, getContextPath()
				+ "/images/sb/response_pipeline.gif");
		html = insertValue(html, "NAME", plName);
		html = insertValue(html, ATTR_MAIN_MENU_ROWS, buildStageMenuRows(-1,
				plName, plInfo, null));
		html = insertValue(html, "CONTEXT", getContextPath());
		html = insertValue(html, ATTR_PIPELINE_NAME, Constants.TEXT_RESPONSE_PIPELINE
				.get(getRequest()));

		if (plInfo.getErrorHandler() == null) {
			html = insertValue(html, ATTR_ERROR_IMG, "");

		} else {
			String img = "<img src=\"" + getContextPath() + "/images/sb/"
					+ ICON_ERROR + "\"" + " width=\"16\" height=\"16\" />";
			html = insertValue(html, ATTR_ERROR_IMG, img);
		}

		buff.append(html);

		ArrayList stages = plInfo.getStages();
		if (stages != null && stages.size() > 0) {
			String divider = loadHtmlProperties("pipeline.properties",
					HTML_STAGE_DIVIDER);
			divider = insertValue(divider, "CONTEXT",
					getContextPath());
			buff.append(divider);
		}

		buff.append(getStages(plName, plInfo));

		return buff.toString();
	}

	/**
	 * Returns html for stages
	 * 
	 * @param plName
	 * @param plInfo
	 * @return
	 */
	private String getStages(String plName, PipelineInfo plInfo) {

		// Emits one block per non-null stage, with dividers between blocks. stageId counts
		// position and is used in URLs and form names. A stage shows the inline edit form only
		// when both the VO's edit stage id and its pipeline name match, so the same index in the
		// pair's other pipeline stays in view mode.
		StringBuffer buffer = new StringBuffer();
		String edit = loadHtmlProperties("pipeline.properties", HTML_STAGE_EDIT);
		String view = loadHtmlProperties("pipeline.properties", HTML_STAGE_VIEW);
		String divider = loadHtmlProperties("pipeline.properties",
				HTML_STAGE_DIVIDER);

		ArrayList stages = plInfo.getStages();

		String errorImg = "<img src=\"" + getContextPath() + "/images/sb/"
				+ ICON_ERROR + "\"" + " width=\"16\" height=\"16\" />";
		if (stages != null && stages.size() > 0) {
			int stageId = 0;
			Iterator iter = stages.iterator();
			while (iter != null && iter.hasNext()) {
				String dividerHtml = divider;
				dividerHtml = insertValue(dividerHtml,
						"CONTEXT", getContextPath());
				PipelineStage ps = (PipelineStage) iter.next();
				if (ps != null) {
					BaseStageType bs = ps.getStageXml();
					// A null name or comment becomes an empty string. The comment is HTML-encoded
					// once here and reused for the comment image and DESC_VALUE.
					String name = bs.getName() == null ? "" : bs.getName();
					String comment = bs.getComment() == null ? "" : Utils
							.encodeHTML(bs.getComment());
					// Every stage uses the same transform palette image, given as a path relative
					// to the page.
					String img = "images/sb/palette_stage_transform.gif";

					// determine whether to display in edit or view mode
					String s = "";
					if (_pipleineVo != null
							&& _pipleineVo.isEditStage()
							&& stageId == _pipleineVo.getEditStageId()
							&& plName.equals(_pipleineVo.getPipelineName())) {
						// edit mode
						s = edit;
						String msg = "";
						// Stage errors come from the STAGE_ERROR_MSG entry. The VO's stage edit
						// state is not changed here.
						if (_validator != null
								&& _validator.getAttributeMessages() != null
								&& _validator.getAttributeMessages().size() > 0) {
							msg = loadHtmlProperties(
									"pipeline.properties",
									HTML_PIPELINE_ERROR_MSG_ROW);
							msg = insertValue(msg, ATTR_ERROR_MSG,
									(String) _validator
											.getAttributeMessages().get(
													"STAGE_ERROR_MSG"));
						}
						s = insertValue(s, ATTR_ERROR_MSG, msg);
						// Form field names combine pipeline name and index. For example, plName
						// "PP1_request" with stageId 2 gives stage_name_PP1_request2 before
						// rewriteName.
						s = insertValue(s, "NAME", rewriteName("stage_name_"
								+ plName + stageId));
						s = insertValue(s, "ACTION1", "submitStage");
						s = insertValue(s, "ACTION2", "clearStage");
						s = insertValue(s, "ACTION3", "cancelStage");

						s = insertValue(s, ATTR_LABEL_NAME,
								Constants.TEXT_LABEL_NAME.get(getRequest()));
						s = insertValue(s, ATTR_LABEL_DESC,
								Constants.TEXT_LABEL_DESC.get(getRequest()));
						s = insertValue(s, ATTR_SAVE, Text.SAVE.get(getRequest()));
						s = insertValue(s, ATTR_CANCEL, Text.CANCEL.get(getRequest()));

					} else {
						// view mode

						s = view;

						// View mode gets a comment image keyed by <pipeline>_<index> and the
						// stage's full menu.
						s = insertValue(s, "COMMENT_IMG",
								PipelinesUIHelper.getCommentImgHtml(comment,
										plName + "_" + stageId, getRequest()));
						s = insertValue(s, ATTR_MAIN_MENU_ROWS,
								buildStageMenuRows(stageId, plName, plInfo, ps));
					}
					s = insertValue(s, "CONTEXT", getContextPath());
					s = insertValue(s, ATTR_IMG, img);

					boolean hasErrorHandling = hasStageErrorHandling(ps);
					if (hasErrorHandling) {
						s = insertValue(s, ATTR_ERROR_IMG, errorImg);
					} else {
						s = insertValue(s, ATTR_ERROR_IMG, "");
					}
					s = insertValue(s, "VALUE", encodeText(name));

					s = insertValue(s, "DESC_NAME",
							rewriteName("stage_comment_" + plName + stageId));

					s = insertValue(s, "DESC_VALUE", comment);
					s = insertValue(s, ATTR_STAGE_ID, stageId);
					s = insertValue(s, ATTR_PL_NAME, plName);

					buffer.append(s);

					// The divider is skipped after the stage whose index equals the last list
					// position.
					if (stageId != (stages.size() - 1))
						buffer.append(dividerHtml);
					stageId++;
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Menu rows for either a pipeline header (stageId -1 with ps null) or a single stage. A stage
	 * gets edit and rename first, then add stage, its error-handler entries, cut, copy, paste,
	 * delete and moves. The header version stops after the paste-stage row.
	 */
	private String buildStageMenuRows(int stageId, String plName,
			PipelineInfo plInfo, PipelineStage ps) {

		String html = loadHtmlProperties("core.properties",
				HTML_MENU_ROW_WITH_2_COLUMNS);
		String divider = loadHtmlProperties("core.properties",
				HTML_MENU_DIVIDER_WITH_2_COLUMNS);
		String image = loadHtmlProperties("pipeline.properties",
				HTML_IMAGE);
		image = insertValue(image, "CONTEXT", getContextPath());

		StringBuffer buffer = new StringBuffer();
		String treeId = null;
		if (ps != null) {
			// treeId stays null for the header. The stage branch further down uses it, and callers
			// in this class pass a stage whenever stageId is not -1.
			treeId = PipelinesUIHelper.getStageTreeId(plName, ps
					.getStageXml().getName());
			String ref = html;
			String img = image;
			img = insertValue(img, ATTR_ICON, ICON_TRANSFORM_SMALL);
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_EDIT_STAGE.get(getRequest()));
			ref = insertValue(ref, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(treeId, null, PipelinesUIHelper
							.getEditStageUrl(getRequest(), plName, stageId)));
			buffer.append(ref);

			ref = html;
			img = image;

			img = insertValue(img, ATTR_ICON, ICON_EDIT);
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_NAME_AND_DESC.get(getRequest()));
			// Rename sends the old stage name together with the pipeline name and index.
			String url = ActionUrl.getURL(getPageContext(),
					PipelineActions.EDIT_STAGES_ACTION,
					new String[] { "pipelinename", "command",
							"stageId",
							"oldPipelineStageName" }, new String[] {
							plName, "rename", String.valueOf(stageId),
							ps.getStageXml().getName() });

			ref = insertValue(ref, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(treeId, null, url));

			buffer.append(ref);
			buffer.append(divider);
		}

		String ref = html;
		String img = image;
		img = insertValue(img, ATTR_ICON, ICON_TRANSFORM_SMALL);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_ADD_STAGE.get(getRequest()));
		// Add stage carries the current stageId: -1 from the header, or the stage's own index
		// otherwise.
		ref = insertValue(ref, ATTR_JS_FUNCTION,
				getFireUrlHrefEventJsFunction(PipelinesUIHelper
						.getAddStageUrl(getPageContext(), plName, stageId)));

		buffer.append(ref);
		buffer.append(divider);
		// Pipeline-level error handler entries: add when the pipeline has none, otherwise edit
		// plus delete.
		if (stageId == -1) { // Pipeline error handler
			boolean bErrorFound = false;
			img = image;
			img = insertValue(img, ATTR_ICON, ICON_ERROR_SMALL);

			String treeNodeId = PipelinesUIHelper
					.getPipelineErrorHandlerTreeId(plName);
			String title;
			if (plInfo.getErrorHandler() == null) {
				title = Constants.TEXT_ADD_ERROR_HANDLING_PL.get(getRequest());
			} else {
				title = Constants.TEXT_EDIT_ERROR_HANDLING_PL.get(getRequest());
				bErrorFound = true;
			}

			ref = html;
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE, title);
			String url = ActionUrl.getURL(getPageContext(),
					PipelineActions.EDIT_ERROR_ACTION, "errorType",
					"errorTypePipeline", "pipelinename", plName);
			ref = insertValue(ref, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(treeNodeId, null, url));
			buffer.append(ref);

			if (bErrorFound) {
				ref = html;
				ref = insertValue(ref, ATTR_ICON, img);
				ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_DELETE_ERROR_HANDLING_PL
						.get(getRequest()));

				String url1 = PipelinesUIHelper
						.getDeletePipelineErrorHandlerUrl(getRequest(),
								plName, true);
				ref = insertValue(ref, ATTR_JS_FUNCTION,
						getFireUrlHrefEventJsFunction(url1));
				buffer.append(ref);
			}
		} else {
			// check if the stage error handling exists
			boolean bErrorFound = false;
			img = image;
			img = insertValue(img, ATTR_ICON, ICON_ERROR_SMALL);

			// The stage error handler's tree id is derived from the stage's tree id.
			String treeId2 = PipelinesUIHelper.getStageErrorHandlerTreeId(treeId);

			String title;

			if (hasStageErrorHandling(ps)) {
				bErrorFound = true;
				title = Constants.TEXT_EDIT_ERROR_HANDLING_STAGE.get(getRequest());

			} else {
				title = Constants.TEXT_ADD_ERROR_HANDLING_STAGE.get(getRequest());

			}

			ref = html;
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE, title);

			String url = ActionUrl.getURL(getPageContext(),
					PipelineActions.EDIT_ERROR_ACTION, new String[] {
							"errorType", "pipelinename", "stageId" },
					new String[] { "errorTypeStage", plName,
							String.valueOf(stageId) });

			ref = insertValue(ref, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(treeId2, null, url));

			buffer.append(ref);

			if (bErrorFound) {
				ref = html;
				ref = insertValue(ref, ATTR_ICON, img);
				ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_DELETE_ERROR_HANDLING_STAGE
						.get(getRequest()));

				String url1 = PipelinesUIHelper
						.getDeleteStageErrorHandlerUrl(getRequest(), plName, stageId,
								true);
				ref = insertValue(ref, ATTR_JS_FUNCTION,
						getFireUrlHrefEventJsFunction(url1));
				buffer.append(ref);
			}

		}

		// paste option (disabled when nothing is available to paste)
		buffer.append(divider);

		img = image;
		String pasteOption;
		// The paste row is prepared once, with its icon and link, or as the disabled template when
		// the clipboard holds no stage. It is then titled twice: pasteOption2 gets "paste stage"
		// for the header, and pasteOption gets the generic Paste label for a stage. insertValue
		// returns a new string, so the copy keeps its own open title slot.
		if (PipelinesUIHelper.isPasteOptionAvailable(
				pageContext.getSession(),
				MessageFlowClipboardInfo.CLIPBOARD_OBJECT_TYPE_STAGE)) {
			pasteOption = html;
			String url = PipelinesUIHelper.getPasteStageUrl(getPageContext(),
					plName, stageId);
			pasteOption = insertValue(pasteOption, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(url));
			img = insertValue(img, ATTR_ICON, ICON_PASTE);

		} else {
			pasteOption = loadHtmlProperties(
					"core.properties", HTML_MENU_ROW_WITH_2_COLUMNS_DISABLED);
			img = insertValue(img, ATTR_ICON, ICON_PASTE_DISABLED);
		}
		pasteOption = insertValue(pasteOption, ATTR_ICON, img);

		String pasteOption2 = pasteOption;
		pasteOption2 = insertValue(pasteOption2, ATTR_MENU_TITLE,
				Constants.TEXT_PASTE_STAGE.get(getRequest()));
		// The header menu ends here; cut, copy, delete and the move entries apply only to a real
		// stage.
		if (stageId == -1) {
			buffer.append(pasteOption2);
			return buffer.toString();
		}

		pasteOption = insertValue(pasteOption, ATTR_MENU_TITLE, Text.PASTE.get(getRequest()));
		ref = html;
		img = image;
		img = insertValue(img, ATTR_ICON, ICON_CUT);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Text.CUT.get(getRequest()));
		ref = insertValue(ref, ATTR_JS_FUNCTION,
				getFireUrlHrefEventJsFunction(PipelinesUIHelper.getCutStageUrl(
						getPageContext(), plName, stageId)));
		buffer.append(ref);

		ref = html;
		img = image;
		img = insertValue(img, ATTR_ICON, ICON_COPY);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Text.COPY.get(getRequest()));
		ref = insertValue(ref, ATTR_JS_FUNCTION,
				getFireUrlHrefEventJsFunction(PipelinesUIHelper.getCopyStageUrl(
						getPageContext(), plName, stageId)));
		buffer.append(ref);

		buffer.append(pasteOption);

		ref = html;
		img = image;
		img = insertValue(img, ATTR_ICON, ICON_DELETE);
		ref = insertValue(ref, ATTR_ICON, img);
		ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_DELETE.get(getRequest()));
		ref = insertValue(ref, ATTR_JS_FUNCTION, getFireUrlHrefEventJsFunction(PipelinesUIHelper
				.getDeleteStageUrl(getPageContext(), plName, stageId)));
		buffer.append(ref);

		boolean bMove = false;
		// Move up is offered for every stage except the first.
		if (stageId != 0) {
			buffer.append(divider);
			ref = html;
			img = image;
			img = insertValue(img, ATTR_ICON, ICON_UP);
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_MOVE_UP.get(getRequest()));

			String url = ActionUrl.getURL(getPageContext(),
					PipelineActions.EDIT_STAGES_ACTION,
					new String[] { "pipelinename", "command",
							"stageId" }, new String[] { plName,
							"moveup", String.valueOf(stageId) });

			ref = insertValue(ref, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(treeId, null, url));
			buffer.append(ref);
			bMove = true;
		}

		// Move down is offered unless this is the last stage by plInfo.getStageCount(). With 3
		// stages, ids 0 and 1 get it and id 2 does not. A divider is added only when move up did
		// not add one.
		if ((stageId + 1) != plInfo.getStageCount()) {
			ref = html;
			if (!bMove)
				buffer.append(divider);

			img = image;
			img = insertValue(img, ATTR_ICON, ICON_DOWN);
			ref = insertValue(ref, ATTR_ICON, img);
			ref = insertValue(ref, ATTR_MENU_TITLE, Constants.TEXT_MOVE_DOWN.get(getRequest()));

			String url = ActionUrl.getURL(getPageContext(),
					PipelineActions.EDIT_STAGES_ACTION,
					new String[] { "pipelinename", "command",
							"stageId" }, new String[] { plName,
							"movedown", String.valueOf(stageId) });

			ref = insertValue(ref, ATTR_JS_FUNCTION,
					getFireUrlHrefEventJsFunction(treeId, null, url));
			buffer.append(ref);
		}

		return buffer.toString();
	}

	/**
	 * Returns false only for a non-null stage whose stage XML has no error handler; a null stage
	 * yields true. getStages and buildStageMenuRows pass non-null stages.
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
	 * The paste target is the header (-1) for an empty flow, or the last pipeline pair's id
	 * otherwise.
	 */
	private String getRouteNodePasteUrl(int nodeId) {
		return ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_PIPELINE_NODE, new String[] {
						"menuaction", "flowNodeId" }, new String[] {
						"pasteRouteNode", String.valueOf(nodeId) });

	}

	/**
	 * Wraps the branch-creation action URL in a confirmCreateBranchNode call, so page script
	 * receives the URL instead of it being fired directly. Used for the branch entries of the
	 * header and of pipeline pairs that are not last.
	 */
	private String createBranchNodeUrl(String opType, int nodeId) {
		String url = ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_PIPELINE_NODE, new String[] {
						"menuaction", "flowNodeId" }, new String[] { opType,
						String.valueOf(nodeId) });

		return "JavaScript:confirmCreateBranchNode('" + url + "')";
	}

	/**
	 * Plain javascript: link that fires the URL; the URL is placed inside single quotes exactly as
	 * given.
	 */
	private String getFireUrlHrefEventJsFunction(String url) {
		return "JavaScript:FireUrlHrefEvent('" + url + "')";
	}

	/**
	 * Tree-aware variant: the helper builds the link from the tree node id and URL. Every call in
	 * this class passes null for nodeName.
	 */
	private String getFireUrlHrefEventJsFunction(String nodeId, String nodeName,
			String url) {
		return PipelinesUIHelper.getOcAndViewNodeDetails(nodeId, nodeName, url);
	}

	/**
	 * Builds a nested table with one row per branch in the node's branch table, plus a final
	 * default-branch row. Each row links to the flow editor for that branch, addressed by the
	 * branch label that _rInfo formats.
	 */
	private String getBranchNodeBranches(Object obj) {
		StringBuffer buff = new StringBuffer();
		buff
				.append("<tr bgcolor=\"#FFFFFF\"><td align=\"left\" ><table border=\"0\" cellspacing=\"0\" cellpadding=\"2\">");
		BranchNodeType bnt = (BranchNodeType) obj;
		BranchTableType table = bnt.getBranchTable();

		String html = loadHtmlProperties("pipeline.properties",
				HTML_BR_NODE_ROW);
		html = insertValue(html, "CONTEXT", getContextPath());

		for (BranchType bt : table.getBranchArray()) {
			String branchLabel = _rInfo.getFormattedBranchName(bnt.getName(), bt
					.getName());
			String treeId = PipelinesUIHelper.getBranchTreeId(branchLabel);
			String branchUrl = PipelinesUIHelper.getEditBranchNodeFlowUrl(
					getRequest(), branchLabel);
			String url = getFireUrlHrefEventJsFunction(treeId, null, branchUrl);
			String value = encodeText(bt.getName());
			String row = html;
			row = insertValue(row, ATTR_ICON, ICON_BRANCH_NODE_BRANCH);
			row = insertValue(row, ATTR_URL, url);
			row = insertValue(row, ATTR_TITLE, Constants.TEXT_EDIT_BRANCH
					.get(getRequest()));
			row = insertValue(row, ATTR_VALUE, value);
			buff.append(row);
		}
		// add default branch

		String branchLabel = bnt.getName()
				+ "_DEFAULT";
		// The default branch label is the node name plus _DEFAULT, for example
		// "BranchNode1_DEFAULT". getPipelineFlowServiceNode recognises that suffix once this
		// branch is opened, and this row shows the localized default-branch text rather than the
		// label.
		String treeId = PipelinesUIHelper.getDefaultTreeId(branchLabel);

		String branchUrl = PipelinesUIHelper.getEditBranchNodeFlowUrl(
				getRequest(), branchLabel);

		String url = getFireUrlHrefEventJsFunction(treeId, null, branchUrl);

		String value = Constants.TEXT_DEFAULT_BRANCH.get(getRequest());

		String row = html;
		row = insertValue(row, ATTR_ICON, ICON_BRANCH_NODE_BRANCH);
		row = insertValue(row, ATTR_URL, url);
		row = insertValue(row, ATTR_TITLE, Constants.TEXT_EDIT_BRANCH
				.get(getRequest()));
		row = insertValue(row, ATTR_VALUE, value);
		buff.append(row);

		buff.append("</table></td></tr>");
		return buff.toString();
	}

	/**
	 * A null value becomes the empty string, so callers can pass optional names and comments
	 * without checking them.
	 */
	private static String encodeText(String value) {
		return value == null ? "" : Utils.encodeHTML(value);
	}

	/**
	 * URL for deleting the whole message flow; only the menu action is sent, with no node id.
	 */
	private String getDeleteMessageFlowUrl() {
		return ActionUrl.getURL(getPageContext(),
				PipelineActions.EDIT_PIPELINE_NODE, new String[] { "menuaction" },
				new String[] { "deleteMessageFlow" });
	}

}
