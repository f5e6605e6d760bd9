/*
 * Lets a user edit a condition held in one of two forms, inline XQuery text or a structured
 * condition from the builder, and hands the result to a BuilderType. Both inner edit components
 * read from and write to the shared conditionExpression field, so each sees what the other
 * applied. Every apply replaces that field with a fresh ConditionExprType holding only the
 * applying component's form, or with null, so the last component applied decides the result. The
 * starting component is chosen from whichever form the initial value has set.
 */
package com.bea.alsb.ui.common.expression.builders;

import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.expression.ExpressionComponent;
import com.bea.alsb.ui.common.expression.ExpressionEditDialog;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.condition.ConditionBuilderComponent;
import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;
import com.bea.alsb.ui.common.expression.editors.xquery.XQueryExpressionEditor;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.XqueryConditionExprType;
import com.bea.wli.sb.test.config.BuilderType;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ConditionExpressionDialog extends ExpressionEditDialog {
  /**
   * Current condition; null means none. The applyExpression overrides swap in a new object rather
   * than change the one passed to the constructor.
   */
  private ConditionExprType conditionExpression;
  
  private ConditionExpressionComponent expressionComponent;
  private ConditionBuilderComponent builderComponent;
  
  public ConditionExpressionDialog(Shell shell, IExpressionContext context, IFile file,
      ConditionExprType initialExpression) {
    super(shell, context, file);
    conditionExpression = initialExpression;
    
    expressionComponent = new ConditionExpressionComponent();
    builderComponent = new ConditionBuilderComponentImpl();
  }
  
  @Override
  protected Control createDialogArea(Composite parent) {
    final Control c = super.createDialogArea(parent);
    
    setTitle(getTitle());
    setMessage(XQueryText.XQUERY_CONDITION_EDITOR_TOOLTIP.toString());
    
    return c;
  }
  
  public ConditionExprType getConditionExpression() {
    return conditionExpression;
  }
  
  @Override
  protected String getTitle() {
    return XQueryText.XQUERY_CONDITION_EDITOR_TITLE.toString();
  }
  
  @Override
  protected Collection<EditComponent> getEditorAreaComponents() {
    final Collection<EditComponent> components = new ArrayList<EditComponent>();
    
    components.add(expressionComponent);
    components.add(builderComponent);
    
    return components;
  }
  
  @Override
  protected EditComponent getInitialEditorComponent() {
    // The builder form is checked first, so a value with both forms set opens in the builder; with
    // neither set, or no value at all, null is returned.
    if (conditionExpression != null) {
      if (conditionExpression.isSetXqueryConditionExpr())
        return builderComponent;
      else if (conditionExpression.isSetXqueryText())
        return expressionComponent;
    }
    return null;
  }

  @Override
  public void getExpression(BuilderType builderTypeReturn) {
    // With no condition, builderTypeReturn is left as it was, so a condition it already holds is
    // not cleared.
    if (conditionExpression != null)
      builderTypeReturn.setCondExpr(conditionExpression);
  }
  
  /**
   * The builder component
   */
  private class ConditionBuilderComponentImpl extends ConditionBuilderComponent {
    @Override
    protected XqueryConditionExprType getExpression() {
      // Reads the shared field on each call, so it reflects anything the text component applied.
      return conditionExpression == null ? null : conditionExpression.getXqueryConditionExpr();
    }

    @Override
    protected void applyExpression(XqueryConditionExprType newExpression) {
      if (newExpression == null) {
        conditionExpression = null;
      } else {
        // A new instance is built so any text form set by the other component is dropped rather
        // than kept beside the structured one.
        conditionExpression = ConditionExprType.Factory.newInstance();
        
        conditionExpression.setXqueryConditionExpr(newExpression);
      }
    }
    
    @Override
    protected ExpressionSnippetEditor createEditor(Composite parent) {
      return createXQueryEditor(parent);
    }
  }
  
  /**
   * The xquery coditional expression edit component
   */
  private class ConditionExpressionComponent extends ExpressionComponent<XQueryExpressionEditor> {
    @Override
    protected void applyExpression(String newExpression) {
      if (newExpression == null) {
        // Clearing the text also discards any structured form, since the whole condition becomes
        // null.
        conditionExpression = null;
      } else {
        conditionExpression = ConditionExprType.Factory.newInstance();
        
        conditionExpression.setXqueryText(newExpression);
      }
    }
    
    @Override
    protected String getExpression() {
      return conditionExpression == null ? null : conditionExpression.getXqueryText();
    }

    @Override
    protected XQueryExpressionEditor createEditor(Composite parent) {
      return createXQueryEditor(parent);
    }
  }
}
