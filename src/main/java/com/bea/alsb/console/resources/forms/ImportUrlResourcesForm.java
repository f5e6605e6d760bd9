/*
 * Form for importing a resource from a URL, holding the URL, a resource name and a resource type,
 * each trimmed and nulled when blank. validate does nothing when the request has a "cancel"
 * parameter. Otherwise it runs the three field checks, each adding at most one attribute error,
 * and returns null when all pass. This form does not derive from ResourceActionForm, so it carries
 * its own nullify.
 */
package com.bea.alsb.console.resources.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.SimpleForm;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ImportUrlResourcesForm extends SimpleForm {

   private String resourceurl;
   private String resourcename;
   private String resourcetype;

	/**
	 * Clears all three fields to null.
	 */
	public void reset()
   {
      setResourceurl(null);
		setResourcename(null);
      setResourcetype(null);
	}

	private void validateResourceUrl(ConsoleActionErrors errors, HttpServletRequest request) {
		// Only presence is checked here; the URL's format is not validated.
		if (getResourceurl() == null || getResourceurl().equals("")) {
			String error = Constants.ERROR_INVALID_RESOURCE_URL.get(request);
			errors.addAttrMsg("resourceurl", error);
			return;
		}
	}

	private void validateResourceName(ConsoleActionErrors errors, HttpServletRequest request) {

      String name = getResourcename();

      StringBuilder errMsg = new StringBuilder();
      // The name check writes its reason into errMsg, which becomes the attribute error for
      // "resourcename".
      if(!Utils.isValidResourceName(name, errMsg, request.getLocale()))
      {
         errors.addAttrMsg("resourcename", errMsg.toString());
         return;
      }
	}

	private void validateResourceType(ConsoleActionErrors errors, HttpServletRequest request) {

      if (getResourcetype() == null || getResourcetype().equals("")) {
			String error = Constants.ERROR_INVALID_RESOURCE_TYPE.get(request);
			errors.addAttrMsg("resourcetype", error);
			return;
		}
	}

   public String getResourceurl()
   {
      return resourceurl;
   }

   public void setResourceurl(String url)
   {
      resourceurl = nullify(url);
   }

   public String getResourcename()
   {
      return resourcename;
   }

   public void setResourcename(String name)
   {
		resourcename = nullify(name);
   }

   public String getResourcetype()
   {
      return resourcetype;
   }

   public void setResourcetype(String resourcetype)
   {
      this.resourcetype = nullify(resourcetype);
   }

   public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
   {
      // A cancel submission bypasses all checks.
      if(request.getParameter("cancel") != null)
         return null;
		ConsoleActionErrors errors = new ConsoleActionErrors();
		validateResourceUrl(errors, request);
		validateResourceName(errors, request);
      validateResourceType(errors, request);
		return errors.isEmpty() ? null : errors;
   }

   /**
    * Trims and maps blank input to null, for example " a.xsd " becomes "a.xsd" and "   " becomes
    * null.
    */
   protected static String nullify(String str)
   {
      if(str == null)
         return null;
      str = str.trim();
      return (str.length() == 0 ? null : str);
   }
}
