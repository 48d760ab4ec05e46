/*
 * Keeps the analytics data in one SQLite file behind a single helper. open hands out a Session
 * over the shared writable database, and each query fills the caller's id list in row order. The
 * caller passes that list back to the matching delete once the rows are sent. Page rows are
 * inserted open (type 0) and later ended (type 1), and only ended rows are read out. The kv table
 * holds single values by name.
 */
package com.talrabex.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks' local store: queued events, merged event counts, page lives, process times and
 * key-value flags.
 */
public class StatDatabase extends SQLiteOpenHelper {

    /**
     * Created once under open's lock and reused by every later Session.
     */
    private static StatDatabase sInstance;

    private StatDatabase(Context context) {
        super(context, "anay_stat.db", null, 1);
    }

    public static synchronized Session open(Context context) {
        if (sInstance == null) {
            // Uses the application context so the helper does not hold on to the activity or
            // service that first called it.
            sInstance = new StatDatabase(context.getApplicationContext());
        }
        // Each call wraps the same database in a new Session; opening it runs onCreate the first
        // time the file is made.
        return new Session(sInstance.getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE event (id INTEGER PRIMARY KEY AUTOINCREMENT, event_key TEXT, data TEXT)");
        db.execSQL("CREATE TABLE event_count (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, count INTEGER, time INTEGER)");
        db.execSQL("CREATE TABLE page (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type INTEGER, start_time INTEGER, end_time INTEGER)");
        db.execSQL("CREATE TABLE process_up_time (id INTEGER PRIMARY KEY AUTOINCREMENT, process_id TEXT, duration INTEGER, first_launch INTEGER)");
        // name is the primary key, so putValue's replace keeps one value per name.
        db.execSQL("CREATE TABLE kv (name TEXT PRIMARY KEY, value TEXT)");
    }

    /**
     * Version 1 is the only schema, so nothing runs here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The operations on one open database. Each query fills ids with the row ids it returns.
     */
    public static class Session {
        private final SQLiteDatabase db;

        Session(SQLiteDatabase db) {
            this.db = db;
        }

        public void saveEvent(String json, String key) {
            ContentValues values = new ContentValues();
            values.put("event_key", key);
            values.put("data", json);
            db.insert("event", null, values);
        }

        /**
         * Oldest first by id, up to limit rows: with 120 queued rows and limit 50, the 50 lowest
         * ids come back and ids gets them in the same order.
         */
        public List<String> queryEvents(int limit, List<Long> ids, String key) {
            List<String> result = new ArrayList<String>();
            try (Cursor c = db.query("event", new String[]{"id", "data"}, "event_key = ?",
                    new String[]{key}, null, null, "id", String.valueOf(limit))) {
                while (c.moveToNext()) {
                    ids.add(c.getLong(0));
                    result.add(c.getString(1));
                }
            }
            return result;
        }

        /**
         * Adds count to the row holding the same data, or inserts one stamped with the current time.
         */
        public void increaseEventCount(String data, int count) {
            try (Cursor c = db.query("event_count", new String[]{"id"}, "data = ?",
                    new String[]{data}, null, null, null)) {
                // Only the first row matching the data is updated; for example, a stored count of
                // 3 plus a call with 2 gives 5, and the row keeps its original time.
                if (c.moveToFirst()) {
                    db.execSQL("UPDATE event_count SET count = count + ? WHERE id = ?",
                            new Object[]{count, c.getLong(0)});
                    return;
                }
            }
            ContentValues values = new ContentValues();
            values.put("data", data);
            values.put("count", count);
            // The time is set only when the row is first inserted, so it is when the data was
            // first counted.
            values.put("time", System.currentTimeMillis());
            db.insert("event_count", null, values);
        }

        public List<CountableEvent> queryCountableEvents(int limit, List<Long> ids) {
            List<CountableEvent> result = new ArrayList<CountableEvent>();
            // Reads all counted rows regardless of data, oldest first, capped at limit.
            try (Cursor c = db.query("event_count", new String[]{"id", "data", "count", "time"}, null,
                    null, null, null, "id", String.valueOf(limit))) {
                while (c.moveToNext()) {
                    ids.add(c.getLong(0));
                    CountableEvent event = new CountableEvent();
                    event.data = c.getString(1);
                    event.count = c.getInt(2);
                    event.time = c.getLong(3);
                    result.add(event);
                }
            }
            return result;
        }

        /**
         * The three delete methods share one body, and the caller picks the table by name.
         */
        public void deleteEvents(String table, List<Long> ids) {
            delete(table, ids);
        }

        public void deletePages(String table, List<Long> ids) {
            delete(table, ids);
        }

        public void deleteProcessTimes(String table, List<Long> ids) {
            delete(table, ids);
        }

        private void delete(String table, List<Long> ids) {
            for (Long id : ids) {
                // One delete per id; an empty list removes nothing, and ids with no row are
                // skipped silently.
                db.delete(table, "id = ?", new String[]{String.valueOf(id)});
            }
        }

        public String getValue(String key) {
            try (Cursor c = db.query("kv", new String[]{"value"}, "name = ?", new String[]{key},
                    null, null, null)) {
                // null when no row holds the name.
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        public void putValue(String key, String value) {
            ContentValues values = new ContentValues();
            values.put("name", key);
            values.put("value", value);
            // Replacing on the primary key overwrites an older value of the same name instead of
            // failing.
            db.insertWithOnConflict("kv", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        /**
         * Starts an open row; end_time stays empty until updatePageLife ends it.
         */
        public void insertPageLife(String pageName, int type, long startTime) {
            ContentValues values = new ContentValues();
            values.put("name", pageName);
            values.put("type", type);
            values.put("start_time", startTime);
            db.insert("page", null, values);
        }

        /**
         * Ends the latest still-open row of the page.
         */
        public void updatePageLife(String pageName, int type, long endTime) {
            // The subquery picks the newest row of this page still at type 0. If page A was
            // resumed twice without a pause (rows 5 and 7), a pause ends row 7 and row 5 stays
            // open. With no open row, nothing changes.
            db.execSQL("UPDATE page SET type = ?, end_time = ? WHERE id = "
                    + "(SELECT MAX(id) FROM page WHERE name = ? AND type = 0)",
                    new Object[]{type, endTime, pageName});
        }

        /**
         * Ended pages only; a page still open waits for its end.
         */
        public List<PageLifeEvent> queryPageLives(int limit, List<Long> ids) {
            List<PageLifeEvent> result = new ArrayList<PageLifeEvent>();
            // type = 1 keeps open rows out, so a page still showing is sent later, once it ends.
            try (Cursor c = db.query("page", new String[]{"id", "name", "type", "start_time", "end_time"},
                    "type = 1", null, null, null, "id", String.valueOf(limit))) {
                while (c.moveToNext()) {
                    ids.add(c.getLong(0));
                    PageLifeEvent event = new PageLifeEvent();
                    event.setPageName(c.getString(1));
                    event.setType(c.getInt(2));
                    event.setStartTime(c.getLong(3));
                    event.setEndTime(c.getLong(4));
                    result.add(event);
                }
            }
            return result;
        }

        /**
         * Reads the record's fields directly, since ProcessTimeRecord has no getters.
         */
        public void saveProcessTime(ProcessTimeRecord record) {
            ContentValues values = new ContentValues();
            values.put("process_id", record.processId);
            values.put("duration", record.duration);
            values.put("first_launch", record.firstLaunch);
            db.insert("process_up_time", null, values);
        }

        public List<ProcessTimeRecord> queryProcessTimes(String processId, int limit, List<Long> ids) {
            List<ProcessTimeRecord> result = new ArrayList<ProcessTimeRecord>();
            // Only rows of the given process id come back, oldest first, up to limit.
            try (Cursor c = db.query("process_up_time", new String[]{"id", "duration", "first_launch"},
                    "process_id = ?", new String[]{processId}, null, null, "id", String.valueOf(limit))) {
                while (c.moveToNext()) {
                    ids.add(c.getLong(0));
                    ProcessTimeRecord record = new ProcessTimeRecord();
                    // The id comes from the argument, since it is not among the selected columns.
                    record.setProcessId(processId);
                    record.setDuration(c.getLong(1));
                    record.setFirstLaunch(c.getLong(2));
                    result.add(record);
                }
            }
            return result;
        }
    }
}
