package c.p;

/** Stand-in for R8's name of androidx.lifecycle.MutableLiveData: d is getValue, j is setValue, h is postValue. */
public class x<T> extends androidx.lifecycle.MutableLiveData<T> {
    public x() { }

    public x(T value) { super(value); }

    public T d() { return getValue(); }

    public void j(T value) { setValue(value); }

    public void h(T value) { postValue(value); }
}
