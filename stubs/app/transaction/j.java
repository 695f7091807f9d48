package app.transaction;

/** Stand-in for androidx.room.CoroutinesRoom under the app.transaction name; the same class as c.s.j. */
public final class j extends c.s.j {
    private j() { }
}
