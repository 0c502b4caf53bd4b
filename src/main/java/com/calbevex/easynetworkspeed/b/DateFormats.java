/*
 * Holds one shared formatter, with English month abbreviations, a two-digit day and a four-digit
 * year.
 */
package com.calbevex.easynetworkspeed.b;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Class for date format constants
 */
public final class DateFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH);
}
