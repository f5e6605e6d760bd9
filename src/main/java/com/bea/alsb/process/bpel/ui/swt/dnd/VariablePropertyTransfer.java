package com.bea.alsb.process.bpel.ui.swt.dnd;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.internal.source.BPELSourceReceptor;
import com.bea.alsb.process.bpel.ui.util.ParseUtils;
import com.bea.ide.common.datatransfer.SimpleObjectTransfer;

import javax.xml.namespace.QName;

/**
 * Transfer carrying a variable property reference, which is rendered as a BPEL getVariableProperty
 * call.
 */
public class VariablePropertyTransfer  extends SimpleObjectTransfer 
{
	/**
	 * Singleton
	 */
	private static final VariablePropertyTransfer INSTANCE = new VariablePropertyTransfer();
        
	/**
	 * The MIME type that uniquely identifies this transfer class.
	 */
	private static final String TYPE_NAME = "VariablePropertyTransfer" //$NON-NLS-1$
	+ System.currentTimeMillis()
	+ ":" + INSTANCE.hashCode(); //$NON-NLS-1$

	/**
	 * The Transfer handler Id.
	 */
	private static final int TYPEID = registerType(TYPE_NAME);

	/**
	 * Private default constructor.
	 */
	private VariablePropertyTransfer() { }
	
	/**
	 * <p> Returns the singleton instance of the VariablePropertyTransfer class.
	 *
	 * @return the singleton instance
	 */
	public static VariablePropertyTransfer getInstance() {
		return INSTANCE;
	}
	
	/**
	 * <p> Returns the transferred data.
	 *
	 * @return VariablePropertyTransfer.Data the transferred data
	 */
	public Object getData() {
		return getObject();
	}
	
	/**
	 * <p> Sets the transferred data.
	 *
	 * @param object VariablePropertyTransfer.Data the data to transfer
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
		// TYPEID comes from a name built from the class name, the load time and the singleton's
		// hash, so it is unique to the running session.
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
		private IBPELProperty mProperty;
		/**
		 * getFunctionString dereferences all four fields, so none may be null when it is called.
		 */
		private IBPELProcessModelObject mProcessModelObject = null;
		private QName mBPELPropertyQName = null;
		
		/**
		 * <p> Constructor.</p>
		 *
		 * @param variable the variable whose property is transferred
		 */
		public Data(IVariable variable, IBPELProperty theProperty, QName theBPELPropertyQName, IBPELProcessModelObject theModelObject) {
			mVariable = variable;
			mProperty = theProperty;
			mBPELPropertyQName = theBPELPropertyQName;
			mProcessModelObject = theModelObject;
		}
		
		/**
		 * Both prefixes are resolved on the model object's source node, so the returned text is
		 * meant for that document.
		 */
		public String getFunctionString() 
		{			
			//Property Namespace
			String thePrefix = SourceNodeUtils.getOrCreatePrefixForNamespace((BPELSourceReceptor) mProcessModelObject.getSourceInfo().getSourceNode(),
					mBPELPropertyQName.getNamespaceURI(),false);
	
			//Process namespace
			String theProcessPrefix = SourceNodeUtils.getOrCreatePrefixForNamespace((BPELSourceReceptor) mProcessModelObject.getSourceInfo().getSourceNode(),
					"http://docs.oasis-open.org/wsbpel/2.0/process/executable", true);
					
			// With process prefix bpel, property prefix tns, variable order and property status,
			// this gives bpel:getVariableProperty('order', 'tns:status'). An empty prefix drops
			// its colon as well. The property name comes from mProperty, but its namespace comes
			// from mBPELPropertyQName.
			String theString = (!ParseUtils.isEmpty(theProcessPrefix) ? theProcessPrefix+":" : "")+
			"getVariableProperty('"+mVariable.getName()+
			"', '"+(!ParseUtils.isEmpty(thePrefix) ? thePrefix+":" : "")+mProperty.getName()+"')";
			
			return theString;
		}	
	}

}
