/*
 * Static helpers for Eclipse markers and BPEL source trees: they read and write the column and
 * line number attributes of an IMarker, falling back to -1, and build a colon-separated path that
 * names a source node by walking its ancestors up to the process element.
 */
package com.bea.alsb.process.bpel.core.util;

import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.design.types.ExtensionAssignOperationType;
import com.bea.alsb.process.bpel.core.design.types.ProcessType;
import com.bea.alsb.process.bpel.core.design.types.SequenceType;
import com.bea.alsb.process.bpel.core.internal.source.BPELSourceReceptor;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.List;
import java.util.Stack;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

public class CoreUtil {
	
    /**
     * Extension attribute whose value, when present, replaces the generated label of an activity
     * in the node path.
     */
    private static final QName BEA_NAME = new QName("http://www.bea.com/bpel/ui/extensions", "name");

	public static final String COLUMN_NUMBER = "columnNumber";
	public static int getColumnNumber( final IMarker marker )
    {
		// Returns -1 when the marker has no column attribute.
		return marker.getAttribute(COLUMN_NUMBER,-1);
    }
	public static void setColumnNumber( final IMarker marker, int value )
    {
		try {
			marker.setAttribute(COLUMN_NUMBER,value);
		} catch (CoreException e) {
			BPMCore.log("Unable to set column number", e);
		}
    }

    public static int getLineNumber( final IMarker marker )
    {
        return getIntAttribute( marker, IMarker.LINE_NUMBER, -1 );
    }
	
	/**
	 * Walks from the node up to its process ancestor, pushing one segment per level, then pops
	 * them so the path reads outermost first, e.g. "flow:assign[1]".
	 */
	public static String getNodePath(BPELSourceReceptor n) {
		Stack activities = new Stack();

		StringBuilder res = new StringBuilder();
		while (n != null) {
			if (n == null)
				return null;
			int siblingIndex = -1;
			int myIndex = 0;
			BPELSourceReceptor parent = (BPELSourceReceptor)n.getParent();
			if (n.getPOType() instanceof ProcessType)
				break;
			// Sequences add no segment, so their children appear directly under the enclosing
			// activity.
			if (n.getPOType() instanceof SequenceType) {
				n = parent;
				continue;
			}
			// if we have an extension assign operation, there's a better 
			// name for it: use it instead of the extension assign (EA) name
			if (n.getPOType() instanceof ExtensionAssignOperationType) {
				String name = n.getAttribute(BEA_NAME);
				if (name != null) {
					activities.push(name);
					n = parent;
					continue;
				}
				
				// otherwise, advance one level: select the first child of 
				// the EAOT that is not a document node
				List<? extends ISourceNode> children = n.getChildren();
				if (children != null) {
					for (ISourceNode child : children) {
						if (((BPELSourceReceptor)child).getNodeCode() != NodeCode.NC_DOCUMENT_CODE) {
							n = (BPELSourceReceptor)child;
							break;
						}
					}
				}
				// fall through
			} else {
				// if the activity carries a BEA name attribute, use it instead
				String name = n.getAttribute(BEA_NAME);
				if (name != null) {
					activities.push(name);
					n = parent;
					continue;
				}
			}
			// The count starts at -1, so siblingIndex ends at the number of same-label siblings
			// minus one, and myIndex is n's zero-based position among them.
			if (parent != null) {				
				for (ISourceNode sibling : parent.getChildren()) {
					if (sibling.getPOType() != null && sibling.getPOType().getLabel().equals(n.getPOType().getLabel())) {
						siblingIndex++;
						if (sibling == n)
							myIndex = siblingIndex;
					}
				}		
			}
			// Only labels shared by two or more siblings get an index: of three assigns the second
			// becomes "assign[1]", while a lone one stays "assign".
			String suffix = siblingIndex > 0 ? "[" + myIndex + "]" : "";
			activities.push(n.getPOType().getLabel() + suffix);

			n = parent;
		}

		while (!activities.isEmpty()) {
			res.append((String) activities.pop());
			res.append(':');
		}
		// Drops the trailing colon; with no segments the result is empty.
		if (res.length() > 0)
			res.setLength(res.length() - 1);

		return res.toString();
	}	

	private static int getIntAttribute(IMarker marker, String attributeName, int defaultValue)
	{
		// A marker that no longer exists yields the default instead of being queried.
		if( marker.exists() )
		{
			return marker.getAttribute( attributeName, defaultValue );
		}
		else
		{
			return defaultValue;
		}
	}
}
