/*
 * Empty interface with no members; it adds no behaviour by itself.
 */
package com.bea.alsb.financial.api;

public interface MessageWrapperBatch {

}
