package com.bea.wli.ide.typesystem.core.xsd;

import java.math.BigInteger;
import java.util.List;

/**
 * A particle of a content model: a sequence (1), choice (2), all (3), element (4), model group
 * reference (5) or wildcard (6), as {@link #getType()} tells.
 */
public interface IXSDParticle extends IXSDObject, IXSDParticleContainer {

    int getType();

    List<? extends IXSDParticle> getChildren();

    /** The element of an element particle. */
    IXSDElement getXSDElement();

    /** The group of a model group particle. */
    IXSDModelGroup getXSDModelGroup();

    /** True when the particle contains itself further down. */
    boolean isRecursive();

    BigInteger getMinOccurs();

    /** Null when unbounded. */
    BigInteger getMaxOccurs();
}
