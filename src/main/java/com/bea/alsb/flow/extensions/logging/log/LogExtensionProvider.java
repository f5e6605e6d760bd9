/*
 * Plugs the logging action into the flow compiler. It gathers and rewrites resource references in
 * the action's data expression, compiles the action into a LogOperation, and supplies its
 * validation rule and display name. Each entry point first turns the raw XML into a LogObject with
 * LogObject.parse, so all of them read the same logLevel, message and expr children.
 */
package com.bea.alsb.flow.extensions.logging.log;

import com.bea.alsb.common.i18n.Text;
import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.extensions.ActionExpressionBuilder;
import com.bea.alsb.flow.extensions.ActionExtensionProvider;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.flow.extensions.ExtensionsText;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.validator.rule.ValidationRule;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Logging extension provider.
 */
public class LogExtensionProvider extends ActionExtensionProvider {

    public LogExtensionProvider() {}
    
    @Override
    public String getNamespace() {
        return "http://www.bea.com/wli/sb/stages/logging/config";
    }
    
    /**
     * Adds the references found in the expr element to refs; any exception is caught and dropped,
     * leaving refs with whatever was added before it.
     */
    public void getRefs(XmlObject extObj, Set<Ref> refs) {
        try {
            LogObject obj = LogObject.parse(extObj);
            ActionUtils.getDataExprRefs(obj.getDataExpr(), refs);
        }
        catch(Exception ignore) {
        }
    }

    /**
     * Passes the expr element and the old-to-new mapping to ActionUtils.updateDataExprRefs;
     * exceptions are dropped as in getRefs.
     */
    @SuppressWarnings("deprecation")
    public void updateRefs(XmlObject extObj, Map<Ref, Ref> mapping) {
        try {
            LogObject obj = LogObject.parse(extObj);
            ActionUtils.updateDataExprRefs(obj.getDataExpr(), mapping);
        }
        catch(Exception ignore) {
        }
    }
    
    @SuppressWarnings("deprecation")
    public AssignOperation compileAssignOperation(
        XmlObject xmlObj, CompilerExtensionFactory.CompilationContext context) throws CompilerException 
    {
        try {
            LogObject obj = LogObject.parse(xmlObj);
            // Without an expr the three-argument constructor is used, which gives an empty
            // input-variable set and no executor, so only the process key and message get logged.
            if(obj.getDataExpr() == null) {
                return new LogOperation(
                    context.getProcessReference(), 
                    obj.getTypedLevel(),
                    obj.getMessage());
            }
            else {
                // With an expr, the builder compiles it against the stage context and collects the
                // variables it reads, which become the operation's input variables.
                StageContextType stageCtx = ActionUtils.getStageContext(context);
                ActionExpressionBuilder builder = new ActionExpressionBuilder(stageCtx);
                ExpressionExecutor dataExec = builder.getExecutor(obj.getTypedDataExpr());
                return new LogOperation(
                    context.getProcessReference(),
                    builder.getInputVars(),
                    dataExec, 
                    obj.getTypedLevel(), 
                    obj.getMessage());
            }
        }
        catch(Exception e) {
            // Any failure, including one from parsing, is rethrown as a CompilerException that
            // keeps the original message and cause.
            throw new CompilerException(e.getMessage(), e);
        }
    }

    public ValidationRule getValidationRule() { 
        return new LogValidationRule(); 
    } 
    
    public Map<QName, ? extends Text> getDisplayNames() {
        return Collections.singletonMap(
            FlowConstants.NAME_EXT_LOGGING,
            ExtensionsText.DISPLAY_LOGGING);
    }
}
