/*
 * Carries an XML resource's name, description and content between a ResourceObject and the form
 * fields. The resource constructor copies them into the form, and updateResourceObject writes them
 * back, creating the XmlEntryDocument first when the object has none.
 */
package com.bea.alsb.console.resources.xml.forms;

import com.bea.alsb.console.resources.forms.EditResourceForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.sb.resources.config.XmlEntryDocument;

import javax.servlet.http.HttpServletRequest;

public class EditXmlForm extends EditResourceForm {
    public EditXmlForm() {    	
    }

    public EditXmlForm(ResourceObject resObj) {
    	setResourcename(resObj.getName());

    	XmlEntryDocument entryDoc = (XmlEntryDocument) resObj.getEntry();

    	// With no entry, as for a resource not yet stored, only the name is filled in; description
    	// and text keep their defaults.
    	if (entryDoc != null) {
            XmlEntryDocument.XmlEntry entry = entryDoc.getXmlEntry();
            setResourcedesc(entry.getDescription());
            setResourcetext(entry.getXmlContent());
    	}
    }

    public boolean exists(ResourceObject oResObj, String resname,
			HttpServletRequest request) {
		return false;
	}

    public void updateResourceObject(ResourceObject resObj) {
		String value = getResourcename();
		
		resObj.setName(value);

		XmlEntryDocument entryDoc = (XmlEntryDocument) resObj.getEntry();
		if (entryDoc == null) {
			// Creating new entry
			entryDoc = XmlEntryDocument.Factory.newInstance();
			entryDoc.addNewXmlEntry();
			resObj.setEntry(entryDoc);
		}

		XmlEntryDocument.XmlEntry entry = entryDoc.getXmlEntry();

		value = getResourcedesc();
		// A null description removes any stored one instead of writing null, while the XML content
		// below is set even when it is null.
		if (value != null)
			entry.setDescription(value);
		else if(entry.isSetDescription())
			entry.unsetDescription();

		value = getResourcetext();
		entry.setXmlContent(value);
    }
}
