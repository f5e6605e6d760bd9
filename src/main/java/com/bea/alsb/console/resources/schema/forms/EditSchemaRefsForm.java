/*
 * Holds the ref of each import and include of a schema entry in one index-keyed map, so a form
 * page can edit them by position. The constructor numbers imports first and then includes,
 * starting from 0. updateDependencies walks a dependencies element in that same order, writing
 * each stored ref back or unsetting it when none is stored.
 */
package com.bea.alsb.console.resources.schema.forms;

import com.bea.alsb.console.resources.forms.ResourceActionForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.sb.resources.config.ImportType;
import com.bea.wli.sb.resources.config.IncludeType;
import com.bea.wli.sb.resources.config.SchemaDependenciesType;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class EditSchemaRefsForm extends ResourceActionForm {
    /**
     * Keys are positions across imports and then includes: for example, two imports and one
     * include give keys 0 and 1 to the imports and 2 to the include.
     */
    private Map<Integer, String> _schemaDeps = new HashMap<>();

    public EditSchemaRefsForm() {
        super(null);
    }

    public EditSchemaRefsForm(ResourceObject resObj) {
        this();

        // parse included & imported schemas

        SchemaEntryDocument entryDoc = (SchemaEntryDocument) resObj.getEntry();
        SchemaEntryDocument.SchemaEntry entry = entryDoc.getSchemaEntry();
        SchemaDependenciesType dependencies = entry.getDependencies();
        int index = 0;
        for (ImportType include : dependencies.getImportArray()) {
            setSchemadep(index++, include.getRef());
        }
        for (IncludeType include : dependencies.getIncludeArray()) {
            setSchemadep(index++, include.getRef());
        }
    }

    /**
     * Values pass through nullify before they are stored, and a repeated index replaces the
     * earlier value.
     */
    public void setSchemadep(int idx, String name) {
        name = nullify(name);
        _schemaDeps.put(idx, name);
    }

    public String getSchemadep(int idx) {
        return _schemaDeps.get(idx);
    }

    @Override
    protected ActionErrors validateForm(ActionMapping mapping, HttpServletRequest request, ResourceObject resObj) {
        return null;
    }

    public void updateDependencies(SchemaDependenciesType dependencies) {

        int index = 0;

        // update imports
        for (ImportType impor : dependencies.getImportArray()) {
            // Positions line up only if the dependencies have the same imports and includes, in
            // the same order, as when the form was filled; a missing key reads as null and unsets
            // any existing ref.
            String ref = getSchemadep(index);
            if (ref != null) {
                impor.setRef(ref);
            } else if (impor.isSetRef()) {
                impor.unsetRef();
            }
            index++;
        }

        // update includes
        for (IncludeType include : dependencies.getIncludeArray()) {
            String ref = getSchemadep(index);
            if (ref != null) {
                include.setRef(ref);
            } else if (include.isSetRef()) {
                include.unsetRef();
            }
            index++;
        }
    }
}
