/*
 * Adds stage-level variables on top of an optional RouterTypeContext: fault when the stage is in
 * an error handler, and operation when the service has operations. Variable names are merged with
 * the parent's. A lookup of one of these two names is built by StageTypeFactory and cached; any
 * other name goes to the parent. Namespace mappings come wholly from the parent. copy works out
 * the two flags again from which names are in the list.
 */
package com.bea.alsb.console.xquery.types.context;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.sb.stages.config.StageContextType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class StageTypeContext implements TypeContext {
    private RouterTypeContext _parent;
    private StageContextType _context;
    private List<String> _variableNames;
    private Map<String, SchemaTreeNode> _treeMap;

    public StageTypeContext(RouterTypeContext parent, StageContextType context,boolean isInErrorHandler,boolean hasoperations) {
        _parent = parent;
        _context = context;
        init(isInErrorHandler,hasoperations);
    }

    /**
     * The order is fault then operation; copy reads the flags back by name, so the order does not
     * matter.
     */
    private void init(boolean isInErrorHandler,boolean hasoperations) {
        _treeMap = new HashMap<String, SchemaTreeNode>();
        _variableNames = new ArrayList<String>();
        if (isInErrorHandler) {
            _variableNames.add("fault");
        }
        if (hasoperations){
            _variableNames.add("operation");
        }
    }

    public StageContextType getContext() {
        return _context;
    }

    public void setContext(StageContextType stageContext) {
        _context = stageContext;
    }

    public Collection<String> getVariableNames() {
        Collection<String> names = new HashSet<String>();
        if (_parent != null) {
            names.addAll(_parent.getVariableNames());
        }
        names.addAll(_variableNames);
        return names;
    }

    public SchemaTreeNode getTreeNode(String variable, HttpServletRequest request) {
        if (!_variableNames.contains(variable)) {
            // With no parent, every name outside this stage's list resolves to null.
            return _parent == null ? null : _parent.getTreeNode(variable,request);
        }
        SchemaTreeNode treeNode = _treeMap.get(variable);
        if (treeNode != null) {
            return treeNode;
        }
        if ("fault".equals(variable)) {
            treeNode = StageTypeFactory.getFault();
        } else if ("operation".equals(variable)) {
            treeNode = StageTypeFactory.getOperation();
        }
        // A null result is not cached, so the factory is asked again on the next call.
        if (treeNode != null) {
            _treeMap.put(variable, treeNode);
        }
        return treeNode;
    }

    /**
     * This context has no namespaces of its own; with a null parent the map is left unchanged.
     */
    public void getNamespaceMapping(int type, Map<String, String> map) {
        if (_parent != null) {
            _parent.getNamespaceMapping(type, map);
        }
    }

    /**
     * The new context shares the same parent but copies the stage context, and it starts with an
     * empty cache.
     */
    public TypeContext copy(HttpServletRequest httpreq) {
        return new StageTypeContext(_parent,
                _context==null?null:(StageContextType)_context.copy(),
                _variableNames.contains("fault"),
                _variableNames.contains("operation"));
    }
}
