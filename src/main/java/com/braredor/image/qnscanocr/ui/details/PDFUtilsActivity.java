/*
 * Shows the PDF tools as a list of nine entries and, when one is tapped, opens
 * PDFChooseImageActivity with a type code for that tool. The entries built in getData and the
 * values in typeInts are matched by position, so the tapped row index picks the value sent under
 * "file_Type". Each tap first checks the manage-all-files permission; without it, a dialog offers
 * to open the system settings page for that permission. On every resume, if both storage
 * permissions are granted, the file operation cache folder is cleared.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.base.BaseCommonActivity;
import com.braredor.common.bean.HomeFunctionBean;
import com.braredor.common.dialog.CommonDialog;
import com.braredor.common.selectpicture.view.ItemDecoration;
import com.braredor.common.ui.pdf.PDFChooseImageActivity;
import com.braredor.common.utils.BaseStatisticsUtils;
import com.braredor.common.utils.RequestPermissionDialogUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.image.qnscanocr.R;

import java.util.ArrayList;
import java.util.List;

public class PDFUtilsActivity extends BaseCommonActivity {
    public static final int code = 1025;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Used only in onResume, and the cache is cleared only when both of these permissions are
     * granted.
     */
    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Indexed by list position, so it must stay in the same order and length as getData's entries;
     * a longer list would index past this array. The values are not ascending: position 1 maps to
     * 100009.
     */
    private int[] typeInts = {100001, 100009, 100002, 100003, 100004, 100005,
            100006, 100007, 100008};

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;

        setToolbarUp(toolbar, getString(R.string.str_pdf_utils));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the storage permissions the cache folder is left untouched rather than accessed.
        if (PermissionUtils.isGranted(permission)) {
            FileOperationController.getInstance().clearCacheFolder();
        }
    }

    @Override
    public void initData() {
        initAdapter();
    }

    @Override
    public void initListener() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds HomeFunctionBean items, so the item at the tapped position can
                // be cast directly.
                HomeFunctionBean homeFunctionBean = (HomeFunctionBean) adapter.getItem(position);
                // The check runs on every tap, so granting the permission in settings and coming
                // back lets the next tap launch the tool.
                if (RequestPermissionDialogUtils.getInstance(PDFUtilsActivity.this).isGrantedManagePermission()) {
                    // Entries with an empty desc skip the statistics call but still open the
                    // chooser.
                    if (!TextUtils.isEmpty(homeFunctionBean.getDesc())) {
                        BaseStatisticsUtils.getInstance(mContext).onClickStatistics(homeFunctionBean.getDesc());
                    }
                    Bundle bundle = new Bundle();
                    // Example: tapping the fourth row (position 3) sends typeInts[3] = 100003, and
                    // tapping the second row sends 100009.
                    bundle.putInt("file_Type", typeInts[position]);
                    StartActivityUtil.startActivity(mContext, PDFChooseImageActivity.class, bundle);
                } else {
                    //弹窗
                    showCommonDialog();
                }
            }
        });

    }

    /**
     * 提示去设置中开启所有文件访问权限的弹窗
     */
    private void showCommonDialog() {
        CommonDialog commonDialog = new CommonDialog(mContext,
                mContext.getString(R.string.str_request_permissions_fail_title),
                new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only the confirm button opens settings; any other outcome does nothing
                        // here.
                        if (confirm) {
                            // The "package:" URI points the settings screen at this app's own
                            // all-files access entry.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            Uri uri = Uri.parse("package:" + mContext.getPackageName());
                            intent.setData(uri);
                            startActivity(intent);
                        }

                    }
                });
        // The negative and positive labels are set after construction and before show(), so they
        // appear the first time the dialog is drawn.
        commonDialog.setNegativeButton(mContext.getString(R.string.str_request_permissions_fail_kf));
        commonDialog.setPositiveButton(mContext.getString(R.string.str_request_permissions_fail_setting));
        commonDialog.setPositiveButtonColor(mContext.getResources().getColor(R.color.color_3A82FA));
        commonDialog.setShowCloseButton(true);
        commonDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_d_f_utils;
    }


    private void initAdapter() {
        // Borders are turned on for all four sides, so the outer edges of the grid get spacing as
        // well as the gaps between cells.
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 5.0F, 5.0F);
        itemDecoration.setDrawBorderLeftAndRight(true);
        itemDecoration.setDrawBorderTopAndBottom(true);
        recyclerView.addItemDecoration(itemDecoration);
        CommonBaseRVAdapter commonBaseRVAdapter = new CommonBaseRVAdapter<HomeFunctionBean>(R.layout.adapter_pdf_utils, getData()) {
            @Override
            protected void convertData(BaseViewHolder baseViewHolder, HomeFunctionBean bean) {
                // A null bean leaves the title and icon views unchanged.
                if (bean != null) {
                    baseViewHolder.setText(R.id.tv_title, bean.getTitle());
                    baseViewHolder.setImageResource(R.id.iv_icon, bean.getDrawableId());
                }
            }
        };
        recyclerView.setAdapter(commonBaseRVAdapter);
    }


    /**
     * The add order fixes each tool's position, and typeInts relies on that position. It is the
     * first entry for extract picture, the second for extract, and so on up to the ninth for sign.
     */
    private List<HomeFunctionBean> getData() {
        List<HomeFunctionBean> list = new ArrayList<>();
        list.add(new HomeFunctionBean(getString(R.string.str_pdf_extract_picture), R.mipmap.ic_pdf_extract_picture, BaseStatisticsUtils.CODE_PDF_EXTRACT_IMAGE));
        list.add(new HomeFunctionBean(getString(R.string.str_pdf_extract), R.mipmap.ic_pdf_extract, BaseStatisticsUtils.CODE_PDF_EXTRACT));
        list.add(new HomeFunctionBean(getString(R.string.str_pdf_long_picture), R.mipmap.ic_pdf_image, BaseStatisticsUtils.CODE_PDF_LONG_PICTURE));
        list.add(new HomeFunctionBean(getString(R.string.str_pdf_merge), R.mipmap.ic_pdf_merge, BaseStatisticsUtils.CODE_PDF_MERGE));
        list.add(new HomeFunctionBean(getString(R.string.str_pdf_page_adjustment), R.mipmap.ic_pdf_page_adjustment, BaseStatisticsUtils.CODE_PDF_PAGE_ADJUSTMENT));
        list.add(new HomeFunctionBean(getString(R.string.str_pdf_slimming), R.mipmap.ic_pdf_slimming, BaseStatisticsUtils.CODE_PDF_SLIMMING));
        list.add(new HomeFunctionBean(getString(R.string.str_pdf_encryption), R.mipmap.ic_pdf_encryption, BaseStatisticsUtils.CODE_PDF_ENCRYPTION));
        list.add(new HomeFunctionBean(getString(R.string.str_pdf_add_water_mark), R.mipmap.ic_pdf_add_water_mark, BaseStatisticsUtils.CODE_PDF_ADD_WATER_MARK));
        list.add(new HomeFunctionBean(getString(R.string.str_pdf_sign), R.mipmap.ic_pdf_sign, BaseStatisticsUtils.CODE_PDF_SIGN));
        return list;
    }
}
