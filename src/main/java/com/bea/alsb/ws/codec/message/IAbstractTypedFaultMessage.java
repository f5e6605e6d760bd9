/*
 * Marker subtype of the abstract fault message interface that adds no methods.
 */
package com.bea.alsb.ws.codec.message;

public interface IAbstractTypedFaultMessage<X> extends IAbstractFaultMessage<X> {}
