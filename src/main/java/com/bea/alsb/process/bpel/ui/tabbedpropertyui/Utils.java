/*
 * Static helpers for the property sheets. One helper checks whether a type-system tree node sits
 * directly under a node wrapping a WSDL binding. Two helpers check a proposed variable name
 * against the variables visible in a model object's scope and return a WARNING status on a clash
 * or OK otherwise. The last decides whether text typed in the UI differs from the model value
 * enough to be written back.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IHasSoapFault;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Utils {
    /**
     * Loaded once when the class initializes; it supplies the clash message used by both
     * name-status methods.
     */
    private static ResourceBundle VAR_PROPS = BPMUi.getResourceBundle("strings.swt.dialogs.createvariabledialog");

  /**
   * True only when o is a type-system node whose parent is also a type-system node and that
   * parent's wrapped object is an IWSDLBinding; any other object, including null, gives false.
   */
  public static boolean isParentBindingObject(Object o) {
    if (o instanceof ITypeSystemNode) {
            ITypeSystemNode ts = (ITypeSystemNode)o;
            INode parent = ts.getParent();
            
            if (parent instanceof ITypeSystemNode) {

                if ((((ITypeSystemNode)parent).getObject()) instanceof IWSDLBinding) {
                    return true;
                }
            }
    }    
    
    return false;
  }
    /**
     * Checks if a variable with the given SOAP variable name already exists in the enclosing variable scope
     * @param soapFaultParent
     * @param variableName
     * @return Status
     */
     public static IStatus getSoapVariableNameStatus(IHasSoapFault soapFaultParent, String variableName){
         //check if it exists
        List l = ((IBPELProcessModelObject)soapFaultParent).getVariablesInScope(true) ;
        // The argument must also implement IBPELProcessModelObject, or the cast above throws. The
        // flag ends the scan at the first name match. A null scope list gives OK, and so does a
        // null variableName, because equals(null) is false for every name.
        boolean found = false;
        if (l != null) {            
            Iterator variables = l.iterator();        
            while (!found &&variables.hasNext()) {
                IVariable variable = (IVariable)variables.next();
                if (variable.getName() != null && variable.getName().equals(variableName)) {
                    found = true;
                }
            } //iterating variables            
            if (found){                
                // WARNING rather than ERROR, so a StatusDialog showing it still leaves its OK
                // button enabled.
                return new Status(IStatus.WARNING,BPMUi.id(), 0, VAR_PROPS.getString("variableExistsInEnclosingScope"),null);
            }
        }
         return Status.OK_STATUS;
     }

	   /**
	    * Same check as getSoapVariableNameStatus, but it takes the model object without a cast and
	    * returns at the first match. CountersComposite uses it to check counter names.
	    */
	   public static IStatus getCounterVariableNameStatus(IBPELProcessModelObject soapFaultParent, String variableName) {
		   List l = soapFaultParent.getVariablesInScope(true);
		   if (l != null) {
			   Iterator variables = l.iterator();
			   while (variables.hasNext()) {
				   IVariable variable = (IVariable)variables.next();
				   if (variable.getName() != null && variable.getName().equals(variableName)) {
					   return new Status(IStatus.WARNING,BPMUi.id(), 0, VAR_PROPS.getString("variableExistsInEnclosingScope"),null);
				   }
			   }
		   }
		   return Status.OK_STATUS;
	   }
	
     /**
      * text must not be null. An empty text against a null model value counts as unchanged.
      * Examples: ("", "") is false through equals, ("a", "a") is false, and ("a", null) or ("",
      * "b") is true.
      */
     public static boolean needToPersistToModel(String text, String modelText) {
       if (text.length() == 0 && modelText == null) {
            //both are empty
            return false;
        }
        
        if (text.equals(modelText)) {
            //no change
            return false;
        }
        return true;
     }    
}
