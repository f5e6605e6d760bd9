/*
 * Backs the edit page for a JCA resource. The resource-object constructor copies the name,
 * description and JCA text into the form, and updateResourceObject writes the edited values back
 * into a resource object. Existence checks go to JcaRepositoryHelper under the object's parent
 * location.
 */
package com.bea.alsb.console.resources.jca.forms;

import com.bea.alsb.console.resources.forms.EditResourceForm;
import com.bea.alsb.console.resources.jca.JcaRepositoryHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.sb.resources.config.JcaEntryDocument;

import javax.servlet.http.HttpServletRequest;

public class EditJcaForm extends EditResourceForm {
    public EditJcaForm() {
    }

    public EditJcaForm(ResourceObject resObj) {
        setResourcename(resObj.getName());
        JcaEntryDocument entryDoc = (JcaEntryDocument)
            resObj.getEntry();
        // A resource with no entry document yet has only its name copied, and its description and
        // text stay unset.
        if (entryDoc != null) {
            JcaEntryDocument.JcaEntry entry = entryDoc.getJcaEntry();
            setResourcedesc(entry.getDescription());
            setResourcetext(entry.getJca());
        }
    }
    
    public boolean exists(ResourceObject resObj, String resname, HttpServletRequest request) {
        return JcaRepositoryHelper.exists(resObj.getParentLocation(),resname, request);
    }

    public void updateResourceObject(ResourceObject resObj) {
    	String value;

    	value = getResourcename();
        resObj.setName(value);
        
        JcaEntryDocument entryDoc = (JcaEntryDocument) resObj.getEntry();
        // A resource without an entry gets an empty document with one JCA entry, attached before
        // any field is written.
        if (entryDoc == null) {
        	entryDoc = JcaEntryDocument.Factory.newInstance();
        	entryDoc.addNewJcaEntry();
            resObj.setEntry(entryDoc);
        }
        
        JcaEntryDocument.JcaEntry entry = entryDoc.getJcaEntry();
        
        value = getResourcedesc();
        // A null description removes the element instead of storing null.
        if (value != null) {
        	entry.setDescription(value);
           } else if (entry.isSetDescription()) {
        	   entry.unsetDescription();
           }

        value = getResourcetext();
        // The JCA text is written without a null check.
        entry.setJca(value);  
    }
}
