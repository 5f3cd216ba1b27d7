package com.norvania.baby.provider;

import android.content.Context;

import com.google.gson.Gson;
import com.norvania.baby.R;
import com.norvania.baby.provider.model.Vaccine;

import java.io.InputStream;
import java.util.List;

import org.apache.http.util.EncodingUtils;

/**
 * One process-wide instance over "baby.db".
 */
public class DbManager {
	private a.a.a.a_2 database;
	private static DbManager instance;

	private DbManager(Context context) {
		database = a.a.a.a_2.a(context, "baby.db");
	}

	/**
	 * Synchronized so concurrent first calls create only one instance. Only the first caller's
	 * context is used, and later contexts are ignored.
	 */
	public static synchronized DbManager getInstance(Context context) {
		if (null == instance) {
			instance = new DbManager(context);
		}
		return instance;
	}

	public <T> T findById(Object id, Class<T> tClass) {
		return database.a(id, tClass);
	}

	public <T> List<T> findAll(Class<T> tClass) {
		return database.a(tClass);
	}

	public <T> List<T> findWhere(Class<T> tClass, String where) {
		return database.a(tClass, where);
	}

	public <T> List<T> findWhereOrdered(Class<T> tClass, String where,
			String orderBy) {
		return database.a(tClass, where, orderBy);
	}

	public void save(Object object) {
		database.a(object);
	}

	/**
	 * Rewrites the row that has the object's id.
	 */
	public void update(Object object) {
		database.c(object);
	}

	public <T> List<T> findByCondition(Class<T> tClass, String condition) {
		return database.b(tClass, condition);
	}

	/**
	 * Seeds the vaccine table from the raw JSON only when the table is empty, so rows are not
	 * duplicated on later launches.
	 */
	public void loadVaccinesIfEmpty(Context context) {
		List<Vaccine> vaccines = database.a(Vaccine.class);
		if (null == vaccines || 0 == vaccines.size()) {
			Gson gson = new Gson();
			String json = readRawVaccineJson(context);
			Vaccine vs[] = gson.fromJson(json, Vaccine[].class);
			// An empty array inserts nothing. Rows are saved one at a time.
			if (null != vs && vs.length > 0) {
				for (Vaccine v : vs) {
					database.a(v);
				}
			}
		}
	}

	public void delete(Object entity) {
		database.b(entity);
	}

	public String readRawVaccineJson(Context context) {
		String json = "";
		try {
			InputStream inputStream = context.getResources().openRawResource(R.raw.vaccine);
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
			json = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
