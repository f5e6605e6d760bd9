/*
 * Builds and holds the namespace and variable contexts for an IExpressionContextSourceNode and
 * exposes them together as one IExpressionContext. Listeners registered on both contexts mark the
 * owning node dirty on every namespace or variable event. reset() unregisters from the current
 * contexts and builds new ones from the node's current values; dispose() only unregisters.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.namespace.INamespaceListener;
import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.core.variables.IVariableListener;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.wli.sb.stages.config.StageContextType;

/**
 * An EPContext creator mixin
 */
public class ExpressionContextSourceNodeUtil {
    private INamespaceContext namespaceContext;
    private IVariableContext variableContext;
    private IExpressionContext context;
    /**
     * Owner queried for stage context type, source file and flags, and notified through markDirty.
     */
    private IExpressionContextSourceNode sourceNode;

    /**
     * One listener instance of each kind, reused across reset so that removal targets the same
     * object that was added.
     */
    private NamespaceListener namespaceListener = new NamespaceListener();
    private VariableListener variableListener = new VariableListener();

    public ExpressionContextSourceNodeUtil(IExpressionContextSourceNode sourceNode) {
        this.sourceNode = sourceNode;
        initialize();
    }

    public void dispose() {
        // Only the listeners are detached; the contexts stay referenced and getContext still
        // returns them.
        namespaceContext.removeNamespaceListener(namespaceListener);
        variableContext.removeVariableListener(variableListener);
    }

    public void reset() {
        // Listeners are removed from the old contexts first so those contexts stop marking the
        // node dirty once replaced.
        namespaceContext.removeNamespaceListener(namespaceListener);
        variableContext.removeVariableListener(variableListener);
        initialize();
    }

    public IExpressionContext getContext() {
        return context;
    }

    private void initialize() {
        // Both contexts take the node's values at this moment, so later changes need reset(); the
        // namespace context is built first because the variable context receives it.
        namespaceContext = AlsbCore.getNamespaceService().createNamespaceContext(sourceNode.getStageContextType());
        variableContext = AlsbCore.getVariableService().createVariableContext(sourceNode.getStageContextType(), sourceNode.getSourceFile(), namespaceContext, sourceNode.isFaultSupported(), sourceNode.isOutboundSupported());

        namespaceContext.addNamespaceListener(namespaceListener);
        variableContext.addVariableListener(variableListener);
        // The anonymous context reads the outer fields on each call, so a context obtained before
        // reset() sees the rebuilt contexts, while stage context and flags are read live from the
        // node.
        this.context = new IExpressionContext() {
            public INamespaceContext getNamespaceContext() {
                return namespaceContext;
            }

            public StageContextType getStageContext() {
                return sourceNode.getStageContextType();
            }

            public IVariableContext getVariableContext() {
                return variableContext;
            }

			public boolean isFaultSupported() {
				return sourceNode.isFaultSupported();
			}

			public boolean isOutboundSupported() {
				return sourceNode.isOutboundSupported();
			}
        };
    }

    private void markDirty() {
        sourceNode.markDirty();
    }

    /**
     * Every namespace event, whether add, remove, prefix change or URI change, marks the owner
     * dirty.
     */
    private class NamespaceListener implements INamespaceListener {
        public void namespaceAdded(INamespace ns) {
            markDirty();
        }

        public void namespaceRemoved(INamespace ns) {
            markDirty();
        }

        public void prefixChanged(INamespace ns) {
            markDirty();
        }

        public void uriChanged(INamespace ns) {
            markDirty();
        }
    }

    private class VariableListener implements IVariableListener {
        public void variableAdded(IVariable variable) {
            markDirty();
        }

        public void variableRemoved(IVariable variable) {
            markDirty();
        }
    }
}
