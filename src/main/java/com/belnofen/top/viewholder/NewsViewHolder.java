/*
 * Caches the child views of one news row, five text views and one image, looking each up by id
 * once when the holder is built.
 */
package com.belnofen.top.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnofen.top.R;
import com.belnofen.top.base.BaseViewHolder;

public class NewsViewHolder extends BaseViewHolder {
    private TextView titleTv;
    private TextView contentTv;
    private TextView moreTv;
    private TextView nameTimeTv;
    private TextView readCountTv;
    private ImageView titleImg;

    public NewsViewHolder(View view) {
        super(view);
        init(view);
    }

    /**
     * Each findViewById result is null when the passed row view has no child with that id, so the
     * row layout must supply all six.
     */
    private void init(View view) {
        titleTv = view.findViewById(R.id.content_title_tv);
        contentTv = view.findViewById(R.id.content_content_tv);
        moreTv = view.findViewById(R.id.more_tv);
        nameTimeTv = view.findViewById(R.id.name_time_tv);
        readCountTv = view.findViewById(R.id.read_count_tv);
        titleImg = view.findViewById(R.id.title_img);
    }
}
