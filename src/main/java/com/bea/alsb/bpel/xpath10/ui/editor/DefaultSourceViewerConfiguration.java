/*
 * Supplies the content assistant for snippet source viewers on top of the base viewer
 * configuration from the compiler UI library. One completion processor is created per
 * configuration from the context and reused by every assistant this object builds.
 */
package com.bea.alsb.bpel.xpath10.ui.editor;

import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.source.ISourceViewer;

public class DefaultSourceViewerConfiguration extends com.bea.wli.ide.compiler.ui.editor.DefaultSourceViewerConfiguration {

	protected IXPath10Context _context;
	
	IContentAssistProcessor contentAssistProcessor;

	public DefaultSourceViewerConfiguration(IXPath10Context context) {
		_context = context;
		contentAssistProcessor = new XPath10CompletionProcessor(_context);
	}

	public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {
		ContentAssistant assistant = new ContentAssistant();
		// Only the default content type is mapped, so text in other partitions gets no proposals.
		assistant.setContentAssistProcessor(contentAssistProcessor, IDocument.DEFAULT_CONTENT_TYPE);
		assistant.setInformationControlCreator(getInformationControlCreator(sourceViewer));
		// Auto-activation fires on the processor's trigger characters, '$' and '/'; auto-insert
		// applies a single proposal without showing the list.
		assistant.enableAutoActivation(true);
		assistant.enableAutoInsert(true);
		return assistant;
	}

	public IContentAssistProcessor getContentAssistProcessor() {
		return contentAssistProcessor;
	}

}
