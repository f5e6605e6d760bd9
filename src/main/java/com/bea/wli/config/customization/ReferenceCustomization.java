/*
 * A customization holding a mapping from referenced resources to their replacements. clone narrows
 * only the targets and keeps the whole mapping. The element holds one mapping child per entry,
 * with from and to attributes written as global names.
 */
package com.bea.wli.config.customization;

import com.bea.wli.config.Ref;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Makes the target resources reference other resources: each key of the mapping is replaced by
 * its value.
 */
public class ReferenceCustomization extends Customization {

  private static final long serialVersionUID = 1L;

  static final String ELEMENT = "referenceCustomization";

  private final Map<Ref, Ref> _mapping;

  public ReferenceCustomization(Set<Ref> targets, Map<Ref, Ref> mapping) {
    super(targets);
    // A LinkedHashMap copy keeps the entry order, so toElement writes the mappings in the order
    // they were given.
    _mapping = Collections.unmodifiableMap(new LinkedHashMap<Ref, Ref>(mapping));
  }

  public Map<Ref, Ref> getMapping() {
    return _mapping;
  }

  @Override
  public Customization clone(Set<Ref> refs) {
    // The mapping is not filtered by the retained targets; only the targets are narrowed.
    return new ReferenceCustomization(retain(refs), _mapping);
  }

  @Override
  Element toElement(Document doc) {
    Element e = targets(doc, ELEMENT);
    for (Map.Entry<Ref, Ref> m : _mapping.entrySet()) {
      Element x = doc.createElement("mapping");
      x.setAttribute("from", m.getKey().getGlobalName());
      x.setAttribute("to", m.getValue().getGlobalName());
      e.appendChild(x);
    }
    return e;
  }

  static ReferenceCustomization read(Element e) {
    Map<Ref, Ref> mapping = new LinkedHashMap<Ref, Ref>();
    for (Element x : children(e, "mapping")) {
      // When two mapping children share the same from ref, the later one wins.
      mapping.put(Ref.parseGlobalName(x.getAttribute("from")), Ref.parseGlobalName(x.getAttribute("to")));
    }
    return new ReferenceCustomization(readTargets(e), mapping);
  }
}
