/*
 * Holds the editable references of a WSDL's dependencies in index-keyed maps: import names, import
 * kinds ("wsdl" or "schema"), schema refs and policy refs. The ResourceObject constructor fills
 * the maps by walking the entry's import, schema-ref and policy-ref arrays in order, so array
 * position i becomes key i, and the indexed getters and setters let form fields read and change
 * each slot. updateDependencies walks the same three arrays by position and writes the map values
 * back, so results line up only with a dependencies element whose arrays have the order that was
 * read.
 */
package com.bea.alsb.console.resources.wsdl.forms;

import com.bea.alsb.console.resources.forms.ResourceActionForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.sb.resources.config.WsdlDependenciesType;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.config.WsdlImportType;
import com.bea.wli.sb.resources.config.WsdlPolicyRefType;
import com.bea.wli.sb.resources.config.WsdlSchemaRefType;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class EditWsdlRefsForm extends ResourceActionForm {

	//////////////////////////////////////////////////////////////////////
	//// Member Variables
	//////////////////////////////////////////////////////////////////////

	private Map<Integer, String> _wsdlNames     = new HashMap<Integer, String>();
	private Map<Integer, String> _wsdlTypes     = new HashMap<Integer, String>();
	private Map<Integer, String> _schemaDeps    = new HashMap<Integer, String>();
	private Map<Integer, String> _policyDeps = new HashMap<Integer, String>();

	//////////////////////////////////////////////////////////////////////
	//// Constructors
	//////////////////////////////////////////////////////////////////////

	public EditWsdlRefsForm() {
		super(null);
	}

	/**
	 * Expects the object to have an entry with a dependencies element; each array gets its own
	 * counter starting at 0.
	 */
	public EditWsdlRefsForm(ResourceObject resObj) {
		this();

		// Retrieve formdata from ResourceObject
		WsdlEntryDocument entryDoc = (WsdlEntryDocument) resObj.getEntry();
		WsdlEntryDocument.WsdlEntry entry = entryDoc.getWsdlEntry();
		WsdlDependenciesType dependencies = entry.getDependencies();
		int index = 0;

		for (WsdlImportType impor : dependencies.getImportArray()) {
			if (impor.isSetWsdl()) {

				setWsdlimportname(index, impor.getWsdl().getRef());
				setWsdlimporttype(index, "wsdl");
			} else if (impor.isSetSchema()) {
				setWsdlimportname(index, impor.getSchema().getRef());
				setWsdlimporttype(index, "schema");
			}
			// The index advances even for an import with neither a wsdl nor a schema child,
			// keeping keys aligned with array positions; such an import just has no map entries.
			index++;
		}

		index = 0;

		for (WsdlSchemaRefType schemaref : dependencies.getSchemaRefArray()) {
			setSchemadep(index++, schemaref.getRef());
		}

		index = 0;

		for (WsdlPolicyRefType schemaref : dependencies.getPolicyRefArray()) {
			setPolicydep(index++, schemaref.getRef());
		}
	}

	//////////////////////////////////////////////////////////////////////
	//// Property Setters and Getters
	//////////////////////////////////////////////////////////////////////

	// Property Setters and Getters for wsdlimportname
	public void setWsdlimportname(int index, String name) {
		// Each setter passes the value through nullify and stores the result under the index,
		// replacing any earlier value there.
		name = nullify(name);
		_wsdlNames.put(index, name);
	}

	public String getWsdlimportname(int index) {
		return _wsdlNames.get(index);
	}

	// Property Setters and Getters for wsdlimporttype
	public void setWsdlimporttype(int index, String type) {
		type = nullify(type);
		_wsdlTypes.put(index, type);
	}

	public String getWsdlimporttype(int index) {
		return _wsdlTypes.get(index);
	}

	// Property Setters and Getters for schemadep
	public void setSchemadep(int index, String name) {
		name = nullify(name);
		_schemaDeps.put(index, name);
	}

	public String getSchemadep(int index) {
		return _schemaDeps.get(index);
	}

	// Property Setters and Getters for policydep
	public void setPolicydep(int index, String name) {
		name = nullify(name);
		_policyDeps.put(index, name);
	}

	public String getPolicydep(int index) {
		return _policyDeps.get(index);
	}

	//////////////////////////////////////////////////////////////////////
	//// Abstract Methods (must be implemented by subclasses)
	//////////////////////////////////////////////////////////////////////

	@Override
	protected ActionErrors validateForm(ActionMapping mapping,
		HttpServletRequest request, ResourceObject resObj) {
		// Returns null for every request.
		return null;
	}

	//////////////////////////////////////////////////////////////////////
	//// Public Methods
	//////////////////////////////////////////////////////////////////////

	/**
	 * Update the form's reference data into the given WSDL dependencies.
	 *
	 * @param dependencies	dependencies that will be modified to represent any changes
	 * 						made by a user on a resource form page.
	 */
	public void updateDependencies(WsdlDependenciesType dependencies) {

		// references
		int index = 0;
		for (WsdlImportType impor : dependencies.getImportArray()) {
			// Each import's current wsdl or schema child is removed first, so afterwards it holds
			// at most one child, of the kind stored for its index.
			if (impor.isSetWsdl()) {
				impor.unsetWsdl();
			} else if (impor.isSetSchema()) {
				impor.unsetSchema();
			}

			String ref = getWsdlimportname(index);
			// With no name for the index the import stays empty; otherwise the stored type picks
			// the child kind, and a type other than "wsdl" or "schema" also leaves it empty.
			// Example: names {0: "a/b"} and types {0: "schema"} make import 0 a schema child with
			// ref a/b.
			if (ref == null)
				index++;
			else {
				String type = getWsdlimporttype(index);
				if ("wsdl".equals(type)) {
					impor.addNewWsdl().setRef(ref);
				} else if ("schema".equals(type)) {
					impor.addNewSchema().setRef(ref);
				}
				index++;
			}
		}

		// schemaref
		index = 0;
		for (WsdlSchemaRefType schemaref : dependencies.getSchemaRefArray()) {
			String ref = getSchemadep(index++);
			// Schema refs keep their array entries; a null name only unsets the ref attribute, and
			// only when it is present.
			if (ref != null) {
				schemaref.setRef(ref);
			} else if (schemaref.isSetRef()) {
				schemaref.unsetRef();
			}
		}

		// policyref
		index = 0;
		// Policy refs follow the same rule as schema refs: a stored name replaces the ref, a null
		// name unsets an existing one.
		for (WsdlPolicyRefType policyref : dependencies.getPolicyRefArray()) {
			String ref = getPolicydep(index++);
			if (ref != null) {
				policyref.setRef(ref);
			} else if (policyref.isSetRef()) {
				policyref.unsetRef();
			}
		}
	}
}
