package com.bea.alsb.typesystem.core.service;

import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;

import java.util.Collection;

/**
 * An operation of a service in the service type system: the complex type of its messages, and the
 * namespaces they use.
 */
public interface IServiceOperation extends IXSDComplexType
{
    Collection<String> getNamespaces();
}
