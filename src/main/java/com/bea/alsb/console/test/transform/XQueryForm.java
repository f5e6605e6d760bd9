/*
 * Collects the inputs for an XQuery test, one set per configured variable, all held in one map
 * keyed by field prefix plus variable index, which serves Struts-style indexed properties. A
 * variable of type 1 uses the primitive field and type 2 uses the XML text or file. Type 3 uses
 * either its XML text or file, or its string field, depending on its check flag. reset clears
 * everything and turns on the check for every type 3 variable. validateForm moves uploaded files
 * into text and checks the XML. createInvocationRequest then adds one named variable for each
 * non-null value, following the configuration order.
 */
package com.bea.alsb.console.test.transform;

import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.test.forms.TestActionForm;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.wli.sb.test.config.InvocationRequestType;
import com.bea.wli.sb.test.config.XQueryConfigurationType;
import com.bea.wli.sb.test.config.XQueryInvocationRequestType;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.upload.FormFile;

@SuppressWarnings("unused")
public class XQueryForm extends TestActionForm {
  /**
   * One map holds every field for every index; for example, the XML text of variable 2 is stored
   * under "xmlText2".
   */
  private Map<String, Object> _values = new HashMap<String, Object>();

  private void setValue(String type, int idx, Object value) {
    // The key is the prefix joined to the decimal index, so setValue("primitive", 3, v) writes
    // "primitive3".
    _values.put(type + idx, value);
  }

  private Object getValue(String type, int idx) {
    return _values.get(type + idx);
  }

  //
  // Binding input
  //

  public void setPrimitive(int idx, String value) {
    setValue("primitive", idx, nullify(value));
  }

  public String getPrimitive(int idx) {
    return (String) getValue("primitive", idx);
  }

  public void setXmlText(int idx, String value) {
    setValue("xmlText", idx, nullify(value));
  }

  public String getXmlText(int idx) {
    return (String) getValue("xmlText", idx);
  }

  public void setXmlFile(int idx, FormFile file) {
    setValue("xmlFile", idx, file);
  }

  public FormFile getXmlFile(int idx) {
    return (FormFile) getValue("xmlFile", idx);
  }
  
  //
  // XML / primitive selection
  //

  public void setAnyCheck(int idx, boolean checked) {
    setValue("anyCheck", idx, checked ? Boolean.TRUE : Boolean.FALSE);
  }

  public boolean getAnyCheck(int idx) {
    Boolean b = (Boolean) getValue("anyCheck", idx);
    // A flag never set reads as false, so that variable is treated as primitive input.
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
    _values.clear();

    XQueryConfigurationType cfgType = (XQueryConfigurationType) testObj.getConfiguration();
    XQueryConfigurationType.Variable[] variables = cfgType.getVariableArray();
    for (int i = 0; i < variables.length; i++) {
      // Set any var check if config type is ANY
      if (variables[i].getType().intValue() == 3) {
        // Presetting the flag means that, after a reset, a type 3 variable starts in XML mode
        // rather than primitive mode.
        setAnyCheck(i, true);
      }
    }
  }

  protected void resetCheckBoxes(HttpServletRequest request, ITestObject testObj) {
    XQueryConfigurationType cfgType = (XQueryConfigurationType) testObj.getConfiguration();
    for (int i = 0; i < cfgType.sizeOfVariableArray(); i++) {
      // An unchecked HTML checkbox sends no parameter, so clearing every flag here leaves true
      // only those flags the submitted request sets again.
      setAnyCheck(i, false);
    }
  }

  protected ActionErrors validateForm(HttpServletRequest request, ITestObject testObj) {
    ConsoleActionErrors errors = new ConsoleActionErrors();

    XQueryConfigurationType config = (XQueryConfigurationType) testObj.getConfiguration();

    XQueryConfigurationType.Variable[] variables = config.getVariableArray();
    for (int i = 0; i < variables.length; i++) {
      // The switch has no default case, so variables of any other type value are neither validated
      // nor sent.
      switch (variables[i].getType().intValue()) {
        case 1:
          // We do not need to check for input primitive variables
          break;
        case 2:
          validateVariable(request, errors, i, true);
          break;
        case 3:
          boolean isXml = getAnyCheck(i);
          if (isXml) {
            // A type 3 variable in primitive mode has no XML to check, so it is skipped.
            validateVariable(request, errors, i, false);
          }

          break;
      }
    }

    return errors.isEmpty() ? null : errors;
  }

  private void validateVariable(HttpServletRequest request, ConsoleActionErrors errors, int idx,
      boolean asXml) {
    // The attribute id names the field that errors attach to; for example, index 2 gives "xml[2]"
    // when asXml is true and "any[2]" otherwise.
    String attrId = (asXml ? "xml" : "any") + '[' + idx + ']';

    // input from file
    FormFile file = asXml ? getXmlFile(idx) : getAnyFile(idx);
    // An uploaded file takes priority over typed text; once read, it is destroyed and its text
    // replaces the text field.
    if (hasData(file)) {
      String xml = getXmlText(request, errors, attrId, file);
      if (xml == null) {
        // A null result means the file could not be turned into XML text, so the file is kept and
        // the text is not checked.
        return;
      }

      file.destroy();
      if (asXml) {
        setXmlText(idx, xml);
        setXmlFile(idx, null);
      } else {
        setAnyText(idx, xml);
        setAnyFile(idx, null);
      }
    }
    // input from text
    String xml = asXml ? getXmlText(idx) : getAnyText(idx);
    // An empty variable is not checked here; createInvocationRequest simply leaves it out.
    if (xml != null) {
      validateXml(request, errors, attrId, xml);
    }
  }

  public InvocationRequestType createInvocationRequest(HttpServletRequest request,
      ITestObject testObj) {
    XQueryConfigurationType cfgType = (XQueryConfigurationType) testObj.getConfiguration();
    XQueryConfigurationType.Variable[] variables = cfgType.getVariableArray();

    XQueryInvocationRequestType invType = XQueryInvocationRequestType.Factory.newInstance();

    // Form index i matches configuration index i, and each variable whose value is null adds
    // nothing, so the request can hold fewer variables than the configuration.
    for (int i = 0; i < variables.length; i++) {
      XQueryConfigurationType.Variable cfgVar = variables[i];

      switch (cfgVar.getType().intValue()) {
        case 1: {
          String value = getPrimitive(i);
          if (value != null) {
            XQueryInvocationRequestType.Variable var = invType.addNewVariable();
            var.setName(cfgVar.getName());
            var.setPrimitive(value);
          }

          break;
        }
        case 2: {
          String xml = getXmlText(i);
          if (xml != null) {
            XQueryInvocationRequestType.Variable var = invType.addNewVariable();
            var.setName(cfgVar.getName());
            var.setXml(xml);
          }

          break;
        }
        case 3: {
          // input is XML
          if (getAnyCheck(i)) {
            // This reads the same text field that validateVariable filled from an uploaded file,
            // so the file content is what is sent.
            String xml = getAnyText(i);
            if (xml != null) {
              XQueryInvocationRequestType.Variable var = invType.addNewVariable();
              var.setName(cfgVar.getName());
              var.setXml(xml);
            }
          }
          // input is primitive
          else {
            String value = getAnyString(i);
            if (value != null) {
              XQueryInvocationRequestType.Variable var = invType.addNewVariable();
              var.setName(cfgVar.getName());
              var.setPrimitive(value);
            }
          }
          break;
        }
      }
    }

    return invType;
  }

}
