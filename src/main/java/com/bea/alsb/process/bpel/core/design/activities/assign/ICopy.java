package com.bea.alsb.process.bpel.core.design.activities.assign;

import com.bea.alsb.process.bpel.core.design.common.IHasDocument;
import com.bea.alsb.process.common.core.design.entities.IEntity;

/**
 * Represents a generalization of the BPEL 'copy' element.
 */
public interface ICopy extends IAssignChild, IEntity, IHasDocument {
	/**
	 * @return Whether the source element should be kept.
	 */
	public boolean keepSourceElement();
	
	/**
	 * Sets whether the source element should be kept.
	 * @param b The keepSourceElement flag.
	 */
	public void setKeepSourceElement(boolean b);
	
	/**
	 * @return The associated FROM part.
	 */
	public IFrom getFrom();
	
	/**
	 * @return The associated TO part.
	 */
	public ITo getTo();

    /**
     * Sets the FROM part.
     * @param from The FROM part.
     */
    public void setFrom(IFrom from);

    /**
     * Sets the TO part.
     * @param to The TO part.
     */
    public void setTo(ITo to);
}
