package com.bea.wli.sb.util;

import com.bea.wli.config.access.Access;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The bus's own view of the configuration.
 */
public final class InternalRefs
{
    /**
     * The access of the bus's own pages and tools: every item but the framework's internal ones and
     * the records the bus keeps for itself (statistics resets, flow information).
     */
    public static final Access ALSB_INTERNAL_ACCESS =
        new Access("ALSB_INTERNAL", new HashSet<String>(Arrays.asList("StatisticsResetRecord", "Flow_Info")));

    private InternalRefs()
    {
    }
}
