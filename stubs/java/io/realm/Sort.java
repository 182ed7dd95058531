// Stand-in for io.realm.Sort (not served by any registry): the order RealmResults.sort takes.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
