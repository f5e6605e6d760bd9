/*
 * Holds the values a user enters for a JavaScript test's variables, keyed by a kind name plus the
 * variable's position in the configuration's variable array. reset and resetCheckBoxes set every
 * variable's media to "primitive". validateForm checks the text, xml and json variables: it copies
 * an uploaded file's content into the text value and checks any XML. createInvocationRequest then
 * turns each variable that has a value into a request variable. Every step indexes the map by
 * array position, so the variable order must stay the same from reset through request creation.
 */
package com.bea.alsb.console.test.transform;

import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.test.forms.TestActionForm;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.wli.sb.test.config.InvocationRequestType;
import com.bea.wli.sb.test.config.JavaScriptConfigurationType;
import com.bea.wli.sb.test.config.JavaScriptInvocationRequestType;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.upload.FormFile;

public class JavaScriptForm extends TestActionForm
{
  /**
   * Keys join kind and index with no separator, so the text for variable 3 is stored under
   * "anyText3".
   */
  private Map<String, Object> _values;

  {
    _values = new HashMap<String, Object>();
  }

  //
  // Accessor methods
  //

  private void setValue(String type, int idx, Object value) {
    _values.put(type + idx, value);
  }

  private Object getValue(String type, int idx) {
    return _values.get(type + idx);
  }

  public void setAnyMedia(int idx, String s) {
    setValue("anyMedia", idx, s);
  }

  public String getAnyMedia(int idx) {
    return (String) getValue("anyMedia", idx);
  }

  public void setAnyString(int idx, String x) {
    setValue("anyString", idx, nullify(x));
  }

  public String getAnyString(int idx) {
    return (String) getValue("anyString", idx);
  }

  public void setAnyText(int idx, String x) {
    setValue("anyText", idx, nullify(x));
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
  // Lifecycle methods
  //

  public void reset(HttpServletRequest request, ITestObject testObj) {
    // Clearing drops values left from an earlier submission before the media defaults are set,
    // e.g. three variables give anyMedia0 to anyMedia2 set to "primitive".
    _values.clear();

    JavaScriptConfigurationType cfgType = (JavaScriptConfigurationType) testObj.getConfiguration();
    JavaScriptConfigurationType.Variable[] vars = cfgType.getVariableArray();

    // Default all "any" vars to use primitive value.
    for (int i = 0; i < vars.length; ++i) {
      setAnyMedia(i, "primitive");
    }
  }

  /**
   * Unlike reset, this does not clear the map, so string, text and file values already bound stay
   * in place and only the media is set back to "primitive".
   */
  protected void resetCheckBoxes(HttpServletRequest request, ITestObject testObj)
  {
    JavaScriptConfigurationType cfgType = (JavaScriptConfigurationType) testObj.getConfiguration();
    JavaScriptConfigurationType.Variable[] vars = cfgType.getVariableArray();

    // Default all "any" vars to use primitive value.
    for (int i = 0; i < vars.length; ++i) {
      setAnyMedia(i, "primitive");
    }
  }

  protected ActionErrors validateForm(HttpServletRequest request, ITestObject testObj)
  {
    ConsoleActionErrors errors = new ConsoleActionErrors();
    JavaScriptConfigurationType config = (JavaScriptConfigurationType) testObj.getConfiguration();
    JavaScriptConfigurationType.Variable[] vars = config.getVariableArray();

    for (int i = 0; i < vars.length; ++i) {
      String media = getAnyMedia(i);

      // Variables with "primitive" media, or any other media value, pass without any check.
      if ("text".equals(media) || "xml".equals(media) || "json".equals(media))
        validateVariable(request, errors, i, media);
    }

    // Returns null rather than an empty error set when every variable passes.
    return (errors.isEmpty() ? null : errors);
  }
 
  private void validateVariable(HttpServletRequest request, ConsoleActionErrors errors, 
                                int idx, String media) {
    final String attrId = "any[" + idx + ']';

    // First look for an uploaded file.
    FormFile file = getAnyFile(idx);
    // An uploaded file with data wins over whatever was typed in the text field.
    if (hasData(file)) {
      // If we have a file, use it instead of any text entered in the text field.
      String data = ("xml".equals(media) ? getXmlText(request, errors, attrId, file) :
                                           getText(request, errors, attrId, file));
      // Returning here leaves both the file and the typed text as they were.
      if (data == null) {
        // Validation errors
        return;
      }

      // The file is destroyed and anyFile is cleared, so a later validation of the same form reads
      // the copied text instead of the file.
      file.destroy();

      setAnyText(idx, data);
      setAnyFile(idx, null);
    }

    // At this point, data from an uploaded xml file has been copied to "AnyText" and
    // removed from "AnyFile".
    // Validate any xml text in case it was typed in directly by the user.

    if ("xml".equals(media)) {
      String xml = getAnyText(idx);
      // This check covers text that was typed in and text just copied from a file.
      if (xml != null)
        validateXml(request, errors, attrId, xml);
    }
  }

  public InvocationRequestType createInvocationRequest(HttpServletRequest request, 
                                                       ITestObject testObj)
  {
    JavaScriptConfigurationType cfgType = (JavaScriptConfigurationType) testObj.getConfiguration();
    JavaScriptConfigurationType.Variable[] vars = cfgType.getVariableArray();

    JavaScriptInvocationRequestType invType =
      JavaScriptInvocationRequestType.Factory.newInstance();

    for (int i = 0; i < vars.length; ++i) {
      JavaScriptConfigurationType.Variable cfgVar = vars[i];

      String media = getAnyMedia(i);
      // Media can be null for an index that reset never covered, and such a variable is treated as
      // primitive.
      if (media == null)
        media = "primitive";

      // A null value leaves the variable out of the request entirely.
      String value = ("primitive".equals(media) ? getAnyString(i) : getAnyText(i));

      if (value != null) {
        JavaScriptInvocationRequestType.Variable var = invType.addNewVariable();
        var.setName(cfgVar.getName());

        switch (media) {
          case "primitive":
            var.setPrimitive(value);
            break;

          case "text":
            // Text media is sent as a primitive value, just as a typed string would be.
            var.setPrimitive(value);
            break;

          case "xml":
            var.setXml(value);
            break;

          case "json":
            var.setJson(value);
            break;
        }
      }
    }

    return invType;
  }
}
