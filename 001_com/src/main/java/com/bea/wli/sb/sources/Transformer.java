package com.bea.wli.sb.sources;

/**
 * Converts message sources from one representation to another.
 */
public interface Transformer
{
}
