// Stand-in for the maker's peractivity ChinaPermissionActivity (not served): runtime permission requests with callbacks.
package spa.lyh.cn.peractivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * askForPermission(mode, permissions...) calls permissionAllowed() at once when every permission
 * is held. Otherwise it asks the system for the missing ones: with mode bit 1 it calls
 * requestPermissionProceed() before the system dialog (to explain the request) and
 * requestPermissionOver() when the answer comes; then permissionAllowed() if all were granted,
 * else, with mode bit 2, permissionRejected().
 */
public class ChinaPermissionActivity extends AppCompatActivity {

    /** Mode bit: report the request's start and end (requestPermissionProceed/Over). */
    private static final int MODE_PROCEED = 1;
    /** Mode bit: report a refusal (permissionRejected). */
    private static final int MODE_REJECTED = 2;
    /** Storage permission below Android 13; granted from Android 13 on, where none is needed. */
    private static final String STORAGE_BELOW_13 = "android.permission.READ_EXTERNAL_STORAGE_BLOW_ANDROID_13";
    private static final int REQUEST_CODE = 0x7e57;

    private int mode;

    public void askForPermission(int mode, String... permissions) {
        this.mode = mode;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            for (String real : realPermissions(permission)) {
                if (!missing.contains(real)
                        && ContextCompat.checkSelfPermission(this, real) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(real);
                }
            }
        }
        if (missing.isEmpty()) {
            permissionAllowed();
            return;
        }
        if ((mode & MODE_PROCEED) != 0) {
            requestPermissionProceed();
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_CODE);
    }

    private static List<String> realPermissions(String permission) {
        List<String> real = new ArrayList<>();
        if (!STORAGE_BELOW_13.equals(permission)) {
            real.add(permission);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            real.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                real.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        return real;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if ((mode & MODE_PROCEED) != 0) {
            requestPermissionOver();
        }
        // An empty answer means the request was interrupted, which counts as a refusal.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionAllowed();
        } else if ((mode & MODE_REJECTED) != 0) {
            permissionRejected();
        }
    }

    /** Every requested permission is held. */
    public void permissionAllowed() {
    }

    /** At least one requested permission was refused. */
    public void permissionRejected() {
    }

    /** The system permission dialog is about to show. */
    public void requestPermissionProceed() {
    }

    /** The system permission dialog has been answered. */
    public void requestPermissionOver() {
    }
}
