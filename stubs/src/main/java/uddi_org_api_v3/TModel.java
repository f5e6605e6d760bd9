// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): a tModel,
// the technical model a binding template refers to (e.g. the interface a service's endpoint offers).
package uddi_org_api_v3;

import java.net.URI;

public class TModel {
    private URI tModelKey;
    private Name name;
    private String overviewURL;

    public URI getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(URI tModelKey) {
        this.tModelKey = tModelKey;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    /** Where the document the tModel describes is found (e.g. a WSDL). */
    public String getOverviewURL() {
        return overviewURL;
    }

    public void setOverviewURL(String overviewURL) {
        this.overviewURL = overviewURL;
    }
}
