/*
 * Holds the decimal, grouping and minus characters of a number format plus a compact flag; only
 * the compact flag can be read back.
 */
package com.zenrolio.foundation.android.localization;

public class NumberSymbols {

    private char decimalSeparator;
    private char groupingSeparator;
    private char minusSign;
    private boolean compact;

    /**
     * Leaves compact at false.
     */
    public NumberSymbols(char decimalSeparator, char groupingSeparator, char minusSign) {
        this.decimalSeparator = decimalSeparator;
        this.groupingSeparator = groupingSeparator;
        this.minusSign = minusSign;
    }

    public NumberSymbols(char decimalSeparator, char groupingSeparator, char minusSign, boolean compact) {
        this.decimalSeparator = decimalSeparator;
        this.groupingSeparator = groupingSeparator;
        this.minusSign = minusSign;
        this.compact = compact;
    }

    public static NumberSymbols getDefault() {
        // Uses the three-argument constructor, so the default instance is never compact.
        return new NumberSymbols('.', ',', (char) 0x2212);
    }

    public boolean isCompact() {
        return compact;
    }
}
