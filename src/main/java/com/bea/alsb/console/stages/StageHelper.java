/*
 * Static helpers for the console's pipeline action editor. They build action pop-up menus, comment
 * widgets and validation message tables by filling named slots in HTML templates fetched through
 * HtmlProperties. They also ask transport providers which header names a pipeline may read or
 * write. Per-user editor state lives in HTTP session attributes ("actionClipboard",
 * "actionsStates", "actionCommentState", "SB_HIERARCHY_MANAGEMENT_BEAN"), and the menu, clipboard
 * and comment-state methods work together only through those attributes. Action names follow the
 * form built by genActionName, which createActionMenuCommonItems parses back to find an action's
 * position in its sequence.
 */
package com.bea.alsb.console.stages;

import com.bea.alsb.console.Constants;
import com.bea.alsb.console.common.module.SBHierarchyManagementBean;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.routers.RouterHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.xquery.types.context.StageTypeContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.BrokerManagerFactory;
import com.bea.wli.sb.pipeline.PipelineWsdlCache;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.reference.BusinessServiceRef;
import com.bea.wli.sb.reference.ProxyRef;
import com.bea.wli.sb.reference.ServiceRef;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.stages.StageMetadata;
import com.bea.wli.sb.stages.component.EventHandlerAction;
import com.bea.wli.sb.stages.component.EventHandlerBuilder;
import com.bea.wli.sb.stages.component.FormUpdateAction;
import com.bea.wli.sb.stages.component.FormUpdateBuilder;
import com.bea.wli.sb.stages.component.HtmlAction;
import com.bea.wli.sb.stages.component.HtmlBuilder;
import com.bea.wli.sb.stages.component.ModelAction;
import com.bea.wli.sb.stages.component.ModelBuilder;
import com.bea.wli.sb.stages.component.SummaryAction;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.util.Guid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.portlet.PortletPreferences;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaAnnotation;
import org.apache.xmlbeans.SchemaLocalElement;
import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * Has no instance fields, so the one shared object from instance() can serve every request; most
 * helpers are static and need no instance at all.
 */
public class StageHelper implements Constants {

    /**
     * Set on the first call to instance() and returned unchanged on every later call.
     */
    private static StageHelper instance = null;

    /**
     * Annotation attribute looked up on elements of a provider's request-header schema;
     * getOutboundRequestTransportHeaders leaves out a header whose attribute value does not parse
     * as true.
     */
    private static QName QNAME_OUTBOUND_WRITE =
            new QName("http://www.bea.com/wli/sb/transports",
                    "outboundWrite");

    /**
     * The matching attribute for response-header schemas, read by
     * getInboundResponseTransportHeaders.
     */
    private static QName QNAME_INBOUND_WRITE =
            new QName("http://www.bea.com/wli/sb/transports",
                    "inboundWrite");

    /**
     * Property keys for the begin, row and end templates of the message table that both
     * getErrorMessages overloads assemble, one row per message between begin and end.
     */
    public static final String HTML_VALIDATION_ERROR_TABLE_BEGIN = "com.bea.wli.sb.stages.actions.validationerror.table.begin";
    public static final String HTML_VALIDATION_ERROR_TABLE_ROW = "com.bea.wli.sb.stages.actions.validationerror.table.row";
    public static final String HTML_VALIDATION_ERROR_TABLE_END = "com.bea.wli.sb.stages.actions.validationerror.table.end";

    /**
     * Placeholder names in the row template: the icon file name and the message text.
     */
    public static final String ATTR_IMG = "IMG";
    public static final String ATTR_MSG = "MSG";

    /**
     * Prefix of every action uid made here, by setActionUids and by generateActionUid, so both
     * produce ids of the same form.
     */
    public static final String ACTION_UID_PREFIX = "_ActionId-";

    /**
     * Lazy creation: the first call builds the object and later calls return that same one.
     */
    public static StageHelper instance() {
        if (instance == null) {
            instance = new StageHelper();
        }

        return instance;
    }

    private StageHelper() {
    }

    /**
     * Get form update builder instance
     */
    public FormUpdateBuilder getFormUpdateBuilder() {
        // Null entries from the stage manager are dropped so the builder only receives real
        // actions; the list is presized to the raw array length, which is an upper bound on what
        // survives.
        FormUpdateAction[] actions = BrokerManagerFactory.getStageManager().getFormUpdateActions();
        List<FormUpdateAction> factions = new ArrayList<FormUpdateAction>(actions.length);
        for (FormUpdateAction action : actions) {
            if (action != null) {
                factions.add(action);
            }
        }
        // Returns the console's own FormUpdateBuilder class, built on the filtered array.
        return new com.bea.alsb.console.stages.component.FormUpdateBuilder(factions.toArray(new FormUpdateAction[0]));
    }

    /**
     * Get syntax tree model builder instance
     */
    public ModelBuilder getModelBuilder() {
        // Unlike the form-update, html and summary actions, the model actions are handed to the
        // builder exactly as returned, without removing nulls.
        ModelAction[] mactions = BrokerManagerFactory.getStageManager().getModelActions();
        return new com.bea.alsb.console.stages.component.ModelBuilder(mactions);
    }

    /**
     * Get event handler builder instance
     */
    public EventHandlerBuilder getEventHandlerBuilder() {
        EventHandlerAction[] actions = BrokerManagerFactory.getStageManager().getEventHandlerActions();
        // Event handler actions are also passed through unfiltered.
        return new com.bea.alsb.console.stages.component.EventHandlerBuilder(actions);
    }

    /**
     * Get pipeline action form generators
     */
    public HtmlAction[] getHtmlAction() {
        // Nulls are removed; if every entry is null the result is an empty array rather than null.
        HtmlAction[] actions = BrokerManagerFactory.getStageManager().getHtmlActions();
        List<HtmlAction> hactions = new ArrayList<HtmlAction>(actions.length);
        for (HtmlAction action : actions) {
            if (action != null) {
                hactions.add(action);
            }
        }
        return hactions.toArray(new HtmlAction[0]);
    }

    /**
     * Get pipeline action summary generators
     */
    public SummaryAction[] getSummaryAction() {
        // Same filtering as getHtmlAction: null summary generators are dropped and an empty array
        // is returned when none remain.
        SummaryAction[] actions = BrokerManagerFactory.getStageManager().getSummaryActions();
        List<SummaryAction> hactions = new ArrayList<SummaryAction>(actions.length);
        for (SummaryAction action : actions) {
            if (action != null) {
                hactions.add(action);
            }
        }
        return hactions.toArray(new SummaryAction[0]);
    }

    /**
     * Get the sequence name
     *
     * @param actionId action id
     * @param seqId zero based sequence index
     * @return the sequence name
     */
    public String genActionSeqName(String actionId, int seqId) {
        // Example: actionId "a7" with seqId 2 gives "a7S2".
        return actionId + "S" + seqId;
    }

