/*
 * Shows the live progress of one harvester submission: a progress bar that switches from an
 * indeterminate bar to a full one once the submitter reports it is finished, and a read-only log
 * area fed by the submitter's logger. The constructor builds both parts, attaches listeners, then
 * replays the entries already logged, so the view starts with the full history. Logger and
 * submitter events are posted onto the display thread with asyncExec before any widget is touched.
 * A debug checkbox swaps between two stacked text widgets, one holding every entry and one leaving
 * out DEBUG entries. Both are filled as entries arrive, so toggling never re-reads the logger.
 * Both property listeners are detached once submission finishes or the composite is disposed,
 * whichever comes first.
 */
package com.bea.alsb.harvester.connector.ui;

import com.bea.alsb.harvester.connector.core.HarvesterLogger;
import com.bea.alsb.harvester.connector.core.HarvesterLogger.HarvesterLogEntry;
import com.bea.alsb.harvester.connector.core.HarvesterLogger.HarvesterLogSeverity;
import com.bea.alsb.harvester.connector.core.HarvesterSubmitter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;

public class HarvesterStatusComposite extends Composite {
    
    /**
     * Source of the finished state and of SUBMIT_FINISHED events; it must be set before
     * createBasicStatus runs, because updateProgressBar reads it there.
     */
    private HarvesterSubmitter submitter;
    
    /**
     * Taken from the submitter in the constructor; its existing entries are replayed, and later
     * LOG_ENTRY_ADDED events append new ones.
     */
    private HarvesterLogger logger;
    
    /**
     * Kept in a field so the same instance can be removed both in updateFinishedState and in the
     * dispose listener.
     */
    private PropertyChangeListener loggerListener;
    
    private PropertyChangeListener submitListener;

    // Top part of the dialog
    
    private Composite progressStackComposite;

    /**
     * Shows only its topControl, which updateProgressBar sets to one of the two bars below.
     */
    private StackLayout progressStackLayout;

    private ProgressBar indeterminateProgressBar;

    private ProgressBar completedProgressBar;

    // Bottom part of the dialog

    private Button debugCheckbox;

    private Composite logStackComposite;

    /**
     * Its topControl is set by showSelectedLog to one of the two text widgets below.
     */
    private StackLayout logStackLayout;

    /**
     * Receives every entry, DEBUG ones included.
     */
    private Text allLogText;

    /**
     * Receives every entry except those of DEBUG severity.
     */
    private Text nonDebugLogText;

    private SelectionListener checkBoxListener;
    
    public HarvesterStatusComposite(Composite parent, int style, HarvesterSubmitter submitter) {
        super(parent, style);

        this.submitter = submitter;
        this.logger = submitter.getLogger();

        setLayoutData(new GridData(GridData.FILL_BOTH));
        setLayout(new GridLayout(1, false));
        createBasicStatus(this);
        createAdvancedStatus(this);
        addListeners();
        // Replays the entries logged before this composite existed, under the same monitor that
        // the synchronized logEntry method takes.
        synchronized (this) {
            List entries = logger.getLogEntries();
            for (Iterator iter = entries.iterator(); iter.hasNext();) {
                HarvesterLogEntry entry = (HarvesterLogEntry) iter.next();
                logEntry(entry);
            }
        }
    }

    private Composite createBasicStatus(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setLayout(new GridLayout());
        group.setLayoutData(new GridData(GridData.FILL_BOTH));
        Composite statusComposite = createStatusComposite(group);

        progressStackComposite = new Composite(statusComposite, SWT.NONE);
        progressStackComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        progressStackLayout = new StackLayout();
        progressStackComposite.setLayout(progressStackLayout);

        indeterminateProgressBar = new ProgressBar(progressStackComposite, SWT.INDETERMINATE);
        indeterminateProgressBar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        completedProgressBar = new ProgressBar(progressStackComposite, SWT.NONE);
        completedProgressBar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // With minimum 1, maximum 2 and selection 2 the bar sits at its maximum, so it is drawn
        // full to mark completion.
        completedProgressBar.setMinimum(1);
        completedProgressBar.setMaximum(2);
        completedProgressBar.setSelection(2);

        // Picks the initial bar; if the submitter has already finished, because the submit thread
        // starts before the dialog opens, the full bar shows straight away.
        updateProgressBar();
        
        return statusComposite;
    }

