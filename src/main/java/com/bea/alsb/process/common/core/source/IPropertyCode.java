/*
 * Declares a property key with an optional QName and flags for its kind and copying.
 */
package com.bea.alsb.process.common.core.source;

import javax.xml.namespace.QName;

public interface IPropertyCode {
    
    QName getQName();
    
    boolean isQNameProperty();
    
    boolean isCopiable();

    boolean isQNameListProperty();

    boolean isCustom();
}
