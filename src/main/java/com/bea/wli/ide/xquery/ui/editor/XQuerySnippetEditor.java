package com.bea.wli.ide.xquery.ui.editor;

import com.bea.wli.ide.compiler.core.ICompilerResult;
import com.bea.wli.ide.compiler.ui.ICompilationEvent;
import com.bea.wli.ide.compiler.ui.ICompiler;
import com.bea.wli.ide.compiler.ui.editor.embeddable.EmbeddableSourceEditor;
import com.bea.wli.ide.xquery.core.ast.XQAstNode;
import com.bea.wli.ide.xquery.core.ast.XQueryAstBuilder;
import com.bea.wli.ide.xquery.core.context.XQueryContextProvider;
import com.bea.wli.ide.xquery.ui.compiler.XQueryCompiler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IStorageEditorInput;

/**
 * An embeddable editor of an XQuery snippet. Before each compilation the compiler's context is
 * filled from the snippet's context provider (see {@link #updateCompilerContext}).
 */
public class XQuerySnippetEditor extends EmbeddableSourceEditor {

    private IXQuerySnippetContextProvider contextProvider;

    public XQuerySnippetEditor() {
        super(null);
        setEmbeddedFileName("embedded.xq");
    }

    @Override
    public void createPartControl(Composite parent) {
        createPartControl(parent, false);
    }

    /**
     * @param legacyDataOnly the snippet is kept as text only (an expression of an older XQuery
     *                       version the compiler does not read): it is not compiled.
     */
    public void createPartControl(Composite parent, boolean legacyDataOnly) {
        createViewer(parent, !legacyDataOnly);
    }

    /** Without a compiler registered for the embedded file's extension, the XQuery compiler. */
    @Override
    protected ICompiler createCompiler(IStorageEditorInput input) {
        ICompiler compiler = super.createCompiler(input);
        return compiler != null ? compiler : new XQueryCompiler(input);
    }

    public void setContextProvider(IXQuerySnippetContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public IXQuerySnippetContextProvider getContextProvider() {
        return contextProvider;
    }

    /** The tree of the snippet as last compiled, or read from the text when not compiled yet. */
    public XQAstNode getAstRoot() {
        ICompilerResult result = getCompilerResult();
        if (result != null && result.getDOM() instanceof XQAstNode) {
            return (XQAstNode) result.getDOM();
        }
        return XQueryAstBuilder.build(getText());
    }

    @Override
    protected void compilationChanged(ICompilationEvent event) {
        if (event.getType() == ICompilationEvent.STARTED) {
            updateCompilerContext();
        }
        super.compilationChanged(event);
    }

    /**
     * Gives the compiler the namespaces and variables of the context provider.
     */
    @SuppressWarnings("unchecked")
    protected void updateCompilerContext() {
        ICompiler compiler = getCompiler();
        if (!(compiler instanceof XQueryCompiler) || contextProvider == null) {
            return;
        }
        XQueryContextProvider context = ((XQueryCompiler) compiler).getContextProvider();
        IXQuerySnippetContextProvider.NamespaceMap map = contextProvider.getNamespaceMap();
        if (map != null) {
            context.setNamespaces((Map<String, String>) map.getPrefixToNamespaceMap());
        }
        List<String> names = new ArrayList<String>();
        List<IXQuerySnippetContextProvider.Variable> variables = contextProvider.getVariables();
        if (variables != null) {
            for (IXQuerySnippetContextProvider.Variable variable : variables) {
                String name = variable.getName();
                int path = name.indexOf('/');
                names.add(path < 0 ? name : name.substring(0, path));
            }
        }
        context.setVariables(names);
    }
}
