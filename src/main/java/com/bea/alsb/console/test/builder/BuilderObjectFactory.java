/*
 * Builds a BuilderObject for a reference and configuration, taking its builder type from the
 * "ref_builder" request attribute that BuilderForm sets; when that attribute is absent the builder
 * type is null.
 */
package com.bea.alsb.console.test.builder;

import com.bea.alsb.console.test.model.ITestObject;
import com.bea.alsb.console.test.model.ITestObjectFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.test.config.BuilderType;
import com.bea.wli.sb.test.config.ConfigurationType;

import javax.servlet.http.HttpServletRequest;

public class BuilderObjectFactory implements ITestObjectFactory {

    public ITestObject create(Ref ref, ConfigurationType cfgType, HttpServletRequest request) throws Exception {
        BuilderType builderType = (BuilderType)request.getAttribute("ref_builder");
        return new BuilderObject(ref, cfgType, builderType);
    }
}
