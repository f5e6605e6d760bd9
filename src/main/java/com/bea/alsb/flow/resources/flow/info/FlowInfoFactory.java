/*
 * Fetches the flow info for a flow ref through the derived-value lookup keyed by FlowInfoTypeDef's
 * type id; a NotFoundException from that lookup reaches the caller.
 */
package com.bea.alsb.flow.resources.flow.info;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.cache.DefaultDerivedTypeDef;

/**
 * Flow Info Factory.
 */
public class FlowInfoFactory {

	public static FlowInfo get(Ref ref) throws NotFoundException {
		return (FlowInfo) DefaultDerivedTypeDef.getDerivedValue(FlowInfoTypeDef.TYPE_ID, ref);
	}
}
