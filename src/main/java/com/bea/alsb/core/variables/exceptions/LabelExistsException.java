package com.bea.alsb.core.variables.exceptions;

import java.text.MessageFormat;

/**
 * An exception that should be thrown when a name already exists.
 * <p>
 * Some implementation notes:
 * <ul>
 * <li>Variables that are not unique cannot be added to a context</li>
 * <li>Variables can be overwritten from a context, such the variables are
 * managed as a stack. However, it is up to the implementation to decide how to
 * select which variable gets selected. Some implementations may wish to mark
 * this as an OSRestrictions. Such a message to demarcate a restriction would
 * read something to the effect of 'Messages variable is already defined, when
 * adding another Message variable to the context.'</li>
 * <li>Some variables can be a subclass of another variable. One example of this
 * sort of definition is as an ALSB Message. A 'Message' variable might define
 * an Element, attribute, or Text node, depending on the type of content. As a
 * result, the root node is really just a virtual node; if an invidiual element
 * is added as a child to a 'Message' variable that is already declared as tuple
 * of elements, or attributes, then this context is expected to split these
 * variables out.</li>
 * </ul>
 */
public class LabelExistsException extends InvalidLabelException {

  /**
   * This is a subtype of InvalidLabelException, so handlers for invalid labels also catch
   * duplicates. The duplicate name is formatted into the message and also kept for
   * getInvalidLabel.
   */
  public LabelExistsException(String invalidLabel) {
    super(MessageFormat.format(VariableExceptionMessages.LabelExistsExceptionMessage, invalidLabel), invalidLabel);
  }

}
