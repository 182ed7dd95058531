// Stand-in for io.realm.exceptions.RealmPrimaryKeyConstraintException (not served by any
// registry): thrown by the Realm stand-in's copyToRealm when the primary key value is taken.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
