// Stand-in for the UDDI client's version 3 inquiry port (org.bea.uddi.client.v3): the inquiries of a registry.
package org.bea.uddi.client.v3;

import java.rmi.RemoteException;

import uddi_org_api_v3.Get_ServiceDetail;
import uddi_org_api_v3.ServiceDetail;

public interface UDDI_Inquiry_PortType {
    /** The services of the request's keys. */
    ServiceDetail get_ServiceDetail(Get_ServiceDetail body) throws RemoteException;
}
