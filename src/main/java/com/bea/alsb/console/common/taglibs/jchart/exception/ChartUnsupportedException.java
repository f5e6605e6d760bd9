/*
 * Exception for chart requests that are not supported. Its constructors only forward to
 * WLIBaseException with the same arguments, so this type adds nothing beyond a distinct class that
 * callers can catch on its own.
 */
package com.bea.alsb.console.common.taglibs.jchart.exception;

import com.bea.alsb.console.common.exceptions.WLIBaseException;

public class ChartUnsupportedException extends WLIBaseException {
    public ChartUnsupportedException() {
    }

    public ChartUnsupportedException(String s) {
        super(s);
    }

    public ChartUnsupportedException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public ChartUnsupportedException(Throwable throwable) {
        super(throwable);
    }

    /**
     * The message id and localizer class name are passed through for the base class to turn into
     * text.
     */
    public ChartUnsupportedException(Throwable arg_throwable, String arg_messageId, String arg_localizerClazzName) {
        super(arg_throwable, arg_messageId, arg_localizerClazzName);
    }

    public ChartUnsupportedException(String arg_messageId, String arg_localizerClazzName) {
        super(arg_messageId, arg_localizerClazzName);
    }
}
