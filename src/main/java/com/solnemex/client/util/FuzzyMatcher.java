/*
 * Tests whether pattern occurs in name as a single unbroken run. When a name character lies
 * between '+' and 'w' and the pattern character is in TABLE, they are compared through mapChar;
 * otherwise the two characters must be equal.
 */
package com.solnemex.client.util;

public class FuzzyMatcher {

    private static final char BASE_CHAR = 97; // a

    private static final char MIN_CHAR = 43; // +
    private static final char MAX_CHAR = 119; // w

    /**
     * Characters that are compared through the mapping instead of directly.
     */

    private static final char[] TABLE = {
            'a',
            'b',
            'c',
            'd',
            'e',
            'f',
            'g',
            'h',
            'i',
            'k',
            'l',
            'm',
            'n',
            'o',
            'p',
            'q',
            'x',
            'y',
            'z' };

    /**
     * For c from 43 to 119, c - MIN_CHAR is at most 76, so dividing by 97 always gives index 0 and
     * the result is 'a'.
     */
    private static char mapChar(char c) {
        return TABLE[(c - MIN_CHAR)/BASE_CHAR];
    }

    private static boolean containsChar(char c) {
        for (char t : TABLE) {
            if (c == t)
                return true;
        }
        return false;
    }

    /**
     * Null input, or a pattern longer than name, gives false. A mismatch before anything has
     * matched moves on to the next name character, but a later mismatch ends the search with no
     * retry: name "1213" with pattern "13" is false, because '1' matches and then '2' fails
     * against '3'.
     */
    public static boolean matchesPattern(String name, String pattern) {
        boolean result = false;

        if (name == null || pattern == null)
            return false;

        if (pattern.length() > name.length())
            return false;

        // Walk name until pattern starts to match; once part of pattern has
        // matched, the first mismatch ends the search.
        int i = 0, j = 0;
        while (i < name.length() && j < pattern.length()) {
            // e.g. for name "bc" and pattern "a": 'b' is in range and 'a' is in TABLE, and
            // mapChar('b') is 'a', so they match.
            if (isInRange(name.charAt(i)) && containsChar(pattern.charAt(j))) {
                if (pattern.charAt(j) == mapChar(name.charAt(i))) {
                    i++;
                    j++;
                } else {
                    if (j > 0)
                        break;
                    i++;
                }
            }

            else {
                if (pattern.charAt(j) == name.charAt(i)) {
                    i++;
                    j++;
                } else {
                    if (j > 0)
                        break;
                    i++;
                }
            }

        }

        if (j == pattern.length())
            result = true;

        return result;
    }



    private static boolean isInRange(char c) {
        return (c >= MIN_CHAR && c <= MAX_CHAR);
    }
}
