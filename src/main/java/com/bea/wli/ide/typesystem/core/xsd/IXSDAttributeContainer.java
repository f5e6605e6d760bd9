package com.bea.wli.ide.typesystem.core.xsd;

/**
 * What declares attributes: complex types, attribute groups, schemas.
 */
public interface IXSDAttributeContainer {
}
