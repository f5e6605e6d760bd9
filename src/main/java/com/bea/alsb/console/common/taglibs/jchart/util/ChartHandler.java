package com.bea.alsb.console.common.taglibs.jchart.util;

import com.bea.alsb.console.common.taglibs.jchart.ChartCustomizer;
import com.bea.alsb.console.common.taglibs.jchart.exception.ChartProcessingException;

import java.util.Properties;

/**
    This interface is a "typical" Chain of Responsibility pattern (a.k.a GoF Patterns).
  */
public interface ChartHandler {

    /**
    Processes payload
        @param payload some object where the chart customizer is embedded.
        @param props loaded property file to keep track of JChart dataset.
        @throws ChartProcessingException exception when processing fails.
     */
    public void handleChartProcessing(ChartCustomizer payload, Properties props)
        throws ChartProcessingException;


}