    /**
     * Get the action name
     *
     * @param actionId action id
     * @param seqId zero based sequence index
     * @param aId zero based action index
     * @return the action name
     */
    public String genActionName(String actionId, int seqId, int aId) {
        // Example: "a7", 2, 3 gives "a7S2A3". createActionMenuCommonItems reads the digits after
        // the last 'A' back as the index, so aId -1 yields "a7S2A-1", which is read back as -1.
        return actionId + "S" + seqId + "A" + aId;
    }

    /**
     * Assign new action uids to the actions of a route node or stage
     *
     * @param obj RouteNodeType or BaseStageType
     */
    public static void setActionUids(Object obj) {
        // Stays null for any object that is neither a route node nor a stage, and then no child is
        // visited.
        ActionSeqType seq = null;

        // Each call builds a new ModelBuilder from the stage manager's model actions; it maps each
        // child element to the ModelAction that handles its type.
        ModelBuilder builder = StageHelper.instance().getModelBuilder();

        if (obj instanceof RouteNodeType) {
            RouteNodeType rnt = (RouteNodeType) obj;
            seq = rnt.getActions();
        } else if (obj instanceof BaseStageType) {
            BaseStageType bst = (BaseStageType) obj;
            seq = bst.getActions();
        }

        XmlObject[] children = (seq == null) ? new XmlObject[0] :
                seq.selectPath("./*");

        for (int i = 0; i < children.length; ++i) {
            ModelAction action = builder.getAction(children[i]);
            // The cast requires every child of the sequence to be an action element.
            BaseActionType baseAction = (BaseActionType) children[i];
            // Only actions that already carry an id get a new one; the new value is the prefix
            // followed by a fresh guid.
            if (baseAction.isSetId()) {
                baseAction.setId(ACTION_UID_PREFIX + Guid.generateGuid());
            }

            // Each action then handles uids inside its own element, given the same builder.
            action.setActionUids(builder, children[i]);
        }
    }

    public static void setActionToClipboard(HttpServletRequest request, StageTypeContext typeCtx, XmlObject xmlObj) {
        HttpSession session = request.getSession();
        // Clearing the object/message-flow clipboard entry first leaves the action copy as the
        // only clipboard entry this call sets.
        session.removeAttribute("OBJECT_MESSAGE_FLOW_CLIPBOARD_INFO");/* Also remove Object/Message info */
        ActionClipboardInfo info = new ActionClipboardInfo(typeCtx, xmlObj);
        // The paste rows of createActionMenuCommonItems and buildStartIconMenu are enabled only
        // while this attribute is present.
        session.setAttribute("actionClipboard", info);
    }

    /**
     * Create a actionInfo menu
     * This is for the normal add action icon
     *
     * @param request
     * @param actionId
     * @param actionType
     * @param builder
     * @param actionCount
     * @param isSetComment
     * @return
     */
    public static String createActionMenuCommonItems(
            HttpServletRequest request,
            String actionId,
            String actionType,
            HtmlBuilder builder,
            int actionCount,
            boolean isSetComment) {
        // Builds the full menu for an action icon: an add submenu when stages are allowed, then
        // delete, move up, move down, cut, copy and paste rows separated by dividers.
        HtmlProperties htmlProps = HtmlProperties.getInstance();
        //Action icon (top, left)
        String submenu = htmlProps.getProperty("stage-actions.properties", "com.bea.wli.sb.internal.stages.actions.submenu");
        //Row divider
        String divider = htmlProps.getProperty("core.properties", "com.bea.wli.sb.external.core.menu.option.divider");
        StringBuffer buffer = new StringBuffer();

        // The builder's allowed stage metadata decides whether the add submenu appears; a null or
        // empty list leaves it out.
        List<StageMetadata> stageMetadataList = builder.getAllowedStageMetadata();

        if ((stageMetadataList != null) && (stageMetadataList.size() > 0)) {
            //Add action
            String s = submenu;
            s = HtmlProperties.insertValue(s, "ICON", getImage(request, "icon_add.gif"));
            s = HtmlProperties.insertValue(s, "MENU_TITLE", StageText.ADD_ACTION.get(request));
            s = HtmlProperties.insertValue(s, "POPUP_ID", actionId + "_" + "addaction");
            s = HtmlProperties.insertValue(s, "INDEX", 0);
            // Layer 2 selects the nested submenu template for each group. The empty subId here,
            // versus "_icon_" in buildStartIconMenu, keeps group popup ids distinct between the
            // two menus for the same actionId.
            s = HtmlProperties.insertValue(s, "SUB_MENU_ROWS", buildAddActionSubMenu(request, actionId, "", 2, stageMetadataList));
            buffer.append(s);

        }

        // actionId must be in genActionName form; the text after the last 'A' is the zero-based
        // action index, so "a7S0A3" gives 3.
        int lastAindex = actionId.lastIndexOf("A");
        // A suffix that is not an integer makes parseInt throw NumberFormatException, which
        // propagates to the caller.
        int aId = Integer.parseInt(actionId.substring(lastAindex + 1));

        // An index of -1 (from genActionName with aId -1) gets only the add submenu, with no
        // delete, move or clipboard rows.
        if (aId == -1) return buffer.toString();

        //Delete action
        buffer.append(buildActionMenuRow(request, actionId, "deleteaction", StageText.DELETE_ACTION.get(request), "icon_action_delete.gif"));

        //row divider
        buffer.append(divider);

        //Move up
        if (aId > 0) {
            // With actionCount 4, aId 0 shows move up disabled and aId 3 shows move down disabled,
            // because 3 < 3 is false; the middle actions get both rows enabled.
            buffer.append(buildActionMenuRow(request, actionId, "moveup", StageText.MOVEUP_ACTION.get(request), "icon_up.gif"));
        } else {
            buffer.append(buildActionDisabledMenuRow(request, StageText.MOVEUP_ACTION.get(request), "icon_up_disabled.gif"));
        }

        //Move down
        if (aId < actionCount - 1) {
            buffer.append(buildActionMenuRow(request, actionId, "movedown", StageText.MOVEDOWN_ACTION.get(request), "icon_down.gif"));
        } else {
            buffer.append(buildActionDisabledMenuRow(request, StageText.MOVEDOWN_ACTION.get(request), "icon_down_disabled.gif"));
        }

        //row divider
        buffer.append(divider);

        //cut
        buffer.append(buildActionMenuRow(request, actionId, "cut", StageText.CUT.get(request), "icon_cut.gif"));

        //copy
        buffer.append(buildActionMenuRow(request, actionId, "copy", StageText.COPY.get(request), "icon_action_copy.gif"));

        //paste
        if (request.getSession().getAttribute("actionClipboard") != null) {
            // Paste is enabled only when setActionToClipboard has stored an action copy in this
            // session.
            buffer.append(buildActionMenuRow(request, actionId, "paste", StageText.PASTE_ACTION.get(request), "icon_paste.gif"));
        } else {
            buffer.append(buildActionDisabledMenuRow(request, StageText.PASTE_ACTION.get(request), "icon_paste_disabled.gif"));
        }

        return buffer.toString();
    }

