/*
 * Parsed form of an assign action: the target variable name from the varName attribute and the
 * expr child element, with a typed view of the expression.
 */
package com.bea.alsb.flow.extensions.transforms.assign;

import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.wli.sb.stages.config.DataExprType;

import org.apache.xmlbeans.XmlObject;

@SuppressWarnings("deprecation")
public class AssignObject {
    private String _outputVar;
    private XmlObject _dataExpr;

    private AssignObject(String var, XmlObject expr) {
        _outputVar = var;
        _dataExpr  = expr;
    }

    public String getOutPutVar() {
        return _outputVar;
    }

    public XmlObject getDataExpr() {
        return _dataExpr;
    }
    
    /**
     * Null when no expr was parsed; otherwise ActionUtils.getDataExpr converts it and may throw.
     */
    public DataExprType getTypedDataExpr() throws Exception {
        return (_dataExpr == null) ? null : ActionUtils.getDataExpr(_dataExpr);
    }
    
    public static AssignObject parse(XmlObject xmlObj) {
        String outputVar = ActionUtils.getTextValue(xmlObj, "./@varName");
        XmlObject dataExpr = ActionUtils.getXMLValue(xmlObj, "./*:expr");
        return new AssignObject(outputVar, dataExpr);
    }
}
