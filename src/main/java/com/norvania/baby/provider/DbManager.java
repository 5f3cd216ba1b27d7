/*
 * Wraps one afinal FinalDb database opened on "baby.db" in a process-wide singleton and passes
 * typed lookups, saves, updates and deletes straight through to it. The first getInstance call
 * fixes the Context used to open the database, and later calls ignore their argument.
 * loadVaccinesIfEmpty seeds the vaccine table from the raw JSON resource that readRawVaccineJson
 * reads, using Gson to parse it into Vaccine rows.
 */
package com.norvania.baby.provider;

import android.content.Context;

import com.google.gson.Gson;
import com.norvania.baby.R;
import com.norvania.baby.provider.model.Vaccine;

import java.io.InputStream;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.http.util.EncodingUtils;

public class DbManager {
	private FinalDb database;
	private static DbManager instance;

	private DbManager(Context context) {
		database = FinalDb.create(context, "baby.db");
	}

	/**
	 * Synchronized so that two threads making the first call at the same time cannot each build an
	 * instance.
	 */
	public static synchronized DbManager getInstance(Context context) {
		if (null == instance) {
			instance = new DbManager(context);
		}
		return instance;
	}

	public <T> T findById(Object id, Class<T> tClass) {
		return database.findById(id, tClass);
	}

	public <T> List<T> findAll(Class<T> tClass) {
		return database.findAll(tClass);
	}

	public <T> List<T> findAll(Class<T> tClass, String orderBy) {
		return database.findAll(tClass, orderBy);
	}

	public <T> List<T> findWhereOrdered(Class<T> tClass, String where,
			String orderBy) {
		// The where and orderBy strings go into the query as raw SQL fragments, so callers must
		// write valid clauses.
		return database.findAllByWhere(tClass, where, orderBy);
	}

	public void save(Object object) {
		database.save(object);
	}

	/**
	 * Rewrites the row that has the object's id.
	 */
	public void update(Object object) {
		database.update(object);
	}

	public <T> List<T> findByCondition(Class<T> tClass, String condition) {
		return database.findAllByWhere(tClass, condition);
	}

	public void loadVaccinesIfEmpty(Context context) {
		List<Vaccine> vaccines = database.findAll(Vaccine.class);
		// Seeding runs only when the table has no rows, so calling this on every launch does not
		// insert the same vaccines again.
		if (null == vaccines || 0 == vaccines.size()) {
			Gson gson = new Gson();
			String json = readRawVaccineJson(context);
			Vaccine vs[] = gson.fromJson(json, Vaccine[].class);
			// A null or empty parse result saves nothing and leaves the table empty, so the next
			// call tries to seed again.
			if (null != vs && vs.length > 0) {
				for (Vaccine v : vs) {
					database.save(v);
				}
			}
		}
	}

	public void delete(Object entity) {
		database.delete(entity);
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
