/*
 * Wraps calls on a BPEL source node so that, for most operations, a null node returns null or does
 * nothing instead of throwing. Writes that change node content run with the model's source-event
 * handling switched off for the duration of the call.
 */
package com.bea.alsb.process.bpel.core.internal.design.util;

import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.source.IBPELSourceNode;

import java.util.Map;

public class SourceNodeUtils {

    public static String getNamespaceForPrefix(IBPELSourceNode node, String prefix) {
        if(node != null) {
            return node.getNamespaceForPrefix(prefix);
        }
        return null;
    }

    public static String getOrCreatePrefixForNamespace(IBPELSourceNode node, String namespace, boolean createNSDeclaration) {
        if(node != null) {
            return node.getOrCreatePrefixForNamespace(namespace, createNSDeclaration);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static Map getPrefixToNamespaceMap(IBPELSourceNode node) {
        if(node != null) {
            return node.getPrefixToNamespaceMap();
        }
        return null;
    }

    public static void setTextContent(ProcessModel model, IBPELSourceNode node, String value) {
        if(node!= null) {
            // Source events are turned off around the write and back on after it; the flag is
            // always set back to false, not to its earlier value.
            model.setIgnoreSourceEvents(true);
            node.setTextContent(value);
            model.setIgnoreSourceEvents(false);
        }
    }

    /**
     * Returns the node's text passed through DesignModelUtilities.rtrim, or null for a null node
     * or null text.
     */
    public static String getTextContent(IBPELSourceNode node) {
        if(node != null){
        	 String textContent = node.getTextContent();
        	 if(textContent != null){
        		 return DesignModelUtilities.rtrim(textContent);
        	 }
        }
        return null;
    }

    /**
     * Unlike most helpers here, this one has no null check, so node must be non-null.
     */
    public static void addNSDeclaration(IBPELSourceNode node, String namespace, String name) {
        node.addNSDeclaration(namespace, name);
    }

    /**
     * Also requires a non-null node.
     */
    public static void removeNSDeclaration(IBPELSourceNode node, String namespace, String name) {
        node.removeNSDeclaration(namespace, name);
    }

    public static void addStringAsXMLElement(ProcessModel model, IBPELSourceNode node, String xml) {
        if (node != null) {
            model.setIgnoreSourceEvents(true);
            node.addStringAsXMLElement(xml);
            model.setIgnoreSourceEvents(false);
        }
    }

    public static String getChildElementAsString(IBPELSourceNode node) {
        if(node != null) {
            return node.getChildElementAsString();
        }
        return null;
    }

}
