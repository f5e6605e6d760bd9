/*
 * Builds and owns the source-side model for one service's message flow. The constructor creates a
 * change manager, a pipeline debug manager and a pipeline marker manager, then parses the service
 * definition into a single MessageFlowSourceNode root, which is the only entry in the child list.
 * Lookups by breakpoint, stack frame, marker or location are all handed to that root's
 * getSourceNodeFor. Most node-editing methods of the interface do nothing or return null here. A
 * shared static IRunner runs work on the workbench display thread.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.core.breakpoints.AlsbBreakpoint;
import com.bea.alsb.debug.core.internal.model.IAlsbStackFrame;
import com.bea.alsb.process.common.core.debug.DebugManager;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.internal.source.MarkerManager;
import com.bea.alsb.process.common.core.props.IChangeManager;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.common.core.props.IRunner;
import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.ISourceProperty;
import com.bea.alsb.process.messageflow.core.graph.MessageFlowNodeManager;
import com.bea.alsb.process.messageflow.core.internal.source.PipelineDebugManager;
import com.bea.alsb.process.messageflow.core.internal.source.PipelineMarkerManager;
import com.bea.alsb.process.messageflow.core.service.IStageService;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class MessageFlowSourceManager implements ISourceManager {

	private MessageFlowSourceNode rootSourceReceptor;
	private ArrayList<ISourceNode> children;
	private ServiceObject service;
	private IGraphModel graphModel;
	
	private ISourceNode.Listener listener;

	private IStageService stageService;

	private PipelineDebugManager breakpointManager;
	private MarkerManager markerManager;
	
	private IChangeManager changeManager;
	
	/**
	 * One instance is shared by every manager; it holds no state and only forwards work to the
	 * workbench display.
	 */
	static IRunner displayRunnable=new DisplayRunnable();

	/**
	 * The debug and marker managers must exist before buildProcessModel runs, because it calls
	 * initialize on both once the root node is built.
	 */
	public MessageFlowSourceManager(ServiceObject service, IGraphModel graphModel) {
		this.service=service;
		this.graphModel=graphModel;
		this.changeManager=new MessageFlowChangeManager(this,service);
		children=new ArrayList<ISourceNode>();
		stageService=MessageFlowNodeManager.getStageService();
		breakpointManager=new PipelineDebugManager(this);
		markerManager = new PipelineMarkerManager(this);
		buildProcessModel();
	}

	public IChangeManager getChangeManager() {
		return changeManager;
	}

	public DebugManager getDebugManager() {
		return breakpointManager;
	}

	public IResource getResource() {
		return service.getResource();
	}

	public IProject getProject() {
		return service.getResource().getProject();
	}

	/**
	 * Asks the stage factory for the given type for its source node class, finds that class's
	 * public constructor taking an ISourceManager, and calls it with this manager. Any Throwable
	 * on the way is logged and printed, and the result is then null. This includes a type with no
	 * factory and a class without that constructor.
	 */
	public ISourceNode newSourceNode(POType poType) {
		ISourceNode retVal=null;
		Class nodeClass=null;
		try {
			nodeClass=stageService.getStageFactory(poType).getSourceNodeClass();
			Constructor di=nodeClass.getConstructor(new Class [] {ISourceManager.class});
			if (nodeClass!=null) 
					retVal=(ISourceNode) di.newInstance(new Object [] {this});
		} catch (Throwable ex) {
			// The message names the class only if it was resolved; otherwise it reads "null".
			CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
					"Unable to create new instance of Class " + (nodeClass != null ? nodeClass.getName() : null), ex);			
    		ex.printStackTrace();
		}
		return retVal;
	}

	/**
	 * Debug state is released first, then the root node tree, then the graph model; the
	 * constructor always sets the root, so it is not null here.
	 */
	public void releaseResources() {
		breakpointManager.releaseResources();
		rootSourceReceptor.releaseResources();
		getGraphModel().releaseResources();
	}

	
	public ISourceNode createChild(POType poType) {
		return null;
	}
	public List<? extends ISourceNode> getChildren() {
		return children;
	}
	public void removeChild(ISourceNode child) {
	}
	public ISourceNode getParent() {
		return null;
	}
	public void addChild(ISourceNode newChild) {
		System.out.println("manager.addChild");
	}

	/**
	 * Only one listener is held. A second call trips the assertion when assertions are enabled,
	 * and silently replaces the first listener when they are not.
	 */
	public void addListener(ISourceNode.Listener listener) {
		assert this.listener == null : "No support for multiple listeners on BPELSourceReceptor";
		this.listener = listener;
	}

	public void addStringAsXMLElement(String elementAsString) {
	}

	public String getChildElementAsString() {
		return null;
	}

	public String getNamespaceForPrefix(String prefix) {
		return null;
	}

	public String getOrCreatePrefixForNamespace(String arg0, boolean arg1) {
		return null;
	}

	public Map getPrefixToNamespaceMap() {
		return null;
	}

	/**
	 * The source text is the string form of the whole service definition, not something built from
	 * the node tree.
	 */
	public String getSource() {
		return service.getServiceDefinition().toString();
	}

	public String getTextContent() {
		return null;
	}

	public boolean inRange(int arg0, int arg1, int arg2) {
		return false;
	}

	public void insertChild(ISourceNode existingChild, ISourceNode newChild) {
		System.out.println("manager.insertChild");
	}

	/**
	 * With assertions disabled, the stored listener is cleared whatever argument is passed.
	 */
	public void removeListener(ISourceNode.Listener listener) {
		assert this.listener == listener : "Attempt to remove non-listener";
		this.listener = null;
	}

	public void setTextContent(String text) {
	}

	public void copyFrom(ISourceNode node){
	}

	
	/**
	 * Drops any existing root and clears the child list, builds a fresh root from the current
	 * service definition, and only then initializes the breakpoint and marker managers.
	 */
	private void buildProcessModel() {
		if (rootSourceReceptor != null) {
			rootSourceReceptor = null;
			children.clear();
		}
		rootSourceReceptor = new MessageFlowSourceNode(this,service.getServiceDefinition());
		children.add(rootSourceReceptor);
		breakpointManager.initialize();
		markerManager.initialize();
	}

	
	public POType getPOType() {
		return null;
	}

	public IDiagnostics getDiagnostics() {
		return rootSourceReceptor.getDiagnostics();
	}
	
	public Object getModel() {
		return service;
	}
	
	public IGraphModel getGraphModel() {
		return graphModel;
	}
	
	public void updateDiagnostics() {
	}
	public void updateCollapsedMarkers() {
	}


	public void removeProperty(IPropertyCode propertyCode) {
	}

	public ISourceProperty setProperty(IPropertyCode propertyCode,
			Object propertyValue) {
		return null;
	}

	/**
	 * Only AlsbBreakpoint carries a location; any other breakpoint kind maps to null.
	 */
	public ISourceNode getSourceNode(IBreakpoint breakpoint) {
		if (breakpoint instanceof AlsbBreakpoint){
			ILocation location=((AlsbBreakpoint)breakpoint).getLocation();
			return rootSourceReceptor.getSourceNodeFor(location);
		}
		return null;
	}

	public ISourceNode getSourceNode(IStackFrame stackFrame) {
		if (stackFrame instanceof IAlsbStackFrame){
			ILocation location=((IAlsbStackFrame)stackFrame).getLocation();
			return rootSourceReceptor.getSourceNodeFor(location);
		}
		return null;
	}

	/**
	 * Same result as createLocation(marker) followed by getSourceNode(location): the root turns
	 * the marker into a location and then resolves the node for it.
	 */
	public ISourceNode getSourceNode(final IMarker marker) {
		ILocation location=rootSourceReceptor.createLocation(marker);
		return rootSourceReceptor.getSourceNodeFor(location);
	}
	
	public ILocation createLocation(IMarker marker) {
		return rootSourceReceptor.createLocation(marker);
	}

	public ILocation getLocation() {
		return null;
	}

	public MarkerManager getMarkerManager() {
		return markerManager;
	}

	public ISourceNode getSourceNode(ILocation location) {
		return rootSourceReceptor.getSourceNodeFor(location);
	}

	public ISourceProperty setProperty(IMarker marker) {
		return null;
	}

	public void setPropertyAsync(IPropertyCode code, Object propertyValue) {
	}

	/**
	 * Returns an empty immutable set, so callers cannot add properties through it.
	 */
	public Set<ISourceProperty> getProperties() {
		return Collections.emptySet();
	}
	
	public MessageFlowSourceNode getRootSourceNode(){
		return rootSourceReceptor;
	}
	
	public IRunner getDisplayRunnable() {
		return displayRunnable;		
	}

	/**
	 * Runs the task inline when already on the display thread. Otherwise it queues the task with
	 * asyncExec and returns at once, so callers must not expect the task to have finished when run
	 * returns.
	 */
	static class DisplayRunnable implements IRunner{ 
		public void run(Runnable runnable){
			Display workbenchDisplay_=PlatformUI.getWorkbench().getDisplay();
			if (workbenchDisplay_.getThread()==Thread.currentThread()){
				runnable.run();
			}else{
				workbenchDisplay_.asyncExec(runnable);
			}
		}
	};
}
