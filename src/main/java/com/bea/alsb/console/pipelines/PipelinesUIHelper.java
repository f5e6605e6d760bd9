/*
 * Builds the console URLs, image links, tree node ids and HTML fragments that the pipeline
 * message-flow pages use to move between the main flow, branch flows, branch nodes, stages, route
 * nodes and error handlers. Most URL builders ask isMessageFlowEditable once and choose an edit or
 * a view command, so the same link opens in read-only form when editing is not enabled for the
 * request. Copy and paste of stages and route nodes goes through one MessageFlowClipboardInfo kept
 * in the HTTP session, which also carries copies of any error-handler pipelines they reference, so
 * a paste can create fresh, separately named handler pipelines in the target RouterInfo. A
 * MessageFlowEditedFlags object kept in the session records which edits happened, and
 * clearMessageFlowSessionData drops the rest of the per-flow session state. getParentFlowUrl and
 * getDiagnosticLocationUrl combine the tree id builders with the URL builders to locate the
 * enclosing flow of a branch or the page for a diagnostic location.
 */
package com.bea.alsb.console.pipelines;

import com.bea.alsb.console.common.module.SBHierarchyManagementBean;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.stages.StageActions;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.util.Guid;
import com.bea.wli.sb.util.RouterDiagnosticLocation;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import org.apache.xmlbeans.XmlObject;

/**
 * Every member is static and reads or writes only request, session or argument state, so the
 * object handed out by instance() carries no data of its own.
 */
public class PipelinesUIHelper {
    /**
     * Tree node id of the service-level error handler; unlike the other tree ids it is a fixed
     * string rather than a prefix plus a name.
     */
    public static final String TREE_ID_SVC_ERRORHADLER = "svcErrorHandler";
    /**
     * Created on the first call to instance() and reused afterwards.
     */
    private static PipelinesUIHelper instance = null;
    /**
     * Page label for most pipeline-detail URLs built here; it holds the same text as the literal
     * used by getEditMainFlowUrl and getPipelineDetailsPageUrl.
     */
    private static String pageLabel = "Pipeline_Details";
    /**
     * Portlet for those URLs, and the portlet name that the five-argument getFullDiagnosticUrl
     * uses when it rewrites parameter names.
     */
    private static String portletName = "PipelineDetailsPortlet";
    private static final String PIPELINE_ICON = "/images/sb/icon_edit_pipeline.gif";
    /**
     * Blank placeholder image shown by getMessageFlowEntryHRef when neither editing nor viewing
     * the flow is enabled.
     */
    private static final String ICON_NODE_EMPTY = "/images/sb/shim_24_22.gif";
    /**
     * Placeholder names substituted into the HTML templates by HtmlProperties.insertValue in the
     * two getCommentImgHtml methods.
     */
    private static final String ATTR_DETAIL_VIEW = "DETAIL_VIEW";
    private static final String ATTR_MENU_ID = "MENU_ID";
    private static final String ATTR_COMMENT_ICON_TOOLTIP = "COMMENT_ICON_TOOLTIP";
    private static final String ATTR_COMMENT_IMG = "COMMENT_IMG";
    private static final String ATTR_COMMENT_SPACER = "COMMENT_SPACER";
    /**
     * Keys looked up in pipeline.properties: the comment icon markup, the column that wraps it,
     * and the spacer column placed beside it.
     */
    private static final String HTML_COMMENT = "com.bea.wli.sb.internal.pipeline.view.comment";
    private static final String HTML_COMMENT_COLUMN = "com.bea.wli.sb.internal.pipeline.node.comment.column.html";
    private static final String HTML_COMMENT_SPACER = "com.bea.wli.sb.internal.pipeline.node.spacer.column.html";

    /**
     * Creates the helper on the first call; every later call returns that same object.
     */
    public static PipelinesUIHelper instance() {
        if (instance == null) {
            instance = new PipelinesUIHelper();
        }

        return instance;
    }

    private PipelinesUIHelper() {
    }

    /**
     * The branchNodeName value is the fixed marker "plmainrootflowname", the same marker
     * getParentFlowUrl passes when the parent is the main flow, so the handler page receives a
     * main-flow marker instead of a real branch.
     */
    public static String getEditServiceErrorHandlerUrl(HttpServletRequest request) {
        // Every builder that chooses between two commands follows this pattern: the edit command
        // when EDIT_PIPELINE_ENTRY_ACTION is enabled for the request, otherwise the matching view
        // command, so the link target follows the user's mode.
        CommandId cmd = isMessageFlowEditable(request) ?
                          PipelineActions.EDIT_ERROR_ACTION :
                          PipelineActions.VIEW_ERROR_ACTION;

        String url = ActionUrl.getPlainPageURL(request, pageLabel, portletName, cmd.getActionPathWithPrefix(),
                new String[] {"errorType", "branchNodeName"} ,
                new String[] {"errorTypeService", "plmainrootflowname"});
        return url;
    }

    /**
     * Error handler of a route node: the node is identified by the branch that holds it plus its
     * index in that flow, sent as flowNodeId.
     */
    public static String getRouteNodeErrorHandlerUrl(HttpServletRequest request,
                                                     String branchName, int nodeId) {
        CommandId cmd = isMessageFlowEditable(request) ?
                          PipelineActions.EDIT_ERROR_ACTION :
                          PipelineActions.VIEW_ERROR_ACTION;

        String url = ActionUrl.getPlainPageURL(request, pageLabel, portletName, cmd.getActionPathWithPrefix(),
                new String[] {"errorType", "branchNodeName", "flowNodeId"} ,
                new String[] {"errorTypeRouteNode", branchName, String.valueOf(nodeId)});
        return url;
    }

    /**
     * Error handler of a whole pipeline, identified by pipeline name and the branch it belongs to.
     */
    public static String getPipelineErrorHandlerUrl(HttpServletRequest request,
                                                    String plName, String branchName) {
        CommandId cmd = isMessageFlowEditable(request) ?
                          PipelineActions.EDIT_ERROR_ACTION :
                          PipelineActions.VIEW_ERROR_ACTION;

        String url = ActionUrl.getPlainPageURL(request, pageLabel, portletName, cmd.getActionPathWithPrefix(),
                new String[] {"errorType", "pipelinename", "branchNodeName"},
                new String[] {"errorTypePipeline", plName, branchName});
        return url;
    }

    /**
     * Error handler of one stage; the stage is addressed by branch, pipeline name and stage index,
     * and errorTypeStage tells the action which kind of handler to open.
     */
    public static String getStageErrorHandlerUrl(HttpServletRequest request,
                                                 String branchName, String plName, int stageId) {
        CommandId cmd = isMessageFlowEditable(request) ?
                          PipelineActions.EDIT_ERROR_ACTION :
                          PipelineActions.VIEW_ERROR_ACTION;

        String url = ActionUrl.getPlainPageURL(request, pageLabel, portletName, cmd.getActionPathWithPrefix(),
                new String[] {"errorType", "branchNodeName", "pipelinename", "stageId"},
                new String[] {"errorTypeStage", branchName, plName, String.valueOf(stageId)});
        return url;
    }

