package com.bea.alsb.core.variables;

import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.wli.sb.stages.config.StageContextType;

import org.eclipse.core.resources.IFile;

/**
 * Used to manage the types of resources available to create variable types.
 * <p>
 * These names represent pointers to real data.
 * For instance, if the variable is a generic string type, then this points to a
 * Java String class (or the object wrapper). If the variable represented an MFL
 * message or a byte array, it points to a Java byte array.
 */
public interface IVariableService {

  /**
   * Appropriately creates a context for a given {@link StageContextType}
   * 
   * @param type
   *          is based on the location where a variable is used, i.e. an input
   *          variable for a stage, or an output variable for a stage.
   * @param siblingServiceFile
   *          is where the variables are created; can be null if the variables
   *          are used only for run-time purposes.
   * @param namespaceContext
   *          is the namespace context associated with the variable context.
   * @param addSystemVariables
   *          whether system variables are added to the context.
   * @param addUserVariables
   *          whether user variables are added to the context.
   * @return a context to create the appropriately variable type.
   */
  public IVariableContext createVariableContext(StageContextType type, IFile siblingServiceFile, INamespaceContext namespaceContext,
      boolean addSystemVariables, boolean addUserVariables);
  
}