    /**
     * Build an actionInfo menu row
     *
     * @param actionId
     * @param cmd
     * @param title
     * @param icon
     * @return
     */
    public static String buildActionMenuRow(HttpServletRequest request,
                                            String actionId,
                                            String cmd,
                                            String title,
                                            String icon) {
        // Produces one clickable row: the icon, the title and a script URL carrying the command
        // and the action id.
        HtmlProperties htmlProps = HtmlProperties.getInstance();
        String submenu1 = htmlProps.getProperty("stage-actions.properties", "com.bea.wli.sb.internal.stages.actions.submenu1");

        StringBuffer buffer = new StringBuffer();

        String s = submenu1;
        // The URL calls the page's submitWithParams with the command (such as "deleteaction",
        // "moveup", "cut") and the action id; the third argument is a single space.
        String url = "JavaScript:submitWithParams('" + cmd + "', '" + actionId + "', ' ');";

        s = HtmlProperties.insertValue(s, "ICON", getImage(request, icon));
        s = HtmlProperties.insertValue(s, "MENU_TITLE", title);
        s = HtmlProperties.insertValue(s, "URL", url);

        buffer.append(s);
        return buffer.toString();
    }

    /**
     * Disabled Menu Row
     *
     * @param title
     * @param icon
     * @return html Row String
     */
    public static String buildActionDisabledMenuRow(HttpServletRequest request,
                                                    String title,
                                                    String icon) {
        HtmlProperties htmlProps = HtmlProperties.getInstance();
        // Only the icon and title are filled in; no command URL is attached to a disabled row.
        String disabledMenuRow = htmlProps.getProperty("stage-actions.properties", "com.bea.wli.sb.internal.stages.actions.submenu.row.disabled");

        StringBuffer buffer = new StringBuffer();

        disabledMenuRow = HtmlProperties.insertValue(disabledMenuRow, "ICON", getImage(request, icon));
        disabledMenuRow = HtmlProperties.insertValue(disabledMenuRow, "MENU_TITLE", title);

        buffer.append(disabledMenuRow);
        return buffer.toString();
    }


    /**
     * Create a actionInfo menu for a RouteNode
     * This is the action icon generated for children of a RouteNode.
     *
     * @param request
     * @param actionId
     * @param actionType
     * @param isSetComment
     * @return
     */
    public static String buildRoutNodeMenu(
            HttpServletRequest request,
            String actionId,
            String actionType,
            boolean isSetComment) {

        // Children of a route node get only delete, cut and copy rows; there are no add, move or
        // paste rows, whatever the clipboard holds.
        HtmlProperties htmlProps = HtmlProperties.getInstance();
        //Row divider
        String divider = htmlProps.getProperty("core.properties", "com.bea.wli.sb.external.core.menu.option.divider");
        //Temp hold buffer
        StringBuffer buffer = new StringBuffer();

        //Delete action
        buffer.append(buildActionMenuRow(request, actionId, "deleteaction", StageText.DELETE_ACTION.get(request), "icon_action_delete.gif"));

        //row divider
        buffer.append(divider);

        //cut
        buffer.append(buildActionMenuRow(request, actionId, "cut", StageText.CUT.get(request), "icon_cut.gif"));

        //copy
        buffer.append(buildActionMenuRow(request, actionId, "copy", StageText.COPY.get(request), "icon_action_copy.gif"));
        return buffer.toString();
    }

    /**
     * Create a actionInfo menu for a Start Icon
     * This is the action icon generated for the start node.
     *
     * @param request
     * @param actionId
     * @param stageMetadataList
     * @return
     */
    public static String buildStartIconMenu(HttpServletRequest request,
                                            String actionId,
                                            List<StageMetadata> stageMetadataList) {

        // Menu for the start icon of a sequence: an optional add submenu, a divider and a paste
        // row.
        HtmlProperties htmlProps = HtmlProperties.getInstance();
        //Action icon (top, left)
        String submenu = htmlProps.getProperty("stage-actions.properties", "com.bea.wli.sb.internal.stages.actions.submenu");
        //Row divider
        String divider = htmlProps.getProperty("core.properties", "com.bea.wli.sb.external.core.menu.option.divider");
        //Temp hold buffer
        StringBuffer buffer = new StringBuffer();

        if ((stageMetadataList != null) && (stageMetadataList.size() > 0)) {
            String s = submenu;
            s = HtmlProperties.insertValue(s, "ICON", getImage(request, "icon_add.gif"));
            s = HtmlProperties.insertValue(s, "MENU_TITLE", StageText.ADD_ACTION.get(request));
            s = HtmlProperties.insertValue(s, "POPUP_ID", actionId + "_" + "addaction");
            s = HtmlProperties.insertValue(s, "INDEX", 0);
            // "_icon_" goes into the group popup ids, so they differ from those of an action menu
            // built for the same actionId.
            s = HtmlProperties.insertValue(s, "SUB_MENU_ROWS", buildAddActionSubMenu(request, actionId, "_icon_", 2, stageMetadataList));
            buffer.append(s);
        }

        //row divider
        buffer.append(divider);

        //paste
        if (request.getSession().getAttribute("actionClipboard") != null) {
            // The paste row comes after the divider, which is added even when there is no add
            // submenu; it is enabled only while an action copy is in the session.
            buffer.append(buildActionMenuRow(request, actionId, "paste", StageText.PASTE_ACTION.get(request), "icon_paste.gif"));
        } else {
            buffer.append(buildActionDisabledMenuRow(request, StageText.PASTE_ACTION.get(request), "icon_paste_disabled.gif"));
        }

        return buffer.toString();
    }

