/*
 * Base class for customizations, plus reading and writing of customization files. Each subclass
 * writes its own element through toElement, starting from targets(), and reads it back through a
 * static read method. fromXML picks that method by element name. toXML puts each description back
 * in as the first child. clone narrows a customization to a subset of targets, using retain.
 */
package com.bea.wli.config.customization;

import com.bea.wli.config.Ref;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A change applied to a set of resources (its targets) in a session, e.g. to adapt a configuration
 * to another environment. Customizations are kept in customization files:
 * {@code <customizations>} holding one element per customization, each with its {@code <target
 * ref="global name"/>} elements.
 */
public abstract class Customization implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The root element name; fromXML refuses a document whose root has any other name.
   */
  static final String ROOT = "customizations";

  private final Set<Ref> _targets;
  private String _description;

  protected Customization(Set<Ref> targets) {
    // Copied into a LinkedHashSet, so duplicate refs collapse and the caller's order is kept.
    // Later changes to the caller's set do not reach this one.
    _targets = Collections.unmodifiableSet(new LinkedHashSet<Ref>(targets));
  }

  public Set<Ref> getTargets() {
    return _targets;
  }

  /** The description the customization file gives it (its {@code <description>}); null when none. */
  public String getDescription() {
    return _description;
  }

  public void setDescription(String description) {
    _description = description;
  }

  /** The same customization restricted to the targets in {@code refs}. */
  public abstract Customization clone(Set<Ref> refs);

  Set<Ref> retain(Set<Ref> refs) {
    // Works on a copy, so the unmodifiable target set is never changed. The result keeps this
    // customization's target order, not the order of refs. Example: targets [a, b, c] with refs
    // {c, a} give [a, c].
    Set<Ref> t = new LinkedHashSet<Ref>(_targets);
    t.retainAll(refs);
    return t;
  }

  abstract Element toElement(Document doc);

  /**
   * Creates the subclass element with one target child per ref, written as its global name;
   * readTargets parses those children back.
   */
  Element targets(Document doc, String name) {
    Element e = doc.createElement(name);
    for (Ref r : _targets) {
      Element t = doc.createElement("target");
      t.setAttribute("ref", r.getGlobalName());
      e.appendChild(t);
    }
    return e;
  }

  static Set<Ref> readTargets(Element e) {
    Set<Ref> refs = new LinkedHashSet<Ref>();
    // Refs whose global names parse equal collapse into one entry.
    for (Element t : children(e, "target")) refs.add(Ref.parseGlobalName(t.getAttribute("ref")));
    return refs;
  }

  /**
   * Looks only at direct children, not at deeper descendants. Text nodes and comments are skipped,
   * and the child order is kept.
   */
  static List<Element> children(Element e, String name) {
    List<Element> out = new ArrayList<Element>();
    NodeList nl = e.getChildNodes();
    for (int i = 0; i < nl.getLength(); i++) {
      Node n = nl.item(i);
      if (n instanceof Element && name.equals(n.getNodeName())) out.add((Element) n);
    }
    return out;
  }

  /** Reads a customization file. */
  public static List<Customization> fromXML(InputStream in) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // With this feature set, parsing fails on any document that holds a DOCTYPE declaration.
    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    Document doc = f.newDocumentBuilder().parse(in);
    Element root = doc.getDocumentElement();
    if (!ROOT.equals(root.getNodeName())) {
      throw new IllegalArgumentException("Not a customization file: the root element is " + root.getNodeName());
    }
    List<Customization> list = new ArrayList<Customization>();
    NodeList nl = root.getChildNodes();
    for (int i = 0; i < nl.getLength(); i++) {
      // Whitespace text and comments between customizations are skipped.
      if (!(nl.item(i) instanceof Element)) continue;
      Element e = (Element) nl.item(i);
      Customization c;
      // Dispatch is by element name; one unknown element makes the whole file fail, with no
      // partial list returned.
      if (EnvValueCustomization.ELEMENT.equals(e.getNodeName())) c = EnvValueCustomization.read(e);
      else if (FindAndReplaceCustomization.ELEMENT.equals(e.getNodeName())) c = FindAndReplaceCustomization.read(e);
      else if (ReferenceCustomization.ELEMENT.equals(e.getNodeName())) c = ReferenceCustomization.read(e);
      else throw new IllegalArgumentException("Unknown customization " + e.getNodeName());
      // Only the first description child counts; the subclass read methods ignore description
      // children, because they select children by other names.
      List<Element> description = children(e, "description");
      if (!description.isEmpty()) c.setDescription(description.get(0).getTextContent());
      list.add(c);
    }
    return list;
  }

  /** Writes a customization file. */
  public static byte[] toXML(List<? extends Customization> customizations) throws Exception {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element root = doc.createElement(ROOT);
    doc.appendChild(root);
    for (Customization c : customizations) {
      Element e = c.toElement(doc);
      if (c.getDescription() != null) {
        Element d = doc.createElement("description");
        d.setTextContent(c.getDescription());
        // Put before the targets so the description comes first in the written element; on an
        // element with no children, getFirstChild is null and insertBefore appends.
        e.insertBefore(d, e.getFirstChild());
      }
      root.appendChild(e);
    }
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    t.transform(new DOMSource(doc), new StreamResult(bos));
    return bos.toByteArray();
  }
}
