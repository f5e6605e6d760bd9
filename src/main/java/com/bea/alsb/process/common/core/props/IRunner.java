package com.bea.alsb.process.common.core.props;

/**
 * ISourceManager hands one of these out as its display runner.
 */
public interface IRunner {

    /**
     * Runs the given runnable.
     *
     * @param target the runnable to run
     */
    public void run(final Runnable target);


}
