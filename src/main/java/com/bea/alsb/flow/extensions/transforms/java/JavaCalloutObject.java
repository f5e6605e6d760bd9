/*
 * Holds the settings of a Java callout action as read from its XML: the output variable from the
 * varName attribute, the archive and service account from their elements' ref attributes, the
 * class name, the method name and the list of expr elements. The class has no setters, so an
 * instance is built once by parse and only read afterwards.
 */
package com.bea.alsb.flow.extensions.transforms.java;

import com.bea.alsb.flow.extensions.ActionUtils;

import java.util.List;

import org.apache.xmlbeans.XmlObject;

public class JavaCalloutObject {

    private String _outputVar;
    private String _archive;
    private String _className;
    private String _methodName;
    /**
     * Kept in document order, which the provider relies on to match each expression to the method
     * parameter at the same position.
     */
    private List<XmlObject> _dataExprs;
    private String _svcAccount;
    
    public JavaCalloutObject(String outputVar, String archive, String className, String methodName, List<XmlObject> dataExprs, String svcAccount) {
        _outputVar = outputVar;
        _archive = archive;
        _className = className;
        _methodName = methodName;
        _dataExprs = dataExprs;
        _svcAccount = svcAccount;
    }
    
    public String getOutputVar() {
        return _outputVar;
    }

    public String getArchive() {
        return _archive;
    }

    public String getClassName() {
        return _className;
    }
    
    public String getMethodName() {
        return _methodName;
    }

    public List<XmlObject> getDataExprs() {
        return _dataExprs;
    }

    public String getSvcAccount() {
        return _svcAccount;
    }
    
    /**
     * Each value is looked up independently with a path whose *: prefix matches the element's
     * local name in any namespace; parse itself does no checks on what it finds.
     */
    public static JavaCalloutObject parse(XmlObject xmlObj) {
        String outputVar = ActionUtils.getTextValue(xmlObj, "./@varName");
        String archive = ActionUtils.getTextValue(xmlObj, "./*:archive/@ref");
        String classname = ActionUtils.getTextValue(xmlObj, "./*:className");
        String method = ActionUtils.getTextValue(xmlObj, "./*:method");
        List<XmlObject> dataExprs = ActionUtils.getXMLValues(xmlObj, "./*:expr");
        String svcacc = ActionUtils.getTextValue(xmlObj, "./*:serviceAccount/@ref");
        return new JavaCalloutObject(outputVar, archive, classname, method, dataExprs, svcacc);
    }
    
}
