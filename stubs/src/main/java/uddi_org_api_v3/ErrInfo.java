// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): the error text of a result.
package uddi_org_api_v3;

public class ErrInfo {
    private String _value;

    public String get_value() {
        return _value;
    }

    public void set_value(String value) {
        this._value = value;
    }
}
