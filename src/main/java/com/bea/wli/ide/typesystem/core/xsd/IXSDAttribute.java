package com.bea.wli.ide.typesystem.core.xsd;

public interface IXSDAttribute extends IXSDComponent {

    IXSDType getType();

    String getDefaultValue();

    boolean isFixed();

    /** The attribute's use (optional, required, prohibited), as the type system codes it. */
    int getUse();

    IXSDAttributeContainer getDirectContainer();
}
