package com.bea.alsb.process.bpel.core.design.xml.components;

/**
 * Class that allows access to the XML component services provided by this plug-in
 */
public class XmlComponentSvc {
    public interface I {
        public IEditExpressionPanel createExpressionPanel();
        
        public ISelectXPathPanel createSelectXPathPanel();
        
        public boolean hasRepeatingChild(IExpressionVariable variable);

        public IXPathVariable getXPathVariable(String expr, IExpressionVariable[] vars);        
    }
    
    /**
     * Returns null until a subclass or package member assigns instance, so callers must check
     * before use.
     */
    public static I get() {
        return instance;
    }
    
    protected static I instance = null;
}
