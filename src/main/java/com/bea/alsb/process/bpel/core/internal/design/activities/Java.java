/*
 * Models a Java activity whose default setup runs the base activity defaults, then adds one
 * Snippet child that has its own defaults set.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IJava;
import com.bea.alsb.process.bpel.core.internal.design.common.Snippet;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Java extends DefaultActivity implements IJava {

	/**
	 * Specify the source node / process model explicitly for the node
	 * 
	 * @param d
	 * @param placeholder
	 */

	public Java(IProcessModel d, ISourceNode placeholder) {
		super(d, placeholder);
	}

	public void initializeDefault() {
		super.initializeDefault();
		Snippet snippet = new Snippet(processModel, null);
		// The snippet is initialized before it is added, so its defaults are in place when it
		// joins this activity's children.
		snippet.initializeDefault();
		addProcessModelObject(snippet);
	}

}
