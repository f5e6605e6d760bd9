/*
 * Turns flow execution callbacks into debugger events and keeps, for each process instance, a tree
 * of engine frames that mirrors the scope frames seen so far. A flow start enters a root debugger
 * thread, and a program start forks a child thread from the nearest enclosing thread frame. Node
 * start and completion report steps on that thread. Program or flow completion walks the subtree
 * and exits every thread frame in it. Each per-instance callback first looks the instance up in a
 * shared concurrent map and returns quietly when the instance or an enclosing thread frame is
 * unknown; frame lookups and tree edits go through synchronized methods of each instance's record.
 */
package com.bea.alsb.flow.debug;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Ref;
import com.bea.alsb.debug.server.IEventManager;
import com.bea.alsb.debug.server.IProgramThread;
import com.bea.alsb.debug.server.IStackFrame;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.listener.context.ProcessInstance;
import com.bea.bpel.listener.context.ScopeFrame;
import com.bea.bpel.location.Location;
import com.bea.wli.sb.debugger.ALSBDebuggerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Engine component of flow debugger, receiving events from flow execution and
 * passing them to the debugger event manager.
 */
public class FlowDebuggerEngine {

	/**
	 * Active process instances.
	 */
	private final Map<String, EngineProcess> instances = new ConcurrentHashMap<String, EngineProcess>();

	/**
	 * Debugger event manager.
	 */
	private IEventManager eventManager;

	/**
	 * Returns debugger event manager instance.
	 * 
	 * @return debugger event manager instance.
	 */
	private IEventManager eventManager() {
		// The manager is fetched from the debugger service on first use and cached for later
		// calls.
		if (eventManager == null) {
			eventManager = ALSBDebuggerService.get().eventManager();
		}

		return eventManager;
	}

	/**
	 * Receives notification about flow instantiation.
	 * 
	 * @param instance
	 *            process instance.
	 */
	public void onFlowStart(ProcessInstance instance) {
		// notify debugger about new process instance
		final IStackFrame stackFrame = newStartingStackFrame(instance);
		// The starting frame's ID is the instance ID, and the returned thread becomes the root
		// engine frame, which has no scope frame and therefore a null ID.
		final IProgramThread thread = eventManager().enter(stackFrame,
				IEventManager.StackBehavior.stack);
		final EngineProcess process = new EngineProcess(thread, stackFrame);
		instances.put(instance.getID(), process);
	}

	/**
	 * Receives notification about flow termination.
	 * 
	 * @param instance
	 *            process instance. 
	 */
	public void onFlowCompleted(ProcessInstance instance) {
		// Removing the entry first turns any later callback for this instance into a no-op; a
		// missing entry means the flow was never registered here or has already completed.
		EngineProcess process = instances.remove(instance.getID());
		if (process == null) {
			return;
		}

		// close all opened scopes & threads
		dispose(process, process.root, true);
	}

	/**
	 * Receives notification about process start. The scope frame is
	 * registered without reporting a debugger step.
	 * 
	 * @param instance
	 *            process instance.
	 * @param frame
	 *            scope frame activating.
	 */
	public void onProcessStart(ProcessInstance instance,	ScopeFrame frame) {
		// Passing false registers the scope frame under its thread frame without a step event, and
		// only when an enclosing thread frame can already be found.
		onNodeStart(instance, frame, null, false);
	}

	/**
	 * Reports process completion; handled the same way as flow completion.
	 * 
	 * @param instance
	 *            process instance.
	 */
	public void onProcessCompleted(ProcessInstance instance) {
		onFlowCompleted(instance);
	}

