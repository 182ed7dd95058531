// Stand-in for io.realm.RealmResults (not served by any registry): the list findAll() returns in
// the Realm stand-in; sort(field[, Sort]) returns a new, sorted list (nulls first).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> rows;

    /**
     * This is a fixed list, while the library's RealmResults updates itself as the Realm changes.
     */
    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(final String fieldName, final Sort sortOrder) {
        List<E> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) Realm.get(a, fieldName);
                Object y = Realm.get(b, fieldName);
                int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.ASCENDING ? c : -c;
            }
        });
        return new RealmResults<>(sorted);
    }
}
