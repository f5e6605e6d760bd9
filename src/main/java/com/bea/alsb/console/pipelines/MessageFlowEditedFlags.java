/*
 * Tracks which parts of a message flow have been edited or saved, as one boolean per int action
 * code. Callers either use the named getters and setters or pass a code to setFlag and unsetFlag,
 * and isAnyFlagSet reports whether any tracked state is pending. The saved flag blocks unsetFlag:
 * once it is true, unsetFlag changes nothing until setFlag(SAVE, false) or setSavedFlag(false)
 * clears it.
 */
package com.bea.alsb.console.pipelines;

public class MessageFlowEditedFlags {
	
    /**
     * Action codes 0 to 6 that setFlag and unsetFlag match on; each selects exactly one boolean
     * field.
     */
    public final static int EDIT_PIPELINE = 0;
    public final static int EDIT_ERROR_HANDLER = 1;
    public final static int EDIT_BRANCH = 2;
    public final static int EDIT_ACTION = 3;
    public final static int EDIT_EXPRESSION = 4;

    public final static int SAVE = 5;
    
    public final static int EDIT_TREE_NODE = 6;
    
    private boolean _pipelineEditedFlag;
    private boolean _errorHandlerEditedFlag;
    private boolean _branchEditedFlag;
    private boolean _actionEditedFlag;
    private boolean _expressionEditedFlag;
    private boolean _savedFlag;
    private boolean _treeNodeEditedFlag;
    
    
    public boolean getPipelineEditedFlag() {
        return _pipelineEditedFlag;
    }
    
    public void setPipelineEditedFlag(boolean flag) {
        this._pipelineEditedFlag = flag;
    }
    
    public boolean getErrorHandlerEditedFlag() {
        return _errorHandlerEditedFlag;
    }
    
    public void setErrorHandlerEditedFlag(boolean flag) {
        this._errorHandlerEditedFlag = flag;
    }
    
    public boolean getBranchEditedFlag() {
        return _branchEditedFlag;
    }
    
    public void setBranchEditedFlag(boolean flag) {
        this._branchEditedFlag = flag;
    }
    
    public boolean getActionEditedFlag() {
        return _actionEditedFlag;
    }
    
    public void setActionEditedFlag(boolean flag) {
        this._actionEditedFlag = flag;
    }
    
    public boolean getExpressionEditedFlag() {
        return _expressionEditedFlag;
    }
    
    public void setExpressionEditedFlag(boolean flag) {
        this._expressionEditedFlag = flag;
    }
    
    public boolean getSavedFlag() {
        return _savedFlag;
    }
    
    public void setSavedFlag(boolean flag) {
        this._savedFlag = flag;
    }
    
    public boolean getTreeNodeEditedFlag() {
        return _treeNodeEditedFlag;
    }
    
    public void setTreeNodeEditedFlag(boolean flag) {
        this._treeNodeEditedFlag = flag;
    }    

    
    
    /**
     * The tree-node flag is not part of this check, so with only _treeNodeEditedFlag true the
     * result is false.
     */
    public boolean isAnyFlagSet() {
        return ( 
                    (_savedFlag) || 
                    (_pipelineEditedFlag) || (_errorHandlerEditedFlag) ||
                    (_branchEditedFlag) || (_actionEditedFlag) || 
                    (_expressionEditedFlag)
                );
    }

    /**
     * Sets the matching flag to the given value, true or false; any code outside 0 to 6 matches no
     * branch and changes nothing.
     */
    public void setFlag(int action, boolean flag) {
       
        if(action == SAVE ) {
            _savedFlag = flag;
        }        
        else if(action == EDIT_PIPELINE ) {
            _pipelineEditedFlag = flag;
        }
        else if (action == EDIT_ERROR_HANDLER) {
            _errorHandlerEditedFlag = flag;
        }
        else if (action == EDIT_BRANCH) {
            _branchEditedFlag = flag;
        }
        else if (action == EDIT_ACTION) {
            _actionEditedFlag = flag;
        }
        else if (action == EDIT_EXPRESSION) {
            _expressionEditedFlag = flag;
        }
         
        else if (action == EDIT_TREE_NODE) {
            _treeNodeEditedFlag = flag;
        }                
    }

    /**
     * Clears one edit flag, but only while the flow is not marked saved. Example: setFlag(SAVE,
     * true), then setFlag(EDIT_BRANCH, true), then unsetFlag(EDIT_BRANCH) leaves the branch flag
     * true.
     */
    public void unsetFlag(int action) {
        if (_savedFlag == true) return;
        
        // SAVE and EDIT_TREE_NODE match no branch here, so those flags can only be cleared through
        // setFlag or their setters.
        if (action == EDIT_PIPELINE) {
            _pipelineEditedFlag = false;
        } else  if (action == EDIT_ERROR_HANDLER) {
            _errorHandlerEditedFlag = false;
        } else if (action == EDIT_BRANCH) {
            _branchEditedFlag = false;
        } else if (action == EDIT_ACTION) {
            _actionEditedFlag = false;
        } else if (action == EDIT_EXPRESSION) {
            _expressionEditedFlag = false;
        }
		
    }
}
