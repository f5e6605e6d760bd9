package com.bea.alsb.core.variables;

import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.core.variables.exceptions.InvalidLabelException;
import com.bea.alsb.core.variables.exceptions.InvalidPathException;
import com.bea.alsb.core.variables.exceptions.VariableException;
import com.bea.alsb.core.variables.exceptions.VariableRemovalException;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

/**
 * Factory for managing the creation/deletion of variables. Implementations will
 * need to arbitrate how variables are defined. This includes such things as
 * validating operations when adding a variable and discovering where to store
 * newly generated schema definitions (and validating that they are not
 * identical to already existing schemas).
 */
public interface IVariableContext {

  /**
   * @return The file defining this context, or null if there is no defined
   *         context for this creator (aka just in memory)
   * 
   */
  public IFile getSourceFile();

  /**
   * Does a quick check (class of Exception determines the actual problem) to
   * determine if a label is filled in correctly.
   * 
   * @param label
   *          to be validated
   * @throws InvalidLabelException
   *           if the label is invalid. See runtime type of exception for
   *           details.
   */
  public void validateLabel(String label) throws InvalidLabelException;

  /**
   * Does a quick check (class of Exception determines the actual problem) to
   * determine if a path is filled in correctly.
   * 
   * @param path
   *          to be validated
   * @throws InvalidPathException
   *           if the path is invalid. See runtime type of exception for
   *           details.
   */
  public void validatePath(String path) throws InvalidPathException;

  /**
   * Gets a variable for this context.
   * 
   * @param name
   *          is the name of the variable to be retrieved.
   * @return the requested variable or null if it is not in this context.
   */
  public IVariable getVariable(String name);

  /**
   * Gets all of the variables in this context.
   * 
   * @return a collection of all variables.
   */
  public Collection<IVariable> getVariables();

  /**
   * Determines if a variable is is a system variable.
   * 
   * @param variable
   *          to be checked
   * @return true if the variable is a system variable, false if the variable is
   *         a user variable.
   */
  public boolean isSystemVariable(IVariable variable);

  /**
   * Gets a list of system variables, declared by the underlying implementation.
   * 
   * @return
   */
  public Collection<IVariable> getSystemVariables();

  /**
   * Determines if a variable is is a user variable.
   * 
   * @param variable
   *          to be checked
   * @return true if the variable is a user variable, false if the variable is a
   *         system variable.
   */
  public boolean isUserVariable(IVariable variable);

  /**
   * Gets a list of user variables, declared by the users.
   * 
   * @return
   */
  public Collection<IVariable> getUserVariables();

  /**
   * Removes the given variable from the context. If the
   * variable is defined multiple times, it is up to the implementation to
   * decide how to remove it (for example if it is syntactically valid for the
   * implementation, the last of that variable could be removed; alternatively
   * an exception could be thrown).
   * 
   * @param variable
   *          is the variable to be removed.
   * @throws VariableRemovalException
   *           if the variable is unable to be removed.
   */
  public void removeVariable(IVariable variable) throws VariableRemovalException;

  // Message variables

  /**
   * Adds a simple string variable to the context.
   * 
   * @param name
   *          is the name of the variable
   * @param path
   *          is the xpath of the variable, i.e ./alsb:inbound/alsb:body. All
   *          prefixed elements must refer to ALSB namespace.
   * @throws VariableException
   *           if there is a problem adding the variable.
   */
  public IVariable addStringVariable(String name, String path) throws VariableException;

  /**
   * Adds a simple variable of type 'any' to the context. This variable
   * demarcates a content of type AnyXML.
   * 
   * @param name
   *          is the name of the variable
   * @param path
   *          is the xpath of the variable, i.e ./alsb:inbound/alsb:body. All
   *          prefixed elements must refer to ALSB namespace.
   * @throws VariableException
   *           if there is a problem adding the variable.
   */
  public IVariable addAnyXMLVariable(String name, String path) throws VariableException;

  /**
   * Adds a service variable to the context. This variable represents a
   * WebService context.
   * 
   * @param name
   *          is the name of the variable
   * @param path
   *          is the xpath of the variable, i.e ./alsb:inbound/alsb:body. All
   *          prefixed elements must refer to ALSB namespace.
   * @param wsdlFile
   *          is a WSDL file from which to create the types.
   * @param operationName
   *          is the name of the operation associated with this variable; cannot
   *          be the empty string or null.
   * @throws VariableException
   * @throws ResourceException
   */
  public IVariable addServiceVariable(String name, String path, IFile wsdlFile, String operationName) throws VariableException,
      ResourceException;

  /**
   * Adds a service variable to the context. This variable represents a
   * WebService context.
   * <p>
   * Refer to the other
   * {@link #addServiceVariable(String, String, IFile, String)} if there are
   * concerns with operation overloading.
   * 
   * @param name
   *          is the name of the variable
   * @param path
   *          is the xpath of the variable, i.e ./alsb:inbound/alsb:body. All
   *          prefixed elements must refer to ALSB namespace.
   * @param wsdlFile
   *          is a WSDL file from which to create the types.
   * @throws VariableException
   * @throws ResourceException
   */
  public IVariable addServiceVariable(String name, String path, IFile wsdlFile) throws VariableException, ResourceException;

  /**
   * Adds a schema type variable to the context. This variable maps to an XSD
   * complex or simple type.
   * 
   * @param name
   *          is the name of the variable
   * @param path
   *          is the xpath of the variable, i.e ./alsb:inbound/alsb:body. All
   *          prefixed elements must refer to ALSB namespace.
   * @param xsdFile
   *          is the XSD file that this variable will extend.
   * @param complexSimpleTypeName
   *          is the name of the complex/simple type.
   * @throws VariableException
   * @throws ResourceException
   */
  public IVariable addSchemaTypeVariable(String name, String path, IFile xsdFile, QName complexSimpleTypeName)
      throws VariableException, ResourceException;

  /**
   * Adds a schema element variable to the context. This is a copy of the
   * element given in the file.
   * 
   * @param name
   *          is the name of the variable
   * @param path
   *          is the xpath of the variable, i.e ./alsb:inbound/alsb:body. All
   *          prefixed elements must refer to ALSB namespace.
   * @param xsdFile
   *          is the XSD file that this variable will extend.
   * @param elementQName
   *          is the QName of the element.
   * @param isGlobal
   *          determines if an element is global or local.
   * @throws VariableException
   * @throws ResourceException
   */
  public IVariable addSchemaElementVariable(String name, String path, IFile xsdFile, QName elementQName, boolean isGlobal)
      throws VariableException, ResourceException;
  
  /**
   * Adds an MFL variable to the context.
   * 
   * @param name
   *          is the name of the variable
   * @param path
   *          is the xpath of the variable, i.e ./alsb:inbound/alsb:body. All
   *          prefixed elements must refer to ALSB namespace.
   * @param xsdFile
   *          is the file that this variable will extend.
   * @param isArray
   *          determines if an element is an array container or not.
   * @throws VariableException
   * @throws ResourceException
   */
  public IVariable addMFLVariable(String name, String path, IFile xsdFile, boolean isArray)
  throws VariableException, ResourceException;
  /**
   * Adds a generic listener to track changes associated with a variable
   * context.
   * 
   * @param listener
   */
  public void addVariableListener(IVariableListener listener);

  /**
   * Removes a variable listener from this context.
   * 
   * @param listener
   */
  public void removeVariableListener(IVariableListener listener);

}
