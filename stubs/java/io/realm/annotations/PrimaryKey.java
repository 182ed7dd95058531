// Stand-in for io.realm.annotations.PrimaryKey (not served by any registry): marks the field the
// Realm stand-in keeps unique in copyToRealm.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
