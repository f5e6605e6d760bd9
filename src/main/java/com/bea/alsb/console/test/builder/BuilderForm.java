/*
 * Struts form that holds the inputs for each variable of a builder test and turns them into an
 * invocation request. All values live in one map keyed by a kind prefix plus the variable index,
 * so any number of variables fit without separate fields. reset clears the map and checks every
 * type 3 variable, validateForm moves uploaded XML files into text and validates that text, and
 * createInvocationRequest adds one variable per non-null value and stores the builder type in the
 * "ref_builder" request attribute.
 */
package com.bea.alsb.console.test.builder;

import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.test.forms.TestActionForm;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.wli.sb.test.config.BuilderConfigurationType;
import com.bea.wli.sb.test.config.BuilderInvocationRequestType;
import com.bea.wli.sb.test.config.InvocationRequestType;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.upload.FormFile;

public class BuilderForm extends TestActionForm {
    /**
     * Keys join a prefix with the index, e.g. the XML text of variable 2 is stored under
     * "xmlText2"; a missing key reads as null.
     */
    private Map<String,Object> _values = new HashMap<String,Object>();

    private void setValue(String type, int idx, Object value) {
        _values.put(type+idx, value);
    }
    private Object getValue(String type, int idx) {
        return _values.get(type+idx);
    }

    public void setPrimitive(int idx, String value) {
        setValue("primitive", idx, nullify(value));
    }
    public String getPrimitive(int idx) {
        return (String)getValue("primitive", idx);
    }

    public void setXmlText(int idx, String value) {
        setValue("xmlText", idx, nullify(value));
    }
    public String getXmlText(int idx) {
        return (String)getValue("xmlText", idx);
    }

    public void setXmlFile(int idx, FormFile file) {
        setValue("xmlFile", idx, file);
    }
    public FormFile getXmlFile(int idx) {
        return (FormFile)getValue("xmlFile", idx);
    }

    public void setAnyCheck(int idx, boolean checked) {
        // Stores the shared Boolean constants rather than new objects.
        setValue("anyCheck", idx, checked ? Boolean.TRUE : Boolean.FALSE);
    }
    public boolean getAnyCheck(int idx) {
        // A variable never set reads false.
        Boolean b = (Boolean)getValue("anyCheck", idx);
        return b == null ? false : b.booleanValue();
    }

    public void setAnyString(int idx, String value) {
        setValue("anyString", idx, nullify(value));
    }
    public String getAnyString(int idx) {
        return (String)getValue("anyString", idx);
    }

    public void setAnyText(int idx, String value) {
        setValue("anyText", idx, nullify(value));
    }
    public String getAnyText(int idx) {
        return (String)getValue("anyText", idx);
    }

    public void setAnyFile(int idx, FormFile file) {
        setValue("anyFile", idx, file);
    }
    public FormFile getAnyFile(int idx) {
        return (FormFile)getValue("anyFile", idx);
    }

    // variable types: 1 primitive, 2 XML, 3 any
    public void reset(HttpServletRequest request, ITestObject testObj)
    {
        // Clearing first drops every value from an earlier test; checking type 3 variables then
        // makes them default to the XML form that createInvocationRequest sends with setXml.
        _values.clear();
        BuilderConfigurationType cfgType = (BuilderConfigurationType)testObj.getConfiguration();
        BuilderConfigurationType.Variable[] variables = cfgType.getVariableArray();
        for (int i = 0; i < variables.length; ++i)
        {
            if (variables[i].getType().intValue() == 3)
                setAnyCheck(i, true);
        }
    }


    /**
     * An unticked checkbox sends no parameter, so clearing each anyCheck flag lets a box left
     * unticked read false, since no submitted value will set it.
     */
    protected void resetCheckBoxes(HttpServletRequest request, ITestObject testObj)
    {
        BuilderConfigurationType cfgType = (BuilderConfigurationType)testObj.getConfiguration();

        for (int i = 0; i < cfgType.sizeOfVariableArray(); ++i)
        {
            setAnyCheck(i, false);
        }
    }

