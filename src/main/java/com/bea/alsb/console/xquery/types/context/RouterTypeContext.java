/*
 * Works out the variables and XQuery types visible in router nodes by putting five router
 * variables (inbound, outbound, body, header, attachments) on top of a SystemTypeContext parent.
 * The constructor gathers the parent's system and user namespaces and passes them to
 * StageTypeFactory, which fills the shared tree and variable-namespace maps. Later lookups are
 * served from those maps, and the inbound, outbound and attachments trees are built on demand.
 * Names this class does not own, and all namespace types, are also asked of the parent.
 */
package com.bea.alsb.console.xquery.types.context;

import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.xquery.types.SchemaTreeNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Specialized TypeContext to provide the variables accessible in the router nodes
 */
public class RouterTypeContext implements TypeContext {
    private ServiceObject _svcobj;
    private SystemTypeContext _parent;
    private List<String> _variableNames;
    private Map<String, String> _varNsMap;
    private Map<String, SchemaTreeNode> _treeMap;

    public RouterTypeContext(ServiceObject svcobj, HttpServletRequest httpreq) {
        _svcobj = svcobj;
        _parent = new SystemTypeContext();
        init(httpreq);
    }

    private void init(HttpServletRequest httpreq) {
        _varNsMap = new HashMap<String, String>();
        _treeMap = new HashMap<String, SchemaTreeNode>();
        Map<String, String> userHashMap = new HashMap<String, String>();
        Map<String, String> sysHashMap = new HashMap<String, String>();
        _variableNames = new ArrayList<String>();
        _variableNames.add("inbound");
        _variableNames.add("outbound");
        _variableNames.add("body");
        _variableNames.add("header");
        _variableNames.add("attachments");
        // Both namespace maps must be filled before the call below, which receives them as input.
        _parent.getNamespaceMapping(SystemTypeContext.NS_SYSTEM, sysHashMap);
        _parent.getNamespaceMapping(SystemTypeContext.NS_USER, userHashMap);
        StageTypeFactory.initBodyAndHeaders(_svcobj, _treeMap, _varNsMap, sysHashMap, userHashMap, httpreq);
    }

    public Collection<String> getVariableNames() {
        Collection<String> names = new HashSet<String>();
        names.addAll(_parent.getVariableNames());
        names.addAll(_variableNames);
        return names;
    }

    public SchemaTreeNode getTreeNode(String variable, HttpServletRequest request ) {
        // Any name outside the five goes to the parent, and a SystemTypeContext parent always
        // answers null.
        if (!_variableNames.contains(variable)) {
            return _parent.getTreeNode(variable,request);
        }
        // No branch below builds body or header, so they are only found here in the cache that
        // init filled; if init left them out, null is returned.
        SchemaTreeNode treeNode = _treeMap.get(variable);
        if (treeNode != null) {
            return treeNode;
        }
        if ("inbound".equals(variable)) {
            String scheme = _svcobj.getTransport().getProviderId();
            treeNode = StageTypeFactory.getInbound(scheme, request);
        } else if ("outbound".equals(variable)) {
            treeNode = StageTypeFactory.getOutbound(request);
        } else if ("attachments".equals(variable)) {
            treeNode = StageTypeFactory.getAttachements();
        }
        // Null results are not cached, so a later call tries the factory again.
        if (treeNode != null) {
            _treeMap.put(variable, treeNode);
        }
        return treeNode;
    }

    public void getNamespaceMapping(int type, Map<String, String> map) {
        _parent.getNamespaceMapping(type, map);
        // The variable namespaces are added after the parent's, so when a prefix appears in both,
        // the variable's mapping wins.
        if (type == NS_VAR) {
            map.putAll(_varNsMap);
        }
    }

    /**
     * Builds a new context from the same service with the new request, so the cache and maps are
     * not shared with this one.
     */
    public TypeContext copy(HttpServletRequest httpreq) {
        return new RouterTypeContext(_svcobj, httpreq);
    }
}
