package com.bea.alsb.debug.ui.presentation;

import org.eclipse.core.resources.IFile;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;

/**
 * How the frames of one debug model are shown in the source: the editor that opens the resource of
 * a frame, and the annotations that mark the suspended location in it.
 */
public interface ISourceModelPresentation {

    Image getImage();

    /** Id of the editor that opens the resources of the model. */
    String getEditorId();

    IEditorInput getEditorInput(IFile file);

    /** Marks the frame's location in the editor; false when the editor cannot show it. */
    boolean addAnnotations(IEditorPart editor, IStackFrame frame);

    void removeAnnotations(IEditorPart editor, IThread thread);
}
