/*
 * Base RecyclerView holder whose subclasses fill their view from one item through bind.
 */
package app.trampoline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public abstract void bind(T value);

    public BaseViewHolder(View view) {
        super(view);
    }

}
