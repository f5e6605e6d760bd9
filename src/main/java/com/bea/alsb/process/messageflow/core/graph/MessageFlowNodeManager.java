package com.bea.alsb.process.messageflow.core.graph;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModelObjectFactory;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.service.IStageFactory;
import com.bea.alsb.process.messageflow.core.service.IStageService;
import com.bea.alsb.ui.common.CommonPlugin;

import java.lang.reflect.Constructor;
import java.util.Collection;

/**
 * Singleton that resolves images and reflective node creation through the stage factory registered
 * for each node.
 */
public class MessageFlowNodeManager implements INodeManager {
	private static MessageFlowNodeManager instance = new MessageFlowNodeManager();
	/**
	 * Has no initializer on purpose: static initializers run in textual order, so one here would
	 * overwrite the value the constructor set while building instance.
	 */
	private static IStageService stageService;
	
	private MessageFlowNodeManager() {
		stageService= CorePlugin.getStageService();
	}
	
	public static MessageFlowNodeManager get(){
		return instance;
	}

	/**
	 * The graph model must be a GraphModel, otherwise the cast throws ClassCastException.
	 */
	public IProcessModelObject createProcessModelObject(IGraphModel graphModel, POType nodeType){
		// Ask the model for the factory so we don't create a new one each time this method is called
		IProcessModelObjectFactory factory = ((GraphModel)graphModel).getProcessModel().getFactory();
		IProcessModelObject node = factory.createProcessModelObject(nodeType);
		if (node != null) 
			return node;
		
		return null;
	}
	
	/**
	 * Any failure in the lookup or constructor is logged and yields null instead of propagating.
	 */
	public IDefaultGraphNode createGraphNode(AbstractGraphObject graphModel, IProcessModelObject procModel, IGraphModel gm) {
		Class cls=null;
		try {
			// Get the graph node model class associated with this process model object
			cls= stageService.getStageFactory(procModel).getNodeModelClass();
			// Create a new instance of this node
			Constructor constructor= cls.getConstructor(AbstractGraphObject.class, INodeManager.class, IProcessModelObject.class);
			return (IDefaultGraphNode)constructor.newInstance(graphModel, this, procModel);
		} catch (Throwable t) {
			CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Unable to create new instance of Class "+(cls != null ? cls.getName() : null), t);
			t.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Callers get null here, not an empty collection.
	 */
	public Collection<IGroup> getPreferenceGroups() {
		return null;
	}

	public Collection<IGroup> getGroups() {
		return null;
	}

	/**
	 * Type-based image lookups return null; only the node-based overloads resolve images.
	 */
	public String getDragImage(POType nodeType){
		return null;
	}
		
	public String getLargeCanvasImageId(IProcessModelObject node){
		IStageFactory stageFactory = stageService.getStageFactory(node);

		// Without a palette entry or a group node, use the factory's large canvas image
		if (stageFactory.getPaletteId().equals("none") || !GroupGraphNode.class.isAssignableFrom(stageFactory.getNodeModelClass()))
			return stageService.getStageFactory(node).getLargeCanvasImageId();
		
		// A collapsed group also uses the large canvas image
		else if (node instanceof ICollapsable && ((ICollapsable)node).isCollapsed()) {
			return stageService.getStageFactory(node).getLargeCanvasImageId();
		}
		
		// But if it's expanded, we need to get the right sized icon for the branch title bar
		else {
			// Get the preference that determines the size of the group corner image we display on the canvas
			String val= com.bea.alsb.process.common.core.CorePlugin.getDefault().getPreferenceStore().getString("com.bea.alsb.process.common.core.preferences.GROUP_CORNER_ICON_SIZE");
			// Any other value, including an empty string, falls back to the small outline icon.
			if (val.equals("32x32"))
				return stageFactory.getLargeCanvasImageId();
			else // default to the small icon
				return stageFactory.getSmallOutlineImageId();
		}
	}
	
	public String getLargeCanvasImageId(POType nodeType){
		return null;
	}
	
	public String getSmallCanvasImageId(IProcessModelObject node){
		return stageService.getStageFactory(node).getSmallCanvasImageId();
	}
	
	/**
	 * The medium canvas size is served by the factory's large outline image.
	 */
	public String getMediumCanvasImageId(IProcessModelObject node){
		return stageService.getStageFactory(node).getLargeOutlineImageId();
	}
		
	/**
	 * The title bar uses the small outline image.
	 */
	public String getSmallTitlebarImageId(IProcessModelObject node){
		return stageService.getStageFactory(node).getSmallOutlineImageId();
	}


	public String getMediumCanvasImageId(POType nodeType){
		return null;
	}

	public String getSmallCanvasImageId(POType nodeType){
		return null;
	}
	
	public static IStageService getStageService(){
		return stageService;	
	}
}
