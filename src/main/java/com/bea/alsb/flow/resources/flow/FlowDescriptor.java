/*
 * Registers the FLOW resource type: the constructor wires its type definition, the FlowReference
 * class used for references, the sessioned MBean provider, and the policy and flow-operations
 * environment-value metadata.
 */
package com.bea.alsb.flow.resources.flow;

import com.bea.alsb.flow.resources.config.FlowReference;
import com.bea.alsb.flow.resources.flow.env.FlowOperationsEntryEnvValue;
import com.bea.alsb.flow.resources.flow.env.PolicyEnvValue;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;

public class FlowDescriptor extends DefaultResourceDescriptor {

	public FlowDescriptor() {
		super( "FLOW" );

		this.setTypeDef( new FlowTypeDef() );
		setReferenceType( FlowReference.class );
		
		setMBeanProvider( new FlowMBeanCreator() );

		addEnvValueMetadata( PolicyEnvValue.METADATA );
		addEnvValueMetadata( FlowOperationsEntryEnvValue.METADATA );
	}

}
