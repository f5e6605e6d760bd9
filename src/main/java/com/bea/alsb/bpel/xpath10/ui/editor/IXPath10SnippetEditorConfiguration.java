/*
 * Declares the three hooks a snippet editor configuration provides: its viewer configuration,
 * viewer set-up and compiler set-up.
 */
package com.bea.alsb.bpel.xpath10.ui.editor;

import com.bea.wli.ide.compiler.ui.ICompiler;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

public interface IXPath10SnippetEditorConfiguration {

	SourceViewerConfiguration getSourceViewerConfiguration();

	void configureSourceViewer(SourceViewer viewer);

	void configureCompiler(ICompiler compiler);

}
