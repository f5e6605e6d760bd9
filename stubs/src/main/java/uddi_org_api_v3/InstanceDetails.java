// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): the parameters a binding template gives a tModel it refers to.
package uddi_org_api_v3;

public class InstanceDetails {
    private String instanceParms;

    public String getInstanceParms() {
        return instanceParms;
    }

    public void setInstanceParms(String instanceParms) {
        this.instanceParms = instanceParms;
    }
}
