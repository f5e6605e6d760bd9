package com.bea.wli.sb.context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The variables a message flow passes to the flow it calls, which share them.
 */
public class SharedPipelineContext
{
    private final Collection<Variable> _variables;

    public SharedPipelineContext(Collection<Variable> variables)
    {
        _variables = variables == null ? Collections.<Variable>emptyList() : new ArrayList<Variable>(variables);
    }

    public Collection<Variable> getVariables()
    {
        return _variables;
    }
}
