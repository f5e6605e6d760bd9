/*
 * Searches a router's XML configuration. getAllPlaceHolders walks the flow and the pipelines into
 * a map of placeholder descriptions keyed by id, and it fails on a missing or repeated id. The
 * other lookups find pipelines by name and stages, route nodes and actions by id. find, a cursor
 * walk that lists the descendants with a given name, serves most of these searches, and
 * RouterMerger uses find, findAction, pipeline and the namespace constants. The class has only
 * static members and a private constructor.
 */
package com.bea.wli.sb.resources.pipeline;

import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PlaceHolderNodeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.pipeline.config.TemplateBranchNodeType;
import com.bea.wli.sb.util.RouterDiagnosticLocation;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Finds things in the message flow of a pipeline template: its placeholders (what may fill them,
 * and where they stand), its stages, route nodes and actions by their ids.
 */
public final class RouterModelHelper
{
    /**
     * Placeholders and flow nodes live in the pipeline namespace, but an action's id child lives
     * in the stages namespace, which is why ACTION_ID uses the other one.
     */
    static final String PIPELINE_NS = "http://www.bea.com/wli/sb/pipeline/config";
    static final String STAGES_NS = "http://www.bea.com/wli/sb/stages/config";
    static final QName PLACEHOLDER = new QName(PIPELINE_NS, "placeholder-node");
    static final QName ACTION_ID = new QName(STAGES_NS, "id");

    private RouterModelHelper()
    {
    }

    /** What a placeholder stands for. */
    public enum PlaceHolderType
    {
        /** nodes of a flow (pipeline pairs, and as the last node a route or branch node) */
        NODE,
        /** stages of a pipeline */
        STAGE,
        /** actions of a stage or a route node */
        ACTION,
        /** the branches of a template branch node */
        TEMPLATE_BRANCH_NODE
    }

    /** A placeholder (or template branch node) of a template. */
    public static class PlaceHolderInfo
    {
        public final String id;
        public final PlaceHolderType type;
        /** the placeholder is the last node of its flow (only a last node may become a route or branch node) */
        public final boolean isLastNode;
        /** the name of the template branch node, or null */
        public final String nodeName;
        /** for a template branch node: the placeholders of its main branch, which each branch fills */
        public final Map<String, PlaceHolderInfo> nodePlaceHolders;
        /**
         * The placeholder element itself, or the template branch node for that type;
         * collectPipeline compares it by identity. nodeName and nodePlaceHolders are set only for
         * TEMPLATE_BRANCH_NODE entries.
         */
        public final XmlObject config;

        PlaceHolderInfo(String id, PlaceHolderType type, boolean isLastNode, String nodeName,
                        Map<String, PlaceHolderInfo> nodePlaceHolders, XmlObject config)
        {
            this.id = id;
            this.type = type;
            this.isLastNode = isLastNode;
            this.nodeName = nodeName;
            this.nodePlaceHolders = nodePlaceHolders;
            this.config = config;
        }

        public String toString()
        {
            // A last-node placeholder with id p1 prints "NODE p1 (last)".
            return type + " " + id + (isLastNode ? " (last)" : "");
        }
    }

    /**
     * Every placeholder and template branch node of a template by id: those of its flow (nodes,
     * branches), of its pipelines (stages) and of the actions of its stages and route nodes.
     * @throws PipelineException when two have the same id, or one has none
     */
    public static Map<String, PlaceHolderInfo> getAllPlaceHolders(RouterType router) throws PipelineException
    {
        // A LinkedHashMap keeps the order in which placeholders were met: the flow's first, then
        // each pipeline's. A null router yields an empty map rather than an exception.
        Map<String, PlaceHolderInfo> all = new LinkedHashMap<String, PlaceHolderInfo>();
        if (router == null)
        {
            return all;
        }
        if (router.isSetFlow())
        {
            // For the top flow both maps are the same object, so add checks and stores each id
            // only once.
            collectFlow(router, router.getFlow(), all, all);
        }
        for (PipelineType p : router.getPipelineArray())
        {
            collectPipeline(p, all);
        }
        return all;
    }

