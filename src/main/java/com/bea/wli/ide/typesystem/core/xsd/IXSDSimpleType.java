/*
 * Marks simple types apart from other IXSDType kinds and adds no members.
 */
package com.bea.wli.ide.typesystem.core.xsd;

public interface IXSDSimpleType extends IXSDType {
}
