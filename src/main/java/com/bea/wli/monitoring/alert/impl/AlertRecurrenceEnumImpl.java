/*
 * Holds one value of the AlertRecurrenceEnum string enumeration, with storage and matching against
 * its allowed values left to the superclass; the public constructor passes false, while the
 * protected one lets subclasses choose that flag.
 */
package com.bea.wli.monitoring.alert.impl;

import com.bea.wli.monitoring.alert.AlertRecurrenceEnum;

/**
 * An XML AlertRecurrenceEnum(@http://www.bea.com/wli/monitoring/alert).
 *
 * This is an enumeration type.
 */
public class AlertRecurrenceEnumImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements AlertRecurrenceEnum
{
    private static final long serialVersionUID = 1L;
    
    public AlertRecurrenceEnumImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType,false);
    }
    
    protected AlertRecurrenceEnumImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType,b);
    }
}
