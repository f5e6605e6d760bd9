package com.bea.alsb.console.common.taglibs.jchart.tooltip;

import com.bea.alsb.console.common.taglibs.jchart.dataset.PieJChartDataset;

/**
     Tool tip generator for a pie section.
 */
public interface PieToolTipGenerator {

    /**
     * Generates the tooltip text for an item in a pie dataset.
     * 
     * @param dataset the pie dataset (<code>null</code> not permitted).
     * @param key The item key.
     * 
     * @return The tooltip text (possibly <code>null</code>).
     */
    public String generateToolTip(PieJChartDataset dataset, String key);

    /**
        generate a html fragment for tool tip

        @param toolTipText tool tip string content.
        @return String tooltip HTML fragment.
     */
    public String generateToolTipFragment(String toolTipText);
}
