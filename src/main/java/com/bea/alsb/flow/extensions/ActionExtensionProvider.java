/*
 * Gives a flow action extension one object that serves as its registry provider, its type
 * definition and its compiler factory; subclasses supply the namespace and the rest of those
 * interfaces.
 */
package com.bea.alsb.flow.extensions;

import com.bea.alsb.flow.resources.flow.IFlowExtensionTypeDef;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;

import org.apache.xmlbeans.SchemaTypeLoader;

public abstract class ActionExtensionProvider
    implements FlowExtensionRegistry.IExtensionProvider,
                IFlowExtensionTypeDef,
                CompilerExtensionFactory {

    protected ActionExtensionProvider() {
    }

    public abstract String getNamespace();

    /**
     * No schema type loader is supplied here.
     */
    public SchemaTypeLoader getSchemaTypeLoader() {
        return null;
    }

    /**
     * Both accessors return the provider itself, so type definition and compiler share its state.
     */
    public IFlowExtensionTypeDef getTypeDef() {
        return this;
    }

    public CompilerExtensionFactory getCompiler() {
        return this;
    }
}
