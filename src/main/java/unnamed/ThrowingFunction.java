/*
 * Declares a generic function from input to result with an exception type parameter that apply
 * does not declare.
 */
package unnamed;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input);
}
