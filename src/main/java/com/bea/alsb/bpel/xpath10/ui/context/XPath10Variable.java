package com.bea.alsb.bpel.xpath10.ui.context;

import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;

/**
 * Holds a variable's name and XSD component exactly as passed to the constructor and returns them
 * through the getters. Neither value is checked, so both may be null.
 */
public class XPath10Variable implements IXPath10Variable
{
    protected String _name;
    protected IXSDComponent _component;

    public XPath10Variable(String name_, IXSDComponent component_)
    {
        _name = name_;
        _component = component_;
    }

    public String getName()
    {
        return _name;
    }

    public IXSDComponent getXSDType()
    {
        return _component;
    }
}
