package com.bea.bpel.runtime;

import com.bea.bpel.compiler.ProcessMetaData;

/**
 * The test engine's WSDL metadata and process template, for tests of other packages.
 */
public final class TestEngineAccess {
    private TestEngineAccess() {
    }

    public static ProcessMetaData metadata() throws Exception {
        return new TestEngine().metadata();
    }

    public static String process(String variables, String body) {
        return TestEngine.process(variables, body);
    }
}
