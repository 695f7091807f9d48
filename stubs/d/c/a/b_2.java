package d.c.a;

import com.badlogic.gdx.ApplicationAdapter;

/**
 * Stand-in for R8's name of libGDX's ApplicationAdapter (gdx): the listener callbacks that the
 * library calls, each handed on to the app's override under R8's name.
 */
public abstract class b_2 extends ApplicationAdapter {
    @Override public void create() { h(); }
    @Override public void resize(int width, int height) { f(width, height); }
    @Override public void render() { i(); }
    @Override public void pause() { b(); }
    @Override public void resume() { d(); }
    @Override public void dispose() { a(); }

    public abstract void h();
    public abstract void f(int width, int height);
    public abstract void i();
    public abstract void b();
    public abstract void d();
    public abstract void a();
}
