/*
 * Rewrites imperial amounts inside parentheses as metric ones: pounds become kilograms, inches
 * become centimetres and feet become metres. convertString runs each pattern in turn over the text
 * as rewritten so far. For each bracketed match it hands the inner text to a helper for that unit,
 * which replaces each integer where it stands and then swaps the unit word. Any exception during
 * the pass makes it return the source text unchanged.
 */
package com.vallara.wodsterm.metric_converter;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MetricConverter {
    private enum Values{
        lbs,
        in,
        ft,
        mile
    }
    /**
     * Pairs a compiled pattern with the unit whose helper converts its group 1.
     */
    static class ImperialPattern{
        public Pattern pattern;
        public Values value;

        public ImperialPattern(Pattern pattern, Values value){
            this.pattern = pattern;
            this.value = value;
        }
    };

    /**
     * Patterns run in this order over the text as rewritten so far. Each match stays inside one
     * bracketed group.
     */
    private static ImperialPattern[] mPatterns = new ImperialPattern[]{
            new ImperialPattern(Pattern.compile("\\(([^()]*Lbs[^()]*)\\)"), Values.lbs),
            new ImperialPattern(Pattern.compile("\\(([^()]*Lb[^()]*)\\)"), Values.lbs),
            new ImperialPattern(Pattern.compile("\\(([^()]*Lb)\\)"), Values.lbs),
            new ImperialPattern(Pattern.compile("\\(([^()]*lbs[^()]*)\\)"), Values.lbs),
            new ImperialPattern(Pattern.compile("\\(([^()]*lb[^()]*)\\)"), Values.lbs),
            new ImperialPattern(Pattern.compile("\\(([^()]*(?<![A-Za-z])in)\\)"), Values.in),
            new ImperialPattern(Pattern.compile("\\(([^()]*ft[^()]*)\\)"), Values.ft)
    };

    public static String convertString(String source){
        String result = source;

        try {
            for(ImperialPattern p:mPatterns) {
                Matcher m = p.pattern.matcher(result);
                // The matcher keeps scanning the text as it stood before this pattern began.
                // replace swaps every copy of the matched group in the current result, so a group
                // that appears twice is converted on the first find and the later find replaces
                // nothing.
                while (m.find()) {
                    String value = m.group(1);
                    switch (p.value) {
                        case lbs: {
                            String converted = convertToKg(value);

                            // Example: "(135 Lbs)" has group "135 Lbs", which becomes "61 kg", so
                            // the result reads "(61 kg)". Once "Lbs" is gone, the later pound
                            // patterns no longer match it.
                            result = result.replace(value, converted);
                            break;
                        }
                        case in: {
                            String converted = convertToCm(value);
                            result = result.replace(value, converted);
                            break;
                        }
                        case ft: {
                            String converted = convertToMeters(value);
                            result = result.replace(value, converted);
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception ex){
            // This also discards conversions made by earlier patterns, for example when a
            // NumberFormatException comes from a group with no digits or with a number too large
            // for int.
            return source;
        }

        return result;
    }

    private static String convertToKg(String lbs){
        String temp = lbs;

        // Runs of characters other than digits, '-' and '?' become single spaces, so "135/95 Lbs"
        // yields ["135", "95"]. Text with no digits yields [""], and parsing that throws.
        List<String> numbers = Arrays.asList(lbs.replaceAll("[^-?0-9]+", " ").trim().split(" "));
        int at = 0;
        for (String v : numbers) {
            int num = Integer.parseInt(v);
            // The cast truncates: 95 gives 43.09, which becomes 43.
            int conv = (int) (num * 0.45359237);
            // Each number is replaced where it stands, after the ones already converted.
            at = temp.indexOf(v, at);
            temp = temp.substring(0, at) + conv + temp.substring(at + v.length());
            // Moving past the digits just written keeps the next search off them. Trace for
            // "135/95 Lbs": "61/95 Lbs" with at 2, then "61/43 Lbs" with at 5.
            at += String.valueOf(conv).length();
        }

        // Lbs is listed before Lb, so "Lbs" becomes "kg" rather than "kgs".
        temp = temp.replaceAll("(Lbs|Lb|lbs|lb)", "kg");

        return temp;
    }

    private static String convertToMeters(String ft) {
        String temp = ft;

        // A group that already holds "kg", as text from the pound step, is left alone.
        if(ft.contains("kg"))
            return  ft;

        try {
            List<String> numbers = Arrays.asList(ft.replaceAll("[^-?0-9]+", " ").trim().split(" "));
            int at = 0;
            for (String v : numbers) {

                int num = Integer.parseInt(v);
                // A float keeps the fraction: 10 becomes 3.048.
                float conv = (float) (num * 0.3048);

                at = temp.indexOf(v, at);
                temp = temp.substring(0, at) + conv + temp.substring(at + v.length());
                at += String.valueOf(conv).length();
            }

            // Every "ft" in the group is replaced, including one inside a word.
            temp = temp.replaceAll("(ft)", "m");
        }
        catch (NumberFormatException ex){
            // The text is returned as it was, with no number converted.
            return ft;
        }
        return temp;
    }


    private static String convertToCm(String in) {
        String temp = in;

        List<String> numbers = Arrays.asList(in.replaceAll("[^-?0-9]+", " ").trim().split(" "));
        int at = 0;
        for (String v : numbers) {
            int num = Integer.parseInt(v);
            // 24 gives 60.96, which is truncated to 60.
            int conv = (int) (num * 2.54);
            at = temp.indexOf(v, at);
            temp = temp.substring(0, at) + conv + temp.substring(at + v.length());
            at += String.valueOf(conv).length();
        }

        // Only a trailing "in" with no letter before it becomes "cm", the same text the inch
        // pattern required.
        temp = temp.replaceAll("(?<![A-Za-z])in$", "cm");

        return temp;
    }
}
