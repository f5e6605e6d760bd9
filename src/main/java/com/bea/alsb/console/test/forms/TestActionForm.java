/*
 * Provides a Struts form base for console test pages: validate and reset pass the session-stored
 * test object to subclass hooks, and helpers turn uploaded files into bytes or XML text while
 * reporting problems as attribute messages. Validation runs only when the request's action
 * parameter is "execute", and reset skips checkbox clearing only when it is "back". getXmlText
 * builds on getBytes, and validateXml then checks the resulting text. Each step records its own
 * error against the given attribute id and returns null, so callers can stop at the first failure.
 */
package com.bea.alsb.console.test.forms;

import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.wli.sb.test.config.InvocationRequestType;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.unicode.UnicodeReader;

import java.io.ByteArrayInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.common.SniffedXmlInputStream;

public abstract class TestActionForm extends ActionForm
{
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    String cmd = request.getParameter("action");

    // Any other action, including none, returns null, which Struts treats as no errors, so only
    // execute submissions are checked.
    if ("execute".equals(cmd))
    {
      ITestObject testObj = getTestObject(request);
      return validateForm(request, testObj);
    }

    return null;
  }

  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
    String cmd = request.getParameter("action");

    // On back the checkboxes keep their prior values; for every other action, including a missing
    // one, the subclass clears them before Struts populates the form.
    if (!"back".equals(cmd))
    {
      ITestObject testObj = getTestObject(request);
      resetCheckBoxes(request, testObj);
    }
  }

  // handles the checkbox issue where unchecking it from a prior form
  // submission will not reset it since it is not on the current form
  protected abstract void resetCheckBoxes(HttpServletRequest request, ITestObject testObj);

  protected abstract ActionErrors validateForm(HttpServletRequest request, ITestObject testObj);

  public abstract void reset(HttpServletRequest request, ITestObject testObj);

  public abstract InvocationRequestType createInvocationRequest(HttpServletRequest request, ITestObject testObj);

  //======================================
  // PROTECTED STUFF

  protected ITestObject getTestObject(HttpServletRequest request)
  {
    // getSession() creates a session if none exists, so on a fresh session the lookup yields null
    // and that null reaches the subclass hooks.
    HttpSession session = request.getSession();
    return (ITestObject) session.getAttribute("com.bea.alsb.console.test.Config");
  }

  /**
   * Blank input becomes null, e.g. "  a " gives "a" and "   " gives null, so callers need only one
   * null check for absent values.
   */
  protected static String nullify(String str)
  {
    if (str == null)
    {
      return null;
    }

    str = str.trim();
    return str.length() == 0 ? null : str;
  }

  protected boolean hasData(FormFile file)
  {
    // A file part whose name is only whitespace counts as no upload.
    return (file != null && file.getFileName().trim().length() > 0);
  }

  protected byte[] getBytes(HttpServletRequest request, ConsoleActionErrors errors, String attrId, FormFile file)
  {
    try
    {
      byte[] bytes = file.getFileData();
      // An empty upload is reported as its own error rather than returned as a zero-length array.
      if (bytes == null || bytes.length == 0)
      {
        String msg = TestServiceText.ERROR_FORM_EMPTY_FILE.get(request);
        errors.addAttrMsg(attrId, msg);
        return null;
      }
      return bytes;
    }
    catch (Exception e)
    {
      // Read failures are reported with the exception message and yield null; a null file also
      // lands here, through the NullPointerException it raises.
      String msg = TestServiceText.ERROR_FORM_READ_FILE.get(request, e.getMessage());
      errors.addAttrMsg(attrId, msg);
    }

    return null;
  }

  protected String getXmlText(HttpServletRequest request, ConsoleActionErrors errors, String attrId, FormFile file)
  {
    try
    {
      byte[] data = getBytes(request, errors, attrId, file);

      // getBytes has already recorded the error, so no second message is added.
      if (data == null)
        return null;

      // sniff the encoding
      ByteArrayInputStream bais = new ByteArrayInputStream(data);
      SniffedXmlInputStream sis = new SniffedXmlInputStream(bais);
      String encoding = sis.getXmlEncoding();

      // read the chars for the extracted encoding
      bais.reset();
      // The sniffing stream reads ahead to find the encoding; bais.reset() rewinds to the mark,
      // which defaults to 0, so the reader decodes from the first byte.
      UnicodeReader reader = new UnicodeReader(bais, encoding);

      char[] chars = IOUtils.getChars(reader, true);

      return new String(chars);
    }
    catch (Exception e)
    {
      String msg = TestServiceText.ERROR_FORM_READ_FILE.get(request, e.getMessage());
      errors.addAttrMsg(attrId, msg);
    }

    return null;
  }

  protected void validateXml(HttpServletRequest request, ConsoleActionErrors errors, String attrId, String xml)
  {
    // A null text, e.g. from a failed read, is reported as missing data; otherwise the text is
    // only parsed to prove it is well formed, and the parsed object is discarded.
    if (xml == null)
    {
      String msg = TestServiceText.ERROR_FORM_NO_DATA.get(request);
      errors.addAttrMsg(attrId, msg);
    }
    else
    {
      try
      {
        XmlObject.Factory.parse(xml);
      }
      catch (Exception e)
      {
        String msg = TestServiceText.ERROR_FORM_INVALID_XML.get(request, e.getMessage());
        errors.addAttrMsg(attrId, msg);
      }
    }
  }
}
