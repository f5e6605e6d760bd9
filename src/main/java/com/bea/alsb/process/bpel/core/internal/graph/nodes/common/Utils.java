/*
 * Builds expression-variable snapshots of the variables a process model object can see, and
 * decides whether a group graph node can be centered in its parent. getExpressionVariables wraps
 * each in-scope variable in an ExpressionVariable, which copies the name and type QName once at
 * construction. canBeCenteredInParent checks the node's own flyouts first and only then asks each
 * child node.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes.common;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.design.xml.components.IExpressionVariable;
import com.bea.alsb.process.common.core.design.handler.IFlyoutGroup;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

public class Utils {

	

	private  Utils() {}

							
	
	/**
	 * Passes true to getVariablesInScope and wraps each returned variable, keeping the list order;
	 * no variables gives an empty array.
	 */
	public static IExpressionVariable[] getExpressionVariables(IBPELProcessModelObject processObject) {
		List<IExpressionVariable> expressionVariableList =	new ArrayList<IExpressionVariable>();
		
		List<IVariable> vars = processObject.getVariablesInScope(true);
		for (IVariable var : vars) {
			expressionVariableList.add(new ExpressionVariable(var));
		}		
		 		
		return expressionVariableList.toArray(new IExpressionVariable[0]);
	}
	
	/**
	 * Holds a snapshot: the name and type are read once in the constructor, so later changes to
	 * the source variable do not show here.
	 */
	public static class ExpressionVariable implements IExpressionVariable {

		private QName qname;
		private String name;
		
		public ExpressionVariable(IVariable var) {
			QName originalQName = var.getTypeQName();
			// A variable without a type QName leaves qname null, and getTypeQName then returns
			// null.
			if (originalQName != null) {
				String prefix = var.getTypeQName() != null ? var.getTypeQName().getPrefix() : null;
				if (prefix != null) {
					// Rebuilds the QName with the same namespace, local part and prefix instead of
					// keeping the variable's own instance.
					qname = new QName(originalQName.getNamespaceURI(), originalQName.getLocalPart(), prefix);
				}
				else {
					qname = originalQName;
				}
			}
			name = var.getName();
		}
		
		public String getName() {
			return name;
		}

		public String getTypeName(boolean qualified) {
			return null;
		}

		public QName getTypeQName() {
			return qname;
		}
		
		
		public String toString() {
			return getName();
		}
	}
	
	/**
	 * True only when each flyout is absent or collapsed and every child node also reports it can
	 * be centered.
	 */
	public static boolean canBeCenteredInParent(GroupGraphNode activity) {
		boolean retValue= ((activity.getLeftFlyout() == null || ((IFlyoutGroup)activity.getLeftFlyout().getModel()).isCollapsed()) &&
				(activity.getRightFlyout() == null || ((IFlyoutGroup)activity.getRightFlyout().getModel()).isCollapsed()));
		// Child nodes are only checked when the flyout test passed; the loop has no early exit, so
		// every child is asked.
		if (retValue && activity.getNodes() != null) {
			Iterator<IDefaultGraphNode> it = ((List<IDefaultGraphNode>) (List) activity.getNodes()).iterator();
			while (it.hasNext()) {
				DefaultGraphNode node = (DefaultGraphNode)it.next();
				if(!node.canBeCenteredInParent()) {
					retValue = false;
				}
			}
		}
		return retValue;
				
	}
	
}
