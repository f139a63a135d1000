/*
 * Singleton validator that accepts a status number only when StatusType.forNumber maps it to a
 * non-null value.
 */
package unnamed;

final class ValidStatusChecker implements Validator {

      static final Validator INSTANCE = new ValidStatusChecker();

      @Override
      public final boolean isValid(int status) {
        return StatusType.forNumber(status) != null;
      }

      private ValidStatusChecker() {
        }
    }
