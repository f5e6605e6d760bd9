/*
 * Builds pre-styled SWT input widgets that use the system info background colour: a read-only
 * bordered spinner, and a text field that rejects input that does not parse as a BigInteger.
 */
package com.bea.alsb.process.bpel.ui.util;

import java.math.BigInteger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class SWTGuiFactory {

    public static Spinner createSpinner(Composite composite) {
        final int spinnerStyle = SWT.READ_ONLY | SWT.BORDER;
        Spinner timeoutSpinner = new Spinner( composite, spinnerStyle);        
        timeoutSpinner.setBackground( Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
        return timeoutSpinner;
    }
    
    public static Text createBigIntegerEntryText(Composite parent) {
        Text timelToLiveText = new Text(parent, SWT.BORDER);
        timelToLiveText.setBackground(PlatformUI.getWorkbench().getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
        timelToLiveText.addVerifyListener( new VerifyListener() {
            
            public void verifyText(VerifyEvent e) {
                // Backspace events are never vetoed, so deleting always works.
                if (e.character != SWT.BS) {
                    String bigIntTxt = e.text;
                    try {
                        // empty text is a deletion and must stay allowed
                        if (bigIntTxt.length() > 0) {
                            // Only the inserted fragment is parsed, not the whole resulting field,
                            // so a lone "-" or "1a" is refused while typing "7" into "12" is
                            // accepted.
                            new BigInteger( bigIntTxt);
                        }
                    } catch( NumberFormatException except) {
                        except.printStackTrace();
                         // Setting doit to false cancels the edit and leaves the field unchanged.
                         e.doit = false;
                    }
                }
            }
        });
        
        return timelToLiveText;
    }
}
