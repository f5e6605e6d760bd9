/*
 * XML Type:  AlertSeverityEnum
 * Namespace: http://www.bea.com/wli/monitoring/alert
 * Java type: com.bea.wli.monitoring.alert.AlertSeverityEnum
 *
 * Automatically generated - do not modify.
 */
package com.bea.wli.monitoring.alert.impl;
/**
 * An XML AlertSeverityEnum(@http://www.bea.com/wli/monitoring/alert).
 *
 * This is an atomic type that is a restriction of com.bea.wli.monitoring.alert.AlertSeverityEnum.
 */
public class AlertSeverityEnumImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.bea.wli.monitoring.alert.AlertSeverityEnum
{
    private static final long serialVersionUID = 1L;
    
    public AlertSeverityEnumImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    protected AlertSeverityEnumImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