    /**
     * Action icon submenu
     *
     * @param request
     * @param actionId
     * @param subId
     * @param menuLayer 1 uses the plain submenu template, otherwise the nested submenu template.
     * @param stageMetadataList
     * @return
     */
    public static String buildAddActionSubMenu(
            HttpServletRequest request,
            String actionId,
            String subId,
            int menuLayer,
            List<StageMetadata> stageMetadataList) {
        // Actions grouped by localized group name; an empty map means nothing is emitted.
        Map<String, List<HtmlAction>> groupIndex = getActionGroupMap(request, stageMetadataList);
        // Localized label of the default group. It matches the key getActionGroupMap uses for
        // metadata without a group, because both localize "DEFAULT_GROUP" for the same request.
        String defaultGroup = (new StageText("DEFAULT_GROUP")).get(request);

        HtmlProperties htmlProps = HtmlProperties.getInstance();
        String submenu2 = htmlProps.getProperty("stage-actions.properties", "com.bea.wli.sb.internal.stages.actions.submenu2");
        // Layer 1 uses the plain submenu template in place of the nested one; other callers here
        // pass 2.
        if (menuLayer == 1) {
            submenu2 = htmlProps.getProperty("stage-actions.properties", "com.bea.wli.sb.internal.stages.actions.submenu");
        }

        String divider = htmlProps.getProperty("core.properties", "com.bea.wli.sb.external.core.menu.option.divider");
        StringBuffer buffer = new StringBuffer();

        if (!groupIndex.isEmpty()) {
            String[] groups = groupIndex.keySet().toArray(new String[0]);
            // Plain String ordering, so it is case-sensitive: "Routing" sorts before "flow".
            Arrays.sort(groups);
            int idx = 0;
            for (int i = 0; i < groups.length; ++i) {
                // The default group is skipped here so that it can be appended last, after a
                // divider.
                if (!defaultGroup.equals(groups[i])) {
                    String s = submenu2;
                    // Popup ids must be unique on the page: for actionId "a7S0A2", subId "" and
                    // the second emitted group, this gives "a7S0A2_group_1".
                    String popupId = actionId + subId + "_group_" + idx;

                    s = HtmlProperties.insertValue(s, "ICON", "&nbsp;");
                    s = HtmlProperties.insertValue(s, "MENU_TITLE", groups[i]);
                    s = HtmlProperties.insertValue(s, "POPUP_ID", popupId);
                    s = HtmlProperties.insertValue(s, "INDEX", idx);
                    s = HtmlProperties.insertValue(s, "SUB_MENU_ROWS",
                            buildAddActionSubMenu2(request, actionId, groupIndex.get(groups[i])));

                    buffer.append(s);

                    // idx counts only emitted groups, so indexes stay dense even when the default
                    // group is skipped mid-array. Example: sorted keys "Flow", "Other" (default),
                    // "Routing" get idx 0 and 1 for Flow and Routing, and the default group then
                    // takes idx 2.
                    ++idx;
                }
            }

            // When present, the default group follows a divider and takes the next idx.
            if (groupIndex.get(defaultGroup) != null) {
                buffer.append(divider);

                String s = submenu2;
                String popupId = actionId + subId + "_group_" + idx;

                s = HtmlProperties.insertValue(s, "ICON", "&nbsp;");
                s = HtmlProperties.insertValue(s, "MENU_TITLE", defaultGroup);
                s = HtmlProperties.insertValue(s, "POPUP_ID", popupId);
                s = HtmlProperties.insertValue(s, "INDEX", idx);
                s = HtmlProperties.insertValue(s, "SUB_MENU_ROWS",
                        buildAddActionSubMenu2(request, actionId, groupIndex.get(defaultGroup)));

                buffer.append(s);
            }
        }
        return buffer.toString();
    }

    /**
     * Add action menu rows
     *
     * @param request
     * @param actionId
     * @param actionList
     * @return
     */
    public static String buildAddActionSubMenu2(HttpServletRequest request,
                                                String actionId,
                                                List<HtmlAction> actionList) {

        HtmlProperties htmlProps = HtmlProperties.getInstance();
        // One row template per action; the ICON slot gets a non-breaking space in place of an
        // image.
        String menurow = htmlProps.getProperty("stage-actions.properties", "com.bea.wli.sb.internal.stages.actions.submenu.row");
        StringBuffer buffer = new StringBuffer();

        //sort actions alphabetically
        if ((actionList != null) && (actionList.size() > 0)) {
            // Sorts the caller's list in place, which is the list held in the group map.
            sortAction(actionList, request);

            Iterator i = actionList.iterator();
            while (i.hasNext()) {
                HtmlAction action = (HtmlAction) i.next();
                String s = menurow;
                // Clicking the row submits "addaction" with the anchor action id and the action's
                // type as the third argument.
                String addUrl = "JavaScript:submitWithParams('addaction', '" + actionId + "', '" + action.getType() + "');";

                s = HtmlProperties.insertValue(s, "ICON", "&nbsp;");
                s = HtmlProperties.insertValue(s, "MENU_TITLE", action.getFormattedType(request));
                s = HtmlProperties.insertValue(s, "URL", addUrl);

                buffer.append(s);
            }
        }
        return buffer.toString();
    }

    /**
     * Get pipeline compatible actions
     *
     * @param pipelineType
     * @return stage metadata for the pipeline type
     */
    public static List<StageMetadata> getPipelineStageMetadata(String pipelineType) {
        // Plain delegation to the stage manager for the stages allowed in the given pipeline type.
        return BrokerManagerFactory.getStageManager().getPipelineStageMetadata(pipelineType);
    }

    /**
     * Get router compatible stages which contains all the stages
     *
     */
    public static List<StageMetadata> getRoutingStageMetadata() {
        // Plain delegation to the stage manager for the stages allowed in a route node.
        return BrokerManagerFactory.getStageManager().getRoutingStageMetadata();
    }

    /**
     * Sort actionList<HtmlAction> aplhabetically
     *
     * @param actionList List of HtmlAction(s)
     * @param request to get the languange
     */
    public static void sortAction(List<HtmlAction> actionList, final HttpServletRequest request) {
        // Compares the localized display names in lower case, so "assign" and "Assign" compare
        // equal.
        Comparator<HtmlAction> c = new Comparator<HtmlAction>() {
            public int compare(HtmlAction action1, HtmlAction action2) {
                String s1 = action1.getFormattedType(request);
                String s2 = action2.getFormattedType(request);
                return s1.toLowerCase().compareTo(s2.toLowerCase());
            }
        };

        // Collections.sort is stable, so actions whose lowercased names tie keep their existing
        // order.
        Collections.sort(actionList, c);
    }

    /**
     * Build Action Group list
     *
     * @param request
     * @param stageMetadataList
     * @return
     */
    public static Map<String, List<HtmlAction>> getActionGroupMap(HttpServletRequest request,
                                                                  List<StageMetadata> stageMetadataList) {
        // Keys are localized group names; values keep the order in which metadata appear in the
        // list.
        Map<String, List<HtmlAction>> groupIndex = new HashMap<String, List<HtmlAction>>();
        if ((stageMetadataList != null) && (stageMetadataList.size() > 0)) {
            Iterator i = stageMetadataList.iterator();
            while (i.hasNext()) {
                StageMetadata metaData = (StageMetadata) i.next();
                List<HtmlAction> actions;

                String group = metaData.getGroup();
                // A null or whitespace-only group is filed under "DEFAULT_GROUP", which
                // buildAddActionSubMenu places last.
                if (group == null || group.trim().length() == 0) {
                    group = "DEFAULT_GROUP";
                }

                // Grouping by localized text means two raw group names that translate to the same
                // text share one list.
                String formattedGroup = (new StageText(group)).get(request);
                if (groupIndex.containsKey(formattedGroup)) {
                    actions = groupIndex.get(formattedGroup);
                    actions.add(metaData.getHtmlAction());
                } else {
                    actions = new ArrayList<HtmlAction>();
                    actions.add(metaData.getHtmlAction());
                    groupIndex.put(formattedGroup, actions);
                }
            }
        } else {
            // The empty map returned here is immutable, so callers may only read it, as
            // buildAddActionSubMenu does.
            return Collections.emptyMap();
        }

        return groupIndex;
    }

