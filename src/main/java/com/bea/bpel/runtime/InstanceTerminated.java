package com.bea.bpel.runtime;

/**
 * Unwinds the activities of a branch or of a whole instance that has to stop: the instance exits, or a sibling
 * branch faulted. Fault handlers do not catch it.
 */
class InstanceTerminated extends RuntimeException {
    private static final long serialVersionUID = 1L;

    InstanceTerminated(String reason) {
        super(reason);
    }
}
