package com.bea.alsb.core.variables;

import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;

import java.util.Collection;

/**
 * Representing a variable.
 */
public interface IVariable {
  /**
   * Returns the name of this variable.
   * 
   * @return
   */
  public String getName();

  /**
   * Returns the path of this variable
   * 
   * @return
   */
  public String getPath();

  /**
   * Returns the components of this variable represented as IXSDComponents.
   * <p>
   * Note: Currently this only returns one component per variable; however, this
   * is an implementation detail since its possible for one variable to
   * generate multiple components. One example is a 'Body' variable represented
   * as a message type, that may generate multiple elements, if the message is a
   * document literal type. Other possible implementation would be to represent
   * a variable as a tuple, which would return a list of component based on its
   * cardinality.
   * 
   * @return
   */
  public Collection<? extends IXSDComponent> getComponents();
}
