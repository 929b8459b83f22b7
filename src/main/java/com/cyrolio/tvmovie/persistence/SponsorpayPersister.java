/*
 * Keeps ad-free periods earned through sponsorpay transactions in a SQLite table and reports the
 * latest expiry date that is still valid. Each public method does its work inside a DbHelper
 * transaction. The add and query paths create the table on first use, while the delete paths do
 * nothing if the table is absent. Every row stores a SHA-256 hash over a salt, the transaction id
 * and the expiry. Reading checks that hash again and clears it on a row that does not match, so
 * the row is skipped from then on. A new purchase extends the latest valid expiry rather than
 * starting from now.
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
import java.util.Locale;

public class SponsorpayPersister {
	
	private static final String TAG = SponsorpayPersister.class.getName();
    /**
     * This value is mixed into every row hash, so changing it makes every stored row fail the
     * check on its next read and get invalidated.
     */
    private static final String SECRET_KEY_SALT = "SECRET_KEY_SALT_PLACEHOLDER";
    
	private static final String SPONSORPAY_TRANSACTIONS_TABLE = "sponsorpay_transactions";
	private static SponsorpayPersister instance;

	private DbHelper dbHelper;
    private Context context;
    
    /**
     * Set to true once the table has been seen or created, and never set back to false; deleting
     * rows leaves the table in place, so the cached flag stays correct.
     */
    private boolean sponsorpayTransactionsTableExists = false;
	
	private SponsorpayPersister(Context context) {
        dbHelper = new DbHelper(context);
        this.context = context;
    }
	
	 /**
	  * Blocks construction without a context.
	  */
	 private SponsorpayPersister() {
        throw new RuntimeException();
    }
	 
	/**
	 * Creates one shared instance on the first call; the context from that first call is kept, and
	 * contexts passed later are ignored.
	 */
	public static SponsorpayPersister getInstance(Context context) {
        if (instance == null) {
            instance = new SponsorpayPersister(context);
        }
        return instance;
    }

	public Date getLatestAdFreeDate() {
		return (Date) dbHelper.doInTransaction(new DbHelper.TransactionalBody() {
			@Override
			public Object execute(SQLiteDatabase database) {
				Date date=null;
				
				ensureSponsorpayTransactionsTableExists(database);
				date = getLatestAdFreeDate( database);
				
                return date;
            }
        });
	}
	
	/**
	 * A week count of zero or less returns null without opening a transaction; otherwise the
	 * result is the new expiry, or null when the id was already stored.
	 */
	public Date addSponsorpayTransaction(final String sponsorpay_transaction_id, final int weeks) {
		if (weeks>0) {
			return (Date) dbHelper.doInTransaction(new DbHelper.TransactionalBody() {
				@Override
				public Object execute(SQLiteDatabase database) {
					Date date=null;
					
					ensureSponsorpayTransactionsTableExists(database);
	                
					String.format("add %d sponsorpay-weeks (%s)", weeks, sponsorpay_transaction_id);
	                date = addSponsorpayTransaction(sponsorpay_transaction_id, weeks, database);
					
	                return date;
	            }
	        });
		} else return null;
	}
	
	/**
	 * The lookup by primary key is skipped when the table has never been created, so nothing is
	 * created just to delete from it.
	 */
	public void deleteSponsorpayTransaction(final int id) {
			dbHelper.doInTransaction(new DbHelper.TransactionalBody() {
				@Override
				public Object execute(SQLiteDatabase database) {
					
					if(isSponsorpayTransactionsTableExists(database)) {
						deleteSponsorpayTransaction(id,database);
					}
					
					return null;
	            }
	        });
	}
	
	public void deleteSponsorpayTransactions() {
		dbHelper.doInTransaction(new DbHelper.TransactionalBody() {
			@Override
			public Object execute(SQLiteDatabase database) {
				
				
				if(isSponsorpayTransactionsTableExists(database)) {
					deleteSponsorpayTransactions(database);
				}
				
				return null;
            }
        });
	}

    private String getPurchaseKey(String transaction_id) {
        final String device_id = SystemUtils.getDeviceId(context);
        String.format("device-ID: %s", device_id);
        return transaction_id + "_|_" + device_id;
    }
    
    @SuppressWarnings("unused")
	private void logRowCount(SQLiteDatabase db) {
    	String stmt = "SELECT COUNT(id) FROM " + SPONSORPAY_TRANSACTIONS_TABLE + ";";
    	
    	Cursor c = db.rawQuery(stmt, new String[] {});
    	int rowCt = 0;
    	if (c.moveToFirst()) {
    		rowCt = c.getInt(0);
    	}
        
    	String.format("having %d rows", rowCt);
	}
	
	private void createSponsorpayTransactionsTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + SPONSORPAY_TRANSACTIONS_TABLE + " " + 
				   "(id INTEGER PRIMARY KEY, " +
				   "transaction_id VARCHAR(64), " +
				   "expired DATETIME NULL DEFAULT NULL, " +
				   "hash VARCHAR(64));");
	}
	
	private void ensureSponsorpayTransactionsTableExists(SQLiteDatabase database) {
        // table check
		if (!sponsorpayTransactionsTableExists) {
			if(DbHelper.isTableExists(SponsorpayPersister.SPONSORPAY_TRANSACTIONS_TABLE, database)){
                String.format("table %s already exists", SponsorpayPersister.SPONSORPAY_TRANSACTIONS_TABLE);
            } else {
                String.format("table %s doesn't exist -> create", SponsorpayPersister.SPONSORPAY_TRANSACTIONS_TABLE);
                createSponsorpayTransactionsTable(database);
            }
            sponsorpayTransactionsTableExists = true;
		}
	}
	
	private boolean isSponsorpayTransactionsTableExists(SQLiteDatabase database) {
		if (!sponsorpayTransactionsTableExists) {
			sponsorpayTransactionsTableExists = DbHelper.isTableExists(SponsorpayPersister.SPONSORPAY_TRANSACTIONS_TABLE, database);
		}
		return sponsorpayTransactionsTableExists;
	}
	
	private String getHash(String transactionId, Date expired) {
        // The expiry enters the hash as Date.toString text, so the check passes only if the Date
        // parsed back from the table renders the same text.
        return EncryptionUtils.getHashKey(SECRET_KEY_SALT+"_|_"+transactionId+"_|_"+expired, "SHA-256", false);
    }

    private boolean checkHashCorrect(String transactionId, Date expired, String correctHash) {
        // The query that feeds this excludes rows whose hash is NULL, so correctHash is not null
        // here.
        return correctHash.equals(getHash(transactionId, expired));
    }
    
    private Calendar getExpiredDate(int weeks) {
    	GregorianCalendar expired = new GregorianCalendar();
        expired.add(Calendar.WEEK_OF_YEAR, weeks);
        
        return expired;
    }
    
    private Date getLatestAdFreeDate(SQLiteDatabase database) {
    	Date date = null;
        // Keeps rows whose expiry text compares at or after SQLite's current date string and whose
        // hash has not been cleared; the latest expiry comes first and only one row is taken.
        String queryStr = "SELECT id, transaction_id, expired, `hash` FROM " + SPONSORPAY_TRANSACTIONS_TABLE + " WHERE expired >= date('now') AND `hash` IS NOT NULL ORDER BY expired DESC LIMIT 0, 1;";
        String[] params = {};
        String.format( "query: %s (%s)", queryStr, Arrays.asList(params).toString());
        Cursor c = database.rawQuery(queryStr, params);
        
        try {
            if(c.moveToFirst()){
                int id = c.getInt(0);
                String transaction_id = c.getString(1);
                String expStr = c.getString(2);
                String hash = c.getString(3);
                
                SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.db_date_format));
                
                try {
					date = dateFormat.parse(expStr);
				} catch (ParseException e) {
					// The outer catch below catches this rethrow as well, so an unparseable expiry
					// is logged and null is returned.
					throw new RuntimeException(e);
				}
				boolean hashCorrect = checkHashCorrect(transaction_id, date, hash);
				String.format( "has sponsorpay-ad-free: %s, expired: %s, hash: %s, hash correct? %s", transaction_id, expStr, hash, Boolean.toString(hashCorrect));
				if (!hashCorrect) {
					// invalidate the tampered entry and fall back to the next valid one
					markSponsorpayTransactionAsInvalid(id, database);
					// Because the row's hash is now NULL, the query here no longer sees it and
					// returns the next candidate. For example, if the newest two rows fail and the
					// third passes, the recursion goes three deep and returns the third row's
					// expiry. Each level removes one row, so the recursion ends at a valid row or
					// when none remain.
					date = getLatestAdFreeDate(database);
				}
            }
        } catch (Exception e) {
            Log.e(TAG, "error", e);
        }
        return date;
    }
    
	private boolean isSponsorpayTransactionStored(String transaction_id, SQLiteDatabase database) {
		boolean transaction_stored = false;
		String queryStr = "SELECT id FROM " + SPONSORPAY_TRANSACTIONS_TABLE + " WHERE transaction_id = ? LIMIT 0, 1;";
        Object[] params = {transaction_id};
        
        String.format( "query: %s (%s)", queryStr, Arrays.asList(params).toString());
        Cursor c = database.rawQuery(queryStr, new String[]{transaction_id});
        // Any matching row counts as stored, whether its hash is intact or cleared.
        if(c.getCount() > 0)
            transaction_stored = true;
		
		return transaction_stored;
	}
	
	private void addSponsorpayTransaction(String newTransactionId, Date expired, String generatedHash, SQLiteDatabase database) {
		// No id is supplied, so SQLite assigns a new primary key to each insert.
		String queryStr = "INSERT OR REPLACE INTO " + SPONSORPAY_TRANSACTIONS_TABLE + " (transaction_id, expired, hash) VALUES (?, ?, ?);";
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.db_date_format));
		Object[] params = {newTransactionId, dateFormat.format(expired), generatedHash};
        
        String.format( "query: %s (%s)", queryStr, Arrays.asList(params).toString());
        database.execSQL(queryStr, params);
    }
	
    private Date addSponsorpayTransaction(String newTransactionId, int weeks, SQLiteDatabase database) {
    	Date expired = null;

        // An id that is already present returns null and writes nothing, so the same transaction
        // cannot extend the period twice.
        if(isSponsorpayTransactionStored(newTransactionId, database)){
            String.format("transaction %s already stored", newTransactionId);
        }else{
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // The new period is stacked on the latest valid expiry. If that expiry is day D, two
            // weeks gives D+14; with no valid row, it counts from now.
            Date lastDate = getLatestAdFreeDate(database);
            
            if (lastDate != null) {
                calendar.setTime(lastDate);
            }
            
            SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.db_date_format));
            
            String.format("add new sponsorpay-transaction (%s / %d), last expired-date: %s", newTransactionId, weeks, dateFormat.format(calendar.getTime()));
            calendar.add(Calendar.WEEK_OF_YEAR, weeks);
            // The expiry is moved to 23:59:59.000 on its last day, so the whole final day is
            // ad-free.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 0);
            expired = calendar.getTime();
            String.format("sponsorpay-transaction expired: %s", dateFormat.format(expired));
            String generatedHash = getHash(newTransactionId, expired);
            
            addSponsorpayTransaction(newTransactionId, expired, generatedHash, database);
        }
        return expired;
    }
    
    private void markSponsorpayTransactionAsInvalid(int idOfInvalidTransaction, SQLiteDatabase database) {
        Object[] params = {idOfInvalidTransaction};
        // The hash is cleared instead of deleting the row, which keeps the record but drops it
        // from the ad-free query.
        database.execSQL("UPDATE " + SPONSORPAY_TRANSACTIONS_TABLE + " SET hash = NULL WHERE id = ?;", params);
    }
    
    private void deleteSponsorpayTransaction(int id, SQLiteDatabase database) {
        String queryStr = "DELETE FROM " + SPONSORPAY_TRANSACTIONS_TABLE + " WHERE id = ?;";
        Object[] params = { id };
        database.execSQL(queryStr, params);
        String.format("query: %s (%s)", queryStr, Arrays.asList(params).toString());
    }
    
    private void deleteSponsorpayTransactions(SQLiteDatabase database) {
        // Only the rows are removed; the table and the cached existence flag remain.
        String queryStr = "DELETE FROM " + SPONSORPAY_TRANSACTIONS_TABLE + ";";
        Object[] params = {};
        database.execSQL(queryStr, params);
        String.format("query: %s (%s)", queryStr, Arrays.asList(params).toString());
    }
    
}
