package com.bea.wli.sb.uddi.registry.helper;

/**
 * The check of the URLs of a UDDI registry resource (inquiry, publish, security, subscription).
 * Its class loader is the one of the bus's UDDI client, which the IDE makes the thread's context
 * class loader while it sets up the XML descriptor support. The checks themselves come with the
 * UDDI registry resource type (its entry), which is not written yet.
 */
public class UDDICheckURLs
{
}
