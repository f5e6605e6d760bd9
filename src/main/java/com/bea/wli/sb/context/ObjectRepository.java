package com.bea.wli.sb.context;

/**
 * Keeps the Java objects of a message flow out of its XML: a registered object is referred to by a
 * java-content element, and found again by the element's reference.
 */
public interface ObjectRepository
{
    JavaContentType registerObject(Object object);

    /** The object of the reference, or null. */
    Object lookupObject(String ref);
}
