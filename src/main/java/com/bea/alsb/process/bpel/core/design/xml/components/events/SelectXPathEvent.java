/*
 * Event that pairs its source with the chosen XPath variable, which is fixed at construction and
 * read back through a getter.
 */
package com.bea.alsb.process.bpel.core.design.xml.components.events;

import com.bea.alsb.process.bpel.core.design.xml.components.IXPathVariable;

import java.util.EventObject;

public class SelectXPathEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    private IXPathVariable variable;

    public SelectXPathEvent(Object source, IXPathVariable var)
    {
        super(source);
        this.variable = var;
    }

    public IXPathVariable getVariable()
    {
        return variable;
    }
}
