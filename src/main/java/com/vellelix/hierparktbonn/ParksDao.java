/*
 * Reads and writes park rows in the SQLite parks table. recreateTable drops and recreates the
 * table, and insertPark adds one row per ParkItem. listParks walks a filtered, ordered query
 * through readPark into a list, while queryByFile returns a raw cursor for one key.
 */
package com.vellelix.hierparktbonn;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Maps ParkItem fields to the parks table columns; some fields land in a column of another
 * name, so insertPark, readPark and the bundle keys in ParkListFragment must keep the same
 * pairing.
 */
public class ParksDao {

    SQLiteDatabase db;

    public ParksDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails, such as for a second item
     * with the same integer primary key park_id.
     */
    public long insertPark(ParkItem item) {
        ContentValues values = new ContentValues();
        values.put("park_id", item.getNumber());
        values.put("file", item.getParkId());
        values.put("slots", item.getTotal());
        values.put("free", item.getFree());
        values.put("tendence", item.getTendency());
        values.put("park_date", item.getTimestamp());
        values.put("status", item.getStatus());
        values.put("park_title", item.getTitle());
        values.put("coordinates", item.getCoordinates());
        values.put("ordered", item.getOrder());
        return this.db.insert("parks", null, values);
    }

    public Cursor queryByFile(String file) {
        // The key is bound as a parameter; String.valueOf turns a null key into the text null.
        return this.db.rawQuery("SELECT * FROM parks WHERE file = ?", new String[] { String.valueOf(file) });
    }

    public ParkItem readPark(Cursor c) {
        // Reads by column position, so it relies on SELECT * returning columns in the order
        // recreateTable creates them, park_id at 0 through ordered at 9.
        ParkItem item = new ParkItem();
        item.setNumber(c.getString(0));
        item.setParkId(c.getString(1));
        item.setTotal(c.getString(2));
        item.setFree(c.getString(3));
        item.setTendency(c.getString(4));
        item.setTimestamp(c.getString(5));
        item.setStatus(c.getString(6));
        item.setTitle(c.getString(7));
        item.setCoordinates(c.getString(8));
        item.setOrder(c.getString(9));
        return item;
    }

    public void recreateTable() {
    	this.db.execSQL("DROP TABLE IF EXISTS parks");
    	this.db.execSQL("create table if not exists parks ( park_id integer primary key, file text, slots text, free text, tendence text, park_date text, status text, park_title text, coordinates text, ordered text);");
    }

    public Cursor queryVisibleParks() {
    	return this.db.rawQuery("SELECT * FROM parks WHERE file <> 'karstadt' AND file <> 'stadthaus_unten' AND file <> 'beetplatz' AND file <> 'bahnhof' ORDER BY ordered ASC", null);
    }

    public ArrayList<ParkItem> listParks() {
        ArrayList<ParkItem> parks = new ArrayList<ParkItem>();

        // stadthaus_unten is left out here, and SingleParkFragment reads it separately under
        // stadthaus. ordered is a text column, so ORDER BY compares text, and 10 sorts before 9.
        Cursor cursor = this.db.rawQuery("SELECT * FROM parks WHERE file <> 'karstadt' AND file <> 'stadthaus_unten' AND file <> 'beetplatz'  ORDER BY ordered ASC", null);

        // On an empty result isAfterLast is already true, so the loop adds nothing and an empty
        // list is returned.
        cursor.moveToFirst();
        for (; !cursor.isAfterLast(); cursor.moveToNext()) {
            parks.add(readPark(cursor));
        }
       
        cursor.close();
        return parks;
    }
}
