package com.bea.wli.sb.sources;

/**
 * A source whose content can be read only once (a stream).
 */
public interface SingleUseSource extends Source
{
}
