package com.bea.alsb.core.variables.exceptions;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;

/**
 * An exception that should be thrown when the type of artifact that is declared
 * as a variable type is invalid. The exception should be thrown if it cannot be
 * created or accessed from the underlying IVariableContext. For example, if a
 * context can define WSDL, XSD, and some generic piece of data as a variable,
 * then at the very least one file should be able to demarcate a namespace
 * collision, unless this is ok under the impl. contract.<br/>
 * <br/>
 * 
 * The general case where an path is bad, then an IVariableContext should throw
 * an {@link InvalidPathException}.
 */
public class InvalidFileTypeException extends VariableException {

  private IFile invalidFile;

  public InvalidFileTypeException(IFile invalidFile) {
    // MessageFormat puts the file's string form into the bundle pattern. A null file still
    // formats, as the text "null".
    super(MessageFormat.format(VariableExceptionMessages.InvalidFileTypeExceptionMessage, invalidFile));
    this.invalidFile = invalidFile;
  }

  /**
   * Returns the file exactly as passed to the constructor, which may be null.
   */
  public IFile getInvalidFile() {
    return invalidFile;
  }
}
