/*
 * Describes a WSDL operation: its name, whether it is one-way, its input and output messages, and
 * its faults keyed by error type.
 */
package com.bea.alsb.ws.codec.wsdl;

import java.util.Map;

import javax.xml.namespace.QName;

public interface IWsdlOperation<M extends IWsdlMessage, F extends IWsdlMessage> {
    String     getName();
    boolean    isOneWay();
    M          getInput();
    M          getOutput();
    Map<QName,F> getFaults();
    F          getFault(QName errorType);
}
