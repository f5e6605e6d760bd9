/*
 * Compiles the insert transform action, keeps its resource references current, and supplies its
 * validation rule and display name. compileAssignOperation parses an InsertObject and builds an
 * executor for the data expression. When a location XPath is present, it also builds one for that
 * XPath, relative to the output variable. It then wraps an InsertOperation, together with the
 * where position, in a TransactionalDecorator. The data expression is the part that can hold
 * references, so getRefs and updateRefs pass it to ActionUtils.
 */
package com.bea.alsb.flow.extensions.transforms.insert;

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
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class InsertExtensionProvider extends TransformExtensionProvider {

  public InsertExtensionProvider() {
  }

  public void getRefs(final XmlObject extObj, final Set<Ref> refs) {
    try {
      final InsertObject obj = InsertObject.parse(extObj);

      // Only the data expression is scanned for references; the location XPath is not.
      ActionUtils.getDataExprRefs(obj.getDataExpr(), refs);
    } catch (Exception ignore) {
    }
  }

  public void updateRefs(final XmlObject extObj, final Map<Ref, Ref> mapping) {
    try {
      InsertObject obj = InsertObject.parse(extObj);

      ActionUtils.updateDataExprRefs(obj.getDataExpr(), mapping);
    } catch (Exception ignore) {
    }
  }

  public AssignOperation compileAssignOperation(final XmlObject xmlObj,
      final CompilerExtensionFactory.CompilationContext context) throws CompilerException {
    try {
      final InsertObject obj = InsertObject.parse(xmlObj);

      final StageContextType stageCtx = ActionUtils.getStageContext(context);
      final ActionExpressionBuilder builder = new ActionExpressionBuilder(stageCtx);

      ExpressionExecutor dataExec = builder.getExecutor(obj.getTypedDataExpr());

      // With no location, xpathExec stays null and InsertOperation uses the variable's value
      // itself as the single target node.
      ExpressionExecutor xpathExec = null;
      if (obj.getXPathExpr() != null) {
        xpathExec = builder.getExecutor(obj.getOutPutVar(), obj.getTypedXPathExpr());
      }

      final AssignOperation operation = new InsertOperation(builder.getInputVars(), obj
          .getOutPutVar(), xpathExec, dataExec, obj.getTypedWhere());
      return new TransactionalDecorator(operation);
    } catch (final Exception e) {
      throw new CompilerException(e.getMessage(), e);
    }
  }

  public ValidationRule getValidationRule() {
    return new InsertValidationRule();
  }

  public Map<QName, ? extends Text> getDisplayNames() {
    return Collections.singletonMap(FlowConstants.NAME_EXT_INSERT,
        ExtensionsText.DISPLAY_INSERT);
  }

}
