/*
 * Turns a router configuration into a tree of RouterElement objects and Sequence objects.
 * toRouterElement starts the tree, and addFlow walks the flow's nodes, calling itself again for
 * each branch's flow. Pipelines are named in the node, stage and error handler configuration and
 * looked up by name in the router's pipeline array. Actions are found in the stages' XML without
 * regard to their types: an element counts as an action when it has an id child in the stages
 * namespace, and action() then recurses into the actions found under its other children.
 */
package com.bea.wli.sb.util;

import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchNodeTypeType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.stages.config.ActionSeqType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Builds the tree of {@link RouterElement}s of a proxy's message flow from its configuration: the
 * router's flow of nodes (a pipeline node's request and response pipelines, a route node's actions,
 * a branch node's branches), each pipeline's stages, each stage's actions and the actions nested in
 * actions, and the error handler pipelines of the router, the pipelines, the stages and the route
 * nodes.
 */
public final class RouterElementFactory
{
    /**
     * An element with an id child of this name counts as an action, and its text names the action
     * element. Id and comment children hold no nested actions, so action() skips them.
     */
    private static final String STAGES_NS = "http://www.bea.com/wli/sb/stages/config";
    private static final QName ACTION_ID = new QName(STAGES_NS, "id");
    private static final QName ACTION_COMMENT = new QName(STAGES_NS, "comment");

    /**
     * Sequence names. Pipeline, error handler and main sequences pass the same constant for both
     * constructor arguments, while a branch sequence pairs the branch's own name with BRANCH.
     */
    public static final String MAIN = "<main>";
    public static final String ERROR_HANDLER = "<error-handler>";
    public static final String REQUEST_PIPELINE = "<request-pipeline>";
    public static final String RESPONSE_PIPELINE = "<response-pipeline>";
    public static final String BRANCH = "<branch>";
    public static final String DEFAULT_BRANCH = "<default>";

    private RouterElementFactory()
    {
    }

    public static RouterElement toRouterElement(RouterType router)
    {
        RouterElement re = new RouterElement(RouterElement.Type.Router, RouterElement.Type.Router.toString(), router);
        // The main sequence is added even when the router has no flow, so it always comes before
        // any error handler sequence.
        RouterElement.Sequence main = new RouterElement.Sequence(MAIN, MAIN);
        if (router.getFlow() != null)
        {
            addFlow(router, router.getFlow(), main);
        }
        re.add(main);
        // This adds a sequence only when the error handler name matches one of the router's
        // pipelines.
        addErrorHandler(router, re, router.getErrorHandler());
        return re;
    }

    private static void addFlow(RouterType router, PipelineFlowType flow, RouterElement.Sequence seq)
    {
        // Children are taken in document order, and any node that is not a pipeline, route or
        // branch node is skipped.
        for (XmlObject node : XBeanUtils.getChildren(flow))
        {
            if (node instanceof PipelineNodeType)
            {
                PipelineNodeType pn = (PipelineNodeType) node;
                RouterElement re = new RouterElement(RouterElement.Type.PipelineNode, pn.getName(), pn);
                // Request comes before response. A missing name, or a name that matches no
                // pipeline, adds nothing for that side.
                addPipeline(router, re, REQUEST_PIPELINE, pn.getRequest());
                addPipeline(router, re, RESPONSE_PIPELINE, pn.getResponse());
                seq.add(re);
            }
            else if (node instanceof RouteNodeType)
            {
                RouteNodeType rn = (RouteNodeType) node;
                RouterElement re = new RouterElement(RouterElement.Type.RouteNode, rn.getName(), rn);
                // A route node with no actions still gets an empty main sequence.
                re.add(actions(MAIN, rn.getActions()));
                addErrorHandler(router, re, rn.getErrorHandler());
                seq.add(re);
            }
            else if (node instanceof BranchNodeType)
            {
                BranchNodeType bn = (BranchNodeType) node;
                // Only a node of type OPERATION becomes an OperationalBranchNode; every other
                // branch node becomes a plain BranchNode.
                RouterElement re = new RouterElement(
                    bn.getType() == BranchNodeTypeType.OPERATION ? RouterElement.Type.OperationalBranchNode
                                                                  : RouterElement.Type.BranchNode,
                    bn.getName(), bn);
                if (bn.getBranchTable() != null)
                {
                    // There is one sequence per branch in table order. A branch with no flow stays
                    // an empty sequence, and the default branch, if present, comes last.
                    for (BranchType b : bn.getBranchTable().getBranchArray())
                    {
                        RouterElement.Sequence branch = new RouterElement.Sequence(b.getName(), BRANCH);
                        if (b.getFlow() != null)
                        {
                            addFlow(router, b.getFlow(), branch);
                        }
                        re.add(branch);
                    }
                    if (bn.getBranchTable().getDefaultBranch() != null)
                    {
                        RouterElement.Sequence dflt = new RouterElement.Sequence(DEFAULT_BRANCH, DEFAULT_BRANCH);
                        if (bn.getBranchTable().getDefaultBranch().getFlow() != null)
                        {
                            addFlow(router, bn.getBranchTable().getDefaultBranch().getFlow(), dflt);
                        }
                        re.add(dflt);
                    }
                }
                seq.add(re);
            }
        }
    }

