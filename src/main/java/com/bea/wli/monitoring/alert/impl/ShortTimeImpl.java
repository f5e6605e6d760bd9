/*
 * Holds one XML Schema date or time value restricted by the given schema type; the public
 * constructor passes false for the base holder's flag, while subclasses choose it.
 */
package com.bea.wli.monitoring.alert.impl;

import com.bea.wli.monitoring.alert.ShortTime;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaGDateHolderEx;

/**
 * An XML shortTime(@http://www.bea.com/wli/monitoring/alert).
 */
public class ShortTimeImpl extends JavaGDateHolderEx implements ShortTime {
    private static final long serialVersionUID = 1L;

    public ShortTimeImpl(SchemaType sType) {
        super(sType, false);
    }

    protected ShortTimeImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
}
