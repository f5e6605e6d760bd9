/*
 * Exception for failures while processing a chart. Every constructor forwards its arguments
 * unchanged to the matching WLIBaseException constructor, so the base class decides how the
 * message and cause are stored and reported.
 */
package com.bea.alsb.console.common.taglibs.jchart.exception;

import com.bea.alsb.console.common.exceptions.WLIBaseException;

public class ChartProcessingException extends WLIBaseException {
    public ChartProcessingException() {
    }

    public ChartProcessingException(String s) {
        super(s);
    }

    public ChartProcessingException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public ChartProcessingException(Throwable throwable) {
        super(throwable);
    }

    /**
     * The base class resolves the message id through the named localizer class.
     */
    public ChartProcessingException(Throwable arg_throwable,  String arg_messageId, String arg_localizerClazzName) {
        super(arg_throwable, arg_messageId, arg_localizerClazzName);
    }

    public ChartProcessingException(String arg_messageId, String arg_localizerClazzName) {
        super(arg_messageId, arg_localizerClazzName);
    }
}
