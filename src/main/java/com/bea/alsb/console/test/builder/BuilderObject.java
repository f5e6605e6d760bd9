/*
 * Test object that adds a builder type to the reference and configuration kept by its superclass;
 * the builder type is set once by the constructor and only read afterwards.
 */
package com.bea.alsb.console.test.builder;

import com.bea.alsb.console.test.model.DefaultTestObject;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.test.config.BuilderType;
import com.bea.wli.sb.test.config.ConfigurationType;

public class BuilderObject extends DefaultTestObject {
    private BuilderType _builderType;

    public BuilderObject(Ref ref, ConfigurationType cfgType, BuilderType builderType) {
        super(ref, cfgType);
        _builderType = builderType;
    }

    public BuilderType getBuilderType() {
        return _builderType;
    }
}