    /**
     * Opens a branch node's detail page; branchNodeTypeName goes out as its own parameter next to
     * the branch name and the node's index.
     */
    public static String getEditBranchNodeUrl(HttpServletRequest request,
                                              String branchName, String branchNodeTypeName, int nodeId) {
        CommandId cmd = isMessageFlowEditable(request) ?
                          PipelineActions.EDIT_BRANCH_NODE :
                          PipelineActions.VIEW_BRANCH_NODE;

        String url = ActionUrl.getPlainPageURL(request, pageLabel, portletName, cmd.getActionPathWithPrefix(),
                new String[] {"branchNodeName", "branchNodeTypeName", "flowNodeId"} ,
                new String[] {branchName, branchNodeTypeName, String.valueOf(nodeId)});
        return url;
    }

    /**
     * Opens the flow of a single branch; the branch name alone is sent, and getParentFlowUrl and
     * the diagnostic code pass labels such as "X_DEFAULT" or formatted branch labels through here.
     */
    public static String getEditBranchNodeFlowUrl(HttpServletRequest request, String branchName) {
        CommandId cmd = isMessageFlowEditable(request) ?
                          PipelineActions.EDIT_BRANCH_NODE_FLOW :
                          PipelineActions.VIEW_BRANCH_NODE_FLOW;

        String url = ActionUrl.getPlainPageURL(request, pageLabel, portletName, cmd.getActionPathWithPrefix(),
                new String[] {"branchNodeName"} ,
                new String[] {branchName});
        return url;
    }

    /**
     * Targets the same page and portlet as pageLabel and portletName but names them as literals;
     * it sends no parameters beyond the chosen action.
     */
    public static String getEditMainFlowUrl(HttpServletRequest request) {
        CommandId cmd = isMessageFlowEditable(request) ?
                          PipelineActions.EDIT_PIPELINE_DETAILS :
                          PipelineActions.VIEW_PIPELINE_ENTRY_ACTION;

        String url = ActionUrl.getPlainPageURL(request,
                "Pipeline_Details",
                "PipelineDetailsPortlet",
                cmd.getActionPathWithPrefix());
        return url;
    }

    /**
     * Route nodes open in the stage detail portlet with the stage edit or view commands; the
     * isEditRouteNode parameter carries its own name as value, so the action sees it as a present
     * flag rather than a data value.
     */
    public static String getEditRouteNodeUrl(HttpServletRequest request,
                                             String branchName, int nodeId) {
        CommandId cmd = isMessageFlowEditable(request) ?
                          StageActions.EDIT_STAGE :
                          StageActions.VIEW_STAGE;
        String url = ActionUrl.getPlainPageURL(request,
                "Stage_Details",
                "StageDetailsPortlet",
                cmd.getActionPathWithPrefix(),
                new String[]{"branchNodeName","flowNodeId","isEditRouteNode"},
                new String[]{branchName, String.valueOf(nodeId), "isEditRouteNode"});
        return url;
    }

    /**
     * Branch-aware stage link; editStageFromTree, like isEditRouteNode, is a flag whose value is
     * its own name.
     */
    public static String getEditStageUrl(HttpServletRequest request,
                                         String branchName, String plName, int stageId) {
        CommandId cmd = isMessageFlowEditable(request) ?
                          StageActions.EDIT_STAGE :
                          StageActions.VIEW_STAGE;
        String url = ActionUrl.getPlainPageURL(request,
                "Stage_Details",
                "StageDetailsPortlet",
                cmd.getActionPathWithPrefix(),
                new String[]{"branchNodeName","pipelinename", "stageId", "editStageFromTree"},
                new String[]{branchName, plName, String.valueOf(stageId), "editStageFromTree"});
        return url;
    }

    /**
     * Overload without a branch, sending only the pipeline name and stage index.
     */
    public static String getEditStageUrl(HttpServletRequest request, String plName, int stageId) {
        CommandId cmd = isMessageFlowEditable(request) ?
                          StageActions.EDIT_STAGE :
                          StageActions.VIEW_STAGE;
        String url = ActionUrl.getPlainPageURL(request,
                "Stage_Details",
                "StageDetailsPortlet",
                cmd.getActionPathWithPrefix(),
                new String[]{"pipelinename", "stageId"},
                new String[]{plName, String.valueOf(stageId)});
        return url;
    }

    /**
     * Always uses the edit stages action, with no view alternative. The index sent is stageId + 1
     * so the new stage lands after the one clicked; for example stageId 2 produces stageId=3 with
     * command=insert.
     */
    public static String getAddStageUrl(PageContext pageContext, String plName, int stageId) {
        String url = ActionUrl.getURL(pageContext, PipelineActions.EDIT_STAGES_ACTION,
                                     new String[]{"pipelinename", "command", "stageId"},
                                     new String[]{plName,"insert", String.valueOf(stageId+1)} );
        return url;
    }

    /**
     * Cut, copy and delete send the clicked stage's own index, unlike insert and paste which send
     * the following position.
     */
    public static String getCutStageUrl(PageContext pageContext, String plName, int stageId) {
        String url = ActionUrl.getURL(pageContext, PipelineActions.EDIT_STAGES_ACTION,
                                     new String[]{"pipelinename", "command","stageId"},
                                     new String[]{plName, "cut", String.valueOf(stageId)} );
        return url;
    }

    public static String getCopyStageUrl(PageContext pageContext, String plName, int stageId) {
        String url = ActionUrl.getURL(pageContext, PipelineActions.EDIT_STAGES_ACTION,
                                     new String[]{"pipelinename", "command","stageId"},
                                     new String[]{plName, "copy", String.valueOf(stageId)} );
        return url;
    }

    /**
     * Paste targets the slot after the clicked stage; a click on stage 0 sends stageId=1.
     */
    public static String getPasteStageUrl(PageContext pageContext, String plName, int stageId) {
        String url = ActionUrl.getURL(pageContext, PipelineActions.EDIT_STAGES_ACTION,
                                     new String[]{"pipelinename", "command","stageId"},
                                     new String[]{plName, "paste", String.valueOf(stageId+1)} );
        return url;
    }

    public static String getDeleteStageUrl(PageContext pageContext, String plName, int stageId) {
        String url = ActionUrl.getURL(pageContext, PipelineActions.EDIT_STAGES_ACTION,
                                     new String[]{"pipelinename", "command","stageId"},
                                     new String[]{plName, "delete", String.valueOf(stageId)} );
        return url;
    }

    /**
     * Three outcomes: edit enabled gives the pipeline icon with the edit tooltip, only view
     * enabled gives the same icon with the view tooltip, and neither gives the blank placeholder
     * image with an empty URL and tooltip.
     */
    public static HRef getMessageFlowEntryHRef(HttpServletRequest request,
                                               String fullName, String parentUrl) {
        HRef href = null;
        String toolTip = "";
        boolean bAllow = true;

        if (isMessageFlowEditable(request)) {
            toolTip = Constants.TEXT_EDIT_MESSAGE_FLOW.get(request);
        } else if ((PipelineActions.VIEW_PIPELINE_ENTRY_ACTION).isCommandEnabled(request)) {
            toolTip = Constants.TEXT_VIEW_MESSAGE_FLOW.get(request);
        } else {
            bAllow = false;
        }

        if (bAllow) {
            // msgIndex is -1 here, while getDiagnosticLocationUrl carries a real message index
            // through its own URL parameters.
            String url = getMessageFlowEntryUrl(request, fullName, -1, parentUrl);
            href = HRef.makeImageHRef(url,
                                      request.getContextPath() + PIPELINE_ICON,
                                      toolTip);
           // Rollover is turned on only for the active icon; the placeholder built below does not
           // set it.
           href.setImgRollOver(Boolean.TRUE);
        } else {
            href = HRef.makeImageHRef("",
                                      request.getContextPath() + ICON_NODE_EMPTY,
                                      "", true);
        }

        return href;
    }