	/**
	 * Notification about program start. Forks a new debugger thread from the
	 * enclosing thread frame.
	 * 
	 * @param instance
	 *            process instance.
	 * @param frame
	 *            process frame enclosing the program.
	 */
	public void onProgramStart(ProcessInstance instance, ScopeFrame frame) {
		EngineProcess process = instances.get(instance.getID());
		if (process == null) {
			return;
		}

		// The program's thread is forked from the thread frame enclosing the given scope frame,
		// found through the frame's own ID or its parent scope IDs.
		final EngineThreadFrame threadFrame = process.findThreadFrame(frame);
		if (threadFrame == null) {
			return;
		}

		// Its stack ID joins the instance and scope frame IDs, e.g. instance "42" and frame "7"
		// give "42:7"; node steps on this thread later reuse that ID.
		final IStackFrame stackFrame = newThreadStackFrame(instance,
				frame);
		final IProgramThread thread = eventManager().fork(threadFrame.thread,
				stackFrame);
		// Registered as a thread frame, so later node events inside this scope resolve to the
		// forked thread.
		process.newEngineFrame(frame, thread, stackFrame);
	}

	/**
	 * Reports program end; disposes the program frame and its children.
	 * 
	 * @param instance
	 *            process instance.
	 * @param frame
	 *            program frame.
	 */
	public void onProgramCompleted(ProcessInstance instance, ScopeFrame frame) {
		EngineProcess process = instances.get(instance.getID());
		if (process == null) {
			return;
		}

		// Only an exact ID match counts here, unlike the ancestor search used for node events.
		EngineFrame engineFrame = process.getEngineFrame(frame);
		if (engineFrame == null) {
			return;
		}

		// Strong disposal unregisters the frame and its whole subtree and sends an exit for each
		// thread frame in it, inner threads first.
		this.dispose(process, engineFrame, true);
	}

	/**
	 * Receives notification about node start. Reports a debugger step for
	 * debug nodes and registers the scope frame.
	 * 
	 * @param instance
	 *            process instance.
	 * @param frame
	 *            process frame enclosing the program.
	 * @param location
	 *            source location representing original source code location.
	 * @param isDebugNode
	 *            whether a debugger step should be reported.
	 */
	public void onNodeStart(ProcessInstance instance, ScopeFrame frame, Location location,
			boolean isDebugNode) {
		EngineProcess process = instances.get(instance.getID());
		if (process == null) {
			return;
		}

		final EngineThreadFrame threadFrame = process.findThreadFrame(frame);
		if (threadFrame == null) {
			return;
		}

		// Weak disposal leaves plain scope frames registered but exits and unregisters any forked
		// program threads still below this thread frame before the step is reported.
		dispose(process, threadFrame.children, false);

		if (isDebugNode) {
			// The node frame reuses the thread frame's stack ID, so each step on one thread
			// carries the same stack ID and only the location changes.
			IStackFrame stackFrame = newNodeStackFrame(instance,
					threadFrame.stackID, frame, location);
			eventManager().step(threadFrame.thread, stackFrame);
		}

		// Repeated starts for the same scope frame return the existing entry and add no duplicate.
		process.newEngineFrame(frame);
	}

	/**
	 * Mirrors onNodeStart but reports a completed step and registers no frame; nested program
	 * threads below the thread frame are still closed first.
	 */
	public void onNodeCompleted(ProcessInstance instance, ScopeFrame frame,
			Location location, boolean isDebugNode) {
		EngineProcess process = instances.get(instance.getID());
		if (process == null) {
			return;
		}

		final EngineThreadFrame threadFrame = process.findThreadFrame(frame);
		if (threadFrame == null) {
			return;
		}

		dispose(process, threadFrame.children, false);

		if (isDebugNode) {
			IStackFrame stackFrame = newNodeStackFrame(instance,
					threadFrame.stackID, frame, location);
			eventManager().stepped(threadFrame.thread, stackFrame);
		}
	}

	/**
	 * Returns element's location for debugger.
	 * 
	 * @param reference
	 *            process reference.
	 * @param location
	 *            element's source location.
	 * @return element's location for debugger.
	 */
	private ILocation getDebugLocation(ProcessReference reference, Location location) {
		// The process reference key identifies the flow resource; line and column are added only
		// when a source location is given, so start and thread frames carry no position.
		final Ref ref = new Ref("FLOW", reference.getKey());
		final Map<String, String> attributes = new HashMap<String, String>();
		if (location != null) {
			attributes
					.put("line", String.valueOf(location.getLine()));
			attributes.put("column", String.valueOf(location
					.getColumn()));
		}

		return new com.bea.alsb.debug.Location("com.bea.alsb.flow.debug", ref,
				attributes);
	}

