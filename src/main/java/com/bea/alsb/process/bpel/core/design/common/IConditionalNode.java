package com.bea.alsb.process.bpel.core.design.common;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;

/**
 * Conditions in While loops, transition conditions which have specified expression languages
 *
 */
public interface IConditionalNode extends IBPELProcessModelObject {
    /**
     * Expression language of the condition, given both as an enum and as its URI.
     */
    ExpressionLanguage getExpressionLanguage();
    String getExpressionLanguageURI();
    /**
     * Whether this node carries a condition at all.
     */
    boolean getHasCondition();
    
    //set the supplied condition string
    void setExpressionString(String condition);
    
    //return the real runtime expression text
    String getExpressionString();
}