    /**
     * Opens the pipeline tree portlet for the named service; isnew is always "true" and
     * returntourl carries parentUrl so the tree page can link back to where it was entered from.
     */
    public static String getMessageFlowEntryUrl(HttpServletRequest request,
                                                String  fullName, int msgIx,
                                                String parentUrl) {
        String url = ActionUrl.getPlainPageURL(request,
                "Pipeline_Tree",
                "PipelineTreePortlet",
                new String[]{"servicename","isnew", "msgIndex", "returntourl"},
                new String[]{fullName, Boolean.toString(true), String.valueOf(msgIx), parentUrl});
        return url;
    }

    /**
     * The delete builders always use the edit error action, regardless of editability.
     * isActualDelete is sent as the text "true" or "false", and the deleteServiceError parameter
     * repeats its own name as a flag.
     */
    public static String getDeleteServiceErrorHandlerUrl(HttpServletRequest request, boolean isActualDelete) {
        String url = ActionUrl.getPlainPageURL(request, pageLabel, portletName,
                PipelineActions.EDIT_ERROR_ACTION.getActionPathWithPrefix(),
                new String[] {"errorType", "deleteServiceError", "isActualDelete"} ,
                new String[] {"errorTypeService", "deleteServiceError", String.valueOf(isActualDelete)});
        return url;
    }

    /**
     * Same shape as the service delete, adding the pipeline name and the deletePipelineError flag.
     */
    public static String getDeletePipelineErrorHandlerUrl(HttpServletRequest request, String plName,
                                                          boolean isActualDelete) {
        String url = ActionUrl.getPlainPageURL(request, pageLabel, portletName,
                PipelineActions.EDIT_ERROR_ACTION.getActionPathWithPrefix(),
                new String[] {"errorType","pipelinename","deletePipelineError", "isActualDelete"} ,
                new String[] {"errorTypePipeline", plName, "deletePipelineError",  String.valueOf(isActualDelete)});
        return url;
    }

    /**
     * Stage handler deletion needs pipeline name and stage index; the deleteStageError flag again
     * carries its own name as value.
     */
    public static String getDeleteStageErrorHandlerUrl(HttpServletRequest request, String plName, int stageId,
                                                       boolean isActualDelete) {
        String url = ActionUrl.getPlainPageURL(request, pageLabel, portletName,
                PipelineActions.EDIT_ERROR_ACTION.getActionPathWithPrefix(),
                new String[] {"errorType","pipelinename","stageId","deleteStageError", "isActualDelete"} ,
                new String[] {"errorTypeStage", plName, String.valueOf(stageId), "deleteStageError",
                              String.valueOf(isActualDelete)});
        return url;
    }

    /**
     * Route node handler deletion is addressed by node index only, with no branch name, unlike
     * getRouteNodeErrorHandlerUrl.
     */
    public static String getDeleteRouteNodeErrorHandlerUrl(HttpServletRequest request, int nodeId,
                                                           boolean isActualDelete) {
        String url = ActionUrl.getPlainPageURL(request, pageLabel, portletName,
                PipelineActions.EDIT_ERROR_ACTION.getActionPathWithPrefix(),
                new String[] {"errorType","flowNodeId","deleteRouteNodeError", "isActualDelete"} ,
                new String[] {"errorTypeRouteNode", String.valueOf(nodeId), "deleteRouteNodeError",
                              String.valueOf(isActualDelete)});
        return url;
    }

    /**
     * Puts a duplicate of the stage, not the stage itself, on the session clipboard, replacing
     * whatever was there; when copyError is true the stage's error-handler pipeline is copied
     * alongside it. A null stage leaves the clipboard untouched.
     */
    public static void copyStage(HttpSession session, PipelineStage ps,
                                 boolean copyError, RouterInfo ri) {
        if (ps != null) {
            PipelineStage copyPs = ps.duplicate();
            MessageFlowClipboardInfo mfcInfo =
                new MessageFlowClipboardInfo(MessageFlowClipboardInfo.CLIPBOARD_OBJECT_TYPE_STAGE);

            // The clipboard holds the duplicate, so the error handler name read below comes from
            // the duplicate's XML.
            mfcInfo.setClipboardObject(copyPs);

            // Only with copyError does the clipboard receive the handler pipeline; without it a
            // later pasteStage finds no stored pipeline for that name and keeps the old handler
            // reference.
            if (copyError == true) {
                BaseStageType copyPsXML = copyPs.getStageXml();
                String errorHandler = copyPsXML.getErrorHandler();
                copyErrorHandler(mfcInfo, ri, errorHandler);
            }

            setMessageFlowClipboardInfo(session, mfcInfo);
        }
    }

    /**
     * Builds a stage at stageId in the pipeline described by plInfo from the stage on the
     * clipboard, optionally cloning its error handler, and inserts it. Returns null and changes
     * nothing when the clipboard is empty or does not hold a stage.
     */
    public static PipelineStage pasteStage(HttpSession session, boolean
                                           pasteError, int stageId,
                                           PipelineInfo plInfo, RouterInfo ri) {
        MessageFlowClipboardInfo mfcInfo = getMessageFlowClipboardInfo(session);
        PipelineStage newPs = null;

        if (mfcInfo != null) {
            PipelineStage ps = mfcInfo.getClipboardStageObject();

            if (ps != null) {
                // The new stage takes the clipboard stage's XML but plInfo's pipeline name and
                // type, so a stage copied from a request pipeline can be pasted into any pipeline.
                newPs = new PipelineStage(stageId,
                                          ps.getStageXml(),
                                          plInfo.getPipelineName(),
                                          plInfo.getType());
                BaseStageType newPsXML = newPs.getStageXml();

                if (newPsXML != null) {
                    // The copied stage's name is kept aside and the XML name cleared, so
                    // insertStage receives the unnamed stage and the old name as a separate
                    // argument.
                    String currentStageName = newPsXML.getName();
                    newPsXML.setName(null);
                    // Same call is made on each stage of a pasted error handler and on a pasted
                    // route node, so every pasted piece of XML passes through it.
                    StageHelper.setActionUids(newPsXML);

                    // A handler is cloned only when the caller asks for it and the stage names
                    // one; if the clipboard holds no pipeline under that name, pasteErrorHandler
                    // returns null and the stage keeps the old handler name.
                    if (pasteError) {
                        String oldErrorHandler = newPsXML.getErrorHandler();
                        if (oldErrorHandler != null) {
                            String newErrorHandler = pasteErrorHandler(mfcInfo, ri,
                                                                       oldErrorHandler);
                            if (newErrorHandler != null) {
                                newPsXML.setErrorHandler(newErrorHandler);
                            }
                        }
                    }

                    plInfo.insertStage(newPs, stageId, currentStageName);
                }
            }
        }

        return newPs;
    }

