// Stand-in for LitePal 1.x's DataSupport (not served): models kept in SQLite, one table per class, one column per plain field.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    private static final String ID = "id";
    private static Context sApp;
    private static SQLiteDatabase sDb;

    /** Row id once saved or loaded; also written to the model's own "id" field when it has one. */
    private long baseObjId;

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    public static synchronized <T> T find(Class<T> modelClass, long id) {
        List<T> found = query(modelClass, ID + " = ?", new String[]{String.valueOf(id)});
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Only this one row is removed, unlike LitePal, which also deletes the rows of associated
     * models.
     */
    public static synchronized int delete(Class<?> modelClass, long id) {
        return db(modelClass).delete(modelClass.getSimpleName(), ID + " = ?", new String[]{String.valueOf(id)});
    }

    /** Updates this model's row when it was saved or loaded before and the row is still there; else inserts it. */
    public void saveThrows() {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = db(getClass());
            ContentValues values = new ContentValues();
            try {
                for (Field f : columns(getClass())) {
                    String column = "\"" + f.getName() + "\"";
                    Object v = f.get(this);
                    if (v == null) values.putNull(column);
                    else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
                    else if (v instanceof Integer || v instanceof Long || v instanceof Short) values.put(column, ((Number) v).longValue());
                    else if (v instanceof Number) values.put(column, ((Number) v).doubleValue());
                    else values.put(column, (String) v);
                }
                String table = getClass().getSimpleName();
                if (baseObjId <= 0 || db.update(table, values, ID + " = ?", new String[]{String.valueOf(baseObjId)}) == 0) {
                    setId(this, db.insertOrThrow(table, null, values));
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        List<T> out = new ArrayList<>();
        try (Cursor c = db(modelClass).query(modelClass.getSimpleName(), null, selection, args, null, null, ID)) {
            List<Field> fields = columns(modelClass);
            while (c.moveToNext()) {
                java.lang.reflect.Constructor<T> ctor = modelClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                T model = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) f.set(model, read(c, i, f.getType()));
                }
                setId(model, c.getLong(c.getColumnIndexOrThrow(ID)));
                out.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return out;
    }

    private static Object read(Cursor c, int i, Class<?> type) {
        if (c.isNull(i)) return type.isPrimitive() ? read0(type) : null;
        if (type == String.class) return c.getString(i);
        if (type == int.class || type == Integer.class) return c.getInt(i);
        if (type == long.class || type == Long.class) return c.getLong(i);
        if (type == short.class || type == Short.class) return c.getShort(i);
        if (type == boolean.class || type == Boolean.class) return c.getInt(i) != 0;
        if (type == float.class || type == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }

    private static Object read0(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == long.class) return 0L;
        if (type == short.class) return (short) 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return 0;
    }

    private static void setId(Object model, long id) throws IllegalAccessException {
        ((DataSupport) model).baseObjId = id;
        for (Class<?> k = model.getClass(); k != DataSupport.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(ID);
                f.setAccessible(true);
                if (f.getType() == int.class || f.getType() == Integer.class) f.set(model, (int) id);
                else if (f.getType() == long.class || f.getType() == Long.class) f.set(model, id);
                return;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
    }

    /** Non-static, non-transient fields of plain types, the model's "id" aside. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = modelClass; k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields of other types, such as Date or associated models, are skipped and never
                // stored, though LitePal maps them.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.getName().equals(ID) || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    /** The app's database, with the model's table created on first use. */
    private static SQLiteDatabase db(Class<?> modelClass) {
        Context app;
        try {
            // The application comes from ActivityThread by reflection, so no setup call is needed,
            // unlike LitePal, which needs LitePalApplication or LitePal.initialize first.
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to open the database in", e);
        }
        if (sDb == null || sApp != app) {
            sApp = app;
            // The file name is fixed here, unlike LitePal, which takes the database name and
            // version from litepal.xml.
            sDb = app.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(modelClass.getSimpleName())
                .append("\" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        // Tables are made on first use and never altered, so a field added later gets no column;
        // LitePal creates the tables mapped in litepal.xml and upgrades them when the version
        // there rises.
        sDb.execSQL(sql.append(")").toString());
        return sDb;
    }
}
