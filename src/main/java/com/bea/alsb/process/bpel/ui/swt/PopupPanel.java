package com.bea.alsb.process.bpel.ui.swt;

import com.bea.alsb.process.bpel.ui.BPMUi;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The popup panel.
 * 
 */
public class PopupPanel {

    // the panel appears on top of the parent
    protected Shell mParent;
    /**
     * Set to null once disposed. Every disposal path goes through disposePopupShell.
     */
    protected Shell mShell;

    private static ResourceBundle PROPS = BPMUi.getResourceBundle( "strings.swt.slidingpanel" );

    /**
     * Construct the popup panel.
     */
    public PopupPanel( Shell parent ) {
        mParent = parent;
        // A tool-style, resizable shell kept above other windows.
        mShell = new Shell( mParent, SWT.ON_TOP | SWT.RESIZE | SWT.TOOL );
        mShell.addShellListener( new ShellAdapter() {
            // Disposal is posted to the display rather than done inside the shell's own close
            // event.
            public void shellClosed( ShellEvent event ) {
                // post disposal of the shell to the display
                PlatformUI.getWorkbench().getDisplay().asyncExec( new Runnable() {
                    public void run() {
                        disposePopupShell();
                    }
                } );
            }

            // Deactivation, such as clicking outside the popup, closes it in the same way as an
            // explicit close.
            @Override
            public void shellDeactivated( ShellEvent shelleventshell ) {
                // post disposal of the shell to the display
                PlatformUI.getWorkbench().getDisplay().asyncExec( new Runnable() {
                    public void run() {
                        disposePopupShell();
                    }
                } );
            }
        } );

        // This runs inside the constructor, so subclass overrides of createPopupArea run before
        // the subclass's own field initialisers.
        createContents();
    }

    /**
     * Return the shell.
     * 
     * @return Shell
     */
    public Shell getShell() {
        return mShell;
    }

    /**
     * Open the popup.
     */
    public void open() {
        // Packing first sizes the shell to its contents before it is shown.
        mShell.pack();
        mShell.open();
    }

    /**
     * Create the overall contents of the panel.
     */
    protected void createContents() {

        // panel has one column
        mShell.setLayout( new GridLayout() );

        // contents
        Composite contents = new Composite( mShell, SWT.NONE );
        contents.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true, 1, 1 ) );
        contents.setLayout( new GridLayout( 1, false ) );

        // popup area
        createPopupArea( contents );
        // button bar
        createButtonBar( contents );
    }

    /**
     * Create the popup area; empty here, filled by subclasses.
     * 
     * @param parent the parent composite
     */
    protected void createPopupArea( Composite parent ) {}

    /**
     * Create the button bar containing the close button.
     * 
     * @param parent the parent composite
     */
    protected void createButtonBar( Composite parent ) {

        Button close = new Button( parent, SWT.NONE );
        close.setLayoutData( new GridData( SWT.END, SWT.BOTTOM, true, false, 1, 1 ) );
        // ResourceBundle.getString throws MissingResourceException if the "close" key is absent.
        close.setText( PROPS.getString( "close" ) );
        close.addListener( SWT.Selection, new Listener() {
            public void handleEvent( Event event ) {
                closeButtonPressed();
            }
        } );

    }

    /**
     * logic on pressing the close button.
     */
    protected void closeButtonPressed() {
        disposePopupShell();
    }

    /**
     * routine to dispose the shell.
     */
    private void disposePopupShell() {
        // Close and deactivation can both post a disposal, so the second call must be a no-op.
        if( mShell != null ) {
            mShell.dispose();
            mShell = null;
        }
    }
}
