// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): a service a business entity offers.
package uddi_org_api_v3;

import java.net.URI;

/**
 * The Signature elements of the UDDI v3 businessService have no field in this stub.
 */
public class BusinessService {
    private URI serviceKey;
    private URI businessKey;
    private Name[] name;
    private Description[] description;
    private BindingTemplates bindingTemplates;
    private CategoryBag categoryBag;

    public URI getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(URI serviceKey) {
        this.serviceKey = serviceKey;
    }

    public URI getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(URI businessKey) {
        this.businessKey = businessKey;
    }

    public Name[] getName() {
        return name;
    }

    public void setName(Name[] name) {
        this.name = name;
    }

    public Description[] getDescription() {
        return description;
    }

    public void setDescription(Description[] description) {
        this.description = description;
    }

    public BindingTemplates getBindingTemplates() {
        return bindingTemplates;
    }

    public void setBindingTemplates(BindingTemplates bindingTemplates) {
        this.bindingTemplates = bindingTemplates;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

}
