/*
 * Edits one result-cache XQuery expression held as a DataExprType. The ExpressionEditDialog base
 * class runs the dialog, and this subclass supplies its title and messages, a
 * ResultCacheContextProvider built from the dialog's context, a single XQuery editor component and
 * a read-only tree of variables. The nested component reads the text from _expression and writes
 * edits back by replacing that field. Callers then read the result through getXQueryExpression or
 * getExpression(BuilderType).
 */
package com.bea.alsb.ui.resources.service.support.cache;

import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.expression.ExpressionComponent;
import com.bea.alsb.ui.common.expression.ExpressionEditDialog;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.editors.xquery.XQueryExpressionEditor;
import com.bea.alsb.ui.common.internal.Messages;
import com.bea.alsb.ui.resources.service.support.UiServiceMessages;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.test.config.BuilderType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * <P>Expression editor for ResultCache XPathQuery Expressions.</P>
 *
 *
 */
public class ResultCacheExpressionDialog extends ExpressionEditDialog {

    /**
     * Current result; it is null when there is no expression, and after an edit it is a new
     * instance, not the one passed to the constructor.
     */
    protected DataExprType _expression;
    /**
     * Created once in the constructor and returned as the only entry of getEditorAreaComponents.
     */
    protected XQueryExpressionComponent _expressionComponent;

    public ResultCacheExpressionDialog(Shell shell, IFile contextFile,
                                       IExpressionContext context, DataExprType expression) {
        super(shell, context, contextFile);
        this._expression = expression;
        this._expressionComponent = new XQueryExpressionComponent();
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.ui.common.expression.ExpressionEditDialog#getTitle()
     */
    protected String getTitle() {
      return UiServiceMessages.ResultCache_Dialog_title;
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.ui.common.expression.ExpressionEditDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
	protected Control createDialogArea(Composite parent) {
      Control area = super.createDialogArea(parent);
      //change the title
      setTitle(UiServiceMessages.ResultCache_Dialog_pagetitle);
      setMessage(UiServiceMessages.ResultCache_Dialog_pagedesc);
      return area;
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.ui.common.expression.ExpressionEditDialog#initDialog()
     */
    @Override
	protected void initDialog() {
      // Sets the inherited _contextProvider that the XQuery editor uses to look up namespaces and
      // variables.
      _contextProvider = new ResultCacheContextProvider(_context);
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.ui.common.expression.ExpressionEditDialog#getEditorAreaComponents()
     */
    @Override
	protected Collection<EditComponent> getEditorAreaComponents() {
      List<EditComponent> components = new ArrayList<EditComponent>();

      components.add(_expressionComponent);

      return components;
    }

    public DataExprType getXQueryExpression() {
      return _expression;
    }

    /**
     * Leaves the builder untouched when no expression is set, so an existing data expression on it
     * is not cleared.
     */
    public void getExpression(BuilderType builder) {
      if (_expression != null) {
        builder.setDataExpr(_expression);
      }
    }

    @Override
	protected EditComponent getVariableComponent()
    {
      // Gives the dialog a read-only panel: isEmpty always reports true and applyChanges has
      // nothing to write back.
      return new EditComponent()
      {
        @Override
		public Composite createComponentArea(Composite parent) {
          // A new tree is built on each call, fed with the variable context of the same expression
          // context.
          ResultCacheVariableComposite composite = new ResultCacheVariableComposite(parent, SWT.NONE);
          composite.setContext(_context.getVariableContext());
          return composite;
        }
        @Override
		public String getDescription() {
          return Messages.EditDialog_VarStructuresConfig;
        }

        @Override
		public String getLabel() {
          return Messages.EditDialog_VarStructures;
        }
        @Override
		public boolean isEmpty() {
          return true;
        }
        @Override
		public void applyChanges() {
        }
      };
    }

    //============================================================================
    //-NESTED: Expression Editor Component
    //============================================================================

    protected class XQueryExpressionComponent extends ExpressionComponent<XQueryExpressionEditor> {

      /* (non-Javadoc)
       * @see com.bea.alsb.ui.common.expression.ExpressionComponent#applyExpression(java.lang.String)
       */
      @Override
	protected void applyExpression(String expr) {
        // A null text clears the expression; any other text, including an empty string, produces a
        // new DataExprType.
        if (expr == null) {
          _expression = null;
        }
        else {
          _expression = DataExprType.Factory.newInstance();
          _expression.setXqueryText(expr);
        }
      }

      /* (non-Javadoc)
       * @see com.bea.alsb.ui.common.expression.ExpressionComponent#getExpression()
       */
      @Override
	protected String getExpression() {
        // Mirrors applyExpression, returning null when no expression is set.
        return (_expression == null) ? null : _expression.getXqueryText();
      }

      /* (non-Javadoc)
       * @see com.bea.alsb.ui.common.expression.ExpressionComponent#createEditor(org.eclipse.swt.widgets.Composite)
       */
      @Override
	protected XQueryExpressionEditor createEditor(Composite parent) {
        return createXQueryEditor(parent);
      }

    }

}
