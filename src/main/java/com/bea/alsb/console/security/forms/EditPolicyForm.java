/*
 * Maps a WS-Policy resource between a ResourceObject's WsPolicyEntryDocument and the form's name,
 * description and policy text. The constructor copies the values out, and updateResourceObject
 * copies them back, creating the document when it is missing.
 */
package com.bea.alsb.console.security.forms;

import com.bea.alsb.console.resources.forms.EditResourceForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class EditPolicyForm extends EditResourceForm {

  public EditPolicyForm() {
    super();
  }
  
  /**
   * With no entry document only the name is set, and the description and text keep their defaults.
   */
  public EditPolicyForm(ResourceObject resObj) {
    setResourcename(resObj.getName());
    WsPolicyEntryDocument entryDoc =
      (WsPolicyEntryDocument) resObj.getEntry();
    if (entryDoc != null) {
      WsPolicyEntryDocument.WsPolicyEntry entry =
        entryDoc.getWsPolicyEntry();
      setResourcedesc(entry.getDescription());
      setResourcetext(entry.getPolicy());
    }
  }
  
  @Override
  public boolean exists(ResourceObject resObj, String resname,
                        HttpServletRequest request) {
	  // Policies are never reported as already existing by name.
	  return false;
  }
  
  @Override
  public void updateResourceObject(ResourceObject resObj) {
    String value = getResourcename();
    resObj.setName(value);
    WsPolicyEntryDocument entryDoc =
      (WsPolicyEntryDocument) resObj.getEntry();
    if (entryDoc == null) {
      // The new document gets an empty entry added so that getWsPolicyEntry below returns one to
      // fill.
      entryDoc = WsPolicyEntryDocument.Factory.newInstance();
      entryDoc.addNewWsPolicyEntry();
      resObj.setEntry(entryDoc);
    }
    WsPolicyEntryDocument.WsPolicyEntry entry = entryDoc.getWsPolicyEntry();
    value = getResourcedesc();
    // A null description removes an existing one instead of writing null, while an empty string is
    // still written.
    if (value != null) {
      entry.setDescription(value);
    }
    // If the field is null and the entry has one set, unset it
    else if (entry.isSetDescription()) {
      entry.unsetDescription();
    }
    value = getResourcetext();
    // The policy text is written unconditionally, even when null.
    entry.setPolicy(value);
  }
  
  @Override
  public ActionErrors validate(ActionMapping mapping,
                               HttpServletRequest request) {
    // Delegates to the inherited three-argument validate with the key "ws_policy_object".
    return validate(mapping, request, "ws_policy_object");
  }
}
