package com.bea.alsb.process.messageflow.core.source;

import com.bea.wli.sb.pipeline.config.PipelineTypeType;

/**
 * The instances of this interface refer to either the pipeline or an error-handler,
 * as told by getPipelineType.
 *
 */

public interface IPipelineType {
	
	/**
	 * ErrorHandlerSourceNode always returns PipelineTypeType.ERROR here.
	 */
	PipelineTypeType.Enum getPipelineType();

}
