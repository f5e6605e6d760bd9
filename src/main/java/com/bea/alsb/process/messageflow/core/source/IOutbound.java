/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package com.bea.alsb.process.messageflow.core.source;

public interface IOutbound {
}
