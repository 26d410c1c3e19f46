package d.a.a;

import java.util.List;

/**
 * Stand-in for the permission library's callbacks (the one served needs AndroidX, which this app
 * does not use): the answer to a permission request, split into granted and denied.
 */
public interface c_2 {
    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
