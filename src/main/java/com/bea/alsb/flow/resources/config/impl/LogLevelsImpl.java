/*
 * XML Type:  logLevels
 * Namespace: http://www.bea.com/alsb/flow/resources/config
 * Java type: com.bea.alsb.flow.resources.config.LogLevels
 *
 * Automatically generated - do not modify.
 */
package com.bea.alsb.flow.resources.config.impl;
/**
 * An XML logLevels(@http://www.bea.com/alsb/flow/resources/config).
 *
 * This is an atomic type that is a restriction of com.bea.alsb.flow.resources.config.LogLevels.
 */
public class LogLevelsImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.bea.alsb.flow.resources.config.LogLevels
{
    private static final long serialVersionUID = 1L;
    
    public LogLevelsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    protected LogLevelsImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
