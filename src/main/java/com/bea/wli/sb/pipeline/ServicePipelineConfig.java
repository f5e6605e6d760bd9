package com.bea.wli.sb.pipeline;

import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.ServiceBindingTypeInfo;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.stages.config.PipelineConfig;

/**
 * The pipeline configuration of the message flow of a proxy service: not a template, XQuery 1.0
 * inline expressions, and the binding of the service's core entry.
 */
public class ServicePipelineConfig implements PipelineConfig
{
    private final ServiceEntry _entry;
    private final boolean _template;

    public ServicePipelineConfig(ServiceEntry entry)
    {
        this(entry, false);
    }

    public ServicePipelineConfig(ServiceEntry entry, boolean template)
    {
        _entry = entry;
        _template = template;
    }

    public boolean isTemplate()
    {
        return _template;
    }

    public boolean useXQ2004ForSnippets()
    {
        return false;
    }

    public BindingTypeInfo getBindingTypeInfo()
    {
        return new ServiceBindingTypeInfo(_entry == null ? null : _entry.getBinding());
    }
}
