package com.bea.wli.sb.uddi.registry.helper;

import java.rmi.RemoteException;

import org.bea.uddi.client.UDDIClient;
import org.bea.uddi.client.UDDIException;
import org.bea.uddi.client.v3.UDDI_Inquiry_PortType;

import uddi_org_api_v3.Get_ServiceDetail;
import uddi_org_api_v3.ServiceDetail;

/**
 * Access to UDDI registries through the bus's UDDI client.
 */
public class UDDIUtils
{
    /** The inquiry port of the registry at the inquiry URL. */
    public static UDDI_Inquiry_PortType getInquiryPortType(String inquiryUrl) throws UDDIException
    {
        final UDDIClient client = new UDDIClient(inquiryUrl, null, null);
        return new UDDI_Inquiry_PortType()
        {
            public ServiceDetail get_ServiceDetail(Get_ServiceDetail body) throws RemoteException
            {
                ServiceDetail detail = new ServiceDetail();
                detail.setBusinessService(client.getServiceDetail(body.getServiceKey()));
                return detail;
            }
        };
    }
}
