/*
 * Marks a ReferenceImpl as an AlertDestinationRef; it adds no state and passes its schema type
 * straight to the superclass constructor.
 */
package com.bea.wli.config.reference.impl;

import com.bea.wli.config.reference.AlertDestinationRef;

import org.apache.xmlbeans.SchemaType;

public class AlertDestinationRefImpl extends ReferenceImpl implements
        AlertDestinationRef {
    private static final long serialVersionUID = 1L;

    public AlertDestinationRefImpl(SchemaType sType) {
        super(sType);
    }
}
