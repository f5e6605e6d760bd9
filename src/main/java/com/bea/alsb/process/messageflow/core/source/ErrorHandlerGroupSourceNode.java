package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouterType;

import java.util.ArrayList;

/**
 * Holds the router element whose pipelines the findPipeline lookups search. routerElement must be
 * set before either lookup is called.
 */
public abstract class ErrorHandlerGroupSourceNode extends SourceNode {

	protected RouterType routerElement;

	private ErrorHandlerGroupSourceNode() {
		super((ISourceManager) null);		
	}
	
	public ErrorHandlerGroupSourceNode(ISourceManager manager) {
		this(manager, null);
	}
	
	public ErrorHandlerGroupSourceNode(ISourceManager manager, ISourceNode parent) {
		super(manager, parent);
	}


	/**
	 * Find the instance of pipeline in the collection of pipelines.
	 * Return the index of pipeline instance in the collection.
	 * 
	 * @param pipeline PipelineType
	 * @return index of pipeline contained inside router, or -1 if not found
	 */
	int findPipeline(PipelineType pipeline) {
		int i = 0;
		for (PipelineType pipe : routerElement.getPipelineArray()) {
			// Compares by identity, so an equal but separate pipeline object gives -1.
			if (pipe == pipeline) {
				return i;
			}
			i++;
		}
		return -1;
	}

	/**
	 * Find the pipeline with the given name and type in the collection of pipelines.
	 * 
	 * @param typeName PipelineTypeType.Enum
	 * @param name String
	 * @param occurance int - zero-based position among the matching pipelines
	 * @return the matching pipeline, or null if there are not enough matches
	 */
	PipelineType findPipeline(PipelineTypeType.Enum typeName, String name, int occurance) {
		ArrayList<PipelineType> pipePairs = new ArrayList<PipelineType>();

		for(PipelineType pipe: routerElement.getPipelineArray()) {
			// Every pipeline of the wanted type is compared by name, so each needs a non-null name
			// here.
			if(pipe.getType() == typeName && pipe.getName().equals(name)) {
				pipePairs.add(pipe);
			}
		}

		// occurance is zero-based. With two matches, 1 returns the second and 2 returns null.
		if(pipePairs.size() > occurance) {
			return pipePairs.get(occurance);
		}

		return null;
	}
}
