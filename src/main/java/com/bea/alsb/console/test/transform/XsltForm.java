/*
 * Collects the inputs for an XSLT test: one XML input document, stored in the shared map at index
 * 0, plus one input per configured parameter. Each parameter is XML or primitive depending on its
 * check flag. reset only clears the map, so every parameter starts unchecked, which means
 * primitive. validateForm checks the input document first and then each parameter in order, adding
 * every problem to one error set. createInvocationRequest sets the input and adds one named
 * parameter for each non-null value.
 */
package com.bea.alsb.console.test.transform;

import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.test.forms.TestActionForm;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.wli.sb.test.config.InvocationRequestType;
import com.bea.wli.sb.test.config.XsltConfigurationType;
import com.bea.wli.sb.test.config.XsltInvocationRequestType;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.upload.FormFile;

@SuppressWarnings("unused")
public class XsltForm extends TestActionForm {
  /**
   * Keys are the field prefix plus the index; the single input document uses index 0, which gives
   * "xmlText0" and "xmlFile0".
   */
  private Map<String, Object> _values = new HashMap<String, Object>();

  private void setValue(String type, int idx, Object value) {
    _values.put(type + idx, value);
  }

  private Object getValue(String type, int idx) {
    return _values.get(type + idx);
  }

  public void setXmlText(String value) {
    // The input document is stored under the same key scheme as the parameters, always at index 0.
    setValue("xmlText", 0, nullify(value));
  }

  public String getXmlText() {
    return (String) getValue("xmlText", 0);
  }

  public void setXmlFile(FormFile file) {
    setValue("xmlFile", 0, file);
  }

  public FormFile getXmlFile() {
    return (FormFile) getValue("xmlFile", 0);
  }

  //
  // XML / primitive selection
  //

  public void setAnyCheck(int idx, boolean checked) {
    setValue("anyCheck", idx, checked ? Boolean.TRUE : Boolean.FALSE);
  }

  public boolean getAnyCheck(int idx) {
    Boolean b = (Boolean) getValue("anyCheck", idx);
    // A missing flag reads as false, which means primitive input.
    return b == null ? false : b.booleanValue();
  }

  //
  // Input ir textarea
  //

  public void setAnyString(int idx, String value) {
    setValue("anyString", idx, nullify(value));
  }

  public String getAnyString(int idx) {
    return (String) getValue("anyString", idx);
  }

  public void setAnyText(int idx, String value) {
    setValue("anyText", idx, nullify(value));
  }

  public String getAnyText(int idx) {
    return (String) getValue("anyText", idx);
  }

  public void setAnyFile(int idx, FormFile file) {
    setValue("anyFile", idx, file);
  }

  public FormFile getAnyFile(int idx) {
    return (FormFile) getValue("anyFile", idx);
  }

  //
  // Logic
  //

  public void reset(HttpServletRequest request, ITestObject testObj) {
    // Unlike the XQuery form, no flag is preset here, so after a reset every parameter is in
    // primitive mode.
    _values.clear();
  }

  protected void resetCheckBoxes(HttpServletRequest request, ITestObject testObj) {
    XsltConfigurationType cfgType = (XsltConfigurationType) testObj.getConfiguration();
    for (int i = 0; i < cfgType.sizeOfParamArray(); i++) {
      // An unchecked checkbox sends nothing, so every flag is cleared first; afterwards only those
      // the request turns on again are true.
      setAnyCheck(i, false);
    }
  }

  protected ActionErrors validateForm(HttpServletRequest request, ITestObject testObj) {
    ConsoleActionErrors errors = new ConsoleActionErrors();

    XsltConfigurationType config = (XsltConfigurationType) testObj.getConfiguration();

    // Validation of the input does not stop the parameter loop, so errors from the input and from
    // every parameter are reported together.
    validateInput(request, errors);
    for (int i = 0; i < config.sizeOfParamArray(); i++) {
      validateParam(request, errors, i);
    }

    return errors.isEmpty() ? null : errors;
  }

  private void validateInput(HttpServletRequest request, ConsoleActionErrors errors) {
    // input from file
    FormFile file = getXmlFile();
    // An uploaded file takes priority; when it reads successfully, its text replaces the typed
    // input and the file is dropped.
    if (hasData(file)) {
      String xml = getXmlText(request, errors, "xml", file);
      if (xml == null) {
        return;
      }

      file.destroy();
      setXmlText(xml);
      setXmlFile(null);
    }
    // input from text
    String xml = getXmlText();
    // The input text is checked even when it is null, whereas an empty parameter below is skipped.
    validateXml(request, errors, "xml", xml);
  }

  private void validateParam(HttpServletRequest request, ConsoleActionErrors errors, int idx) {
    boolean isXml = getAnyCheck(idx);
    // A parameter in primitive mode holds a plain string, so no XML check applies.
    if (!isXml) {
      return;
    }

    // input from file
    FormFile file = getAnyFile(idx);
    if (hasData(file)) {
      // Errors for parameter 1 attach to "any[1]", matching the indexed field name.
      String xml = getXmlText(request, errors, "any" + '[' + idx + ']', file);
      if (xml == null) {
        return;
      }

      file.destroy();
      setAnyText(idx, xml);
      setAnyFile(idx, null);
    }
    // input from text
    String xml = getAnyText(idx);
    if (xml != null) {
      validateXml(request, errors, "any" + '[' + idx + ']', xml);
    }
  }

  public InvocationRequestType createInvocationRequest(HttpServletRequest request,
      ITestObject testObj) {
    XsltConfigurationType cfgType = (XsltConfigurationType) testObj.getConfiguration();
    XsltConfigurationType.Param[] params = cfgType.getParamArray();

    XsltInvocationRequestType invType = XsltInvocationRequestType.Factory.newInstance();

    String input = getXmlText();
    // The input is set even when it is null, but parameters with no value are left out.
    invType.setInput(input);

    for (int i = 0; i < params.length; i++) {
      XsltConfigurationType.Param cfgParam = params[i];

      // input is XML
      if (getAnyCheck(i)) {
        String xml = getAnyText(i);
        if (xml != null) {
          XsltInvocationRequestType.Param param = invType.addNewParam();
          param.setName(cfgParam.getName());
          param.setXml(xml);
        }
      }
      // input is primitive
      else {
        String value = getAnyString(i);
        if (value != null) {
          XsltInvocationRequestType.Param param = invType.addNewParam();
          param.setName(cfgParam.getName());
          param.setPrimitive(value);
        }
      }
    }

    return invType;
  }

}
