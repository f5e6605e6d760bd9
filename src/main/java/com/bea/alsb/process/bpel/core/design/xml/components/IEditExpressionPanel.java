/*
 * Loads an expression source and its required variables into an editor, and exposes the AWT
 * component to embed.
 */
package com.bea.alsb.process.bpel.core.design.xml.components;

import com.bea.alsb.process.bpel.core.source.IXmlElementAdapter;

import java.awt.Component;

/**
 * Encapsulates the Edit Expression dialog
 */
public interface IEditExpressionPanel
{   
    void setExpression(IXmlElementAdapter src,
			IExpressionVariable[] requiredVars);    
    
    Component getComponent();
}
