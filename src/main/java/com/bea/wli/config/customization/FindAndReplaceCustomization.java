/*
 * A customization holding a find text, a replace text and an optional set of environment value
 * types. A null type set stands for every type. clone narrows only the targets and keeps the rest.
 * The element carries find and replace as attributes and one envValueType child per type.
 */
package com.bea.wli.config.customization;

import com.bea.wli.config.Ref;

import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Replaces a text in the environment values (of the given types, or of every type when none are
 * given) of the target resources.
 */
public class FindAndReplaceCustomization extends Customization {

  private static final long serialVersionUID = 1L;

  static final String ELEMENT = "findAndReplaceCustomization";

  private final Set<String> _envValueTypes;
  private final String _find;
  private final String _replace;

  public FindAndReplaceCustomization(Set<Ref> targets, Set<String> envValueTypes, String find, String replace) {
    super(targets);
    // A null set stays null, meaning every type. Any other set is copied, so later changes to the
    // caller's set do not show here.
    _envValueTypes = envValueTypes == null ? null : new LinkedHashSet<String>(envValueTypes);
    _find = find;
    _replace = replace;
  }

  public Set<String> getEnvValueTypes() {
    return _envValueTypes;
  }

  public String getFind() {
    return _find;
  }

  public String getReplace() {
    return _replace;
  }

  @Override
  public Customization clone(Set<Ref> refs) {
    return new FindAndReplaceCustomization(retain(refs), _envValueTypes, _find, _replace);
  }

  @Override
  Element toElement(Document doc) {
    Element e = targets(doc, ELEMENT);
    e.setAttribute("find", _find);
    e.setAttribute("replace", _replace);
    // Null types write no envValueType children.
    if (_envValueTypes != null) {
      for (String t : _envValueTypes) {
        Element x = doc.createElement("envValueType");
        x.setTextContent(t);
        e.appendChild(x);
      }
    }
    return e;
  }

  static FindAndReplaceCustomization read(Element e) {
    Set<String> types = new LinkedHashSet<String>();
    for (Element x : children(e, "envValueType")) types.add(x.getTextContent());
    // No envValueType children read back as null. An empty type set written by toElement therefore
    // comes back as null, which means every type, not no type.
    return new FindAndReplaceCustomization(readTargets(e), types.isEmpty() ? null : types,
                                           e.getAttribute("find"), e.getAttribute("replace"));
  }
}
