/*
 * Shows the feed of dynamics for the topic passed in the "tag" extra, which serves as both the
 * screen title and the presenter's query argument. Each loaded page arrives in setData, which
 * re-marks each item's like state from a JSON list of liked ids kept by SPUtils in the "dating"
 * store. likeDynamicSuccess appends to that same list, so likes survive later loads. Child taps
 * open a report/block popup, a chat with the author, or a like request, and a whole-item tap opens
 * the author's profile. The block flow records the chosen item in mRemoveDynamicDto before calling
 * the presenter, and setBlockDynamic removes that item when the result arrives.
 */
package com.cynotec.aegean.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.DynamicAdapter;
import com.cynotec.aegean.base.BaseRecyclerViewActivity;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.contract.BaseRecyclerViewContracat;
import com.cynotec.aegean.contract.LabelDynamicContracat;
import com.cynotec.aegean.presenter.LabelDynamicPresenter;
import com.cynotec.aegean.util.ChatHelper;
import com.cynotec.service.dto.ShowDynamicDto;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 话题动态列表
 */
public class LabelDynamicActivity extends BaseRecyclerViewActivity<ShowDynamicDto> implements LabelDynamicContracat.IView<ShowDynamicDto> {
    @Override
    protected BaseRecyclerViewContracat.IPresenter getPresenter() {
        return new LabelDynamicPresenter(this, LabelDynamicActivity.this, LabelDynamicActivity.this, getIntent().getStringExtra("tag"));
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        DynamicAdapter adapter = new DynamicAdapter(R.layout.item_dynamic, mdataList);
        // Only these three child ids reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.iv_report, R.id.tv_like_dynamic, R.id.iv_chart);
        return adapter;
    }

    @Override
    public void setData(List<ShowDynamicDto> data) {
        super.setData(data);
        // Stored as a JSON array of dynamic ids; a missing or empty string leaves likeStr as an
        // empty list.
        String s = SPUtils.getInstance("dating").getString(SpKey.LIKE_DYNAMIC);
        List<String> likeStr = new ArrayList<>();
        if (!StringUtil.isEmpty(s)) {
            likeStr = GsonUtils.fromJson(s, new TypeToken<List<String>>() {
            }.getType());

        }
        // With no stored likes the loop is skipped, and each item keeps the like flag it arrived
        // with. Otherwise every item is reset: stored ["a","c"] over items a, b, c gives a=true,
        // b=false, c=true.
        if (likeStr.size() > 0) {
            for (ShowDynamicDto showDynamicDto : mdataList) {
                if (likeStr.contains(showDynamicDto.getDynamicId())) {
                    showDynamicDto.setLike(true);
                } else {
                    showDynamicDto.setLike(false);

                }

            }

        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        super.init();
        setTitleText(getIntent().getStringExtra("tag"), null);
        setLeftBack(null, v -> {
            finish();
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(LabelDynamicActivity.this);
    }

    @Override
    public void startActivity(Class<? extends Activity> activityClass) {

    }

    /**
     * Item chosen in showBlockPop, held until the presenter reports back through setBlockDynamic.
     */
    private ShowDynamicDto mRemoveDynamicDto;

    @Override
    public void setBlockDynamic(int type, String dynamicId) {
        // type 0 shows report success and any other value shows block success, matching the 0 and
        // 1 passed from showBlockPop.
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(LabelDynamicActivity.this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord((type == 0 ? "举报" : "屏蔽") + "成功")
                .create();
        tipDialog.show();
        // Posted on the list view, so the tip closes itself after 1500 ms while the list update
        // below runs at once.
        mRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipDialog.dismiss();
            }
        }, 1500);
        // Removes the item recorded in showBlockPop, located by equals via indexOf, if the list
        // still holds it.
        int index = mdataList.indexOf(mRemoveDynamicDto);
        if (index != -1) mdataList.remove(index);
        mAdapter.notifyDataSetChanged();
    }

    private void showBlockPop(View view, int position) {
        QMUIQuickAction mQuickAction = QMUIPopups.quickAction(this,
                QMUIDisplayHelper.dp2px(this, 56),
                QMUIDisplayHelper.dp2px(this, 56));

        mQuickAction
                .shadow(true)
                .skinManager(QMUISkinManager.defaultInstance(this))
                .edgeProtection(QMUIDisplayHelper.dp2px(this, 20))
                .addAction(new QMUIQuickAction.Action().text("举报").onClick(new QMUIQuickAction.OnClickListener() {
                    @Override
                    public void onClick(QMUIQuickAction quickAction, QMUIQuickAction.Action action, int pos) {
                        quickAction.dismiss();
                        // Records the item before the presenter call so setBlockDynamic can find
                        // it afterwards; type 0 requests a report.
                        mRemoveDynamicDto = mdataList.get(position);
                        ((LabelDynamicPresenter) mPresenter).blockDynamic(0, mRemoveDynamicDto.getDynamicId());
                    }


                }))
                .addAction(new QMUIQuickAction.Action().text("屏蔽").onClick(new QMUIQuickAction.OnClickListener() {
                    @Override
                    public void onClick(QMUIQuickAction quickAction, QMUIQuickAction.Action action, int pos) {
                        quickAction.dismiss();
                        // Same flow as the report action but with type 1, which setBlockDynamic
                        // shows as a block.
                        mRemoveDynamicDto = mdataList.get(position);
                        ((LabelDynamicPresenter) mPresenter).blockDynamic(1, mRemoveDynamicDto.getDynamicId());
                    }
                }))
                .show(view);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        switch (view.getId()) {
            case R.id.iv_report:
                showBlockPop(view, position);
                break;
            case R.id.iv_chart:
                // Opens a chat with the item's author, identified by their user category and
                // account.
                ChatHelper.startChatActivity(LabelDynamicActivity.this, mdataList.get(position).getUserCategory(), mdataList.get(position).getAccount());
                break;
            case R.id.tv_like_dynamic:
                // Only an unliked item triggers a request, so tapping an already liked item does
                // nothing and a like cannot be undone here.
                if (!mdataList.get(position).isLike()) {
                    ((LabelDynamicPresenter) mPresenter).likeDynamic(mdataList.get(position));
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The profile screen receives the author's account under SpKey.ACCOUNT.
        String account = mdataList.get(position).getAccount();
        Intent intent = new Intent(LabelDynamicActivity.this, OtherUserActivity.class);
        intent.putExtra(SpKey.ACCOUNT, account);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void likeDynamicSuccess(ShowDynamicDto showDynamicDto) {
        String s = SPUtils.getInstance("dating").getString(SpKey.LIKE_DYNAMIC);
        List<String> likeStr = new ArrayList<>();
        if (!StringUtil.isEmpty(s)) {
            likeStr = GsonUtils.fromJson(s, new TypeToken<List<String>>() {
            }.getType());
        }
        // Appending to the stored list lets setData restore this like on later loads; the id is
        // added without checking whether it is already present.
        likeStr.add(showDynamicDto.getDynamicId());
        SPUtils.getInstance("dating").put(SpKey.LIKE_DYNAMIC, GsonUtils.toJson(likeStr));

        // Updates the item in place instead of reloading, e.g. a likeNum of 4 becomes 5.
        showDynamicDto.setLike(true);
        showDynamicDto.setLikeNum(showDynamicDto.getLikeNum() + 1);
        mAdapter.notifyDataSetChanged();

    }
}
