package com.bea.wli.ide.typesystem.core.xsd;

import java.util.List;

public interface IXSDComplexType extends IXSDType, IXSDParticleContainer, IXSDAttributeContainer {

    boolean isMixedContent();

    boolean isSimpleContent();

    /** The root particle of the content, or null for simple or empty content. */
    IXSDParticle getContentModel();

    List<? extends IXSDAttribute> getAttributes();

    boolean containsWildcardAttribute();
}
