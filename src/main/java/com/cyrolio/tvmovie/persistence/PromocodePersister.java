/*
 * Stores promocodes in a SQLite table together with an expiry timestamp and a SHA-256 hash over a
 * salt, the code and the expiry. It reports the latest still-valid expiry as the ad-free date.
 * Each public method runs inside DbHelper.doInTransaction; adding and reading create the table on
 * demand, while both deletes first check that it exists and otherwise do nothing. Reading the
 * latest date recomputes the top candidate's hash, clears it on a mismatch and retries, so rows
 * whose fields no longer match their hash stop counting. One lazily created instance holds the
 * DbHelper, the context and a cached table-exists flag.
 */
package com.cyrolio.tvmovie.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.util.DbHelper;
import com.cyrolio.tvmovie.util.EncryptionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PromocodePersister {

	private static final String TAG = PromocodePersister.class.getName();

    /**
     * The salt starts the hashed string, so changing it makes every stored hash fail the check.
     */
    private static final String SECRET_KEY_SALT = "YOUR_PROMOCODE_SALT";
    
    private static final String PROMOCODES_TABLE = "promocodes";
    

    /**
     * The first caller's context is kept for the instance's whole lifetime; later contexts are
     * ignored.
     */
    private static PromocodePersister instance = null;
    
    private DbHelper dbHelper = null;
    private Context context = null;
    /**
     * Both ensurePromocodesTableExists and isPromocodesTableExists set this flag, but only the
     * former creates the table.
     */
    private boolean promocodesTableExists = false;
    
    
    private PromocodePersister() {
    	throw new RuntimeException();
    }

    private PromocodePersister(Context context) {
    	this.dbHelper = new DbHelper(context);
    	this.context = context;
    }
    

    public static PromocodePersister getInstance(Context context) {
    	if (instance == null) {
    		instance = new PromocodePersister(context);
    	}
    	return instance;
    }

    
    public Date getLatestAdFreeDate() {
		// Returns null when no row has an expiry at or after now together with a non-null hash;
		// the body returns a Date or null, so the cast holds.
		final Date latestDate = (Date) dbHelper.doInTransaction(new DbHelper.TransactionalBody() {
			@Override
			public Object execute(SQLiteDatabase db) {
				ensurePromocodesTableExists(db);
                
				return getLatestAdFreeDate(db);
			}
		});
        return latestDate;
	}

    
    public boolean addPromocode(final String promocode, final Date expiredDate) {
    	// Only a future expiry is stored; a past or current one returns false without opening a
    	// transaction. A null expiredDate throws a NullPointerException here.
    	if (expiredDate.getTime() > System.currentTimeMillis()) {    	
            dbHelper.doInTransaction(new DbHelper.TransactionalBody() {
                @Override
                public Object execute(SQLiteDatabase db) {
                    ensurePromocodesTableExists(db);
                    addPromocode(promocode, expiredDate, db);
                    return null;
                }
            });
    		// True is returned even when the code was already stored and nothing new was written.
    		return true;
    	} else {
    		return false;
    	}
	}
    

    public void deletePromocode(final int id) {
        dbHelper.doInTransaction(new DbHelper.TransactionalBody() {
            @Override
            public Object execute(SQLiteDatabase db) {
                // Deletes never create the table; with no table they do nothing.
                if (isPromocodesTableExists(db)) {
                    deletePromocode(id, db);
                }
                return null;
            }
        });
    }

    public void deletePromocodes() {
        dbHelper.doInTransaction(new DbHelper.TransactionalBody() {
            @Override
            public Object execute(SQLiteDatabase db) {
                if (isPromocodesTableExists(db)) {
                    // Removes all rows but keeps the table.
                    deletePromocodes(db);
                }
                return null;
            }
        });
    }


    private void logRowCount(SQLiteDatabase db) {
        int count = 0;
        String sql = "SELECT COUNT(id) FROM " + PROMOCODES_TABLE + ";";
        Cursor cursor = db.rawQuery(sql, new String[] {});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        Log.i(TAG, String.format("having %d rows", count));
    }
    
    
    
    /** 
     * creates the table holding the promocodes, their expiry dates and their check hashes
     */
    private void createPromocodesTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE " + PROMOCODES_TABLE + " (" +
                "id INTEGER PRIMARY KEY, " +
                "promocode VARCHAR(16), " +
                "expired DATETIME NULL DEFAULT NULL, " +
                "hash VARCHAR(64));";
        db.execSQL(sql);
        
    }

    private void ensurePromocodesTableExists(SQLiteDatabase db) {
        if (promocodesTableExists == false) {
            promocodesTableExists = DbHelper.isTableExists(PROMOCODES_TABLE, db);
            
            if (promocodesTableExists == false) {
                createPromocodesTable(db);
            }
            // Also set after creating the table, so later calls skip the existence query.
            promocodesTableExists = true;
        }
    }

    private boolean isPromocodesTableExists(SQLiteDatabase db) {
    	// Only a false flag triggers the query, so a found table is cached while a missing one is
    	// looked up again on every call.
    	if (promocodesTableExists == false) {
    		promocodesTableExists = DbHelper.isTableExists(PROMOCODES_TABLE, db);
    	}
    	return promocodesTableExists;
    }

    
    private String getHash(String promocode, Date expiredDate) {
    	// The date enters the string through Date.toString(), which depends on the default time
    	// zone. The check therefore passes only if the expiry parsed back from the table prints
    	// exactly as the Date hashed at insert time did.
    	String checkable = SECRET_KEY_SALT + "_|_" + promocode + "_|_" + expiredDate;
    	String hash = EncryptionUtils.getHashKey(checkable, "SHA-256", true);
    	return hash;
    }

    private boolean checkHashCorrect(String promocode, Date expired, String hash) {
    	String computedHash = getHash(promocode, expired);
		// A null stored hash would throw here, but the query excludes such rows.
		return hash.equals(computedHash);
	}
    
    private Calendar getExpiredDate(int weeksToBeValid) {
    	GregorianCalendar gCal = new GregorianCalendar();
    	gCal.add(Calendar.WEEK_OF_YEAR, weeksToBeValid);
		return gCal;
	}
    
    private Date getLatestAdFreeDate(SQLiteDatabase db) {
    	// Selects the single row with the latest expiry that is still at or after the current
    	// local time and still has a hash.
    	String sql = "SELECT " 
    			+ "id, " 
    			+ "promocode, " 
    			+ "expired, "
    			+ "`hash`"
                            + " FROM " + PROMOCODES_TABLE
                            + " WHERE expired >= datetime('now', 'localtime')"
                            + " AND `hash` IS NOT NULL"
                            + " ORDER BY expired DESC"
                            + " LIMIT 0, 1;";
        String[] args = new String[] {};
        
        Cursor cursor = db.rawQuery(sql, args);
        Date expired = null;
        try {
	        if (cursor.moveToFirst()) {
	        	int id = cursor.getInt(0);
	        	String promocode = cursor.getString(1);
	            String expiredString = cursor.getString(2);
	            String hash = cursor.getString(3);
	            SimpleDateFormat df = new SimpleDateFormat(context.getString(R.string.db_date_format));
	            try {
	                expired = df.parse(expiredString);

	                boolean hashCorrect = checkHashCorrect(promocode, expired, hash);
	                if (!hashCorrect) {
	                	// Clearing the hash drops this row from the query, so the recursive call
	                	// sees the next-latest row. Each level removes one candidate, so recursion
	                	// ends when a row verifies or none remain.
	                	markPromocodeAsInvalid(id, db);
	                	// look for the next promocode with a valid hash
	                	expired = getLatestAdFreeDate(db);
	                }
	            } catch (ParseException e) {
	                throw new RuntimeException(e);
	            }
	        }
	        
			return expired;
	        
        } catch (Exception ex) {
        	// Any exception, including the rethrown parse failure, is logged and swallowed. The
        	// method then returns expired as it stood, for example null when the first row's date
        	// can't be parsed.
        	Log.e(TAG, "error", ex);
        }
        return expired;
        
	}

    private boolean isPromocodeStored(String promocode, SQLiteDatabase db) {
    	String sql = "SELECT id"
                            + " FROM " + PROMOCODES_TABLE
                            + " WHERE promocode = ?"
                            + " LIMIT 0, 1;";
        String[] args = new String[] {promocode};

        Cursor cursor = db.rawQuery(sql, args);
		// Matches the plain promocode text, so adding the same code twice writes it only once.
		return cursor.getCount() > 0;
	}


    private void addPromocode(String promocode, Date expiredDate, String hash, SQLiteDatabase db) {
        // The table's only unique column is id, which isn't supplied, so OR REPLACE always
        // inserts; isPromocodeStored is what keeps codes from repeating.
        String sql = "INSERT OR REPLACE INTO " + PROMOCODES_TABLE + " (" + 
                    "promocode, " +
                    "expired, " +
                    "hash" +
            ") VALUES (?, ?, ?);";
        
        // Uses the same db_date_format pattern that getLatestAdFreeDate parses back.
        SimpleDateFormat df = new SimpleDateFormat(context.getString(R.string.db_date_format));
        String expiredDateString = df.format(expiredDate);
        
        Object[] args = new Object[] {promocode, expiredDateString, hash};

        db.execSQL(sql, args);
	}

	private Date addPromocode(String promocode, Date expiredDate, SQLiteDatabase db) {
		// Inserts only when the code isn't stored yet, and returns the given expiredDate either
		// way.
		if (isPromocodeStored(promocode, db) == false) {
	    	Calendar newExpiredDate = Calendar.getInstance(Locale.getDefault());
			Date latestExpiredDate = getLatestAdFreeDate(db);
	    	if (latestExpiredDate != null) {
	    		newExpiredDate.setTime(latestExpiredDate);
	    	}
	    	
	    	// The hash is built from the argument date, which getLatestAdFreeDate later compares
	    	// against the date parsed from the table.
	    	String hash = getHash(promocode, expiredDate);
	        addPromocode(promocode, expiredDate, hash, db);
	        
	    }
        return expiredDate;
	}
    
    private void markPromocodeAsInvalid(int promocodeId, SQLiteDatabase db) {
    	String sql = "UPDATE " + PROMOCODES_TABLE
    			+ " SET hash = NULL"
                            + " WHERE id = ?;";
        // The id is bound as an argument rather than concatenated into the SQL.
        Object[] args = new Object[] { new Integer(promocodeId) };
        
		db.execSQL(sql, args);
	}
    

	private void deletePromocode(int id, SQLiteDatabase db) {
		String sql = "DELETE FROM " + PROMOCODES_TABLE + 
                            " WHERE id = ?;";
        Object[] args = new Object[] { new Integer(id) };
        db.execSQL(sql, args);
	}
    
	private void deletePromocodes(SQLiteDatabase db) {
		// Empties the table without dropping it, so the cached exists flag stays true and correct.
		String sql = "DELETE FROM " + PROMOCODES_TABLE + ";";
        Object[] args = new Object[] { };
        db.execSQL(sql, args);
	}
    
}
