// Stand-in for the maker's androidsdk OkHttpException (not served): why a request failed.
package cns.workspace.lib.androidsdk.httputils.exception;

public class OkHttpException extends Exception {

    private final int ecode;
    private final Throwable throwable;

    public OkHttpException(int ecode, String emsg, Throwable throwable) {
        super(emsg, throwable);
        this.ecode = ecode;
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return "OkHttpException{ecode=" + ecode + ", emsg=" + getMessage() + "}";
    }
}
