/*
 * Static helpers over the message-flow source-node tree. They decide whether a node may be placed
 * under a stage-action or route-action parent, using the stage factory and stage metadata for the
 * node's type. They also format expression, XPath and condition text with placeholders, supply
 * namespace contexts, and derive debugger data (breakpoint class, marker type, path string,
 * location properties) by walking parent links up to the enclosing context node. Error-handler
 * pipelines are created in a router and registered with the nearest message-flow branch. The only
 * shared state is the operators array and nsContextMap, which caches one namespace context per
 * resource. Insert checks take the target pipeline from the parent chain, so
 * showInsertChildMessage reparents nodes for the check and then restores them.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.debug.BreakpointMessages;
import com.bea.alsb.process.messageflow.core.debug.RouteActionBreakpoint;
import com.bea.alsb.process.messageflow.core.debug.StageActionBreakpoint;
import com.bea.alsb.process.messageflow.core.entities.StageActivity;
import com.bea.alsb.process.messageflow.core.internal.NodeMessages;
import com.bea.alsb.process.messageflow.core.model.IRouteActionParent;
import com.bea.alsb.process.messageflow.core.model.IStageAction;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.service.IStageFactory;
import com.bea.alsb.ui.common.expression.ExpressionFormatHelper;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.stages.StageManagerImpl;
import com.bea.wli.sb.stages.StageMetadata;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

public class StageActionSourceNodeUtils {
    /**
     * Comparison operators shown in case titles. Callers pass a 1-based index, so 1 gives "=" and
     * 6 gives ">=". getLogicOperators returns this same array instance, so changing its entries
     * changes every later case title.
     */
    private static String[] operators = new String[] {
        "=", "!=", "<", "<=", ">", ">=" };

    /**
     * Keyed by resource and filled lazily by getNsContext. No code here removes an entry, so the
     * first context built for a resource is kept.
     */
    private static Map<IResource, NamespaceContext> nsContextMap = new HashMap<IResource, NamespaceContext>();

    /**
     * Callback that lets the private setErrorHandler write the new handler name into whichever
     * config object owns it: a pipeline, a stage or a route node.
     */
    static interface ErrorHandlerSetter {
        void setErrorHandler(String errorHandler);
    }

    public static boolean canInsertChild(IProcessModelObject prnt, IProcessModelObject chld) {
        // A silent check: stage children of the child node are not inspected recursively.
        return canInsertChild(prnt, chld, false);
    }

    /**
     * Dispatches on the parent's source node. A parent that is an IStageActionParent takes the
     * stage rules even if it is also a route-action parent. A parent that is neither accepts any
     * child.
     */
    public static boolean canInsertChild(IProcessModelObject prnt, IProcessModelObject chld,
        boolean showMessageAboutIncompatibility) {
        ISourceNode parent = prnt.getSourceInfo().getSourceNode();
        if (parent instanceof IStageActionParent) {
            return canInsertStageChild(parent, chld.getSourceInfo().getSourceNode(),
                showMessageAboutIncompatibility);
        } else if (parent instanceof IRouteActionParent) {
            return canInsertRouteChild(parent, chld.getSourceInfo().getSourceNode(),
                showMessageAboutIncompatibility);
        }
        return true;
    }

    public static String getInsertChildMessage() {
        // The localized text shown when a move is rejected.
        return NodesSourceMessages.StageAction_move_node_error_msg;
    }

    /**
     * Returns true when putting child under newParent would be rejected, so the caller should show
     * the incompatibility message. Other kinds of child always give false.
     */
    public static boolean showInsertChildMessage(IProcessModelObject newParent,
        IProcessModelObject newParentItf, IProcessModelObject child) {
        if (child instanceof StageActivity) {
            final StageActivity stage = (StageActivity) child;
            boolean copy = false;
            // A detached stage parented to the target's source node. The pipeline search walks up
            // from it, so it finds the destination pipeline rather than the stage's current one.
            StageSourceNode copyStage = new StageSourceNode(null, newParent.getSourceInfo()
                .getSourceNode(), null, null);
            copyStage.copyFrom(stage.getSourceInfo().getSourceNode());
            ISourceNode oldStage = child.getSourceInfo().getSourceNode();
            for (Object object : child.getChildren()) {
                // Stops at the first incompatible action; one is enough to need the message.
                if (copy) {
                    break;
                }
                SourceNode source = (SourceNode) ((IProcessModelObject) object).getSourceInfo()
                    .getSourceNode();
                // Each child is pointed at the copy only for the check and restored right after.
                // Without the restore the real tree would keep a link to the throwaway copy.
                source.setParent(copyStage);
                copy |= !canInsertStageChild(copyStage, source, true);
                source.setParent(oldStage);
            }
            return copy;
        } else if (child.getSourceInfo().getSourceNode() instanceof IRouteActionParent) {
            // A route-action node is checked under the new parent by temporarily reparenting the
            // node itself. Its old parent is put back, and the result is inverted because true
            // here means "show the message".
            ISourceNode copyParent = newParent.getSourceInfo().getSourceNode();
            SourceNode copy = (SourceNode) child.getSourceInfo()
                .getSourceNode();
            ISourceNode oldParent = copy.getParent();
            copy.setParent(copyParent);
            boolean result = canInsertRouteChild(copyParent, copy, true);
            copy.setParent(oldParent);
            return !result;
        } else if (child.getSourceInfo().getSourceNode() instanceof IStageAction
            || child.getSourceInfo().getSourceNode() instanceof IStageActionParent) {
            // Stage actions and stage-action parents use the same temporary reparent, but are
            // checked against the stage rules.
            ISourceNode copyParent = newParent.getSourceInfo().getSourceNode();
            SourceNode copy = (SourceNode) child.getSourceInfo()
                .getSourceNode();
            ISourceNode oldParent = copy.getParent();
            copy.setParent(copyParent);
            boolean result = canInsertStageChild(copyParent, copy, true);
            copy.setParent(oldParent);
            return !result;
        }
        return false;
    }

    /**
     * A silent check with no recursion into the child's own children.
     */
    public static boolean canInsertStageChild(ISourceNode parent, ISourceNode child) {
        return canInsertStageChild(parent, child, false);
    }

    public static boolean canInsertStageChild(ISourceNode parent, ISourceNode child,
        boolean showMessageAboutIncompatibility) {
        IPipelineType pipeline = null;
        // Walks up from the parent to the first IPipelineType ancestor. That pipeline supplies the
        // type string and whether it is IOutbound.
        while (parent != null) {
            if (parent instanceof IPipelineType) {
                pipeline = (IPipelineType) parent;
                break;
            }
            parent = parent.getParent();
        }
        // A node not yet inside any pipeline is accepted.
        if (pipeline == null) {
            return true;
        }
        return canInsertStageChild(pipeline.getPipelineType().toString(),
            pipeline instanceof IOutbound, child, showMessageAboutIncompatibility);
    }

    public static boolean canInsertStageChild(String pipelineType, boolean outbound,
        ISourceNode node) {
        return canInsertStageChild(pipelineType, outbound, node, false);
    }

    /**
     * Accepts only factories of type "stage". An outbound-scoped factory also needs an outbound
     * pipeline; for example, outbound-scoped with outbound=false returns false. With metadata
     * present, the pipeline type must be allowed. Without metadata, the node is accepted only if
     * it already has a parent.
     */
    public static boolean canInsertStageChild(String pipelineType, boolean outbound,
        ISourceNode node, boolean showMessageAboutIncompatibility) {
        IStageFactory factory = CorePlugin.getStageService().getStageFactory(node.getPOType());
        StageMetadata sm;
        if (factory.getType().equals("stage")
            && (!factory.isOutboundScoped() || (factory.isOutboundScoped() && outbound))) {
            sm = StageManagerImpl.getInstance().getStageMetadata(factory.getQName());
            boolean existParent = node.getParent() != null;
            // The nested check runs only when the message flag is set and the node is attached.
            // Each child is checked with this node as parent, which again walks up to find the
            // pipeline.
            if (existParent && showMessageAboutIncompatibility) {
                for (ISourceNode nde : (List<ISourceNode>) node.getChildren()) {
                    if (!canInsertStageChild(node, nde, showMessageAboutIncompatibility)) {
                        return false;
                    }
                }
            }
            // With sm null and no parent, control falls through to the final false.
            if (sm != null || existParent) {
                if (sm != null && !sm.isAllowedInPipeline(pipelineType)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Rules for placing child under a route-action parent. Apart from the route-child count check,
     * the factory of the child must be of type "route", and its metadata, if any, must allow route
     * nodes. Without metadata, the child must already have a parent.
     */
    public static boolean canInsertRouteChild(ISourceNode parent, ISourceNode child,
        boolean showMessageAboutIncompatibility) {
        // A route node whose single child is anything other than an error-handler group rejects
        // more children. With zero, or with two or more children, this block does not reject.
        if (parent instanceof RouteSourceNode && parent.getChildren().size() > 0) {
            if (parent.getChildren().size() == 1) {
                Object firstChild = parent.getChildren().get(0);
                if (!(firstChild instanceof ErrorHandlerGroupSourceNodeNew)) {
                    return false;
                }
            }
        }
        IStageFactory factory = CorePlugin.getStageService().getStageFactory(child.getPOType());
        // Unlike the stage check, the metadata is looked up before the factory type is tested.
        StageMetadata sm = StageManagerImpl.getInstance().getStageMetadata(factory.getQName());
        if (factory.getType().equals("route")) {
            boolean existParent = child.getParent() != null;
            if (existParent && showMessageAboutIncompatibility) {
                // Children of a route action are checked against the stage rules, not the route
                // rules.
                for (ISourceNode nde : (List<ISourceNode>) child.getChildren()) {
                    if (!canInsertStageChild(child, nde, showMessageAboutIncompatibility)) {
                        return false;
                    }
                }
            }
            if (sm != null || existParent) {
                if (sm != null && !sm.isAllowedInRouteNode()) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Prunes depth-first. Each child's own subtree is cleaned before the child itself is tested
     * against this parent with the message flag on, so nested actions are checked too.
     */
    public static void removeUnsupportedChildren(IEntity child) {
        if (child instanceof DefaultProcessModelObject) {
            DefaultProcessModelObject parent = (DefaultProcessModelObject) child;
            // Iterates over a snapshot, because removeProcessModelObject changes the parent's
            // child list during the loop.
            ArrayList<IProcessModelObject> children = new ArrayList<IProcessModelObject>();
            children.addAll(parent.getChildren());
            for (IProcessModelObject chld : children) {
                // The cast assumes every child model object is also an IEntity.
                removeUnsupportedChildren((IEntity) chld);
                if (!canInsertChild(parent, chld, true)) {
                    parent.removeProcessModelObject(chld);
                }
            }
        }
    }

    /**
     * lineWidth is passed to the formatter. A null result becomes a fixed placeholder, so callers
     * always get a non-null string. The raw variant below skips formatting.
     */
    public static String getExpressionText(DataExprType expression, int lineWidth) {
        String text = ExpressionFormatHelper.getFormattedXQueryExpr(expression, lineWidth);
        if (text == null) {
            text = "<Expression>";
        }
        return text;
    }

    public static String getRawExpressionText(DataExprType expression) {
        String text = ExpressionFormatHelper.getXQueryExpr(expression);
        if (text == null) {
            text = "<Expression>";
        }
        return text;
    }

    /**
     * Same null-to-placeholder handling as the expression helpers, for XPath values.
     */
    public static String getXpathText(XpathExprType xpath, int lineWidth) {
        String text = ExpressionFormatHelper.getFormattedXpathExpr(xpath, lineWidth);
        if (text == null) {
            text = "<XPath>";
        }
        return text;
    }

    public static String getRawXpathText(XpathExprType xpath) {
        String text = ExpressionFormatHelper.getXpathExpr(xpath);
        if (text == null) {
            text = "<XPath>";
        }
        return text;
    }

    /**
     * Same null-to-placeholder handling, for XQuery conditions.
     */
    public static String getConditionText(ConditionExprType condition, int lineWidth) {
        String text = ExpressionFormatHelper.getFormattedXQueryCondition(condition, lineWidth);
        if (text == null) {
            text = "<Condition>";
        }
        return text;
    }

    public static String getRawConditionText(ConditionExprType condition) {
        String text = ExpressionFormatHelper.getXQueryCondition(condition);
        if (text == null) {
            text = "<Condition>";
        }
        return text;
    }

    public static String[] getLogicOperators() {
        return operators;
    }

    /**
     * Builds "<case label>: <expr> <op> <value>", with width 6 given to the formatter for both the
     * expression and the match value. For example, index 2 yields "!=" between them. An index of 0
     * or above 6 throws ArrayIndexOutOfBoundsException. If the expression formats to null, only
     * the null label follows, and the operator and value are ignored.
     */
    public static String getCaseTitle(DataExprType expression, int operatorIndex,
        String xPathMatchValue) {
        StringBuilder caseTitle = new StringBuilder();
        caseTitle.append(NodeMessages.Case_label + ": ");
        String text = ExpressionFormatHelper.getFormattedXQueryExpr(expression, 6);
        if (text == null) {
            caseTitle.append(NodeMessages.CaseNull_label);
        } else {
            caseTitle.append(text);
            caseTitle.append(" ");
            caseTitle.append(operators[operatorIndex - 1]);
            caseTitle.append(" ");
            caseTitle.append(ExpressionFormatHelper.getFormattedText(xPathMatchValue, 6));
        }
        return caseTitle.toString();
    }

    /**
     * Same shape as getCaseTitle, but uses the unformatted expression and the raw match value, so
     * tooltips show the full text.
     */
    public static String getCaseToolTip(DataExprType expression, int operatorIndex,
        String xPathMatchValue) {
        StringBuilder caseTitle = new StringBuilder();
        caseTitle.append(NodeMessages.Case_label + ": ");
        String text = ExpressionFormatHelper.getXQueryExpr(expression);
        if (text == null) {
            caseTitle.append(NodeMessages.CaseNull_label);
        } else {
            caseTitle.append(text);
            caseTitle.append(" ");
            caseTitle.append(operators[operatorIndex - 1]);
            caseTitle.append(" ");
            caseTitle.append(xPathMatchValue);
        }
        return caseTitle.toString();
    }

    /**
     * Comparison filter that blanks the text of every element named id in the stages config
     * namespace as the cursor passes it. Actions that differ only by id then compare equal. It
     * always returns false, so nothing is omitted, but the compared document is modified in place.
     */
    public static XBeanUtils.XmlObjectComparisonFilter getStageActionIdFilter() {
        return new XBeanUtils.XmlObjectComparisonFilter() {
            public boolean omit(int numPeers, XmlCursor xwcur) {
                final QName nameForId = new QName("http://www.bea.com/wli/sb/stages/config", "id");
                if (xwcur.getName().equals(nameForId)) {
                    xwcur.setTextValue("");
                }
                return false;
            }
        };
    }

    /**
     * Identity namespace context: getNamespaceURI and getPrefix both return the argument
     * unchanged, and getPrefixes returns null.
     */
    private static class SimpleSourceNsContext implements NamespaceContext {
        public String getNamespaceURI(String name) {
            return name;
        }

        public String getPrefix(String name) {
            return name;
        }

        public Iterator getPrefixes(String name) {
            return null;
        }
    }

    /**
     * Namespace context built from the namespace declarations of a document. It maps URI to
     * prefix, so a URI declared twice keeps the prefix seen last.
     */
    private static class SourceNsContext implements NamespaceContext {
        Map<String, String> nsMap = new HashMap<String, String>();

        public SourceNsContext(XmlObject xml) {
            XmlCursor cursor = xml.newCursor();
            cursor.toStartDoc();
            // The hasNextToken guard keeps the do-while from stepping past an empty document.
            if (cursor.hasNextToken()) {
                do {
                    cursor.toNextToken();
                    if (cursor.isNamespace()) {
                        QName qname = cursor.getName();
                        nsMap.put(qname.getNamespaceURI(), qname.getLocalPart());
                    }
                } while (cursor.hasNextToken());
            }
            // Releases the cursor once the scan is done.
            cursor.dispose();
        }

        /**
         * Reverse lookup by scanning all entries. If several URIs share a prefix, the one found
         * first in HashMap order is returned. An unknown prefix gives null.
         */
        public String getNamespaceURI(String name) {
            for (String uri : nsMap.keySet()) {
                if (nsMap.get(uri).equals(name)) {
                    return uri;
                }
            }
            return null;
        }

        public String getPrefix(String name) {
            return nsMap.get(name);
        }

        /**
         * Ignores its argument and returns every prefix in the map.
         */
        public Iterator getPrefixes(String name) {
            return nsMap.values().iterator();
        }
    }

    public static NamespaceContext getNsContext() {
        return new SimpleSourceNsContext();
    }

    /**
     * The xml argument is used only when the resource has no cached context yet. Later calls for
     * the same resource return the first context, even if its namespaces have changed.
     */
    public static NamespaceContext getNsContext(IResource resource, XmlObject xml) {
        if (nsContextMap.get(resource) == null) {
            nsContextMap.put(resource, new SourceNsContext(xml));
        }
        return nsContextMap.get(resource);
    }

    /**
     * Starts from the action's parent and returns the nearest ContextSourceNode ancestor, or null
     * if the parent chain ends first.
     */
    public static ContextSourceNode getContextNode(final StageActionSourceNode actionNode) {
        ISourceNode current = actionNode.getParent();
        while (!(current instanceof ContextSourceNode)) {
            if (current == null) {
                return null;
            }
            current = current.getParent();
        }
        return (ContextSourceNode) current;
    }

    public static IBreakpoint createBreakpoint(final StageActionSourceNode actionNode)
        throws CoreException {
        IBreakpoint result;
        // Only a stage context gives a stage-action breakpoint. A route context, or no context at
        // all, gives a route-action breakpoint.
        if (getContextNode(actionNode) instanceof StageSourceNode) {
            result = new StageActionBreakpoint(actionNode.getSourceFile(), actionNode);
        } else {
            result = new RouteActionBreakpoint(actionNode.getSourceFile(), actionNode);
        }
        return result;
    }

    /**
     * Yields a name only for actions inside a stage, and null otherwise.
     */
    public static String getPipeName(final StageActionSourceNode actionNode) {
        ContextSourceNode contextNode = getContextNode(actionNode);
        if (contextNode instanceof StageSourceNode) {
            StageSourceNode stageNode = (StageSourceNode) contextNode;
            return getParentName(stageNode);
        }
        return null;
    }

    /**
     * Expects the stage's parent to be a pipeline branch or an error-handler node. Any other
     * parent type fails the cast.
     */
    public static String getParentName(StageSourceNode stageNode) {
        ISourceNode stageParentNode = stageNode.getParent();
        if (stageParentNode instanceof PipelineBranchSourceNode) {
            PipelineBranchSourceNode branchNode = (PipelineBranchSourceNode) stageParentNode;
            PipelineType ptype = branchNode.getElement();
            return ptype.getName();
        } else {
            ErrorHandlerSourceNode errorNode = (ErrorHandlerSourceNode) stageParentNode;
            PipelineType ptype = errorNode.getElement();
            return ptype.getName();
        }
    }

    /**
     * For a stage in a pipeline branch, the name comes from the branch's parent pipeline node. Any
     * other stage gets an empty string, so its breakpoint path starts with the error-handler path
     * instead.
     */
    public static String getPipeName(final StageSourceNode stageNode) {
        ISourceNode stageParentNode = stageNode.getParent();
        if (stageParentNode instanceof PipelineBranchSourceNode) {
            PipelineSourceNode pipelineNode = (PipelineSourceNode) stageParentNode.getParent();
            return pipelineNode.getElement().getName();
        }
        return "";
    }

    /**
     * Same two-way split on the parent type as getParentName, returning the pipeline config
     * itself.
     */
    public static PipelineType getPipelineType(final StageSourceNode stageNode) {
        ISourceNode stageParentNode = stageNode.getParent();
        if (stageParentNode instanceof PipelineBranchSourceNode) {
            PipelineBranchSourceNode pipelineBranchNode =
                (PipelineBranchSourceNode) stageParentNode;
            return pipelineBranchNode.getElement();
        } else {
            ErrorHandlerSourceNode errorNode = (ErrorHandlerSourceNode) stageParentNode;
            return errorNode.getElement();
        }
    }

    /**
     * For a stage in a request pipeline, the path is pipe name, request label, ":" and stage name.
     * Error-pipeline stages replace the request/response label with the full error-handler path.
     */
    public static String getBreakpointPath(final StageSourceNode stageNode) {
        StringBuilder bpPath = new StringBuilder();
        bpPath.append(getPipeName(stageNode));
        PipelineTypeType.Enum ptype = getPipelineType(stageNode).getType();
        if (ptype == PipelineTypeType.REQUEST) {
            bpPath.append(BreakpointMessages.PipelineRequestBreakpoint_request_label);
        } else if (ptype == PipelineTypeType.RESPONSE) {
            bpPath.append(BreakpointMessages.PipelineResponseBreakpoint_response_label);
        } else {
            bpPath.append(getErrorHandlerPath(stageNode));
        }
        bpPath.append(':');
        bpPath.append(stageNode.getElement().getName());
        return bpPath.toString();
    }

    /**
     * Builds the part of the path below the context node. Each level contributes its PO type
     * label, plus a zero-based "[n]" when the parent has two or more children of the same class.
     * index ends as the same-class count minus one, while count keeps this node's position. For
     * example, the second of two actions in a stage gives "<stage path>:<label>[1]".
     */
    public static String getBreakpointPath(final StageActionSourceNode actionNode) {
        Stack<String> pathStack = new Stack<String>();
        ISourceNode current = actionNode;
        while (!(current instanceof ContextSourceNode)) {
            if (current == null) {
                return null;
            }
            SourceNode parent = (SourceNode) current.getParent();
            int index = -1;
            int count = 0;
            for (ISourceNode node : (List<ISourceNode>) parent.getChildren()) {
                if (node.getClass().equals(current.getClass())) {
                    ++index;
                    if (node == current) {
                        count = index;
                    }
                }
            }
            String pathPart = current.getPOType().getLabel();
            if (index > 0) {
                pathPart += "[" + count + "]";
            }
            // A stack, because the walk goes upward but the path must read from the outermost part
            // down.
            pathStack.push(pathPart);
            current = parent;
        }
        StringBuilder bpPath = new StringBuilder();
        // A non-stage context is assumed to be a route node and contributes only its name.
        if (current instanceof StageSourceNode) {
            bpPath.append(getBreakpointPath((StageSourceNode) current));
        } else {
            bpPath.append(((RouteSourceNode) current).getElement().getName());
        }
        bpPath.append(':');
        while (!pathStack.isEmpty()) {
            bpPath.append(pathStack.pop());
            bpPath.append(':');
        }
        // Drops the trailing ':' that the pop loop adds after the last part.
        bpPath.setLength(bpPath.length() - 1);
        return bpPath.toString();
    }

    /**
     * Climbs to the enclosing error-handler group, which must exist because the loop has no null
     * stop, then names the group's owner. Service: file name without extension. Stage: pipe name,
     * request or response label, ":" and stage name. Route or pipeline request/response: its name
     * plus a label. Every result ends with the error-handler label.
     */
    public static String getErrorHandlerPath(final StageSourceNode stageNode) {
        ISourceNode current = stageNode.getParent();
        StringBuilder result = new StringBuilder();
        while (!(current instanceof ErrorHandlerGroupSourceNodeNew)) {
            current = current.getParent();
        }
        current = current.getParent();
        if (current instanceof ServiceSourceNode) {
            result.append(((ServiceSourceNode) current).getSourceFile().getFullPath()
                .removeFileExtension().lastSegment());
        } else if (current instanceof StageSourceNode) {
            StageSourceNode ownerStage = (StageSourceNode) current;
            result.append(getPipeName(ownerStage));
            // Any stage parent that is not the request node is labelled as response.
            if (ownerStage.getParent() instanceof PipelineRequestSourceNode) {
                result.append(BreakpointMessages.PipelineRequestBreakpoint_request_label);
            } else {
                result.append(BreakpointMessages.PipelineResponseBreakpoint_response_label);
            }
            result.append(':');
            result.append(ownerStage.getElement().getName());
        } else if (current instanceof RouteSourceNode) {
            result.append(((RouteSourceNode) current).getElement().getName());
        } else if (current instanceof PipelineRequestSourceNode) {
            result.append(((PipelineSourceNode) current.getParent()).getElement().getName());
            result.append(BreakpointMessages.PipelineRequestBreakpoint_request_label);
        } else if (current instanceof PipelineResponseSourceNode) {
            result.append(((PipelineSourceNode) current.getParent()).getElement().getName());
            result.append(BreakpointMessages.PipelineResponseBreakpoint_response_label);
        }
        result.append(BreakpointMessages.PipelineErrorHandlerBreakpoint_errorHandler_label);
        return result.toString();
    }

    /**
     * Builds the debugger location from the action's ref and a property map. The result is null
     * when the action has no context node or the context has no element.
     */
    public static ILocation getLocation(final StageActionSourceNode actionNode) {
        ContextSourceNode contextNode = getContextNode(actionNode);
        if (contextNode == null) {
            return null;
        }
        Map<String, String> propertyMap = new HashMap<String, String>();
        if (contextNode.getElement() == null) {
            return null;
        }
        if (contextNode instanceof StageSourceNode) {
            StageSourceNode stageNode = (StageSourceNode) contextNode;
            String stageName = stageNode.getElement().getName();
            String pipeName = getParentName(stageNode);
            // Stage actions always send an action id; the cast assumes their element is a
            // BaseActionType.
            propertyMap.put("location-type", "stage-action");
            propertyMap.put("pipeline-name", pipeName);
            propertyMap.put("stage-name", stageName);
            propertyMap.put("action-id", ((BaseActionType) actionNode.getElement()).getId());
            return new Location("com.bea.alsb.pipeline.debug", actionNode.getRef(), propertyMap);
        } else {
            propertyMap.put("location-type", "route-action");
            // Route actions send an action id only when the element is a BaseActionType.
            if (actionNode.getElement() instanceof BaseActionType) {
                propertyMap.put("action-id", ((BaseActionType) actionNode.getElement()).getId());
            }
            return new Location("com.bea.alsb.pipeline.debug", actionNode.getRef(), propertyMap);
        }
    }

    /**
     * Mirrors createBreakpoint: anything not a StageActionBreakpoint is treated as a route-action
     * breakpoint.
     */
    public static void updateBreakpoint(final StageActionSourceNode actionNode,
        final IBreakpoint breakpoint) throws CoreException {
        if (breakpoint instanceof StageActionBreakpoint) {
            StageActionBreakpoint sab = (StageActionBreakpoint) breakpoint;
            sab.update(actionNode);
        } else {
            RouteActionBreakpoint rab = (RouteActionBreakpoint) breakpoint;
            rab.update(actionNode);
        }
    }

    /**
     * Marker types follow the same split as createBreakpoint: a stage context gets the stage
     * marker, anything else the route marker.
     */
    public static String getBreakpointType(final StageActionSourceNode actionNode) {
        String breakpointType =
            "com.bea.alsb.process.messageflow.core.stageActionBreakpointMarker";
        if (!(getContextNode(actionNode) instanceof StageSourceNode)) {
            breakpointType = "com.bea.alsb.process.messageflow.core.routeActionBreakpointMarker";
        }
        return breakpointType;
    }

    /**
     * Searches only the context's direct StageActionSourceNode children and their subtrees. It
     * returns the first match in child order, or null.
     */
    public static ISourceNode findAction(final ContextSourceNode contextNode, final String str) {
        for (ISourceNode child : contextNode.getChildren()) {
            if (child instanceof StageActionSourceNode) {
                ISourceNode result = findAction((StageActionSourceNode) child, str);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order search: the node's own id is tested before its descendants. Every child is assumed
     * to be a StageActionSourceNode.
     */
    public static ISourceNode findAction(final StageActionSourceNode actionNode, final String str) {
        if (actionNode.getElement() instanceof BaseActionType) {
            BaseActionType action = (BaseActionType) actionNode.getElement();
            if (action.getId().equals(str)) {
                return actionNode;
            }
        }
        for (Object object : actionNode.getChildren()) {
            StageActionSourceNode child = (StageActionSourceNode) object;
            ISourceNode result = findAction(child, str);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Each public overload differs only in which config object receives the new handler name
     * through the callback.
     */
    public static void setErrorHandler(final RouterType router, final PipelineType pipeline,
        final ErrorHandlerGroupSourceNodeNew errorHandlerSourceNode) {
        setErrorHandler(router, new ErrorHandlerSetter() {
            public void setErrorHandler(final String errorHandler) {
                pipeline.setErrorHandler(errorHandler);
            }
        }, errorHandlerSourceNode);
    }

    public static void setErrorHandler(final RouterType router,
        final BaseStageType baseErrorHandler,
        final ErrorHandlerGroupSourceNodeNew errorHandlerSourceNode) {
        setErrorHandler(router, new ErrorHandlerSetter() {
            public void setErrorHandler(final String errorHandler) {
                baseErrorHandler.setErrorHandler(errorHandler);
            }
        }, errorHandlerSourceNode);
    }

    public static void setErrorHandler(final RouterType router, final RouteNodeType routeNode,
        final ErrorHandlerGroupSourceNodeNew errorHandlerSourceNode) {
        setErrorHandler(router, new ErrorHandlerSetter() {
            public void setErrorHandler(final String errorHandler) {
                routeNode.setErrorHandler(errorHandler);
            }
        }, errorHandlerSourceNode);
    }

    private static void setErrorHandler(final RouterType router, ErrorHandlerSetter setter,
        final ErrorHandlerGroupSourceNodeNew errorHandlerSourceNode) {
        // The order matters. The new ERROR pipeline is bound to the source node first, and only
        // then is its name read back from the element and written into the owner. Finally the
        // handler is registered with the enclosing branch.
        PipelineType pipeline = router.addNewPipeline();
        pipeline.setType(PipelineTypeType.ERROR);
        errorHandlerSourceNode.setElement(pipeline, router);
        setter.setErrorHandler(errorHandlerSourceNode.getElement().getName());
        addToGlobalErrorHandlers(errorHandlerSourceNode);
    }

    /**
     * Adds the handler to the error-handler collection of the nearest enclosing message-flow
     * branch.
     */
    public static void addToGlobalErrorHandlers(
        final ErrorHandlerGroupSourceNodeNew errorHandlerSourceNode) {
        MessageFlowBranchSourceNode ownerMessageFlow =
            findFirstMessageFlowBranch(errorHandlerSourceNode);
        ownerMessageFlow.getErrorHandlers().add(errorHandlerSourceNode);
    }

    public static void removeFromGlobalErrorHandlers(
        final ErrorHandlerGroupSourceNodeNew errorHandlerSourceNode) {
        MessageFlowBranchSourceNode ownerMessageFlow =
            findFirstMessageFlowBranch(errorHandlerSourceNode);
        ownerMessageFlow.getErrorHandlers().remove(errorHandlerSourceNode);
    }

    /**
     * Starts at the node's parent. The node must have a MessageFlowBranchSourceNode ancestor,
     * since the loop has no null stop.
     */
    public static MessageFlowBranchSourceNode findFirstMessageFlowBranch(final ISourceNode sn) {
        ISourceNode parent = sn.getParent();
        while (!(parent instanceof MessageFlowBranchSourceNode)) {
            parent = parent.getParent();
        }
        return (MessageFlowBranchSourceNode) parent;
    }

    /**
     * Names of every stage among the stage's siblings, the stage itself included. Duplicates are
     * kept and parent order is preserved.
     */
    public static List<String> getStageNameList(final StageSourceNode stage) {
        ArrayList<String> result = new ArrayList<String>();
        for (ISourceNode stageSiblingNode : (List<ISourceNode>) stage.getParent().getChildren()) {
            if (stageSiblingNode instanceof StageSourceNode) {
                result.add(((StageSourceNode) stageSiblingNode).getElement().getName());
            }
        }
        return result;
    }

    /**
     * The same sibling stages as nodes. The HashSet drops the parent order.
     */
    public static Set<StageSourceNode> getStages(final StageSourceNode stage) {
        Set<StageSourceNode> result = new HashSet<StageSourceNode>();
        for (ISourceNode stageSiblingNode : (List<ISourceNode>) stage.getParent().getChildren()) {
            if (stageSiblingNode instanceof StageSourceNode) {
                result.add((StageSourceNode) stageSiblingNode);
            }
        }
        return result;
    }
}
