/*
 * Ties the FlowReference interface to ReferenceImpl, whose behavior it inherits unchanged apart
 * from a schema-type constructor.
 */
package com.bea.alsb.flow.resources.config.impl;

public class FlowReferenceImpl extends com.bea.wli.config.reference.impl.ReferenceImpl implements com.bea.alsb.flow.resources.config.FlowReference {
    private static final long serialVersionUID = 1L;

    public FlowReferenceImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }
}
