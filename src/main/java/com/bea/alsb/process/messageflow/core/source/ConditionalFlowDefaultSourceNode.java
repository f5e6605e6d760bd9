/*
 * Editor node for the default branch of a conditional router, wrapping a DefaultBranchType whose
 * only content handled here is its flow. setElement binds the XML, applies any pending copy and
 * adds an empty flow when none exists. getFlow and isSetFlow read from a given source XML, or from
 * the bound element when the source is null. It has no error handler, and validate returns null,
 * so it raises no diagnostics of its own.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.ConditionalFlowDefaultNodeType;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.RouterType;

import org.apache.xmlbeans.XmlObject;

/**
 * Represents the "Default" node for a conditional-flow message flow.
 */
public class ConditionalFlowDefaultSourceNode extends MessageFlowBranchSourceNode {

	/**
	 * Null when built with the manager-only constructor; flow methods that fall back to it need
	 * setElement to have run first.
	 */
	private DefaultBranchType element;
	
	private ConditionalFlowDefaultSourceNode() {
		super(null);		
	}
	
	public ConditionalFlowDefaultSourceNode(ISourceManager manager) {
		this(manager, null, null, null);
	}
	
	public ConditionalFlowDefaultSourceNode(ISourceManager manager, ISourceNode parent, DefaultBranchType element, RouterType routerElement) {
		super(manager, parent, element, routerElement);
		this.element = element;
	}

	public POType getPOType() {
		return new ConditionalFlowDefaultNodeType();
	}

	public DefaultBranchType getElement() {
		return element;
	}

	public void setElement(DefaultBranchType element, RouterType routerElement) {
		this.element = element;
		this.routerElement = routerElement;

		// copy runs first so a copied flow is kept; a new empty flow is added only if the flow is
		// still unset afterwards.
		copy();

		if (!element.isSetFlow()) {
			addNewFlow();
		}
	}

	protected void addNewFlow() {
		element.addNewFlow();
	}

	/**
	 * A non-null source must be a DefaultBranchType, or the cast throws.
	 */
	protected PipelineFlowType getFlow(XmlObject source) {
		if (source != null) {
			return ((DefaultBranchType) source).getFlow();
		}
		else {
			return element.getFlow();
		}
	}

	protected void copy() {
		if (copy != null) {
			DefaultBranchType copyElement = (DefaultBranchType) copy;
			// Only the flow is carried over, since the default branch holds no name, operator or
			// value.
			element.setFlow(copyElement.getFlow());
		}
		super.copy();
	}
	
	protected boolean isSetFlow(XmlObject source) {
		if (source != null) {
			return ((DefaultBranchType) source).isSetFlow();
		}
		else {
			return element.isSetFlow();
		}
	}

	/**
	 * No error handler exists for the default branch: these overrides return null, "" or false, or
	 * do nothing.
	 */
	protected PipelineType addNewErrorHandler() {
		return null;
	}

	protected String getErrorHandler(XmlObject source) {
		return "";
	}

	protected boolean isSetErrorHandler(XmlObject source) {
		return false;
	}

	protected void removeErrorHandler() {
	}

	protected void setErrorHandler(String ref) {
	}

	public Diagnostics validate() {
		// Returns null rather than an empty Diagnostics, so callers must handle a null result.
		return null;
	}
}
