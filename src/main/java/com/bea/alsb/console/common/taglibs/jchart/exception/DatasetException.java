/*
 * Exception for dataset building errors. PieJChartDataset.getPieDataset wraps a jCharts
 * ChartDataException in it, keeping the message and cause. initJChartDataset then rewraps it as an
 * IllegalArgumentException.
 */
package com.bea.alsb.console.common.taglibs.jchart.exception;

import com.bea.alsb.console.common.exceptions.WLIBaseException;

public class DatasetException extends WLIBaseException {
    
    public DatasetException() {
    }

    public DatasetException(String s) {
        super(s);
    }

    /**
     * Used with the jCharts message and the original exception as the cause.
     */
    public DatasetException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public DatasetException(Throwable throwable) {
        super(throwable);
    }

    public DatasetException(Throwable arg_throwable, String arg_messageId, String arg_localizerClazzName) {
        super(arg_throwable, arg_messageId, arg_localizerClazzName);
    }

    public DatasetException(String arg_messageId, String arg_localizerClazzName) {
        super(arg_messageId, arg_localizerClazzName);
    }
}
