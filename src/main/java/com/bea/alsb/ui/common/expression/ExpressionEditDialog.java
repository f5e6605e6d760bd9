package com.bea.alsb.ui.common.expression;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.dialog.EditDialog;
import com.bea.alsb.ui.common.expression.editors.ExpressionEditorDropAdapter;
import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;
import com.bea.alsb.ui.common.expression.editors.IExpressionContextProvider;
import com.bea.alsb.ui.common.expression.editors.xpath.XPathExpressionEditor;
import com.bea.alsb.ui.common.expression.editors.xquery.XQueryExpressionEditor;
import com.bea.alsb.ui.common.expression.functions.FunctionsComposite;
import com.bea.alsb.ui.common.internal.Messages;
import com.bea.alsb.ui.common.namespace.NamespaceComposite;
import com.bea.alsb.ui.common.variable.VariableComposite;
import com.bea.wli.sb.test.config.BuilderType;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog of an expression of a stage: the editor components of the subclass on the left; the
 * variables, XQuery functions and namespaces of the stage's context on the right. The editors
 * get the context through a context provider made in initDialog (by default over the
 * expression context) and take variables and functions dropped on them.
 */
public abstract class ExpressionEditDialog extends EditDialog {

    protected IExpressionContext _context;
    protected IFile _file;
    protected IContainer _container;
    protected IExpressionContextProvider _contextProvider;

    public ExpressionEditDialog(Shell shell, IExpressionContext context, IFile file) {
        super(shell);
        _context = context;
        _file = file;
        _container = file == null ? null : AlsbCore.getContainerService().getContainer(file.getProject());
    }

    /** Puts the edited expression into the builder. */
    public abstract void getExpression(BuilderType builderTypeReturn);

    @Override
    protected void initDialog() {
        _contextProvider = new StageContextProvider(_context);
    }

    @Override
    public boolean close() {
        if (_contextProvider != null) {
            _contextProvider.dispose();
        }
        return super.close();
    }

    @Override
    protected Collection<EditComponent> getPaletteAreaComponents() {
        Collection<EditComponent> components = new ArrayList<EditComponent>();
        components.add(getVariableComponent());
        components.add(getFunctionsComponent());
        components.add(getNamespaceComponent());
        return components;
    }

    /** The variables of the context, to drag into the expression. */
    protected EditComponent getVariableComponent() {
        return new PaletteComponent(Messages.EditDialog_VarStructures, Messages.EditDialog_VarStructuresConfig) {
            public Composite createComponentArea(Composite parent) {
                VariableComposite composite = new VariableComposite(parent, SWT.NONE);
                composite.setContext(_context.getVariableContext());
                return composite;
            }
        };
    }

    /** The XQuery functions, to drag into the expression. */
    protected EditComponent getFunctionsComponent() {
        return new PaletteComponent(Messages.EditDialog_XQueryFunctions, Messages.EditDialog_XQueryFunctionsList) {
            public Composite createComponentArea(Composite parent) {
                return new FunctionsComposite(parent, SWT.NONE);
            }
        };
    }

    /** The namespaces of the context, which the user may add to. */
    protected EditComponent getNamespaceComponent() {
        return new PaletteComponent(Messages.EditDialog_NamespaceDefs, Messages.EditDialog_NamespaceDefsConfig) {
            public Composite createComponentArea(Composite parent) {
                NamespaceComposite composite = new NamespaceComposite(parent, SWT.NONE);
                composite.setContext(_context.getNamespaceContext());
                return composite;
            }
        };
    }

    protected XQueryExpressionEditor createXQueryEditor(Composite parent) {
        return initEditor(new XQueryExpressionEditor(), parent);
    }

    protected XPathExpressionEditor createXPathEditor(Composite parent) {
        return initEditor(new XPathExpressionEditor(), parent);
    }

    private <E extends ExpressionSnippetEditor> E initEditor(E editor, Composite parent) {
        editor.setContextProvider(_contextProvider);
        editor.createPartControl(parent, false);
        ExpressionEditorDropAdapter.install(editor);
        return editor;
    }

    /** A palette component: shows the context; what it changes is changed at once. */
    private abstract static class PaletteComponent implements EditComponent {

        private final String label;
        private final String description;

        PaletteComponent(String label, String description) {
            this.label = label;
            this.description = description;
        }

        public String getLabel() {
            return label;
        }

        public String getDescription() {
            return description;
        }

        public boolean isEmpty() {
            return true;
        }

        public void applyChanges() {
        }
    }
}
