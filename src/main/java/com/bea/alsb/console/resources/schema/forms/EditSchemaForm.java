/*
 * Backs schema editing by copying a ResourceObject's name, description and schema text into the
 * inherited EditResourceForm fields. updateResourceObject writes those fields back and creates a
 * fresh SchemaEntryDocument when the object has none. exists delegates the name check to
 * SchemaRepositoryHelper within the object's parent location.
 */
package com.bea.alsb.console.resources.schema.forms;

import com.bea.alsb.console.resources.forms.EditResourceForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.schema.SchemaRepositoryHelper;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;

import javax.servlet.http.HttpServletRequest;

public class EditSchemaForm extends EditResourceForm {
    public EditSchemaForm() {
    }

    public EditSchemaForm(ResourceObject resObj) {
        super();
        setResourcename(resObj.getName());

        SchemaEntryDocument entryDoc = (SchemaEntryDocument) resObj.getEntry();
        // An object without an entry leaves description and text at their defaults, matching the
        // new-schema case handled in updateResourceObject.
        if (entryDoc != null) {
            SchemaEntryDocument.SchemaEntry entry = entryDoc.getSchemaEntry();
            setResourcedesc(entry.getDescription());
            setResourcetext(entry.getSchema());
        }
    }

    @Override
    public boolean exists(ResourceObject resObj, String resname, HttpServletRequest request) {
        return SchemaRepositoryHelper.exists(resObj.getParentLocation(),resname, request);
    }

    @Override
    public void updateResourceObject(ResourceObject resObj) {
        String value = getResourcename();
        resObj.setName(value);
        SchemaEntryDocument entryDoc = (SchemaEntryDocument) resObj.getEntry();
        if (entryDoc == null) {
            // this call means that a new xsd is being created
            entryDoc = SchemaEntryDocument.Factory.newInstance();
            entryDoc.addNewSchemaEntry();
            resObj.setEntry(entryDoc);
        }
        SchemaEntryDocument.SchemaEntry entry = entryDoc.getSchemaEntry();
        value = getResourcedesc();
        // A null description removes the element rather than writing an empty one; the schema
        // text, by contrast, is set whatever its value.
        if (value != null) {
            entry.setDescription(value);
        } else {
            if (entry.isSetDescription()) {
                entry.unsetDescription();
            }
        }
        value = getResourcetext();
        entry.setSchema(value);
    }
}
