/*
 * Binds each HomeFunctionBean to one row of adapter_main_tab_home through CommonBaseRVAdapter,
 * which calls convertData for every row shown.
 */
package com.braredor.image.qnscanocr.ui.adapter;

import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.bean.HomeFunctionBean;
import com.braredor.image.qnscanocr.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The home screen's tool grid: icon, title and description of each tool.
 */
public class MainTabHomeAdapter extends CommonBaseRVAdapter<HomeFunctionBean> {
    public MainTabHomeAdapter(List<HomeFunctionBean> data) {
        super(R.layout.adapter_main_tab_home, data);
    }

    @Override
    protected void convertData(BaseViewHolder baseViewHolder, HomeFunctionBean bean) {
        // Sets the icon, title and description from the bean on every bind, so a recycled row
        // shows no leftover values.
        baseViewHolder.setImageResource(R.id.iv_icon, bean.getDrawableId());
        baseViewHolder.setText(R.id.tv_title, bean.getTitle());
        baseViewHolder.setText(R.id.tv_desc, bean.getDesc());
    }
}
