/*
 * Lets the user edit one XPath expression for custom authentication in a dialog and returns the
 * result as an XpathExprType. The dialog area holds only the editor-area components, a single
 * XPathExpressionComponent inside a horizontal sash, and the palette area is empty. When changes
 * are applied, the component's applyExpression replaces the xpathExpression field, which
 * getXPathExpression then returns. Callers should therefore read the result only after the dialog
 * has applied its changes.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.dialog.EditDialog;
import com.bea.alsb.ui.common.expression.ExpressionComponent;
import com.bea.alsb.ui.common.expression.editors.xpath.XPathExpressionEditor;
import com.bea.wli.sb.stages.config.XpathExprType;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class CustomAuthenticationXPathExpressionDialog extends EditDialog {
    
    /**
     * Starts as the expression passed in and is replaced rather than edited in place when the
     * component applies its text; null means there is no expression.
     */
    protected XpathExprType xpathExpression;
    protected XPathExpressionComponent expressionComponent;

    public CustomAuthenticationXPathExpressionDialog(Shell shell,
            XpathExprType xpathExpression) {
        super(shell);
        this.xpathExpression = xpathExpression;
        // Exists from construction on, so getEditorAreaComponents never returns a null component.
        expressionComponent = new XPathExpressionComponent();
    }

    protected void initDialog() {
    }
    
    public XpathExprType getXPathExpression() {
        return this.xpathExpression;
    }

    protected Collection<EditComponent> getEditorAreaComponents() {
        Collection<EditComponent> c = new ArrayList<EditComponent>();
        c.add(expressionComponent);
        return c;
    }

    protected Collection<EditComponent> getPaletteAreaComponents() {
        return new ArrayList<EditComponent>();
    }

    protected String getTitle() {
        return XQueryText.XPATH_EXPRESSION_EDITOR_TITLE.toString();
    }

    protected Control createDialogArea(Composite parent) {
        SashForm topSashForm = new SashForm(parent, SWT.HORIZONTAL);
        GridData topGd = new GridData(GridData.FILL_BOTH);
        topSashForm.setLayoutData(topGd);
        // The edit area is the sash's only child and uses a one-column grid, which
        // createEditorArea fills with the editor components.
        Composite editArea = new Composite(topSashForm, SWT.NULL);
        editArea.setLayout(new GridLayout(1, false));
        createEditorArea(editArea);

        setTitle(getTitle());
        setMessage(
                XQueryText.XPATH_EXPRESSION_EDITOR_TOOLTIP.toString());

        return topSashForm;
    }

    protected void applyChanges() {
        getActiveEditComponent().applyChanges();
    }
    
    protected class XPathExpressionComponent extends ExpressionComponent<XPathExpressionEditor> {
        /**
         * A null expression clears the result. Any other text, even empty, becomes a new
         * XpathExprType holding that text, so the object first passed to the constructor is not
         * changed.
         */
        protected void applyExpression(String expr) {
            if (expr == null) {
                xpathExpression = null;            
            } else {
                xpathExpression = XpathExprType.Factory.newInstance();
                xpathExpression.setXpathText(expr);
            }
        }

        protected String getExpression() {
            // Null when no expression is set.
            return xpathExpression == null ? null : xpathExpression.getXpathText();
        }


        @Override
        protected XPathExpressionEditor createEditor(Composite parent) {
            return createXPathEditor(parent);
        }

        protected XPathExpressionEditor createXPathEditor(Composite parent) {
            XPathExpressionEditor xpathExpressionEditor = new XPathExpressionEditor();
            // The editor builds its controls inside the given parent before it is returned.
            xpathExpressionEditor.createPartControl(parent);
            return xpathExpressionEditor;
        }
    }
}
