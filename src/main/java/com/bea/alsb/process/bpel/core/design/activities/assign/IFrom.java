package com.bea.alsb.process.bpel.core.design.activities.assign;

import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;

/**
 * Represents the 'from' part of an assign operation.
 */
public interface IFrom extends IOperand {
	 /**
     * Sets the literal.
     * @param s
     */
    public void setLiteral(String s);
	
	/**
     * Sets the string as XML fragment.
     * @param fragmentString The string as an XML fragment.
     */
    public void addStringAsXMLFragment(String fragmentString);
    
    
    /**
     * @return Returns the literal.
     */
    public String getLiteral();
    
    /**
     * @return The XML fragment string.
     */
    public String getXMLFragmentString();
    
    /**
     * @return Endpoint reference
     */
    public String getEndpointReference();

    /**
     * Sets Endpoint reference
     * @param endpointReference
     */
    public void setEndpointReference(String endpointReference);
   
    /**
     * Sets the language of the expression
     * @param lang The language
     */
    public void setExpressionLanguage (ExpressionLanguage lang);

    /**
     * Returns the language of the expression
     * @return The language of the expression
     */
    public ExpressionLanguage getExpressionLanguage();
  }
