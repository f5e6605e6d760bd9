/*
 * Represents a query whose text is the text content of its own source node, while its language is
 * stored separately as a URI string property. Text goes through SourceNodeUtils and the language
 * through the inherited property helpers, so the two never share storage. setQueryLanguage is a
 * convenience that turns an ExpressionLanguage into that URI.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.common.IQuery;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class QueryNode extends BPELDefaultProcessModelObject implements IQuery {

	private List<PropertyChangeListener> propertyChangeListeners = 
		new ArrayList<PropertyChangeListener>();
	
	public QueryNode(IProcessModel processModel, ISourceNode localSourceNode) {
		super(processModel, localSourceNode);
	}

	public String getQueryString() {
		return SourceNodeUtils.getTextContent(localSourceNode);
	}
	
	public void setQueryString(String queryString) {
		// SourceNodeUtils needs the concrete ProcessModel, so this cast throws ClassCastException
		// if the node belongs to another IProcessModel implementation.
		SourceNodeUtils.setTextContent((ProcessModel)getProcessModel(), localSourceNode, queryString);		
	}
	
	public void setQueryLanguageURI(String uri) {
		setPropertyFromDesignModel(PropertyCode.PC_QUERY_LANGUAGE, uri);
	}
	
	public String getQueryLanguageURI() {
		return getStringProperty(PropertyCode.PC_QUERY_LANGUAGE);
	}
	
	public void setQueryLanguage(ExpressionLanguage lang) {
		// lang must not be null: toURIString is called on it directly, so null throws
		// NullPointerException before any property changes.
		setQueryLanguageURI(lang.toURIString());
	}
	
}
