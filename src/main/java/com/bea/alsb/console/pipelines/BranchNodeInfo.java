/*
 * Holds, for one branch node, a list of pipelines and a list of node names. The add methods skip
 * nulls and entries already present. getPipeline scans the pipelines in insertion order by
 * formatted name. The getters return the lists themselves, not copies.
 */
package com.bea.alsb.console.pipelines;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BranchNodeInfo implements Serializable {
    
    private List /*<PipelineInfo>*/ pipelineList = new ArrayList();
    private List /*<String>*/ nodeNameList = new ArrayList();
    
    public BranchNodeInfo() {
        super();
    }
    
    public void addPipeline(PipelineInfo pipeline) {   	
        // PipelineInfo does not override equals, so contains compares identity: two distinct
        // PipelineInfo objects with the same name are both added.
        if (pipeline != null && !pipelineList.contains(pipeline)) {
        	pipelineList.add(pipeline);
        }
    }
    
    
    
    
    public PipelineInfo getPipeline(String pName) {   	
        PipelineInfo pi = null;
        if(pipelineList != null) {
            for (Iterator iter = pipelineList.iterator(); iter.hasNext();) {
               pi = (PipelineInfo) iter.next();
               // The first pipeline whose formatted name matches wins; when none matches, the loop
               // falls through to return null.
               if (pi != null && pi.getFormattedName().equals(pName)) {
                   return pi;
               }
            }            
        } 
        return null;
    }
    
    public void addNodeName(String name ) {   	
        if (name != null && !nodeNameList.contains(name)) {
            nodeNameList.add(name);
        }
    }    
    
    public List /*<PipelineInfo>*/ getPipelines() {
    	return pipelineList;
    }    
    
    public List /*<String>*/ getNodeNames() {
    	return nodeNameList;
    }

}
