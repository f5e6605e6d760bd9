/*
 * Holds process-wide settings on top of a Scope. The expression language and target namespace are
 * kept as string properties on the node: they are read with getStringProperty and written with
 * setPropertyFromDesignModel. The language is stored as a URI string and converted to an
 * ExpressionLanguage on each read.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.source.ISourceNode;

import org.eclipse.core.resources.IFile;

public class Process extends Scope implements IProcess {
	
	public Process(IProcessModel d, ISourceNode placeholder) {
		
		super(d, placeholder);
	}

	public ExpressionLanguage getExpressionLanguage() {
		return ExpressionLanguage.fromURIString(getExpressionLanguageURI());
	}
	
    public String getExpressionLanguageURI() {
    	return getStringProperty(PropertyCode.PC_EXPRESSION_LANGUAGE_CODE);
    }
    
    /**
     * A null language throws at toURIString before anything is stored. The EXPRESSION_LANGUAGE
     * event fires only after the property is written, so listeners that read the URI see the new
     * value.
     */
    public void setExpressionLanguage(ExpressionLanguage language) {
    	String value = language.toURIString();
    	setPropertyFromDesignModel(PropertyCode.PC_EXPRESSION_LANGUAGE_CODE, value);
    	firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
    }
    
    public String getTargetNamespace() {
    	return getStringProperty(PropertyCode.PC_TARGET_NAMESPACE);
    }

    public void setTargetNamespace(String targetNamespace) {
    	setPropertyFromDesignModel( PropertyCode.PC_TARGET_NAMESPACE, targetNamespace);	
    }
    
    public void addImport(IFile file) {
    }
    
    public boolean canBreak() {
    	return false;
    }

}
