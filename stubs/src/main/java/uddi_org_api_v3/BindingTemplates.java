// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): the binding templates of a business service.
package uddi_org_api_v3;

public class BindingTemplates {
    private BindingTemplate[] bindingTemplate;

    public BindingTemplate[] getBindingTemplate() {
        return bindingTemplate;
    }

    public void setBindingTemplate(BindingTemplate[] bindingTemplate) {
        this.bindingTemplate = bindingTemplate;
    }

}
