/*
 * Caches the logo, title, type, hot count and state views plus the container layout of one project
 * row. It finds each by id once at construction and exposes them as public fields for the code
 * that fills them.
 */
package com.belnofen.top.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnofen.top.R;
import com.belnofen.top.base.BaseViewHolder;

public class ProjectViewHolder extends BaseViewHolder {
    public ImageView logoImg;
    public TextView titleTv;
    public TextView typeTv;
    public TextView hotCountTv;
    public TextView stateTv;
    public LinearLayout item_project_ll;

    public ProjectViewHolder(View view) {
        super(view);
        init(view);
    }

    /**
     * Runs after super(view); an id absent from the row layout leaves its field null.
     */
    private void init(View view) {
        logoImg = view.findViewById(R.id.logo_img);
        titleTv = view.findViewById(R.id.title_tv);
        typeTv = view.findViewById(R.id.type_tv);
        hotCountTv = view.findViewById(R.id.hot_count_tv);
        stateTv = view.findViewById(R.id.state_tv);
        item_project_ll = view.findViewById(R.id.item_project_ll);
    }
}
