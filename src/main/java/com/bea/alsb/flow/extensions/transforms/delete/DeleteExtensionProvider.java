/*
 * Compiles the delete transform action into a runtime operation and supplies its validation rule
 * and display name. compileAssignOperation parses the element into a DeleteObject and builds an
 * executor for its location XPath against the target variable. It then wraps a DeleteOperation in
 * a TransactionalDecorator. DeleteValidationRule does the design-time checks, and getDisplayNames
 * maps the delete element name to its display text.
 */
package com.bea.alsb.flow.extensions.transforms.delete;

import com.bea.alsb.common.i18n.Text;
import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.extensions.ActionExpressionBuilder;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.flow.extensions.ExtensionsText;
import com.bea.alsb.flow.extensions.TransactionalDecorator;
import com.bea.alsb.flow.extensions.transforms.TransformExtensionProvider;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.validator.rule.ValidationRule;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class DeleteExtensionProvider extends TransformExtensionProvider {

  public DeleteExtensionProvider() {
    // Do nothing
  }

  /**
   * Nothing is collected here: DeleteObject reads only a variable name and a location XPath, so
   * the action has no resource references to report or rewrite.
   */
  public void getRefs(final XmlObject extObj, final Set<Ref> refs) {
    // Do nothing
  }

  public void updateRefs(final XmlObject extObj, final Map<Ref, Ref> mapping) {
    // Do nothing
  }

  public AssignOperation compileAssignOperation(final XmlObject xmlObj,
      final CompilerExtensionFactory.CompilationContext context) throws CompilerException {
    try {
      final DeleteObject obj = DeleteObject.parse(xmlObj);

      final StageContextType stageCtx = ActionUtils.getStageContext(context);
      final ActionExpressionBuilder builder = new ActionExpressionBuilder(stageCtx);

      final XpathExprType xpathExpr = obj.getTypedXPathExpr();
      // The executor is built relative to the output variable, so the location XPath selects nodes
      // inside that variable's value.
      final ExpressionExecutor executor = builder.getExecutor(obj.getOutPutVar(), xpathExpr);

      final AssignOperation operation = new DeleteOperation(builder.getInputVars(), obj
          .getOutPutVar(), executor);
      return new TransactionalDecorator(operation);
    } catch (final Exception e) {
      throw new CompilerException(e.getMessage(), e);
    }
  }

  public ValidationRule getValidationRule() {
    return new DeleteValidationRule();
  }

  public Map<QName, ? extends Text> getDisplayNames() {
    return Collections.singletonMap(FlowConstants.NAME_EXT_DELETE,
        ExtensionsText.DISPLAY_DELETE);
  }
}
