/*
 * Value type holding how long to wait before the next request; of wraps a number in a
 * LogResponseValue.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.io.Reader;

@AutoValue
public abstract class RetryInfo {


    static RetryInfo of(long nextRequestWaitMillis) {
        return new LogResponseValue(nextRequestWaitMillis);
    }

    /**
     * Scans the top-level object's fields, skipping all others, and returns as soon as
     * nextRequestWaitMillis is found, reading it as a number or a numeric string. A response
     * without that field throws IOException. The finally block closes the JsonReader and, with it,
     * the given Reader on every exit.
     */
    public static RetryInfo parse(Reader response) throws IOException {
        JsonReader jsonReader = new JsonReader(response);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    return (jsonReader.peek() == JsonToken.STRING)
                            ? RetryInfo.of(Long.parseLong(jsonReader.nextString()))
                            : RetryInfo.of(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }
    public abstract long getNextRequestWaitMillis();

}
