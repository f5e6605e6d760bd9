package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.IfBranchBaseGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.StartGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Action which does cut and copy of activities in the canvas.  The data
 * is place in a common clipboard.  Currently, there is one static clipboard
 * used for all process editors.   Paste will become enabled
 * for any canvas to paste those objects.
 */
public class CutCopy extends Undoable
{
	/**
	 * One static clipboard for all process models to share the copied
	 * data.
	 */
	public final static CanvasClipBoard CLIPBOARD = new CanvasClipBoard();

	/**
	 * Flag set to true if this is a cut() operation.
	 */
	boolean cut;

	/**
	 * Create.
	 *
	 * @param model graph model.
	 * @param cut flag - if true cut, else copy.
	 */
	public CutCopy(BPELGraphModel model, boolean cut)
	{
		// The label key is "cut" or "copy", depending on the flag.
		super(model, cut ? "cut" : "copy", null);

		this.cut = cut;
	}

	/**
	 * Enabled only when every selected node passes all checks. One failing node disables the whole
	 * action.
	 */
	public void refresh()
	{
		GraphModel graph = (GraphModel) model;
		List selobjs = graph.getSelectedNodes();

		if (selobjs.size() > 0)
		{
			for (Iterator it = selobjs.iterator(); it.hasNext();)
			{
				DefaultGraphNode node = (DefaultGraphNode) it.next();
				IProcessModelObject nmo = node.getModel();
				// Return false if any of the items in the selection list
				// cannot be copied.
				// This is designed so that greedy operations are not assumed
				// for 'Copy' or 'Cut'.  This is helpful for the action to
				// work well with Entities.
				if (nmo == null)
				{
					setEnabled(false);
					return;
				}

				// The process root can be neither cut nor copied.
				if (nmo instanceof IProcess)
				{
					setEnabled(false);
					return;
				}
				else if (nmo instanceof IActivity || nmo instanceof IEntity)
				{
					if (node instanceof StartGraphNode)
					{
						setEnabled(false);
						return;
					}
					
					// The branch indicator may be copied but not cut. Casting to Object keeps the
					// instanceof legal whatever IfBranchIndicatorNode's relation to
					// DefaultGraphNode is.
					if (cut && (Object) node instanceof IfBranchBaseGraphNode.IfBranchIndicatorNode)
					{
						setEnabled(false);
						return;
					}

					// Disable cut if the object does not allow it.
					if ( cut && nmo instanceof IUserActions && !((IUserActions)nmo).canCut() ) {
					    setEnabled(false);
					    return;
					}

					if ( !cut && nmo instanceof IUserActions && !((IUserActions)nmo).canCopy() ) {
                        setEnabled(false);
                        return;
					}
				}
				else
				{
					setEnabled(false);
					return;
				}

			}

			// Enable this action if all the activites can be cut.
			setEnabled(true);
		}
		else
		{
			// Valid selection is needed to start a cut/copy.
			setEnabled(false);
		}
	}

	/**
	 * Each model is copied before a cut removes its node, so the clipboard never holds removed
	 * originals. The IEntity cast relies on refresh admitting only IActivity or IEntity models.
	 * Each call replaces the clipboard contents rather than adding to them.
	 */
	public void undoablePerform()
	{
		ArrayList entities = new ArrayList();

		for (Iterator it = getSelectedNodes().iterator(); it.hasNext();)
		{
			DefaultGraphNode node = (DefaultGraphNode) it.next();
			IEntity entity = (IEntity) node.getModel().copy();
			entities.add(entity);

			// Special processing for cut.
			// Delete the activity.
			if (cut)
			{
				node.removeNode();
			}
		}

		CLIPBOARD.setData(entities);
	}

	/**
	 * Defines a Cut/Copy/Paste clipboard for a canvas.
	 * All cut or copy operations are deposited in clipboard
	 * and any canvas can read the clipboard for paste.
	 */
	static class CanvasClipBoard
	{
		private ArrayList<IEntity> clipboard = null;
		private ArrayList<Listener> listeners = new ArrayList<Listener>();

		/**
		 * Model for which the clipboard was set.
		 */
		private IProcessModel model = null;

		/**
		 * Listener implementation.
		 */
		interface Listener
		{
			void dataChanged(List<IEntity> clipboard);
		}

		/**
		 * Set the clipboard data.
		 *
		 * @param clipboard ArrayList of entities in the clipboard.
		 */
		public void setData(ArrayList<IEntity> clipboard)
		{
			// The list is stored and handed to listeners by reference. Changes made through
			// getData are seen by everyone.
			this.clipboard = clipboard;
			// Needs a non-empty list, since get(0) throws on an empty one. The source model comes
			// from the first entity only. A null first entry leaves the previous source model in
			// place.
			IEntity modelObj = (clipboard.get(0));

			if (modelObj != null)
			{
				model = modelObj.getProcessModel();
			}

			// Notify all listeners of the change.
			for (Listener listener : listeners)
			{
				listener.dataChanged(this.clipboard);
			}
		}

		/**
		 * Get the data.
		 *
		 * @return ArrayList of IEntities
		 */
		public ArrayList<IEntity> getData()
		{
			return clipboard;
		}

		/**
		 * Listen for status changes.  Listener will be notified whenever the
		 * clipboard status changes.
		 *
		 * @param listener Listener
		 */
		public void addListener(Listener listener)
		{
			listeners.add(listener);
		}

		public void removeListener(Listener listener)
		{
			listeners.remove(listener);
		}

		/**
		 * Get the model that the clipboard was created with.
		 *
		 * @return IProcessModel.
		 */
		public IProcessModel getSrcModel()
		{
			return model;
		}
	}
}
