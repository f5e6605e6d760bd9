/*
 * Lets a user edit a single XPath expression as text and hands it to a BuilderType. The one edit
 * component reads and writes the shared xpathExpression field, replacing it with a new
 * XpathExprType on each non-null apply, and the dialog always opens on that component.
 */
package com.bea.alsb.ui.common.expression.builders;

import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.expression.ExpressionComponent;
import com.bea.alsb.ui.common.expression.ExpressionEditDialog;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.editors.xpath.XPathExpressionEditor;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.test.config.BuilderType;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class XPathExpressionDialog extends ExpressionEditDialog {
  protected String varName;
  /**
   * Current expression; null means none. The component replaces this reference instead of changing
   * the object given to the constructor.
   */
  protected XpathExprType xpathExpression;
  protected XPathExpressionComponent expressionComponent;
  
  public XPathExpressionDialog(Shell shell, IExpressionContext context, IFile file, 
      XpathExprType initialExpression, String varName) {
    super(shell, context, file);
    this.varName = varName;
    this.xpathExpression = initialExpression;
    
    expressionComponent = new XPathExpressionComponent();
  }
  
  @Override
  protected Control createDialogArea(Composite parent) {
    final Control c = super.createDialogArea(parent);
    
    setTitle(getTitle());
    setMessage(XQueryText.XPATH_EXPRESSION_EDITOR_TOOLTIP.toString());
    
    return c;
  }
  
  public XpathExprType getXPathExpression() {
    return xpathExpression;
  }
  
  @Override
  protected String getTitle() {
    return XQueryText.XPATH_EXPRESSION_EDITOR_TITLE.toString();
  }
  
  @Override
  protected Collection<EditComponent> getEditorAreaComponents() {
    final Collection<EditComponent> components = new ArrayList<EditComponent>();
    components.add(expressionComponent);
    return components;
  }

  @Override
  protected EditComponent getInitialEditorComponent() {
    // With only one form there is no choice to make, so this is returned even when no expression
    // is set.
    return expressionComponent;
  }
  
  @Override
  public void getExpression(BuilderType builderTypeReturn) {
    // With no expression, builderTypeReturn keeps whatever XPath it already holds.
    if (xpathExpression != null)
        builderTypeReturn.setXpathExpr(xpathExpression);
  }
  
  /**
   * The xpath expression edit component
   */
  protected class XPathExpressionComponent extends ExpressionComponent<XPathExpressionEditor> {
    @Override
    protected void applyExpression(String newExpression) {
      if (newExpression == null) {
        // A null text clears the expression entirely rather than storing an empty XpathExprType.
        xpathExpression = null;
      } else {
        xpathExpression = XpathExprType.Factory.newInstance();
        
        xpathExpression.setXpathText(newExpression);
      }
    }

    @Override
    protected String getExpression() {
      return xpathExpression == null ? null : xpathExpression.getXpathText(); 
    }
    
    @Override
    protected XPathExpressionEditor createEditor(Composite parent) {
      // Uses the dialog's XPath editor, whereas the other expression dialogs in this package use
      // the XQuery editor.
      return createXPathEditor(parent);
    }
  }
}
