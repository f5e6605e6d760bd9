/*
 * Abstract base for resource edit forms, holding a trimmed name, description and text plus an
 * optional uploaded file. Validation runs for the current resource object: the name is checked
 * only when the resource is new, and then the entry is checked. An uploaded file with a non-blank
 * name takes precedence over typed text. Its bytes are decoded using the encoding detected from a
 * byte order mark or XML declaration. Subclasses supply the repository existence check and the
 * copy of form values back into the resource.
 */
package com.bea.alsb.console.resources.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.unicode.UnicodeReader;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;
import org.apache.xmlbeans.impl.common.SniffedXmlInputStream;

public abstract class EditResourceForm extends ResourceActionForm
{
	private String _resourcename;
	private String _resourcedesc;
	private String _resourcetext;
	private FormFile _file;

	public EditResourceForm() {
		// Passing null actions means the inherited validate runs validateForm only when the
		// request carries a "next" parameter.
		super(null);
	}

	public String getResourcename() {
		return _resourcename;
	}

	public void setResourcename(String name) {
		_resourcename = nullify(name);
	}

	public String getResourcedesc() {
		return _resourcedesc;
	}

	public void setResourcedesc(String desc) {
		_resourcedesc = nullify(desc);
	}

	public String getResourcetext() {
		return _resourcetext;
	}

	public void setResourcetext(String text) {
		_resourcetext = nullify(text);
	}

	public FormFile getFile() {
		return _file;
	}

	public void setFile(FormFile file) {
		_file = file;
	}

	protected ActionErrors validateForm(ActionMapping mapping, HttpServletRequest request, ResourceObject resObj)
	{
		ConsoleActionErrors errors = new ConsoleActionErrors();
		if (resObj.isNew()) {
			validateResourceName(errors, request, resObj);
		}
		validateResourceEntry(errors, request, resObj);
		// Returns null, not an empty collection, when nothing failed, and the parent validate sets
		// "closepopup" only for a non-null result.
		return errors.isEmpty() ? null : errors;
	}

	protected void validateResourceName(ConsoleActionErrors errors, HttpServletRequest request, ResourceObject resObj)
	{
      StringBuilder errMsg = new StringBuilder();
      // The message buffer filled by the name check becomes the attribute error, and the existence
      // check is skipped for a name that is already invalid.
      if(!Utils.isValidResourceName(_resourcename, errMsg, request.getLocale()))
      {
         errors.addAttrMsg("resourcename", errMsg.toString());
         return;
      }
		if (exists(resObj, _resourcename, request)) {
			String msg = Constants.TEXT_RES_ALREADY_EXISTS.get(request);
			errors.addAttrMsg("resourcename", msg);
			return;
		}
	}

	protected void validateResourceEntry(ConsoleActionErrors errors, HttpServletRequest request, ResourceObject resObj)
	{
		// A file part whose name is blank counts as no upload, so the typed text is used instead.
		if (_file != null && _file.getFileName().trim().length() > 0)
		{
			try
			{
				String res = getResourceText(_file);
				// An empty upload is reported as an error, and the typed text is not used as a
				// fallback.
				if (res == null) {
					String error = Constants.TEXT_RES_READ_EMPTY.get(request, _file.getFileName());
					errors.addAttrMsg("resourcetext", error);
					return;
				}
				// The decoded file replaces any typed text, and the file is released and cleared
				// so that a later validation does not read it again.
				setResourcetext(res);
				_file.destroy();
				setFile(null);
			}
			catch (Exception e)
			{
				// Any read or decode failure becomes an attribute error carrying the exception's
				// message.
				String error = Constants.TEXT_RES_READ_ERROR.get(request, e.getMessage());
				errors.addAttrMsg("resourcetext", error);
				return;
			}
		}
		// Reached with text either typed by the user or taken from the file; it is null only when
		// both are blank.
		if (_resourcetext == null) {
			String error = Constants.TEXT_RES_NO_ENTRY.get(request);
			errors.addAttrMsg("resourcetext", error);
			return;
		}
	}

	public String getResourceText(FormFile file) throws Exception
	{
		byte[] data = file.getFileData();

		// Null for missing or zero-length data, which validateResourceEntry reports as an
		// empty-file error.
		if(data == null || data.length == 0)
      {
			return null;
      }

      return handleByteOrderMark(data);
	}

	/**
	 * Determines whether a resource with the given name exists in the repository.
	 *
	 * @param resObj ResourceObject instance containing parent location for resource
	 * @param resname resource name to test
	 * @param request HttpServletRequest instance
	 * @return <code>true</code> if resource already exists, <code>false</code> otherwise
	 */
	public abstract boolean exists(ResourceObject resObj, String resname, HttpServletRequest request);

	/**
	 * Updates the given resource object with values from this form.
	 *
	 * @param resObj ResourceObject instance
	 */
	public abstract void updateResourceObject(ResourceObject resObj);

   protected String handleByteOrderMark(byte[] bytes) throws IOException
   {
      // handle byte order marks
      java.io.ByteArrayInputStream bais =
         new java.io.ByteArrayInputStream(bytes);
      SniffedXmlInputStream sis = new SniffedXmlInputStream(bais);
      // Sniffing consumes bytes from the stream, so reset returns it to the start (a
      // ByteArrayInputStream's default mark is position 0) before the full decode.
      String encoding = sis.getXmlEncoding();
      bais.reset();

      UnicodeReader reader = new UnicodeReader(bais, encoding);
      char[] chars = IOUtils.getChars(reader, true);
      return new String(chars);
   }
}