	private IStackFrame newStartingStackFrame(ProcessInstance instance) {
		final String id = instance.getID();
		final ILocation location = getDebugLocation(instance. getProcessReference(), null);
		return new FlowStackFrame(id, location);
	}

	private IStackFrame newThreadStackFrame(ProcessInstance instance,
			ScopeFrame frame) {
		final String id = instance.getID() + ':' + frame.getID();
		final ILocation location = getDebugLocation(instance. getProcessReference(), null);
		return new FlowStackFrame(id, location, frame, instance.getProcessMetaData());
	}

	private IStackFrame newNodeStackFrame(ProcessInstance instance,
			String stackID, ScopeFrame frame, Location nodeLocation) {
		final ILocation location = getDebugLocation(instance. getProcessReference(), nodeLocation);
		return new FlowStackFrame(stackID, location, frame, instance.getProcessMetaData());
	}

	/**
	 * Iterates over an array copy from last to first, because disposing a frame removes it from
	 * its parent's children list, which is the list passed in here.
	 */
	private void dispose(EngineProcess process, List<EngineFrame> frames,
			boolean strong) {
		if (!frames.isEmpty()) {
			Object[] objs = frames.toArray();
			for (int i = objs.length - 1; i >= 0; i--) {
				dispose(process, (EngineFrame) objs[i], strong);
			}
		}
	}

	private void dispose(EngineProcess process, EngineFrame frame,
			boolean strong) {
		// Strength is forced on at any thread frame, so everything at and below it is unregistered
		// even during a weak pass.
		strong |= frame instanceof EngineThreadFrame;

		// Children are handled first, so inner thread exits are sent before the exit of the thread
		// that encloses them.
		dispose(process, frame.children, strong);

		if (strong) {
			process.dispose(frame);
		}

		if (frame instanceof EngineThreadFrame) {
			final EngineThreadFrame threadFrame = (EngineThreadFrame) frame;
			// The exit frame is rebuilt from the saved stack ID and location and has no variables.
			final IStackFrame stackFrame = new FlowStackFrame(threadFrame.stackID,
					threadFrame.location);
			eventManager().exit(threadFrame.thread, stackFrame);
		}
	}

	/**
	 * Holds one instance's frame tree: the root thread frame plus an ID map covering every
	 * registered frame, including ancestors created as placeholders.
	 */
	private static class EngineProcess {
		private final EngineFrame root;
		private final EngineFrameMap frames = new EngineFrameMap();

		private EngineProcess(IProgramThread thread, IStackFrame stackFrame) {
			this.root = newEngineFrame(null, thread, stackFrame);
		}

		/**
		 * Tries the frame's own ID, then the first registered ID in its parent list, then climbs
		 * parents to the nearest thread frame; returns null when nothing along the way is
		 * registered.
		 */
		private synchronized EngineThreadFrame findThreadFrame(ScopeFrame frame) {
			EngineFrame engineFrame = frames.get(frame.getID());
			if (engineFrame == null) {
				List<String> pathIDs = frame.getParentScopeFrameIDs();
				Iterator<String> iterator = pathIDs.iterator();
				while (iterator.hasNext()) {
					engineFrame = frames.get(iterator.next());
					if (engineFrame != null) {
						break;
					}
				}
			}

			while (engineFrame != null
					&& !(engineFrame instanceof EngineThreadFrame)) {
				engineFrame = engineFrame.parent;
			}

			return (EngineThreadFrame) engineFrame;
		}

		private synchronized EngineFrame getEngineFrame(ScopeFrame frame) {
			return frames.get(frame.getID());
		}

		/**
		 * Creates a plain scope entry after linking any unregistered ancestors; an existing entry
		 * with the same ID is returned unchanged.
		 */
		private synchronized EngineFrame newEngineFrame(ScopeFrame frame) {
			EngineFrame engineFrame = frames.get(frame.getID());
			if (engineFrame != null) {
				return engineFrame;
			}

			engineFrame = new EngineFrame();
			engineFrame.id = frame.getID();

			EngineFrame parent = linkParentChainAndReturnParent(frame);
			parent.children.add(engineFrame);
			engineFrame.parent = parent;
			frames.put(engineFrame.id, engineFrame);
			return engineFrame;
		}

