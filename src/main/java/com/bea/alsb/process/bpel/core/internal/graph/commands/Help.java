/*
 * Holds the help URIs given at construction; doActionPerformed has an empty body, so performing it
 * changes nothing.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import java.net.URI;

public class Help extends GraphCommand {
	private URI[] uris = null;

	protected void doActionPerformed() {
	}

	public Help(URI[] uris) {
		this.uris = uris;
	}

}