    /**
     * Set scroll x,y location before reloading page so
     * the console page will load to the current location.
     *
     * @param request
     */
    public static void setWindowLocation(HttpServletRequest request) {
        // The bean is created and stored the first time so later requests find the same object.
        SBHierarchyManagementBean sbBean = (SBHierarchyManagementBean) request.getSession().getAttribute("SB_HIERARCHY_MANAGEMENT_BEAN");
        if (sbBean == null) {
            sbBean = new SBHierarchyManagementBean();
            request.getSession().setAttribute("SB_HIERARCHY_MANAGEMENT_BEAN", sbBean);
        }

        // An absent parameter leaves the stored X position untouched. "120" stores 120, while a
        // blank or non-numeric value such as "abc" stores 0: the exception is logged and x keeps
        // its initial 0.
        String position = request.getParameter("winScrollXPosition");
        if (position != null) {
            int x = 0;
            try {
                if (position.trim().length() > 0) {
                    x = (new Integer(position)).intValue();
                }
            } catch (Exception ex) {
                Utils.debug("Exception in StageHelper.setWindowLocation", ex);
            }

            sbBean.setWinScrollXPostion(x);
        }

        // The Y position follows the same rules as X: absent means unchanged, and blank or invalid
        // means 0.
        position = request.getParameter("winScrollYPosition");
        if (position != null) {
            int y = 0;
            try {
                if (position.trim().length() > 0) {
                    y = (new Integer(position)).intValue();
                }
            } catch (Exception ex) {
                Utils.debug("Exception in StageHelper.setWindowLocation", ex);
            }

            sbBean.setWinScrollYPostion(y);
        }

    }

    /**
     * Generate Menu Item
     *
     * @param menu item
     * @param text item
     * @param url item
     * @return
     */
    public static String genMenuItem(String menu, String text, String url) {
        // Fills the menu template's title and URL slots and returns the result; the caller
        // supplies the template.
        menu = HtmlProperties.insertValue(menu, "MENU_TITLE", text);
        menu = HtmlProperties.insertValue(menu, "URL", url);
        return menu;
    }

    public static Map<String, List> getOutboundRequestTransportHeaders(HttpServletRequest request) throws Exception {
        Map<String, List> headersMap = new HashMap<String, List>();
        // Walks every protocol name in the service configuration and collects, per protocol, the
        // request headers a pipeline may write.
        String[] protocols = JMXHelper.getServiceConfigurationMBean(request).getAllProtocolNames();
        for (String protocol : protocols) {
            TransportProvider provider = TransportHelper.getSessionedTransportProvider(protocol);
            // A provider without a request-header schema contributes nothing.
            SchemaType schemaType = provider.getRequestHeadersSchemaType();
            if (schemaType != null) {
                List<String> headers = new ArrayList<String>();
                SchemaParticle[] children = schemaType.getContentModel().getParticleChildren();
                if (children != null) {
                    for (SchemaParticle child : children) {
                        // Only simple-typed local elements whose access annotation does not forbid
                        // outbound writes are listed, by local name.
                        if (isTransportHeaderAccessAllowed(child, QNAME_OUTBOUND_WRITE)) {
                            headers.add(child.getName().getLocalPart());
                        }
                    }
                    // Protocols with no writable header are left out, so every list in the map is
                    // non-empty.
                    if (!headers.isEmpty()) {
                        headersMap.put(protocol, headers);
                    }
                }
            }
        }
        return headersMap;
    }

    public static List<String> getInboundResponseTransportHeaders(String protocal) throws Exception {

        // Looks up the provider for the protocol and lists the response headers a pipeline may
        // write inbound.
        TransportProvider provider = TransportHelper.getSessionedTransportProvider(protocal);
        List<String> headers = new ArrayList<String>();
        SchemaType schemaType = provider.getResponseHeadersSchemaType();
        // Returns an empty list, never null, when the provider has no response-header schema or
        // the schema has no particles.
        if (schemaType == null) {
            return headers;
        }

        SchemaParticle[] children = schemaType.getContentModel().getParticleChildren();
        if (children == null) {
            return headers;
        }

        for (SchemaParticle child : children) {
            // The same filter as the outbound method, but keyed on the inbound write attribute.
            if (isTransportHeaderAccessAllowed(child, QNAME_INBOUND_WRITE)) {
                headers.add(child.getName().getLocalPart());
            }
        }
        return headers;
    }

    public static String getProxyServiceProtocal(String svcName, HttpServletRequest request) throws Exception {
        // A null name short-circuits to null before any lookup.
        if (svcName == null) return null;
        Ref ref = RouterHelper.instance().getServiceRef(svcName);
        ServiceDefinition def = JMXHelper.getServiceConfigurationMBean(request).getServiceDefinition(ref);
        if ((def != null) &&
                (def.getEndpointConfig() != null)) {
            // The endpoint's provider id names the transport; getRequestTransportHeaders uses the
            // same value to look up a transport provider.
            return def.getEndpointConfig().getProviderId();
        }
        // Null also when the service has no definition or no endpoint configuration.
        return null;
    }

    public static List getRequestTransportHeaders(ServiceRef svcRef, HttpServletRequest request) throws Exception {
        List<String> headers = new ArrayList<String>();

        String serviceName = svcRef.getRef();
        Ref ref = null;
        // The ref type is chosen from the ServiceRef subclass, and the path from splitting the ref
        // string with Ref.getNames.
        if (svcRef instanceof ProxyRef) {
            ref = Ref.makeRef("ProxyService", Ref.getNames(serviceName));
        } else if (svcRef instanceof BusinessServiceRef) {
            ref = Ref.makeRef("BusinessService", Ref.getNames(serviceName));
        }

        ServiceDefinition def = JMXHelper.getServiceConfigurationMBean(request).getServiceDefinition(ref);
        String protocol = null;
        if ((def != null) &&
                (def.getEndpointConfig() != null)) {
            protocol = def.getEndpointConfig().getProviderId();
        }

        // The provider is looked up with the endpoint's provider id, which stays null when no
        // definition or endpoint configuration is found.
        TransportProvider provider = TransportHelper.getSessionedTransportProvider(protocol);
        SchemaType schemaType = provider.getRequestHeadersSchemaType();
        if (schemaType != null) {
            // Unlike the two header methods above, this lists every simple-typed element property
            // and does not consult the access annotations.
            for (SchemaProperty prop : schemaType.getElementProperties()) {
                if (prop.getType().isSimpleType()) {
                    headers.add(prop.getName().getLocalPart());
                }
            }
        }
        return headers;
    }

    public static String[] getOperations(Ref svcRef, HttpServletRequest request) {
        // Defaults to keeping one-way operations in the list.
        return getOperations(svcRef, request, false);
    }

