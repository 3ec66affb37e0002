/*
 * Adds item click and long-click callbacks to a RecyclerView. The helper is stored in the view's
 * tag, so attach always returns the same instance for a given RecyclerView. Whenever a child row
 * attaches to the window, the attach listener sets the shared click and long-click handlers on it.
 * Those handlers read the current listener fields when they fire. A listener must be set before
 * rows attach, because a row that attached while its listener was null never gets a handler.
 */
package com.qualelix.photoframe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickSupport {
    /**
     * Runs on each attach, including recycled rows that attach again. Detaching does nothing, so a
     * handler stays on a view once it is set.
     */
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public final void onChildViewAttachedToWindow(View view) {
            if (ItemClickSupport.this.listener != null) {
                view.setOnClickListener(ItemClickSupport.this.clickListener);
            }
            if (ItemClickSupport.this.longListener != null) {
                view.setOnLongClickListener(ItemClickSupport.this.longClickListener);
            }
        }

        @Override
        public final void onChildViewDetachedFromWindow(View view) {
        }
    };
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            if (ItemClickSupport.this.listener != null) {
                // Maps the clicked row back to its holder. getAdapterPosition can be NO_POSITION
                // (-1) while the adapter is updating, and that value is passed on unchanged.
                RecyclerView.ViewHolder holder = ItemClickSupport.this.recyclerView.getChildViewHolder(v);
                ItemClickSupport.this.listener.onItemClick(holder.getAdapterPosition());
            }
        }
    };
    OnItemClickListener listener;
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override // android.view.View.OnLongClickListener
        public final boolean onLongClick(View v) {
            // The result tells the view whether the long press was consumed. With no listener,
            // false lets the press fall through to the default handling.
            if (ItemClickSupport.this.longListener != null) {
                return ItemClickSupport.this.longListener.onItemLongClick();
            }
            return false;
        }
    };
    OnItemLongClickListener longListener;
    final RecyclerView recyclerView;

    public interface OnItemLongClickListener {
        boolean onItemLongClick();
    }

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(this.attachListener);
    }

    /**
     * The tag lookup prevents a second helper, and a second attach listener, from being added when
     * attach is called again on the same RecyclerView.
     */
    public static ItemClickSupport attach(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            return new ItemClickSupport(view);
        }
        return support;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
