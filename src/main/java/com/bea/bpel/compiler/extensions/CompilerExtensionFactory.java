package com.bea.bpel.compiler.extensions;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.CompilerException;

import java.util.Map;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlObject;

/**
 * Compiles the extension assign operations of one namespace.
 */
public interface CompilerExtensionFactory {
    String getNamespace();

    /** Types of the namespace's elements; null when the factory parses them itself. */
    SchemaTypeLoader getSchemaTypeLoader();

    /**
     * Compiles one extension element (the child of an extensionAssignOperation); null when the factory does not
     * know the element.
     */
    AssignOperation compileAssignOperation(XmlObject extension, CompilationContext context) throws CompilerException;

    /**
     * Where an extension element stands.
     */
    interface CompilationContext {
        /** Prefix to namespace URI, as declared in scope of the extension element. */
        Map<String, String> getNamespaces();

        ProcessReference getProcessReference();
    }
}
