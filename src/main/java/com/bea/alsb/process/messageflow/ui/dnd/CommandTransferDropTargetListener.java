/*
 * Lets palette items be dropped onto the message flow graph editor. While a drag is over the
 * viewer, the id of the active palette item selects a stage factory. That factory's design object
 * type becomes the object of the creation request and is passed to the drag-drop driver on enter
 * and leave. The request location follows the cursor, and after a drop the editor takes focus
 * again.
 */
package com.bea.alsb.process.messageflow.ui.dnd;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.dnd.IGraphModelDragDropDriver;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.service.IStageService;
import com.bea.alsb.process.messageflow.ui.editor.MessageFlowEditor;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.workshop.common.ui.palette.core.PalettePlugin;
import com.bea.workshop.common.ui.palette.dnd.CommandTransfer;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;

public class CommandTransferDropTargetListener extends
		AbstractTransferDropTargetListener {

    private IGraphModelDragDropDriver mDnDDriver = null;
    
    private MessageFlowEditor editor;
    
    private IStageService stageService;

	/**
	 * Sets only the stage service; the driver and editor used by dragEnter, dragLeave and
	 * handleDrop are set only by the other constructor.
	 */
	public CommandTransferDropTargetListener(EditPartViewer viewer, Transfer xfer) {
		super(viewer, xfer);
        this.stageService = CorePlugin.getStageService();
	}

    public CommandTransferDropTargetListener(EditPartViewer viewer, IGraphModelDragDropDriver dnDDriver, ServiceObject serviceObject, MessageFlowEditor editor) {
        super(viewer, CommandTransfer.getInstance());
        this.mDnDDriver = dnDDriver;
        this.editor = editor;
        this.stageService = CorePlugin.getStageService();
    }

    /**
     * Called as the drag moves, so the request carries the current drop point.
     */
    protected void updateTargetRequest() {
		((CreateRequest) getTargetRequest()).setLocation(getDropLocation());
	}

	protected Request createTargetRequest() {
		CreateRequest request = new CreateRequest();
        String objectId = getActivePaletteObjectId();
		// The factory captures the type once, when the request is created, so it reflects the
		// palette item active at that moment.
		request.setFactory(new CommandCreationFactory(this.stageService.getStageFactory(objectId).getPOType()));
        return request;
	}

    public void dragEnter(DropTargetEvent event) {
        super.dragEnter(event);

        // The driver hears of the enter only when the dragged data is a command transfer;
        // dragLeave makes no such check.
        if (CommandTransfer.getInstance().isSupportedType(event.currentDataType)) {
                String objectId = getActivePaletteObjectId();
                this.mDnDDriver.dragEnter(CommandTransfer.class, this.stageService.getStageFactory(objectId).getPOType());
        }

    }

    public void dragLeave(DropTargetEvent event) {
        super.dragLeave(event);

        String objectId = getActivePaletteObjectId();
        this.mDnDDriver.dragLeave(CommandTransfer.class, this.stageService.getStageFactory(objectId).getPOType());

    }

    /**
     * Triggered after successful drop procedure.
     */
    protected void handleDrop() {
        // The superclass runs the drop command first, and focus returns to the editor afterwards.
        super.handleDrop();

        this.editor.setFocus();
    }

    private String getActivePaletteObjectId() {
        return PalettePlugin.getDefault().getActivePaletteItem().getID();
    }

	private class CommandCreationFactory implements CreationFactory {

		private Object object;

		public CommandCreationFactory(POType object) {
			this.object = object;
		}

		/**
		 * Returns the same type object on every call rather than a new instance.
		 */
		public Object getNewObject() {
			return this.object;
		}

		public Object getObjectType() {
			return CommandTransfer.class;
		}
	}

}
