/*
 * Turns design-time process types into visuals and graph nodes for the process editor. The
 * instance is built once, when the class is initialised: it loads the configuration bundles, maps
 * each known POType class to canvas, palette, drag and property-section image paths, and builds
 * the palette and preference groups from pipe-separated lists. Image lookups go through
 * getResources, which uses defaultResources for any unmapped class. createGraphNode picks a graph
 * node class from the model object's POType. createProcessModelObject hands creation to the graph
 * model's own factory. The many get*ImageId methods are thin aliases over the same four image
 * lookups.
 */
package com.bea.alsb.process.bpel.core.graph;

import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.activities.IForEach;
import com.bea.alsb.process.bpel.core.design.activities.IIf;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IRepeatUntil;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.activities.ISwitch;
import com.bea.alsb.process.bpel.core.design.activities.IWhile;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLinks;
import com.bea.alsb.process.bpel.core.design.types.AssignActionType;
import com.bea.alsb.process.bpel.core.design.types.AssignType;
import com.bea.alsb.process.bpel.core.design.types.CaseType;
import com.bea.alsb.process.bpel.core.design.types.CatchAllType;
import com.bea.alsb.process.bpel.core.design.types.CatchType;
import com.bea.alsb.process.bpel.core.design.types.CompensateType;
import com.bea.alsb.process.bpel.core.design.types.CompensationHandlerType;
import com.bea.alsb.process.bpel.core.design.types.CopyType;
import com.bea.alsb.process.bpel.core.design.types.DataFlyoutType;
import com.bea.alsb.process.bpel.core.design.types.DeleteActionType;
import com.bea.alsb.process.bpel.core.design.types.ElseIfType;
import com.bea.alsb.process.bpel.core.design.types.ElseType;
import com.bea.alsb.process.bpel.core.design.types.EmptyType;
import com.bea.alsb.process.bpel.core.design.types.EventHandlersType;
import com.bea.alsb.process.bpel.core.design.types.ExitType;
import com.bea.alsb.process.bpel.core.design.types.FaultHandlersType;
import com.bea.alsb.process.bpel.core.design.types.FinishType;
import com.bea.alsb.process.bpel.core.design.types.FlowType;
import com.bea.alsb.process.bpel.core.design.types.ForEachType;
import com.bea.alsb.process.bpel.core.design.types.IfType;
import com.bea.alsb.process.bpel.core.design.types.InsertActionType;
import com.bea.alsb.process.bpel.core.design.types.InvokeType;
import com.bea.alsb.process.bpel.core.design.types.JavaCalloutActionType;
import com.bea.alsb.process.bpel.core.design.types.JavaType;
import com.bea.alsb.process.bpel.core.design.types.LogActionType;
import com.bea.alsb.process.bpel.core.design.types.LogicFlyoutType;
import com.bea.alsb.process.bpel.core.design.types.OnAlarmType;
import com.bea.alsb.process.bpel.core.design.types.OnEventType;
import com.bea.alsb.process.bpel.core.design.types.OnMessageType;
import com.bea.alsb.process.bpel.core.design.types.OtherwiseType;
import com.bea.alsb.process.bpel.core.design.types.PartnerLinkType;
import com.bea.alsb.process.bpel.core.design.types.PartnerLinksType;
import com.bea.alsb.process.bpel.core.design.types.PickType;
import com.bea.alsb.process.bpel.core.design.types.ProcessType;
import com.bea.alsb.process.bpel.core.design.types.ReceiveType;
import com.bea.alsb.process.bpel.core.design.types.RepeatType;
import com.bea.alsb.process.bpel.core.design.types.ReplaceActionType;
import com.bea.alsb.process.bpel.core.design.types.ReplyType;
import com.bea.alsb.process.bpel.core.design.types.RethrowType;
import com.bea.alsb.process.bpel.core.design.types.ScopeType;
import com.bea.alsb.process.bpel.core.design.types.SequenceType;
import com.bea.alsb.process.bpel.core.design.types.SwitchType;
import com.bea.alsb.process.bpel.core.design.types.ThrowType;
import com.bea.alsb.process.bpel.core.design.types.VariableType;
import com.bea.alsb.process.bpel.core.design.types.VariablesType;
import com.bea.alsb.process.bpel.core.design.types.WaitType;
import com.bea.alsb.process.bpel.core.design.types.WhileType;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.design.variables.IVariables;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.AssignActionGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.AssignGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.CatchAllBranchGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.CatchBranchGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.CopyGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.DataFlyoutGroupGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.DeleteActionGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.ElseBranchGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.ElseIfBranchGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.FaultHandlersGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.FlowGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.ForeachGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.IfGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.InsertActionGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.InvokeGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.JavaCalloutActionGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.LogActionGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.LogicFlyoutGroupGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.PartnerLinkGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.PartnerLinkGroupNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.PickBranchGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.ReceiveGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.RepeatUntilGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.ReplaceActionGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.ReplyGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.RethrowGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.ScopeGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.StartGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.SwitchBranchGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.SwitchGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.ThrowGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.VariableGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.VariablesGroupNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.WaitGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.WhileGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.ImageConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class NodeManager implements INodeManager {

	/**
	 * Keyed by the exact POType class, not by its supertypes, so a subclass of a registered type
	 * gets no entry of its own and falls back to defaultResources.
	 */
	private Map<Class, NodeResources> resources;
	/**
	 * Used for every type that has no entry in resources, for example ExitType, which
	 * initResources does not register.
	 */
	private NodeResources defaultResources;

	/**
	 * Palette groups, in the order their ids appear in PALETTE.GROUPS; the getter hands out this
	 * live collection.
	 */
	private Collection<IGroup> groups;
	private Collection<IGroup> preferenceGroups;
	final ResourceBundle canvasImages;
	final ResourceBundle paletteImages;
	/**
	 * Set by a field initializer, which runs before the constructor body, so it is ready when
	 * initResources reads it.
	 */
	final ResourceBundle paletteConfiguration =
		BPMCore.getResourceBundle("config.palette_configuration");
	final ResourceBundle propertySectionImages;
	final ResourceBundle preferenceConfiguration;

	/**
	 * Created during class initialisation; a MissingResourceException thrown while building it
	 * makes class initialisation fail, so get() is never reached.
	 */
	private static NodeManager INSTANCE = new NodeManager();

	public static final String IMAGE_ROOT = "resources/images/graph/";

	public static NodeManager get() {
		return INSTANCE;
	}

	/**
	 * The image bundles must be assigned before initResources, because each NodeResources built
	 * there reads canvasImages, paletteImages and propertySectionImages through the enclosing
	 * instance.
	 */
	protected NodeManager() {
		canvasImages = BPMCore.getResourceBundle("config.canvas_images");
		paletteImages = BPMCore.getResourceBundle("config.palette_images");
		propertySectionImages = BPMCore.getResourceBundle("config.property_section");
		preferenceConfiguration =
			BPMCore.getResourceBundle("config.preference_configuration");
		initResources();
	}

	/**
	 * Rebuilds all three collections from scratch and fills them from the bundles;
	 * ResourceBundle.getString throws MissingResourceException for any absent key, so every
	 * registered type and every listed group needs its keys present.
	 */
	private synchronized void initResources() {

		resources = new HashMap<Class, NodeResources>();
		groups = new ArrayList<IGroup>();
		preferenceGroups = new ArrayList<IGroup>();

		String genericImage = IMAGE_ROOT + "generic.svg";

		// One instance of each type to register; only getClass() is used, to produce both the map
		// key and the bundle key.
		POType[] types =
			{
				new ProcessType(), new ReceiveType(), new ReplyType(), new InvokeType(),
				new ScopeType(), new SwitchType(), new CaseType(), new OtherwiseType(),
				new WhileType(), new RepeatType(), new ForEachType(), new IfType(),
				new ElseIfType(), new ElseType(), new FlowType(), new AssignType(),
				new JavaType(), new WaitType(), new ThrowType(), new CompensateType(),
				new SequenceType(), new FinishType(), new EmptyType(), new RethrowType(),
				new CatchType(), new CatchAllType(), new PickType(), new OnMessageType(),
				new OnAlarmType(), new FaultHandlersType(), new CompensationHandlerType(),
				new EventHandlersType(), new OnEventType(), new DataFlyoutType(),
				new LogicFlyoutType(), new VariableType(), new PartnerLinkType(),
				new PartnerLinksType(), new VariablesType(), new AssignActionType(),
				new CopyType(), new DeleteActionType(), new InsertActionType(),
				new ReplaceActionType(), new JavaCalloutActionType(), new LogActionType() };

		for (POType type : types) {
			// Adding one skips the dot itself; for a class named
			// com.bea.alsb.process.bpel.core.design.types.ReceiveType the substring is
			// "ReceiveType", which then serves as the key in all three image bundles.
			int lastDot = type.getClass().getName().lastIndexOf('.') + 1;
			resources.put(
				type.getClass(),
				new NodeResources(type.getClass().getName().substring(lastDot)));
		}

		// Initialise the palette groups...
		String paletteGroupNames = paletteConfiguration.getString("PALETTE.GROUPS");
		// StringTokenizer drops empty tokens, so a value such as "A||B" gives only the two groups
		// A and B.
		StringTokenizer st = new StringTokenizer(paletteGroupNames, "|");
		while (st.hasMoreTokens()) {
			String groupId = st.nextToken();
			String groupLabel = paletteConfiguration.getString(groupId + ".LABEL");
			Group group = new Group(groupId, groupLabel);
			String entryList = paletteConfiguration.getString(groupId + ".ENTRIES");
			StringTokenizer st2 = new StringTokenizer(entryList, "|");
			while (st2.hasMoreTokens()) {
				String entryName = st2.nextToken();
				// Entries are simple class names resolved inside the types package and created
				// with their no-argument constructor.
				String className = "com.bea.alsb.process.bpel.core.design.types." + entryName;
				try {
					// An entry that cannot be loaded, created or cast is printed and left out; the
					// rest of the group is still built and added.
					group.add((POType) Class.forName(className).newInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			groups.add(group);
		}

		// Initialise the preference page groups...
		String preferenceGroupNames = preferenceConfiguration.getString("PREFERENCE.GROUPS");
		// Parsed the same way as the palette list, but from the preference bundle, and the result
		// goes into preferenceGroups.
		StringTokenizer st3 = new StringTokenizer(preferenceGroupNames, "|");
		while (st3.hasMoreTokens()) {
			String groupId = st3.nextToken();
			String groupLabel = preferenceConfiguration.getString(groupId + ".LABEL");
			Group group = new Group(groupId, groupLabel);
			String entryList = preferenceConfiguration.getString(groupId + ".ENTRIES");
			StringTokenizer st4 = new StringTokenizer(entryList, "|");
			while (st4.hasMoreTokens()) {
				String entryName = st4.nextToken();
				String className = "com.bea.alsb.process.bpel.core.design.types." + entryName;
				try {
					group.add((POType) Class.forName(className).newInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			preferenceGroups.add(group);
		}

		// Built after the loops, with generic.svg as its canvas image and the palette, drag and
		// property-section paths made from it by the suffix constructor.
		defaultResources = new NodeResources(null, genericImage, null);
	}

	public Collection<IGroup> getGroups() {
		return groups;
	}

	public Collection<IGroup> getPreferenceGroups() {
		return preferenceGroups;
	}

	/**
	 * A null node is shown with the FinishType image.
	 */
	public String getCanvasImage(IProcessModelObject node) {
		if (node == null) {
			return getCanvasImage(new FinishType());
		} else {
			return getCanvasImage(node.getPOType());
		}
	}

	/**
	 * As in getCanvasImage, null maps to FinishType rather than to the default resources.
	 */
	public String getPropertySectionImage(IProcessModelObject node) {
		if (node == null) {
			return getPropertySectionImage(new FinishType());
		} else {
			return getPropertySectionImage(node.getPOType());
		}
	}

	/**
	 * A local variable shadows the field here, so the field is reached through this.
	 */
	private NodeResources getResources(POType type) {
		NodeResources resources = this.resources.get(type.getClass());
		if (resources != null) {
			return resources;
		} else {
			return this.defaultResources;
		}
	}

	public String getPropertySectionImage(POType type) {
		return getResources(type).getPropertySectionImage();
	}

	public String getPaletteImage(POType type) {
		return getResources(type).getPaletteImage();
	}

	public String getDragImage(POType type) {
		return getResources(type).getDragImage();
	}

	public String getCanvasImage(POType type) {
		return getResources(type).getCanvasImage();
	}

	/**
	 * Only the nine types named below give true; a null activity gives false.
	 */
	public boolean isEditorSupported(IActivity activity) {
		if (activity == null) {
			return false;
		}
		POType type = activity.getPOType();
		return type instanceof AssignType || type instanceof CaseType
			|| type instanceof ForEachType || type instanceof WhileType
			|| type instanceof RepeatType || type instanceof InvokeType
			|| type instanceof WaitType || type instanceof CompensateType
			|| type instanceof OnMessageType;
	}

	/**
	 * Holds a group's id, label and the POType instances listed for it, in configuration order;
	 * entries() returns the live list, so callers can change it.
	 */
	public class Group implements IGroup {

		String label;
		String id;

		List<POType> paletteEntries;

		Group(String id, String label) {
			this.id = id;
			this.label = label;
			this.paletteEntries = new ArrayList<POType>();
		}

		public String getId() {
			return id;
		}

		public String getLabel() {
			return label;
		}

		public void add(POType type) {
			paletteEntries.add(type);
		}

		public Collection<POType> entries() {
			return paletteEntries;
		}

	}

	/**
	 * Inner class because its bundle-driven constructor reads the enclosing manager's image
	 * bundles.
	 */
	private class NodeResources {

		private String paletteImage;
		private String dragImage;
		private String imageResource;
		private String propertySectionImage;

		/**
		 * Canvas, palette and property-section paths come directly from the bundles, while the
		 * drag path is always the canvas path plus DRAG_SUFFIX.
		 */
		public NodeResources(String typeKey) {
			this.imageResource = canvasImages.getString(typeKey);
			this.paletteImage = paletteImages.getString(typeKey);
			this.dragImage = imageResource + ImageConstants.DRAG_SUFFIX;
			this.propertySectionImage = propertySectionImages.getString(typeKey);
			// A blank or whitespace-only palette value is replaced by a derived one: with canvas
			// value "x.svg" and palette value "  ", the palette path becomes "x.svg" followed by
			// PALETTE_SUFFIX.
			if (paletteImage.trim().length() == 0) {
				paletteImage = imageResource + ImageConstants.PALETTE_SUFFIX;
			}
		}

		/**
		 * Makes every path from imageResource by adding suffixes; typeKey and smallImageResource
		 * are not read.
		 */
		public NodeResources(String typeKey, String imageResource, String smallImageResource) {
			this.imageResource = imageResource;
			// With a null imageResource, every path, the property-section one included, stays
			// null.
			if (imageResource == null) {
				paletteImage = null;
				dragImage = null;
			} else {
				this.paletteImage = imageResource + ImageConstants.PALETTE_SUFFIX;
				this.dragImage = imageResource + ImageConstants.DRAG_SUFFIX;
				this.propertySectionImage = imageResource + ImageConstants.PROPERTY_SECTION_SUFFIX;
			}
		}

		public String getCanvasImage() {
			return imageResource;
		}

		public String getPaletteImage() {
			return paletteImage;
		}

		public String getDragImage() {
			return dragImage;
		}

		public String getPropertySectionImage() {
			return propertySectionImage;
		}

	}

	/**
	 * The node must not be null, since its POType is read after the flow check. A null return
	 * means the object gets no graph node of its own.
	 */
	public DefaultGraphNode createGraphNode(
		AbstractGraphObject graphobject,
		IProcessModelObject node,
		BPELGraphModel model) {
		// Checked before the type dispatch, so any activity placed directly under a flow, whatever
		// its type, becomes a flow branch tied to the parent's IFlow model.
		if (graphobject instanceof FlowGraphNode && node instanceof IActivity) {
			return new FlowGraphNode.FlowBranchGraphNode(
				graphobject,
				this,
				(IActivity) node,
				(IFlow) ((FlowGraphNode) graphobject).getModel());
		}

		POType type = node.getPOType();

		// Branch and handler types such as CaseType, CatchType and OnMessageType get branch nodes
		// built from the plain model object, while container and communication types are cast to
		// their activity interfaces.
		if (type instanceof EmptyType) {
			return null;
		} else if (type instanceof ProcessType) {
			return new StartGraphNode(graphobject, this, (IProcess) node);
		} else if (type instanceof ScopeType) {
			return new ScopeGraphNode(graphobject, this, (IScope) node);
		} else if (type instanceof SwitchType) {
			return new SwitchGraphNode(graphobject, this, (ISwitch) node);
		} else if (type instanceof CaseType) {
			return new SwitchBranchGraphNode(graphobject, this, node);
		} else if (type instanceof OtherwiseType) {
			return new SwitchBranchGraphNode(graphobject, this, node);
		} else if (type instanceof WhileType) {
			return new WhileGraphNode(graphobject, this, (IWhile) node);
		} else if (type instanceof RepeatType) {
			return new RepeatUntilGraphNode(graphobject, this, (IRepeatUntil) node);
		} else if (type instanceof ForEachType) {
			return new ForeachGraphNode(graphobject, this, (IForEach) node);
		} else if (type instanceof FlowType) {
			return new FlowGraphNode(graphobject, this, (IFlow) node);
		} else if (type instanceof CatchType) {
			return new CatchBranchGraphNode(graphobject, this, node);
		} else if (type instanceof CatchAllType) {
			return new CatchAllBranchGraphNode(graphobject, this, node);
		} else if (type instanceof OnMessageType || type instanceof OnAlarmType) {
			return new PickBranchGraphNode(graphobject, this, node);
		} else if (type instanceof InvokeType) {
			return new InvokeGraphNode(graphobject, this, (IInvoke) node);
		} else if (type instanceof IfType) {
			return new IfGraphNode(graphobject, this, (IIf) node);
		} else if (type instanceof ElseIfType) {
			return new ElseIfBranchGraphNode(graphobject, this, node);
		} else if (type instanceof ElseType) {
			return new ElseBranchGraphNode(graphobject, this, node);
		} else if (type instanceof DataFlyoutType) {
			return new DataFlyoutGroupGraphNode(graphobject, this, node);
		} else if (type instanceof LogicFlyoutType) {
			return new LogicFlyoutGroupGraphNode(graphobject, this, node);
		} else if (type instanceof FaultHandlersType) {
			return new FaultHandlersGraphNode(graphobject, this, (IFaultHandlers) node);
		} else if (type instanceof PartnerLinksType) {
			return new PartnerLinkGroupNode(graphobject, this, (IPartnerLinks) node);
		} else if (type instanceof PartnerLinkType) {
			return new PartnerLinkGraphNode(graphobject, this, (IPartnerLink) node);
		} else if (type instanceof VariablesType) {
			return new VariablesGroupNode(graphobject, this, (IVariables) node);
		} else if (type instanceof VariableType) {
			return new VariableGraphNode(graphobject, this, (IVariable) node);
		} else if (type instanceof ReceiveType) {
			return new ReceiveGraphNode(graphobject, this, (IReceive) node);
		} else if (type instanceof ReplyType) {
			return new ReplyGraphNode(graphobject, this, (IReply) node);
		} else if (type instanceof AssignType) {
			return new AssignGraphNode(graphobject, this, (IAssign) node);
		} else if (type instanceof ThrowType) {
			return new ThrowGraphNode(graphobject, this, node);
		} else if (type instanceof RethrowType) {
			return new RethrowGraphNode(graphobject, this, node);
		} else if (type instanceof AssignActionType) {
			return new AssignActionGraphNode(graphobject, this, node);
		} else if (type instanceof CopyType) {
			return new CopyGraphNode(graphobject, this, node);
		} else if (type instanceof DeleteActionType) {
			return new DeleteActionGraphNode(graphobject, this, node);
		} else if (type instanceof InsertActionType) {
			return new InsertActionGraphNode(graphobject, this, node);
		} else if (type instanceof ReplaceActionType) {
			return new ReplaceActionGraphNode(graphobject, this, node);
		} else if (type instanceof JavaCalloutActionType) {
			return new JavaCalloutActionGraphNode(graphobject, this, node);
		} else if (type instanceof LogActionType) {
			return new LogActionGraphNode(graphobject, this, node);
		} else if (type instanceof WaitType) {
			return new WaitGraphNode(graphobject, this, node);
		} else if (type instanceof FinishType
			|| type instanceof JavaType
			|| type instanceof CompensateType) {
			return new BPELDefaultGraphNode(graphobject, this, node);
		} else if (type instanceof ExitType || type instanceof SequenceType || type instanceof EmptyType) {
			return null;
		} else {
			BPMCore.log("Graph node cannot be created for this node code " + type);
			return null;
		}

	}

	/**
	 * Models that are not BPELGraphModel give null without reaching a factory; otherwise the
	 * factory's result, null included, is returned as is.
	 */
	public IProcessModelObject createProcessModelObject(IGraphModel model, POType type) {
		if (!(model instanceof BPELGraphModel)) {
			return null;
		}

		IProcessModelObject node = ((BPELGraphModel) model).getProcessModel().getFactory()
			.createProcessModelObject(type);
		if (node != null) {
			return node;
		}

		return null;
	}

	/**
	 * The cast picks the BPELGraphModel overload at compile time, so this does not call itself; a
	 * non-null model of another kind throws ClassCastException.
	 */
	public DefaultGraphNode createGraphNode(
		AbstractGraphObject graphobject,
		IProcessModelObject node,
		IGraphModel model) {
		return createGraphNode(graphobject, node, (BPELGraphModel) model);
	}

	/**
	 * The large image is the canvas image, with the same null-to-FinishType rule.
	 */
	public String getLargeCanvasImageId(IProcessModelObject node) {
		return getCanvasImage(node);
	}

	/**
	 * Variables get a fixed icon chosen by where they are declared: public_co.gif when the
	 * enclosing scope is the process itself, private_co.gif for any nested scope. Every other node
	 * uses its type's palette image, and a null node fails on getPOType.
	 */
	public String getSmallCanvasImageId(IProcessModelObject node) {
		if (node instanceof IVariable) {
			// Assumes every IVariable also implements IBPELProcessModelObject; if one does not,
			// the cast throws.
			if (((IBPELProcessModelObject) node).getEnclosingScope() instanceof IProcess) {
				return "resources/images/graph/public_co.gif";
			}
			return "resources/images/graph/private_co.gif";
		}
		return getPaletteImage(node.getPOType());
	}

	/**
	 * The medium image is the property-section image, again mapping null to FinishType.
	 */
	public String getMediumCanvasImageId(IProcessModelObject node) {
		return getPropertySectionImage(node);
	}

	/**
	 * The title bar uses the same small image, including the variable icons.
	 */
	public String getSmallTitlebarImageId(IProcessModelObject node) {
		return getSmallCanvasImageId(node);
	}

	/**
	 * The type-based aliases below skip the variable special case and the null handling of the
	 * node-based ones.
	 */
	public String getLargeCanvasImageId(POType type) {
		return getCanvasImage(type);
	}

	public String getMediumCanvasImageId(POType type) {
		return getPropertySectionImage(type);
	}

	public String getSmallCanvasImageId(POType type) {
		return getPaletteImage(type);
	}

}
