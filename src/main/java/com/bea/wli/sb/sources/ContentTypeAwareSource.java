package com.bea.wli.sb.sources;

/**
 * A source that knows the content type of its data.
 */
public interface ContentTypeAwareSource extends Source
{
    /** The content type, or null when none was given. */
    String getContentType();
}
