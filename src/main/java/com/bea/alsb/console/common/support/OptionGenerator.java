package com.bea.alsb.console.common.support;

import com.bea.alsb.console.common.exceptions.OptionGenerationException;

import java.util.Collection;

/*
    Used generate html select elements.
    When the filter is null should pump all options, else perform a "contains search" in text without case sensitivy
 */
public interface OptionGenerator {

    public static final String OPTION_LIKE = "%";

    /**
     * Failure is signalled by OptionGenerationException, which the caller must handle.
     */
    Collection<ObjectPair> generateOptions(String filter, boolean includeAll) throws OptionGenerationException;
}
