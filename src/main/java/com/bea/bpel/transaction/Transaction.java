package com.bea.bpel.transaction;

import java.io.Serializable;

/**
 * The caller's transaction, as the host describes it; the engine hands it on to invokes and extension operations
 * that propagate it.
 */
public interface Transaction extends Serializable {
}
