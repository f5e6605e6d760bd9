/*
 * Builds an XQuery compiler and picks its context provider from the editor input: an input backed
 * by a workspace file gets a provider tied to that file, and any other input gets the snippet
 * provider.
 */
package com.bea.alsb.ui.resources.xquery.compiler;

import com.bea.wli.ide.xquery.ui.compiler.XQueryCompiler;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

public class SBXQueryCompiler extends XQueryCompiler {

    public SBXQueryCompiler(IEditorInput editorInput) {
        super(editorInput);
        if (editorInput instanceof IFileEditorInput) {
            IFile file = ((IFileEditorInput)editorInput).getFile();
            contextProvider = new SBXQueryContextProvider(file);
        } else {
            contextProvider = new SBXQuerySnippetContextProvider();
        }
    }

}
