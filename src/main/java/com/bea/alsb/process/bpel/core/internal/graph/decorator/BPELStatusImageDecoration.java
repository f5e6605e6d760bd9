/*
 * Status-flag decoration for BPEL nodes that keeps the positioning and model handling of the
 * common StatusImageDecoration and overrides only the factory, so the decorated object is a
 * BPELStatusImage.
 */
package com.bea.alsb.process.bpel.core.internal.graph.decorator;

import com.bea.alsb.process.bpel.core.internal.graph.image.BPELStatusImage;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.StatusImageDecoration;

public class BPELStatusImageDecoration extends StatusImageDecoration {

	public BPELStatusImageDecoration(AbstractGraphObjectComposite parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent, IProcessModelObject pmo) {
		super(parent, xComponent, yComponent, pmo);
	}

	protected AbstractGraphObject createDecoration() {
		// The model comes from the existing decoration when there is one, otherwise null is
		// passed; the pmo constructor argument is not read here.
		return new BPELStatusImage(parent, getDecoration() != null ? getDecoration().getProcessModel() : null);
	}

}
