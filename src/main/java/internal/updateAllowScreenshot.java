package internal;

import com.rentania.sk.MyApplication;

/** The deferred start task: once the settings are loaded, the application tells its waiting receivers. */
public final class updateAllowScreenshot implements Runnable {

    private final MyApplication application;

    public updateAllowScreenshot(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        MyApplication.notifyReceiversOf(application);
    }
}
