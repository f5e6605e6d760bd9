/*
 * Declares a titled begin/commit pair, undo and redo, and boolean queries for whether undo or redo
 * is currently possible.
 */
package com.bea.alsb.process.common.core.props;

/**
 * 
 * Handles Undo behavior for nodes.
 * 
 *
 */
public interface IChangeManager {
    
    void beginChanges(String title);

    void commitChanges();
    
    void undo();
    
    void redo();
    
    boolean canUndo();
    
    boolean canRedo();
    
}
