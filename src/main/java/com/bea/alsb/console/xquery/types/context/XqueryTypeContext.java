/*
 * Builds an editable copy of a stage's variable and namespace declarations on top of a parent
 * StageTypeContext, and answers lookups that fall through to the parent for names it does not
 * define itself. Variables and prefix-to-namespace maps are held both in the copied
 * StageContextType and in HashMaps kept in step with it, and every add or remove updates both.
 * Adding a variable also declares the namespaces its schema tree uses as variable namespaces.
 * Edits stay local until submit() hands the copied context back to the parent.
 */
package com.bea.alsb.console.xquery.types.context;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.typesystem.config.VariableDocument.Variable;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.xmlbeans.impl.common.QNameHelper;

/**
 * XqueryTypeContext materializes the variable definitions of the stage context
 * into TypeContext, it keeps all info from the StageTypeContext that is derived from
 * the enclosing composite context, and is passed in in its constructor.
 *
 */
public class XqueryTypeContext implements TypeContext {
    private StageTypeContext _parent;
    private StageContextType _context;
    private Map<String, Variable> _variableMap;
    private Map<String, SchemaTreeNode> _treeMap;
    private Map<String, String> _userNsMap;
    private Map<String, String> _varNsMap;

    public XqueryTypeContext(StageTypeContext parent) {
        _parent = parent;
        _context = parent.getContext();
        // The XmlBeans copy means edits here do not reach the parent's context before submit(); a
        // missing context starts empty.
        _context = _context == null ? StageContextType.Factory.newInstance() : (StageContextType)_context.copy();
        _variableMap = new HashMap<String, Variable>();
        for (Variable variable : _context.getVariableArray()) {
            _variableMap.put(variable.getName(), variable);
        }
        _treeMap = new HashMap<String, SchemaTreeNode>();
        _varNsMap = new HashMap<String, String>();
        for (NsDeclType nsdecl : _context.getVarNsDeclArray()) {
            _varNsMap.put(nsdecl.getPrefix(), nsdecl.getNamespace());
        }
        _userNsMap = new HashMap<String, String>();
        for (NsDeclType nsdecl : _context.getUserNsDeclArray()) {
            _userNsMap.put(nsdecl.getPrefix(), nsdecl.getNamespace());
        }
        // Namespaces that the parent maps as variable namespaces get declared here too, unless
        // already present in this copy.
        Map<String,String> mapping = new HashMap<String,String>();
        _parent.getNamespaceMapping(NS_VAR,mapping);
        addVariableNamespaces(new HashSet<String>(mapping.values()));
    }

    public StageContextType getContext() {
        return _context;
    }

    public Collection<String> getVariableNames() {
        Collection<String> names = new HashSet<String>();
        names.addAll(_parent.getVariableNames());
        names.addAll(_variableMap.keySet());
        return names;
    }

    public SchemaTreeNode getTreeNode(String name, HttpServletRequest request) {
        // Names not declared locally, including the parent's variables, are resolved and cached by
        // the parent, not here.
        if (!_variableMap.containsKey(name)) {
            return _parent.getTreeNode(name,request);
        }
        // Built trees are cached per name; deleteVariable() drops the entry so a name re-added
        // later is rebuilt.
        SchemaTreeNode treeNode = _treeMap.get(name);
        if (treeNode != null) {
            return treeNode;
        }
        Variable variable = _variableMap.get(name);
        if (variable == null) {
            return null;
        }
        // The namespace set is thrown away here, since the variable's namespaces were declared
        // when it was added.
        treeNode = StageTypeFactory.buildVariable(variable, request,new HashSet<String>());
        if (treeNode != null) {
            _treeMap.put(name, treeNode);
        }
        return treeNode;
    }

    public void getNamespaceMapping(int type, Map<String, String> map) {
        switch (type) {
            case NS_SYSTEM:
                _parent.getNamespaceMapping(type,map);
                break;
            // Only local declarations; the parent's variable namespaces were copied into this
            // context by the constructor.
            case NS_VAR:
                map.putAll(_varNsMap);
                break;
            case NS_USER:
                // Local user declarations are applied after the parent's, so a local prefix
                // overrides a parent prefix of the same name.
                _parent.getNamespaceMapping(type,map); // first get parent namespaces
                map.putAll(_userNsMap);
                break;
        }
    }

    public void setNamespaceMapping(int type, String prefix, String namespace) {
        // Removing first keeps at most one declaration per prefix, so re-setting a prefix replaces
        // its namespace instead of adding a duplicate.
        removeNamespaceMapping(type, prefix); // remove possible existing equivalents
        switch (type) {
            case NS_VAR: {
                NsDeclType nsdecl = _context.addNewVarNsDecl();
                nsdecl.setPrefix(prefix);
                nsdecl.setNamespace(namespace);
                _varNsMap.put(prefix, namespace);
                break;
            }
            case NS_USER: {
                NsDeclType nsdecl = _context.addNewUserNsDecl();
                nsdecl.setPrefix(prefix);
                nsdecl.setNamespace(namespace);
                _userNsMap.put(prefix, namespace);
                break;
            }
        }
    }

