package com.bea.wli.ide.typesystem.core.xsd;

import java.util.Random;

/**
 * A simple or complex type.
 */
public interface IXSDType extends IXSDComponent {

    /** Where the type's body comes from, as the type system that made it tells. */
    int getTypeOrigin();

    IXSDType getBaseType();

    IXSDFacetInfo getFacetInfo();

    boolean isBuiltinType();

    /** Sample text content of the type; the hint is a name or value to start from. */
    String generateSimpleContent(String hint, Random random);
}
