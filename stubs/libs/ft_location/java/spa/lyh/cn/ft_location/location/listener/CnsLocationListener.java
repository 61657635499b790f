// Plain stand-in for the maker's location service ft_location (not rebuilt): the result of a location request.
package spa.lyh.cn.ft_location.location.listener;

import spa.lyh.cn.ft_location.location.model.LocateError;
import spa.lyh.cn.ft_location.location.model.LocateInfo;

public interface CnsLocationListener {
    void onSuccess(LocateInfo locateInfo);

    void onFailure(LocateError locateError);
}
