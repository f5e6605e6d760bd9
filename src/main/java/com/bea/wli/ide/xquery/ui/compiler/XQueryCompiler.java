package com.bea.wli.ide.xquery.ui.compiler;

import com.bea.wli.ide.compiler.core.IAnalyzer;
import com.bea.wli.ide.compiler.ui.Compiler;
import com.bea.wli.ide.xquery.core.context.XQueryContextProvider;
import com.bea.wli.ide.xquery.core.context.XQuerySnippetContextProvider;

import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

/**
 * The compiler of XQuery texts: an XQuery resource file is compiled in the context of its file, any
 * other input (a snippet of a form) in a snippet context its editor fills.
 */
public class XQueryCompiler extends Compiler {

    protected XQueryContextProvider contextProvider;

    public XQueryCompiler(IEditorInput input) {
        super(input);
        if (input instanceof IFileEditorInput) {
            contextProvider = new XQueryContextProvider(((IFileEditorInput) input).getFile());
        } else {
            contextProvider = new XQuerySnippetContextProvider();
        }
    }

    public XQueryContextProvider getContextProvider() {
        return contextProvider;
    }

    @Override
    public IAnalyzer createAnalyzer(IEditorInput input, IDocumentProvider documentProvider) {
        if (!contextProvider.isContextSet()) {
            contextProvider.setContext(null, null, null);
        }
        IDocument document = documentProvider == null ? null : documentProvider.getDocument(input);
        return new XQueryAnalyzer(document == null ? "" : document.get(), contextProvider);
    }
}
