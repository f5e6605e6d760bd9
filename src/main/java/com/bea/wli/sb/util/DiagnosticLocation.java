package com.bea.wli.sb.util;

import java.io.Serializable;

import org.apache.xmlbeans.XmlObject;

/**
 * Where in a resource's configuration a diagnostic was found: the configuration fragment it is
 * about (or null), which the console and the IDE use to open the page or node showing it.
 */
public abstract class DiagnosticLocation implements Serializable
{
    private static final long serialVersionUID = 1L;

    private XmlObject _config;

    protected DiagnosticLocation(XmlObject config)
    {
        _config = config;
    }

    public XmlObject getConfig()
    {
        return _config;
    }

    public void setConfig(XmlObject config)
    {
        _config = config;
    }
}
