/*
 * Joins source management, BPEL node access and navigation in one type, and adds debug annotations
 * per stack frame or thread plus creation of source nodes from a node code.
 */
package com.bea.alsb.process.bpel.core.source;

import com.bea.alsb.process.common.core.props.INavigationService;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;

import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;

public interface IBPELSourceManager extends ISourceManager, IBPELSourceNode, INavigationService {

  boolean addAnnotations(IStackFrame stackFrth);

  void removeAnnotations(IThread thread);

  ISourceNode newSourceNode(NodeCode code);
}
