package com.bea.alsb.console.dashboard.ui;

import com.bea.alsb.console.common.taglibs.jchart.dataset.PieJChartDataset;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Builds pie section labels from a MessageFormat pattern. The items array has the section's
 * percentage text at index 0 and its localized severity name at index 1. With the default "{0} =
 * {1}", a section holding a quarter of the total renders as "25% = " followed by the name.
 */
public class DefaultPieLabelGenerator implements PieLabelGenerator {
	/** The number format. */
    private NumberFormat numberFormat;               // I18N
    
	//The percent format.
    private NumberFormat percentFormat;                   // I18N
	
    /** The default section label format. */
    public static final String DEFAULT_SECTION_LABEL_FORMAT = "{0} = {1}";      // I18N
    
      /** The section label format. */
    private String labelFormat;
    /**
     * Only the constructors that take a Locale replace this English default.
     */
    private Locale locale=Locale.ENGLISH;
    
   /**
    * Creates a new <code>DefaultPieLabelGenerator</code> instance
    * with default settings.
    */
   public DefaultPieLabelGenerator() {
       // The no-argument formats follow the JVM default locale, not the locale field.
       this(DEFAULT_SECTION_LABEL_FORMAT,
                NumberFormat.getNumberInstance(),               // I18N
                NumberFormat.getPercentInstance());             // I18N
   }

   /**
    * Creates a new <code>DefaultPieLabelGenerator</code> instance
    * with the specified format.
    *
    * @param format  the format.
    */
   public DefaultPieLabelGenerator(String format) {
       this(format, NumberFormat.getNumberInstance(), 
              NumberFormat.getPercentInstance());               // I18N
   }

   /**
    * Creates a new <code>DefaultPieLabelGenerator</code> instance
    * with the specified format, number formatter and percentage formatter.
    *
    * @param labelFormat  the label format string
    *         (<code>null</code> not permitted).
    * @param numberFormat  the number formatter (<code>null</code> not
    *         permitted).
    * @param percentFormat  the percent formatter (<code>null</code> not
    *         permitted).
    */
   public DefaultPieLabelGenerator(String labelFormat,
                                   NumberFormat numberFormat,
                                   NumberFormat percentFormat) {

		this.labelFormat = labelFormat;
       this.numberFormat = numberFormat;
       this.percentFormat = percentFormat;
   }

   /**
    * Creates a new <code>DefaultPieLabelGenerator</code> instance
    * with default settings.
    *
    * @param locale  the locale.  <code>null</code> not permitted.
    */
   public DefaultPieLabelGenerator(Locale locale) {
       this(DEFAULT_SECTION_LABEL_FORMAT,
                NumberFormat.getNumberInstance(locale),               // I18N
                NumberFormat.getPercentInstance(locale));             // I18N
               // Java requires the delegating this(...) call to come first, so the locale is
               // stored only after the formats are built.
               this.locale=locale;
   }
   /**
    * Creates a new <code>DefaultPieLabelGenerator</code> instance
    * with the specified format.
    *
    * @param locale  the locale.  <code>null</code> not permitted.
    * @param format  the format.
    */
   public DefaultPieLabelGenerator(Locale locale, String format) {
       this(format, NumberFormat.getNumberInstance(locale), 
              NumberFormat.getPercentInstance(locale));               
       this.locale=locale;        
   }

   /**
    * Generates a label for a pie section.
    *
    * @param locale  the locale used for the section name.
    * @param dataset  the dataset (may be <code>null</code>).
    * @param labelKey  the key (<code>null</code> not permitted).
    *
    * @return the label (possibly <code>null</code>).
    */
   public String generatePieSectionLabel(Locale locale,
      PieJChartDataset dataset, String labelKey) {                 // I18N

		String result = null;
		// A null dataset yields a null label rather than an exception.
		if(dataset != null){
			Object[] items = getLabelFormatItemsArray(locale, dataset, labelKey);          // I18N
			result = MessageFormat.format(this.labelFormat, items);
		}   
		return result;
   }

