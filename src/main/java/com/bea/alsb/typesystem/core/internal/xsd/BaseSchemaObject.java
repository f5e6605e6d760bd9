/*
 * Base class for schema objects that keeps the type system context they were built with and
 * returns it as both context and type system. isSame is true only when both references point to
 * the same instance.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDObject;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

public abstract class BaseSchemaObject implements IXSDObject {
    private IXmlBeansTypeSystemContext typeSystemProvider;

    public BaseSchemaObject(IXmlBeansTypeSystemContext typeSystemProvider) {
        this.typeSystemProvider = typeSystemProvider;
    }

    public IXSDTypeSystem getTypeSystem() {
        return typeSystemProvider.getTypeSystem();
    }

    /**
     * Equal content in distinct instances still counts as different objects here.
     */
    public boolean isSame(IXSDObject other) {
        if (other == this)
            return true;
        else
            return false;
    }

    public IXmlBeansTypeSystemContext getContext() {
        return typeSystemProvider;
    }
}
