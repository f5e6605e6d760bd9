/*
 * Holds a boolean transaction propagation flag, together with two string constants, Supports and
 * NotSupported.
 */
package com.bea.alsb.process.bpel.core.design.common;

public interface ITransactionPropogation {
    
    public static final String SUPPORTED = "Supports";
    public static final String NOT_SUPPORTED = "NotSupported";
    
    boolean isTransactionPropogated();
    void setTransactionPropogated(boolean propogate);
}
