/*
 * Extends the source node base for stage actions, whose children mirror the action elements of an
 * ActionSeqType supplied by the subclass. Children are built from the XML through a stage factory
 * chosen by type id and the action's qualified name, and inserting or removing a child updates
 * both the children vector and the XML sequence at the same index. Validation runs the stage
 * factory's validator inside the resource service against the inherited stage context, allowing
 * outbound and fault use depending on the enclosing nodes. Breakpoint and location details are
 * delegated to StageActionSourceNodeUtils.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.stages.StageFactory;
import com.bea.wli.sb.stages.StageManagerImpl;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.impl.RuntimeValidatorImpl;
import com.bea.wli.sb.util.Guid;
import com.bea.wli.sb.util.XBeanUtils;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlValueDisconnectedException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

public abstract class StageActionSourceNode extends SourceNode implements
		IExpressionContextNode {


	/**
	 * Cached on the first getStageContext call; once set it is not refreshed if the parent
	 * changes.
	 */
	protected StageContextType stageContext;

	protected abstract ActionSeqType getActions();

	@SuppressWarnings("unused")
	private StageActionSourceNode() {
		super((ISourceManager) null);
	}

	public StageActionSourceNode(ISourceManager manager) {
		super(manager, null);
	}

	public StageActionSourceNode(ISourceManager manager, ISourceNode parent) {
		super(manager,parent);
	}

	/**
	 * Generates an id only when none is set, so existing ids survive; then makes sure a location
	 * is cached.
	 */
	public void setActionId(BaseActionType element) {

		if (!element.isSetId()) {
			element.setId("_ActionId-" + Guid.generateGuid());
		}
	
		getLocation();
	}

	
	public StageContextType getStageContext() {

		// Inherited from a parent action, or read from the element of a parent stage or route; any
		// other parent leaves it null, and validate then returns empty diagnostics.
		if (stageContext == null) {

			if (getParent() instanceof StageActionSourceNode) {
				stageContext = ((StageActionSourceNode) getParent())
						.getStageContext();
			} else if (getParent() instanceof StageSourceNode) {
				stageContext = ((StageSourceNode) getParent()).getElement()
						.getContext();
			} else if (getParent() instanceof RouteSourceNode) {
				stageContext = ((RouteSourceNode) getParent()).getElement()
						.getContext();
			}
		}

		return stageContext;
	}

	@Override
	public IExpressionContext getContext() {

		ISourceNode parent = getParent();

		if (parent instanceof IExpressionContextNode) {
			return ((IExpressionContextNode) parent).getContext();
		}

		return null;
	}

	@Override
	public void insert(ISourceNode successor, ISourceNode child) {

		// Places the child right after successor. A successor not in the list gives indexOf -1, so
		// index 0 inserts at the front; with children [a, b] and successor a, index is 1, between
		// a and b.
		int index = (children.indexOf(successor) + 1);

		children.insertElementAt(child, index);

		if (getElement() != null) {
			StageActionSourceNode childAction = (StageActionSourceNode) child;

			// With no pending copy on this node, the child's XML (its detached copy if any, else
			// its element) is put into the action sequence at the same index, appending when the
			// index equals the current child count, and the child is rebound to the XML now in the
			// sequence.
			if (copy == null) {
				XmlObject object = (childAction.copy != null) ? childAction.copy
						: childAction.getElement();

				if (XBeanUtils.getChildCount(getActions()) == index) {
					childAction.setElement(XBeanUtils.addChild(getActions(),
							object));
				} else {

					childAction.setElement(XBeanUtils.insertChild(
							getActions(), object, index));
				}
			}
			childAction.updateDiagnostics(childAction.validate());
		}
	}

	/**
	 * Finishes a paste: XML children of the sequence are rebound to node children by position,
	 * each action child is revalidated, and the pending copy is dropped. A fresh action id and
	 * location are then always generated.
	 */
	public void copy() {

		// Transfer the element if we are copying and pasting children
		if (copy != null) {
			// Transfer the copy to an existing element
			if (getActions() != null) {

				int index = 0;
				// Pairs XML children with node children by position, so both must be in the same
				// order and no longer than the children vector.
				for (XmlObject object : XBeanUtils.getChildren(getActions())) {
					ISourceNode child = children.get(index);
					if (child instanceof StageActionSourceNode) {
						((StageActionSourceNode) child).setElement(object);
						((StageActionSourceNode) child)
								.updateDiagnostics(((StageActionSourceNode) child)
										.validate());
					}
					index++;
				}
			}
			copy = null;
		}

		// Always create a new action ID
		if (getElement() instanceof BaseActionType) {
			BaseActionType aType = (BaseActionType) getElement();
			aType.unsetId();
			setActionId(aType);
			// Clearing the cache makes getLocation rebuild it after the id change.
			location = null;
			getLocation();
		}
	}

	public abstract void setElement(XmlObject xml);

	public void addChild(ISourceNode child) {
	}

	public void removeChild(ISourceNode child) {

		// The child's position in the vector selects the XML entry to remove, so the XML is
		// removed before the child leaves the vector; this node is revalidated afterwards.
		int index = children.indexOf(child);

		XBeanUtils.removeChild(getActions(), index);

		((SourceNode)child).releaseResources();
		
		children.remove(child);

		updateDiagnostics(validate());
	}

	protected void addChildren(String typeId, ActionSeqType actions) {

		if (actions != null) {

			XmlObject[] xmlObject = XBeanUtils.getChildren(actions);

			for (XmlObject object : xmlObject) {

				addChild(typeId, getId(XBeanUtils.getQName(object)),
						(BaseActionType) object);
			}
		}
	}

	/**
	 * Joins namespace and local part with a slash; namespace urn:x and local part log give
	 * urn:x/log.
	 */
	protected String getId(QName qname) {
		String id = qname.getNamespaceURI();
		id = id + "/";
		id = id + qname.getLocalPart();
		return id;
	}

	/**
	 * Reflection needs the node class to declare a public constructor taking manager, parent and
	 * action element; any failure is logged and the child is skipped.
	 */
	protected void addChild(String typeId, String actionId,
			BaseActionType modelNode) {

		Class clazz = null;

		try {

			clazz = CorePlugin.getStageService()
					.getStageFactory(typeId, actionId).getSourceNodeClass();

			StageActionSourceNode node = (StageActionSourceNode) clazz
					.getConstructor(
							new Class[] { ISourceManager.class,
									ISourceNode.class, BaseActionType.class })
					.newInstance(new Object[] { manager, this, modelNode });

			node.updateDiagnostics(node.validate());

			children.add(node);
		} catch (Exception e) {
			CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
					"Unable to create a new instance of Class: "
							+ (clazz != null ? clazz.getName() : actionId), e);
			e.printStackTrace();
		}
	}

	@Override
	public Diagnostics validate() {

		// Validation runs inside the resource service for the service's container; a failure there
		// returns null, which updateDiagnostics turns into the default entry.
		final ServiceObject service = (ServiceObject) manager.getModel();

		IResourceService.Action<Diagnostics> action = new IResourceService.Action<Diagnostics>() {

			@Override
			public Diagnostics run() throws Exception {

				Diagnostics diag = new Diagnostics(service.getServiceRef());

				if (getStageContext() == null) {
					return diag;
				}

				RuntimeValidatorImpl runtimeValidator = new RuntimeValidatorImpl(
						service.getCoreEntry(), getStageContext(), diag,
						actionMap);

				QName id = StageManagerImpl.getQName(getElement());

				StageFactory stageFactory = StageManagerImpl.getInstance()
						.getStageFactory(id);

				try {
					ISourceNode parent = StageActionSourceNode.this.parent;

					// Ancestors decide what the validator permits: an outbound node or a response
					// pipeline anywhere above allows outbound use, and an error pipeline allows
					// both outbound and fault use.
					while (parent != null) {
						if (parent instanceof IOutbound) {
							runtimeValidator.setOutboundValid(true);
						} else if (parent instanceof IPipelineType) {

							IPipelineType pipeline = ((IPipelineType) parent);

							if (pipeline == null
									|| pipeline.getPipelineType() == PipelineTypeType.RESPONSE) {
								runtimeValidator.setOutboundValid(true);
							}
							if (pipeline == null
									|| pipeline.getPipelineType() == PipelineTypeType.ERROR) {
								runtimeValidator.setOutboundValid(true);
								runtimeValidator.setFaultValid(true);
							}
						}

						parent = parent.getParent();
					}

					stageFactory.validate(runtimeValidator, getElement());

				} catch (Exception e) {
				}

				return diag;

			}
		};

		try {

			IContainer container = service.getContainer();

			return AlsbCore.getResourceService().run(action,
					container);
		} catch (Exception e) {

			return null;
		}
	}

	@Override
	protected IBreakpoint createBreakpoint() throws CoreException {
		return StageActionSourceNodeUtils.createBreakpoint(this);
	}

	/**
	 * Overrides the base location with one from StageActionSourceNodeUtils, still cached until
	 * cleared.
	 */
	public ILocation getLocation() {
		if (location == null) {
			location = StageActionSourceNodeUtils.getLocation(this);
		}
		return location;
	}

	public void updateBreakpoint(IBreakpoint breakpoint) {
		try {
			super.updateBreakpoint(breakpoint);
			StageActionSourceNodeUtils.updateBreakpoint(this, breakpoint);

		} catch (XmlValueDisconnectedException ex) {

			// Mark for deletion
			try {
				breakpoint.delete();
			} catch (CoreException cex) {
				CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
						"Unable to delete breakpoint", cex);
				cex.printStackTrace();
			}
		} catch (CoreException ex) {
			CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
					"Unable to update breakpoint", ex);
			ex.printStackTrace();
		}
	}
	
	@Override
	protected String getBreakpointType() {
		return StageActionSourceNodeUtils.getBreakpointType(this);
	};
}