    public void removeNamespaceMapping(int type, String prefix) {
        switch (type) {
            case NS_VAR: {
                _varNsMap.remove(prefix);
                int index = 0;
                for (NsDeclType nsdecl : _context.getVarNsDeclArray()) {
                    // Only the first declaration with the prefix is removed from the context.
                    if (nsdecl.getPrefix().equals(prefix)) {
                        _context.removeVarNsDecl(index);
                        break;
                    }
                    index++;
                }
                return;
            }
            case NS_USER: {
                _userNsMap.remove(prefix);
                int index = 0;
                for (NsDeclType nsdecl : _context.getUserNsDeclArray()) {
                    if (nsdecl.getPrefix().equals(prefix)) {
                        _context.removeUserNsDecl(index);
                        break;
                    }
                    index++;
                }
                return;
            }
        }
    }

    /**
     * Removes the user namespace mapping for the prefix, and the first user namespace
     * declaration of the context that matches both prefix and namespace.
     * 
     * @param prefix - the prefix of the namespace mapping
     * @param nameSpace - the namespace string
     */
    public void removeUserNamespace(String prefix, String nameSpace) {
        // The map entry goes by prefix alone, even when no declaration matches the namespace as
        // well.
        _userNsMap.remove(prefix);
        int index = 0;
        for (NsDeclType nsdecl : _context.getUserNsDeclArray()) {
            if (nsdecl.getPrefix().equals(prefix) && nsdecl.getNamespace().equals(nameSpace)) {
                _context.removeUserNsDecl(index);
                break;
            }
            index++;
        }
    }

    public void addVariable(Variable variable,HttpServletRequest request) {
        Set<String> namespaces = new HashSet<String>();
        SchemaTreeNode node = StageTypeFactory.buildVariable(variable,request,namespaces);
        // A variable whose tree cannot be built is not added, and its namespaces are not declared.
        if (node == null) {
            return;
        }
        // The variable's data goes into a new context element, and the same object is kept in the
        // map.
        _context.addNewVariable().set(variable);
        _variableMap.put(variable.getName(), variable);
        addVariableNamespaces(namespaces);
    }

    /**
     * Declares variable namespaces that are not yet mapped as system or variable
     * namespaces; user namespaces are moved to the variable mappings, others get a
     * suggested, unused prefix.
     */
    private void addVariableNamespaces(Set<String> namespaces) {
        // The caller's set is changed: null and empty namespaces are removed, and neither is ever
        // declared.
        namespaces.remove(null);
        namespaces.remove("");
        if (namespaces.isEmpty()) {
            return;
        }
        // Holds every prefix in use at any level, so a new prefix clashes with none of them.
        Set<String> prefixes = new HashSet<String>();
        Map<String, String> sysNs = new HashMap<String, String>();
        getNamespaceMapping(NS_SYSTEM, sysNs);
        prefixes.addAll(sysNs.keySet());
        Map<String, String> varNs = new HashMap<String, String>();
        getNamespaceMapping(NS_VAR, varNs);
        prefixes.addAll(varNs.keySet());
        Map<String, String> userNs = new HashMap<String, String>();
        getNamespaceMapping(NS_USER, userNs);
        prefixes.addAll(userNs.keySet());
        for (String ns : namespaces) {
            if (sysNs.containsValue(ns) || varNs.containsValue(ns)) {
                continue;
            }
            // A namespace with a user prefix keeps that prefix but becomes a variable mapping;
            // with several such prefixes, the first one met in HashMap order is chosen.
            if (userNs.containsValue(ns)) {
                String prefix = null;
                for (String p : userNs.keySet()) {
                    if (ns.equals(userNs.get(p))) {
                        prefix = p;
                        break;
                    }
                }
                // Removal affects only local user declarations; a prefix that only the parent
                // declares stays in the parent's user mappings.
                removeNamespaceMapping(NS_USER, prefix);
                setNamespaceMapping(NS_VAR, prefix, ns);
                continue;
            }
            String prefix = QNameHelper.suggestPrefix(ns);
            if (prefixes.contains(prefix)) {
                int idx;
                // Finds the smallest numeric suffix not in use: with "ns" and "ns1" taken, the
                // loop stops at idx 2 and the prefix becomes "ns2".
                for (idx = 1; prefixes.contains(prefix + idx); idx++)
                    ;
                {
                    prefix = prefix + idx;
                }
            }
            // Recorded so that later namespaces in the same batch cannot get the same prefix.
            prefixes.add(prefix);
            setNamespaceMapping(NS_VAR, prefix, ns);
        }
    }

    public void deleteVariable(String name) {
        // Built-in variables and null names are ignored; a name declared only by the parent is not
        // removed by this call.
        if (name == null || StageTypeFactory.isBuiltinVariable(name)) {
            return;
        }
        _variableMap.remove(name);
        _treeMap.remove(name);
        // Only the first context entry with this name is removed.
        for (int i = 0; i < _context.sizeOfVariableArray(); i++) {
            if (name.equals(_context.getVariableArray(i).getName())) {
                _context.removeVariable(i);
                break;
            }
        }
    }

    public void submit() {
        // The parent keeps this context object itself, so later edits through this instance reach
        // it as well.
        _parent.setContext(_context); // update the stageConextType to parent
    }

    public TypeContext copy(HttpServletRequest httpreq) {
        // The new context is built from a copy of the parent, so local edits not yet submitted are
        // not carried over.
        return new XqueryTypeContext((StageTypeContext)_parent.copy(httpreq));
    }
}
