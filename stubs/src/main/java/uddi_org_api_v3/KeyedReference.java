// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): a reference to a tModel's category value.
package uddi_org_api_v3;

import java.net.URI;

public class KeyedReference {
    private URI tModelKey;
    private String keyName;
    private String keyValue;

    public URI getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(URI tModelKey) {
        this.tModelKey = tModelKey;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

}
