/*
 * Base adapter for lists built on BaseQuickAdapter: each row inflates the layout id given to the
 * constructor, and convert hands every bound item to the subclass's convertData.
 */
package com.braredor.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class CommonBaseRVAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public CommonBaseRVAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        convertData(helper, item);
    }

    protected abstract void convertData(BaseViewHolder baseViewHolder, T bean);
}
