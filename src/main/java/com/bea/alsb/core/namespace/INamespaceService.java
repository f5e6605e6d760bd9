package com.bea.alsb.core.namespace;

import com.bea.wli.sb.stages.config.StageContextType;

/**
 * Creates instances of <code>INamespaceContext</code>.
 */
public interface INamespaceService {
	/**
	 * Creates a new namespace context for the given stage context.
	 * 
	 * @param context stage context
	 * @return namespace context
	 */
	public INamespaceContext createNamespaceContext(StageContextType context);
}
