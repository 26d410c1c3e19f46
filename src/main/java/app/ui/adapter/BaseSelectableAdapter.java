package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with one checked item; subclasses bind the items and report clicks through
 * onItemSelectedListener.
 */
public abstract class BaseSelectableAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {
    public Context context;
    public LayoutInflater inflater;
    /**
     * add does not notify the RecyclerView, so items added after attaching need a notify call.
     */
    public List<T> tList = new ArrayList<>();
    /**
     * Index of the checked item; -1 means none.
     */
    public int checkIdx = -1;
    public OnItemSelectedListener onItemSelectedListener;

    public BaseSelectableAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside tList.
        return tList.get(position);
    }

    /**
     * The checked item itself, or null when nothing is checked.
     */
    public T getCheckedItem() {
        // The bounds check turns a checkIdx left stale by a shrunken list into null instead of an
        // exception.
        return checkIdx >= 0 && checkIdx < tList.size() ? tList.get(checkIdx) : null;
    }

    public void add(T t) {
        tList.add(t);
    }

    @Override
    public int getItemCount() {
        return tList.size();
    }

    public interface OnItemSelectedListener {
        /**
         * position is the index of the tapped item in the adapter's list.
         */
        void itemSelecter(RecyclerView.Adapter<?> adapter, int position);
    }
}
