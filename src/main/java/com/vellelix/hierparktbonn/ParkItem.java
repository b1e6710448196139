/*
 * Plain data holder for one park, with every value kept as a String. That includes counts such as
 * free and total, which ParkAdapter parses as integers. Callers fill it through setters, and the
 * getters feed the list rows and the navigation and news click listeners.
 */
package com.vellelix.hierparktbonn;

public class ParkItem {
    private String tendency;
    private String total;
    private String order;
    private String title;
    private String parkId;
    private String timestamp;

    /**
     * When free is null, ParkAdapter hides the count for that park.
     */
    private String free, coordinates;
    private String number;


    private String status;

    /**
     * Appended as is to a navigation URI when the GPS icon is tapped.
     */
    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getParkId() {
        return parkId;
    }
    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTendency() {
        return tendency;
    }

    public void setTendency(String tendency) {
        this.tendency = tendency;
    }




    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }




    /**
     * For example, number 3, free 5 and total 80 give "3: 5of 80".
     */
    public String toString(){
        return number +": " + free + "of "+ total;
    }
}
