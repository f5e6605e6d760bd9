/*
 * Enumerates four loading phases: initializing, ready to load, complete, or error.
 */
package com.bea.alsb.process.common.core.props;

public enum LoadingState {

    INITIALIZING,
    READY_TO_LOAD,
    LOADING_COMPLETE,
    ERROR;
    
}
