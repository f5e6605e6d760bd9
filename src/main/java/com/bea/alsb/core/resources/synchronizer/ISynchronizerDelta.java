package com.bea.alsb.core.resources.synchronizer;

import com.bea.alsb.core.containers.IContainer;
import com.bea.wli.config.Ref;

import java.util.Map;
import java.util.Set;

/**
 * Describes what a synchronization did to one container, with one operation per Ref.
 */
public interface ISynchronizerDelta {

    /**
     * Returns the container associated with the delta.
     * 
     * @return container for which this delta was created
     */
    IContainer getContainer();

    /**
     * Gets the refs associated with this delta
     * 
     * @return
     */
    Set<Ref> getRefs();
    
    /**
     * Gets the operations associated with this delta.
     * 
     * @return
     */
    Map<Ref, IOperation> getOperations();
    
    /**
     * Get the delta operation held in this delta for the ref. 
     * 
     * @param ref
     * @return delta operation or null if none
     */
    IOperation getOperation(Ref ref);
    
    public interface IOperation {
        
        /**
         * Each flag is a separate bit. Test with (getFlags() & FLAG_x) != 0 so that a combined
         * value such as 0x6 (renamed and updated) still matches.
         */
        int FLAG_CREATED = 0x1;
        int FLAG_UPDATED = 0x2;
        int FLAG_RENAMED = 0x4;
        int FLAG_DELETED = 0x8;
        
        /**
         * Gets the flags associated with this delta. This should always return
         * a value even if nothing occured.
         * 
         * @return
         */
        int getFlags();
        
        /**
         * Gets the original ref from which this ref was renamed or null.
         * 
         * @return
         */
        Ref getRenamedRef();
        
    }

}
