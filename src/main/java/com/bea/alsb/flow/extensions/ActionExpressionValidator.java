/*
 * Checks the expressions and variable references of a flow action during BPEL validation,
 * reporting each problem as a diagnostic through the inherited fail and assert helpers instead of
 * throwing. validateDataExpr and validateXPathExpr parse and check one expression each and record
 * the variable names it uses in a shared input set. validateVars then checks that set, plus the
 * output variable, against the process's variable declarations. The output variable and ignore
 * flag should be set before the expression checks, because validateXPathExpr reads the output
 * variable, and validateVars should come last, after every expression is checked.
 */
package com.bea.alsb.flow.extensions;

import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.utils.model.variable.BPELVariableBinding;
import com.bea.bpel.validator.ValidatorUtils;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.rule.Assert;
import com.bea.bpel.validator.rule.ValidationRuleContext;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.expressions.ExpressionHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPart;

/**
 * Each instance collects input variables across all its validate calls, so one instance serves one
 * action.
 */
public class ActionExpressionValidator extends Assert {
    

    protected ValidationRuleContext _valCtx;
    protected StageContextType _stageCtx;
    protected String _outputVar;
    protected boolean _ignoreOutput;
    protected Set<String> _inputVars;
    
    public ActionExpressionValidator(ValidationRuleContext valCtx, StageContextType context) {
        _valCtx = valCtx;
        _stageCtx = context;
        // The input set starts empty and only grows; no method removes names from it.
        _inputVars = new HashSet<String>();
    }

    public void setIgnoreOutput(boolean ignore) {
        _ignoreOutput = ignore;
    }

    public void setOutputVar(String var) {
        _outputVar = var;
    }

   public Set<String> getInputVars() {
       return _inputVars;
   }

    public DataExprType validateDataExpr(XmlObject exprObj) {
        return validateDataExpr(exprObj, "");
    }

    /**
     * Returns the parsed expression, or null after reporting a diagnostic. The index qualifier is
     * passed into every diagnostic so that a message can tell apart several expressions of one
     * action.
     */
    public DataExprType validateDataExpr(XmlObject exprObj, String indexQualifier) {
        if (exprObj == null) {
            fail(_valCtx, DiagnosticCodes.DATA_EXPR_MISSING, new Object[] { indexQualifier });
            return null;
        }

        DataExprType expr;
        try {
            expr = ActionUtils.getDataExpr(exprObj);
        } catch (Exception e) {
            ValidationDiagnostic error =
                fail(_valCtx, exprObj, DiagnosticCodes.DATA_EXPR_MISSING, new Object[] { indexQualifier });
            error.setCause(e);
            return null;
        }

        // Exactly one of the four expression forms must be present: two or more is a
        // multi-definition error here, and none is reported as missing in the branch below.
        int count = (expr.isSetXqueryText() ? 1 : 0) + (expr.isSetXqueryTransform() ? 1 : 0) +
                    (expr.isSetXsltTransform() ? 1 : 0) + (expr.isSetDynamicXqueryTransform() ? 1 : 0);
        if (count > 1) {
            fail(_valCtx, exprObj, DiagnosticCodes.DATA_EXPR_MULTI_DEFINITION, new Object[] { indexQualifier });
            return null;
        }

        ExpressionHelper.ValidationResult res;
        try {

            if (expr.isSetXqueryText()) {
                res = ExpressionHelper.validate(expr.getXqueryText(), _stageCtx, true);
            } else if (expr.isSetXqueryTransform()) {
                res = ExpressionHelper.validate(expr.getXqueryTransform(), _stageCtx);
            } else if (expr.isSetXsltTransform()) {
                res = ExpressionHelper.validate(expr.getXsltTransform(), _stageCtx);
            } else if (expr.isSetDynamicXqueryTransform()) {
                res = ExpressionHelper.validate(expr.getDynamicXqueryTransform(), _stageCtx);
            } else {
                fail(_valCtx, exprObj, DiagnosticCodes.DATA_EXPR_MISSING, new Object[] { indexQualifier });
                return null;
            }
        } catch (StageException e) {

            ValidationDiagnostic error =
                fail(_valCtx, exprObj, DiagnosticCodes.EXCEPTION, new Object[] { e.getMessage(), indexQualifier });
            error.setCause(e);
            return null;
        } catch (Exception e) {
            ValidationDiagnostic error =
                fail(_valCtx, exprObj, DiagnosticCodes.EXCEPTION, new Object[] { e.getMessage(), indexQualifier });
            error.setCause(e);
            return null;
        }

        // Only a successful validation adds the variables the compiled expression references to
        // the input set.
        _inputVars.addAll(Arrays.asList(res.getExecutor().getVariableNames()));
        return expr;
    }

