/*
 * Base viewer configuration for expression editors. Content assist is switched on only when a
 * subclass's getContentAssistProcessor returns a processor, and that processor serves the default
 * content type with auto-activation and auto-insert. By default it returns null, so no assistant
 * is created. configure is a hook that ExpressionSnippetEditor calls once its source viewer
 * exists.
 */
package com.bea.alsb.ui.common.expression.editors;

import com.bea.wli.ide.compiler.ui.editor.DefaultSourceViewerConfiguration;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;

public class ExpressionSourceViewerConfiguration
extends DefaultSourceViewerConfiguration
{
    public ExpressionSourceViewerConfiguration() {
    }

    public void configure(SourceViewer sourceViewer) {
    }


    public IContentAssistProcessor getContentAssistProcessor() {
        return null;
    }

    @Override
    public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {
        IContentAssistProcessor processor = getContentAssistProcessor();
        // Returning null here leaves the viewer without any content assistant.
        if (processor == null) {
            return null;
        }

        ContentAssistant assistant = new ContentAssistant();
        assistant.setContentAssistProcessor(processor, IDocument.DEFAULT_CONTENT_TYPE);
        assistant.setInformationControlCreator(getInformationControlCreator(sourceViewer));
        assistant.enableAutoActivation(true);
        assistant.enableAutoInsert(true);

        return assistant;
    }
}
