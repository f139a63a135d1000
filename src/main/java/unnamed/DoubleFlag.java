/*
 * Turns a flag's stored string into a Double, logging and returning null when the text is not a
 * number. The constructor registers under a fixed name with the given default.
 */
package unnamed;

import android.util.Log;

final class DoubleFlag extends Defaults {
    DoubleFlag(FlagsBuilder builder, String name, Double defaultValue, boolean flag) {
        super(builder, "measurement.test.double_flag", defaultValue, true, null);
    }

    @Override
    final Object parseValue(Object value) {
        Double result;
        try {
            result = Double.valueOf(Double.parseDouble(((String) value)));
        } catch (NumberFormatException e) {
            String flagName = super.getName();
            int nameLength = String.valueOf(flagName).length();
            String text = (String) value;
            int textLength = text.length();
            // The builder is sized to fit the whole message: 25 characters of prefix plus 2 for ":
            // " gives 27, plus both strings' lengths.
            Log.e("PhenotypeFlag", new StringBuilder(((nameLength + 27) + textLength)).append("Invalid double value for ").append(flagName).append(": ").append(text).toString());
            result = null;
        }
        return result;
    }
}
