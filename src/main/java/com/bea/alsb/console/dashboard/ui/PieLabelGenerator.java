package com.bea.alsb.console.dashboard.ui;

import com.bea.alsb.console.common.taglibs.jchart.dataset.PieJChartDataset;

import java.text.ParseException;
import java.util.Locale;

/**
 * A generator for the textual labels assigned to the sections of a pie chart.
 */
public interface PieLabelGenerator {  
   /**
    * Generates a label for a pie section.
    *
    * @param locale
    * @param dataset  the dataset.
    * @param key  the key (<code>null</code> not permitted).
    *
    * @return the label (possibly <code>null</code>).
    */
   public String generatePieSectionLabel(Locale locale, PieJChartDataset dataset, String key);     // I18N

   /**
    * Generates an array of labels for the sections of a pie dataset. 
    *
    * @param locale
    * @param dataset  the dataset.
    * @param keys  the keys (<code>null</code> not permitted).
    *
    * @return The labels (possibly <code>null</code>).
    * 
    * @throws ParseException if it is not possible to interpret the generated
    *     labels as valid numbers.
    */
   public String[] generatePieSectionLabels(Locale locale, 
         PieJChartDataset dataset, 
         String[] keys)                                      // I18N
         throws ParseException;                                            // I18N

   
}
