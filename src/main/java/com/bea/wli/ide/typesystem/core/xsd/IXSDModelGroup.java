/*
 * Named, reusable content model that particles of kind 5 reference.
 */
package com.bea.wli.ide.typesystem.core.xsd;

public interface IXSDModelGroup extends IXSDComponent, IXSDParticleContainer {

    IXSDParticle getContentModel();
}
