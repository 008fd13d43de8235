/*
 * Lists the current user's own dynamics, with a footer button that opens DynamicIssueActivity to
 * publish a new one. The report icon on each item is shown and reused as a delete menu. Choosing
 * delete opens a confirmation popup, and its deleting callback stores the item in
 * mRemoveDynamicDto and asks the presenter to remove it by id. When removeDynamicSuccess arrives,
 * the stored item is dropped from the list, and the empty view is shown if nothing is left.
 * Tapping like only shows a toast, because users cannot like their own posts.
 */
package com.cynotec.aegean.ui.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.DynamicAdapter;
import com.cynotec.aegean.base.BaseRecyclerViewActivity;
import com.cynotec.aegean.contract.BaseRecyclerViewContracat;
import com.cynotec.aegean.contract.MyDynamicContract;
import com.cynotec.aegean.popup.SecondConfirmationPopup;
import com.cynotec.aegean.presenter.MyDynamicPresenter;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.ShowDynamicDto;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction;

/**
 * @description 我的动态
 */
public class MyDynamicActivity extends BaseRecyclerViewActivity<ShowDynamicDto> implements MyDynamicContract.IView {

    @Override
    protected BaseRecyclerViewContracat.IPresenter getPresenter() {
        return new MyDynamicPresenter(this, MyDynamicActivity.this, this);
    }

    @Override
    protected void init() {
        super.init();
        setLeftBack(null, (view) -> finish());
        setTitleText("我的动态", null);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Uses the item_otheruser_dynamic layout through a subclass whose convert adds one change
        // after the shared binding.
        DynamicAdapter adapter = new DynamicAdapter(R.layout.item_otheruser_dynamic, mdataList) {
            @Override
            protected void convert(BaseViewHolder helper, ShowDynamicDto item) {
                super.convert(helper, item);
                // DynamicAdapter hides this icon on one's own posts; here it opens the delete action
                helper.setVisible(R.id.iv_report, true);
            }
        };
        // No chat id is registered, so onItemChildClick only sees the report icon and the like
        // button.
        adapter.addChildClickViewIds(R.id.iv_report, R.id.tv_like_dynamic);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(MyDynamicActivity.this);
    }

    @Override
    public void startActivity(Class activityClass) {
        // Delegates to ActivityUtils; the footer button relies on this to open the publishing
        // screen.
        ActivityUtils.startActivity(activityClass);
    }


    @Override
    protected View addFooterView() {
        // Inflated with no parent, so the layout root's parameters are not applied until the view
        // is attached.
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_btn, null);
        Button mBtnBottom = view.findViewById(R.id.btn_bottom);
        mBtnBottom.setText("发布动态");
        mBtnBottom.setOnClickListener((v) -> {
            startActivity(DynamicIssueActivity.class);
        });
        return view;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        if (view.getId() == R.id.iv_report) {
            showBlockPop(view, position);
        } else if (view.getId() == R.id.tv_like_dynamic) {
            // Own posts cannot be liked, so no presenter call is made here.
            Util.getToastUtils().show("不能给自己点赞哦");
        }
    }

    private void showBlockPop(View view, int position) {
        QMUIQuickAction mQuickAction = QMUIPopups.quickAction(this,
                QMUIDisplayHelper.dp2px(this, 56),
                QMUIDisplayHelper.dp2px(this, 56));

        mQuickAction
                .shadow(true)
                .skinManager(QMUISkinManager.defaultInstance(this))
                .edgeProtection(QMUIDisplayHelper.dp2px(this, 20))
                .addAction(new QMUIQuickAction.Action().text("删除动态").onClick(new QMUIQuickAction.OnClickListener() {
                    @Override
                    public void onClick(QMUIQuickAction quickAction, QMUIQuickAction.Action action, int pos) {
                        quickAction.dismiss();
                        // The labels run against the setter names: the ok text reads "slipped" and
                        // the cancel text reads "confirm". selectedConsent only closes the popup,
                        // while selectedCancel performs the delete.
                        SecondConfirmationPopup popup = new SecondConfirmationPopup(MyDynamicActivity.this);
                        popup.setTitle("提示");
                        popup.setContent("您确定删除这条动态吗？");
                        popup.setOkText("手滑了");
                        popup.setCancelText("确定");
                        popup.setOnConsentSelectPopupListener(new SecondConfirmationPopup.OnConsentSelectPopupListener() {
                            @Override
                            public void selectedConsent() {
                                popup.dismiss();
                            }

                            @Override
                            public void selectedCancel() {
                                popup.dismiss();
                                // Stored before the asynchronous removal, so removeDynamicSuccess
                                // knows which item to drop.
                                mRemoveDynamicDto = mdataList.get(position);
                                ((MyDynamicPresenter) mPresenter).removeDynamic(mRemoveDynamicDto.getDynamicId());
                            }
                        });
                        popup.showPopupWindow();
                    }
                }))
                .show(view);
    }


    /**
     * Item awaiting deletion, set by the confirmation popup and read by removeDynamicSuccess.
     */
    private ShowDynamicDto mRemoveDynamicDto;

    @Override
    public void removeDynamicSuccess() {
        // Removes by equals through List.remove(Object), so nothing is removed if the item is no
        // longer present. When the last post goes, e.g. size 1 to 0, the empty view is shown.
        mdataList.remove(mRemoveDynamicDto);
        mAdapter.notifyDataSetChanged();
        if (mdataList.size() == 0) {
            setEmptyView();
        }
    }
}
