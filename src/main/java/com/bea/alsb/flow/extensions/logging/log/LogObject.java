/*
 * Holds the three parts of a logging action read from its XML: the level text, the message text
 * and the optional expr element, with typed views of the level and the expression.
 */
package com.bea.alsb.flow.extensions.logging.log;

import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.flow.resources.flow.info.FlowLogLevel;
import com.bea.wli.sb.stages.config.DataExprType;

import org.apache.xmlbeans.XmlObject;

/**
 * Represents a parsed logging action. 
 */
public class LogObject {
    private String _level;
    private String _message;
    private XmlObject _dataExpr;

    private LogObject(String level, String message, XmlObject dataExpr) {
        _level    = level;
        _message  = message;
        _dataExpr = dataExpr;
    }
    
    public String getLevel() {
        return _level;
    }
    
    /**
     * Converts the stored level text on every call, since parse keeps only the raw string.
     */
    public FlowLogLevel getTypedLevel() {
        return FlowLogLevel.get(_level);
    }
    
    public XmlObject getDataExpr() {
        return _dataExpr;
    }
    
    /**
     * Returns null when no expr was parsed; otherwise it returns the typed form, and that
     * conversion may throw.
     */
    public DataExprType getTypedDataExpr() throws Exception {
        return (_dataExpr == null) ? null : ActionUtils.getDataExpr(_dataExpr);
    }
    
    public String getMessage() {
        return _message;
    }
    
    public static LogObject parse(XmlObject xmlObj) {
        // The *: prefix matches these child names in any namespace.
        String level = ActionUtils.getTextValue(xmlObj, "./*:logLevel");
        String message = ActionUtils.getTextValue(xmlObj, "./*:message");
        XmlObject dataExpr = ActionUtils.getXMLValue(xmlObj, "./*:expr");
        return new LogObject(level, message, dataExpr);
    }
}
