/*
 * Models a Java callout action inside an extension assign: the archive, class, method and service
 * account each sit in their own child object, input parameters are XQuery expression children, and
 * the result variable name is a property of this node. Getters read the first child of the
 * matching type and return null when it is absent. Setters create that child on first use and
 * place it where the process model schema suggests among the existing children. changeVariableName
 * rewrites a renamed variable in the result name and in the texts and parameter paths held by the
 * input expressions.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXQueryExpression;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModelSchema;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.languages.LanguageUtils;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Collection;

public class JavaCalloutAction extends ExtensionAssignOperationChild implements IJavaCalloutAction
{

	public JavaCalloutAction(IProcessModel model, ISourceNode node) {
		super(model, node);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction#getArchiveName()
	 */
	@Override
	public String getArchiveName()
	{
		// Only the first Archive child is read, and a missing child gives null rather than an
		// empty name; the other single-value getters below work the same way.
		Archive a = getFirstChild(Archive.class);
		return  a != null ? a.getArchiveName() : null;
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction#getClassName()
	 */
	@Override
	public String getClassName()
	{
		ClassName c = getFirstChild(ClassName.class);
		return  c != null ? c.getClassName() : null;
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction#getInputParameters()
	 */
	@Override
	public Collection<IXQueryExpression> getInputParameters()
	{
		// Every XQuery expression child counts as an input parameter; removeInputParameters and
		// changeVariableName walk this same collection.
		return getChildren(IXQueryExpression.class);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction#getMethodName()
	 */
	@Override
	public String getMethodName()
	{
		MethodName m = getFirstChild(MethodName.class);
		return  m != null ? m.getMethodName() : null;
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction#getServiceAccountName()
	 */
	@Override
	public String getServiceAccountName()
	{
		ServiceAccountName s = getFirstChild(ServiceAccountName.class);
		return  s != null ? s.getServiceAccountName() : null;
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction#setArchiveName(java.lang.String)
	 */
	@Override
	public void setArchiveName(String archiveName)
	{
		Archive a = getFirstChild(Archive.class);
		if( a == null)
		{
			// The child starts with no source node and is filled after insertion, so a later call
			// finds and reuses it instead of adding a second Archive.
			a = new Archive(processModel, null);			
			// The schema picks, from the current children, the sibling to insert relative to for
			// an archive node code, so the child is placed in schema order instead of simply
			// appended.
			DefaultProcessModelObject successor = ProcessModelSchema.getSuggestedSibling(getNodeCode(),
					children, NodeCode.NC_ASSIGN_EXT_ARCHIVE_CODE);
			
			insertProcessModelObject(successor, a);
		}
		a.setArchiveName(archiveName);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction#setClassName(java.lang.String)
	 */
	@Override
	public void setClassName(String className)
	{
		// Same create-on-demand pattern with the class-name node code; the value becomes the
		// child's text content rather than a property.
		ClassName a = getFirstChild(ClassName.class);
		if( a == null)
		{
			a = new ClassName(processModel, null);			
			DefaultProcessModelObject successor = ProcessModelSchema.getSuggestedSibling(getNodeCode(),
					children, NodeCode.NC_ASSIGN_EXT_CLASS_NAME_CODE);
			
			insertProcessModelObject(successor, a);
		}
		a.setClassName(className);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction#setMethodName(java.lang.String)
	 */
	@Override
	public void setMethodName(String methodName)
	{
		MethodName a = getFirstChild(MethodName.class);
		if( a == null)
		{
			a = new MethodName(processModel, null);			
			DefaultProcessModelObject successor = ProcessModelSchema.getSuggestedSibling(getNodeCode(),
					children, NodeCode.NC_ASSIGN_EXT_METHOD_CODE);
			
			insertProcessModelObject(successor, a);
		}
		a.setMethodName(methodName);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction#setServiceAccountName(java.lang.String)
	 */
	@Override
	public void setServiceAccountName(String serviceAccountName)
	{
		// Same pattern with the service account node code; like the archive, the name goes into
		// the child's PC_REF property.
		ServiceAccountName a = getFirstChild(ServiceAccountName.class);
		if( a == null)
		{
			a = new ServiceAccountName(processModel, null);			
			DefaultProcessModelObject successor = ProcessModelSchema.getSuggestedSibling(getNodeCode(),
					children, NodeCode.NC_ASSIGN_EXT_SERVICE_ACCOUNT_CODE);
			
			insertProcessModelObject(successor, a);
		}
		a.setServiceAccountName(serviceAccountName);
	}
	
	@Override
	public void removeServiceAccount()
	{
		// Removes the whole child, so getServiceAccountName returns null afterwards; with no
		// service account present nothing happens.
		ServiceAccountName s = getFirstChild(ServiceAccountName.class);
		if( s != null)
			s.removeFromParent();
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction#addInputParameter(com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXQueryExpression)
	 */
	@Override
	public void addInputParameter(IXQueryExpression inputParameter)
	{
		// The suggested sibling comes from the current children, so the parameter is placed among
		// existing expressions by schema order.
		DefaultProcessModelObject successor = ProcessModelSchema.getSuggestedSibling(getNodeCode(),
				children, NodeCode.NC_ASSIGN_EXT_EXPR_CODE);
		
		insertProcessModelObject(successor, inputParameter);
		
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction#addInputParameters(java.util.Collection)
	 */
	@Override
	public void addInputParameters(Collection<IXQueryExpression> inputParameters)
	{
		DefaultProcessModelObject successor;
		for(IXQueryExpression iq : inputParameters)
		{
			// The sibling is looked up again on each pass because the previous insert changed the
			// children list; an empty collection adds nothing.
			successor = ProcessModelSchema.getSuggestedSibling(getNodeCode(),
					children, NodeCode.NC_ASSIGN_EXT_EXPR_CODE);
		
			insertProcessModelObject(successor, iq);
			
		}
		
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction#removeInputParameters()
	 */
	@Override
	public void removeInputParameters()
	{
		// Each expression child is detached from this action; with none present the loop does
		// nothing.
		Collection<IXQueryExpression> inputParams = getChildren(IXQueryExpression.class);
		
		if( inputParams != null)
		for(IXQueryExpression iq : inputParams)
		{
			iq.removeFromParent();
			
		}
		
	}
	
	@Override
	public IXQueryExpression createXQueryExpression() 
	{
		// The expression is created unattached, with no source node, and joins this action only
		// when passed to addInputParameter or addInputParameters.
		return new XQueryExpression(processModel, null);
	}

	@Override
	public String getVariableName() 
	{
		return  this.getStringProperty(PropertyCode.PC_VARNAME);
	}

	@Override
	public void setVariableName(String name) 
	{
		// A null or empty name drops the property entirely instead of storing an empty value.
		if((name == null) || (name.equals("")))
		{
			removePropertyFromDesignModel(PropertyCode.PC_VARNAME);
		}
		else
		{
			setPropertyFromDesignModel(PropertyCode.PC_VARNAME, name);
		}
	}
	
	@Override
	public void changeVariableName(IVariable var, String oldName, String newName)
	{
		String temp;
		String name = getVariableName();
		
		//see if this assign is on this variable
		if(name != null) 
		{					

			// The stored name has no dollar sign, so one is added for matching; for example name
			// body, old body, new msg gives $msg when LanguageUtils replaces it, trimmed next to
			// msg.
			temp = LanguageUtils.changeVariableName("$" + name,  "$" + oldName, "$" + newName);
			
			if( (temp != null) && temp.startsWith("$"))
					temp = temp.substring(1);
			
			// The property is written only when the name really changed, so renaming an unrelated
			// variable leaves this action untouched.
			if(temp != null && !temp.equals(name)) //then there was a change
			{
				setVariableName(temp);
			}
		}
		
		// The same dollar-prefixed old and new references are then applied to the texts held by
		// the input expressions, in four passes over this collection.
		Collection<IXQueryExpression> inputParams = getInputParameters();
		
		//the query text
		if( inputParams != null)
		for(IXQueryExpression iq : inputParams)
		{
			String qText = iq.getXQueryText();
			
			if(qText != null)
			{
				temp = LanguageUtils.changeVariableName(qText,  "$" + oldName, "$" + newName);
				
				if( (temp != null))				
				{
					// Any non-null result is written back, even when it equals the original query
					// text.
					iq.setXQueryText(temp);
				}
			}
		}
		
		//the xquery text params
		if( inputParams != null)
			for(IXQueryExpression iq : inputParams)
			{
				// Each XQuery parameter path gets the same replacement; null paths are skipped.
				Collection<IParam> inputs = iq.getXQueryParams();
				
				if(inputs != null)
				{
					for(IParam p : inputs)
					{
						String path = p.getPath();
						if(path != null)
						{
							temp = LanguageUtils.changeVariableName(path,  "$" + oldName, "$" + newName);
							if( (temp != null))				
							{
								p.setPath(temp);								
							}
						}
					}
				}
			}
		//input text
		if( inputParams != null)
			for(IXQueryExpression iq : inputParams)
			{
				String input = iq.getInput();
				
				if(input != null)
				{
					temp = LanguageUtils.changeVariableName(input,  "$" + oldName, "$" + newName);
					
					// Unlike the other texts, the input is written back only when the replacement
					// changed it.
					if( (temp != null)  && !temp.equals(input))				
					{
						iq.setInput(temp);
					}
				}
				Collection<IParam> params = iq.getXSLTParams();
				if(params != null)
				{
					for(IParam p : params)
					{
						String path = p.getPath();
						if(path != null)
						{
							temp = LanguageUtils.changeVariableName(path,  "$" + oldName, "$" + newName);
							if( (temp != null))				
							{
								p.setPath(temp);								
							}
						}
					}
				}
			}
		
		//the dynamic query text
		if( inputParams != null)
			for(IXQueryExpression iq : inputParams)
			{
				// The dynamic resource expression and its parameter paths are rewritten last, with
				// the same null checks.
				String qText = iq.getDynamicXQueryResourceExpression();
				
				if(qText != null)
				{
					temp = LanguageUtils.changeVariableName(qText,  "$" + oldName, "$" + newName);
					
					if( (temp != null))				
					{
						iq.setDynamicXQueryResourceExpression(temp);
					}
				}
				
				//the dynamic xquery params
				Collection<IParam> inputs = iq.getDynamicXQueryParams();
				
				if(inputs != null)
				{
					for(IParam p : inputs)
					{
						String path = p.getPath();
						if(path != null)
						{
							temp = LanguageUtils.changeVariableName(path,  "$" + oldName, "$" + newName);
							if( (temp != null))				
							{
								p.setPath(temp);								
							}
						}
					}
				}
			}
	}
	
	/**
	 * Child holding the archive reference in its PC_REF property; getArchiveName and
	 * setArchiveName delegate here.
	 */
	public static class Archive extends BPELDefaultProcessModelObject
	{
		public Archive(IProcessModel model, ISourceNode node) {
			super(model, node);
		}


		public String getArchiveName()
		{
				return this.getStringProperty(PropertyCode.PC_REF);

		}

		public void setArchiveName(String a)
		{
			setPropertyFromDesignModel(PropertyCode.PC_REF, a);
		}

	}
	
	/**
	 * Keeps the class name as the text content of its own source node; MethodName below works the
	 * same way.
	 */
	public static class ClassName extends BPELDefaultProcessModelObject
	{
		public ClassName(IProcessModel model, ISourceNode node) {
			super(model, node);
		}


		public String getClassName()
		{
				return SourceNodeUtils.getTextContent(this.localSourceNode);

		}

		public void setClassName(String classNme)
		{
			SourceNodeUtils.setTextContent((ProcessModel) getProcessModel(), this.localSourceNode, classNme);
		}

	}
	
	public static class MethodName extends BPELDefaultProcessModelObject
	{
		public MethodName(IProcessModel model, ISourceNode node) {
			super(model, node);
		}


		public String getMethodName()
		{
				return SourceNodeUtils.getTextContent(this.localSourceNode);

		}

		public void setMethodName(String classNme)
		{
			 SourceNodeUtils.setTextContent((ProcessModel) getProcessModel(), this.localSourceNode, classNme);
		}

	}
	
	/**
	 * Like Archive, keeps the service account name in its PC_REF property.
	 */
	public static class ServiceAccountName extends BPELDefaultProcessModelObject
	{
		public ServiceAccountName(IProcessModel model, ISourceNode node) {
			super(model, node);
		}


		public String getServiceAccountName()
		{
				return this.getStringProperty(PropertyCode.PC_REF);

		}

		public void setServiceAccountName(String classNme)
		{
			setPropertyFromDesignModel(PropertyCode.PC_REF, classNme);
		}

	}

}
