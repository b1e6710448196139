package com.vellelix.hierparktbonn;

/**
 * Counts are kept as strings; callers parse them with Integer.parseInt.
 */
public class ParkItem {
    private String category;
    private String total;
    private String title;
    private String subtitle;
    private String parkId;
    private String openingHours;

    private String free, address;
    private String name;


    private String lastUpdated;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }


    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }




    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }




    /**
     * Gives, for example, "A: 5of 10", with no space before "of".
     */
    public String toString(){
        return name +": " + free + "of "+ total;
    }
}
