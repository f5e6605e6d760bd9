package com.bea.wli.ide.typesystem.core.xsd;

/**
 * Any object of an XSD type system: schemas, components, particles.
 */
public interface IXSDObject {

    IXSDTypeSystem getTypeSystem();

    String getNamespace();
}
