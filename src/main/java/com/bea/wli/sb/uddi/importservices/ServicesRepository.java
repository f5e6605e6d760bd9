package com.bea.wli.sb.uddi.importservices;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.bulk.Repository;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The business services read from a registry, ready to be imported: the loaded repositories of
 * their resources (services, WSDLs...), the services asked for, the folder they go to, and the
 * services that could not be read (name to message).
 */
public class ServicesRepository implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String _id;
    private final Repository[] _repositories;
    private final BusinessServiceProperties[] _services;
    private final Ref _businessServicesRef;
    private final HashMap<String, String> _erroneousServices;

    public ServicesRepository(String id, Repository[] repositories, BusinessServiceProperties[] services,
                              Ref businessServicesRef, HashMap<String, String> erroneousServices)
    {
        _id = id;
        _repositories = repositories;
        _services = services;
        _businessServicesRef = businessServicesRef;
        _erroneousServices = erroneousServices;
    }

    public String getID()
    {
        return _id;
    }

    public Repository[] getRepository()
    {
        return _repositories;
    }

    public BusinessServiceProperties[] getBusinessServiceProperties()
    {
        return _services;
    }

    /** The folder the services are imported into. */
    public Ref getBusinessServicesRef()
    {
        return _businessServicesRef;
    }

    public HashMap<String, String> getErroneousServices()
    {
        return _erroneousServices;
    }
}
