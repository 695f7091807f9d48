package c.p;

/** Stand-in for R8's name of androidx.lifecycle.ViewModel. */
public abstract class k0 extends androidx.lifecycle.ViewModel {
}
