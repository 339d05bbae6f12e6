/*
 * Runnable that, each time it runs, submits a new discardAndReconnect for the owner to the owner's
 * executor.
 */
package unnamed;

public final class getScopes implements Runnable {
    private getPermissionInfos owner;

    public getScopes(getPermissionInfos getpermissioninfos) {
        this.owner = getpermissioninfos;
    }

    @Override
    public final void run() {
        getPermissionInfos getpermissioninfos = this.owner;
        getpermissioninfos.executor.execute(new discardAndReconnect(getpermissioninfos));
    }
}
