/*
 * Pairs a configuration Ref with its ServiceOperationsEntry. Both are set once in the constructor,
 * there are no setters, and the getters return the same objects that were passed in.
 */
package com.bea.alsb.console.smartsearch;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;

public class ServiceOperationsInfo
{
    private Ref _ref;
    private ServiceOperationsEntry _opEntry;

    public ServiceOperationsInfo(Ref ref, ServiceOperationsEntry opEntry)
    {
      _ref = ref;
      _opEntry = opEntry;
    }

    public Ref getRef()
    {
        return _ref;
    }

    public ServiceOperationsEntry getServiceOperationsEntry()
    {
        return _opEntry;
    }


}
