/*
 * Carries an MFL resource's name, description and text between an edit form and a ResourceObject.
 * The resource constructor copies values out of the object's MflEntryDocument into the form
 * fields. updateResourceObject writes them back, first creating the document when the object has
 * none.
 */
package com.bea.alsb.console.resources.mfl.forms;

import com.bea.alsb.console.resources.forms.EditResourceForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.sb.resources.config.MflEntryDocument;

import javax.servlet.http.HttpServletRequest;

public class MflEditForm extends EditResourceForm {

  public MflEditForm() {
    super();
  }

  /**
   * The name is always copied. When the entry is null, the description and text fields stay as the
   * superclass constructor left them.
   */
  public MflEditForm(ResourceObject resObj) {
    super();
    setResourcename( resObj.getName() );
    
    MflEntryDocument entryDoc = ( MflEntryDocument ) resObj.getEntry();
    if (entryDoc != null) {
      MflEntryDocument.MflEntry entry = entryDoc.getMflEntry();
      setResourcedesc(entry.getDescription());
      setResourcetext(entry.getMfl());
    }
  }

  @Override
  public boolean exists(ResourceObject resObj, String resname, HttpServletRequest request) {
    // Returns false for any arguments, so this form never reports that a resource already exists.
    return false;
  }
  
  @Override
  public void updateResourceObject( ResourceObject resObj ) {
    String value = getResourcename();
    resObj.setName( value );

    MflEntryDocument entryDoc = ( MflEntryDocument ) resObj.getEntry();
    // A new object has no entry yet, so an empty document holding one MflEntry is built and
    // attached before any field is set. Without addNewMflEntry, getMflEntry below would have no
    // entry to return.
    if( entryDoc == null ) {
      entryDoc = MflEntryDocument.Factory.newInstance();
      entryDoc.addNewMflEntry();
      resObj.setEntry(entryDoc);
    }
    
    MflEntryDocument.MflEntry entry = entryDoc.getMflEntry();

    value = getResourcedesc();
    // A null description removes the element instead of writing an empty one. The isSetDescription
    // check means unset runs only when there is something to remove.
    if (value != null) {
      entry.setDescription(value); 
    } else {
      if (entry.isSetDescription()) {
        entry.unsetDescription();    
      }
    }
    
    value = getResourcetext();
    
    entry.setMfl(value);
  }
}
