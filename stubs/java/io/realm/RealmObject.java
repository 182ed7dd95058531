// Stand-in for io.realm.RealmObject (not served by any registry): base of the app's models in
// realm/**; deleteFromRealm removes the stored object from the in-memory Realm stand-in.
package io.realm;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
