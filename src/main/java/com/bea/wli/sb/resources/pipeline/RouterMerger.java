/*
 * Builds a standalone router from a pipeline template and a router that uses it, writing only into
 * a new document. merge copies the template, adds the router's pipelines and expands each template
 * branch node. expand calls localize and copy so every branch gets its own copies of the nodes and
 * pipelines it names, then apply fills them with that branch's overrides. merge then applies the
 * router-level overrides to the whole result and removes leftover placeholders. All edits go
 * through XmlCursor: fill, replace, mark and remove copy in before an element and then delete it,
 * and every cursor is disposed in a finally block.
 */
package com.bea.wli.sb.resources.pipeline;

import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.config.ActionOverrideType;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.BranchNodeDocument;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchTypeOverride;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PlaceHolderNodeType;
import com.bea.wli.sb.pipeline.config.PlaceHolderOverrideType;
import com.bea.wli.sb.pipeline.config.RouteNodeOverrideType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterDocument;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.pipeline.config.StageOverrideType;
import com.bea.wli.sb.pipeline.config.TemplateBranchNodeOverrideType;
import com.bea.wli.sb.pipeline.config.TemplateBranchNodeType;
import com.bea.wli.sb.pipeline.config.TemplateBranchOverrideType;
import com.bea.wli.sb.pipeline.config.TemplateBranchTableType;
import com.bea.wli.sb.pipeline.config.TemplateBranchTypeOverride;
import com.bea.wli.sb.pipeline.config.TemplateOverridesType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Makes the message flow of a router made from a pipeline template: a copy of the template's flow
 * with the router's overrides applied. The router's pipelines join the template's; each template
 * branch node becomes a branch node whose branches (one per branch the router gives) hold a copy
 * of the main branch's flow filled by that branch's overrides (the pipelines the copy names are
 * copied for the branch); then the router's own overrides fill the placeholders and replace the
 * stages, route nodes and actions of the same ids. Placeholders nothing fills are dropped.
 */
public class RouterMerger
{
    /**
     * QNames searched for with RouterModelHelper.find, which compares namespace and local name
     * together.
     */
    private static final String NS = RouterModelHelper.PIPELINE_NS;
    private static final QName TEMPLATE_BRANCH_NODE = new QName(NS, "template-branch-node");
    private static final QName PIPELINE_NODE = new QName(NS, "pipeline-node");
    private static final QName ROUTE_NODE = new QName(NS, "route-node");
    private static final QName STAGE = new QName(NS, "stage");

    /**
     * The template and the router that uses it; merge only reads them and builds its result in a
     * fresh document.
     */
    private final RouterType _template;
    private final RouterType _entry;

    public RouterMerger(RouterType template, RouterType entry)
    {
        // Failing here keeps merge from hitting a NullPointerException later.
        if (template == null || entry == null)
        {
            throw new IllegalArgumentException("The template and the router may not be null");
        }
        _template = template;
        _entry = entry;
    }

    public RouterType merge() throws PipelineException
    {
        // The result starts as a copy of the whole template in a new document, so later edits
        // touch neither input.
        RouterDocument doc = RouterDocument.Factory.newInstance();
        RouterType result = doc.addNewRouter();
        result.set(_template);
        // Overrides the template itself carries do not belong in the merged router; only the
        // entry's overrides are applied below.
        if (result.isSetTemplateOverrides())
        {
            result.unsetTemplateOverrides();
        }
        // Each added pipeline is then part of result, so this check also rejects two router
        // pipelines with the same name, not only clashes with the template.
        for (PipelineType p : _entry.getPipelineArray())
        {
            if (RouterModelHelper.pipeline(result, p.getName()) != null)
            {
                throw new PipelineException("The pipeline " + p.getName() + " is defined by the template too");
            }
            result.addNewPipeline().set(p);
        }
        // With no overrides, each template branch node still becomes a branch node, but it has no
        // branches and only the template's default flow or an empty default branch, and apply does
        // nothing.
        TemplateOverridesType overrides = _entry.isSetTemplateOverrides() ? _entry.getTemplateOverrides() : null;

        List<XmlObject> branchNodes;
        // The search reruns after every expansion because expand replaces the node in the tree; a
        // branch copied from a main flow that holds another template branch node brings in a new
        // one, and a later pass expands it.
        while (!(branchNodes = RouterModelHelper.find(result, TEMPLATE_BRANCH_NODE)).isEmpty())
        {
            expand(result, (TemplateBranchNodeType) branchNodes.get(0), overrides);
        }

        // Router-level overrides run last over the whole result, so they also reach stages, route
        // nodes and actions with the same ids inside the per-branch pipeline copies.
        apply(overrides, Collections.<XmlObject>singletonList(result));

        // Any placeholder that neither a branch override nor a router override filled is deleted,
        // so the result holds none.
        for (XmlObject ph : RouterModelHelper.find(result, RouterModelHelper.PLACEHOLDER))
        {
            remove(ph);
        }
        // When the router gives shared variables, they replace the template's in the copy.
        if (_entry.getSharedVariables() != null)
        {
            result.setSharedVariables(_entry.getSharedVariables());
        }
        return result;
    }