    /** The pipeline of that name as a sequence of its own of the element (nothing when it has none). */
    private static void addPipeline(RouterType router, RouterElement parent, String seqName, String pipelineName)
    {
        // A null name returns null here, so the pipeline is left out.
        PipelineType p = pipeline(router, pipelineName);
        if (p == null)
        {
            return;
        }
        // The tree has this shape: a seqName sequence holds a Pipeline element, which holds a main
        // sequence of stages followed by the pipeline's own error handler.
        RouterElement.Sequence seq = new RouterElement.Sequence(seqName, seqName);
        RouterElement pe = new RouterElement(RouterElement.Type.Pipeline, p.getName(), p);
        RouterElement.Sequence stages = new RouterElement.Sequence(MAIN, MAIN);
        for (BaseStageType st : p.getStageArray())
        {
            RouterElement se = new RouterElement(RouterElement.Type.Stage, st.getName(), st);
            se.add(actions(MAIN, st.getActions()));
            addErrorHandler(router, se, st.getErrorHandler());
            stages.add(se);
        }
        pe.add(stages);
        addErrorHandler(router, pe, p.getErrorHandler());
        seq.add(pe);
        parent.add(seq);
    }

    private static void addErrorHandler(RouterType router, RouterElement parent, String pipelineName)
    {
        addPipeline(router, parent, ERROR_HANDLER, pipelineName);
    }

    private static PipelineType pipeline(RouterType router, String name)
    {
        if (name == null)
        {
            return null;
        }
        // The first pipeline with an equal name wins, so later duplicates are never reached.
        for (PipelineType p : router.getPipelineArray())
        {
            if (name.equals(p.getName()))
            {
                return p;
            }
        }
        return null;
    }

    /** The actions of the sequence, each with the actions nested in it. */
    private static RouterElement.Sequence actions(String name, XmlObject actionSeq)
    {
        // A null action sequence still yields an empty, named sequence.
        RouterElement.Sequence seq = new RouterElement.Sequence(name, name);
        if (actionSeq != null)
        {
            for (XmlObject a : XBeanUtils.getChildren(actionSeq))
            {
                seq.add(action(a));
            }
        }
        return seq;
    }

    private static RouterElement action(XmlObject action)
    {
        // The name is the id text trimmed, or null when the action has no id child.
        RouterElement re = new RouterElement(RouterElement.Type.Action, actionId(action), action);
        for (XmlObject child : XBeanUtils.getChildren(action))
        {
            QName name = XBeanUtils.getQName(child);
            if (ACTION_ID.equals(name) || ACTION_COMMENT.equals(name))
            {
                continue;
            }
            List<XmlObject> nested = new ArrayList<XmlObject>();
            // Nested actions may sit at any depth under the child, for example inside case or
            // action sequence wrappers.
            findActions(child, nested);
            if (!nested.isEmpty())
            {
                // A child named "defaultCase" or "default" gives a sequence named "defaultCase",
                // and a child named "case" gives "case". A child with no actions under it adds no
                // sequence.
                String seqName = name.getLocalPart().startsWith("default") ? "defaultCase" : name.getLocalPart();
                RouterElement.Sequence seq = new RouterElement.Sequence(seqName, seqName);
                for (XmlObject a : nested)
                {
                    seq.add(action(a));
                }
                re.add(seq);
            }
        }
        return re;
    }

    /** The actions the element holds: its children that are actions, or those of its other children. */
    private static void findActions(XmlObject xml, List<XmlObject> found)
    {
        // The search stops at each action it finds. Deeper actions belong to that action and are
        // collected when action() recurses on it, so none is listed twice.
        for (XmlObject child : XBeanUtils.getChildren(xml))
        {
            if (isAction(child))
            {
                found.add(child);
            }
            else if (!(child instanceof ActionSeqType) || XBeanUtils.getChildCount(child) > 0)
            {
                // This descends into any child that is not an action. An action sequence with no
                // child elements is passed over, since it holds nothing to find.
                findActions(child, found);
            }
        }
    }

    private static boolean isAction(XmlObject xml)
    {
        for (XmlObject child : XBeanUtils.getChildren(xml))
        {
            // Only direct children count, so an id deeper in the element does not make the element
            // an action.
            if (ACTION_ID.equals(XBeanUtils.getQName(child)))
            {
                return true;
            }
        }
        return false;
    }

    private static String actionId(XmlObject action)
    {
        for (XmlObject child : XBeanUtils.getChildren(action))
        {
            if (ACTION_ID.equals(XBeanUtils.getQName(child)))
            {
                // The first id child wins, and its surrounding white space is trimmed.
                return XBeanUtils.getTextValue(child).trim();
            }
        }
        return null;
    }
}