    private Composite createAdvancedStatus(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setLayout(new GridLayout());
        group.setLayoutData(new GridData(GridData.FILL_BOTH));
        Composite statusComposite = createStatusComposite(group);
        GridData data = new GridData(GridData.FILL_BOTH);
        // Preferred size of the log area in pixels: 200 high and 450 wide.
        data.heightHint = 200;
        data.widthHint = 450;
        statusComposite.setLayoutData(data);
        
        debugCheckbox = new Button(statusComposite, SWT.CHECK);
        debugCheckbox.setText(Messages.HarvesterStatusComposite_DebugCheckBoxText);

        logStackComposite = new Composite(statusComposite, SWT.NONE);
        logStackComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        logStackLayout = new StackLayout();
        logStackComposite.setLayout(logStackLayout);
        nonDebugLogText = new Text(logStackComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        nonDebugLogText.setLayoutData(new GridData(GridData.FILL_BOTH));
        nonDebugLogText.setEditable(false);
        allLogText = new Text(logStackComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        allLogText.setLayoutData(new GridData(GridData.FILL_BOTH));
        allLogText.setEditable(false);
        // The checkbox starts unchecked, so the non-debug log is shown first.
        showSelectedLog();
        
        return statusComposite;
    }

    private Composite createStatusComposite(Composite parent) {
        Composite statusComposite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        // Zero margins let the content line up with the enclosing group's own margins.
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        statusComposite.setLayout(layout);
        statusComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        return statusComposite;
    }

    /**
     * Called from the constructor replay and from asyncExec runnables on the display thread; the
     * isDisposed checks cover runnables that run after the composite has been disposed.
     */
    private synchronized void logEntry(final HarvesterLogEntry entry) {
        if (!allLogText.isDisposed()) {
            logEntry(allLogText, entry);
        }
        // DEBUG entries go only to the full log, so the non-debug view never shows them.
        if (!nonDebugLogText.isDisposed() && entry.getSeverity() !=
                HarvesterLogSeverity.DEBUG) {
            logEntry(nonDebugLogText, entry);
        }
    }

    private void logEntry(Text text, HarvesterLogEntry entry) {
        // Writes one line per entry using the severity's string form; for example, a DEBUG entry
        // with message "start" becomes "DEBUG: start" followed by the widget's line delimiter.
        text.append(entry.getSeverity() + ": " + entry.getMessage() + text.getLineDelimiter());
    }

    private void showSelectedLog() {
        // StackLayout shows only topControl; the layout() call afterwards is needed for the swap
        // to appear.
        if (debugCheckbox.getSelection()) {
            logStackLayout.topControl = allLogText;
        } else {
            logStackLayout.topControl = nonDebugLogText;
        }
        logStackComposite.layout();
    }
    
    /**
     * Runs on the display thread after SUBMIT_FINISHED. Once the submitter is finished, both
     * listeners are removed so no further events reach this composite, and then the bar is
     * switched.
     */
    private void updateFinishedState() {
        if (submitter.isFinished()) {
            logger.removePropertyChangeListener("LOG_ENTRY_ADDED",
                    loggerListener);
            submitter.removePropertyChangeListener("SUBMIT_FINISHED",
                    submitListener);
        }
        updateProgressBar();
    }
    
    private void updateProgressBar() {
        // Covers runnables queued by asyncExec that run after disposal, since SWT rejects calls on
        // disposed widgets.
        if (isDisposed()) {
            return;
        }
        
        if (submitter.isFinished()) {
            progressStackLayout.topControl = completedProgressBar;
        } else {
            progressStackLayout.topControl = indeterminateProgressBar;
        }
        progressStackComposite.layout();
    }

    private void addListeners() {
        loggerListener = new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent evt) {
                // Property events can arrive on the submit thread; asyncExec moves the widget
                // update onto the display thread, and evt is final so the runnable can read its
                // new value later.
                getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        HarvesterLogEntry newValue = (HarvesterLogEntry)evt.getNewValue();
                        logEntry(newValue);
                    }
                });
            }            
        };

        
        submitListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        updateFinishedState();
                    }
                });
            }           
        };
        
        checkBoxListener = new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                // do nothing
            }

            public void widgetSelected(SelectionEvent e) {
                // Each toggle brings the text that matches the checkbox state to the top.
                showSelectedLog();
            }
        };
        debugCheckbox.addSelectionListener(checkBoxListener);
        
        // Registered only after the widgets exist, because both listeners write into them.
        logger.addPropertyChangeListener("LOG_ENTRY_ADDED", loggerListener);
        submitter.addPropertyChangeListener("SUBMIT_FINISHED",
                submitListener);

        // Disposed before the submitter finishes, both listeners are detached here, as the
        // submit thread's later events would ask a disposed widget for its display.
        addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                logger.removePropertyChangeListener("LOG_ENTRY_ADDED",
                        loggerListener);
                submitter.removePropertyChangeListener("SUBMIT_FINISHED",
                        submitListener);
            }
        });
    }
}