    /** Replaces a template branch node by a branch node with the branches the router gives. */
    private void expand(RouterType result, TemplateBranchNodeType t, TemplateOverridesType overrides) throws PipelineException
    {
        // When several overrides share the node's id, the last one wins, because the loop does not
        // stop at a match.
        TemplateBranchNodeOverrideType bo = null;
        if (overrides != null && t.getId() != null)
        {
            for (TemplateBranchOverrideType o : overrides.getTemplateBranchOverrideArray())
            {
                if (t.getId().equals(o.getId()))
                {
                    bo = o.getBranchNode();
                }
            }
        }
        BranchNodeDocument bd = BranchNodeDocument.Factory.newInstance();
        BranchNodeType b = bd.addNewBranchNode();
        if (t.getName() != null)
        {
            b.setName(t.getName());
        }
        if (t.getId() != null)
        {
            b.setId(t.getId());
        }
        if (t.getType() != null)
        {
            b.setType(t.getType());
        }
        if (t.getComment() != null)
        {
            b.setComment(t.getComment());
        }
        // The router's context for this node wins over the template's; each one is used only if it
        // is set.
        if (bo != null && bo.getContext() != null)
        {
            b.setContext(bo.getContext());
        }
        else if (t.getContext() != null)
        {
            b.setContext(t.getContext());
        }
        BranchTableType bt = b.addNewBranchTable();
        TemplateBranchTableType tt = t.getBranchTable();
        if (tt != null)
        {
            if (tt.getVariable() != null)
            {
                bt.setVariable(tt.getVariable());
            }
            if (tt.getXpath() != null)
            {
                bt.setXpath(tt.getXpath());
            }
        }
        // When the template has a main-branch flow, every branch gets a copy of it; a branch's own
        // flow from the override is used only when the template has none.
        PipelineFlowType main = tt != null && tt.getMainBranch() != null && tt.getMainBranch().isSetFlow()
            ? tt.getMainBranch().getFlow() : null;
        if (bo != null && bo.getBranchTable() != null)
        {
            for (TemplateBranchTypeOverride o : bo.getBranchTable().getBranchArray())
            {
                // One branch is added for each branch the router's override lists, in that order;
                // with no override the table gets no branches.
                BranchType br = bt.addNewBranch();
                if (o.getName() != null)
                {
                    br.setName(o.getName());
                }
                if (o.getOperator() != null)
                {
                    br.setOperator(o.getOperator());
                }
                if (o.getValue() != null)
                {
                    br.setValue(o.getValue());
                }
                if (o.getRestValues() != null)
                {
                    br.setRestValues(o.getRestValues());
                }
                PipelineFlowType flow = main != null ? main : o.getFlow();
                if (flow != null)
                {
                    // setFlow stores a copy, so localize and apply below edit only this branch's
                    // flow, never the main flow or another branch.
                    br.setFlow(flow);
                    // This branch's overrides reach only its flow and the pipeline copies localize
                    // made, so branches filled with different content do not affect one another.
                    apply(o.getTemplateOverrides(), localize(result, br.getFlow(), o.getName()));
                }
            }
        }
        // A default branch is always added, even if it stays empty.
        DefaultBranchType db = bt.addNewDefaultBranch();
        DefaultBranchTypeOverride dbo = bo != null && bo.getBranchTable() != null ? bo.getBranchTable().getDefaultBranch() : null;
        // For the default branch the template's flow wins and the override's flow is only a
        // fallback. Nested overrides apply only when the router gives a default-branch override,
        // and its copies get the suffix _default.
        PipelineFlowType defaultFlow = tt != null && tt.getDefaultBranch() != null && tt.getDefaultBranch().isSetFlow()
            ? tt.getDefaultBranch().getFlow() : dbo != null ? dbo.getFlow() : null;
        if (defaultFlow != null)
        {
            db.setFlow(defaultFlow);
            if (dbo != null)
            {
                apply(dbo.getTemplateOverrides(), localize(result, db.getFlow(), "default"));
            }
        }
        // The new node was built in a separate document; replace copies it into the template
        // node's place and deletes the template node.
        replace(t, b);
    }

