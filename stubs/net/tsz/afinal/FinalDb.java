package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This project's own small replacement for the object-mapping library DbManager was written
 * against, which no registry serves: an object store over android.database.sqlite. A class
 * annotated with {@link Table} is one table; its public instance fields not marked {@link Transient} are
 * the columns (int and long INTEGER, String TEXT), and the field id is the INTEGER PRIMARY KEY.
 */
public class FinalDb {

    private final SQLiteDatabase db;
    private final Set<String> createdTables = new HashSet<String>();

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Opens, or creates, the database file of that name in the app's database directory.
     */
    public static FinalDb create(Context context, String dbName) {
        return new FinalDb(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /**
     * The row with that id, or null.
     */
    public <T> T findById(Object id, Class<T> tClass) {
        List<T> list = query(tClass, "id = ?", new String[]{String.valueOf(id)}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * All rows.
     */
    public <T> List<T> findAll(Class<T> tClass) {
        return query(tClass, null, null, null);
    }

    /**
     * All rows, in the given ORDER BY order.
     */
    public <T> List<T> findAll(Class<T> tClass, String orderBy) {
        return query(tClass, null, null, orderBy);
    }

    /**
     * The rows matching the WHERE clause, in the given ORDER BY order.
     */
    public <T> List<T> findAllByWhere(Class<T> tClass, String where, String orderBy) {
        return query(tClass, where, null, orderBy);
    }

    /**
     * The rows matching the WHERE clause.
     */
    public <T> List<T> findAllByWhere(Class<T> tClass, String where) {
        return query(tClass, where, null, null);
    }

    /**
     * Inserts a row: an id of 0 or less lets SQLite number it, a given id is kept.
     */
    public void save(Object entity) {
        ContentValues values = toValues(entity);
        if (values.getAsLong("id") <= 0) {
            values.remove("id");
        }
        db.insert(table(entity.getClass()), null, values);
    }

    /**
     * Deletes the row with the object's id.
     */
    public void delete(Object entity) {
        db.delete(table(entity.getClass()), "id = ?", new String[]{idOf(entity)});
    }

    /**
     * Rewrites the row with the object's id.
     */
    public void update(Object entity) {
        ContentValues values = toValues(entity);
        values.remove("id");
        db.update(table(entity.getClass()), values, "id = ?", new String[]{idOf(entity)});
    }

    private <T> List<T> query(Class<T> tClass, String where, String[] args, String orderBy) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.query(table(tClass), null, where, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                T item = tClass.newInstance();
                for (Field field : columns(tClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (field.getType() == int.class) {
                        field.setInt(item, cursor.getInt(index));
                    } else if (field.getType() == long.class) {
                        field.setLong(item, cursor.getLong(index));
                    } else {
                        field.set(item, cursor.getString(index));
                    }
                }
                list.add(item);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            cursor.close();
        }
        return list;
    }

    private ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                if (field.getType() == int.class) {
                    values.put(field.getName(), field.getInt(entity));
                } else if (field.getType() == long.class) {
                    values.put(field.getName(), field.getLong(entity));
                } else {
                    values.put(field.getName(), (String) field.get(entity));
                }
            }
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
        return values;
    }

    private String idOf(Object entity) {
        return toValues(entity).getAsString("id");
    }

    /**
     * The class's table name, creating the table the first time it is used.
     */
    private String table(Class<?> tClass) {
        String name = tClass.getAnnotation(Table.class).name();
        if (createdTables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
            List<Field> fields = columns(tClass);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i > 0 ? ", " : "").append(field.getName());
                if (field.getName().equals("id")) {
                    sql.append(" INTEGER PRIMARY KEY");
                } else {
                    sql.append(field.getType() == String.class ? " TEXT" : " INTEGER");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return name;
    }

    private static List<Field> columns(Class<?> tClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : tClass.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.getAnnotation(Transient.class) == null) {
                fields.add(field);
            }
        }
        return fields;
    }
}
