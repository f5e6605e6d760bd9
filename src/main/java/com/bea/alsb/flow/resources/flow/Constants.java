/*
 * Holds the flow resource's localized text keys and small helpers that read flow-specific
 * extension data from BPEL model objects. The ResourceText fields are resolved through
 * ResourceText's bundle and cover environment-value labels, validator errors and validation
 * display labels. The get*Info helpers pull a named extension off a process, invoke or receive
 * through ProcessVisitorUtils and cast it to the matching config type, so callers such as the
 * reference manager can read the refs stored there. newPartnerLinkType depends on FlowRepository
 * having been initialized, because it builds the object from the repository's combined type
 * loader.
 */
package com.bea.alsb.flow.resources.flow;

import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.resources.ResourceText;
import com.bea.alsb.flow.resources.config.ImportInfoType;
import com.bea.alsb.flow.resources.config.InvokeInfoType;
import com.bea.alsb.flow.resources.config.ReceiveInfoType;
import com.bea.bpel.utils.model.ProcessVisitorUtils;
import com.bea.wli.sb.resources.ResourceConstants;

import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;

public class Constants extends ResourceConstants {

	/*
	 * flow environment entries
	 */
	public static final ResourceText ENV_VALUE_POLICY_NAME = new ResourceText( "FLOW_ENV_VALUE_POLICY_NAME" );
    public static final ResourceText ENV_VALUE_POLICY_DESCRIPTION = new ResourceText( "FLOW_ENV_VALUE_POLICY_DESCRIPTION" );

    /*
     * flow validator errors
     */
    public static final ResourceText VALIDATOR_INVALID_XML = new ResourceText( "FLOW_VALIDATOR_INVALID_XML" );
    public static final ResourceText VALIDATOR_MD_INCOMPLETE_VALIDATION = new ResourceText( "FLOW_VALIDATOR_MD_INCOMPLETE_VALIDATION" );
    public static final ResourceText VALIDATOR_MD_UNEXPECTED_METADATA_ERROR = new ResourceText( "FLOW_VALIDATOR_MD_UNEXPECTED_METADATA_ERROR" );
    public static final ResourceText VALIDATOR_MD_SCHEMA_TYPE_LOADER = new ResourceText( "FLOW_VALIDATOR_MD_SCHEMA_TYPE_LOADER" );
    public static final ResourceText VALIDATOR_MD_DUPLICATE_PARTNERLINKTYPE = new ResourceText( "FLOW_VALIDATOR_MD_DUPLICATE_PARTNERLINKTYPE" );
    public static final ResourceText VALIDATOR_MD_DUPLICATE_PORTTYPE = new ResourceText( "FLOW_VALIDATOR_MD_DUPLICATE_PORTTYPE" );
    public static final ResourceText VALIDATOR_MD_DUPLICATE_MESSAGE = new ResourceText( "FLOW_VALIDATOR_MD_DUPLICATE_MESSAGE" );
    public static final ResourceText VALIDATOR_UNEXPECTED_VALIDATION_ERROR = new ResourceText( "FLOW_VALIDATOR_UNEXPECTED_VALIDATION_ERROR" );
    public static final ResourceText VALIDATOR_SCHEMA_VALIDATION_ERROR = new ResourceText( "FLOW_VALIDATOR_SCHEMA_VALIDATION_ERROR" );

    /*
     * validation labels
     */
    public static final ResourceText DISPLAY_SJF = new ResourceText( "DISPLAY_SJF" );

    public static final ResourceText DISPLAY_ISOLATED = new ResourceText( "DISPLAY_ISOLATED" );

    public static final ResourceText DISPLAY_EXIT_ON_SF = new ResourceText( "DISPLAY_EXIT_ON_SF" );

    public static final ResourceText DISPLAY_VALIDATE = new ResourceText( "DISPLAY_VALIDATE" );

    public static final ResourceText DISPLAY_IGNOREMISSINGFROMDATA = new ResourceText( "DISPLAY_IGNOREMISSINGFROMDATA" );

    public static final ResourceText DISPLAY_MESSAGEEXCHANGE = new ResourceText( "DISPLAY_MESSAGEEXCHANGE" );

    public static final ResourceText DISPLAY_FAULTELEMENT = new ResourceText( "DISPLAY_FAULTELEMENT" );

    public static final ResourceText DISPLAY_FAULTMESSAGETYPE = new ResourceText( "DISPLAY_FAULTMESSAGETYPE" );

    public static final ResourceText DISPLAY_FAULTVARIABLE = new ResourceText( "DISPLAY_FAULTVARIABLE" );

	/**
	 * Returns the import extension of the process cast to ImportInfoType; callers in
	 * FlowRefManager treat a null result as a process with no imports.
	 */
	public static ImportInfoType getImportInfo( TProcess process ) {
		return (ImportInfoType) ProcessVisitorUtils.getExtension( process,
				FlowConstants.EXT_NAME_IMPORT );
	}

	/**
	 * The result is not checked here; callers in FlowRefManager dereference it inside a try block
	 * that absorbs any failure.
	 */
	public static InvokeInfoType getInvokeInfo( TInvoke activity ) {
		return (InvokeInfoType) ProcessVisitorUtils.getExtension( activity,
				FlowConstants.EXT_NAME_INVOKE );
	}

	public static ReceiveInfoType getReceiveInfo( TReceive activity ) {
		return (ReceiveInfoType) ProcessVisitorUtils.getExtension( activity,
				FlowConstants.EXT_NAME_RECEIVE );
	}

	/**
	 * Creates an empty partner link type through FlowRepository.get(), so FlowRepository.init must
	 * have run first; the null passed is the XmlOptions argument of newInstance.
	 */
	public static TPartnerLinkType newPartnerLinkType() {
		return (TPartnerLinkType) FlowRepository.get().getTypeLoader()
				.newInstance( TPartnerLinkType.type, null );
	}
}
