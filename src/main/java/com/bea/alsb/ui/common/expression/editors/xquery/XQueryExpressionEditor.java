/*
 * Adds a Service Bus expression validation pass to the XQuery snippet editor. When the editor's
 * compiler is an XQueryCompiler, the inner checker is registered on it. After a compile with no
 * errors, the checker validates the editor text against a stage context built from the namespace
 * map. Fault and outbound support come from the expression context, and any thrown failure is
 * turned into a diagnostic on the compile result.
 */
package com.bea.alsb.ui.common.expression.editors.xquery;

import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;
import com.bea.alsb.ui.common.expression.editors.IExpressionContextProvider;
import com.bea.alsb.ui.common.expression.editors.Utils;
import com.bea.wli.ide.compiler.core.IChecker;
import com.bea.wli.ide.compiler.core.ICompilerResult;
import com.bea.wli.ide.compiler.ui.ICompiler;
import com.bea.wli.ide.xquery.ui.compiler.XQueryCompiler;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.expressions.ExpressionValidator;
import com.bea.wli.sb.stages.expressions.ExpressionValidatorImpl;

import org.eclipse.ui.IStorageEditorInput;

public class XQueryExpressionEditor extends ExpressionSnippetEditor
{
    protected IChecker _checker = new XQueryChecker();

    @Override
    protected void initInputCompiler(IStorageEditorInput input, ICompiler compiler)
    {
        super.initInputCompiler(input, compiler);

        // The checker is registered only for XQuery compilers, so other compiler types get no
        // extra validation.
        if (compiler instanceof XQueryCompiler)
        {
            compiler.registerChecker(_checker);
        }
    }

    protected class XQueryChecker implements IChecker
    {
        public void check(ICompilerResult result)
        {
            // Runs only after a compile that produced no errors, and skips blank text.
            if (result == null || result.hasErrors())
                return;

            String expr = getText();
            if (expr == null || expr.trim().length() == 0)
                return;
            
            StageContextType stageContext = Utils.getStageContext(Utils.getNamespaceMap(getContextProvider()));
            // Assumes the context provider is an IExpressionContextProvider; any other type would
            // throw a ClassCastException here.
            IExpressionContext exprContext = ((IExpressionContextProvider) getContextProvider()).getExpressionContext();

            DataExprType dataExpr = DataExprType.Factory.newInstance();
            dataExpr.setXqueryText(expr);

            ExpressionValidator validator = new ExpressionValidatorImpl(stageContext);
            // These flags decide whether references that need fault or outbound support count as
            // valid for this expression.
            validator.setFaultValid(exprContext.isFaultSupported());
            validator.setOutboundValid(exprContext.isOutboundSupported());

            try
            {
                validator.validate(dataExpr);
            }
            catch (Throwable e)
            {
                // Catching Throwable means any validation failure becomes one diagnostic on the
                // result instead of escaping the checker.
                result.addDiagnostic(Utils.getCompilerDiagnostic(XQueryExpressionEditor.this, e));
            }
        }
    }

}