    /**
     * Gives the nodes of a copied flow names of their own and the pipelines its pipeline nodes
     * name copies of their own (both named after the branch), so that the branch's overrides fill
     * only its copies. Returns the flow and the copies.
     */
    private static List<XmlObject> localize(RouterType result, PipelineFlowType flow, String branch)
    {
        List<XmlObject> scope = new ArrayList<XmlObject>();
        scope.add(flow);
        // Characters other than letters, digits, underscore, dot and hyphen become underscores:
        // branch "gold tier" gives "_gold_tier", and an unnamed branch gives "_branch".
        String suffix = "_" + (branch == null ? "branch" : branch.replaceAll("[^A-Za-z0-9_.-]", "_"));
        // The suffix is appended to the name attribute of every pipeline, route, branch and
        // template branch node inside the flow; a node without a name attribute is left as it is.
        for (QName nodeName : new QName[] { PIPELINE_NODE, ROUTE_NODE, new QName(NS, "branch-node"), TEMPLATE_BRANCH_NODE })
        {
            for (XmlObject n : RouterModelHelper.find(flow, nodeName))
            {
                XmlCursor c = n.newCursor();
                try
                {
                    String name = c.getAttributeText(new QName("", "name"));
                    if (name != null)
                    {
                        c.setAttributeText(new QName("", "name"), name + suffix);
                    }
                }
                finally
                {
                    c.dispose();
                }
            }
        }
        // Each pipeline node is pointed at fresh copies of its request and response pipelines; a
        // name that matches no pipeline in result stays unchanged, because copy returns null for
        // it.
        for (XmlObject n : RouterModelHelper.find(flow, PIPELINE_NODE))
        {
            PipelineNodeType node = (PipelineNodeType) n;
            String request = copy(result, node.getRequest(), suffix, scope);
            if (request != null)
            {
                node.setRequest(request);
            }
            String response = copy(result, node.getResponse(), suffix, scope);
            if (response != null)
            {
                node.setResponse(response);
            }
        }
        return scope;
    }

    private static String copy(RouterType result, String name, String suffix, List<XmlObject> scope)
    {
        // Takes the first free name: for pipeline "req" and suffix "_A" it tries "req_A", then
        // "req_A2", "req_A3" and so on. A node whose request and response name the same pipeline
        // therefore gets two copies, "req_A" and "req_A2".
        PipelineType p = RouterModelHelper.pipeline(result, name);
        if (p == null)
        {
            return null;
        }
        String copyName = name + suffix;
        for (int i = 2; RouterModelHelper.pipeline(result, copyName) != null; i++)
        {
            copyName = name + suffix + i;
        }
        PipelineType c = result.addNewPipeline();
        c.set(p);
        c.setName(copyName);
        // The copy joins the scope so the branch's stage and action overrides reach it.
        scope.add(c);
        return copyName;
    }

