/*
 * Models a forEach counter expression. The expression text lives as the text content of this
 * object's source node, and the language is stored as a URI string property that is converted to
 * and from ExpressionLanguage. mIsStart separates the start counter from the final one and stays
 * false unless a subclass sets it.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.foreach;

import com.bea.alsb.process.bpel.core.design.common.ICounterValueExpression;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class CounterValueExpression extends BPELDefaultProcessModelObject implements ICounterValueExpression
{
    /**
     * True for the start counter and false otherwise; the subclass constructors fix it.
     */
    protected boolean mIsStart;
    
    public CounterValueExpression(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }
    
    public boolean isStart() {
      return mIsStart;
    }
    
    public void setExpressionLanguageURI(String uri) {
        setPropertyFromDesignModel(PropertyCode.PC_EXPRESSION_LANGUAGE_CODE, uri);
    }
    
    public String getExpressionLanguageURI() {
        return getStringProperty(PropertyCode.PC_EXPRESSION_LANGUAGE_CODE);
    }
    
    /**
     * The text is read directly from localSourceNode rather than from a property, so it reflects
     * the node's current content.
     */
    public String getExpressionString() {
        return SourceNodeUtils.getTextContent(localSourceNode);
    }
    
    public void setExpressionString(String value) {
        SourceNodeUtils.setTextContent((ProcessModel)getProcessModel(), localSourceNode, value);
    }
    
    public ExpressionLanguage getExpressionLanguage() {
        String urlStr = getExpressionLanguageURI();
        return ExpressionLanguage.fromURIString(urlStr);
    }
    
    public void setExpressionLanguage(ExpressionLanguage value) {
        // value must be non-null, because its URI string is taken before anything is stored.
        setExpressionLanguageURI(value.toURIString());
    }
}