    /**
     * Type 1 values are not checked, type 2 always, and type 3 only while its box is checked; the
     * result is null rather than an empty collection when nothing failed.
     */
    protected ActionErrors validateForm(HttpServletRequest request, ITestObject testObj)
    {
        ConsoleActionErrors errors = new ConsoleActionErrors();

        BuilderConfigurationType config = (BuilderConfigurationType) testObj
                .getConfiguration();
        BuilderConfigurationType.Variable[] variables = config.getVariableArray();

        for (int i = 0; i < variables.length; ++i)
        {
            switch (variables[i].getType().intValue())
            {
                case 1:
                    break;

                case 2:
                    validateVariable(request, errors, i, true);
                    break;

                case 3:
                    boolean isXml = getAnyCheck(i);
                    if (isXml)
                        validateVariable(request, errors, i, false);
                    break;
            }
        }

        return errors.isEmpty() ? null : errors;
    }

    private void validateVariable(HttpServletRequest request, ConsoleActionErrors errors, int idx, boolean asXml)
    {
        // The error key names the input, e.g. "xml[2]" for a type 2 variable at index 2 or
        // "any[2]" for an any variable there.
        String attrId = (asXml ? "xml" : "any") + '[' + idx + ']';

        FormFile file = asXml ? getXmlFile(idx) : getAnyFile(idx);
        if (hasData(file))
        {
            String xml = getXmlText(request, errors, attrId, file);
            // A null result ends validation of this variable without touching its stored text or
            // file.
            if (xml == null)
                return;

            // Once read, the upload is destroyed and replaced by text with the file cleared, so
            // later validation and createInvocationRequest only see the text.
            file.destroy();

            if (asXml)
            {
                setXmlText(idx, xml);
                setXmlFile(idx, null);
            }
            else
            {
                setAnyText(idx, xml);
                setAnyFile(idx, null);                            
            }
        }

        // Text from a file just read or typed earlier is validated the same way; no text means
        // nothing to check.
        String xml = asXml ? getXmlText(idx) : getAnyText(idx);
        if (xml != null)
            validateXml(request, errors, attrId, xml);   
    }


    /**
     * Variables whose value is null are left out of the request; the loop index ties form values
     * to the configured variables, so both must use the same order.
     */
    public InvocationRequestType createInvocationRequest(HttpServletRequest request, ITestObject testObj) {
        BuilderConfigurationType cfgType = (BuilderConfigurationType)testObj.getConfiguration();
        BuilderConfigurationType.Variable[] variables = cfgType.getVariableArray();
        BuilderInvocationRequestType invType = BuilderInvocationRequestType.Factory.newInstance();

        for (int i = 0; i < variables.length; ++i) {
            BuilderConfigurationType.Variable cfgVar = variables[i];
            switch(cfgVar.getType().intValue()) {
                case 1:
                    {
                        String value = getPrimitive(i);
                        if (value != null) {
                            BuilderInvocationRequestType.Variable var = invType.addNewVariable();
                            var.setName(cfgVar.getName());
                            var.setPrimitive(value);
                        }
                    }
                    break;
                case 2:
                    {
                        String xml = getXmlText(i);
                        if (xml != null) {
                            BuilderInvocationRequestType.Variable var = invType.addNewVariable();
                            var.setName(cfgVar.getName());
                            var.setXml(xml);
                        }
                    }
                    break;
                case 3:
                    // A checked any variable is sent as XML from its text, an unchecked one as a
                    // primitive from its string.
                    if (getAnyCheck(i)) {
                        String xml = getAnyText(i);
                        if (xml != null) {
                            BuilderInvocationRequestType.Variable var = invType.addNewVariable();
                            var.setName(cfgVar.getName());
                            var.setXml(xml);
                        }
                    }
                    else {
                        String value = getAnyString(i);
                        if (value != null) {
                            BuilderInvocationRequestType.Variable var = invType.addNewVariable();
                            var.setName(cfgVar.getName());
                            var.setPrimitive(value);
                        }
                    }
                    break;
            }
        }

        // BuilderObjectFactory.create reads this attribute to build its BuilderObject.
        request.setAttribute("ref_builder", ((BuilderObject)testObj).getBuilderType());

        return invType;
    }

}
