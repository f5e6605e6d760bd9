// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): the services a service-detail request found.
package uddi_org_api_v3;

public class ServiceDetail {
    private BusinessService[] businessService;

    public BusinessService[] getBusinessService() {
        return businessService;
    }

    public void setBusinessService(BusinessService[] businessService) {
        this.businessService = businessService;
    }
}
