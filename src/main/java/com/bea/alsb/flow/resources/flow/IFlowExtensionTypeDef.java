package com.bea.alsb.flow.resources.flow;

import com.bea.wli.config.Ref;

import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

/**
 * Lets an extension element report and rewrite its own references. getRefs adds to the caller's
 * set, and updateRefs replaces keys with their mapped values.
 */
public interface IFlowExtensionTypeDef {
  /**
   * populate set with referencec found in element
   * @param element
   * @param refs
   */
  void getRefs(XmlObject element, Set<Ref> refs);

  /**
   * replace reference defined in set based on elements type.
   * @param element
   * @param refs
   */  
  void updateRefs(XmlObject element, Map<Ref, Ref> refs);
}
