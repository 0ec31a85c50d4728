/*
 * Home tab screen of the scanner app, built on BaseFragment's layout, initView, initData and
 * initListener hooks. initData fills a two-column grid of feature tiles, and initListener wires
 * the grid, three fixed entry rows, the tips banner, the VIP badge and the profile icon. Each
 * scan-type tap first asks for permissions through RequestPermissionDialogUtils, then logs a click
 * code and opens the target activity with a "file_Type" int in the bundle. Grid taps are routed by
 * comparing the tile's title with string resources, so addData and setOnHomeItemClickListener must
 * use the same resources. Images picked for PDF conversion come back through onActivityResult and
 * go on to CropActivity.
 */
package com.braredor.image.qnscanocr.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.fufeicommon.activity.FufeiCommonFeedbackActivity;
import com.jk.fufeicommon.activity.FufeiCommonMineActivity;
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean;
import com.jk.imageSlected.ImagineBean;
import com.jk.imageSlected.SelectedPictureActivity;
import com.braredor.common.bean.HomeFunctionBean;
import com.braredor.common.selectpicture.view.ItemDecoration;
import com.braredor.common.ui.ChooseCertificateTypeActivity;
import com.braredor.common.ui.ChooseImageClassifyTypeActivity;
import com.braredor.common.ui.count.CountTypeChooseActivity;
import com.braredor.common.ui.tool.ToolUtilsActivity;
import com.braredor.common.utils.RequestPermissionDialogUtils;
import com.braredor.common.utils.SpUtil;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.UIUtils;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.adapter.MainTabHomeAdapter;
import com.braredor.image.qnscanocr.ui.camera.CameraActivity;
import com.braredor.image.qnscanocr.ui.camera.CropActivity;
import com.braredor.image.qnscanocr.ui.details.PDFUtilsActivity;
import com.braredor.scan.common.StatisticsUtils;
import com.braredor.scan.common.base.BaseFragment;
import com.braredor.scan.common.utils.VipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : The home Fragment
 */
