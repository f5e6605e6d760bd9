// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): the categories of an entity.
package uddi_org_api_v3;

public class CategoryBag {
    private KeyedReference[] keyedReference;

    public KeyedReference[] getKeyedReference() {
        return keyedReference;
    }

    public void setKeyedReference(KeyedReference[] keyedReference) {
        this.keyedReference = keyedReference;
    }

}
