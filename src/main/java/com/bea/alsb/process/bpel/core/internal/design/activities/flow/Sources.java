/*
 * Holds the Source children of one activity and hands them out by link name. Repeated requests for
 * the same name return one shared Source instead of adding duplicates.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.flow;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Sources
	extends BPELDefaultProcessModelObject
{
	public Sources(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}
	
	public Sources(IProcessModel processModel) {
		this(processModel, null);
	}
	
	/**
	 * Linear scan over the Source children; a null name, or a child whose link name is null, never
	 * matches.
	 */
	private Source findSource(String linkName) {
		if (linkName != null) {
			for (Source source : this.getChildren(Source.class)) {
				String name = source.getLinkName();
				if (name != null && name.equals(linkName)) {
					return source;
				}
			}
		}
		return null;
	}

	public Source addSource(String linkName) {
		Source source = this.findSource(linkName);
		if (source == null) {
			source = new Source(this.processModel, linkName);
			this.addProcessModelObject(source);
		}
		return source;
	}
}
