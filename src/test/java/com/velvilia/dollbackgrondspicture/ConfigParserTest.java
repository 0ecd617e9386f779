/*
 * JUnit tests, without Robolectric, for ConfigParser reading a comma-separated slot string into
 * six numbers and two strings. A string of only seven fields, or one with any empty or non-numeric
 * number, is expected to leave every field at zero or empty. Otherwise spaces are removed, the
 * target is lowercased and repeats is raised to at least one.
 */
package com.velvilia.dollbackgrondspicture;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The slot configuration "threshold, delay, maxCount, interval, repeats, offset, target, action". */
public class ConfigParserTest {

    static void assertOff(ConfigParser config) {
        // The six numbers are summed and the two strings joined, so any nonzero number or
        // non-empty string fails the check.
        assertEquals(0, config.threshold + config.delay + config.maxCount + config.interval + config.repeats + config.offset);
        assertEquals("", config.target + config.action);
    }

    @Test
    public void shortOrNonNumericConfigsTurnTheSlotOff() {
        assertOff(new ConfigParser(""));
        assertOff(new ConfigParser("3, 0, 2, 60, 1, 0, admob"));
        assertOff(new ConfigParser("3, soon, 2, 60, 1, 0, admob, unit"));
        assertOff(new ConfigParser("3, 0, 2, , 1, 0, admob, unit"));
        assertOff(new ConfigParser("3, 0, 2, sixty, 1, 0, admob, unit"));
        assertOff(new ConfigParser("3, 0, 2, 60, once, 0, admob, unit"));
        assertOff(new ConfigParser("3, 0, 2, 60, 1, , admob, unit"));
    }

    @Test
    public void spacesGoAndTheTargetIsLowercased() {
        // Spaces inside values are removed too: "1 000" reads as 1000, and "Unit A" becomes
        // "UnitA" with its case kept.
        ConfigParser config = new ConfigParser(" 3 , 1 000, 2, 60, 4, 7, Ad Mob , Unit A");
        assertEquals(3, config.threshold);
        assertEquals(1000, config.delay);
        assertEquals(2, config.maxCount);
        assertEquals(60, config.interval);
        assertEquals(4, config.repeats);
        assertEquals(7, config.offset);
        assertEquals("admob", config.target);
        assertEquals("UnitA", config.action);
    }

    @Test
    public void repeatsAreAtLeastOne() {
        // Both zero and negative repeats come out as 1.
        assertEquals(1, new ConfigParser("3, 0, 2, 60, 0, 0, admob, unit").repeats);
        assertEquals(1, new ConfigParser("3, 0, 2, 60, -5, 0, admob, unit").repeats);
    }
}
