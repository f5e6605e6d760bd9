package com.bea.wli.ide.typesystem.core.xsd;

import java.math.BigInteger;
import java.util.Collection;

public interface IXSDElement extends IXSDComponent {

    IXSDType getType();

    String getDefaultValue();

    boolean isFixed();

    boolean isAbstract();

    BigInteger getMinOccurs();

    /** Null when unbounded. */
    BigInteger getMaxOccurs();

    /** The element's place: its name under the path of its declaring type. */
    Path path();

    /**
     * Validates an XML instance against the element; the problems found are added to the collection
     * (when not null) as {@link IXSDDiagnostic}s.
     */
    boolean validate(String xml, Collection result);
}
