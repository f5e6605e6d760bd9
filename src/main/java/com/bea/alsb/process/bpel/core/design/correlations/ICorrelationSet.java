/*
 * Names a correlation set and holds its properties as a list of javax.xml.namespace QName values.
 */
package com.bea.alsb.process.bpel.core.design.correlations;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

import java.util.List;

import javax.xml.namespace.QName;

public interface ICorrelationSet extends IBPELProcessModelObject {

    public String getName();
    public List<QName> getProperties();
    
    public void setName(String name);
    public void setProperties(List<QName> properies);   
}
