// Stand-in for the repository client's JDOM tree walker (com.bea.aler.util.xml.JDOMVisitor): visits
// an element and, depth first in document order, its descendants; a visitElement that answers false
// keeps the walk out of that element's children.
package com.bea.aler.util.xml;

import java.util.List;

import org.jdom.Element;

public abstract class JDOMVisitor {

    public abstract boolean visitElement(Element element);

    public void visit(Element element) {
        if (!visitElement(element)) {
            return;
        }
        @SuppressWarnings("unchecked")
        List<Element> children = element.getChildren();
        for (Element child : children.toArray(new Element[children.size()])) {
            visit(child);
        }
    }
}
