// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): the tModels a binding template refers to.
package uddi_org_api_v3;

public class TModelInstanceDetails {
    private TModelInstanceInfo[] tModelInstanceInfo;

    public TModelInstanceInfo[] getTModelInstanceInfo() {
        return tModelInstanceInfo;
    }

    public void setTModelInstanceInfo(TModelInstanceInfo[] tModelInstanceInfo) {
        this.tModelInstanceInfo = tModelInstanceInfo;
    }

}
