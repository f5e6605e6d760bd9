/*
 * Specializes the shared multipage process editor for flows through three factory hooks: an empty
 * FlowGraphModel, a FlowProcessModel over the edited file, and a FlowGraphModelEditor for a given
 * graph model and UI context. Each hook returns a new object, and no state is kept in this class.
 */
package com.bea.alsb.process.flow.ui.editor;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.source.IBPELSourceManager;
import com.bea.alsb.process.bpel.core.source.SourceManagerFactory;
import com.bea.alsb.process.bpel.ui.editor.SOMultiPageEditor;
import com.bea.alsb.process.bpel.ui.gef.GraphModelEditor;
import com.bea.alsb.process.bpel.ui.swt.GraphUIContext;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.props.IRunner;
import com.bea.alsb.process.flow.core.internal.design.FlowProcessModel;
import com.bea.alsb.process.flow.core.internal.graph.FlowGraphModel;
import com.bea.alsb.process.flow.ui.gef.FlowGraphModelEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class FlowMultipageEditor extends SOMultiPageEditor {

	protected IGraphModel createGraphModel() {
		return new FlowGraphModel();
	}

	protected IBPELProcessModel createProcessModel(IFile file, IDOMModel model, IRunner docRunner) {
		// The process model is built over a source manager made from the same file, DOM model and
		// runner, not over the DOM model directly.
		IBPELSourceManager sourceManager = SourceManagerFactory.get().newSourceManger(file, model, docRunner);
		return new FlowProcessModel(file, sourceManager);
	}

	@Override
	protected GraphModelEditor createGraphModelEditor(IGraphModel model, GraphUIContext uiContext) {
	    return new FlowGraphModelEditor(model, uiContext);
	}
}
