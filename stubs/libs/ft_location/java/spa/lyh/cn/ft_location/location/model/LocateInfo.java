// Plain stand-in for the maker's location service ft_location (not rebuilt): a located position.
package spa.lyh.cn.ft_location.location.model;

public class LocateInfo {

    private final double latitude;
    private final double longitude;

    public LocateInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
