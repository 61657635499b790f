// Plain stand-in for the maker's location service ft_location (not rebuilt): why locating failed.
package spa.lyh.cn.ft_location.location.model;

public class LocateError {

    private int errorCode;
    private String errorMsg;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
