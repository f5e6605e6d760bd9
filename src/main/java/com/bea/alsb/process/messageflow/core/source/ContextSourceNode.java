/*
 * Base for message-flow nodes that can act as expression contexts: getContext creates an
 * ExpressionContextSourceNodeUtil on first use and reuses it afterwards, and releaseResources
 * disposes it after the base cleanup. Subclasses report outbound support but not fault support
 * unless they override these methods.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.ui.common.expression.IExpressionContext;

/**
 * Abstract class used for those messageflow nodes following a new "context" model (i.e., those that may be expression contexts).
 */
public abstract class ContextSourceNode extends ErrorHandlerGroupSourceNode implements IExpressionContextSourceNode {

	/**
	 * Created lazily by getContext, and disposed in releaseResources only if it was created.
	 */
	private ExpressionContextSourceNodeUtil contextUtil;

	public ContextSourceNode(ISourceManager manager) {
		super(manager);
	}
	
	public ContextSourceNode(ISourceManager manager, ISourceNode parent) {
		super(manager, parent);
	}

	public IExpressionContext getContext() {
		if (contextUtil == null) {
			contextUtil = new ExpressionContextSourceNodeUtil(this);
		}
		return contextUtil.getContext();
	}

	public boolean isFaultSupported() {
		return false;
	}

	public boolean isOutboundSupported() {
		return true;
	}

	protected void releaseResources() {
		super.releaseResources();
		if (contextUtil != null) {
			contextUtil.dispose();
		}
	}
}
