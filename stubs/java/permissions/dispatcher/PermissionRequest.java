/*
 * Stand-in for the PermissionsDispatcher 3.x runtime (permissions.dispatcher): not the library's
 * code. Only the members the app calls. See README, "Stand-ins".
 */
package permissions.dispatcher;

/** A pending permission request that the user lets go on or stops after a rationale. */
public interface PermissionRequest {

    void proceed();

    void cancel();
}
