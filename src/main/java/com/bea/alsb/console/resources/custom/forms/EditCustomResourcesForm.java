/*
 * Struts form bean for creating or editing a custom resource, whose entry is a ResourceDataObject.
 * The resource name and description move between the form and a ResourceObject: the ResourceObject
 * constructor copies them in, and updateResourceObject writes them back. The form also holds the
 * custom resource metadata, the UI binding and the edit and view field arrays that the pages
 * render. Name checks go to CustomResourceRepositoryHelper, and validation calls the inherited
 * overload with a fixed object key.
 */
package com.bea.alsb.console.resources.custom.forms;

import com.bea.alsb.console.resources.custom.CustomResourceRepositoryHelper;
import com.bea.alsb.console.resources.forms.EditResourceForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.ViewField;
import com.bea.alsb.resources.ui.ResourceUIBinding;
import com.bea.wli.sb.resources.custom.CustomResourceMetadata;
import com.bea.wli.sb.resources.custom.ResourceDataObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class EditCustomResourcesForm extends EditResourceForm {

    private CustomResourceMetadata customResourceMetadata;
    private ResourceUIBinding resourceUIBinding;
    private EditField[] editPage;

    private ViewField[] viewPage;

    /**
     * Leaves every field null, so getProviderNameLocalized returns "" until metadata is set.
     */
    public EditCustomResourcesForm() {
    }

    public ResourceUIBinding getResourceUIBinding() {
        return resourceUIBinding;
    }

    public void setResourceUIBinding(ResourceUIBinding resourceUIBinding) {
        this.resourceUIBinding = resourceUIBinding;
    }

    public CustomResourceMetadata getCustomResourceMetadata() {
        return customResourceMetadata;
    }

    public void setCustomResourceMetadata(CustomResourceMetadata customResourceMetadata) {
        this.customResourceMetadata = customResourceMetadata;
    }

    /** @return the editPage */
    public EditField[] getEditPage() {
        return editPage;
    }

    /**
     * @param editPage the editPage to set
     */
    public void setEditPage(EditField[] editPage) {
        this.editPage = editPage;
    }

    public String getProviderNameLocalized() {
        // Returns "" rather than null when no metadata is set, so a page can print the provider
        // name without checking first.
        return customResourceMetadata == null? "": customResourceMetadata.getProviderNameLocalized();
    }

    public ViewField[] getViewPage() {
        return this.viewPage;
    }

    public void setViewPage(ViewField[] viewPage) {
        this.viewPage = viewPage;
    }
    /**
     * Creates the form from an existing resource object.
     */
    public EditCustomResourcesForm(ResourceObject resObj) {
        // resObj must not be null, and its entry, if present, must be a ResourceDataObject, or the
        // cast below throws ClassCastException.
        setResourcename(resObj.getName());
        ResourceDataObject entry =
            (ResourceDataObject) resObj.getEntry();

        // set the entry
        if (entry != null) {
            setResourcedesc(entry.getDesc());
        }
    }

    @Override
    public boolean exists(ResourceObject resObj, String resname,
        HttpServletRequest request) {
    	// Looks up the form's candidate name under the resource object's type id and parent
    	// location, not under the object's current name, so a rename is checked against the target
    	// name.
    	return CustomResourceRepositoryHelper.exists(resObj.getTypeId(),
    			resObj.getParentLocation(), resname, request);
    }

    @Override
    public void updateResourceObject(ResourceObject resObj) {
        String value = getResourcename();
        resObj.setName(value);

        // set the entry
        ResourceDataObject entry =
            (ResourceDataObject) resObj.getEntry();
        // Creates and attaches an entry when the object has none, so the description below always
        // has somewhere to go.
        if (entry == null) {
            entry = new ResourceDataObject();
            resObj.setEntry(entry);
        }

        value = getResourcedesc();
        // A null description is stored as "", so the entry never ends up with a null description.
        if (value != null) {
            entry.setDesc(value);
        } else {
            entry.setDesc("");
        }
    }

    @Override
    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {
        // Passes "customResourceObject" as the key to the inherited three-argument validate.
        return validate(mapping, request, "customResourceObject");
    }

    /**
     * Empty, so the entry adds no checks of its own.
     */
    @Override
    protected void validateResourceEntry(ConsoleActionErrors errors, HttpServletRequest request, ResourceObject resObj) {
    }
}
