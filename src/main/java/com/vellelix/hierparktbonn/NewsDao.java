/*
 * Reads and writes the news table through a database handle passed in by the caller. Rows are
 * mapped to NewsItem by column position, so readNews depends on the column order set in
 * recreateTable: id, pubDate, title, description, news_park_id.
 */
package com.vellelix.hierparktbonn;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class NewsDao {


    SQLiteDatabase db;

    public NewsDao(SQLiteDatabase db) {
        this.db = db;

    }

    public long insertNews(NewsItem news) {
        ContentValues values = new ContentValues();


        values.put("pubDate", news.getPubDate());
        values.put("title", news.getTitle());
        values.put("description", news.getDescription());
        values.put("news_park_id", news.getParkId());

        // Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert does.
        // news_id is left to autoincrement.
        return db.insert("news", null, values);
    }

    /**
     * Reads the cursor's current row without moving it. The caller must have placed the cursor on
     * a valid row.
     */
    public NewsItem readNews(Cursor cursor) {
        NewsItem news = new NewsItem();
        news.setId(cursor.getInt(0));

        news.setPubDate(cursor.getString(1));
        news.setTitle(cursor.getString(2));
        news.setDescription(cursor.getString(3));

        news.setParkId(cursor.getString(4));



        return news;
    }

    public ArrayList<NewsItem> getNewsForPark(String parkId) {
        ArrayList<NewsItem> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM news WHERE news_park_id = ?", new String[]{String.valueOf(parkId)});
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop never
        // runs and an empty list is returned.
        cursor.moveToFirst();

        while(!cursor.isAfterLast()) {
            list.add(readNews(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }



    /**
     * Deletes all stored news by dropping the table and creating it again empty.
     */
    public void recreateTable(){

        db.execSQL("DROP TABLE IF EXISTS news");
        db.execSQL("create table if not exists news ( news_id integer primary key autoincrement," +
                " pubDate text," +
                " title text," +
                " description text," +
                " news_park_id text);");
    }

    // Returns cursor with values of all news for a given park
    public Cursor queryNewsForPark( String parkId) {
        return db.rawQuery("SELECT * FROM news WHERE news_park_id = ?", new String[]{String.valueOf(parkId)});
    }

    public ArrayList<NewsItem> getAllNews() {
        ArrayList<NewsItem> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM news", null);
        cursor.moveToFirst();

        while(!cursor.isAfterLast()) {
            list.add(readNews(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }
}