    /**
     * Route nodes always take their error handler with them: unlike copyStage there is no flag,
     * and copyErrorHandler itself ignores a null handler name.
     */
    public static void copyRouteNode(HttpSession session, RouteNodeType srcRnt, RouterInfo ri) {
        // XmlObject.copy gives a detached deep copy, so later edits to the source route node do
        // not reach the clipboard.
        RouteNodeType copyRnt = (RouteNodeType)(srcRnt.copy());

        if (copyRnt != null) {
            MessageFlowClipboardInfo mfcInfo =
                new MessageFlowClipboardInfo(MessageFlowClipboardInfo.CLIPBOARD_OBJECT_TYPE_ROUTE_NODE);
            mfcInfo.setClipboardObject(copyRnt);

            String errorHandler = copyRnt.getErrorHandler();
            copyErrorHandler(mfcInfo, ri, errorHandler);

            setMessageFlowClipboardInfo(session, mfcInfo);
        }
    }

    /**
     * Takes a fresh copy of the clipboard route node on each call, so the same clipboard can be
     * pasted repeatedly and each paste gets its own XML. Returns null when nothing suitable is on
     * the clipboard.
     */
    public static RouteNodeType pasteRouteNode(HttpServletRequest request, int nodeId, RouterInfo ri) {
        MessageFlowClipboardInfo mfcInfo = getMessageFlowClipboardInfo(request.getSession());
        RouteNodeType newRnt = null;

        if (mfcInfo != null) {
            RouteNodeType srcRnt = mfcInfo.getClipboardRouteNodeObject();
            if (srcRnt != null) {
                newRnt = (RouteNodeType)(srcRnt.copy());
                if (newRnt != null) {
                    // The new node's name comes from RouterInfo using the localized default route
                    // name as prefix, so the paste does not reuse the source node's name.
                    String prefix = Constants.TEXT_DEFAULT_ROUTE_NAME.get(request);
                    String name = ri.getNextNodeName(prefix, newRnt);
                    newRnt.setName(name);
                    String oldErrorHandler = newRnt.getErrorHandler();
                    if (oldErrorHandler != null) {
                        // As with stages, the handler is cloned under a new name when the
                        // clipboard holds its pipeline; otherwise the old reference stays.
                        String newErrorHandler = pasteErrorHandler(mfcInfo, ri, oldErrorHandler);
                        if (newErrorHandler != null) {
                            newRnt.setErrorHandler(newErrorHandler);
                        }
                    }

                    StageHelper.setActionUids(newRnt);

                    // Inserted one position after the clicked node; a paste on node 0 lands at
                    // position 1.
                    ri.insertRouteNode(nodeId+1, newRnt);
                }
            }
        }

        return newRnt;
    }

    /**
     * Stores the clipboard under one fixed session key, then always removes the separate
     * "actionClipboard" attribute, so the two clipboards are never both set after this call. A
     * null mfcInfo still clears "actionClipboard" but leaves the previous message flow clipboard
     * in place.
     */
    public static void setMessageFlowClipboardInfo(HttpSession session,
                                                   MessageFlowClipboardInfo mfcInfo) {
        if (mfcInfo != null) {
            session.setAttribute("OBJECT_MESSAGE_FLOW_CLIPBOARD_INFO", mfcInfo);
        }

        Object obj = session.getAttribute("actionClipboard");
        if (obj != null) {
            session.removeAttribute("actionClipboard");
        }
    }

    /**
     * Returns null when the attribute is absent; a non-null attribute is cast to
     * MessageFlowClipboardInfo.
     */
    public static MessageFlowClipboardInfo getMessageFlowClipboardInfo(HttpSession session) {
        Object obj = session.getAttribute("OBJECT_MESSAGE_FLOW_CLIPBOARD_INFO");
        if (obj != null) {
            return (MessageFlowClipboardInfo)obj;
        }

        return null;
    }

    /**
     * True only when the clipboard exists and holds the requested kind; with a stage copied,
     * asking about the route node type returns false.
     */
    public static boolean isPasteOptionAvailable(HttpSession session, int copyObjectType) {
        boolean enablePasteOption = false;

        MessageFlowClipboardInfo mfcInfo = getMessageFlowClipboardInfo(session);
        if (mfcInfo != null && mfcInfo.getClipboardObjectType() == copyObjectType) {
            enablePasteOption = true;
        }

        return enablePasteOption;
    }

    /**
     * Only the exact parameter value "true" counts; a missing parameter or "TRUE" gives false.
     */
    public static boolean isPipelineTreeExpandOrCollapse(HttpServletRequest request) {
        return ("true".equals(request.
                getParameter("pipelineTreeExpandOrCollapse")));
    }

    /**
     * The single test behind every edit-or-view choice in this class.
     */
    public static boolean isMessageFlowEditable(HttpServletRequest request) {
        return PipelineActions.EDIT_PIPELINE_ENTRY_ACTION.isCommandEnabled(request);
    }

