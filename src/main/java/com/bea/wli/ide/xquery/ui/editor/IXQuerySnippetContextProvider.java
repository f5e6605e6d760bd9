package com.bea.wli.ide.xquery.ui.editor;

import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;

import java.util.List;
import java.util.Map;

/**
 * What an XQuery snippet editor knows of the snippet's surroundings: the variables it may use
 * (with their schema types, for content assist and drag and drop), the namespace prefixes, and the
 * functions of the surroundings.
 */
public interface IXQuerySnippetContextProvider {

    /** A variable of the context: its name (without '$', possibly a path) and schema type. */
    interface Variable {

        String getName();

        IXSDComponent getXSDType();
    }

    /** The namespace prefixes of the context. */
    interface NamespaceMap {

        /** The prefix of the namespace; a provider may declare one for an unknown namespace. */
        String getPrefix(String namespace);

        String getUri(String prefix);

        /** Prefix to namespace URI. */
        @SuppressWarnings("rawtypes")
        Map getPrefixToNamespaceMap();
    }

    /** A function the context defines for its snippets. */
    interface ExternalFunction {

        String getName();
    }

    List<Variable> getVariables();

    /** The variables in the scope of the given object of the context (e.g. a function). */
    List<Variable> getVariables(Object context);

    /** The variables of the context's functions. */
    List<Variable> getFunctionVariables();

    List<Variable> getFunctionVariables(Object context);

    /** Adds to the list a variable of the name and schema type, as the context names them. */
    void addVariable(List<Variable> variables, String name, IXSDComponent component);

    NamespaceMap getNamespaceMap();

    List<ExternalFunction> getExternalFunctions();
}
