package com.bea.wli.ide.xquery.core.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;

/**
 * The static context an XQuery text is compiled in: the namespace prefixes, the external
 * variables and the extra functions it may use. The context of an XQuery resource file names the
 * file; the compiler asks for its context once (setContext with nothing of its own) unless it was
 * set before, so subclasses add their built-ins in setContext.
 */
public class XQueryContextProvider {

    /** setAutoDeclareVariables value: every variable the text uses and does not bind is external. */
    public static final String AUTO_DECLARE_SINGLE = "single";

    private final IResource resource;
    private final Map<String, String> namespaces = new LinkedHashMap<String, String>();
    private final List<String> variables = new ArrayList<String>();
    private final List<ContextFunction> functions = new ArrayList<ContextFunction>();
    private boolean allowSQL;
    private String autoDeclareVariables;
    private boolean contextSet;

    protected XQueryContextProvider() {
        this(null);
    }

    public XQueryContextProvider(IResource resource) {
        this.resource = resource;
    }

    /** The XQuery resource of the context, or null for a snippet. */
    public IResource getResource() {
        return resource;
    }

    /**
     * Sets the namespaces, variables and functions given (null: none).
     */
    public void setContext(Map<String, String> namespaces, List<String> variables, List<ContextFunction> functions) {
        setNamespaces(namespaces);
        setVariables(variables);
        setFunctions(functions);
    }

    /** Empties the context. */
    public void reset() {
        namespaces.clear();
        variables.clear();
        functions.clear();
        allowSQL = false;
        autoDeclareVariables = null;
        contextSet = true;
    }

    public void setNamespaces(Map<String, String> namespaces) {
        this.namespaces.clear();
        if (namespaces != null) {
            this.namespaces.putAll(namespaces);
        }
        contextSet = true;
    }

    public Map<String, String> getNamespaces() {
        return Collections.unmodifiableMap(namespaces);
    }

    public void setVariables(List<String> variables) {
        this.variables.clear();
        if (variables != null) {
            this.variables.addAll(variables);
        }
        contextSet = true;
    }

    public List<String> getVariables() {
        return Collections.unmodifiableList(variables);
    }

    public void setFunctions(List<ContextFunction> functions) {
        this.functions.clear();
        if (functions != null) {
            this.functions.addAll(functions);
        }
        contextSet = true;
    }

    public List<ContextFunction> getFunctions() {
        return Collections.unmodifiableList(functions);
    }

    /**
     * Whether the text may use the SQL-like "select" expressions of the product's XQuery engine.
     * The standard compiler used here does not know them: the flag is kept for the engine.
     */
    public void setAllowSQL(boolean allowSQL) {
        this.allowSQL = allowSQL;
        contextSet = true;
    }

    public boolean isAllowSQL() {
        return allowSQL;
    }

    /** {@link #AUTO_DECLARE_SINGLE}, or null: only the variables of the context are known. */
    public void setAutoDeclareVariables(String mode) {
        this.autoDeclareVariables = mode;
        contextSet = true;
    }

    public String getAutoDeclareVariables() {
        return autoDeclareVariables;
    }

    /** Whether anything was set since the provider was made. */
    public boolean isContextSet() {
        return contextSet;
    }
}
