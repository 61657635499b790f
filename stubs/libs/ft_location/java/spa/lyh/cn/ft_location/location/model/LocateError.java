// Plain stand-in for the maker's location service ft_location (not rebuilt): why locating failed.
package spa.lyh.cn.ft_location.location.model;

public class LocateError {

    private final String errorMsg;

    public LocateError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