    /**
     * Creates the flags object on first use, sets the flag for the given action, and stores the
     * object back under PARAM_MESSAGE_FLOW_WAS_EDITED so a newly created one is kept.
     */
    public static void setMessageFlowEditedFlag(HttpSession session,
                                                int action,
                                                boolean flag) {
        MessageFlowEditedFlags flags = null;

        if (session.getAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED") == null) {
           flags = new MessageFlowEditedFlags();
        } else {
           flags = (MessageFlowEditedFlags)(session.
                                    getAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED"));
        }

         flags.setFlag(action, flag);
         session.setAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED", flags);
    }

    /**
     * Does nothing when no flags object exists yet; it never creates one. The existing object is
     * changed in place and not re-stored.
     */
    public static void unsetMessageFlowEditedFlag(HttpSession session, int action) {
        if (session.getAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED") == null) {
           return;
        }

        MessageFlowEditedFlags flags = (MessageFlowEditedFlags)(session.
            getAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED"));
        flags.unsetFlag(action);
    }

    /**
     * Clears only the tree-node flag, leaving the per-action flags as they were; no-op when no
     * flags object exists.
     */
    public static void unsetTreeNodeEditedFlag(HttpSession session) {
        if (session.getAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED") == null) {
           return;
        }

        MessageFlowEditedFlags flags = (MessageFlowEditedFlags)(session.
            getAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED"));
        flags.setTreeNodeEditedFlag(false);
    }

    /**
     * No flags object means nothing was edited, so false; otherwise the result is isAnyFlagSet on
     * the stored object.
     */
    public static boolean wasMessageFlowEdited(HttpSession session) {
        if (session.getAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED") == null) {
           return false;
        }

        MessageFlowEditedFlags flags = (MessageFlowEditedFlags)(session.
            getAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED"));

        return (flags.isAnyFlagSet());
    }

    /**
     * Reports the tree-node flag alone, false when no flags object exists.
     */
    public static boolean wasTreeNodeEdited(HttpSession session) {
        if (session.getAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED") == null) {
           return false;
        }

        MessageFlowEditedFlags flags = (MessageFlowEditedFlags)(session.
            getAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED"));

        return (flags.getTreeNodeEditedFlag());
    }

    /**
     * Removing the attribute makes wasMessageFlowEdited and wasTreeNodeEdited return false until a
     * flag is set again.
     */
    public static void removeMessageFlowEditedFlags(HttpSession session) {
        if (session.getAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED") != null) {
           session.removeAttribute("PARAM_MESSAGE_FLOW_WAS_EDITED");
       }
    }//removeMessageFlowEditedFlags

    /**
     * Looks up the named error-handler pipeline in the source router and stores a copy on the
     * clipboard keyed by that same name, which is the key pasteErrorHandler later uses. Nothing is
     * stored when the name is null or the router has no such pipeline.
     */
    private static void copyErrorHandler(MessageFlowClipboardInfo mfcInfo,
                                 RouterInfo ri, String errorHandler) {
        if (errorHandler != null) {
            PipelineInfo epi = ri.getPipeline(errorHandler);
            if (epi != null) {
                PipelineInfo copyEpi = new PipelineInfo(epi);
                mfcInfo.addErrorHandlerPipeline(errorHandler, copyEpi);
            }
        }
    }

    /**
     * Turns the clipboard copy of a handler pipeline into a new pipeline in the target router and
     * returns its new name, or null when the name is null or the clipboard has no pipeline stored
     * under it.
     */
    private static String pasteErrorHandler(MessageFlowClipboardInfo mfcInfo,
                                     RouterInfo ri, String errorHandler) {
        if (errorHandler != null) {
            PipelineInfo epi = mfcInfo.getErrorHandlerPipeline(errorHandler);
            if (epi != null) {
                // A GUID-based name such as "_onErrorHandler-" plus a fresh id keeps each pasted
                // handler distinct, so pasting the same stage twice yields two separate handler
                // pipelines.
                errorHandler = "_onErrorHandler-" + Guid.generateGuid();
                PipelineInfo copyEpi =
                    new PipelineInfo(errorHandler, epi);
                // Ties the copy to the router that receives the paste rather than the one it was
                // copied from.
                copyEpi.setServiceName(ri.getServiceName());
                if (copyEpi.getStages() != null) {
                    for (Iterator iterator = copyEpi.getStages().iterator();
                         iterator != null && iterator.hasNext(); ) {
                         // Each stage is renamed into the new pipeline and its action XML passed
                         // through setActionUids, matching what pasteStage does to the pasted
                         // stage itself.
                         PipelineStage copyPs = (PipelineStage)iterator.next();
                         if (copyPs != null) {
                            copyPs.setPipelineName(errorHandler);
                            StageHelper.setActionUids(copyPs.getStageXml());
                         }
                    }
                }
                // The pipeline is added before its name is returned, so the caller sets an error
                // handler reference that already exists in the router.
                ri.addPipeline(copyEpi);

                return errorHandler;
            }
        }

        return null;
    }

    /**
     * With editing enabled the cancel command is used; otherwise exit, which fits a read-only
     * view.
     */
    public static String getCancelAllPipelineUrl(HttpServletRequest request) {
        CommandId cmd = isMessageFlowEditable(request) ?
                          PipelineActions.CANCEL_ALL_PIPELINE :
                          PipelineActions.EXIT_ALL_PIPELINE;

        String url = ActionUrl.getPlainPageURL(request, pageLabel, portletName, cmd.getActionPathWithPrefix());
        return url;
    }

    /**
     * Same edit and view commands as getEditMainFlowUrl, addressed through the pageLabel and
     * portletName fields.
     */
    public static String getPipelineDetailsUrl(HttpServletRequest request) {
        CommandId cmd = isMessageFlowEditable(request) ?
                          PipelineActions.EDIT_PIPELINE_DETAILS :
                          PipelineActions.VIEW_PIPELINE_ENTRY_ACTION;

        String url = ActionUrl.getPlainPageURL(request, pageLabel, portletName, cmd.getActionPathWithPrefix());
        return url;
    }

    /**
     * Drops the per-flow session attributes, resets the navigation tree bean and clears the
     * selected tree node. EDIT_PIPELINE_PARENT_CONTEXT survives only when the request's
     * actionSubmit is exactly "clearPipeline".
     */
    public static void clearMessageFlowSessionData(HttpServletRequest request) {
        HttpSession session = request.getSession();

        if (session.getAttribute("stage") != null) {
            session.removeAttribute("stage");
        }
        if (session.getAttribute("objectErrorHandler") != null) {
            session.removeAttribute("objectErrorHandler");
        }
        if(session.getAttribute("ERROR_HANDLER_CANCEL_URL")!= null){
			session.removeAttribute("ERROR_HANDLER_CANCEL_URL");
        }
        if (session.getAttribute("branchnode") != null) {
            session.removeAttribute("branchnode");
        }
        if (session.getAttribute("flowNodeId") != null) {
            session.removeAttribute("flowNodeId");
        }
        if (session.getAttribute("branchNodeInfo") != null) {
            session.removeAttribute("branchNodeInfo");
        }
        if (session.getAttribute("objectRouterInfo") != null) {
            session.removeAttribute("objectRouterInfo");
        }
        if (session.getAttribute("TX_MAX_RETRY_COUNT") != null) {
            session.removeAttribute("TX_MAX_RETRY_COUNT");
        }
        if (session.getAttribute("objectPipelinVo") != null) {
            session.removeAttribute("objectPipelinVo");
        }

        //reset the hierarchy manager bean
        Object obj = session.getAttribute("adminNavTreeBean");
        // The instanceof test also rejects null and any other object stored under this key, so
        // only a real hierarchy bean is reset.
        if (obj != null && obj instanceof SBHierarchyManagementBean) {
            SBHierarchyManagementBean hbean = (SBHierarchyManagementBean)obj;
            // Expansion is enabled before reset is called.
            hbean.setCanAddNodesToExpandedList(true);
            hbean.reset();
        }
        if (session.getAttribute("treeSelectedNode") != null) {
            session.removeAttribute("treeSelectedNode");
        }

        //The parent context is kept only when the pipeline is being cleared
        if (!"clearPipeline".equals(request.getParameter("actionSubmit"))) {
            if (session.getAttribute("EDIT_PIPELINE_PARENT_CONTEXT") != null) {
                session.removeAttribute("EDIT_PIPELINE_PARENT_CONTEXT");
            }
        }
    }

    /**
     * Rejects null, empty and all-blank names, then accepts only Java identifier characters plus
     * hyphen, space and dot. "route-1.v2 a" passes, "a/b" fails at the slash, and "  x" passes
     * because trim is used only for the blank test.
     */
    public static boolean isNameValid(String name) {
       if (name == null || name.trim().length() == 0) {
           return false;
       }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isJavaIdentifierPart(c) && c != '-' && c !=  ' ' && c != '.') {
                return false;
            }
        }
        return true;
    }//isNameValid

    /**
     * Builds a javascript: link calling ocAndViewNodeDetails with the three arguments inside
     * single quotes; the values are concatenated as they are.
     */
    public static String getOcAndViewNodeDetails(String nodeId, String nodeName, String url) {
        return "JavaScript:ocAndViewNodeDetails('"+nodeId+"', '"+nodeName+"', '"+url+"')";
    }//getOcAndViewNodeDetails

    /**
     * Same form as getOcAndViewNodeDetails, calling hiliteAndPositionNodeDetails instead.
     */
    public static String getHiliteAndPositionNodeDetails(String nodeId, String nodeName, String url) {
        return "JavaScript:hiliteAndPositionNodeDetails('"+nodeId+"', '"+nodeName+"', '"+url+"')";
    }//getHiliteAndPositionNodeDetails

   /**
    * Appends action=expandNode and the node id; getFullDiagnosticUrl calls this last so the tree
    * opens at that node.
    */
   public static String addTreeNodeDetailsToUrl(String nodeId, String url) {
        url = Utils.addParameter(url, "action", "expandNode");
        url = Utils.addParameter(url, "nodeId", nodeId);
        return url;
   }

    /**
     * Tree id of the main flow root, used by getParentFlowUrl and as the fallback in
     * getDiagnosticLocationUrl.
     */
    public static String getBaseTreeId() {
        return "base";
    }

    /**
     * Pipeline and stage names joined by an underscore, for example pipeline "p1" and stage "s1"
     * give "p1_s1".
     */
    public static String getStageTreeId(String plName, String stageName) {
        return plName + "_" + stageName;
    }

    /**
     * getDiagnosticLocationUrl passes a stage tree id here, so the handler of stage "s1" in "p1"
     * gets "EH_p1_s1".
     */
    public static String getStageErrorHandlerTreeId(String name) {
        return "EH_" + name;
    }

    public static String getPipelinePairTreeId(String ppName) {
        return "PP_" + ppName;
    }

    /**
     * Pipeline handler ids use "P_EH_", which differs from the stage handler prefix "EH_" so the
     * two kinds never share an id for the same name.
     */
    public static String getPipelineErrorHandlerTreeId(String plName) {
        return "P_EH_" + plName;
    }

    public static String getRouteTreeId(String routeName) {
        return "R_" + routeName ;
    }

    public static String getRouteErrorTreeId(String routeName) {
        return "R_EH_" + routeName ;
    }

    /**
     * Branch node ids use "BR_"; branch ids below use "BR_BRS_" and default branch ids
     * "BR_DEF_BRS_", all starting with "BR_".
     */
    public static String getBranchNodeTreeId(String branchNodeName) {
        return "BR_" + branchNodeName ;
    }

    public static String getBranchTreeId(String branchName) {
        return "BR_BRS_" + branchName ;
    }

    /**
     * Callers pass the label already ending in "_DEFAULT", so parent "n1" yields
     * "BR_DEF_BRS_n1_DEFAULT".
     */
    public static String getDefaultTreeId(String branchName) {
        return "BR_DEF_BRS_" + branchName ;
    }

    /**
     * clearMessageFlowSessionData removes this same attribute.
     */
    public static void setSelectedNodeId(HttpSession session, String nodeId) {
        session.setAttribute("treeSelectedNode", nodeId);
    }//setSelectedNodeId

    /**
     * Names ending in "_DEFAULT" are shown with the localized default-branch format around the
     * stripped name, so "n1_DEFAULT" is formatted from "n1"; other names, and null, come back
     * unchanged.
     */
    public static String getFormattedDefaultBranchName(HttpServletRequest request, String branchName) {
        if (branchName != null && branchName.endsWith("_DEFAULT")) {
            return Constants.TEXT_FORMAT_DEFAULT_BRANCH.get(request,
                   branchName.replaceAll("_DEFAULT",""));
        } else {
            return branchName;
        }
    }//getFormattedDefaultBranchName

    /**
     * Finds the flow that contains the branch node owning childBranchName and returns {display
     * label, flow URL, tree id}, or null when the name is blank or no match is found. Only the
     * first branch node of each flow is compared against the parent name.
     */
    public static String[] getParentFlowUrl(HttpServletRequest request,
                                            RouterInfo rInfo,
                                            String childBranchName) {
        if (childBranchName == null || childBranchName.trim().length() == 0) {
            return null;
        }

        String url = null;
        String parentBranchNodeName = null;

       // A default branch is named after its node plus "_DEFAULT", so stripping the suffix yields
       // the owning branch node, e.g. "n1_DEFAULT" gives "n1".
       if (childBranchName.endsWith("_DEFAULT")) {
           parentBranchNodeName = childBranchName.replaceAll("_DEFAULT", "").trim();
       } else {
           // Other branch names are taken as "node:branch", so "n1:b2" gives "n1"; a name with no
           // colon is used whole. A name made only of colons splits into an empty array, which the
           // length check turns into a null result below.
           String[] names = childBranchName.split(":");
           if (names.length > 0) {
               parentBranchNodeName = names[0].trim();
           }
       }

       // "_DEFAULT" alone strips to an empty name, and that also ends the search with null.
       if (parentBranchNodeName == null || parentBranchNodeName.trim().length() == 0) {
           return null;
       }

       PipelineFlowType mainFlow = rInfo.getMainFlowType();
       if (mainFlow != null) {
           BranchNodeType[] mainBnts = mainFlow.getBranchNodeArray();
           // The main flow is checked first: when its first branch node is the parent, the main
           // flow is the answer, labelled with the local part of the service name and using the
           // base tree id.
           if (mainBnts.length > 0) {
               BranchNodeType bnt = mainBnts[0];
               if (bnt.getName().equals(parentBranchNodeName)) {
                   url = getEditBranchNodeFlowUrl(request,
                    "plmainrootflowname");
                   return new String[] {Ref.getLocalNamePart(rInfo.getServiceName()), url, getBaseTreeId()};
               }
           }

           // Matches every branch-node element at any depth in the main flow, in any namespace, so
           // nested branch nodes are searched as well as top-level ones.
           XmlObject[] objects = mainFlow.selectPath(".//*:branch-node");
           if (objects != null && objects.length > 0) {
               for (XmlObject object :objects) {
                   BranchNodeType parentBnt = (BranchNodeType)object;
                   BranchTableType btt = parentBnt.getBranchTable();

                   // For each branch of the candidate node, a match means the parent sits at the
                   // head of that branch's flow; the returned label comes from RouterInfo and is
                   // used for both the URL and the tree id.
                   for (BranchType branch : btt.getBranchArray()) {
                       PipelineFlowType flow = branch.getFlow();
                       if (flow != null) {
                           BranchNodeType[] bnts = flow.getBranchNodeArray();
                           if (bnts.length > 0) {
                               BranchNodeType bnt = bnts[0];
                               if (bnt.getName().equals(parentBranchNodeName)) {
                                   String branchLabel = rInfo.getFormattedBranchName(parentBnt.getName(),
                                                                                     branch.getName());
                                   url = getEditBranchNodeFlowUrl(request, branchLabel);
                                   String treeId = getBranchTreeId(branchLabel);
                                   return new String[] {branchLabel, url, treeId};
                               }
                           }
                       }
                   }

                   // After the named branches, the default branch of the same node is tested.
                   DefaultBranchType dbt = btt.getDefaultBranch();
                   PipelineFlowType flow = dbt.getFlow();
                   if (flow != null) {
                       BranchNodeType[] bnts = flow.getBranchNodeArray();
                       if (bnts.length > 0) {
                           BranchNodeType bnt = bnts[0];
                           if (bnt.getName().equals(parentBranchNodeName)) {
                               // The raw "_DEFAULT" label drives the URL and the tree id, while
                               // the first element of the result holds the formatted form for
                               // display.
                               String branchLabel = parentBnt.getName() + "_DEFAULT";
                               url = getEditBranchNodeFlowUrl(request, branchLabel);
                               String treeId = getDefaultTreeId(branchLabel);
                               return new String[] {getFormattedDefaultBranchName(request, branchLabel), url, treeId};
                           }
                       }
                   }
               }
           }
       }
       return null;
    }//getParentFlowUrl

    /**
     * Explicit null name and value arrays: the URL carries only the chosen stages action.
     */
    public static String getErrorHandlerPageUrl(HttpServletRequest request) {
        CommandId cmd = isMessageFlowEditable(request) ?
                          PipelineActions.EDIT_ERROR_STAGES_ACTION :
                          PipelineActions.VIEW_ERROR_STAGES_ACTION;

        return ActionUrl.getPlainPageURL(request, "Pipeline_Details",
                "PipelineDetailsPortlet", cmd.getActionPathWithPrefix(), null, null);
    }

    /**
     * Uses the pipeline node commands, not the entry commands of getEditMainFlowUrl, and adds
     * servicename with isnew set to "true".
     */
    public static String getPipelineDetailsPageUrl(String svcName, HttpServletRequest request) {

      CommandId cmd = isMessageFlowEditable(request) ?
                        PipelineActions.EDIT_PIPELINE_NODE :
                        PipelineActions.VIEW_PIPELINE_NODE;

      String fullPath = ActionUrl.getPlainPageURL(request,
                              "Pipeline_Details",
                              "PipelineDetailsPortlet",
                              cmd.getActionPathWithPrefix(),
                              new String[] {"servicename","isnew"},
                              new String[] {svcName, "true"});

      return fullPath;
    }//getPipelineDetailsPageUrl

    /**
     * Always the edit-session action, with no view variant; messageFlowCurrentPageContext carries
     * the page the user was on.
     */
    public static String getEditSessionUrl(HttpServletRequest request, String currentPage) {
        String url = ActionUrl.getPlainPageURL(request,
                pageLabel,
                portletName,
			PipelineActions.EDIT_SESSION_IN_MESSAGE_FLOW.getActionPathWithPrefix(),
                new String[]{"messageFlowCurrentPageContext"},
                new String[]{currentPage});
        return url;
    }


   //Get the edit stage session URL
    public static String getEditStageSessionUrl(HttpServletRequest request) {
        // Fixed command for the stage session page; it does not depend on isMessageFlowEditable.
        CommandId cmd = StageActions.STAGE_SESSION_ENTRY;

        String url = ActionUrl.getPlainPageURL(request,
                "Stage_Details",
                "StageDetailsPortlet",
                cmd.getActionPathWithPrefix());
        return url;
    }

     /**
      * Maps a diagnostic location to a tree node id and page URL by its console type, then adds
      * service name, message index, return URL and tree expansion through getFullDiagnosticUrl. A
      * null location, an unlisted type, or a null URL all fall back to the main flow.
      */
     public static String getDiagnosticLocationUrl(PageContext pageContext, String serviceName,
                                                   RouterDiagnosticLocation location,
                                                   int msgIndex, String returnUrl) {
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        // Every field is read once with a default of null or 0 so a null location never reaches
        // the getters; the main-flow path below uses none of them.
        String branchName = location != null ? location.getFlowBranchName() : null;
        String flowNodeName = location != null ? location.getFlowNodeName() : null;
        int flowNodeIndex = location != null ? location.getFlowNodeIndex() : 0;
        String pipelineName = location != null ? location.getPipelineName() : null;
        String stageName = location != null ? location.getStageName() : null;
        int stageIndex = location != null ? location.getStageIndex() : 0;
        // actionId stays null unless Utils.nullify gives a value; only then is errorActionId added
        // for stage and route node actions.
        String actionId = location != null ? Utils.nullify(location.getActionId()) : null;
        String url, treeNodeId;

        if (location == null) {
           treeNodeId = PipelinesUIHelper.getBaseTreeId();
           url = PipelinesUIHelper.getFullDiagnosticUrl(treeNodeId,
                   PipelinesUIHelper.getEditMainFlowUrl(request),
                   serviceName, msgIndex, returnUrl);
        } else {
            switch(location.getConsoleType()) {
                case MAIN_FLOW:
                    treeNodeId = PipelinesUIHelper.getBaseTreeId();
                    url = PipelinesUIHelper.getFullDiagnosticUrl(treeNodeId,
                            PipelinesUIHelper.getEditMainFlowUrl(request),
                            serviceName, msgIndex, returnUrl);
                    break;
                case BRANCH_FLOW:
                    // Branch flows pick their tree id by suffix: "n1_DEFAULT" gives
                    // "BR_DEF_BRS_n1_DEFAULT", a name like "n1:b2" gives "BR_BRS_n1:b2".
                    treeNodeId = branchName.endsWith("_DEFAULT") ?
                                 PipelinesUIHelper.getDefaultTreeId(branchName) :
                                 PipelinesUIHelper.getBranchTreeId(branchName) ;
                    url = PipelinesUIHelper.getFullDiagnosticUrl(treeNodeId,
                               PipelinesUIHelper.getEditBranchNodeFlowUrl(request, branchName),
                               serviceName, msgIndex, returnUrl);
                    break;
                case BRANCH_NODE:
                    treeNodeId = PipelinesUIHelper.getBranchNodeTreeId(flowNodeName);
                    url = PipelinesUIHelper.getFullDiagnosticUrl(treeNodeId,
                               PipelinesUIHelper.getEditBranchNodeUrl(request,
                               branchName, flowNodeName, flowNodeIndex),
                               serviceName, msgIndex, returnUrl);
                    break;
                // Stage and route node pages live in the stage detail portlet, so their parameters
                // are rewritten with that portlet's name instead of the default pipeline portlet.
                case STAGE_ACTIONS:
                    treeNodeId = PipelinesUIHelper.getStageTreeId(pipelineName, stageName);
                    url = PipelinesUIHelper.getFullDiagnosticUrl(treeNodeId,
                               PipelinesUIHelper.getEditStageUrl(request,
                               branchName, pipelineName, stageIndex),
                               "StageDetailsPortlet",
                               serviceName, msgIndex, returnUrl);
                      // errorActionId is added after the tree parameters and also under the stage
                      // portlet's name.
                      if (actionId != null) {
                          url = Utils.addParameterWithRewriteName(
                                "StageDetailsPortlet", url,
                                "errorActionId", actionId);
                      }
                      break;
                case ROUTE_NODE_ACTIONS:
                    treeNodeId = PipelinesUIHelper.getRouteTreeId(flowNodeName);
                    url = PipelinesUIHelper.getFullDiagnosticUrl(treeNodeId,
                               PipelinesUIHelper.getEditRouteNodeUrl(request,
                               branchName, flowNodeIndex),
                               "StageDetailsPortlet",
                               serviceName, msgIndex, returnUrl);
                    if (actionId != null) {
                        url = Utils.addParameterWithRewriteName(
                                "StageDetailsPortlet", url,
                                "errorActionId", actionId);
                    }
                    break;
                case SVC_ERROR_HANDLER:
                    // The service handler needs no location fields, only the fixed tree id.
                    treeNodeId = PipelinesUIHelper.TREE_ID_SVC_ERRORHADLER;
                    url = PipelinesUIHelper.getFullDiagnosticUrl(treeNodeId,
                               PipelinesUIHelper.getEditServiceErrorHandlerUrl(request),
                               serviceName, msgIndex, returnUrl);
                    break;
                case PIPELINE_ERROR_HANDLER:
                    treeNodeId = PipelinesUIHelper.
                            getPipelineErrorHandlerTreeId(pipelineName);
                    url = PipelinesUIHelper.getFullDiagnosticUrl(treeNodeId,
                               PipelinesUIHelper.getPipelineErrorHandlerUrl(request,
                               pipelineName, branchName),
                               serviceName, msgIndex, returnUrl);
                    break;
                case STAGE_ERROR_HANDLER:
                    // Nesting the stage tree id gives ids like "EH_p1_s1", the same form
                    // getStageErrorHandlerTreeId produces for that stage.
                    String stageTreeId = PipelinesUIHelper.getStageTreeId(pipelineName, stageName);
                    treeNodeId = PipelinesUIHelper.getStageErrorHandlerTreeId(stageTreeId);
                    url = PipelinesUIHelper.getFullDiagnosticUrl(treeNodeId,
                               PipelinesUIHelper.getStageErrorHandlerUrl(request,
                               branchName, pipelineName, stageIndex),
                               serviceName, msgIndex, returnUrl);
                    break;
                case ROUTE_NODE_ERROR_HANDLER:
                    treeNodeId = PipelinesUIHelper.getRouteErrorTreeId(flowNodeName);
                    url = PipelinesUIHelper.getFullDiagnosticUrl(treeNodeId,
                               PipelinesUIHelper.getRouteNodeErrorHandlerUrl(request,
                               branchName, flowNodeIndex),
                               serviceName, msgIndex, returnUrl);
                    break;
                // Unlisted console types open the main flow.
                default:
                    treeNodeId = PipelinesUIHelper.getBaseTreeId();
                    url = PipelinesUIHelper.getFullDiagnosticUrl(treeNodeId,
                               PipelinesUIHelper.getEditMainFlowUrl(request),
                               serviceName, msgIndex, returnUrl);
            }//switch
        }

        // Extra fallback for the case where the chosen builder returned null.
        if (url == null) {
            treeNodeId = PipelinesUIHelper.getBaseTreeId();
            url = PipelinesUIHelper.getFullDiagnosticUrl(treeNodeId,
                       PipelinesUIHelper.getEditMainFlowUrl(request),
                       serviceName, msgIndex, returnUrl);
        }

        return url;
    }//getDiagnosticLocationUrl

    /**
     * Adds servicename and msgIndex under the portlet's rewritten names, then the return URL, and
     * finally the plain action and nodeId tree parameters; the tree parameters go through
     * addParameter, not the rewriting variant.
     */
    private static String getFullDiagnosticUrl(String treeNodeId, String baseUrl,
                 String portletName, String serviceName, int msgIndex, String returnUrl) {
        String url = Utils.addParameterWithRewriteName(portletName,
                baseUrl, "servicename", serviceName);
        url = Utils.addParameterWithRewriteName(portletName, url,
                "msgIndex", String.valueOf(msgIndex));
        url = ReturnLocation.addReturnUrlParameter(portletName, url, returnUrl);
        url = PipelinesUIHelper.addTreeNodeDetailsToUrl(treeNodeId, url);

        return url;
    }

    /**
     * Shorthand for the pipeline detail portlet, used by every diagnostic case except stage and
     * route node actions.
     */
    private static String getFullDiagnosticUrl(String treeNodeId, String baseUrl,
                 String serviceName, int msgIndex, String returnUrl) {
        return getFullDiagnosticUrl(treeNodeId, baseUrl, PipelinesUIHelper.portletName,
                                    serviceName, msgIndex, returnUrl);
    }

    /**
     * Fills COMMENT_IMG and COMMENT_SPACER in the caller's template: both become empty when the
     * comment is blank, otherwise the icon is wrapped in the comment column markup and the spacer
     * markup is inserted. The template is returned with these two values filled in.
     */
    public static String getCommentImgHtml(String htmlTemplate, String comment,
                                           String menuId, HttpServletRequest request) {
        // A null or blank comment makes the inner call return "", which selects the empty branch
        // here.
        String commentHtml = getCommentImgHtml(comment, menuId, request);

        if (commentHtml == null || commentHtml.trim().length() == 0) {
            htmlTemplate = HtmlProperties.insertValue(
                htmlTemplate, PipelinesUIHelper.ATTR_COMMENT_IMG, "");

            htmlTemplate = HtmlProperties.insertValue(
                htmlTemplate, PipelinesUIHelper.ATTR_COMMENT_SPACER, "");
        } else {
            String html = HtmlProperties.getInstance().getProperty(
                    "pipeline.properties", PipelinesUIHelper.HTML_COMMENT_COLUMN);
            html = HtmlProperties.insertValue(
                html, PipelinesUIHelper.ATTR_COMMENT_IMG, commentHtml);

            String spacer = HtmlProperties.getInstance().getProperty(
                    "pipeline.properties", PipelinesUIHelper.HTML_COMMENT_SPACER);

            htmlTemplate = HtmlProperties.insertValue(
                htmlTemplate, PipelinesUIHelper.ATTR_COMMENT_IMG, html);

            htmlTemplate = HtmlProperties.insertValue(
                htmlTemplate, PipelinesUIHelper.ATTR_COMMENT_SPACER, spacer);
        }

        return htmlTemplate;
    }

    /**
     * Returns "" for a null or blank comment. Otherwise fills the comment icon template with the
     * context path, the menu id, the localized tooltip and the comment text itself as the detail
     * view.
     */
    public static String getCommentImgHtml(String comment, String menuId, HttpServletRequest request) {
        String html = "";
        if (comment != null && comment.trim().length() != 0) {
            html = HtmlProperties.getInstance().getProperty(
                    "pipeline.properties", PipelinesUIHelper.HTML_COMMENT);

            html = HtmlProperties.insertValue(
                html, "CONTEXT", request.getContextPath());

            html = HtmlProperties.insertValue(
                html, PipelinesUIHelper.ATTR_MENU_ID, menuId);

            html = HtmlProperties.insertValue(
                html, PipelinesUIHelper.ATTR_COMMENT_ICON_TOOLTIP,
                Constants.TEXT_COMMENT_ICON_TOOLTIP.get(request));

            html = HtmlProperties.insertValue(
                html, PipelinesUIHelper.ATTR_DETAIL_VIEW, comment);
        }
        return html;
    }

    /**
     * Calls getAction on the pipeline tree portlet command and the stage session command and
     * discards both results, so whatever setup getAction performs for them happens when this runs.
     */
    public static void initCommands() {
        PipelineActions.PIPELINE_TREE_PORTLET_ACTION.getAction();
        StageActions.STAGE_SESSION_ENTRY.getAction();
    }
}
