/*
 * Models one WADL resource element. The constructor builds a Method for each method element up
 * front and keeps them. The path and the resource-level parameters are read from the underlying
 * element on each call.
 */
package com.bea.wli.sb.resources.wadl.model;

import java.util.ArrayList;
import java.util.List;

import net.java.dev.wadl.x2009.x02.MethodDocument;
import net.java.dev.wadl.x2009.x02.ResourceDocument;

/**
 * A resource of a WADL application: its path and its methods.
 */
public class Resource
{
    private final ResourceDocument.Resource _resource;
    private final Application _application;
    private final List<Method> _methods = new ArrayList<Method>();

    Resource(ResourceDocument.Resource resource, Application application) throws Exception
    {
        _resource = resource;
        _application = application;
        // Methods keep the element's order and are each handed this resource. An exception from
        // any Method constructor aborts building the whole Resource.
        for (MethodDocument.Method m : resource.getMethodArray())
        {
            _methods.add(new Method(m, this));
        }
    }

    public Application getApplication()
    {
        return _application;
    }

    public String getPath()
    {
        return _resource.getPath();
    }

    /** The parameters of the resource itself (its path's templates), shared by its methods. */
    public List<Param> getResPathParams()
    {
        // Fresh Param wrappers are built on every call, so each caller gets a new list; an element
        // with no param children gives an empty list.
        List<Param> params = new ArrayList<Param>();
        for (net.java.dev.wadl.x2009.x02.ParamDocument.Param p : _resource.getParamArray())
        {
            params.add(new Param(p));
        }
        return params;
    }

    public List<Method> getMethods()
    {
        return _methods;
    }
}
