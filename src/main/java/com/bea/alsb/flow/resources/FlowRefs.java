/*
 * Builds Refs of the FLOW resource type and lists FLOW as the only public resource type, both in
 * an array and in a set built from it.
 */
package com.bea.alsb.flow.resources;

import com.bea.wli.config.Ref;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FlowRefs
{
    public static final String FLOW_TYPE = "FLOW";

    public static final String[] PUBLIC_RESOURCES_ARRAY =
        new String[] {
            FLOW_TYPE
        };

    public static final Set<String> PUBLIC_RESOURCES_SET =
        new HashSet<String>( Arrays.asList( PUBLIC_RESOURCES_ARRAY ) );


    public static Ref makeFlowRef(Ref project, String fullFlowName)
    {
        return new Ref( FLOW_TYPE, project, fullFlowName );
    }

    /**
     * Splits the full name with Ref.getNames and passes every part on, with no separate project
     * Ref.
     */
    public static Ref makeFlowRef(String fullFlowName)
    {
        String[] names = Ref.getNames( fullFlowName );

        return new Ref( FLOW_TYPE, names );
    }
}
