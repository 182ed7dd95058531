// Stand-in for io.realm.Realm (not served by any registry): one in-memory object store per application
// instance (the real one keeps it in the app's files) doing what realm/realmhelper/RealmHelper asks:
// getDefaultInstance, transactions (cancel rolls back), copyToRealm keeping the @PrimaryKey field
// unique, where(..) queries, copyFromRealm (detached copies) and close. Fields are read and copied by
// reflection.
package io.realm;

import android.app.ActivityThread;
import android.app.Application;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Realm {
    // 每个应用实例的全部数据：每个模型类一张表，该应用的所有 Realm 实例共用
    private static final Map<Application, Map<Class<?>, List<RealmObject>>> stores = new WeakHashMap<>();

    // 事务开始时各表与各对象字段的副本，cancelTransaction 用它回滚；为 null 表示不在事务中
    private Map<Class<?>, List<RealmObject>> savedTables;
    private Map<RealmObject, RealmObject> savedRows;

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
        if (savedTables != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        savedTables = new HashMap<>();
        savedRows = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> e : tables().entrySet()) {
            savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (RealmObject row : e.getValue()) {
                savedRows.put(row, copy(row));
            }
        }
    }

    public void commitTransaction() {
        // Called outside a transaction this only clears the saved state, where the library throws
        // IllegalStateException.
        savedTables = null;
        savedRows = null;
    }

    public void cancelTransaction() {
        tables().clear();
        tables().putAll(savedTables);
        for (Map.Entry<RealmObject, RealmObject> e : savedRows.entrySet()) {
            copyFields(e.getValue(), e.getKey());
        }
        commitTransaction();
    }

    public boolean isInTransaction() {
        return savedTables != null;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        // There is no write-transaction check here, while the library throws IllegalStateException
        // when copyToRealm runs outside a transaction.
        List<RealmObject> table = table(object.getClass());
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = get(object, field.getName());
                for (RealmObject row : table) {
                    Object other = get(row, field.getName());
                    if (key == null ? other == null : key.equals(other)) {
                        throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key);
                    }
                }
            }
        }
        E managed = copy(object);
        table.add(managed);
        return managed;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        // The query runs over a copy of the table taken at this call, unlike the library, whose
        // results follow later changes.
        return new RealmQuery<>((List<E>) (List<?>) new ArrayList<>(table(clazz)));
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(copy(object));
        }
        return list;
    }

    public void close() {
        // 数据留在进程内存里，没有文件或句柄要释放
    }

    static void delete(RealmObject object) {
        // This works outside a transaction and silently skips an object that is not stored, where
        // the library throws IllegalStateException and IllegalArgumentException for those cases.
        List<RealmObject> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                return;
            }
        }
    }

    private static List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables().get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables().put(clazz, table);
        }
        return table;
    }

    private static synchronized Map<Class<?>, List<RealmObject>> tables() {
        Application app = ActivityThread.currentApplication();
        Map<Class<?>, List<RealmObject>> tables = stores.get(app);
        if (tables == null) {
            tables = new HashMap<>();
            stores.put(app, tables);
        }
        return tables;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }

    static Object get(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' not found in " + object.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field field : fields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
