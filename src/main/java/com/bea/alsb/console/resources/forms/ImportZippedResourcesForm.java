/*
 * Struts form that carries a single uploaded file for import, with no validation or reset of its
 * own.
 */
package com.bea.alsb.console.resources.forms;

import org.apache.struts.action.ActionForm;
import org.apache.struts.upload.FormFile;

public class ImportZippedResourcesForm extends ActionForm
{
   protected FormFile file;

	public ImportZippedResourcesForm() {}

   public FormFile getFile() {
		return file;
   }

   public void setFile(FormFile file) {
		this.file = file;
   }
}