public class MainTabHomeFragment extends BaseFragment {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rv_home_function)
    RecyclerView rvHomeFunction;
    /**
     * Built once, in initPopularToolsAdapter, from addData; it is kept across later calls instead
     * of being rebuilt.
     */
    private MainTabHomeAdapter homeAdapter;
    @BindView(R.id.ll_file_scan_root)
    LinearLayout llFileScanRoot;
    @BindView(R.id.ll_word_recognition_root)
    LinearLayout llWordRecognitionRoot;
    @BindView(R.id.ll_certificate_root)
    LinearLayout llCertificateRoot;
    private List<HomeFunctionBean> homeFunctionBeanList;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private boolean isClick = false;

    @BindView(R.id.iv_mine)
    ImageView ivMine;
    /**
     * Button list handed to the profile screen; it is reused and cleared on every tap, so repeated
     * taps do not stack duplicate entries.
     */
    private ArrayList<FufeicommonMineButtonBean> list = new ArrayList<>();
    @BindView(R.id.iv_vip)
    ImageView ivVip;

    /**
     * Tips banner; it stays shown until the user closes it, after which the "isShowWordTips"
     * preference keeps it hidden on later launches.
     */
    @BindView(R.id.ll_tips_container)
    FrameLayout ll_tips_container;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main_tab_new_home;
    }

    @Override
    protected void initView(ViewGroup parentView, Bundle savedInstanceState) {
        isImmersionBarEnabled = true;
        // The preference defaults to true, so the banner shows on first launch and only iv_close
        // turns it off.
        ll_tips_container.setVisibility(SpUtil.getBoolean(getActivity(), "isShowWordTips", true) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        initPopularToolsAdapter();
    }

    @Override
    protected void initListener() {
        ivMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps the list at exactly one button however many times the icon
                // is tapped.
                list.clear();
                list.add(new FufeicommonMineButtonBean("ll_recycle_bin","示例软件工作室", R.mipmap.fufeicommon_mine_ic_about));
                FufeiCommonMineActivity.Companion.launchActivity(mActivity,VipUtils.getConfigBean().isVip(),list,2,getString(R.string.str_person_center),true);
            }
        });
        llFileScanRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 文件扫描
                setItemOnClickListener(0);
            }
        });
        llWordRecognitionRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 文字识别
                setItemOnClickListener(1);
            }
        });
        llCertificateRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 证件识别
                setItemOnClickListener(2);
            }
        });
        rvHomeFunction.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds HomeFunctionBean items from addData, and the click is routed
                // by title text rather than by position. This lets the optional photo-fix tile
                // shift positions without breaking the routing.
                HomeFunctionBean functionBean = (HomeFunctionBean) adapter.getItem(position);
                String functionTitle = functionBean.getTitle();
                setOnHomeItemClickListener(functionTitle);
            }
        });
        iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FufeiCommonFeedbackActivity.Companion.launchActivity(getActivity());
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the view only affects this session; the saved false value is what keeps
                // it hidden next time initView runs.
                ll_tips_container.setVisibility(View.GONE);
                SpUtil.saveBoolean(getActivity(), "isShowWordTips", false);

            }
        });
        ivVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealVipLogin();
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's top margin follows the scroll offset and is capped at 30dp.
                // For example, at a density of 3, 30dp is 90px, so a scrollY of 50 gives a margin
                // of 50 and a scrollY of 200 gives 90. Returning to 0 resets it.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
                if (scrollY > 0) {
                    if(scrollY>UIUtils.dpToPx(30)){
                        layoutParams.topMargin = UIUtils.dpToPx(30);
                    }else{
                        layoutParams.topMargin = scrollY;
                    }
                } else if (scrollY == 0) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = oldScrollY - scrollY;
                }
                // The changed params must be set back on the view for the new margin to take
                // effect in layout.
                scrollView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Shared by the three fixed entry rows. The position is checked only after camera and storage
     * permission is granted, and the bundle is captured by the callback and filled then. The host
     * activity must be a MainActivity, because the cast would throw for any other host.
     */
    private void setItemOnClickListener(int position) {
        Bundle bundle = new Bundle();
        RequestPermissionDialogUtils.getInstance((MainActivity) getActivity())
                .requestCameraAndStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
                    @Override
                    public void onSuccess() {
                        // 0 and 1 open CameraActivity with file_Type 1 or 2, and 2 opens
                        // ChooseCertificateTypeActivity with file_Type 3. Any other value does
                        // nothing.
                        switch (position) {
                            case 0:
                                // 文件扫描
                                StatisticsUtils.getInstance(mActivity).onClickStatistics("10001");
                                bundle.putInt("file_Type", 1);
                                StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                            break;
                            case 1:
                                // 文字识别
                                StatisticsUtils.getInstance(mActivity).onClickStatistics("10002");
                                bundle.putInt("file_Type", 2);
                                StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                            break;
                            case 2:
                                // 证件识别
                                StatisticsUtils.getInstance(mActivity).onClickStatistics("10003");
                                bundle.putInt("file_Type", 3);
                                StartActivityUtil.startActivity(getActivity(), ChooseCertificateTypeActivity.class, bundle);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 点击事件
     *
     * @param title
     */
    private void setOnHomeItemClickListener(String title) {
        // Tiles are matched by their displayed title, so a title missing from these branches, or a
        // string resource that differs from the one used in addData, makes the tap do nothing once
        // permission is granted.
        Bundle bundle = new Bundle();
        // The PDF tools tile and the image-to-PDF tile need only storage permission; every other
        // tile goes through the camera-and-storage request below.
        if (title.equals(getString(R.string.str_pdf_utils)) || title.equals(getString(R.string.str_image_to_pdf))) {
            RequestPermissionDialogUtils.getInstance((MainActivity) getActivity()).requestStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
                @Override
                public void onSuccess() {
                    if (title.equals(getString(R.string.str_pdf_utils))) {
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("13001");
                        StartActivityUtil.startActivity(mActivity, PDFUtilsActivity.class);
                    }else{
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("12001");
                        // The picker is capped at 40 images, and its result returns under request
                        // code 100 to onActivityResult, which builds the crop job from it.
                        Intent intent = new Intent(mActivity, SelectedPictureActivity.class);
                        intent.putExtra("maxSelectedCount", 40);
                        startActivityForResult(intent, 100);
                    }
                }
            });
        } else {
            RequestPermissionDialogUtils.getInstance((MainActivity) getActivity()).requestCameraAndStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
                @Override
                public void onSuccess() {
                    // Each branch logs its own click code and sets a distinct file_Type (4, 6, 9,
                    // 10, 7, 8, 11) before starting its activity. The tools branch sets no
                    // file_Type and passes an empty bundle.
                    if (title.equals(getString(R.string.str_form_recognition))) {
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10005");
                        bundle.putInt("file_Type", 4);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                    } else if (title.equals(getString(R.string.str_photo_translate))) {
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10004");
                        bundle.putInt("file_Type", 6);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                    }  else if (title.equals(getString(R.string.str_scan_count))) {
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("80001");
                        bundle.putInt("file_Type", 9);
                        StartActivityUtil.startActivity(getActivity(), CountTypeChooseActivity.class, bundle);
                    }   else if (title.equals(getString(R.string.str_area_measurement))) {
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("90001");
                        bundle.putInt("file_Type", 10);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                    }  else if (title.equals(getString(R.string.str_test_paper))) {
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("50001");
                        bundle.putInt("file_Type", 7);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                    }   else if (title.equals(getString(R.string.str_photo_fix))) {
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10015");
                        bundle.putInt("file_Type", 8);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                    }  else if(title.equals(getString(R.string.str_main_image_classify))){
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("11001");
                        bundle.putInt("file_Type", 11);
                        StartActivityUtil.startActivity(getActivity(), ChooseImageClassifyTypeActivity.class, bundle);
                    }else if(title.equals(getString(R.string.str_tools))){
                        StatisticsUtils.getInstance(mActivity).onClickStatistics(StatisticsUtils.CODE_CLICK_TOOLS);
                        StartActivityUtil.startActivity(getActivity(), ToolUtilsActivity.class, bundle);
                    }
                }
            });
        }

    }

    /**
     * 初始化常用工具
     */
    private void initPopularToolsAdapter() {
        // Two columns; the decoration adds 16-unit spacing around items, as passed to
        // ItemDecoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        ItemDecoration itemDecoration = new ItemDecoration(getActivity(), 0, 16.0F, 16.0F);
        rvHomeFunction.addItemDecoration(itemDecoration);
        // Reusing the existing adapter keeps the item list built on first creation, so a later
        // change to the VIP config's photo-fix flag is not reflected until the fragment instance
        // is recreated.
        if (homeAdapter == null) {
            homeAdapter = new MainTabHomeAdapter(addData());
        }
        rvHomeFunction.setLayoutManager(gridLayoutManager);
        rvHomeFunction.setAdapter(homeAdapter);
    }

    /**
     * Builds the grid tiles in display order; each title here must equal one of the titles
     * compared in setOnHomeItemClickListener for its tap to do anything.
     */
    private List<HomeFunctionBean> addData() {
        List<HomeFunctionBean> homeFunctionBeanList = new ArrayList<>();
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_form_recognition), R.mipmap.ic_form_recognition_big, getString(R.string.str_home_excel_desc)));
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_photo_translate), R.mipmap.ic_image_translate, getString(R.string.str_home_image_translate_desc)));
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_image_to_pdf), R.mipmap.ic_image_to_pdf, getString(R.string.str_home_image_to_pdf_desc)));
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_scan_count), R.mipmap.ic_main_tab_count, getString(R.string.str_home_count_desc)));
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_area_measurement), R.mipmap.ic_area_measure_icon, getString(R.string.str_home_area_measure_desc)));
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_test_paper), R.mipmap.ic_test_paper, getString(R.string.str_home_test_paper_desc)));

        // The photo-fix tile is present only when the remote config enables it, so the tiles after
        // it shift by one position when it is absent.
        if (VipUtils.getConfigBean().isOld_Photo()) {
            homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_photo_fix), R.mipmap.ic_photo_fix, getString(R.string.str_home_photo_fix_desc)));
        }

        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_main_image_classify), R.mipmap.ic_main_tab_image_classify, getString(R.string.str_home_image_class_desc)));
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_pdf_utils), R.mipmap.ic_add_water_mask, getString(R.string.str_home_pdf_utils_desc)));
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_tools), R.mipmap.ic_tab_tools, getString(R.string.str_home_tools_desc)));

        return homeFunctionBeanList;
    }

    private List<HomeFunctionBean> addTopData() {
        homeFunctionBeanList = new ArrayList<>();
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_file_scan), R.mipmap.ic_home_file_scan_big, getString(R.string.str_file_scan_desc)));
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_photo_literacy), R.mipmap.ic_photo_literacy_big, getString(R.string.str_photo_literacy_desc)));
        return homeFunctionBeanList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is refreshed on every resume so it reflects VIP status changes made on other
        // screens.
        setBanner();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden by a fragment transaction, onResume
        // does not run, so the badge is refreshed here as well.
        if (!hidden) {
            setBanner();
        }
    }

    /**
     * 设置VIP标签显示
     */
    private void setBanner() {
        // The badge is shown only while VipUtils reports that VIP interception applies, and is
        // gone otherwise.
        if (VipUtils.isVipIntercept()) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data returns no Intent, so nothing is started.
        if(data==null){
            return;
        }
        // The result is read from "resultList" whatever the request or result code is. A non-null
        // but empty list still starts CropActivity, with no items.
        ArrayList<ImagineBean> images = data.getParcelableArrayListExtra("resultList");
        ArrayList<String> resultList = new ArrayList<>();
        List<FileItemTableModel> list = new ArrayList<>();
        if(images!=null) {
            for (int i =0;i<images.size();i++) {
                // The picked file path fills both path slots of the model; the other two slots
                // stay null.
                FileItemTableModel fileItemTableModel = new FileItemTableModel(null, images.get(i).getFilePath(), images.get(i).getFilePath(), null);
                // The sum is taken as a number before it becomes text, giving each image in a
                // batch its own folder name; for example, if the clock reads 5000, image 2 gets
                // "5002".
                fileItemTableModel.setFolderName(System.currentTimeMillis() + i + "");
                list.add(fileItemTableModel);
            }

            Bundle bundleFromAll = new Bundle();
            GeneralTableModel generalTableModel = new GeneralTableModel();
            generalTableModel.setFileItemTableModelList(list);
            // Type 5 is set both on the model and in the bundle, so CropActivity can read it from
            // either place.
            generalTableModel.setFileType(5);
            bundleFromAll.putSerializable("data", generalTableModel);
            bundleFromAll.putInt("file_Type", 5);
            StartActivityUtil.startActivity(getContext(), CropActivity.class, bundleFromAll);
        }

    }

    private void onBannerClick(int position) {
        if (position == 0) {
            // VIP
            if (!VipUtils.isVip()) {
                dealVipLogin();
            }

        } else {
            Bundle bundle = new Bundle();
            RequestPermissionDialogUtils.getInstance((AppCompatActivity) getActivity()).requestCameraAndStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
                @Override
                public void onSuccess() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (position == 1) {
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10001");
                        bundle.putInt("file_Type", 1);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                    } else {
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10003");
                        bundle.putInt("file_Type", 3);
                        StartActivityUtil.startActivity(getActivity(), ChooseCertificateTypeActivity.class, bundle);
                    }
                }
            });

        }
    }
}
