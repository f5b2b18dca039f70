package com.SolvaLia.Popular_Christmas_Songs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Christmas.Song.Mp3.R;

import java.util.ArrayList;

/**
 * Binds each cover and its title into the grid. MainActivity works out the column count and the
 * cell height once the grid has a width; until then both are 0 and the cells keep their own size.
 */
public class GridPhotoAdapter extends ArrayAdapter<CoverItem> {
    /**
     * getView reads views with the ids cover and title from this layout, so every layout passed
     * here must have both.
     */
    private final int layoutId;
    private int columnCount;
    private int cellHeight;

    public GridPhotoAdapter(Context context, int layoutId, ArrayList<CoverItem> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /** Makes every cell this many pixels tall, and lays the grid out again. */
    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
        // The grid calls getView again, so cells already on screen take the new height too.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps whatever height it had before, so the height check below runs for
        // it as well.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        CoverItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.cover)).setImageBitmap(item.getImage());
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A cell height of 0 means the grid has not been measured yet, and the cell keeps its
        // layout's own height. Params are set only when the height changes, so binding a cell does
        // not trigger a new layout each time.
        if (cellHeight > 0 && params.height != cellHeight) {
            params.height = cellHeight;
            view.setLayoutParams(params);
        }
        return view;
    }
}
