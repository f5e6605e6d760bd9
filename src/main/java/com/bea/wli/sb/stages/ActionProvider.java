package com.bea.wli.sb.stages;

import com.bea.wli.sb.pipeline.RuntimeStep;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * The implementation of one kind of action: its configuration type, where it may stand and how
 * its runtime step is built.
 */
public interface ActionProvider
{
    StageMetadata getMetadata();

    /** The schema type of the action's element (its document type). */
    SchemaType getConfigType();

    /** Builds the action's runtime step from its configuration (the action element). */
    RuntimeStep createStep(RuntimeBuilder builder, XmlObject config) throws StageException;

    /**
     * Validates the action (typed by its configuration type) before it is committed, reporting
     * what is wrong to the validator. By default: the variables, expressions and nested actions it
     * holds ({@link RuntimeValidator#validateContents}).
     */
    default void validate(RuntimeValidator validator, XmlObject config)
    {
        validator.validateContents(config);
    }
}
