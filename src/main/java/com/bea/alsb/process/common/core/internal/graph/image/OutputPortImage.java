/*
 * Graph image for an output port, drawn from one fixed SVG resource path handed to the GraphImage
 * constructor.
 */
package com.bea.alsb.process.common.core.internal.graph.image;

import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;

public class OutputPortImage extends GraphImage {
	protected static final String OUTPUT_PORT_IMAGE = "resources/images/graph/output_port.svg";
	
	public OutputPortImage(AbstractGraphObjectComposite parent) {
		super(parent, OUTPUT_PORT_IMAGE);
	}
}
