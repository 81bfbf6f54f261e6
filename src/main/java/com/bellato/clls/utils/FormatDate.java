package com.bellato.clls.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The calendar day of a date as text, the same all day, e.g. 2026-12-16.
 */
public class FormatDate {
	public static String newDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
}
