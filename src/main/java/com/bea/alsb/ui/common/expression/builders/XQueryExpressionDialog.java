/*
 * Lets a user edit a data expression held in one of four alternative forms: inline XQuery text, an
 * XQuery transform resource, an XSLT transform resource or a dynamic XQuery transform. Each inner
 * component reads only its own element of the shared xqueryExpression field and, on apply,
 * replaces that field with a new DataExprType holding just its form, or with null. As a result
 * only the last applied form survives, and the other components find their element unset. The
 * opening component is picked from whichever form the initial value sets, and getExpression passes
 * the result to a BuilderType.
 */
package com.bea.alsb.ui.common.expression.builders;

import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.expression.ExpressionComponent;
import com.bea.alsb.ui.common.expression.ExpressionEditDialog;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;
import com.bea.alsb.ui.common.expression.editors.xquery.XQueryExpressionEditor;
import com.bea.alsb.ui.common.expression.resource.DynamicXQueryResourceComponent;
import com.bea.alsb.ui.common.expression.resource.XQueryResourceComponent;
import com.bea.alsb.ui.common.expression.resource.XsltResourceComponent;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType;
import com.bea.wli.sb.stages.config.XqueryTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType;
import com.bea.wli.sb.test.config.BuilderType;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class XQueryExpressionDialog extends ExpressionEditDialog {  
  /**
   * Current expression; null means none. Components replace this reference rather than change the
   * object given to the constructor.
   */
  protected DataExprType xqueryExpression;
  
  protected XQueryExpressionComponent expressionComponent;
  protected XQueryResourceExpressionComponent xqueryResourceComponent;
  protected XsltResourceExpressionComponent xsltResourceComponent;
  protected DynamicXQueryResourceExpressionComponent dxqueryResourceComponent;
  
  public XQueryExpressionDialog(Shell shell, IExpressionContext context, IFile file, 
      DataExprType initialExpression) {
    super(shell, context, file);
    
    this.xqueryExpression = initialExpression;
    
    // All four components are built here, after super returns, so the resource ones capture
    // _container as it stands at this point.
    expressionComponent = new XQueryExpressionComponent();
    xqueryResourceComponent = new XQueryResourceExpressionComponent();
    xsltResourceComponent = new XsltResourceExpressionComponent();
    dxqueryResourceComponent = new DynamicXQueryResourceExpressionComponent();
  }
  
  @Override
  protected Control createDialogArea(Composite parent) {
    final Control c = super.createDialogArea(parent);
    
    setTitle(getTitle());
    setMessage(XQueryText.XQUERY_EXPRESSION_EDITOR_TOOLTIP.toString());
    
    return c;
  }
  
  public DataExprType getXQueryExpression() {
    return xqueryExpression;
  }
  
  @Override
  protected String getTitle() {
    return XQueryText.XQUERY_EXPRESSION_EDITOR_TITLE.toString();
  }
  
  @Override
  protected Collection<EditComponent> getEditorAreaComponents() {
    final Collection<EditComponent> components = new ArrayList<EditComponent>();
    components.add(expressionComponent);
    components.add(xqueryResourceComponent);
    components.add(xsltResourceComponent);
    components.add(dxqueryResourceComponent);
    
    return components;
  }

  @Override
  protected EditComponent getInitialEditorComponent() {
    // Forms are tried in a fixed order: text, XQuery transform, XSLT transform, dynamic transform.
    // For example, a value with both an XSLT and a dynamic transform set opens in the XSLT
    // component.
    if (xqueryExpression != null) {
      if (xqueryExpression.isSetXqueryText()) return expressionComponent;
      if (xqueryExpression.isSetXqueryTransform()) return xqueryResourceComponent;
      if (xqueryExpression.isSetXsltTransform()) return xsltResourceComponent;
      if (xqueryExpression.isSetDynamicXqueryTransform()) return dxqueryResourceComponent;
    }
    
    // Reached when no expression is given or none of the four forms is set.
    return null;
  }
  
  @Override
  public void getExpression(BuilderType builderTypeReturn) {
    // With no expression, builderTypeReturn keeps any data expression it already holds.
    if (xqueryExpression != null)
      builderTypeReturn.setDataExpr(xqueryExpression);
  }
 
  /**
   * The XQuery expression edit component
   */
  protected class XQueryExpressionComponent extends ExpressionComponent<XQueryExpressionEditor> {
    @Override
    protected void applyExpression(String newExpression) {
      if (newExpression == null) {
        xqueryExpression = null;
      } else {
        // A fresh DataExprType ensures the text is the only form set, dropping any transform
        // chosen earlier in another component.
        xqueryExpression = DataExprType.Factory.newInstance();
        
        xqueryExpression.setXqueryText(newExpression);
      }
    }

    @Override
    protected String getExpression() {
      return xqueryExpression == null ? null : xqueryExpression.getXqueryText(); 
    }
    
    @Override
    protected XQueryExpressionEditor createEditor(Composite parent) {
      return createXQueryEditor(parent);
    }
  }
  
  /**
   * The xquery resource edit component
   */
  protected class XQueryResourceExpressionComponent extends XQueryResourceComponent {
    protected XQueryResourceExpressionComponent() {
      super(_container);
    }

    @Override
    protected XqueryTransformType getExpression() {
      return xqueryExpression == null ? null : xqueryExpression.getXqueryTransform();
    }

    @Override
    protected void applyExpression(XqueryTransformType newExpression) {
      if (newExpression == null) {
        // Null from any component clears the whole expression, not just that component's form.
        xqueryExpression = null;
      } else {
        xqueryExpression = DataExprType.Factory.newInstance();
        
        xqueryExpression.setXqueryTransform(newExpression);
      }
    }
    
    @Override
    protected ExpressionSnippetEditor createEditor(Composite parent) {
      return createXQueryEditor(parent);
    }
  }
  
  /**
   * The xslt resource edit component
   */
  protected class XsltResourceExpressionComponent extends XsltResourceComponent {
    protected XsltResourceExpressionComponent() {
      super(_container);
    }
    
    @Override
    protected ExpressionSnippetEditor createEditor(Composite parent) {
      // The XSLT component is given the XQuery snippet editor, as every component in this dialog
      // is.
      return createXQueryEditor(parent);
    }

    @Override
    protected XsltTransformType getExpression() {
      return xqueryExpression == null ? null : xqueryExpression.getXsltTransform();
    }

    @Override
    protected void applyExpression(XsltTransformType newExpression) {
      if (newExpression == null) {
        xqueryExpression = null;
      } else {
        // As with the other forms, a new object replaces the field so only the XSLT transform
        // remains set.
        xqueryExpression = DataExprType.Factory.newInstance();
        
        xqueryExpression.setXsltTransform(newExpression);
      } 
    }
  }
  
  /**
   * The dynamic xquery resource edit component
   */
  protected class DynamicXQueryResourceExpressionComponent extends DynamicXQueryResourceComponent {
    protected DynamicXQueryResourceExpressionComponent() {
      // Unlike the other two resource components, the dynamic one is also handed this outer
      // dialog.
      super(XQueryExpressionDialog.this, _container);
    }
    
    @Override
    protected ExpressionSnippetEditor createEditor(Composite parent) {
      return createXQueryEditor(parent);
    }

    @Override
    protected DynamicXqueryTransformType getExpression() {
      return xqueryExpression == null ? null : xqueryExpression.getDynamicXqueryTransform();
    }

    @Override
    protected void applyExpression(DynamicXqueryTransformType newExpression) {
      if (newExpression == null) {
        xqueryExpression = null;
      } else {
        // Replacing the field means the dynamic transform is the only form left set after this
        // apply.
        xqueryExpression = DataExprType.Factory.newInstance();
        
        xqueryExpression.setDynamicXqueryTransform(newExpression);
      }
    }
  }
}
