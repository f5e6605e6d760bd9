/*
 * Exception for chart configuration problems. Each constructor passes its arguments unchanged to
 * the matching WLIBaseException constructor, so message, cause and localized-message handling all
 * come from the base class.
 */
package com.bea.alsb.console.common.taglibs.jchart.exception;

import com.bea.alsb.console.common.exceptions.WLIBaseException;

public class ChartConfigurationException extends WLIBaseException {
    
    public ChartConfigurationException() {
    }

    public ChartConfigurationException(String s) {
        super(s);
    }

    public ChartConfigurationException(Throwable throwable) {
        super(throwable);
    }

    public ChartConfigurationException(String s, Throwable throwable) {
        super(s, throwable);
    }

    /**
     * The message id and localizer class name go to the base class, which uses them to build the
     * localized text.
     */
    public ChartConfigurationException(Throwable arg_throwable,  String arg_messageId, String arg_localizerClazzName) {
        super(arg_throwable, arg_messageId, arg_localizerClazzName);
    }

    public ChartConfigurationException(String arg_messageId, String arg_localizerClazzName) {
        super(arg_messageId, arg_localizerClazzName);
    }
}
