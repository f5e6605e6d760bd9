package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;

import javax.xml.namespace.QName;

/**
 * A component whose content can be searched for a child element by name: an element (through its
 * type) or a complex type.
 */
interface IElementFinder {

    /** The child element of that name, or null. */
    IXSDElement findChildElement(QName elementName);
}
