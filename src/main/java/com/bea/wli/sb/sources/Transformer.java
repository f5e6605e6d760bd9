package com.bea.wli.sb.sources;

import java.util.Collection;

/**
 * Converts message sources from one representation to another.
 */
public interface Transformer
{
    /** The source classes this transformer reads. */
    Collection<Class<? extends Source>> getSupportedInputs();

    /** The source classes this transformer produces. */
    Collection<Class<? extends Source>> getSupportedOutputs();

    /**
     * @return the source as an instance of the class asked for
     * @throws TransformException when the source cannot be given in that representation
     */
    <T extends Source> T transform(Source source, Class<T> clazz, TransformOptions options)
        throws TransformException;
}