    /**
     * into receives the placeholders of this flow level and all receives every placeholder found;
     * add checks each id against both maps, so an id must be unique across the whole template.
     */
    private static void collectFlow(RouterType router, PipelineFlowType flow, Map<String, PlaceHolderInfo> into,
                                    Map<String, PlaceHolderInfo> all) throws PipelineException
    {
        XmlObject[] nodes = XBeanUtils.getChildren(flow);
        for (int i = 0; i < nodes.length; i++)
        {
            XmlObject node = nodes[i];
            // Last is judged within each flow: in a flow of three children only the one at index 2
            // is last, and the same holds inside a main or default branch.
            boolean last = i == nodes.length - 1;
            if (node instanceof PlaceHolderNodeType)
            {
                add(new PlaceHolderInfo(((PlaceHolderNodeType) node).getId(), PlaceHolderType.NODE, last, null, null, node), into, all);
            }
            else if (node instanceof TemplateBranchNodeType)
            {
                TemplateBranchNodeType t = (TemplateBranchNodeType) node;
                // Main-branch placeholders go into inner, the branch node's own map, and also into
                // all, because add stores in both maps when they differ.
                Map<String, PlaceHolderInfo> inner = new LinkedHashMap<String, PlaceHolderInfo>();
                if (t.getBranchTable() != null && t.getBranchTable().getMainBranch() != null
                    && t.getBranchTable().getMainBranch().isSetFlow())
                {
                    PipelineFlowType main = t.getBranchTable().getMainBranch().getFlow();
                    collectFlow(router, main, inner, all);
                    // the placeholders of the pipelines of the main branch are filled per branch too
                    for (XmlObject n : XBeanUtils.getChildren(main))
                    {
                        if (n instanceof PipelineNodeType)
                        {
                            // Placeholders of the pipelines the main branch names go into inner
                            // through put, so repeats overwrite instead of failing; they reach all
                            // only later, through collectPipeline.
                            for (String name : new String[] { ((PipelineNodeType) n).getRequest(), ((PipelineNodeType) n).getResponse() })
                            {
                                PipelineType p = pipeline(router, name);
                                if (p != null)
                                {
                                    for (PlaceHolderInfo info : placeholdersOf(p))
                                    {
                                        inner.put(info.id, info);
                                    }
                                }
                            }
                        }
                        else if (n instanceof RouteNodeType && ((RouteNodeType) n).getActions() != null)
                        {
                            // The recursive collectFlow already added these action placeholders;
                            // this put only replaces the same ids in inner with fresh
                            // descriptions.
                            for (XmlObject ph : find(((RouteNodeType) n).getActions(), PLACEHOLDER))
                            {
                                String id = ((PlaceHolderNodeType) ph).getId();
                                inner.put(id, new PlaceHolderInfo(id, PlaceHolderType.ACTION, false, null, null, ph));
                            }
                        }
                    }
                }
                // The branch node is registered after its main branch, so a main-branch
                // placeholder with the node's own id fails here as a duplicate.
                add(new PlaceHolderInfo(t.getId(), PlaceHolderType.TEMPLATE_BRANCH_NODE, last, t.getName(), inner, node), into, all);
                if (t.getBranchTable() != null && t.getBranchTable().getDefaultBranch() != null
                    && t.getBranchTable().getDefaultBranch().isSetFlow())
                {
                    // Default-branch placeholders go into all only, never into inner.
                    collectFlow(router, t.getBranchTable().getDefaultBranch().getFlow(), all, all);
                }
            }
            else if (node instanceof RouteNodeType)
            {
                RouteNodeType r = (RouteNodeType) node;
                if (r.getActions() != null)
                {
                    for (XmlObject ph : find(r.getActions(), PLACEHOLDER))
                    {
                        // Action placeholders of a route node are never marked last, whatever
                        // their position.
                        add(new PlaceHolderInfo(((PlaceHolderNodeType) ph).getId(), PlaceHolderType.ACTION, false, null, null, ph), into, all);
                    }
                }
            }
            else if (node instanceof com.bea.wli.sb.pipeline.config.BranchNodeType)
            {
                com.bea.wli.sb.pipeline.config.BranchNodeType b = (com.bea.wli.sb.pipeline.config.BranchNodeType) node;
                if (b.getBranchTable() != null)
                {
                    // A plain branch node's branches add to the same maps as the flow that holds
                    // it.
                    for (com.bea.wli.sb.pipeline.config.BranchType br : b.getBranchTable().getBranchArray())
                    {
                        if (br.isSetFlow())
                        {
                            collectFlow(router, br.getFlow(), into, all);
                        }
                    }
                    if (b.getBranchTable().getDefaultBranch() != null && b.getBranchTable().getDefaultBranch().isSetFlow())
                    {
                        collectFlow(router, b.getBranchTable().getDefaultBranch().getFlow(), into, all);
                    }
                }
            }
        }
    }

