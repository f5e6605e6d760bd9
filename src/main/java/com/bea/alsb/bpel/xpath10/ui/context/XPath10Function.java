/*
 * Holds a function's QName and template exactly as given to the constructor and returns them
 * unchanged. No checks are made, so either may be null.
 */
package com.bea.alsb.bpel.xpath10.ui.context;

import javax.xml.namespace.QName;

public class XPath10Function implements IXPath10Function
{
    protected QName _name;
    protected String _template;

    public XPath10Function(QName name_, String template_)
    {
        _name = name_;
        _template = template_;
    }

    public QName getName()
    {
        return _name;
    }

    public String getTemplate()
    {
        return _template;
    }
}
