/*
 * A customization holding a list of environment values, each tied to its owning resource. clone
 * keeps only the values whose owner is among the retained targets. The element is written as the
 * target children followed by one envValue child per value, with owner, type and optional location
 * attributes and the value as text. read rebuilds it from those same children.
 */
package com.bea.wli.config.customization;

import com.bea.wli.config.Ref;
import com.bea.wli.config.env.QualifiedEnvValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Sets environment values of the target resources (each value names the resource it belongs to).
 */
public class EnvValueCustomization extends Customization {

  private static final long serialVersionUID = 1L;

  static final String ELEMENT = "envValueCustomization";

  private final List<QualifiedEnvValue> _envValues;

  public EnvValueCustomization(Set<Ref> targets, List<QualifiedEnvValue> envValues) {
    super(targets);
    // Copied and wrapped, so later changes to the caller's list do not show here, and getEnvValues
    // cannot be used to change it.
    _envValues = Collections.unmodifiableList(new ArrayList<QualifiedEnvValue>(envValues));
  }

  public List<QualifiedEnvValue> getEnvValues() {
    return _envValues;
  }

  @Override
  public Customization clone(Set<Ref> refs) {
    Set<Ref> t = retain(refs);
    List<QualifiedEnvValue> v = new ArrayList<QualifiedEnvValue>();
    for (QualifiedEnvValue e : _envValues) {
      // Values are matched by owner against the narrowed targets. Example: targets {a, b}, values
      // owned by a and c, refs {a}: the result has target a and only a's value.
      if (t.contains(e.getOwner())) v.add(e);
    }
    return new EnvValueCustomization(t, v);
  }

  @Override
  Element toElement(Document doc) {
    Element e = targets(doc, ELEMENT);
    for (QualifiedEnvValue v : _envValues) {
      Element x = doc.createElement("envValue");
      x.setAttribute("owner", v.getOwner().getGlobalName());
      x.setAttribute("type", v.getEnvValueType());
      // The attribute is left out for a null location; read uses hasAttribute to give back null,
      // not an empty string.
      if (v.getLocation() != null) x.setAttribute("location", v.getLocation());
      // Values are stored as text. An Integer 5 is written as "5" and comes back from read as the
      // String "5". A null value is written as "null".
      x.setTextContent(String.valueOf(v.getValue()));
      e.appendChild(x);
    }
    return e;
  }

  static EnvValueCustomization read(Element e) {
    List<QualifiedEnvValue> values = new ArrayList<QualifiedEnvValue>();
    for (Element x : children(e, "envValue")) {
      values.add(new QualifiedEnvValue(Ref.parseGlobalName(x.getAttribute("owner")), x.getAttribute("type"),
                                       x.hasAttribute("location") ? x.getAttribute("location") : null,
                                       x.getTextContent()));
    }
    return new EnvValueCustomization(readTargets(e), values);
  }
}
