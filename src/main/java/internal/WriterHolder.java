package internal;

import com.rentania.sk.MyApplication;

/** Holder of the application's writer, which MyApplication creates once. */
public final class WriterHolder {

    private WriterHolder() {
    }

    public static final class write {
        private final MyApplication application;

        public write(MyApplication application) {
            this.application = application;
        }

        public MyApplication getApplication() {
            return application;
        }
    }
}
