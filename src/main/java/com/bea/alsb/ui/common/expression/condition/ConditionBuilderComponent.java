/*
 * Builds a condition-builder composite seeded with the expression a subclass supplies, and hands
 * the edited expression back through applyExpression. createComponentArea must run before isEmpty
 * or applyChanges, because both read the composite it stores.
 */
package com.bea.alsb.ui.common.expression.condition;

import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;
import com.bea.wli.sb.stages.config.XqueryConditionExprType;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Edit component for building a condition expression
 */
public abstract class ConditionBuilderComponent implements EditComponent {

  private ConditionBuilderComposite _expressionEditor; 
  
  public Composite createComponentArea(Composite parent)  {
    XqueryConditionExprType expression = getExpression();

    _expressionEditor = new ConditionBuilderComposite(parent, 0, expression) {
      // Routes the composite's editor creation to this component's abstract createEditor, so each
      // subclass chooses the snippet editor.
      protected ExpressionSnippetEditor createEditor(Composite parent) {
        return ConditionBuilderComponent.this.createEditor(parent);
      }      
    };

    // FILL_BOTH lets the composite take the spare width and height when the parent uses a grid
    // layout.
    _expressionEditor.setLayoutData(new GridData(GridData.FILL_BOTH));
    return _expressionEditor;
  }
  
  public String getDescription() {
    return ExpressionConditionMessages.ConditionBuilderComponent_condition_editor_label;
  }

  public String getLabel() {
    return ExpressionConditionMessages.ConditionBuilderComponent_condition_builder;
  }
  
  public boolean isEmpty() {
    // Only a null expression counts as empty.
    if (_expressionEditor.getExpression() == null) {
      return true;
    }
    
    return false;
  }
   
  public void applyChanges() {
    applyExpression(_expressionEditor.getExpression());
  }
  
  protected abstract XqueryConditionExprType getExpression();
  protected abstract ExpressionSnippetEditor createEditor(Composite parent);
  protected abstract void applyExpression(XqueryConditionExprType expression);    
}
