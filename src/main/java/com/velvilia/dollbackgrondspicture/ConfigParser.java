/*
 * Parses a comma-separated line of at least eight fields into six long settings and two strings,
 * removing every space from each field first. A line with fewer than eight fields, or with any
 * non-numeric value in the first six, sets every number to 0 and both strings to "". The ad checks
 * in the two activities read these fields.
 */
package com.velvilia.dollbackgrondspicture;

public class ConfigParser {

	long threshold, delay, maxCount, interval, repeats, offset;
	String target, action;

	/**
	 * Returns true only when Long.parseLong accepts the string, so "", "1.5" and any value beyond
	 * the long range all give false.
	 */
	public boolean isNumeric(String toTest) {
		try {
			Long.parseLong(toTest);

			return true;

		} catch (NumberFormatException e) {
			return false;
		}
	}

	public ConfigParser(String toParse) {
		String configTest[] = toParse.split(",");

		// Fields after the eighth are ignored.
		if (configTest.length > 7) {
			boolean testIfNum = isNumeric(configTest[0].replace(" ", ""))
					&& isNumeric(configTest[1].replace(" ", ""))
					&& isNumeric(configTest[2].replace(" ", ""))
					&& isNumeric(configTest[3].replace(" ", ""))
					&& isNumeric(configTest[4].replace(" ", ""))
					&& isNumeric(configTest[5].replace(" ", ""));
			if (testIfNum) {

				threshold = Long.parseLong(configTest[0].replace(" ", ""));
				delay = Long.parseLong(configTest[1].replace(" ", ""));
				maxCount = Long.parseLong(configTest[2].replace(" ", ""));
				interval = Long.parseLong(configTest[3].replace(" ", ""));
				repeats = Long.parseLong(configTest[4].replace(" ", ""));

				// A parsed value of 0 or less, for example "-3", becomes 1. The fallback branches
				// leave repeats at 0.
				if (repeats < 1) {
					repeats = 1;
				}

				offset = Long.parseLong(configTest[5].replace(" ", ""));
				// Only target is lowercased. For example, " Net " becomes "net", while action
				// keeps its case.
				target = configTest[6].replace(" ", "").toLowerCase();
				action = configTest[7].replace(" ", "");
			} else {
				threshold = 0;
				delay = 0;
				maxCount = 0;
				interval = 0;
				repeats = 0;
				offset = 0;
				target = "";
				action = "";
			}
		} else {
			threshold = 0;
			delay = 0;
			maxCount = 0;
			interval = 0;
			repeats = 0;
			offset = 0;
			target = "";
			action = "";
		}

	}
}
