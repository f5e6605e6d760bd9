// Stand-in for the WTP structured text editor (org.eclipse.wst.sse.ui, not served): a plain text editor
// over the file's document whose structured model (the XML DOM model of the served org.eclipse.wst.sse.core
// and org.eclipse.wst.xml.core) shares that document, so edits in the text and in the model follow each
// other. The document is an IStructuredDocument when the file's content type is XML-based.
package org.eclipse.wst.sse.ui;

import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public class StructuredTextEditor extends TextEditor {

    private IStructuredModel model;
    private IEditorPart editorPart;

    public StructuredTextEditor() {
    }

    /** The multi-page editor this editor is a page of. */
    public void setEditorPart(IEditorPart editorPart) {
        this.editorPart = editorPart;
    }

    public IEditorPart getEditorPart() {
        return editorPart;
    }

    /**
     * The structured model of the editor's document, held for edit until the input changes or the
     * editor is disposed; null when the document is not structured.
     */
    public IStructuredModel getModel() {
        if (model == null && getDocumentProvider() != null) {
            IDocument document = getDocumentProvider().getDocument(getEditorInput());
            if (document instanceof IStructuredDocument) {
                model = StructuredModelManager.getModelManager().getExistingModelForEdit(document);
                if (model == null) {
                    model = StructuredModelManager.getModelManager().getModelForEdit((IStructuredDocument) document);
                }
            }
        }
        return model;
    }

    /** Brings the content-dependent actions up to date with the document. */
    public void update() {
        updateContentDependentActions();
    }

    @Override
    public void safelySanityCheckState(IEditorInput input) {
        super.safelySanityCheckState(input);
    }

    @Override
    protected void doSetInput(IEditorInput input) throws org.eclipse.core.runtime.CoreException {
        releaseModel();
        super.doSetInput(input);
    }

    @Override
    public void dispose() {
        releaseModel();
        super.dispose();
    }

    private void releaseModel() {
        if (model != null) {
            model.releaseFromEdit();
            model = null;
        }
    }
}
