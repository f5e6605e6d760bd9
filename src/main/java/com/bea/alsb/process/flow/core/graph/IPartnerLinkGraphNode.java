/*
 * Graph node that also exposes an invoke-info child, the reference-string holder shared by service
 * and flow targets.
 */
package com.bea.alsb.process.flow.core.graph;

import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.flow.core.design.activities.invoke.IInvokeInfoChild;

public interface IPartnerLinkGraphNode extends IDefaultGraphNode {

	IInvokeInfoChild getInvokeInfoChild();

}
