/*
 * Struts form for editing a flow resource, with a scheduler policy added to the inherited name,
 * description and text fields. The constructor copies these values out of the resource object's
 * FlowEntryDocument. updateResourceObject writes them back, first creating the entry document or
 * operations element if either is missing. validateForm refills blank flow text for an existing
 * resource and then runs the inherited validation. All string values pass through nullify, so a
 * blank field is held as null and removes the matching element instead of storing an empty string.
 */
package com.bea.alsb.console.resources.flow.forms;

import com.bea.alsb.console.resources.flow.FlowRepositoryHelper;
import com.bea.alsb.console.resources.forms.EditResourceForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.alsb.flow.resources.config.OperationsType;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class EditFlowForm extends EditResourceForm
{
   /**
    * Trimmed scheduler policy, or null when the user left it blank or the entry has none.
    */
   private String schedulerPolicy;
   /**
    * no-args constructor
    */
   public EditFlowForm() {}
   public void reset(ActionMapping mapping, HttpServletRequest request) {
	  super.reset(mapping, request);
   }

	/**
	 * Constructs an "Edit Flow" form instance populated with the properties
	 * from the given resource object.
	 * @param resObj ResourceObject instance
	 */
	public EditFlowForm(ResourceObject resObj)
	{
      setResourcename(resObj.getName());
      // Assumes the resource's entry is a FlowEntryDocument; any other entry type fails the cast
      // with a ClassCastException.
      FlowEntryDocument entryDoc = (FlowEntryDocument)resObj.getEntry();
      if(entryDoc != null)
      {
         FlowEntryDocument.FlowEntry entry = entryDoc.getFlowEntry();
         setResourcedesc(entry.getDescription());
         setResourcetext(entry.getFlow());
         OperationsType opType = entry.getOperations();
         // When the entry has no operations element, an empty one is attached to the resource's
         // own entry, so building the form changes the resource object.
         if(opType == null)
         {
            opType = OperationsType.Factory.newInstance();
            entry.setOperations(opType);
         }
         else if(opType.isSetSchedulerPolicy())
         {
            setSchedulerPolicy(opType.getSchedulerPolicy());
         }
      }
	}

   public String getSchedulerPolicy()
   {
      return schedulerPolicy;
   }

   public void setSchedulerPolicy(String schedulerPolicy)
   {
      this.schedulerPolicy = nullify(schedulerPolicy);
   }

   /**
	 * Implements method defined in abstract parent class.
	 */
	public boolean exists(ResourceObject resObj, String resname, HttpServletRequest request)
	{
      return FlowRepositoryHelper.exists(resObj.getParentLocation(), resname, request);
	}

	/**
	 * Updates the given resource object with values from this form.
	 *
	 * @param resObj ResourceObject instance
	 */
	public void updateResourceObject(ResourceObject resObj)
   {
      String value = getResourcename();
		resObj.setName(value);
      FlowEntryDocument entryDoc = (FlowEntryDocument)resObj.getEntry();
      if(entryDoc == null)
      {
         entryDoc = FlowEntryDocument.Factory.newInstance();
         entryDoc.addNewFlowEntry();
         resObj.setEntry(entryDoc);
      }
      FlowEntryDocument.FlowEntry entry = entryDoc.getFlowEntry();
      value = getResourcedesc();
      // A blank description (null after nullify) removes any stored description element rather
      // than writing an empty one.
      if(value != null)
         entry.setDescription(value);
      else if(entry.isSetDescription())
         entry.unsetDescription();
      value = getResourcetext();
      // The flow text is written even when null, because validation has already required a value.
      entry.setFlow(value);

      value = getSchedulerPolicy();
      OperationsType opType = entry.getOperations();
      if(opType == null)
      {
         opType = OperationsType.Factory.newInstance();
         entry.setOperations(opType);
      }
      // Same rule as the description: a null policy unsets the stored policy, and a non-null one
      // replaces it.
      if(value != null)
         opType.setSchedulerPolicy(value);
      else if(opType.isSetSchedulerPolicy())
         opType.unsetSchedulerPolicy();
   }

	protected ActionErrors validateForm(ActionMapping mapping, HttpServletRequest request, ResourceObject resObj)
	{
		// In edit case, add the old resource text if none provided in
		// form so it can get re-displayed.
		if (!resObj.isNew() && getResourcetext() == null)
		{
			FlowEntryDocument entryDoc = (FlowEntryDocument)resObj.getEntry();
			setResourcetext(entryDoc.getFlowEntry().getFlow());
		}
		return super.validateForm(mapping, request, resObj);
	}

}
