package com.bea.alsb.console.pipelines;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor view state: which node and which stage are open for editing, and which nodes are shown
 * collapsed.
 */
public class PipelineVo { 
	// Id of particular node in branch
	private int nodeId;
	// Flag to check whether node is in edit mode
	private boolean isEditNode;
    // Id of particular stage in node
	private int stageId;
	// Flag to check whether stage is in edit mode
	private boolean isEditStage;
	// Flag to check whether error stage is in edit mode  
	private boolean isEditErrorStage;
	// Name of pipeline
	private String pipelineName;
	
	/**
	 * Names of collapsed nodes. setNodeViewId adds each name at most once.
	 */
	private List  nodeViewList = new ArrayList();

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public boolean isEditNode() {
		return isEditNode;
	}

	public void setEditNode(boolean isEditNode) {
		this.isEditNode = isEditNode;
	}

	public int getEditStageId() {
		return stageId;
	}

	public void setEditStageId(int stageId) {
		this.stageId = stageId;
	}

	public boolean isEditStage() {
		return isEditStage;
	}

	public void setEditStage(boolean isEditStage) {
		this.isEditStage = isEditStage;
	}
	
	public boolean isEditErrorStage() {
		return isEditErrorStage;
	}

	public void setEditErrorStage(boolean isEditErrorStage) {
		this.isEditErrorStage = isEditErrorStage;
	}

	public String getPipelineName() {
		return pipelineName;
	}

	public void setPipelineName(String pipelineName) {
		this.pipelineName = pipelineName;
	}
	
	public void setNodeViewId(String nodeName) {
		if(!nodeViewList.contains(nodeName))
			nodeViewList.add(nodeName);
	}
	
	public void removeNodeViewId(String nodeName) {
		nodeViewList.remove(nodeName);			
	}
	
	public boolean isNodeCollapsedView(String nodeName) {	
		return (nodeViewList.contains(nodeName));
	}

	public List getNodeViewList() {
		return nodeViewList;
	}

	public void resetEditNode() {
		// -1 marks that no node is selected.
		this.nodeId = -1;
		this.isEditNode = false;
	}
	
	public void resetEditStage() {
		// stageId is shared by stage and error-stage editing, so this reset and
		// resetEditErrorStage each clear it for both. Only this one clears pipelineName.
		this.stageId = -1;
		this.isEditStage = false;
		this.pipelineName = null;
	}
	
	public void resetEditErrorStage() {
		this.stageId = -1;
		this.isEditErrorStage = false;
	}
	
}
