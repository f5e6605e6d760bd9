/*
 * Keeps a fixed, read-only piece of graph text whose string lives in the attributes map. setText
 * stores a new value only when it differs from the stored one and, unless told not to, fires a
 * TEXT change event. initAttributes makes the text unmovable, unsizable and uneditable, empty,
 * without background and not italic.
 */
package com.bea.alsb.process.bpel.core.internal.graph.text;

import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;

public class SimpleGraphText extends GraphText {

	public SimpleGraphText(AbstractGraphObjectComposite owner) {
		super(owner);
		setReadOnly(true);
	}

	
	public void setText(String text, boolean fireEvent) {
		String oldText = (String) GraphConstants.getValue(attributes);
		// Equal strings, or both null, are a no-op, so no redundant change event is fired.
		if (text != null && text.equals(oldText)) {
			return;
		}
		else if (text == null && oldText == null) {
			return;
		}
		GraphConstants.setValue(attributes, text);
		if (fireEvent) {
			this.fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.TEXT);
		}
	}

	/**
	 * Always fires the change event when the text actually changes.
	 */
	public void setText(String text) {
		setText(text, true);
	}

	protected void initAttributes() {
		GraphConstants.setMoveable(attributes, false);
		GraphConstants.setValue(attributes, "");
		GraphConstants.setSizeable(attributes, false);
		GraphConstants.setEditable(attributes, false);
		GraphConstants.setBackground(attributes, null);
		GraphConstants.setItalic(attributes, false);

	}
}
