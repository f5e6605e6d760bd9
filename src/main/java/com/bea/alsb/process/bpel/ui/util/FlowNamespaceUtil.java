/*
 * Keeps the namespace declarations on a BPEL source node in step with a namespace context, and
 * picks unused prefixes and URI-encodes paths for callers. applyNamespaces reads the node's
 * current prefix map and hands it to computeAddRemovePrefixToNS together with the context's
 * in-scope and user namespaces. That method fills separate remove and add maps, which
 * applyNamespaces then writes back to the node, removals first. The class keeps no state of its
 * own.
 */
package com.bea.alsb.process.bpel.ui.util;

import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.internal.source.BPELSourceReceptor;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.impl.common.QNameHelper;

public class FlowNamespaceUtil {

    /**
     * 
     * Gets the namespace and generates a suitable prefix For e.g. for the namespace
     * "http://schemas.opentravel.org/OTA/2003/05/Base" will return OTA1 or BASE1 or OTA2 etc
     */
    public static String suggestPrefix(String namespace, INamespaceContext context) {
        // Generate a suitable prefix
        String prefix = QNameHelper.suggestPrefix(namespace);

        // We should have nothing there
        if (context.getNamespace(prefix) != null) {
            // prefix is already there, append the first free counter
            int count = 1;
            while (context.getNamespace(prefix + count) != null) {
                count++;
            }

            prefix += count;
        }

        return prefix;
    }

    public static void applyNamespaces(IBPELProcessModelObject flowNodeConfig, INamespaceContext nsContext) {
        BPELSourceReceptor flowNode = (BPELSourceReceptor) (Object) flowNodeConfig.getSourceInfo().getSourceNode();
        // Snapshot of the node's declarations; the removal and addition decisions are all made
        // against it, before the node is edited.
        Map prefixToNSMap = SourceNodeUtils.getPrefixToNamespaceMap(flowNode);

        Collection<INamespace> inScopeNamespaces = nsContext.getNamespaces();

        Collection<INamespace> userNamespaces = nsContext.getUserNamespaces();

        Map<String, String> namespacesToRemove = new HashMap<String, String>();
        Map<String, String> namespacesToAdd = new HashMap<String, String>();
        computeAddRemovePrefixToNS(namespacesToRemove, namespacesToAdd, prefixToNSMap, inScopeNamespaces, userNamespaces);

        // Removals run before additions, so a prefix whose URI changes is cleared first and then
        // declared again with its new URI.
        for (Map.Entry<String, String> entry : namespacesToRemove.entrySet()) {
            SourceNodeUtils.removeNSDeclaration((BPELSourceReceptor) (Object) flowNodeConfig.getSourceInfo().getSourceNode(), entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, String> entry : namespacesToAdd.entrySet()) {
            SourceNodeUtils.addNSDeclaration((BPELSourceReceptor) (Object) flowNodeConfig.getSourceInfo().getSourceNode(), entry.getKey(), entry.getValue());
        }
    }

    /**
     * Both lists are computed without touching the node: a declared prefix is kept only if an
     * in-scope namespace has the same prefix and URI, and a user prefix is added when the node
     * lacks it or binds it elsewhere.
     */
    private static void computeAddRemovePrefixToNS(Map<String, String> namespacesToRemove,
        Map<String, String> namespacesToAdd, Map prefixToNSMap,
        Collection<INamespace> inScopeNamespaces, Collection<INamespace> userNamespaces) {

        // First verify if anything needs to be removed
        if (prefixToNSMap != null) {
            Set prefixKeys = prefixToNSMap.keySet();

            if (prefixKeys != null) {
                for (Object object : prefixKeys) {
                    boolean found = false;
                    String prefix = (String) object;

                    // The empty (default) prefix is never removed here.
                    if (prefix.equals("")) {
                        continue;
                    }

                    String namespaceURI = (String) prefixToNSMap.get(object);

                    if (inScopeNamespaces != null) {
                        for (INamespace iNamespace : inScopeNamespaces) {
                            String inScopeNSPrefix = iNamespace.getPrefix();
                            if (prefix.equals(inScopeNSPrefix)) {
                                String inScopeNSURI = iNamespace.getURI();

                                // A null URI on the node never counts as a match, so such a prefix
                                // is always queued for removal.
                                if (namespaceURI != null && namespaceURI.equals(inScopeNSURI)) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (found) {
                        // Do nothing
                    } else {
                        // Remove the prefix from the namespace
                        namespacesToRemove.put(prefix, namespaceURI);
                    }
                }
            }
        }

        // Now verify if anything needs to be added

        if (userNamespaces != null) {
            for (INamespace iNamespace : userNamespaces) {
                String userNSPrefix = iNamespace.getPrefix();
                String userNSURI = iNamespace.getURI();

                // The default namespace is never added from user namespaces either.
                if (userNSPrefix.equals("")) {
                    continue;
                }

                // Example: node has tns bound to A and the user has tns bound to B, so tns to B is
                // queued for adding; tns to A is also queued for removal unless tns to A is in
                // scope.
                if (prefixToNSMap == null || prefixToNSMap.get(userNSPrefix) == null) {
                    // Add the namespace to the prefix
                    namespacesToAdd.put(userNSPrefix, userNSURI);
                } else {
                    // Get the corresponding value
                    if (prefixToNSMap.get(userNSPrefix) != null
                        && !((String) prefixToNSMap.get(userNSPrefix)).equals(userNSURI)) {
                        namespacesToAdd.put(userNSPrefix, userNSURI);
                    }
                }
            }
        }
    }

    /**
     * Percent-quotes characters not legal in a URI path, e.g. "a b" becomes "a%20b"; any failure
     * yields the empty string instead of an exception.
     */
    public static String getURIEncodedString(String path) {
        String basePath = null;
        try {
            basePath = new URI(null, null, path, null).toString();
        } catch (Exception e) {
            basePath = "";
        }
        return basePath;
    }
}
