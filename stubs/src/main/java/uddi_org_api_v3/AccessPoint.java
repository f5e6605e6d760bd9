// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): where a binding template is reached (an endpoint URL).
package uddi_org_api_v3;

public class AccessPoint {
    private String _value;
    private String useType;

    public String get_value() {
        return _value;
    }

    public void set_value(String _value) {
        this._value = _value;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

}
