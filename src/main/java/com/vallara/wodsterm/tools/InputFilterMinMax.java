/*
 * Limits an edit field to integers within an inclusive range. It rejects any typed or pasted
 * change whose resulting text would fall outside that range.
 */
package com.vallara.wodsterm.tools;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements  InputFilter {
        private int min;
        private int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * The string bounds are parsed right away, so non-numeric text throws
         * NumberFormatException here.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate is the old text with the new characters put where they go. Returning
                // null accepts the edit. Returning "" rejects it.
                String t = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                int input = Integer.parseInt(t);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) { }
            // Text that fails to parse is rejected too: an empty field, a lone minus sign, or a
            // value beyond int range.
            return "";
        }

        /**
         * Accepts the bounds in either order; with min 10 and max 1, 5 passes and 11 fails.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
}
