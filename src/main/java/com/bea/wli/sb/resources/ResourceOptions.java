package com.bea.wli.sb.resources;

/**
 * Options of the entry helpers that turn a resource's text into its entry and back (schemas,
 * WSDLs, JCA bindings, XQueries, XSLTs): whether the references the text makes are resolved to
 * resources when the entry is created, whether the text is checked, and whether a reference that
 * cannot be written back keeps its original location instead of failing.
 */
public class ResourceOptions
{
    private boolean _skipResolution;
    private boolean _skipValidation;
    private boolean _safeUrlRewriting;

    /** The references are recorded with their locations only; no resource is looked up. */
    public void setSkipResolution()
    {
        _skipResolution = true;
    }

    /** The text is only parsed, not checked to be a document of the resource's kind. */
    public void setSkipValidation()
    {
        _skipValidation = true;
    }

    /**
     * When a referenced resource cannot be written as a location, the reference keeps the location
     * the text had.
     */
    public void setSafeUrlRewritting()
    {
        _safeUrlRewriting = true;
    }

    public boolean isSkipResolution()
    {
        return _skipResolution;
    }

    public boolean isSkipValidation()
    {
        return _skipValidation;
    }

    public boolean isSafeUrlRewritting()
    {
        return _safeUrlRewriting;
    }

    /** The options as given, or the defaults (resolve, validate, fail on a reference) for null. */
    public static ResourceOptions of(ResourceOptions options)
    {
        return options == null ? new ResourceOptions() : options;
    }
}
