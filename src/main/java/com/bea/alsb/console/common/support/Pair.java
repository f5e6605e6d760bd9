package com.bea.alsb.console.common.support;

import java.io.Serializable;

/**
 * This interface is used in order create a tuple
 */
public interface Pair extends Serializable {

    /**
     * In ObjectPair ordering value1 weighs first, and either value may be null.
     */
    public Object value1();

    public Object value2();
}
