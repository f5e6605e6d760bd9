package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.common.core.design.entities.IFlattenable;

/**
 * Sequence interface
 * 
 * Empty sequences are treated almost as black boxes by the model. So an instance of this
 * object is created when:
 *  
 * - An activity is being initialized from the XMLBean object that contains a "sequence" in the
 *   activity location or if there are more than one activity contained by a group (if.. else. f.e.
 *   or flow.. sequence.. etc..)
 * - A sequence is added to another activity or a group
 * 
 * After building objects the model will cleanup unnecessary sequences -
 * those which will become empty, or will have only one child. 
 */
public interface ISequence extends IFlattenable, IActivity
{
  // Marker interface
}
