package com.bea.bpel.validator.resolver;

import org.apache.xmlbeans.XmlObject;

/**
 * Makes the resolver of an element that declares (process, scope, flow) from the resolver of its enclosing
 * element (null for the process).
 */
public interface DeclarationResolverFactory {
    DeclarationResolver newInstance(DeclarationResolver resolver, XmlObject declContainer);
}
