/*
 * Sets up source lookup for the ALSB debugger with two participants: an ALSB one for stack frames
 * and breakpoints, then a standard Java one.
 */
package com.bea.alsb.debug.core.internal.source.lookup;

import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;
import org.eclipse.jdt.launching.sourcelookup.containers.JavaSourceLookupParticipant;

/**
 * Source lookup director for the ALSB debugger.
 */
public final class AlsbSourceLookupDirector extends AbstractSourceLookupDirector {

    /**
     * @see org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector#initializeParticipants()
     */
    public void initializeParticipants() {  	
    	// The ALSB participant is added before the Java one, so ALSB objects are offered to it
    	// first.
    	addParticipants(new ISourceLookupParticipant[] { new AlsbSourceLookupParticipant() });
    	addParticipants(new ISourceLookupParticipant[] { new JavaSourceLookupParticipant() });
    }
}
