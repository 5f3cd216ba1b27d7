package a.a.a;

import android.content.Context;

import java.util.List;

/**
 * SKELETON - to be replaced by the SQLite object store stand-in.
 */
public class a_2 {

    public static a_2 a(Context context, String dbName) {
        return new a_2();
    }

    public <T> T a(Object id, Class<T> tClass) {
        return null;
    }

    public <T> List<T> a(Class<T> tClass) {
        return new java.util.ArrayList<T>();
    }

    public <T> List<T> a(Class<T> tClass, String orderBy) {
        return new java.util.ArrayList<T>();
    }

    public <T> List<T> a(Class<T> tClass, String where, String orderBy) {
        return new java.util.ArrayList<T>();
    }

    public <T> List<T> b(Class<T> tClass, String where) {
        return new java.util.ArrayList<T>();
    }

    public void a(Object entity) {
    }

    public void b(Object entity) {
    }

    public void c(Object entity) {
    }
}