    public static String[] getOperations(Ref svcRef, HttpServletRequest request, boolean canFilterOnewayOperation) {
        String[] ops = null;
        // The WSDL definitions come from the session cache and are handed to ServiceHelper along
        // with the ref.
        WsdlDefinitions wsdlDefs = getWsdlDefinitions(svcRef, request);

        try {
            ops = ServiceHelper.getOperations(svcRef, request, canFilterOnewayOperation, wsdlDefs);

        } catch (NotFoundException e) {
            Utils.debug("Exception in StageHelper.getOperations", e);
        }
        return ops;
    }

    public static WsdlDefinitions getWsdlDefinitions(Ref svcRef, HttpServletRequest request) {
        // The cache is read from the "objectRouterInfo" session attribute.
        PipelineWsdlCache cache = (PipelineWsdlCache) request.getSession().getAttribute("objectRouterInfo");
        return cache.getWsdlDefs(svcRef, request);
    }

    /**
     * Gets HTML image code
     *
     * @param request request providing the web context
     * @param icon icon filename
     * @return HTML image string
     */
    public static String getImage(HttpServletRequest request, String icon) {
        // A null icon gives an empty string. "&nbsp;" is passed through as a spacer instead of
        // being wrapped in an image tag.
        if (icon == null) return "";
        if (icon.equals("&nbsp;")) return "&nbsp;";

        // The image template gets the web application's context path and the icon file name, so
        // icons resolve under the deployed context.
        HtmlProperties htmlProps = HtmlProperties.getInstance();
        String html = htmlProps.getProperty("pipeline.properties", "com.bea.wli.sb.internal.pipelines.image.html");
        html = HtmlProperties.insertValue(html, "CONTEXT", request.getContextPath());
        html = HtmlProperties.insertValue(html, "ICON", icon);
        return html;
    }

    private static boolean isTransportHeaderAccessAllowed(SchemaParticle child, QName accessType) {
        // Only simple-typed elements can be transport headers here; complex ones are rejected at
        // once.
        SchemaType type = child.getType();
        if (!type.isSimpleType()) {
            return false;
        }

        // Only local elements carry the annotation read below; other particles are rejected.
        if (!(child instanceof SchemaLocalElement)) {
            return false;
        }

        SchemaAnnotation annotation = ((SchemaLocalElement) child).getAnnotation();
        if (annotation != null) {
            SchemaAnnotation.Attribute[] attribs = annotation.getAttributes();
            if (attribs != null) {
                for (SchemaAnnotation.Attribute attrib : attribs) {
                    // The first attribute with the matching name decides. Boolean.parseBoolean is
                    // true only for "true" in any case, so a value such as "yes" or "1" excludes
                    // the header.
                    if (accessType.equals(attrib.getName())) {
                        return Boolean.parseBoolean(attrib.getValue());
                    }
                }
            }
        }
        // With no annotation, or no matching attribute, access is allowed.
        return true;
    }

    public static String getExceptionMessage(HttpServletRequest request, Exception e) {
        // Every exception is logged before it is classified.
        Utils.debug("Stage exception", e);

        if (e instanceof NotFoundException) {
            return StageText.ACTION_EXCEPTION_NOT_FOUND.get(request);
        }

        // Only one level of cause is checked; a NotFoundException wrapped twice falls through to
        // the raw message, which may be null.
        Throwable cause = e.getCause();
        if (cause instanceof NotFoundException) {
            return StageText.ACTION_EXCEPTION_NOT_FOUND.get(request);
        }

        return e.getMessage();
    }

    /**
     * Create an actionComment construct
     *
     * @param request
     * @param prefix to guarantee unique names
     * @param actionId
     * @param comment
     * @return HTML string
     */
    public static String createActionComment(HttpServletRequest request, String prefix, String actionId, String comment) {
        // Editable comment box for one action; prefix plus actionId form the input's name.
        HtmlProperties htmlProps = HtmlProperties.getInstance();
        String html = "";

        //Editable text box
        html = htmlProps.getProperty("stage-actions.properties", "com.bea.wli.sb.stages.actions.comment.editable");

        //Build the name attribute, that is on the html input, that were editing.
        html = HtmlProperties.insertValue(html, "NAME", prefix + "commentName" + actionId);
        html = HtmlProperties.insertValue(html, "COMMENT_EDIT_TOOLTIP", StageText.ACTION_COMMENT_EDIT_TOOLTIP.get(request));
        // The comment is escaped before insertion, so markup typed into a comment shows as text; a
        // null comment passes through as null.
        html = HtmlProperties.insertValue(html, "COMMENT", escapeHtml(comment));

        return html;
    }

    /**
     * Create an actionComment construct
     *
     * @param request
     * @param actionId
     * @param comment
     * @return HTML string
     */
    public static String createActionCommentView(HttpServletRequest request, String actionId, String comment) {
        HtmlProperties htmlProps = HtmlProperties.getInstance();
        String html = "";

        // Read-only display template; only the escaped comment text is filled in.
        html = htmlProps.getProperty("stage-actions.properties", "com.bea.wli.sb.stages.actions.comment");

        html = HtmlProperties.insertValue(html, "COMMENT", escapeHtml(comment));

        return html;
    }

