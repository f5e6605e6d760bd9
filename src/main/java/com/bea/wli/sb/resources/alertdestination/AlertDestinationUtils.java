package com.bea.wli.sb.resources.alertdestination;

import com.bea.wli.monitoring.alert.AlertDestination;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Creating and reading alert destinations and the action configurations they hold.
 */
public class AlertDestinationUtils
{
    /** An empty alert destination: no target, its three channels (which the schema requires) switched off. */
    public static AlertDestination newInstance()
    {
        AlertDestination destination = (AlertDestination) newInstance(AlertDestination.type);
        destination.setAlertToConsole(false);
        destination.setAlertToReportingDataSet(false);
        destination.setAlertToSNMP(false);
        return destination;
    }

    /** An empty value of that type (an action configuration of a destination, for instance). */
    public static XmlObject newInstance(SchemaType type)
    {
        return XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    /** The alert destination of a resource file's text. */
    public static AlertDestination parse(InputStream in, XmlOptions options) throws XmlException, IOException
    {
        return (AlertDestination) XmlBeans.getContextTypeLoader().parse(in, AlertDestination.type, options);
    }
}
