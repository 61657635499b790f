// Stand-in for the maker's ft_httpcenter JsonFromServer (not served): the envelope of every API answer.
package spa.lyh.cn.ft_httpcenter.model;

/**
 * code 200 is success, the payload is in info (or data, which some endpoints use instead); msg is
 * the server's text for the user.
 */
public class JsonFromServer<T> {
    public int code;
    public String msg;
    public T info;
    public T data;
}
