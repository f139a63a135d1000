/*
 * A Boolean-typed flag that turns stored text into a Boolean by matching it against shared true
 * and false patterns, logging an error and yielding null when neither pattern matches.
 */
package unnamed;

import android.util.Log;

final class BooleanFlag extends Defaults {
    BooleanFlag(FlagsBuilder flagsBuilder, String name, Boolean defaultValue, boolean flag) {
        super(flagsBuilder, name, defaultValue, true, null);
    }

    @Override
    final Object parse(Object value) {
        // True is tested first, so a value matching both patterns yields true.
        if (FlagPatterns.truePattern.matcher((CharSequence) value).matches()) {
            return Boolean.valueOf(true);
        }
        if (FlagPatterns.falsePattern.matcher((CharSequence) value).matches()) {
            return Boolean.valueOf(false);
        }
        String name = super.getName();
        String text = (String) value;
        // The capacity 28 covers the fixed text: a 26-character prefix plus the 2-character
        // separator.
        Log.e("PhenotypeFlag", new StringBuilder((String.valueOf(name).length() + 28) + String.valueOf(text).length()).append("Invalid boolean value for ").append(name).append(": ").append(text).toString());
        return null;
    }
}
