// Stand-in for the native-format runtime's result (com.tplus.transform.runtime): the output of a
// parse, serialize or validate run together with the errors found on the way.
package com.tplus.transform.runtime;

import java.util.ArrayList;
import java.util.List;

public class Result {

    private final Object output;
    private final List<Object> exceptions;

    /**
     * @param exceptions TransformException or ExceptionObject entries, in the order found
     */
    public Result(Object output, List<?> exceptions) {
        this.output = output;
        this.exceptions = new ArrayList<Object>(exceptions);
    }

    public Object getOutput() {
        return output;
    }

    public boolean hasException() {
        return !exceptions.isEmpty();
    }

    public List getExceptions() {
        return exceptions;
    }
}