    /**
     * Returns the parsed XPath expression, or null after reporting a diagnostic. The path text is
     * resolved against the stage context's namespaces and must compile in XMLBeans.
     */
    public XpathExprType validateXPathExpr(XmlObject exprObj) {
        if (exprObj == null) {
            fail(_valCtx, DiagnosticCodes.XPATH_EXPR_MISSING, new Object[0]);
            return null;
        }

        XpathExprType expr;
        try {
            expr = ActionUtils.getXPathExpr(exprObj);
        } catch (Exception e) {
            ValidationDiagnostic error = fail(_valCtx, exprObj, DiagnosticCodes.XPATH_EXPR_MISSING, new Object[0]);
            error.setCause(e);
            return null;
        }

        String xp = ExpressionHelper.getXPath(_stageCtx, expr);
        if (xp == null) {
            fail(_valCtx, exprObj, DiagnosticCodes.XPATH_EXPR_MISSING, new Object[0]);
            return null;
        }
        
        try {
            XmlBeans.compilePath(xp);
        } catch (Exception e) {
            ValidationDiagnostic error = fail(_valCtx, exprObj, DiagnosticCodes.EXCEPTION, new Object[] { e.getMessage() });
            error.setCause(e);
            return null;
        }
        // When an output variable is set, it is counted as an input too; validateVars still checks
        // it only once, as the output.
        if (_outputVar != null) {
            _inputVars.add(_outputVar);
        }
        return expr;
    }

    /**
     * The output variable must be non-blank unless ignored; an input equal to the output is
     * skipped because it was just checked, or deliberately not checked when the output is ignored.
     */
    public void validateVars() {
        if (!_ignoreOutput) {
            if ((_outputVar == null) || (_outputVar.trim().length() == 0)) {
                fail(_valCtx, DiagnosticCodes.OUTPUT_VAR_NOT_SET, new Object[0]);
            } else {
                validateVar(_outputVar);
            }
        }
        for (String var : _inputVars) {
            if (var.equals(_outputVar)) {
                continue;
            }
            validateVar(var);
        }
    }

    /**
     * The name may carry a part, which BPELVariableBinding splits off. A variable declared with a
     * message type needs a part, and that part must exist in the message. Any other variable must
     * name no part. When the message itself cannot be found, nothing further is reported.
     */
    protected void validateVar(String name) {
        BPELVariableBinding var = new BPELVariableBinding(name);
        
        String varName = var.getVariableName();
        TVariable varObj = _valCtx.getDeclarationResolver().getVariable(varName);
        if (varObj == null) {
            fail(_valCtx, DiagnosticCodes.VAR_MISSING, new Object[] { varName });
            return;
        }

        String partName = var.getPartName();
        if (varObj.isSetMessageType()) {
            if (partName == null) {
                fail(_valCtx, DiagnosticCodes.VAR_MISSING_PART, new Object[] { varName });
                return ;
            }
            TMessage message = getMessage(varObj.getMessageType());
            if (message == null) {
                return ;
            }
            TPart partDef = ValidatorUtils.getPartDef(message, partName);
            assertNotNull(_valCtx, partDef, DiagnosticCodes.VAR_MISSING_PART_NAME, new Object[] { varName, partName });
        } else {
            assertNull(_valCtx, partName, DiagnosticCodes.VAR_INVALID_USE_PART, new Object[] { varName, partName });
        }
    }

    /**
     * A null message-type name yields null, which validateVar treats as "skip the part check".
     */
    protected TMessage getMessage(QName name) {
        if (name != null) {
            ProcessMetaData metadata = _valCtx.getValidationContext().getProcessMetaData();
        assert metadata != null;
            return metadata.getMessage(name);
        }
        return null;
    }
}
