/*
 * Contract for objects exposing an expression path string, set from an XPath variable.
 */
package com.bea.alsb.process.bpel.core.source.props;

import com.bea.alsb.process.bpel.core.design.xml.components.IXPathVariable;

public interface IExpressionPath {

    String getExpressionPath();
    
    void setExpressionPath(IXPathVariable ixpathVariable);
}
