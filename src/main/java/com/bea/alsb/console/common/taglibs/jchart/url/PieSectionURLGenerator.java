package com.bea.alsb.console.common.taglibs.jchart.url;

import com.bea.alsb.console.common.taglibs.jchart.dataset.PieJChartDataset;

/**
     URL generator for a pie section.
 */
public interface PieSectionURLGenerator {

    /**
     * Generates a URL for a particular item within a series.
     * 
     * @param dataset the dataset.
     * @param key the key.
     * 
     * @return The generated URL.
     */
    public String generatePieSectionURL(PieJChartDataset dataset, String key);

        
}
