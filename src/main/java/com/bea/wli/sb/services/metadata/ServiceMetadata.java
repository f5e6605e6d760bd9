package com.bea.wli.sb.services.metadata;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.metadata.bindings.Binding;

/**
 * What the runtime knows of a service: its binding, the features of its transport and how its
 * messages are handled.
 */
public class ServiceMetadata
{
    private final Ref _ref;
    private final Binding _binding;
    private final ServiceFeatures _features;
    private final MessageHandlingOptions _options;

    public ServiceMetadata(Ref ref, Binding binding, ServiceFeatures features, MessageHandlingOptions options)
    {
        _ref = ref;
        _binding = binding;
        _features = features;
        _options = options;
    }

    public Ref getRef()
    {
        return _ref;
    }

    public Binding getBinding()
    {
        return _binding;
    }

    public Binding.Type getBindingType()
    {
        return _binding.getType();
    }

    public ServiceFeatures getFeatures()
    {
        return _features;
    }

    public MessageHandlingOptions getMessageHandlingOptions()
    {
        return _options;
    }
}
