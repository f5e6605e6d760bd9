/*
 * Holds one copied message-flow item for pasting: an int type code, meant to take the
 * CLIPBOARD_OBJECT_TYPE_ values, and the copied object itself. It also keeps a map from
 * error-handler name to a copied PipelineInfo. The typed getters cast the one stored object, so
 * each succeeds only when that object is of the cast class or null; otherwise it throws
 * ClassCastException.
 */
package com.bea.alsb.console.pipelines;

import com.bea.alsb.console.stages.PipelineStage;
import com.bea.wli.sb.pipeline.config.RouteNodeType;

import java.util.HashMap;

public class MessageFlowClipboardInfo {

	/**
	 * Codes stored in clipboardObjectType; the no-arg constructor leaves that field at 0, which
	 * equals CLIPBOARD_OBJECT_TYPE_STAGE.
	 */
	public static int CLIPBOARD_OBJECT_TYPE_STAGE = 0;
	public static int CLIPBOARD_OBJECT_TYPE_PIPELINE_PAIR_NODE = 1;
	public static int CLIPBOARD_OBJECT_TYPE_BRANCH_NODE = 2;
	public static int CLIPBOARD_OBJECT_TYPE_ROUTE_NODE = 3;
	public static int CLIPBOARD_OBJECT_TYPE_ACTION = 4;
	
	private int clipboardObjectType;
	
	private Object clipboardObject;
		
    /**
     * Raw map from error-handler name to PipelineInfo; putting the same name twice keeps only the
     * later copy.
     */
    private HashMap errorHandlerPipeline = new HashMap();
	
	public MessageFlowClipboardInfo() {	
	}
	
	public MessageFlowClipboardInfo(int clipboardObjectType) {
		this();
		
		this.clipboardObjectType = clipboardObjectType;
	}

	/**
	 * @return Returns the clipboardObjectType.
	 */
	public int getClipboardObjectType() {
		return clipboardObjectType;
	}
	/**
	 * @param clipboardObjectType The clipboardObjectType to set.
	 */
	public void setClipboardObjectType(int clipboardObjectType) {
		this.clipboardObjectType = clipboardObjectType;
	}
	/**
	 * @return Returns the clipboardObject.
	 */
	public Object getClipboardObject(int objectType) {
		
		return clipboardObject;
	}
	/**
	 * @param clipboardObject The clipboardObject to set.
	 */
	public void setClipboardObject(Object clipboardObject) {
		this.clipboardObject = clipboardObject;
	}
	
	/**
	 * 
	 * @return PipelineStage
	 */
	public PipelineStage getClipboardStageObject() {
		// Works when the stored object is a PipelineStage; a null object returns null.
		return (PipelineStage)this.clipboardObject;
	}
	
	/**
	 * 
	 * @param errorHandlerName
	 * @param copyEpi
	 */
	public void addErrorHandlerPipeline(String errorHandlerName, PipelineInfo copyEpi) {
		this.errorHandlerPipeline.put(errorHandlerName, copyEpi);
	}
	
	/**
	 * 
	 * @param errorHandlerName
	 * @return PipelineInfo or null
	 */
	public PipelineInfo getErrorHandlerPipeline(String errorHandlerName) {
		// Returns null when no copy was added under that name.
		return (PipelineInfo)this.errorHandlerPipeline.get(errorHandlerName);
	}

	/**
	 * 
	 * @return RouteNodeType or null
	 */
	public RouteNodeType getClipboardRouteNodeObject() {
		// Same cast rule as getClipboardStageObject, applied to RouteNodeType.
		return (RouteNodeType)this.clipboardObject;
	}
		
}
