/*
 * Holds namespace URI constants and a process-wide registry that maps element QNames to NodeCodes.
 * register fills the shared table and getNodeCode reads from it, so a lookup only succeeds for a
 * QName that was registered earlier.
 */
package com.bea.alsb.process.bpel.core.internal.source;

import com.bea.alsb.process.bpel.core.source.NodeCode;

import java.util.Hashtable;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * NSSupport
 * 
 * Namespace constants used by the BPEL source model and a registry mapping
 * element QNames to their NodeCodes.
 */
public class NSSupport {
  
  public static final String BPEL_NS   = "http://docs.oasis-open.org/wsbpel/2.0/process/executable";
  public static final String BPELJ_NS  = "http://schemas.xmlsoap.org/ws/2004/03/business-process/java";
  public static final String XMLNS_NS  = "http://www.w3.org/2001/xmlns/";
  public static final String BPEL_EXT  = "http://www.bea.com/bpel/extensions";
  public static final String BPEL_UI_EXT_NS = "http://www.bea.com/bpel/ui/extensions";
  public static final String FLOW_NS   = "http://www.bea.com/alsb/flow/resources/config";
  public static final String BEA_ALSB_STAGES_CONFIG_NS = "http://www.bea.com/wli/sb/stages/config";
  public static final String BEA_TRANSFORM_CONFIG_REFERENCE_NS = "http://www.bea.com/wli/sb/stages/transform/config";
  public static final String BEA_LOGGING_CONFIG_NS = "http://www.bea.com/wli/sb/stages/logging/config";

  /**
   * Hashtable synchronizes each call and throws NullPointerException on a null key or value, so
   * register needs both arguments non-null and getNodeCode needs a non-null key.
   */
  private static Map<QName, NodeCode> QNAME_TO_NODE_CODE = 
                    new Hashtable<QName, NodeCode>(50);
  
  public static NodeCode getNodeCode(QName key) {
    // Returns null for any QName that was never registered.
    return QNAME_TO_NODE_CODE.get(key);
  }

  public static void register(NodeCode node, QName qname) {
    // A duplicate only fails when assertions are enabled; otherwise the later NodeCode silently
    // replaces the earlier one.
    NodeCode existing = QNAME_TO_NODE_CODE.put(qname, node);
    assert existing == null: "Error re-registering NodeCode with QName: " + qname;
  }
}
