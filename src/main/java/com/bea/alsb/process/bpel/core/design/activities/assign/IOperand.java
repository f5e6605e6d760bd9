package com.bea.alsb.process.bpel.core.design.activities.assign;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;

import javax.xml.namespace.QName;

/**
 * Generalization of the 'from' and 'to' parts of an assign operation.
 */
public interface IOperand  extends IBPELProcessModelObject{
    
    /**
     * @return The OperandType
     */
    public CopyOperandType getType();
    
    /**
     * @return The variable name
     */
    public String getVariableName();
    
    /**
     * @return The variable
     */
    public IVariable getVariable();
    
    /**
     * Sets the variable name
     * @param s
     */
    public void setVariableName(String s);

     /**
     * @return The variable property
     */
    public QName getVariableProperty();
   
    /**
     * Set the variable property
     * @param q
     */
    public void setVariableProperty(QName q);

	/**
	 * @return The variable property name
	 */
	public String getVariablePropertyName();

	/**
	 * Sets the variable property name
	 * @param s
	 */
	public void setVariablePropertyName(String s);
	
	/**
	 * Name of the message part within the variable named by getVariableName. This follows the BPEL
	 * form of a from or to that names a variable and one of its parts. Unlike the members around
	 * it, these two carry no Javadoc.
	 */
	public String getPartName();
	
	/**
	 * Sets the part name. Pair it with setVariableName when pointing the operand at a different
	 * message variable.
	 */
	public void setPartName(String s);

	  /**
     * @return The partner link name
     */
    public String getPartnerLinkName();
    
    /**
     * @return The partner link
     */
    public IPartnerLink getPartnerLink();

    /**
     * Sets the partnerlinkname
     * @param s
     */
    public void setPartnerLinkName(String s);
    
    
	/**
	 * Sets the value of the expression
	 * @param expression The expression
	 */
	public void setExpressionString(String expression);
	
	/**
	 * Returns the expression value
	 * @return expression The expression
	 */
	public String getExpressionString();
	
	/**
	 * Adds a text listener
	 * @param listener
	 */
	public void addTextListener(TextListener listener);
	
	/**
	 * Removes a text listener
	 * @param listener
	 */
	public void removeTextListener(TextListener listener);

    /**
     * @return The query string
     */
    public String getQueryString();

    /**
     * Sets the query string
     * @param s The query string
     */
    public void setQueryString(String s);
    
    /**
     * @return The QueryLanguageURI
     */
    public String getQueryLanguageURI();
    
    
    /**
     * Gets the language of the query
     * @return The language of the query
     */
    public ExpressionLanguage getQueryLanguage();
    
    /**
     * Sets the language of the query
     * @param lang The language
     */
    public void setQueryLanguage(ExpressionLanguage lang);
    
    /**
	 * @return ExpressionLanguage
	 */
	public ExpressionLanguage getExpressionLanguage();
    
    /**
     * Text changed listener interface.
     *
     */
    public interface TextListener {
        /**
         * Text changed notification.
         */
        public void textChanged();       
    }
}
