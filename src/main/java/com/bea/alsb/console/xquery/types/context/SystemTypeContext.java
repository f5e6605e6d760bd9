package com.bea.alsb.console.xquery.types.context;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.sb.stages.StageContext;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * A SystemTypeContext provides an entry point to the namespace mapping, but it
 * doesn't provide any node type info. It isn't expected to be used alone, rather
 * it should be wrapped in a more specialized context.
 *
 */
public class SystemTypeContext implements TypeContext {
    public Collection<String> getVariableNames() {
        return Collections.emptyList();
    }

    public SchemaTreeNode getTreeNode(String variable, HttpServletRequest request) {
        return null;
    }

    public void getNamespaceMapping(int type, Map<String, String> map) {
        if (type == NS_SYSTEM) {
            map.putAll(StageContext.getNamespaceMap());
        }
    }

    public TypeContext copy(HttpServletRequest request) {
        return new SystemTypeContext();
    }

}
