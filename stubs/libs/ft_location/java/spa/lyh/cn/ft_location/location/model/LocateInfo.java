// Plain stand-in for the maker's location service ft_location (not rebuilt): a located position.
package spa.lyh.cn.ft_location.location.model;

public class LocateInfo {

    private double latitude;
    private double longitude;
    private boolean china;

    public LocateInfo() {
    }

    /** Longitude first, as the app's callers hand it. */
    public LocateInfo(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setChina(boolean china) {
        this.china = china;
    }
}
