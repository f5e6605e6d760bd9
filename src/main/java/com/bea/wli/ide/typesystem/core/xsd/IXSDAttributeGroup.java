/*
 * Named group of attribute declarations that complex types can reference.
 */
package com.bea.wli.ide.typesystem.core.xsd;

public interface IXSDAttributeGroup extends IXSDComponent, IXSDAttributeContainer {
}
