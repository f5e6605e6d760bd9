/*
 * Collects one MFL test input in one of two modes, XML text or binary data, chosen by the
 * operation string, where "xml" means XML mode. reset clears the inputs, takes the operation from
 * the request and, in XML mode, preloads the configured sample. validateForm turns an uploaded
 * file into text in XML mode or into bytes in binary mode, and then checks the text.
 * createInvocationRequest then copies the text or the bytes into the request. In binary mode the
 * bytes are filled only by validation, so validateForm must run before createInvocationRequest.
 */
package com.bea.alsb.console.test.transform;

import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.forms.TestActionForm;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.wli.sb.test.config.InvocationRequestType;
import com.bea.wli.sb.test.config.MflConfigurationType;
import com.bea.wli.sb.test.config.MflInvocationRequestType;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.upload.FormFile;

@SuppressWarnings("unused")
public class MflForm extends TestActionForm {
  private String _text;
  private FormFile _file;
  private byte[] _bytes;
  /**
   * Starts as "xml", so the form is in XML mode until setOperation is given another value.
   */
  private String _operation = "xml";

  //
  // Input ir textarea
  //

  public void setAnyText(String value) {
    // Only XML mode passes the value through nullify; binary mode keeps the raw string, which
    // validateBinary later encodes to bytes as it stands.
    _text = isXmlTrf() ? nullify(value) : value;
  }

  public String getAnyText() {
    return _text;
  }

  public void setAnyFile(FormFile file) {
    _file = file;
  }

  public FormFile getAnyFile() {
    return _file;
  }

  public byte[] getBinaryData() {
    return _bytes;
  }

  public String getXmlData() {
    return getAnyText();
  }

  //
  // Operation selection
  //

  public void setOperation(String operation) {
    _operation = operation;
  }

  public String getOperation() {
    return _operation;
  }

  //
  // Logic
  //

  public void reset(HttpServletRequest request, ITestObject testObj) {
    _text = null;
    _file = null;
    _bytes = null;

    // The operation is taken from the request before the sample is loaded, so isXmlTrf below and
    // in setAnyText sees the requested mode, not the previous one.
    String operation = nullify(request.getParameter("operation"));
    if (operation != null) {
      setOperation(operation);
    }

    if (isXmlTrf()) {
      MflConfigurationType cfgType = (MflConfigurationType) testObj.getConfiguration();
      setAnyText(cfgType.getSample());
    }
  }

  protected void resetCheckBoxes(HttpServletRequest request, ITestObject testObj) {
  }

  protected ActionErrors validateForm(HttpServletRequest request, ITestObject testObj) {
    ConsoleActionErrors errors = new ConsoleActionErrors();
    if (isXmlTrf()) {
      validateXml(request, errors);
    } else {
      validateBinary(request, errors);
    }

    // A null result means there were no errors; an empty error set is never returned.
    return errors.isEmpty() ? null : errors;
  }

  private void validateXml(HttpServletRequest request, ConsoleActionErrors errors) {
    // input from file
    FormFile file = getAnyFile();
    if (hasData(file)) {
      String xml = getXmlText(request, errors, "any", file);
      if (xml == null) {
        return;
      }

      // Once the file is read, its text replaces the textarea value and the file is dropped, so
      // the step below validates the uploaded content.
      file.destroy();
      setAnyText(xml);
      setAnyFile(null);
    }

    // input from text
    String xml = getXmlData();
    validateXml(request, errors, "any", xml);
  }

  private void validateBinary(HttpServletRequest request, ConsoleActionErrors errors) {
    // input from file
    FormFile file = getAnyFile();
    if (hasData(file)) {
      // The uploaded file takes priority; when it has data, any typed text is ignored.
      _bytes = getBytes(request, errors, "any", file);
      // validation failed
      if (_bytes == null) {
        // A null result means the read failed, so the file is left in place and _bytes stays null.
        return;
      }

      file.destroy();
      // The text is cleared so that only the uploaded bytes represent the input.
      setAnyText(null);
      setAnyFile(null);
    }
    // input from text
    else {
      String str = getAnyText();
      if (str == null) {
        String msg = TestServiceText.ERROR_FORM_NO_DATA.get(request);
        errors.addAttrMsg("any", msg);
        return;
      }

      // String.getBytes() uses the platform default charset, so non-ASCII text may give different
      // bytes on different servers.
      _bytes = str.getBytes();
    }
  }

  public InvocationRequestType createInvocationRequest(HttpServletRequest request,
      ITestObject testObj) {
    MflInvocationRequestType invType = MflInvocationRequestType.Factory.newInstance();

    if (isXmlTrf()) {
      String xml = getXmlData();
      invType.setXml(xml);
    } else {
      // This is null unless validateBinary has filled it during validation.
      invType.setBinary(getBinaryData());
    }

    return invType;
  }

  //
  // Helpers
  //

  public boolean isXmlTrf() {
    return "xml".equals(_operation);
  }
}
