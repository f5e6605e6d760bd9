package com.bea.wli.ide.typesystem.core.xsd;

/**
 * What holds particles: complex types, model groups and particles themselves.
 */
public interface IXSDParticleContainer {
}
