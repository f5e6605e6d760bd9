/*
 * Gives the local transport an empty form: it accepts only proxy services, shows and edits no
 * fields, reports no errors and offers no URI format.
 */
package com.bea.wli.sb.transports.local;

import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIGenericInfo;
import com.bea.wli.sb.transports.ui.TransportViewField;

import org.apache.xmlbeans.XmlObject;

/**
 * The local transport's form: it serves proxy services only, which have no URI and no settings of
 * their own.
 */
public class LocalUIBinding implements TransportUIBinding
{
    private final TransportUIContext _context;

    public LocalUIBinding(TransportUIContext context)
    {
        _context = context;
    }

    public boolean isServiceTypeSupported(BindingTypeInfo binding)
    {
        // Support depends only on the UI context being a proxy; the binding type is not consulted,
        // so any proxy binding is accepted.
        return _context.isProxy();
    }

    public TransportEditField[] getEditPage(EndPointConfiguration config, BindingTypeInfo binding)
    {
        return new TransportEditField[0];
    }

    public TransportEditField[] updateEditPage(TransportEditField[] fields, String name)
    {
        // With no fields of its own, the binding returns the fields unchanged.
        return fields;
    }

    public TransportViewField[] getViewPage(EndPointConfiguration config)
    {
        return new TransportViewField[0];
    }

    public TransportUIError[] validateMainForm(TransportEditField[] fields)
    {
        return new TransportUIError[0];
    }

    public TransportUIError[] validateProviderSpecificForm(TransportEditField[] fields)
    {
        return new TransportUIError[0];
    }

    public XmlObject getProviderSpecificConfiguration(TransportEditField[] fields)
    {
        // No settings, just as the provider's getProviderSpecificConfiguration also returns null.
        return null;
    }

    public TransportUIGenericInfo getGenericInfo()
    {
        TransportUIGenericInfo info = new TransportUIGenericInfo();
        // The URI format and autofill are empty because a local proxy has no URI to enter.
        info.setUriFormat("");
        info.setUriAutofill("");
        return info;
    }
}
