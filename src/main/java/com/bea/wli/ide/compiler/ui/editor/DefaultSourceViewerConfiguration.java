package com.bea.wli.ide.compiler.ui.editor;

import org.eclipse.jface.text.source.DefaultAnnotationHover;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

/**
 * The configuration of the embeddable source editors: the compiler's messages show as hovers;
 * languages add their content assist.
 */
public class DefaultSourceViewerConfiguration extends SourceViewerConfiguration {

    public DefaultSourceViewerConfiguration() {
    }

    @Override
    public IAnnotationHover getAnnotationHover(ISourceViewer sourceViewer) {
        return new DefaultAnnotationHover();
    }
}
