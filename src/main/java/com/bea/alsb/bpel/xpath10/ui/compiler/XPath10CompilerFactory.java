/*
 * Registers the XPath 1.0 compiler for one file extension and builds a new XPath10Compiler for
 * each editor input it is given.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler;

import com.bea.wli.ide.compiler.ui.ICompiler;
import com.bea.wli.ide.compiler.ui.ICompilerFactory;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.ui.IEditorInput;

public class XPath10CompilerFactory implements ICompilerFactory {

	public static String EXT = "alsb-flow-xpath10";
	
	public Set<String> getExtensions() {
		
		// A new set holding only EXT is built on every call, so callers may change it without
		// affecting the factory.
		Set<String> extensions = new HashSet<String>();
		
		extensions.add(EXT);
		
		return extensions;
	}

	public ICompiler createCompiler(IEditorInput input) {
		
		return new XPath10Compiler(input);
	}

}
