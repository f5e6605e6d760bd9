/*
 * Supplies expression editors with the namespace context of a BPEL flow, taken from a given model
 * object. Reads go through a wrapper that hides any namespace whose prefix is null or empty. apply
 * writes the underlying, unwrapped context back to the model through FlowNamespaceUtil.
 * getStageContext turns the filtered namespaces into user namespace declarations, and requests for
 * a variable context always throw.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context;

import com.bea.alsb.core.namespace.FilterNamespaceContext;
import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.ui.util.FlowNamespaceUtil;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.StageContextType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FlowExpressionContext implements IExpressionContext {

    private IBPELProcessModelObject _model;
    /**
     * Unfiltered context loaded from the model; apply writes this instance back, not the wrapper.
     */
    private INamespaceContext _nsCtx;
    /**
     * The filtered view that every reader of this class receives.
     */
    private INamespaceContext _wrapperNsCtx;

    public FlowExpressionContext(IBPELProcessModelObject model) {
        this._model = model;
        this._nsCtx = DesignModelUtilities.getFlowNamespaceContext(model);

        // Wrap the context so that namespaces with a null or empty prefix are hidden
        this._wrapperNsCtx = new NoEmptyPrefixNamespaceContext(_nsCtx);
    }

    public boolean isFaultSupported() {
        return true;
    }

    public boolean isOutboundSupported() {
        return true;
    }

    public INamespaceContext getNamespaceContext() {
        return _wrapperNsCtx;
    }

    public IVariableContext getVariableContext() {
        // No variable context is available here; callers must not ask for one, because this always
        // throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Builds a fresh StageContextType on each call with one user declaration per filtered
     * namespace. For example, prefixes "" and "ns1" yield a single declaration for ns1.
     */
    public StageContextType getStageContext() {
        StageContextType ctx = StageContextType.Factory.newInstance();

        for (INamespace ns : _wrapperNsCtx.getNamespaces()) {
            NsDeclType decl = ctx.addNewUserNsDecl();
            decl.setPrefix(ns.getPrefix());
            decl.setNamespace(ns.getURI());

        }

        return ctx;
    }

    public void apply() {
        FlowNamespaceUtil.applyNamespaces(_model, _nsCtx);
    }

    private class NoEmptyPrefixNamespaceContext extends FilterNamespaceContext {
        NoEmptyPrefixNamespaceContext(INamespaceContext wrapped) {
            super(wrapped);
        }

        @Override
        public INamespace getNamespace(String prefix) {
            // Lookups by a null or empty prefix never reach the wrapped context.
            if (prefix == null || prefix.length() == 0) {
                return null; // no namespace for empty prefix
            }

            return super.getNamespace(prefix);
        }

        @Override
        public Collection<INamespace> getNamespaceByURI(String uri) {
            // An empty or null URI yields an empty list instead of being delegated.
            if (uri == null || uri.length() == 0) {
                return Collections.emptyList();
            }

            return super.getNamespaceByURI(uri);
        }

        @Override
        public Collection<INamespace> getNamespaces() {
            return getFilteredNamespaces(super.getNamespaces());
        }

        @Override
        public Collection<INamespace> getSystemNamespaces() {
            return getFilteredNamespaces(super.getSystemNamespaces());
        }

        @Override
        public Collection<INamespace> getVariableNamespaces() {
            return getFilteredNamespaces(super.getVariableNamespaces());
        }

        @Override
        public Collection<INamespace> getUserNamespaces() {
            return getFilteredNamespaces(super.getUserNamespaces());
        }

        /**
         * Copies the collection, then removes the namespaces bound to "" and to null. The lookups
         * use super so they bypass this class's getNamespace, which would answer null for those
         * prefixes. Working on a copy leaves the wrapped context's collections untouched.
         */
        private Collection<INamespace> getFilteredNamespaces(Collection<INamespace> nsCollection) {
            List<INamespace> filteredNamespaces = new ArrayList<INamespace>();
            filteredNamespaces.addAll(nsCollection);
            filteredNamespaces.remove(super.getNamespace("")); // empty prefix namespace
            filteredNamespaces.remove(super.getNamespace(null)); // null prefix namespace
            return filteredNamespaces;
        }
    }
}
