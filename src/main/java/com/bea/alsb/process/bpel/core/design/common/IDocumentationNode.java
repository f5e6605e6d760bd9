/*
 * Holds a documentation string plus a branch-doc flag, which is written through setIsBranchDoc.
 */
package com.bea.alsb.process.bpel.core.design.common;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

public interface IDocumentationNode extends IBPELProcessModelObject {
	String getDocument();
	void setDocument(String document);
	boolean isBranchDoc();
	void setIsBranchDoc(boolean is);
}
