package com.bea.wli.ide.typesystem.core.xsd;

/**
 * A problem found validating an instance.
 */
public interface IXSDDiagnostic {

    int getLineNumber();

    String getMessage();
}
