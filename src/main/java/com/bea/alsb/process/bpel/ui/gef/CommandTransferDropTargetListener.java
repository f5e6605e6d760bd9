/*
 * Accepts palette drags carried by the command transfer onto a graph editor viewer and turns them
 * into GEF create requests. The object each request creates is the process object type matched to
 * the active palette item, found in a map built lazily from the editor model's node manager
 * groups. Entering and leaving the viewer are reported to the drag-and-drop driver, and a drop
 * focuses the editor and rebuilds the factory before the default drop handling runs.
 */
package com.bea.alsb.process.bpel.ui.gef;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.dnd.IGraphModelDragDropDriver;
import com.bea.workshop.common.ui.palette.core.PalettePlugin;
import com.bea.workshop.common.ui.palette.dnd.CommandTransfer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.swt.dnd.DropTargetEvent;

public class CommandTransferDropTargetListener extends
		AbstractTransferDropTargetListener {
	IGraphModelDragDropDriver mDndDriver;
	GraphModelEditor mEditor;
	private Map<String, POType> labelPOMap = null;

	public CommandTransferDropTargetListener(EditPartViewer viewer,
			IGraphModelDragDropDriver dndDriver, GraphModelEditor editor) {

		super(viewer, CommandTransfer.getInstance());
		this.mDndDriver = dndDriver;
		this.mEditor = editor;
	}

	protected void updateTargetRequest() {
		CreateRequest request = (CreateRequest) getTargetRequest();
		// Runs as the drag moves, so the request always carries the current drop position.
		request.setLocation(getDropLocation());
	}

	protected Request createTargetRequest() {
		CreateRequest request = new CreateRequest();
		String activePaletteItemId = PalettePlugin.getDefault()
				.getActivePaletteItem().getID();
		request.setFactory(new CommandCreationFactory(
				getPOType(activePaletteItemId)));
		return request;
	}

	/**
	 * The editor is focused first so the created object lands in the active editor.
	 */
	protected void handleDrop() {
		if (mEditor != null) {
			mEditor.setFocus();
		}
		// set the factory just before the drop occurs
		String activePaletteItemId = PalettePlugin.getDefault()
				.getActivePaletteItem().getID();
		((CreateRequest) getTargetRequest())
				.setFactory(new CommandCreationFactory(
						getPOType(activePaletteItemId)));
		super.handleDrop();
	}

	public void dragEnter(DropTargetEvent event) {
		super.dragEnter(event);

		// The driver hears about the drag only when the data is a command transfer; leaving is
		// reported for any type, with no object type.
		if (CommandTransfer.getInstance().isSupportedType(
				event.currentDataType)) {
			String activePaletteItemId = PalettePlugin.getDefault()
					.getActivePaletteItem().getID();

			mDndDriver.dragEnter(CommandTransfer.class,
					getPOType(activePaletteItemId));
		}
	}

	public void dragLeave(DropTargetEvent event) {
		super.dragLeave(event);
		mDndDriver.dragLeave(CommandTransfer.class, null);
	}

	/**
	 * Hands back the same type object on every call, which is null when no palette label matched.
	 */
	private class CommandCreationFactory implements CreationFactory {
		private Object object;

		public CommandCreationFactory(POType object) {
			this.object = object;
		}

		public Object getNewObject() {
			return object;
		}

		public Object getObjectType() {
			return CommandTransfer.class;
		}
	}
	
	private POType getPOType(final String activePaletteItemId) {
		// The map is built once from the groups known at the first lookup and never rebuilt. A
		// later type with the same palette label replaces the earlier one.
		if(labelPOMap == null) {
			labelPOMap = new HashMap<String, POType>();
			INodeManager nodeManager = mEditor.getModel().getNodeManager();
			Iterator<INodeManager.IGroup> iterator = nodeManager.getGroups().iterator();
			while (iterator.hasNext()) {
				INodeManager.IGroup group = iterator.next();
				Iterator<POType> poTypeIterator = group.entries()
						.iterator();
				while (poTypeIterator.hasNext()) {
					POType poType = poTypeIterator.next();
					labelPOMap.put(poType.getPaletteLabel(), poType);
				}
			}
		}
		return (labelPOMap.get(activePaletteItemId));
	}

}
