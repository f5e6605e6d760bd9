/*
 * Read and write access to a fault's qualified name as a QName.
 */
package com.bea.alsb.process.bpel.core.design.handler.faulthandler;

import javax.xml.namespace.QName;

public interface IHasFaultName {
    public QName getFaultQName();
    public void setFaultQName(QName faultQName);

}
