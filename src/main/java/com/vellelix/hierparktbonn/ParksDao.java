package com.vellelix.hierparktbonn;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Maps ParkItem fields to the parks table columns; the column a field lands in differs from its
 * name, so insertPark, readPark and the bundle keys in ParkListFragment must keep the same
 * pairing.
 */
public class ParksDao {

    SQLiteDatabase db;

    public ParksDao(SQLiteDatabase db) {
        this.db = db;
    }

    public long insertPark(ParkItem item) {
        ContentValues values = new ContentValues();
        values.put("park_id", item.getName());
        values.put("file", item.getParkId());
        values.put("slots", item.getTotal());
        values.put("free", item.getFree());
        values.put("tendence", item.getCategory());
        values.put("park_date", item.getOpeningHours());
        values.put("status", item.getLastUpdated());
        values.put("park_title", item.getSubtitle());
        values.put("coordinates", item.getAddress());
        values.put("ordered", item.getTitle());
        // Returns the new row id, or -1 if SQLite rejects the insert; a duplicate park_id is one
        // such rejection, since park_id is the primary key.
        return this.db.insert("parks", null, values);
    }

    public Cursor queryByFile(String file) {
        return this.db.rawQuery("SELECT * FROM parks WHERE file = ?", new String[] { String.valueOf(file) });
    }

    /**
     * Reads by column position, so it relies on SELECT * returning the ten columns in the order
     * recreateTable declares them.
     */
    public ParkItem readPark(Cursor c) {
        ParkItem item = new ParkItem();
        item.setName(c.getString(0));
        item.setParkId(c.getString(1));
        item.setTotal(c.getString(2));
        item.setFree(c.getString(3));
        item.setCategory(c.getString(4));
        item.setOpeningHours(c.getString(5));
        item.setLastUpdated(c.getString(6));
        item.setSubtitle(c.getString(7));
        item.setAddress(c.getString(8));
        item.setTitle(c.getString(9));
        return item;
    }

    /**
     * Drops every stored row before recreating the table, so anything inserted earlier is lost.
     */
    public void recreateTable() {
    	this.db.execSQL("DROP TABLE IF EXISTS parks");
    	this.db.execSQL("create table if not exists parks ( park_id integer primary key, file text, slots text, free text, tendence text, park_date text, status text, park_title text, coordinates text, ordered text);");
    }

    /**
     * Leaves out four park files; listParks leaves out only three of them and keeps 'bahnhof'.
     */
    public Cursor queryVisibleParks() {
    	return this.db.rawQuery("SELECT * FROM parks WHERE file <> 'karstadt' AND file <> 'stadthaus_unten' AND file <> 'beetplatz' AND file <> 'bahnhof' ORDER BY ordered ASC", null);
    }

    public ArrayList<ParkItem> listParks() {
        ArrayList<ParkItem> parks = new ArrayList<ParkItem>();

        Cursor cursor = this.db.rawQuery("SELECT * FROM parks WHERE file <> 'karstadt' AND file <> 'stadthaus_unten' AND file <> 'beetplatz'  ORDER BY ordered ASC", null);

        // On an empty result moveToFirst fails and isAfterLast is already true, so an empty list
        // is returned.
        cursor.moveToFirst();
        for (; !cursor.isAfterLast(); cursor.moveToNext()) {
            parks.add(readPark(cursor));
        }
       
        cursor.close();
        return parks;
    }
}
