/*
 * Represents an unavailable POType. The no-argument constructor passes false, an empty descriptor
 * and UNKNOWN twice; the other constructors forward their arguments to POType.
 */
package com.bea.alsb.process.messageflow.core.internal.service;

import com.bea.alsb.process.common.core.design.POType;

/**
 * Used for unavailable POTypes
 *
 */
public class NullPOType extends POType {
    public NullPOType() {
        super(false, "", "UNKNOWN", "UNKNOWN");
    }
    
    public NullPOType(boolean create, String descriptor, String className) {
        super(create, descriptor, className);
    }
    
    public NullPOType(String name, String category) {
        super(name, category);
    }
}
