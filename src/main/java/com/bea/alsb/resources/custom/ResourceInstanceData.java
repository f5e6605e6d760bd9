package com.bea.alsb.resources.custom;

import java.io.Serializable;

/**
 * The configuration of one resource of a custom type, as its provider defines it: the provider's
 * UI binding makes it from its form and shows it again.
 */
public interface ResourceInstanceData extends Serializable
{
}
