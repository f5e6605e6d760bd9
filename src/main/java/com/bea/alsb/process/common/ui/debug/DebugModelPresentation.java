/*
 * Supplies file editor inputs and forwards debug annotation requests for stack frames and threads
 * to a debug manager reached through the editor's graph model. Subclasses decide for each editor
 * which graph model backs it and whether annotations may be added or removed.
 */
package com.bea.alsb.process.common.ui.debug;

import com.bea.alsb.debug.ui.presentation.ISourceModelPresentation;
import com.bea.alsb.process.common.core.debug.DebugManager;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.source.ISourceManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.FileEditorInput;

/*
 * Base class for debugging model presentation 
 *
 */
public abstract class DebugModelPresentation implements
        ISourceModelPresentation {

    protected abstract IGraphModel getGraphmodel(IEditorPart editor);

    protected abstract boolean canAddAnnotations(IEditorPart editor);

    protected abstract boolean canRemoveAnnotations(IEditorPart editor);

    @Override
    public IEditorInput getEditorInput(IFile f) {
        if (f != null) {
            return new FileEditorInput(f);
        }

        return null;
    }

    @Override
    public boolean addAnnotations(IEditorPart editor, IStackFrame frame) {
        // When the subclass refuses, no manager is looked up and the frame is reported as not
        // annotated.
        if(canAddAnnotations(editor)) {
           return getDebugManager(editor).addAnnotation(frame);
        }else{
            return false;
        }
    }

    @Override
    public void removeAnnotations(IEditorPart editor, IThread thread) {
          if(canRemoveAnnotations(editor)) {
              getDebugManager(editor).removeAnnotation(thread);
          }
    }

    
    protected DebugManager getDebugManager(IEditorPart editor) {
    	// Walks from the graph model to its root model and then to the process model's underlying
    	// model; each cast assumes the editor's model chain has those types.
    	return ((ISourceManager) ((IProcessModel) getGraphmodel(editor).getRootModel())
              .getModel()).getDebugManager();
    }
}
