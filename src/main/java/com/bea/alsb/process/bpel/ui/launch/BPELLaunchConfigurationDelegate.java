/*
 * Declares an empty class with no fields or methods.
 */
package com.bea.alsb.process.bpel.ui.launch;

public class BPELLaunchConfigurationDelegate
{
}
