/*
 * Wires the assign action into the flow compiler. It reads and rewrites resource references in the
 * assigned expression, compiles the action into an AssignOperation wrapped in a
 * TransactionalDecorator, and supplies its validation rule and display name. Each entry point
 * starts from AssignObject.parse, which takes the target variable from the varName attribute and
 * the expression from the expr child.
 */
package com.bea.alsb.flow.extensions.transforms.assign;

import com.bea.alsb.common.i18n.Text;
import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.extensions.ActionExpressionBuilder;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.flow.extensions.ExtensionsText;
import com.bea.alsb.flow.extensions.TransactionalDecorator;
import com.bea.alsb.flow.extensions.transforms.TransformExtensionProvider;
import com.bea.bpel.compiler.CompilerException;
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

public class AssignExtensionProvider extends TransformExtensionProvider {

	/**
	 * Collects references from the expr element into refs; exceptions are caught and dropped, so
	 * nothing is added after the point of failure.
	 */
	@SuppressWarnings("deprecation")
    public void getRefs(XmlObject xmlObj, Set<Ref> refs) {
        try {
            AssignObject assign = AssignObject.parse(xmlObj);
            ActionUtils.getDataExprRefs(assign.getDataExpr(), refs);
        }
        catch(Exception ignore) {
        }
    }

	/**
	 * Applies the old-to-new reference mapping to the expr element; exceptions are dropped as in
	 * getRefs.
	 */
	@SuppressWarnings("deprecation")
    public void updateRefs(XmlObject xmlObj, Map<Ref,Ref> mapping) {
        try {
            AssignObject obj = AssignObject.parse(xmlObj);
            ActionUtils.updateDataExprRefs(obj.getDataExpr(), mapping);
        }
        catch(Exception ignore) {
        }
    }

	/**
	 * The return type is written fully qualified because the same-package AssignOperation class
	 * shares the simple name.
	 */
	@SuppressWarnings("deprecation")
    public com.bea.bpel.compiler.extensions.AssignOperation compileAssignOperation(
        XmlObject xmlObj, 
        CompilerExtensionFactory.CompilationContext context)
        throws CompilerException 
    {
        try {
            AssignObject         obj       = AssignObject.parse(xmlObj);
            StageContextType     stageCtx  = ActionUtils.getStageContext(context);
            ActionExpressionBuilder  builder   = new ActionExpressionBuilder(stageCtx);
            ExpressionExecutor    executor  = builder.getExecutor(obj.getTypedDataExpr());
            com.bea.bpel.compiler.extensions.AssignOperation operation = new AssignOperation(
                                      builder.getInputVars(), obj.getOutPutVar(), executor);
            // The operation is returned inside a TransactionalDecorator rather than bare; a
            // failure at any step is rethrown as a CompilerException with the original cause.
            return new TransactionalDecorator(operation);
        }
        catch(Exception e) {
            throw new CompilerException(e.getMessage(), e);
        }
    }

    public ValidationRule getValidationRule() {
        return new AssignValidationRule();
    }
    
    public Map<QName, ? extends Text> getDisplayNames() {
        return Collections.singletonMap(
            FlowConstants.NAME_EXT_ASSIGN,
            ExtensionsText.DISPLAY_ASSIGN);
    }
}
