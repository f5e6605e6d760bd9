package com.bea.alsb.process.bpel.ui.swt.dnd;

import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.ide.common.datatransfer.SimpleObjectTransfer;

/**
 * Transfer class for BPEL Variable Names. The data is encapsulated in a 
 * BPMVariableNameTransfer.Data.
 */
public class BPMVariableNameTransfer extends SimpleObjectTransfer 
{
	/**
	 * Singleton
	 */
	private static final BPMVariableNameTransfer INSTANCE = new BPMVariableNameTransfer();
        
	/**
	 * The MIME type that uniquely identifies this transfer class.
	 */
	private static final String TYPE_NAME = "BPMVariableNameTransfer" //$NON-NLS-1$
	+ System.currentTimeMillis()
	+ ":" + INSTANCE.hashCode(); //$NON-NLS-1$

	/**
	 * The Transfer handler Id.
	 */
	private static final int TYPEID = registerType(TYPE_NAME);

	/**
	 * Private default constructor.
	 */
	private BPMVariableNameTransfer() { }
	
	/**
	 * <p> Returns the singleton instance of the BPMVariableNameTransfer class.
	 *
	 * @return the singleton instance
	 */
	public static BPMVariableNameTransfer getInstance() {
		// The type name behind TYPEID combines the class name, the load time and this instance's
		// hash, so it is unique to the running session.
		return INSTANCE;
	}
	
	/**
	 * <p> Returns the transferred data.
	 *
	 * @return BPMVariableNameTransfer.Data the transferred data
	 */
	public Object getData() {
		// This returns whatever was last passed to setData, and the type is not checked.
		return getObject();
	}
	
	/**
	 * <p> Sets the transferred data.
	 *
	 * @param object BPMVariableNameTransfer.Data the data to transfer
	 */
	public void setData(Object object) {
		setObject(object);
	}
	
	/**
	 * <p> Returns the Transfer handler IDs for this transfer class.
	 *
	 * @return int[] the Transfer handler IDs
	 */
	protected int[] getTypeIds() {
		return new int[] { TYPEID };
	}
	
	/**
	 * <p> Returns the MIME types that can be handled by this Transfer implementation.
	 *
	 * @return String[] the MIME types that can be handled by this transfer class
	 */
	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	/**
	 * Class for representing the data that is being transferred.
	 */
	public static class Data {
		
		/**
		 * The actual content of the transfer.
		 */
		private IVariable mVariable;
		
		/**
		 * <p> Constructor.</p>
		 *
		 * @param variable the variable being transferred
		 */
		public Data(IVariable variable) {
			mVariable = variable;
		}
		
		public String getString() {
			// The name is prefixed with "$" as in a BPEL variable reference, so a variable named
			// order gives "$order". With no variable the result is null.
			return mVariable!=null?"$"+mVariable.getName():null;
		}		
	}

}
