/*
 * Text-label decoration that creates a SimpleGraphText, places it beside its x component and
 * centres it vertically on its y component. Selection changes and mouse moves received by the
 * decoration are passed straight to the text object.
 */
package com.bea.alsb.process.bpel.core.internal.graph.decorator;

import com.bea.alsb.process.bpel.core.internal.graph.text.SimpleGraphText;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;

import java.awt.Point;

public class SimpleTextDecoration extends DecorationComposite {

	public SimpleTextDecoration(AbstractGraphObjectComposite parent,
			AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
		super(parent, xComponent, yComponent);
	}

	protected AbstractGraphObject createDecoration() {
		return new SimpleGraphText(parent);
	}

	public Point getRelativeLocation() {
		// Example: x width 32, y height 40, own height 16 gives (42, 12), which is 10 pixels past
		// x's right edge and 40/2 - 16/2 = 12 down. Integer division truncates odd heights.
		return new Point(xComponent.getSize().width + 10, yComponent.getSize().height / 2 - getSize().height / 2);
	}

	@Override
	public SimpleGraphText getDecoration() {
		return (SimpleGraphText)decoration;
	}

	public void setSelection(boolean selected) {
		getDecoration().setSelection(selected);
	}
	
	public void handleMouseMove(int modifiers, Point location) {
		getDecoration().internalHandleMouseMove(modifiers, location);
	}
	
	
}
