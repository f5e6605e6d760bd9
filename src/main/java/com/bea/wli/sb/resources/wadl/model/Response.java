package com.bea.wli.sb.resources.wadl.model;

import com.bea.wli.sb.resources.wadl.Constants;
import com.bea.wli.sb.resources.wadl.WadlTypeSystem;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.List;

import net.java.dev.wadl.x2009.x02.RepresentationDocument;
import net.java.dev.wadl.x2009.x02.ResponseDocument;

/**
 * A response of a method: its status codes, its representations and, for a fault, the WSDL fault
 * it stands for.
 */
public class Response
{
    private final Integer[] _statuses;
    private final String _faultName;
    private final List<ResponseRepresentation> _representations = new ArrayList<ResponseRepresentation>();

    Response(ResponseDocument.Response response, WadlTypeSystem typeSystem)
    {
        if (response.isSetStatus())
        {
            List<?> l = response.getStatus();
            _statuses = new Integer[l.size()];
            for (int i = 0; i < l.size(); i++)
            {
                _statuses[i] = Integer.valueOf(l.get(i).toString().trim());
            }
        }
        else
        {
            _statuses = null;
        }
        _faultName = XBeanUtils.getAttributeText(response, Constants.QNAME_WSDL_FAULT_NAME);
        for (RepresentationDocument.Representation r : response.getRepresentationArray())
        {
            _representations.add(new ResponseRepresentation(r, typeSystem, this));
        }
    }

    /** The statuses of the response, or null when it names none. */
    public Integer[] getStatuses()
    {
        return _statuses;
    }

    public String getFaultName()
    {
        return _faultName;
    }

    public List<ResponseRepresentation> getRepresentations()
    {
        return _representations;
    }

    /** The first status below 400, or null. */
    public Integer getFirstOkStatus()
    {
        if (_statuses != null)
        {
            for (Integer s : _statuses)
            {
                if (s.intValue() < 400)
                {
                    return s;
                }
            }
        }
        return null;
    }

    /** The first status of 400 or more, or null. */
    public Integer getFirstFailureStatus()
    {
        if (_statuses != null)
        {
            for (Integer s : _statuses)
            {
                if (s.intValue() >= 400)
                {
                    return s;
                }
            }
        }
        return null;
    }
}
