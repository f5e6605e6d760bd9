/*
 * Offers a set of variables to pick an XPath from and can be preset to an existing XPath variable.
 * It exposes its AWT component and notifies registered listeners when the selection changes.
 */
package com.bea.alsb.process.bpel.core.design.xml.components;

import com.bea.alsb.process.bpel.core.design.xml.components.events.ISelectXPathListener;

import java.awt.Component;

/**
 * Encapsulates the Select XPath dialog
 */
public interface ISelectXPathPanel
{
    void setVariables(IExpressionVariable[] variables);
    
    void setXPathExpression(IXPathVariable xpathVariable);
    
    Component getComponent();
    
    void addXPathSelectionListener(ISelectXPathListener listener);
    
    void removeXPathSelectionListener(ISelectXPathListener listener);
}
