/*
 * Stores in-app purchase records in a SQLite table, keyed by an encrypted string built from the
 * purchase ID and the device ID, with an optional expiry timestamp. Each public method first
 * derives that key outside the database, then does its work inside DbHelper.doInTransaction,
 * making sure the table exists before touching it. One lazily created instance holds the DbHelper,
 * the context and a flag caching that the table has been found or created. A lookup whose stored
 * expiry turns out not to be in the future removes that row in the same transaction.
 */
package com.cyrolio.tvmovie.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.util.DbHelper;
import com.cyrolio.tvmovie.util.EncryptionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.crypto.spec.SecretKeySpec;

public class InAppPurchasesPersister {

	private static final String TAG = InAppPurchasesPersister.class.getName();

    /**
     * The salt is appended to the plain key before encryption, and the key string is turned into
     * the symmetric key by EncryptionUtils.
     */
    private static final String SECRET_KEY_SALT = "YOUR_SECRET_KEY_SALT";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    
    private static final String IN_APP_PURCHASES_TABLE = "in_app_purchases";
    

    /**
     * The first caller's context is kept for the instance's whole lifetime.
     */
    private static InAppPurchasesPersister instance = null;
    
    private DbHelper dbHelper = null;
    private Context context = null;
    /**
     * Once true, ensureInAppPurchasedTableExists skips the existence query entirely.
     */
    private boolean inAppPurchasesTableExists = false;
    
    
    private InAppPurchasesPersister() {
    	// Prevents construction without a context.
    	throw new RuntimeException();
    }
    
    private InAppPurchasesPersister(Context context) {
    	this.dbHelper = new DbHelper(context);
    	this.context = context;
    }
    
    /**
     * Later calls return the first instance whatever context they pass.
     */
    public static InAppPurchasesPersister getInstance(Context context) {
    	if (instance == null) {
    		instance = new InAppPurchasesPersister(context);
    	}
    	return instance;
    }
    
    
    public boolean isPurchased(String purchaseId) {
        // The key is computed before the transaction so the anonymous body only captures the final
        // encrypted string.
        final String encryptedPurchaseKey = getEncryptedPurchaseKey(getPurchaseKey(purchaseId));
        // doInTransaction returns Object; this body always returns an autoboxed boolean, so the
        // cast unboxes it.
        final boolean isPurchased = (boolean) dbHelper.doInTransaction(new DbHelper.TransactionalBody() {
            @Override
            public Object execute(SQLiteDatabase db) {
                ensureInAppPurchasedTableExists(db);
                
                return isPurchased(encryptedPurchaseKey, db);
            }
        });
        return isPurchased;
    }
    
    public void addPurchase(String purchaseId, Calendar expiredDate) {
        final String encryptedPurchaseKey = getEncryptedPurchaseKey(getPurchaseKey(purchaseId));
        // A null calendar stores the row without an expiry, leaving the column at its NULL
        // default.
        final Date finalExpiredDate = (expiredDate != null ? expiredDate.getTime() : null);
        dbHelper.doInTransaction(new DbHelper.TransactionalBody() {
            @Override
            public Object execute(SQLiteDatabase db) {
                ensureInAppPurchasedTableExists(db);
                
                addPurchase(encryptedPurchaseKey, finalExpiredDate, db);
                return null;
            }
        });
    }
    
    public void addPurchase(String purchaseId, int secondsToBeValid) {
        // Zero or negative seconds mean no expiry; for example, 3600 sets the expiry one hour from
        // now.
        final Calendar expiredDate = (secondsToBeValid > 0 ? getExpiredDate(secondsToBeValid) : null);
        addPurchase(purchaseId, expiredDate);
    }
    
    public void deletePurchase(String purchaseId) {
        final String encryptedPurchaseKey = getEncryptedPurchaseKey(getPurchaseKey(purchaseId));
        dbHelper.doInTransaction(new DbHelper.TransactionalBody() {
            @Override
            public Object execute(SQLiteDatabase db) {
                ensureInAppPurchasedTableExists(db);
                
                deletePurchase(encryptedPurchaseKey, db);
                return null;
            }
        });
    }
    
    private String getPurchaseKey(String prefix) {
    	String deviceID = SystemUtils.getDeviceId(context);
    	
    	// For example, prefix "premium" and device ID "abc" give "premium_|_abc", so the same
    	// purchase ID yields a different key wherever getDeviceId returns a different value.
    	String purchaseKey = prefix + "_|_" + deviceID;
    	return purchaseKey;
    }

    
    private void logRowCount(SQLiteDatabase db) {
        int count = 0;
        String sql = "SELECT COUNT(id) FROM " + IN_APP_PURCHASES_TABLE + ";";
        Cursor cursor = db.rawQuery(sql, new String[] {});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        Log.i(TAG, String.format("having %d rows", count));
    }
    
    
    
