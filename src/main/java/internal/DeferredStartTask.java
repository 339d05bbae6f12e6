package internal;

import com.rentania.sk.MyApplication;

/** The deferred start task: once the settings are loaded, the application tells its waiting receivers. */
public final class DeferredStartTask implements Runnable {

    private final MyApplication application;

    public DeferredStartTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        MyApplication.notifyReceiversOf(application);
    }
}
