package com.bea.alsb.process.common.core.props;

/**
 * 
 * Navigation service that opens the source and selects a range in it.
 * 
 *
 */
public interface INavigationService { 
    
    
    /**
     * start and end bound the range selected in the opened source.
     */
    public void openAndSelect(int start, int end);
    
}
