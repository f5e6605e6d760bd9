package com.bea.wli.sb.pipeline.debug.value;

import com.bea.alsb.debug.value.IValue;

import java.util.List;

/**
 * The debugger's value of the source repository of a message flow: the objects it holds, each an
 * {@link IEntry}.
 */
public interface ISourceRepositoryValue extends IValue
{
    String TYPE = "com.bea.alsb.pipeline.debug.SourceRepository";

    /** The entries, each an {@link IEntry}. */
    List getEntries();

    /** One object of the repository. */
    interface IEntry
    {
        /** The reference the flow holds the object under. */
        String getRef();

        /** The class of the object, or null when it is null. */
        String getClassname();

        int getIdentityHashCode();

        /** The object's toString(). */
        String getToStringValue();
    }
}