    private static void collectPipeline(PipelineType p, Map<String, PlaceHolderInfo> all) throws PipelineException
    {
        for (PlaceHolderInfo info : placeholdersOf(p))
        {
            // A placeholder already recorded with the same config element is skipped; any other
            // repeat of an id reaches add, which throws.
            if (!all.containsKey(info.id) || all.get(info.id).config != info.config)
            {
                add(info, all, null);
            }
        }
    }

    /** The placeholders of a pipeline: for stages (its children) and for actions (in its stages). */
    private static List<PlaceHolderInfo> placeholdersOf(PipelineType p)
    {
        List<PlaceHolderInfo> l = new ArrayList<PlaceHolderInfo>();
        for (XmlObject child : XBeanUtils.getChildren(p))
        {
            if (child instanceof PlaceHolderNodeType)
            {
                // A placeholder directly in the pipeline stands for stages; placeholders nested at
                // any depth inside its other children stand for actions.
                l.add(new PlaceHolderInfo(((PlaceHolderNodeType) child).getId(), PlaceHolderType.STAGE, false, null, null, child));
            }
            else
            {
                for (XmlObject ph : find(child, PLACEHOLDER))
                {
                    l.add(new PlaceHolderInfo(((PlaceHolderNodeType) ph).getId(), PlaceHolderType.ACTION, false, null, null, ph));
                }
            }
        }
        return l;
    }

    private static void add(PlaceHolderInfo info, Map<String, PlaceHolderInfo> into, Map<String, PlaceHolderInfo> all)
        throws PipelineException
    {
        // A null or empty id fails the whole collection, and so does a repeat: an id p1 used in
        // the top flow and again in a main branch throws on the second use.
        if (info.id == null || info.id.length() == 0)
        {
            throw new PipelineException("A placeholder of the template has no id");
        }
        // The check against all is skipped when all is null or the same map as into, because the
        // check on into already covers it.
        if (into.containsKey(info.id) || (all != null && all != into && all.containsKey(info.id)))
        {
            throw new PipelineException("More than one placeholder of the template has the id " + info.id);
        }
        into.put(info.id, info);
        if (all != null && all != into)
        {
            all.put(info.id, info);
        }
    }

    /**
     * Returns the first pipeline with exactly that name, or null for a null name or when nothing
     * matches.
     */
    static PipelineType pipeline(RouterType router, String name)
    {
        if (name == null)
        {
            return null;
        }
        for (PipelineType p : router.getPipelineArray())
        {
            if (name.equals(p.getName()))
            {
                return p;
            }
        }
        return null;
    }

    /** The stage with that id in a pipeline of the router, or null. */
    public static XmlObject findStageById(RouterType router, String id)
    {
        if (router == null || id == null)
        {
            return null;
        }
        // Only the direct stages of each pipeline are searched, in pipeline order, and the first
        // match wins.
        for (PipelineType p : router.getPipelineArray())
        {
            for (BaseStageType s : p.getStageArray())
            {
                if (id.equals(s.getId()))
                {
                    return s;
                }
            }
        }
        return null;
    }

    /** The route node with that id in the flow of the router, or null. */
    public static XmlObject findRouteNodeById(RouterType router, String id)
    {
        if (router == null || id == null || !router.isSetFlow())
        {
            return null;
        }
        // Route nodes are found at any depth of the flow, including inside branches.
        for (XmlObject r : find(router.getFlow(), new QName(PIPELINE_NS, "route-node")))
        {
            if (id.equals(((RouteNodeType) r).getId()))
            {
                return r;
            }
        }
        return null;
    }