   /**
    * Generates an array of labels for the sections of a pie dataset. 
    *
    * @param locale  the locale used for the section names.
    * @param dataset  the dataset (may be <code>null</code>).
    * @param labelKeys  the section keys (<code>null</code> not permitted).
    *
    * @return The labels (possibly <code>null</code>).
    * 
    * @throws ParseException if it is not possible to interpret the generated
    *     labels as valid numbers.
    */
   public String[] generatePieSectionLabels(Locale locale,
          PieJChartDataset dataset, String[] labelKeys) throws ParseException {  // I18N

		// Null labelKeys throw NullPointerException here. If the dataset is null, the result is an
		// array of nulls with the same length.
		String[] result = new String[labelKeys.length];
		
		Object[][] labelParams = new Object[labelKeys.length][];               // I18N
        double sumOfPieValues = 0.0;
		Number piePercentCount = null ;                      
                           
		if(dataset != null){                                                                     
			for(int i = 0;i < labelKeys.length; i++){
					
				String labelKey = labelKeys[i];
				Object[] labelParam =  getLabelFormatItemsArray(locale, dataset, labelKey);            // I18N

				String currentPiePercentAsStr = (String)labelParam[0];		
				// Parsing the formatted percentage with the same format that produced it raises
				// this method's declared ParseException when the text cannot be read back.
				piePercentCount = percentFormat.parse(currentPiePercentAsStr);
				labelParams[i] = labelParam;
				sumOfPieValues += piePercentCount.doubleValue();
			
			}
          
			int li = 0;
			// Labels are written in key order, so result[i] always belongs to labelKeys[i].
			for(Object[] messageParams : labelParams){
				result[(li)] = MessageFormat.format(this.labelFormat, messageParams); 
				li++;
			}		
				
		}   
		return result;
       
   }

   /**
    * Creates the array of items that can be used in the label format.
    * Subclasses can override this method.
    *
    * @param locale  the locale used for the section name.
    * @param dataset  the dataset (<code>null</code> not permitted).
    * @param labelKey  the section key (<code>null</code> not permitted).
    *
    * @return The items (never <code>null</code>).
    */
   protected Object[] getLabelFormatItemsArray(Locale locale,
                 PieJChartDataset dataset, String labelKey) {           // I18N

       Object[] result = new Object[2]; 
        result[1] = WLIConsoleUtils.getI18nStringForSeverityType(locale,labelKey);
        Number labelValue = dataset.getValue(labelKey);
        result[0] = (labelValue == null) ? null : numberFormat.format(labelValue);
		

		// The fraction stays in the range 0..1, and percentFormat scales it for display. For
		// example, a value of 3 in a total of 12 gives 0.25, shown as "25%". A zero or negative
		// value, or a total of zero or less, shows as 0%.
		double percentCount = 0.0;
		if (labelValue != null) {
			double dlabelValue = labelValue.doubleValue();
			if (dlabelValue > 0.0) {	
				double sumSum = sumOfAllValues(dataset);
				if(sumSum <= 0.0d){
					percentCount=0.0;
				}else{
					percentCount = dlabelValue / sumOfAllValues(dataset);
				}
			}
		}               
        // This overwrites the number-formatted value set above, so slot 0 always ends up holding
        // the percentage.
        result[0] = percentFormat.format(percentCount);                  // I18N
        return result; 
                             
   }
   
   /** 
    * Returns Sum of all values of the Pie dataset.
    * @param dataset
    * @return Sum of all values of the Pie dataset.
    */   
   protected double sumOfAllValues(PieJChartDataset dataset){
	   
	   // An empty series sums to 0.0, which the caller treats as 0%.
	   double result = 0.0d;
	   
	   double[] arry = dataset.getSeriesData();
	   
	   for(int i = 0; i<arry.length;i++){
		   result += arry[i];
	   }
	return result; 
	   
   }
   
}
