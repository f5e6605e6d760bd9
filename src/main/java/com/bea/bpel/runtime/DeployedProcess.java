package com.bea.bpel.runtime;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;

/**
 * A compiled process as deployed: what it runs and what it refers to.
 */
final class DeployedProcess {
    final ProcessReference reference;
    final ProcessDefinition definition;
    final ProcessMetaData metadata;

    DeployedProcess(ProcessReference reference, ProcessDefinition definition, ProcessMetaData metadata) {
        this.reference = reference;
        this.definition = definition;
        this.metadata = metadata;
    }
}
