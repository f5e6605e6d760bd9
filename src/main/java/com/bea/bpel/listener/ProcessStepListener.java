package com.bea.bpel.listener;

import com.bea.bpel.listener.event.ProcessStepEvent;

/**
 * Told of each step an instance takes, on the thread that takes it.
 */
public interface ProcessStepListener {
    void onEvent(ProcessStepEvent event);
}
