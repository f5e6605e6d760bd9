/*
 * Shows a flag that reflects the diagnostics of a process model object. Errors give a red flag,
 * warnings a yellow one, and no diagnostics or INFO give a clear flag. A StatusChangedListener is
 * registered on the model object, and each DIAGNOSTICS property change re-runs updateIcon.
 * updateIcon replaces the image resource and fires an IMAGE change event. setProcessModel moves
 * the listener from one model object to another, and cleanup detaches it.
 */
package com.bea.alsb.process.common.core.internal.graph.image;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.props.IDiagnostics;

public class StatusImage extends GraphImage {
	public static String NO_STATUS_IMAGE = "resources/images/graph/clear_flag.gif";
	public static String ERROR_STATUS_IMAGE = "resources/images/graph/red_flag.svg";
	private static String WARNING_STATUS_IMAGE = "resources/images/graph/yellow_flag.svg";

	protected IProcessModelObject pmo = null;
	private IProcessModelObjectListener mListener = new StatusChangedListener();

	public StatusImage(AbstractGraphObjectComposite parent, IProcessModelObject pmo) {
		super(parent);
		this.pmo = pmo;
		mListener = new StatusChangedListener();
		if (pmo != null) {
			pmo.addProcessModelObjectListener(mListener);
			updateIcon();
		}
	}

	/**
	 * Detaches the listener from the previous object before attaching it to the new one, so only
	 * the current object drives updateIcon. Passing null leaves the image detached and keeps its
	 * current flag.
	 */
	public void setProcessModel(IProcessModelObject pmo) {
		if (this.pmo != null) {
			this.pmo.removeProcessModelObjectListener(mListener);
		}
		this.pmo = pmo;
		if (pmo != null) {
			pmo.addProcessModelObjectListener(mListener);
			updateIcon();
		}
	}

	public IProcessModelObject getProcessModel() {
		return pmo;
	}

	/**
	 * pmo must be non-null here because getSourceInfo is called on it directly. Shown callers only
	 * reach this after a null check or through the listener registered on pmo.
	 */
	protected void updateIcon() {
		final IDiagnostics diagnostics = pmo.getSourceInfo().getDiagnostics();
		IDiagnostics.DiagnosticType type = diagnostics != null ? diagnostics.getType() : null;
		String image = getImageResource();
		// A missing diagnostics object, a null type and INFO all count as no status. Each branch
		// compares the current resource by reference with its target constant. It writes the
		// resource and fires an IMAGE event only when the two differ, so repeated diagnostics
		// events set nothing twice.
		if (type == null || type == IDiagnostics.DiagnosticType.INFO) {
			// Remove error/warning icon
			if (image != NO_STATUS_IMAGE) {
				GraphConstants.setImageResource(attributes, NO_STATUS_IMAGE);
				fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
			}

		} else {
			// Diagnostic types other than ERROR and WARNING fall through and leave the image
			// unchanged.
			if (type == IDiagnostics.DiagnosticType.ERROR) {
				// Add/replace error icon
				if (image != ERROR_STATUS_IMAGE) {
					GraphConstants.setImageResource(attributes, ERROR_STATUS_IMAGE);
					fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
				}
			} else if (type == IDiagnostics.DiagnosticType.WARNING) {
				// Add/replace warning icon
				if (image != WARNING_STATUS_IMAGE) {
					GraphConstants.setImageResource(attributes, WARNING_STATUS_IMAGE);
					fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
				}
			}
		}
	}

	/**
	 * Removes the listener so the model object stops calling updateIcon on this image. The pmo
	 * reference itself is kept.
	 */
	public void cleanup() {
		if (pmo != null) {
			pmo.removeProcessModelObjectListener(mListener);
		}
	}

	/**
	 * Only DIAGNOSTICS property changes act. The callbacks for child insertion, removal and
	 * replacement do nothing.
	 */
	private class StatusChangedListener implements IProcessModelObjectListener {
		public void propertyChanged(final ProcessObjectPropertyChangeEvent event) {
			if (event.getPropType() == ProcessObjectPropertyChangeEvent.PropType.DIAGNOSTICS) {
				updateIcon();
			}
		}

		public void childReplaced(IProcessModelObject parent, IProcessModelObject oldChild, IProcessModelObject newChild) {
		}
		public void childInserted(IProcessModelObject parent, IProcessModelObject insertedChild, IProcessModelObject nextSibling) {
		}
		public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
		}
	}
}
