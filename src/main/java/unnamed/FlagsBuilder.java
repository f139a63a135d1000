/*
 * Factory for typed flags tied to one Uri: each create method passes this builder, the flag name,
 * its default and true to a new flag object. The constructor sets only the Uri, and every other
 * field gets a fixed default.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import javax.annotation.Nullable;

public final class FlagsBuilder {
  final String prefix;
  final String namespace;
  final boolean preferLocal;
  final boolean allowCache;
  final boolean secure;
  final boolean direct;
  final String suffix;
  @Nullable final Converter<Context, Boolean> converter;
  final Uri uri;

  public FlagsBuilder(Uri uri) {
    this.prefix = null;
    this.uri = uri;
    this.namespace = "";
    this.suffix = "";
    this.preferLocal = false;
    this.allowCache = false;
    this.direct = false;
    this.secure = false;
    this.converter = null;
  }

  public final Flag<Long> createLongFlag(String flag, long defaultVal) {
    return new LongFlag(this, flag, defaultVal, true);
  }

  public final Flag<Boolean> createBooleanFlag(String flag, boolean defaultVal) {
    return new BooleanFlag(this, flag, defaultVal, true);
  }

  public final Flag<Double> createDoubleFlag(String flag, double defaultVal) {
    return new DoubleFlag(this, flag, defaultVal, true);
  }

  public final Flag<String> createStringFlag(String flag, String defaultVal) {
    // String flags are built by IdentityConverter rather than by a separate string flag class.
    return new IdentityConverter(this, flag, defaultVal, true);
  }
}
