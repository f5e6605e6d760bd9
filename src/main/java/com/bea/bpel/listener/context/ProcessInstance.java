/*
 * Identifies one run by its process reference and ID, and gives the process's metadata.
 */
package com.bea.bpel.listener.context;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;

/**
 * One run of a process.
 */
public interface ProcessInstance {
    ProcessReference getProcessReference();

    String getID();

    ProcessMetaData getProcessMetaData();
}
