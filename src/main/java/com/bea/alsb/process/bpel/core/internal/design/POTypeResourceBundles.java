/*
 * Loads, once when the class is initialized, the resource bundle of labels for design node types.
 */
package com.bea.alsb.process.bpel.core.internal.design;

import com.bea.alsb.process.bpel.core.BPMCore;

import java.util.ResourceBundle;

public class POTypeResourceBundles {
    public static ResourceBundle LABELS =
                        BPMCore.getResourceBundle(
                                "strings.design.node.labels"); 

}
