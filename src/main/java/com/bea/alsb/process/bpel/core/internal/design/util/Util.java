/*
 * Name helpers and recursive searches over model object trees for communication activities that
 * name a given partner link.
 */
package com.bea.alsb.process.bpel.core.internal.design.util;

import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.common.core.design.IProcessModelObject;

import java.util.List;

public class Util {

    /**
     * If x:y will return y, otherwise returns s unchanged
     * 
     * @param s
     * @return the part after the first colon, or s
     */
    public static String extractName(String s) {
        // Keeps only the text after the first colon; for example, tns:a:b becomes a:b and :x
        // becomes x. Null and names without a colon come back unchanged.
        if (s != null && s.contains(":")) {
            int index = s.indexOf(":");
            s = s.substring(index + 1);
        }
        return s;
    }

    /**
     * Depth-first search over the given objects and all their descendants, returning true at the
     * first ICommunication whose partner link name equals linkName. A true result from a child
     * subtree is returned when the loop reaches the next object or ends, so later siblings are not
     * searched.
     */
    public static boolean hasMatchingDescendant(List<? extends IProcessModelObject> scopeChilds, String linkName) {
        boolean b = false;
        for (IProcessModelObject o : scopeChilds) {
            if(b) {
                return b;
            }
            if (o instanceof ICommunication) {
                ICommunication active = (ICommunication) o;
                if (active != null) {
                    String pl = active.getPartnerLinkName();
                    if (pl != null && pl.equals(linkName)) {
                        return true;
                    }
                }
            }
            List<? extends IProcessModelObject> childrens = o.getChildren();
            b = hasMatchingDescendant(childrens, linkName);
        }

        return b;
    }

    /**
     * Appends every match in pre-order, each object before its descendants, to refNodes, which the
     * caller owns and must pass non-null; nothing is cleared, so existing entries stay.
     */
    public static void getReferencingNodes(List<? extends IProcessModelObject> scopeChilds, String linkName,
                                            List<ICommunication> refNodes) {
        for (IProcessModelObject o : scopeChilds) {
            if (o instanceof ICommunication) {
                ICommunication active = (ICommunication) o;
                if (active != null) {
                    String pl = active.getPartnerLinkName();
                    if (pl != null && pl.equals(linkName)) {
                        refNodes.add(active);
                    }
                }
            }
            List<? extends IProcessModelObject> childrens = o.getChildren();
            getReferencingNodes(childrens, linkName, refNodes);
        }
    }

}
