package com.bea.alsb.process.common.core.graph;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;

import java.util.Collection;

/**
 * Creates graph nodes and process model objects for POType ids, and maps types or existing objects
 * to image resource ids at small, medium and large sizes. Each image getter comes in two
 * overloads, one taking a POType and one taking an IProcessModelObject. getGroups and
 * getPreferenceGroups both return named groups of POTypes.
 */
public interface INodeManager {

	/**
	 * Create a IDefaultGraphNode by providing the PCObject and result of the
	 * contribution resolver.
	 */
	public IDefaultGraphNode createGraphNode(AbstractGraphObject gomodel,
			IProcessModelObject resolverResult, IGraphModel graphModel);

	/**
	 * Creates PCObjects based on templates resolved from the nodeId.
	 */
	public IProcessModelObject createProcessModelObject(IGraphModel gmodel,
			POType componentId);

	/**
	 * Returns small canvas image based on the nodeId.
	 */
	public String getSmallCanvasImageId(POType nodeId);

	/**
	 * Returns large canvas image based on the nodeId.
	 */
	public String getLargeCanvasImageId(POType nodeId);

	/**
	 * Returns medium canvas image based on the nodeId.
	 */
	public String getMediumCanvasImageId(POType nodeId);

	/**
	 * Returns small canvas image as specified by the
	 * DesignPCObject/IActivityType.
	 */
	public String getSmallCanvasImageId(IProcessModelObject obj);

	/**
	 * Returns large canvas image as specified by the
	 * DesignPCObject/IActivityType.
	 */
	public String getLargeCanvasImageId(IProcessModelObject obj);

	/**
	 * Returns medium canvas image as specified by the
	 * DesignPCObject/IActivityType.
	 */
	public String getMediumCanvasImageId(IProcessModelObject obj);

	/**
	 * Returns smalltitle bar image as specified by the
	 * DesignPCObject/IActivityType.
	 */
	public String getSmallTitlebarImageId(IProcessModelObject obj);

	/**
	 * Returns drag image based on the nodeId.
	 */
	public String getDragImage(POType nodeId);

	/**
	 * Returns collection of groups.
	 */
	public Collection<IGroup> getGroups();

	/**
	 * Returns a collection of grouped Palette object ids.
	 */
	public Collection<IGroup> getPreferenceGroups();

	/**
	 * A named group of POTypes.
	 */
	public static interface IGroup {

		/** Returns the identifier of the Group. */
		public String getId();

		/** Returns the LocalBundle key of the Group. */
		public String getLabel();

		/** Adds a POType with the specified nodeId to the group. */
		public void add(POType nodeId);

		/** Returns a collection of ids in the group. */
		public Collection<POType> entries();
	}

}
