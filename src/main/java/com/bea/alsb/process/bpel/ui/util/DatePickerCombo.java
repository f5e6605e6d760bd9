/*
 * A drop-down date field that reads and writes its chosen day as a GregorianCalendar, with no time
 * of day.
 */
package com.bea.alsb.process.bpel.ui.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;

/**
 * A date field whose calendar drops down.
 */
public class DatePickerCombo extends Composite {

    private final DateTime date;

    public DatePickerCombo(Composite parent, int style) {
        super(parent, style);
        setLayout(new FillLayout());
        date = new DateTime(this, SWT.DATE | SWT.DROP_DOWN);
    }

    public GregorianCalendar getCalendar() {
        GregorianCalendar c = new GregorianCalendar();
        // Clearing drops the current time fields, so the day returned is at midnight of the
        // default time zone rather than at the moment of the call.
        c.clear();
        c.set(date.getYear(), date.getMonth(), date.getDay());
        return c;
    }

    public void setCalendar(GregorianCalendar c) {
        Calendar day = c != null ? c : new GregorianCalendar();
        // Both SWT and Calendar count months from zero, so March passes through as 2 unchanged.
        date.setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }
}
