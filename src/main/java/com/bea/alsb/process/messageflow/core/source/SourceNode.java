/*
 * Provides the shared base for nodes in a tree that mirrors an XML-backed message flow resource,
 * linking each node to a parent, ordered children and a source manager. Diagnostics held per node
 * are refreshed from validation results and pushed as change events to the node's single listener
 * and to the listener of every SourceNode ancestor. Properties stored through setProperty are kept
 * one per property code, and the breakpoint and collapsed codes also flip Eclipse debug
 * breakpoints or markers. Subclasses supply the XML element, validation and child placement, and
 * debug locations are built from the resource reference of the manager's file.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerDelta;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerListener;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.debug.Ref;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.internal.source.MarkerUtils;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.common.core.props.IRunner;
import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.ISourceProperty;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

public abstract class SourceNode implements ISourceNode {

	/**
	 * Holds at most one entry per property code; both setProperty methods remove an existing entry
	 * with the same code, compared by identity, before adding the new one.
	 */
	private HashSet<ISourceProperty> properties;

	protected ISourceNode parent;

	protected Vector<ISourceNode> children;

	/**
	 * Only one listener is supported at a time; addListener asserts that none is set yet.
	 */
	public ISourceNode.Listener listener;

	protected boolean collapsed = false;

	protected boolean handlersCollapsed = false;

	private SourceNode() {
	}

	public SourceNode(ISourceManager manager) {

		this(manager, null);
	}

	protected SourceNode(ISourceNode parent) {

		this(null, parent);
	}

	/**
	 * Manager and parent may both be null here; insertChild later sets both on a child from its
	 * new parent. The diagnostics object is handed the children vector created just before it, so
	 * the order of these two lines matters.
	 */
	protected SourceNode(ISourceManager manager, ISourceNode parent) {
		this.parent = parent;
		this.manager = manager;
		children = new Vector<ISourceNode>();
		diagnostics = new SourceDiagnostics(children);
		actionMap = new HashMap<String, List<Diagnostic>>();
		initializeProperties();
	}

	/**
	 * Rewires the child to this node and shares this node's manager before calling the subclass
	 * insert, so insert can rely on the child's parent and manager already being set.
	 */
	public void insertChild(ISourceNode successor, ISourceNode child) {
		((SourceNode) child).parent = this;
		((SourceNode) child).manager = manager;

		insert(successor, child);
	}

	protected ISourceManager manager = null;

	protected Map<String, List<Diagnostic>> actionMap;

	protected SourceDiagnostics diagnostics = null;

	/**
	 * Detached XML kept by copyFrom for paste; subclasses check it to decide whether a pasted
	 * child still needs its element transferred.
	 */
	protected XmlObject copy = null;

	/**
	 * Prefers the source's pending copy over its live element, so copying a node that was itself
	 * just copied reuses that detached XML; with neither present the copy is cleared.
	 */
	public void copyFrom(ISourceNode source) {

		SourceNode sourceNode = (SourceNode) source;

		if (sourceNode.copy != null) {
			copy = sourceNode.copy.copy();
		} else

		if (sourceNode.getElement() != null) {
			copy = sourceNode.getElement().copy();
		} else {
			copy = null;
		}
	}

	/**
	 * Fires a DIAGNOSTICS event at once so a new listener shows current diagnostics without
	 * waiting for the next validation.
	 */
	public void addListener(ISourceNode.Listener listener) {

		assert this.listener == null : "No support for multiple listeners on BPELSourceReceptor";

		this.listener = listener;

		this.listener
				.propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DIAGNOSTICS);
	}

	public ISourceNode.Listener getListener() {
		return listener;
	}

	public void addStringAsXMLElement(String element) {
	}

	public String getChildElementAsString() {
		return null;
	}

	public ISourceNode getParent() {
		return parent;
	}

	public void setParent(ISourceNode parent) {
		this.parent = parent;
	}

	public List<? extends ISourceNode> getChildren() {
		// Recreates an empty vector if the field was cleared, so callers never receive null.
		if (children == null) {

			children = new Vector<ISourceNode>();
		}

		return children;
	}

	public String getNamespaceForPrefix(String prefix) {
		return null;
	}

	public String getOrCreatePrefixForNamespace(String ns, boolean createIfNotDefined) {
		return null;
	}

	public Map getPrefixToNamespaceMap() {
		return null;
	}

	public String getSource() {
		return null;
	}

	public String getTextContent() {
		return null;
	}

	public boolean inRange(int startCol, int startLine, int tagOffset) {
		return false;
	}

	public void removeListener(ISourceNode.Listener listener) {

		// The assertion only runs when assertions are enabled; the listener is cleared whatever
		// the argument is.
		assert this.listener == listener : "Attempt to remove non-listener";

		this.listener = null;
	}

	public void setTextContent(String s) {
	}

	public IDiagnostics getDiagnostics() {
		return diagnostics;
	}

	/**
	 * Appends to the existing diagnostics instead of replacing them, then notifies listeners up
	 * the tree.
	 */
	public void addErrorDiagnostic(String message) {
		IDiagnostics.DiagnosticType type = IDiagnostics.DiagnosticType.ERROR;

		SourceDiagnostic diag = new SourceDiagnostic(type, message, "");

		diagnostics.getDiagnostics().add(diag);
		updateDiagnostics();
	}

	public void updateDiagnostics() {

		if (listener != null) {
			listener
					.propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DIAGNOSTICS);
		}

		// Climbs through parents while they are SourceNode instances, firing DIAGNOSTICS on each
		// listener found; the climb stops at the first parent that is null or of another type.
		ISourceNode parent = getParent();
		while (parent instanceof SourceNode) {

			SourceNode sourceNode = (SourceNode) parent;

			if (sourceNode.listener != null) {

				sourceNode.listener
						.propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DIAGNOSTICS);
			}

			parent = parent.getParent();
		}
	}

	public void updateDiagnostics(Diagnostics diags) {

		// Replaces all current diagnostics. A null or empty result is stored as one default
		// SourceDiagnostic, so the list is never empty after this call.
		diagnostics.getDiagnostics().clear();

		// If there are no Diagnostics then put an info message
		if (diags == null || diags.getDiagnostics().size() == 0) {

			diagnostics.getDiagnostics().add(new SourceDiagnostic());

		} else {

			// In the case when we have messages
			for (Iterator<Diagnostic> iter = ((Set<Diagnostic>) (Set) diags
					.getDiagnostics()).iterator(); iter.hasNext();) {

				IDiagnostics.DiagnosticType msgType = null;
				Diagnostic diag = iter.next();

				// Severity is matched on its string form: Error and Warning map directly, and any
				// other severity becomes INFO.
				if (diag.getUserSeverity().toString().equals("Error")) {
					msgType = IDiagnostics.DiagnosticType.ERROR;

				} else if (diag.getUserSeverity().toString().equals("Warning")) {
					msgType = IDiagnostics.DiagnosticType.WARNING;

				} else {
					msgType = IDiagnostics.DiagnosticType.INFO;
				}

				SourceDiagnostic sourceDiag = new SourceDiagnostic(msgType,
						diag.getMessage(), "");
				diagnostics.getDiagnostics().add(sourceDiag);
			}
		}

		updateDiagnostics();
	}

	public abstract XmlObject getElement();

	public abstract Diagnostics validate();

	public IFile getSourceFile() {

		// Any exception, including a null manager or a resource that is not an IFile, yields null
		// instead of propagating.
		try {
			return (IFile) manager.getResource();
		} catch (Exception e) {

		}

		return null;
	}

	public void markDirty() {

		// Runs an empty begin/commit pair on the change manager without editing anything.
		manager.getChangeManager().beginChanges("");
		manager.getChangeManager().commitChanges();
	}

	public abstract void insert(ISourceNode successor, ISourceNode child);

	public void removeProperty(IPropertyCode propertyCode) {
	}

	public ISourceProperty setProperty(IPropertyCode propertyCode, Object value) {

		// Three codes act before the normal store: toggle-breakpoint flips the breakpoint and
		// returns null without storing, open-code sends an extra event to the listener, and
		// collapsed-code flips the collapse marker. Open-code and collapsed-code, like every other
		// code, are then stored and reported.
		if (propertyCode == PropertyCodeRegistry.PC_TOGGLE_BREAKPOINT) { // Toggle
																			// breakpoint

			toggleBreakpoint();

			return null;

		} else if (propertyCode == PropertyCodeRegistry.PC_OPEN_CODE
				&& listener != null) {

			SourceProperty prop = new SourceProperty(propertyCode, value);
			listener.propertyChanged(prop);

		} else if (propertyCode == PropertyCodeRegistry.PC_COLLAPSED_CODE) {

			toggleCollapsed(propertyCode);

		}

		SourceProperty property = new SourceProperty(propertyCode, value);

		ISourceProperty found = null;

		// Because codes are compared by identity, exactly one property per code instance remains
		// after the add.
		for (Iterator<ISourceProperty> iter = properties.iterator(); iter
				.hasNext();) {

			ISourceProperty next = iter.next();

			if (next.getPropertyCode() == propertyCode) {
				found = next;
				break;
			}
		}

		if (found != null) {
			properties.remove(found);
		}

		properties.add(property);

		if (listener != null) {
			listener.propertyChanged(property);
		}

		return property;
	}

	/**
	 * Runs setProperty through the manager's display runner when one exists; otherwise it runs
	 * synchronously on the calling thread.
	 */
	public void setPropertyAsync(final IPropertyCode propertyCode,
			final Object value) {

		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				setProperty(propertyCode, value);
			}
		};

		// Dispatch to the display runnable when the manager provides one
		IRunner displayRunnable = manager.getDisplayRunnable();
		if (displayRunnable != null) {
			displayRunnable.run(runnable);
		} else {
			// Run the thread immediately
			runnable.run();
		}
	}

	/**
	 * Plain code and value pair; the typed getters return null, so the value is read through
	 * getValue.
	 */
	protected class SourceProperty implements ISourceProperty {

		IPropertyCode pc;

		Object value;

		public SourceProperty(IPropertyCode pc, Object value) {
			this.pc = pc;
			this.value = value;
		}

		@Override
		public IPropertyCode getPropertyCode() {
			return pc;
		}

		public List<QName> getQNameListValue() {
			return null;
		}

		public QName getQNameValue() {
			return null;
		}

		public String getStringValue() {
			return null;
		}

		public Object getValue() {
			return value;
		}
	}

	/**
	 * Revalidates the node after a synchronizer run. Subclasses name the resource they depend on;
	 * when a delta holds a ref whose full name matches, the node is revalidated, and a null name
	 * revalidates after every sync.
	 */
	protected abstract class SynchronizerListener implements ISynchronizerListener {
		protected abstract String getRefName();

		public void syncStarted(ISynchronizerEvent event) {
		}

		public void syncCompleted(final ISynchronizerEvent event) {
			// The UI needs to handle the update
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {

				public void run() {
					String refName = getRefName();

					if (refName != null) {
						// Find if the set contains the given refName
						Iterator iterator = event.getDelta().iterator();
						while (iterator.hasNext()) {

							ISynchronizerDelta delta = (ISynchronizerDelta) iterator
									.next();

							Iterator<com.bea.wli.config.Ref> refs = ((Set<com.bea.wli.config.Ref>) (Set) delta
									.getRefs()).iterator();
							while (refs.hasNext()) {
								com.bea.wli.config.Ref ref = refs.next();

								// No break follows a match, so validation runs once for each
								// matching ref across all deltas.
								if (ref.getFullName().equals(refName)) {
									updateDiagnostics(validate());
								}
							}
						}

					} else {
						updateDiagnostics(validate());
					}
				}
			});
		}
	}

	protected IBreakpoint createBreakpoint() throws CoreException {
		return null;
	}

	protected ILocation location;

	/**
	 * Built lazily from the resource reference; updateLocation clears the cache so the next call
	 * rebuilds it.
	 */
	public ILocation getLocation() {
		if (location == null) {
			location = new Location("com.bea.alsb.pipeline.debug", getRef(),
					new HashMap<>());
		}
		return location;
	}

	/**
	 * Rebuilds this node's location, then recurses into children that are SourceNode instances so
	 * the whole subtree picks up a changed resource reference.
	 */
	public void updateLocation() {
		location = null;
		getLocation();
		for (ISourceNode child : getChildren()) {
			if (child instanceof SourceNode) {
				((SourceNode) child).updateLocation();
			}
		}
	}

	protected Ref getRef() {
		// Any exception during lookup returns null, and that null reference is then passed into
		// the Location.
		try {
			com.bea.wli.config.Ref ref = AlsbCore.getResourceMetadataService()
					.getRef(getSourceFile());
			return new Ref(ref.getTypeId(), ref.getFullName());
		} catch (Exception e) {
			return null;
		}
	}

	protected String getBreakpointType() {
		return "";
	}

	public String getPerformToggleBreakpointMsg() {
		return null;
	}

	/**
	 * When the subclass reports a message, it is shown to the user and nothing changes. Otherwise
	 * an existing breakpoint found by node, manager and type is deleted, or a new one from
	 * createBreakpoint is registered with the breakpoint manager. Errors are logged, not rethrown.
	 */
	private void toggleBreakpoint() {
		try {
			IBreakpoint breakpoint;

			String errorString = getPerformToggleBreakpointMsg();
			if (errorString != null) {

				MessageDialog
						.openInformation(
								null,
								NodesSourceMessages.NodeToggleBreakpoint_Dialog_title,
								NodesSourceMessages.NodeToggleBreakpoint_Dialog_message
										+ errorString);
				return;
			}

			breakpoint = MarkerUtils.findBreakpoint(this, manager,
					getBreakpointType());

			if (breakpoint == null) {

				breakpoint = createBreakpoint();

				DebugPlugin.getDefault().getBreakpointManager()
						.addBreakpoint(breakpoint);
			} else {
				breakpoint.delete();
			}

		} catch (Exception ce) {
			CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
					"Error toggling breakpoint", ce);
			ce.printStackTrace();
		}
	}

	public void enabledisableBreakpoint() { // Flips the enabled state of an
											// existing breakpoint

		try {

			IBreakpoint breakpoint = MarkerUtils.findBreakpoint(this, manager,
					getBreakpointType());

			if (breakpoint != null) {
				// fireBreakpointChanged tells debug listeners about the new enabled state.
				breakpoint.setEnabled(!breakpoint.isEnabled());

				DebugPlugin.getDefault().getBreakpointManager()
						.fireBreakpointChanged(breakpoint);
			}
		} catch (Exception ce) {

			CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
					"Error enabling/disabling breakpoint", ce);
			ce.printStackTrace();
		}
	}

	/**
	 * The presence of a collapse marker stands for the collapsed state: when none is found one is
	 * created, otherwise it is deleted.
	 */
	private void toggleCollapsed(IPropertyCode propertyCode) {

		try {

			IMarker marker = MarkerUtils.findMarker(this, manager,
					propertyCode);

			if (marker == null) {
				MarkerUtils.createCollapsedMarker(this, manager,
						propertyCode, true);
			} else {
				marker.delete();
			}
		} catch (Exception e) {

			CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
					"Error toggling collapse marker", e);
			e.printStackTrace();
		}
	}

	/**
	 * Builds a location from the debug attributes stored on the marker
	 */
	public ILocation createLocation(IMarker marker) {
		Map<String, String> annotations = new HashMap<String, String>();

		try {

			// Only these five debug attributes are copied, and only when present, so absent ones
			// leave no key. A CoreException stops the copying, but a location is still built from
			// whatever was gathered.
			if (marker.getAttribute("location-type") != null) {
				annotations.put("location-type",
						(String) marker.getAttribute("location-type"));
			}
			if (marker.getAttribute("node-name") != null) {
				annotations.put("node-name",
						(String) marker.getAttribute("node-name"));
			}
			if (marker.getAttribute("pipeline-name") != null) {
				annotations.put("pipeline-name",
						(String) marker.getAttribute("pipeline-name"));
			}
			if (marker.getAttribute("stage-name") != null) {
				annotations.put("stage-name",
						(String) marker.getAttribute("stage-name"));
			}
			if (marker.getAttribute("action-id") != null) {
				annotations.put("action-id",
						(String) marker.getAttribute("action-id"));
			}

		} catch (CoreException ex) {
			CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
					"Error creating ILocation", ex);
			ex.printStackTrace();
		}

		return new Location("com.bea.alsb.pipeline.debug", getRef(), annotations);
	}

	/**
	 * Subclasses need to be able to set different breakpoint properties
	 */
	public void updateBreakpoint(IBreakpoint breakpoint) {
	}

	public ISourceNode getSourceNodeFor(ILocation location) {
		return null;
	}

	/**
	 * Loads the property stored on the marker into memory
	 *
	 * @param marker
	 *            - the marker to load into memory
	 * @return the property that was set
	 */
	public ISourceProperty setProperty(IMarker marker) {

		// A missing property name defaults to empty and a missing value to true; the value is cast
		// to Boolean, so the marker must store it as one.
		String propertyName = marker.getAttribute("property", "");
		Boolean value = (Boolean) marker.getAttribute("value", true);

		// Unlike the other setProperty, no code gets special handling here, so restoring a
		// breakpoint or collapsed code from a marker only stores it without toggling anything.
		IPropertyCode purposeCode = PropertyCodeRegistry
				.getPropertyCode(propertyName);

		SourceProperty property = new SourceProperty(purposeCode, value);

		ISourceProperty found = null;

		for (Iterator<ISourceProperty> iter = properties.iterator(); iter
				.hasNext();) {

			ISourceProperty next = iter.next();

			if (next.getPropertyCode() == purposeCode) {
				found = next;
				break;
			}
		}

		if (found != null) {
			properties.remove(found);
		}

		properties.add(property);

		if (listener != null) {
			listener.propertyChanged(property);
		}

		return property;
	}

	private void initializeProperties() {

		properties = new HashSet<ISourceProperty>();
	}

	public Set<ISourceProperty> getProperties() {
		return properties;
	}

	/**
	 * Recurses depth-first into every child; each child must be a SourceNode for the cast to
	 * succeed.
	 */
	protected  void releaseResources() {
		for (ISourceNode sn : children) {
			((SourceNode)sn).releaseResources();
		}
	}
}
