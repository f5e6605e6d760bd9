/*
 * Marks a ReferenceImpl as a ServiceRef, adding no state and handing its schema type straight to
 * the superclass constructor.
 */
package com.bea.wli.config.reference.impl;

import com.bea.wli.config.reference.ServiceRef;

import org.apache.xmlbeans.SchemaType;

public class ServiceRefImpl extends ReferenceImpl implements ServiceRef {
    private static final long serialVersionUID = 1L;

    public ServiceRefImpl(SchemaType sType) {
        super(sType);
    }
}
