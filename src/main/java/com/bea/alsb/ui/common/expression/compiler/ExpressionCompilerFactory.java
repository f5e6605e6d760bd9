/*
 * Registers XQuery compilation for the snippet extension: getExtensions reports that one
 * extension, and createCompiler wraps each editor input in a new XQueryCompiler.
 */
package com.bea.alsb.ui.common.expression.compiler;

import com.bea.wli.ide.compiler.ui.ICompiler;
import com.bea.wli.ide.compiler.ui.ICompilerFactory;
import com.bea.wli.ide.xquery.ui.compiler.XQueryCompiler;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.ui.IEditorInput;

public class ExpressionCompilerFactory implements ICompilerFactory {

    public static String EXT = "alsb-xquery-snippet";

    public ExpressionCompilerFactory() {
    }

    public Set<String> getExtensions() {
    	// A fresh set is built on every call, so a caller changing it never alters EXT.
    	Set<String> s = new HashSet<String>();
    	s.add(EXT);
        return s;
    }

    public ICompiler createCompiler(IEditorInput input) {
        return new XQueryCompiler(input);
    }
}