    /** Applies overrides to what the scopes hold. */
    private static void apply(TemplateOverridesType overrides, List<XmlObject> scopes) throws PipelineException
    {
        // Order matters: placeholders are filled first, so stages, route nodes and actions the
        // fills bring in can still be replaced by the later overrides of the same call.
        if (overrides == null)
        {
            return;
        }
        for (PlaceHolderOverrideType po : overrides.getPlaceholderOverrideArray())
        {
            for (XmlObject scope : scopes)
            {
                for (XmlObject ph : RouterModelHelper.find(scope, RouterModelHelper.PLACEHOLDER))
                {
                    // An override without an id matches nothing; find returns a snapshot, so fill
                    // removing placeholders does not disturb this loop.
                    if (po.getId() != null && po.getId().equals(((PlaceHolderNodeType) ph).getId()))
                    {
                        fill(ph, po);
                    }
                }
            }
        }
        for (StageOverrideType so : overrides.getStageOverrideArray())
        {
            if (so.getId() == null || so.getStage() == null)
            {
                continue;
            }
            for (XmlObject scope : scopes)
            {
                for (XmlObject s : RouterModelHelper.find(scope, STAGE))
                {
                    // Only stage elements bound to BaseStageType match; set replaces the stage's
                    // whole content, attributes included, with the override's stage.
                    if (s instanceof BaseStageType && so.getId().equals(((BaseStageType) s).getId()))
                    {
                        s.set(so.getStage());
                        // If the override's stage has no id, the stage gets back the id it was
                        // matched by.
                        if (((BaseStageType) s).getId() == null)
                        {
                            ((BaseStageType) s).setId(so.getId());
                        }
                    }
                }
            }
        }
        for (RouteNodeOverrideType ro : overrides.getRouteNodeOverrideArray())
        {
            if (ro.getId() == null || ro.getRouteNode() == null)
            {
                continue;
            }
            for (XmlObject scope : scopes)
            {
                for (XmlObject r : RouterModelHelper.find(scope, ROUTE_NODE))
                {
                    if (ro.getId().equals(((RouteNodeType) r).getId()))
                    {
                        // Route nodes are replaced whole, and unlike stages their id is not
                        // restored when the override lacks one.
                        r.set(ro.getRouteNode());
                    }
                }
            }
        }
        for (ActionOverrideType ao : overrides.getActionOverrideArray())
        {
            XmlObject[] children = XBeanUtils.getChildren(ao);
            if (ao.getId() == null)
            {
                continue;
            }
            // An override with an id must wrap exactly one action; one without an id was already
            // skipped above.
            if (children.length != 1)
            {
                throw new PipelineException("The override of the action " + ao.getId() + " must hold exactly one action");
            }
            for (XmlObject scope : scopes)
            {
                // Matching actions are first swapped for empty marks and only then for copies of
                // the override. findAction searches the whole scope, so replacing in place could
                // find the new copy again if it carries the same id, and the loop would never end.
                // Each mark drops the id, so the loop stops once every match is marked.
                List<XmlObject> marks = new ArrayList<XmlObject>();
                XmlObject action;
                while ((action = RouterModelHelper.findAction(scope, ao.getId())) != null)
                {
                    marks.add(mark(action));
                }
                for (XmlObject m : marks)
                {
                    replace(m, children[0]);
                }
            }
        }
    }

    /** Puts what the override holds in the placeholder's place (the actions of an action sequence one by one). */
    private static void fill(XmlObject placeholder, PlaceHolderOverrideType po)
    {
        // Each copy goes in before the placeholder, in order, and then the placeholder is removed.
        // An action sequence is unwrapped, so its actions take the placeholder's place instead of
        // the sequence element. An override with no children only deletes the placeholder.
        XmlCursor at = placeholder.newCursor();
        try
        {
            for (XmlObject child : XBeanUtils.getChildren(po))
            {
                if (child instanceof ActionSeqType)
                {
                    for (XmlObject action : XBeanUtils.getChildren(child))
                    {
                        copyBefore(action, at);
                    }
                }
                else
                {
                    copyBefore(child, at);
                }
            }
            at.removeXml();
        }
        finally
        {
            at.dispose();
        }
    }

    private static void copyBefore(XmlObject element, XmlCursor at)
    {
        // Copies the element itself, not only its content, to the cursor position; the source
        // stays where it is.
        XmlCursor from = element.newCursor();
        try
        {
            from.copyXml(at);
        }
        finally
        {
            from.dispose();
        }
    }

    /** Replaces an element by a copy of another. */
    private static void replace(XmlObject old, XmlObject replacement)
    {
        // The replacement is copied, so one replacement can serve many elements, as apply does
        // with a single action for every mark.
        XmlCursor at = old.newCursor();
        try
        {
            copyBefore(replacement, at);
            at.removeXml();
        }
        finally
        {
            at.dispose();
        }
    }

    /** Puts an empty element in the place of another and returns it. */
    private static XmlObject mark(XmlObject element)
    {
        // After removeXml the cursor sits where the element was; insertElement leaves it after the
        // new element, so toPrevSibling moves back onto the mark that is returned.
        XmlCursor c = element.newCursor();
        try
        {
            c.removeXml();
            c.insertElement(new QName(NS, "action-mark"));
            c.toPrevSibling();
            return c.getObject();
        }
        finally
        {
            c.dispose();
        }
    }

    private static void remove(XmlObject element)
    {
        // Deletes the element together with everything it contains.
        XmlCursor c = element.newCursor();
        try
        {
            c.removeXml();
        }
        finally
        {
            c.dispose();
        }
    }
}
