package com.bea.wli.sb.stages;

import org.apache.xmlbeans.XmlObject;

/**
 * What the stage manager hands out for one kind of action to check an action element of that kind
 * (see {@link StageManagerImpl#getStageFactory}).
 */
public interface StageFactory
{
    /** Reports what is wrong with the action element to the validator. */
    void validate(RuntimeValidator validator, XmlObject action) throws StageException;
}