    /**
     * Escapes the five HTML-significant characters, so a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. A null input returns null.
     */
    private static String escapeHtml(String text) {
        // Null in gives null out, so callers get no empty string in its place.
        if (text == null) {
            return null;
        }
        // Starts at the input length; the builder grows when entities lengthen the text.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Retrieve action comment preference
     *
     * @param request
     * @return the stored state, "false" by default
     */
    public static String getActionCommentPreferences(HttpServletRequest request) {
        // Default when no preferences are available or reading them fails.
        String state = "false";
        try {
            PortletPreferences prefs = PortalUtils.getPortletPreferencesBacking(request, "GlobalPreferencesPorlet");
            if (prefs != null) {
                // The preference is kept as the text "true" or "false" under
                // KEY_STAGE_ACTION_COMMENT_STATE.
                state = prefs.getValue("KEY_STAGE_ACTION_COMMENT_STATE", "false");
            }
        } catch (Exception ex) {//ignore
        }

        return state;
    }

    /**
     * Persist action comment preference
     *
     * @param request
     * @param value
     */
    public static void setActionCommentPreferences(HttpServletRequest request, String value) {
        try {
            PortletPreferences prefs = PortalUtils.getPortletPreferencesBacking(request, "GlobalPreferencesPorlet");
            if (prefs != null) {
                // store() persists the change; any exception is swallowed, so a failed save gives
                // no sign.
                prefs.setValue("KEY_STAGE_ACTION_COMMENT_STATE", value);
                prefs.store();
            }
        } catch (Exception ex) {//ignore
        }
    }

    /**
     * global comment state
     *
     * @param request
     * @return true if all action comments are to be displayed
     */
    public static boolean showAllActionComments(HttpServletRequest request) {
        // Only the exact string "false" hides comments; a missing attribute or any other value
        // means all comments are shown.
        return !("false".equals(request.getSession().getAttribute("actionCommentState")));
    }

    /**
     * Icon link to open/close an actionComment
     *
     * @param request
     * @param actionId
     * @param showActionComment is the action displayed
     * @return
     */
    public static String getActionCommentIcon(HttpServletRequest request, String actionId, boolean showActionComment, boolean isSetComment) {
        String commentIcon = HtmlProperties.getInstance().getProperty("stage-actions.properties", "com.bea.wli.sb.stages.actions.comment.icon");
        String url;
        // Blank image by default; it is kept when the comment is hidden and the action has no
        // comment.
        String img = request.getContextPath() + "/images/sb/annotation_blank.gif";
        String tooltip;

        //Open/Close a pipeline action comment block
        if (showActionComment) {
            // The comment is shown, so the icon offers to close it: a click sends
            // hideActionComment, with the close image.
            url = "onclick=\"JavaScript:submitWithParams('hideActionComment', '" + actionId + "', ' ');\"";
            tooltip = StageText.ACTION_COMMENT_CLOSE_ICON_TOOLTIP.get(request);
            img = request.getContextPath() + "/images/sb/annotation_close.gif";

        } else {
            // The comment is hidden, so a click sends viewActionComment to open it.
            url = "onclick=\"JavaScript:submitWithParams('viewActionComment', '" + actionId + "', ' ');\"";
            tooltip = StageText.ACTION_COMMENT_OPEN_ICON_TOOLTIP.get(request);

            //If the action has a comment.
            if (isSetComment) {
                // The open image marks an action that has a comment; without one the blank image
                // stays and the tooltip offers to add a comment.
                img = request.getContextPath() + "/images/sb/annotation_open.gif";
            } else {
                tooltip = StageText.ACTION_COMMENT_ADD_ICON_TOOLTIP.get(request);
            }
        }

        commentIcon = HtmlProperties.insertValue(commentIcon, "EVENT", url);
        commentIcon = HtmlProperties.insertValue(commentIcon, "COMMENT_IMG_SRC", img);
        commentIcon = HtmlProperties.insertValue(commentIcon, "COMMENT_ICON_TOOLTIP", tooltip);

        return commentIcon;
    }

    /**
     * Icon link to open/close an actionComment
     *
     * @param request
     * @param actionId
     * @param showActionComment(has not to be set)
     * @return
     */
    public static String getActionCommentViewIcon(
            HttpServletRequest request,
            String actionId,
            boolean showActionComment,
            boolean isSetComment) {
        // An action that has a comment gets the same interactive icon as the editor.
        if (isSetComment) {

            return getActionCommentIcon(request, actionId, showActionComment, isSetComment);

        } else {

            String commentIcon = HtmlProperties.getInstance().getProperty("stage-actions.properties", "com.bea.wli.sb.stages.actions.comment.icon");
            String url;
            String img = request.getContextPath() + "/images/sb/annotation_blank.gif";
            String tooltip;

            // Without a comment the icon is inert: there is no click handler, a blank image and
            // the no-comment tooltip.
            url = "";
            tooltip = StageText.ACTION_COMMENT_NO_COMMENT_TOOLTIP.get(request);

            commentIcon = HtmlProperties.insertValue(commentIcon, "EVENT", url);
            commentIcon = HtmlProperties.insertValue(commentIcon, "COMMENT_IMG_SRC", img);
            commentIcon = HtmlProperties.insertValue(commentIcon, "COMMENT_ICON_TOOLTIP", tooltip);

            return commentIcon;
        }
    }

    /**
     * get  form
     *
     * @param request
     * @return a form String to expose a link to open/close all mfl action comments
     */
    public static String getHideOrShowActionCommentLink(HttpServletRequest request, boolean showLink) {
        HtmlProperties htmlProps = HtmlProperties.getInstance();

        String html = htmlProps.getProperty("pipeline.properties", "com.bea.wli.sb.internal.messageflow.action.link");
        html = HtmlProperties.insertValue(html, "ICON", request.getContextPath() + "/images/sb/annotation_hide_show_all.jpg");
        String url = "";
        String title = "";
        // The link offers the opposite of the current global state: hide all while comments are
        // shown, view all while they are hidden.
        if (showAllActionComments(request)) {
            if (showLink) {
                url = "<a href=\"JavaScript:submitWithParams('hideAllActionComments', '', ' ');\"  title=\"" + StageText.HIDE_ALL_ACTION_COMMENTS.get(request) + "\">" +
                        StageText.HIDE_ALL_ACTION_COMMENTS.get(request) + "</a>";
            } else {
                // When showLink is false the label is plain text, with no anchor.
                url = StageText.HIDE_ALL_ACTION_COMMENTS.get(request);
            }
            title = StageText.HIDE_ALL_ACTION_COMMENTS.get(request);

        } else {
            if (showLink) {
                url = "<a href=\"JavaScript:submitWithParams('viewAllActionComments', '', ' ');\"  title=\"" + StageText.VIEW_ALL_ACTION_COMMENTS.get(request) + "\">" +
                        StageText.VIEW_ALL_ACTION_COMMENTS.get(request) + "</a>";
            } else {
                url = StageText.VIEW_ALL_ACTION_COMMENTS.get(request);
            }
            title = StageText.VIEW_ALL_ACTION_COMMENTS.get(request);
        }
        html = HtmlProperties.insertValue(html, "URL", url);
        html = HtmlProperties.insertValue(html, "TITLE", title);

        return html;
    }

    /**
     * add a specific action state to menu map
     *
     * @param request
     * @param uid
     * @param actionType
     */
    public static void addActionState(HttpServletRequest request, String uid, String actionType) {

        // A new entry's comment starts visible when global comment display is on.
        boolean isEditable = showAllActionComments(request);

        Map<String, ActionState> actionStateMap = new HashMap<String, ActionState>();

        // The stored value is cast to HashMap; the same map is updated and stored back.
        if (request.getSession().getAttribute("actionsStates") != null) {
            actionStateMap = (HashMap) request.getSession().getAttribute("actionsStates");
        }

        // An entry is created only for an unknown uid, so an existing action keeps its comment
        // state across renders.
        if ((actionStateMap.isEmpty()) || (!actionStateMap.containsKey(uid))) {
            ActionState actionState = new ActionState(uid, actionType, isEditable);
            actionStateMap.put(uid, actionState);
        }

        request.getSession().setAttribute("actionsStates", actionStateMap);
    }

    /**
     * remove all actions from the map when a type of message flow changes
     * or update/replace an action states map if an action has been removed
     *
     * @param request
     * @param seq ActionSeqType or null
     */
    public static Map<String, ActionState> updateActionStateMap(HttpServletRequest request, ActionSeqType seq) {
        ModelBuilder builder = StageHelper.instance().getModelBuilder();
        Map<String, ActionState> actionStateMap = new java.util.HashMap<String, ActionState>();

        // A null sequence drops the whole session map; the fresh empty map returned here is not
        // stored.
        if (seq == null) {
            request.getSession().removeAttribute("actionsStates");

        } else {

            if (request.getSession().getAttribute("actionsStates") != null) {
                // The returned map is the session's own object, so the removals below change
                // stored state directly.
                actionStateMap = (HashMap) request.getSession().getAttribute("actionsStates");
            }

            // Get the mapped actionUids
            HashMap newUidMap = builder.getActionUids(seq, new HashMap<String, String>());

            // Get known actionUids (from map)
            Set<String> oldUids = actionStateMap.keySet();

            // Find any actionUids that are not present in new actions
            Set<String> toRemoveUids = new HashSet<String>();
            // Uids are collected first and removed afterwards, because removing from the map while
            // iterating its key set would throw ConcurrentModificationException. Example: stored
            // uids {x, y, z} with current actions {x, z} removes y.
            for (String oldUid : oldUids) {
                if (!newUidMap.containsKey(oldUid)) {
                    toRemoveUids.add(oldUid);
                }
            }

            // remove non-present actionIds
            for (String id : toRemoveUids) {
                actionStateMap.remove(id);
            }
        }

        return actionStateMap;
    }

    /**
     * Toggle on or off all action comments
     *
     * @param request
     * @param state
     */
    public static void updateAllActionCommentsState(HttpServletRequest request, boolean state) {
        Map<String, ActionState> actionStateMap = new java.util.HashMap<String, ActionState>();

        // Works on the session's map when one exists; otherwise on an empty local map.
        if (request.getSession().getAttribute("actionsStates") != null) {
            actionStateMap = (HashMap) request.getSession().getAttribute("actionsStates");
        }

        // With no known actions nothing is changed or stored.
        if (!actionStateMap.isEmpty()) {
            Collection<ActionState> actionsStates = actionStateMap.values();
            for (ActionState actionState : actionsStates) {
                // Sets every known action to the same state, which is how the hide-all and
                // view-all links act on existing actions.
                actionState.setActionCommentState(state);
            }

            request.getSession().setAttribute("actionsStates", actionStateMap);
        }
    }

    /**
     * update comment state of an action comment
     *
     * @param request
     * @param uid
     * @param state
     */
    public static void updateActionCommentState(HttpServletRequest request, String uid, boolean state) {
        Map<String, ActionState> actionStateMap = new java.util.HashMap<String, ActionState>();

        if (request.getSession().getAttribute("actionsStates") != null) {
            actionStateMap = (HashMap) request.getSession().getAttribute("actionsStates");
        }

        // An unknown uid is ignored. The state object is changed in place inside the session map
        // without storing it again; with no session map, the change lands in a local map that is
        // discarded.
        if (actionStateMap.containsKey(uid)) {
            ActionState actionState = actionStateMap.get(uid);
            actionState.setActionCommentState(state);
        }
    }

    /**
     * get Error Messages
     *
     * @param request
     * @param messages
     * @return
     */
    public static String getErrorMessages(HttpServletRequest request, StatusMessage[] messages) {
        HtmlProperties htmlProps = HtmlProperties.getInstance();
        // Three templates: the table opening, one row per message and the closing.
        String begin = htmlProps.getProperty("stage-actions.properties", HTML_VALIDATION_ERROR_TABLE_BEGIN);
        String row = htmlProps.getProperty("stage-actions.properties", HTML_VALIDATION_ERROR_TABLE_ROW);
        String end = htmlProps.getProperty("stage-actions.properties", HTML_VALIDATION_ERROR_TABLE_END);

        StringBuilder msgs = new StringBuilder();
        msgs.append(begin);

        String html = "";
        for (int i = 0; i < messages.length; i++) {
            StatusMessage status = messages[i];
            String img = "";

            //Set html root CSS class element
            html = row;

            // Codes other than these four leave the image name empty.
            switch (status.getCode()) {
                case Error:
                    img = "message_error.gif";
                    break;
                case Warning:
                    img = "message_warning.gif";
                    break;
                case Normal:
                    img = "message_normal.gif";
                    break;
                case Success:
                    img = "message_success.gif";
                    break;
            }
            html = HtmlProperties.insertValue(html, "CONTEXT", request.getContextPath());
            html = HtmlProperties.insertValue(html, ATTR_IMG, img);
            // The message passes through encodeBreak before it is placed in the row.
            html = HtmlProperties.insertValue(html, ATTR_MSG, HtmlProperties.encodeBreak(status.getMessage()));
            msgs.append(html);
        }

        msgs.append(end);
        return msgs.toString();
    }

    /**
     * get Error Messages
     *
     * @param request
     * @param diagsMap
     * @return
     */
    public static String getErrorMessages(HttpServletRequest request,
                                          Map<Diagnostic.UserSeverity, Diagnostics> diagsMap) {
        HtmlProperties htmlProps = HtmlProperties.getInstance();
        String begin = htmlProps.getProperty("stage-actions.properties", HTML_VALIDATION_ERROR_TABLE_BEGIN);
        String row = htmlProps.getProperty("stage-actions.properties", HTML_VALIDATION_ERROR_TABLE_ROW);
        String end = htmlProps.getProperty("stage-actions.properties", HTML_VALIDATION_ERROR_TABLE_END);

        StringBuilder msgs = new StringBuilder();
        msgs.append(begin);

        String html = "";

        // Rows follow the map's key order: enum order for an EnumMap, unspecified for a HashMap.
        Set<Diagnostic.UserSeverity> severitys = diagsMap.keySet();
        for (Diagnostic.UserSeverity severity : severitys) {
            String img = "";

            // Severities other than Error and Warning get no image.
            switch (severity) {
                case Error:
                    img = "message_error.gif";
                    break;
                case Warning:
                    img = "message_warning.gif";
                    break;

                default:
                    break;
            }

            Diagnostics diags = diagsMap.get(severity);
            // A severity with null or empty diagnostics adds no rows.
            if ((diags != null) && (diags.getDiagnostics() != null) && (diags.getDiagnostics().size() > 0)) {
                Collection<Diagnostic> c = diags.getDiagnostics();
                Iterator it = c.iterator();
                while (it.hasNext()) {
                    html = row;
                    Diagnostic diag = (Diagnostic) it.next();

                    html = HtmlProperties.insertValue(html, "CONTEXT", request.getContextPath());
                    html = HtmlProperties.insertValue(html, ATTR_IMG, img);
                    html = HtmlProperties.insertValue(html, ATTR_MSG, HtmlProperties.encodeBreak(diag.getMessage()));

                    msgs.append(html);
                }
            }
        }

        msgs.append(end);

        return msgs.toString();
    }

    /**
     * Create a new Action UId
     *
     * @return
     */
    public static String generateActionUid() {
        // Same prefix-plus-guid form as the ids setActionUids assigns.
        return ACTION_UID_PREFIX + Guid.generateGuid();
    }
}
