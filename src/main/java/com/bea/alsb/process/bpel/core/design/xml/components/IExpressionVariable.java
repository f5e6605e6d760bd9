package com.bea.alsb.process.bpel.core.design.xml.components;

import javax.xml.namespace.QName;

/**
 * Defines a interface that should be followed by classes that represent an in 
 * scope variable of a given activity/expression
 */
public interface IExpressionVariable {
    String getName();
    
    QName  getTypeQName();
    
    /**
     * qualified selects whether the returned type name carries its namespace qualification.
     */
    String getTypeName(boolean qualified);
}
