/*
 * Plain holder for one news entry. Setters fill it from a database row, and getters feed the list
 * and detail views. The id can be set but has no getter.
 */
package com.vellelix.hierparktbonn;

public class NewsItem {
    private int id;
    private String title, description, pubDate, parkId;

    public String getPubDate() {
        return pubDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Joins the date and the title with " - ".
     */
    public String toString(){
        return pubDate + " - " + title;
    }
}
