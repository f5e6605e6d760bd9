package com.bea.bpel.listener.context;

import javax.xml.namespace.QName;

/**
 * How a variable is declared.
 */
public interface VariableDefinition {
    enum Type {
        /** Declared with messageType: the type name is a WSDL message. */
        MESSAGE,
        /** Declared with element: the type name is a global element. */
        SCHEMA_ELEMENT,
        /** Declared with type: the type name is a schema type. */
        SCHEMA_TYPE
    }

    String getName();

    Type getType();

    QName getTypeName();
}
