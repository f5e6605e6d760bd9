/*
 * Describes a variable by its name and its XSD type component.
 */
package com.bea.alsb.bpel.xpath10.ui.context;

import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;

public interface IXPath10Variable
{
    public String getName();

    public IXSDComponent getXSDType();
}
