/*
 * Declares a property value readable as a string, QName, QName list or raw object, with its code.
 */
package com.bea.alsb.process.common.core.source;

import java.util.List;

import javax.xml.namespace.QName;

public interface ISourceProperty {
    
    String getStringValue();
    
    QName getQNameValue();
    
    Object getValue();

    List<QName> getQNameListValue();
    
    IPropertyCode getPropertyCode();
}
