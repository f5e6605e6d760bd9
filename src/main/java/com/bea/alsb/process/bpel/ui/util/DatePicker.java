package com.bea.alsb.process.bpel.ui.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;

/**
 * A month calendar to pick a day.
 */
public class DatePicker extends Composite {

    private final DateTime calendar;

    public DatePicker(Composite parent, int style) {
        super(parent, style);
        setLayout(new FillLayout());
        calendar = new DateTime(this, SWT.CALENDAR);
    }

    /**
     * The day picked, at midnight of the default time zone.
     */
    public GregorianCalendar getCalendar() {
        GregorianCalendar c = new GregorianCalendar();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        return c;
    }

    /**
     * Shows the day of the calendar; null shows today.
     */
    public void setCalendar(GregorianCalendar c) {
        Calendar day = c != null ? c : new GregorianCalendar();
        calendar.setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }
}
