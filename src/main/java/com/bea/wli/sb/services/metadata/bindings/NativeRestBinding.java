package com.bea.wli.sb.services.metadata.bindings;

import com.bea.wli.sb.resources.wadl.model.Application;

/**
 * The binding of a REST service described by a WADL document.
 */
public class NativeRestBinding extends Binding
{
    private final Application _application;

    public NativeRestBinding(Application application)
    {
        super(Type.NATIVE_REST);
        _application = application;
    }

    /** The WADL application of the service, or null when it has none. */
    public Application getApplication()
    {
        return _application;
    }
}
