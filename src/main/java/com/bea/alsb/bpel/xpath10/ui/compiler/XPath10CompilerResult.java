/*
 * Holds a parse outcome: the AST root, which is null when parsing failed, and the diagnostics
 * list. The list is kept exactly as passed in, so addDiagnostic and getDiagnostics work on the
 * caller's own list.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler;

import com.bea.wli.ide.compiler.core.IAstNode;
import com.bea.wli.ide.compiler.core.ICompilerDiagnostic;
import com.bea.wli.ide.compiler.core.ICompilerResult;

import java.util.List;

public class XPath10CompilerResult implements ICompilerResult {

	protected List<ICompilerDiagnostic> _diagnostics;
	protected IAstNode _astNode;

	public XPath10CompilerResult(IAstNode astNode, List<ICompilerDiagnostic> diagnostics) {
		
		_astNode = astNode;
		_diagnostics = diagnostics;
	}

	public IAstNode getDOM() {

		return _astNode;
	}

	public boolean hasErrors() {

		// Only diagnostics whose type is 0 count as errors, and an empty list gives false.
		for(ICompilerDiagnostic diagnostic : _diagnostics) {
			
			// type 0 is an error
			if (diagnostic.getType() == 0) {
				
				return true;
			}
		}
		
		return false;
	}

	public List<ICompilerDiagnostic> getDiagnostics() {

		return _diagnostics;
	}

	public void addDiagnostic(ICompilerDiagnostic compilerDiagnostic) {
		
		assert compilerDiagnostic != null;
		
		_diagnostics.add(compilerDiagnostic);
	}
}