		/**
		 * Creates a thread entry; with a null scope frame it becomes the unattached root,
		 * otherwise it is linked under its parent chain and its map entry replaces any earlier one
		 * with that ID.
		 */
		private synchronized EngineFrame newEngineFrame(ScopeFrame frame,
				IProgramThread thread, IStackFrame stackFrame) {
			EngineThreadFrame engineFrame = new EngineThreadFrame();

			if (frame == null) {
				engineFrame.id = null;
			} else {
				engineFrame.id = frame.getID();
				EngineFrame parent = linkParentChainAndReturnParent(frame);
				parent.children.add(engineFrame);
				engineFrame.parent = parent;
			}

			engineFrame.thread = thread;
			// Stack ID and location are kept so an exit event can be built later without the
			// original stack frame.
			engineFrame.stackID = stackFrame.id();
			engineFrame.location = stackFrame.location();
			frames.put(engineFrame.id, engineFrame);
			return engineFrame;
		}

		/**
		 * Unlinks the frame from its parent and drops its ID from the map; the frame's own
		 * children list is left as it is.
		 */
		private synchronized void dispose(EngineFrame frame) {
			if (frame.parent != null) {
				frame.parent.children.remove(frame);
				frame.parent = null;
			}

			frames.remove(frame.id);
		}

		/**
		 * The parent ID list runs from nearest to outermost; missing IDs become plain frames, each
		 * adopting the previous one, until a registered ancestor adopts the new chain. Example:
		 * IDs [B, A] with only A known creates B under A and returns B. If no ID is known, the
		 * chain stays unattached. The list must hold at least one ID.
		 */
		private EngineFrame linkParentChainAndReturnParent(ScopeFrame frame) {
			assert (frame != null);

			List<String> pathIDs = frame.getParentScopeFrameIDs();
			EngineFrame prevEngineFrame = null;
			EngineFrame newEngineFrame = null;
			for (String pathID : pathIDs) {
				EngineFrame engineFrame = frames.get(pathID);
				if (engineFrame == null) {
					newEngineFrame = new EngineFrame();
					newEngineFrame.id = pathID;

					if (prevEngineFrame != null) {
						newEngineFrame.children.add(prevEngineFrame);
						prevEngineFrame.parent = newEngineFrame;
					}

					prevEngineFrame = newEngineFrame;
					frames.put(newEngineFrame.id, newEngineFrame);
				} else {
					if (prevEngineFrame != null) {
						engineFrame.children.add(prevEngineFrame);
						prevEngineFrame.parent = engineFrame;
					}
					break;
				}
			}

			return frames.get(pathIDs.get(0));
		}
	}

	/**
	 * Tree node keyed by scope frame ID; parent is null for the root, for unattached chains and
	 * after disposal.
	 */
	private static class EngineFrame {
		protected String id;
		protected EngineFrame parent;
		protected List<EngineFrame> children = Collections
				.synchronizedList(new ArrayList<EngineFrame>());
	}

	/**
	 * Frame that owns a debugger thread; its stack ID and location are copied from the stack frame
	 * it was created with.
	 */
	private static class EngineThreadFrame extends EngineFrame {
		protected IProgramThread thread;
		protected String stackID;
		protected ILocation location;

		private EngineThreadFrame() {
			super();
		}
	}

	/**
	 * Wraps a concurrent map, which rejects null keys, by substituting a fixed key for null so the
	 * root frame with its null ID can be stored.
	 */
	private static class EngineFrameMap {
		private String NULL_KEY = "";
		private Map<String, EngineFrame> frames = new ConcurrentHashMap<String, EngineFrame>();

		private void put(String key, EngineFrame frame) {
			frames.put(maskNull(key), frame);
		}

		public EngineFrame get(String key) {
			return frames.get(maskNull(key));
		}

		public EngineFrame remove(String key) {
			return frames.remove(maskNull(key));
		}

		private String maskNull(String key) {
			return key == null ? NULL_KEY : key;
		}
	}
}
