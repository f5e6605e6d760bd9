package com.bea.alsb.process.common.core.graph.dnd;

import com.bea.alsb.process.common.core.design.IProcessModelObject;

import org.eclipse.gef.dnd.SimpleObjectTransfer;

/**
 * A transfer of process model objects within the process model.
 * 
 * <p>
 * This event is to be used internally within the process model
 * to perform any move operation from a source location to
 * a destination location.
 * 
 *
 */
public class MoveGraphModelObjectTransfer extends SimpleObjectTransfer
{
    /**
     * The graph object move that is singleton to this VM.
     */
    private static final MoveGraphModelObjectTransfer INSTANCE = new MoveGraphModelObjectTransfer();
    
    /**
     * The name of the type registered for he process model transfer
     */
    private static final String TYPE_NAME = IProcessModelObject.class.getName() + System.currentTimeMillis() + ":" + INSTANCE.hashCode(); //$NON-NLS-1$
	
    /**
     * The ID of the registered type.
     */
    private static final int TYPEID = registerType(TYPE_NAME);
	
    /**
     * Singleton constructor.
     */
    private MoveGraphModelObjectTransfer()
    {
    }
	
    /**
     * Get the instance of the simple transfer.
     * @return The instance of the simple transfer.
     */
    public static MoveGraphModelObjectTransfer getInstance() 
    {
        // The same instance is always returned. TYPE_NAME uses its hash code, so INSTANCE must
        // stay declared before TYPE_NAME or static initialisation fails with a null instance.
        return INSTANCE;
    }

    /* 
     * Get the type ids
     * @see org.eclipse.gef.dnd.SimpleObjectTransfer#getTypeIds()
     */
    protected int[] getTypeIds()
    {
        // One id per name: this array must line up index for index with getTypeNames().
        return new int[] { TYPEID };
    }

    /* 
     * Get the type names
     * @see org.eclipse.gef.dnd.SimpleObjectTransfer#getTypeNames()
     */
    protected String[] getTypeNames()
    {
        // The name joins the class name, the load time and the instance hash code, so it is not
        // the same from one VM run to the next.
        return new String[] { TYPE_NAME };
    }

    /* 
     * Method @see org.eclipse.gef.dnd.SimpleObjectTransfer#setObject(java.lang.Object)
     */
    @Override
    public void setObject(Object object) 
    {
        super.setObject(object);
    }

}