    /** Where the action with that id stands in the router (its stage or route node), or null. */
    public static RouterDiagnosticLocation findActionLocation(RouterType router, String id)
    {
        if (router == null || id == null)
        {
            return null;
        }
        for (PipelineType p : router.getPipelineArray())
        {
            // index is the stage's position within its own pipeline, counted from 0 and reset for
            // each pipeline.
            int index = 0;
            for (BaseStageType s : p.getStageArray())
            {
                XmlObject action = s.getActions() == null ? null : findAction(s.getActions(), id);
                if (action != null)
                {
                    RouterDiagnosticLocation loc = new RouterDiagnosticLocation(action, RouterDiagnosticLocation.ConsoleEditor.STAGE_ACTIONS);
                    loc.setPipelineName(p.getName());
                    loc.setStageName(s.getName());
                    loc.setStageIndex(index);
                    loc.setActionId(id);
                    return loc;
                }
                index++;
            }
        }
        // Route nodes are searched only after the stages of every pipeline, so an id found in both
        // is reported in its stage.
        if (router.isSetFlow())
        {
            for (XmlObject r : find(router.getFlow(), new QName(PIPELINE_NS, "route-node")))
            {
                RouteNodeType rn = (RouteNodeType) r;
                XmlObject action = rn.getActions() == null ? null : findAction(rn.getActions(), id);
                if (action != null)
                {
                    RouterDiagnosticLocation loc = new RouterDiagnosticLocation(action, RouterDiagnosticLocation.ConsoleEditor.ROUTE_NODE_ACTIONS);
                    loc.setFlowNodeName(rn.getName());
                    loc.setActionId(id);
                    return loc;
                }
            }
        }
        return null;
    }

    /** The action (at any depth) whose id child is that id, or null. */
    static XmlObject findAction(XmlObject scope, String id)
    {
        // The id text is trimmed before comparing, so an id element holding " a1 " matches a1. The
        // first match in document order decides the result, and if its id element has no parent,
        // null is returned without searching further.
        for (XmlObject idElement : find(scope, ACTION_ID))
        {
            String text = XBeanUtils.getTextValue(idElement);
            if (text != null && id.equals(text.trim()))
            {
                XmlCursor c = idElement.newCursor();
                try
                {
                    return c.toParent() ? c.getObject() : null;
                }
                finally
                {
                    c.dispose();
                }
            }
        }
        return null;
    }

    /** The elements of that name below the scope (at any depth), in document order. */
    static List<XmlObject> find(XmlObject scope, QName name)
    {
        List<XmlObject> l = new ArrayList<XmlObject>();
        XmlCursor c = scope.newCursor();
        try
        {
            // depth counts the open elements below the scope. An END at depth 0 closes the scope
            // itself and ends the walk, and ENDDOC ends it for a document. The scope itself is
            // never in the result. Example: scope <a><b/><c><b/></c></a> with name b adds the
            // first b at depth 1, then c raises depth to 1, the inner b at depth 2 is added, and
            // the END of a at depth 0 stops the walk with both b elements.
            int depth = 0;
            XmlCursor.TokenType t = c.currentTokenType();
            // A cursor that is not on an element start or a document start, such as one on text,
            // has no descendants to walk, so the empty list is returned.
            if (!t.isStart() && !t.isStartdoc())
            {
                return l;
            }
            while (true)
            {
                t = c.toNextToken();
                if (t == XmlCursor.TokenType.NONE || t == XmlCursor.TokenType.ENDDOC)
                {
                    break;
                }
                if (t == XmlCursor.TokenType.START)
                {
                    depth++;
                    if (name.equals(c.getName()))
                    {
                        l.add(c.getObject());
                    }
                }
                else if (t == XmlCursor.TokenType.END)
                {
                    if (depth == 0)
                    {
                        break;
                    }
                    depth--;
                }
            }
            return l;
        }
        finally
        {
            c.dispose();
        }
    }
}
