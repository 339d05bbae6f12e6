/*
 * LiveData subclass that makes postValue and setValue public, each delegating straight to
 * LiveData; the no-arg constructor leaves the value unset.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public class setSeconds<T> extends LiveData<T> {
    public setSeconds(T value) {
        super(value);
    }

    public setSeconds() {
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