    /** 
     * creates the table holding the encrypted purchase keys and their optional expiry dates
     */
    private void createInAppPurchasedTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE " + IN_APP_PURCHASES_TABLE + " (" +
                "id INTEGER PRIMARY KEY, " +
                "purchase_key VARCHAR(64), " +
                "expired DATETIME NULL DEFAULT NULL);";
        db.execSQL(sql);
        
    }

    private void ensureInAppPurchasedTableExists(SQLiteDatabase db) {
        if (inAppPurchasesTableExists == false) {
            inAppPurchasesTableExists = DbHelper.isTableExists(IN_APP_PURCHASES_TABLE, db);
            
            if (inAppPurchasesTableExists == false) {
                createInAppPurchasedTable(db);
            }
            // Also set after creating the table, so the flag records that the table now exists
            // either way.
            inAppPurchasesTableExists = true;
        }
    }
    

    private String getEncryptedPurchaseKey(String key) {
    	SecretKeySpec secretKey = EncryptionUtils.getSymmetricKeyFromString(SECRET_KEY);
    	// Lookups and deletes compare by string equality, so they rely on encryptSymmetric giving
    	// the same output for the same input and key.
    	String purchaseKey = EncryptionUtils.encryptSymmetric(key + SECRET_KEY_SALT, secretKey);
    	return purchaseKey;
    }

    private Calendar getExpiredDate(int secondsToBeValid) {
    	GregorianCalendar gCal = new GregorianCalendar();
    	// The expiry is relative to the local time at the moment of the call.
    	gCal.add(Calendar.SECOND, secondsToBeValid);
		return gCal;
	}
    
    private boolean isPurchased(String purchaseKey, SQLiteDatabase db) {
    	boolean isPurchased = false;
    	// SQLite compares the stored text against datetime('now', 'localtime'), so only rows whose
    	// expiry text orders at or after the current time are returned.
    	String sql = "SELECT expired" + 
                            " FROM " + IN_APP_PURCHASES_TABLE +
                            " WHERE purchase_key = ?" +
                                    " AND expired >= datetime('now', 'localtime');";
        String[] args = new String[] {purchaseKey};
        
        Cursor cursor = db.rawQuery(sql, args);
        // Only the first matching row is read.
        if (cursor.moveToFirst()) {
            String expiredString = cursor.getString(0);
            SimpleDateFormat df = new SimpleDateFormat(context.getString(R.string.db_date_format));
            Date expiredDate;
            try {
                expiredDate = df.parse(expiredString);
                // The parsed expiry is checked again against the Java clock. If it is not strictly
                // after now, the row is deleted within the same transaction and false is returned.
                isPurchased = expiredDate.after(new Date());
                
                if (!isPurchased) {
                	// delete it
                	deletePurchase(purchaseKey, db);
                }
            } catch (ParseException e) {
                // An expiry the format can't parse aborts with a RuntimeException, which
                // propagates out of the transaction body.
                throw new RuntimeException(e);
            }
        }
		return isPurchased;
	}


    private void addPurchase(String purchaseKey, Date expiredDate, SQLiteDatabase db) {
    	String sql;
    	Object[] args;
    	// Without an expiry only the key column is written, and expired keeps its NULL default.
    	if (expiredDate == null) {
    		sql = "INSERT OR REPLACE INTO " + IN_APP_PURCHASES_TABLE + " (" + 
                    "purchase_key" +
            ") VALUES (?);";
    		args = new Object[] {purchaseKey};
    	} else {
    		sql = "INSERT OR REPLACE INTO " + IN_APP_PURCHASES_TABLE + " (" + 
                    "purchase_key, " +
                    "expired" +
            ") VALUES (?, ?);";
    		
            // Dates are written with the same db_date_format pattern that isPurchased parses back.
            SimpleDateFormat df = new SimpleDateFormat(context.getString(R.string.db_date_format));
            String expiredDateString = df.format(expiredDate);
            
            args = new Object[] {purchaseKey, expiredDateString};
    	}
        
        db.execSQL(sql, args);
	}
    

	/**
	 * Removes every row carrying this encrypted key, not just one.
	 */
	private void deletePurchase(String purchaseKey, SQLiteDatabase db) {
		String sql = "DELETE FROM " + IN_APP_PURCHASES_TABLE + 
                            " WHERE purchase_key = ?;";
        Object[] args = new Object[] {purchaseKey};
        db.execSQL(sql, args);
	}
    
    
}
