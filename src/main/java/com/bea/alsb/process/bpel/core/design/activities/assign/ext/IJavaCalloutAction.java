/*
 * Java callout action naming an archive, a class and a method, with input parameters held as
 * IXQueryExpression objects, a removable service account name and a variable name.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

import java.util.Collection;

public interface IJavaCalloutAction extends IExtensionAssignOperationChild {
	
 String getArchiveName();
 void setArchiveName(String value);
	
 String getClassName();
 void setClassName(String value);
	
 String getMethodName();
 void setMethodName(String value);

 Collection<IXQueryExpression> getInputParameters(); 
 void addInputParameter(IXQueryExpression value);
 void addInputParameters(Collection<IXQueryExpression> value);
 /**
  * Removes the input parameters, unlike the two add methods, which append to them.
  */
 void removeInputParameters();
 
 String getServiceAccountName();
 void setServiceAccountName(String value);
 void removeServiceAccount();
 
 /**
  * Creates an expression object of the type that the input parameter methods accept.
  */
 IXQueryExpression createXQueryExpression();
 
 String getVariableName();
 void setVariableName(String value);
 
}
