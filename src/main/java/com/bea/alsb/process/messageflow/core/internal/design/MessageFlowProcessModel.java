/*
 * Top-level process model of a message flow, backed by an ISourceManager that supplies source
 * nodes, the change manager and resource release. createProcessModelObject builds a
 * MessageFlowProcess directly for the process type. Any other type goes through the stage service
 * to a model class that is created reflectively, and defaults are applied on request. The lazily
 * created inner factory sends its requests back into that method with defaults turned on. The
 * process root is the child inserted most recently.
 */
package com.bea.alsb.process.messageflow.core.internal.design;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModelObjectFactory;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.entities.IFlattenable;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.props.IChangeManager;
import com.bea.alsb.process.common.core.props.INavigationService;
import com.bea.alsb.process.common.core.props.LoadingState;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.design.entities.MessageFlowProcess;
import com.bea.alsb.process.messageflow.core.graph.MessageFlowNodeManager;
import com.bea.alsb.process.messageflow.core.types.MessageFlowProcessType;
import com.bea.alsb.ui.common.CommonPlugin;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class MessageFlowProcessModel extends DefaultProcessModelObject implements IProcessModel {

	/**
	 * Created on the first getFactory call and reused after that, so every caller shares one inner
	 * factory.
	 */
	private IProcessModelObjectFactory factory=null;
	private ISourceManager sourceManager;
	private IProcessModelObject root = null;
	private List<Listener> listeners;
	private boolean ignoreSourceEvents;
	
	/**
	 * init is given this object as the owning model and the source manager as the source root
	 * before any child is created.
	 */
	public MessageFlowProcessModel(ISourceManager sourceManager){
		this.listeners = new ArrayList<IProcessModel.Listener>(1);
		this.sourceManager=sourceManager;
		// initialize this object (parent) with the sourceManager (source node component root)
		init(this, sourceManager);
	}

	public void setIgnoreSourceEvents(boolean b) {
		this.ignoreSourceEvents = b;
	}

	public boolean getIgnoreSourceEvents() {
		return ignoreSourceEvents;
	}
	
	/**
	 * A non-static inner class, so its methods can call back into the enclosing model. Sequence
	 * nodes become a CollapsableEntityGroup with no source node.
	 */
	private class ProcessModelObjectFactory implements IProcessModelObjectFactory{
		
		
		public IEntity createSequenceNode(){
					return new CollapsableEntityGroup(MessageFlowProcessModel.this,null);
		}

		public IProcessModelObject createProcessModelObject(POType nodeType) {
			// Always passes a null source node and asks for defaults, unlike direct callers of the
			// three-argument method.
			return MessageFlowProcessModel.this.createProcessModelObject(nodeType, null, true);
		}

		public IFlattenable createFlattenable() {
			return null;
		}
	}

	public ISourceNode createSourceNode(POType nodeType) {
		return sourceManager.newSourceNode(nodeType);
	}

	public IProcessModelObject createProcessModelObject(POType nodeType, ISourceNode sourceNode, boolean initializeDefaults) {
		DefaultProcessModelObject pmo;
		if (nodeType instanceof MessageFlowProcessType) {
			pmo=new MessageFlowProcess(this, sourceNode);
		} else {
			Class cls=null;
			try {
				// The looked-up class needs a public (IProcessModel, ISourceNode) constructor and
				// must extend DefaultProcessModelObject. Otherwise the Throwable is caught and
				// logged with the class name, or with null if the factory lookup itself failed,
				// and pmo becomes null.
				cls= MessageFlowNodeManager.getStageService().getStageFactory(nodeType).getProcessModelClass();
				Constructor constructor= cls.getConstructor(IProcessModel.class, ISourceNode.class);
				pmo= (DefaultProcessModelObject)constructor.newInstance(this, sourceNode);
			} catch (Throwable t) {
				CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Unable to create new instance of Class "+(cls != null ? cls.getName() : null), t);
				t.printStackTrace();
				pmo=null;
			}
		}
		// Default contents are only set up when the caller asks for them
		if (initializeDefaults == true && pmo != null)
			pmo.initializeDefault();
		
		// Null after a failed reflective creation, so callers check before using it.
		return pmo;
	}

	public IProcessModelObjectFactory getFactory(){
		if (factory==null){
			factory= new ProcessModelObjectFactory();
		}
		return factory;
	}

	public IChangeManager getChangeManager() {
		return sourceManager.getChangeManager();
	}


	public Object getModel() {
		return sourceManager;
	}

	public INavigationService getNavigationService() {
		return null;
	}

	public IProcessModelObject getProcessRoot() {
		return root;
	}

	public IProject getProject() {
		return null;
	}

	public LoadingState getState() {
		return LoadingState.LOADING_COMPLETE;
	}

	public boolean isReady() {
		return false;
	}

	public void releaseResources() {
		sourceManager.releaseResources();
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	@Override
	protected void fireChildInserted(IProcessModelObject child, IProcessModelObject newChild) {
		super.fireChildInserted(child, newChild);
		// Each insertion replaces the root. For example, inserting A and then B leaves
		// getProcessRoot returning B.
		root = newChild;
	}

	/**
	 * The model itself cannot be copied, deleted, cut, pasted, moved or broken, so each of these
	 * checks answers false.
	 */
	public boolean canCopy() {
		return false;
	}

	public boolean canDelete() {
		return false;
	}

	public boolean canCut() {
		return false;
	}

	public boolean canPaste() {
		return false;
	}

	public boolean canMove(IProcessModelObject nodesRef, IProcessModelObject targetMove) {
		return false;
	}

	public boolean canBreak() {
		return false;
	}
}
