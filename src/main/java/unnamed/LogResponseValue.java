/*
 * Immutable holder of one wait time in milliseconds, returned through the RetryInfo getter and
 * printed by toString under the LogResponse label.
 */
package unnamed;

final class LogResponseValue extends RetryInfo  {

    private final long nextRequestWaitMillis;

    LogResponseValue(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o==this) {
            return true;
        }
        // Equality accepts any RetryInfo, not only this class, and compares just the wait values,
        // so two implementations with equal waits are equal.
        if (o instanceof RetryInfo) {
            RetryInfo that = (RetryInfo) o;
            return this.nextRequestWaitMillis==that.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        final int prime = 1000003;
        int result = 1;
        // XORs the long's high and low 32 bits together before mixing with the prime.
        result = (result * prime) ^ (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
        return result;
    }

    @Override
    public String toString() {
        return "LogResponse{"
                + "nextRequestWaitMillis=" + nextRequestWaitMillis
                + "}";
    }
}
