/*
 * Resolves source for ALSB debug objects by returning the object's own location instead of
 * searching by name. getSourceName always returns null, so lookup depends on findSourceElements.
 */
package com.bea.alsb.debug.core.internal.source.lookup;

import com.bea.alsb.debug.core.breakpoints.AlsbBreakpoint;
import com.bea.alsb.debug.core.internal.model.IAlsbStackFrame;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupParticipant;

/**
 * Source lookup participant for ALSB.
 */
public final class AlsbSourceLookupParticipant extends AbstractSourceLookupParticipant {

    /**
     * @see org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant#getSourceName(java.lang.Object)
     */
    public String getSourceName(Object object) throws CoreException {
    	// AlsbStackFrame has no source name
        return null;
    }

	/**
	 * @see ISourceLookupParticipant#findSourceElements(Object)
	 */
	public Object[] findSourceElements(Object object) throws CoreException {
		// A stack frame gives a one-element array holding its location.
		if (object instanceof IAlsbStackFrame) {
			return new Object[] { ((IAlsbStackFrame) object).getLocation() };
		}
		else if (object instanceof AlsbBreakpoint) {
			return new Object[] { ((AlsbBreakpoint) object).getLocation() };
		}
		// Any other object, null included, gets the inherited empty array, meaning no match here.
		return EMPTY;
	}
}
