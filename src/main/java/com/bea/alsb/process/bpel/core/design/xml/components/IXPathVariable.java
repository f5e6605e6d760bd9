package com.bea.alsb.process.bpel.core.design.xml.components;

import javax.xml.namespace.QName;

/**
 * Defines an interface that should be followed by classes that represent an
 * XPath evaluated against some underlying variable.
 */
public interface IXPathVariable {
    String getName();
    
    String getXPathExpression();
    
    String getDisplayPath();
    
    QName  getTypeQName();

    /**
     * Occurrence bounds of the node the expression selects; callers compare them to tell single
     * values from repeating ones.
     */
    int    getMinOccurs();
    
    int    getMaxOccurs();
    
    String getTypeJavaName();
    
    IExpressionVariable getSourceVariable();
}
