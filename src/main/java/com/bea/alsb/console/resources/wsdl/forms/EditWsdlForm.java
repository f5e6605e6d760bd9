/*
 * Maps a WSDL resource between its ResourceObject and the edit form's name, description and WSDL
 * text fields. The one-argument constructor copies data in, updateResourceObject writes the fields
 * back and creates an entry document when the object has none, and exists asks
 * WsdlRepositoryHelper about the name under the object's parent location.
 */
package com.bea.alsb.console.resources.wsdl.forms;

import com.bea.alsb.console.resources.forms.EditResourceForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;

import javax.servlet.http.HttpServletRequest;

public class EditWsdlForm extends EditResourceForm {

	//////////////////////////////////////////////////////////////////////
	//// Constructors
	//////////////////////////////////////////////////////////////////////

	public EditWsdlForm() {
	}

	public EditWsdlForm(ResourceObject resObj) {
		setResourcename(resObj.getName());
		WsdlEntryDocument entryDoc = (WsdlEntryDocument)resObj.getEntry();
		// A ResourceObject without an entry, such as a new resource, leaves description and text
		// unset.
		if (entryDoc != null) {
			WsdlEntryDocument.WsdlEntry entry = entryDoc.getWsdlEntry();
			setResourcedesc(entry.getDescription());
			setResourcetext(entry.getWsdl());
		}
	}

	//////////////////////////////////////////////////////////////////////
	//// Abstract Methods (must be implemented by subclasses)
	//////////////////////////////////////////////////////////////////////

	@Override
	public boolean exists(ResourceObject resObj,
						  String         resname,
						  HttpServletRequest request) {
		return WsdlRepositoryHelper.exists(resObj.getParentLocation(),
										   resname,
										   request);
	}

	@Override
	public void updateResourceObject(ResourceObject resObj) {

		// Name
		String value = getResourcename();
		resObj.setName(value);

		// Entry
		WsdlEntryDocument entryDoc = (WsdlEntryDocument) resObj.getEntry();
		if (entryDoc == null) {
			// A freshly created XMLBeans document is empty, so the WSDL entry element is added
			// before getWsdlEntry is read below.
			entryDoc = WsdlEntryDocument.Factory.newInstance();
			entryDoc.addNewWsdlEntry();
			resObj.setEntry(entryDoc);
		}

		WsdlEntryDocument.WsdlEntry entry = entryDoc.getWsdlEntry();

		// Description
		value = getResourcedesc();
		// A null description removes the element instead of writing null, while an empty string is
		// still stored.
		if (value != null)
			entry.setDescription(value);
		else if (entry.isSetDescription())
			entry.unsetDescription();

		// Text
		value = getResourcetext();
		entry.setWsdl(value);
	}
}
