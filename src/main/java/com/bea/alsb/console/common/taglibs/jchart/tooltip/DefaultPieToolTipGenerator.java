package com.bea.alsb.console.common.taglibs.jchart.tooltip;

import com.bea.alsb.console.common.taglibs.jchart.dataset.PieJChartDataset;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.NumberFormat;

/**
    The default tool tip generator.
 */
public class DefaultPieToolTipGenerator implements PieToolTipGenerator, Serializable {

    /** The default item label format. */
    public static final String DEFAULT_TOOLTIP_FORMAT = "({0}, {1})";
    
    /** The label format string. */
    private String labelFormat;

    /** The number formatter. */
    private NumberFormat numberFormat;
    
    /** The percentage formatter. */
    private NumberFormat percentFormat;
    
    /**
     * Creates a new label generator.
     */
    public DefaultPieToolTipGenerator() {
        // The default format shows only the key and the formatted value; the percentage at index 2
        // is used only by custom formats.
        this(DEFAULT_TOOLTIP_FORMAT, NumberFormat.getNumberInstance(),
                NumberFormat.getPercentInstance());
    }
        
    /**
     * Creates a new label generator.
     * @param labelFormat the label format string
     */
    public DefaultPieToolTipGenerator(String labelFormat) {
        this(labelFormat, NumberFormat.getNumberInstance(),
                NumberFormat.getPercentInstance());
    }

    /**
     * Creates a new label generator.
     * @param labelFormat the label format string
     * @param numberFormat the format function for the values.
     * @param percentFormat the format function for the percentages.
     */
    public DefaultPieToolTipGenerator(String labelFormat, NumberFormat numberFormat, NumberFormat percentFormat) {
        this.labelFormat = labelFormat;
        this.numberFormat = numberFormat;    
        this.percentFormat = percentFormat;
    } 
        
    /**
     * Generates a label for a pie section.
     * 
     * @param dataset the dataset.
     * @param key the section key.
     * 
     * @return The label.
     */ 
    public String generateToolTip(PieJChartDataset dataset, String key) {
        
        String result = null;
        if (dataset != null) {
            Object[] items = getLabelFormatItemsArray(dataset, key);
            // With a null dataset no label is produced and null is returned.
            result = MessageFormat.format(this.labelFormat, items);
        }
        return result;
        
    } 
        
    /**
     * Generates label data for a pie dataset item, used by the formatting routines.
     * 
     * @param dataset  the dataset.
     * @param key  the key.
     * 
     * @return Object[] values.
     */
    protected Object[] getLabelFormatItemsArray(PieJChartDataset dataset,
                                           String key) {
        
        Object[] result = new Object[3];
        // Index 0 is the key, 1 the formatted value, 2 the percentage; these feed the {0}, {1} and
        // {2} placeholders of the format.
        result[0] = key.toString();
        Number value = dataset.getValue(key);
        result[1] = (value != null) ? this.numberFormat.format(value) : null;
        // Percent stays 0 for a null, zero or negative value and for a non-positive total, so no
        // division by zero happens.
        double percent = 0.0D;
        if (value != null) {
            double v = value.doubleValue();
            if (v > 0.0D) {
                double sumOfAllPieValues = sumOfAllValues(dataset);
                if ( sumOfAllPieValues <= 0.0D) percent = 0.0D;
                else {
                    // Example: a value of 25 in a total of 100 gives 0.25, which the default
                    // percent format shows as 25%.
                    percent = value.doubleValue() / sumOfAllValues(dataset);
                }
            }
            
        }

        result[2] = this.percentFormat.format(percent);
        return result;
    }
    
    /**  
     * Calculate the sum of all values for the dataset.
     * 
     * @param dataset the dataset
     * @return double the total sum
     */
    protected double sumOfAllValues(PieJChartDataset dataset) {
        double result = 0.0D;
        
        // Every series entry is added, negatives included; an empty series gives 0.
        double[] arry = dataset.getSeriesData();
        for (int index=0; index < arry.length; index++ ) {
            result += arry[index];
        }
        return result;
    }


    /**
        generate tooltip html fragment.
     
        @param toolTipText tool tip string content.
        
        @return String tooltip HTML fragment.
     */
    public String generateToolTipFragment(String toolTipText) {
        StringBuilder text = new StringBuilder();
        // The same text fills both title and alt, so it shows as hover text and as the image's
        // alternative text.
        text.append(" title=\"" + toolTipText + "\"");
        text.append(" alt=\"" + toolTipText + "\"");
        return text.toString();
    }
        
}
