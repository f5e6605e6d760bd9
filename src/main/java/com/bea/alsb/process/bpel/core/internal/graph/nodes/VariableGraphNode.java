/*
 * Graph node for one variable declaration, showing its name as text and a public or private icon
 * chosen by its enclosing scope. It listens for graph selection changes and name changes to keep
 * the icon and text current. A double-click opens the variable dialog when the UI context supports
 * one.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.graph.IVariableDlgUIContext;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphUIContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;

import java.awt.Point;
import java.util.List;

import org.eclipse.ui.PlatformUI;

public class VariableGraphNode extends DeclarationItemGraphNode
		implements IGraphModel.IGraphObjectSelectionListener {
	private static final String PUBLIC_IMAGE_SRC = "resources/images/graph/public_co.gif";
	private static final String PRIVATE_IMAGE_SRC =
		"resources/images/graph/private_co.gif";

	public VariableGraphNode(AbstractGraphObject diagramChild, INodeManager manager, IProcessModelObject process) {
		super(diagramChild, manager, process);
		// Registering in the constructor means selectionChanged runs on every selection change in
		// the graph model from then on.
		getGraphModel().addGraphObjectSelectionListener( this );
	}
		
	@Override
	protected void refreshItemText() {
		if (mProcess == null || !(mProcess instanceof IVariable)) 
			return;
		String name = ((IVariable)mProcess).getName();
		// Sets the name with false as the second argument, whereas a name-change event sets it
		// with true.
		mItemText.getDecoration().setText(name, false); 
	}
	
	@Override
	protected String getImageSrcStr() {
		IProcessModelObject enclosingScope = ((IBPELProcessModelObject)mProcess).getEnclosingScope();
		// A variable whose enclosing scope is the process itself gets the public icon; one in any
		// nested scope gets the private icon.
		if (enclosingScope instanceof IProcess) {
			return PUBLIC_IMAGE_SRC;
		}
		else {
			return PRIVATE_IMAGE_SRC;
		}
	}
	
	@Override
	public GraphText getGraphText() {
		return mItemText.getDecoration();
	}
	
	/**
	 * Opens the dialog for the TYPE meta type, parented to the active workbench window's shell.
	 * Any other UI context does nothing.
	 */
	public void editVariable() {
        IGraphUIContext uiContext = getGraphModel().getUIContext();
        if (uiContext instanceof IVariableDlgUIContext) {
        	((IVariableDlgUIContext)uiContext).launch(
        			(IBPELProcessModelObject)getModel(),
        			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
        			(IVariable)mProcess, IVariable.MetaType.TYPE, 
        			null, getModel().getProcessModel().getProject());
		}
	}	
	
	// IGraphModel.IGraphObjectSelectionListener Implementation
	public void selectionChanged() {
		List selectedNodes = this.getGraphModel().getSelectedNodes();
		// Selected nodes matter only for this emptiness check. The icon is then recomputed by
		// comparing the variable's enclosing scope with that of the process root.
		if ( selectedNodes == null || selectedNodes.size() == 0 ) {
			return;
		}

		IScope root = ((IProcess)mProcess.getProcessModel().getProcessRoot()).getEnclosingScope();
		IScope varEnclosingScope = ((IBPELProcessModelObject)mProcess).getEnclosingScope();
		if (varEnclosingScope == root){
			mainImage.getDecoration().setImageResource(PUBLIC_IMAGE_SRC);
		}
		else{
			mainImage.getDecoration().setImageResource(PRIVATE_IMAGE_SRC);
		}
	}
	
	@Override
	public void propertyChanged(ProcessObjectPropertyChangeEvent evnt)
	{
	    // Only a NAME change whose source is this node's own variable updates the label.
	    if ( evnt.getSource() == mProcess && 
	    	 evnt.getPropType() == ProcessObjectPropertyChangeEvent.PropType.NAME )
	    {
		    mItemText.getDecoration().setText(((IVariable)mProcess).getName(), true);
	    }
	}	
	
	@Override
    public void handleMouseDoubleClick( int button, Point point ) 
	{
		// Superclass handling runs first, then the dialog opens.
		super.handleMouseDoubleClick( button, point );
		editVariable();
	}
}
