/*
 * Builds the flat, indented row list for a service's message-flow statistics view. Only when the
 * service's pipeline monitoring level is ACTION does it fetch the router configuration through JMX
 * and wrap it as a RouterElement tree. It then walks that tree depth-first through two mutually
 * recursive addChildNodes overloads, one for elements and one for their sequences, appending rows
 * in pre-order. Action rows get count, average and total elapsed time from the supplied statistics
 * row. Other elements and named sequences become labelled rows with an icon and "---" metrics, and
 * the level passed down sets each row's indentation depth.
 */
package com.bea.alsb.console.svcmonitor;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.stages.StageText;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.NonQualifiedValue;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQueryResult;
import com.bea.wli.sb.monitoring.StatConstants;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.services.PipelineMonitoringLevelEnum;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.stages.component.HtmlAction;
import com.bea.wli.sb.util.RouterElement;
import com.bea.wli.sb.util.RouterElementFactory;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class RouterStatisticsHelper {

    /**
     * Icon paths are relative to the web application, so every use prefixes
     * request.getContextPath().
     */
    private static String ICON_PP_IMG = "/images/sb/pipeline_pair_small_bg.gif";

    private static String ICON_ROUTE_IMG = "/images/sb/router_small_bg.gif";

    private static String ICON_BRANCH_NODE_IMG = "/images/sb/cond_branch_small_bg.gif";

    private static String ICON_OP_BRANCH_NODE_IMG = "/images/sb/operation_branch_small_bg.gif";

    private static String ICON_BRANCH_NODE_BR_IMG = "/images/sb/branch_node_branch_bg.gif";

    private static String ICON_PL_REQ_IMG = "/images/sb/request_pipeline_small_bg.gif";

    private static String ICON_PL_RES_IMG = "/images/sb/response_pipeline_small_bg.gif";

    private static String ICON_EH_IMG = "/images/sb/icon_error_small_bg.gif";

    private static String ICON_STAGE_IMG = "/images/sb/transform_stage_small_bg.gif";

    private static String ICON_BR_NODE_BR_IMG = "/images/sb/branch_node_branch_bg.gif";

    private static String ICON_ELSE_IMG = "/images/sb/else_small_bg.gif";

    private static String ICON_IF_IMG = "/images/sb/if_small_bg.gif";

    private static String ICON_REQ_ACTIONS = "/images/sb/req_actions_bg.gif";

    private static String ICON_RES_ACTIONS = "/images/sb/res_actions_bg.gif";

    /**
     * Returns an empty list when serviceDef is null or monitoring is not at action level; any
     * exception is logged with Utils.debug and rethrown unchanged.
     */
    public static LinkedList<RouterComponent> getRouterStatisticComponent(Ref svcRef, ServiceDefinition serviceDef,
    		RetrievalQueryResult.Row row, HttpServletRequest request) throws Exception {
        LinkedList<RouterComponent> stats = new LinkedList<RouterComponent>();
        try {
            if (serviceDef != null) {
                ServiceEntry entry = serviceDef.getCoreEntry();
                // The isSetMonitoring and null checks must come first so that getMonitoring() is
                // never dereferenced when no monitoring settings exist.
                if (entry.isSetMonitoring() //test if monitoring is set at action level
                        && entry.getMonitoring() != null
                        && PipelineMonitoringLevelEnum.ACTION
                                .equals(entry.getMonitoring().getPipelineMonitoringLevel())) {
                    RouterType router = JMXHelper.getRouterConfigurationMBean(null, null).getRouterConfiguration(svcRef);

                    RouterElement re = RouterElementFactory.toRouterElement(router);

                    // The walk starts at level 0 because the root router element adds no row of
                    // its own, so its direct children become the top-level rows.
                    addChildNodes(re, row, 0, stats, request);

                }
            }
            return stats;
        } catch (Exception ex) {
            Utils.debug(ex);
            throw ex;
        }
    }

    /**
     * Level is a local copy incremented only after a row is added, so only descendants of an added
     * row are indented one step deeper, while children of skipped elements stay at the caller's
     * level.
     */
    private static void addChildNodes(RouterElement re, RetrievalQueryResult.Row row, int level,
            LinkedList<RouterComponent> stats, HttpServletRequest request) {
        // add node stat if it's an action
        if (RouterElement.Type.Action.equals(re.getType())) {
            XmlObject xml = re.getXml();
            QName qName = XBeanUtils.getQName(xml);
            // The label defaults to the action's QName local part and the image to an empty
            // string; the first registered HtmlAction whose QName matches replaces both with its
            // formatted type and small icon.
            String actionType = qName.getLocalPart();
            String image = "";
            
            HtmlAction[] actions = StageHelper.instance().getHtmlAction();
            for (HtmlAction action : actions) {
				if (action.getQName().equals(qName)) {
					actionType=action.getFormattedType(request);
					image = action.getSmallIcon() ;
					break;
				}
			}	

            RouterComponent rc = new RouterComponent(actionType, level);
            rc.setImage(image);
            // The statistic name is derived from the action's id, and the stored value is cast to
            // an interval value; if the row holds nothing under that name, all three metrics show
            // "---".
            String actionStatName = StatConstants.makeActionStatElapsedTime(re.getId());
            NonQualifiedValue.IntervalValue elapsedTime = (NonQualifiedValue.IntervalValue) row.getValue(actionStatName);
            if(elapsedTime!=null){
                rc.setCount(String.valueOf(elapsedTime.getCount()), request);
                // The average is truncated to whole units by the long cast, so an average of 12.9
                // is formatted as 12.
                rc.setAvgTime(UIHelper.formatDuration(request, (long)elapsedTime.getAvg()));
                rc.setTotalTime(UIHelper.formatDuration(request,  elapsedTime.getSum()));
            }else{
                setNDstring(rc, request);
            }
            stats.add(rc);

            level++;
        } else {
            // this node is not an action: add it without stats
            String routerElementId = re.getId();
            RouterElement.Type routerElementType = re.getType();
            // skip the router element itself
            if (!RouterElement.Type.Router.toString().equals(routerElementId)) {
                // Unlike action rows, which use an empty string, element types with no matching
                // branch keep a null image.
                String image = null; 
                if(RouterElement.Type.PipelineNode.equals(routerElementType)) {
                    image = request.getContextPath()+ICON_PP_IMG;
                } else if(RouterElement.Type.RouteNode.equals(routerElementType)) {
                    image = request.getContextPath()+ICON_ROUTE_IMG;
                } else if(RouterElement.Type.BranchNode.equals(routerElementType)) {
                    image = request.getContextPath()+ICON_BRANCH_NODE_IMG;
                }else if(RouterElement.Type.OperationalBranchNode.equals(routerElementType)) {
                    image = request.getContextPath()+ICON_OP_BRANCH_NODE_IMG;
                } else if(RouterElement.Type.Pipeline.equals(routerElementType)) {
                    // Pipeline icons are chosen from the id: a "_request" suffix or a "_response"
                    // suffix picks the request or response icon. An "_onErrorHandler-" prefix
                    // picks the error icon and replaces the label with localized error-handler
                    // text. Any other pipeline id keeps its raw id and a null image.
                    if(routerElementId.endsWith("_request")) {                  
                        image = request.getContextPath()+ICON_PL_REQ_IMG;
                    } else if (routerElementId.endsWith("_response")) {
                        image = request.getContextPath()+ICON_PL_RES_IMG;
                    } else if (routerElementId.startsWith("_onErrorHandler-")) {
                        image = request.getContextPath()+ICON_EH_IMG;
                        routerElementId = com.bea.alsb.console.pipelines.Constants.TEXT_ERROR_HANDLER.get(request);
                    }
                } else if(RouterElement.Type.Stage.equals(routerElementType)) {             
                     image = request.getContextPath()+ICON_STAGE_IMG;
                }
                RouterComponent rc = new RouterComponent(routerElementId, level);
                rc.setImage(image);
                setNDstring(rc, request);
                stats.add(rc);
                level++;
            }
        }
        for (RouterElement.Sequence seq : re.getSequences()) {
            addChildNodes(seq, row, level, stats, request);
        }
    }

    private static void addChildNodes(RouterElement.Sequence seq, RetrievalQueryResult.Row row, int level,
            LinkedList<RouterComponent> stats, HttpServletRequest request) {
        // A "<main>" sequence adds no row, and neither do the error-handler, request-pipeline and
        // response-pipeline sequences, so their nodes sit at the parent element's level.
        if (!seq.getName().equals("<main>")) {
            String seqName = seq.getName();
            if(!"<main>".equals(seqName) 
            		&& !"<error-handler>".equals(seqName) 
            		&& !"<request-pipeline>".equals(seqName) 
            		&& !"<response-pipeline>".equals(seqName)) {
            String image= "";
            // Known sequence names are mapped to an icon and localized text; for example "case"
            // becomes the localized CASE label with the if icon.
            if("<default>".equals(seqName)) {
               image = request.getContextPath()+ICON_BR_NODE_BR_IMG;
               seqName = com.bea.alsb.console.pipelines.Constants.TEXT_DEFAULT_BRANCH.get(request); 
            } else if("case".equals(seqName)) {
                image = request.getContextPath()+ICON_IF_IMG;
                seqName = StageText.CASE.get(request);              
            } else if("defaultCase".equals(seqName)) {
                image = request.getContextPath()+ICON_ELSE_IMG;
                seqName = StageText.DEFAULT_CASE.get(request);          
            } else if("outboundTransform".equals(seqName)) {
                image = request.getContextPath()+ICON_REQ_ACTIONS;
                seqName = StageText.REQUEST_ACTIONS.get(request);           
            } else if("responseTransform".equals(seqName)) {
                image = request.getContextPath()+ICON_RES_ACTIONS;
                seqName = StageText.RESPONSE_ACTIONS.get(request);      
             } else if("<branch>".equals(seq.seqType)) {
                image = request.getContextPath()+ICON_BRANCH_NODE_BR_IMG;
            }
            // Both raw names and localized labels are HTML-encoded before being stored as the row
            // label.
            RouterComponent rc = new RouterComponent(Utils.encodeHTML(seqName), level);
            rc.setImage(image);
            setNDstring(rc, request);
            stats.add(rc);
            level++;
            }
        }
        for (RouterElement child : seq.getNodes()) {
            addChildNodes(child, row, level, stats, request);
        }

    }

    /**
     * "---" marks metrics that were not collected, both for non-action rows and for actions with
     * no value in the statistics row.
     */
    private static void setNDstring(RouterComponent rc, HttpServletRequest request){
        //set a default string for not defined stats
        String nd = "---";
        setMetricsString(rc, nd, request);
    }
    
    /**
     * Writes the same string into count, average and total; only the count setter also receives
     * the request.
     */
    private static void setMetricsString(RouterComponent rc, String s, HttpServletRequest request){
        rc.setCount(s, request);
        rc.setAvgTime(s);
        rc.setTotalTime(s);
    }

}
