// Stand-in for io.realm.RealmQuery (not served by any registry): what Realm.where(..) returns in
// the Realm stand-in; equalTo compares a field's value, findFirst/findAll give the stored objects.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            Object fieldValue = Realm.get(row, fieldName);
            if (value == null ? fieldValue == null : value.equals(fieldValue)) {
                kept.add(row);
            }
        }
        return new RealmQuery<>(kept);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }
}
