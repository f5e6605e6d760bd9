/*
 * Empty interface; MessageWrapper holds one as an optional context that starts as null.
 */
package com.bea.alsb.financial.api;

public interface MessageContext {
}
