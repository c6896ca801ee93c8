package com.privoza.delta.common;

import java.util.Calendar;
import java.util.Date;

/**
 * The clock the app reads. Kotlin callers use both the property and the getter forms, so this
 * stays a Java interface.
 */
public interface DateProvider {

    /** The device clock. */
    DateProvider SYSTEM = new DateProvider() {
        @Override
        public Date getNow() {
            return new Date(getCurrentTimeMillis());
        }

        @Override
        public Calendar getCalendar() {
            return Calendar.getInstance();
        }

        @Override
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }
    };

    Date getNow();

    Calendar getCalendar();

    long getCurrentTimeMillis();

    /** Static access to {@link #SYSTEM} for callers written against a companion. */
    final class Companion_2 {
        private Companion_2() {
        }

        public static DateProvider getSYSTEM() {
            return SYSTEM;
        }
    }
}
