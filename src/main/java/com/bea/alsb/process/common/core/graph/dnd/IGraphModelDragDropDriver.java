/*
 * Receives drag enter, over, leave and drop callbacks, each with an untyped originator and target.
 */
package com.bea.alsb.process.common.core.graph.dnd;

public interface IGraphModelDragDropDriver {
	void dragEnter(Object originator, Object target);
	void drop( Object originator, Object target);
	void dragOver(Object originator, Object target);
	void dragLeave(Object originator, Object target);
}
